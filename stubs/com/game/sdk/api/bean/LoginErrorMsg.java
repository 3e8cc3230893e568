// Stand-in for the channel SDK.
package com.game.sdk.api.bean;

public class LoginErrorMsg {
	private final String code, msg;

	public LoginErrorMsg(String code, String msg) {
		this.code = code;
		this.msg = msg;
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
