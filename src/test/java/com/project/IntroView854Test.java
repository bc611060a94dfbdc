/*
 * Runs every ViewJobs test with the game on an 854x480 screen.
 */
package com.project;

import org.robolectric.annotation.Config;

@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public class IntroView854Test extends ViewJobs {
}
