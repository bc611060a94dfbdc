/*
 * Runs a grid tapping game inside one Android view, driven by an integer state that painting and
 * touch handling share. A background thread posts a redraw every 80 ms. onDraw rebuilds the static
 * Paint and hands off to paint, which draws the screen for the current state: loading bar 111,
 * sound prompt 1111, intro 0, menu 1, game 888, pause menu 99, save prompts 100 and 101.
 * onTouchEvent reads the same state and moves it forward. The inner Games class draws each round
 * from sumoArr and sumoStates, which live in the outer view, and tapping a cell at value 4 starts
 * chains of moving patches that hit neighbouring cells.
 */
package com.project;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Random;

/**
 * Acts as its own Runnable, so the constructor can start a thread whose only job is to keep
 * invalidating this view.
 */
public class IntroView320 extends View implements Runnable {
    private static final String TAG = null;
    /**
     * Host object supplying screen size (w, h), the introSound and bonusSound players, the
     * topscore1 strings, SaveGamedata1 and onDestroy.
     */
    BeachBall midlet;
    Resources res;
    Bitmap img_intro_bg;
    Bitmap img_menubg;
    Bitmap img_btnB, img_btnG;
    Bitmap img_gamebg;
    Bitmap img_loading;
    Bitmap img_sound;
    Bitmap img_man, img_man2;
    Bitmap img_textbox;
    /**
     * Indexed by a patch's way (0 to 3), so its length must match the four directions newpatch
     * assigns.
     */
    Bitmap[] img_patch;
    /**
     * Seven entries: index v-1 is the resting image for cell value v, and v+2 is the flash image
     * shown just after a hit, so value 4 reaches index 6.
     */
    Bitmap[] img_sumo;
    /**
     * Indexed by a single decimal digit of foods, e.g. 15 draws entries 1 and 5.
     */
    Bitmap[] img_numArr;
    /**
     * Indexed by a single decimal digit of the level, the same way img_numArr is used for foods.
     */
    Bitmap[] img_l;
    Bitmap img_scTxtbox;
    Bitmap img_scbg;
    Bitmap img_levelup;
    Bitmap img_focuspane;
    Bitmap img_box;
    Bitmap img_savescore;
    Bitmap[] img_burst;
    Bitmap img_combo_bonus;
    Bitmap img_x;
    Bitmap img_gameover_LOSE;
    Bitmap img_homeG, img_homeB;
    Bitmap img_pauseG, img_pauseB;
    Bitmap img_playG, img_playB;
    Bitmap img_saveG, img_saveB;
    Bitmap img_soundOn, img_soundOff;
    /**
     * Chooses which branch paintButtom draws; the touch handler sets it to a button code and puts
     * it back to 0 in the same press.
     */
    int buttomClick;
    Bitmap arrowd, arrowu;
    Bitmap img_menu_title;
    Bitmap img_introsumo;

    /**
     * Set when the first menu row is touched; the next paint of state 1 sees it with
     * menuSelectIndex 0 and moves to 888.
     */
    boolean isClick;
    int width;
    int height;

    /**
     * Screen code read by both paint and onTouchEvent; the constructor starts it at 111 so the
     * loading bar is drawn first.
     */
    int state;
    public static final int NORMALSIZE = 16;
    public static final int SMALLSIZE = 12;
    // Text Layout
    public static final int LEFTTOP = 0;
    /**
     * Anchor codes 0 to 4, each one more than the previous, passed as the final argument to the
     * Rect drawing calls.
     */
    public static final int HCENTERVCENTER = LEFTTOP + 1;
    public static final int RIGHTTOP = HCENTERVCENTER + 1;
    public static final int HCENTERTOP = RIGHTTOP + 1;
    public static final int HCENTERBOTTOM = HCENTERTOP + 1;

    /**
     * Frames left for the combo bonus image; hit sets it to 10 and paintCombo counts it down by
     * one per frame.
     */
    int combo;
    /**
     * 0 means the music should play and 1 means it should be paused; both paint methods check it
     * on every frame and start or pause introSound to match.
     */
    int sound;
    String tmp;
    int tmpselect;
    int textln;
    /**
     * Horizontal position passed to every line that paintText draws.
     */
    int textX = 95;
    int animDeltaA = 15;
    Games objGame;
    Thread thread;
    Random random;
    static Paint paint;
    /**
     * lastfx/lastfy hold the previous tapped cell so that a hit needs two taps on the same cell;
     * count holds how many value-4 cells one tap's chain has cleared.
     */
    int lastfx, lastfy, count, currentfx, currentfy;
    /**
     * While true, play drawing is replaced by the PAUSED banner, so patches stop moving and cell
     * taps are ignored.
     */
    boolean pause;
    /**
     * Sub-state of the game screen: -1 intro text, 0 play, 1 level cleared, 2 game over;
     * Games.paint and the 888 touch branch both switch on it.
     */
    int complete;
    /**
     * Grid indexed [row][column], each holding 0 for empty or 1 to 4; a value-4 cell clears when
     * hit.
     */
    int[][] sumoArr = new int[6][6];
    /**
     * Per-cell animation counter at index row*6+column: 20 after a hit for the flash, negative
     * after a clear for the burst, otherwise 0.
     */
    int[] sumoStates = new int[36];
    /**
     * Shared frame counter reused by the loading bar, the intro slide-in with its text scroll, and
     * the slide-out at the start of play, so each screen resets it before relying on it.
     */
    int animCounter;
    /**
     * Labels for the main and pause menus; paintmenu and the touch rectangles both lay out row i
     * from the same index, so the order fixes what each row does.
     */
    String[] menu, pausemenu;
    int menuSelectIndex;
    String[] tempStrArr;
    int textIndex;

    /**
     * Top-score rows start at y 100 and are 21 px apart, e.g. row 4 sits at y 184.
     */
    int highScoreX = 12, highScoreY = 100, highScoreSpacing = 21;

    /**
     * Row i of a menu has its top at menuStartY - menubarDelta + menuHeight*i, e.g. row 2 is at 70
     * - 20 + 56 = 106, and its text is 20 px lower at 126.
     */
    int menuStartX = 200;
    int menuStartY = 70;
    int menubarDelta = 20;
    int menuHeight = 28;
    int menuTextX = 260;

    /**
     * Loads every bitmap before the thread starts, so the first redraw already has the loading
     * image.
     */
    public IntroView320(Context context, BeachBall midlet) {// Constructor

        super(context);
        this.midlet = midlet;
        random = new Random();

        res = context.getResources();

        // Loading and menu images come first because releaseintrobg later drops three of them
        // while the game images stay.
        InstallLoadingBitmap();
        InstallGameBitmap();

        isClick = false;
        width = midlet.w;
        height = midlet.h;
        // 111 is the loading bar; paint moves it to 1111 once animCounter passes 120.
        state = 111;
        objGame = new Games();
        // The thread only calls postInvalidate, so the real drawing still happens in onDraw.
        thread = new Thread(this);
        thread.start();
        // Menu String

        menu = new String[] { "Start Game", "Instructions", "",
                "Top Score", "About Fugumobile", "Exit" };
        pausemenu = new String[] { "Continue", "New Game", "Main Menu",
                "Exit" };
        menuSelectIndex = 0;
        // Music stays off until the sound prompt in state 1111 is answered.
        sound = 1;
    }

