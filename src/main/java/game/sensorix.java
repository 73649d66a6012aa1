/*
 * MIDlet entry point that creates the display and a gamecanvas in its constructor, shows that
 * canvas on the first startApp only, and ends the application through exitRequested.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class sensorix extends MIDlet
{
  private Display display;
  private gamecanvas screen;
  public boolean started;

  public sensorix()
  {
    this.started = false;
    this.display = Display.getDisplay(this);
    this.screen = new gamecanvas(this);
  }
  public void startApp() throws MIDletStateChangeException
  {
    // The started flag keeps a later startApp, such as one after a pause, from setting the screen
    // again.
    if (!started)
    {
      this.started = true;
      this.display.setCurrent(this.screen);
    }
  }
  public void pauseApp(){};
  public void destroyApp(boolean unconditional){};
  /**
   * Calls destroyApp itself because the platform does not call it after notifyDestroyed.
   */
  public void exitRequested()
{   destroyApp(false);
    notifyDestroyed();
  }
}
