/*
 * Connects the game to Huawei Mobile Services on top of the shared platform base. init loads app
 * parameters and the billing-point table, login and onActivityResult handle sign-in and player
 * lookup, and recharge, sdkPay and handlePurchase run an in-app purchase and its server
 * confirmation. Each paid purchase is saved in the paySuccessOrders preferences before
 * confirmation, and is consumed and deleted only after the server accepts it; loginServer replays
 * purchases that were never consumed. Ad-channel data is posted to the game servers, and
 * GAMEBEGIN/GAMEEND player events follow the activity lifecycle. Huawei calls return Tasks whose
 * listeners fill sdkOpenid, player and transactionId later.
 */
package com.zalrilin.qile.sdk;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.analytics.HiAnalytics;
import com.huawei.hms.analytics.HiAnalyticsInstance;
import com.huawei.hms.analytics.HiAnalyticsTools;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.pps.AdChannelInfoClient;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.zalrilin.qile.JniHelper;
import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.bean.PackageBean;
import com.zalrilin.qile.bean.SDKTxtBean;
import com.zalrilin.qile.data.UserDataAnalysis;
import com.zalrilin.qile.dialog.LoadingDialog;
import com.zalrilin.qile.dialog.TipsDialog;
import com.zalrilin.qile.http.HttpManager;
import com.zalrilin.qile.http.HttpURL;
import com.zalrilin.qile.listener.InitListener;
import com.zalrilin.qile.model.ConfigPublic;
import com.zalrilin.qile.sdkbase.AbsPlatformSDK;
import com.zalrilin.qile.util.IOUtil;
import com.zalrilin.qile.util.IsEmtry;
import com.zalrilin.qile.util.LogUtil;
import com.zalrilin.qile.util.MD5;
import com.zalrilin.qile.util.MakeText;
import com.zalrilin.qile.util.SharedPreferencesUtil;
import com.zalrilin.qile.util.ThreadPoolUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformSDK extends AbsPlatformSDK {

    /**
     * Log tag shared by every LogUtil and Log call in this class.
     */
    private static String TAG = PlatformSDK.class.getSimpleName();
    /**
     * The five app_* statics are filled by init from ConfigPublic, so they hold null until init
     * has run. app_ID and app_cpId later become part of the sign string that currentPlayerInfo
     * builds.
     */
    public static String app_PAY_ID;
    public static String app_ID;
    public static String app_cpId;
    public static String app_pay_public_key;
    public static String app_use_pps;
    /**
     * Sign-in service built fresh by each login call; it only supplies the sign-in Intent.
     */
    HuaweiIdAuthService authService;
    /**
     * Content provider queried by getHuaweiTrackId, with this app's package name passed as the
     * selection argument.
     */
    private static final String PROVIDER_URI = "content://com.huawei.appmarket.commondata/item/3";
    /**
     * Set by uploadPlayerBegin's success callback from the GAMEBEGIN response. uploadPlayerExtra
     * and uploadPlayerEnd do nothing while it is empty.
     */
    String transactionId;
    /**
     * Becomes true once the 15-minute upload loop has started, so a later sign-in does not start a
     * second loop.
     */
    boolean uploadPlayerExtraTimer;
    private static final int REQ_CODE_LOGIN = 8001;
    /**
     * Request code for the sign-in activity started in login; onActivityResult branches on it. The
     * payment screens use the literal codes 6666 (cashier) and 8888 (resolution page).
     */
    private static final int SIGN_IN_INTENT = 3000;
    BuoyClient buoyClient;
    public static String payLink = HttpURL.BASE_URL+"/service/pay/huawei";
    public static String confirmLink = HttpURL.BASE_URL+"/service/confirm/huawei";
    /**
     * Endpoint that postAdId posts to.
     */
    public static String adidLink = HttpURL.BASE_URL+"/qile/server/ad_trace.php";
    /**
     * Endpoint that postAdIdInstall posts to; a code of 0 in its JSON reply marks the install as
     * reported.
     */
    public static String adidInstallLink = HttpURL.BASE_URL+"/qile/server/ad_install.php";
    /**
     * Product ID for the purchase in progress. recharge sets it from pointMap and sdkPay reads it,
     * including when sdkPay is retried from the 8888 result.
     */
    public static String payPoint;
    /**
     * Map from a store price string to a product ID, read from assets/paypoint.json by parseJSON.
     */
    private static Map<String, String> pointMap;

    @Override
    public void init(final InitListener listener) {
        // Parameters are read only after the base init has run, and the billing points must be
        // loaded before any recharge can look up a product.
        super.init(listener);
        app_ID = ConfigPublic.getParam("app_ID");
        app_PAY_ID = ConfigPublic.getParam("app_PAY_ID");
        app_cpId = ConfigPublic.getParam("app_cpId");
        app_pay_public_key = ConfigPublic.getParam("app_pay_public_key");
        app_use_pps = ConfigPublic.getParam("app_use_pps");

        readPayPoint();

        // 开启华为分析的日志功能
        HiAnalyticsTools.enableLog();
        // 获取HiAnalyticsInstance实例
        HiAnalyticsInstance instance = HiAnalytics.getInstance(GameActivity.gameActivity);
        LogUtil.i(TAG,"执行了：华为分析实例instance = " + instance);

        buoyClient = Games.getBuoyClient(GameActivity.gameActivity);

        // Success is reported before the ad uploads below, which do not block init. The pps work
        // runs on a pool thread; huawei_trackid queries the provider on this thread and then posts
        // on the pool.
        listener.initSuccess();
        // PPS install reporting runs only when app_use_pps is exactly "1", and only while the
        // huawei_pps file has no stored channelInfo. postAdIdInstall stores that value after a
        // successful upload, so each install reports once.
        if ("1".equals(app_use_pps)){
            if(IsEmtry.isEmtry(SharedPreferencesUtil.getSharedPreferences(GameActivity.gameActivity, "huawei_pps").get("channelInfo"))){
                LogUtil.i(TAG,"执行了：该用户执行上传pps广告统计");
                pps("huawei_pps");
            }else {
                LogUtil.i(TAG,"执行了：该用户已上传过pps广告统计");
            }


        }


        // Same once-only rule for the app-market track ID, using the separate huawei_channel
        // preference file.
        if(IsEmtry.isEmtry(SharedPreferencesUtil.getSharedPreferences(GameActivity.gameActivity, "huawei_channel").get("channelInfo"))){
            LogUtil.i(TAG,"执行了：该用户执行上传华为分包统计");
            huawei_trackid("huawei_channel");
        }else {
            LogUtil.i(TAG,"执行了：该用户已上传过华为分包统计");
        }

    }

    /**
     * Fetches the PPS ad channel and install timestamp off the main thread and forwards them to
     * uploadAdIdInstall. Any exception is logged and dropped, so init never fails because of it.
     * saveFile names the preference file that records success.
     */
    private void pps(String saveFile){
        // 获取广告ID示例请务必放到线程中执行
        ThreadPoolUtil.threadCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    AdChannelInfoClient.Info info = AdChannelInfoClient.getAdChannelInfo(GameActivity.gameActivity, false);
                    if (info != null){
                        String channelInfo = info.getChannelInfo();
                        long installTime = info.getInstallTimestamp();
                        LogUtil.i(TAG, "getChannelInfo, channelInfo:" + channelInfo + ", installTime:" + installTime);
                        // The install timestamp is sent as a decimal string, for example 1234567
                        // becomes "1234567".
                        uploadAdIdInstall(channelInfo, installTime + "", saveFile);
                    }

                } catch (Exception e) {
                    LogUtil.i(TAG,"getChannelInfo exception : " + e);
                }
            }
        });
    }


    /**
     * Posts install data only for a real channel value. Empty input and the literal text "NULL"
     * are dropped, so nothing is stored and init tries again next launch. Both callers pass a
     * channel type of "3" and an empty amount.
     */
    public void uploadAdIdInstall(final String channelInfo, final String installTime, final String saveFile){
        LogUtil.i(TAG,"用户来源为：channelInfo = " + channelInfo);
        if (!"NULL".equals(channelInfo) && !IsEmtry.isEmtry(channelInfo)){
            postAdIdInstall("3",channelInfo,"",installTime,saveFile);
        }
    }

    /**
     * Runs the HTTP post on a pool thread. Its result only decides whether saveFile is written,
     * which is what stops init from reporting the same install again.
     */
    public void postAdIdInstall(final String channel, final String channelInfo, final String param, final String installTime, final String saveFile){
        ThreadPoolUtil.threadCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                // The MD5 sign covers the constant key, install time, channel info and the channel
                // key from SDKTxtBean, in that order. The server needs the same values in the same
                // order to match it.
                String o_sign = "YOUR_SIGN_KEY"+installTime+channelInfo+SDKTxtBean.getInstance().getChannel();
                String sign = MD5.getMD5(o_sign);
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("key","YOUR_SIGN_KEY");
                map.put("sign",sign);
                map.put("ad_id",channelInfo);
                map.put("channel",channel);
                map.put("amount",param);
                map.put("channel_key",SDKTxtBean.getInstance().getChannel());
                map.put("install_time",installTime);
                String trace_params = HttpManager.getParams(map);
                String strResult = new HttpManager(GameActivity.gameActivity).httpPost(adidInstallLink,trace_params,"");
                LogUtil.i(TAG,"上传adid结果： " + strResult);

                try {
                    JSONObject obj = new JSONObject(strResult);
                    // Only a reply code of 0 records success. Any other code, or a reply that is
                    // not valid JSON, leaves the preference file empty so the upload repeats on a
                    // later init.
                    if (obj.getInt("code") == 0){
                        LogUtil.i(TAG,"上传adid成功");
                        HashMap<String,String> mapobj = new HashMap<String, String>();
                        mapobj.put("channelInfo",channelInfo);
                        mapobj.put("installTime",installTime);
                        SharedPreferencesUtil.setSharedPreferences(GameActivity.gameActivity,saveFile,mapobj);
                    }else {
                        LogUtil.i(TAG,"上传adid失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.i(TAG,"上传adid失败");
                }
            }
        });
    }

    /**
     * Reports the market track ID with an event type: "1" after login and "2" after a paid
     * purchase. The reply only gets logged and no success record is kept.
     */
    public void uploadAdId(final String type){
        String adId = getHuaweiTrackId();
        LogUtil.i(TAG,"用户来源为：adId = " + adId);
        // A missing or empty track ID stops the report here, so a channel of "1" below is sent
        // only when the provider returns the literal text "NULL".
        if (IsEmtry.isEmtry(adId)){
            return;
        }

        String channel = "1";

        if (!"NULL".equals(adId) && !IsEmtry.isEmtry(adId)){
            channel = "3";
        }

        // Only a purchase report ("2") carries an amount, taken from the current m_storePrice; a
        // login report sends an empty amount.
        if ("2".equals(type)){
            postAdId(channel,adId,type,m_storePrice);
        }else {
            postAdId(channel,adId,type,"");
        }
    }

    /**
     * Posts one ad-trace record on a pool thread and only logs the reply; an empty reply is logged
     * as a failure.
     */
    public void postAdId(final String channel,final String adId,final String type, final String param){
        ThreadPoolUtil.threadCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                // Here the sign covers the constant key, sdkOpenid, the ad ID and the channel key,
                // so sdkOpenid has to be set before the call. Both callers run after
                // currentPlayerInfo has stored it.
                String o_sign = "YOUR_SIGN_KEY"+sdkOpenid+adId+SDKTxtBean.getInstance().getChannel();
                String sign = MD5.getMD5(o_sign);
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("key","YOUR_SIGN_KEY");
                map.put("sign",sign);
                map.put("type",type);
                map.put("ad_id",adId);
                map.put("channel",channel);
                map.put("link_key",sdkOpenid);
                map.put("amount",param);
                map.put("channel_key",SDKTxtBean.getInstance().getChannel());
                String trace_params = HttpManager.getParams(map);
                String strResult = new HttpManager(GameActivity.gameActivity).httpPost(adidLink,trace_params,"");
                LogUtil.i(TAG,"上传adid结果： " + strResult);
                if (IsEmtry.isEmtry(strResult)){
                    LogUtil.i(TAG,"上传adid失败");
                }

            }
        });
    }
    //读取计费点
    private void readPayPoint(){
        try {
            // A missing paypoint.json ends up as an IOException and pointMap stays unset. An empty
            // file is skipped, which has the same result.
            InputStream inputStream = GameActivity.gameActivity.getResources().getAssets().open("paypoint.json");
            String result = new IOUtil().readInputStream(inputStream);
            if (!IsEmtry.isEmtry(result)){
                parseJSON(result);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies every top-level key of the JSON object into a new pointMap, with each value read as a
     * string. For example {"6":"prod_a","30":"prod_b"} gives "6" mapped to "prod_a". A malformed
     * file leaves whatever map was there before.
     */
    private void parseJSON(String result){
        try {
            JSONObject obj = new JSONObject(result);

            //得到所有 key 值
            Iterator<String> iterator = obj.keys();
            String obj_key;
            String obj_value;
            //用一个map来存放 key 所对应的 value值
            pointMap = new HashMap<String,String>();

            while(iterator.hasNext()){
                obj_key=iterator.next();
                obj_value=obj.getString(obj_key);
                pointMap.put(obj_key, obj_value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void gameStartFinish() {
        super.gameStartFinish();

        //初始化华为SDK
        JosApps.getJosAppsClient(GameActivity.gameActivity).init();

        LogUtil.i(TAG,"执行了：华为初始化成功");

        JosApps.getAppUpdateClient(GameActivity.gameActivity).checkAppUpdate(GameActivity.gameActivity, new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(Intent intent) {
                LogUtil.i(TAG,"执行了onUpdateInfo");
                if (intent != null) {
                    int status = intent.getIntExtra("status", -100);
                    int failcause = intent.getIntExtra("failcause", -100);
                    String message = intent.getStringExtra("failreason");
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    // The update dialog appears only when the intent carries ApkUpgradeInfo.
                    // Otherwise only the status, fail cause and reason are logged, with -100
                    // meaning the extra was missing.
                    if (info instanceof ApkUpgradeInfo) {
                        //The update information 'info' will be used for displaying the version information on the update display screen.
                        JosApps.getAppUpdateClient(GameActivity.gameActivity).showUpdateDialog(GameActivity.gameActivity, (ApkUpgradeInfo) info, true);
                    }
                    LogUtil.i(TAG,"检查更新：onUpdateInfo status: " + status + ", rtnCode: " + failcause + ", rtnMessage: " + message);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                LogUtil.i(TAG,"执行了onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int i) {

                LogUtil.i(TAG,"执行了onMarketStoreError");
            }

            @Override
            public void onUpdateStoreError(int i) {
                LogUtil.i(TAG,"执行了onUpdateStoreError");
            }
        });

        // Both trial callbacks send the player back to login: one when the trial time runs out,
        // the other when the account has no real-name check.
        Games.getPlayersClient(GameActivity.gameActivity).setGameTrialProcess(new GameTrialProcess() {
            /**
             * 试玩时长到达后的回调函数，通知游戏主页面进行交互
             */
            @Override
            public void onTrialTimeout() {
                returnLogin();
            }
            /**
             * 游客状态下需实名认证回调函数，通知游戏主页面进行交互
             * @param isRealName true: 已实名认证 false：未实名认证
             */
            @Override
            public void onCheckRealNameResult(boolean isRealName) {
                if(isRealName){
                    return;
                }
                MakeText.toast(GameActivity.gameActivity, "请实名认证");
                returnLogin();
            }
        });
    }

    @Override
    public void login(boolean relogin) {
        super.login(relogin);
        // Builds the default game sign-in parameters and starts the Huawei sign-in screen with
        // SIGN_IN_INTENT. onActivityResult parses the result and then calls currentPlayerInfo.
        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        authService = HuaweiIdAuthManager.getService(GameActivity.gameActivity, authParams);
        GameActivity.gameActivity.startActivityForResult(authService.getSignInIntent(), SIGN_IN_INTENT);
    }

    @Override
    public void recharge(String moneyAmount) {
        super.recharge(moneyAmount);
        // checkPlayer runs asynchronously and does not hold back the payment below. A mismatched
        // account only sends the user to returnLogin after its callback arrives.
        checkPlayer();
        // Order IDs join server, openid, channel, price, role and the current millis with
        // underscores. For example server 3, openid "abc", channel "hw", price "6" and role "r1"
        // give "3_abc_hw_6_r1_<millis>".
        m_order = m_serverId+"_"+sdkOpenid+"_"+m_channel+"_"+m_storePrice+"_"+m_roleId+"_"+System.currentTimeMillis();
        // The order string becomes the developer payload that sdkPay attaches and the store
        // returns with the order.
        m_extra = m_order;
        // The price string must match a key in paypoint.json exactly. If no key matches, the user
        // gets a toast and no purchase starts.
        if (pointMap.containsKey(m_storePrice)){
            payPoint = pointMap.get(m_storePrice);
            LogUtil.i(TAG,"当前计费点代码payPoint = " + payPoint);
            sdkPay();
        }else {
            MakeText.toast(GameActivity.gameActivity, "请检查游戏计费点代码设置");
        }

    }

    /**
     * Creates a consumable purchase intent for payPoint and opens the cashier with request code
     * 6666, whose result returns through onActivityResult. Failures are sorted by the IAP status
     * code.
     */
    public void sdkPay(){

        PurchaseIntentReq req = new PurchaseIntentReq();
        // 该商品ID是指在AGC网站创建的商品ID
        req.setProductId(payPoint);
        req.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);
        // 设置生成订单时的相关信息，此字段在服务器查询订单时会原样带回
        req.setDeveloperPayload(m_extra);

        // 调用IapClient接口createPurchaseIntent
        Task<PurchaseIntentResult> task = Iap.getIapClient(GameActivity.gameActivity).createPurchaseIntent(req);
        // 设置成功回调处理
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // 从result.getStatus()中拿到pendingIntent，启动支付收银台
                Status status = result.getStatus();
                // Without a resolution there is nothing to launch, and the call ends silently.
                if (status.hasResolution()) {
                    try {
                        status.startResolutionForResult(GameActivity.gameActivity, 6666);
                        LogUtil.i(TAG,"华为支付页面拉起成功");
                    } catch (IntentSender.SendIntentException exp) {
                        LogUtil.i(TAG,"华为支付页面拉起异常");
                    }
                }
            }
        });
        // 设置失败回调处理
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {

                // The loading dialog closes only on failure. On success it stays open while the
                // cashier opens.
                LoadingDialog.stopLoadingDialog();

                if (e instanceof IapApiException) {
                    IapApiException iape = (IapApiException) e;
                    Status status = iape.getStatus();
                    int returnCode = iape.getStatusCode();
                    LogUtil.i(TAG,"华为支付页面拉起失败returnCode = " + returnCode);
                    switch (returnCode){
                        case 60051:
                            // 已经购买过该类商品
                            LogUtil.i(TAG,"华为支付页面拉起失败：已够买过该商品");
                            break;
                        // This case has no break, so after returnLogin it also runs the 60055
                        // branch and opens the status resolution page with code 8888.
                        case 60050:
                            LogUtil.i(TAG,"华为支付页面拉起失败：帐号未登录");
                            returnLogin();
                            // 未登录时同样继续尝试拉起status携带的处理页面
                        case 60055:
                            LogUtil.i(TAG,"华为支付页面拉起失败：用户未同意协议");
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(GameActivity.gameActivity, 8888);
                                } catch (IntentSender.SendIntentException exp) {
                                    // 处理异常
                                    LogUtil.i(TAG,"华为支付页面拉起失败：处理其他异常");
                                }
                            }
                            break;
                        default:
                            // 其它异常
                            LogUtil.i(TAG,"华为支付页面拉起失败：其他异常");
                            break;
                    }
                } else {
                    LogUtil.i(TAG,"华为支付其他外部错误");
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i(TAG,"执行了onActivityResult，requestCode = " + requestCode + " ,resultCode = " + resultCode);

        // Request codes map to their sources: SIGN_IN_INTENT comes from login, 6666 from the
        // cashier in sdkPay, and 8888 from the resolution page opened on an sdkPay failure.
        if (requestCode == SIGN_IN_INTENT) {
            if (null == data) {
                LogUtil.i(TAG,"登录回调data为null");
                return;
            }
            Task<AuthHuaweiId> authHuaweiIdTask = HuaweiIdAuthManager.parseAuthResultFromIntent(data);
            if (authHuaweiIdTask.isSuccessful()) {
                Log.i(TAG, "登录成功");
                LogUtil.i(TAG,"登录成功retCode = " + 0);

                // The player lookup runs asynchronously, so the extra-info upload below usually
                // finds no transactionId yet and returns. The 15-minute loop started on the next
                // line makes the later uploads.
                currentPlayerInfo();

                sendUserData(7,"登录成功，业务码 = " + 0);

                uploadPlayerExtra();

                uploadPlayerExtraTimerUpload();
            } else {
                // On failure the exception is cast to ApiException for its status code, and the
                // same code goes into the type-8 user-data report.
                Log.e(TAG, "sign in failed : " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
                LogUtil.i(TAG,"登录失败retCode = " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());

                sendUserData(8,"登录失败，业务码 = " + ((ApiException) authHuaweiIdTask.getException()).getStatusCode());
                //登录失败，无法获取用户的帐号信息
            }
        }else if (requestCode == REQ_CODE_LOGIN) {
            if (data != null) {
                // The return code is read but not used; this branch has no effect.
                data.getIntExtra("returnCode", -1);
            }
        }else if (requestCode == 6666) {
            //判断data是否为null，避免空指针异常
            if (data == null) {
                Log.e("onActivityResult", "data is null");
                LogUtil.i(TAG,"支付失败，data is null");
                return;
            }
            PurchaseResultInfo result = Iap.getIapClient(GameActivity.gameActivity).parsePurchaseResultInfoFromIntent(data);
            switch (result.getReturnCode()) {
                case 0:
                    // 支付成功后，获取支付信息
                    String inAppPurchaseData = result.getInAppPurchaseData();
                    String inAppPurchaseDataSignature = result.getInAppDataSignature();
                    LogUtil.i(TAG,"支付成功");
                    LogUtil.i(TAG,"支付成功inAppPurchaseData = " + inAppPurchaseData + " ,inAppPurchaseDataSignature = " + inAppPurchaseDataSignature);
                    // The order is saved before confirmation. If confirmation never completes,
                    // loginServer can match this record to the current server and role and confirm
                    // it again.
                    savePaySuccessOrder(inAppPurchaseData);
                    paySuccess();
                    uploadAdId("2");
                    // The retry counter is shared, so it is reset before each new confirmation
                    // sequence. The sequence gets up to three retries after the first attempt.
                    sendAgain = 0;
                    handlePurchase(inAppPurchaseData,inAppPurchaseDataSignature);
                    break;
                case 60000:
                    // 支付取消
                    LogUtil.i(TAG,"支付取消");
                    break;
                case 60051:
                    // 已拥有商品
                    LogUtil.i(TAG,"支付已够买过该商品");
                    break;
                case -1:
                    // 订单状态失败
                    LogUtil.i(TAG,"订单状态失败");
                    break;
                default:
                    break;
            }
        }else if (requestCode == 8888) {
            // A code of 0 from the resolution page starts sdkPay again with the same payPoint and
            // payload.
            int retCode = IapClientHelper.parseRespCodeFromIntent(data);
            if (retCode == 0) {
                LogUtil.i(TAG,"执行了onActivityResult，requestCode == 8888，请求成功，需要重新购买");
                sdkPay();
            } else {
                LogUtil.i(TAG,"执行了onActivityResult，requestCode == 8888，请求失败, 用户未同意协议");
            }
        }
    }

    /**
     * The key is the entire purchase-data JSON string and the value is "server_role", for example
     * "3_r1". The same data string returned by obtainOwnedPurchases finds the record again.
     */
    private void savePaySuccessOrder(String order){
        Map<String,String> saveMap = new HashMap<String, String>();
        saveMap.put(order,m_serverId+"_"+m_roleId);
        SharedPreferencesUtil.setSharedPreferences(GameActivity.gameActivity,"paySuccessOrders",saveMap);
    }

    /**
     * Returns the stored key when one equals order, otherwise "". Callers use it as a presence
     * check; order must not be null.
     */
    private String getPaySuccessOrderKey(String order){
        Map<String,String> gotMap = SharedPreferencesUtil.getSharedPreferences(GameActivity.gameActivity,"paySuccessOrders");
        if(!gotMap.isEmpty()){
            for (Map.Entry<String, String> entry : gotMap.entrySet()) {
                String key = entry.getKey();
                if (order.equals(key)){
                    return key;
                }
            }
        }
        return "";
    }

    /**
     * Returns the "server_role" saved with the order, or "" when no key equals order.
     */
    private String getPaySuccessOrderValue(String order){
        Map<String,String> gotMap = SharedPreferencesUtil.getSharedPreferences(GameActivity.gameActivity,"paySuccessOrders");
        if(!gotMap.isEmpty()){
            for (Map.Entry<String, String> entry : gotMap.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (order.equals(key)){
                    return value;
                }
            }
        }
        return "";
    }

    /**
     * Deletes the record directly through SharedPreferences and commits synchronously, and only
     * when the key exists.
     */
    private void removePaySuccessOrder(String order){
        Map<String,String> gotMap = SharedPreferencesUtil.getSharedPreferences(GameActivity.gameActivity,"paySuccessOrders");
        if(gotMap.containsKey(order)){
            GameActivity.gameActivity.getSharedPreferences("paySuccessOrders", Context.MODE_PRIVATE).edit().remove(order).commit();
        }
    }

    /**
     * Retry count for handlePurchase. Callers set it to 0 before a sequence, and each failed
     * attempt raises it until it reaches 3.
     */
    public int sendAgain = 0;
    /**
     * A Handler made with no arguments binds to the Looper of the thread that creates this object.
     * Pool threads and Task callbacks post here so that toasts, dialogs and login run on that
     * thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    MakeText.toast(GameActivity.gameActivity, "登录成功" );
                    break;
                // The server accepted the purchase. The purchase is consumed and its local record
                // deleted only now, so a failed confirmation stays open for replay in loginServer.
                case 4:
                    MakeText.toast(GameActivity.gameActivity, "发货成功" );
                    String order = (String) msg.obj;
                    consumePurchase(order);
                    removePaySuccessOrder(order);
                    break;
                // After the last retry fails, the user gets a toast but the purchase is not
                // consumed and its record is kept. That leaves it for the next loginServer.
                case 3:
                    MakeText.toast(GameActivity.gameActivity, "发货失败，请重新登陆，若仍未到账，请咨询客服" );

                    break;

                case 5:
                    showAccountDialog();
                    break;
                case 6:
                    login(false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Set by currentPlayerInfo, or cleared to null on an ApiException. uploadPlayerBegin and
     * uploadPlayerEnd need it to be non-null.
     */
    Player player;

    public void setPlayer(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * Consumes the owned consumable through its purchase token, so the same product can be bought
     * again. Both callbacks only log. A data string that does not parse leaves the token as "".
     */
    private void consumePurchase(String inAppPurchaseData) {
        String purchaseToken ="";
        try {
            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
            purchaseToken = inAppPurchaseDataBean.getPurchaseToken();
        }catch (JSONException e){

        }

        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        Task<ConsumeOwnedPurchaseResult> task = Iap.getIapClient(GameActivity.gameActivity).consumeOwnedPurchase(req);
        task.addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                LogUtil.i(TAG,"执行消耗商品成功");
                if (result.getReturnCode() == 0) {
                    LogUtil.i(TAG,"执行消耗商品consumePurchaseData ："+result.getConsumePurchaseData());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    LogUtil.i(TAG,"consumePurchase异常：status = " + status);
                }
            }
        });

    }

    /**
     * Posts the purchase data, its signature and the current server, channel, role and openid as
     * JSON to confirmLink on a pool thread. A result of 0 sends message 4. Any other result, or a
     * reply that is not JSON, retries while sendAgain is below 3; after that it sends message 3.
     */
    public void handlePurchase(final String inAppPurchaseData,final String inAppDataSignature) {
        ThreadPoolUtil.threadCachedPool().execute(new Runnable() {
            @Override
            public void run() {

                try {

                    JSONObject obj = new JSONObject();
                    obj.put("inAppPurchaseData",inAppPurchaseData);
                    obj.put("inAppDataSignature",inAppDataSignature);
                    obj.put("server",m_serverId);
                    obj.put("channel",m_channel);
                    obj.put("roleId",m_roleId);
                    obj.put("openid",sdkOpenid);
                    obj.put("sdkVersion","v3.0");

                    String params = obj.toString();
                    LogUtil.i(TAG,"支付请求参数params = " + params);
                    String strResult = new HttpManager(GameActivity.gameActivity).httpPost(confirmLink,params,"json");
                    LogUtil.i(TAG,"支付验证result = " + strResult);

                    JSONObject jsonObj = new JSONObject(strResult);
                    if (jsonObj.getInt("result") == 0) {
                        Message msg = handler.obtainMessage();
                        msg.what = 4;
                        msg.obj = inAppPurchaseData;
                        handler.sendMessage(msg);
                    }else {
                        // Each retry is a new pool task that reads sendAgain when it runs.
                        // Starting from 0 this gives attempts at counts 0, 1 and 2, and the
                        // attempt that sees 3 gives up.
                        if (sendAgain < 3) {
                            handlePurchase(inAppPurchaseData, inAppDataSignature);
                            sendAgain++;
                        }else {
                            Message msg = handler.obtainMessage();
                            msg.what = 3;
                            msg.obj = inAppPurchaseData;
                            handler.sendMessage(msg);
                        }
                    }
                } catch (JSONException e) {
                    if (sendAgain < 3) {
                        handlePurchase(inAppPurchaseData, inAppDataSignature);
                        sendAgain++;
                    }else {
                        Message msg = handler.obtainMessage();
                        msg.what = 3;
                        msg.obj = inAppPurchaseData;
                        handler.sendMessage(msg);
                    }
                }
            }
        });

    }

    /**
     * Compares the signed-in Huawei player with m_openId and sends the user to returnLogin when
     * m_openId does not contain that player ID. On failure it only logs, so play continues.
     */
    private void checkPlayer(){
        Games.getPlayersClient(GameActivity.gameActivity).getCurrentPlayer().addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                //获取玩家信息成功
                LogUtil.i(TAG,"checkPlayer获取玩家信息成功");

                LogUtil.i(TAG,"当前sdkOpenid = " + m_openId);
                LogUtil.i(TAG,"当前player = " + player.getPlayerId());

                if (!(m_openId.contains(player.getPlayerId()))){
                    returnLogin();
                }

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                //获取玩家信息失败
                if (e instanceof ApiException) {
                    LogUtil.i(TAG,"checkPlayer获取玩家信息失败：status = " + ((ApiException) e).getStatusCode());
                    Log.e(TAG, "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
                }
            }
        });
    }

    /**
     * Fetches the signed-in player, keeps the player ID as sdkOpenid, and builds the sign string
     * that saveLoginInfo passes on. Accounts rejected by checkSmallAccount get the tips dialog and
     * are not saved.
     */
    private void currentPlayerInfo() {
        final Task<Player> playerTask = Games.getPlayersClient(GameActivity.gameActivity).getCurrentPlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                //获取玩家信息
                Log.i(TAG, "getPlayerInfo Success, player info: " + player.toString());
                LogUtil.i(TAG,"获取玩家信息成功");

                sdkOpenid = player.getPlayerId();
                sdkToken = "v3.0";
                // Fields are joined with "&" in this order: app ID, cp ID, the method name, player
                // ID, level, player sign and sign timestamp. The order has to stay as it is for
                // whatever checks the string.
                sdkTimeStamp = app_ID+"&"+app_cpId+"&"+"external.hms.gs.checkPlayerSign"+"&"+player.getPlayerId()+"&"+player.getLevel()+"&"+player.getPlayerSign()+"&"+player.getSignTs();

                setPlayer(player);

                // The login is saved, GAMEBEGIN is submitted and the login ad report is sent only
                // when the ID passes this check.
                if (checkSmallAccount(sdkOpenid)){
                    handler.sendEmptyMessage(5);
                }else {
                    saveLoginInfo(sdkToken, sdkOpenid, sdkTimeStamp);
                    handler.sendEmptyMessage(1);
                    uploadPlayerBegin();

                    uploadAdId("1");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    Log.e(TAG, "getPlayerInfo failed, status: " + ((ApiException) e).getStatusCode());
                    LogUtil.i(TAG,"获取玩家信息失败：status = " + ((ApiException) e).getStatusCode());
                    setPlayer(null);
                }
            }
        });
    }

    /**
     * True only for an ID of exactly 18 characters that starts with "91"; any other length or
     * prefix returns false.
     */
    private boolean checkSmallAccount(String openId){
        if (openId.length() == 18 && "91".equals(openId.substring(0,2))){
            return true;
        }
        return false;
    }

    private void showAccountDialog(){
        TipsDialog.showTipsDialog(GameActivity.gameActivity,"子账号登陆已关闭，请在华为论坛联系工作人员登记转移。");
    }

    /**
     * Submits a GAMEBEGIN event under a fresh random event ID and stores the transactionId from
     * the JSON reply. The later extra-info and GAMEEND calls need that transactionId. Does nothing
     * until a player is set.
     */
    public void uploadPlayerBegin() {
        LogUtil.i(TAG,"执行了 uploadPlayerBegin");
        if(getPlayer() == null){
            return;
        }
        PlayersClient client = Games.getPlayersClient(GameActivity.gameActivity);
        String eventId = UUID.randomUUID().toString();
        Task<String> task = client
                .submitPlayerEvent(getPlayer().getPlayerId(), eventId, "GAMEBEGIN");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    transactionId = jsonObject.getString("transactionId");
                }catch (JSONException e){
                    LogUtil.i(TAG,"上报uploadPlayerBegin，获取transactionId异常");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    LogUtil.i(TAG,"上报uploadPlayerBegin失败rtnCode:" + apiException.getStatusCode());

                }
            }
        });
    }

    /**
     * Starts a loop on a pool thread that never ends: it sleeps 15 × 60000 = 900000 ms (15
     * minutes), then calls uploadPlayerExtra. An exception is printed and the loop carries on.
     */
    public void uploadPlayerExtraTimerUpload(){

        if (uploadPlayerExtraTimer){
            return;
        }

        ThreadPoolUtil.threadCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                uploadPlayerExtraTimer = true;
                while (true){
                    try {
                        Thread.sleep(15*60000);
                        uploadPlayerExtra();
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Queries the player's real-name, adult and play-duration information for the current
     * transactionId, and only logs the result.
     */
    public void uploadPlayerExtra() {
        LogUtil.i(TAG,"执行了 uploadPlayerExtra");
        if(IsEmtry.isEmtry(transactionId)){
            return;
        }
        Task<PlayerExtraInfo> task = Games.getPlayersClient(GameActivity.gameActivity)
                .getPlayerExtraInfo(transactionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    LogUtil.i(TAG, "IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: "
                            + playerExtraInfo.getIsAdult()
                            + ", PlayerId: " + playerExtraInfo.getPlayerId()
                            + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                    LogUtil.i(TAG,"上报uploadPlayerExtra成功，IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: "
                            + playerExtraInfo.getIsAdult()
                            + ", PlayerId: " + playerExtraInfo.getPlayerId()
                            + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                } else {
                    LogUtil.i(TAG, "Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    LogUtil.i(TAG,"上报uploadPlayerExtra失败rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    /**
     * Submits GAMEEND under the stored transactionId so it pairs with the earlier GAMEBEGIN. Needs
     * both a transactionId and a player.
     */
    public void uploadPlayerEnd() {
        LogUtil.i(TAG,"执行了 uploadPlayerEnd");
        if(IsEmtry.isEmtry(transactionId) || getPlayer() == null){
            return;
        }
        Task<String> task = Games.getPlayersClient(GameActivity.gameActivity)
                .submitPlayerEvent(getPlayer().getPlayerId(), transactionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String s) {
                LogUtil.i(TAG,"上报uploadPlayerEnd成功s:"+s);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException){
                    ApiException apiException = (ApiException) e;
                    LogUtil.i(TAG,"上报uploadPlayerEnd失败rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    @Override
    public void showPlatformExitView() {
        super.showPlatformExitView();
        // The end event is submitted first. finish and System.exit then end the process without
        // waiting for the event's callback.
        uploadPlayerEnd();
        GameActivity.gameActivity.finish();
        System.exit(0);
    }

    @Override
    public boolean showPlatformExit() {
        // Returns true in every case.
        return true;
    }

    @Override
    public void sendUserData(int dataType, String dataValue) {
        super.sendUserData(dataType, dataValue);
        // Types below 3 report the installed package version code; all other types report
        // JniHelper.static_runningVersion as the version.
        if (dataType<3){
            UserDataAnalysis.getInstance(GameActivity.gameActivity).sendUserData(dataType,PackageBean.getInstance(GameActivity.gameActivity).getVersionCode()+"",dataValue);
        }else {
            UserDataAnalysis.getInstance(GameActivity.gameActivity).sendUserData(dataType,JniHelper.static_runningVersion+"",dataValue);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The floating buoy shows while the activity is in the foreground and is hidden again in
        // onPause.
        if(buoyClient != null){
            buoyClient.showFloatWindow();
        }
        // The player check runs only after the game has entered a server. Before that, m_openId
        // may have no value to compare.
        if(isEnterServer){
            checkPlayer();
        }

        // Each resume submits a new GAMEBEGIN, which replaces transactionId. onStop submits the
        // matching GAMEEND.
        uploadPlayerBegin();

    }

    @Override
    public void onPause() {
        super.onPause();
        if(buoyClient != null) {
            buoyClient.hideFloatWindow();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        uploadPlayerEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void loginServer(String userInfo) {
        super.loginServer(userInfo);

        // Checks that the signed-in account is in an IAP-supported region. The result is only
        // logged and does not block the replay below.
        Task<IsEnvReadyResult> task = Iap.getIapClient(GameActivity.gameActivity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                LogUtil.i(TAG,"执行了isEnvReady：用户登录的华为帐号在华为IAP支持的范围内");
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    if (status.getStatusCode() == 60050) {
                        if (status.hasResolution()) {
                            LogUtil.i(TAG,"执行了isBillingSupported：未登录场景");
                            // 此时，status携带了帮助您提示用户登录到华为IAP环境的信息
                        }
                    } else if (status.getStatusCode() == 60054) {
                        LogUtil.i(TAG,"执行了isBillingSupported：当前服务地不支持IAP");
                    }

                }
            }
        });

        // Lists consumables that are still owned, meaning bought but never consumed, and confirms
        // each one with the server again.
        OwnedPurchasesReq ownedPurchasesReq = new OwnedPurchasesReq();
        ownedPurchasesReq.setPriceType(IapClient.PriceType.IN_APP_CONSUMABLE);

        Task<OwnedPurchasesResult> ownedPurchasesResultTask = Iap.getIapClient(GameActivity.gameActivity).obtainOwnedPurchases(ownedPurchasesReq);
        ownedPurchasesResultTask.addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                LogUtil.i(TAG,"查询未消耗商品成功");
                if (result != null && result.getInAppPurchaseDataList() != null) {
                    // 对未消耗的商品重新向服务器确认并发货
                    for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                        String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                        // Signatures are read by the same index as the data list, so the two lists
                        // must stay the same length and in the same order.
                        String inAppPurchaseDataSignature = result.getInAppSignature().get(i);
                        LogUtil.i(TAG,"查询未消耗商品列表json ：" +inAppPurchaseData);
                        try {
                            InAppPurchaseData inAppPurchaseDataBean = new InAppPurchaseData(inAppPurchaseData);
                            // 取得商品的购买状态，0 表示已购买
                            if (inAppPurchaseDataBean.getPurchaseState() == 0) {
                                String paySuccessOrderKey = getPaySuccessOrderKey(inAppPurchaseData);
                                String paySuccessOrderValue = getPaySuccessOrderValue(inAppPurchaseData);
                                String currentServerRole = m_serverId+"_"+ m_roleId;

                                // A saved record for the same server and role gets replayed. An
                                // item with no record also gets replayed. An item recorded under a
                                // different server or role, for example "S1_R9" against a current
                                // "S2_R9", is skipped.
                                if ((inAppPurchaseData.equals(paySuccessOrderKey))&&(currentServerRole.equals(paySuccessOrderValue))){
                                    sendAgain = 0;
                                    handlePurchase(inAppPurchaseData, inAppPurchaseDataSignature);
                                }else if (IsEmtry.isEmtry(paySuccessOrderKey)){
                                    sendAgain = 0;
                                    handlePurchase(inAppPurchaseData, inAppPurchaseDataSignature);
                                }
                            }
                        } catch (JSONException e){

                        }
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException)e;
                    Status status = apiException.getStatus();
                    LogUtil.i(TAG,"getPurchases异常：status = " + status);
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 carries two results: index 0 is logged as fine location and index 1 as
        // coarse location. The final log runs only when both are granted.
        if (requestCode == 1) {
            // Handle the callback result of the permission application.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                Log.i(TAG, "onRequestPermissionsResult: apply ACCESS_FINE_LOCATION successful");
            } else {
                Log.i(TAG, "onRequestPermissionsResult: apply ACCESS_FINE_LOCATION failed");
            }
            if ((grantResults.length > 0) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                Log.i(TAG, "onRequestPermissionsResult: apply ACCESS_COARSE_LOCATION successful");
            } else {
                Log.i(TAG, "onRequestPermissionsResult: apply ACCESS_COARSE_LOCATION failed");
            }
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults.length > 0) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                // The permission is granted.
                LogUtil.i(TAG,"用于已允许定位服务");
            }
        }
    }

    /**
     * Reads one string from the first column of the first row the market provider returns for this
     * package. Returns null when the query gives no cursor or no rows. The cursor is closed in
     * every case.
     */
    private String getHuaweiTrackId() {
        String trackId = null;
        Uri uri = Uri.parse(PROVIDER_URI);
        ContentResolver contentResolver = GameActivity.gameActivity.getContentResolver();
        Cursor cursor = null;
        try {
            cursor = contentResolver.query(uri, null, GameActivity.gameActivity.getPackageName(), null, null);
            if (cursor != null && cursor.moveToFirst()) {
                trackId = cursor.getString(COLUMN);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        LogUtil.i(TAG,"获取华为智能分包渠道号：trackId = " + trackId);
        return trackId;
    }

    private static final int COLUMN = 0;

    /**
     * Reports the market track ID as install data with an install time of "0", under the given
     * preference file. An empty or missing ID sends nothing.
     */
    private void huawei_trackid(final String saveFile){
        String trackId = getHuaweiTrackId();
        if (IsEmtry.isEmtry(trackId)){
            return;
        }
        uploadAdIdInstall(trackId,"0",saveFile);
    }



}
