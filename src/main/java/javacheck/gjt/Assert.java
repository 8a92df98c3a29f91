/*
 * Argument checks that throw IllegalArgumentException when a condition is false or an object is
 * null, carrying either a fixed text or the caller's message.
 */
package javacheck.gjt;

/**
  * Utility class to provide a richer set of assertions than provided
  * by the language.
  */

class Assert {
  public static void notFalse(boolean b)
    throws IllegalArgumentException
  {
    if (!(b)) {
      throw new IllegalArgumentException("boolean expression false");
    }
  }

  public static void notNull(Object obj)
    throws IllegalArgumentException
  {
    if (obj == null) {
      throw new IllegalArgumentException("null argument");
    }
  }

  /**
   * Same as the one-argument form, but the exception carries the caller's message instead of the
   * fixed text.
   */
  public static void notFalse(boolean b, String message)
    throws IllegalArgumentException
  {
    if (!(b)) {
      throw new IllegalArgumentException(message);
    }
  }

  public static void notNull(Object obj, String message)
    throws IllegalArgumentException
  {
    if (obj == null) {
      throw new IllegalArgumentException(message);
    }
  }
}
