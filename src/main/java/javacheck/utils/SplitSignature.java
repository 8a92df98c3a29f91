/*
 * Splits strings of the form name|descriptor, as produced by RefInfo.sig, at the first bar.
 */
package javacheck.utils;

public class SplitSignature {
	public static String qualifiedName(String sig) {
		int offset = sig.indexOf('|');
		if (offset<0)
			return sig;
		else 
			return sig.substring(0,offset);
	}
	public static String mangledSignature(String sig) {
		int offset  =  sig.indexOf('|');
		// Returns an empty string when there is no bar or nothing after it, e.g. for a.B.m|.
		if ( (offset<0) || (offset == sig.length() -1))
			return "";
		else
			return sig.substring(offset+1);
	}
}
