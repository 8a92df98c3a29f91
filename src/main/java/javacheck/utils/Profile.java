/*
 * Holds a class name and a Properties map from method strings to count strings; put stores new
 * String copies of both arguments.
 */
package javacheck.utils;

import java.util.Properties;

public class Profile {

	public Properties lineCount;
	public String className;

	public Profile (String s) {
		lineCount = new Properties();
		className = new String(s);	
	}

	public void put (String method, String count) {
		lineCount.put(new String(method), new String(count));
	}
	
}
