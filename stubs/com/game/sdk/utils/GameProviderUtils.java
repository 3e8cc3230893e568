// Stand-in for the channel SDK: the saved session query.
package com.game.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;
import com.game.sdk.utils.callback.LoginInterFace;

public class GameProviderUtils {
	private static final GameProviderUtils instance = new GameProviderUtils();

	public static GameProviderUtils getInstance() {
		return instance;
	}

	public void gameQuery(Activity activity, LoginInterFace callback) {
		SharedPreferences session = activity.getSharedPreferences(DataUtil.SESSION, Context.MODE_PRIVATE);
		if (session.contains("username")) {
			callback.loginSuccess(new LogincallBack(session.getString("username", ""), session.getLong("logintime", 0)));
		} else {
			callback.loginError(new LoginErrorMsg("1", "no saved session"));
		}
	}
}
