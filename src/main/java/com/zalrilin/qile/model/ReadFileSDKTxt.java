/*
 * Reads the whole asset sdk.txt, trims surrounding whitespace and newlines, and stores the result
 * as the channel. A missing or unreadable file is only logged and leaves the channel unchanged.
 */
package com.zalrilin.qile.model;

import android.content.Context;

import com.zalrilin.qile.bean.SDKTxtBean;
import com.zalrilin.qile.util.IOUtil;
import com.zalrilin.qile.util.LogUtil;

import java.io.IOException;

/**
 * Reads the channel from the asset sdk.txt into SDKTxtBean.
 */
public class ReadFileSDKTxt {
    public static void readSDKTxt(Context context) {
        try {
            String channel = new IOUtil().readInputStream(context.getAssets().open("sdk.txt")).trim();
            SDKTxtBean.getInstance().setChannel(channel);
        } catch (IOException e) {
            LogUtil.i("ReadFileSDKTxt", "读取sdk.txt失败：" + e);
        }
    }
}
