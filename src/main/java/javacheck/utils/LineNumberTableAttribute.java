/*
 * Parses a LineNumberTable attribute body: an unsigned-short count, then that many offset-and-line
 * pairs read back to back, leaving the stream at the next attribute.
 */
package javacheck.utils;

import java.io.DataInputStream;
import java.io.Serializable;

public class LineNumberTableAttribute implements Serializable {
        public int lineNumber_table_length;
        public LineNumberAttribute[] lineNumberAttributes;

        public LineNumberTableAttribute(DataInputStream dstream,CpInfo[] constant_pool)
                        throws Exception {
                lineNumber_table_length = dstream.readUnsignedShort();

                // A zero count yields an empty array, and no entries are read.
                lineNumberAttributes = new LineNumberAttribute[lineNumber_table_length];
		
                for (int i = 0; i < lineNumber_table_length; i++){
                        lineNumberAttributes[i] = new LineNumberAttribute(dstream,
									constant_pool);
                }
        }

	/**
	 * Joins the entries' text in table order; null slots are skipped, though construction fills
	 * every slot.
	 */
	public String toString() {
		String rc = "[LineNumber_attributes: ";

		for (int i = 0; i < lineNumber_table_length; i++)  {
			LineNumberAttribute attr = lineNumberAttributes[i];
			if (attr != null)
				rc += attr.toString();
		}
		return rc+"]";
	}
}
