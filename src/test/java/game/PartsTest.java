/*
 * Tests the parts that stand apart from the running game: how NokiaContinuousTunePlayer turns hex
 * text into tune bytes, field lookup by position in ObjectDataVector, and z-order sorting in
 * bobvector.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.lang.reflect.Field;

import org.junit.Test;

public class PartsTest
{
  @Test
  public void tuneHexBecomesBytesAndBadTuneIsRefusedWhole() throws Exception
  {
    NokiaContinuousTunePlayer player = new NokiaContinuousTunePlayer();
    Field music = NokiaContinuousTunePlayer.class.getDeclaredField("music");
    music.setAccessible(true);
    // Two hex digits make one byte: "0a" is 10, and "FF" is 255, which is -1 as a byte.
    player.setTune("0aFF");
    assertArrayEquals(new byte[] {10, -1}, (byte[]) music.get(player));
    // These have an odd length, a minus sign and non-hex digits.
    String[] bad = {"0aF", "0a-1", "0aGG"};
    for (int i = 0; i < bad.length; i++)
    {
      try
      {
        player.setTune(bad[i]);
        fail("accepted " + bad[i]);
      } catch (Exception e)
      {
        // After a refused tune, the earlier bytes stay in place.
        assertArrayEquals(new byte[] {10, -1}, (byte[]) music.get(player));
      }
    }
  }

  @Test
  public void objectDataVectorGivesBackFieldsByPosition()
  {
    ObjectDataVector objects = new ObjectDataVector();
    objects.add(new ObjectData(3, "key", 7, 40, 50));
    objects.add(new ObjectData(4, "door", 8, 60, 70));
    assertEquals(4, objects.getObjBobNr(1));
    assertEquals("door", objects.getObjName(1));
    assertEquals(7, objects.getObjRaumNr(0));
    assertEquals(40, objects.getObjXpos(0));
    assertEquals(70, objects.getObjYpos(1));
    try
    {
      objects.getObjName(2);
      fail("no object at position 2");
    } catch (ArrayIndexOutOfBoundsException e)
    {
    }
  }

  @Test
  public void bobvectorKeepsSpritesInZOrder()
  {
    bobvector sprites = new bobvector(null);
    // The two sprites with z 5 must both stay in the vector.
    int[] z = {5, 1, 9, 5, 3, 0};
    for (int i = 0; i < z.length; i++)
    {
      sprites.add(new Sprite(null, 0, 0, 0, 0, z[i], 128, 128, 0x04));
    }
    int[] sorted = {0, 1, 3, 5, 5, 9};
    for (int i = 0; i < sorted.length; i++)
    {
      assertEquals(sorted[i], ((Sprite) sprites.elementAt(i)).getZOrder());
    }
  }
}
