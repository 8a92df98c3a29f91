package javacheck.gui;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javacheck.report.Notes;

/**
	A kindof a panel whose childs are Extra Light Weight Components.<br>
	This panel will contain the <code>ExtraLtWtComponent</code> as its childs.
	This panel is added to an ordinary <code>Container</code>.<br>
	Everytime this panel is displayed, 
	the <code>ExtraLtWtComponent</code>'s childs are also displayed.

*/

public class ExtraLtWtPanel extends Panel implements Runnable {
	
	/**
	 * Children in add order. Rows are offset pixels apart, and processMouseEvent maps a click's y
	 * to an index in this vector.
	 */
	Vector components;
	/**
	 * Row height in pixels. It is used for placing children, for hit testing and for growing
	 * reqHeight on each add.
	 */
	static final int offset =20;

	/**
		 Create a <code> ExtraLtWtPanel </code> with an initial capacity of
		10 <code> ExtraLtWtComponent </code>.
	
	*/
	
	ExtraLtWtPanel(){
		this(10);
	}
	
	/**
		 Create a <code>ExtraLtWtPanel</code> with given initial capacity.
	     Takes the number of elements which this <code>ExtraLtWtPanel</code> is expected to hold 
		 as its constructor argument. Allocates equivalent size Vector.
		
		@param capacity initial number of <code>ExtraLtWtComponent</code> 
	*/

	ExtraLtWtPanel(int capacity){
		components = new Vector(capacity);

		//  Need to enable this panel's mouseEvent
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}



   /**
		Descendant class can over ride and return any particular array
		of ExtraLtWtComponent
		@return array containing the non-null <code> ExtraLtWtComponent </code> of this
			     <code> ExtraLtWtPanel </code>
	*/
	public ExtraLtWtComponent[] getExtraLtWtComponents() {
		// The first pass counts the non-null entries so the array has exactly that size. The
		// second pass skips nulls. An empty vector gives a zero-length array.
		int nonNulls=0;
		for(Enumeration e = components.elements();e.hasMoreElements();) 
			if(e.nextElement() != null)
				nonNulls++;
		ExtraLtWtComponent[] e = new ExtraLtWtComponent[(nonNulls <0)? 0 : nonNulls];
		int n = 0;
		for(Enumeration v = components.elements();v.hasMoreElements();) {
			Object obj  = v.nextElement();
			if(obj == null)
				continue;
			else
				e[n++] = (ExtraLtWtComponent)obj;
		}
		return e;
	}


		/**
		 * While true, add() does not start another repaint thread. It is read and written only
		 * inside run() and add().
		 */
		private boolean updating = false;



		/**
		 * Rebuilds the off-screen image and blits it, on a thread started by add(). The image uses
		 * reqWidth and the parent's height, so the panel must already have a parent. It holds LOCK
		 * so that invalidate() and paint() cannot swap the image mid-draw.
		 */
		public void run() {
			synchronized(LOCK) {
				updating = true; // Mutex on this var
		
			// OFF SCREEN Stuff 
			if(offScreen == null) {
				offsize = new Dimension(reqWidth,getParent().getSize().height);
				offScreen = createImage(offsize.width,offsize.height);
			}
				
			Graphics og = offScreen.getGraphics();
			og.clearRect(0,0,offsize.width,offsize.height);
			paintMyComponets(og);
			og.dispose();
			Graphics g = getGraphics();
			paint(g);
			g.dispose();
			updating = false; // Reset the mutex
			}
		}
		

		/**
		 * Guards offScreen and offsize across run(), paint() and invalidate().
		 */
		private Object LOCK = new Object(); // Mutex 
		Image offScreen;
		
		/**
		 * Dropping the image makes the next paint() or run() recreate it at the current size, for
		 * example after setMinimumSize widens the panel.
		 */
		public void invalidate() {
			synchronized(LOCK){
			super.invalidate();
			offScreen = null;
			}
		}

