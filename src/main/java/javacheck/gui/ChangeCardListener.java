/*
 * Callback that receives the name of the card to switch to.
 */
package javacheck.gui;

import java.util.EventListener;

public interface ChangeCardListener extends EventListener {

    public abstract void changeCard (String name);
}
