/*
 * Decodes one constant-pool entry: a one-byte tag selects how many bytes follow and which fields
 * are filled. Class, String, NameAndType, Fieldref, Methodref and InterfaceMethodref entries keep
 * only pool indices, while Utf8 and numeric entries keep their value in info. ClassReader,
 * AttributeInfo and RefInfo chain through these indices to reach the Utf8 text.
 */
package javacheck.utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

public class CpInfo  implements Serializable {
        /**
         * Stored as a signed byte, so a tag above 127 would be negative; all listed tags are small
         * positive values.
         */
        public byte tag;
        public int name_index;
        /**
         * For Fieldref, Methodref and InterfaceMethodref, name_and_type_index holds the
         * NameAndType index. For a NameAndType entry itself, it holds the descriptor index.
         */
        public int class_index,name_and_type_index;
        public Object info;

        public static final int CONSTANT_Class = 7;
        public static final int CONSTANT_Fieldref = 9;
        public static final int CONSTANT_Methodref = 10;
        public static final int CONSTANT_InterfaceMethodref = 11;
        public static final int CONSTANT_String = 8;
        public static final int CONSTANT_Integer = 3;
        public static final int CONSTANT_Float = 4;
        public static final int CONSTANT_Long = 5;
        public static final int CONSTANT_Double = 6;
        public static final int CONSTANT_NameAndType  = 12;
        public static final int CONSTANT_Utf8 = 1;


        public CpInfo (DataInputStream dstream) throws Exception {
                tag = (byte)dstream.readUnsignedByte();
                switch (tag) {
                case CONSTANT_Class:
                        name_index = dstream.readUnsignedShort();
                        break;

                // The second index points to the descriptor's Utf8 entry and is stored in
                // name_and_type_index, which is where RefInfo reads it.
                case CONSTANT_NameAndType:
                        name_index = dstream.readUnsignedShort();
                        name_and_type_index = dstream.readUnsignedShort();
                        break;

                case CONSTANT_String:
                        /* string_index */
                        name_index = dstream.readUnsignedShort();
                        break;


                case CONSTANT_Fieldref:
                case CONSTANT_Methodref:
                case CONSTANT_InterfaceMethodref:
                        class_index = dstream.readUnsignedShort();
                        name_and_type_index = dstream.readUnsignedShort();
                        break;

                case CONSTANT_Integer:
                        info = new Integer(dstream.readInt());
                        break;

                case CONSTANT_Float:
                        info = new Float(dstream.readFloat());
                        break;

                case CONSTANT_Long:
                        // info holds the eight-byte value, and ClassReader skips the pool slot
                        // that follows.
                        info = new Long(dstream.readLong());
                        break;

                 case CONSTANT_Double:
                        info = new Double(dstream.readDouble());
                        break;

		  case CONSTANT_Utf8:
		    // readUTF reads a two-byte length and then modified UTF-8 bytes, matching the Utf8
		    // entry layout.
		    info = new String(dstream.readUTF());
		    break;
		    
                default:
		    // Any tag not handled above ends parsing with an IOException, which ClassReader turns
		    // into its generic failure.
		    throw  new IOException("Wrong tag value:"+tag);
                }
        }
}
