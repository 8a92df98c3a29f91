/*
 * Checks ClassReader against a class that javac compiles from SAMPLE. It covers the class name,
 * signature and superclass, the field and method tables, the member references and string
 * constants. It checks the text that ClassReader.main prints, and that a file with a wrong magic
 * number or one cut short fails with IOException.
 */
package javacheck.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javacheck.TestSupport;

class ClassReaderTest {

  @TempDir
  Path dir;

  /**
   * The long and double fields each take two constant pool slots, so the string constants can only
   * be read correctly if the reader steps over those pairs.
   */
  static final String SAMPLE =
      "package p;\n"
      + "public class Sample {\n"
      + "  long big = 123456789012L;\n"
      + "  double half = 0.123456789;\n"
      + "  String path = \"/usr/local/lib\";\n"
      + "  public String home() { return System.getProperty(\"user.home\") + big + half; }\n"
      + "}\n";

  @Test
  void readsNamesReferencesAndConstantsPastTwoSlotConstants() throws Exception {
    Path classes = TestSupport.compile(dir, "p/Sample.java", SAMPLE);
    ClassReader cr = new ClassReader(classes.resolve("p/Sample.class").toString());

    assertEquals("p.Sample", cr.getClassName());
    assertEquals("Lp/Sample;", cr.sig());
    assertEquals("java/lang/Object", cr.getSuperClass());
    // The three fields are big, half and path.
    assertEquals(3, cr.getFields().length);
    // home is at index 1 because the constructor javac adds comes first.
    assertEquals("home", cr.getMethods()[1].getName());

    List<String> refs = new ArrayList<>();
    // References are listed as dotted class name, member, |, descriptor.
    for (Enumeration e = cr.getReferences(); e.hasMoreElements();)
      refs.add(((RefInfo) e.nextElement()).sig());
    assertTrue(refs.contains("java.lang.System.getProperty|(Ljava/lang/String;)Ljava/lang/String;"), refs.toString());
    // home reads both fields, so they show up as references with descriptors J and D.
    assertTrue(refs.contains("p.Sample.big|J"), refs.toString());
    assertTrue(refs.contains("p.Sample.half|D"), refs.toString());

    List<String> consts = new ArrayList<>();
    for (Enumeration e = cr.getStringConsts(); e.hasMoreElements();)
      consts.add((String) e.nextElement());
    // Both the field's literal and the property key must be found past the two-slot constants.
    assertTrue(consts.contains("/usr/local/lib"), consts.toString());
    assertTrue(consts.contains("user.home"), consts.toString());
  }

  @Test
  void dumpToolPrintsTheClass() throws Exception {
    Path classes = TestSupport.compile(dir, "p/Sample.java", SAMPLE);
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    PrintStream old = System.out;
    System.setOut(new PrintStream(buf, true));
    try {
      ClassReader.main(new String[] {classes.resolve("p/Sample.class").toString()});
    } finally {
      System.setOut(old);
    }
    String out = buf.toString();
    // The dump runs the class name straight into the following sig label with no separator.
    assertTrue(out.startsWith("This Class:p.Samplesig"), out);
    assertTrue(out.contains("Method:home[descriptor:()Ljava/lang/String;]"), out);
    assertTrue(out.contains("Strings Constant ...\n"), out);
    assertTrue(out.contains("/usr/local/lib"), out);
  }

  @Test
  void rejectsBadMagicAndTruncatedFiles() throws Exception {
    Path bad = dir.resolve("Bad.class");
    // The magic is CAFE0000, not CAFEBABE, so the read stops at the first check with that message.
    Files.write(bad, new byte[] {(byte) 0xca, (byte) 0xfe, 0x00, 0x00, 0, 0, 0, 52});
    IOException e = assertThrows(IOException.class, () -> new ClassReader(bad.toString()));
    assertEquals("Incorrect Magic Number : Invalid class file", e.getMessage());

    Path cut = dir.resolve("Cut.class");
    // The magic, minor version 0 and major version 52 are valid and the constant pool count is 9,
    // but the file ends there.
    Files.write(cut, new byte[] {(byte) 0xca, (byte) 0xfe, (byte) 0xba, (byte) 0xbe, 0, 0, 0, 52, 0, 9});
    e = assertThrows(IOException.class, () -> new ClassReader(cut.toString()));
    assertEquals("Bad classfile", e.getMessage());
  }
}
