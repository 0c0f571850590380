// Stand-in for HMS analytics: hands out a plain instance.
package com.huawei.hms.analytics;

import android.content.Context;

public final class HiAnalytics {
    public static HiAnalyticsInstance getInstance(Context context) {
        return new HiAnalyticsInstance();
    }
}
