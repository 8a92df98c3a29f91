package javacheck.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.ScrollPane;
import java.awt.TextField;

import javacheck.gjt.Box;

/**
 * This Container is what gets added into the  
 * CARD Layout of the MainPanel.
 * The main features constructed(added) are:
 *    1. Output Pane: Scrolling Pane containing the 
 *                    checked classes.
 *
 *    2. Statistics panel and text-window for the
 *                    status messages of the Checker.
 */
public class RunPanel extends DoubleBufferPanel {

  /**
   * Reference to the actual Comment Area.
   */
  ExtraLtWtPanel OutputPane;

  /**
   * Reference to the Running status panel.
   */
  TextField stsWindow; 


  /**
   * Reference to the progressbar.
   */
  ProgressBar pbar;

  /**
   * Total stats panel
   */
  StatsPanel stats;

  /**
   * Scrolling for the output screen
   */
  ScrollPane scrollBar;

  /**
   * Constructs the actual Panel which will occupy 
   * Card - Check in the MainPanel.
   */
  RunPanel(int totalfile) {
    // totalfile is passed straight to the output pane.
    GridBagLayout grid = new GridBagLayout();
    GridBagConstraints gridCon = new GridBagConstraints();
    Box box;

    setLayout(grid);

    //
    //Output Comment Area (Scrolling Comment Pane)
    //

    scrollBar =  new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);

    // DETAILEDPANEL CONTAINING COMMENT AREAS.
    OutputPane = new ExtraLtWtPanel(totalfile);  
   
    scrollBar.add(OutputPane);
    
    box = new Box(scrollBar, "Output");

    // The output box takes all spare space and ends its row.
    gridCon.weightx = 1.0;
    gridCon.weighty = 1.0;
    gridCon.fill = GridBagConstraints.BOTH;
    gridCon.gridwidth = GridBagConstraints.REMAINDER;
   
    grid.setConstraints(box, gridCon);
    add(box);

    // Progress bar: constrained but not added to the panel
    gridCon.weighty = 0.0;
    gridCon.gridheight = 1;
    gridCon.fill = GridBagConstraints.HORIZONTAL;

    pbar = new ProgressBar();
    box = new Box(pbar, "Progress");
    grid.setConstraints(box, gridCon);
    
    stats = new StatsPanel();
    // The stats panel takes its own full-width row below the output and does not grow vertically.
    gridCon.weighty = 0.0;
    gridCon.gridheight = 1;
    gridCon.gridwidth = GridBagConstraints.REMAINDER;
    gridCon.fill = GridBagConstraints.HORIZONTAL;
    grid.setConstraints(stats, gridCon);
    add(stats);

    // Task Status Window
    stsWindow = new TextField();
    stsWindow.setEditable(false);
    box = new Box(stsWindow, "Activity");
    // gridwidth is still REMAINDER from the stats panel, so the activity box also gets its own
    // row.
    gridCon.weightx = 1.0;
    gridCon.weighty = 0.0;
    gridCon.insets = new Insets(0, 0, 0, 0);
    gridCon.fill = GridBagConstraints.HORIZONTAL;
    grid.setConstraints(box, gridCon);
    add(box);

  }

  public void addClass(ClassInfo cinfo) {
    OutputPane.add(cinfo);
  }


  public void setTotalNum(int num) {
    stats.setTotalNum(num);
  }
		  

  /**
   * The four counts are passed on in the same order.
   */
  public void setStats(int pure, int advice, int warn, int err ) {
    stats.setStats(pure, advice, warn, err);
  }

  public void displayStatus(String r) {
    // Replaces the previous message rather than adding to it.
    stsWindow.setText(r);
  }

  
  public void clearAll() {
    // Empties the class output and the activity text.
    OutputPane.removeAll();
    stsWindow.setText("");
    // The new stats panel takes the old one's place and constraints.
    GridBagConstraints gridCon = ((GridBagLayout)getLayout()).getConstraints(stats);
    remove(stats);
    stats = new StatsPanel();
    add(stats, gridCon, 1);
    invalidate();
  }

}
