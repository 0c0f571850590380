/*
 * Starts the app and routes the Activity's callbacks to the platform SDK. onCreate stores the
 * Activity in the static gameActivity, reads the channel from sdk.txt, builds PlatformSDK into the
 * static platformSDK, calls init, and then asks for both location permissions with request code 1.
 * Every other callback passes its arguments straight to platformSDK. Each onCreate replaces both
 * statics, so a second launch points the game at the new Activity and the new SDK.
 */
package com.zalrilin.qile.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalrilin.qile.listener.InitListener;
import com.zalrilin.qile.model.ReadFileSDKTxt;
import com.zalrilin.qile.sdk.PlatformSDK;
import com.zalrilin.qile.sdkbase.IPlatfomSDK;
import com.zalrilin.qile.util.LogUtil;

/**
 * The Activity Android launches: it starts the platform SDK and forwards the Activity callbacks to
 * it. The game reaches the SDK through platformSDK.
 */
public class GameActivity extends Activity {
    private static final String TAG = "GameActivity";
    public static GameActivity gameActivity;
    public static IPlatfomSDK platformSDK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because ConfigPublic.getParam and the loading dialog reach the Activity only
        // through this field.
        gameActivity = this;
        // Must run before init, because the base init copies the channel out of SDKTxtBean. If
        // sdk.txt can't be read, the channel keeps whatever value it had before, which is null on
        // a first start.
        ReadFileSDKTxt.readSDKTxt(this);
        platformSDK = new PlatformSDK();
        platformSDK.init(new InitListener() {
            @Override
            public void initSuccess() {
                LogUtil.i(TAG, "initSuccess");
            }
        });
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        platformSDK.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        platformSDK.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        platformSDK.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        platformSDK.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        platformSDK.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        platformSDK.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
