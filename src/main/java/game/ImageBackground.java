package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A background image the size of the screen, filled with the current colour and drawn at 0,0.
 */
public class ImageBackground implements Background
{
  private Image image;

  public ImageBackground(Image img)
  {
    image = img;
  }

  public void draw(Graphics gx, int r, int g, int b)
  {
    Graphics ig = image.getGraphics();
    ig.setColor(r, g, b);
    ig.fillRect(0, 0, image.getWidth(), image.getHeight());
    gx.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
  }
}
