/*
 * Keeps the game's main Activity and ISDKListener, both set by init, and relays SDK results to
 * that listener. runOnMainThread and the relays use what init stored, so they throw
 * NullPointerException if init has not run; a later init replaces both.
 */
package com.lt.sdk.base.pub;

import android.app.Activity;

public class SDKPlatform {
    private static SDKPlatform instance;
    private Activity mainActivity;
    private ISDKListener listener;

    public static SDKPlatform getInstance() {
        if (instance == null) {
            instance = new SDKPlatform();
        }
        return instance;
    }

    public void init(Activity activity, ISDKListener listener) {
        this.mainActivity = activity;
        this.listener = listener;
    }

    public Activity getMainActivity() {
        return mainActivity;
    }

    public void runOnMainThread(Runnable runnable) {
        mainActivity.runOnUiThread(runnable);
    }

    public void onInitResult(int code, String msg) {
        listener.onInitResult(code, msg);
    }

    public void onLoginResult(int code, String msg) {
        listener.onLoginResult(code, msg);
    }

    public void onRewardResult(boolean reward) {
        listener.onRewardResult(reward);
    }
}
