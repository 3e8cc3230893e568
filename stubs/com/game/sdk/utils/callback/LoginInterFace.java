// Stand-in for the channel SDK.
package com.game.sdk.utils.callback;

import com.game.sdk.api.bean.LoginErrorMsg;
import com.game.sdk.api.bean.LogincallBack;

public interface LoginInterFace {
	void loginSuccess(LogincallBack logincallBack);

	void loginError(LoginErrorMsg loginErrorMsg);
}
