/*
 * Runs every ViewJobs test with the game on an 800x480 screen.
 */
package com.project;

import org.robolectric.annotation.Config;

@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class IntroView800Test extends ViewJobs {
}
