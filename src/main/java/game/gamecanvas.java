/*
 * Runs a memory game on a full-screen canvas. A timer calls DoAll on every tick; DoAll advances a
 * state machine held in mode, moves nine numbered block sprites toward target grid slots through
 * MoveBlocks, and then repaints. paint draws the sprite scene from bv into an offscreen image and
 * lays text chosen by textmode over it. Each round, NewRound picks a random block sequence, mode 4
 * plays it back with tunes, and mode 5 checks the player's digit presses against it before the
 * right or wrong screen. The key callbacks only record the last key, which DoAll reads and clears,
 * and high scores live in a ten-record store that the score methods read and rewrite.
 */
package game;

import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

/**
 * The fields are shared by the key callbacks, the timer thread that runs DoAll, and paint. The
 * sprite handles such as blogo, logo, blocks, wrong and right are indexes into bv that InitGFX
 * sets once.
 */
class gamecanvas extends FullCanvas {
	///////////////////// Bobs/Sprites  ///////////////////////
	private Image offimage; // Offscreen buffer
	private Graphics offscreenbuffer;
	private Graphics TileBackground;
	private Image background;
	/**
	 * Indexes 6..15 hold the block faces. A block shows bobgfx[6 + BlockInfo[b][2]], so face value
	 * 0 selects index 6 and face value 9 selects index 15.
	 */
	private Image[] bobgfx;
	private bobvector bv;
	/**
	 * Raw key code of the key held down, or 0 once it is released or consumed by DoAll.
	 */
	public int keypressed;
	/**
	 * Game action of the held key from getGameAction, compared against Canvas.UP, DOWN, LEFT,
	 * RIGHT and FIRE.
	 */
	public int game_keypressed;
	public int screenX = 128;
	public int screenY = 128;
	public int animperiod = 100;
	public sensorix midlet;
	public String[] tunes;
	public int red;
	public int green;
	public int blue;
	/**
	 * Loop counter that several methods share through this field rather than a local variable.
	 */
	public int i;
	/**
	 * Current state of DoAll: 0/80/81 intro logos, 1 menu, 2 round intro, 3 wait for start, 4
	 * playback, 5 answer, 10 right, 11 wrong, 800 options, 801 score list, 802 name entry, 900
	 * exit.
	 */
	public int mode = 0;
	/**
	 * Chooses which text overlay paint draws; 0 draws none.
	 */
	public int textmode = 0;
	/**
	 * Tick countdown that DoAll states use for delays and for blinking sprites.
	 */
	public int waiter = 0;
	public int blogo;
	public int logo;
	public int iecom;
	public int startbut;
	public int setupbut;
	/**
	 * Index of the first of nine consecutive block sprites, so block b is sprite blocks + b.
	 */
	public int arrows;
	public int blocks;

	public int wrong;
	public int right;

	////////////////////// GAME INFOS ///////////////////////////
	public int stage = 0;
	public String[] leveldata;
	public String level_name = "";
	public int level_saucers = 0;
	public int level_pointx;
	public int level_pointy;

	public int scrolltext;
	/**
	 * Starts at 9, the Easy value. The options menu and game over reset it according to levelopt.
	 */
	public int lives = 9;
	public Random random;

	public int beamwaiter = 0;

	/// PLAYER ///

	public int playerdead_arc = 0;
	public int playerdead = 0;
	public int speeddiff = 0;
	public int playerunverwundbar_time = 20;
	public int shieldactiv = 0;
	public int gameover = 0;

	///// Config Options /////
	public static RecordStore HighScore;
	public String playerName = "....";
	public int score = 0;
	public String soundopt = "Yes";
	public String musicopt = "Yes";
	public String levelopt = "Easy";
	/**
	 * Ticks per playback phase. A phase lasts levelspeed + 1 ticks, because the action fires on
	 * the tick when waiter reaches 0.
	 */
	public int levelspeed = 10;
	public int optioncur = 1;
	public int hy = 0;
	public String[] highscoreplayers;
	public int[] highscorepoints;
	public int arrow_x = 0;
	public char[] playerNamechars;
	/**
	 * One row per block. Column 0 is the grid slot the block has reached (-1 before its first
	 * move), column 1 is the slot it is heading for, column 2 is the face value shown (0 means
	 * blank), and column 3 is its fixed number 1..9.
	 */
	public int[][] BlockInfo;
	/**
	 * Pixel corners of 21 slots. Slots 0..8 form the 3x3 board in row-major order at 2, 44 and 86.
	 * Slots 9..11 are a row above the screen, 12..14 a row below, 15..17 a column to the left and
	 * 18..20 a column to the right.
	 */
	public int[][] BlockGrid;
	/**
	 * Number of blocks still moving in the last MoveBlocks pass. New targets are set only when
	 * this is 0.
	 */
	public int blockmove = 0;
	public int blockmoveanim = 0;
	/**
	 * Number of one-pixel MoveBlocks passes run per tick.
	 */
	public int blockmovespeed = 2;
	/**
	 * Block indexes 0..8 to play back, in order; -1 marks entries that are not used.
	 */
	public int[] blocksequence;
	public int sequencecounter;
	public int blockon = 0;
	/**
	 * Block indexes the player pressed, in order, compared entry by entry with blocksequence.
	 */
	public int[] BlocksPressed;
	public int pressedcounter = 0;
	public int anzahlblocks = 0;
	public int pressedok = 0;
	public int startstage = 1;
	public int key = 0;
	public int scoreadd = 0;