		/**
		 * Skips the default background clear and draws straight from the off-screen image.
		 */
		public void update(Graphics g) {
			paint(g);
		}

		// Define the offscreen Dimensions for Double Buuffering
		Dimension offsize = new Dimension(0,0);

		/**
			Paint this component. This method derives the power to paint from
			<code>ExtraLtWtComponent</code>'s paint method. <br>
			<p>
			Important: We do not create a new image everytime this method
			is called.<br> Creating an Image for every paint will cause 
			the system to run out of image resources.<br> There for the 
			Image Graphics is got from the OffScreen image 
			of this component and then all the ExtraLtWtComponents of this
			container are made to paint.
		 */	

		public void paint(Graphics g) {
			// A lazily created image is sized from getSize(), which is reqWidth by reqHeight.
			// run() instead uses the parent's height.
			synchronized(LOCK){
				// If Offscreen is NULL then create it again	
				if(offScreen == null) {
					offsize = getSize();
					offScreen = createImage(offsize.width,offsize.height);
					Graphics og = offScreen.getGraphics();
					paintMyComponets(og);
					og.dispose();
				} else
					offScreen.getGraphics().dispose();
				g.drawImage(offScreen,0,0,null);
			}
		}

		/**
		 * Synchronizes on this, not on LOCK. Callers already hold LOCK.
		 */
		private synchronized void paintMyComponets(Graphics g) {
			
			// If more children exist than rows fit (offsize.height/offset), "..." is drawn and
			// only the last children are shown. Example: height 100 with 8 children gives start =
			// 8 - 80/20 = 4, so indices 4 to 7 are drawn from y=25.
			int y = 15; //default starting position
			int start = 0;

			if(components.size() > (offsize.height/offset)) {
				g.drawString("...",30,10);
				y = 25;
				start = components.size() - ((offsize.height - offset)  / offset);
			}
			for (int i = start; i< components.size() ; i++) {
				ExtraLtWtComponent comp = (ExtraLtWtComponent)components.elementAt(i);
				comp.setLocation(0,y);
				comp.paint(g);
				y+=offset;
			} 
		}
		
		/**

		Required width of the ExtraLtWtPane. This should be set by the method setMinimumSize()
		which is called by the add() method, sepcifying the width of the components,
		height is set by the add() method
	   */

		protected int reqWidth  = 300;

		/**
		 Required Height The ExtraLtWtPanel. This be set by the add() 
		 method. The method adds ExtraLtWtComponent sequentially, so the height needs to be
		 updated
		*/

		protected int reqHeight = 10;


		/**
			 Add a <code>ExtraLtWtComponent</code> to this 
			 <code>ExtraLtWtPanel</code>.
			 
			 @param component A ClassInfo Component to be added
			 @return ExtraLtWtComponent newly added
		
		*/

		public ExtraLtWtComponent add(ExtraLtWtComponent component ){
			// The child must know this panel as its parent before it is painted.
			component.parent = this;
			components.addElement(component);
			// This may widen reqWidth and call invalidate(), which discards the image.
			setMinimumSize(component.name);
			// A new repaint thread is started per add, unless one is inside run().
			if(!updating)
				new Thread(this).start();
			reqHeight += offset;
			return component;
		}

		/**
		 * Returns internal vector describing the structure of all the
		 * childrens i.e. <code>ExtraLtWtComponent<code>'s vector.
		 * Implementers can use this method to change the behaviour of 
		 * mouseEvents processed by this panel
		 *
		 */

		public Vector getComponentsVect() {
			return components;
		}

		/**
			Remove all the components of the ExtraLtWtPanel.
		*/
		
		public void removeAll() {
			components.removeAllElements();
			// Only the lightweight children are cleared. AWT children added through Container.add
			// stay. 10 matches the initial reqHeight.
			reqHeight = 10; // Reset
		}

		/**
			Gets the Size of the <code> ExtraLtWtPanel </code>,
			Important to have in order to get the graphics
		*/

