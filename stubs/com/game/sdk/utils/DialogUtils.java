// Stand-in for the channel SDK.
package com.game.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class DialogUtils {
	private static final DialogUtils instance = new DialogUtils();

	public static DialogUtils getInstance() {
		return instance;
	}

	public void openRaiseDialog(Activity activity, String msg) {
		new AlertDialog.Builder(activity).setMessage(msg).setPositiveButton("OK", null).show();
	}
}