    // ------------------------------------------------------------------------
    // Load the game Bitmaps
    // ------------------------------------------------------------------------
    private void InstallGameBitmap() {
        // Array lengths match the highest index used later: ten digits each, two burst frames,
        // seven cell images, four patch directions.
        img_l = new Bitmap[10];
        img_burst = new Bitmap[2];
        img_numArr = new Bitmap[10];
        img_sumo = new Bitmap[7];
        img_patch = new Bitmap[4];
        img_gamebg = BitmapFactory.decodeResource(res, R.drawable.bg);
        img_man = BitmapFactory.decodeResource(res, R.drawable.man);
        img_man2 = BitmapFactory.decodeResource(res, R.drawable.man2);
        img_textbox = BitmapFactory.decodeResource(res, R.drawable.textbox);
        img_patch[0] = BitmapFactory
                .decodeResource(res, R.drawable.fire1);
        img_patch[1] = BitmapFactory
                .decodeResource(res, R.drawable.fire2);
        img_patch[2] = BitmapFactory
                .decodeResource(res, R.drawable.fire3);
        img_patch[3] = BitmapFactory
                .decodeResource(res, R.drawable.fire4);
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
        img_scTxtbox = BitmapFactory.decodeResource(res,
                R.drawable.sc_textbox);
        img_scbg = BitmapFactory.decodeResource(res, R.drawable.scbg);
        img_levelup = BitmapFactory.decodeResource(res,
                R.drawable.txt_levelup);
        img_focuspane = BitmapFactory.decodeResource(res,
                R.drawable.focuspane);
        img_burst[0] = BitmapFactory.decodeResource(res, R.drawable.burst0);
        img_burst[1] = BitmapFactory.decodeResource(res, R.drawable.burst1);
        img_box = BitmapFactory.decodeResource(res, R.drawable.box);
        img_combo_bonus = BitmapFactory.decodeResource(res,
                R.drawable.combo_bonus);
        img_savescore = BitmapFactory.decodeResource(res,
                R.drawable.savescore);
        img_gameover_LOSE = BitmapFactory.decodeResource(res,
                R.drawable.gameover);
        img_homeG = BitmapFactory.decodeResource(res, R.drawable.btn_home1);
        img_homeB = BitmapFactory.decodeResource(res, R.drawable.btn_home2);
        img_pauseG = BitmapFactory
                .decodeResource(res, R.drawable.btn_pause1);
        img_pauseB = BitmapFactory
                .decodeResource(res, R.drawable.btn_pause2);
        img_playG = BitmapFactory.decodeResource(res, R.drawable.btn_play1);
        img_playB = BitmapFactory.decodeResource(res, R.drawable.btn_play2);
        img_saveG = BitmapFactory.decodeResource(res, R.drawable.btn_save1);
        img_saveB = BitmapFactory.decodeResource(res, R.drawable.btn_save2);
        img_soundOn = BitmapFactory
                .decodeResource(res, R.drawable.btn_sound1);
        img_soundOff = BitmapFactory
                .decodeResource(res, R.drawable.btn_sound2);

    }

    private void InstallLoadingBitmap() {

        // img_loading, img_sound and img_intro_bg are used only before the menu; releaseintrobg
        // clears those three references.
        img_loading = BitmapFactory.decodeResource(res, R.drawable.loading);
        img_sound = BitmapFactory.decodeResource(res, R.drawable.sound);
        img_intro_bg = BitmapFactory
                .decodeResource(res, R.drawable.intro_bg);
        img_btnB = BitmapFactory.decodeResource(res, R.drawable.btn1);
        img_btnG = BitmapFactory.decodeResource(res, R.drawable.btn);
        img_menubg = BitmapFactory.decodeResource(res, R.drawable.menubg);
        arrowd = BitmapFactory.decodeResource(res, R.drawable.arrowd);
        arrowu = BitmapFactory.decodeResource(res, R.drawable.arrowu);

    }

