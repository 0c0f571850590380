/*
 * Declares every operation a platform SDK adapter must provide: platform calls such as init with
 * an InitListener callback, login, recharge, exit and sharing, plus Activity lifecycle, key,
 * permission and configuration events forwarded to it. No method has a default body, so each
 * implementation must define all of them.
 */
package com.zalrilin.qile.sdkbase;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zalrilin.qile.listener.InitListener;

public interface IPlatfomSDK {

    /**
     * Takes no arguments and is separate from onCreate(Bundle), which belongs to the Activity
     * callbacks below.
     */
    void onCreat();

    /**
     * 平台调用方法
     */

    void init(InitListener initListener);

    void login(boolean switchAccount);

    /**
     * The argument order is token, openid, then sign, all strings, so the compiler will not catch
     * swapped arguments.
     */
    void saveLoginInfo(String token, String openid,String sign);

    void setRunningVersion(int runningVersion);

    void returnLogin();

    void recharge(String orderInfo);

    void changeAccount();

    void exitGame();

    void exitGameSuccess();

    boolean showPlatformExit();

    void showPlatformExitView();

    void isOpenSDKOperat(int isOpenOperat);

    void openSDKOperat();

    void isOpenSDKFacebook(int isOpenFacebook);

    void openSDKFacebook();

    /**
     * Activity,游戏回调方法
     */

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outSate);

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onWindowAttributesChanged(WindowManager.LayoutParams layoutParams);

    /**
     * Receives the key code separately from the KeyEvent and returns a boolean, as
     * Activity.dispatchKeyEvent does.
     */
    boolean dispatchKeyEvent(int keyCode, KeyEvent keyEvent);

    void onBackPressed();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(boolean hasFocus);

    void onConfigurationChanged(Configuration newConfig);

    void onNewIntent(Intent intent);

    void reloadConfig();

    void setDownloadResourcePath(String downloadResourcePath);

    /**
     * Two overloads share this name, and calls resolve by argument types: (boolean, String) here
     * and (int, String, int) below.
     */
    void rechargeResult(boolean success, String status);

    void rechargeResult(int type, String time, int times);

    void paySuccess();

    void loginServer(String string);

    String getToken();

    String getOpenid();

    String getTimeStamp();

    void gameStartFinish();

    void shareGame(String shareTitle,String shareContent,String shareUrl,String imgUrl,String returnUrl);

    void shareGameCallback();

    void clearPlatformLoginInfo();

    void sendUserData(int type,String dataJson);

    void uploadGameData(int dataType);

    void updateLevel(int dataType);

    void updateNickName(int dataType,String nickName);

    void playVideoCallback();
    /**
     * 用户中心接口
     */
    boolean userCenter();

    boolean userSDK();
}
