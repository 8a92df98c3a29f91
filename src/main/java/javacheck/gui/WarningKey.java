/*
 * Pairs a predicate with a culprit string so that warnings can be looked up in hash tables.
 */
package javacheck.gui;

import javacheck.model.Predicate;

/**
  * This class represents keys used to lookup warnings
  */
public class WarningKey {

    private Predicate predicate;
    private String culprit;

    WarningKey(Predicate pred, String w) {
	predicate = pred;
	culprit = w;
    }

    public Predicate getPredicate(){
	return predicate;
    }

    public String getCulprit(){
	return culprit;
    }

    public boolean equals(Object o) {
	if (! (o instanceof WarningKey)) {
	    return false;
	}

	WarningKey w = (WarningKey) o;
	if (predicate.equals(w.predicate) &&
	    culprit.equals(w.culprit))
	    return true;
        else
            return false;
    }

    /**
     * The XOR of both hashes, consistent with equals comparing both fields.
     */
    public int hashCode() {
	return predicate.hashCode() ^ culprit.hashCode();
    }

}
