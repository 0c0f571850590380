// Stand-in for HMS JOS: app update check that always answers "no update available".
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class AppUpdateClient {
    private static final int NO_UPGRADE_INFO = 3;

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        // Answers "no update" at once, checking nothing.
        callback.onUpdateInfo(new Intent().putExtra("status", NO_UPGRADE_INFO));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        // Logs only; no dialog appears.
        Log.i("HMS", "update dialog shown");
    }
}