	/**
	 * Sets up block and grid tables, tunes, scores and graphics, then starts the tick timer. No
	 * block has reached a slot yet (column 0 is -1), and each block's number is its row plus one.
	 */
	public gamecanvas(sensorix mymidlet) {
		BlocksPressed = new int[21];
		blocksequence = new int[21];
		BlockInfo = new int[9][4];
		BlockInfo[0][0] = -1;
		BlockInfo[1][0] = -1;
		BlockInfo[2][0] = -1;
		BlockInfo[3][0] = -1;
		BlockInfo[4][0] = -1;
		BlockInfo[5][0] = -1;
		BlockInfo[6][0] = -1;
		BlockInfo[7][0] = -1;
		BlockInfo[8][0] = -1;
		BlockInfo[0][3] = 1;
		BlockInfo[1][3] = 2;
		BlockInfo[2][3] = 3;
		BlockInfo[3][3] = 4;
		BlockInfo[4][3] = 5;
		BlockInfo[5][3] = 6;
		BlockInfo[6][3] = 7;
		BlockInfo[7][3] = 8;
		BlockInfo[8][3] = 9;
		// Shows every block's number for the menu animation.
		InitBlock(1);

		BlockGrid = new int[21][2];
		// Line 1
		BlockGrid[0][0] = 2;
		BlockGrid[0][1] = 2;
		BlockGrid[1][0] = 44;
		BlockGrid[1][1] = 2;
		BlockGrid[2][0] = 86;
		BlockGrid[2][1] = 2;
		// Line 2
		BlockGrid[3][0] = 2;
		BlockGrid[3][1] = 44;
		BlockGrid[4][0] = 44;
		BlockGrid[4][1] = 44;
		BlockGrid[5][0] = 86;
		BlockGrid[5][1] = 44;
		// Line 3
		BlockGrid[6][0] = 2;
		BlockGrid[6][1] = 86;
		BlockGrid[7][0] = 44;
		BlockGrid[7][1] = 86;
		BlockGrid[8][0] = 86;
		BlockGrid[8][1] = 86;
		// Line 0
		BlockGrid[9][0] = 2;
		BlockGrid[9][1] = -44;
		BlockGrid[10][0] = 44;
		BlockGrid[10][1] = -44;
		BlockGrid[11][0] = 86;
		BlockGrid[11][1] = -44;
		// Line 4
		BlockGrid[12][0] = 2;
		BlockGrid[12][1] = 130;
		BlockGrid[13][0] = 44;
		BlockGrid[13][1] = 130;
		BlockGrid[14][0] = 86;
		BlockGrid[14][1] = 130;
		// Column 0
		BlockGrid[15][0] = -44;
		BlockGrid[15][1] = 2;
		BlockGrid[16][0] = -44;
		BlockGrid[16][1] = 44;
		BlockGrid[17][0] = -44;
		BlockGrid[17][1] = 86;
		// Column 4
		BlockGrid[18][0] = 130;
		BlockGrid[18][1] = 2;
		BlockGrid[19][0] = 130;
		BlockGrid[19][1] = 44;
		BlockGrid[20][0] = 130;
		BlockGrid[20][1] = 86;

		random = new Random();
		
		SetBackColor(255, 255, 255);
		highscoreplayers = new String[10];
		highscorepoints = new int[10];
		playerNamechars = new char[4];
		tunes = new String[12];
		tunes[0] = "024a3a400400"
				+ "6920830c38c493617617418617620d3124585586186926188"
				+ "38c49361861c61161561861a61361761a6289b0991"
				+ "0618718926c2ec26c2ec34c513624c21061a420a30800";
		tunes[1] = "024a3a400400071c830800";
		tunes[2] = "024a3a400400071c838800";
		tunes[3] = "024a3a400400071c826800";
		tunes[4] = "024a3a400400071c82c800";
		tunes[5] = "024a3a400400071c834800";
		tunes[6] = "024a3a400400071c822800";
		tunes[7] = "024a3a400400071c82a800";
		tunes[8] = "024a3a400400071c830800";
		tunes[9] = "024a3a400400071c838800";
		tunes[10] = "024a3a4004002722830c38c49361761361761a6289b12610830d2105184000";
		tunes[11] = "024a3a4004001b1c4a08310491820bc0dc0b40d40a40934000";

		midlet = mymidlet;

		// Reads the starting stage from the application property; a missing or non-numeric value
		// makes parseInt throw and construction fails.
		stage = Integer
				.parseInt(midlet.getAppProperty("stage"));
		leveldata = new String[0];
		
		// The order is needed: InitGFX builds sprites from the images LoadGFX fills in.
		InitScores();
		LoadGFX();
		InitGFX();

		// The timer starts last, so DoAll never runs before bv and the sprite handles exist.
		Timer animTimer = new Timer();
		// One tick every 100 ms; DoAll also waits for each paint through serviceRepaints.
		animTimer.schedule(new AnimationTask(this), 0, animperiod);
	}

	protected void keyPressed(int keyCode) {
		// Only records the key; DoAll acts on it during its next tick.
		game_keypressed = getGameAction(keyCode);
		keypressed = keyCode;
	}

	protected void keyReleased(int keyCode) {
		// Releasing any key clears both fields, so a press counts only while it is held or until
		// DoAll clears it.
		game_keypressed = 0;
		keypressed = 0;
	}

	/**
	 * Runs DoAll on the Timer's own thread, apart from the thread that delivers key events.
	 */
	static class AnimationTask extends TimerTask {
		private final gamecanvas owner;

		public AnimationTask(gamecanvas owner) {
			this.owner = owner;
		}

		public void run() {
			owner.DoAll();
		}
	}

