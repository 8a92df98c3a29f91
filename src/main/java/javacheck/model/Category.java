package javacheck.model;

/**
   Categories of ordinary (non-pure) problems.
*/
public interface Category
{
  /**
     Predicate is purely informative; no warning.
  */
  String INFO = "advice";

  /**
     Method reference.
  */
  String METHODREF = "method reference";

  /**
     A hard-coded path was detected in the method's code.
  */
  String PATH = "possible hard-coded path";

  /**
     Class contains method to inject classes into system.
  */
  String SYSTEM   = "injects to system";

  /**
     Method is native.
  */
  String NATIVE = "native method";

  /**
     Class overrides `don't override' protected method.
  */
  String DONTOVERRIDE = "dubious override";

  /**
     Undefined reference.
  */
  String UNDEFINED = "undefined reference";

};
