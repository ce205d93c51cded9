/*
 * Ad kinds a caller passes to VivoAdCtrl.ejectAd.
 */
package com.lt.sdk.base.model;

public enum AdType {
    Inters, Video
}
