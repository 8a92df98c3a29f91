/*
 * Drives a checking run from the GUI. runChecker first waits for the reference system model, which
 * waitForLoad loads on a background thread through run. It then loads the explanations database
 * and walks the class files, and visit tallies each class's severity into four counters shown on
 * the main panel. Afterwards finalizeUnrefs promotes to error any class with references unknown to
 * both the program model and the reference model. finalReport then writes the report, and the
 * program model is saved beside it. The loader thread and the calling thread share refSys and the
 * loading flag.
 */
package javacheck.checker;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javacheck.gui.ClassInfo;
import javacheck.gui.MainWindow;
import javacheck.model.Category;
import javacheck.model.Predicate;
import javacheck.model.Remedy;
import javacheck.model.Severity;
import javacheck.model.SysModel;
import javacheck.report.Notes;
import javacheck.report.ReportGen;
import javacheck.utils.ClassFile;
import javacheck.utils.RefInfo;
import javacheck.utils.UnmangledName;

/**
 * Checker driven from the GUI.  Loads the reference system
 * model, invokes the checker for each class and reports the result.
 */
public class GUIChecker extends Checker implements Runnable {
    /**
     * Static so that the static message method can reach the status bar; each constructor
     * overwrites it, so messages go to the window of the most recently constructed checker.
     */
    static MainWindow gui = null;
    private int cmplCt = 1;

    protected int allCt;
    protected int pureCt;
    protected int adviceCt;
    protected int warningCt;
    protected int errorCt;
    private ClassInfo cnode;

    /**
     * Written by the loader thread in run and polled by waitForLoad on the caller's thread;
     * volatile makes the cleared value visible to the polling loop.
     */
    private volatile boolean loading = false;
    private Notes explanations;
    /**
     * Both default names share the base "results"; setReportFile rebuilds both from one base so
     * they stay paired.
     */
    private String reportfile = "results.jpc"; // default
    private String explainfile = "resultsEXP.ser"; // default

    // whether to pre-load the system model
    private static final boolean preload_model = false;
    private Thread modelLoader;
    private String modelName = "jdk102"; // default system model

    public GUIChecker (MainWindow gui) {
        super(null);
        this.gui = gui;
    }

    GUIChecker (SysModel refSys, MainWindow gui) {
        super(refSys);
        this.gui = gui;
    }

    /**
     * Specify the system model to use
     */
    public synchronized void setSystemModel (String model) {
        // Clearing refSys makes the next waitForLoad start a fresh load under the new model name.
        if (modelLoader != null && modelLoader.isAlive()) {
            modelLoader.stop();
        }
        refSys = null;
        modelName = model;
    }

    /**
     * This is called by the modelLoader thread to load the system
     * model.  This thread can be stopped which will kill the load.
     */
    public void run() {
        loading = true;
        message("Loading System Model : " + modelName);
        try {
            // If loadSysModel throws, refSys keeps its previous value, which is null after
            // setSystemModel, so runChecker then reports the model as not loaded.
            refSys = loadSysModel(modelName);
            message("Done loading reference system model");
        }
        catch (Exception e) {
            message(e.toString());
        }
        // Cleared on both the success and failure paths, so the polling loop in waitForLoad always
        // ends once this method returns.
        loading = false;
    }

    public void loadExplanations() {
        message("Loading explanations database...");
        try {
            explanations = Notes.loadExplanations(explainfile);
        }
        catch (Exception e) {
            message("Can't read explanations database.");
            // A failed reload keeps any database already in memory; an empty one is created only
            // when nothing was loaded before.
            if(explanations == null) {
                explanations = new Notes();
                message("New explanations database created.");
            }
        }
        message("Explanations database loaded");
    }

    /**
     * Clears the four severity counters but leaves allCt, which runChecker sets from the class
     * count.
     */
    public void resetStats() {
        pureCt = 0;
        adviceCt = 0;
        warningCt = 0;
        errorCt = 0;
        super.clearAll();
    }

