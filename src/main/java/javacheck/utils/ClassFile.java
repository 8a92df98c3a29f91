package javacheck.utils;

import java.util.Enumeration;

/**
 * A class file as the checker and the program model see it. ClassReader implements it.
 */
public interface ClassFile {

	/**
	 * Dotted class name, e.g. java.lang.String.
	 */
	public String getClassName();

	/**
	 * Descriptor form of the class, e.g. Ljava/lang/String;.
	 */
	public String sig();

	public int getAccFlags();

	public FieldInfo[] getFields();

	public MethodInfo[] getMethods();

	/**
	 * RefInfo for each field, method and interface method reference.
	 */
	public Enumeration getReferences();

	/**
	 * The String constants of the class.
	 */
	public Enumeration getStringConsts();
}
