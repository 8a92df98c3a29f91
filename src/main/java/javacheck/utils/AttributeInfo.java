/*
 * Parses one class-file attribute from a stream: it reads the name index and the 32-bit length,
 * then picks a parser by name and fills at most one of sourcefile, stringVal, codeAttribute,
 * coverageTableAttribute, lineNumberTableAttribute or info. ClassReader, FieldInfo, MethodInfo and
 * CodeAttribute create these one after another on a shared stream. Each one must therefore consume
 * exactly its attribute's bytes, or the next read will not line up. The nested parsers read by
 * their own structure rather than by the declared length.
 */
package javacheck.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.Serializable;

public class AttributeInfo implements Serializable {
        public String name;
        public CodeAttribute codeAttribute;
	public CoverageTableAttribute coverageTableAttribute;
        public LineNumberTableAttribute lineNumberTableAttribute;
        public byte[] info; 
        public String stringVal;
        public String sourcefile;
        public AttributeInfo(DataInputStream dstream,CpInfo[] constant_pool)
                        throws IOException {
		// The name is resolved through the constant pool and cast to String, so the index must
		// point at a Utf8 entry.
		name = (String) constant_pool[dstream.readUnsignedShort()].info;
		// Read as a signed int, so a declared length of 2^31 or more comes out negative and
		// readBytes rejects it.
		int attr_len = dstream.readInt();

		try {
		// Because of the length check, a SourceFile or ConstantValue with any length other than 2
		// falls through to the raw-bytes branch.
		if ( name.equals("SourceFile") && attr_len == 2) {
			sourcefile = (String) constant_pool[dstream.readUnsignedShort()].info;
		} else if (name.equals("ConstantValue") && attr_len == 2) {
			CpInfo c =  constant_pool[dstream.readUnsignedShort()];
			// Only string constants are kept: stringVal comes from the Utf8 entry that the String
			// entry's name_index (its string_index) points to. Integer, Long and other constants
			// consume their two bytes but store nothing.
			if ( c.tag == CpInfo.CONSTANT_String)
				stringVal = (String) constant_pool[c.name_index].info;
		} else if ( name.equals("Code") ) {
			codeAttribute = new CodeAttribute(dstream,constant_pool);
		} else if ( name.equals("CoverageTable") ) {
			coverageTableAttribute = new CoverageTableAttribute(dstream,constant_pool);
		} else if ( name.equals("LineNumberTable") ) {
			lineNumberTableAttribute = 
				new LineNumberTableAttribute(dstream,constant_pool);
		} else { /* Attribute cannot be handled as yet */
			// Attributes without a parser are kept as raw bytes, which still leaves the stream
			// positioned at the next attribute.
			info = readBytes(dstream, attr_len);
		}
		} catch (Exception ex) {
			// Any failure inside the branches, including a cast or index error from a malformed
			// pool, is rethrown as IOException carrying the original exception's text.
			throw new
			 IOException("AttributeInfo got "+ex.toString());
		}
        }

        private static byte[] readBytes(DataInputStream dstream, int length)
                        throws IOException {
                if (length < 0)
                        throw new IOException("Invalid attribute length: " + length);
                ByteArrayOutputStream out =
                        new ByteArrayOutputStream(Math.min(length, 8192));
                byte[] buf = new byte[8192];
                int remaining = length;
                // read may return fewer bytes than asked, so the loop repeats until length bytes
                // are taken. For length 20000 it reads 8192, 8192, then 3616 if each read fills
                // its request.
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
         * An unset sourcefile or stringVal appears as the text null, since string concatenation
         * prints null references that way.
         */
        public String toString (){

        	if (codeAttribute != null)
                	return "[Attribute : "+name+":"+sourcefile+stringVal +
			 codeAttribute.toString() +"]";
        	else if (coverageTableAttribute != null)
                	return "[Attribute : "+name+":"+sourcefile+stringVal +
			 coverageTableAttribute.toString() +"]";
        	else if (lineNumberTableAttribute != null)
                	return "[Attribute : "+name+":"+sourcefile+stringVal +
			 lineNumberTableAttribute.toString() +"]";
		else
                	return "[Attribute : "+name+":"+sourcefile+stringVal+"]";
	}
}