	/**
	 * Runs one state per tick, then repaints. The main path is 0 → 80 → 81 → 1 → 2 → 3 → 4 → 5,
	 * then 10 or 11, then back to 2. States 800 to 802 handle options, the score list and name
	 * entry.
	 */
	public void DoAll() {
		switch (mode) {
		// There is no break here: the setup falls through into case 80, so the first logo is
		// placed on the same tick.
		case 0: // Startinfo anzeigen
			waiter = 40;
			SetBackColor(255, 255, 255);
			mode = 80;
			textmode = 0;
		case 80:
			if (waiter > 0) {
				bv.setpos(blogo,
						(screenX - bv.getXsize(blogo)) / 2,
						(screenY - bv.getYsize(blogo)) / 2);
				bv.showSprite(blogo);
				waiter--;
			} else {
				mode = 81;
				waiter = 40;
				bv.hideSprite(blogo);
			}
			break;
		case 1: // Menu
			// Starting a game resets score and takes stage from startstage. Setting blockmoveanim
			// to 1 makes mode 2 sweep the blocks off the board first.
			if ((game_keypressed == Canvas.DOWN) || (keypressed == -6)) { // START SPIEL
				mode = 2;
				stage = startstage;
				blockmoveanim = 1;
				bv.hideSprite(logo);
				bv.hideSprite(startbut);
				bv.hideSprite(setupbut);
				score = 0;
			}
			if (keypressed == -7) { // Optionsmenu aufrufen
				textmode = 800;
				mode = 800;
				BlocksOnOff(0);
				blockmoveanim = 1;
				bv.hideSprite(logo);
				bv.hideSprite(startbut);
				bv.hideSprite(setupbut);
				optioncur = 1;
			}
			// Keys are cleared on every menu tick, so one press is acted on only once.
			keypressed = 0;
			game_keypressed = 0;
			// The start button blinks by moving between x -100 and x 1. waiter runs from 10 down
			// to 0, so each toggle takes 11 ticks.
			if (waiter > 0) {
				waiter--;
			} else {
				waiter = 10;
				if (bv.getXpos(startbut) == 1) {
					bv.setpos(startbut, -100, 115);
				} else {
					bv.setpos(startbut, 1, 115);
				}
			}
			// Targets change only after every block has arrived. blockmoveanim then cycles 1 → 2 →
			// 3 → 1: board order, then the left and right columns swapped, then the top and bottom
			// rows exchanged.
			if (blockmove == 0) {
				switch (blockmoveanim) {
				case 1: {
					BlockInfo[0][1] = 0;
					BlockInfo[1][1] = 1;
					BlockInfo[2][1] = 2;
					BlockInfo[3][1] = 3;
					BlockInfo[4][1] = 4;
					BlockInfo[5][1] = 5;
					BlockInfo[6][1] = 6;
					BlockInfo[7][1] = 7;
					BlockInfo[8][1] = 8;
					blockmoveanim = 2;
				}
					break;
				case 2: {
					BlockInfo[0][1] = 2;
					BlockInfo[2][1] = 0;
					BlockInfo[3][1] = 5;
					BlockInfo[5][1] = 3;
					BlockInfo[6][1] = 8;
					BlockInfo[8][1] = 6;
					blockmoveanim = 3;
				}
					break;
				case 3: {
					BlockInfo[0][1] = 8;
					BlockInfo[1][1] = 7;
					BlockInfo[2][1] = 6;
					BlockInfo[6][1] = 2;
					BlockInfo[7][1] = 1;
					BlockInfo[8][1] = 0;
					blockmoveanim = 1;
				}
					break;
				}
			}
			MoveBlocks();
			break;
		case 2: // Initialisiere Block-Animation - Stage
			// This state has three steps, and each waits for the blocks to settle. Step 1 sends
			// all nine blocks to the row above the screen at speed 6, step 2 blanks the faces and
			// puts them on the board, and step 3 starts the round.
			if (blockmove == 0) {
				switch (blockmoveanim) {
				case 1: {
					bv.hideSprite(logo);
					bv.hideSprite(startbut);
					bv.hideSprite(setupbut);
					blockmovespeed = 6;
					BlockInfo[0][1] = 9;
					BlockInfo[1][1] = 10;
					BlockInfo[2][1] = 11;
					BlockInfo[3][1] = 9;
					BlockInfo[4][1] = 10;
					BlockInfo[5][1] = 11;
					BlockInfo[6][1] = 9;
					BlockInfo[7][1] = 10;
					BlockInfo[8][1] = 11;
					blockmoveanim = 2;
				}
					break;
				case 2: {
					// MoveOnScreen places sprite b straight on board slot b. Columns 0 and 1 of
					// BlockInfo both stay at 9..11, so MoveBlocks leaves the sprites where they
					// were put.
					InitBlock(0);
					MoveOnScreen();
					blockmoveanim = 3;
					// The round and tries text stays up through mode 3 until a key is pressed.
					textmode = 2;
				}
					break;
				case 3: {
					mode = 3;
					blockmoveanim = 0;

					// NewRound picks the sequence length and levelspeed from the stage as it
					// stands now.
					NewRound();
					sequencecounter = 0;
					bv.showSprite(startbut);
				}
					break;
				}
			}
			MoveBlocks();
			break;
		case 3: // Press any key to start
			if (waiter > 0) {
				waiter--;
			} else {
				waiter = 5;
				if (bv.getXpos(startbut) == 1) {
					bv.setpos(startbut, -100, 115);
				} else {
					bv.setpos(startbut, 1, 115);
				}
			}
			// Any key starts playback. BlocksPressed is reset to -1 before any answers are
			// collected.
			if (keypressed != 0) {
				waiter = levelspeed;
				mode = 4;
				textmode = 0;
				sequencecounter = 0;
				blockon = 0;
				pressedok = 0;
				for (i = 0; i < 21; i++) // Blocks PressedArray initialisieren
				{
					BlocksPressed[i] = -1;
				}
				pressedcounter = 0;
				bv.hideSprite(startbut);
			}
			break;

		// Each element is lit for levelspeed + 1 ticks and then dark for levelspeed + 1 ticks. On
		// Easy, with levelspeed 10, that is 11 ticks on and 11 ticks off.
		case 4: // Run BlockSequence
			if (waiter > 0) {
				waiter--;
			} else {
				if ((blocksequence[sequencecounter] != -1) && (blockon == 0)) {
					// Lighting sets the face to the block's number from column 3, and the same
					// number 1..9 picks the tune.
					BlockInfo[blocksequence[sequencecounter]][2] = BlockInfo[blocksequence[sequencecounter]][3];
					if (soundopt == "Yes") {
						StartTune(BlockInfo[blocksequence[sequencecounter]][3]);
					}
					waiter = levelspeed;
					blockon = 1;
				} else {
					if (blocksequence[sequencecounter] != -1) {
						BlockInfo[blocksequence[sequencecounter]][2] = 0;
						waiter = levelspeed;
						blockon = 0;
						sequencecounter++;
					}
				}
			}
			// When the last element turns off, sequencecounter equals anzahlblocks and answering
			// begins. waiter still holds levelspeed, which gives a pause first.
			if (sequencecounter == anzahlblocks) {
				mode = 5;
			}
			MoveBlocks();
			break;
		case 5: // Wait for Key
			// While waiter counts down, key is forced to 0. After that, only the digit keys
			// '1'..'9' set key.
			if (waiter > 0) {
				key = 0;
				waiter--;
			} else {
				if (keypressed == '1') {
					key = 1;
				}
				if (keypressed == '2') {
					key = 2;
				}
				if (keypressed == '3') {
					key = 3;
				}
				if (keypressed == '4') {
					key = 4;
				}
				if (keypressed == '5') {
					key = 5;
				}
				if (keypressed == '6') {
					key = 6;
				}
				if (keypressed == '7') {
					key = 7;
				}
				if (keypressed == '8') {
					key = 8;
				}
				if (keypressed == '9') {
					key = 9;
				}

			}
			// Key n selects block n-1. MoveOnScreen put block b on board slot b in row-major
			// order, so keys 1, 2 and 3 pick the top row. A key still held registers again after
			// the 10-tick pause.
			if ((key >= 1) && (key <= 9)) {
				key = key - 1;

				waiter = 10;
				BlockInfo[key][2] = BlockInfo[key][3];
				if (soundopt == "Yes") {
					StartTune(BlockInfo[key][3]);
				}
				blockon = 1;
				// BlockInfo[key][3] - 1 equals key, the block index, which is the form
				// blocksequence stores.
				BlocksPressed[pressedcounter] = BlockInfo[key][3] - 1;
				pressedcounter++;

				// The answer is judged only once there are as many presses as sequence entries,
				// and every press must match in order.
				if (pressedcounter == anzahlblocks) {
					pressedok = 0;
					for (i = 0; (i < anzahlblocks); i++) // Count correct presses
					{
						if (BlocksPressed[i] == blocksequence[i]) {
							pressedok++;
						}
					}
					if (pressedok == anzahlblocks) {
						mode = 10;
						waiter = 5;
						blockmoveanim = 1;
						// Easy, with levelspeed 10, gives (10 - 10 + 2) * 10 = 20, and Hard, with
						// levelspeed 2, gives 100. Easy at stage 30 has levelspeed 6, which gives
						// 60.
						scoreadd = (10 - levelspeed + 2) * 10;
						if (soundopt == "Yes") {
							StartTune(10);
						}
					} else {
						mode = 11;
						waiter = 5;
						blockmoveanim = 1;
						// The life is taken here, before mode 11 shows the remaining tries.
						lives--;
						if (soundopt == "Yes") {
							StartTune(11);
						}
					}
				}
			}
			MoveBlocks();
			break;
		case 10: // RIGHT!
			// The right sprite blinks every 6 ticks, while the blocks alternate between two
			// scattered layouts at speed 4. Some of those layouts use the off-screen slots 9..14.
			textmode = 10;
			bv.setpos(right, (screenX - bv.getXsize(right)) / 2,
					(screenY - bv.getYsize(right)) / 2);
			if (waiter > 0) {
				waiter--;
			} else {
				waiter = 5;
				if (bv.gethide(right) == 1) {
					bv.showSprite(right);
				} else {
					bv.hideSprite(right);
				}
			}
			if (blockmove == 0) {
				switch (blockmoveanim) {
				case 1: {
					blockmovespeed = 4;
					BlockInfo[0][1] = 9;
					BlockInfo[1][1] = 4;
					BlockInfo[2][1] = 11;
					BlockInfo[3][1] = 0;
					BlockInfo[4][1] = 7;
					BlockInfo[5][1] = 2;
					BlockInfo[6][1] = 3;
					BlockInfo[7][1] = 13;
					BlockInfo[8][1] = 5;
					blockmoveanim = 2;
				}
					break;
				case 2: {
					blockmovespeed = 4;
					BlockInfo[0][1] = 3;
					BlockInfo[1][1] = 10;
					BlockInfo[2][1] = 5;
					BlockInfo[3][1] = 6;
					BlockInfo[4][1] = 1;
					BlockInfo[5][1] = 8;
					BlockInfo[6][1] = 12;
					BlockInfo[7][1] = 4;
					BlockInfo[8][1] = 14;
					blockmoveanim = 1;
				}
					break;
				}
			}
			// The reward is counted into score 5 points per tick; pressing OK adds whatever
			// remains at once.
			if (scoreadd > 0) {
				score += 5;
				scoreadd -= 5;
			}
			if ((game_keypressed == Canvas.DOWN) || (keypressed == -6)) { // RIGHT
																			// OK
				if (scoreadd > 0) {
					score += scoreadd;
					scoreadd = 0;
				}
				// The stage advances and mode 2 runs the intro again, so NewRound sees the new
				// stage.
				stage++;
				mode = 2;
				textmode = 0;
				bv.hideSprite(right);
				blockmoveanim = 1;
				keypressed = 0;
				game_keypressed = 0;
			}
			MoveBlocks();
			break;
		// The wrong sprite blinks the same way, while the blocks alternate between layouts that
		// use the side slots 15..20.
		case 11: // WRONG!
			textmode = 11;
			bv.setpos(wrong, (screenX - bv.getXsize(wrong)) / 2,
					(screenY - bv.getYsize(wrong)) / 2);
			if (waiter > 0) {
				waiter--;
			} else {
				waiter = 5;
				if (bv.gethide(wrong) == 1) {
					bv.showSprite(wrong);
				} else {
					bv.hideSprite(wrong);
				}
			}
			if (blockmove == 0) {
				switch (blockmoveanim) {
				case 1: {
					blockmovespeed = 4;
					BlockInfo[0][1] = 1;
					BlockInfo[1][1] = 2;
					BlockInfo[2][1] = 18;
					BlockInfo[3][1] = 16;
					BlockInfo[4][1] = 3;
					BlockInfo[5][1] = 4;
					BlockInfo[6][1] = 7;
					BlockInfo[7][1] = 8;
					BlockInfo[8][1] = 20;
					blockmoveanim = 2;
				}
					break;
				case 2: {
					blockmovespeed = 4;
					BlockInfo[0][1] = 15;
					BlockInfo[1][1] = 0;
					BlockInfo[2][1] = 1;
					BlockInfo[3][1] = 4;
					BlockInfo[4][1] = 5;
					BlockInfo[5][1] = 19;
					BlockInfo[6][1] = 17;
					BlockInfo[7][1] = 6;
					BlockInfo[8][1] = 7;
					blockmoveanim = 1;
				}
					break;
				}
			}
			// Pressing OK with lives left replays the same stage through mode 2 with a new
			// sequence. With no lives left, the game ends.
			if ((game_keypressed == Canvas.DOWN) || (keypressed == -6)) { // WRONG
																			// OK
				if (lives == 0) // Game Over
				{

					// Lives are reset for the chosen difficulty before either exit path.
					if (levelopt == "Easy") {
						lives = 9;
					}
					if (levelopt == "Normal") {
						lives = 6;
					}
					if (levelopt == "Hard") {
						lives = 3;
					}

					stage = 1;
					// The score must beat the tenth entry to enter the table, which is the same
					// strict comparison InsertScore makes.
					if (highscorepoints[9] < score) {
						textmode = 802;
						mode = 802;
						bv.hideSprite(wrong);
						BlocksOnOff(0);
						InitBlock(1);
						keypressed = 0;
						game_keypressed = 0;
					} else {
						bv.hideSprite(wrong);
						mode = 1;
						textmode = 0;
						blockmovespeed = 2;
						InitBlock(1);
						bv.setpos(logo, (screenX - bv.getXsize(logo)) / 2,
								(screenY - bv.getYsize(logo)) / 2);
						bv.showSprite(logo);
						bv.showSprite(startbut);
						bv.showSprite(setupbut);
						waiter = 10;
						SetBackColor(0, 0, 0);
						keypressed = 0;
						game_keypressed = 0;
						if (musicopt == "Yes") {
							StartTune(0);
						}
					}
				} else {
					mode = 2;
					textmode = 0;
					bv.hideSprite(wrong);
					blockmoveanim = 1;
				}
			}
			MoveBlocks();
			break;

		// Shows the second logo for 40 ticks, then sets up the menu and plays tune 0.
		case 81:
			if (waiter > 0) {
				bv.setpos(iecom, (screenX - bv.getXsize(iecom)) / 2,
						(screenY - bv.getYsize(iecom)) / 2);
				bv.showSprite(iecom);
				waiter--;
				blockmoveanim = 1;
			} else {
				mode = 1;
				blockmovespeed = 2;
				bv.hideSprite(iecom);
				bv.setpos(logo, (screenX - bv.getXsize(logo)) / 2,
						(screenY - bv.getYsize(logo)) / 2);
				bv.showSprite(logo);
				bv.showSprite(startbut);
				bv.showSprite(setupbut);
				waiter = 10;
				SetBackColor(0, 0, 0);
				StartTune(0);
			}
			break;
		// The first tick sends the blocks to the top off-screen row. Setting blockmoveanim to 0
		// afterwards keeps them parked there while the options menu is open.
		case 800: // Menu OPTIONS
			if (blockmove == 0) {
				switch (blockmoveanim) {
				case 1: {
					blockmovespeed = 4;
					BlockInfo[0][1] = 9;
					BlockInfo[1][1] = 10;
					BlockInfo[2][1] = 11;
					BlockInfo[3][1] = 9;
					BlockInfo[4][1] = 10;
					BlockInfo[5][1] = 11;
					BlockInfo[6][1] = 9;
					BlockInfo[7][1] = 10;
					BlockInfo[8][1] = 11;
					blockmoveanim = 0;
				}
					break;
				}
			}
			MoveBlocks();
			// optioncur cycles through 1..5 and wraps in both directions. paint highlights the row
			// at optioncur * 15 + 25, so option 1 lands on the Sound line at y 40 and option 5 on
			// Ok at y 100.
			if (game_keypressed == Canvas.DOWN) {
				if (optioncur == 5) {
					optioncur = 1;
				} else {
					optioncur++;
				}
				game_keypressed = 0;
			}
			if (game_keypressed == Canvas.UP) {
				if (optioncur == 1) {
					optioncur = 5;
				} else {
					optioncur--;
				}
				game_keypressed = 0;
			}
			if ((keypressed == -6) || (game_keypressed == Canvas.FIRE)) {
				if (optioncur == 1) {
					if (soundopt == "Yes") {
						soundopt = "No";
					} else {
						soundopt = "Yes";
					}
				}
				if (optioncur == 2) {
					if (musicopt == "Yes") {
						musicopt = "No";
						// pause and resume act on the player that StartTune built most recently.
						player.pause();
					} else {
						musicopt = "Yes";
						player.resume();
					}
				}
				if (optioncur == 3) {
					// The level cycles Easy → Normal → Hard → Easy and sets lives and levelspeed.
					// NewRound later sets levelspeed again from levelopt and the stage.
					if (levelopt == "Easy") {
						levelopt = "Normal";
						lives = 6;
						levelspeed = 6;
					} else if (levelopt == "Normal") {
						levelopt = "Hard";
						lives = 3;
						levelspeed = 2;
					} else {
						levelopt = "Easy";
						lives = 9;
						levelspeed = 10;
					}
				}

				// Reloads the table from the store before the score list is shown.
				if (optioncur == 4) {
					textmode = 801;
					mode = 801;
					hy = 0;
					GetHighScore();
				}

				// Ok shows the menu sprites and the blocks again and restarts the menu animation
				// at speed 2.
				if (optioncur == 5) {
					bv.showSprite(startbut);
					bv.showSprite(setupbut);
					bv.showSprite(logo);
					textmode = 0;
					mode = 1;
					keypressed = 0;
					game_keypressed = 0;
					blockmoveanim = 1;
					blockmovespeed = 2;
					BlocksOnOff(1);
					if (musicopt == "Yes") {
						StartTune(0);
					}
				}

				game_keypressed = 0;
				keypressed = 0;
			}
			break;
		case 801: // HIGHSCORES anzeigen
			// Returns to the options menu, which is also where the list leads after a new name is
			// entered.
			if (keypressed == -6) {
				textmode = 800;
				mode = 800;
				keypressed = 0;
			}
			break;
		// The four characters of playerName are copied out and the one under arrow_x is stepped.
		// The array is written back into playerName at the end of the tick.
		case 802: // HIGHSCORE eintragen
			playerNamechars[0] = playerName.charAt(0);
			playerNamechars[1] = playerName.charAt(1);
			playerNamechars[2] = playerName.charAt(2);
			playerNamechars[3] = playerName.charAt(3);
			int buchstabe = playerNamechars[arrow_x];

			if ((game_keypressed == Canvas.LEFT) && (arrow_x != 0)) {
				arrow_x--;
				game_keypressed = 0;
			}
			if ((game_keypressed == Canvas.RIGHT) && (arrow_x != 3)) {
				arrow_x++;
				game_keypressed = 0;
			}
			if (game_keypressed == Canvas.DOWN) // + Zeichen
			{
				// Characters cycle over codes 42..90, '*' through 'Z'. Stepping up from 'Z' (90)
				// wraps to 42, and stepping down from 42 wraps to 90.
				if (buchstabe < 90) {
					buchstabe = buchstabe + 1;
				} else {
					buchstabe = 42;
				}
				playerNamechars[arrow_x] = (char) buchstabe;
				game_keypressed = 0;
			}
			if (game_keypressed == Canvas.UP) // - Zeichen
			{
				if (buchstabe > 42) {
					buchstabe = buchstabe - 1;
				} else {
					buchstabe = 90;
				}
				playerNamechars[arrow_x] = (char) buchstabe;
				game_keypressed = 0;
			}
			// Saves the entry and moves straight to the score list, which is reloaded from the
			// store.
			if (keypressed == -6) {
				bv.hideSprite(arrows);
				InsertScore();
				textmode = 801;
				mode = 801;
				hy = 0;
				GetHighScore();
				keypressed = 0;
			}
			playerName = new String(playerNamechars);
			break;
		case 900:
			midlet.exitRequested();
			break;
		}
		repaint();
		serviceRepaints();
	}

