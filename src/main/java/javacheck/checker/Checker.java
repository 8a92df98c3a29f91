package javacheck.checker;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javacheck.model.Category;
import javacheck.model.LiveSysModel;
import javacheck.model.NameInfo;
import javacheck.model.ParseError;
import javacheck.model.Predicate;
import javacheck.model.Remedy;
import javacheck.model.Severity;
import javacheck.model.SysModel;
import javacheck.utils.ClassFile;
import javacheck.utils.MethodInfo;
import javacheck.utils.RefInfo;

/**
 * This class represents a checker which checks the "purity" of a piece of code 
 * according to a given system model. It can be configured to use different system
 * models by passing it a different SysModel instance during construction.
 * It is used as follows:<br>
 * 1. Create an instance with a reference to a SysModel.<br>
 * 2. Call check(ClassFile) to check the "purity" of a class.<br>
 * 3. The check(ClassFile) method returns the highest <b>Severity</b> of the warnings
 *	  encountered for that class.<br>
 * 4. Call checkerVersion() to get the current version of the Checker that you are using.<br>
 * 5. Call modelVersion() to get the Model Name or the Model Version that is being used by the Checker
 * 
 * cumulativeStatus() returns the highest status over all the classes checked so far.
 */
public abstract class Checker implements Visitor {
    private static final boolean debug_serial = false;
    
    private String vers = "1.35";
    
    /**
     * Version of the Checker being used.
     * @return Checker Version
     */
    public String checkerVersion(){
        return vers;
    }
    
    /**
     * Version/name of the System Model being used.
     * @return Model Version
     */
    public String modelVersion(){
        return refSys.systemName();
    }

    public Checker() {}

    /**
     * Create a checker using the given reference system model.
     * @param refSys the system model
     */
    protected Checker(SysModel refSys) {
        this.refSys = refSys;
        mySys = new LiveSysModel("application");
    }

    /**
     * Live system model, as constructed by this checker
     */
    protected LiveSysModel mySys;
    
    /**
     * The system model
     */
    protected SysModel refSys;
    
    /**
     * Return the live system model.
     * @return live system model
     */
    public LiveSysModel getMySys() { return mySys; }
    
    /**
     * Set the live system model. This is a hack to provide access to the
     * system model being built. Is is useful for generating explanations.
     * You can construct a live system model in some other way and assign
     * it to be also used for the checking.
     * @param m the live system model
     */    
    public void setMySys(LiveSysModel m) { mySys = m; }
    
    /**
     * Flag for tracking security checks needed by the methods.
     */	
    protected boolean _secured = false;
    
    /**
     * Return the secured flag.
     * @return the secured flag
     */
    public boolean getSecured() { return _secured; }
    
    /**
     * Set the secured flag. This is a HACK!
     * @param flag the flag
     */
    public void setSecured(boolean flag) { _secured = flag; }
    
    /**
     * Accumulator for references which are neither local nor resolvable.
     * These are reported at the end of the analysis.
     */
    protected Hashtable unknownRefs = new Hashtable();
    
    /**
     * Name of the current class
     */
    protected String whatClass;
    
    /**
     * Status of the current class
     */
    protected int status;
    protected int cumStatus;
    
    protected void clearAll() {
        mySys = new LiveSysModel("application");
        cumStatus = Severity.PURE;
        status = Severity.PURE;
        unknownRefs = new Hashtable();
    }

    /**
     * Build the live system model from a class and check it.
     * @param cf the class to be checked
     * @return the Severity of this class
     */
	public synchronized int check(ClassFile cf) {

        // Status and the secured flag are reset for each class so one class's findings never carry
        // into the next; cumStatus keeps them.
        status = Severity.PURE;
        _secured = false;

        // The class enters the live model before any check, so mySys.known can resolve references
        // to it and to classes checked earlier.
        mySys.addClass(cf);          // enter into system model
		whatClass = cf.getClassName();

        // Call the procedure declared for each test
        checkRef(cf);                // check the references made
        checkOverrides(cf);          // check overrides
        checkConst(cf);              // check string constants
        checkIfSysPkg(cf);           // check for insertion
        checkNativeMethods(cf);      // check for native methods
        // checkSecurity runs last because it reads _secured, which only checkRef sets.
        checkSecurity(cf);           // check if security checks needed
        
        // cumStatus is folded in here as well because a subclass's warn may raise status directly
        // without going through setStatus.
        cumStatus = Math.max(cumStatus, status);
        return(status) ;
	}
	
	/**
	 * Set the status and cumulative status variables to their max
	 */
	protected void setStatus(int s) {
	    status = Math.max(status, s);
		cumStatus = Math.max(cumStatus, s);
	}
	
	/**
	 * Return the cumulative status of this and preceeding classes.
	 * @return cumulative status
	 */
	public int cumulativeStatus() {
	    return cumStatus;
	}
	
