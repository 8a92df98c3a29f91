/*
 * Parses the body of a Code attribute after its name and length: stack and local limits, the
 * bytecode, the exception table and nested attributes. Bytecode is copied into code, while
 * exception handler entries are skipped without being stored. Nested attributes such as
 * LineNumberTable or CoverageTable are parsed recursively through AttributeInfo, and getAttribute
 * and getCoverageTableAttribute find them by name.
 */
package javacheck.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;

public class CodeAttribute implements Serializable {
        public int max_stack;
        public int max_locals;
        public int code_length;
        public byte code[];

        public int exception_table_length;
        public int attributes_count;
        public AttributeInfo[] attributes;

        public CodeAttribute(DataInputStream dstream,CpInfo[] constant_pool)
                        throws Exception {
                max_stack = dstream.readUnsignedShort();
                max_locals = dstream.readUnsignedShort();

                // Read as a signed int, so a length of 2^31 or more becomes negative and readBytes
                // throws.
                code_length = dstream.readInt();
                code = readBytes(dstream, code_length);

                exception_table_length = dstream.readUnsignedShort();

                // Each exception table entry is four unsigned shorts, 8 bytes, so 3 entries skip
                // 24 bytes; only the count is kept.
                dstream.skipBytes(exception_table_length*(2+2+2+2));

                attributes_count = dstream.readUnsignedShort();

                attributes = new AttributeInfo[attributes_count];

                for (int i = 0; i < attributes_count; i++){
                        attributes[i] = new AttributeInfo(dstream,constant_pool);
                }
        }

        private static byte[] readBytes(DataInputStream dstream, int length)
                        throws IOException {
                if (length < 0)
                        throw new IOException("Invalid code length: " + length);
                ByteArrayOutputStream out =
                        new ByteArrayOutputStream(Math.min(length, 8192));
                byte[] buf = new byte[8192];
                int remaining = length;
                // Loops because read may return fewer bytes than requested, and ends with
                // EOFException if the stream runs out first.
                while (remaining > 0) {
                        int n = dstream.read(buf, 0, Math.min(remaining, buf.length));
                        if (n < 0)
                                throw new EOFException();
                        out.write(buf, 0, n);
                        remaining -= n;
                }
                return out.toByteArray();
        }

        /**
         * Linear scan that returns the first attribute whose name matches exactly, or null when
         * none does.
         */
        public AttributeInfo getAttribute(String name) {
                for (int i=0;i<attributes_count;i++) 
                        if (attributes[i].name.equals(name)) 
                                return attributes[i];
                        
                return null;
        }

        /**
         * Returns null both when there is no CoverageTable attribute and when one exists without a
         * parsed table.
         */
        public CoverageTableAttribute getCoverageTableAttribute() {
                AttributeInfo attr = getAttribute("CoverageTable"); 
                if ( attr != null) 
			if (attr.coverageTableAttribute != null)
                        	return attr.coverageTableAttribute;
                return null;
        }

        /**
         * Lists the nested attributes only; the bytecode and limits are not printed.
         */
        public String toString() {
                String rc =  "[Code_attributes: ";

                for (int i = 0; i < attributes_count; i++) 
			if ( attributes[i] != null)
                        	rc += attributes[i].toString();
		
                return rc + "]";
        }
}
