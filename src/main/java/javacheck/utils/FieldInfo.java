/*
 * Reads one field_info record: access flags, the Utf8 name and descriptor resolved through the
 * pool, and its attributes, such as ConstantValue. The attributes array is allocated only when the
 * count is nonzero, so toString checks att_count first.
 */
package javacheck.utils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.Serializable;

public class FieldInfo  implements Serializable {

             public int access_flags;
             private String name;
             private String descriptor ;

             private  AttributeInfo[] attributes;
             private int att_count;

   public FieldInfo(DataInputStream dstream,CpInfo[] constant_pool)
        throws IOException {

           access_flags = dstream.readUnsignedShort();
      
           name = (String) 
                constant_pool[(dstream.readUnsignedShort())].info;

           descriptor = (String) 
                constant_pool[(dstream.readUnsignedShort())].info;

           att_count =  dstream.readUnsignedShort();

           if ( att_count > 0){
             // With a count of zero this line is skipped and the array stays null.
             attributes = new AttributeInfo[att_count];

             for (int i=0; i<att_count; i++) {
               attributes[i] = new AttributeInfo(dstream,constant_pool);
             }
           }
        }

         	        public String getName() {
       			  return name;
  	        }

	public String sig() {
		return descriptor;
	}


   public String toString (){
		String rc = "[name:"+name+"][descriptor:"+descriptor
					+"]attributes[";
       	     // The count guard avoids reading the length of a null array when the field has no
       	     // attributes.
       	     if ( att_count > 0) {
       	     	for (int i=0; i < attributes.length; i++)
				rc += attributes[i].toString();
		return rc;
	     } else {
	     	return rc;
	     }
   }

}
