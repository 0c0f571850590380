/*
 * Process-wide holder of the channel string. ReadFileSDKTxt sets it at start-up and other code
 * reads it; it stays null until it is set.
 */
package com.zalrilin.qile.bean;

public class SDKTxtBean {
    private static final SDKTxtBean instance = new SDKTxtBean();
    private String channel;

    public static SDKTxtBean getInstance() {
        return instance;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
