/*
 * Shows the problems of one checked class: its name and status on top, a scrollable ProblemList, a
 * read-only note and an editable explanation, stacked in a GridBagLayout. Selecting an entry in
 * the list first writes any edited explanation back to the class's warning table under the
 * previously selected entry, and only then loads the newly selected entry. The dirty flag, set by
 * every text change in the explanation, and oldcomp together decide whether that write-back
 * happens.
 */
package javacheck.gui;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import javacheck.gjt.Box;
import javacheck.model.Severity;

public class ProblemPanel extends Panel 
                           implements ItemListener, TextListener {

  private ProblemList wlist;
  private TextArea notes;
  private TextArea explanation;
  /**
   * Set by any edit of the explanation and cleared only after updateWrngTbl has stored the text.
   */
  private boolean dirty  = false;
  private ScrollPane span;
  private ClassInfo cinfo;
  /**
   * Entry whose explanation is currently shown, so edits are stored under its key rather than the
   * new selection's.
   */
  private WarningComp oldcomp;

  ProblemPanel(ClassInfo cinfo) {

    this.cinfo = cinfo;
    GridBagLayout l = new GridBagLayout();
    GridBagConstraints c = new GridBagConstraints();

    setLayout(l);

    // Class Name
    c.anchor = GridBagConstraints.WEST;
    c.gridwidth = 1; c.gridheight = 1;
    Label classname = new Label(this.cinfo.getName());
    classname.setFont(new Font("Helvetica", Font.ITALIC, 18));
    l.setConstraints(classname, c);
    add(classname);

    // Class Status
    Label classstatus = new Label(this.cinfo.getStatus(), Label.CENTER);
    classstatus.setFont(new Font("Helvetica", Font.BOLD, 14));
    c.anchor = GridBagConstraints.EAST;
    // REMAINDER ends the first row, so the status box sits right of the name and later boxes start
    // new rows.
    c.gridwidth = GridBagConstraints.REMAINDER;
    Box classStatusBox = new Box(classstatus, "Status");
    l.setConstraints(classStatusBox, c);
    add(classStatusBox);

    // Problem Components
    Container problems = new Panel();
    problems.setLayout(new BorderLayout());
    problems.add("North", new TitleComp());
    span = new ScrollPane();
    wlist = new ProblemList(this.cinfo);
    wlist.addItemListener(this);
    span.add(wlist);
    problems.add("Center", span);
    Box box = new Box(problems, "Problems");
    // Only the problem list takes both extra width and height at full weight, so it absorbs most
    // resizing.
    c.fill = GridBagConstraints.BOTH;
    c.weightx = c.weighty = 1.0;
    l.setConstraints(box, c);
    add(box);

    // Individual Problem Description
    c.fill = GridBagConstraints.HORIZONTAL;
    c.weighty = 0.0;
    notes = new TextArea("", 3, 80, TextArea.SCROLLBARS_NONE);
    notes.setEditable(false);
    Box notebox = new Box(notes, "Note");
    l.setConstraints(notebox, c);
    add(notebox);
    // Set after the note box is constrained, so the note stays fixed in height while the
    // explanation gets half weight.
    c.weighty = 0.5;

    // Set Explanation (the human understandable text typed in for the report)
    c.fill = GridBagConstraints.BOTH;
    explanation = new TextArea("", 3, 80, TextArea.SCROLLBARS_VERTICAL_ONLY);   
    explanation.addTextListener(this);
    Box ebox = new Box(explanation, "Explanation");
    l.setConstraints(ebox, c);
    add(ebox);

    // Initialize the state.
    wlist.select(0); // Forces initial display.
  }

  //  Old Component is the component displayed before any action
  //  performed on the new component.
  
  public boolean updateWrngTbl() {
    // Nothing is written if no entry was shown yet or the text is unchanged; returns whether a
    // write happened.
    if (oldcomp != null && dirty) {
      cinfo.warnings.update(oldcomp.key, explanation.getText());
      oldcomp.repaint();
      dirty = false;
      return true;
    } else {
      return false;
    }
  }

  public void textValueChanged(TextEvent e) {
    dirty = true;
  }

  public void itemStateChanged(ItemEvent e) {

    // Must run before oldcomp is replaced, or the edited text would be stored under the newly
    // selected key.
    updateWrngTbl();

    WarningComp wc = (WarningComp) e.getItem();
    oldcomp = wc;
    // Scroll the list if necessary
    if ((wc.getLocation().y < span.getViewportSize().height) && 
	(span.getScrollPosition().y != 0)) {
      span.setScrollPosition(0, 0);
    } else if ((wc.getLocation().y > (span.getViewportSize().height +
				      span.getScrollPosition().y))) {
      span.setScrollPosition(wc.getLocation());
    }
    // Display info for the selected problem component.    
    WarningKey wk = wc.key;
    explanation.setText(cinfo.warnings.getExplanation(wk));
    // advice takes no explanation
    if((wk.getPredicate()).getSeverity() == Severity.ADVICE) {
      explanation.setEditable(false);
    } else {
      explanation.setEditable(true);
    }

    notes.setText(wc.getCategory().toUpperCase() + " : " + wc.getCulprit() + 
		  System.getProperty("line.separator"));
    String cavStr = (wk.getPredicate()).getCaveat();
    // The caveat goes on a second, indented line under the category and culprit line.
    if (cavStr != null) notes.append("       " + cavStr);
  }
}
