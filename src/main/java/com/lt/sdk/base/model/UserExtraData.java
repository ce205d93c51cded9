/*
 * Role details the game passes to IBChannel.submitExtraData. GameExampleTest expects vivo to get
 * them as id, level, name, server id and server name; unset strings are null, and an unset server
 * id is 0.
 */
package com.lt.sdk.base.model;

public class UserExtraData {
    private String roleID, roleName, roleLevel, serverName;
    private int serverID;

    public String getRoleID() { return roleID; }
    public void setRoleID(String roleID) { this.roleID = roleID; }
    public String getRoleName() { return roleName; }
    public void setRoleName(String roleName) { this.roleName = roleName; }
    public String getRoleLevel() { return roleLevel; }
    public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }
    public int getServerID() { return serverID; }
    public void setServerID(int serverID) { this.serverID = serverID; }
    public String getServerName() { return serverName; }
    public void setServerName(String serverName) { this.serverName = serverName; }
}
