package javacheck.report;

import java.io.Serializable;

import javacheck.model.Predicate;

/**
 * Key for identifying a problem and associated explanation. 
 * This key is made up from class, predicate and culprit.
 * Implemented as serializable immutable value class
 * (seems to be about the best you can do in Java in the way of ADT).
 *
 */
public class ExplanationKey implements Serializable {
  private String className;
  private Predicate pred;
  private String culprit;

  public ExplanationKey(String cn, Predicate p, String c) {
    className = cn;
    pred = p;
    culprit = c;

  }

  public String getClassName() {return className;}

  public Predicate getPredicate() {return pred;}

  public String getCulprit() {return culprit;}

  public String toString() {
    return className+"/"+pred+"/"+culprit;
  }

  /**
   * All three fields must match; predicates match on label alone.
   */
  public boolean equals(Object o) {
    if (!(o instanceof ExplanationKey)) return false;
    ExplanationKey key = (ExplanationKey)o;
    if (className.equals(key.className) &&
        pred.equals(key.pred) &&
        culprit.equals(key.culprit)) return true;
    else return false;
  }

  /**
   * A null field makes hashing and equality throw NullPointerException.
   */
  public int hashCode() {
    return className.hashCode() ^ pred.hashCode() ^ culprit.hashCode();
  }
}
