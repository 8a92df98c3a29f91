/*
 * Enumerates a vector of constant-pool entries lazily, wrapping each one in a new RefInfo together
 * with the shared pool array as it is requested.
 */
package javacheck.utils;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.Vector;

class refEnumeration implements Enumeration {
    private Enumeration refs;
    private CpInfo cspool[];

    refEnumeration(Vector r, CpInfo c[])
    {
	refs = r.elements();
	cspool = c;
    }
    
    public boolean
    hasMoreElements()
    {
	return refs.hasMoreElements();
    }

    public Object
    nextElement()
	throws NoSuchElementException
    {
	CpInfo ref = (CpInfo)refs.nextElement();
	return new RefInfo(ref, cspool);
    }
}
