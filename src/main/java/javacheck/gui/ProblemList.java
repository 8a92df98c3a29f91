/*
 * Builds one WarningComp per warning key of the given ClassInfo, names each list from a shared
 * counter (ProblemList0, ProblemList1, ...), then selects the first entry.
 */
package javacheck.gui;

import java.util.Enumeration;

/**
 * Container for WarningComp components
 */ 

public class ProblemList extends ComponentList {

  static int ProblemListIdCnt = 0;
  private ClassInfo cinfo;

  ProblemList(ClassInfo cinfo) {
    setName("ProblemList"+(ProblemListIdCnt++));
    this.cinfo = cinfo;
    Enumeration e = cinfo.warnings.getKeys();
    while (e.hasMoreElements()) {
      WarningKey k = (WarningKey) e.nextElement();
      WarningComp wc = new WarningComp(k, this.cinfo);
      add(wc);
    }
    select(0);
  }
}
