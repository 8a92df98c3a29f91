package javacheck.gui;

import java.awt.AWTEvent;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javacheck.model.Severity;

/**
 * Shows the subset of another panel's children whose status passes a severity bitmask.
 */
public class FilterPanel extends ExtraLtWtPanel {
	
	static final int DISPLAYPURE 	=0x1;
	static final int DISPLAYADVICE 	=0x2;
	static final int DISPLAYERROR 	=0x4;
	static final int DISPLAYWARNING =0x8;
	/**
	 * 15 is all four DISPLAY bits set.
	 */
	static final int DISPLAYALL	=15;

	int filter = DISPLAYALL;

	/**
		Implements the display panel which shows the results.
	*/

	private Vector filteredList ;
	/**
		Create a FilterPanel <code> ExtraLtWtPanel </code>
	*/
	
	FilterPanel(ExtraLtWtPanel panel) {
		// Shares the source panel's Vector itself, so later changes to either panel's children
		// show in both.
		components = panel.getComponentsVect();
		reparent();
		filteredList = components;
		reqWidth =  panel.getSize().width + 100;
		reqHeight = panel.getSize().height + 10;
		setSize(reqWidth,reqHeight);
		
		// Everything but DISPLAYPURE: advice, error and warning.
		setFilter(DISPLAYALL-DISPLAYPURE);

		//  mouse events
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	private void reparent() {
		for(int i = 0 ; i < components.size();i++) 
		{
			// Every child must be a ClassInfo, or the cast throws ClassCastException.
			ClassInfo c = (ClassInfo)components.elementAt(i);	
			c.parent = this;
			c.dispdetails = true; // Make sure that this information is set

		}
	}

	/**
		 Set the Filter bits on this component
		
		@param filter The Filter which fliters out the desired Messages
	 */

	public void setFilter(int filter) {
		this.filter = filter;
		reArrange();	
		repaint();
	}

	/**
		 returns true if this messages	needs to be displayed
		
		@param ci the component whose status is checked against the filter
	 */

	public boolean accept(ClassInfo  ci) {
	
		if (filter ==  DISPLAYALL)
			return true;
		if((filter  & DISPLAYPURE) == DISPLAYPURE) {
			if (ci.getStatus().equals(Severity.getString(Severity.PURE)))
				return true;
		}
		if((filter  & DISPLAYADVICE) == DISPLAYADVICE) {
			if (ci.getStatus().equals(Severity.getString(Severity.ADVICE)))
				return true;
		}
		if((filter  & DISPLAYWARNING) == DISPLAYWARNING) {
			if (ci.getStatus().equals(Severity.getString(Severity.WARNING)))
				return true;
		}
		if((filter  & DISPLAYERROR) == DISPLAYERROR) {
			if (ci.getStatus().equals(Severity.getString(Severity.ERROR)))
				return true;
		}
		return false;
	}

	public void reArrange() {

		// The first row is at 15, and each accepted child is placed offset lower. n accepted
		// children leave reqHeight = 15 + 20n.
		reqHeight= 15;
		filteredList = new Vector (components.size());
		for(int i = 0 ; i < components.size();i++) {
			ClassInfo ci = (ClassInfo)components.elementAt(i);	
			if(accept(ci)) {
				ci.setLocation(0,reqHeight);
				filteredList.addElement(ci);
				reqHeight += offset;
			}
		}
		// Drops the image so the next paint redraws only the filtered rows.
		invalidate();
	}

	public void removeAll() {
			super.removeAll();
			filteredList.removeAllElements();
	}

	public void processMouseEvent(MouseEvent e)
	{
			if( ((e.getID() == MouseEvent.MOUSE_PRESSED)
					|| (e.getID() == MouseEvent.MOUSE_CLICKED))) {
					
				    // Indexes filteredList, so a click selects the visible row, not the unfiltered
				    // one.
				    int selected = e.getY()/offset;
					if(selected  < filteredList.size()) {
					((ClassInfo)filteredList.elementAt(selected)).selected();
					}
            }

	}

	public void paint(Graphics g) {
	
		g.setColor(getBackground());
		// Requires a parent, and fills the parent's whole area first.
		g.fillRect(0,0,getParent().getSize().width,getParent().getSize().height);

		//  Fill out the whole width and breadth of this panel

		// OFF SCREEN Stuff 

		Graphics imgg;
		// Children are redrawn only when the image is missing or its size has changed. Otherwise
		// the cached contents are reused.
		if(offScreen == null || !offsize.equals(getSize())) {
			offsize = getSize();
			offScreen = createImage(offsize.width,offsize.height);
			imgg = offScreen.getGraphics();
			// Now paint all the containers
			for(int i =0; i < filteredList.size() ; i++) {
				ClassInfo comp = (ClassInfo)filteredList.elementAt(i);
				comp.paint(imgg);
			}
		}
		else
			imgg = offScreen.getGraphics();
		imgg.setClip(0,0,offsize.width,offsize.height);
		imgg.dispose();
		g.drawImage(offScreen,0,0,null);
	}
}
