package com.project;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Android's part for the program under Robolectric: sounds, the ad's clock, started activities, frames and taps. */
final class Host {
    static final int FRAMES = 40;

    private Host() {
    }

    /** MediaPlayer can open each sound: the host gives it a length. */
    static void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Lets the main looper's clock run past the ad's timeout. */
    static void adTime() {
        ShadowLooper.idleMainLooper(17, TimeUnit.SECONDS);
    }

    /** The next activity the program asked for, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view that BeachBall shows. */
    static View content(Activity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Draws the view n times on a bitmap of the screen's size, as its own thread asks 80 ms apart. */
    static Bitmap frames(View view, int n) {
        Bitmap screen = Bitmap.createBitmap(view.getResources().getDisplayMetrics().widthPixels,
                view.getResources().getDisplayMetrics().heightPixels, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        PrintStream out = System.out;
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        try {
            for (int i = 0; i < n; i++) {
                view.draw(canvas);
            }
        } finally {
            System.setOut(out);
        }
        return screen;
    }

    /** A finger down and up at (x, y). */
    static void tap(View view, int x, int y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A tap, then frames. */
    static void tap(View view, int x, int y, int frames) {
        tap(view, x, y);
        frames(view, frames);
    }
}
