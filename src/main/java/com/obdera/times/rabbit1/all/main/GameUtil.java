package com.obdera.times.rabbit1.all.main;

/**
 * Scale factors from the 320x480 base layout to the screen, set by MainActivity.
 */
public class GameUtil {

	public static float bitmpScaleX = 1;

	public static float bitmpScaleY = 1;
}
