package javacheck.gui;

import java.awt.Button;
import java.awt.Color;

/**
 * Button with the dialog font and white on blue colors.
 */

public class MyButton extends Button {

    /**
     * Colors are applied once in the constructor; changing these fields later has no effect.
     */
    Color backgrond = Color.blue;
    Color foreground = Color.white;

    public MyButton(String label) {
      super(label);
      setFont(MainWindow.DIALOGFONT);
      setForeground(foreground);
      setBackground(backgrond);
    }

}
