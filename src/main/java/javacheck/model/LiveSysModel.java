package javacheck.model;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;

import javacheck.utils.ClassFile;
import javacheck.utils.CodeAttribute;
import javacheck.utils.CoverageAttribute;
import javacheck.utils.CoverageTableAttribute;
import javacheck.utils.FieldInfo;
import javacheck.utils.MethodInfo;

/**
   The System Model is a database of all names (classes, fields, and
   methods) that are part of the system being checked. This model can
   be saved and classes are added to it individually.
*/
public class LiveSysModel extends SysModel
{
   /**
      Constructs a live name information table with a given system name.
      @param s the system name
   */
   public LiveSysModel(String s)
   {
      super(s);
   }

   /**
      Adds the class information for a given class file.
      @param cl a class file
   */
   public void addClass(ClassFile cl)
   {
      // Fields and methods are entered as className.member, after the class entry itself.
      String className = cl.getClassName();
      addName(new NameInfo(className, NameInfo.CLASS, cl.sig(), 
      		cl.getAccFlags()));

      // Null field or method arrays are skipped, so a class without them still gets its own entry.
      FieldInfo[] fields = cl.getFields();

      if (fields != null)
         for (int i = 0; i < fields.length; i++)
         {
            FieldInfo f = fields[i];
            addName(new NameInfo(className + "." + f.getName(), 
            			NameInfo.FIELD, f.sig(), f.access_flags));
         }

      MethodInfo[] methods = cl.getMethods();

      if (methods != null)
         for (int i = 0; i < methods.length; i++)
         {
            MethodInfo m = methods[i];
            
            NameInfo n = new NameInfo(className + "." + m.getName(), 
             		NameInfo.METHOD, m.sig(), m.access_flags);
            
            // The coverage attribute stays null when the method has no code or no coverage table.
            n.setInfo(getCoverageAttribute(m));
            
            addName(n);
         }
   }

   /**
      Saves the model.
   */
   public void save(String fileName) throws IOException
   {
      // A blank line goes to stderr before every save, whether or not it succeeds.
      System.err.println();
      try
      {
	 FileOutputStream fileStream = new FileOutputStream(fileName);
	 try
	 {
	    ObjectOutputStream out = new ObjectOutputStream(fileStream);
	 
	    // Serializes this object, so everything reachable from the model must be Serializable.
	    // Otherwise writeObject throws NotSerializableException, an IOException handled below.
	    out.writeObject(this);
	    out.flush();
	 }
	 finally
	 {
	    fileStream.close();
	 }
      }
      catch (IOException e)
      {
	 // The failure is reported on stderr and passed on to the caller.
	 System.err.println("Can't save the program model.");
	 e.printStackTrace(System.err);
	 throw e;
      }
   }

   /**
      Gets the coverage attribute.
      @param info the method info 
   */
   private CoverageAttribute getCoverageAttribute(MethodInfo info)
   {
   	// Returns null when the method has no code attribute or that attribute has no coverage table.
   	CodeAttribute code = info.getCodeAttribute();
   	
   	if ( code != null ) {
   		CoverageTableAttribute cta = code.getCoverageTableAttribute();
   		
   		if ( cta != null ) {
   			return cta.getCoverageAttribute(1);
   		}
   	}
   	
   	return null;
   }   	

}
