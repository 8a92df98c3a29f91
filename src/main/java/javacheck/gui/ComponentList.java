/*
 * Vertical list container whose children must all be `Selectable`. It keeps at most one child
 * selected, records that child's index in `lastSelected`, moves the selection with the up and down
 * keys and reports each selection to item listeners. Rows sit a fixed 23 pixels apart, and
 * `doLayout` widens the container to fit the widest child.
 */
package javacheck.gui;

import java.awt.AWTEvent;
import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;

public class ComponentList extends Container implements ItemSelectable{

  transient ActionListener actionListener;
  transient ItemListener itemListener;

  public ComponentList() {
    enableEvents(AWTEvent.ITEM_EVENT_MASK | AWTEvent.KEY_EVENT_MASK);
  }

  /**
   * Returns the first child that reports itself selected, or null. Every child is cast to
   * `Selectable`.
   */
  public synchronized Component getSelectedComponent() {
    Component[] components = getComponents();
    int i;
    for(i = 0; i < components.length; i++) {
      if(((Selectable) components[i]).isSelected())
        return components[i];
    }
    return null;
  }

  public synchronized Component getComponent(String name) {
    Component[] components = getComponents();
    int i;
    for(i = 0; i < components.length; i++) {
      if(components[i].getName().equals(name)) {
        // Looking up a name also records that child's index as the current selection, which
        // `select(String)` relies on.
        lastSelected = i;
        return components[i];
      }
    }
    return null;
  }
  
  private int lastSelected = -1;

  public synchronized void select(int i) {
    // The argument to `deselect` is not used. It clears whichever child is selected before the new
    // one is set.
    deselect(lastSelected);
    Selectable c = (Selectable) getComponent(i);
    c.setSelected(true);
    lastSelected = i;
    repaint();
    // Listeners are told after the repaint.
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
  }

  /**
   * No explicit `lastSelected` update is needed here, because `getComponent(name)` sets it as a
   * side effect.
   */
  public synchronized void select(String name) {
    deselect(lastSelected);
    Selectable c = (Selectable) getComponent(name);
    c.setSelected(true);
    repaint();
    processItemEvent(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, c, ItemEvent.SELECTED));
  }

  public synchronized void deselect(int i) {
    if (lastSelected != -1 )
      ((Selectable) getSelectedComponent()).setSelected(false);
    lastSelected = -1;
  }

  /**
   * Always a one-element array, whose element is null when nothing is selected.
   */
  public Object[] getSelectedObjects() {
    Component[] c = new Component[1];
    c[0] = getSelectedComponent();
    return c;
  }

  public void addItemListener(ItemListener listener) {
    itemListener = AWTEventMulticaster.add(itemListener, listener);
  }

  public void removeItemListener(ItemListener listener) {
    itemListener = AWTEventMulticaster.remove(itemListener, listener);
  }

  public void addActionListener(ActionListener listener) {
    actionListener = AWTEventMulticaster.add(actionListener, listener);
  }

  public void removeActionListener(ActionListener listener) {
    actionListener = AWTEventMulticaster.remove(actionListener, listener);
  }

  private int offset = 23;
  private int reqWidth = 300;
  private int reqHeight = offset;

  public Dimension getPreferredSize() {
    // The height is one offset per child. Three children give 69, and the width is at least 300 or
    // the parent's width.
    reqHeight = getComponentCount() * offset;
    Dimension d = getParent().getSize();
    return new Dimension(Math.max(reqWidth, d.width), reqHeight);
  }

  /**
   * Children are painted in order onto the same `Graphics`, without a background clear.
   */
  public void paint(java.awt.Graphics g){
    Component[] c = getComponents();
    for(int i = 0; i < c.length; i++)
      c[i].paint(g);
  }

  public Insets getInsets() {
    return new Insets(1, 5, 0, 1);
  }

  public boolean isFocusTraversable() {
    return true;
  }

  public void doLayout() {
    Dimension size = getSize();
    Component c[] = getComponents();
    for(int i = 0; i < c.length; i++) {
      Dimension d = c[i].getPreferredSize();
      // A child wider than the container grows it to that width and to rows times 23 plus 1 in
      // height, then lays out again. The loop continues with the new width, so every row ends up
      // the same width.
      if(d.width > size.width) {
        setSize(d.width, c.length * offset + 1);
        doLayout();
        size = getSize();
      }
      c[i].setSize(size.width, d.height);
      // Rows are placed at x 1, so the third child lands at y 46.
      c[i].setLocation(1, i * offset);
      c[i].repaint();
    }
  }
  
  public void CompStateChanged(Selectable c) {
    Component[] components = getComponents();
    int i;
    // Acts only with two or more children, selecting the index whose child equals `c`.
    if(components.length > 1) {
      for (i=0; i < components.length; i++)
        if(c.equals(components[i]))
          select(i);
      return;
    }
  }

  protected void processItemEvent(ItemEvent e) {
    // Inform item listeners of state changes
    if (itemListener != null) {
      itemListener.itemStateChanged(e);
    }
  }

  protected void processActionEvent(ActionEvent e) {
    // Inform action listeners of actions
    if (actionListener != null) {
      actionListener.actionPerformed(e);
    }
  }

  protected synchronized void processKeyEvent(KeyEvent e) {
    // With zero or one child the arrows have nothing to move between, so keys get the default
    // handling.
    if (getComponentCount() <= 1) {super.processKeyEvent(e); return;}

    if (e.getID() == KeyEvent.KEY_PRESSED) {
      if (e.getKeyCode() == KeyEvent.VK_UP) {
        // Up from index 0 and down from the last index are still consumed but change nothing.
        // Otherwise `lastSelected` moves first, and `select` then clears the old child through
        // `getSelectedComponent`.
        if (lastSelected > 0)
          select(--lastSelected);
        e.consume();
        return;  
      } else if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        if (lastSelected < getComponentCount()-1)
          select(++lastSelected);
        e.consume();
        return;  
      }
    }
    super.processKeyEvent(e);
  }

}
