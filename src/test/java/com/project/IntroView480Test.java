/*
 * Runs every ViewJobs test with the game on a 480x320 screen.
 */
package com.project;

import org.robolectric.annotation.Config;

@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class IntroView480Test extends ViewJobs {
}
