// Stand-in for the channel SDK: the session saved on this device.
package com.game.sdk.utils;

import android.content.Context;

public class DataUtil {
	static final String SESSION = "sdk_session";

	public static void clearData(Context context) {
		context.getSharedPreferences(SESSION, Context.MODE_PRIVATE).edit().clear().apply();
	}
}
