package javacheck.model;

/**
 * Directives about what can be done about a particular violated predicate
 * Defines the values for the remedy field in a predicate.
 *
 */
public interface Remedy {
  public static final int NOTHING      = 0;
  public static final int DYNAMIC      = 1;
  public static final int PROMISE      = 2;
  public static final int VARIANCE     = 3;
}
