// Stand-in for the channel SDK.
package com.game.sdk.net.web.bean;

public class WebSocketMessageBean {
	private final String status, msg;

	public WebSocketMessageBean(String status, String msg) {
		this.status = status;
		this.msg = msg;
	}

	public String getStatus() {
		return status;
	}

	public String getMsg() {
		return msg;
	}
}
