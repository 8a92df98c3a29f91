/*
 * Declares the token kind numbers used by the system model parser, together with a printable image
 * for each kind.
 */
package javacheck.model;

public interface SysModelParserConstants {
  int EOF = 0;
  int SPACE = 3;
  int EOL = 4;
  int LETTER = 32;
  int DIGIT = 33;
  int STRING = 2;
  int PUNCT = 34;
  int ID = 31;
  int DEFAULT = 0;

  /**
   * Indexed by token kind, so each constant above picks its own entry: kind 2 gives "<STRING>" and
   * kind 31 gives "<ID>". Entry order must stay in step with those numbers.
   */
  String[] tokenImage = {
      "<EOF>",
      "<token of kind 1>",
      "<STRING>",
      "<SPACE>",
      "<EOL>",
      "\"system\"",
      "\"class\"",
      "\"method\"",
      "\"field\"",
      "\"package\"",
      "\"interface\"",
      "\"secured\"",
      "\"dontOverride\"",
      "\",\"",
      "\":\"",
      "\"impure\"",
      "\"error\"",
      "\"warning\"",
      "\"caveat\"",
      "\"advice\"",
      "\"public\"",
      "\"private\"",
      "\"protected\"",
      "\"static\"",
      "\"final\"",
      "\"synchronized\"",
      "\"super\"",
      "\"volatile\"",
      "\"transient\"",
      "\"native\"",
      "\"abstract\"",
      "<ID>",
      "<LETTER>",
      "<DIGIT>",
      "<PUNCT>",
  };

}
