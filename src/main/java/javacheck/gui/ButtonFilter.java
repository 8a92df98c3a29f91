package javacheck.gui;

import java.awt.image.RGBImageFilter;

/**
 * Shades the image of an ImageButton: darker by percent when pressed, lighter when not. A bevel
 * border pixels wide is shaded twice as much, its top and left edges the same way as the face and
 * its bottom and right edges the other way.
 */
public class ButtonFilter extends RGBImageFilter {
  private boolean pressed;
  private int percent;
  private int border;
  private int width;
  private int height;

  public ButtonFilter(boolean pressed, int percent, int border, int width, int height) {
    this.pressed = pressed;
    this.percent = percent;
    this.border = border;
    this.width = width;
    this.height = height;
  }

  public int filterRGB(int x, int y, int rgb) {
    boolean lighter = !pressed;
    int amount = percent;
    if (x < border || y < border) {
      amount = 2 * percent;
    } else if (x >= width - border || y >= height - border) {
      lighter = pressed;
      amount = 2 * percent;
    }
    int r = shade((rgb >> 16) & 0xff, lighter, amount);
    int g = shade((rgb >> 8) & 0xff, lighter, amount);
    int b = shade(rgb & 0xff, lighter, amount);
    return (rgb & 0xff000000) | (r << 16) | (g << 8) | b;
  }

  /**
   * Moves a colour value amount percent of the way to white or to black.
   */
  private int shade(int c, boolean lighter, int amount) {
    amount = Math.min(amount, 100);
    if (lighter)
      return c + (255 - c) * amount / 100;
    return c - c * amount / 100;
  }
}
