package com.obdera.times.rabbit1.all.main;

/**
 * Scale factors from the 320x480 base layout to the screen, set by MainActivity.
 */
public class GameUtil {

	public static float bitmapScaleX = 1;

	public static float bitmapScaleY = 1;
}
