/*
 * Writes an HTML report of a SysModel's names and their predicates, either to a file named after
 * the system or to a given path. Construction numbers every name the model enumerates, and those
 * numbers become anchors such as "i1" and "i2" that link entries in the severity sections to the
 * matching entries in the by-name section. generate opens the file and hands the stream to
 * generate(PrintStream), which writes a fixed page head and introduction, the error and warning
 * lists, the by-name list and the closing tags. Each section walks model.names() again, so the id
 * map built at construction is shared by all of them.
 */
package javacheck.model;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javacheck.utils.UnmangledName;

public class GenerateHTML
{
   public GenerateHTML(SysModel model)
   {
      // The default output is the system name plus ".html"; a relative name like this resolves
      // against the working directory.
      this(model, model.systemName() + ".html");
   }
  
   public GenerateHTML(SysModel model, String out)
   {
      this.model = model;
      this.out = out;

      // Ids are built only here, so a name that enters the model's enumeration after construction
      // has no id.
      assignIDs();
   }
      
   private void assignIDs()
   {
      // The counter is pre-incremented, so numbering starts at 1: the first name enumerated gets 1
      // and the third gets 3. Because the map is keyed by name(), two NameInfo values with the
      // same name share one key, and the later one overwrites the earlier number.
      int counter = 0;
	 
      for(Enumeration e = model.names(); e.hasMoreElements();)
      {
         NameInfo i = (NameInfo)e.nextElement();
	    
         id.put(i.name(), new Integer(++counter));
      }
   }

   /**
    * A known severity becomes a link to its explanation; any other value gives plain "unknown".
    */
   private String severity(int s)
   {
      switch (s)
      {
         case Severity.PURE: 
	    return "<a href='#pure'>pure</a>";

         case Severity.ADVICE: 
            return "<a href='#advice'>advice</a>";

	 case Severity.WARNING: 
	    return "<a href='#warning'>warning</a>";

         case Severity.ERROR:
	    return "<a href='#error'>error</a>";

         default: 
	    return "unknown";
      }
   }

   /**
    * Remedies follow the same scheme as severity.
    */
   private String remedy(int r)
   {
      switch (r)
      {
         case Remedy.NOTHING: 
	    return "<a href='#nothing'>nothing</a>";

         case Remedy.DYNAMIC: 
            return "<a href='#dynamic'>dynamic</a>";

	 case Remedy.PROMISE: 
	    return "<a href='#promise'>promise</a>";

         case Remedy.VARIANCE:
	    return "<a href='#variance'>variance</a>";

         default: 
	    return "unknown";
      }
   }

   /**
    * Only '<' is replaced, so "a<b" becomes "a&lt;b", while '&', '>' and quote characters are
    * copied through unchanged.
    */
   private String esc(String s)
   {
      StringBuffer r = new StringBuffer();
      
      for (int i = 0; i < s.length(); i++)
      {
         char c = s.charAt(i);

         if (c == '<') r.append("&lt;");
         else r.append(c);
      }

      return r.toString();
   }

   /**
    * For example, the fifth name enumerated gives "i5". A name with no entry in the map gives
    * "inull", because string concatenation prints a null value as "null".
    */
   private String idFor(NameInfo i) 
   {
      return "i" + id.get(i.name());
   }

   public void generate()
   {
      try
      {
         // An existing file at this path is overwritten. The local stream shadows the field
         // holding the path. PrintStream does not throw IOException on writes, so the catch below
         // only sees failures from opening the file; those are printed to stderr and no report is
         // written.
         PrintStream out = new PrintStream(new FileOutputStream(this.out));
	 
         generate(out);

         out.close();
      }
      catch (IOException e)
      {
	 System.err.println(e);
      }
   }

   public void generate(PrintStream out)
   {
      // Sections are written in page order, errors before warnings. The byname section
      // carries the anchors that the earlier sections link to.
      prologue(out);
      introduction(out);
      bySeverity(out, Severity.ERROR, 
                 "byerror", "Method and class references with errors");
      bySeverity(out, Severity.WARNING, 
                 "bywarning", "Method and class references with  warnings");
      names(out, "byname", "Methods and classes by name");
      epilogue(out);
   }


