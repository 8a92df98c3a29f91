/*
 * Side panel whose children are buttons. A filled triangle in its left inset points at the button
 * whose location `setCard` last recorded.
 */
package javacheck.gui;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Polygon;

class ButtonPanel extends Panel {
  public Insets insets() {
    return new Insets(10, 10, 10, 0);
  }

  Point loc = new Point(10, 10);
  Dimension size = new Dimension(10, 16);

  public void setCard(int i) {
    loc = getComponent(i).getLocation();
    repaint();
  }

  public void paint(Graphics g) {
    // arrow marker pointing at the current card's button
    Polygon p = new Polygon();
    // The triangle spans x 1 to 10. With `loc.y` at 10 and a height of 16, it runs from y 15 to 31
    // with its tip at 23.
    p.addPoint(1, loc.y + 5);
    p.addPoint(10, loc.y + 5 + size.height / 2);
    p.addPoint(1, loc.y + 5 + size.height);
    g.fillPolygon(p);
    // The children are painted after the marker, so they are drawn on top of it.
    super.paint(g);
  }
}
