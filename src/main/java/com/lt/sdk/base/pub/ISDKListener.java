/*
 * Game callbacks that SDKPlatform relays for init, login and reward results.
 */
package com.lt.sdk.base.pub;

public interface ISDKListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, String msg);

    void onRewardResult(boolean reward);
}
