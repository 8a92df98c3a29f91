package javacheck.gui;

/**
 * A simnple interface which could be implemented
 * by components whose selection needs to be uniquely
 * set.
 */
public interface Selectable {

  /**
   * Sets the component as selected on the
   * GUI.
   */ 
  public void setSelected(boolean mode);

  /**
   * Returns the state of the component.
   */
  public boolean isSelected();
  
}
