/*
 * Stand-in for the youmi ad SDK's banner sizes, which no registry serves.
 */
package net.youmi.android.banner;

public enum AdSize {
	FIT_SCREEN
}
