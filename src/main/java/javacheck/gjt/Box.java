package javacheck.gjt;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * A box around one component: an etched rectangle with the title set into its top edge. The
 * etching is IN unless etchedOut() is called.
 */
public class Box extends Panel {
  private Etching etching = Etching.IN;
  private String title;
  private int gap = 5;

  public Box(Component component, String title) {
    this.title = title;
    setLayout(new BorderLayout());
    add("Center", component);
  }

  public void etchedOut() {
    etching = Etching.OUT;
    repaint();
  }

  /**
   * The top inset leaves room for the title line.
   */
  public Insets getInsets() {
    FontMetrics fm = getFontMetrics(getFont());
    return new Insets(fm.getHeight() + gap, gap + 2, gap + 2, gap + 2);
  }

  /**
   * Two rectangles one pixel apart, dark then light for IN and light then dark for OUT, broken at
   * the top by the title.
   */
  public void paint(Graphics g) {
    Dimension size = getSize();
    FontMetrics fm = g.getFontMetrics();
    int top = fm.getHeight() / 2;
    Color dark = getBackground().darker();
    Color light = getBackground().brighter();

    g.setColor(etching == Etching.OUT ? light : dark);
    g.drawRect(0, top, size.width - 2, size.height - top - 2);
    g.setColor(etching == Etching.OUT ? dark : light);
    g.drawRect(1, top + 1, size.width - 2, size.height - top - 2);

    g.setColor(getBackground());
    g.fillRect(2 * gap - 2, 0, fm.stringWidth(title) + 4, fm.getHeight());
    g.setColor(getForeground());
    g.drawString(title, 2 * gap, fm.getAscent());
    super.paint(g);
  }
}
