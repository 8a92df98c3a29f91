/*
 * Panel that paints its children into an offscreen image and copies that image to the screen in
 * one draw.
 */
package javacheck.gui;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;

public class DoubleBufferPanel extends Panel
{
    Image offscreen;
    

    public void invalidate() 
    {
	super.invalidate();
	// Dropping the image makes the next paint create one at the current size.
	offscreen = null;
    }
    public void update(Graphics g)
    {
	// Skips the default background clear, so the old frame stays visible until the finished image
	// replaces it.
	paint(g);
    }
  
    public void paint(Graphics g)
    {
	if(offscreen == null)
	    offscreen = createImage(getSize().width,getSize().height);

	Graphics og = offscreen.getGraphics();
	og.setClip(0, 0, getSize().width, getSize().height);
	super.paint(og);
	g.drawImage(offscreen, 0, 0, null);
	og.dispose();
    }
}
