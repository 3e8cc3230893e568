// Stand-in for the channel SDK.
package com.game.sdk.api.bean;

public class LogincallBack {
	private final String username;
	private final long logintime;

	public LogincallBack(String username, long logintime) {
		this.username = username;
		this.logintime = logintime;
	}

	public String getUsername() {
		return username;
	}

	public long getLogintime() {
		return logintime;
	}
}
