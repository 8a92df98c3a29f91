package javacheck.model;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

public class ClassNames implements Serializable
{
   /**
    * Keyed by signature, so adding a NameInfo whose sig is already stored replaces the earlier
    * one.
    */
   private Hashtable names = new Hashtable();

   /** 
       Adds a name.
       @param name the name information for a class or field or method
       name with the signature field of name.
    */

   public void addNameInfo(NameInfo name)
   {
      names.put(name.sig(), name);
   }

   /** 
      Gets the information for a given signature.
      @param sig the signature
      @return the corresponding name information
   */
   public NameInfo getNameInfo(String sig)
   {
      // Returns null when no name with this signature was added.
      return (NameInfo)names.get(sig);
   }

   /**
      Lists all classes and method and field names with signatures.
      @return an enumeration of NameInfo values.
   */
   public Enumeration elements()
   {
      return names.elements();
   }
}
