/*
 * Runs a whole tap game inside one Android view as a state machine keyed on the int field state.
 * The constructor decodes every bitmap and starts a thread that calls postInvalidate every 80 ms.
 * Each resulting onDraw rebuilds the paint and calls paint(), which draws whatever the current
 * state needs. onTouchEvent reacts to ACTION_DOWN by changing state or game fields. The flow is
 * 111 loading bar, then 1111 sound prompt, then 0 intro, then 1 main menu, then 888 play, with 99
 * pause and 100/101 score saving. The inner Games object draws the 6x6 board and its flying
 * pieces, reading and writing the outer fields sumoArr, sumoStates, complete, frameCounter, combo,
 * count and tempStrArr.
 */
package com.project;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * The view is also the Runnable of its own redraw thread, so run() and onDetachedFromWindow share
 * the thread field.
 */
public class IntroView1280 extends View implements Runnable {
	private static final String TAG = null;
	//declare objects required in your View
	final static public int LEFTTOP = 0;
	/**
	 * Anchor codes handed to the Rect draw helpers along with each position.
	 */
	final static public int HCENTERVCENTER = 1;
	final static public int RIGHTTOP = 2;
	final static public int HCENTERTOP = 3;
	final static public int HCENTERBOTTOM = 4;
	/**
	 * Text sizes; helpers that change the size put NORMALSIZE back afterwards.
	 */
	final static public int NORMALSIZE = 22;
	final static public int SMALLSIZE = 18;

	/**
	 * Static, but replaced by a fresh Paint on every onDraw, so colour and size settings never
	 * outlive one frame.
	 */
	static Paint paint;
	BeachBall midlet;
	Resources res;
	Thread thread;
	int w, h;
	/**
	 * Screen selector read by paint() and onTouchEvent: 111 loading, 1111 sound prompt, 0 intro, 1
	 * main menu, 14 intro text, 99 pause menu, 100 save prompt, 101 saved notice, 888 game, 999
	 * redirect to 99.
	 */
	int state;
	Bitmap img_loading,img_sound;
	/**
	 * Shared counter: it drives the loading bar in state 111 and the intro text scroll in Games,
	 * and both reset it before use.
	 */
	int frameCounter;
	Bitmap img_intro_bg;
	Bitmap img_btnB, img_btnG, img_btnBw;
	String[] menu;
	/**
	 * In state 1 it picks the highlighted menu button and the panel drawn beside the menu, such as
	 * instructions or the score table.
	 */
	int menuSelectIndex;
	Bitmap img_menubg;
	/**
	 * Set by the Start Game touch and consumed on the next menu frame, which switches to state
	 * 888, so the game starts one frame after the tap.
	 */
	boolean isClick;
	Games objGame;
	/**
	 * Board as [row][column] with values 0 to 4: 0 is empty, 1 to 3 rise by one per hit, and a hit
	 * on 4 bursts the cell.
	 */
	int[][] sumoArr = new int[6][6];// random type
	Bitmap[] img_sumo;
	Bitmap[] img_patch;
	/**
	 * Per-cell animation counter indexed row*6+column: positive values (set to 20) count down a
	 * hit animation, negative values step through the burst frames.
	 */
	int[] sumoStates = new int[36];
	Bitmap[] img_burst;// dead sumo
	Bitmap[] img_numArr;
	Bitmap[] img_l;
	Bitmap arrowd, arrowu;
	int highScoreSpacing = 30;
	int lastfx;
	int lastfy;
	int currentfx;
	int currentfy;
	Bitmap img_scbg;
	Bitmap img_textbox;
	Bitmap img_sc_txtbox;
	Bitmap img_gamebg;
	Bitmap img_menu_title;
	Bitmap img_focuspane;
	Bitmap img_levelup;
	Bitmap img_gameover_LOSE;
	Bitmap img_introsumo;
	Bitmap img_x;
	/**
	 * Pressed-button variant for paintButtom; every handler sets it and then puts it back to 0 in
	 * the same call.
	 */
	int buttomClick;
	/**
	 * Game phase used by Games.paint and the 888 touch handler: -1 level text intro, 0 playing, 1
	 * level cleared, 2 game over.
	 */
	int complete;
	Bitmap img_pauseG;
	Bitmap img_pauseB;
	Bitmap img_homeG;
	Bitmap img_homeB;
	Bitmap img_playG;
	Bitmap img_playB;
	Bitmap img_saveG;
	Bitmap img_saveB;
	Bitmap img_soundOn;
	Bitmap img_soundOff;
	boolean pause;
	Bitmap img_man;
	Bitmap img_man2;
	/**
	 * Frames left to show the combo bonus image; set to 10 and lowered by one per paint.
	 */
	int combo;
	Bitmap img_box;
	Bitmap img_combo_bonus;
	Bitmap img_savescore;
	/**
	 * Bursts since the last board tap; the fourth one grants an extra tap and resets it.
	 */
	int count;

	/**
	 * Top-left of the top score table; rows go downward by highScoreSpacing.
	 */
	int highScoreX = 330;
	int highScoreY = 240;
	int tmpselect;
	String tmp;
	int swapCount;

	/**
	 * Menu layout: button i has its top at MENUSTARTY-MENUBARDELTA+i*MENUHEIGHT, which is
	 * 110+92*i, and its label at 160+92*i.
	 */
	private static final int MENUSTARTX = 1090;
	private static final int MENUSTARTY = 130 + 30;
	private static final int MENUBARDELTA = 50;
	private static final int MENUTEXTX = 1185;
	private static final int MENUHEIGHT = 92;
	private static final int ANIMDELTAA = 15;
	private static final int TEXTX = 420;

	int textIndex;
	String[] tempStrArr;

	int menuTextX = MENUTEXTX;
	int textln = 0;

	/**
	 * Mutable copies of the layout constants; the drawing code and the touch hit boxes both read
	 * these, so they stay aligned.
	 */
	int menuStartX = MENUSTARTX, menuStartY = MENUSTARTY, menubarDelta = MENUBARDELTA, menuHeight = MENUHEIGHT, animDeltaA = ANIMDELTAA, textX = TEXTX;
	String[] pausemenu;
	/**
	 * 0 plays and 1 mutes; menu[2] is set to the label of the opposite action, so "Sound On" shows
	 * while muted.
	 */
	int sound = 1;// 0:on //1:off

