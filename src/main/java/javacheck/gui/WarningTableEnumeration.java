package javacheck.gui;

import java.util.Enumeration;
import java.util.Hashtable;

/**
  * This class is used to enumerate through warningtable and extract elements
  * depending on predicate severity.
  */
class WarningTableEnumeration implements Enumeration {

    private Enumeration e;
    private WarningKey next;
    private int severity;
    
    WarningTableEnumeration(Hashtable h, int sever) {
	e = h.keys();
	severity = sever;
    }

    /**
     * Moves to the next key of the wanted severity. nextElement returns the key found here, so
     * each nextElement must follow a hasMoreElements call.
     */
    public boolean hasMoreElements(){
	while (e.hasMoreElements()) {
	    WarningKey k = (WarningKey) e.nextElement();
	    int sever = k.getPredicate().getSeverity();
	    if (sever == severity) {
		next = k;
		return true;
	    }
	}
	return false;
    }

    public Object nextElement(){
	return next;
    }

}
