/*
 * Reads one coverage table entry of four unsigned shorts: pc, type, a where value divided by 4,
 * and a count.
 */
package javacheck.utils;

import java.io.DataInputStream;
import java.io.Serializable;

public class  CoverageAttribute implements Serializable {
        public int pc;
        public int type;
        public int where;
        public int count;


        public CoverageAttribute(DataInputStream dstream,CpInfo[] constant_pool)
                        throws Exception {

		pc = dstream.readUnsignedShort();
		type = dstream.readUnsignedShort();
		where = dstream.readUnsignedShort()/4;
		count = dstream.readUnsignedShort();
		// The count read from the stream only advances it, so every entry starts with count zero.
		count=0;
        }


        public String toString() {
                String rc =  "[Cov_attribute:pc: " + pc + " type: " + type + " where: " + where + " count: " + count  +"]";
        	return rc;
        }
}
