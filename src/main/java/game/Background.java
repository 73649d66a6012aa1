package game;

import javax.microedition.lcdui.Graphics;

/**
 * What bobvector draws first each frame, in the colour r, g, b.
 */
public interface Background
{
  void draw(Graphics gx, int r, int g, int b);
}
