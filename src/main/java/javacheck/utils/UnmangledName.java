/*
 * Splits a dotted member name into package, class and simple name, and decodes a JVM descriptor
 * into readable type names. Both constructors end in buildUnmangledName, which fills the name
 * fields and then passes any descriptor to decodeSig. decodeSig walks the descriptor with the
 * shared cursor sigi, collecting parameter types in sigv through decodeType and decodeBasicType.
 * toString then reassembles the parts, for example "void a.b.C.m(int, java.lang.String)".
 */
package javacheck.utils;

import java.util.Vector;

public
class UnmangledName 
{
    private String _simple = "";
    private String _class = "";
    private String _package = "";
    private String _type = "";
    /**
     * Stays null when no descriptor is given; buildArgs then prints no parentheses, and toString,
     * seeing an empty type, prints "<unknown type>".
     */
    private String _formals[];
    private String _sig;
    private int sigi;

    public
    UnmangledName(String qualifiedName, String mangledSignature) 
    {
	buildUnmangledName(qualifiedName, mangledSignature);
    }

    public
    UnmangledName(String name)
    {
	buildUnmangledName(
	    SplitSignature.qualifiedName(name), 
	    SplitSignature.mangledSignature(name));
    }

    private void
    buildUnmangledName(String qualifiedName, String mangledSignature) 
    {
	int end = qualifiedName.length();

	// Works from the right: "a.b.C.m" yields simple "m", class "C" and package "a.b"; "C.m" leaves
	// the package empty; "m" sets only the simple name.
	int i = qualifiedName.lastIndexOf('.', end - 1);
	if (i == -1) {
	    _simple = qualifiedName.substring(0, end);
	} else {
	    _simple = qualifiedName.substring(i + 1, end);
	    end = i;
	    if (end > 0) {
		i = qualifiedName.lastIndexOf('.', end - 1);
		if (i == -1) {
		    _class = qualifiedName.substring(0, end);
		} else {
		    _class = qualifiedName.substring(i + 1, end);
		    _package = qualifiedName.substring(0, i);
		}
	    }
	}
	if (mangledSignature != null) {
	    decodeSig(mangledSignature);
	}
    }
    
    public String
    type()
    {
	return _type;
    }
    
    public String
    packageName()
    {
	return _package;
    }

    public String
    className()
    {
	return _class;
    }

    public String
    simpleName()
    {
	return _simple;
    }

    public String[]
    formals()
    {
	return _formals;
    }

    public String
    fullyQualifiedName() 
    {
	String answer = simpleName();
	if (!className().equals("")) {
	    answer = className() + "." + answer;
	    if (!packageName().equals("")) {
		answer = packageName() + "." + answer;
	    }
	}
	return answer;
    }

    private String
    buildArgs() 
    {
	String answer = "";
	// A descriptor without '(' leaves formals as an empty array, which still prints "()".
	if (formals() != null) {
	    answer += "(";
	    String f[] = formals();
	    boolean needsComma = false;
	    for (int i = 0; i < f.length; i++) {
		if (needsComma) {
		    answer += ", ";
		}
		answer += f[i];
		needsComma = true;
	    }
	    answer += ")";
	}
	return answer;
    }

    
    public String
    toString() 
    {
	String result = fullyQualifiedName();
	if (type().equals("")) {
	    result = "<unknown type> " + result;
	} else {
	    result = type() + " " + result;
	}
	result = result + buildArgs();	
	return result;
    }
    
    public String
    simpleSignature() 
    {
	String result = simpleName();
	result = result + buildArgs();
	return result;
    }
    

    private String
    decodeBasicType(char c) 
    {
	switch (c) {
	case 'B':
	    return "byte";

	case 'Z':
	    return "boolean";

	case 'C':
	    return "char";

	case 'S':
	    return "short";

	case 'I':
	    return "int";

	case 'F':
	    return "float";

	case 'J':
	    return "long";

	case 'D':
	    return "double";

	case 'V':
	    return "void";
	}
	return null;
    }

    private Vector sigv = new Vector();

    // Decodes one JVM type descriptor starting at sigi, advancing sigi past it.
    private String
    decodeType()
    {
	String answer;
	// 'L' reads a class name up to ';', turning '/' into '.'; '[' recurses and appends "[]", so
	// "[[I" gives "int[][]"; any other character is a primitive code.
	char c = _sig.charAt(sigi++);
	
	if (c == 'L') {
	    answer = "";
	    while (true) {
		c = _sig.charAt(sigi++);
		if (c == ';') {
		    break;
		}
		if (c == '/') {
		    answer += '.';
		} else {
		    answer += c;
		}
	    }
	} else if (c == '[') {
	    answer = decodeType();
	    answer += "[]";
	} else {
	    answer = decodeBasicType(c);
	}
	return answer;
    }
    
    private void
    decodeSig(String mangledSignature)
    {
	sigi = 0;
	_sig = mangledSignature;
	// "(ILjava/lang/String;)V" gives formals int and java.lang.String and type void; without a
	// leading '(' the whole string is decoded as one type.
	if (_sig.charAt(sigi) == '(') {
	    sigi++;
	    while (_sig.charAt(sigi) != ')') {
		sigv.addElement(decodeType());
	    }
	    sigi++;
	}
	_type = decodeType();

	_formals = new String[sigv.size()];
	sigv.copyInto(_formals);
	// sigv is not recreated, so decoding happens once per object, from the constructor.
	sigv = null;
	_sig = null;	
    }
    
}
