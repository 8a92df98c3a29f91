/*
 * Runs the command-line checker in a child JVM, the way a user would, and checks the report,
 * program model, model cache and HTML files it leaves in the working directory. Each test compiles
 * its inputs into a fresh temporary directory through TestSupport.compile, starts JavaPureCheck
 * with its options through TestSupport.java, then reads the written files back as text. The
 * expected report shows the layout: a Class line, then problem lines each followed by optional
 * Note and Explanation lines, then a Status, and a Final status at the end. Output names follow
 * the report name, so -o out.jpc gives outLSM.ser and outEXP.ser.
 */
package javacheck.checker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javacheck.TestSupport;
import javacheck.model.Predicate;
import javacheck.report.ExplanationKey;
import javacheck.report.Notes;

/**
 * The command-line checker, run as users run it: `java JavaPureCheck ...` in a working directory.
 */
class CmdLnCheckerTest {

  /**
   * JUnit gives each test its own empty directory, so files from one test never reach another.
   */
  @TempDir
  Path dir;

  /**
   * The child JVM runs in this folder, apart from the src and classes folders that compile makes,
   * so the default outputs such as results.jpc are looked up here.
   */
  Path work() throws Exception {
    return Files.createDirectories(dir.resolve("work"));
  }

  @Test
  void checksADirectoryAndCachesTheModelBesideItsDef() throws Exception {
    Path in = TestSupport.compile(dir, "p/Impure.java", TestSupport.IMPURE, "p/Pure.java", TestSupport.PURE);
    // The jdk102 model is cached as jdk102.ser beside its definition in the build's classes;
    // deleting it first makes the first run write the cache.
    File ser = TestSupport.CLASSES.resolve("jdk102.ser").toFile();
    ser.delete();
    Path work = work();

    // With no -o option the report is results.jpc and the program model is resultsLSM.ser in the
    // working directory.
    TestSupport.Run r = TestSupport.java(work, null, "JavaPureCheck", in.toString());
    assertEquals(0, r.status, r.out);
    String report = TestSupport.read(work.resolve("results.jpc"));
    assertTrue(report.startsWith("JavaPureCheck report\n"), report);
    assertTrue(report.contains("System model: jdk102\nRule base version: 1.35\n"), report);
    assertTrue(report.contains("Class: p.Impure\n"), report);
    assertTrue(report.contains("Error: method reference: java.lang.Process java.lang.Runtime.exec(java.lang.String)\n"
        + "Note: \"Runs a platform command, which differs from system to system\"\nExplanation: \n"), report);
    assertTrue(report.contains("Warning: method reference: void java.lang.System.exit(int)\nNote: "), report);
    // A hard-coded path warning is followed directly by its Explanation line, with no Note line,
    // unlike a method reference.
    assertTrue(report.contains("Warning: possible hard-coded path: \"/usr/local/bin\"\nExplanation: \n"), report);
    // At run time this literal reads C:\windows\system, which is the constant the IMPURE source
    // compiles to, so the report prints it with single backslashes.
    assertTrue(report.contains("Warning: possible hard-coded path: \"C:\\windows\\system\"\n"), report);
    assertTrue(report.contains("Error: native method: void nat()\nNote: Defines a native method\n"), report);
    assertTrue(report.contains("Security check required\nStatus: ERROR\n"), report);
    assertTrue(report.contains("Class: p.Pure\nStatus: PURE\n"), report);
    // Every reference of both classes is in the jdk102 model, so no unknown references section may
    // appear.
    assertFalse(report.contains("Unknown references"), report);
    assertTrue(report.endsWith("\nFinal status: ERROR\n"), report);
    assertTrue(Files.size(work.resolve("resultsLSM.ser")) > 0);
    // The child's console output names the program model file it saves.
    assertTrue(r.out.contains("# Saving program model in `resultsLSM.ser'"), r.out);

    assertTrue(ser.exists(), "model cached beside jdk102.def");
    // The cache must not be written into the working directory.
    assertFalse(Files.exists(work.resolve("jdk102.ser")));
    long cached = ser.lastModified();
    // The pause lets a rewrite of the cache show as a newer modification time, so an unchanged
    // time means the second run only read it.
    Thread.sleep(20);
    r = TestSupport.java(work, null, "JavaPureCheck", in.toString());
    assertEquals(cached, ser.lastModified(), "the second run reads the cache instead of writing it");
    assertEquals(0, r.status, r.out);
    assertTrue(TestSupport.read(work.resolve("results.jpc")).contains("Security check required\nStatus: ERROR\n"));
  }

