// Stand-in for HMS JOS: initialisation, which only logs.
package com.huawei.hms.jos;

import android.util.Log;

public class JosAppsClient {
    public void init() {
        Log.i("HMS", "jos init");
    }
}
