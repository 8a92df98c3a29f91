/*
 * Drives the whole window through its own listeners, calling handler methods directly instead of
 * clicking. The tests run in @Order and share one MainWindow held in static fields: later steps
 * need the input added in step 2, the report from step 3 and the explanation stored in step 4. A
 * default uncaught-exception handler gathers throwables from other threads, and awaitCheck fails
 * if any arrived. The last step starts main in a child JVM, so that Quit can end that process
 * without ending the test run.
 */
package javacheck.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Container;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

import javacheck.TestSupport;
import javacheck.report.ExplanationKey;
import javacheck.report.Notes;

/**
 * The window, built as JavaPureCheck.main builds it and driven through its own handlers. The
 * steps share one window, in order: input, check, analyze, rerun.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MainWindowTest {

  /**
   * Static, so JUnit makes one directory for the whole class and each step's files are there for
   * the next.
   */
  @TempDir
  static Path dir;

  static MainWindow win;
  static Path input;
  static Path report;
  /**
   * Filled by the handler set in open. ThreadDeath is not recorded; any other throwable fails the
   * next awaitCheck.
   */
  static List<Throwable> uncaught = new ArrayList<>();

  @BeforeAll
  static void open() throws Exception {
    input = TestSupport.compile(dir, "p/Impure.java", TestSupport.IMPURE, "p/Pure.java", TestSupport.PURE);
    report = dir.resolve("gui.jpc");
    Thread.setDefaultUncaughtExceptionHandler((t, e) -> {
      if (!(e instanceof ThreadDeath)) uncaught.add(e);
    });
    win = openWindow();
  }

  @AfterAll
  static void close() {
    // Disposes every window still open, including dialogs and splash screens that the steps
    // opened.
    for (Window w : Window.getWindows())
      w.dispose();
  }

  static MainWindow openWindow() {
    MainWindow w = new MainWindow();
    w.setSize(600, 440);
    w.setVisible(true);
    return w;
  }

  /**
   * Depth-first search of the component tree. A Container that matches is both returned and
   * searched, so matches come in tree order and get(0) is the first one met.
   */
  static <T> List<T> all(Container root, Class<T> type) {
    List<T> found = new ArrayList<>();
    for (Component c : root.getComponents()) {
      if (type.isInstance(c)) found.add(type.cast(c));
      if (c instanceof Container) found.addAll(all((Container) c, type));
    }
    return found;
  }

  /**
   * Returns the first showing window of the given type, or null when none is showing.
   */
  static <T extends Window> T showing(Class<T> type) {
    for (Window w : Window.getWindows())
      if (type.isInstance(w) && w.isShowing()) return type.cast(w);
    return null;
  }

  /**
   * The listener itself is the event source, and the call runs on the test thread without going
   * through the event queue.
   */
  static void action(java.awt.event.ActionListener l, String command) {
    l.actionPerformed(new ActionEvent(l, ActionEvent.ACTION_PERFORMED, command));
  }

  static void add(MainWindow w, String path) {
    InpSubPanel in = all(w.mainPanel, InpSubPanel.class).get(0);
    in.classname.setText(path);
    action(in, "Add");
  }

  /**
   * The first text field of the input panel is taken as the report name field.
   */
  static void setReport(MainWindow w, String name) {
    all(w.mainPanel.inputPanel, TextField.class).get(0).setText(name);
  }

  /** Waits for the end of a check, which enables Analyze. */
  static void awaitCheck(MainWindow w) throws InterruptedException {
    // Polls every 100 ms for at most 600 rounds, about one minute. The extra 200 ms lets other
    // threads finish raising exceptions before uncaught is checked.
    for (int i = 0; i < 600 && !w.sidePanel.buttons[SideButtonPanel.RESULTPANEL].isEnabled(); i++)
      Thread.sleep(100);
    assertTrue(w.sidePanel.buttons[SideButtonPanel.RESULTPANEL].isEnabled(), "check finished");
    Thread.sleep(200);
    assertTrue(uncaught.isEmpty(), uncaught.toString());
  }

  @Test
  @Order(1)
  void splashScreenClosesItselfAndItsButtonReopensIt() throws Exception {
    FlashScreen splash = new FlashScreen(win);
    splash.setVisible(true);
    Thread t = new Thread(splash);
    t.start();
    // The splash runnable is expected to close its own window within ten seconds.
    t.join(10000);
    assertFalse(splash.isDisplayable(), "splash disposed");

    ImageButton button = all(win.sidePanel, ImageButton.class).get(0);
    assertEquals("Splash", button.getName());
    // A press at (5,5) with one click is enough for the button to act; no release event is sent.
    button.dispatchEvent(new MouseEvent(button, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 5, 1, false));
    FlashScreen again = showing(FlashScreen.class);
    assertNotNull(again, "the splash button opens the splash screen");
    again.dispose();
  }

  @Test
  @Order(2)
  void inputAcceptsOnlyExistingClassesArchivesAndDirectories() throws Exception {
    InpSubPanel in = all(win.mainPanel, InpSubPanel.class).get(0);
    // A path that does not exist opens the invalid-input dialog and leaves the list empty, so
    // Check stays disabled.
    add(win, dir.resolve("nosuch").toString());
    InvldInpDialog invalid = showing(InvldInpDialog.class);
    assertNotNull(invalid, "invalid input window");
    invalid.dispose();
    assertEquals(0, in.list.getItemCount());
    assertFalse(win.sidePanel.buttons[SideButtonPanel.CHECKPANEL].isEnabled());

    add(win, input.toString());
    assertEquals(input.toString(), in.list.getItem(0));
    assertTrue(win.sidePanel.buttons[SideButtonPanel.CHECKPANEL].isEnabled());

    in.list.select(0);
    action(in, "Delete");
    assertEquals(0, in.list.getItemCount());
    assertFalse(win.sidePanel.buttons[SideButtonPanel.CHECKPANEL].isEnabled());

    add(win, input.toString());
    add(win, input.resolve("p/Pure.class").toString());
    action(in, "Delete All");
    assertEquals(0, in.list.getItemCount());
    // The step ends with one input and the report name set, the state the check step needs.
    add(win, input.toString());
    setReport(win, report.toString());
  }

  @Test
  @Order(3)
  void checkWritesTheReportExplanationsAndProgramModel() throws Exception {
    // Abort while the model still loads: Input and Check come back.
    action(win.sidePanel, "Check");
    action(win.sidePanel, "Abort");
    assertTrue(win.sidePanel.buttons[SideButtonPanel.CHECKPANEL].isEnabled());
    assertTrue(win.sidePanel.buttons[SideButtonPanel.INPUTPANEL].isEnabled());

    action(win.sidePanel, "Check");
    awaitCheck(win);
    StatsPanel stats = win.mainPanel.runPanel.stats;
    // Two classes were checked: p.Pure is pure and p.Impure has errors.
    assertEquals("2", stats.count.getText());
    assertEquals("1", stats.pure.getText());
    assertEquals("1", stats.error.getText());
    assertEquals(2, win.mainPanel.getClassInfos().size());

    String text = TestSupport.read(report);
    assertTrue(text.contains("System model: jdk102\n"), text);
    assertTrue(text.contains("Error: method reference: java.lang.Process java.lang.Runtime.exec(java.lang.String)\n"
        + "Note: \"Runs a platform command, which differs from system to system\"\nExplanation: \n"), text);
    assertTrue(text.contains("Warning: method reference: void java.lang.System.exit(int)\n"), text);
    assertTrue(text.contains("Warning: possible hard-coded path: \"/usr/local/bin\"\n"), text);
    assertTrue(text.contains("Warning: possible hard-coded path: \"C:\\windows\\system\"\n"), text);
    assertTrue(text.contains("Error: native method: void nat()\n"), text);
    // The window words some report lines differently from the command line: Security: yes and
    // Final result.
    assertTrue(text.contains("Security: yes\nStatus: ERROR\n"), text);
    assertTrue(text.contains("Class: p.Pure\nStatus: PURE\n"), text);
    assertTrue(text.endsWith("Final result: ERROR\n"), text);
    // The explanation and program model files take their names from gui.jpc.
    assertTrue(Files.exists(dir.resolve("guiEXP.ser")));
    assertTrue(Files.size(dir.resolve("guiLSM.ser")) > 0);
  }

  /**
   * Carry the committed explanation and its key from step 4 to the rerun in step 5.
   */
  static String explained;
  static WarningKey explainedKey;

  @Test
  @Order(4)
  void analyzeFiltersClassesAndDetailsCommitExplanations() throws Exception {
    action(win.sidePanel, "Analyze");
    ResultPanel results = win.mainPanel.resultPanel;
    ClassInfo impure = win.mainPanel.getClassInfo("p.Impure");
    ClassInfo pure = win.mainPanel.getClassInfo("p.Pure");
    assertTrue(results.resultPane.accept(impure));
    assertFalse(results.resultPane.accept(pure));
    // Checkbox.setState fires no ItemEvent, so each change is followed by a direct
    // itemStateChanged call.
    results.showall.setState(true);
    results.itemStateChanged(new ItemEvent(results.showall, ItemEvent.ITEM_STATE_CHANGED, "All", ItemEvent.SELECTED));
    assertTrue(results.resultPane.accept(pure));
    results.showerror.setState(false);
    results.itemStateChanged(new ItemEvent(results.showerror, ItemEvent.ITEM_STATE_CHANGED, "ERROR", ItemEvent.DESELECTED));
    assertFalse(results.resultPane.accept(impure));
    assertTrue(results.resultPane.accept(pure));

    impure.selected();
    DispDetails details = impure.detailsWindow;
    assertTrue(details.isShowing());
    ProblemList problems = all(details, ProblemList.class).get(0);
    // Five problem entries are listed for p.Impure; the selected entry is the one whose
    // explanation gets edited.
    assertEquals(5, problems.getComponentCount());
    WarningComp selected = (WarningComp) problems.getSelectedComponent();

    ProblemPanel panel = all(details, ProblemPanel.class).get(0);
    // The second TextArea of the panel is the explanation field.
    TextArea explanation = all(panel, TextArea.class).get(1);
    explained = "Reviewed: needed on the build host";
    explanation.setText(explained);
    // The text event is passed in directly, so the panel takes the edit before Commit.
    panel.textValueChanged(new TextEvent(explanation, TextEvent.TEXT_VALUE_CHANGED));
    action(details, "Commit");
    explainedKey = selected.getKey();
    assertEquals(explained, impure.getWarnings().getExplanation(explainedKey));
    // Commit must also save the explanation to guiEXP.ser, keyed by class name, predicate and
    // culprit.
    Notes saved = Notes.loadExplanations(dir.resolve("guiEXP.ser").toString());
    assertEquals(explained, saved.getAnnotation(new ExplanationKey("p.Impure",
        explainedKey.getPredicate(), explainedKey.getCulprit())));
    action(details, "Close");
  }

  @Test
  @Order(5)
  void checkAgainAsksFirstAndRerunsWithTheChosenModel() throws Exception {
    Checkbox jdk11 = null;
    for (Checkbox c : all(win.mainPanel.inputPanel, Checkbox.class))
      if (c.getLabel().equals("jdk11")) jdk11 = c;
    jdk11.setState(true);
    // Choosing jdk11 goes through the panel's item handler, since setState alone notifies no
    // listener.
    win.mainPanel.inputPanel.itemStateChanged(new ItemEvent(jdk11, ItemEvent.ITEM_STATE_CHANGED, jdk11, ItemEvent.SELECTED));

    // With results already present, Check first asks for confirmation, and Rerun answers it.
    action(win.sidePanel, "Check");
    Confirmation confirm = showing(Confirmation.class);
    assertNotNull(confirm, "asks for confirmation");
    action(confirm, "Rerun");
    awaitCheck(win);

    String text = TestSupport.read(report);
    assertTrue(text.contains("System model: jdk11\n"), text);
    String culprit = explainedKey.getCulprit();
    // A culprit with a bar is in class.method|descriptor form, and UnmangledName gives the form
    // printed in the report. The pattern allows an optional Note line between the problem and its
    // Explanation.
    if (culprit.indexOf('|') != -1) culprit = new javacheck.utils.UnmangledName(culprit).toString();
    assertTrue(text.matches("(?s).*: " + java.util.regex.Pattern.quote(culprit) + "\n(Note: [^\n]*\n)?Explanation: "
        + explained + "\n.*"), text);
  }

  /** Child JVM: checks args[0] into the report args[1], deletes the report, then presses Quit. */
  public static void main(String[] args) throws Exception {
    MainWindow w = openWindow();
    add(w, args[0]);
    setReport(w, args[1]);
    action(w.sidePanel, "Check");
    awaitCheck(w);
    // Deleting the report after the check means the file the parent test finds can only have come
    // from Quit.
    new File(args[1]).delete();
    action(w.sidePanel, "Quit");
  }

  @Test
  @Order(6)
  void quitWritesTheFinalReportAndExits() throws Exception {
    Path quit = dir.resolve("quit.jpc");
    // The child gets the test's own class path, so it can load this class and the JUnit assertions
    // it uses; quit.jpc goes to the shared temporary directory.
    TestSupport.Run r = TestSupport.java(dir, System.getProperty("java.class.path"), MainWindowTest.class.getName(),
        input.toString(), quit.toString());
    // A zero status shows that the child JVM ended normally after Quit.
    assertEquals(0, r.status, r.out);
    assertTrue(TestSupport.read(quit).contains("Class: p.Impure\n"), r.out);
  }
}
