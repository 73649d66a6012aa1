package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One image at a screen position, drawn by bobvector in z-order. A hidden sprite keeps its
 * position and image but is not drawn.
 */
public class Sprite
{
  private Image image;
  private int xpos;
  private int ypos;
  private int zorder;
  private int hidden = 0;

  public Sprite(Image img, int x, int y, int framex, int framey, int z, int screenwidth,
      int screenheight, int anchor)
  {
    image = img;
    xpos = x;
    ypos = y;
    zorder = z;
  }

  public int getZOrder()
  {
    return zorder;
  }

  public void draw(Graphics g, int spritenr)
  {
    if (hidden == 0)
    {
      g.drawImage(image, xpos, ypos, Graphics.TOP | Graphics.LEFT);
    }
  }

  public void setPosition(int x, int y)
  {
    xpos = x;
    ypos = y;
  }

  public void hide()
  {
    hidden = 1;
  }

  public void show()
  {
    hidden = 0;
  }

  // 1 while hidden, 0 while shown
  public int ghide()
  {
    return hidden;
  }

  public int getXPosition()
  {
    return xpos;
  }

  public int getYPosition()
  {
    return ypos;
  }

  public int getWidth()
  {
    return image.getWidth();
  }

  public int getHeight()
  {
    return image.getHeight();
  }

  public void setanim(Image img)
  {
    image = img;
  }
}
