/*
 * Wraps the Android ID, which the constructor reads once from Settings.Secure through the Context;
 * the getter returns that stored value.
 */
package com.zalrilin.qile.bean;

import android.content.Context;
import android.provider.Settings;

public class DeviceBean {
    private final String device_id;

    public DeviceBean(Context context) {
        device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getDevice_id() {
        return device_id;
    }
}
