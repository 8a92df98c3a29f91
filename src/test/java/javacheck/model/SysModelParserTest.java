/*
 * Checks the text format read by SysModel and the name formatting of UnmangledName. The first test
 * parses one model that uses every attribute kind. It then checks the access flags, the secured
 * and pure marks and the predicate severities, remedies and caveats that land on each entry, and
 * also which package lookups succeed. Other tests feed malformed models and expect ParseError, run
 * SysModelParser.main on standard input and compare the printed listing, and check how descriptors
 * are turned into Java-like signatures.
 */
package javacheck.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.Enumeration;

import org.junit.jupiter.api.Test;

import javacheck.utils.UnmangledName;

/**
 * The model file format and the names it holds.
 */
class SysModelParserTest {

  /**
   * Parses model text from an in-memory stream, so no file is needed.
   */
  static SysModel parse(String text) throws ParseError {
    return new SysModel(new ByteArrayInputStream(text.getBytes()));
  }

  /**
   * Entries are keyed as name|descriptor inside the ClassInfo of the class that SysModel.classOf
   * derives from the member name, for example a.b.C.f with I.
   */
  static NameInfo entry(SysModel m, String name, String sig) {
    return m.classInfo(SysModel.classOf(name)).getNameInfo(name + "|" + sig);
  }

  @Test
  void everyAttributeKind() throws Exception {
    // The first line gives the system name and a # line is skipped. Each later line names a kind,
    // a dotted name and a descriptor or mapped name, followed by attributes separated by spaces or
    // commas, some carrying a quoted text.
    SysModel m = parse("system test\n"
        + "# comment\n"
        + "package a.b a.b\n"
        + "package a.peer a.peer error:\"no peers\"\n"
        + "class a.b.I La/b/I; public,abstract interface\n"
        + "field a.b.C.f I private static final volatile transient\n"
        + "method a.b.C.m (I)V protected synchronized native secured\n"
        + "method a.b.C.s ()V super\n"
        + "method a.b.C.w ()V public advice:\"first\" warning caveat\n"
        + "method a.b.C.e ()V impure:\"bad\" warning:\"worse\",error\n"
        + "method a.b.C.o ()V dontOverride\n"
        + "method a.b.C.p ()V\n");
    assertEquals("test", m.systemName());

    NameInfo i = m.classInfo("a.b.I").getNameInfo("a.b.I|La/b/I;");
    assertEquals(NameInfo.INTERFACE, i.kind());
    // 0x401 is the JVM's public (0x1) combined with abstract (0x400).
    assertEquals(0x401, i.accessFlags());
    // JVM field flags: private 0x2, static 0x8, final 0x10, volatile 0x40, transient 0x80.
    assertEquals(0x2 | 0x8 | 0x10 | 0x40 | 0x80, entry(m, "a.b.C.f", "I").accessFlags());
    assertEquals(NameInfo.FIELD, entry(m, "a.b.C.f", "I").kind());

    NameInfo sec = entry(m, "a.b.C.m", "(I)V");
    // protected 0x4, synchronized 0x20 and native 0x100 become flags, while secured is kept as a
    // separate mark, and the method still counts as pure.
    assertEquals(0x4 | 0x20 | 0x100, sec.accessFlags());
    assertTrue(sec.secured());
    assertTrue(sec.pure());
    // super maps to 0x20, the same bit as synchronized, and does not set secured.
    assertEquals(0x20, entry(m, "a.b.C.s", "()V").accessFlags());
    assertFalse(entry(m, "a.b.C.s", "()V").secured());

    // The advice text, warning and caveat attributes end up in one method reference predicate
    // whose caveat keeps its quotes.
    Predicate w = entry(m, "a.b.C.w", "()V").getPredicate("method reference");
    assertEquals(Severity.WARNING, w.getSeverity());
    assertEquals(Remedy.DYNAMIC, w.getRemedy());
    assertEquals("\"first\"", w.getCaveat());

    // Here the predicate ends up with ERROR severity, while the caveat is the warning's text, not
    // the impure one.
    Predicate e = entry(m, "a.b.C.e", "()V").getPredicate("method reference");
    assertEquals(Severity.ERROR, e.getSeverity());
    assertEquals(Remedy.VARIANCE, e.getRemedy());
    assertEquals("\"worse\"", e.getCaveat());

    // dontOverride adds only a dubious override warning, with no method reference predicate.
    NameInfo o = entry(m, "a.b.C.o", "()V");
    assertEquals(Severity.WARNING, o.getPredicate("dubious override").getSeverity());
    assertNull(o.getPredicate("method reference"));
    // A method line with no attributes still counts as pure.
    assertTrue(entry(m, "a.b.C.p", "()V").pure());

    // Only packages declared in the model are known: the parent a is not, and a class name gives
    // no package info.
    assertTrue(m.packageKnown("a.b"));
    assertTrue(m.packageInfo("a.peer").impure());
    assertFalse(m.packageKnown("a"));
    assertNull(m.packageInfo("a.b.C"));
    // preSerialize must run without error on a model holding every entry kind.
    m.preSerialize();
  }

