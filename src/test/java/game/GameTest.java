/*
 * Drives the sensorix MIDlet in MicroEmulator and checks the state fields of its gamecanvas after
 * key presses: splashes then menu, a round answered right or wrong, the option rows, the score
 * table, name entry at game over with scores kept across a restart, round size by level and stage,
 * and exit. Each test starts its own MIDlet, waits for mode values that the game's timer sets, and
 * reads or writes the canvas fields directly.
 */
package game;

import static game.Emulator.hold;
import static game.Emulator.press;
import static game.Emulator.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Comparator;

import javax.microedition.midlet.MIDlet;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class GameTest
{
  /**
   * The key codes keyPressed receives here; the soft keys arrive as -6 and -7 because FullCanvas
   * takes the whole screen.
   */
  static final int UP = -1, DOWN = -2, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

  MIDlet midlet;
  gamecanvas game;

  /**
   * Extra arguments go ahead of the defaults that Emulator.start builds; the wait for mode 81
   * comes first so that the menu wait can't pass before the splashes have run.
   */
  void startToMenu(String... extra) throws InterruptedException
  {
    midlet = Emulator.start("game.sensorix", extra);
    game = (gamecanvas) Emulator.current(midlet);
    waitFor("second splash", () -> game.mode == 81);
    waitFor("menu", () -> game.mode == 1);
  }

  /** From the menu to the round's "press any key" screen, then through the whole sequence. */
  void playSequence() throws InterruptedException
  {
    press(game, DOWN, () -> game.mode == 2);
    waitFor("round screen", () -> game.mode == 3);
    assertEquals(2, game.textmode);
    press(game, '0', () -> game.mode == 4);
    // Input is open once mode is 5 and waiter has fallen back to 0.
    waitFor("input", () -> game.mode == 5 && game.waiter == 0);
  }

  /**
   * A digit from 0 to 8 becomes key '1' to '9'; the press ends when pressedcounter grows, and the
   * next answer waits until waiter is 0 again or the round has left mode 5.
   */
  void answer(int digit) throws InterruptedException
  {
    final int count = game.pressedcounter;
    press(game, '1' + digit, () -> game.pressedcounter > count);
    waitFor("next input", () -> game.waiter == 0 || game.mode != 5);
  }

  @Test
  public void startShowsSplashesThenMenu() throws InterruptedException
  {
    midlet = Emulator.start("game.sensorix");
    game = (gamecanvas) Emulator.current(midlet);
    waitFor("second splash", () -> game.mode == 81);
    long shown = System.currentTimeMillis();
    waitFor("menu", () -> game.mode == 1);
    // A gap of more than 3000 ms shows the splash runs on timer ticks rather than ending at once.
    assertTrue("40 ticks of splash last seconds", System.currentTimeMillis() - shown > 3000);
    assertEquals(0, game.red + game.green + game.blue);
    waitFor("blocks sliding", () -> game.blockmove > 0);
  }

  @Test
  public void rightAnswerAddsLevelBonus() throws InterruptedException
  {
    startToMenu();
    playSequence();
    for (int i = 0; i < game.anzahlblocks; i++)
    {
      answer(game.blocksequence[i]);
    }
    assertEquals(10, game.mode);
    press(game, SOFT_LEFT, () -> game.mode == 2);
    // Easy starts with 9 lives, so a right round keeps all 9 and adds 20 to the score of 0.
    assertEquals(20, game.score);
    assertEquals(2, game.stage);
    assertEquals(9, game.lives);
  }

  @Test
  public void wrongAnswerTakesTryAndReplaysStage() throws InterruptedException
  {
    startToMenu();
    playSequence();
    // (x + 1) % 9 never equals x for x from 0 to 8, so this first answer is always wrong; for
    // example 8 gives 0.
    answer((game.blocksequence[0] + 1) % 9);
    for (int i = 1; i < game.anzahlblocks; i++)
    {
      answer(game.blocksequence[i]);
    }
    assertEquals(11, game.mode);
    assertEquals(8, game.lives);
    press(game, DOWN, () -> game.mode == 2);
    waitFor("round screen", () -> game.mode == 3);
    assertEquals(1, game.stage);
  }

  @Test
  public void optionRowsChangeSoundMusicLevel() throws InterruptedException
  {
    startToMenu();
    press(game, SOFT_RIGHT, () -> game.mode == 800);
    press(game, FIRE, () -> game.soundopt == "No");
    // A held key steps only once, so the cursor moves from row 1 to row 2.
    hold(game, DOWN);
    assertEquals(2, game.optioncur);
    press(game, FIRE, () -> game.musicopt == "No");
    press(game, DOWN, () -> game.optioncur == 3);
    // Each FIRE on row 3 steps Easy, Normal, Hard and back to Easy, setting lives to 9, 6 and 3.
    press(game, FIRE, () -> game.levelopt == "Normal");
    assertEquals(6, game.lives);
    press(game, FIRE, () -> game.levelopt == "Hard");
    assertEquals(3, game.lives);
    press(game, FIRE, () -> game.levelopt == "Easy");
    assertEquals(9, game.lives);
    press(game, UP, () -> game.optioncur == 2);
    press(game, UP, () -> game.optioncur == 1);
    // UP from row 1 wraps to row 5, where FIRE returns to the menu.
    press(game, UP, () -> game.optioncur == 5);
    press(game, FIRE, () -> game.mode == 1);
  }

  @Test
  public void heldSoftKeyLeavesScoreTable() throws InterruptedException
  {
    startToMenu();
    press(game, SOFT_RIGHT, () -> game.mode == 800);
    for (int row = 2; row <= 4; row++)
    {
      // The lambda needs a final copy of the loop counter.
      final int next = row;
      press(game, DOWN, () -> game.optioncur == next);
    }
    press(game, SOFT_LEFT, () -> game.mode == 801);
    assertEquals("Elmo", game.highscoreplayers[0]);
    assertEquals(10000, game.highscorepoints[0]);
    hold(game, SOFT_LEFT);
    assertEquals(800, game.mode);
  }

  @Test
  public void gameOverScoreEntersTableAtItsRankAndLasts() throws Exception
  {
    // Reverse order deletes files before their folders, so the record store starts out empty.
    File home = new File(System.getProperty("user.home"), ".microemulator");
    if (home.exists())
    {
      Files.walk(home.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
    }
    // File storage keeps the score table through the restart below.
    startToMenu("--rms", "file");
    playSequence();
    // With one life left, a single wrong answer ends the game with 500 points.
    game.lives = 1;
    game.score = 500;
    answer((game.blocksequence[0] + 1) % 9);
    for (int i = 1; i < game.anzahlblocks; i++)
    {
      answer(game.blocksequence[i]);
    }
    assertEquals(0, game.lives);
    press(game, SOFT_LEFT, () -> game.mode == 802);
    assertEquals(9, game.lives);
    // '.' is 46: UP steps down to 42, then wraps to 90 'Z'; a held key steps once
    hold(game, UP);
    assertEquals("-...", game.playerName);
    for (int step = 0; step < 10 && game.playerName.charAt(0) != 'Z'; step++)
    {
      final String name = game.playerName;
      press(game, UP, () -> !game.playerName.equals(name));
      assertTrue(game.playerName.charAt(0) >= 42 && game.playerName.charAt(0) <= 90);
    }
    final String name = game.playerName;
    assertEquals('Z', name.charAt(0));
    press(game, SOFT_LEFT, () -> game.mode == 801);
    assertEquals("Elmo", game.highscoreplayers[0]);
    assertEquals(name, game.highscoreplayers[1]);
    assertEquals(500, game.highscorepoints[1]);
    // Rank 2 is still empty, so the 500 points went to rank 1, below the 10000 of the top entry.
    assertEquals(0, game.highscorepoints[2]);

    startToMenu("--rms", "file");
    assertEquals(name, game.highscoreplayers[1]);
    assertEquals(500, game.highscorepoints[1]);
  }

  @Test
  public void newRoundLengthAndSpeedFollowLevelAndStage() throws InterruptedException
  {
    startToMenu();
    // Each column is one case; for example Easy at stage 30 expects 6 blocks at speed 6.
    String[] level = {"Easy", "Easy", "Normal", "Hard", "Normal"};
    int[] stage = {1, 30, 15, 30, 45};
    int[] blocks = {4, 6, 6, 8, 8};
    int[] speed = {10, 6, 4, 2, 2};
    for (int c = 0; c < level.length; c++)
    {
      game.levelopt = level[c];
      game.stage = stage[c];
      game.NewRound();
      assertEquals(blocks[c], game.anzahlblocks);
      assertEquals(speed[c], game.levelspeed);
      // The entry after the last block holds -1.
      assertEquals(-1, game.blocksequence[blocks[c]]);
      for (int i = 0; i < blocks[c]; i++)
      {
        assertTrue(game.blocksequence[i] >= 0 && game.blocksequence[i] <= 8);
      }
    }
  }

  @Test
  public void exitModeEndsMidlet() throws InterruptedException
  {
    startToMenu();
    game.mode = 900;
    waitFor("MIDlet ended", () -> MIDletBridge.getCurrentMIDlet() != midlet);
  }
}