	/**
	 * Find the longest prefix of the reference name which is a system package
	 * name. This makes system packages take precedence over classes and
	 * members of those packages. It also ignores members of system
	 * classes (first approximation).
	 */
	private NameInfo packageInfo(RefInfo ref) {
	    String name = ref.longName();
	    NameInfo pi = null;
	    // Tries ever shorter dotted prefixes, longest first: for "a.b.C.m" it asks for "a.b.C",
	    // then "a.b", then "a". A name with no dot returns null.
	    for (int i = name.length(); (i = name.lastIndexOf(".", i-1)) >= 0; ) {
	        pi = refSys.packageInfo(name.substring(0,i));
	        if (pi != null) {
	            return pi;
	        }
	    }
	    return null;
	}

    /**
     * Find all predicates related to a class' map of references and warn about
     * those that are not of check severity. References that cannot be resolved
     * are collected for the final report. Sets the secured flag when a
     * security relevant reference is found.
     * @param cf the class file
     */
    public void checkRef(ClassFile cf) {
        Enumeration refs = cf.getReferences();
        while (refs.hasMoreElements()) {
            RefInfo ref = (RefInfo) refs.nextElement();
            // An exact entry wins; the package fallback is consulted only when there is none.
            NameInfo ri = refSys.info(ref);
            if (ri == null) {
                ri = packageInfo(ref);
            }
            if (ri == null) {
                // References the live model knows are not reported; all others are collected for
                // the end of the run rather than warned now.
                if (!mySys.known(ref)) {
                    unknown(cf, ref);
                }
            } else {
                // A reference that is pure and not secured is skipped entirely and leaves _secured
                // untouched.
                if (ri.pure() && !ri.secured())  continue;
                Enumeration predicates = ri.getPredicates();
                while (predicates.hasMoreElements()) {
                    Predicate pred = (Predicate) predicates.nextElement();
                    // Advice is never reported here.
                    if (pred.getSeverity() != Severity.ADVICE) {
                        warn(cf,pred,ref.sig());
                    }
                }
                // Accumulates with OR, so once set it stays set for the rest of this class.
                _secured |= ri.secured();
            }
        }
    }

    /**
     * Hook for checking method overrides; does nothing here.
     */
    public void checkOverrides(ClassFile cf) {
    }

    /**
     * Look for string constants which look like hard-coded paths.
     */
    public void checkConst(ClassFile cf) {
        Enumeration consts = cf.getStringConsts();
        while (consts.hasMoreElements()) {
            String cst = (String) consts.nextElement();
            // "/" on its own is flagged; any other string needs at least three characters, so "C:"
            // is ignored while "C:\x" can be flagged.
            if (cst.equals("/") || (cst.length() > 2 && (isUnixPath(cst) || isDosPath(cst)))) {
                warn(cf,new Predicate(Category.PATH,
                        Severity.WARNING,
                        Remedy.DYNAMIC, null),
                        "\""+cst+"\"");
            }
        }
    }

    /**
     * Warn inserting into system packages (redefine, insert).		
     */
    public void checkIfSysPkg(ClassFile cf) {
        String pkg = SysModel.packageOf(cf.getClassName());
        if (pkg != null && refSys.packageKnown(pkg)) {
            warn(cf,new Predicate(Category.SYSTEM,
                    Severity.ERROR,
                    Remedy.VARIANCE,
                    "Inserts a class into a system package"), pkg);
        }
    }

    /**
       Look for native methods and warn.
     */
    public void checkNativeMethods(ClassFile cf) {
        MethodInfo[] meths = cf.getMethods();
        for (int i = 0; i < meths.length; i++) {
            // 0x100 is the ACC_NATIVE access flag
            if ((meths[i].access_flags & 0x100) != 0) {
                warn(cf,new Predicate(Category.NATIVE,
                        Severity.ERROR,
                        Remedy.VARIANCE,
                        "Defines a native method"),
                        meths[i].getName() + "|" + meths[i].sig());
            }
        }
    }

	/**
	 * Visitor method for walking class files using ClassWalk.
	 */
	public abstract void visit(ClassFile f);
	
	/**
	 * Perform security checks.
	 */
	public abstract void checkSecurity(ClassFile cf);
	
	/**
	 * Informative message; ignored here.
	 */
	public static void message(String why) {
	}
	
	/**
	 * Warn of inconsistency.
	 * @param predicate Predicate details
	 * @param whyText Explanation details
	 */
	public abstract void warn(ClassFile cf, Predicate predicate, String whyText); 
	
	private boolean isUnixPath(String cst) {
	    // Strings with angle brackets, "//", '*' or "www" are never Unix paths even if they
	    // contain '/': "a/b" passes, "<a/b>" does not.
	    if (cst.indexOf('<') != -1
	        || cst.indexOf('>') != -1
	        || cst.indexOf("//") != -1
	        || cst.indexOf('*') != -1
	        || cst.indexOf("www") != -1) {  // avoid HTML and URLs
	            return false;
	    }
	    // Strings of 1024 characters or more never count as paths.
	    if (cst.length() < 1024 && cst.indexOf('/') != -1) {
	        return true;
	    }
	    return false;
	}
	
	private boolean isAsciiLetter(char c) {
	    return (('a'<=c && c<='z') || ('A'<=c && c<='Z'));
	}
	
