/*
 * Base of a channel plug-in. GameExample sets a listener, calls onAppCreate and then init, and
 * after that calls login, pay and the other methods, whose results reach the game through
 * channelListener.
 */
package com.lt.sdk.base.plugin.channel;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.lt.sdk.base.app.ApplicationHolder;
import com.lt.sdk.base.model.PayParams;
import com.lt.sdk.base.model.UserExtraData;

public abstract class IBChannel {
    protected IChannelListener channelListener;

    public void setChannelListener(IChannelListener channelListener) {
        this.channelListener = channelListener;
    }

    public void onAppCreate(Context app) {
        // ServerManager reads its asset through this Application, so this must run before the SDK
        // params are first loaded.
        ApplicationHolder.setCurrApplication((Application) app.getApplicationContext());
    }

    public abstract void init(Activity activity);

    public abstract boolean isSupportMethod(String methodName);

    public abstract void pay(PayParams payParams);

    public abstract void login();

    public abstract void switchLogin();

    public abstract void submitExtraData(UserExtraData data);

    public abstract void exit();
}
