// Stand-in for the union framework.
package com.obvadex.union.api;

public class PayInfo {
	private final String serverPayData, roleId, serverId, productName;

	public PayInfo(String serverPayData, String roleId, String serverId, String productName) {
		this.serverPayData = serverPayData;
		this.roleId = roleId;
		this.serverId = serverId;
		this.productName = productName;
	}

	public String getServerPayData() {
		return serverPayData;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getServerId() {
		return serverId;
	}

	public String getProductName() {
		return productName;
	}
}
