package javacheck.model;

import java.util.Enumeration;

/**
 * Utility for iterating through NameInfo entries
 * for the whole system model structure.
 *
 */
class SysModelEnumeration implements Enumeration {

  private Enumeration cne;
  private Enumeration stash;
  private NameInfo next;
    
  /**
   * Walks top-level stash values and, within each ClassNames, its member entries.
   */
  SysModelEnumeration(Enumeration e) {stash = e;}

  public boolean hasMoreElements() {
    // The look-ahead entry is kept until nextElement takes it.
    if (next != null) return true;
    if (cne != null && cne.hasMoreElements()) {
      next = (NameInfo)cne.nextElement();
      return true;
    } else {
      cne = null;   // no longer valid
    }
    while (stash.hasMoreElements()) {
      Object c = stash.nextElement();
      if (c instanceof NameInfo) {
        // entry stored directly, not under a class
        next = (NameInfo)c;
        return true;
      }
      // A ClassNames with no members is skipped and the loop moves on.
      cne = ((ClassNames)c).elements();
      if (cne.hasMoreElements()) {
        next = (NameInfo)cne.nextElement();
        return true;
      }
    }
    return false;
  }

  /**
   * Returns null unless hasMoreElements() was called first and returned true.
   */
  public Object nextElement() {
    NameInfo ni = next;
    next = null;
    return ni;
  }
}
