package javacheck.model;

import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import javacheck.utils.RefInfo;

/**
 * System model for checking the pureness of the 
 * current system classes we are checking.
 * (This registry of classes to be checked is unlike the PURE contract
 * predicates to which this should be compared.)
 *
 */
public class SysModel implements Serializable {
  private static final boolean DEBUG = false;
  public static final boolean REGISTER_PACKAGE = true;
  private String myName;
  protected SysModel(String s) {myName = s;}

  /**
   * Dictionary mapping full name of names (fields and methods)
   * to descriptions of SysModel members.
   * Also included are package entries whose name and sig are the package name.
   * Keys are "pkg", "pkg.class" or "pkg.class.member".
   * Mapped to either NameInfo or ClassNames instances.
   * package -> class or method
   */
  protected Hashtable stash = new Hashtable();

  public SysModel(InputStream istream) throws ParseError {
    read(istream);
  }

  // reset for checking multiple successive packages/contracts
  // should check definedness of SysModel ( currentSys) before
  // calling, ie if not defined then we must be determining
  // model so don't reset.
  void reset() {
    stash.clear();
  }
  
  private void read(InputStream istream) throws ParseError {
    SysModelParser parser = new SysModelParser(istream);
    myName = parser.model(this);
  }

  /**
   * Get the contract's system name
   */
  public String systemName() {return myName;}

  public boolean packageKnown(String p) {
    return packageInfo(p) == null? false : true;
  }

  public boolean classKnown(String c) {
    return classInfo(c) == null? false : true;
  }

  /**
   * False when the model holds nothing for the member's class.
   */
  public boolean known(RefInfo name) {
    return info(name) == null? false : true;
  }

  public NameInfo packageInfo(String p) {
    Object o = stash.get(p);
    // A class name stored as ClassNames gives null here.
    if (o != null && o instanceof NameInfo) return (NameInfo)o;
    else return null;
  }

  public ClassNames classInfo(String c) {
    Object o = stash.get(c);
    if (o != null && o instanceof ClassNames) return (ClassNames)o;
    else return null;
  }

  // cannot determine pureness of non-model classes                
  // watch for null return: model knows nothing
  public NameInfo info(RefInfo n) {
    // extract class name from member name
    String clName = n.className(); 

    // check to see if name stored at
    // next level of path to see if it refers to a member
    // or class
    Object o = stash.get(clName);
    // A NameInfo stored under the class key (a package entry) is returned as it is, with no member
    // lookup.
    if (o == null) return null; // no info
    if (o instanceof NameInfo) return (NameInfo)o;
    else return ((ClassNames)o).getNameInfo(n.sig());
  }

  // ensure we have package info registered
  // Behavior dependent on kind
  // added to stash table.
  // check not already present
  // package entries have name = package and sig = package.
  private void registerPackage(NameInfo ni) {
    String pkg;
    switch (ni.kind()) {
    case NameInfo.CLASS:
    case NameInfo.INTERFACE:
      pkg = packageOf(ni.name()); break;
    case NameInfo.FIELD:
    case NameInfo.METHOD: 
      pkg = packageOf(classOf(ni.name())); break;
    default: return; // shouldnt happen
    }
    // no package - shouldnt happen
    if (pkg == null) return;
    // An existing package entry is kept as it is, not replaced.
    if (stash.containsKey(pkg)) return;
    NameInfo pni = new NameInfo(pkg, NameInfo.PACKAGE, pkg, 0);
    stash.put(pkg, pni);
  }

  private ClassNames registerClass(NameInfo ni) {
    String cls = null;
    switch (ni.kind()) {
    case NameInfo.CLASS:
    case NameInfo.INTERFACE:
      cls = ni.name(); break;
    case NameInfo.FIELD:
    case NameInfo.METHOD:
      cls = classOf(ni.name()); break;
    default:
      return null; // shouldnt happen
    }
    // no class for that member
    if (cls == null) return null;
    //ensure class entry present
    ClassNames cl = (ClassNames)stash.get(cls);
    // A member can create its class entry before the class itself is added.
    if (cl == null) {
      cl = new ClassNames();
      stash.put(cls, cl);
    } 
    return cl;
  }

  // derive package or class name of name string
  public static String packageOf(String s) {
    // no package
    if (s == null) return null;
	int i = s.lastIndexOf('.');
    // no package - shouldnt happen
    if (i < 1) return null;
	return s.substring(0,i);
  }

  /**
   * A member's class is its name's prefix: "java.lang.String.length" gives "java.lang.String".
   */
  public static String classOf(String s) {return packageOf(s);}

  public static String memberOf(String s) {
    int i = s.lastIndexOf('.');
    // With no dot, the whole string is returned.
    if (i < 0) return s; // whole string is member
    return s.substring(i+1);
  }

  /**
   * Flattens the table: package entries are returned directly, and class entries are expanded into
   * their members.
   */
  public Enumeration names() {
    return new SysModelEnumeration(stash.elements());
  }

  // bit tricky - register class names
  void addName(NameInfo n, boolean doPkg) {
    switch(n.kind()) {
    case NameInfo.CLASS:
    case NameInfo.INTERFACE: {
      if (doPkg) registerPackage(n);
      ClassNames cls = (ClassNames)stash.get(n.name());
      if (cls == null) cls = registerClass(n);
      cls.addNameInfo(n);
	  break;
    }
    case NameInfo.METHOD:
    case NameInfo.FIELD: {
      if (doPkg) registerPackage(n);
      ClassNames cls = (ClassNames)stash.get(classOf(n.name()));
      if (cls == null) cls = registerClass(n);
      cls.addNameInfo(n);
	  break;
    }
    // A package entry overwrites any earlier value stored under the same key.
    case NameInfo.PACKAGE:
      stash.put(n.name(), n);
      break;
    default:
      break;                  // ignore others
    }
  }

  /**
   * Package entries are not created by this form.
   */
  void addName(NameInfo n) {
    addName(n, false);
  }

  // eliminate objects we havent used
  public void preSerialize() {
    // clean up arrays of predicate objects in stash names
    for (Enumeration en = stash.keys(); en.hasMoreElements();) {
      Object key = en.nextElement();
      Object obj = stash.get(key);
      // Package entries are NameInfo; class entries are ClassNames holding their own names.
      if (obj instanceof NameInfo) ((NameInfo)obj).preSerialize();
      else for (Enumeration ne = ((ClassNames)obj).elements(); ne.hasMoreElements();)
        ((NameInfo)ne.nextElement()).preSerialize();
    }
  }  
}
