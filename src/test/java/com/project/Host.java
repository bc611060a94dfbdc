package com.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evsalin.sdk.lib.and.EvsalinAdStart;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Android's part for the program under Robolectric: sounds, the ad's clock, started activities, frames and taps. */
final class Host {
    /**
     * At the game's 80 ms per frame, 40 frames stand for 3.2 s. Tests use this to get past a
     * level's tip, and twice this to let the fire fly out.
     */
    static final int FRAMES = 40;

    private Host() {
    }

    /** MediaPlayer can open each sound: the host gives each a length of a minute, longer than any wait here. */
    static void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    /** Lets the main looper's clock run past the ad's timeout. */
    static void adTime() {
        // Advances the looper's clock and runs every task due within it, such as the ad view's
        // posted completion.
        ShadowLooper.idleMainLooper(17, TimeUnit.SECONDS);
    }

    /** Starts the app as the launcher does and lets the start ad run; BeachBall's intent is then waiting. */
    static ActivityController<EvsalinAdStart> launch() {
        sounds();
        // setup attaches the ad view, which posts its completion for after the timeout.
        ActivityController<EvsalinAdStart> launcher = Robolectric.buildActivity(EvsalinAdStart.class).setup();
        adTime();
        return launcher;
    }

    /** Starts the activity that the launcher asked for: the game. */
    static BeachBall game() {
        // Fails with a clear message when the ad never asked for the game.
        return Robolectric.buildActivity(BeachBall.class, Objects.requireNonNull(started(), "nothing started"))
                .setup().get();
    }

    /** Presses a dialog's button and lets the main looper deliver the click. */
    static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The next activity the program asked for, or null. */
    static Intent started() {
        // Robolectric removes the intent it returns, so a second call gives the next one or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view that BeachBall shows. */
    static View content(Activity activity) {
        // The first child of the content frame is the view the activity set as its content.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Draws the view n times on a bitmap of the screen's size, as its own thread asks 80 ms apart. */
    static Bitmap frames(View view, int n) {
        // Sized from the display, not the view, so frames drawn before layout still have a
        // surface.
        Bitmap screen = Bitmap.createBitmap(view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        quiet(() -> {
            for (int i = 0; i < n; i++) {
                view.draw(canvas);
            }
        });
        return screen;
    }

    /** Runs the game's code without its own console chatter, which is kept out of the start's output. */
    private static void quiet(Runnable run) {
        // Restored in finally, so a failing draw never leaves System.out silenced for later tests.
        PrintStream out = System.out;
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
    }

    /** A finger down and up at (x, y). */
    static void tap(View view, int x, int y) {
        // Both events share one down time, so together they form a single gesture.
        long now = SystemClock.uptimeMillis();
        quiet(() -> {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        });
    }
}
