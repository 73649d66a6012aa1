package game;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts a MIDlet of the suite in MicroEmulator's headless host, and waits on the game's own
 * timer with bounded polls.
 */
public class Emulator
{
  public interface Condition
  {
    boolean holds();
  }

  public static MIDlet start(String midletClass, String... extra)
  {
    String[] args = {"--resizableDevice", "128", "128", "--appclassloader", "system",
        midletClass, "--propertiesjad", "sensorix.jad"};
    String[] all = new String[extra.length + args.length];
    System.arraycopy(extra, 0, all, 0, extra.length);
    System.arraycopy(args, 0, all, extra.length, args.length);
    Headless.main(all);
    return MIDletBridge.getCurrentMIDlet();
  }

  public static Displayable current(final MIDlet midlet) throws InterruptedException
  {
    waitFor("a current screen", () -> Display.getDisplay(midlet).getCurrent() != null);
    return Display.getDisplay(midlet).getCurrent();
  }

  public static void waitFor(String what, Condition condition) throws InterruptedException
  {
    long end = System.currentTimeMillis() + 60000;
    while (!condition.holds() && System.currentTimeMillis() < end)
    {
      Thread.sleep(2);
    }
    assertTrue("timed out waiting for " + what, condition.holds());
  }

  /** Holds the key until the game has reacted to it, as a person's press lasts a tick. */
  public static void press(gamecanvas game, int keyCode, Condition reacted)
      throws InterruptedException
  {
    game.keyPressed(keyCode);
    waitFor("key " + keyCode, reacted);
    game.keyReleased(keyCode);
  }

  /** Holds the key for several ticks, then lets the game run a few more. */
  public static void hold(gamecanvas game, int keyCode) throws InterruptedException
  {
    game.keyPressed(keyCode);
    Thread.sleep(350);
    game.keyReleased(keyCode);
    Thread.sleep(300);
  }
}
