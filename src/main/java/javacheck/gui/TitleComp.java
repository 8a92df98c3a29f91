/*
 * Paints the header row for a list of warning rows: sunken boxes titled Expl., Severity and
 * Category, then an untitled box that fills the remaining width. Column widths come from the
 * status font metrics, so the severity column fits "WARNING " and the category column fits
 * Category.PATH.
 */
package javacheck.gui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Toolkit;

import javacheck.model.Category;

public class TitleComp extends Component {

    static int TitleCompIdCnt = 0;

    TitleComp() {
	super();
	// Each instance gets a distinct name from the shared static counter.
	setName("TitleComp" + (TitleCompIdCnt++));
    }

    private FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(MainWindow.STATUSFONT);

    public Dimension getPreferredSize() {
	Dimension psize = getParent().getSize();

	// Takes the parent's full width and one status-font line plus 5 pixels of height, so a parent
	// must exist when this is called.
	return new Dimension(psize.width, fm.getHeight()+5);
    }

    public void paint(Graphics g) {
	Dimension size = getSize();
	Point pos = getLocation();

	// Places the baseline 3 pixels below the vertical middle; for example, height 20 at y 0 gives
	// 13.
	int txtpos = pos.y + size.height/2 + 3;

	Color c = getBackground();
	Color fc = getForeground();

	// :: border + for expl box
	int boxwidth = 33;
	int x = pos.x;

	g.setColor(c);
	g.draw3DRect(x, pos.y, boxwidth, size.height, false);
  	g.setColor(fc);

	g.drawString("Expl.", x+1, txtpos);

	// :: border + for severity box
	x = x + boxwidth + 2;
	boxwidth = fm.stringWidth("WARNING ") + 8;

	g.setColor(c);
	g.draw3DRect(x, pos.y, boxwidth, size.height, false);
  	g.setColor(fc);

	g.drawString("Severity", x + 5, txtpos);

	// :: border + for category box
	x = x + boxwidth + 2;
	boxwidth = fm.stringWidth(Category.PATH) + 8;

	g.setColor(c);
	g.draw3DRect(x, pos.y, boxwidth, size.height, false);
  	g.setColor(fc);

	// Centers the title within the width of Category.PATH, not within the whole box.
	g.drawString("Category", x + ((fm.stringWidth(Category.PATH) - fm.stringWidth("Category"))/2), txtpos);

	// :: border for culprit box
	x = x + boxwidth + 2;
	// The last box takes whatever width remains, less a 2-pixel margin.
	boxwidth = size.width - x - 2;

	g.setColor(c);
	g.draw3DRect(x, pos.y, boxwidth, size.height, false);

    }
}
