// Stand-in for the union framework.
package com.obvadex.union.api;

public class RoleInfo {
	private final String roleId, roleName, roleLevel, serverId, serverName;

	public RoleInfo(String roleId, String roleName, String roleLevel, String serverId, String serverName) {
		this.roleId = roleId;
		this.roleName = roleName;
		this.roleLevel = roleLevel;
		this.serverId = serverId;
		this.serverName = serverName;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getServerId() {
		return serverId;
	}

	public String getServerName() {
		return serverName;
	}
}
