package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Ein Vektor zur Verwaltung von Sprites mit gleichem Hintergrund
 */
public class bobvector extends Vector
{
	  public Background background;
  /**
   * @param back Background
   */
  public bobvector(Background back)
  {
    // Starts with room for 20 sprites and grows by 5 at a time.
    super(20, 5);
    background = back;
  }

  public Background getBackground()
  {
    return background;
  }

	  public void setBackground(Background back)
	  {
	    background=back;
	  }

  /**
   * Zeichnet den Hintergrund und danach alle Sprites
   */
  public void draw(Graphics gx, int r, int g, int b)
  {
    // The background goes first so the sprites cover it. Sprites are drawn in ascending z-order,
    // so higher z ends up on top.
    background.draw(gx,r,g,b);
    for (int i=0; i<size(); i++)
    {
      Sprite s = (Sprite)elementAt(i);
      s.draw(gx,i);
    }
  }



	/**
	 * entfernt alle Sprites
	 */
	public void removeAll () {
		// Removes from the end so the remaining indices never shift during the loop.
		for (int i=size()-1; i>=0; i--) {
			removeElementAt(i);
		}
	}

  /**
   * Fuegt das Sprite nach seiner Z-Order sortiert ein (binaere Suche)
	 * @return index des frischen sprites mit position
   * */
	public int add(Sprite s) {

    int l = 0, r = size(), i = 0;
    int z = s.getZOrder();
    // Starting above z makes an empty vector insert at index 0.
    int zTest = z+1;

    while (r > l) {
      i = (l + r)/2;
      zTest = ((Sprite)elementAt(i)).getZOrder();
      if (z < zTest) r = i;
      else l = i+1;

      // The search stops at any sprite with equal z. The new one goes right after that sprite, not
      // necessarily after all sprites with the same z.
      if (z == zTest) {
        break;
      }
    }

    if (z >= zTest) {
      i++;
    }
    insertElementAt(s, i);


		// Other methods address sprites by index, and this index shifts whenever a sprite with
		// lower z is inserted later.
		return i;
	}

	public void setpos(int spritenr, int xpos, int ypos) {
    ((Sprite)elementAt(spritenr)).setPosition(xpos,ypos);
  }

	//Sprite aus bobset entfernen/wegsetzen/unsichtbar
	public void hideSprite(int spritenr) {
		((Sprite)elementAt(spritenr)).hide();
	}

  public int gethide(int spritenr)
  {
    return ((Sprite)elementAt(spritenr)).ghide();
  }

  // setzt sprite wieder sichtbar
	public void showSprite(int spritenr) {
		((Sprite)elementAt(spritenr)).show();
	}

  public int getXpos(int spritenr)
  {
    return ((Sprite)elementAt(spritenr)).getXPosition();
  }

  public int getYpos(int spritenr)
  {
    return ((Sprite)elementAt(spritenr)).getYPosition();
  }

  public int getXsize(int spritenr)
  {
    return ((Sprite)elementAt(spritenr)).getWidth();
  }

  public int getYsize(int spritenr)
  {
    return ((Sprite)elementAt(spritenr)).getHeight();
  }

  public void setanim(int spritenr, Image bobgfx)
  {
    ((Sprite)elementAt(spritenr)).setanim(bobgfx);
  }
}
