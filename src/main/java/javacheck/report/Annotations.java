package javacheck.report;

/**
 * Annotations provide a hook for extracting additional data 
 * associated with a warning report, such as an explanation.
 */
public interface Annotations {

  /**
   * Gives the text stored for key, or null when none exists.
   */
  public String getAnnotation(ExplanationKey key);

  /**
   * Returns the texts only, without their keys.
   */
  public String[] getAllAnnotations();

}
