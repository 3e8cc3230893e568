// Stand-in for the channel SDK: no channel server is here, so its look-ups do nothing.
package com.game.sdk.login;

public class UserInfoManager {
	private static final UserInfoManager instance = new UserInfoManager();

	public static UserInfoManager getInstance() {
		return instance;
	}

	public void getActivityStatus() {
	}

	public void getSuspension() {
	}
}
