/*
 * Reports whether the SDK params turn real-name checks off; only the exact text true counts, so a
 * missing key gives false.
 */
package com.lt.sdk.base.control;

import com.lt.sdk.base.server.ServerManager;

public class AdControl {
    private static AdControl instance;

    public static AdControl getInstance() {
        if (instance == null) {
            instance = new AdControl();
        }
        return instance;
    }

    public boolean isDisableRealNameSwitch() {
        return "true".equals(ServerManager.getInstance().getSDKParams().getString("DisableRealNameSwitch"));
    }
}
