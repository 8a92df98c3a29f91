/*
 * Reads a jcov text coverage file into per-class Profiles keyed by class name, then loads a
 * serialized LiveSysModel and prints a per-class report of methods with the execution count of
 * each method's start line. It saves the model back only if coverage attributes were added or
 * changed. main checks for two arguments, then run opens and fully parses the coverage file before
 * any model work, so jcovProfiles is complete when processModel starts. processModel sets the
 * shared jcovProfile field that generateClassReport reads, and each report adds to running totals
 * kept in instance fields. findCoverageInfo caches the last instrumented class it read and raises
 * modelChanged, which decides whether saveLiveSystemModel runs.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javacheck.model.ClassNames;
import javacheck.model.LiveSysModel;
import javacheck.model.NameInfo;
import javacheck.utils.ClassReader;
import javacheck.utils.CodeAttribute;
import javacheck.utils.CoverageAttribute;
import javacheck.utils.CoverageTableAttribute;
import javacheck.utils.MethodInfo;
import javacheck.utils.Profile;
import javacheck.utils.Resource;

import prirerel.NameInfoCoverageLineNumber;

import pritevel.utils.sorting.StringAscending;

public  class prirerel_2  {
    private static String version = "2.1";
    private static String[] args;
    /**
     * Static, so every instance shares one reader; it is opened by jcovFileManager and closed by
     * run once parsing ends.
     */
    private static FileReader jcovReader;
    /**
     * Maps class name to Profile; a class gets an entry only if its section has at least one
     * line-count row, and a repeated class name replaces the earlier Profile.
     */
    private Hashtable jcovProfiles = new Hashtable();
    private Profile jcovProfile;
    /**
     * Summed over every generateClassReport call and used only for the final overall percentage.
     */
    private int totalExecutedMethods, grandTotalMethods;
    /**
     * Cache of the most recently read instrumented class, so repeated lookups for the same class
     * skip Resource.readClass.
     */
    private String last_instrumented_class_name;
    private ClassReader last_instrumented_class;
    boolean modelChanged = false;

    private void jcovFileManager(String fileNm) throws Exception {
	File f;

	try {
	    f = new File(fileNm);
	} catch (Exception e) {
	    throw new Exception("jcov file not found");
	}

	// canRead is false both for a missing file and for an unreadable one, so this message covers
	// both cases.
	if (!f.canRead())
	    throw new Exception("jcov file not readable");
	    
	System.out.println("Reading coverage information from `" + fileNm + "'");
	jcovReader = new FileReader(f);
    }

    /**
     * Returns one line without its '\n'; a trailing '\r' stays in the text but is a tokenizer
     * delimiter for callers. A blank line in mid-file yields "", and null comes only at end of
     * file with nothing buffered.
     */
    private String parseJcovLine() throws Exception {
	StringBuffer buf = new StringBuffer();

	try {
	    int aByte = jcovReader.read();
	    while(aByte != -1) {
		// end of line?
		if((char)aByte == '\n')
		    return buf.toString();
		else		    
		    buf.append((char)aByte);
		aByte = jcovReader.read();
	    }

	} catch (Exception e) {
	    // Any read failure is rethrown with a fixed message, so the caller sees only this text.
	    throw new Exception("error reading jcov file");
	}
	
	// non-empty last line without a newline at the end
	if(buf.length() == 0) {
	    return null;
	}
	return buf.toString();
    }

    /**
     * Lines before the first "CLASS:" are ignored. After that, each parseJcovProfile call consumes
     * one class section and returns the next class name, so sections chain until it returns null
     * at end of file.
     */
    private void parseJcovFile() throws Exception {
	String line;
	
	while((line = parseJcovLine()) != null) {
	    StringTokenizer strtok = new StringTokenizer(line, "\r\n\t ");

	    // get the next non-space sequence of characters
	    if(strtok.hasMoreTokens()) {
		String token = strtok.nextToken();
		// find out if the line is the CLASSNAME start
		if(token.equals("CLASS:"))
		    if(strtok.hasMoreTokens()) {
			token = strtok.nextToken();
			while(token != null) {
			    token = parseJcovProfile(token);
			}
		    }
	    }
	}
    }

    /**
     * Works in two phases. The header phase skips known header keys and '#' lines until "#flag",
     * and throws on anything else. The data phase reads rows starting with "1": the token after it
     * is the line number, the next token is discarded, and an optional further token is the count.
     * For example "1 42 x 7" stores 42→7 and "1 42 x" stores 42→"0".
     */
    private String parseJcovProfile(String className) throws Exception {
	String line;
	String nextClassName = "";
	Profile profile = null;
	boolean metLineCount = false;

	// skip the header lines
	while((line = parseJcovLine()) != null) {
	    StringTokenizer strtok = new StringTokenizer(line, "\r\n\t ");
	    
	    // get the next non-space sequence of characters
	    if(!strtok.hasMoreTokens())
		continue;

	    String tok = strtok.nextToken();
	    if(tok.equals("SRCFILE:"))
		continue;
	    if(tok.equals("JCOV-DATA-FILE-VERSION:"))
		continue;
	    if(tok.equals("TIMESTAMP:"))
		continue;
	    if(tok.equals("#flag"))
		break;
	    // "#flag" is tested first, so it ends the header even though it also starts with '#'.
	    if(tok.equals("#") || line.charAt(0) == '#')
		continue;
	    // otherwise something wrong
	    throw new Exception("error parsing jcov file: bad line: " +
				line);
	}

	// parse the method info itself
	while((line = parseJcovLine()) != null) {
	    StringTokenizer strtok = new StringTokenizer(line, "\r\n\t ");
	    
	    // get the next non-space sequence of characters
	    if(!strtok.hasMoreTokens())
		continue;

	    String tok = strtok.nextToken();
	    if(tok.equals("1")) {
		// this is the line/count info

		String lineNum;
		String lineCount;

		if(strtok.hasMoreTokens()) {
		    lineNum = strtok.nextToken();
		    if(lineNum == null)
			continue;
		} else {
		    continue;
		}

		if(strtok.hasMoreTokens()) {
		    lineCount = strtok.nextToken();
		    if(lineCount == null)
			continue;
		} else {
		    continue;
		}

		if(strtok.hasMoreTokens()) {
		    lineCount = strtok.nextToken();
		} else {
		    lineCount = null;
		}

		if(!metLineCount) {
		    metLineCount = true;
		    // The Profile is created lazily on the first count row, so a section with no such rows
		    // leaves no map entry.
		    profile = new Profile(className);
		    jcovProfiles.put(new String(className), profile);
		}
		if(lineCount == null)
		    profile.put(lineNum, "0");
		else
		    profile.put(lineNum, lineCount);
	    } else if(tok.equals("CLASS:")) {
		// return the name of the class
		nextClassName = strtok.nextToken();
		// Returning here hands the following section's name back to parseJcovFile's loop.
		return nextClassName;
	    }
	}
	// end of file reached
	return null;
    }

    /**
     * Pads a name to 32 columns for the report; "run" (length 3) gets 29 spaces, and names of 32
     * or more characters get none.
     */
    private String tabString(String name) {
	StringBuffer ts = new StringBuffer("");
	for(int i=name.length(); i<32; i++) {
	    ts.append(" ");
	}
	return ts.toString();
    }

    private void applicationSemantics(String modelFileName) {
	LiveSysModel lsm;

	try {
	    // load the live system model
	    lsm = loadLiveSystemModel(modelFileName);
	            	    
	    // collect coverage info and print the report
	    processModel(lsm);
	    
	    // if changes were made, save the new model.
	    if(!modelChanged) return;
	    // Skipping the save when nothing changed leaves the model file and any existing backup
	    // untouched.
	    saveLiveSystemModel(modelFileName, lsm);
	}
	catch (Exception e) {
	    usage(e.toString());
	    // Ends the process, so a failure here never returns to main.
	    System.exit(1);
	}
    }

    private static void usage(String message) {
        System.out.println("ERROR: " + message + "!");
	System.out.println("USAGE: java prirerel jcov_file model_file");
    }

    LiveSysModel loadLiveSystemModel(String fname)
	throws IOException, ClassNotFoundException {

	System.out.print("Reading program model from `" + fname + "'...");
	
	FileInputStream fis = new FileInputStream(fname);
	LiveSysModel lsm;
	try {
	    ObjectInputStream ois = new ObjectInputStream(fis);
	
	    // A file holding some other type fails the cast at run time, and that exception reaches
	    // applicationSemantics' handler.
	    lsm = (LiveSysModel) ois.readObject();
	} finally {
	    // Closing in finally releases the file even when deserialization throws.
	    fis.close();
	}

	System.out.println("done");
	return lsm;
    }

    void saveLiveSystemModel(String fname, LiveSysModel lsm)
	throws IOException, ClassNotFoundException {

	// create a backup filename
	String fbakname = fname + ".bak";

	System.err.println("Moving old program model from `" + fname +
			   "' to `" + fbakname + "'");
	File oldFile = new File(fname);
	// If the rename to the backup name fails, nothing is written, so the original model file stays
	// as it was.
	if (!
	    oldFile.renameTo(
			     new File(fbakname)
			     )
	    ) {
	    System.err.println("Can't rename file to back up.  Model not saved.");
	    return;
	}

	System.err.print("Saving program model to `" + fname + "'...");

	lsm.save(fname);
	
	System.err.println("done");
    }
    
    /**
     * Collects only names whose kind is CLASS, skipping elements that are not NameInfo, and
     * returns them in ascending order so the report runs in name order.
     */
    private String[] findClassNames(LiveSysModel lsm) {
	// run through the names and get the top-level class names
	Vector cnames_list = new Vector();
	Enumeration elems = lsm.names();
	
	while(elems.hasMoreElements()) {
	    Object elem = elems.nextElement();
	    if(!(elem instanceof NameInfo))
		continue;
	    NameInfo ni = (NameInfo) elem;

	    switch(ni.kind()) {
		case NameInfo.CLASS:
		cnames_list.addElement(ni.name());
		break;
		
		default:
		break;
	    }
	}
	// make the array big enough
	String[] cnames = new String[cnames_list.size()];
	
	// copy the elements in
	cnames_list.copyInto(cnames);
		
	// sort it
	return StringAscending.sort(cnames);
    } 

    void processModel (LiveSysModel lsm) {
	// get all names
	String[] cnames = findClassNames(lsm);

	for(int i=0; i<cnames.length; i++) {
	    String cname = cnames[i];
	    jcovProfile = (Profile) jcovProfiles.get(cname);
	    // A class with no profile is still reported, and the report shows the missing coverage;
	    // only a profile stored under a different class name is rejected.
	    if(jcovProfile == null || jcovProfile.className.equals(cname)) {
		generateClassReport(cname, lsm);
	    } else {
		System.err.println("profile doesn't match class: " + cname);
	    }
	}

	// Stays 0 when no methods were seen; otherwise 3 executed of 4 prints 75.0.
	float grandTotalMethodsFloat = 0;
	
	if(grandTotalMethods != 0)
	    grandTotalMethodsFloat =
		(float) totalExecutedMethods / (float) grandTotalMethods;

	System.out.println("\n\tTotal Percentage of Methods executed: " +
			   grandTotalMethodsFloat*100);
    }
    
    /**
     * Returns null for a method with no code attribute or no coverage table; otherwise it asks the
     * table for its attribute 1.
     */
    private CoverageAttribute getCoverageAttribute(MethodInfo mni) {
	CoverageAttribute ca = null;
	CodeAttribute ci = mni.getCodeAttribute();
	if(ci != null) {
	    CoverageTableAttribute cta = ci.getCoverageTableAttribute();
	    if(cta != null)
		ca = cta.getCoverageAttribute(1);
	}
	return ca;
    }

    private boolean coverageChanged(CoverageAttribute one,CoverageAttribute two) {
	// A missing old attribute counts as a change, so the first attribute found is always stored;
	// the caller guarantees the second one is non-null.
	if(one == null)
	    return true;
	if (one.pc != two.pc)
	    return true;
	if (one.type != two.type)
	    return true;
	if (one.where != two.where)
	    return true;
	if (one.count != two.count)
	    return true;
	return false;
    }

    private void findCoverageInfo(String className, ClassNames classInfo) {
	ClassReader class_reader = last_instrumented_class;
	if (!className.equals(last_instrumented_class_name)) {
	    /* Read in the class, if we haven't read it in yet */
	    try {
		// The cache name is updated only after a successful read, so a failed class is read again
		// on the next call.
		last_instrumented_class = Resource.readClass(className);
		class_reader = last_instrumented_class;
		last_instrumented_class_name = className;
	    } catch (IOException e) {
		System.err.println("Can't read instrumented class "
				   + className);
		System.err.println(e.getMessage());
		return;
	    }
	}
	MethodInfo[] mis = class_reader.getMethods();
	if(mis != null) {
	    for(int l = 0; l < mis.length; l++) {
		MethodInfo mni = mis[l];
		// Model method keys take the form class.method|signature, for example Foo.bar|(I)V.
		NameInfo ni = classInfo.getNameInfo(className + "." + mni.getName() + "|" + mni.sig());
		if(ni != null){
		    CoverageAttribute newca = getCoverageAttribute(mni);
		    if(newca != null) {
			CoverageAttribute oldca = (CoverageAttribute) ni.getInfo();
			if(coverageChanged(oldca,newca)) {
			    ni.setInfo(newca);
			    modelChanged = true;
			}
		    }
		}
	    }
	}
    }
    
    /**
     * Every METHOD name counts toward the class total, but a method counts as executed only if the
     * profile has a nonzero count at its start line. A method with no count row prints nothing yet
     * still lowers the percentage: 2 executed of 4 gives 50.0. Totals are added even when the
     * class has no profile.
     */
    private void generateClassReport (String cname, LiveSysModel lsm) {
	int numMethods = 0;
	int numExecutedMethods = 0;

	System.out.println("\nCLASS:"+cname);
	if(jcovProfile == null) {
	    System.out.println("Error: no coverage information");
	} else {
	    System.out.println("\tMETHOD\t\t\t\tLINE\t\tCOUNT");
	}

	Vector methods = new Vector();

	// get all the methods for this class
	ClassNames classInfo =  lsm.classInfo(cname);
	Enumeration names = classInfo.elements();
	
	boolean noCoverage = false;
	while(names.hasMoreElements()) {
	    NameInfo ni = (NameInfo) names.nextElement();
	    if (ni.kind() == NameInfo.METHOD) {
		numMethods++;
		methods.addElement(ni);
		if (ni.getInfo() == null) noCoverage = true;
	    }
	}
	
	if(jcovProfile != null) {
	    // The sort is by line, so coverage missing from the model is looked up first.
	    if (noCoverage) findCoverageInfo(cname,classInfo);
	    NameInfo niArray[] = new NameInfo[methods.size()];
	    methods.copyInto(niArray);
	    NameInfo[] sortedNames = NameInfoCoverageLineNumber.sort(niArray);

	    for(int i=0; i<sortedNames.length; i++) {
		NameInfo ni = sortedNames[i];
		String methodName = ni.unmangledName().simpleName();

		// look up the coverage info in the instrumented class
		if(ni.getInfo() == null) {
		    // When the earlier read failed, this retries the read once for each method still
		    // lacking coverage.
		    findCoverageInfo(cname,classInfo);
		}
		CoverageAttribute ca = (CoverageAttribute)ni.getInfo();
		if(ca == null) {
		    System.out.println("\t" + methodName +
				       tabString(methodName) +
				       "not instrumented");
		} else {
		    int methodLine = ca.where;
		    // Profile keys are the line-number strings from the jcov file, so the method's start
		    // line is converted to the same form before lookup.
		    String count = jcovProfile.lineCount.getProperty(Integer.toString(methodLine));

		    if(count != null) {
			System.out.println("\t" + methodName +
					   tabString(methodName) +
					   methodLine + "\t\t"+count);  
			// "0" marks both an explicit zero count and a row that had no count token.
			if(!count.equals("0")) numExecutedMethods++;
		    }
		}
	    }
	}
	
	float numExecutedMethodsFloat = 0;
	
	if(numMethods!=0) 
	    numExecutedMethodsFloat = (float) numExecutedMethods / (float) numMethods;
	System.out.println("\n\tPercentage of Methods executed: " +
			   numExecutedMethodsFloat*100);
	
	totalExecutedMethods +=numExecutedMethods;
	grandTotalMethods +=numMethods;
    }

    private void run(String jcovFileName, String modelFileName) throws Exception {
	// try to open jcov file
	jcovFileManager(jcovFileName);
	
	// parse jcov file
	try {
	    parseJcovFile();
	} finally {
	    // The reader is closed even when parsing throws, and the model is processed only after a
	    // full, successful parse.
	    jcovReader.close();
	}

	// process
	applicationSemantics(modelFileName);
    }

    /**
     * Exits with status 1 on too few arguments or on any exception from run, and with 0 otherwise.
     */
    public static void main(String[] args){
	System.out.println("Java Pure Check Coverage Report, Version " + version);
	System.out.println("Copyright 1996-97 Example Software Corp., 100 Example Road" +
			   ", Sampletown, XX");
	System.out.println("00000-0000 USA. All Rights Reserved.");

        // 1. Processing the arguments
	prirerel_2.args = args;
	if (prirerel_2.args.length < 2) {
            usage("not enough command arguments");
	    System.exit(1);
        }
	
	try {
	    new prirerel_2().run(prirerel_2.args[0], prirerel_2.args[1]);
	} catch (Exception e) {
	    usage(e.toString());
	    System.exit(1);
	}

	// exit here
	System.exit(0);
    }
}