   private void prologue(PrintStream out)
   {
      out.println("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 3.2//EN\">");
      out.println("<html>");
      out.println("<head>");
      out.println("<title>" + model.systemName() + " System Model</title>");
      out.println("</head>");

      out.println("<body>");
   }

   private void epilogue(PrintStream out)
   {
      out.println("</body>");
      out.println("</html>");
   }

   private void introduction(PrintStream out)
   {
      out.println("    <h1>Introduction</h1>");
      out.println("");
      out.println("    <p>This document gives an overview of the definition of 100% Pure");
      out.println("      Java and the tool which tests Java programs and applets for");
      out.println("      purity, JavaPureCheck.</p>");
      out.println("");
      out.println("    <p>The <dfn>Java Pure Check</dfn> program scans the class files of");
      out.println("      your Java program, informing you of possible portability");
      out.println("      problems in your program.</p>");
      out.println("");
      out.println("    <ul>");
      out.println("      <li><a href='#severity'>Problem severity</a></li>");
      out.println("      <li><a href='#detected'>Which problems are detected?</a></li>");
      out.println("      <li><a href='#explanation'>Explanations</a></li>");
      out.println("      <li><a href='#byerror'>Method and class references with errors</a></li>");
      out.println("      <li><a href='#bywarning'>Method and class references with warnings</a></li>");
      out.println("      <li><a href='#byname'>All methods</a></li>");
      out.println("    </ul>");
      out.println("");
      out.println("    <hr>");
      out.println("");
      out.println("    <h1><a name='severity'>Problem severity</a></h1>");
      out.println("");
      out.println("    <p>Portability problems are classified into three severity");
      out.println("      levels:</p>");
      out.println("");
      out.println("    <dl>");
      out.println("      <dt><a name='pure'>Pure</a></dt>");
      out.println("");
      out.println("      <dd>No portability problem; pure Java.</dd>");
      out.println("");
      out.println("      <dt><a name='warning'>Warning</a></dt>");
      out.println("");
      out.println("      <dd>Warning of a likely portability problem.  A warning must be");
      out.println("\taccompanied by an <a href='#explanation'>explanation</a> in");
      out.println("\torder to meet the certification criteria for 100% Pure");
      out.println("\tJava.</dd>");
      out.println("");
      out.println("      <dt><a name='error'>Error</a></dt>");
      out.println("");
      out.println("      <dd>An unequivocal portability problem.  The only acceptable <a");
      out.println("\t  href='#explanation'>explanation</a> for an error is a");
      out.println("\t  reference to a variance granted by JavaSoft.</dd>");
      out.println("    </dl>");
      out.println("");
      out.println("    <hr>");
      out.println("");
      out.println("    <h1><a name='detected'>Problems detected</a></h1>");
      out.println("    ");
      out.println("    <p>There are several sources of portability problems, with");
      out.println("      various degrees of <a href='#severity'>severity</a>.</p>");
      out.println("");
      out.println("    <dl>");
      out.println("      <dt>Undefined references</dt>");
      out.println("");
      out.println("      <dd>An incomplete program cannot, obviously, be completely");
      out.println("\tchecked.  It will be reported as an <a");
      out.println("\thref='#error'>error</a>, as that is the most conservative");
      out.println("\testimate of what might be in the missing class files.</dd>");
      out.println("");
      out.println("      <dt><a name='impure'>Method references</a></dt>");
      out.println("");
      out.println("      <dd>Class files are examined to find out which methods they");
      out.println("\trefer to.  Some references might have <a");
      out.println("\thref='#warning'>warnings</a> or <a href='#error'>errors</a>");
      out.println("\tattached.</dd>");
      out.println("");      
      out.println("      <dt><a name='path'>Hard-coded path</a></dt>");
      out.println("");      
      out.println("      <dd>Java Pure Check checks the <code>String</code> constants in");
      out.println("\tyour program, looking for any that resemble hard-coded file");
      out.println("\tpath names.</dd>");
      out.println("\t");      
      out.println("      <dd>This is a <a href='#warning'>warning</a>.  The required");
      out.println("\texplanation is a description of how <code>String</code> is");
      out.println("\tused; for example, `URL'.</dd>");
      out.println("");
      out.println("      <dt><a name='system'>Injects to system</a></dt>");
      out.println("");
      out.println("      <dd>A portable program may not insert classes into the Java core");
      out.println("\tlibrary (packages whose names start with <code>java.</code>).");
      out.println("\tThis is an <a href='#error'>error</a>.</dd>");
      out.println("");
      out.println("      <dt><a name='native'>Native method</a></dt>");
      out.println("");
      out.println("      <dd>Pure Java programs may not define or depend on native (that");
      out.println("\tis, platform-specific) code.  This is an <a");
      out.println("\thref='#error'>error</a>.</dd>");
      out.println("    </dl>");
      out.println("");
      out.println("    <hr>");
      out.println("    ");
      out.println("    <h1><a name='explanation'>Explanations</a></h1>");
      out.println("");
      out.println("    <p>An explanation must be given for all warnings and errors");
      out.println("      generated by Java Pure Check.</p>");
      out.println(" ");      
      out.println("    <p>For an error, the only acceptable explanation is a variance");
      out.println("      granted by JavaSoft.  The variance should be cited by case");
      out.println("      number, as provided by JavaSoft; the case number will be used to");
      out.println("      look up the variance in the variance list furnished by");
      out.println("      JavaSoft.</p>");
      out.println("");
   }

