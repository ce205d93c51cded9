// Stand-in for the vivo union SDK.
package com.vivo.unionsdk.open;

public class VivoRoleInfo {
    private final String role;

    public VivoRoleInfo(String roleId, String roleLevel, String roleName, String serverId, String serverName) {
        role = String.join(",", roleId, roleLevel, roleName, serverId, serverName);
    }

    @Override
    public String toString() {
        return role;
    }
}