    public void visit(ClassFile cls) {
        gui.mainPanel.displayStatus("Checking " + cls.getClassName() + "...");
        // warn and checkSecurity write to cnode, so the node is created before check runs and
        // dropped once it has been handed to the panel.
        cnode = new ClassInfo(cls.getClassName(), explanations);
        // Reset per class so the secured mark on a node reflects only the check of this class.
        _secured = false;
        final int status = check(cls);
        // Each severity has its own counter; any other value updates the node but no counter.
        switch (status) {
        case Severity.ERROR:
            errorCt++;
            break;
        case Severity.WARNING:
            warningCt++;
            break;
        case Severity.ADVICE:
            adviceCt++;
            break;
        case Severity.PURE:
            pureCt++;
            break;
        }
        // update GUI
        cnode.updateStatus(status);
        gui.mainPanel.setStats(pureCt, adviceCt, warningCt, errorCt);
        gui.mainPanel.addClass(cnode);
        cnode = null;
    }
    
    /**
     * Needs cnode to be non-null, which holds during visit and after finalizeUnrefs fetches the
     * node from the panel.
     */
    public void warn(ClassFile cls, Predicate pred, String warn) {
        setStatus(pred.getSeverity());
        cnode.addWarning(pred, warn);
    }
    
    public void checkSecurity(ClassFile cls) {
        if (_secured) {
            cnode.secured = true;
        }
    }

    public void finalizeUnrefs() {
        Enumeration refKeys = unknownRefs.keys();
        while (refKeys.hasMoreElements()) {
            String clsName = (String) refKeys.nextElement();
            Vector unRefs = (Vector) unknownRefs.get(clsName);
            boolean first = true;
            boolean hasBad = false;
            Enumeration eunRefs = unRefs.elements();
            while (eunRefs.hasMoreElements()) {
                // report only references still unknown to both systems
                RefInfo ri = (RefInfo) eunRefs.nextElement();
                if (!mySys.known(ri) && !refSys.known(ri)) {
                    if (first) {
                        first = false;
                        hasBad = true;
                        gui.mainPanel.displayResult("Unknown references from " + clsName  + ".class");
                        cnode = gui.mainPanel.getClassInfo(clsName);
                        // Moves the class from its current counter to errorCt once, on its first
                        // still-unknown reference. For example, a WARNING class with two such
                        // references gives warningCt minus 1 and errorCt plus 1, and two UNDEFINED
                        // warnings are added. A class already at ERROR matches no case, so no
                        // counter changes.
                        switch (Severity.getValue(cnode.getStatus())) {
                        case Severity.PURE:
                            pureCt--;
                            errorCt++;
                            break;
                        case Severity.ADVICE:
                            adviceCt--;
                            errorCt++;
                            break;
                        case Severity.WARNING:
                            warningCt--;
                            errorCt++;
                            break;
                        }
                        cnode.updateStatus(Severity.ERROR);
                        gui.mainPanel.setStats(pureCt, adviceCt, warningCt, errorCt);
                    }
                    Predicate pred = new Predicate(Category.UNDEFINED, Severity.ERROR, Remedy.VARIANCE, null);
                    // The warning is attached to cnode, the node just fetched from the panel for
                    // this class.
                    warn(null, pred, ri.sig());
                    gui.mainPanel.displayResult("Undefined: " + ri.toString());
                }
                if (hasBad) {
                    setStatus(Severity.ERROR);
                }
            }
        }
    }

