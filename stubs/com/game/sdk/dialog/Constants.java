// Stand-in for the channel SDK.
package com.game.sdk.dialog;

public class Constants {
	public static boolean ORIENTATION_LANDSCAPE;
}
