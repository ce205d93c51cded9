/*
 * Subclasses start a load in doLoad and report back through onLoad, onShow, onHide and the other
 * callbacks; the base doLoad, doShow and doHide only move the state. show acts only when READY and
 * hide only when SHOWING, and onHide reloads the same position id so the next show can succeed.
 */
package com.lt.sdk.ad.vivo;

import com.lt.sdk.base.common.log.Log;
import com.lt.sdk.base.pub.SDKPlatform;

/** One ad position: loads, shows and hides its ad, and keeps which of these it is in. */
public abstract class VivoAdHandle {
    private enum State { IDLE, LOADING, READY, SHOWING }

    protected int revenue;
    private String posId;
    private State state = State.IDLE;
    /**
     * Set by show(true) while not READY and cleared by the next successful onLoad; a failed load
     * leaves it set, so a later successful load still shows the ad.
     */
    private boolean showOnLoad;

    public void load(String posId) {
        this.posId = posId;
        doLoad(posId);
    }

    public void show(boolean waitLoad) {
        if (state == State.READY) {
            doShow();
        } else if (waitLoad) {
            showOnLoad = true;
        }
    }

    public void hide() {
        if (state == State.SHOWING) {
            doHide();
        }
    }

    protected void doLoad(String posId) {
        state = State.LOADING;
    }

    protected void doShow() {
        state = State.SHOWING;
    }

    protected void doHide() {
        state = State.IDLE;
    }

    protected void onLoad(boolean success, String msg) {
        Log.d(name() + " loaded:" + success);
        state = success ? State.READY : State.IDLE;
        if (success && showOnLoad) {
            showOnLoad = false;
            doShow();
        }
    }

    protected void onShow(boolean success, String msg) {
        Log.d(name() + " shown:" + success);
    }

    protected void onClick() {
        Log.d(name() + " clicked");
    }

    protected void onClose() {
        Log.d(name() + " closed");
    }

    protected void onHide() {
        Log.d(name() + " hidden");
        load(posId);
    }

    protected void onReward(boolean reward) {
        SDKPlatform.getInstance().onRewardResult(reward);
    }

    private String name() {
        return getClass().getSimpleName() + " " + posId;
    }
}
