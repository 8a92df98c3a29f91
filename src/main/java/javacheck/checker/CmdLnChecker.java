package javacheck.checker;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Vector;

import javacheck.model.Category;
import javacheck.model.GenerateHTML;
import javacheck.model.LiveSysModel;
import javacheck.model.ParseError;
import javacheck.model.Predicate;
import javacheck.model.Severity;
import javacheck.model.SysModel;
import javacheck.report.ExplanationKey;
import javacheck.report.Notes;
import javacheck.report.ReportGen;
import javacheck.utils.ClassFile;
import javacheck.utils.RefInfo;
import javacheck.utils.UnmangledName;

/**
 *	This class is a Command Line based test class for the Checker
 */
public class CmdLnChecker extends Checker {

	/**
	 * Count of all classes.
	 */
	protected int allCt; 
	
	/**
	 * Number of classes with given severity.
	 */
	protected int[] sevCt;
	
    private Notes explanations;	
	
	/**
	 * Create a new CommandLine Checker
	 */
	public CmdLnChecker(){}

	/**
	 * Create a new CommandLine Checker with a Reference System model
	 */
	protected CmdLnChecker(SysModel refsys){
		super(refsys);
		// One counter per severity, from PURE to ERROR, indexed by the value check returns.
		sevCt = new int[4];
		for (int i=0; i< sevCt.length;i++)
			sevCt[i]=0;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	//	Static tools for running from the command line
	/////////////////////////////////////////////////////////////////////////////

	/**
	 * Build singelton CommandLineChecker.
	 */
	protected static CmdLnChecker ck = null;
	
	public static CmdLnChecker getCmdLnChecker(){
	    return ck;
	}
	
	/**
	 * Walker over the input files.
	 */
	protected static ClassWalk walker = null;
	
	public static ClassWalk getClassWalk(){
	    return walker;
	}

	/**
	 * Output writer for the results.
	 */
	protected static PrintWriter out;
	public static void setOut(PrintWriter _out){out=_out;}
	public static PrintWriter getOut(){return out;}

	/**
	 * Output file.
	 */
	protected static String outputFileName = "results.jpc";

	/**
	 * System model name.
	 */
	protected static String modelName = "jdk102";
	
	/**
	 * Set by -d and cleared by prepareForChecking once setup has run.
	 */
	protected static boolean loadIt = true;

	/**
	 * Create HTML version of system model.
	 */
	protected static boolean genHTML = false;

	/**
	 * Currently selected system model.
	 */
	 protected static SysModel sys = null;

	/**
	 * Argument to ClassWalk.
	 */
	protected static String[] walkArg = new String[1];
	
	/**
	 * Input filenames.
	 */
	protected static Vector fileNameArgs = new Vector();
	
	/**
	 * Report generator.
	 */
	protected static ReportGen rg = null;

    public static void usage() {
	    System.out.println("usage: java JavaPureCheck [-d model] [-h] [-t] [-o output] input...");
	    System.out.println("");
	    System.out.println("-d model        # select a system model");
	    System.out.println("-h              # generate HTML for the model");
	    System.out.println("-t              # do more type checking (uses much more memory)");
	    System.out.println("-o output       # put the results in the named file");
	    System.out.println("input           # a combination of class files, zip files and directories");
	}
	
    public static boolean parseCmdLineArgs(String[] args) {
		for (int i = 0; i < args.length; i++) {
		    if (args[i].equals("-d")) {
		        // The pre-increment consumes the option's value; a missing value prints usage and
		        // stops the run.
		        if (++i >= args.length) {
		            message("Missing model name.");
		            usage();
		            return false;
		        }
		        modelName = args[i] ;
				// A trailing ".def" is dropped, so "-d m.def" and "-d m" select the same model.
				if (modelName.endsWith(".def")){
					modelName = modelName.substring(0,modelName.lastIndexOf(".def"));
				}
				loadIt=true;
		    } else if (args[i].equals("-h")) {
		        genHTML = true;
		    } else if (args[i].equals("-t")) {
		        // accepted but ignored
		    } else if (args[i].equals("-o")) {
		        if (++i >= args.length) {
		            message("Missing output file name.");
		            usage();
					return false;
				}
		    	    outputFileName = args[i];
			} else if (args[i].startsWith("-")) {
		            usage();
		        return false;
		    } else {
			   fileNameArgs.addElement(args[i]);
	    	}
	    }
		return true;
	 }
		
     public static boolean createPrintWriter(){
       try{
			out = new PrintWriter(new FileOutputStream(outputFileName));
      } catch(IOException e){
            message("Problem creating output file: "+outputFileName);
            return false;
        }
		return true;
     }

	 public static boolean createSystemModel(){
	    try{
			sys = loadModel(modelName,genHTML);
      } catch(Exception e){
            message("Problem loading System Model: "+modelName);
            return false;
        }
		if (sys==null){
			return false;
		}else{
			return true;
		}
	}

	 public static boolean createExplanations(){
	    String explanationsName;
	    // "results.jpc" gives "resultsEXP.ser"; a name with no dot, or only a leading one, falls
	    // back to "resultsEXP.ser".
	    int dotposn = outputFileName.lastIndexOf('.');
	    if (dotposn > 0) {
	        explanationsName = outputFileName.substring(0,dotposn) + "EXP.ser";
	    } else {
	        explanationsName = "resultsEXP.ser";
	    }
	    message("Loading explanations database...");
	    try{
	    	// Requires ck to exist; an unreadable database fails the whole run.
	    	ck.explanations = Notes.loadExplanations(explanationsName);
        message("done.");
        } catch(Exception e){
            message("Can't read explanations database.");
            return false;
        }
		return true;
	}
	
	 public static boolean createCmdLnChecker(){
		ck = new CmdLnChecker(sys);
		if (ck==null){
			return false;
		}else if (ck.mySys==null){
			return false;
		}else{
			return true;
		}
	}
	
	 public static boolean createClassWalk(){
        walker = new ClassWalk(ck);
		if (walker==null){
			return false;
		}else{
			return true;
		}
	}
	
	 public static boolean createReportGen(){
       try{
			rg = new ReportGen(out);
      } catch(Exception e){
            return false;
        }
		if (walker==null){
			return false;
		}else{
			return true;
		}
	}
	
	public static void checkFiles(){
    for (int i = 0; i < fileNameArgs.size(); i++) {
        System.err.print(".");
        System.err.flush();
		// Each input is walked on its own through the shared one-element array, printing one
		// progress dot per input.
		walkArg[0] = (String) fileNameArgs.elementAt(i);
        walker.walk(walkArg);
      }
		System.err.println();
    }
		
	 public static boolean alternateCreateSystemModel(){
		if (loadIt && genHTML){
            try{
   			   SysModel sm = loadModel(modelName,genHTML);
   			   if (sm==null)
			   	return false;
            } catch(Exception e){
               return false;
           }
		}
		return true;
	}

	public static boolean saveLiveSystemModel(){
		LiveSysModel mySys = getCmdLnChecker().getMySys();
		if (mySys!=null){
		    String lsmName;
		    int dotposn = outputFileName.lastIndexOf('.');
		    if (dotposn > 0) {
		        // "results.jpc" gives "resultsLSM.ser"; without a usable dot the name is plain
		        // "LSM.ser".
		        lsmName = outputFileName.substring(0,dotposn) + "LSM.ser";
		    } else {
		        lsmName = "LSM.ser";
		    }
			message("Saving program model in `"+lsmName+"'... ");
			try{
				mySys.save(lsmName);
				message("done.");
			} catch(Exception e){
				message("Problem saving the program model in `"+lsmName+"'");
				return false;
			}
		}
		return true;
	}

	public static void issueFinalReport(){
		if (ck!=null){
			// issue a final report on unknown classes etc
			ck.finalReport();
		}
	}

	public static void closeOut(){
		if (out!=null){
			out.close();
		}
	}

	public static boolean prepareForChecking(){
		// Setup runs once: the model comes before the checker, which is built from it. The checker
		// comes before the explanations, which are stored on it, and before the walker that visits
		// it. The walker comes before the report generator, which fails without it.
		if (loadIt==true){
			loadIt=false;
	    	if (!createSystemModel())
	       		return false;
	    	if (!createCmdLnChecker())
	       		return false;
			if (!createExplanations())
				return false;
	    	if (!createClassWalk())
	       		return false;
	       	if (!createReportGen())
	       		return false;
			try{
				rg.reportHead(ck);
            } catch(Exception e){
            	return false;
           	}
            System.err.print("# Checking program");
            System.err.flush();
        }
        return true;
	}

    public static void main(String[] args) {

		if (!parseCmdLineArgs(args))
			return;  
		if (!createPrintWriter())
			return ;
		// From here on every way out closes the report, so what was written reaches the file.
		try{
			if (!prepareForChecking())
				return;
			checkFiles();
			if (!saveLiveSystemModel())
				return;
			if (!alternateCreateSystemModel())
				return;	
			issueFinalReport();
		}finally{
			closeOut();
		}
	}

    /**
     * Visitor method for walking class files using ClassWalk.
     * This is called by the ClassWalk utility when a class is to be checked.
     * @param f the class file
     */
    public void visit(ClassFile f) {
        // The class line is printed before check runs, so the warnings written by warn appear
        // beneath it, followed by the status.
        out.println("Class: " + f.getClassName());
        int sev = check(f);
        out.println("Status: " + Severity.getString(sev));
        out.println();
	    sevCt[sev]++;
	    System.err.print(".");
	}

    public static String capitalize(String s) {
        // "WARNING" becomes "Warning"; an empty string throws.
        String s0 = s.substring(0,1).toUpperCase();
        String s1 = s.substring(1).toLowerCase();
        return s0 + s1;
    }
	    	
    /**
	 * Warn of inconsistency.
     * @param predicate Predicate details
     * @param whyText Explanation details
	 */
	public void warn(ClassFile cf, Predicate predicate, String whyText) {
	    // Raises status directly; check folds it into the cumulative status afterwards.
	    status = Math.max(status,predicate.getSeverity());
	    // PURE raises nothing and prints nothing.
	    if (predicate.getSeverity() > Severity.PURE) {
	        String level = capitalize(Severity.getString(predicate.getSeverity()));
	        String label = predicate.getLabel();
	        // Signatures under these two labels are unmangled before printing; the explanation key
	        // keeps the signature as the window stores it.
	        String shown = whyText;
	        if (label.equals(Category.METHODREF) || label.equals(Category.NATIVE)) {
	            shown = new UnmangledName(whyText).toString();
	        }
	        out.println(level+": "+predicate+": "+shown);
	        String caveat = predicate.getCaveat();
	        if (caveat != null && caveat.trim().length() > 0) {
	            out.println("Note: "+caveat);
			}
			// Explanation lines appear only for warnings and errors; they are empty when there is
			// no database or no matching note.
			if (predicate.getSeverity() >= Severity.WARNING) {
            String expl = null;
            if (explanations != null) {
                ExplanationKey key = new ExplanationKey(cf.getClassName(),predicate,whyText);
                expl = explanations.getAnnotation(key);
            }
            if (expl == null) expl = "";
		        out.println("Explanation: "+expl);
		    }
		}
	}
	
	public int status() {
		return status;
	}

	
	public void checkSecurity(ClassFile cf) {
		if (_secured) {
			out.println("Security check required");			    
		}
	}

	public void finalReport() {
		int problems = 0;
		Enumeration uk = unknownRefs.keys();
		while (uk.hasMoreElements()) {
			String cn = (String) uk.nextElement();
			Vector u = (Vector) unknownRefs.get(cn);
			boolean first = true;
			Enumeration i = u.elements();
			while (i.hasMoreElements()) {
				RefInfo r = (RefInfo) i.nextElement();
				// Checked again at the end because classes visited later may define what was
				// unknown earlier.
				if (!mySys.known(r) && !refSys.known(r)) {
				    // The header is printed once per class, so problems counts classes, not
				    // references.
				    if (first) {
				        first = false;
				        out.println("Unknown references from " + cn + ".class");
				        problems++;
				    }
					UnmangledName name = new UnmangledName(r.sig());
					out.println("\t"+name);
				}
			}
		}
		out.println();
		int finalStatus;
		if (problems != 0) {
		    out.println("Number of Classes with undefined References : "+problems);
		    // Any unresolved reference forces final status ERROR, whatever the cumulative status is.
		    finalStatus = Severity.ERROR;
		} else {
		    finalStatus = cumulativeStatus();
		}
		out.print("Final status: "); out.println(Severity.getString(finalStatus));
	}

    /**
     * Load or create a SysModel.
     * @param nm the name of the model
     * @throws IOException bad or missing class or model
     * @throws ParseError 
     */        
    public static SysModel loadModel(String nm, boolean makeHTML) throws IOException, ParseError {
    
        SysModel sm;

        message("Reading model " + nm + "...");
        sm = loadSysModel(nm);
        message("done.");
        if (sm != null) {
        	if (makeHTML){
	        	String htmlFileName = nm + ".html";
	            message("Generating HTML for model in " + htmlFileName + "...");
                new GenerateHTML(sm,htmlFileName).generate();
	            message("done.");
			}
        }
        return sm;
    }
	
	/**
	 * Informative message.
	 */
	public static void message(String why) {
	    // Being static, this hides Checker.message instead of overriding it; calls made inside
	    // Checker still reach the silent version.
	    System.err.println("# " + why);
	}
	
}
