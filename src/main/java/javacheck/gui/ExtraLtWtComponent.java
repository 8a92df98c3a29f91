/*
 * Base for rows that are drawn but are not AWT components. Each row stores its own name and
 * position but borrows size and `Graphics` from `parent`, which must be set before those calls.
 */
package javacheck.gui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

public abstract class ExtraLtWtComponent {

  String name;
  int xpos;
  int ypos;
  Container parent;
  boolean selected = false;
  
  ExtraLtWtComponent(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
  public Point getLocation() {
    return new Point(xpos,ypos);
  }
  public void setLocation(int x, int y)
  {
    xpos = x;
    ypos = y;
  }
  
  public Dimension getSize() {
    // Every row reports its parent's full size, so rows span the whole container.
    return parent.getSize();
  }
  
  public Graphics getGraphics() {
    return parent.getGraphics();
  }
  
  public abstract void paint(Graphics g);
  public abstract void selected();
  
}
