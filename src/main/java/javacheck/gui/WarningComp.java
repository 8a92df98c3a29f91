/*
 * Draws one clickable row of a warning list, showing a severity, the predicate label as category,
 * the culprit name, and a mark when the warning has a non-empty explanation. paint renders the row
 * into a cached offscreen image and redraws it fully only after invalidate, setSelected or a size
 * change; otherwise it just redraws the hover outline. Mouse events track hovering, and a press on
 * an unselected row is reported to the parent, which must therefore be a ComponentList.
 */
package javacheck.gui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javacheck.model.Category;
import javacheck.model.Predicate;
import javacheck.model.Severity;
import javacheck.utils.UnmangledName;

public class WarningComp extends Component implements Selectable {

    static int WarningCompIdCnt = 0;

    ActionListener actionListener;

    WarningKey key;
    ClassInfo cinfo;

    int xpos, ypos;

    private String category, culprit, severity;

    WarningComp(WarningKey pw, ClassInfo ci) {
	super();
	setName("WarningComp" + (WarningCompIdCnt++));
	key = pw;
	cinfo = ci;
	Predicate p = key.getPredicate();
	category = p.getLabel();
	severity = Severity.getString(p.getSeverity());
	culprit = key.getCulprit();
	// Outside the PATH category, a culprit containing a bar is shown as an UnmangledName built
	// from the text before and after the first bar; for example, "x|y" passes "x" and "y".
	int ix = culprit.indexOf('|');
	if (ix != -1 && !(category.equals(Category.PATH)))
	    culprit = new UnmangledName(culprit.substring(0,ix),culprit.substring(ix+1,culprit.length())).toString();
	// Measured here, once the texts are set; field initializers run before them.
	width = fm.stringWidth(category + severity + culprit) + 50;
	// Mouse events are enabled even when no listener is added, because hover tracking and
	// selection depend on them.
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public String getCulprit() {
	return culprit;
    }

    public String getCategory() {
	return category;
    }

    public WarningKey getKey() {
	return key;
    }

    private FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(MainWindow.STATUSFONT);

    private int width;
    /**
     * One status-font line plus 5 pixels, the same height the header row uses.
     */
    private int height = fm.getHeight()+5;

    public Dimension getPreferredSize() {
	Dimension psize = getSize();

	// Never asks for less than the current size, so the row grows to fit its text but does not
	// shrink.
	return new Dimension(Math.max(width, psize.width), Math.max(height, psize.height));
    }

    /**
     * Guards offscreen and offsize, which both paint and invalidate touch.
     */
    private Object LOCK = new Object();

    private boolean mouseIn = false;

    Image offscreen;
    Dimension offsize = new Dimension(0,0);

    public void paint(Graphics g) {
	Dimension size = getSize();
	Point pos = getLocation();

	synchronized (LOCK) {
	  // A full redraw bakes the selection fill, the texts and the hover outline into the image;
	  // later paints reuse it until it is cleared or the size changes.
	  if (offscreen == null || !offsize.equals(size)) {    // Allocate offscreen buffer

	    offsize = size;
	    offscreen = createImage(offsize.width, offsize.height);

	    Graphics offgr = offscreen.getGraphics();

	    // The text baseline sits 5 pixels below the middle, and posy keeps the borders inside the
	    // last pixel row.
	    int txtpos = size.height/2 + 5;
	    int posy = size.height - 1;

	    Color c = getBackground();
	    Color fc = getForeground();

	    // selected ?

	    if (selected) {
		c = getBackground().darker();
		fc = Color.white;

		offgr.setColor(c);
		offgr.fill3DRect(0, 0, size.width, size.height, false);
	    }

	    // :: explanation box
	    int boxwidth = 30;
	    int x = pos.x;

	    offgr.setColor(c);
	    offgr.draw3DRect(x, 0, boxwidth, posy, false);

	    // Draws a filled check-like shape when the stored explanation for this key is non-empty.
	    if (!cinfo.warnings.getExplanation(key).equals("")) {
		offgr.setColor(fc);
		Polygon p = new Polygon();
		p.addPoint(x + 5, 12);
		p.addPoint(x + 7, 10);
		p.addPoint(x + 10, 15);
		p.addPoint(x + 30, 0);
		p.addPoint(x + 10, posy);
		offgr.fillPolygon(p);
	    }


	    // :: border + severity

	    x = 32;
	    boxwidth = fm.stringWidth("WARNING ") + 8;

	    offgr.setColor(c);
	    offgr.draw3DRect(x, 0, boxwidth, posy, false);

	    offgr.setColor(fc);

	    offgr.drawString(severity, x+5, txtpos);

	    // :: border + category

	    x = x + boxwidth + 2;
	    boxwidth = fm.stringWidth(Category.PATH) + 8;

	    offgr.setColor(c);
	    offgr.draw3DRect(x, 0, boxwidth, posy, false);

	    offgr.setColor(fc);

	    offgr.drawString(category, x+5, txtpos);

	    // :: border for name

	    x = x + boxwidth + 2;
	    boxwidth = size.width - x - 2;

	    offgr.setColor(c);
	    offgr.draw3DRect(x, 0, boxwidth, posy, false);

	    offgr.setColor(fc);

	    offgr.drawString(culprit, x+5, txtpos);

	    if (mouseIn) {
		offgr.setColor(Color.black);
		offgr.drawRect(2,1,size.width-2,posy-2);
	    }
	    offgr.dispose();

	  } else {	// Reuse offscreen buffer but change mousein marker
	    // Keeps the cached image and only draws the hover outline in black or erases it with the
	    // background color.
	    Graphics gr = offscreen.getGraphics();

	    if (mouseIn) {
	        gr.setColor(Color.black);
	    } else {
                gr.setColor(getBackground());
	    }
	    gr.drawRect(2,1,size.width-2,size.height-1-2);
	    gr.dispose();
          }

          g.drawImage(offscreen,pos.x,pos.y,null);
	}
    }

    public void invalidate() {
	synchronized (LOCK) {
		offscreen = null;
    }
    }

    boolean selected = false;

    public void setSelected(boolean b) {
	selected = b;
	// Drops the cached image so that the next paint redraws the row with the new highlight.
	invalidate();
    }

    public boolean isSelected() {
	return selected;
    }

    // event

    public void addActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.add(actionListener, l);
	enableEvents(AWTEvent.MOUSE_EVENT_MASK);
    }

    public void removeActionListener(ActionListener l) {
	actionListener = AWTEventMulticaster.remove(actionListener, l);
    }

    public void processMouseEvent(MouseEvent e) {
	switch (e.getID()) {
	    case MouseEvent.MOUSE_EXITED:
		mouseIn = false;
		repaint();
		break;
	    case MouseEvent.MOUSE_ENTERED:
		mouseIn = true;
		repaint();
		break;
	    case MouseEvent.MOUSE_PRESSED:
		// Only a press while hovering over an unselected row is reported to the parent list.
		if (mouseIn && !selected)
		    ((ComponentList)getParent()).CompStateChanged(this);
		break;
	    case MouseEvent.MOUSE_RELEASED:
		mouseIn = true;
		repaint();
		break;
	}
	// Hand the focus back to the parent list.
	getParent().requestFocus();
    }
}
