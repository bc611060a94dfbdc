/*
 * Runs the app as a scripted session rather than a set of checks. Its inputs are the system
 * properties screen, taps, name and email. It launches through the launcher and taps each step in
 * order. After each tap it writes a PNG of the view and answers any dialog that shows. If the game
 * ends, it lets the end ad run and prints whether the app finished.
 */
package com.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.evsalin.sdk.lib.and.EvsalinAdStart;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The start: does Android's part for the app, from the launcher to its exit. */
@RunWith(RobolectricTestRunner.class)
public class Play {

    @Test
    public void play() throws Exception {
        // The format is WIDTHxHEIGHT in dp, for example -Dscreen=480x320, with 800x480 as the
        // default.
        String[] screen = System.getProperty("screen", "800x480").split("x");
        // Set before the launch so the game picks its view for this width.
        RuntimeEnvironment.setQualifiers("w" + screen[0] + "dp-h" + screen[1] + "dp-land-mdpi");
        ActivityController<EvsalinAdStart> launcher = Host.launch();
        BeachBall game = Host.game();
        View view = Host.content(game);
        System.out.println("screen " + game.w + "x" + game.h + ": " + view.getClass().getSimpleName());
        String taps = System.getProperty("taps", "").trim();
        // Steps are "x,y" pairs in view pixels, split on whitespace: "400,240 30,467" gives two
        // taps. An empty property gives none, only the step-0 shot.
        String[] steps = taps.isEmpty() ? new String[0] : taps.split("\\s+");
        // The path is relative to the working directory; mkdirs returns false if the folders are
        // already there.
        new File("target/screens").mkdirs();
        shoot(view, 0);
        // Steps count from 1 to match the file names, and the loop stops early once the game is
        // finishing.
        for (int step = 1; step <= steps.length && !game.isFinishing(); step++) {
            String[] xy = steps[step - 1].split(",");
            Host.tap(view, Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
            System.out.println("step " + step + ": tap at " + steps[step - 1]);
            shoot(view, step);
            // Any dialog opened by this tap is answered before the next tap.
            dialog();
        }
        if (game.isFinishing()) {
            System.out.println("the game has ended: the end ad");
            // The game's exit intent goes back to the launcher, which closes after the ad time.
            launcher.newIntent(Host.started());
            Host.adTime();
            System.out.println("app finished: " + launcher.get().isFinishing());
        }
    }

    /** Draws the frames that follow a step and writes the last one as target/screens/step-N.png. */
    private static void shoot(View view, int step) throws Exception {
        // The same bitmap is drawn over FRAMES times, so only the last frame is kept.
        Bitmap screen = Host.frames(view, Host.FRAMES);
        try (FileOutputStream png = new FileOutputStream("target/screens/step-" + step + ".png")) {
            // PNG is lossless; Android ignores the quality argument for it.
            screen.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }

    /** Answers a dialog that shows: the name and e-mail from -Dname and -Demail, else its only button. */
    private static void dialog() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be one answered on an earlier step, so a closed one is skipped.
        if (alert == null || !alert.isShowing()) {
            return;
        }
        System.out.println("dialog: " + shadowOf(alert).getTitle() + " / " + shadowOf(alert).getMessage());
        EditText name = alert.findViewById(R.id.username_edit);
        // A name field marks the name and e-mail dialog; other dialogs have none.
        if (name != null) {
            name.setText(System.getProperty("name", ""));
            ((EditText) alert.findViewById(R.id.password_edit)).setText(System.getProperty("email", ""));
            Host.click(alert, DialogInterface.BUTTON_POSITIVE);
        } else {
            Button ok = alert.getButton(DialogInterface.BUTTON_POSITIVE);
            // Dialogs whose positive button is hidden are answered with the negative one.
            Host.click(alert, ok.getVisibility() == View.VISIBLE ? DialogInterface.BUTTON_POSITIVE
                    : DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
