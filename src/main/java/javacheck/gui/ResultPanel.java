package javacheck.gui;

import java.awt.BorderLayout;
import java.awt.Checkbox;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javacheck.gjt.Box;

/**
 * This panel is the main container for displaying the 
 * result of the analyzed code: the display filter, the
 * filtered results and the statistics.
 */
public class ResultPanel extends Panel  implements ItemListener {


    Checkbox showall;
    Checkbox showpure;
    Checkbox showadvice;
    Checkbox showerror;
    Checkbox showwarning;

    /**
     * Stats Panel
     */
    Panel stats;

    /**
     * Results text viewer panel.
     */
    FilterPanel resultPane;

    /**
     * ScrollPane for the Result Panel
     */ 
    private ScrollPane scrollPane;

    /**
     * panel is the output pane of the run whose results are shown.
     */
    ResultPanel(ExtraLtWtPanel panel) {

      setLayout(new BorderLayout());

      Panel filterer = new Panel();
      filterer.add(new Label("Display :"));

      //  SHOW ALL // OFF DEFAULT
      showall = new Checkbox("All");
      showall.addItemListener(this);
      
      // setState fires no ItemEvent, so these initial states do not reach itemStateChanged.
      showall.setState(false);
      filterer.add(showall);

      // SHOW PURE 
      showpure = new Checkbox("PURE");
      showpure.addItemListener(this);
      showpure.setState(false);
      filterer.add(showpure);

      // SHOW ADVICE // ON DEFAULT
      showadvice = new Checkbox("ADVICE");
      showadvice.addItemListener(this);
      showadvice.setState(true);

      // SHOW WARNING // ON DEFAULT
      showwarning = new Checkbox("WARNING");
      showwarning.addItemListener(this);
      showwarning.setState(true);
      filterer.add(showwarning);

      // SHOW ERROR // ON DEFAULT
      showerror = new Checkbox("ERROR");
      showerror.addItemListener(this);
      showerror.setState(true);
      filterer.add(showerror);

      add("North", filterer);

      scrollPane =  new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
      resultPane = new FilterPanel(panel);
      scrollPane.add(resultPane);
 
      Box resultbox = new Box(scrollPane, "Results");
      add("Center", resultbox);

    }
    
    public void clearAll() {
      resultPane.removeAll();
    }


    public void setStatsPanel(Panel statsPanel) {
      // The earlier stats panel leaves the container.
      if (stats != null) remove(stats);
      stats = statsPanel;
      // Called on every Analyze with the current run's stats panel.
      add("South", stats);
      invalidate();
    }
  
    int filter = FilterPanel.DISPLAYALL;
    public void itemStateChanged(ItemEvent ie) {

      // The item is the checkbox label. Checking "All" turns every kind on. Any other click,
      // including unchecking "All", rebuilds the filter from the individual boxes and clears
      // "All".
      if(((String)ie.getItem()).equals("All") && showall.getState()) {
	showpure.setState(true);
	showadvice.setState(true);
	showwarning.setState(true);
	showerror.setState(true);
	filter = FilterPanel.DISPLAYALL;

      } else {
	filter = 0;
	if(showpure.getState()) {
	  filter |= FilterPanel.DISPLAYPURE;
	}
	
	if(showadvice.getState()) {
	  filter |= FilterPanel.DISPLAYADVICE;
	}    

	if(showwarning.getState()) {
	  filter |= FilterPanel.DISPLAYWARNING;
	}    

	if(showerror.getState()) {
	  filter |= FilterPanel.DISPLAYERROR;
	}
	showall.setState(false);
      }

      resultPane.setFilter(filter);
      // Revalidated because the filter changes the size of the result content.
      scrollPane.validate();
      
    }
    
}