  @Test
  void explanationsStoredByTheWindowComeOutInTheReport() throws Exception {
    // The explanations are saved before the run under outEXP.ser, the name that goes with -o
    // out.jpc, and each is expected under its own problem in the report.
    Path in = TestSupport.compile(dir, "p/Impure.java", TestSupport.IMPURE);
    Path work = work();
    Notes notes = new Notes();
    // The culprit is given in class.method|descriptor form, while the report prints the same
    // reference unmangled, as java.lang.Runtime.exec(java.lang.String).
    notes.warn(new ExplanationKey("p.Impure", new Predicate("method reference", 3, 3, null),
        "java.lang.Runtime.exec|(Ljava/lang/String;)Ljava/lang/Process;"), "Only on the build host");
    notes.warn(new ExplanationKey("p.Impure", new Predicate("possible hard-coded path", 2, 1, null),
        "\"/usr/local/bin\""), "Default install location");
    Notes.saveExplanations(work.resolve("outEXP.ser").toString(), notes);

    TestSupport.java(work, null, "JavaPureCheck", "-o", "out.jpc", in.toString());
    String report = TestSupport.read(work.resolve("out.jpc"));
    assertTrue(report.contains("java.lang.Runtime.exec(java.lang.String)\nNote: \"Runs a platform command, "
        + "which differs from system to system\"\nExplanation: Only on the build host\n"), report);
    assertTrue(report.contains("\"/usr/local/bin\"\nExplanation: Default install location\n"), report);
    // System.exit has no stored explanation, so its Explanation line stays empty.
    assertTrue(report.contains("void java.lang.System.exit(int)\nNote: \"Ends the whole virtual machine, "
        + "which an applet or a shared VM must not do\"\nExplanation: \n"), report);
  }