		public Dimension getSize() {
			// Reports the required size, not the real bounds. paint() and FilterPanel size their
			// images from this.
			return new Dimension(reqWidth,reqHeight);
		}

		/**
			Gets the Size of the <code> ExtraLtWtPanel </code>,
			Important to have for the layout Managers.

		*/
		public Dimension getPreferredSize() {
			return new Dimension(reqWidth,reqHeight);
		}

		/**
    		Gets the minimum Size of the <code> Container </code>.
    		Important to have for the layout Managers.

		*/

		public Dimension getMinimumSize() {
			return getPreferredSize();
		}
		
		private	FontMetrics fm = Toolkit.getDefaultToolkit().getFontMetrics(MainWindow.STATUSFONT);

		/**
		 * The width of "A" serves as the per-character estimate for a child's name.
		 */
		private	int fmwidth = fm.stringWidth("A"); 
		/**
		 * The width of "WARNING" is added as a fixed margin to every name width.
		 */
		private int fmoffset = fm.stringWidth("WARNING");

		/**
			When a component is added to this container, its size is 
			compared to the required Size of the Container
			The width  of the component is decisive for the required 
			size of the container. 
			If the width of the Component greater than the width of the 
			container that is set to the required to prefered width of
			the container  

			@param name name of the component which was added  
		 */

		public void setMinimumSize(String name) {
			// Width only ever grows. Example: with "A" 7px and "WARNING" 56px, a 40-character name
			// needs 7*40+56 = 336 > 300, so reqWidth becomes 336.
			int width = fmwidth * name.length() + fmoffset;
			if(width  > reqWidth)
			{
				this.reqWidth = width;
				invalidate();
			}
		}

		/**
		 * Only pre-sizes the vector's capacity. No size limit is enforced.
		 */
		public void setMaximumSize(int components) {
			this.components.ensureCapacity(components);
		}
		
		public Dimension getMaximumSize() {
			return getPreferredSize();
		}

    	/**
    	 * Method which is invoked to register MouseEvents on each 
    	 * <code> ExtraLtWtComponent </code> which is the child of this 
		 * <code> ExtraLtWtPanel </code>
   	    * <p> 
	    * Important: This method determines which child component of the 
		* <code> ExtraLtWtPanel </code>
	    * has received the mouse event
		*
   	    * @param		e The mouse Event issued on this <code> ExtraLtWtPanel </code>
  	    */	
		public void processMouseEvent(MouseEvent e)
		{
			if( ((e.getID() == MouseEvent.MOUSE_PRESSED)
					|| (e.getID() == MouseEvent.MOUSE_CLICKED))) {

				    // Example: y=45 gives row 2. Indices at or past size() are ignored. When
				    // paintMyComponets skipped the first rows, the rows start at y=10 below "...".
				    int selected = e.getY()/offset;
				    if(components.size() > (offsize.height/offset))
					    selected = (e.getY() < 10) ? components.size() :
						    components.size() - ((offsize.height - offset) / offset) + (e.getY() - 10) / offset;
					if(selected < components.size()) {
						((ExtraLtWtComponent)components.elementAt(selected)).selected();
					}
			}
		}

	/**
		Testing the <code> ExtraLtWtPanel </code>.
	 */

	public static void main(String[] args) {
		// Demo that adds four ClassInfo rows inside a ScrollPane.
		Notes n = new Notes();
		Frame f = new Frame();
		Container sp = new ScrollPane();
		ExtraLtWtPanel cp = new ExtraLtWtPanel(10);
		sp.add(cp);
		cp.setLayout(new FlowLayout());
		f.add("Center",sp);
		f.pack();
		f.setVisible(true);
		String name = "Test";
		cp.setMaximumSize(1000);
		for(int i =0 ;i< 4;i++) {
			ClassInfo test = new ClassInfo(name+i,n);
			test.updateStatus(i);
			cp.add(test);
			name = "Foo";
		}
		f.setSize(500,300);
		sp.invalidate();
	}
}
