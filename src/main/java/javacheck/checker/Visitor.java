package javacheck.checker;

import javacheck.utils.ClassFile;

/**
 *  Visitor design pattern.
 *  This is an interface class which defines the method to visit
 *  a ClassFile object.
 *
 **/

public interface Visitor {
    /**
     * Called with each class file to be processed.
     */
    public void visit (ClassFile cf);
}
