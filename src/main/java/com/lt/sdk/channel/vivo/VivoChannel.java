/*
 * Adapts the shared channel plugin interface to the vivo integration by forwarding each supported
 * operation to the VivoSDK singleton, which holds the credentials and the listener. onAppCreate
 * must run before init, because the SDK setup started in init refuses to start without the
 * credentials read there. init hands over the listener before starting the SDK so that the
 * callbacks registered during setup have a target.
 */
package com.lt.sdk.channel.vivo;

import android.app.Activity;
import android.content.Context;

import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;
import com.lt.sdk.base.plugin.channel.IBChannel;

import java.util.Arrays;
import java.util.List;

public class VivoChannel extends IBChannel {

    /**
     * Only these exact, case-sensitive names pass isSupportMethod.
     */
    private final String[] supportedMethods = {
            "login",
            "switchLogin",
            "submitExtraData",
            "exit",
            "pay",
    };

    @Override
    public void onAppCreate(Context app) {
        super.onAppCreate(app);
        VivoSDK.getInstance().onAppCreate(app);
    }

    @Override
    public void init(Activity activity) {
        VivoSDK.getInstance().setChannelListener(channelListener);
        VivoSDK.getInstance().initSDK();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        List<String> methods = Arrays.asList(supportedMethods);
        return methods.contains(methodName);
    }

    @Override
    public void pay(PayParams easyOrder) {
        VivoSDK.getInstance().pay(easyOrder);
    }

    @Override
    public void login() {
        VivoSDK.getInstance().login();
    }

    @Override
    public void switchLogin() {
        // Switching account reuses the normal login flow, including its real-name check and its
        // delay.
        login();
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        VivoSDK.getInstance().submitExtraData(data);
    }

    @Override
    public void exit() {
        VivoSDK.getInstance().exit();
    }

}
