// Stand-in for the union framework.
package com.obvadex.union.api;

public class UserInfo {
	public final String userId, userName;

	public UserInfo(String userId, String userName) {
		this.userId = userId;
		this.userName = userName;
	}
}
