package javacheck.utils;

/* Class field and method reference information
   This could be a reference to this class or another class
*/


/**
 * The class_name field is read in the form java/lang/String and
 * is converted to java.lang.String in the constructor.
 *
**/
public class RefInfo {
  private String class_name;
  private String name;
  private String descriptor;

  /**
   * ref is a Fieldref, Methodref or InterfaceMethodref. class_index leads to a Class entry and
   * then its Utf8 name.
   */
  public RefInfo (CpInfo ref, CpInfo[] cp ) {
    // get the class name
    class_name = (String) cp[cp[ref.class_index].name_index].info;
    // convert to java-style package names using .
    class_name = class_name.replace('/','.');
    // get name and descrip.,
    name =  (String) cp[cp[ref.name_and_type_index].name_index].info;

    // The NameAndType entry's name_and_type_index holds the descriptor's Utf8 index.
    descriptor =  (String) cp[cp[ref.name_and_type_index].name_and_type_index].info;


  }

  public String longName() {
    return class_name+"."+name;
  }

  public String className() {
    return  class_name;
  }

  public String sig() {
    // The '|' separator is what SplitSignature splits on, e.g. java.lang.String.length|()I.
    return  class_name+"."+name+"|"+descriptor;
  }

  public String toString() {
    return class_name+"."+name+"\t"+ descriptor;
  }

}
