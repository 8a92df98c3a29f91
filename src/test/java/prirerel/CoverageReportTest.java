/*
 * Runs the coverage report as separate processes. JavaPureCheck first writes the program model
 * resultsLSM.ser for the compiled Cov class. instrument then makes a copy of the class in which
 * every method but bare carries a CoverageTable code attribute. prirerel_2 is run on a jcov file,
 * with the instrumented classes on the class path. The first run must print each method's line and
 * count, back up the old model and save a new one. A second run must report the methods in line
 * order from the saved model and leave the file unchanged. A last test checks usage errors and
 * exit status 1.
 */
package prirerel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.objectweb.asm.Attribute;
import org.objectweb.asm.ByteVector;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Label;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

import javacheck.TestSupport;

/**
 * The coverage report, run as users run it: the checker's program model, instrumented classes on
 * the class path and a jcov file.
 */
class CoverageReportTest {

  @TempDir
  Path dir;

  static final String SOURCE =
      "package p;\n"                                   // 1
      + "public class Cov {\n"                         // 2
      + "  public int one() {\n"                       // 3
      + "    return 1;\n"                              // 4
      + "  }\n"                                        // 5
      + "  public int two() {\n"                       // 6
      + "    return 2;\n"                              // 7
      + "  }\n"                                        // 8
      + "  public int bare() {\n"                      // 9
      + "    return 3;\n"                              // 10
      + "  }\n"                                        // 11
      + "}\n";

  /**
   * Copies a class, adding to each method's Code attribute, except for the method named skip, a
   * CoverageTable whose type 1 entry holds the method's first line times 4.
   */
  static byte[] instrument(byte[] plain, final String skip) {
    // Flags 0 ask ClassWriter to compute neither frames nor maxima, since the bytecode itself is
    // copied unchanged.
    ClassWriter cw = new ClassWriter(0);
    new ClassReader(plain).accept(new ClassVisitor(Opcodes.ASM9, cw) {
      public MethodVisitor visitMethod(int acc, final String name, String desc, String sig, String[] exc) {
        return new MethodVisitor(Opcodes.ASM9, super.visitMethod(acc, name, desc, sig, exc)) {
          // Holds -1 until the first line number is visited, and then keeps that first line.
          int line = -1;

          public void visitLineNumber(int l, Label start) {
            if (line < 0) line = l;
            super.visitLineNumber(l, start);
          }

          public void visitEnd() {
            // The table is added in visitEnd, after every line number has been seen, and the
            // skipped method gets none, which is what makes the report print not instrumented for
            // it.
            if (!name.equals(skip)) super.visitAttribute(coverageTable(line));
            super.visitEnd();
          }
        };
      }
    }, 0);
    return cw.toByteArray();
  }

  static Attribute coverageTable(final int line) {
    return new Attribute("CoverageTable") {
      // Returning true makes ASM write the attribute inside the method's Code attribute.
      public boolean isCodeAttribute() {
        return true;
      }

      protected ByteVector write(ClassWriter cw, byte[] code, int len, int maxStack, int maxLocals) {
        ByteVector v = new ByteVector();
        // The entry count comes first, followed by four shorts per entry. The type 1 entry for one
        // gets where = 4 * 4 = 16, and the constructor's gets 8.
        v.putShort(2);
        v.putShort(0).putShort(0).putShort(0).putShort(0);          // pc, type 0, where, count
        v.putShort(0).putShort(1).putShort(line * 4).putShort(7);   // pc, type 1, where, count
        return v;
      }
    };
  }

