package javacheck.gjt;

/**
 * Etching is a type safe and self-descriptive way of passing internal/
 * external state, as an alternative to constructors with a boolean
 * parameter, which can be both confusing and not type safe.
 */

public class Etching {
 public String toString() {
  // Anything other than OUT prints as IN.
  if (this == OUT) {
    return getClass().getName() + "=OUT";
  } else {
    return getClass().getName() + "=IN";
  }
 }

 public static final Etching OUT = new Etching();
 public static final Etching IN = new Etching();

 /**
  * Private, so OUT and IN are the only instances and comparing with == suffices.
  */
 private Etching() {
 }
}
