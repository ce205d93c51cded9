/*
 * Wraps the settings read from properties. getString gives null for a missing key, and put changes
 * the wrapped Properties itself, which tests use to flip switches.
 */
package com.lt.sdk.base.model;

import java.util.Properties;

public class SDKParams {
    private final Properties values;

    public SDKParams(Properties values) {
        this.values = values;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getString(String key) {
        return values.getProperty(key);
    }

    public void put(String key, String value) {
        values.setProperty(key, value);
    }
}