	/**
	 * fillmode 0 blanks every face and fillmode 1 shows each block's number, so block b shows b +
	 * 1. Any other value changes nothing.
	 */
	public void InitBlock(int fillmode) {
		if (fillmode == 0) {
			BlockInfo[0][2] = 0;
			BlockInfo[1][2] = 0;
			BlockInfo[2][2] = 0;
			BlockInfo[3][2] = 0;
			BlockInfo[4][2] = 0;
			BlockInfo[5][2] = 0;
			BlockInfo[6][2] = 0;
			BlockInfo[7][2] = 0;
			BlockInfo[8][2] = 0;
		}
		if (fillmode == 1) {
			BlockInfo[0][2] = 1;
			BlockInfo[1][2] = 2;
			BlockInfo[2][2] = 3;
			BlockInfo[3][2] = 4;
			BlockInfo[4][2] = 5;
			BlockInfo[5][2] = 6;
			BlockInfo[6][2] = 7;
			BlockInfo[7][2] = 8;
			BlockInfo[8][2] = 9;
		}
	}

	/**
	 * Sets faces and places each sprite at once, with no animation, leaving the BlockInfo slots
	 * unchanged.
	 */
	public void MoveOnScreen() {
		for (int block = 0; block < 9; block++) {
			bv.setanim(blocks + block, bobgfx[6 + (BlockInfo[block][2])]);
			bv.setpos(blocks + block, BlockGrid[block][0],
					BlockGrid[block][1]);
		}
	}

