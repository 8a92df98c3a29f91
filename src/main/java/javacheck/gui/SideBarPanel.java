package javacheck.gui;

import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;

/**
 * Panel that draws a sunken and a raised bar along
 * its right edge.
 */
public class SideBarPanel extends Panel {
    SideBarPanel() {
    }

    private int width = 3;

    /**
     * 10 pixels of margin on every side.
     */
    public Insets insets() {
	return new Insets(10, 10, 10, 10);	
    }

    /**
     * Draws two 3-pixel bars at the right edge in the background color: the sunken one on the
     * outside and the raised one just inside it.
     */
    public void paint(Graphics g) {
	g.setColor(this.getBackground());
	g.draw3DRect(getSize().width - width, 0, width, getSize().height, false);
	g.draw3DRect(getSize().width - 2*width, 0, width, getSize().height, true);
	g.setColor(this.getForeground());
	super.paint(g);
    }
}
