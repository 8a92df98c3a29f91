/*
 * Shows a centred 400 by 400 splash window with logos and a title, then closes it after a pause.
 * The constructor loads the images through GifFactory and waits until its tracker has them all, so
 * paint can draw finished images at fixed positions. run sleeps five seconds, flushes three of the
 * images and disposes the window; because it blocks for that long, a caller shows the window and
 * runs it on a separate thread.
 */
package javacheck.gui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class FlashScreen extends Window implements ActionListener,Runnable {

	Image smilogo;
	Image javalogo;
	Image purelogo; 
	Image suntestlogo;
	int Delay = 1000;

	public FlashScreen(Frame parent) {
		super(parent);
		setBackground(Color.white);
		GifFactory g = new GifFactory();
		try {
			smilogo		= g.getImage("smi.logo.gif");		
			javalogo 	= g.getImage("javalogo52x88.gif");
			purelogo 	= g.getImage("pure_java_logo.gif");
			suntestlogo = g.getImage("pritevel.gif");
			// Any load that throws is printed and skips the rest of this block, leaving the later
			// image fields null.
			g.waitForLoading();
		} catch(Exception  e) {System.out.println(e);}
		setSize(400,400);
		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Subtracting half the 400-pixel size centres the window; on a 1920 by 1080 screen the
		// top-left corner lands at 760,340.
		setLocation(d.width/2-200,d.height/2-200);
	}

	public void paint(Graphics g) {
		Dimension s = getSize();
		g.draw3DRect(1,1,s.width-2,s.height-2,true);
		g.drawImage(smilogo,10,10,this);
		// Placed from the right edge, so with a width of 400 this logo starts at x=338.
		g.drawImage(javalogo,s.width-62,10,this);
		g.drawImage(suntestlogo,(s.width-236)/2 ,150,this);
		g.setFont(new Font("Helvetica",Font.BOLD,18));
		g.setColor(new Color(255,40,232));
		g.drawString("JavaPureCheck",100,120);
		g.drawString("http://www.checktools.example",100,s.height-20);
	}
	public void actionPerformed(ActionEvent e) {
	
	}
	public void run() {
		try {
				// The window stays visible for five seconds before the image resources are
				// released.
				Thread.sleep(5000);
				suntestlogo.flush();	
				javalogo.flush();	
				smilogo.flush();	
		}catch (Exception e) {System.out.println(e);}
		// Disposed even when a logo failed to load.
		this.dispose();
	}

	public static void main(String[] args ) {
		Frame page = new Frame() ;
		FlashScreen f1 = new FlashScreen(page);
		f1.setVisible(true);
	}
}
