package javacheck.gui;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Frame that listens to its own window events with empty bodies. A subclass writes only the
 * events it needs, such as windowClosing.
 */
public abstract class WindowAdaptor extends Frame implements WindowListener {

  public WindowAdaptor(String title) {
    super(title);
  }

  public void windowOpened(WindowEvent e) {}

  public void windowClosed(WindowEvent e) {}

  public void windowIconified(WindowEvent e) {}

  public void windowDeiconified(WindowEvent e) {}

  public void windowActivated(WindowEvent e) {}

  public void windowDeactivated(WindowEvent e) {}
}
