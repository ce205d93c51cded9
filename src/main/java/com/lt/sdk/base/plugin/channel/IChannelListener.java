/*
 * Callbacks a channel uses to tell the game of login, logout, payment and exit results.
 */
package com.lt.sdk.base.plugin.channel;

import com.lt.sdk.base.model.PayParams;

public interface IChannelListener {
    void onLoginResult(String result, String msg);

    void onLogout();

    void onPayResult(PayParams payParams, String msg);

    void onExitResult(boolean exit);
}