   /**
      Gets the unmangled form of a name. Methods are displayed together
      with their formal parameter types.
      @param i the name information
      @return the unmangled form of the name
   */
   private String unmangledName(NameInfo i)
   {
      // Methods show their type, the escaped qualified name in bold, and a parameter list when
      // formals() is not null. Other kinds show their raw name with no escaping. For type "void",
      // name "p.C.m" and formals {"int", "String"}, the result is "void
      // <strong>p.C.m</strong>(int, String)".
      if (i.kind() == NameInfo.METHOD)
      {
	 UnmangledName u = i.unmangledName();
	 String result = u.type() + " <strong>" + esc(u.fullyQualifiedName()) 
            + "</strong>";
	 if (u.formals() != null)
	 {
	    result += "(";
	    String[] f = u.formals();
	    // Despite its name, this flag starts false and becomes true once a formal has been
	    // written, so commas go only between items. Type and formal strings are not escaped.
	    boolean first = false;
	    for (int j = 0; j < f.length; j++)
	    {
	       if (first) result += ", ";
	       result += f[j];
	       first = true;
	    }
	    result += ")";
	 }
	 return result;
      }
      else 
         return i.name();
   }
   
   /**
    * Lists every name that has a predicate under the given label, linking each one to its by-name
    * anchor and adding the caveat when it is non-empty. The heading goes through labelText, so the
    * method-reference label appears as "reference".
    */
   private void predicate(PrintStream out, String label, String name)
   {
      out.println("<hr>");
      out.println("<h1><a name='" + name + "'> By `" + esc(labelText(label)) + "'</a></h1>");
      out.println("<dl>");

      for (Enumeration e = model.names(); e.hasMoreElements();)
      {
         NameInfo i = (NameInfo)e.nextElement();
	 Predicate p = i.getPredicate(label);
	 if (p != null)
	 {
	    out.println("<dt><a href='#" + idFor(i) + "'>" + unmangledName(i) 
                      + "</a></dt>");
            String caveat = p.getCaveat();
	    if (caveat != null && !caveat.equals(""))
	       out.println("<dd>" + esc(caveat) + "</dd>");
	 }
      }

      out.println("</dl>");
   }

   private void bySeverity(PrintStream out, int severity, 
                           String name, String title)
   {
      out.println("<hr>");
      out.println("<h1><a name='" + name + "'> " + esc(title) + "</a></h1>");
      out.println("<dl>");
      
      for(Enumeration e = model.names(); e.hasMoreElements();)
      {
         NameInfo i = (NameInfo)e.nextElement();
	    
         // Every predicate whose severity equals the requested one produces its own entry, so a
         // name with two error predicates is listed twice in the same section.
         for(Enumeration p = i.getPredicates(); p.hasMoreElements();)
	    {	       
               Predicate pred = (Predicate)p.nextElement();
		  
	       if (pred.getSeverity() == severity)
               {
		  out.print("<dt><a href='#" + idFor(i) + "'>" 
                     + unmangledName(i) + "</a>");
                  // Class and package entries get a suffix saying the finding covers everything
                  // inside them; methods and fields get none.
                  if (i.kind() == NameInfo.CLASS)
                     out.print(" : all methods in this class");
		  else if (i.kind() == NameInfo.PACKAGE)          
                     out.print(" : all classes and methods in this package");
		  out.println("</dt>");
		  
		  String caveat = pred.getCaveat();
		  if (caveat != null && !caveat.equals(""))
		       out.println("<dd>" + esc(caveat) + "</dd>");
	       }
            }
      }

      out.println("</dl>");
   }
   
