package javacheck.gui;

import java.awt.CardLayout;
import java.awt.List;
import java.awt.Panel;
import java.util.Vector;

/**
* The class <code> MainPanel </code> acts as the main container holding
* the various Panels necessary for the proper functioning of JavaPureCheck.
* Depending upon the tasks needed by the user the cards are switched over
* and the <code> MainPanel </code> displays the requested panel.
*/ 
public class MainPanel extends Panel implements ChangeCardListener {
    
    /** 
    * Layout Manager for MainPanel
    */
    CardLayout card = new CardLayout();

    
    /** 
    * Panel for Input from the User including, InputList
    */
    InputPanel inputPanel;

    /**
     * Run Panel for the output screen 
     */
    RunPanel runPanel;


    /** 
     * Results panel which views the Color Coded version 
     * of the Report File.
     */
    ResultPanel resultPanel;

    
    /** 
     * List of the input files to be checked
     */
    List inplist = new List();

    
    /**
     * A vector of the ClassInfo objects, accesible to GUI
     */
    Vector classes = new Vector();

    /** 
     * reference to the parent MainWindow
     * Used for sending the needed messages to the parent Window
     */
    private MainWindow parentWindow;


    /**
     * Side panel whose tab follows the displayed card
     */
    private SideButtonPanel sidePanel;

    
    /**
     * Basic Constructor for actually building the MainPanel.
     * Constructs and Add <code>Input</code> to the 
     * Initial card.
     * @param w MainWindow
     */
    public MainPanel (MainWindow w, SideButtonPanel sp) {

      parentWindow = w;
      sidePanel = sp;

      setLayout(card);

      try {
	// InputPanel shares inplist, so the entries it adds are the ones getInputList returns.
	inputPanel = new InputPanel(parentWindow, inplist);
	add("Input", inputPanel);
      } catch (Exception e) {
	e.printStackTrace();
	System.out.println(e);
      }

    }
   
    /**
     * Changes the Element (Card) view the mainPanel based on the event
     * <code> event </code>
     * @param event;
     */
    private int allCt = 50;
    /**
     * "Check" does nothing while the input list is empty: the card stays and no run starts. A
     * non-empty list resets the old results, adds a fresh RunPanel card and then starts the
     * checker.
     */
    public void changeCard(String event) {
      
      if(event.equals("Check")) {
	if(inplist.getItemCount() > 0) {
	  // Initialized for new Run.
	  resultPanel = null;
	  // classes should already be empty, 
	  // but just to be sure
	  classes.removeAllElements(); 
	  // Built with allCt, which is 50 until setTotalNum stores a count from an earlier run.
	  runPanel = new RunPanel(allCt);
	  add("Check", runPanel);
	  sidePanel.setTab(SideButtonPanel.CHECKPANEL);
	  card.show(this, event);
	  // This runs last because addClass, setStats, setTotalNum and doUpdate all reach the checker
	  // through runPanel, so that panel must exist before the thread starts.
	  parentWindow.runChecker(inputPanel.getReportName());
	} else {
	  return;     // No need to change the CARD
	}
      }
        
      // "Analyze" reads runPanel, so it needs a Check run to have happened first.
      if (event.equals("Analyze")) {
	// Re-Construct  the entire panel:
	displayStatus("Constructing Results please wait...");
	// The result panel is built once per run. "Check" sets it back to null, so the next Analyze
	// builds it from the new run's output pane.
	if (resultPanel == null) {
	  resultPanel = new ResultPanel(runPanel.OutputPane);
	  add("Analyze", resultPanel);
	}
	// The stats box is set again on every Analyze, so the South area shows the current run's
	// numbers.
	resultPanel.setStatsPanel(runPanel.stats.boxPanel());
	sidePanel.setTab(SideButtonPanel.RESULTPANEL);
	card.show(this, event);

      } else if (event.equals("Input")) {
	card.show(this, event);
	sidePanel.setTab(SideButtonPanel.INPUTPANEL);
      } 

    }
    
      
    /**
     * Handles all the after Effects of a finished check.
     */
    public void doUpdate() {
      parentWindow.enableAnalyze(true);
      runPanel.OutputPane.invalidate();
      validate();
      runPanel.OutputPane.repaint();
    }

   
    /**
     * returns <code> classes </code> vector of ClassInfo Objects 
     * @return Vector
     */
    public Vector getClassInfos() {
      return classes;
    }
    
    
    /**
     * Returns a newly created array of String Objects. The 
     * elements in the <code> InputList </code> generates the
     * items in this String array.
     * @return String[]
     */
    public String[] getInputList() {
      // An empty list gives null, not a zero-length array; MainWindow.run tests for null.
      int cnt = inplist.getItemCount();
      String[] files;
      if(cnt > 0) {
	files = new String[cnt];
	for(int i = 0; i < cnt ; i++) {
	  files[i] = inplist.getItem(i);
	}
	return files;
      } else {
	return null;
      }
    }

    /**
     * Adds and returns if the <code> cinfo </code> <code> ClassInfo </code> 
     * Object to the <code> classes </code> vector and also send a message to 
     * <code> RunPanel </code> about the new <code> ClassInfo </code> Object 
     * @param cinfo ClassInfo
     * @return ClassInfo
     */
    public ClassInfo addClass(ClassInfo cinfo) {
      // Needs runPanel, so this is only valid after "Check" has built one.
      classes.addElement(cinfo);
      runPanel.addClass(cinfo);
      return cinfo;
    }

    /**
     * Returns the ClassInfo Object with the name <code> name </code> 
     * if exists in the Vector else  <code> null </code>
     * @return ClassInfo
     */
    public ClassInfo getClassInfo(String name) {
      ClassInfo ci;
      // Linear search that returns the first name match, or null when nothing matches.
      for(int i = 0 ; i < classes.size() ; i++) {
	ci = (ClassInfo) classes.elementAt(i);
	if(ci.getName().equals(name))
	  return ci;
      }
      return null;
    }
    
    /**
     * Displays the string <code> event </code> as the status message
     * @param event
     */
    public void displayStatus(String event) {
      // Before the first Check there is no run panel, and the message is dropped.
      if (runPanel != null) 
	runPanel.displayStatus(event);
    }



    /**
     * Does nothing.
     */
    public void displayResult(String event) {
    }


    /**
     * Sets the total number of classes being analyzed for 
     * purity check.
     *   
     */
    public void setTotalNum(int allCt) {
      // Also kept for later runs, because changeCard and clearAll build new RunPanels from allCt.
      this.allCt = allCt;
      runPanel.OutputPane.setMaximumSize(allCt);
      runPanel.setTotalNum(allCt);
    }

    /**
     *  sets the statistics panel info.
     */
    public void setStats(int pureCt, int adviceCt, int warningCt, int errorCt) {
      runPanel.setStats(pureCt, adviceCt, warningCt, errorCt);
    }



    protected void clearAll() {
      runPanel = new RunPanel(allCt);
      // The class list and the result panel are only reset when a result panel was built.
      if(resultPanel != null) { // Fresh input all previous results cleared
	classes.removeAllElements();
	resultPanel = null;
      }
    }

}
