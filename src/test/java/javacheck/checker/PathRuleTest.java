/*
 * Feeds string constants straight to Checker.checkConst through a stub class file and collects, in
 * order, the ones it reports as hard-coded paths. Each test lists Unix-style or DOS-style
 * constants and the subset expected back, quoted.
 */
package javacheck.checker;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;

import javacheck.model.Predicate;
import javacheck.utils.ClassFile;
import javacheck.utils.FieldInfo;
import javacheck.utils.MethodInfo;

/**
 * Which string constants the checker takes for hard-coded paths.
 */
class PathRuleTest {

  /**
   * The anonymous Checker turns warn into a recorder that also insists every report is a severity
   * 2 hard-coded path; the other callbacks do nothing.
   */
  static List<String> flagged(final String... constants) {
    final List<String> found = new ArrayList<>();
    Checker checker = new Checker() {
      public void visit(ClassFile f) {}
      public void checkSecurity(ClassFile cf) {}
      public void warn(ClassFile cf, Predicate predicate, String whyText) {
        assertEquals("possible hard-coded path", predicate.getLabel());
        assertEquals(2, predicate.getSeverity());
        found.add(whyText);
      }
    };
    // Only getStringConsts carries data; the stub class has no fields, methods or references.
    checker.checkConst(new ClassFile() {
      public String getClassName() { return "p.C"; }
      public String sig() { return "Lp/C;"; }
      public int getAccFlags() { return 1; }
      public FieldInfo[] getFields() { return new FieldInfo[0]; }
      public MethodInfo[] getMethods() { return new MethodInfo[0]; }
      public Enumeration getReferences() { return Collections.emptyEnumeration(); }
      public Enumeration getStringConsts() { return Collections.enumeration(Arrays.asList(constants)); }
    });
    return found;
  }

  @Test
  void unixPaths() {
    // A 1024-character constant with a slash at index 5 must not be reported, nor may a lone
    // double slash, a trailing slash, URLs or markup.
    char[] longPath = new char[1024];
    Arrays.fill(longPath, 'a');
    longPath[5] = '/';
    assertEquals(Arrays.asList("\"/\"", "\"a/b\"", "\"/usr/lib\""),
        flagged("/", "a/b", "/usr/lib", "//", "a/", "http://host/x", "www.example.com/x", "*/x",
            "<a href/>", "text", new String(longPath)));
  }

  @Test
  void dosPaths() {
    // In source c:\\temp is the text c:\temp, reported as "c:\temp". A drive letter alone, a time
    // such as 1:30 and ::x are not reported.
    assertEquals(Arrays.asList("\"C:x\"", "\"c:\\temp\"", "\"a\\b\"", "\"dir\\\""),
        flagged("C:x", "c:\\temp", "a\\b", "dir\\", "C:", "1:30", "::x", "http:\\\\x", "no colon"));
  }
}
