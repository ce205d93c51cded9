/*
 * Computes the md5 signature over a parameter map and an app key.
 */
package com.lt.sdk.channel.vivo.utils;

import android.text.TextUtils;

import com.lt.sdk.base.common.utils.EncryptUtils;

import java.util.Map;
import java.util.TreeMap;

public class VivoSignUtils {

    /** md5 of the non-empty params but signature and signMethod, sorted, as k=v&k=v, + "&" + md5(appKey). */
    public static String getVivoSign(Map<String, String> params, String appKey) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> param : new TreeMap<>(params).entrySet()) {
            String key = param.getKey();
            if (!TextUtils.isEmpty(param.getValue()) && !"signature".equals(key) && !"signMethod".equals(key)) {
                text.append(key).append('=').append(param.getValue()).append('&');
            }
        }
        // Keys sort by String order, so {cpOrderNumber=o1, appId=1, balance=} gives
        // appId=1&cpOrderNumber=o1&, with the trailing & just before md5(appKey); an empty map
        // hashes md5(appKey) alone.
        return EncryptUtils.md5(text.append(EncryptUtils.md5(appKey)).toString());
    }
}
