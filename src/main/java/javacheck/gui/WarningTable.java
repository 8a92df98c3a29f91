package javacheck.gui;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javacheck.model.Predicate;
import javacheck.model.Severity;
import javacheck.report.ExplanationKey;
import javacheck.report.Notes;

/**
  * The WarningTable describes a table of warnings, together with
  * explanations. There is an explanations field for each warning.
  * Explanations are stored using the notes class, which in turn can
  * store explanations for later reuse.
  *
  * @see Notes
  */
public class WarningTable {

    /** Name of the class which warnings we manage. */
    private String className;

    /** Warnings and suggestions. */
    private Hashtable table;

    /** We need to store explanations. */
    private Notes explanations;

    private ClassInfo cinfo = null;

    /**
     * Loads only the stored explanations whose class name matches this class, keyed by predicate
     * and culprit.
     */
    public WarningTable(ClassInfo ci, Notes f) {
	// The class counts as explained when every stored warning of it has an explanation.
	boolean explained=true;
	cinfo = ci;
	table = new Hashtable();

	/* Store the name of the class whose warnings we manage */
	className = cinfo.getName();
	explanations = f;
	Enumeration keys = f.getKeys();
	while (keys.hasMoreElements()) {
	    ExplanationKey exk = (ExplanationKey) keys.nextElement();
	    if (exk.getClassName().equals(className)) {
		WarningKey k = new WarningKey(exk.getPredicate(), 
					      exk.getCulprit());
		table.put(k, f.getAnnotation(exk));
		explained &= !f.getAnnotation(exk).equals("");
	    }
        }
	cinfo.setExplained(explained && !table.isEmpty());
    }
    
    /**
     * Returns null for a key that was never added or updated.
     */
    public String getExplanation(WarningKey w) {
	return (String) table.get(w);
    }

    public Enumeration getKeys() {
	return table.keys();
    }

    /**
     * A new warning starts with an empty explanation and marks the class as not explained. A
     * duplicate leaves the stored explanation unchanged.
     */
    public void add(Predicate p, String w) {
	WarningKey k = new WarningKey(p,w);
	if (table.get(k) == null)
	    {
		table.put(k,"");
		cinfo.setExplained(false);
	    }
    }

    /** Store explanation s for culprit w of predicate p */
    public void update(Predicate p, String w, String s) {
	WarningKey k = new WarningKey(p, w);
	table.put(k, s);
    }

    public void update(WarningKey w, String anno) {
	table.put(w, anno);
    }

    /**
     * Yields only keys whose predicate severity equals sever.
     */
    public Enumeration severityFilter(int sever) {
	return new WarningTableEnumeration(table, sever);
    }

    public Enumeration getErrors() {
	return severityFilter(Severity.ERROR);
    }

    public Enumeration getWarnings() {
	return severityFilter(Severity.WARNING);
    }

    public Enumeration getAdvice() {
 	return severityFilter(Severity.ADVICE);
    }

    public Enumeration getSeverity(int severity) {
 	return severityFilter(severity);
    }

    /* Save explanations */
    public void saveExplanations() {
	Enumeration e = table.keys();
	boolean explained=true;
	while (e.hasMoreElements()) {
	    WarningKey key = (WarningKey) e.nextElement();
	    ExplanationKey k = new ExplanationKey(className, 
						  key.getPredicate(),
						  key.getCulprit());
	    explanations.warn(k, getExplanation(key));
	    explained &= !getExplanation(key).equals("");
	}
	cinfo.setExplained(explained && !table.isEmpty());
	try {
	    Notes.saveExplanations(explanations);
	} catch (IOException ioe) {
	    ioe.printStackTrace();
	}	
    }
}
