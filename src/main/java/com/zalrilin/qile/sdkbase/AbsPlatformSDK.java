/*
 * Keeps the session state that the IPlatfomSDK getters return. saveLoginInfo stores the platform
 * token, openid and timestamp; loginServer stores the game's server, role and openid from a JSON
 * string. recharge keeps the order string and opens the loading dialog that onActivityResult
 * closes. returnLogin clears both kinds of state and then calls login(true), which is empty here,
 * so signing in again needs a subclass's login. Nothing checks the order of calls: the getters
 * return null until saveLoginInfo runs, and m_serverId stays null until loginServer succeeds.
 */
package com.zalrilin.qile.sdkbase;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zalrilin.qile.JniHelper;
import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.bean.SDKTxtBean;
import com.zalrilin.qile.dialog.LoadingDialog;
import com.zalrilin.qile.listener.InitListener;
import com.zalrilin.qile.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the platform adapters: keeps the login, server and payment state that the contract
 * reads; the other contract methods are plain hooks for the adapter to override.
 */
public abstract class AbsPlatformSDK implements IPlatfomSDK {
    private static final String TAG = "AbsPlatformSDK";
    protected String sdkOpenid;
    protected String sdkToken;
    /**
     * getTimeStamp returns this field, but saveLoginInfo fills it from its sign argument.
     */
    protected String sdkTimeStamp;
    /**
     * m_serverId, m_roleId and m_openId come from loginServer, and returnLogin resets them to
     * null.
     */
    protected String m_serverId;
    protected String m_roleId;
    protected String m_openId;
    /**
     * If loginServer's JSON lacks a key, the fields read before the failure keep their new values
     * while this flag keeps its old one.
     */
    protected boolean isEnterServer;
    protected String m_storePrice;
    /**
     * Copied in init; a subclass that overrides init must call super, or this stays null.
     */
    protected String m_channel;
    /**
     * Neither m_order nor m_extra is set in this class. paySuccess only logs m_order, so it prints
     * null unless a subclass fills it in.
     */
    protected String m_order;
    protected String m_extra;

    @Override
    public void onCreat() {
    }

    @Override
    public void init(InitListener initListener) {
        // initListener is not called here, so GameActivity's initSuccess log appears only if a
        // subclass calls it.
        m_channel = SDKTxtBean.getInstance().getChannel();
    }

    @Override
    public void login(boolean switchAccount) {
    }

    @Override
    public void saveLoginInfo(String token, String openid, String sign) {
        sdkToken = token;
        sdkOpenid = openid;
        sdkTimeStamp = sign;
    }

    @Override
    public void setRunningVersion(int runningVersion) {
        // Stored in a static field, so the value outlives this SDK object and any code reading
        // JniHelper sees it.
        JniHelper.static_runningVersion = runningVersion;
    }

    // Drops the login and the entered server, then opens the sign-in again.
    @Override
    public void returnLogin() {
        // Login data is cleared before login(true), so the new sign-in doesn't start with the old
        // token.
        clearPlatformLoginInfo();
        m_serverId = null;
        m_roleId = null;
        m_openId = null;
        isEnterServer = false;
        login(true);
    }

    @Override
    public void recharge(String orderInfo) {
        // Needs GameActivity.gameActivity to be set. The dialog can't be cancelled, so it stays
        // until onActivityResult or another stopLoadingDialog call.
        m_storePrice = orderInfo;
        LoadingDialog.showLoadingDialog(GameActivity.gameActivity);
    }

    @Override
    public void changeAccount() {
    }

    @Override
    public void exitGame() {
    }

    @Override
    public void exitGameSuccess() {
    }

    @Override
    public boolean showPlatformExit() {
        return false;
    }

    @Override
    public void showPlatformExitView() {
    }

    @Override
    public void isOpenSDKOperat(int isOpenOperat) {
    }

    @Override
    public void openSDKOperat() {
    }

    @Override
    public void isOpenSDKFacebook(int isOpenFacebook) {
    }

    @Override
    public void openSDKFacebook() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outSate) {
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    // A platform screen (sign-in, cashier) has answered: the payment's loading dialog closes.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Closes the dialog on any result, whatever the requestCode or resultCode.
        LoadingDialog.stopLoadingDialog();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams) {
    }

    @Override
    public boolean dispatchKeyEvent(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void reloadConfig() {
    }

    @Override
    public void setDownloadResourcePath(String downloadResourcePath) {
    }

    @Override
    public void rechargeResult(boolean success, String status) {
    }

    @Override
    public void rechargeResult(int type, String time, int times) {
    }

    @Override
    public void paySuccess() {
        LogUtil.i(TAG, "paySuccess：" + m_order);
    }

    // userInfo: {"serverId": …, "roleId": …, "openId": …} from the game.
    @Override
    public void loginServer(String userInfo) {
        try {
            // getString throws for a missing key, so all three keys are required; invalid JSON
            // ends up in the same log line.
            JSONObject obj = new JSONObject(userInfo);
            m_serverId = obj.getString("serverId");
            m_roleId = obj.getString("roleId");
            m_openId = obj.getString("openId");
            isEnterServer = true;
        } catch (JSONException e) {
            LogUtil.i(TAG, "loginServer参数异常：" + userInfo);
        }
    }

    @Override
    public String getToken() {
        return sdkToken;
    }

    @Override
    public String getOpenid() {
        return sdkOpenid;
    }

    @Override
    public String getTimeStamp() {
        return sdkTimeStamp;
    }

    @Override
    public void gameStartFinish() {
    }

    @Override
    public void shareGame(String shareTitle, String shareContent, String shareUrl, String imgUrl, String returnUrl) {
    }

    @Override
    public void shareGameCallback() {
    }

    @Override
    public void clearPlatformLoginInfo() {
        // Leaves the server and role fields alone; returnLogin clears those itself.
        sdkOpenid = null;
        sdkToken = null;
        sdkTimeStamp = null;
    }

    @Override
    public void sendUserData(int type, String dataJson) {
    }

    @Override
    public void uploadGameData(int dataType) {
    }

    @Override
    public void updateLevel(int dataType) {
    }

    @Override
    public void updateNickName(int dataType, String nickName) {
    }

    @Override
    public void playVideoCallback() {
    }

    @Override
    public boolean userCenter() {
        return false;
    }

    @Override
    public boolean userSDK() {
        return false;
    }
}
