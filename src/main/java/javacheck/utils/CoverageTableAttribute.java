/*
 * Parses a CoverageTable attribute body: an unsigned-short entry count followed by that many
 * CoverageAttribute entries, read back to back from the shared stream. Lookup by type and printing
 * walk the same array.
 */
package javacheck.utils;

import java.io.DataInputStream;
import java.io.Serializable;

public class CoverageTableAttribute implements Serializable {
        public int coverage_table_length;
        public CoverageAttribute[] coverageAttributes;

        public CoverageTableAttribute(DataInputStream dstream,CpInfo[] constant_pool)
                        throws Exception {
                coverage_table_length = dstream.readUnsignedShort();

                // A count of zero gives an empty array, so the later loops do nothing.
                coverageAttributes = new CoverageAttribute[coverage_table_length];
		
                for (int i = 0; i < coverage_table_length; i++){
                        coverageAttributes[i] = new CoverageAttribute(dstream,
									constant_pool);
                }
        }
	/**
	 * Returns the first entry of this type, or null.
	 */
	public CoverageAttribute getCoverageAttribute(int type) {
		// Bounded by the stored length, which equals the array length because both come from the
		// same read.
		for (int i = 0; i < coverage_table_length; i++) 
			if (coverageAttributes[i].type == type)
				return coverageAttributes[i];
		return null;
	}


        /**
         * Concatenates each entry's text in table order inside one bracketed string.
         */
        public String toString() {
                String rc =  "[Coverage_attributes: ";

                for (int i = 0; i < coverage_table_length; i++) { 
			CoverageAttribute attr= coverageAttributes[i];
			if (attr != null)
                        	rc += attr.toString();
		}
		
                return rc + "]";
        }
}
