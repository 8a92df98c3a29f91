/*
 * Reads one method_info record: access flags, the Utf8 name and descriptor resolved through the
 * pool, and its attributes. AttributeInfo turns a Code attribute into a CodeAttribute, while names
 * without a parser, such as Exceptions, keep raw bytes. The getters search the attribute array by
 * name and return the first match.
 */
package javacheck.utils;

import java.io.DataInputStream;
import java.io.Serializable;

public class MethodInfo  implements Serializable {
        public int access_flags;
        private String name;
        private String descriptor;

        int attributeCount;
        private AttributeInfo[] attributes;

        public MethodInfo(DataInputStream dstream,CpInfo[] constant_pool)
                                                throws Exception {
                access_flags = dstream.readUnsignedShort();

                name = (String)
                        constant_pool[(dstream.readUnsignedShort())].info;

                descriptor = (String)
                        constant_pool[(dstream.readUnsignedShort())].info;

                attributeCount = dstream.readUnsignedShort();

                // Always allocated, even when empty, so toString and getAttribute can iterate
                // without a null check.
                attributes = new AttributeInfo[attributeCount];

                        for (int i=0; i < attributeCount; i++)
                                attributes[i] = new
                                        AttributeInfo(dstream,constant_pool);


        }


        /**
         * Linear scan by exact name; the first match wins, and null means absent.
         */
        public AttributeInfo getAttribute(String name) {
                for (int i=0;i<attributeCount;i++) 
			if (attributes[i].name.equals(name)) 
				return  attributes[i];
			

                return null;
	}

        /**
         * Returns null for methods without a Code attribute.
         */
        public CodeAttribute getCodeAttribute() {
                AttributeInfo attr = getAttribute("Code");
                if ( attr != null) 
                        if  (attr.codeAttribute!= null)
                                return attr.codeAttribute;

                return null;
	}


	/**
	 * The returned attribute holds its contents only as raw bytes in info, since AttributeInfo has
	 * no parser for this name.
	 */
	public AttributeInfo getExceptionsAttribute() { 
		return getAttribute("Exceptions");
	}

        public String toString() {

                String rc = "[Access:"+access_flags+"]Method:"+name+"[descriptor:"+descriptor+"]";

                rc += "[Attributes:";

                for (int i=0; i < attributes.length; i++)
                        rc += attributes[i].toString();

                return rc + "]";
        }

	  public String getName() {
       	                return name;
  	  }


	/**
	 * Returns the raw descriptor, e.g. (I)V for a method taking an int and returning void.
	 */
	public String sig() {
		return descriptor;
	}



}
