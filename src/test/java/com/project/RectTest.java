package com.project;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RectTest {

    /** The tip's text box draws its empty lines too: they must not stop the lines after them. */
    @Test
    public void drawStringTakesAnEmptyString() {
        Canvas g = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // The test passes only if no exception is thrown; nothing drawn is checked.
        Rect.drawString(g, "", 5, 5, new Paint(), IntroView800.LEFTTOP);
    }
}
