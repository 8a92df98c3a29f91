/*
 * Checks four behaviours of the checker's window. It checks which rows an overfull output pane
 * paints and which row a mouse press selects. It checks when a class's private explained flag
 * comes out true, whether its explanations are loaded from saved notes or typed in through its
 * warnings table. It also checks that a warning row is sized to its culprit text and that clearing
 * a run panel leaves its stats component attached to it.
 */
package javacheck.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import javacheck.model.Predicate;
import javacheck.report.ExplanationKey;
import javacheck.report.Notes;

/**
 * The rules the window's rows and panels follow: which rows a full output pane draws and which
 * one a click selects, when a class counts as explained, how wide a warning row is, and the stats
 * panel of a cleared run panel.
 */
class PanelRulesTest {

  @TempDir
  Path dir;

  /** A row that records where it was painted and whether it was clicked. */
  static class Row extends ExtraLtWtComponent {
    /**
     * Stays -1 for a row that paint never reached, so the test can tell skipped rows from drawn
     * ones.
     */
    int paintedAt = -1;
    boolean clicked;

    Row(String name) {
      super(name);
    }

    public void paint(Graphics g) {
      // Records the row's y location at the moment the pane asked it to paint, which is the
      // placement under test.
      paintedAt = getLocation().y;
    }

    public void selected() {
      clicked = true;
    }
  }

  @Test
  void aFullOutputPaneDrawsAndSelectsTheLastRowsThatFit() {
    ExtraLtWtPanel pane = new ExtraLtWtPanel();
    // The pane sits in a frame and addNotify makes both displayable, so painting and mouse
    // handling run against a realized component tree.
    Frame frame = new Frame();
    frame.add(pane);
    frame.addNotify();
    Row[] rows = new Row[8];
    for (int i = 0; i < rows.length; i++) {
      rows[i] = new Row("r" + i);
      // Rows are wired in by hand by setting the parent field and appending to the pane's
      // components vector directly.
      rows[i].parent = pane;
      pane.components.addElement(rows[i]);
    }
    // With eight rows and only 100 pixels, just the last four fit: rows 4 to 7 are expected at 25,
    // 45, 65 and 85, that is (85 - 25) / 3 = 20 pixels apart, while rows 0 to 3 are never painted.
    pane.reqHeight = 100;
    pane.paint(new BufferedImage(300, 100, BufferedImage.TYPE_INT_RGB).getGraphics());
    frame.dispose();
    assertEquals(-1, rows[3].paintedAt);
    assertEquals(25, rows[4].paintedAt);
    assertEquals(85, rows[7].paintedAt);

    // A press at x 5, y 20 must land on row 4, the topmost row drawn, not on the earlier rows the
    // pane skipped.
    pane.processMouseEvent(new MouseEvent(pane, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 20, 1, false));
    assertTrue(rows[4].clicked);
  }

  /**
   * Reads ClassInfo's private explained flag by reflection, since the test asserts on that field
   * itself.
   */
  static boolean explained(ClassInfo c) throws Exception {
    Field f = ClassInfo.class.getDeclaredField("explained");
    f.setAccessible(true);
    return f.getBoolean(c);
  }

  @Test
  void aClassIsExplainedOnlyWhenAllItsWarningsAre() throws Exception {
    Predicate path = new Predicate("possible hard-coded path", 2, 1, null);
    // Each pair holds the explanations for the two warnings, and an empty string counts as
    // unexplained. Only the third pair has both filled, so all is true just for i == 2.
    String[][] cases = {{"", "x"}, {"x", ""}, {"x", "y"}};
    for (int i = 0; i < cases.length; i++) {
      boolean all = i == 2;
      // Each case loads its own explanations file under the temp directory, so notes from an
      // earlier case cannot leak into the next.
      Notes notes = Notes.loadExplanations(dir.resolve("part" + i + "EXP.ser").toString());
      notes.warn(new ExplanationKey("p.C", path, "\"/a\""), cases[i][0]);
      notes.warn(new ExplanationKey("p.C", path, "\"/b\""), cases[i][1]);
      assertEquals(all, explained(new ClassInfo("p.C", notes)));

      // The same rule is checked a second way: warnings added to a fresh class, explained through
      // its warnings table and then saved.
      ClassInfo edited = new ClassInfo("p.D", notes);
      edited.addWarning(path, "\"/a\"");
      edited.addWarning(path, "\"/b\"");
      edited.getWarnings().update(path, "\"/a\"", cases[i][0]);
      edited.getWarnings().update(path, "\"/b\"", cases[i][1]);
      edited.getWarnings().saveExplanations();
      assertEquals(all, explained(edited));
    }
  }

  @Test
  void aWarningRowIsAsWideAsItsText() {
    // The culprit is long, so the check fails unless the row's preferred width covers the full
    // text measured in MainWindow.STATUSFONT.
    String culprit = "\"/a/long/path/that/is/much/wider/than/the/word/null/three/times/over\"";
    WarningComp row = new WarningComp(new WarningKey(new Predicate("possible hard-coded path", 2, 1, null), culprit),
        new ClassInfo("p.C", new Notes()));
    assertTrue(row.getPreferredSize().width > Toolkit.getDefaultToolkit().getFontMetrics(MainWindow.STATUSFONT).stringWidth(culprit));
  }

  @Test
  void aClearedRunPanelShowsItsNewStats() {
    // After clearAll the panel's stats component must still have the run panel as its parent.
    RunPanel run = new RunPanel(10);
    run.clearAll();
    assertSame(run, run.stats.getParent());
  }
}
