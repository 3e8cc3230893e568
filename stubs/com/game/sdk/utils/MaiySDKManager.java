// Stand-in for the channel SDK: its set-up, role report and login view.
package com.game.sdk.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.callback.LoginInterFace;

public class MaiySDKManager {
	private static final String TAG = "sdk";
	private static final MaiySDKManager instance = new MaiySDKManager();

	public static MaiySDKManager getInstance() {
		return instance;
	}

	public void initGameSDK(Application app) {
		Log.i(TAG, "initGameSDK " + app.getPackageName());
	}

	public void initGame(Activity activity) {
		Log.i(TAG, "initGame " + activity.getLocalClassName());
	}

	public void setRoleDate(Context context, String... fields) {
		Log.i(TAG, "setRoleDate " + TextUtils.join(",", fields));
	}

	// A plain login view: OK with an account name saves the session and logs in.
	public void showLoginView(Activity activity, LoginInterFace callback) {
		Log.i(TAG, "showLoginView");
		EditText name = new EditText(activity);
		name.setId(android.R.id.edit);
		new AlertDialog.Builder(activity).setTitle("Login").setView(name)
				.setPositiveButton("OK", (dialog, which) -> {
					String username = name.getText().toString().trim();
					if (username.isEmpty()) {
						callback.loginError(new LoginErrorMsg("2", "no account name"));
						return;
					}
					long now = System.currentTimeMillis();
					activity.getSharedPreferences(DataUtil.SESSION, Context.MODE_PRIVATE).edit()
							.putString("username", username).putLong("logintime", now).apply();
					callback.loginSuccess(new LogincallBack(username, now));
				})
				.setNegativeButton("Cancel", (dialog, which) -> callback.loginError(new LoginErrorMsg("3", "login cancelled")))
				.show();
	}
}
