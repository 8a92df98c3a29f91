package javacheck.model;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import javacheck.utils.UnmangledName;

/**
 * Entry in the system model database (class symbol table). This
 * provides attributes for a field or method name, such as the
 * side-effect flag.
 *
 */
public class NameInfo implements Serializable {
  /**
   * Full dotted name; SysModel takes the package and class prefixes from it, e.g.
   * "java.lang.String.length".
   */
  private String _nm;
  private int _kind;
  private String _sig;
  private long _flags;
  private Object _info; // user info
  
  // Information in this class refers to defined names.
  // Undefined entries will have NameInfo or ClassNames instances
  // but intermediate classes will be just strings.
  public static final int CLASS     = 1;
  public static final int FIELD     = 2;
  public static final int METHOD    = 3; 
  public static final int PACKAGE   = 4;
  public static final int INTERFACE = 5; // interfaces are classes

  private Vector _predicates;

  /**
   * Bit 16, above the 16 access-flag bits, so accessFlags() never includes it. Flags 0x10001 give
   * accessFlags 0x0001 and secured() true.
   */
  public static final int SECURED = 0x10000;

  public NameInfo(String n, int kind, String sig, long flags) {
    _nm = n;
    _kind = kind;
    _sig = sig;
    _flags = flags;
    _predicates = new Vector();
  }

  public String name() {return _nm;}
  public int kind() {return _kind;}
  public String signature() {return _sig;}
  /**
   * Only the low 16 bits are kept, so marker bits such as SECURED are dropped.
   */
  public short accessFlags() {return (short)(_flags & 0xFFFF);}
  public long allFlags() {return _flags;}

  // pure when no predicates are attached
  public boolean pure() {return _predicates.isEmpty();} 
  public boolean impure() {return !pure();}

  public boolean secured() {return ((_flags & SECURED) != 0);}

  /**
   * Name and signature joined by '|'.
   */
  public String sig() {return name() + "|" + _sig;}
  public String toString() {return name() + "\t" + _sig;}

  // useful hook for attaching other stuff
  public void setInfo(Object info) {_info = info;}
  public Object getInfo() {return _info;}

  public Enumeration getPredicates() {return _predicates.elements();}
  public void addPredicate(Predicate pred) {_predicates.addElement(pred);}

  /**
   * Returns the first predicate whose label matches, or null if none does.
   */
  public Predicate getPredicate(String label) {
    for (Enumeration en = getPredicates(); en.hasMoreElements();) {
      Predicate p = (Predicate)en.nextElement();
      if (p.getLabel().equals(label)) return p;
    }
    return null;
  }

  /**
   * Trims spare Vector capacity before the entry is written out.
   */
  public void preSerialize() {
    _predicates.trimToSize();
  }

  public UnmangledName unmangledName() {
    return new UnmangledName(name(),signature());
  }
}
