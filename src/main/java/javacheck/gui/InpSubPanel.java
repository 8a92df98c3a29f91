/*
 * Builds the input editor: a path field, Browse and Add buttons, a multi-select list, and Delete
 * and Delete All buttons, all in a GridBagLayout. The field and every button report to
 * actionPerformed, which dispatches on the action command. Accepted paths go into the List shared
 * with the caller and enable the parent window's check action. After each command, an empty list
 * turns both check and analyze off.
 */
package javacheck.gui;

import java.awt.Button;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

public class InpSubPanel extends Panel implements ActionListener {

	List list;
	TextField classname;
	MainWindow parentFrame;

	InpSubPanel(MainWindow f, List l) 
	{
		parentFrame = f;
		list = l;
		GridBagLayout subManager = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		setLayout(subManager);
		c.insets = new Insets(5,5,5,5);
		// REMAINDER gives the label the whole first row.
		c.gridwidth=GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.NORTH;
		Label l1 = new Label("Enter <filename>.class, <filename>.zip, <filename>.jar or <Directory>");
		subManager.setConstraints(l1,c);
		add(l1);
		c.insets = new Insets(1,1,1,1);
		c.gridwidth = 1;
		c.gridheight = 1;
		// weightx 1 lets the text field absorb extra width, while Browse ends that row.
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		classname = new TextField();
		classname.addActionListener(this);
		subManager.setConstraints(classname,c);
		add(classname);
		
		// All the Buttons
		Button browse = new MyButton("Browse...");
		c.anchor = GridBagConstraints.CENTER;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.weightx =0;
		c.weighty = 0;
		subManager.setConstraints(browse,c);
		browse.addActionListener(this);
		add(browse);
		Button accept = new MyButton("Add");
		accept.addActionListener(this);
		c.fill = GridBagConstraints.HORIZONTAL;
		c.gridwidth = GridBagConstraints.REMAINDER;
		subManager.setConstraints(accept,c);
		add(accept);
		// add the List
		c.weightx = 1.0;
		// weighty 1 gives the list all spare vertical space.
		c.weighty = 1.0;
		c.insets = new Insets(1,1,0,1);
		c.fill = GridBagConstraints.BOTH;
		c.gridwidth = GridBagConstraints.REMAINDER;
		l.setMultipleMode(true);
		subManager.setConstraints(l,c);
		add(l);
		Button delete = new MyButton("Delete");
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = 	1;
		// Delete and Delete All share the last row, one anchored west and one east.
		c.anchor = GridBagConstraints.WEST;
		subManager.setConstraints(delete,c);
		delete.addActionListener(this);
		add(delete);
		Button deleteall = new MyButton("Delete All");
		deleteall.addActionListener(this);
		c.weightx = 0;
		c.weighty = 0;
		c.fill = GridBagConstraints.NONE;
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.EAST;
		subManager.setConstraints(deleteall,c);
		add(deleteall);
	}

	/**
	 * A path passes only if it exists and either ends in .class, .zip or .jar or is a directory.
	 * An equal entry is removed first so the list keeps one copy, and the IllegalArgumentException
	 * thrown when none exists is ignored. A null or rejected path opens the invalid-input window.
	 */
	private boolean accept(String s ) 
	{
		if (s != null)
		{	
			File f = new File(s);
			if (f.exists() && (s.endsWith(".class")||s.endsWith(".zip")||s.endsWith(".jar")||f.isDirectory()))
			{
				try {list.remove(s); } catch (IllegalArgumentException c) {}
				list.add(s);
				parentFrame.enableCheck(true);
				return true;
			}
		}
		new InvldInpDialog(parentFrame,s).setVisible(true);
		return false;
	}



	public void actionPerformed(ActionEvent e ) {

		// The Add button's command is its label, so it reaches the final else branch. Pressing
		// Enter in the field does too, since its command is the typed text.
		if (e.getActionCommand().equals("Accept"))
			accept(classname.getText());
		else if (e.getActionCommand().equals("Browse..."))
		{
			FileDialog f = new FileDialog(parentFrame,"Classes",FileDialog.LOAD);
			f.setVisible(true);
			try
			{
				// On cancel getDirectory returns null, so endsWith throws and the empty catch
				// below ends the action.
				String dir = f.getDirectory();	
				if ( !dir.endsWith(System.getProperty("file.separator")))
					dir += System.getProperty("file.separator");
				
				String filename = dir + f.getFile() ;
				accept(filename);
			} catch(Exception  l) 
			{
				//  means user has cancelled
			}
		}
		else if (e.getActionCommand().equals("Delete"))
		{
			// Items are removed by value, one selected string at a time.
			String selected [] = list.getSelectedItems();
			for(int i =0 ; i< selected.length;i++) 
			{
				list.remove(selected[i]);
			}

		}
		else if (e.getActionCommand().equals("Delete All"))
			list.removeAll();
		else 
			accept(classname.getText());
		// This runs after every command, including a rejected Add.
		if (list.getItemCount() == 0) 
		{
			parentFrame.enableCheck(false);
			parentFrame.enableAnalyze(false);
		}
	}
}
