/*
 * Tests the launcher activity that shows an ad before the game and again after it, using the stub
 * ad view. A completed ad starts the game. No network brings up an alert that closes the app
 * without starting anything. An HTTP error callback starts the game the first time, but ends the
 * app once the launcher has been brought back with a new intent. Leaving from the game's menu
 * finishes the game and hands its intent back to the launcher, which finishes once the ad time has
 * passed.
 */
package com.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evsalin.sdk.lib.and.EvsalinAdStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LauncherTest {

    @Test
    public void adCompletesThenGameStarts() {
        // launch idles past the ad timeout, so the stub has already reported the ad complete.
        Host.launch();
        Intent next = Host.started();
        assertEquals(BeachBall.class.getName(), next.getComponent().getClassName());
        BeachBall game = Robolectric.buildActivity(BeachBall.class, next).setup().get();
        assertTrue(Host.content(game) instanceof IntroView800);
    }

    @Test
    public void noNetworkAtStartClosesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the stub ad view reports onAdmErrorNoNetwork as soon as it is
        // attached.
        shadowOf(cm).setActiveNetworkInfo(null);
        EvsalinAdStart launcher = Robolectric.buildActivity(EvsalinAdStart.class).setup().get();
        // Lets queued main-thread work run before the latest dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(" Beach Ball", shadowOf(alert).getTitle());
        assertEquals(" Beach Ball requires a valid internet connection", shadowOf(alert).getMessage());
        Host.click(alert, DialogInterface.BUTTON_POSITIVE);
        assertTrue(launcher.isFinishing());
        // Nothing was started, so the game never ran.
        assertNull(Host.started());
    }

    @Test
    public void illegalHttpStatusStartsTheGameThenEndsTheApp() {
        ActivityController<EvsalinAdStart> launcher = Robolectric.buildActivity(EvsalinAdStart.class).setup();
        // The callback is called directly, so no ad has to load.
        launcher.get().onAdmIllegalHttpStatusCode(500, "Internal Server Error");
        ShadowLooper.idleMainLooper();
        assertEquals(BeachBall.class.getName(), Host.started().getComponent().getClassName());
        // A new intent stands for the launcher being brought back, as when the game exits; the
        // same error then closes it.
        launcher.newIntent(new Intent(launcher.get(), EvsalinAdStart.class));
        assertFalse(launcher.get().isFinishing());
        launcher.get().onAdmIllegalHttpStatusCode(500, "Internal Server Error");
        ShadowLooper.idleMainLooper();
        assertTrue(launcher.get().isFinishing());
    }

    @Test
    public void exitFromTheMenuShowsTheEndAdThenCloses() {
        ActivityController<EvsalinAdStart> launcher = Host.launch();
        BeachBall game = Host.game();
        Player p = Player.of(game);
        // The sixth main-menu item, index 5, leaves the game.
        p.toMenu(false);
        p.menu(5);
        assertTrue(game.isFinishing());
        launcher.newIntent(Host.started());
        assertFalse(launcher.get().isFinishing());
        // The end ad's timeout passes and its completion finishes the launcher.
        Host.adTime();
        assertTrue(launcher.get().isFinishing());
    }
}
