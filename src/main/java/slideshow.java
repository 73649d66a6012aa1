/*
 * Starts a MIDlet whose one screen is a gamecanvas, built in the constructor and made current by
 * startApp.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class slideshow extends MIDlet
{
  private gamecanvas screen;

  public slideshow()
  {
    this.screen = new gamecanvas();
  }
  public void startApp()
  {
    Display.getDisplay(this).setCurrent(this.screen);
  }
  public void pauseApp(){};
  public void destroyApp(boolean unconditional){};
}
