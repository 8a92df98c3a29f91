package javacheck.gui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javacheck.checker.GUIChecker;

/**
 * This is the top-level window. It is also the Runnable body of the checker thread started in
 * runChecker.
 */
public class MainWindow extends WindowAdaptor implements WindowListener,
                                                         Runnable {

    static final Font STATUSFONT = new Font("Helvetica", Font.BOLD, 12);
    static final Font DEFAULTFONT = new Font("Helvetica", Font.PLAIN, 12);
    static final Font DIALOGFONT = new Font("Dialog", Font.BOLD, 12);

    public SideButtonPanel sidePanel;
    public MainPanel mainPanel;
    public GUIChecker guichecker;
    Image iconImg;

    public MainWindow() {
      super("JavaPureCheck: " + System.getProperty("user.dir")); 
      GifFactory gf = new GifFactory();
	
      try {
	iconImg = gf.getImage("icon.gif");
	setIconImage(iconImg);
      } catch (Exception ie) {
	System.out.println("Error While Loading Image: icon.gif");
      }

      setName("MainWindow");
      setBackground(Color.lightGray);
      setFont(DEFAULTFONT);

      addWindowListener(this);
      guichecker = new GUIChecker(this);

      setLayout(new BorderLayout());

      sidePanel = new SideButtonPanel(this);
      mainPanel = new MainPanel(this, sidePanel);

      try {
	// The side panel registered itself in its own constructor, so it hears each card change before
	// mainPanel does.
	sidePanel.addChangeCardListener(mainPanel);
      } catch (Exception e) { e.printStackTrace(); }

      add("West", sidePanel);
      add("Center", mainPanel);
    }

    /**
     * Quitting function for application; writes the final
     * report if a check has been performed.
     */
    public void  quitApplication() {
      // checkperformed is only set at the end of run(), so the final report is written only after
      // a run has finished.
      if(checkperformed)
	guichecker.finalReport();
      System.exit(0);
    }
    

    public void windowClosing(WindowEvent evt) {
      quitApplication();
    }

    void systemModel(String filename) {
      guichecker.setSystemModel(filename);
    }

    
    public void enableCheck(boolean enble) {
      sidePanel.enableCheck(enble);
    }

    public void enableAnalyze(boolean enble) {
      sidePanel.enableAnalyze(enble);
    }

    
    private boolean checkperformed = false;

    /**
     *  Thread running the checker, kept so that it can be
     *  paused, resumed or aborted.
     */
    private Thread checkerthread;

    /**
     *  Checks all the files of the input list and then
     *  enables the analysis.
     */
    public void run() {
      
      // Runs on checkerthread. With an empty list the checker is skipped, but the run still counts
      // as performed and Analyze is still enabled.
      String pathNames[] = mainPanel.getInputList();
      if(pathNames != null)
	guichecker.runChecker(pathNames);

      checkperformed = true;
      mainPanel.doUpdate();
    } 

    public void pauseChecker() {
      // pauseChecker, continueChecker and abortChecker need runChecker to have been called once,
      // because checkerthread is null until then.
      checkerthread.suspend();
    }

    public void continueChecker() {
      checkerthread.resume();
    }

    public void abortChecker() {
      if(checkerthread.isAlive()) {
	checkerthread.stop();
	mainPanel.displayStatus("Aborted ...");
      }
    }

    /** 
     *  Initial Entry Point for CheckerThread: This simple method
     *  resets the statistics, sets the report file and starts
     *  the checker thread.
     *  @param reportPathName name of the report file.
     */
    void runChecker(String reportPathName) {

      // Stats and the report file are set before the thread starts, so the run sees them from its
      // first class.
      guichecker.resetStats();
      guichecker.setReportFile(reportPathName);

      checkerthread = new Thread(this);
      checkerthread.start();
    }


}
