package javacheck.model;

/**
 * Severity of predicate violation.
 * Defines the values for the severity field in a predicate.
 */
public final class Severity {

  public static final int PURE = 0;
  public static final int ADVICE = 1;
  public static final int WARNING = 2;
  public static final int ERROR = 3;

  private static final String[] strRep = {"PURE", "ADVICE", "WARNING", "ERROR"};

  private Severity() {} // dont instantiate

  /**
   * i must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
   */
  public static String getString(int i) {return strRep[i];}

  /**
   * The match is exact and case-sensitive, so "warning" maps to PURE.
   */
  public static int getValue(String s) {
    int i = 0;
    for (i = 0; i < strRep.length; i++) {
      if (strRep[i].equals(s)) return i;
    }
    return 0;// return PURE for anything unrecognised
  }
}