   /**
    * Lists the names whose secured() is true under the fixed anchor 'bysecured'. The title is
    * written without escaping.
    */
   private void secured(PrintStream out, String title)
   {
      out.println("<hr>");
      out.println("<h1><a name='bysecured'>" + title + "</a></h1>");
      out.println("<dl>");

      for(Enumeration e = model.names(); e.hasMoreElements();)
      {
         NameInfo i = (NameInfo)e.nextElement();
	 if (i.secured())
             out.println("<dt><a href='#" + idFor(i) + "'>" 
                     + unmangledName(i) + "</a></dt>");
      }
 
      out.println("</dl>");
   }

   private String labelText(String label)
   {
   	// Only the method-reference label is renamed for display; every other label is shown as is.
   	if (label.equals(Category.METHODREF))
   	   return "reference";
   	else 
   	   return label;
   }

   private String labelRef(Predicate p)
   {
   	// Each Category constant maps to an in-page anchor, and any other label goes to "#nowhere".
   	// equals is called on the label itself, so a predicate with a null label throws
   	// NullPointerException here.
   	String label = p.getLabel();
   	if (label.equals(Category.INFO))
   	   return "#info";
   	else if (label.equals(Category.METHODREF))
   	   return "#impure";
   	else if (label.equals(Category.PATH))
   	   return "#path";
   	else if (label.equals(Category.SYSTEM))
   	   return "#system";
   	else if (label.equals(Category.NATIVE))
   	   return "#native";
   	else if (label.equals(Category.DONTOVERRIDE))
   	   return "#dontoverride";
   	else 
   	   return "#nowhere";
   }

   /**
    * Pure names are skipped unless secured. A name gets its anchor and heading only with its first
    * warning or error, so names with only lower-severity predicates print nothing.
    */
   private void names(PrintStream out, String name, String title)
   {
      out.println("<hr>");
      out.println("<h1><a name='" + name + "'>" + title + "</a></h1>");
      out.println("<dl>");
      
      for(Enumeration e = model.names(); e.hasMoreElements();)
      {
         NameInfo i = (NameInfo)e.nextElement();

         // This flag is reset for each name, so the anchor and heading come just before that
         // name's first warning or error and are written once.
         boolean first = true;
         
         if (i.pure() && !i.secured()) continue;

         for(Enumeration p = i.getPredicates(); p.hasMoreElements();)
	 {	   
            Predicate pred = (Predicate)p.nextElement();
	
            // warnings and errors only
            if (pred.getSeverity() >= Severity.WARNING)
            {
               if (first)
               {
                  out.println("<dt><a name='" + idFor(i) + "'>" +
                      unmangledName(i) + "</a></dt>");
               
        	  first = false;
               }

               out.print("<dd>");

               // One entry reads like "<a href='#native'>native method</a>:<a
               // href='#error'>error</a> ", followed by the escaped caveat if there is one.
               String label = 
        	  "<a href='" + labelRef(pred) + "'>" 
        	  + esc(labelText(pred.getLabel())) + "</a>";
	       String sev = severity(pred.getSeverity());
               
	       out.print(label + ":" + sev + " ");
               
               String caveat = pred.getCaveat();
	       if (caveat != null && !caveat.equals(""))
        	   out.print(esc(caveat));
	       out.println("</dd>");
            }
         }
      }

      out.println("</dl>");
   }
   
   private SysModel model;
   /**
    * Maps each name string to its Integer id from assignIDs; idFor reads it when building anchors
    * and links.
    */
   private Hashtable id = new Hashtable();
   /**
    * Both constructors assign this field, so the "model.html" default is always replaced by the
    * time generate runs.
    */
   private String out = "model.html";
};
