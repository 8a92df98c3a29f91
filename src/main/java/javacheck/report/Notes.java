package javacheck.report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javacheck.model.Predicate;
import javacheck.utils.ClassFile;

/**
 * Annotation reporter. Writes out explanations for class
 * predicate pairs. Can be overwritten in progressive checks
 * (eg if .java file updated then may want to overwrite 
 * pre-existing explanation or not...
 * <p>
 * This is basically a typical Hashtable but the class has a
 * a few convenience bits, such as persistence, printing
 * and methods taking class file information.
 * Maybe should simply provide a 'get' or 'encache' method
 * and use the inherited HashTable implementation itself...
 *
 */
public class Notes implements Reporting, Annotations, Serializable 
{
  private Hashtable db = new Hashtable();

  private static final String defaultFileName = "results.expl";
  private String explanationsFileName = defaultFileName;

  public void warn(ExplanationKey key, String msg) {
    // A second warning for an equal key replaces the first message.
    db.put(key, msg);
  }

  public String getAnnotation(ExplanationKey key) {
    return (String)db.get(key);
  }

  /**
   * The array length matches the entry count, in Hashtable order.
   */
  public String[] getAllAnnotations() {
    String [] results = new String[db.size()];
    int i=0;
    Enumeration en = db.elements();
    while (en.hasMoreElements()) {
      results[i++] = (String)en.nextElement();
    }
    return results;
  }

  public Enumeration getKeys() {return db.keys();}

  public void warn(ClassFile clazz, Predicate pred, 
                   String culprit, String msg) {
    ExplanationKey key = new ExplanationKey(clazz.getClassName(),
                                            pred, culprit);
    warn(key, msg);
  }

  /**
   * Written as a properties list with keys from ExplanationKey.toString().
   */
  public void dump(OutputStream ostream) {
    // need to convert spaces in keys to underscores
    Properties props = new Properties();
    Enumeration keys = db.keys();
    while (keys.hasMoreElements()) {
      ExplanationKey key = (ExplanationKey)keys.nextElement();
      String e = getAnnotation(key);
      //kludgy method of converting spaces to underscores
      StringBuffer kkey = new StringBuffer(key.toString());
      // "Foo/native method/bar" becomes "Foo/native_method/bar", so the key text has no spaces.
      for (int i=0; i<kkey.length(); i++) 
        if (kkey.charAt(i) == ' ') kkey.setCharAt(i,'_');
      props.put(kkey.toString(), e);
    }
    props.save(ostream, "Java Pure Check Problem Explanations");
  }

  //*************** Persistence ****************

  /**
   * Loads annotations
   */
  public static Notes loadExplanations() 
    throws IOException, ClassNotFoundException
  {
    return loadExplanations(defaultFileName);
  }

  /**
   * Loads annotations
   */
  public static Notes loadExplanations(String explFileName) 
    throws IOException, ClassNotFoundException
  {
    Notes expl;
    File f = new File(explFileName);
    // A missing or unreadable file gives an empty Notes rather than an error.
    if (f.canRead()) {
		FileInputStream fis = new FileInputStream(f);
		try {
			ObjectInputStream ist = 
				new ObjectInputStream(fis);
			expl = (Notes)ist.readObject();
		} finally {
			fis.close();
		}
	} else {
		expl = new Notes();
	} 
    // The name is recorded so that saveExplanations(expl) writes back to the same file it was
    // loaded from.
    expl.explanationsFileName = explFileName;
    return expl;
  }

  /**
   * Save explanation database for next session
   */
  public static void saveExplanations(Notes expl) 
    throws IOException
  {
    saveExplanations(expl.explanationsFileName, expl);
  }

  /**
   * Save explanation database for next session
   */
  public static void saveExplanations(String explanationsFileName, Notes expl) 
    throws IOException
  {
    // Replaces any existing file, storing the whole Notes, including its file name.
    FileOutputStream fos = new FileOutputStream(explanationsFileName);
    try {
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      oos.writeObject(expl);
      oos.close();
    } finally {
      fos.close();
    }
  }
}