	/**
	 * Each pass moves every unfinished block one pixel toward its target on each axis, so diagonal
	 * moves go at 45 degrees until one axis matches. A block is marked as arrived only on the pass
	 * after it reaches the target corner. For example, moving from x 2 to x 44 at speed 2 takes 43
	 * passes, which is 22 ticks.
	 */
	public void MoveBlocks() {
		for (int ms = 0; (ms < blockmovespeed); ms++) {
			blockmove = 0;
			for (int block = 0; block < 9; block++) {
				// Faces are refreshed on every pass, so a change to column 2 shows on the next
				// tick, even for blocks that are parked.
				bv.setanim(blocks + block, bobgfx[6 + (BlockInfo[block][2])]);
				int BlockEnd = BlockInfo[block][1];
				if (BlockInfo[block][0] != BlockEnd) {
					blockmove++;
					int blockxpos = bv.getXpos(blocks + block);
					int blockypos = bv.getYpos(blocks + block);
					if ((blockxpos == BlockGrid[BlockEnd][0])
							&& (blockypos == BlockGrid[BlockEnd][1])) {
						BlockInfo[block][0] = BlockEnd;
					}
					if (blockxpos > BlockGrid[BlockEnd][0]) {
						blockxpos = blockxpos - 1;
					}
					if (blockxpos < BlockGrid[BlockEnd][0]) {
						blockxpos = blockxpos + 1;
					}
					if (blockypos > BlockGrid[BlockEnd][1]) {
						blockypos = blockypos - 1;
					}
					if (blockypos < BlockGrid[BlockEnd][1]) {
						blockypos = blockypos + 1;
					}
					bv.setpos(blocks + block, blockxpos, blockypos);
				}
			}
		}
	}

