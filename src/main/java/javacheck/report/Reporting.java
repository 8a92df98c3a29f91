package javacheck.report;

import javacheck.model.Predicate;
import javacheck.utils.ClassFile;

/**
 * Two forms record the same problem; the second builds its key from the class name.
 */
public interface Reporting {

  /**
   * Note a problem and some of its associated data.
   */
  public void warn(ExplanationKey key, String msg);

  public void warn(ClassFile clazz, Predicate pred, 
                   String culprit, String msg);
}
