/*
 * Asks before a rerun. Rerun closes the window and tells every `ChangeCardListener` in the vector
 * to show the Check card, while Cancel or the close box only dispose of it.
 */
package javacheck.gui;

import java.awt.Button;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class Confirmation
  extends WindowAdaptor
  implements ActionListener, WindowListener {

  private Vector cardlistener;
  private SideButtonPanel spanel;
 
  /**
   * The vector is held by reference, so later additions to it by its owner are notified too.
   */
  Confirmation(SideButtonPanel spanel, Vector cardlistener) {
    super("Please Confirm");
    addWindowListener(this);
    
    this.spanel = spanel;
    this.cardlistener = cardlistener;

    add("North", new Label("Rerun will wipeout your results"));
    Panel p = new Panel();
    Button b = new MyButton("Rerun");
    b.addActionListener(this);
    p.add(b);
    b = new MyButton("Cancel");
    b.addActionListener(this);
    p.add(b);
    add("South", p);
  }
  
  public void actionPerformed(ActionEvent e) {
    if(e.getActionCommand().equals("Rerun")) {
      // The dialog is disposed before notifying, so it is gone by the time listeners switch cards.
      dispose();
      for(int i=0; i<cardlistener.size(); i++)
        ((ChangeCardListener) cardlistener.elementAt(i)).changeCard("Check");
    } else {
      dispose();
    }
  }
  
  public void windowClosing(WindowEvent e) {
    dispose();
  }

}
