package javacheck.gui;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;
import java.util.Vector;

/**
	An oridnary AWT button will be looked like a Image button.
	Image button implements the protoed functionalites of a normal button.
	The button displays an image. <br> The image is loaded from the resource
	name given to the constructor.
	Appropriate Listeners can be added to the button.
*/

public class ImageButton extends Component {

	
	private Vector listeners =  new Vector();
	private Image normal;
	private Image offimage;

	private int width  = 80;
	private int height = 74;

	ImageButton(String name, String s) {
		this.setName(name);
		GifFactory g =new GifFactory();
		try {
			Image img= g.getImage(s);
			// If loading throws, normal stays null and mouse events are never enabled, so the
			// button does not react.
			normal = createImage(new FilteredImageSource(img.getSource(),new ButtonFilter(true,30,0,width,height)));
			enableEvents(AWTEvent.MOUSE_EVENT_MASK);
		} catch(Exception exc) {
			System.out.println("Error While Loading Image: " +"100PJ.gif");
		}
	}


	/**
	 * Leaves room for the bevel on the right and bottom.
	 */
	public Dimension getPreferredSize() { return new Dimension(width+thickness, height+thickness); }

	boolean depressed = false;

	/**
	 * Skips the default clear to avoid flicker.
	 */
	public void update(Graphics g) { paint(g); }

	int thickness = 3;

	/**
	 * The bevel is light top-left and dark bottom-right when up, and swapped when pressed. The
	 * bottom-right loop draws thickness+1 lines.
	 */
	public void paint(Graphics g) {
    	Dimension d = getSize();
		g.drawImage(normal,0,2 , this);
		g.setColor(getBackground());
		Color topleft, bottomright;
		
		if(depressed)  
		{
			topleft = getBackground().darker();
			bottomright = getBackground().brighter();
		}
		else 
		{
			topleft = getBackground().brighter();
			bottomright = getBackground().darker();
		}
		g.setColor(topleft);
		for(int i = 0 ; i < thickness; i++) {
			g.drawLine(i,i,d.width-i,i);
			g.drawLine(i,i,i,d.height-i);
		}
		g.setColor(bottomright);
		for(int i = 0 ; i <= thickness; i++) {
			g.drawLine(i,d.height-i,d.width-i,d.height-i);
			g.drawLine(d.width-i,i,d.width-i,d.height-i);
		}
	}
	

	public void addActionListener(ActionListener al) 
	{
		listeners.addElement(al);
	}	

	
	public void removeActionListener(ActionListener al) {
		listeners.removeElement(al);
	}
	
	/**
	 * Method which is invoked to register MouseEvents on this
 	* <code> ImageButton </code>.	
	 * Fires opropriate Action Event to its ActionLister
	 *
   	* @param		e The mouse Event issued on this <code> ImageButton </code>
	* @see ActionEvent
	* 
  	*/

	public void processMouseEvent(MouseEvent e)
	{
		// Listeners fire on press, not on release. Release only restores the raised look.
		if(e.getID() == MouseEvent.MOUSE_PRESSED) {
			depressed = true;
			repaint();
			// The action command is the name given to the constructor.
			ActionEvent ae = new ActionEvent(this,ActionEvent.ACTION_PERFORMED,getName());
			for(int i =0 ; i< listeners.size();i++) 
			{
				((ActionListener)listeners.elementAt(i)).actionPerformed(ae);
			}
		}
		else if(e.getID() == MouseEvent.MOUSE_RELEASED) {
			depressed = false;
			repaint();
		}
	}

} // end of ImageButton
