/*
 * Reads one line-number table entry: a bytecode offset and the source line it starts, both
 * unsigned shorts.
 */
package javacheck.utils;

import java.io.DataInputStream;
import java.io.Serializable;

public class LineNumberAttribute implements Serializable {
        public int pc;
        public int line_number;


        public LineNumberAttribute(DataInputStream dstream,CpInfo[] constant_pool)
                        throws Exception {

		pc = dstream.readUnsignedShort();
		line_number = dstream.readUnsignedShort();
        }


        public String toString() {
                String rc =  "[LineNumber_attribute:pc: " + pc + " line_number: " + line_number  +"]";
        	return rc;
        }
}
