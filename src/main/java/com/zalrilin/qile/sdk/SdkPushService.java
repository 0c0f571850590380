/*
 * Receives new Huawei push tokens and reports each one, with the device id and channel key, to the
 * game server's token endpoint. onNewToken loads the channel from the SDK text file if it is still
 * empty, then hands the upload to a cached thread pool, so the callback returns without waiting on
 * the network.
 */
package com.zalrilin.qile.sdk;

import android.util.Log;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.bean.DeviceBean;
import com.zalrilin.qile.bean.SDKTxtBean;
import com.zalrilin.qile.http.HttpManager;
import com.zalrilin.qile.http.HttpURL;
import com.zalrilin.qile.model.ReadFileSDKTxt;
import com.zalrilin.qile.util.IsEmtry;
import com.zalrilin.qile.util.LogUtil;
import com.zalrilin.qile.util.MD5;
import com.zalrilin.qile.util.ThreadPoolUtil;

import java.util.HashMap;

public class SdkPushService extends HmsMessageService {
    private static final String TAG = "SdkPushService";
    private String pushtoken;

    /**
     * Built once when the class loads, so it uses HttpURL.BASE_URL as it is at that moment.
     */
    private static String tokenLink = HttpURL.BASE_URL+"/qile/server/hwToken.php";

    @Override
    public void onNewToken(String pushtoken) {
        super.onNewToken(pushtoken);
        Log.i(TAG,"执行了onNewToken： receive token = " + pushtoken);
        LogUtil.i(TAG,"获取华为推送token = " + pushtoken);

        this.pushtoken = pushtoken;
        String device_id = (new DeviceBean(this)).getDevice_id();

        if (IsEmtry.isEmtry(SDKTxtBean.getInstance().getChannel())) {
            ReadFileSDKTxt.readSDKTxt(this);
        }
        sendToServerToken(device_id,SDKTxtBean.getInstance().getChannel(),pushtoken);
    }

    /**
     * 向游戏服务器上报token
     */
    public void sendToServerToken(final String device_id,final String channel_key,final String token){
        ThreadPoolUtil.threadCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                // The concatenation order is the fixed prefix, device id, token, then channel key;
                // any change in order alters the sign value.
                String sign = MD5.getMD5("SIGN_KEY_PLACEHOLDER" + device_id + token + channel_key);
                HashMap<String, String> paramsData = new HashMap<String, String>();
                paramsData.put("sign", sign);
                paramsData.put("deviceid", device_id);
                paramsData.put("huaweiToken", token);
                paramsData.put("channel_key", channel_key);
                String params = HttpManager.getParams(paramsData);

                HttpManager hm = new HttpManager(GameActivity.gameActivity);
                String str = hm.httpPost(tokenLink,params,"");
                // The response is only logged; a failed upload is not retried here.
                LogUtil.i(TAG,"上传huaweiToken结果： "+str);
            }
        });

    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // Called when a message is received.
        super.onMessageReceived(message);
    }

}
