/*
 * Draws one class's name and check status as a row on its parent container without being an AWT
 * component, and holds that class's warning table. `updateStatus` sets the status text and colour,
 * and `enableDetails` turns on the status-plus-button layout. `selected` then opens a
 * `DispDetails` window that is created once and reused. `setExplained` swaps the button label and
 * redraws the row.
 */
package javacheck.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;

import javacheck.model.Predicate;
import javacheck.model.Severity;
import javacheck.report.Notes;

/**
 * One row in the class list, drawn straight onto the parent's Graphics. The Details button becomes
 * usable once updateStatus sees a severity above PURE.
 */
public class ClassInfo extends ExtraLtWtComponent{

  /**
   * Built with this row and the shared notes, so the table can refer back to the class it belongs
   * to.
   */
  WarningTable warnings;
  DispDetails detailsWindow;
  Notes notes;
  String  status = "Checking";
  Color   statusColor;
  boolean enabled = false;
  boolean dispdetails = false;
  public boolean secured = false;
  private boolean explained = false;

  public ClassInfo(String name, Notes notes) {
    super(name);
    warnings = new WarningTable(this,notes);
    this.notes = notes;
  }

  /**
   * Metrics for `STATUSFONT` come from the default toolkit, so widths can be measured before any
   * `Graphics` exists.
   */
  FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(MainWindow.STATUSFONT);
  int detailswidth;
  int checkingwidth;
  int fmheight;
  Dimension oldsize = new Dimension(0,0);

  public void paint(Graphics g) {
    Point loc = getLocation();
    Dimension size = getSize();

    // `oldsize` starts at 0 by 0, so the first paint at a real size fills in the widths. After
    // that they are recomputed only when the size changes.
    if (!oldsize.equals(size)) {
      detailswidth = fm.stringWidth("WWWWWW");
      // `checkingwidth`, nine W wide less 10, is the status column. `detailswidth`, six W wide, is
      // the button slot at the right edge.
      checkingwidth = fm.stringWidth("WWWWWWWWW") - 10;
      fmheight = fm.getHeight();
      oldsize = size;
    }
    
    // `loc.y` serves as the text baseline for both the name and the status.
    g.drawString(getName(), loc.x + 5, loc.y);
    g.setColor(statusColor);
    g.setFont(MainWindow.STATUSFONT);
    
    if(dispdetails) {
      // With details on, the status sits just left of the button slot. For width 300,
      // `checkingwidth` 80 and `detailswidth` 60, the status starts at x 160 and the button at x
      // 240.
      g.drawString(getStatus(), size.width - checkingwidth - detailswidth, loc.y);
      if (enabled) {
        g.setColor(parent.getBackground());
        // The box starts `fmheight` minus 2 above the baseline. It is drawn raised unless
        // `selected` is set, which lets `selected()` show it pressed.
        g.fill3DRect(size.width - detailswidth, loc.y - fmheight + 2, 
                     detailswidth, fmheight + 2, !selected);
        g.setFont(MainWindow.DEFAULTFONT);
        if(explained) {
          g.setColor(new Color(0xcc,0x10,0xd2));
          g.drawString("Explained", size.width - detailswidth + 6, loc.y);
        }
        else {
          g.setColor(parent.getForeground());
          g.drawString("Details", size.width - detailswidth + 15, loc.y);
        }
      }
    }
    else {
      // Without details, a PURE status is left blank, and other statuses start at the right edge
      // minus `checkingwidth`.
      if(!getStatus().equals("PURE"))
        g.drawString(getStatus(), size.width - checkingwidth, loc.y);
    }

    //  reset graphics
    g.setColor(parent.getForeground());
    g.setFont(MainWindow.DEFAULTFONT);
  }

  public void selected() {
    if(dispdetails && enabled) {
      // `setVisible` on a `Frame` returns without waiting, so the pressed look lasts only until
      // the window is shown.
      selected = true;
      repaint();
      if (detailsWindow == null) {
        detailsWindow = new DispDetails(this);
      }
      detailsWindow.pack();
      detailsWindow.setVisible(true);
      selected = false;
      repaint();
    }
  }
  
  /**
   * Paints straight onto the parent's `Graphics` rather than queueing a repaint, then disposes
   * that `Graphics`.
   */
  public void repaint() {
    Graphics g = parent.getGraphics();
    paint(g);
    g.dispose();
  }

  public String getName() {
    return name;
  }
  
  public void enableDetails() {
    dispdetails = true;
  }

  public void addWarning(Predicate pred, String s) {
    warnings.add(pred, s);
  }

  public WarningTable getWarnings() {
    return warnings;
  }

  public void updateStatus(int severity) {
    // enabled is never cleared here. Below WARNING gives green, WARNING gives yellow and ERROR gives
    // red; any higher value keeps the previous colour.
    if(severity > Severity.PURE) enabled = true;
    if(severity < Severity.WARNING)
      statusColor = Color.green;
    else {
      if(severity == Severity.WARNING)
        statusColor = Color.yellow;
      if(severity == Severity.ERROR)
        statusColor = Color.red;
    }
    // `paint` compares this text with "PURE" to decide whether to show it.
    status = Severity.getString(severity);
  }

  public String getStatus() {
    return status;
  }

  public void setExplained(boolean b) {
    explained = b;
    // Clearing the flag does not redraw. Only setting it while a parent exists repaints the row
    // and invalidates the parent.
    if (explained && (parent != null)) {
      this.repaint();
      parent.invalidate();
    }
  }
}
