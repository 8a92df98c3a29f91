/*
 * Shows an undecorated window that reports an invalid input path with a red heading, the rejected
 * name and a Close button that disposes it. It opens 200,150 from the parent frame's screen
 * position and is drawn with a double 3D border inside fixed 5-pixel insets.
 */
package javacheck.gui;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class InvldInpDialog extends Window implements ActionListener {

	String filename;
	InvldInpDialog(Frame w,String n) 
	{
		super(w);
		filename = n;
		Container c = new Panel();
		c.setLayout(new GridLayout(2,1));
		Component l1 = new Label("Invalid Input !!",Label.CENTER);
		l1.setForeground(Color.red);
		l1.setFont(MainWindow.DIALOGFONT);
		c.add(l1);
		c.add(new Label(filename,Label.CENTER));
		add("Center",c);
		c = new Panel();
		Button b1 = new MyButton("Close");        
		b1.addActionListener(this);
		c.add(b1);
		add("South",c);
		setSize(400,100);
		// getLocationOnScreen throws IllegalComponentStateException unless the parent frame is
		// showing.
		Point p = w.getLocationOnScreen();
		move(p.x+200,p.y+150);
	}

	public Insets getInsets() {
		return new Insets(5,5,5,5);
	
	}

	public void actionPerformed(ActionEvent ec) {
		dispose();
	}
	
	public void paint(Graphics g)
	{
		Dimension s = getSize();
		g.draw3DRect(2,2,s.width -4,s.height -4,true);
		g.setColor(Color.red);
		g.draw3DRect(1,1,s.width -2,s.height -2,false);
		// The border is drawn first, then super.paint paints the child labels and button over it.
		super.paint(g);
	}

	public static void main(String [] args) 
	{
		Frame f = new Frame();
		f.setSize(100,100);
		f.setVisible(true);
		// Needs one argument, the name to show; with none, args[0] throws
		// ArrayIndexOutOfBoundsException.
		new InvldInpDialog(f,args[0]).setVisible(true);
	}
}