	private boolean isDosPath(String cst) {
	    try {
	        // Any string containing "http:" is rejected, even if it also has backslashes.
	        if (cst.indexOf("http:") != -1) return false;       // avoid URLs
	        int i = 0;
	        // A string shorter than two characters makes charAt throw; the catch turns that into
	        // false.
	        if (isAsciiLetter(cst.charAt(i)) && cst.charAt(i+1) == ':') return true;
	        if (cst.indexOf('\\') != -1) return true;
	        return false;
	    } catch(StringIndexOutOfBoundsException e) {
	        return false;
	    }
	}
	
	private void unknown(ClassFile cf, RefInfo ri) {
	    // accumulate unknown references
	    // they will be reported at end of run.
	    Vector u = (Vector) unknownRefs.get(cf.getClassName());
	    // Unknown references are grouped per class name; the same reference added twice is stored
	    // twice.
	    if (u == null) {
	        u = new Vector();
	        unknownRefs.put(cf.getClassName(),u);
	    }
	    u.addElement(ri);
	}

    /**
     * Load a SysModel from the checker package.
     * @param modelName the name of the system model
     * @throws IOException bad or missing class or model
     * @throws ParseError 
     */        
    public static SysModel loadSysModel(String modelName) throws IOException, ParseError {

    	Class mclass;
    	try{
    		// Model resources are looked up relative to class JavaPureCheck; if it cannot be
    		// loaded, that becomes an IOException.
    		mclass = Class.forName("JavaPureCheck");
    	}catch(ClassNotFoundException e){
    		throw new IOException("Could not Load Class JavaPureCheck");
    	}

        URL serURL = mclass.getResource(modelName + ".ser");

		String dirname = null;
        if (serURL != null) {

            //check if the class files or zip or jar file
            if (serURL.getFile().indexOf("/ZIP") != -1 ||
            	serURL.getFile().indexOf("/JAR") != -1){
                try{
                
                	InputStream ism = mclass.getResourceAsStream(modelName + ".ser");
                	try {
                		ObjectInputStream ois  = new ObjectInputStream(ism);
                
                		SysModel sm = (SysModel)ois.readObject();

                		return sm;
                	} finally {
                		ism.close();
                	}
                }catch(Exception e){
                    throw new IOException("Exception while loading "+modelName+".ser");
                }
            }
			// Takes the resource path without its first five characters, up to the first "+/", as
			// the directory of the model files; without that marker, a file resource's own directory.
			if (serURL.getFile().indexOf("+/") != -1)
				dirname=serURL.getFile().substring(5,serURL.getFile().indexOf("+/"));
			else
				dirname=fileDir(serURL);

            File defFile = new File(dirname + modelName + ".def");
            File serFile = new File(dirname + modelName + ".ser");
            // The .ser copy is used only when the .def exists and the .ser is strictly newer; a
            // missing .ser has lastModified 0 and so never qualifies.
            if (defFile.exists() && (serFile.lastModified() > defFile.lastModified()) ) {
                try {
                    InputStream ism = new FileInputStream(serFile);
                    try {
                        ObjectInputStream ois  = new ObjectInputStream(ism);
                        SysModel sm = (SysModel)ois.readObject();

                        return sm;
                    } finally {
                        ism.close();
                    }
                } catch (Exception e) {
                    /* ignore the exception, serfile is bad. build from def file instead */
                }
            }
        }

        // Reached when there is no .ser resource, or the .ser is stale or unreadable.
        URL defURL = mclass.getResource(modelName + ".def");
        try {
            InputStream ism  = defURL.openStream();
            SysModel sm;
            try {
                sm = new SysModel(ism);
            } finally {
                ism.close();
            }

            //if datafiles are in a file system, take the directory from the def file
            //when it is not known yet; the objectstream file is always written out
            if (defURL.getFile().indexOf("FILE") != -1){
            	if (dirname==null)
            		dirname= defURL.getFile().substring(5,defURL.getFile().indexOf("+/"));
            } else if (dirname==null)
            	dirname=fileDir(defURL);
            
            // If dirname is still null, File treats the child as a lone path, so the .ser is
            // written relative to the working directory.
            File serFile = new File(dirname,modelName + ".ser");
            // Every successful parse rewrites the .ser so the next run can load it; the .ser is
            // only a cache, so a write failure still returns the parsed model.
            try {
                FileOutputStream fos = new FileOutputStream(serFile);
                try {
                    ObjectOutput soos  = new ObjectOutputStream(fos);
                    soos.writeObject(sm);
                    soos.close();
                } finally {
                    fos.close();
                }
            } catch (IOException e) {
            }

            return sm;

        } catch(Exception e){
            throw new IOException("Exception while loading "+modelName+".def");
        }
    }

    /**
     * The directory of a file resource, ending in a separator; null for any other resource, such
     * as one inside a jar.
     */
    private static String fileDir(URL url) {
        try {
            if (url.getProtocol().equals("file"))
                return new File(url.toURI()).getParent() + File.separator;
        } catch (Exception e) {
        }
        return null;
    }
}