    public void finalReport() {
        PrintWriter pw = null;
        try {
            pw = new PrintWriter(new FileOutputStream(reportfile));
            ReportGen rg = new ReportGen(pw);
            // The panel's class nodes supply the per-class section; the unknown-reference list
            // below uses the same test as finalizeUnrefs, so both list the same references.
            rg.report(gui.mainPanel.getClassInfos(), this);
            // Display classes not found
            pw.println();
            pw.println("Undefined classes:");
            Enumeration refKeys = unknownRefs.keys();
            UnmangledName unmangledName;
            while (refKeys.hasMoreElements()) {
                String clsName = (String) refKeys.nextElement();
                Vector unRefs = (Vector) unknownRefs.get(clsName);
                boolean first = true;
                Enumeration eunRefs = unRefs.elements();
                while (eunRefs.hasMoreElements()) {
                    // report only references still unknown to both systems
                    RefInfo ri = (RefInfo) eunRefs.nextElement();
                    if (!mySys.known(ri) && !refSys.known(ri)) {
                        if (first) {
                            first = false;
                            // The header is printed only before the first still-unknown reference,
                            // so classes whose references all resolved get no heading.
                            pw.println("Unknown references from " + clsName  + ".class");
                        }
                        unmangledName = new UnmangledName(ri.sig());
                        pw.println("\t" + unmangledName);
                    }
                }
            }
            pw.println();
            pw.print("Final result: ");
            pw.println(Severity.getString(cumulativeStatus()));
            pw.close();
            // PrintWriter does not throw on write failures, so checkError after close is the only
            // way to detect them; the exception is turned into a message by the catch below.
            if (pw.checkError()) {
                throw new IOException("I/O error");
            }
        }
        catch (Exception e) {
            message("Problem while creating report" + " -- Exception :" + e);
            e.printStackTrace();
        }
        finally {
            // Closes the writer on the exception path as well.
            if (pw != null) pw.close();
        }
    }

    public void setReportFile (String rfile) {
        // For example, "out.jpc" and "out" both give reportfile "out.jpc" and explainfile
        // "outEXP.ser".
        reportfile = rfile;
        if (reportfile.endsWith(".jpc")) {
            rfile = rfile.substring(0, rfile.length() - 4);
        }
        reportfile = rfile + ".jpc";
        explainfile = rfile + "EXP.ser";
    }

    public static void message (String msg) {
        // Falls back to standard error, prefixed with "# ", when there is no panel or displaying
        // on it throws.
        if (gui != null && gui.mainPanel != null) {
            try {
                gui.mainPanel.displayStatus(msg);
                return;
            }
            catch (Exception e) {}
        }
        System.err.println("# " + msg);
    }

    /**
     * Synchronized with setSystemModel, so a model change cannot interleave with starting a load.
     */
    private synchronized void waitForLoad () {
        if (refSys == null) { // Not loaded yet
            // Set before the thread starts, so the polling loop below waits even if run has not
            // begun yet.
            loading = true;
            modelLoader = new Thread(this);
            modelLoader.start();
        }
        String msg = "Loading System Model, please wait";
        if (loading) {
            try {
                // Redisplays the status once a second with one more dot each time until the loader
                // clears the flag.
                while (loading) {
                    gui.mainPanel.displayStatus(msg);
                    msg += ".";
                    Thread.sleep(1000);
                }
            }
            catch (Exception e) {}
        }
    }    

    public void runChecker (final String [] files) {
        waitForLoad();
        loadExplanations();
        // Checked after waiting, because a failed load leaves refSys null.
        if (refSys == null) {
            message("Reference system definition not loaded");
            return;
        }
        ClassWalk cw = new ClassWalk(this, files);               // schedule classes
        allCt = cw.getNumOfClasses();
        if (allCt <= 0) {
            message("No classes found");
            return;
        }
        gui.mainPanel.setTotalNum(allCt);
        // Restarts the per-run completed-class count before the walk.
        cmplCt = 1;
        cw.walk(files);
        // done with all the classes; finalize the checking for a
        // couple of combined checks
        finalizeUnrefs();
        message("Saving explanations database...");
        try {
            Notes.saveExplanations(explainfile, explanations);
            message("Explanations saved.");
        }
        catch (IOException e) {
            message("Can't save explanations database.");
        }
        finalReport();
        if (mySys != null) {
            // program model loaded or created 
            int dotPos = reportfile.lastIndexOf('.');
            String lsmName;
            if (dotPos > 0) {
                lsmName = reportfile.substring(0, dotPos) + "LSM.ser";
            }
            else {
                lsmName = "LSM.ser";
            }
            message("Saving program model in `" +lsmName+"'");
            try {
                mySys.save(lsmName);
                message("Program model saved");
            }
            catch (Exception e) {
                message("Can't save program model.");
            }
        }
    }
}
