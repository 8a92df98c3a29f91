/*
 * Parses a whole class file in one pass inside the InputStream constructor, in class-file order:
 * magic, version, constant pool, access flags, this and super class, interface indices, fields,
 * methods and class attributes. The constant pool array is built first and handed to every
 * FieldInfo, MethodInfo and AttributeInfo constructor, which resolve names through it. While the
 * pool is read, String entries and field, method and interface-method references are collected
 * into two vectors. These are later exposed as enumerations built from those vectors and the pool.
 * All state is filled once at construction, and the getters return the stored arrays directly.
 */
package javacheck.utils;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

public class ClassReader implements ClassFile, Serializable {
        /**
         * Compared against the first four bytes read as a signed int. 0xcafebabe is negative as an
         * int, which still matches because readInt returns the same bit pattern.
         */
        public static final transient int MAGIC = 0xcafebabe;

        protected int major;
        protected int minor;

        protected int constant_pool_count;
        /**
         * Indexed by pool index; slot 0 and the slot after each Long or Double stay null.
         */
        protected CpInfo[] constant_pool;

        protected int access_flags;

        String thisClass;
        String superClass;

        protected int interface_count;
        protected int[] interfaces;

        protected int field_count;
        protected FieldInfo[] fields;

        protected int method_count;
        protected MethodInfo[] methods;

        protected int attributes_count;
        protected AttributeInfo[] attributes;

        /**
         * Transient and only used during construction, so a deserialized instance has it null.
         */
        private transient DataInputStream dstream;

	/**
	 * CpInfo entries with a Fieldref, Methodref or InterfaceMethodref tag, in pool order.
	 */
	private Vector references = new Vector();
	/**
	 * CONSTANT_String entries in pool order, as CpInfo objects; their text is reached through
	 * name_index.
	 */
	private Vector constStrings= new Vector();

        public ClassReader(String fileName) throws IOException {
                this(new FileInputStream(fileName));
                // The stream constructor leaves its input open, so this path closes the file it
                // opened itself.
                dstream.close();
        }

        public ClassReader (InputStream istream) throws IOException {
                dstream = new DataInputStream(istream);
                // Read Magic Cookie Word
                int magic = dstream.readInt();
                // Checked before the try, so this specific message is not replaced by the generic
                // one.
                if (magic != MAGIC)
                        throw new IOException
                                ("Incorrect Magic Number : Invalid class file");

                try {
                // Read Minor Major Fields
                minor = dstream.readUnsignedShort();
                major = dstream.readUnsignedShort();

                // read Constant Info
                constant_pool_count = dstream.readUnsignedShort();
                constant_pool = new CpInfo[constant_pool_count];

                // Starts at 1 because the class-file format never uses pool index 0. Entries must
                // be read strictly in order, since each one's size depends on its tag.
                for ( int i=1;i < constant_pool_count;i++){
                        constant_pool[i] = new CpInfo(dstream);

			switch (constant_pool[i].tag)  
			{
				case CpInfo.CONSTANT_Long:
				case CpInfo.CONSTANT_Double:
					// Skipping the next slot keeps later indices aligned. For example, a Long at
					// index 5 leaves index 6 null, and the next entry is read into 7.
					i++; /* Long and Double entries take two constant pool slots */
					break;

				case CpInfo.CONSTANT_String:
					constStrings.addElement(constant_pool[i]);
					break;


				case CpInfo.CONSTANT_Fieldref:
				case CpInfo.CONSTANT_Methodref:
				case CpInfo.CONSTANT_InterfaceMethodref:
					references.addElement(constant_pool[i]);
					break;
			}
		}

                // The cast to short sign-extends, so flag values of 0x8000 or more are stored as
                // negative ints.
                access_flags = (short) dstream.readUnsignedShort();

                // ReadThisClass
                int cindex = dstream.readUnsignedShort();

                CpInfo  c = constant_pool[cindex];

                // The class entry's name_index leads to the Utf8 internal name, in slash form such
                // as java/lang/String.
                thisClass = (String) constant_pool[c.name_index].info;


                // Read Super Class
                int spindex = dstream.readUnsignedShort();

                // Index 0 means no superclass. The fallback is given in slash form, unlike
                // getClassName, which converts to dots.
                if (spindex > 0) {
                        CpInfo sp= constant_pool[spindex];

                        superClass = (String) constant_pool[sp.name_index].info;
                } else
                        superClass = "java/lang/Object";

                // Read Interfaces
                interface_count = dstream.readUnsignedShort();
                interfaces = new int[interface_count];

                if ( interface_count > 0 ) {
                      for (int i = 0; i < interface_count; i++){
                        // Interfaces are kept as raw pool indices to Class entries; no names are
                        // resolved.
                        interfaces[i] =  dstream.readUnsignedShort();
                      }
                }

                // read fields

                field_count = dstream.readUnsignedShort();

                // Fields, methods and attributes must be read in this order, because each consumes
                // a variable number of bytes from the shared stream.
                fields = new FieldInfo[field_count];

                if ( field_count  > 0 ){
                     for ( int i=0; i < field_count; i++){
                         fields[i] = new FieldInfo(dstream,constant_pool);
                     }
                }

                // read Methods
                method_count = dstream.readUnsignedShort();
                methods = new MethodInfo[method_count];

                for (int i=0; i < method_count; i++){
                  methods[i] = new MethodInfo(dstream,constant_pool);
                }

                // Read in Attributes

                attributes_count = dstream.readUnsignedShort();

                attributes = new AttributeInfo[attributes_count];

                for (int i = 0; i < attributes_count; i++){
                          attributes[i] = new AttributeInfo(dstream,constant_pool);
                }
		} catch (Exception ex) {
			// Every failure after the magic check, including index, cast or end-of-stream errors,
			// becomes this one message, and the cause is dropped.
			throw new IOException("Bad classfile");
		}
         }