  /**
   * Packs a directory entry for p/ and then every file directly in classes/p into a jar. Nothing
   * outside package p goes in, so java/lang/Inject is left out.
   */
  static void jar(Path classes, Path jar) throws Exception {
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar.toFile()))) {
      zip.putNextEntry(new ZipEntry("p/"));
      for (File f : classes.resolve("p").toFile().listFiles()) {
        zip.putNextEntry(new ZipEntry("p/" + f.getName()));
        zip.write(Files.readAllBytes(f.toPath()));
      }
    }
  }

  @Test
  void jarInputsUnknownReferencesAndSystemPackagesWithJdk11() throws Exception {
    Path in = TestSupport.compile(dir, "p/Pure.java", TestSupport.PURE,
        "p/Unknown.java", "package p;\npublic class Unknown { public Object m() { return new javax.swing.JPanel(); } }\n",
        "java/lang/Inject.java", "package java.lang;\npublic class Inject { }\n");
    Path work = work();
    jar(in, work.resolve("in.jar"));
    // The java folder is passed as a second input, a directory beside the jar, so one run mixes
    // both kinds of input.
    Path inj = in.resolve("java");

    // -d jdk11 picks the model by its bare name.
    TestSupport.Run r = TestSupport.java(work, null, "JavaPureCheck", "-d", "jdk11", "-o", "out.jpc", "in.jar", inj.toString());
    assertEquals(0, r.status, r.out);
    String report = TestSupport.read(work.resolve("out.jpc"));
    assertTrue(report.contains("System model: jdk11\n"), report);
    assertTrue(report.contains("Class: p.Pure\nStatus: PURE\n"), report);
    // p.Unknown still counts as PURE; its reference to javax.swing.JPanel goes only to the unknown
    // references section and its count of 1.
    assertTrue(report.contains("Class: p.Unknown\nStatus: PURE\n"), report);
    // A class declared in java.lang is an error even though it has no code of its own.
    assertTrue(report.contains("Class: java.lang.Inject\nError: injects to system: java.lang\n"
        + "Note: Inserts a class into a system package\nExplanation: \nStatus: ERROR\n"), report);
    assertTrue(report.contains("Unknown references from p.Unknown.class\n\tvoid javax.swing.JPanel.<init>()\n"), report);
    assertTrue(report.contains("Number of Classes with undefined References : 1\nFinal status: ERROR\n"), report);
    assertTrue(Files.exists(work.resolve("outLSM.ser")));

    // The model may also be named by its .def file; the report still calls it jdk11.
    TestSupport.java(work, null, "JavaPureCheck", "-d", "jdk11.def", "-o", "def.jpc", "in.jar");
    String def = TestSupport.read(work.resolve("def.jpc"));
    assertTrue(def.contains("System model: jdk11\n"), def);
    assertTrue(def.contains("Unknown references from p.Unknown.class\n"), def);
  }

  @Test
  void htmlOfTheModelListsItsErrorsAndWarnings() throws Exception {
    Path in = TestSupport.compile(dir, "p/Pure.java", TestSupport.PURE);
    Path work = work();
    // -h writes the model as HTML named after it, jdk102.html, into the working directory.
    TestSupport.java(work, null, "JavaPureCheck", "-h", in.toString());
    String html = TestSupport.read(work.resolve("jdk102.html"));
    // The errors section runs from the byerror anchor to the bywarning anchor, and the warnings
    // section from there to the next <hr>. The search for that <hr> starts one character past the
    // anchor. System.exit must appear only in the second section.
    int errors = html.indexOf("<a name='byerror'>");
    int warnings = html.indexOf("<a name='bywarning'>");
    assertTrue(errors > 0 && warnings > errors, html);
    String errorPart = html.substring(errors, warnings);
    assertTrue(errorPart.contains("<strong>java.lang.Runtime.exec</strong>(java.lang.String[], java.lang.String[])"), errorPart);
    assertTrue(errorPart.contains("java.awt.peer</a> : all classes and methods in this package"), errorPart);
    assertFalse(errorPart.contains("System.exit"), errorPart);
    String warningPart = html.substring(warnings, html.indexOf("<hr>", warnings + 1));
    assertTrue(warningPart.contains("<strong>java.lang.System.exit</strong>(int)"), warningPart);
  }

  @Test
  void aModelWhoseCacheCannotBeWrittenIsStillUsed() throws Exception {
    Path in = TestSupport.compile(dir, "p/Pure.java", TestSupport.PURE);
    Path models = Files.createDirectories(dir.resolve("models"));
    // A two-line model definition in its own folder, which goes on the child's class path. The
    // folder named small.ser sits where the cache file would be written, so writing the cache
    // fails.
    Files.write(models.resolve("small.def"), "system small\npackage java.lang java.lang\n".getBytes());
    Files.createDirectories(models.resolve("small.ser"));
    Path work = work();

    TestSupport.Run r = TestSupport.java(work, models.toString(), "JavaPureCheck", "-d", "small", in.toString());
    // The failed cache write must not show as a failure to load the model, and the check must
    // still run with it.
    assertFalse(r.out.contains("Problem loading System Model"), r.out);
    String report = TestSupport.read(work.resolve("results.jpc"));
    assertTrue(report.contains("System model: small\n") && report.contains("Class: p.Pure\nStatus: PURE\n"), report);
  }

  @Test
  void aProgramModelThatCannotBeSavedIsReportedAndTheReportIsKept() throws Exception {
    Path in = TestSupport.compile(dir, "p/Pure.java", TestSupport.PURE);
    Path work = work();
    // A directory in place of resultsLSM.ser makes saving the program model fail.
    Files.createDirectories(work.resolve("resultsLSM.ser"));

    TestSupport.Run r = TestSupport.java(work, null, "JavaPureCheck", in.toString());
    assertTrue(r.out.contains("# Problem saving the program model in `resultsLSM.ser'"), r.out);
    // The report is still written in full although the model could not be saved.
    assertTrue(TestSupport.read(work.resolve("results.jpc")).contains("Class: p.Pure\nStatus: PURE\n"));
  }

  /** A class whose method reference names a Utf8 entry where a Class entry belongs. */
  static byte[] badClass() throws Exception {
    // DataOutputStream writes each number big-endian and puts a two-byte length before each
    // writeUTF text, the forms a class file uses.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeInt(0xcafebabe);
    out.writeShort(0);
    out.writeShort(52);
    out.writeShort(9);
    out.writeByte(1); out.writeUTF("p/Bad");
    out.writeByte(7); out.writeShort(1);
    out.writeByte(1); out.writeUTF("java/lang/Object");
    out.writeByte(7); out.writeShort(3);
    out.writeByte(10); out.writeShort(1); out.writeShort(6);
    out.writeByte(12); out.writeShort(7); out.writeShort(8);
    out.writeByte(1); out.writeUTF("m");
    out.writeByte(1); out.writeUTF("()V");
    out.writeShort(0x21); out.writeShort(2); out.writeShort(4);
    out.writeShort(0); out.writeShort(0); out.writeShort(0); out.writeShort(0);
    return bytes.toByteArray();
  }

  @Test
  void aClassThatFailsToCheckLeavesTheRestOfTheJarChecked() throws Exception {
    Path in = TestSupport.compile(dir, "p/Pure.java", TestSupport.PURE);
    // The malformed class sits beside the good one and is packed first, so the checker meets it
    // before p/Pure.class.
    Files.write(in.resolve("p/Bad.class"), badClass());
    Path work = work();
    try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(work.resolve("in.jar").toFile()))) {
      for (String name : new String[] {"p/Bad.class", "p/Pure.class"}) {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(Files.readAllBytes(in.resolve(name)));
      }
    }

    TestSupport.Run r = TestSupport.java(work, null, "JavaPureCheck", "in.jar");
    // The failure is named in the console output by its entry, p/Bad.class, and p.Pure is still
    // checked and reported.
    assertTrue(r.out.contains("p/Bad.class"), r.out);
    assertTrue(TestSupport.read(work.resolve("results.jpc")).contains("Class: p.Pure\nStatus: PURE\n"), r.out);
  }

  @Test
  void badOptionsPrintTheUsageAndAnUnknownModelIsReported() throws Exception {
    Path work = work();
    // The usage line expected after any bad option.
    String usage = "usage: java JavaPureCheck [-d model] [-h] [-t] [-o output] input...";
    // -d with no model name, -o with no file name and an unknown option each print the usage, and
    // none of the three runs writes a report.
    TestSupport.Run r = TestSupport.java(work, null, "JavaPureCheck", "-d");
    assertTrue(r.out.contains("# Missing model name.") && r.out.contains(usage), r.out);
    r = TestSupport.java(work, null, "JavaPureCheck", "x.class", "-o");
    assertTrue(r.out.contains("# Missing output file name.") && r.out.contains(usage), r.out);
    r = TestSupport.java(work, null, "JavaPureCheck", "-x", "x.class");
    assertTrue(r.out.contains(usage), r.out);
    assertFalse(Files.exists(work.resolve("results.jpc")));

    // An unknown model name is reported by that name, and no program model is saved.
    r = TestSupport.java(work, null, "JavaPureCheck", "-d", "nosuch", "x.class");
    assertTrue(r.out.contains("# Problem loading System Model: nosuch"), r.out);
    assertFalse(Files.exists(work.resolve("resultsLSM.ser")));
  }
}
