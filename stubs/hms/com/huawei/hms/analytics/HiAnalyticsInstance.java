// Stand-in for HMS analytics: a plain instance; analytics is not rebuilt.
package com.huawei.hms.analytics;

public class HiAnalyticsInstance {
}
