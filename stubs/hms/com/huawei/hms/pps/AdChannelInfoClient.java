// Stand-in for HMS PPS: the ad record held by the device, read from system properties.
package com.huawei.hms.pps;

import android.content.Context;

public class AdChannelInfoClient {
    /**
     * The context and isSupportHms arguments are ignored here, unlike HMS, whose lookup depends on
     * them.
     */
    public static Info getAdChannelInfo(Context context, boolean isSupportHms) {
        String channelInfo = System.getProperty("pps.channelInfo");
        if (channelInfo == null) {
            return null;
        }
        return new Info(channelInfo, Long.getLong("pps.installTime", 0L));
    }

    public static class Info {
        private final String channelInfo;
        private final long installTimestamp;

        Info(String channelInfo, long installTimestamp) {
            this.channelInfo = channelInfo;
            this.installTimestamp = installTimestamp;
        }

        public String getChannelInfo() {
            return channelInfo;
        }

        public long getInstallTimestamp() {
            return installTimestamp;
        }
    }
}
