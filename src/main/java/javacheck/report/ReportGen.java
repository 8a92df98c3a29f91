package javacheck.report;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

import javacheck.checker.Checker;
import javacheck.gui.ClassInfo;
import javacheck.gui.WarningKey;
import javacheck.gui.WarningTable;
import javacheck.model.Category;
import javacheck.model.Predicate;
import javacheck.model.Severity;
import javacheck.utils.UnmangledName;

/**
 * Report generator. Writes the Pure Check test reports. 
 * This is the plain text output format which can also be 
 * parsed by some IDEs (have to get filter string right but 
 * then this knows the format we produce itself).
 * <p>
 * Oddly this is not completely decoupled from the GUI classes
 * (ClassInfo is shared).
 *
 */
public class ReportGen {

  private PrintWriter out;

  public ReportGen(PrintWriter out) {this.out = out;}

  /**
   * The writer is closed and dropped, so no report call may follow.
   */
  public void done() {
    out.close();
    out = null;
  }

  public void reportHead(Checker rules)
    throws IOException
  {
    out.println("JavaPureCheck report");
    String time =
      DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG).
      format(new Date());
    out.println("Generated at "+time);
    out.println("System model: "+rules.modelVersion());
    out.println("Rule base version: "+rules.checkerVersion());
    out.println();
  }

  /**
   * Each element of v must be a ClassInfo.
   */
  public void report(Vector v, Checker rules)
    throws IOException
  {
    try {
      reportHead(rules);
      for (Enumeration en = v.elements(); en.hasMoreElements();) {
        ClassInfo info = (ClassInfo)en.nextElement();
        reportClass(info);
      }
    } catch (Exception e) {
      // Any failure comes out as an IOException carrying only the original's text.
      throw new IOException(e.toString());// wrap exception in immediate superclass
    }
  }

  private void reportClass(ClassInfo info) {
    // class details
    out.println("Class: " + info.getName());
    // problems
    reportProblems(info);
    // security info
    reportSecurity(info);
    // status
    out.println("Status: " + info.getStatus());
    out.println();
  }

  /**
   * Order in the report: errors first, then warnings, then advice.
   */
  private void reportProblems(ClassInfo info) {
    WarningTable warnings = info.getWarnings();
    Enumeration en;
    for (en = warnings.getErrors(); en.hasMoreElements();) {
      WarningKey key = (WarningKey)en.nextElement();
      showWarning(key, warnings);
    }
    for (en = warnings.getWarnings(); en.hasMoreElements();) {
      WarningKey key = (WarningKey)en.nextElement();
      showWarning(key, warnings);
    }
    for (en = warnings.getAdvice(); en.hasMoreElements();) {
      WarningKey key = (WarningKey)en.nextElement();
      showWarning(key, warnings);
    }
  }


  /**
   * "WARNING" becomes "Warning"; an empty string throws StringIndexOutOfBoundsException.
   */
  private static String capitalize(String s) {
    String head = s.substring(0,1).toUpperCase();
    String tail = s.substring(1).toLowerCase();
    return head + tail; 
  }


  private void showWarning(WarningKey key, WarningTable warnings) {
    
    // Warning header
    Predicate pred = key.getPredicate();
    String status = capitalize(Severity.getString(pred.getSeverity()));
    String culprit = key.getCulprit();
    String label = pred.getLabel();
    // Only these three labels have their culprit unmangled before printing.
    if (label.equals(Category.METHODREF) || 
        label.equals(Category.UNDEFINED) ||
        label.equals(Category.NATIVE)) {
      // Unmangle signature, if available
      culprit = new UnmangledName(culprit).toString();
    }
    // Example: "Warning: native method: <culprit>", where pred prints as its label.
    out.println(status + ": " + pred + ": " + culprit);

    // Warning Caveat, if defined
    String cav = pred.getCaveat();
    // Blank or whitespace-only caveats are skipped.
    if (cav != null && cav.trim().length() > 0)
      out.println("Note: " + cav);

    // Explanation for warnings and errors
    if (pred.getSeverity() >= Severity.WARNING) {
      String explan = warnings.getExplanation(key);
      // A placeholder line is printed so that a missing explanation still shows.
      if (explan == null) explan = "<Explanation required>";
      out.println("Explanation: " + explan);
    }
  }

  private void reportSecurity(ClassInfo info) {
    // Nothing is printed for classes that are not secured.
    if (info.secured) out.println("Security: yes");
  }

}
