package javacheck.model;

/**
 * Parsing error reported
 *
 */
public class ParseError extends Exception {
}