    /**
     * Refills every cell from a roll p in 0 to 12: p 0 to 2 gives 0, 3 to 5 gives 1, 6 to 8 gives
     * 2, 9 and 10 give 3, 11 and 12 give 4. So values 0, 1 and 2 each have a 3 in 13 chance and
     * values 3 and 4 a 2 in 13 chance.
     */
    public void radomSumo() {
        for (int i = 0; i < 6; i++)
            for (int j = 0; j < 6; j++) {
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
                default:
                    break;

                }
            }
    }

    /**
     * Creates a new Typeface and Paint on every frame and stores the Paint in the static field
     * that every drawing helper reads, so paint(canvas) has to run after this setup.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The font is loaded from the app assets through the context stored on BeachBall.
        Typeface tf = Typeface.createFromAsset(BeachBall.context.getAssets(), "fonts/comicbd.ttf");
        paint = new Paint();
        paint.setTypeface(tf);
        paint.setTextSize(NORMALSIZE);
        paint.setAntiAlias(true);

        paint(canvas);
    }

    // ------------------------------------------------------------------------
    // Called to paint UI
    // ------------------------------------------------------------------------
    public void paint(Canvas g) {
        System.out.println("a = " + state);

        // Called on every frame; with sound 0 it keeps calling start, and any exception is only
        // logged.
        if (sound == 0) {// sound lay

            try {
                midlet.introSound.start();
            } catch (Exception e) {

                Log.v(TAG, "Sound Error");

            }
        } else {

            if (midlet.introSound.isPlaying()) {

                midlet.introSound.pause();
            }
        }

        // The switch draws one screen per state; several cases also change state, so the new
        // screen shows from the next redraw.
        switch (state) {

        // Intro image over black; a tap anywhere moves to the menu (1).
        case 0:
            Rect.doSetColorRgb(0, 0, 0, paint);
            Rect.fillRect(g, 0, 0, width, height, paint);
            Rect.drawBitmap(g, img_intro_bg, 0, 0, paint,
                    LEFTTOP);
            break;

        // The sub-panel below the menu depends on menuSelectIndex, which the touch handler sets
        // when a row is pressed.
        case 1:// Menu Page

            paintBg(g);
            paintmenu(g, menu, menuSelectIndex);
            // Runs on every menu frame and only clears references, so repeating it does nothing
            // further.
            releaseintrobg();
            switch (menuSelectIndex) {

            // The switch to the game happens here rather than in the touch handler, one frame
            // after the press sets isClick.
            case 0:

                if (isClick) {

                    state = 888;
                    isClick = false;// reset isclick again
                }
                break;

            // tempStrArr holds the instructions text because the touch on row 1 assigns it before
            // setting the index.
            case 1: // instruction
                Rect.doSetColorRgb(0, 0, 0, paint);
                g.drawText("Instruction", 95, 90, paint);
                paintText(g, tempStrArr, textIndex);
                break;
            case 2:
                break;
            case 3: // TOP Score

                // Five score bands alternate two greens on even and odd rows; each score is drawn
                // 85 px in and 18 px below the top of its band.
                for (int i = 0; i < 5; i++) {
                    if (i % 2 == 0) {
                        Rect.doSetColorRgb(61, 160, 0, paint);
                        Rect.fillRect(g, highScoreX, highScoreY + highScoreSpacing * i,
                                168, 20, paint);
                    } else {
                        Rect.doSetColorRgb(160, 206, 2, paint);
                        Rect.fillRect(g, highScoreX, highScoreY + highScoreSpacing * i,
                                168, 20, paint);

                    }
                    Rect.doSetColorRgb(255, 255, 255, paint);
                    g.drawText("" + midlet.topscore1[i], highScoreX + 85,
                            highScoreY + highScoreSpacing * i + 18, paint);

                }
                Rect.doSetColorRgb(0, 0, 0, paint);
                g.drawText("Top Score", 95, 90, paint);
                break;

            // tempStrArr was filled with the about text by the touch on row 4.
            case 4:// About US
                paintText(g, tempStrArr, textIndex);
                g.drawText("About Fugumobile", 95, 90, paint);
                break;

            case 5:// EXIT

                break;
            }
            break;
        // Shows the about text as a full screen, replacing tempStrArr on every frame.
        case 14: // About intro state
            if (sound == 0) {// sound lay

                try {
                    midlet.introSound.start();
                } catch (Exception e) {
                }
            }
            tempStrArr = new String[] { "Did you know that Fugu is a", "fatal delicacy?",
                    "Now experience the heart", "pounding but yet deliciously",
                    "prepared menu of games" , "@fugumobile.com.", "What are you waiting for?", "Get Hooked!" };
            paintBg(g);
            paintText(g, tempStrArr, textIndex);
            break;

        // The pause menu reuses paintmenu's layout, so the touch boxes in case 99 use the same row
        // formula as the main menu.
        case 99:
            paintBg(g);
            paintmenu(g, pausemenu, menuSelectIndex);
            break;
        // The two button images at (220,100) and (220,130) match the 100x26 touch boxes in case
        // 100 of onTouchEvent.
        case 100:
            objGame.paintBg(g);

            Rect.drawBitmap(g, img_man, width + 15, -10, paint, RIGHTTOP);

            Rect.drawBitmap(g, img_btnG, 220, 100, paint, LEFTTOP);
            Rect.drawBitmap(g, img_btnG, 220, 130, paint, LEFTTOP);

            Rect.drawBitmap(g, img_scTxtbox, 100, 10, paint, LEFTTOP);

            Rect.doSetColorRgb(0, 0, 0, paint);
            Rect.drawString(g, "Save Score?", 120, 65, paint, LEFTTOP);
            Rect.doSetColorRgb(255, 255, 255, paint);
            Rect.drawString(g, "Yes", 280, 120, paint, HCENTERTOP);
            Rect.drawString(g, "No", 280, 150, paint, HCENTERTOP);
            break;
        case 101:
            objGame.paintBg(g);
            Rect.drawBitmap(g, img_man, width + 15, -10, paint, RIGHTTOP);
            Rect.drawBitmap(g, img_scTxtbox, 100, 10, paint, LEFTTOP);
            Rect.doSetColorRgb(0, 0, 0, paint);
            Rect.drawString(g, "Score Saved", 120, 65, paint, LEFTTOP);

            break;

        // Bar width grows 6 px per frame, and 0 through 120 are drawn before 126 trips the check,
        // so the bar lasts 21 redraws.
        case 111:
            Rect.doSetColorRgb(255, 255, 255, paint);
            Rect.fillRect(g, 0, 0, width, height, paint);
            Rect.drawBitmap(g, img_loading, width / 2, height / 2 - 20,
                    paint, HCENTERVCENTER);
            Rect.doSetColorRgb(0, 0, 0, paint);
            Rect.drawRect(g, width / 2 - 61, height - 51, 122, 9, paint);

            Rect.doSetColorRgb(255, 0, 0, paint);
            // The fill starts one pixel inside the 122-wide outline, so a full 120 px fill fits
            // inside it.
            Rect.fillRect(g, width / 2 - 60, height - 50, animCounter, 8, paint);

            animCounter += 6;

            if (animCounter > 120) {
                state = 1111;
                animCounter = 0;
            }
            break;
        // Forced to 0 so that going back to the menu shows no sub-panel and a later isClick starts
        // a game.
        case 888:
            menuSelectIndex = 0;
            objGame.paint(g);
            break;
        // Redirects to the pause menu one frame later.
        case 999:
            state = 99;
            break;

        // Sound prompt: the two 60x26 button areas at the bottom corners match the touch boxes in
        // case 1111.
        case 1111:
            Rect.doSetColorRgb(255, 255, 255, paint);
            Rect.fillRect(g, 0, 0, width, height, paint);
            Rect.drawBitmap(g, img_sound, width / 2, height / 2,
                    paint, HCENTERVCENTER);
            Rect.drawBitmap(g, img_btnB, 60, height - 26, paint,
                    RIGHTTOP);
            Rect.drawBitmap(g, img_btnB, width - 60, height - 26,
                    paint, LEFTTOP);
            Rect.drawString(g, "YES", 20, height - 8, paint,
                    HCENTERTOP);
            Rect.drawString(g, "NO", width - 20, height - 8, paint,
                    HCENTERTOP);
            break;

        }
    }

    /**
     * Drops the pre-menu images; after this, states 0, 111 and 1111 would draw null bitmaps if
     * they were entered again.
     */
    private void releaseintrobg() {
        img_loading = null;
        img_sound = null;
        img_intro_bg = null;

    }

    /**
     * paintText : draws up to 8 lines of text starting at the given index
     */

    void paintText(Canvas g, String[] str, int index) {
        // Text is drawn at SMALLSIZE and the size is put back to NORMALSIZE, because the Paint is
        // shared by later drawing.
        paint.setTextSize(SMALLSIZE);
        for (int i = 0; i < 8; i++) {
            // Shows a window of eight lines starting at index, 14 px apart from y 120; indexes
            // outside the array are skipped, so a short or negative window just leaves gaps.
            if (i + index >= 0 && i + index < str.length) {
                Rect.doSetColorRgb(0, 0, 0, paint);
                Rect.drawString(g, str[i + index], textX, i * 14 + 120,
                        paint, HCENTERTOP);
            }
        }
        paint.setTextSize(NORMALSIZE);
    }

    private void save() {
        // Only beats the fifth-place entry; a lower score saves nothing but still moves to the
        // Score Saved screen. Integer.parseInt throws if a stored entry is not a number.
        if (objGame.foods > Integer.parseInt(midlet.topscore1[4])) {
            midlet.topscore1[4] = "" + objGame.foods;
            Sorting1();
            // All five entries are joined with '|' and passed to SaveGamedata1.
            midlet.SaveGamedata1("" + midlet.topscore1[0] + "|"
                    + midlet.topscore1[1] + "|" + midlet.topscore1[2] + "|"
                    + midlet.topscore1[3] + "|" + midlet.topscore1[4]);

        }
        // Set whether or not the score qualified.
        state = 101;
    }

    int swapCount;

    /**
     * Descending bubble sort on the string scores. Example [50,40,30,20,45]: pass 1 gives
     * [50,40,30,45,20], pass 2 gives [50,40,45,30,20], pass 3 gives [50,45,40,30,20], and pass 4
     * makes no swap and stops.
     */
    public void Sorting1() {
        for (int i = 0; i < midlet.topscore1.length; i++) {
            swapCount = 0;
            // Each pass pushes the smallest remaining value to the end, so the last i entries are
            // already in place and are not compared again.
            for (int j = 0; j < midlet.topscore1.length - i - 1; j++) {
                if (Integer.parseInt(midlet.topscore1[j]) < Integer
                        .parseInt(midlet.topscore1[j + 1])) {
                    tmp = midlet.topscore1[j];
                    midlet.topscore1[j] = midlet.topscore1[j + 1];
                    midlet.topscore1[j + 1] = tmp;
                    swapCount++;
                }
            }
            // A pass with no swaps means the array is ordered, so the remaining passes are
            // skipped.
            if (swapCount == 0)
                break;
        }
    }

    // Paint the Background

    private void paintBg(Canvas g) {
        // Fills with black first so any area the menu bitmap does not cover stays black.
        Rect.doSetColorRgb(0, 0, 0, paint);
        Rect.fillRect(g, 0, 0, width, height, paint);
        Rect.drawBitmap(g, img_menubg, 0, 0, paint, LEFTTOP);
    }

    /**
     * paintmenu : method to draw Menu
     **/
    void paintmenu(Canvas g, String[] str, int select) {
        // Sets menu text to white at size 14 and returns to NORMALSIZE after the loop.
        Rect.doSetColorRgb(255, 255, 255, paint);
        paint.setTextSize(14);

        for (int i = 0; i < str.length; i++) {
            if (i == select) {
                // The selected row uses img_btnB and the others img_btnG; both use the same
                // position, so only the image differs.
                Rect.drawBitmap(
                        g,
                        img_btnB,
                        menuStartX,
                        menuStartY - menubarDelta + menuHeight * i,
                        paint,
                        LEFTTOP);
                Rect.drawString(g, str[i], menuTextX, menuStartY + menuHeight
                        * i, paint, HCENTERTOP);
            } else {
                Rect.drawBitmap(
                        g,
                        img_btnG,
                        menuStartX,
                        menuStartY - menubarDelta + menuHeight * i,
                        paint,
                        LEFTTOP);
                Rect.drawString(g, str[i], menuTextX, menuStartY + menuHeight
                        * i, paint, HCENTERTOP);
            }

        }
        paint.setTextSize(NORMALSIZE);
    }

    public void isclickSumo(float X, float Y) {

        // Cell columns are 39 px wide from x 85 and rows 38 px tall from y 8, with the last 6 px
        // of each treated as a gap. X 130 gives column 1 (124 to 157) and Y 50 gives row 1 (46 to
        // 78). A tap in a gap, e.g. X 120, leaves the previous fx unchanged.
        int tempX = (int) X, tempY = (int) Y, startX = 85, startY = 8;
        for (int i = 0; i < 6; i++) {

            if (i * 39 + startX <= tempX && tempX <= (i + 1) * 39 + startX - 6) {

                objGame.fx = i;// fx =0 < fx <5

            }
        }
        for (int i = 0; i < 6; i++) {

            if (i * 38 + startY <= tempY && tempY <= (i + 1) * 38 + startY - 6) {

                objGame.fy = i;// fy =>0 < fy <5
            }
        }

        System.out.println("fx =" + objGame.fx);
        System.out.println("fx =" + objGame.fy);

    }

    /**
     * Handles only presses inside the view bounds. A press that acts returns true; any other
     * event, or a branch that ends with break, goes to the View default.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if (!(x < 0 || x > width || y < 0 || y > height)) {

            switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:

                switch (state) {

                case 0:
                    if (Rect.isPointInRect(x, y, 0, 0, width, height)) {
                        state = 1;
                    }
                    break;

                case 1:

                    // Starting a game resets the round: cell timers, patch slots, combo, 15 foods,
                    // level 1, intro text state -1 and a new grid. The state change itself is left
                    // to paint through isClick.
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 0, 150, menuHeight)) {
                        for (int i = 0; i < 36; i++) {
                            sumoStates[i] = 0;
                            objGame.patch[i] = null;
                        }
                        combo = 0;
                        objGame.textln =0;
                        objGame.foods = 15;
                        complete = -1;
                        objGame.lv = 1;
                        objGame.randomtext();
                        textln = 0;
                        System.out.println("temptextArr = " + tempStrArr[0]);
                        // Runs after randomtext, so the new grid and the level-1 text are both
                        // ready before the first game frame.
                        radomSumo();
                        // kh to an game
                        isClick = true;
                        // Kept at 0 so the paint branch that checks isClick is the one that runs.
                        menuSelectIndex = 0;
                        return true;

                    }
                    // Instructions row: loads its text, and the menu paint shows it through
                    // paintText.
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 1, 150, menuHeight)) {
                        tempStrArr = new String[] { "You start with 15 chances",
                                "to kiss. Kiss those luscious",
                                "lips till they burst with love.",
                                "Create combos to earn more",
                                "kissing chances. Get 5 bonus",
                                "kissing chances for each level",
                                "cleared. How many levels can", "you clear?" };
                        menuSelectIndex = 1;
                        return true;

                    }
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 2, 150, menuHeight)) {

                        // The label doubles as the toggle: if it reads Sound On, this press turns
                        // sound off, and any other label turns it on.
                        if (menu[2] == "Sound On") {
                            sound = 0;
                            menu[2] = "Sound Off";
                        } else {
                            sound = 1;
                            menu[2] = "Sound On";
                        }
                        menuSelectIndex = 2;
                        return true;

                    }
                    // Top Score row only changes the index; the scores come from midlet.topscore1
                    // when the panel is drawn.
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 3, 150, menuHeight)) {
                        menuSelectIndex = 3;
                        return true;

                    }
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 4, 150, menuHeight)) {
                        tempStrArr = new String[] { "Did you know that Fugu is a",
                                "fatal delicacy?",
                                "Now experience the heart",
                                "pounding but yet deliciously",
                                "prepared menu of games", "@fugumobile.com.",
                                "What are you waiting for?", "Get Hooked!" };
                        menuSelectIndex = 4;
                        return true;
                    }
                    // Exit calls the host's onDestroy directly.
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 5, 150, menuHeight)) {
                        midlet.onDestroy();
                        return true;
                    }
                    break;
                case 99:
                    // Continue goes back to 888 with the round state left as it was.
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 0, 150, menuHeight)) {
                        state = 888;
                        return true;
                    }
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 1, 150, menuHeight)) {
                        // New Game runs the same reset as the main menu's first row but enters 888
                        // right away instead of through isClick.
                        for (int i = 0; i < 36; i++) {
                            sumoStates[i] = 0;
                            objGame.patch[i] = null;
                        }
                        combo = 0;
                        objGame.textln =0;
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
                    // Main Menu clears isClick so the menu does not jump straight back into a
                    // game.
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 2, 150, menuHeight)) {
                        // main menu
                        menuSelectIndex = 0;
                        isClick = false;
                        state = 1;
                        return true;
                    }
                    if (Rect.isPointInRect(x, y, menuStartX, menuStartY
                            - menubarDelta + menuHeight * 3, 150, menuHeight)) {
                        // Exit from the pause menu, as in the main menu.
                        midlet.onDestroy();
                        return true;
                    }
                    break;

                case 100:// State save sumo
                    // Yes runs save(), which moves to 101; No goes back to the game with nothing
                    // saved.
                    if (Rect.isPointInRect(x, y, 220, 100, 100, 26)) {

                        save();
                        return true;
                    }
                    if (Rect.isPointInRect(x, y, 220, 130, 100, 26)) {
                        state = 888;
                        return true;
                    }
                    break;
                case 101:// state save sumo
                    // Any tap on the Score Saved screen goes back to the game.
                    if (Rect.isPointInRect(x, y, 0, 0, width, height)) {
                        state = 888;
                        return true;
                    }

                    break;

                case 888:
                    // Inside the game, the meaning of a tap depends on the sub-state complete.
                    switch (complete) {

                    case -1: // Input text off complete
                        // Ends the intro text and resets animCounter to 0, because play's
                        // slide-out only draws while the counter is positive.
                        if (Rect.isPointInRect(x, y, 0, 0, width, height)) {
                            animCounter = 0;
                            complete = 0;
                            return true;
                        }
                        break;
                    case 0:

                        // Cell taps count only inside x 80 to 320 and only when not paused. The
                        // first tap on a cell moves the focus, and a second tap on that same cell
                        // spends one food and hits it. lastfx and lastfy start at 0, so the very
                        // first tap on cell (0,0) hits at once.
                        if (!pause && Rect.isPointInRect(x, y, 80, 0, 240, height)) {

                            isclickSumo(x, y);

                            currentfx = objGame.fx;
                            currentfy = objGame.fy;
                            // Example: tapping (130,50) twice selects cell (1,1), and the second
                            // tap calls hit(1,1) with foods going from 15 to 14.
                            if (lastfx == currentfx && lastfy == currentfy) {

                                // No new hit is allowed while patches are still moving, and count
                                // is reset so each tap's chain counts its clears from zero.
                                if (!objGame.bover) {

                                    objGame.foods--;
                                    count = 0;
                                    objGame.hit(objGame.fx, objGame.fy);
                                }
                            }
                            lastfx = currentfx;
                            lastfy = currentfy;

                            return true;
                        }
                        // Home button box (3,15,30,31) opens the pause menu.
                        if (Rect.isPointInRect(x, y, 3, 15, 30, 31)) {
                            buttomClick = 1;// home
                            buttomClick = 0;
                            state = 99;
                            return true;
                        }
                        // Pause button box (3,55) flips pause; Games.paint then draws the play or
                        // pause icon to match.
                        if (Rect.isPointInRect(x, y, 3, 55, 30, 31)) {
                            // pause pressed
                            buttomClick = 2;
                            buttomClick = 0;
                            pause = !pause;
                            return true;
                        }
                        // Save button box (45,55) opens the save prompt in the middle of a round.
                        if (Rect.isPointInRect(x, y, 45, 55, 30, 31)) {
                            // save button
                            buttomClick = 3;
                            buttomClick = 0;
                            state = 100;
                            return true;
                        }
                        // Sound button box (45,15) flips sound and keeps the menu's row-2 label in
                        // step with it.
                        if (Rect.isPointInRect(x, y, 45, 15, 30, 31)) {
                            // sound button
                            buttomClick = 4;
                            if (sound == 0) {
                                sound = 1;
                                menu[2] = "Sound On";
                            } else if (sound == 1) {
                                sound = 0;
                                menu[2] = "Sound Off";
                            }
                            buttomClick = 0;
                            return true;
                        }
                        break;

                    case 1:
                        // Save-score area at the bottom left of the level-up screen, 90x25 at y
                        // 215.
                        if (Rect.isPointInRect(x, y, 0, 215, 90, 25)) {
                            state = 100;
                            return true;
                        }

                        // The next-level area adds a level and 5 foods, deals a new grid and text,
                        // and goes back to the intro text; example: level 2 with 7 foods left
                        // becomes level 3 with 12.
                        if (Rect.isPointInRect(x, y, 190, 166, 130, 42)) {

                            objGame.lv++;
                            objGame.randomtext();

                            objGame.foods = objGame.foods + 5;
                            combo = 0;
                            radomSumo();
                            objGame.textln = 0;
                            complete = -1;

                            return true;
                        }
                        break;
                    case 2:
                        // After game over, a tap anywhere returns to the main menu.
                        if (Rect.isPointInRect(x, y, 0, 0, width, height)) {
                            state = 1;
                            return true;
                        }
                    }

                    break;

                case 1111:
                    // YES turns music on (sound 0) and labels row 2 Sound Off; NO does the
                    // reverse; both then show the intro screen.
                    if (Rect.isPointInRect(x, y, 0, height - 26, 60, 26)) {
                        sound = 0;
                        menu[2] = "Sound Off";
                        state = 0;
                        break;

                    }
                    if (Rect.isPointInRect(x, y, width - 60, height - 26, 60,
                            26)) {
                        sound = 1;
                        menu[2] = "Sound On";
                        state = 0;
                        break;
                    }

                    break;
                }

                break;
            }
        }
        return super.onTouchEvent(event);

    }

    public void run() {
        // Loops until interrupted; postInvalidate can be called off the UI thread, and it queues a
        // redraw that reaches onDraw.
        while (true) {
            // redraw the view periodically
            postInvalidate();

            try {
                // The interrupt from onDetachedFromWindow lands here and ends the loop through the
                // return.
                Thread.sleep(80);
            } catch (InterruptedException e) {
                return;
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Interrupting stops the redraw thread once the view leaves the window.
        super.onDetachedFromWindow();
        thread.interrupt();
    }

    /**
     * Holds one round's data and draws the game screen; it reads and writes the outer view's grid,
     * timers, complete, combo and animCounter directly.
     */
    public class Games extends Canvas {
        /**
         * bover is true while any patch is moving (from paintPatch), and hasSumo is true while any
         * cell is non-empty (from paintSumoArr).
         */
        boolean bover, hasSumo;
        /**
         * Index of the next tempStrArr line that paintTextBox will scroll in; it is reset to 0 for
         * each new round or level.
         */
        int textln;
        public int lv;
        /**
         * The three lines visible in the scrolling text box, with index 2 being the newest line at
         * the bottom.
         */
        String[] textStrArr;
        /**
         * Remaining taps; each cell hit costs one and each four-clear combo gives one back.
         */
        public int foods;
        /**
         * Column of the focused cell, set by isclickSumo and used both for the focus frame and for
         * the cell passed to hit.
         */
        public int fx;
        public int fy;
        /**
         * 36 patch slots where null means free; paintPatch advances the live ones and newpatch
         * fills the free ones.
         */
        sumoPatch[] patch;// fire Patch Arr

        /**
         * Writes the outer complete, animCounter and sumoStates, so creating a Games also resets
         * those shared fields.
         */
        public Games() {
            textln = 0;
            lv = 1;
            for (int i = 0; i < 36; i++)
                sumoStates[i] = 0;
            foods = 15;
            fx = 0;
            fy = 0;

            patch = new sumoPatch[36];
            complete = -1;
            animCounter = 0;
            textStrArr = new String[3];
            textStrArr[0] = "";
            textStrArr[1] = "";
            textStrArr[2] = "";
        }

        /**
         * Keeps the music in step with sound on every frame, then draws the sub-screen chosen by
         * complete.
         */
        public void paint(Canvas g) {
            System.out.println("m = " + animCounter);
            // Unlike the outer paint, start is called only when the player is not already playing.
            if (sound == 0) {// sound lay
                if (!midlet.introSound.isPlaying()) {
                    try {
                        midlet.introSound.start();
                    } catch (Exception e) {
                    }
                }
            } else {
                if (midlet.introSound.isPlaying()) {
                    try {
                        midlet.introSound.pause();
                    } catch (Exception e) {
                    }
                }
            }

            switch (complete) {
            // The figure slides in 4 px per frame while animCounter is under 54 (0 to 52, 14
            // frames); after that the text box scrolls and the counter rises by 1 per frame.
            case -1: // Input text
                paintBg(g);
                paintButtom(g);
                Rect.drawBitmap(g, img_numArr[foods / 10], 40, 209,
                        paint, LEFTTOP);
                Rect.drawBitmap(g, img_numArr[foods % 10], 55, 209,
                        paint, LEFTTOP);
                Rect.drawBitmap(g, img_l[lv / 10], 50, 124, paint,
                        LEFTTOP);
                Rect.drawBitmap(g, img_l[lv % 10], 60, 124, paint,
                        LEFTTOP);
                if (animCounter < 54) {
                    Rect.drawBitmap(g, img_man, width - animCounter, -10,
                            paint, LEFTTOP);
                    animCounter += 4;
                } else {
                    // tempStrArr is the text picked by randomtext for this level.
                    paintTextBox(g, tempStrArr);
                    Rect.drawBitmap(g, img_man, width + 15, -10, paint, RIGHTTOP);
                    animCounter++;

                }
                break;
            case 0:// Game Start
                paintBg(g);
                paintButtom(g);
                // While paused, the grid, patches and combo are not drawn or advanced, so the
                // round stays frozen.
                if (pause) {
                    Rect.drawBitmap(g, img_btnB, width >> 1, 110, paint,
                            HCENTERTOP);
                    Rect.drawString(g, "PAUSED", width >> 1, 130, paint,
                            HCENTERTOP);
                } else {
                    Rect.drawBitmap(g, img_l[lv / 10], 50, 124, paint,
                            LEFTTOP);
                    Rect.drawBitmap(g, img_l[lv % 10], 60, 124, paint,
                            LEFTTOP);

                    // The grid is drawn before the focus frame and the patches so those two appear
                    // on top of the cells.
                    hasSumo = paintSumoArr(g);
                    if (animCounter > 0) {
                        Rect.drawBitmap(g, img_man, width - animCounter,
                                -10, paint, LEFTTOP);
                        animCounter -= 15;
                    }
                    // Focus frame position: fx 2 gives 2*27*240/170 + 79 = 76 + 79 = 155, and fy 1
                    // gives 6480/170 = 38.
                    Rect.drawBitmap(g, img_focuspane, fx * 27 * 240 / 170
                            + 79, fy * 27 * 240 / 170, paint, LEFTTOP);
                    Rect.drawBitmap(g, img_numArr[foods / 10], 40, 209,
                            paint, LEFTTOP);
                    Rect.drawBitmap(g, img_numArr[foods % 10], 55, 209,
                            paint, LEFTTOP);
                    bover = paintPatch(g);
                    paintCombo(g);
                    // Game over needs both no moving patches and no foods, so a chain still
                    // running can finish first.
                    if (!bover && foods <= 0) {
                        complete = 2;
                    }
                    // Tested after the game-over check, so if the last food clears the last cell,
                    // complete ends as 1 and level clear wins.
                    if (!hasSumo && !bover) {
                        complete = 1;
                    }
                }
                break;

            case 1:// Level Up
                // The level-up screen's touch areas are the fixed boxes in case 1 of the 888 touch
                // branch.
                paintLevelUp(g);
                break;
            case 4:
                paintBg(g);
                Rect.doSetColorRgb(255, 255, 255, paint);
                Rect.drawString(g, "Yes(*)", 25, height - 130, paint,
                        LEFTTOP);
                Rect.drawString(g, "No(#)", width - 25, height - 130, paint,
                        LEFTTOP);
                break;

            // Game over still draws and advances the grid, patches and combo under the overlay
            // image.
            case 2:// gameover

                paintBg(g);
                Rect.drawBitmap(g, img_l[lv / 10], 50, 124, paint, LEFTTOP);
                Rect.drawBitmap(g, img_l[lv % 10], 60, 124, paint, LEFTTOP);

                hasSumo = paintSumoArr(g);
                Rect.drawBitmap(g, img_focuspane, fx * 27 * 240 / 170 + 79, fy
                        * 27 * 240 / 170, paint, LEFTTOP);
                Rect.drawBitmap(g, img_numArr[foods / 10], 40, 209, paint,
                        LEFTTOP);
                Rect.drawBitmap(g, img_numArr[foods % 10], 55, 209, paint,
                        LEFTTOP);
                // Patches keep moving and can still hit cells behind the game-over image.
                bover = paintPatch(g);
                paintCombo(g);
                Rect.drawBitmap(g, img_gameover_LOSE, width / 2, height / 2 - 10,
                        paint, HCENTERVCENTER);
                break;
            }

        }

        /**
         * buttomClick 1 to 4 draws one button in its pressed variant; case 0 draws all normal
         * variants, with the pause or play icon chosen by pause.
         */
        private void paintButtom(Canvas g) {
            switch (buttomClick) {

            case 0:
                Rect.drawBitmap(g, img_homeG, 3, 15, paint, LEFTTOP);
                if (pause)
                    Rect.drawBitmap(g, img_playG, 3, 55, paint, LEFTTOP);
                else
                    Rect.drawBitmap(g, img_pauseG, 3, 55, paint,
                            LEFTTOP);
                Rect.drawBitmap(g, img_saveG, 45, 55, paint, LEFTTOP);
                Rect.drawBitmap(g, img_saveG, 45, 55, paint, LEFTTOP);
                // sound 0 (music playing) shows img_soundOn, and 1 shows img_soundOff.
                if (sound == 0) {
                    Rect.drawBitmap(g, img_soundOn, 45, 15, paint,
                            LEFTTOP);
                } else {
                    Rect.drawBitmap(g, img_soundOff, 45, 15, paint,
                            LEFTTOP);
                }

                break;
            case 1:
                // home
                Rect.drawBitmap(g, img_homeB, 3, 15, paint, LEFTTOP);
                Rect.drawBitmap(g, img_pauseG, 3, 55, paint, LEFTTOP);
                Rect.drawBitmap(g, img_saveG, 45, 55, paint, LEFTTOP);
                if (sound == 0) {
                    Rect.drawBitmap(g, img_soundOn, 45, 15, paint,
                            LEFTTOP);
                } else {
                    Rect.drawBitmap(g, img_soundOff, 45, 15, paint,
                            LEFTTOP);
                }

                break;
            case 2:
                // pause
                Rect.drawBitmap(g, img_homeG, 3, 15, paint, LEFTTOP);
                if (pause)

                    Rect.drawBitmap(g, img_playB, 3, 55, paint, LEFTTOP);
                else
                    Rect.drawBitmap(g, img_pauseB, 3, 55, paint,
                            LEFTTOP);
                Rect.drawBitmap(g, img_saveG, 45, 55, paint, LEFTTOP);
                if (sound == 0) {
                    Rect.drawBitmap(g, img_soundOn, 45, 15, paint,
                            LEFTTOP);
                } else {
                    Rect.drawBitmap(g, img_soundOff, 45, 15, paint,
                            LEFTTOP);
                }

                break;
            case 3:
                // save
                Rect.drawBitmap(g, img_homeG, 3, 15, paint, LEFTTOP);
                Rect.drawBitmap(g, img_pauseG, 3, 55, paint, LEFTTOP);
                Rect.drawBitmap(g, img_saveB, 45, 55, paint, LEFTTOP);
                if (sound == 0) {
                    Rect.drawBitmap(g, img_soundOn, 45, 15, paint,
                            LEFTTOP);
                } else {
                    Rect.drawBitmap(g, img_soundOff, 45, 15, paint,
                            LEFTTOP);
                }
                break;
            case 4:
                Rect.drawBitmap(g, img_homeG, 3, 15, paint, LEFTTOP);
                Rect.drawBitmap(g, img_pauseG, 3, 55, paint, LEFTTOP);
                Rect.drawBitmap(g, img_saveG, 45, 55, paint, LEFTTOP);
                if (sound == 0) {
                    Rect.drawBitmap(g, img_soundOn, 45, 15, paint,
                            LEFTTOP);
                } else {
                    Rect.drawBitmap(g, img_soundOff, 45, 15, paint,
                            LEFTTOP);
                }

                break;
            }

        }

        /**
         * void paintSumoArr() Paint sumo Array
         */
        public boolean paintSumoArr(Canvas g) {
            // Draws every non-empty cell, moves each cell's flash or burst timer one step, and
            // returns true if any cell is non-empty. Cell pixel position: column 1, row 1 gives x
            // = 29*240/176 + 82 = 39 + 82 = 121 and y = 28*240/176 + 5 = 38 + 5 = 43.
            boolean b = false;
            for (int i = 0; i < 6; i++) {
                for (int j = 0; j < 6; j++) {
                    if (sumoArr[i][j] != 0) {
                        // Values 2 to 4 have hit animations; value 1 is drawn plain with its timer
                        // cleared.
                        if (sumoArr[i][j] != 1) {
                            // After a hit sets 20, values 20 to 16 show the flash image, 15 to 10
                            // show the resting image while counting down, and at 9 the timer snaps
                            // to 0.
                            if (sumoStates[i * 6 + j] > 15) {
                                Rect.drawBitmap(g,
                                        img_sumo[sumoArr[i][j] - 1 + 3],
                                        (j * 28 + 1) * 240 / 176 + 82, i * 28
                                                * 240 / 176 + 5, paint,
                                        LEFTTOP);

                            } else {
                                Rect.drawBitmap(g,
                                        img_sumo[sumoArr[i][j] - 1],
                                        (j * 28 + 1) * 240 / 176 + 82, i * 28
                                                * 240 / 176 + 5, paint,
                                        LEFTTOP);

                                // Stops the countdown below 10, so the timer goes to 0 after the
                                // short flash.
                                if (sumoStates[i * 6 + j] < 10) {
                                    sumoStates[i * 6 + j] = 0;
                                }
                            }
                            if (sumoStates[i * 6 + j] != 0) {
                                sumoStates[i * 6 + j]--;
                            }

                        } else {
                            // Value 1 cells keep no timer; a hit moves them to 2 with a fresh 20.
                            sumoStates[i * 6 + j] = 0;
                            Rect.drawBitmap(g, img_sumo[0],
                                    (j * 28 + 1) * 240 / 176 + 82, i * 28 * 240
                                            / 176 + 5, paint, LEFTTOP);

                        }
                        // Any non-empty cell counts, so level clear waits until every cell is 0.
                        b = true;

                    }

                    // Negative timers belong to cleared cells: -1 and -2 draw burst 0, -3 to -5
                    // draw burst 1, and the step to -6 resets to 0.
                    if (sumoStates[i * 6 + j] < 0) {

                        // id = -timer/3 with integer division, e.g. -4 gives 1.
                        paintburst(g, -sumoStates[i * 6 + j] / 3, i, j);

                        sumoStates[i * 6 + j]--;

                        if (sumoStates[i * 6 + j] < -5) {
                            sumoStates[i * 6 + j] = 0;
                        }

                    }
                }
            }

            return b;
        }

        void paintburst(Canvas g, int id, int i, int j) {

            // Only ids 0 and 1 are drawn, matching the two burst images.
            if (id == 1 || id == 0) {
                Rect.drawBitmap(g, img_burst[id],
                        (j * 28 + 1) * 240 / 176 + 82, i * 28 * 240 / 176 + 5,
                        paint, LEFTTOP);
            }

        }

        /**
         * Draws each live patch and moves it 5 units: way 0 left, 1 up, 2 right, 3 down. Returns
         * true if any patch was live at the start of its turn.
         */
        public boolean paintPatch(Canvas g) {
            boolean bover = false;
            for (int i = 0; i < 36; i++) {
                if (patch[i] != null) {
                    // Set before the move, so a patch removed on this frame still counts as in
                    // flight and game over or level clear waits one more frame.
                    bover = true;
                    Rect.drawBitmap(g, img_patch[patch[i].way], patch[i].x
                            * 240 / 176 + 82, patch[i].y * 240 / 176 + 5, paint,
                            LEFTTOP);
                    // Patches leave at the grid edges: x ≤ 3, y ≤ 3, x ≥ 133 or y ≥ 132.
                    switch (patch[i].way) {
                    case 0:
                        patch[i].x = patch[i].x - 5;
                        if (patch[i].x <= 3) {
                            patch[i] = null;
                        }
                        break;
                    case 1:
                        patch[i].y = patch[i].y - 5;
                        if (patch[i].y <= 3) {
                            patch[i] = null;
                        }
                        break;
                    case 2:
                        patch[i].x = patch[i].x + 5;
                        if (patch[i].x >= 133) {
                            patch[i] = null;
                        }
                        break;
                    case 3:
                        patch[i].y = patch[i].y + 5;
                        if (patch[i].y >= 132) {
                            patch[i] = null;
                        }
                        break;
                    }
                    // A patch that touches a non-empty cell is used up. The hit can spawn new
                    // patches, and those are moved this frame if their slot comes later in the
                    // loop, or next frame if it comes earlier.
                    if (patch[i] != null) {
                        if (ishit(i)) {
                            patch[i] = null;
                        }
                    }

                }

            }
            return bover;
        }

        public void paintBg(Canvas g) {
            Rect.doSetColorRgb(255, 255, 255, paint);
            Rect.fillRect(g, 0, 0, width, height, paint);
            // White fill first, then the game background bitmap on top.
            Rect.drawBitmap(g, img_gamebg, 0, 0, paint, LEFTTOP);
        }

        public void paintCombo(Canvas g) {
            // Shows the combo image for as many frames as combo holds, counting down one per
            // frame.
            if (combo != 0) {
                if (combo % 4 > 2) {
                    Rect.drawBitmap(g, img_combo_bonus, width / 2,
                            height / 2 - 10, paint, HCENTERVCENTER);
                } else {
                    Rect.drawBitmap(g, img_combo_bonus, width / 2,
                            height / 2 - 10, paint, HCENTERVCENTER);
                }
                combo--;

            }
        }

        /**
         * Scrolls str through a three-line box. Lines move up 1 px per frame, and every 24 frames
         * (when animCounter - 70 is a multiple of 24) the lines shift and the next one enters at
         * the bottom.
         */
        void paintTextBox(Canvas g, String[] str) {
            Rect.drawBitmap(g, img_textbox, 70, 30, paint, LEFTTOP);
            // Java's remainder keeps the sign, so the first shift happens at animCounter 70, e.g.
            // 14 frames after the box first appears at 56.
            if ((animCounter - 70) % 24 == 0) {
                textStrArr[0] = textStrArr[1];
                textStrArr[1] = textStrArr[2];
                if (textln < str.length) {

                    textStrArr[2] = str[textln];

                    System.out.println("run this");
                } else
                    textStrArr[2] = "";
                // Once str runs out, blank lines are fed in; after str.length + 3 shifts textln
                // resets, e.g. 15 for 12 lines, so three blanks clear the box before the text
                // repeats.
                textln++;
                if (textln == str.length + 3) {
                    textln = 0;
                }

            }
            System.out.println("textStrArr = " + textStrArr[2]);
            // Clipping keeps the moving lines inside the text box; restoreSetClip at the end
            // removes it for the drawing that follows.
            Rect.setClip(g, 75, 38, 130, 47);
            Rect.doSetColorRgb(0, 0, 0, paint);
            paint.setTextSize(SMALLSIZE);
            if (textStrArr != null) {
                try {
                    Rect.drawString(g, textStrArr[2], 85,
                            88 - (animCounter - 70) % 24, paint, LEFTTOP);
                    Rect.drawString(g, textStrArr[1], 85,
                            64 - (animCounter - 70) % 24, paint, LEFTTOP);
                    Rect.drawString(g, textStrArr[0], 85,
                            40 - (animCounter - 70) % 24, paint, LEFTTOP);
                } catch (Exception e) {
                }
            }
            Rect.doSetColorRgb(255, 255, 255, paint);
            paint.setTextSize(NORMALSIZE);
            Rect.restoreSetClip(g);
        }

        // Mothod Paint Level up
        void paintLevelUp(Canvas g) {
            // Level-up screen: a fixed message, the remaining foods as two digits, and the save
            // and next-level images whose areas onTouchEvent checks.
            Rect.drawBitmap(g, img_scbg, 0, 0, paint, LEFTTOP);
            Rect.drawBitmap(g, img_scTxtbox, 52, 77, paint, LEFTTOP);
            Rect.doSetColorRgb(0, 0, 0, paint);
            paint.setTextSize(SMALLSIZE);
            Rect.drawString(g, "Your kissing skills", 55, 117, paint, LEFTTOP);
            Rect.drawString(g, "are, improving move", 55, 130, paint, LEFTTOP);
            Rect.drawString(g, "on to the next level", 55, 143, paint, LEFTTOP);
            paint.setTextSize(NORMALSIZE);

            // Foods as two digits, as in play; e.g. 12 draws digit images 1 and 2.
            Rect.drawBitmap(g, img_numArr[foods / 10], 100, 162, paint,
                    LEFTTOP);
            Rect.drawBitmap(g, img_numArr[foods % 10], 115, 162, paint,
                    LEFTTOP);
            Rect.drawBitmap(g, img_savescore, 0, height - 20, paint, LEFTTOP);
            Rect.drawBitmap(g, img_levelup, width - 100, height - 65, paint,
                    LEFTTOP);

        }

        public boolean ishit(int i) {
            boolean bhit = false;
            // Finds the grid cell at the patch's leading edge; patch coordinates use 28 units per
            // cell. Moving right or down, 33 is added to x or y to reach the far side.
            switch (patch[i].way) {
            case 0:
            case 1:
                // Example: a patch leaving cell column 2 row 1 starts at x 66; one step left gives
                // x 61, and (61-1)/28 = 2 is its own cleared cell, so it moves on without a hit.
                if (sumoArr[patch[i].y / 28][(patch[i].x - 1) / 28] != 0) {
                    bhit = true;
                    hit((patch[i].x - 1) / 28, patch[i].y / 28);
                } else {
                    bhit = false;
                }
                break;
            case 2:
                // Example: starting at x 66 and moving right to 71, (71 - 1 + 33)/28 = 3 tests
                // column 3 in the same row.
                if (sumoArr[patch[i].y / 28][(patch[i].x - 1 + 33) / 28] != 0) {
                    bhit = true;
                    hit((patch[i].x - 1 + 33) / 28, patch[i].y / 28);
                } else {
                    bhit = false;
                }
                break;
            case 3:

                // Moving down, the lead edge is y + 33, e.g. y 43 tests row 76/28 = 2.
                if (sumoArr[(patch[i].y + 33) / 28][(patch[i].x - 1) / 28] != 0) {
                    bhit = true;
                    hit((patch[i].x - 1) / 28, (patch[i].y + 33) / 28);
                } else {
                    bhit = false;
                }
                break;
            }
            return bhit;
        }

        public void hit(int x, int y) {
            // x is the column and y is the row. A value-4 cell is cleared, gets a burst, sends out
            // up to four patches and adds to the combo count; any other value, including 0, goes
            // up by one and flashes.
            if (sumoArr[y][x] == 4) { // xem sumoArr = FU
                sumoArr[y][x] = 0; // xem sumoArr = EMP
                sumoStates[y * 6 + x] = -1;
                newpatch(x, y);
                count++;
                // Four clears in one tap's chain give one food back and show the combo image for
                // 10 frames; count then starts again, so eight clears give two foods.
                if (count == 4) {
                    if (sound == 0) {// sound on
                        midlet.bonusSound.start();
                    } else if (sound == 1) {

                        if (midlet.bonusSound.isPlaying()) {
                            midlet.bonusSound.pause();
                        }

                    }
                    foods++;
                    combo = 10;
                    count = 0;
                }
            } else {

                // Tapping an empty cell makes it a value-1 cell and still costs the food.
                sumoArr[y][x]++;
                sumoStates[y * 6 + x] = 20;
            }
        }

        public void randomtext() {
            // Level 1 always gets the same text; later levels draw one of ten texts at random into
            // the outer tempStrArr, which the intro text box reads.
            if (lv == 1) {

                tempStrArr = new String[] {"Too shy to make",
                            "a move? Run out", "of cool pick up","lines? Sometimes",
                            "the best way to","break the ice", "with someone you","like is to draw",
                            "them into a","kissing game.", "TryKiss Kiss","Superkiss "};
            } else {
                int temp;
                // Each of the ten cases below sets tempStrArr, so every temp from 0 to 9 has a
                // text.
                temp = Math.abs(random.nextInt())%10;

                switch (temp) {
                case 0:
                    tempStrArr = new String[] { "Cheek Kiss -", "A friendly, 'I",
                            "really like you'", "kiss. Often the",
                            "preferred", "kissing method", "of a first",
                            "date. With your", "hands on your",
                            "partner's", "shoulders, gently",
                            "brush your lips", "across her cheek." };
                    break;
                case 1:
                    tempStrArr = new String[] { "Earlobe Kiss -",
                            "Gently sip and", "suck the earlobe.",
                            "Avoid louder", "sucking noises",
                            "as ears are", "sensitized noise",
                            "detectors." };
                    break;
                case 2:
                    tempStrArr = new String[] { "Eskimo Kiss -",
                            "With your faces", "less than a",
                            "breath apart,", "gently rub your",
                            "noses together" };
                    break;
                case 3:
                    tempStrArr = new String[] { "Forehead Kiss -",
                            "The 'motherly'", "kiss or 'just", "friends' kiss.",
                            "The forehead", "kiss can be a",
                            "comforting kiss", "to anyone. Simply",
                            "brush your lips", "lightly across",
                            "the crown of", "their head." };
                    break;
                case 4:
                    tempStrArr = new String[] { "French Kiss -",
                            "The kiss involving", "the tongue. Some",
                            "call this the", "'Soul Kiss' because",
                            "the life and soul", "are thought to pass",
                            "through the mouth's", "breath in the",
                            "exchange across", "tongues.",
                            "Surprisingly, the", "French call this",
                            "'The English Kiss'." };
                    break;
                case 5:
                    tempStrArr = new String[] { "Hand Kiss -",
                            "Gently raise her", "hand to your lips.",
                            "Lightly brush your", "lips across the",
                            "top of her hand.", "Historically this",
                            "kiss was performed", "with a bow, which",
                            "showed deference", "to a lady." };
                    break;
                case 6:
                    tempStrArr = new String[] { "Letter Kiss -",
                            "Send your lover", "a kiss in a love",
                            "letter by writing", "the letter x",
                            "several times in", "a row at the bottom",
                            "of a letter such", "as XXXXX." };
                    break;
                case 7:
                    tempStrArr = new String[] { "Sip Kiss -",
                            "Take a small sip", "of your favorite",
                            "drink. Leaving a", "little bit of it",
                            "on your lips,", "kiss your partner.",
                            "It is a unique way", "to create a sensual",
                            "feeling and your", "partner will",
                            "enjoy it. " };
                    break;
                case 8:
                    tempStrArr = new String[] { "Virtual Kiss -",
                            "For Internet", "lovers. Send an",
                            "e-card or a kiss", "via email with",
                            "this symbol: :-* " };
                    break;
                case 9:
                    tempStrArr = new String[] { "Mistletoe Kiss -",
                            "Surprise your", "lover by capturing",
                            "them with a gentle", "holiday kiss under",
                            "the mistletoe.", "This is also a",
                            "good method for", "shyer individuals",
                            "to steal a kiss", "from a potential",
                            "lover." };

                    break;

                }

            }

        }

        public void newpatch(int x, int y) {
            int j = 0;
            // Gives ways 0, 1, 2, 3 in order to the first free slots among 0 to 31. If fewer than
            // four are free, the later directions are not spawned.
            for (int i = 0; i < 32; i++) {
                if (patch[i] == null) {
                    patch[i] = new sumoPatch(x, y, j);// way=j
                    j = j + 1;
                }

                // Setting i past the bound ends the scan once all four directions have a slot.
                if (j == 4) {

                    i = 100;
                }
            }
        }

    }

    public class sumoPatch {
        int x;
        int y;
        int way;
        int cell;

        public sumoPatch(int x, int y, int way) {
            // Converts grid position to patch units: column 2, row 1 gives x 66 and y 38, 10 units
            // into the cell.
            this.x = x * 28 + 10;
            this.y = y * 28 + 10;
            this.way = way;
            cell = x * 6 + y;
        }

    }

}
