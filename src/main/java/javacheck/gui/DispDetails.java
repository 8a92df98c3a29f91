/*
 * Frame showing one class's problems in a `ProblemPanel` beside Commit and Close buttons. Edits in
 * the panel are copied into the class's warning table and saved on Commit, on iconify and once the
 * window has closed. `ClassInfo` creates this window once and reshows it later.
 */
package javacheck.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

public class DispDetails
  extends Frame
  implements WindowListener, ActionListener {
    
  private ClassInfo cinfo;
  private ProblemPanel ppanel;

  DispDetails(ClassInfo cinfo) {
    // The frame's title carries the class name.
    super("[Class:"+cinfo.getName()+"]");
    addWindowListener(this);
    this.cinfo = cinfo;
    setBackground(Color.lightGray);
    setFont(MainWindow.DEFAULTFONT);
    setLayout(new BorderLayout());
    
    Container p = new SideBarPanel();
    p.setLayout(new BorderLayout());

    Button b = new MyButton("Commit");
    b.addActionListener(this);
    p.add("North", b);
    
    b = new MyButton("Close");
    b.addActionListener(this);
    p.add("South", b);

    add("West", p);
    
    ppanel = new ProblemPanel(this.cinfo);
    add("Center",ppanel);
    
    pack();
  }

  public void actionPerformed(ActionEvent e) 
  {
    String cmd = e.getActionCommand();
    if(cmd.equals("Commit")) {
      // The panel contents must reach the table before saving, or the latest edits are not saved.
      ppanel.updateWrngTbl();
      cinfo.warnings.saveExplanations();
    } else if(cmd.equals("Close")) {
      // `dispose` leads to `windowClosed`, which saves, so Close also keeps the edits.
      dispose();
    }
  }
  
  public void windowClosed(WindowEvent e) {
    ppanel.updateWrngTbl();
    cinfo.warnings.saveExplanations();
  }

  public void windowDeiconified(WindowEvent e) {}

  /**
   * Minimising saves as well, so edits survive even if the window is never closed.
   */
  public void windowIconified(WindowEvent e) {
    ppanel.updateWrngTbl();
    cinfo.warnings.saveExplanations();
  }
  
  public void windowActivated(WindowEvent e) {}
  
  public void windowDeactivated(WindowEvent e) {}
  
  public void windowOpened(WindowEvent e) {}
  
  /**
   * The close box takes the same path as the Close button, saving through `windowClosed`.
   */
  public void windowClosing (WindowEvent e) {
    dispose();
  }

}
