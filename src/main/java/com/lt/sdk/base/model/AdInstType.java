/*
 * The ad instances that VivoAdCtrl keys its handles by.
 */
package com.lt.sdk.base.model;

public enum AdInstType {
    TemplateInters, VideoAd
}
