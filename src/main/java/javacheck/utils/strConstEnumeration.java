/*
 * Enumerates a vector of constant-pool entries as strings: each entry's name_index selects another
 * slot of the pool array, and that slot's info object is returned cast to String.
 */
package javacheck.utils;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

class strConstEnumeration implements Enumeration {
    private Enumeration constrs;
    private CpInfo cspool[];

    strConstEnumeration(Vector cs, CpInfo c[])
    {
	constrs = cs.elements();
	cspool = c;
    }
    
    public boolean
    hasMoreElements()
    {
	return constrs.hasMoreElements();
    }

    public Object
    nextElement()
	throws NoSuchElementException
    {
	CpInfo c = (CpInfo)constrs.nextElement();
	return (String)(cspool[c.name_index].info);
    }
}
