// Stand-in for the channel SDK.
package com.game.sdk.api.bean;

public class GameInfomationBean {
	private String appId, gameId, gamePackage;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public void setGamePackage(String gamePackage) {
		this.gamePackage = gamePackage;
	}
}
