package javacheck.model;

import java.io.Serializable;

/**
 * A predicate is something we can check for.
 *
 */
public class Predicate implements Serializable {
  private String label;
  private int severity;
  private int remedy;
  private String caveat;

  public Predicate(String l, int sev, int rem, String cav) {
    label = l;
    severity = sev;
    remedy = rem;
    caveat = cav;
  }

  // using bits of severity to encode 'level' value.
  public Predicate(String l, int sev, int rem, String cav, int lev) {
    label = l;
    // sev must stay within 0 to 255, or it spills into the level bits.
    severity = sev | (lev << 8); // not pretty!
    remedy = rem;
    caveat = cav;
  }

  public String getLabel() {return label;}
  public int getSeverity() {return severity & 0xFF;}

  // using bits of severity to encode 'level' value.
  public int getLevel() {return severity >> 8;}

  public int getRemedy() {return remedy;}
  public String getCaveat() {return caveat;}

  /**
   * For use in label, tooltips, etc
   */
  public String toString() {return label;} // just label

  /**
   * Equality and hash use the label only.
   */
  public boolean equals(Object obj) {
    if (!(obj instanceof Predicate)) return false;
    Predicate p = (Predicate)obj;
    return label.equals(p.label);
  }

  public int hashCode() {return label.hashCode();}
}
