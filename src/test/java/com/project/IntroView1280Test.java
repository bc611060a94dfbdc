/*
 * Runs every ViewJobs test with the game on a 1280x720 screen.
 */
package com.project;

import org.robolectric.annotation.Config;

@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public class IntroView1280Test extends ViewJobs {
}
