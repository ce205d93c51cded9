/*
 * Reads the sdk_params.properties asset once and keeps the resulting SDKParams for later calls,
 * including the base server URL. The Application must already be in ApplicationHolder. A missing
 * or unreadable asset is logged, and an empty SDKParams is cached anyway, so the read is never
 * retried.
 */
package com.lt.sdk.base.server;

import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.model.SDKParams;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ServerManager {
    private static ServerManager instance;
    private SDKParams sdkParams;

    public static ServerManager getInstance() {
        if (instance == null) {
            instance = new ServerManager();
        }
        return instance;
    }

    public SDKParams getSDKParams() {
        if (sdkParams == null) {
            Properties values = new Properties();
            try (InputStream in = ApplicationHolder.getCurrApplication().getAssets().open("sdk_params.properties")) {
                values.load(in);
            } catch (IOException e) {
                Log.e("load sdk params failed: " + e);
            }
            sdkParams = new SDKParams(values);
        }
        return sdkParams;
    }

    public String getBaseServerURL() {
        // Gives null when ServerURL is missing.
        return getSDKParams().getString("ServerURL");
    }
}
