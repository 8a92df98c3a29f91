package javacheck;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Compiles test inputs and runs the programs in a child JVM, as users run them.
 */
public class TestSupport {

  public static final Path CLASSES = Paths.get("target", "classes").toAbsolutePath();

  /** A class with every kind of problem the checker reports. */
  public static final String IMPURE =
      "package p;\n"
      + "public class Impure {\n"
      + "  public native void nat();\n"
      + "  public void run() throws Exception {\n"
      + "    Runtime.getRuntime().exec(\"date\");\n"
      + "    System.exit(1);\n"
      + "    String unix = \"/usr/local/bin\";\n"
      + "    String dos = \"C:\\\\windows\\\\system\";\n"
      + "    System.getProperty(\"user.dir\");\n"
      + "  }\n"
      + "}\n";

  public static final String PURE = "package p;\npublic class Pure { int x; public int get() { return x + 1; } }\n";

  /**
   * Compiles sources given as file name, text, file name, text... from dir/src into dir/classes
   * with --release 8, and returns dir/classes.
   */
  public static Path compile(Path dir, String... namesAndTexts) throws IOException {
    Path src = dir.resolve("src");
    Path out = dir.resolve("classes");
    Files.createDirectories(out);
    List<String> args = new ArrayList<>(Arrays.asList("--release", "8", "-nowarn", "-d", out.toString()));
    for (int i = 0; i < namesAndTexts.length; i += 2) {
      Path file = src.resolve(namesAndTexts[i]);
      Files.createDirectories(file.getParent());
      Files.write(file, namesAndTexts[i + 1].getBytes(StandardCharsets.UTF_8));
      args.add(file.toString());
    }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    if (javac.run(null, null, null, args.toArray(new String[0])) != 0)
      throw new IOException("compilation failed");
    return out;
  }

  /** Output and exit status of a child JVM. */
  public static class Run {
    public int status;
    public String out;
  }

  /**
   * Runs mainClass in a child JVM in workDir, with the build's classes and extra entries on the
   * class path; stdout and stderr come back together. A run is stopped after two minutes.
   */
  public static Run java(Path workDir, String classPath, String mainClass, String... args)
      throws IOException, InterruptedException {
    List<String> cmd = new ArrayList<>();
    cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
    cmd.add("-cp");
    cmd.add(classPath == null ? CLASSES.toString() : CLASSES + File.pathSeparator + classPath);
    cmd.add(mainClass);
    cmd.addAll(Arrays.asList(args));
    File log = File.createTempFile("run", ".log");
    Process p = new ProcessBuilder(cmd).directory(workDir.toFile()).redirectErrorStream(true)
        .redirectOutput(log).start();
    Run r = new Run();
    if (!p.waitFor(120, TimeUnit.SECONDS)) p.destroyForcibly().waitFor();
    r.status = p.exitValue();
    r.out = read(log.toPath());
    log.delete();
    return r;
  }

  public static String read(Path file) throws IOException {
    return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
  }
}