        public String getClassName(){
                // Converts the internal name to dotted form, e.g. java/util/List becomes
                // java.util.List.
                return thisClass.replace('/','.');
        }

        public String sig() {
                // Builds a field-descriptor form of this class, e.g. Ljava/util/List; for
                // java/util/List.
                return "L"+thisClass+";";
        }


        public MethodInfo[] getMethods() {
                return methods;
        }

        public AttributeInfo[] getAttributes() {
                return attributes;
        }

        public FieldInfo[] getFields() {
                return fields;
        }

	public Enumeration getReferences() {
		// A new enumeration is built on each call from the collected reference entries and the
		// pool.
		return new refEnumeration(references,constant_pool);
	}

	public Enumeration getStringConsts() {
		return new strConstEnumeration(constStrings,constant_pool);
	}

        public int getAccFlags() {
                return access_flags;
        }


        public String getSuperClass() {
                return superClass;
        }


        /**
         * Takes a class file path as args[0] and prints the class, super class, fields, methods,
         * class attributes, references and string constants. Any exception is printed rather than
         * rethrown.
         */
        public static void main(String[] args) {
                try {
                        ClassReader dr = new ClassReader(args[0]);

                        MethodInfo[] infos = dr.getMethods();

                        System.out.println("This Class:"+dr.getClassName()
                                                +"sig"+dr.sig());

                        System.out.println("SuperClass:"+dr.getSuperClass());
			FieldInfo[] finfo = dr.getFields();

			for (int i=0;i<finfo.length;i++) 
				System.out.println("Field:"+finfo[i].toString());

                        for(int i=0; i<infos.length; i++) {
                                System.out.println("Method Name:"+
                                                   infos[i].toString());
                        }

                        AttributeInfo[] ainfo = dr.getAttributes();

                        for ( int i=0; i < ainfo.length; i++){
                                System.out.println("Attribute Name:"+
                                                   ainfo[i].toString());
                        }

		Enumeration en = dr.getReferences();

		while (en.hasMoreElements()) {
		  // Each element of the reference enumeration is cast to RefInfo, and each string-constant
		  // element below is cast to String.
		  System.out.println( ((RefInfo)en.nextElement()).toString());
		}
		en = dr.getStringConsts();
		System.out.println("Strings Constant ...");
		while (en.hasMoreElements()) {
		  System.out.println((String)en.nextElement());
		}

		}
		catch (Exception ex)
		{
	  		System.out.println(ex);
		}


        }

}
