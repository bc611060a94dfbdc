/*
 * Checks the game's first start and its top-five score dialog under Robolectric. The first test
 * builds the game at six landscape sizes. For each size it asserts which intro view is chosen,
 * that empty preferences are seeded with five zero scores and empty name and e-mail, and how
 * format splits a pipe-joined string. The second test launches through the launcher, seeds three
 * scores and plays into a level through Player. It then saves the same score three times, so each
 * save sees the scores and name the save before left in the store.
 */
package com.project;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class BeachBallTest {

    /**
     * Mode 0 is Context.MODE_PRIVATE; "data1" is the store the game itself reads and writes, so a
     * test can read back what the game saved.
     */
    private static SharedPreferences data() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("data1", 0);
    }

    @Test
    public void firstStartWritesDefaultsAndShowsTheViewForTheWidth() {
        // The game is built directly here, not through Host.launch, so the sounds must be made
        // openable first.
        Host.sounds();
        // Each size pairs with the view at the same index; the 1024x600 screen is expected to get
        // IntroView854.
        String[] screens = {"320x240", "480x320", "800x480", "854x480", "1280x720", "1024x600"};
        Class<?>[] views = {IntroView320.class, IntroView480.class, IntroView800.class, IntroView854.class,
            IntroView1280.class, IntroView854.class};
        for (int i = 0; i < screens.length; i++) {
            String[] size = screens[i].split("x");
            // The qualifiers apply to the activity built next, so each pass of the loop builds a
            // fresh game for its own size.
            RuntimeEnvironment.setQualifiers("w" + size[0] + "dp-h" + size[1] + "dp-land-mdpi");
            BeachBall game = Robolectric.buildActivity(BeachBall.class).setup().get();
            assertEquals(views[i], Host.content(game).getClass());
            assertArrayEquals(new String[] {"0", "0", "0", "0", "0"}, game.topscore1);
        }
        assertEquals("0|0|0|0|0", data().getString("gamemode1", null));
        assertEquals("", data().getString("name", null));
        assertEquals("", data().getString("email", null));
        // Built without setup, because format needs no lifecycle: "|12||7|" gives only "12" and
        // "7", since the empty pieces are dropped.
        BeachBall game = Robolectric.buildActivity(BeachBall.class).get();
        assertArrayEquals(new String[] {"12", "7"}, game.format("|12||7|"));
    }

    /**
     * SAVE then YES stores the score, and the middle tap goes past the result. The latest recorded
     * dialog is returned, which is the earlier, closed one if this save opened none.
     */
    private static AlertDialog saveScore(Player p) {
        p.press(Player.SAVE);
        p.press(Player.YES);
        p.tap(p.game.w / 2, p.game.h / 2);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The password_edit field holds the e-mail, as the asserts below show.
     */
    private static EditText field(AlertDialog dialog, int id) {
        return dialog.findViewById(id);
    }

    @Test
    public void nameAndEmailDialogWhenAScoreEntersTheTopFive() {
        Host.launch();
        // commit writes before the game reads. The saved score here equals the 15 chances a new
        // level starts with, so it beats the fourth score, 0.
        data().edit().putString("gamemode1", "20|19|18|0|0").putString("name", "Ann")
                .putString("email", "ann@example.com").commit();
        Player p = Player.of(Host.game());
        p.startGame();

        AlertDialog dialog = saveScore(p);
        assertTrue(dialog.isShowing());
        assertEquals("Ann", field(dialog, R.id.username_edit).getText().toString());
        assertEquals("ann@example.com", field(dialog, R.id.password_edit).getText().toString());
        // An empty field makes the positive button raise "Please fill the fields"; that prompt's
        // negative button reopens the name dialog.
        field(dialog, R.id.password_edit).setText("");
        Host.click(dialog, DialogInterface.BUTTON_POSITIVE);
        AlertDialog fill = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please fill the fields", shadowOf(fill).getTitle());
        Host.click(fill, DialogInterface.BUTTON_NEGATIVE);
        assertTrue("opened again", dialog.isShowing());
        // Cancelling keeps the stored name and e-mail, but the score was already stored at YES:
        // 20|19|18|15|0.
        Host.click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals("ann@example.com", data().getString("email", null));

        dialog = saveScore(p);
        assertTrue(dialog.isShowing());
        field(dialog, R.id.username_edit).setText("Bob");
        field(dialog, R.id.password_edit).setText("bob@example.com");
        // Accepting writes both fields to the preferences.
        Host.click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("Bob", data().getString("name", null));
        assertEquals("bob@example.com", data().getString("email", null));

        // The scores are now 20|19|18|15|15, so a third 15 only ties the fifth. No dialog opens,
        // and the latest one is the closed dialog from the second save.
        assertFalse("15 does not beat the fifth", saveScore(p).isShowing());
        assertEquals("20|19|18|15|15", data().getString("gamemode1", null));
    }
}