	Random random = new Random();

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The font is loaded and a new Paint is built on every frame before paint(canvas) draws
		// with it.
		Typeface font = Typeface.createFromAsset(BeachBall.context.getAssets(), "fonts/comicbd.ttf");
		paint = new Paint();
		paint.setTypeface(font);
		paint.setTextSize(NORMALSIZE);
		paint.setAntiAlias(true);
		paint(canvas);
	}

	/**
	 * res must be set before the two Install methods decode bitmaps. Games must be built after
	 * this, because its constructor writes the outer complete and frameCounter fields. The first
	 * screen is the loading bar (state 111).
	 */
	public IntroView1280(Context context, BeachBall midlet) {
		super(context);
		this.midlet = midlet;
		res = context.getResources();
		InstallLoadingBitmap();
		InstallGameBitmap();
		isClick = false;
		this.w = midlet.w;
		this.h = midlet.h;
		state = 111;
		objGame = new Games();
		thread = new Thread(this);
		thread.start();
		menu = new String[] { "Start Game", "Instructions", "", "Top Score", "About Example Games", "Exit" };
		pausemenu = new String[] { "Continue", "New Game", "Main Menu", "Exit" };
		menuSelectIndex = 0;
		sound = 1;

	}
	
	/**
	 * Array sizes match the indexes used later: 10 digit images for foods and 10 for the level, 4
	 * fire images (one per patch direction 0 to 3), 2 burst frames, and 7 board images (index 0
	 * for value 1, 1 to 3 for values 2 to 4 at rest, 4 to 6 for the same values just hit).
	 */
	private void InstallGameBitmap()
	{
		img_l = new Bitmap[10];
		img_burst = new Bitmap[2];
		img_numArr = new Bitmap[10];
		img_sumo = new Bitmap[7];
		img_patch = new Bitmap[4];
		img_gamebg = BitmapFactory.decodeResource(res, R.drawable.bg1280);

		img_man = BitmapFactory.decodeResource(res, R.drawable.man);
		img_man2 = BitmapFactory.decodeResource(res, R.drawable.man2);
		img_textbox = BitmapFactory.decodeResource(res, R.drawable.textbox);
		
		img_patch[0] = BitmapFactory.decodeResource(res, R.drawable.fire1);
		img_patch[1] = BitmapFactory.decodeResource(res, R.drawable.fire2);
		img_patch[2] = BitmapFactory.decodeResource(res, R.drawable.fire3);
		img_patch[3] = BitmapFactory.decodeResource(res, R.drawable.fire4);
		img_sumo[0] = BitmapFactory.decodeResource(res, R.drawable.sumo1);
		img_sumo[1] = BitmapFactory.decodeResource(res, R.drawable.sumo2);
		img_sumo[2] = BitmapFactory.decodeResource(res, R.drawable.sumo3);
		img_sumo[3] = BitmapFactory.decodeResource(res, R.drawable.sumo4);
		img_sumo[4] = BitmapFactory.decodeResource(res, R.drawable.sumo5);
		img_sumo[5] = BitmapFactory.decodeResource(res, R.drawable.sumo6);
		img_sumo[6] = BitmapFactory.decodeResource(res, R.drawable.sumo7);
		img_numArr[0] = BitmapFactory.decodeResource(res, R.drawable.b0);
		img_numArr[1] = BitmapFactory.decodeResource(res, R.drawable.b1);
		img_numArr[2] = BitmapFactory.decodeResource(res, R.drawable.b2);
		img_numArr[3] = BitmapFactory.decodeResource(res, R.drawable.b3);
		img_numArr[4] = BitmapFactory.decodeResource(res, R.drawable.b4);
		img_numArr[5] = BitmapFactory.decodeResource(res, R.drawable.b5);
		img_numArr[6] = BitmapFactory.decodeResource(res, R.drawable.b6);
		img_numArr[7] = BitmapFactory.decodeResource(res, R.drawable.b7);
		img_numArr[8] = BitmapFactory.decodeResource(res, R.drawable.b8);
		img_numArr[9] = BitmapFactory.decodeResource(res, R.drawable.b9);
		img_l[0] = BitmapFactory.decodeResource(res, R.drawable.l0);
		img_l[1] = BitmapFactory.decodeResource(res, R.drawable.l1);
		img_l[2] = BitmapFactory.decodeResource(res, R.drawable.l2);
		img_l[3] = BitmapFactory.decodeResource(res, R.drawable.l3);
		img_l[4] = BitmapFactory.decodeResource(res, R.drawable.l4);
		img_l[5] = BitmapFactory.decodeResource(res, R.drawable.l5);
		img_l[6] = BitmapFactory.decodeResource(res, R.drawable.l6);
		img_l[7] = BitmapFactory.decodeResource(res, R.drawable.l7);
		img_l[8] = BitmapFactory.decodeResource(res, R.drawable.l8);
		img_l[9] = BitmapFactory.decodeResource(res, R.drawable.l9);

		img_sc_txtbox = BitmapFactory.decodeResource(res, R.drawable.sc_textbox);
		img_scbg = BitmapFactory.decodeResource(res, R.drawable.scbg1280);
		img_levelup = BitmapFactory.decodeResource(res, R.drawable.txt_levelup);

		img_focuspane = BitmapFactory.decodeResource(res, R.drawable.focuspane);
		img_burst[0] = BitmapFactory.decodeResource(res, R.drawable.burst0);
		img_burst[1] = BitmapFactory.decodeResource(res, R.drawable.burst1);
		img_box = BitmapFactory.decodeResource(res, R.drawable.box);
		img_combo_bonus = BitmapFactory.decodeResource(res, R.drawable.combo_bonus);
		img_savescore = BitmapFactory.decodeResource(res, R.drawable.savescore);
		img_gameover_LOSE = BitmapFactory.decodeResource(res, R.drawable.gameover);

		img_homeG = BitmapFactory.decodeResource(res, R.drawable.btn_home1);
		img_homeB = BitmapFactory.decodeResource(res, R.drawable.btn_home2);
		img_pauseG = BitmapFactory.decodeResource(res, R.drawable.btn_pause1);
		img_pauseB = BitmapFactory.decodeResource(res, R.drawable.btn_pause2);
		img_playG = BitmapFactory.decodeResource(res, R.drawable.btn_play1);
		img_playB = BitmapFactory.decodeResource(res, R.drawable.btn_play2);
		img_saveG = BitmapFactory.decodeResource(res, R.drawable.btn_save1);
		img_saveB = BitmapFactory.decodeResource(res, R.drawable.btn_save2);
		img_soundOn = BitmapFactory.decodeResource(res, R.drawable.btn_sound1);
		img_soundOff = BitmapFactory.decodeResource(res, R.drawable.btn_sound2);
	}
	/**
	 * Decodes the bitmaps for the loading, sound prompt, intro and menu screens; the first three
	 * are dropped again by releaseintrobg once the menu shows.
	 */
	private void InstallLoadingBitmap() {
		
		img_loading = BitmapFactory.decodeResource(res, R.drawable.loading);
		img_sound = BitmapFactory.decodeResource(res, R.drawable.sound);
		img_intro_bg = BitmapFactory.decodeResource(res, R.drawable.intro_bg1280);
		img_btnB = BitmapFactory.decodeResource(res, R.drawable.btn1);
		img_btnG = BitmapFactory.decodeResource(res, R.drawable.btn);
		img_btnBw = BitmapFactory.decodeResource(res, R.drawable.btn1w);

		img_menubg = BitmapFactory.decodeResource(res, R.drawable.menubg1280);
		
		arrowd = BitmapFactory.decodeResource(res, R.drawable.arrowd);
		arrowu = BitmapFactory.decodeResource(res, R.drawable.arrowu);
		
	}

	/**
	 * Fills every cell with a value from 0 to 4. A draw p from 0 to 12 gives 0, 1 and 2 three
	 * chances in 13 each, and 3 and 4 two chances each.
	 */
	public void radomSumo() {
		for (int i = 0; i < 6; i++) {
			for (int j = 0; j < 6; j++) {
				// When nextInt returns Integer.MIN_VALUE, Math.abs stays negative, p is negative,
				// no case matches and the cell keeps its previous value.
				int p = Math.abs(random.nextInt()) % 13;
				switch (p) {
				case 0:
				case 1:
				case 2:
					sumoArr[i][j] = 0;
					break;
				case 3:
				case 4:
				case 5:
					sumoArr[i][j] = 1;
					break;
				case 6:
				case 7:
				case 8:
					sumoArr[i][j] = 2;
					break;
				case 9:
				case 10:
					sumoArr[i][j] = 3;
					break;
				case 11:
				case 12:
					sumoArr[i][j] = 4;
					break;

				}
			}
		}

	}

	/**
	 * Called once per onDraw. It first makes the intro music follow the sound flag, then draws the
	 * screen for the current state; several cases also advance state.
	 */
	public void paint(Canvas g) {
		System.out.println("a = " + state);
		if(sound == 0)
		{
			if(!midlet.introSound.isPlaying()){midlet.introSound.start();}
		}
		else
		{
			if(midlet.introSound.isPlaying()){midlet.introSound.pause();}
		}
		switch (state) {
		// Intro splash; any tap in state 0 moves to the menu.
		case 0: {
			Rect.doSetColorRgb(0, 0, 0, paint);
			Rect.fillRect(g, 0, 0, w, h, paint);
			Rect.drawBitmap(g, img_intro_bg, 0, 0, paint, LEFTTOP);
			System.out.println(img_intro_bg.getWidth());
			System.out.println(img_intro_bg.getHeight());
			break;
		}
		// The menu drops the three first-screen bitmaps on every frame it shows; the states that
		// draw them (111, 1111, 0) come before the menu in the flow.
		case 1: {
			paintBg(g);
			paintmenu(g, menu, menuSelectIndex);
			releaseintrobg();
			// Draws the panel for the selected entry. Index 0 only waits for isClick, and index 2
			// (sound) adds nothing.
			switch (menuSelectIndex) {
			case 0:
				if (isClick) {
					state = 888;
					isClick = false;
				}
				break;
			case 1:
				Rect.doSetColorRgb(0, 0, 0, paint);
				g.drawText("Instructions", 420, 210, paint);
				paintText(g, tempStrArr, textIndex);
				break;
			case 3:
				// Five rows alternate green and yellow by even and odd index; row i starts at y
				// 240+30*i, so row 2 starts at 300 and its text baseline sits at 325.
				for (int i = 0; i < 5; i++) {
					if (i % 2 == 0) {
						Rect.doSetColorRgb(61, 160, 0, paint);// green
						Rect.fillRect(g, highScoreX, highScoreY + i * highScoreSpacing, 168, 30, paint);
					} else {
						Rect.doSetColorRgb(160, 206, 2, paint);// yellow
						Rect.fillRect(g, highScoreX, highScoreY + i * highScoreSpacing, 168, 30, paint);
					}
					Rect.doSetColorRgb(255, 255, 255, paint);
					g.drawText("" + midlet.topscore1[i], highScoreX + 85, highScoreY + i * highScoreSpacing + 25, paint);
					
				}
				Rect.doSetColorRgb(0, 0, 0, paint);
				g.drawText("Top Score", 420, 210, paint);
				break;
			case 4:
				paintText(g, tempStrArr, textIndex);
				g.drawText("About Example Games", 420, 210, paint);
				break;
			}
			break;
		}
		// Rebuilds the intro lines on each frame and shows them from textIndex onward.
		case 14:
			if(sound == 0)
			{
				try{
				midlet.introSound.start();
				}catch(Exception e){}
			}			
			tempStrArr = new String[] {
					"Did you know that Fugu is a",
					"fatal delicacy?",
					"Now experience the heart",
					"pounding but yet deliciously",
					"prepared menu of games",
					"@examplegames.example.",
					"What are you waiting for?",
					"Get Hooked!"
			};
			paintBg(g);
			paintText(g, tempStrArr, textIndex);
			break;
		
		case 99:
			 paintBg(g);
			 paintmenu(g, pausemenu, menuSelectIndex);
			 break;
		// Yes and No buttons at y 100 and 200 near the right edge; the state 100 touch handler
		// tests boxes at the same origins.
		case 100:
			objGame.paintBg(g);
			Rect.drawBitmap(g, img_btnG, w - 100, 100, paint, LEFTTOP);
			Rect.drawBitmap(g, img_btnG, w - 100, 200, paint, LEFTTOP);
			Rect.drawBitmap(g, img_sc_txtbox, 600, 30, paint, LEFTTOP);
			Rect.doSetColorRgb(0, 0, 0, paint);
			Rect.drawString(g, "Save Score?", 680, 155, paint, LEFTTOP);
			Rect.doSetColorRgb(255, 255, 255, paint);
			Rect.drawString(g, "Yes", w - 40, 150, paint, HCENTERTOP);
			Rect.drawString(g, "No", w - 40, 250, paint, HCENTERTOP);
			break;
		case 101:
			objGame.paintBg(g);
			Rect.drawBitmap(g, img_sc_txtbox, 600, 30, paint, LEFTTOP);
			Rect.doSetColorRgb(0, 0, 0, paint);
			Rect.drawString(g, "Score Saved", 680, 155, paint, LEFTTOP);
			break;
		// Loading bar: the red fill is frameCounter pixels wide inside a 122-pixel outline. Adding
		// 6 per frame passes 120 on frame 21 (126), which switches to the sound prompt and resets
		// the counter, about 1.7 s at 80 ms per frame.
		case 111:
			Rect.doSetColorRgb(255, 255, 255, paint);
			Rect.fillRect(g, 0, 0, w, h, paint);
			Rect.drawBitmap(g, img_loading, w / 2, (h / 2) - 20, paint, HCENTERVCENTER);
			Rect.doSetColorRgb(0, 0, 0, paint);
			Rect.drawRect(g, w/2 - 61, h - 51, 122, 9, paint);
			Rect.doSetColorRgb(255, 0, 0, paint);
			Rect.fillRect(g, w/2 - 60, h -50, frameCounter, 8, paint);
			frameCounter = frameCounter + 6;
			if (frameCounter > 120) {
				state = 1111;
				frameCounter = 0;
			}
			break;
		// Resetting menuSelectIndex means Start Game is highlighted when play returns to the menu.
		case 888:
			menuSelectIndex =0;
			objGame.paint(g);
			break;
			
		// Only redirects to the pause menu; the next frame draws it.
		case 999:
			state=99;
			break;
			
		// Sound prompt: YES sits at the bottom-left and NO at the bottom-right, matching the 60 by
		// 26 touch boxes in state 1111.
		case 1111:
			Rect.doSetColorRgb(255, 255, 255, paint);
			Rect.fillRect(g, 0, 0, w, h, paint);
			Rect.drawBitmap(g, img_sound, w / 2, h / 2, paint, HCENTERVCENTER);
			Rect.drawBitmap(g, img_btnBw, 60, h - 26, paint, RIGHTTOP);
			Rect.drawBitmap(g, img_btnBw, w - 60, h - 26, paint, LEFTTOP);
			Rect.drawString(g, "YES", 20, h - 8, paint, HCENTERTOP);
			Rect.drawString(g, "NO", w - 20, h - 8, paint, HCENTERTOP);
			System.out.println(w);
			System.out.println(h);
			break;
		}
	}

	/**
	 * Clears the references so these bitmaps can be garbage collected once the menu is reached.
	 */
	private void releaseintrobg() {
		img_loading = null;
		img_sound = null;
		img_intro_bg = null;
	}

	/**
	 * Draws up to eight lines of strA starting at index ti, 30 px apart from y 260. strA must not
	 * be null.
	 */
	void paintText(Canvas g, String[] strA, int ti) {
		paint.setTextSize(25);
		for (int i = 0; i < 8; i++) {
			// Indexes outside strA leave their row blank; for example ti = -2 leaves rows 0 and 1
			// empty and puts strA[0] at y 320.
			if (i + ti < 0) {
			} else if (i + ti >= strA.length) {
			} else {
				Rect.doSetColorRgb(0, 0, 0, paint);
				Rect.drawString(g, strA[i + ti], textX, 260 + i * 30, paint,HCENTERTOP);
			}
		}
		paint.setTextSize(NORMALSIZE);
	}
	/**
	 * Only a score strictly above the lowest stored one (index 4) replaces it. The list is then
	 * re-sorted and written back as five values joined by "|". The screen moves to "Score Saved"
	 * either way. Every stored entry must parse as an int, or parseInt throws.
	 */
	private void save() {
		if(objGame.foods>Integer.parseInt (midlet.topscore1[4])){
			midlet.topscore1[4] = "" + objGame.foods;
			Sorting1();
			midlet.SaveGamedata1(midlet.topscore1[0] + "|" + midlet.topscore1[1] + "|" + midlet.topscore1[2] + "|" + midlet.topscore1[3] + "|" + midlet.topscore1[4]);
		}
		state = 101;
		
	}
	/**
	 * Bubble sort, highest first, by integer value, which stops after a pass with no swaps.
	 * Example: [90,70,40,30,50] becomes [90,70,40,50,30] after pass one, [90,70,50,40,30] after
	 * pass two, and pass three swaps nothing and stops.
	 */
	public void Sorting1() {
		for (int i = 0; i < midlet.topscore1.length; i++) {
			swapCount = 0;
			for (int k = 0; k < midlet.topscore1.length - i - 1; k++) {
				if (Integer.parseInt(midlet.topscore1[k]) < Integer.parseInt(midlet.topscore1[k + 1])) {
					tmp = midlet.topscore1[k];
					midlet.topscore1[k] = midlet.topscore1[k + 1];
					midlet.topscore1[k + 1] = tmp;
					swapCount++;
				}
			}
			if (swapCount == 0) {
				break;
			}
		}
	}

	private void paintBg(Canvas g) {
		Rect.doSetColorRgb(0, 0, 0, paint);
		Rect.fillRect(g, 0, 0, w, h, paint);
		Rect.drawBitmap(g, img_menubg, 0, 0, paint, LEFTTOP);
	}

	/**
	 * Draws every entry as a button with its label centred below the button top; the entry equal
	 * to index gets the img_btnB image. For row 2 the button top is at 294 and the label at 344.
	 */
	void paintmenu(Canvas g, String[] str, int index) {
		Rect.doSetColorRgb(255, 255, 255, paint);
		paint.setTextSize(NORMALSIZE);
		for (int i = 0; i < str.length; i++) {
			if (i == index)
			{
				Rect.drawBitmap(g, img_btnB, menuStartX, menuStartY-menubarDelta+i*menuHeight, paint, LEFTTOP);
				Rect.drawString(g, str[i], menuTextX, menuStartY+i*menuHeight, paint,HCENTERTOP);
			} else {
				Rect.drawBitmap(g, img_btnG, menuStartX, menuStartY-menubarDelta+i*menuHeight, paint, LEFTTOP);
				Rect.drawString(g, str[i], menuTextX, menuStartY+i*menuHeight, paint,HCENTERTOP);
			}
		}
		paint.setTextSize(NORMALSIZE);
	}

	/**
	 * Turns a touch point into the focused column and row of objGame. Cells are 100 px apart,
	 * starting at x 300 and y 7, and each ends with an 18 px gap. A touch in a gap leaves fx or fy
	 * at their previous values.
	 */
	public void isclickSumo(float X, float Y) {
		int tempX = (int) X;
		int tempY = (int) Y;

		int startX = 300;
		int line = 18;
		for (int i = 0; i < 6; i++) {
			// x 455 gives column 1 (400 ≤ 455 < 482); x 490 falls in the gap and keeps the old fx.
			if (i * 100 + startX <= tempX && tempX < (i + 1) * 100 + startX - line) {
				objGame.fx = i;
			}
		}
		
		for (int j = 0; j < 6; j++) {
			// The row test includes its upper edge: y 250 gives row 2 (207 ≤ 250 ≤ 289).
			if (j * 100 + 7 <= tempY && tempY <= (j + 1) * 100 + 7 - line) {
				objGame.fy = j;
			}
		}
		System.out.println("fx ="+ objGame.fx);
		System.out.println("fx ="+ objGame.fy);
	}

	 /**
	  * Only ACTION_DOWN events inside the view are handled. A branch that acts returns true;
	  * anything else falls through to View's default handling.
	  */
	 @Override
	 public boolean onTouchEvent(MotionEvent event) {
	 float x = event.getX();
	 float y = event.getY();

	 if (x >= 0 && x <= w && y >= 0 && y <= h) {
	 switch (event.getAction()) {
	 case MotionEvent.ACTION_DOWN:
		 switch (state) {
		 case 0:
		 	if (Rect.isPointInRect(x, y, 0, 0, w, h)) {
		 		state = 1;
		 	}
		 	break;
		 // The Yes box uses the height of img_btnB while the button is drawn with img_btnG; Yes
		 // saves, and No (at y 200) returns to the game.
		 case 100:
			 if (Rect.isPointInRect(x, y, w - 100, 100, 100, img_btnB.getHeight()))
				{
					save();
					return true;
				}
				else if (Rect.isPointInRect(x, y, w - 100, 200, 100, img_btnB.getHeight()))
				{
					state = 888;
					return true;
				}
			 break;
		 case 101:
			 if (Rect.isPointInRect(x, y, 0, 0, w, h)) {
			 state=888;
			 return true;
			}
			 break;
		 // Menu hit boxes are 150 by 92 at each button's top-left, the same layout paintmenu
		 // draws.
		 case 1:
			// Start Game resets the whole round: cell animations, flying patches, combo, text
			// scroll, 15 taps, phase -1, level 1, new level text and a new board. It then sets
			// isClick, so paint moves to state 888.
			if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*0, 150, 92))
			{
				for (int i = 0; i < 36; i++) {
					sumoStates[i] = 0;
					objGame.patch[i] = null;
				}
				combo = 0;
				objGame.textln = 0;
				objGame.foods = 15;
				complete = -1;
				objGame.lv = 1;
				objGame.randomtext();
				textln = 0;
				// tempStrArr is non-null here because randomtext set it one line earlier.
				System.out.println("temptextArr = " + tempStrArr[0]);
				radomSumo();
				isClick = true;
				menuSelectIndex = 0;
				return true;
			}
			else if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*1, 150, 92))
				
			{
				tempStrArr = new String[] { "You start with 15 chances", "to kiss. Kiss those luscious", "lips till they burst with love.",
											"Create combos to earn more", "kissing chances. Get 5 bonus", "kissing chances for each level",
											"cleared. How many levels can", "you clear?" };
				menuSelectIndex = 1;
				return true;
			}
			else if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*2, 150, 92))
			{
				// Compares references; this works because every value stored in menu[2] here is a
				// string literal, and equal literals are the same interned object. From the
				// initial "" the first tap takes the else branch (mute, label "Sound On").
				if(menu[2] == "Sound On"){sound = 0;menu[2] = "Sound Off";}
				else{sound = 1;menu[2] = "Sound On";}
				menuSelectIndex = 2;
				return true;
			}
			else if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*3, 150, 92))
			{
				menuSelectIndex = 3;
				return true;
			}
			else if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*4, 150, 92))
			{
				tempStrArr = new String[] { 
										"Did you know that Fugu is a",
										"fatal delicacy?" ,	
										"Now experience the heart" ,
										"pounding but yet deliciously" ,
										"prepared menu of games" ,
										"@examplegames.example." ,
										"What are you waiting for?" ,
										"Get Hooked!"
									};
				menuSelectIndex = 4;
				return true;
			}
			else if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*5, 150, 92))
			{
				// Exit hands shutdown to the host's onDestroy.
				midlet.onDestroy();
				return true;
			}
			break;
		// Pause menu hit boxes are only 60 tall, though the rows are spaced 92 apart like the main
		// menu.
		case 99:
			if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*0, 150, 60))
			{
				state = 888;
				return true;
			}
			else if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*1, 150, 60))
				
			{
				// New Game runs the same reset as Start Game but goes straight to state 888
				// without the isClick frame.
				for (int i = 0; i < 36; i++) {
					sumoStates[i] = 0;
					objGame.patch[i] = null;
				}
				combo = 0;
				objGame.textln = 0;
				objGame.foods = 15;
				complete = -1;
				objGame.lv = 1;
				objGame.randomtext();
				textln = 0;
				radomSumo();
				menuSelectIndex = 0;
				state = 888;
				return true;
			}
			else if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*2, 150, 60))
			{
				// isClick is cleared so that returning to the menu cannot start a game by itself.
				menuSelectIndex = 0;
				isClick = false;
				state = 1;
				return true;
			}
			else if (Rect.isPointInRect(x, y, menuStartX, menuStartY-menubarDelta+menuHeight*3, 150, 60))
			{
				midlet.onDestroy();
				return true;
			}
			break;
		// Game touches depend on the phase in complete.
		case 888:
			switch (complete) {
			// Any tap skips the level text and starts play; frameCounter is reset for the scroll
			// of the next intro.
			case -1:
				if (Rect.isPointInRect(x, y, 0  , 0, w, h)) { 	
					frameCounter = 0;
					complete = 0; return true;
				} 
				break;
			case 0:
    			// Board taps count only when not paused and inside the grid area. A tap on the
    			// same cell as the previous board tap spends one tap (foods) and hits that cell.
    			// It also restarts the burst count, so combos count within one tap's chain
    			// reaction. Because lastfx and lastfy start at 0, a first tap on cell (0,0) hits
    			// at once.
    			if (!pause && Rect.isPointInRect(x, y, 300,0, 590, 580)) { 	
					isclickSumo(x,y);
					currentfx = objGame.fx;
					currentfy = objGame.fy;
					// No hit is allowed while bover is true (pieces still flying), but the focus
					// still moves.
					if(lastfx == currentfx && lastfy == currentfy && !objGame.bover)
			    	{
			        	objGame.foods --;
			        	count = 0;
			        	objGame.hit(objGame.fx, objGame.fy);
			    	}
					// Updated on every board tap, so the next tap compares against this cell.
					lastfx = currentfx ;
					lastfy = currentfy ;
					
					return true;
				}
				else if(Rect.isPointInRect(x, y, 3, 15, 74, 77))
				{
					// Home button opens the pause menu; buttomClick is back to 0 before any
					// redraw.
					buttomClick = 1;
					buttomClick = 0;
					state = 99;
					return true;
				}
				else if(Rect.isPointInRect(x, y, 3, 90, 74, 77))
				{
					// Toggles pause; while paused, board taps are ignored and the board is hidden.
					buttomClick = 2;
					buttomClick = 0;
					pause = !pause?true:false;
					return true;
				}
				else if(Rect.isPointInRect(x, y, 80, 90, 74, 77))
				{
					// Save button opens the save prompt (state 100).
					buttomClick = 3;
					buttomClick = 0;
					state = 100;
					return true;
				}
				else if(Rect.isPointInRect(x, y, 80, 15, 74, 77))
				{
					// Sound button flips the flag and keeps the menu label in step with it.
					buttomClick = 4;
					if(sound == 0){sound = 1;menu[2] = "Sound On";}
					else {sound = 0;menu[2] = "Sound Off";}
					buttomClick = 0;
					return true;
				}
				break;
			case 1:
				// Level cleared: the save-score strip at the bottom-left opens the save prompt.
				if (Rect.isPointInRect(x, y, 0, h- img_savescore.getHeight(), 320, img_savescore.getHeight())) { 	
					state = 100;
					return true;
				}
				else if (Rect.isPointInRect(x, y, 915, 535, 230, 80)) { 
					// The next-level button raises the level, adds 5 taps, draws a new board and
					// text, and goes back to the intro phase.
					objGame.lv ++ ;
					objGame.randomtext();
					objGame.foods += 5;
					combo = 0;
					radomSumo();
					objGame.textln = 0;
					complete = -1; 	
					
					return true;
				} 
				break;
			case 2:
				// Game over: any tap returns to the main menu.
				if (Rect.isPointInRect(x, y, 0, 0, w, h)) { 	
					state = 1; 	
					return true;
				} 
				break;
			}
			break;
		// YES turns sound on and NO leaves it off; either way the intro (state 0) follows.
		case 1111:
			if (Rect.isPointInRect(x, y, 0, h - 26, 60, 26)) {
				sound = 0;
                menu[2] = "Sound Off";
                state = 0; }
			else if (Rect.isPointInRect(x, y, w - 60, h - 26, 60, 26)) {
				sound = 1;
                menu[2] = "Sound On";
                state = 0; }
			break;
		}
	 }

	 }
	 return super.onTouchEvent(event);
	 }

	/**
	 * Requests a redraw every 80 ms, about 12.5 frames a second. postInvalidate may be called off
	 * the UI thread; the drawing itself runs in onDraw on the UI thread.
	 */
	public void run() {
		while (true) {
			postInvalidate();
			try {
				Thread.sleep(80);
			} catch (InterruptedException ex) {
				// Interruption ends the loop, which is how onDetachedFromWindow stops this thread.
				return;
			}
		}
	}

	/**
	 * An interrupt during sleep ends run() at once; if it lands during postInvalidate, the set
	 * interrupt flag makes the next sleep throw.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		thread.interrupt();
	}

	/**
	 * Extends Canvas but only draws onto the canvas passed to its methods. As an inner class it
	 * reads and writes the view's fields directly.
	 */
	public class Games extends Canvas {

		/**
		 * Taps left. It is drawn as two digits with /10 and %10, so only 0 to 99 map onto
		 * img_numArr.
		 */
		public int foods;
		/**
		 * Focused column (fx) and row (fy), set by isclickSumo.
		 */
		public int fx;
		public int fy;
		/**
		 * Slots for flying pieces; newpatch fills only indexes 0 to 31.
		 */
		sumoPatch[] patch;
		boolean hasSumo;
		/**
		 * True while any piece is in flight; it blocks board hits and delays the end-of-level
		 * checks.
		 */
		boolean bover;
		/**
		 * The three lines currently shown in the scrolling text box, oldest first.
		 */
		String[] textStrArr;
		/**
		 * Separate from the outer textln; the touch handlers reset this one through
		 * objGame.textln.
		 */
		int textln = 0;
		public int lv = 1;

		/**
		 * Writes the outer complete and frameCounter, so a new Games puts the view back into the
		 * level intro phase.
		 */
		public Games() {
			for (int i = 0; i < 36; i++) {
				sumoStates[i] = 0;
			}
			foods = 15;
			fx = 0;
			fy = 0;
			patch = new sumoPatch[36];
			complete = -1;
			frameCounter = 0;
			textStrArr = new String[] { "", "", "" };
		}

		/**
		 * Draws the game for the current phase and also decides the phase moves from 0 to 1 or 2.
		 */
		public void paint(Canvas g) {
			System.out.println("m = " + frameCounter);
			// Music is paused throughout play; only bonusSound plays here.
			if(midlet.introSound.isPlaying()){midlet.introSound.pause();}
			switch (complete) {
			case -1:
				paintBg(g);
				paintButtom(g);
				Rect.drawBitmap(g, img_numArr[foods / 10], 410, 625, paint, LEFTTOP);
				Rect.drawBitmap(g, img_numArr[foods % 10], 438, 625, paint, LEFTTOP);
				Rect.drawBitmap(g, img_l[lv / 10], 1080, 520, paint, LEFTTOP);
				Rect.drawBitmap(g, img_l[lv % 10], 1113, 520, paint, LEFTTOP);
				// frameCounter goes 0, 20, 40, 60 in three quick frames, then the text box starts
				// and the counter rises by 1 per frame.
				if (frameCounter < 54) {
					frameCounter = frameCounter + 20;
				} 
				else
				{
					paintTextBox(g,tempStrArr);
					frameCounter++;	
				}
				break;
			// Playing: the board is drawn only when not paused, and the end checks run only then.
			case 0:
				paintBg(g);
				paintButtom(g);
				if (pause) {
					Rect.drawBitmap(g, img_btnBw, w>>1, 310, paint, HCENTERTOP);
					Rect.drawString(g, "PAUSED", w>>1,  340, paint, HCENTERTOP);
				} else {
					Rect.drawBitmap(g, img_l[lv / 10], 1080, 520, paint, LEFTTOP);
					Rect.drawBitmap(g, img_l[lv % 10], 1113, 520, paint, LEFTTOP);
					hasSumo = paintSumoArr(g);
					// Grid units of 29 per cell are scaled by 590/180 across and 580/180 down: fx
					// = 2 gives 58*590/180 = 190, plus 297 = 487; fy = 1 gives 93 + 7 = 100.
					Rect.drawBitmap(g, img_focuspane, ((fx) * 29 * 590 / 180 + 173 + 24) + 100, ((fy) * 29 * 580 / 180 + 7), paint, LEFTTOP);
					Rect.drawBitmap(g, img_numArr[foods / 10], 410, 625,paint, LEFTTOP);
					Rect.drawBitmap(g, img_numArr[foods % 10], 438, 625,paint, LEFTTOP);

					// Both end checks wait until no piece is flying. If the last tap both clears
					// the board and leaves foods at 0, complete=1 is set last, so level-up wins
					// over game over.
					bover = paintPatch(g);
					paintCombo(g);
					if (!bover && foods <= 0) {
						complete = 2;
					}
					if(!hasSumo&&!bover){complete = 1;}
				}
				break;
			case 1:
				paintLevelUp(g);
				break;
			// Game over keeps drawing and animating the board and pieces under the game-over
			// image, but runs no end checks.
			case 2:
				paintBg(g);
				Rect.drawBitmap(g, img_l[lv / 10], 1080, 520, paint, LEFTTOP);
				Rect.drawBitmap(g, img_l[lv % 10], 1113, 520, paint, LEFTTOP);
				hasSumo = paintSumoArr(g);
				Rect.drawBitmap(g, img_focuspane, (fx) * 29 * 590 / 180 + 173 + 24 + 100, (fy) * 29 * 580 / 180 + 7, paint, LEFTTOP);
				Rect.drawBitmap(g, img_numArr[foods / 10], 410, 625, paint, LEFTTOP);
				Rect.drawBitmap(g, img_numArr[foods % 10], 438, 625, paint, LEFTTOP);

				bover = paintPatch(g);
				paintCombo(g);
				Rect.drawBitmap(g, img_gameover_LOSE, w / 2, h / 2 - 10, paint, HCENTERVCENTER);
				break;
		
			case 4:
				paintBg(g);
				Rect.doSetColorRgb(255, 255, 255, paint);
				Rect.drawString(g, "Yes(*)", 25, h - 130, paint, LEFTTOP);
				Rect.drawString(g, "No(#)", w - 25, h - 130, paint, LEFTTOP);
				break;
			}

		}

		/**
		 * Picks which button image looks pressed. Since the handlers reset buttomClick at once,
		 * case 0 is the normal path. Case 3 and case 4 reach the shared drawing after the switch;
		 * any other value draws nothing.
		 */
		private void paintButtom(Canvas g) {
			switch (buttomClick) {
			case 0:
				Rect.drawBitmap(g, img_homeG, 3, 15, paint, LEFTTOP);
				if(pause){Rect.drawBitmap(g, img_playG, 3, 90, paint, LEFTTOP);}
				else{Rect.drawBitmap(g, img_pauseG, 3, 90, paint, LEFTTOP);}
				Rect.drawBitmap(g, img_saveG, 80, 90, paint, LEFTTOP);
				Rect.drawBitmap(g, img_saveG, 80, 90, paint, LEFTTOP);
				if(sound == 0){Rect.drawBitmap(g, img_soundOn, 80, 15, paint,LEFTTOP);}
				else{Rect.drawBitmap(g, img_soundOff, 80, 15, paint,LEFTTOP);}
				
				return;
			case 1:
				Rect.drawBitmap(g, img_homeB, 3, 15, paint, LEFTTOP);
				Rect.drawBitmap(g, img_pauseG, 3, 90, paint, LEFTTOP);
				Rect.drawBitmap(g, img_saveG, 80, 90, paint, LEFTTOP);
				if(sound == 0){Rect.drawBitmap(g, img_soundOn, 80, 15, paint,LEFTTOP);}
				else{Rect.drawBitmap(g, img_soundOff, 80, 15, paint,LEFTTOP);}
				return;
			case 2:
				Rect.drawBitmap(g, img_homeG, 3, 15, paint, LEFTTOP);
				if(pause){Rect.drawBitmap(g, img_playB, 3, 90, paint, LEFTTOP);}
				else{Rect.drawBitmap(g, img_pauseB, 3, 90, paint, LEFTTOP);}
				Rect.drawBitmap(g, img_saveG, 80, 90, paint, LEFTTOP);
				if(sound == 0){Rect.drawBitmap(g, img_soundOn, 80, 15, paint,LEFTTOP);}
				else{Rect.drawBitmap(g, img_soundOff, 80, 15, paint,LEFTTOP);}
				return;
			case 3:
				Rect.drawBitmap(g, img_homeG, 3, 15, paint, LEFTTOP);
				Rect.drawBitmap(g, img_pauseG, 3, 90, paint, LEFTTOP);
				Rect.drawBitmap(g, img_saveB, 80, 90, paint, LEFTTOP);
				if(sound == 0){Rect.drawBitmap(g, img_soundOn, 80, 15, paint,LEFTTOP);}
				else{Rect.drawBitmap(g, img_soundOff, 80, 15, paint,LEFTTOP);}
				break;
			case 4:
				break;
			default:
				return;
			}
			Rect.drawBitmap(g, img_homeG, 3, 15, paint, LEFTTOP);
			Rect.drawBitmap(g, img_pauseG, 3, 90, paint, LEFTTOP);
			Rect.drawBitmap(g, img_saveG, 80, 90, paint, LEFTTOP);
			if(sound == 0){Rect.drawBitmap(g, img_soundOn, 80, 15, paint,LEFTTOP);}
			else{Rect.drawBitmap(g, img_soundOff, 80, 15, paint,LEFTTOP);}
		}

		/**
		 * Draws every non-empty cell, advances the cell animations, and returns true if any cell
		 * is non-zero.
		 */
		public boolean paintSumoArr(Canvas g) {
			boolean b = false;
			for (int i = 0; i < 6; i++) {
				for (int j = 0; j < 6; j++) {
					if (sumoArr[i][j] != 0) {
						if (sumoArr[i][j] != 1) {
							// After a hit sets the counter to 20, values 20 to 16 show the hit
							// image for five frames. The rest image follows, and the counter drops
							// to 0 once it falls below 10.
							if (sumoStates[i * 6 + j] > 15) {
								Rect.drawBitmap(g, img_sumo[sumoArr[i][j] - 1 + 3], (j * 29 + 1) * 590 / 180 + 205 + 25 + 120, (i * 29) * 580 / 180 + 42 + 20, paint,
										HCENTERVCENTER);
							} else {
								Rect.drawBitmap(g, img_sumo[sumoArr[i][j] - 1], (j * 29 + 1) * 590 / 180 + 205 + 25 + 120, (i * 29) * 580 / 180 + 42 + 20, paint,
										HCENTERVCENTER);
								if (sumoStates[i * 6 + j] < 10) {
									sumoStates[i * 6 + j] = 0;
								}
							}
							if (sumoStates[i * 6 + j] != 0) {
								sumoStates[i * 6 + j]--;
							}
						} else {
							// Value 1 cells have no hit image, so their counter is just cleared.
							sumoStates[i * 6 + j] = 0;
							Rect.drawBitmap(g, img_sumo[0], (j * 29 + 1) * 590 / 180 + 205 + 25 + 120, (i * 29) * 580 / 180 + 42 + 20, paint, HCENTERVCENTER);
						}
						b = true;
					}
					// Burst steps: the counter goes from -1 to -5, giving image id 0 for two
					// frames and id 1 for three, then it returns to 0. This also runs for cells
					// already emptied to 0.
					if (sumoStates[i * 6 + j] < 0) {
						paintburst(g, -sumoStates[i * 6 + j] / 3, i, j);
						sumoStates[i * 6 + j]--;
						if (sumoStates[i * 6 + j] < -5)
							sumoStates[i * 6 + j] = 0;
					}
				}
			}

			return b;
		}

		/**
		 * Only ids 0 and 1 have images; other ids draw nothing.
		 */
		void paintburst(Canvas g, int id, int i, int j) {
			if (id == 1 || id == 0)
				Rect.drawBitmap(g, img_burst[id], (j * 29 + 1) * 590 / 180 + 205 + 25 + 120, (i * 29) * 580 / 180 + 42 + 25, paint, HCENTERVCENTER);
		}

		/**
		 * Moves each live piece 5 grid units per frame in its direction, drops it at the edge
		 * limits, then tests it against the board. The result is true if any piece was live at the
		 * start of the frame, so a piece removed now still keeps bover true for this frame.
		 */
		public boolean paintPatch(Canvas g) {
			boolean b = false;
			for (int i = 0; i < 36; i++) {
				if (patch[i] != null) {
					b = true;
					Rect.drawBitmap(g, img_patch[patch[i].way], ((patch[i].x) * 590 / 180 + 200 + 25) + 120, (patch[i].y) * 580 / 180 + 35 + 25, paint, LEFTTOP);
					switch (patch[i].way) {
					case 0: // left
						patch[i].x -= 5;
						if (patch[i].x <= 3) {
							patch[i] = null;
						}
						break;
					case 1: // up
						patch[i].y -= 5;
						if (patch[i].y <= 3) {
							patch[i] = null;
						}
						break;
					case 2: // right
						patch[i].x += 5;
						if (patch[i].x >= 133) {
							patch[i] = null;
						}
						break;
					case 3: // down
						patch[i].y += 5;
						if (patch[i].y >= 132) {
							patch[i] = null;
						}
						break;
					}
					// An exception from ishit, such as an index outside sumoArr, is swallowed and
					// the piece keeps flying.
					if (patch[i] != null) {
					try {
						if (ishit(i)) {
							patch[i] = null;
						}

					} catch (Exception e) {
					}
					}
				}
			}

			return b;
		}

		public void paintBg(Canvas g) {
			Rect.doSetColorRgb(255, 255, 255, paint);
			Rect.fillRect(g, 0, 0, w, h, paint);
			Rect.drawBitmap(g, img_gamebg, 0, 0, paint, LEFTTOP);
		}

		/**
		 * With combo set to 10, the bonus image shows for ten frames; both branches draw the same
		 * image.
		 */
		public void paintCombo(Canvas g) {
			if (combo != 0) {
				if (combo % 4 > 2) {
					Rect.drawBitmap(g, img_combo_bonus, w / 2, h / 2 - 10, paint, HCENTERVCENTER);
				} else {
					Rect.drawBitmap(g, img_combo_bonus, w / 2, h / 2 - 10, paint, HCENTERVCENTER);
				}
				combo--;
			}
		}

		/**
		 * Scrolling three-line ticker. Each time (frameCounter-70)%24 is 0, the lines move up and
		 * the next string comes in; after str.length+3 moves, textln wraps, so three blank lines
		 * clear the box before the text repeats.
		 */
		void paintTextBox(Canvas g, String[] str) {
			Rect.drawBitmap(g, img_textbox, 535, 5, paint, LEFTTOP);
			// Java's remainder keeps the sign of the dividend: at 60 it is -10, so the first move
			// happens at 70, ten frames after the box appears, and then every 24 frames.
			if ((frameCounter - 70) % 24 == 0) {
				textStrArr[0] = textStrArr[1];
				textStrArr[1] = textStrArr[2];
			if (textln < str.length) {
			textStrArr[2] = str[textln];
				System.out.println("run this");
			} else {
				textStrArr[2] = "";
			}
			textln++;
			if (textln == str.length + 3) {
				textln = 0;
			}
			}
			System.out.println("textStrArr = " + textStrArr[2]);
			// The clip hides the lines sliding out of the 280 by 80 box.
			Rect.setClip(g, 540, 28, 280, 80);
			Rect.doSetColorRgb(0, 0, 0, paint);
			paint.setTextSize(SMALLSIZE+2);
			if (textStrArr != null) {
			try {
				// Lines sit 24 px apart and rise 1 px per frame; at frameCounter 82 the offset is
				// 12, so the newest line is drawn at 68-12+20 = 76.
				Rect.drawString(g, textStrArr[2], 595, 68 - (frameCounter - 70) % 24 + 20, paint, LEFTTOP);
				Rect.drawString(g, textStrArr[1], 595, 44 - (frameCounter - 70) % 24 + 20, paint, LEFTTOP);
				Rect.drawString(g, textStrArr[0], 595, 20 - (frameCounter - 70) % 24 + 20, paint, LEFTTOP);
			} catch (Exception e) {
			}
				}
			Rect.doSetColorRgb(255, 255, 255, paint);
			paint.setTextSize(NORMALSIZE);
			Rect.restoreSetClip(g);
		}

		/**
		 * Level-cleared screen; the save-score strip and the level-up image sit where the phase 1
		 * touch boxes are tested.
		 */
		void paintLevelUp(Canvas g) {
			Rect.drawBitmap(g, img_scbg, 0, 0, paint, LEFTTOP);
			// ----------draw textbox-------------
			Rect.drawBitmap(g, img_sc_txtbox, 52, 77, paint, LEFTTOP);
			Rect.doSetColorRgb(0, 0, 0, paint);
			paint.setTextSize(SMALLSIZE+7);
				Rect.drawString(g, "Your kissing skills", 85, 167, paint, LEFTTOP);
				Rect.drawString(g, "are, improving move", 85, 190, paint, LEFTTOP);
				Rect.drawString(g, "on to the next level", 85, 213, paint, LEFTTOP);		
			paint.setTextSize(NORMALSIZE);
			// ----------draw other--------------
			Rect.drawBitmap(g, img_numArr[foods / 10], 400, 620, paint, LEFTTOP);
			Rect.drawBitmap(g, img_numArr[foods % 10], 430, 620, paint, LEFTTOP);
			// Anchored to the bottom edge; its touch box uses the bitmap's own height.
			Rect.drawBitmap(g, img_savescore, 0, h - 74, paint, LEFTTOP);
			Rect.drawBitmap(g, img_levelup, 920, 550, paint, LEFTTOP);

		}

		/**
		 * Maps a piece's grid-unit position to a cell using /29 for rows and /26 for columns,
		 * looking 33 units ahead when moving right or down. If that cell is non-empty it hits it
		 * and returns true so the piece is removed.
		 */
		public boolean ishit(int i) {
			boolean bhit = false;
			switch (patch[i].way) {
			case 0: // left
			case 1: // up
				if (sumoArr[patch[i].y / 29][(patch[i].x - 1) / 26] != 0) {
					bhit = true;
					hit((patch[i].x - 1) / 26, patch[i].y / 29);
				} else {
					bhit = false;
				}
				break;
			case 2: // right
				// Example: moving right at x 34, y 58 checks column (34-1+33)/26 = 2 and row 58/29
				// = 2, that is sumoArr[2][2].
				if (sumoArr[patch[i].y / 29][(patch[i].x - 1 + 33) / 26] != 0) {
					bhit = true;
					hit((patch[i].x - 1 + 33) / 26, patch[i].y / 29);
				} else {
					bhit = false;
				}
				break;
			case 3: // down
				if (sumoArr[(patch[i].y + 33) / 29][(patch[i].x - 1) / 26] != 0) {
					bhit = true;
					hit((patch[i].x - 1) / 26, (patch[i].y + 33) / 29);
				} else {
					bhit = false;
				}
				break;

			}
			return bhit;
		}

		/**
		 * x is the column and y is the row. A value below 4 rises by one and starts the hit
		 * animation, so a tap on an empty cell puts a value 1 there. A 4 bursts: the cell empties,
		 * the burst animation starts and four pieces fly out, which can set off chain reactions.
		 */
		public void hit(int x, int y) {
			if (sumoArr[y][x] == 4) {
				sumoArr[y][x] = 0;
				sumoStates[y * 6 + x] = -1;
				newpatch(x, y);
				count ++;
				// Every fourth burst after a tap gives one extra tap and ten frames of bonus
				// image, then the count starts again.
				if(count==4)
				{
					if(sound == 0)
					{
						try{
							if(midlet.bonusSound!=null){midlet.bonusSound.start();}
			    		}catch(Exception e){}
			    	}
		    		else if(sound == 1)
		    		{
		    			try{
		    				if(midlet.bonusSound!=null){midlet.bonusSound.pause();}
		    			}catch(Exception e){}
		    		}
					// Adding taps here can push foods past 99, beyond what the two-digit display
					// covers.
					foods++;
					combo = 10;
					count=0;
				}
			}

			else {
				sumoArr[y][x]++;
				sumoStates[y * 6 + x] = 20;
			}
		}

		/**
		 * Sets tempStrArr, the text fed to the level intro box: fixed lines on level 1, and one of
		 * ten sets picked at random on later levels.
		 */
		public void randomtext() {
			if (lv == 1) {
				tempStrArr = new String[] { "Too shy to make", "a move? Run out", "of cool pick up", "lines? Sometimes",
						"the best way to", "break the ice", "with someone you", "like is to draw", "them into a", "kissing game.",
						 "TryKiss Kiss","Superkiss "};
			} else {
				// A negative draw (from Integer.MIN_VALUE) falls to default and keeps the previous
				// text.
				int i = Math.abs(random.nextInt()) % 10;
				switch (i) {
				case 0:
					tempStrArr = new String[] { "Cheek Kiss -", "A friendly, 'I", "really like you'", 
							"kiss. Often the", "preferred", "kissing method", "of a first", "date. With your",
							"hands on your", "partner's", "shoulders, gently", "brush your lips", "across her cheek."};
					break;
				case 1:
					tempStrArr = new String[] { "Earlobe Kiss -", "Gently sip and", "suck the earlobe.",
							"Avoid louder", "sucking noises", "as ears are", "sensitized noise", "detectors." };
					break;
				case 2:
					tempStrArr = new String[] { "Eskimo Kiss -", "With your faces", "less than a",
							"breath apart,", "gently rub your", "noses together" };
					break;
				case 3:
					tempStrArr = new String[] { "Forehead Kiss -",
							"The 'motherly'", "kiss or 'just", "friends' kiss.", "The forehead",
							"kiss can be a", "comforting kiss", "to anyone. Simply",
							"brush your lips", "lightly across", "the crown of",
							"their head."
							 };
					break;
				case 4:
					tempStrArr = new String[] { "French Kiss -", "The kiss involving", 
							"the tongue. Some", "call this the", "'Soul Kiss' because",
							"the life and soul", "are thought to pass", "through the mouth's",
							"breath in the", "exchange across", "tongues.", "Surprisingly, the",
							"French call this", "'The English Kiss'." };
					break;
				case 5:
					tempStrArr = new String[] { "Hand Kiss -", "Gently raise her",
							"hand to your lips.", "Lightly brush your", "lips across the", "top of her hand.",
							 "Historically this", "kiss was performed", "with a bow, which",
							"showed deference", "to a lady." };
					break;
				case 6:
					tempStrArr = new String[] { "Letter Kiss -",  "Send your lover",
							"a kiss in a love", "letter by writing", "the letter x", "several times in", "a row at the bottom",
							"of a letter such", "as XXXXX." };
					break;
				case 7:
					tempStrArr = new String[] { "Sip Kiss -", "Take a small sip", "of your favorite",
							"drink. Leaving a", "little bit of it", "on your lips,", "kiss your partner.", 
							"It is a unique way", "to create a sensual", "feeling and your",
							"partner will", "enjoy it. " };
					break;
				case 8:
					tempStrArr = new String[] { "Virtual Kiss -", "For Internet", "lovers. Send an",
							"e-card or a kiss", "via email with", "this symbol: :-* " };
					break;
				case 9:
					tempStrArr = new String[] { "Mistletoe Kiss -", "Surprise your", "lover by capturing",
							"them with a gentle", "holiday kiss under", "the mistletoe.", 
							"This is also a", "good method for", "shyer individuals",
							"to steal a kiss", "from a potential", "lover." };
					break;

				default:

					break;

				}
			}
		}

		/**
		 * Fills the first four free slots among 0 to 31 with pieces from cell (x, y) flying left,
		 * up, right and down in that order. If fewer slots are free, only the first directions get
		 * pieces.
		 */
		public void newpatch(int x, int y) {
			int j = 0;
			for (int i = 0; i < 32; i++) {
				if (patch[i] == null) {
					patch[i] = new sumoPatch(x, y, j);
					j++;
				}

				// Setting i past the bound ends the loop once four pieces exist.
				if (j == 4) {
					i = 100;
				}

			}

		}
	}

	/**
	 * One flying piece; way 0 to 3 means left, up, right, down, and x and y are in grid units of
	 * 29 per cell.
	 */
	public class sumoPatch {
		int x;
		int y;
		int way;
		int gridIndex;

		public sumoPatch(int x, int y, int way) {
			// Starts the piece at the top-left of its cell in grid units: column 2 gives x 58.
			this.x = x * 29;
			this.y = y * 29;
			this.way = way;
			gridIndex = x * 6 + y;
		}
	}

}
