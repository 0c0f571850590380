/*
 * Holds the app's versionCode. The first getInstance call looks it up through the PackageManager,
 * and every later call returns that same object, whatever Context it passes.
 */
package com.zalrilin.qile.bean;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageBean {
    private static PackageBean instance;
    private final int versionCode;

    private PackageBean(Context context) {
        int code = 0;
        try {
            code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionCode = code;
    }

    public static synchronized PackageBean getInstance(Context context) {
        if (instance == null) {
            instance = new PackageBean(context);
        }
        return instance;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