  @Test
  void parseErrors() {
    // Standard output is swallowed while the bad models are parsed and is restored in finally even
    // if an assertion fails.
    PrintStream old = System.out;
    System.setOut(new PrintStream(new ByteArrayOutputStream()));
    try {
      // The failure cases are: a header word other than system, an empty attribute between commas,
      // an unknown attribute, a last line with no newline and a header word with non-ASCII
      // letters.
      assertThrows(ParseError.class, () -> parse("model test\n"));
      assertThrows(ParseError.class, () -> parse("system test\nmethod a.b.C.m ()V public,,static\n"));
      assertThrows(ParseError.class, () -> parse("system test\nmethod a.b.C.m ()V bogus\n"));
      assertThrows(ParseError.class, () -> parse("system test\nmethod a.b.C.m ()V public"));
      assertThrows(ParseError.class, () -> parse("\u00e9t\u00e9 test\n"));
    } finally {
      System.setOut(old);
    }
  }

  @Test
  void mainPrintsTheModelsNameAndEntries() {
    InputStream oldIn = System.in;
    PrintStream oldOut = System.out;
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    System.setIn(new ByteArrayInputStream(("system small\npackage java.lang java.lang\n"
        + "method java.lang.System.exit (I)V public static warning\n").getBytes()));
    // Autoflush makes sure everything main printed is in buf before it is read.
    System.setOut(new PrintStream(buf, true));
    try {
      SysModelParser.main(new String[0]);
    } finally {
      System.setIn(oldIn);
      System.setOut(oldOut);
    }
    String out = buf.toString();
    assertTrue(out.startsWith("Model small\n"), out);
    assertTrue(out.contains("java.lang\tjava.lang\n"), out);
    assertTrue(out.contains("java.lang.System.exit\t(I)V\n"), out);
    // Exactly three lines are expected: the Model header, the tab-separated package line and the
    // method line.
    assertEquals(3, out.split("\n").length, out);
  }

  @Test
  void unmangledNames() {
    // A name|descriptor pair becomes return type, dotted name and comma-separated parameter types,
    // with array descriptors shown as [].
    assertEquals("java.lang.Process java.lang.Runtime.exec(java.lang.String[], java.lang.String[])",
        new UnmangledName("java.lang.Runtime.exec|([Ljava/lang/String;[Ljava/lang/String;)Ljava/lang/Process;").toString());
    assertEquals("int[][] p.C.m(byte, boolean, char, short, long, float, double)",
        new UnmangledName("p.C.m|(BZCSJFD)[[I").toString());
    assertEquals("void nat()", new UnmangledName("nat|()V").toString());
    assertEquals("java.lang.String", new UnmangledName("p.C.f", "Ljava/lang/String;").type());
    // A field with a null type is shown with the <unknown type> placeholder.
    assertEquals("<unknown type> p.C.f", new UnmangledName("p.C.f", null).toString());
    UnmangledName u = new UnmangledName("p.C.m|(I)V");
    assertEquals("m", u.simpleName());
    assertEquals("C", u.className());
    assertEquals("p", u.packageName());
    // packageName returns every segment before the class, here two.
    assertEquals("java.lang", new UnmangledName("java.lang.System.exit|(I)V").packageName());
    assertEquals("m(int)", u.simpleSignature());
  }
}