  @Test
  void reportsEachMethodsLineAndCountAndSavesTheModel() throws Exception {
    Path plain = TestSupport.compile(dir, "p/Cov.java", SOURCE);
    Path work = Files.createDirectories(dir.resolve("work"));
    // JavaPureCheck must leave resultsLSM.ser in the work directory, and its output is shown if it
    // does not.
    TestSupport.Run check = TestSupport.java(work, null, "JavaPureCheck", plain.toString());
    assertTrue(Files.exists(work.resolve("resultsLSM.ser")), check.out);

    Path instr = Files.createDirectories(dir.resolve("instr/p"));
    Files.write(instr.resolve("Cov.class"), instrument(Files.readAllBytes(plain.resolve("p/Cov.class")), "bare"));

    Files.write(work.resolve("cov.jcov"), ("JCOV-DATA-FILE-VERSION: 2.0\n"
        + "CLASS: p.Cov\n"
        + "SRCFILE: Cov.java\n"
        + "TIMESTAMP: 0\n"
        + "# the counts of each line\n"
        + "#flag\n"
        + "1 2 0 1\n"
        + "1 4 0 5\n"
        + "1 7 0\n").getBytes());

    // Putting the instrumented directory on the class path is what lets the report find each
    // method's CoverageTable.
    TestSupport.Run r = TestSupport.java(work, dir.resolve("instr").toString(), "prirerel_2", "cov.jcov", "resultsLSM.ser");
    assertEquals(0, r.status, r.out);
    assertTrue(r.out.contains("CLASS:p.Cov"), r.out);
    // Each row is a tab, the simple method name, padding, the line, two tabs and the count.
    assertTrue(Pattern.compile("\\tone +4\\t\\t5\\n").matcher(r.out).find(), r.out);
    assertTrue(Pattern.compile("\\ttwo +7\\t\\t0\\n").matcher(r.out).find(), r.out);
    assertTrue(Pattern.compile("\\t<init> +2\\t\\t1\\n").matcher(r.out).find(), r.out);
    assertTrue(Pattern.compile("\\tbare +not instrumented\\n").matcher(r.out).find(), r.out);
    // <init> and one of four methods ran
    assertTrue(r.out.contains("\tPercentage of Methods executed: 50.0"), r.out);
    assertTrue(r.out.contains("Total Percentage of Methods executed: 50.0"), r.out);
    // Saving the coverage first moves the old model to a .bak file.
    assertTrue(r.out.contains("Moving old program model from `resultsLSM.ser' to `resultsLSM.ser.bak'"), r.out);
    assertTrue(Files.exists(work.resolve("resultsLSM.ser.bak")));

    // The saved model now holds the coverage: the report comes out in line order without
    // reading the instrumented class again, and nothing is saved.
    byte[] saved = Files.readAllBytes(work.resolve("resultsLSM.ser"));
    TestSupport.Run again = TestSupport.java(work, dir.resolve("instr").toString(), "prirerel_2", "cov.jcov", "resultsLSM.ser");
    assertEquals(0, again.status, again.out);
    // (?s) lets . cross line breaks, so the pattern checks that <init>, one, two and bare appear
    // in that order.
    Matcher m = Pattern.compile("(?s)<init> .*\\tone .*\\ttwo .*\\tbare +not instrumented").matcher(again.out);
    assertTrue(m.find(), again.out);
    assertTrue(again.out.contains("Total Percentage of Methods executed: 50.0"), again.out);
    assertFalse(again.out.contains("Moving old program model"), again.out);
    // Byte-for-byte equality shows the second run did not rewrite the model.
    assertTrue(java.util.Arrays.equals(saved, Files.readAllBytes(work.resolve("resultsLSM.ser"))));
  }

  @Test
  void usageAndStatusOneOnBadArgumentsOrInput() throws Exception {
    // A single argument gives the usage text and status 1.
    TestSupport.Run r = TestSupport.java(dir, null, "prirerel_2", "only.jcov");
    assertEquals(1, r.status);
    assertTrue(r.out.contains("ERROR: not enough command arguments!\nUSAGE: java prirerel jcov_file model_file"), r.out);

    r = TestSupport.java(dir, null, "prirerel_2", "missing.jcov", "model.ser");
    assertEquals(1, r.status);
    assertTrue(r.out.contains("ERROR: java.lang.Exception: jcov file not readable!"), r.out);

    // An unrecognized line before #flag is reported with its text and followed by the usage text.
    Files.write(dir.resolve("bad.jcov"), "CLASS: p.Cov\nSRCFILE: Cov.java\nnonsense here\n#flag\n".getBytes());
    r = TestSupport.java(dir, null, "prirerel_2", "bad.jcov", "model.ser");
    assertEquals(1, r.status);
    assertTrue(r.out.contains("error parsing jcov file: bad line: nonsense here!"), r.out);
    assertTrue(r.out.contains("USAGE: java prirerel jcov_file model_file"), r.out);
  }
}
