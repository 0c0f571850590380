/*
 * Registers the application instance with the Huawei Mobile Services utility as soon as the
 * process-wide Application is created.
 */
package com.zalrilin.qile.sdk;

import android.app.Application;

import com.huawei.hms.api.HuaweiMobileServicesUtil;

public class PlatformApplication extends Application {
    private static final String TAG = "PlatformApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        HuaweiMobileServicesUtil.setApplication(this);
    }
}
