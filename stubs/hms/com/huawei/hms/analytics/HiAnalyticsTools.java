// Stand-in for HMS analytics: not rebuilt, so enabling its log does nothing.
package com.huawei.hms.analytics;

public final class HiAnalyticsTools {
    public static void enableLog() {
    }
}