	/**
	 * Inserts score at the first rank it beats and shifts the lower entries down. For example,
	 * with points 10000, 0, 0, … a score of 120 loses to rank 0, takes rank 1, and pushes the old
	 * ranks 1..8 down to 2..9.
	 */
	public void InsertScore() {
		for (int isx = 0; isx < 10; isx++) {
			if (score > highscorepoints[isx]) {
				for (int isx2 = 9; isx2 > isx; isx2--) {
					highscorepoints[isx2] = highscorepoints[isx2 - 1];
					highscoreplayers[isx2] = highscoreplayers[isx2 - 1];
				}
				highscorepoints[isx] = score;
				highscoreplayers[isx] = playerName;
				// Clearing score stops later ranks from inserting the same score again.
				score = 0;
			}
		}
		// Rewrite highscore slots
		for (int isx = 1; isx < 11; isx++) {
			try {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				DataOutputStream os = new DataOutputStream(baos);
				os.writeUTF(highscoreplayers[isx - 1]);
				os.writeInt(highscorepoints[isx - 1]);
				os.close();
				byte[] data = baos.toByteArray();
				// Record IDs 1..10 are the ten records InitScores adds to a new store. A failure
				// on one slot is logged and the loop goes on.
				HighScore.setRecord(isx, data, 0, data.length);
				baos.close();
			} catch (Exception rse) {
				System.out.println("couldnt write highscore! e=" + rse);
			}
		}
	}

	/**
	 * Loads records 1..10 into the two arrays. A record that fails to read is logged and leaves
	 * its slot as it was.
	 */
	public void GetHighScore() {

		for (int hsi = 1; hsi < 11; hsi++) {
			try {
				byte[] data = HighScore.getRecord(hsi);
				DataInputStream is = new DataInputStream(
						new ByteArrayInputStream(data));
				highscoreplayers[hsi - 1] = is.readUTF();
				highscorepoints[hsi - 1] = is.readInt();
				is.close();
			} catch (Exception rse) {
				System.out.println(rse);
			}
		}
	}

