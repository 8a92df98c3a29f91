package javacheck.model;

/**
 * One token read by SysModelParserTokenManager. The parser links tokens read ahead through next.
 */
public class Token {

  /**
   * Kind as numbered in SysModelParserConstants.
   */
  public int kind;

  /**
   * Position of the first and last character in the input.
   */
  public int beginLine, beginColumn, endLine, endColumn;

  /**
   * The text of the token.
   */
  public String image;

  /**
   * The token after this one, or null when it has not been read yet.
   */
  public Token next;
}
