package com.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.evsalin.sdk.lib.and.EvsalinAdStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LauncherTest {

    @Before
    public void setUp() {
        Host.sounds();
    }

    @Test
    public void adCompletesThenGameStarts() {
        Robolectric.buildActivity(EvsalinAdStart.class).setup();
        Host.adTime();
        Intent next = Host.started();
        assertEquals(BeachBall.class.getName(), next.getComponent().getClassName());
        BeachBall game = Robolectric.buildActivity(BeachBall.class, next).setup().get();
        assertTrue(Host.content(game) instanceof IntroView800);
    }
}
