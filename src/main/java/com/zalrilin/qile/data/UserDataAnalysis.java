/*
 * Sends one user-data record to user_data.php without blocking the caller. sendUserData returns at
 * once; a worker from the shared cached pool builds the form from type, version, value, the
 * Android ID and the channel, posts it, and logs the reply. A failed post only shows up as an
 * empty result in that log line and is not passed back to the caller.
 */
package com.zalrilin.qile.data;

import android.content.Context;

import com.zalrilin.qile.bean.DeviceBean;
import com.zalrilin.qile.bean.SDKTxtBean;
import com.zalrilin.qile.http.HttpManager;
import com.zalrilin.qile.http.HttpURL;
import com.zalrilin.qile.util.LogUtil;
import com.zalrilin.qile.util.ThreadPoolUtil;

import java.util.HashMap;

/**
 * Reports the game's user data (type, game version, value) to the game server.
 */
public class UserDataAnalysis {
    private static final String TAG = "UserDataAnalysis";
    private static String userDataLink = HttpURL.BASE_URL + "/qile/server/user_data.php";
    private static UserDataAnalysis instance;
    private final Context context;

    private UserDataAnalysis(Context context) {
        this.context = context;
    }

    public static synchronized UserDataAnalysis getInstance(Context context) {
        // A new instance is made whenever a different Context is passed, so the Context held is
        // always the one from the latest caller.
        if (instance == null || instance.context != context) {
            instance = new UserDataAnalysis(context);
        }
        return instance;
    }

    public void sendUserData(final int type, final String version, final String value) {
        ThreadPoolUtil.threadCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type", type + "");
                map.put("version", version);
                map.put("value", value);
                map.put("deviceid", new DeviceBean(context).getDevice_id());
                // A null channel or version is left out of the body by getParams rather than sent
                // as a value.
                map.put("channel_key", SDKTxtBean.getInstance().getChannel());
                String result = new HttpManager(context).httpPost(userDataLink, HttpManager.getParams(map), "");
                LogUtil.i(TAG, "上传用户数据" + type + "结果： " + result);
            }
        });
    }
}
