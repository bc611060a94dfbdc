/*
 * Runs every ViewJobs test with the game on a 320x240 screen.
 */
package com.project;

import org.robolectric.annotation.Config;

@Config(qualifiers = "w320dp-h240dp-land-mdpi")
public class IntroView320Test extends ViewJobs {
}
