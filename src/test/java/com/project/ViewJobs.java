/*
 * Holds the game tests shared by every screen size; each subclass only sets the screen qualifiers.
 * setUp launches through the launcher, builds the game and takes the Player for that width. The
 * tests read the view's inner fields through Player: state codes, chances (foods), the board,
 * combo, complete and sound. The cross and ones helpers seed the board before a kiss. Save tests
 * read the scores back from the game's preferences.
 */
package com.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.evsalin.sdk.lib.and.EvsalinAdStart;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** V1 to V6 on one view: each subclass names its screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class ViewJobs {
    /**
     * The first line of level 1's tip, used to tell it from level 2's tip.
     */
    private static final String FIRST_TIP = "Too shy to make";

    BeachBall game;
    Player p;

    /**
     * Every test starts again from a fresh launch and game.
     */
    @Before
    public void setUp() {
        Host.launch();
        game = Host.game();
        p = Player.of(game);
    }

    private void tapMiddle() {
        p.tap(game.w / 2, game.h / 2);
    }

    /** Full lips at the centre (col 2, row 2) and above, below and right of it; lips at col 3, row 0 two steps from full. */
    private static int[][] cross() {
        // The indices are [row][col], so cell(col, row) maps to grid()[row][col]. A value of 4
        // bursts when kissed, and the fire then kisses lips in line: the burst at col 3, row 2
        // raises [0][3] from 2 to 3.
        int[][] cells = new int[6][6];
        cells[2][2] = cells[1][2] = cells[3][2] = cells[2][3] = 4;
        cells[0][3] = 2;
        return cells;
    }

    private static int[][] ones() {
        // Each cell holds 1, so a kiss raises it to 2, bursts nothing and spends one chance.
        int[][] cells = new int[6][6];
        for (int[] row : cells) {
            Arrays.fill(row, 1);
        }
        return cells;
    }

    private SharedPreferences data() {
        return game.getSharedPreferences("data1", 0);
    }

    @Test
    public void loadingThenSoundQuestionThenTitleThenMenu() {
        // Twenty frames keep the loading state 111; the 21st frame moves to the sound question,
        // 1111.
        p.frames(20);
        assertEquals(111, p.state());
        p.frames(1);
        assertEquals(1111, p.state());
        // The left answer turns the sound on, which is stored as sound 0; the menu then offers
        // "Sound Off".
        p.tap(30, game.h - 13);
        assertEquals(0, p.state());
        assertEquals(0, p.get("sound"));
        assertTrue(game.introSound.isPlaying());
        tapMiddle();
        assertEquals(1, p.state());
        assertEquals("Sound Off", ((String[]) p.field("menu"))[2]);
    }

    @Test
    public void mainMenuItems() {
        // toMenu(false) answers on the right, which stores sound 1 and keeps the intro quiet.
        p.toMenu(false);
        assertEquals(1, p.get("sound"));
        assertFalse(game.introSound.isPlaying());
        // Item 1 shows a text page, 2 toggles the sound, 3 shows the scores and 4 shows a second
        // text page. Item 0 starts level 1 with its tip (complete -1) and 15 chances.
        p.menu(1);
        assertEquals(1, p.get("menuSelectIndex"));
        assertEquals("You start with 15 chances", ((String[]) p.field("tempStrArr"))[0]);
        p.menu(2);
        assertEquals(0, p.get("sound"));
        assertEquals("Sound Off", ((String[]) p.field("menu"))[2]);
        assertTrue(game.introSound.isPlaying());
        p.menu(2);
        assertEquals(1, p.get("sound"));
        assertEquals("Sound On", ((String[]) p.field("menu"))[2]);
        assertFalse(game.introSound.isPlaying());
        p.menu(3);
        assertEquals(3, p.get("menuSelectIndex"));
        p.menu(4);
        assertEquals(4, p.get("menuSelectIndex"));
        assertEquals("Did you know that Fugu is a", ((String[]) p.field("tempStrArr"))[0]);
        p.menu(0);
        assertEquals(888, p.state());
        assertEquals(-1, p.get("complete"));
        assertEquals(15, p.foods());
        assertEquals(1, p.get("lv"));
    }

    @Test
    public void levelFromTipToNextLevel() {
        p.toMenu(false);
        p.menu(0);
        p.frames(Host.FRAMES);
        assertEquals(-1, p.get("complete"));
        assertEquals(FIRST_TIP, ((String[]) p.field("tempStrArr"))[0]);
        assertTrue(Arrays.asList((String[]) p.field("textStrArr")).contains(FIRST_TIP));
        // The middle tap closes the tip; complete 0 means the level is in play.
        tapMiddle();
        assertEquals(0, p.get("complete"));

        p.grid(cross());
        // The first tap only focuses the cell at (fx, fy) and spends nothing; the second tap
        // kisses it.
        p.cell(2, 2);
        assertEquals(2, p.get("fx"));
        assertEquals(2, p.get("fy"));
        assertEquals(15, p.foods());
        p.cell(2, 2);
        assertTrue("combo shown", p.fly() > 0);
        // One chance is spent and one comes back for the four bursts: 15 - 1 + 1 = 15.
        assertEquals("one chance for the kiss, one back for four bursts", 15, p.foods());
        assertEquals(0, p.grid()[1][2] + p.grid()[2][2] + p.grid()[3][2] + p.grid()[2][3]);
        assertEquals("the fire kissed the next lips in line", 3, p.grid()[0][3]);

        // 3 becomes 4 for one chance (14); the next kiss bursts the last lips, clearing the board
        // (complete 1) at 13.
        p.kiss(3, 0);
        assertEquals(4, p.grid()[0][3]);
        assertEquals(14, p.foods());
        p.kiss(3, 0);
        p.fly();
        assertEquals(1, p.get("complete"));
        assertEquals(13, p.foods());

        // TAB opens the Save Score question, state 100; NO returns to play without leaving the
        // finished level.
        p.press(Player.TAB);
        assertEquals("the tab asks Save Score?", 100, p.state());
        p.press(Player.NO);
        assertEquals(888, p.state());
        assertEquals(1, p.get("complete"));
        // NEXT loads level 2 with 18 chances, a new tip and a board that is not empty.
        p.press(Player.NEXT);
        assertEquals(-1, p.get("complete"));
        assertEquals(2, p.get("lv"));
        assertEquals(18, p.foods());
        assertNotEquals(FIRST_TIP, ((String[]) p.field("tempStrArr"))[0]);
        assertTrue(Arrays.stream(p.grid()).flatMapToInt(Arrays::stream).anyMatch(c -> c != 0));
    }

    @Test
    public void gameOverOnceNoChanceIsLeftAndNoFireFlies() {
        p.startGame();
        int[][] cells = ones();
        cells[5][5] = 4;
        p.grid(cells);
        // The k from 1 to 14 walk cells (1,0) to (2,2), each raised from 1 to 2 at one chance: 15
        // - 14 = 1.
        for (int k = 1; k <= 14; k++) {
            p.kiss(k % 6, k / 6);
        }
        assertEquals(1, p.foods());
        // The full corner bursts at the last chance; game over waits until its fire has flown
        // (complete 2).
        p.kiss(5, 5);
        assertEquals(0, p.foods());
        assertEquals("fire still flies", 0, p.get("complete"));
        p.fly();
        assertEquals(2, p.get("complete"));
        tapMiddle();
        assertEquals(1, p.state());
    }

    @Test
    public void inGameButtonsAndPauseMenu() {
        p.startGame();
        // SOUND flips sound from 1 to 0 (on), so a combo plays the bonus sound; flipped back, it
        // stays silent.
        p.press(Player.SOUND);
        assertEquals(0, p.get("sound"));
        p.grid(cross());
        p.kiss(2, 2);
        p.fly();
        assertTrue(game.bonusSound.isPlaying());
        p.press(Player.SOUND);
        assertEquals(1, p.get("sound"));
        p.grid(cross());
        p.kiss(2, 2);
        p.fly();
        assertFalse(game.bonusSound.isPlaying());

        // pause 1 blocks the board: the kiss spends nothing.
        p.press(Player.PAUSE);
        assertEquals(1, p.get("pause"));
        int foods = p.foods();
        p.kiss(0, 0);
        assertEquals("the board takes no taps while paused", foods, p.foods());
        p.press(Player.PAUSE);
        assertEquals(0, p.get("pause"));

        // HOME opens the in-game menu, state 99. Item 0 resumes (888), item 1 restarts the level
        // at 15 chances after a kiss, item 2 goes to the main menu (1) and item 3 finishes the
        // game toward the launcher.
        p.press(Player.HOME);
        assertEquals(99, p.state());
        p.menu(0);
        assertEquals(888, p.state());
        p.kiss(0, 5);
        p.press(Player.HOME);
        p.menu(1);
        assertEquals(888, p.state());
        assertEquals(-1, p.get("complete"));
        assertEquals(15, p.foods());
        tapMiddle();
        p.press(Player.HOME);
        p.menu(2);
        assertEquals(1, p.state());
        p.menu(0);
        tapMiddle();
        p.press(Player.HOME);
        p.menu(3);
        assertTrue(game.isFinishing());
        assertEquals(EvsalinAdStart.class.getName(), Host.started().getComponent().getClassName());
    }

    @Test
    public void redrawThreadEndsWhenTheGameIsDestroyed() throws InterruptedException {
        // A second game is built with no launch intent, so that its view's redraw thread can be
        // watched on its own.
        ActivityController<BeachBall> other = Robolectric.buildActivity(BeachBall.class).setup();
        Thread thread = (Thread) Player.of(other.get()).field("thread");
        assertTrue(thread.isAlive());
        other.destroy();
        // Waits up to a second for the thread to end after destroy.
        thread.join(1000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void saveScoreIntoTheTopFive() {
        p.startGame();
        // Ones on the board keep every later kiss from bursting, so the chances drop by exactly
        // one per kiss.
        p.grid(ones());
        // SAVE asks the question, state 100; NO stores nothing.
        p.press(Player.SAVE);
        assertEquals(100, p.state());
        p.press(Player.NO);
        assertEquals(888, p.state());
        assertEquals("0|0|0|0|0", data().getString("gamemode1", null));

        p.press(Player.SAVE);
        // YES stores the score, here equal to the 15 chances left, and shows the result, state
        // 101.
        p.press(Player.YES);
        assertEquals(101, p.state());
        assertEquals("15|0|0|0|0", data().getString("gamemode1", null));
        tapMiddle();
        assertEquals(888, p.state());
        // One kiss leaves 14, which the next save ranks second.
        p.kiss(1, 0);
        p.press(Player.SAVE);
        p.press(Player.YES);
        assertEquals("15|14|0|0|0", data().getString("gamemode1", null));

        // Through HOME, then main menu item 2 and item 3, to the scores page.
        tapMiddle();
        p.press(Player.HOME);
        p.menu(2);
        p.menu(3);
        assertEquals(3, p.get("menuSelectIndex"));
        String[] top = {"15", "14", "0", "0", "0"};
        assertArrayEquals(top, game.topscore1);
        // A newly built game loads the same top five from the preferences.
        assertArrayEquals(top, Robolectric.buildActivity(BeachBall.class).setup().get().topscore1);
    }
}