	/**
	 * Appends one record holding playerName as UTF followed by score as an int, the layout
	 * GetHighScore reads back.
	 */
	public void AddHighScore() {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream os = new DataOutputStream(baos);
			os.writeUTF(playerName);
			os.writeInt(score);
			os.close();

			byte[] data = baos.toByteArray();

			HighScore.addRecord(data, 0, data.length);
			baos.close();
		} catch (Exception rse) {
			System.out.println(rse);
		}
	}

	/**
	 * Covers sprites blocks through blocks + 9. Given the add order in InitGFX, these are the nine
	 * blocks and the logo sprite added right after them.
	 */
	public void BlocksOnOff(int onoff) {
		if (onoff == 1) {
			for (i = blocks; (i < blocks + 10); i++) {
				bv.showSprite(i);
			}
		} else {
			for (i = blocks; (i < blocks + 10); i++) {
				bv.hideSprite(i);
			}
		}
	}

	/**
	 * Draws on each repaint from DoAll; the offscreen image is created once, at the canvas size,
	 * on the first call.
	 */
	public void paint(Graphics g) {
		if (offscreenbuffer == null) // If we don't have an off-screen buffer
										// yet
		{
			offimage = Image.createImage(getWidth(), getHeight()); // Create it
			offscreenbuffer = offimage.getGraphics(); // Get its graphics
														// context
		}

		// Sprites are composed into the offscreen image and copied in one draw. The overlay for
		// textmode then goes directly onto g, on top of them.
		bv.draw(offscreenbuffer, red, green, blue);
		g.drawImage(offimage, 0, 0, Graphics.TOP | Graphics.LEFT);

		switch (textmode) {
		case 2: // Stage anzeigen
			g.setColor(0xff0000);
			g.fillRoundRect(15, 44, 98, 28, 10, 10);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_LARGE));
			g.setColor(0xffea00);
			g.drawString("ROUND " + stage, 64, 46, Graphics.HCENTER
					| Graphics.TOP);
			g.setColor(0xAA);
			g.fillRoundRect(15, 88, 98, 19, 10, 10);
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));
			g.drawString("TRIES LEFT " + lives, 64, 90, Graphics.HCENTER
					| Graphics.TOP);
			break;
		case 10: // Score anzeigen
			g.setColor(0xff0000);
			g.fillRoundRect(20, 22, 88, 19, 10, 10);
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));
			g.drawString("YOU ARE", 64, 24, Graphics.HCENTER | Graphics.TOP);
			g.drawString("SCORE: " + score, 64, 100, Graphics.HCENTER
					| Graphics.TOP);
			break;
		case 11: // Wrong-Info

			g.setColor(0xff0000);
			g.fillRoundRect(20, 22, 88, 19, 10, 10);
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));
			g.drawString("YOU ARE", 64, 24, Graphics.HCENTER | Graphics.TOP);

			if (lives == 0) // GAME OVER
			{
				g.setColor(0xff0000);
				g.fillRoundRect(15, 88, 98, 19, 10, 10);
				g.setColor(0xffffff);
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));
				g.drawString("GAME OVER!", 64, 90, Graphics.HCENTER
						| Graphics.TOP);
			} else {
				g.setColor(0xAA);
				g.fillRoundRect(15, 88, 98, 19, 10, 10);
				g.setColor(0xffffff);
				g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
						Font.SIZE_MEDIUM));
				g.drawString("TRIES LEFT " + lives, 64, 90, Graphics.HCENTER
						| Graphics.TOP);
			}
			break;
		case 800: // OPTIONS MENU anzeigen
			/*
			 * Select the current menu option
			 */
			g.setColor(0xFF);
			g.fillRoundRect(20, 12, 88, 19, 10, 10);
			g.setColor(0xAA);
			g.fillRoundRect(20, optioncur * 15 + 25, 88, 15, 10, 10);
			g.setColor(0x4dd7ff);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));
			g.drawString("Options", 64, 14, Graphics.HCENTER | Graphics.TOP);
			g.setColor(0xffffff);
			g.drawString("Sound : " + soundopt, 64, 40, Graphics.HCENTER
					| Graphics.TOP);
			g.drawString("Music : " + musicopt, 64, 55, Graphics.HCENTER
					| Graphics.TOP);
			g.drawString("Level : " + levelopt, 64, 70, Graphics.HCENTER
					| Graphics.TOP);
			g.drawString("View Scores", 64, 85, Graphics.HCENTER
					| Graphics.TOP);
			g.drawString("Ok", 64, 100, Graphics.HCENTER | Graphics.TOP);
			break;
		case 801: // HIGHSCORE anzeigen
			for (int hsx = 0; hsx < 10; hsx++) {
				// Ranks 1..9 get a leading zero so every rank takes two digits.
				if ((hsx + 1) < 10) {
					SetText(g, "0" + (hsx + 1) + " " + highscoreplayers[hsx],
							20, 20 + hsx * 10 + hy, 0xFF00, Graphics.TOP | Graphics.LEFT);
				} else {
					SetText(g, "" + (hsx + 1) + " " + highscoreplayers[hsx],
							20, 20 + hsx * 10 + hy, 0xFF00, Graphics.TOP | Graphics.LEFT);
				}
				SetText(g, "" + highscorepoints[hsx], 108, 20 + hsx * 10 + hy,
						0xffffff, Graphics.RIGHT | Graphics.TOP);
			}
			SetText(g, "HIGHSCORES", 64, 5, 0xFF, Graphics.HCENTER
					| Graphics.TOP);
			break;
		case 802: // NEW HIGHSCORE eintragen!
			g.setColor(0xFF);
			g.fillRoundRect(10, 12, 108, 19, 10, 10);
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));
			g.drawString("NEW HIGHSCORE", 64, 14, Graphics.HCENTER
					| Graphics.TOP);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));
			g.drawString("Your Score", 64, 34, Graphics.HCENTER | Graphics.TOP);
			g.setColor(0xff0000);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_LARGE));
			g.drawString("" + score, 64, 50, Graphics.HCENTER | Graphics.TOP);
			g.setColor(0xffffff);
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_MEDIUM));
			g.drawString("Enter your Name", 64, 70, Graphics.HCENTER
					| Graphics.TOP);
			g.setColor(0xffffff);
			g.drawRoundRect(20, 85, 88, 19, 10, 10);
			g.drawString("Ok", 1, 113, Graphics.TOP | Graphics.LEFT);
			// The arrow sits at 48 + 10 * arrow_x, 2 pixels left of character i, which is drawn at
			// 50 + 10 * i.
			bv.setpos(arrows, 48 + (arrow_x * 10), 89);

			// Visibility toggles on each paint, so the arrow blinks once per tick.
			if (bv.gethide(arrows) == 1) {
				bv.showSprite(arrows);
			} else {
				bv.hideSprite(arrows);
			}
			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_SMALL));
			g.drawSubstring(playerName, 0, 1, 50, 90, Graphics.TOP | Graphics.LEFT);
			g.drawSubstring(playerName, 1, 1, 60, 90, Graphics.TOP | Graphics.LEFT);
			g.drawSubstring(playerName, 2, 1, 70, 90, Graphics.TOP | Graphics.LEFT);
			g.drawSubstring(playerName, 3, 1, 80, 90, Graphics.TOP | Graphics.LEFT);
			break;
		}
	}

	/**
	 * An anchor of 0 means centered at the top. The previous colour is restored afterwards, but
	 * the font is left at small plain.
	 */
	public void SetText(Graphics g, String text, int fontXpos, int fontYpos,
			int color, int anchor) {
		int oldcolor = g.getColor();
		g.setColor(color);
		g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		if (anchor == 0) {
			g.drawString(text, fontXpos, fontYpos, Graphics.HCENTER
					| Graphics.TOP);
		} else {
			g.drawString(text, fontXpos, fontYpos, anchor);
		}
		g.setColor(oldcolor);
	}

	/**
	 * Each handle is taken as bv.size() - 1 right after its add, so the add order fixes every
	 * index. The nine blocks are added consecutively, which blocks + b relies on.
	 */
	public void InitGFX() {
		background = Image.createImage(screenX, screenY);
		bv = new bobvector(new ImageBackground(background));

		bv
				.add(new Sprite(bobgfx[0], 0, 0, 0, 0, 1, getWidth(),
						getHeight(), 0x04));
		blogo = bv.size() - 1;
		bv.hideSprite(blogo);
		bv
				.add(new Sprite(bobgfx[1], 0, 0, 0, 0, 2, getWidth(),
						getHeight(), 0x04));
		iecom = bv.size() - 1;
		bv.hideSprite(iecom);
		bv
				.add(new Sprite(bobgfx[5], 0, 0, 0, 0, 3, getWidth(),
						getHeight(), 0x04));
		arrows = bv.size() - 1;
		bv.hideSprite(arrows);

		for (i = 0; i < 9; i++) {
			// Blocks start at x 44, y 128, the edge given by screenY, and are shown; the first
			// menu targets pull them up onto the board.
			bv
					.add(new Sprite(bobgfx[6], 44, 128, 0, 0, 4 + i,
							getWidth(), getHeight(), 0x04));
			bv.showSprite(bv.size() - 1);
		}
		blocks = bv.size() - 9;

		// LOGOSCREEN + BUTTONS
		bv
				.add(new Sprite(bobgfx[2], 0, 0, 0, 0, 14, getWidth(),
						getHeight(), 0x04));
		logo = bv.size() - 1;
		bv.hideSprite(logo);
		bv
				.add(new Sprite(bobgfx[3], 1, 115, 0, 0, 15, getWidth(),
						getHeight(), 0x04));
		startbut = bv.size() - 1;
		bv.hideSprite(startbut);
		bv
				.add(new Sprite(bobgfx[4], 92, 115, 0, 0, 16, getWidth(),
						getHeight(), 0x04));
		setupbut = bv.size() - 1;
		bv.hideSprite(setupbut);
		bv
				.add(new Sprite(bobgfx[16], 0, 0, 0, 0, 17, getWidth(),
						getHeight(), 0x04));
		wrong = bv.size() - 1;
		bv.hideSprite(wrong);
		bv
				.add(new Sprite(bobgfx[17], 0, 0, 0, 0, 18, getWidth(),
						getHeight(), 0x04));
		right = bv.size() - 1;
		bv.hideSprite(right);

	}

	/**
	 * All images load inside one try block. The first resource that fails to load logs an error,
	 * and that slot and every later one stay null.
	 */
	public void LoadGFX() {
		try {
			bobgfx = new Image[30];
			bobgfx[0] = Image.createImage("/blogo.png");
			bobgfx[1] = Image.createImage("/iecom.png");
			bobgfx[2] = Image.createImage("/logo.png");
			bobgfx[3] = Image.createImage("/start.png");
			bobgfx[4] = Image.createImage("/setup.png");
			bobgfx[5] = Image.createImage("/arrows.png");
			bobgfx[6] = Image.createImage("/0.png");
			bobgfx[7] = Image.createImage("/1.png");
			bobgfx[8] = Image.createImage("/2.png");
			bobgfx[9] = Image.createImage("/3.png");
			bobgfx[10] = Image.createImage("/4.png");
			bobgfx[11] = Image.createImage("/5.png");
			bobgfx[12] = Image.createImage("/6.png");
			bobgfx[13] = Image.createImage("/7.png");
			bobgfx[14] = Image.createImage("/8.png");
			bobgfx[15] = Image.createImage("/9.png");
			bobgfx[16] = Image.createImage("/wrong.png");
			bobgfx[17] = Image.createImage("/right.png");
			System.err.println("GFX LOADED");
		} catch (IOException e) {
			System.err.println("ERROR: GFX LOADING " + e);
		}
	}

	/**
	 * Sequence length and speed depend on level and stage: 4, 5 or 6 blocks plus one per 15
	 * stages. levelspeed drops by 2 per 15 stages, but not below 2. Example: Easy at stage
	 * 30 gives 6 blocks and levelspeed 6.
	 */
	public void NewRound() {
		int blocklen = 0;
		// Entries 0..19 are reset to -1 before the new sequence is written.
		for (i = 0; i < 20; i++) {
			blocksequence[i] = -1;
		}

		if (levelopt == "Easy") {
			blocklen = 4;
			levelspeed = 10;
		}
		if (levelopt == "Normal") {
			blocklen = 5;
			levelspeed = 6;
		}
		if (levelopt == "Hard") {
			blocklen = 6;
			levelspeed = 2;
		}

		blocklen += (stage / 15);
		// Hard already starts at 2, so it skips the reduction. Normal at stage 30 gives max(2, 6 -
		// 2 * 2) = 2, and Hard at stage 31 gives 8 blocks at speed 2.
		if (levelspeed > 2) {
			levelspeed = Math.max(2, levelspeed - (stage / 15) * 2);
		}

		for (i = 0; i < blocklen; i++) {
			// The >>> 1 shift clears the sign bit, so the remainder is 0..8, a valid block index.
			blocksequence[i] = (random.nextInt() >>> 1) % 9; // blockrand
		}
		anzahlblocks = blocklen;
	}

	// HILFSROUTINE ////////////////////////////////////////////////////////////
	public void SetBackColor(int r, int g, int b) {
		red = r;
		green = g;
		blue = b;
	}

	// HIGHSCORE Funktionen
	public void InitScores() {
		// Opens or creates the score store. A new store is seeded with ten records, one at 10000
		// and nine empty, which take IDs 1..10. Either way the table is read back. Any failure is
		// only logged.
		try {

			HighScore = RecordStore.openRecordStore("Scores", true);
			System.out.println("Scores Opened ");
			if (HighScore.getNumRecords() == 0) {
				// AddHighScore reads the playerName and score fields, so they are set before each
				// call.
				playerName = "Elmo";
				score = 10000;
				AddHighScore();
				score = 0;
				playerName = "....";
				for (int hs = 1; hs < 10; hs++) {
					AddHighScore();
				}

			} else {
				System.out
						.println("NO NEW RECORD >> RecordNum = "
								+ HighScore.getNumRecords());
			}
			GetHighScore();
		} catch (Exception rse) {
			System.out.println(rse);
		}
		score = 0;
		playerName = "....";
	}

	// / SOUND- Stuff
	private ContinuousTunePlayer player;

	/**
	 * The first lookup checks that the device sound class exists, and only then is the subclass
	 * loaded by name and instantiated. Any exception, including a missing class, falls back to the
	 * base ContinuousTunePlayer.
	 */
	static final ContinuousTunePlayer makeContinuousTunePlayer() {
		ContinuousTunePlayer player;
		try {
			Class.forName("com.nokia.mid.sound.Sound");
			Class clas = Class.forName("game.NokiaContinuousTunePlayer");
			player = (ContinuousTunePlayer) clas.newInstance();
		} catch (Exception e) {
			player = new ContinuousTunePlayer();
		}
		return player;
	}

	/**
	 * Each call builds a new player and starts the tune. Index soundnr must be within
	 * 0..11.
	 */
	public void StartTune(int soundnr) {
		// The previous player is replaced here, not stopped. The options menu's pause and resume
		// act on this newest player.
		player = makeContinuousTunePlayer();
		// A null entry skips playback, but a new player has still been built above.
		if (tunes[soundnr] != null) {
			try {
				player.setTune(tunes[soundnr]);
				player.playContinuously();
				player.resume();
			} catch (Exception e) {
				System.err
						.println("  > Probleme beim SOUNDINIT / tune=" + tunes[soundnr]);
			}
		}
	}
}
