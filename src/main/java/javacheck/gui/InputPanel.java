/*
 * Assembles the main input page: a Model box holding two mutually exclusive checkboxes, a report
 * filename field, and an Input box wrapping an InpSubPanel that edits the shared List. The window
 * reads the current inputs and report name through the getters. Choosing a model forwards its
 * checkbox label to the window's systemModel.
 */
package javacheck.gui;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javacheck.gjt.Box;

public class InputPanel extends Panel implements ItemListener {
	
	private List inplist;
	private CheckboxGroup models;
	private TextField reportName;
	private MainWindow parentWindow;
		
	public InputPanel(MainWindow f, List l) {
		parentWindow = f;
		GridBagLayout mgr = new GridBagLayout();
		GridBagConstraints con = new GridBagConstraints();
		setLayout(mgr);
		// Sets the constraints for the First Element that is added
		con.gridwidth = 1;
		con.gridheight= 1;
		con.weightx = 0;
		con.weighty=0;
		con.anchor = GridBagConstraints.WEST;
		con.insets = new Insets(5,5,5,5);

		// Create a Box containing the JDK Models to choose
	
		Container p1 = new Panel();
		models = new CheckboxGroup();
		// jdk102 starts selected, but setting the initial state fires no item event, so
		// systemModel is first called only when the user picks a box.
		Checkbox jdk102 = new Checkbox("jdk102",models,true);
		jdk102.addItemListener(this);
		p1.add(jdk102);
		Checkbox jdk11 = new Checkbox("jdk11",models,false);
		jdk11.addItemListener(this);
		p1.add(jdk11);
		Box mBox = new Box(p1,"Model");
		// ApplyContsraints To the Box 
		mgr.setConstraints(mBox,con);
		add(mBox);
		mBox.etchedOut();
		// Displays the Report's Name
			// Sets the Constraints for this Purpose
		Label rLabel = new Label("Report Filename:");
		con.gridwidth = 1;
		con.anchor = GridBagConstraints.EAST;
		mgr.setConstraints(rLabel,con);
		add(rLabel);
		reportName = new TextField("results.jpc");
		con.fill = GridBagConstraints.HORIZONTAL;
		// REMAINDER ends the row after the filename field. The Input box below fills both ways and
		// takes the leftover space through weights of 1.
		con.gridwidth = GridBagConstraints.REMAINDER;
		mgr.setConstraints(reportName,con);
		add(reportName);

		inplist = l;
		// Finally Create the input SubPanel and add it
		InpSubPanel ipsubpanel = new InpSubPanel(parentWindow,inplist);
		Box inpBox = new Box(ipsubpanel,"Input");
		con.insets = new Insets(0,5,5,5);
		con.anchor = GridBagConstraints.CENTER;
		con.fill = GridBagConstraints.BOTH;
		con.gridwidth = GridBagConstraints.REMAINDER;
		con.weightx = 1;
		con.weighty = 1;
		mgr.setConstraints(inpBox,con);
		add(inpBox);
	
	}

	/**
	 * Entries come back in display order. An empty list yields null rather than an empty array, so
	 * callers must test for null.
	 */
	public String[] getInputList() {
		int len = inplist.getItemCount();
		
		if (len > 0 )
		{
			String [] items = new String[len];
			for (int i = 0; i< len;i++)
				items[i] = inplist.getItem(i);
			return items;	
		}
		else
			return null;
	}

	public String getReportName()
	{
		// An empty field yields an empty string, not the default; the fallback applies only when
		// getText returns null.
		String name = reportName.getText();
		if (name == null)
			return "results.jpc";
		else
			return reportName.getText();
	}

	public void itemStateChanged(ItemEvent e) {
		// Only selections are forwarded, so the id passed is the chosen label, jdk102 or jdk11.
		if (e.getStateChange() == ItemEvent.SELECTED)
		{
			String id = ((Checkbox)e.getItemSelectable()).getLabel();
			parentWindow.systemModel(id);
		}
	}

}
