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

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Compiles test inputs and runs the programs in a child JVM, as users run them.
 */
public class TestSupport {

  public static final Path CLASSES = Paths.get("target", "classes").toAbsolutePath();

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
   * class path; stdout and stderr come back together.
   */
  public static Run java(Path workDir, String classPath, String mainClass, String... args)
      throws IOException, InterruptedException {
    List<String> cmd = new ArrayList<>();
    cmd.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
    cmd.add("-Djava.awt.headless=true");
    cmd.add("-cp");
    cmd.add(classPath == null ? CLASSES.toString() : CLASSES + File.pathSeparator + classPath);
    cmd.add(mainClass);
    cmd.addAll(Arrays.asList(args));
    Process p = new ProcessBuilder(cmd).directory(workDir.toFile()).redirectErrorStream(true).start();
    Run r = new Run();
    r.out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    r.status = p.waitFor();
    return r;
  }

  public static String read(Path file) throws IOException {
    return new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
  }
}
