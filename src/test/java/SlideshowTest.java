/*
 * Starts the slideshow MIDlet in the emulator and reads its private curSlide field by reflection
 * to check that slides wrap: LEFT from slide 0 gives 5, and RIGHT from 5 gives 0 again.
 */
import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import game.Emulator;

public class SlideshowTest
{
  @Test
  public void leftFromFirstShowsLastAndRightFromLastShowsFirst() throws Exception
  {
    final gamecanvas slides = (gamecanvas) Emulator.current(Emulator.start("slideshow"));
    Field curSlide = gamecanvas.class.getDeclaredField("curSlide");
    curSlide.setAccessible(true);
    assertEquals(0, curSlide.getInt(slides));
    slides.keyPressed(slides.getKeyCode(Canvas.LEFT));
    assertEquals(5, curSlide.getInt(slides));
    slides.keyPressed(slides.getKeyCode(Canvas.RIGHT));
    assertEquals(0, curSlide.getInt(slides));
  }
}
