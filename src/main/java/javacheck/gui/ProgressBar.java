/*
 * Draws a bar filled in proportion to completed classes out of the total, colored after the worst
 * result seen so far. setStats recomputes the completed count and color and repaints at once; the
 * result text appears only when the count reaches the total.
 */
package javacheck.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Toolkit;

/**
 * A simple progressbar canvas. It fills in proportion to the
 * checked classes and is colored after the worst result so far.
 */
public class ProgressBar extends Canvas {

  private int allCt;
  private int cmplCt;

  
  public ProgressBar() {
    setFont(MainWindow.STATUSFONT);
    // Starts at 1 so the fill width never divides by zero before setTotalNum is called.
    allCt = 1;
  }

  public void setTotalNum(int allCt) {
    this.allCt = allCt;
  }
  
  String status = "Checking";
  int offset;

  public void setStats(int pc, int ac, int wc, int ec) {

    // Every class counts once, whatever its result.
    cmplCt = pc+ac+wc+ec;
    if(ec != 0) {
      bgcolor = Color.red;
      status = "Error";
    } else if(wc != 0) {
      bgcolor = Color.yellow;
      status = "Warning";
    } else {
      status = "Pure";
    }    
    Graphics g = getGraphics();
    update(g);
    g.dispose();
  }
  

  Color bgcolor = Color.green; // default 
  FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(
							     MainWindow.STATUSFONT);
  public void update(Graphics g) {
    Dimension d = getSize();
    
    // Re-draw the status
    g.setColor(bgcolor);
    // Fill width scales with progress, e.g. width 300, 10 of 40 done gives 75 pixels.
    g.fill3DRect(0,0,(d.width*cmplCt)/allCt, d.height, true);
    g.setColor(Color.black);


    //
    // Status BAR
    //
    if(cmplCt == allCt) {
      String result = "Final Result: " + status;
      g.drawString(result,(d.width-fm.stringWidth(result))/2,
		     (fm.getHeight()/2) + 5);
    }



  }


  public void paint(Graphics g) {

    // re-draw the bounding rectangle.
    g.drawRect(0, 1,  getSize().width - 1, fm.getHeight() - 2);
    update(g);

  }
 
  public Dimension getPreferredSize() {
    return new Dimension(getSize().width, fm.getHeight()+2);
  }



  public Dimension getMinimumSize() {
    return getPreferredSize();
  }
  
  
}
