/*
 * Checks what the SDK does outside payment, each test launching the app with start() and then
 * reading back the server's recorded requests, the log, toasts and saved preferences. Covered are
 * install reports for the pps ad id and the track id, and the real-name trial flow after
 * gameStartFinish. Also covered are session events and the buoy around pause and resume, the exit
 * view, the push-token upload and the RSA check in SDKSignUtil.
 */
package com.zalrilin.qile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;

import com.huawei.hms.jos.games.PlayersClient;
import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.bean.SDKTxtBean;
import com.zalrilin.qile.sdk.PlatformSDK;
import com.zalrilin.qile.sdk.SDKSignUtil;
import com.zalrilin.qile.sdk.SdkPushService;
import com.zalrilin.qile.util.MD5;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

public class EventsTest extends AppTestBase {
    @Test
    public void ppsInstallIsReportedOnceOverTwoStarts() {
        // The ad id comes from the pps.channelInfo system property, which reset clears before the
        // next test.
        System.setProperty("pps.channelInfo", "pps-ad-1");
        start();
        // Second start in the same process: across both starts, the test expects exactly one
        // ad_install post for this id.
        start();
        assertEquals(1, posts(AD_INSTALL, "ad_id=pps-ad-1", "channel=3").size());
        assertEquals("pps-ad-1", prefs("huawei_pps").get("channelInfo"));
    }

    @Test
    public void appGalleryTrackIdIsReportedOnceOverTwoStarts() {
        RunApp.trackId = "track-7";
        start();
        start();
        // install_time=0 is part of the expected body of a track-id report.
        assertEquals(1, posts(AD_INSTALL, "ad_id=track-7", "install_time=0").size());
        assertEquals("track-7", prefs("huawei_channel").get("channelInfo"));
    }

    @Test
    public void appGalleryWithoutTrackIdStartsAndReportsNothing() {
        // An empty track id, rather than the null that reset leaves, is the case under test: it
        // must produce no report and no saved prefs.
        RunApp.trackId = "";
        start();
        assertEquals(0, posts(AD_INSTALL).size());
        assertTrue(prefs("huawei_channel").isEmpty());
    }

    @Test
    public void refusedInstallReportSavesNothing() {
        start();
        // With the channel set to null, the report still goes out once, but huawei_pps must stay
        // empty, so a sent report whose answer is a refusal saves no channelInfo.
        SDKTxtBean.getInstance().setChannel(null);
        ((PlatformSDK) sdk()).postAdIdInstall("3", "pps-ad-1", "", "0", "huawei_pps");
        RunApp.settle();
        assertEquals(1, posts(AD_INSTALL).size());
        assertTrue(prefs("huawei_pps").isEmpty());
    }

    @Test
    public void gameStartFinishChecksForUpdateAndRegistersTheTrial() throws Exception {
        start();
        RunApp.player = "P1";
        call("login|false");
        // gameStartFinish must log "jos init" and the update-check result exactly once each.
        call("gameStartFinish");
        assertEquals(1, logged("jos init"));
        assertEquals(1, logged("检查更新：onUpdateInfo status: 3"));
        // trialProcess is the callback the SDK handed to the HMS PlayersClient; a passed check
        // keeps the P1 login.
        PlayersClient.trialProcess.onCheckRealNameResult(true);
        assertEquals("P1", sdk().getOpenid());
        // From here on, no player is signed in on the HMS side.
        RunApp.player = null;
        // A failed check shows the toast and drops the login, so getOpenid returns null.
        PlayersClient.trialProcess.onCheckRealNameResult(false);
        RunApp.settle();
        assertTrue(ShadowToast.showedToast("请实名认证"));
        assertNull(sdk().getOpenid());
        // Signs in again, so the timeout case starts from a fresh login.
        RunApp.player = "P1";
        call("login|false");
        RunApp.player = null;
        // A trial timeout also drops the login.
        PlayersClient.trialProcess.onTrialTimeout();
        RunApp.settle();
        assertNull(sdk().getOpenid());
    }

    @Test
    public void sessionEventsFollowTheActivity() throws Exception {
        start();
        RunApp.player = "P1";
        call("login|false");
        // Pausing a signed-in session hides the buoy.
        app.pause();
        assertEquals(1, logged("buoy hidden"));
        // Clearing the log makes index 1 below the second HMS-tag line written after resume.
        ShadowLog.clear();
        app.resume();
        assertEquals(1, logged("buoy shown"));
        String begin = ShadowLog.getLogsForTag("HMS").get(1).msg;
        assertTrue(begin.startsWith("player event GAMEBEGIN "));
        app.pause().stop();
        // The GAMEEND line must repeat the GAMEBEGIN line's trailing text, so the begin and end
        // events carry the same details.
        assertEquals(1, logged(begin.replace("GAMEBEGIN", "GAMEEND")));
    }

    @Test
    public void exitViewReportsGameEndFinishesAndEndsTheProcess() throws Exception {
        start();
        RunApp.player = "P1";
        call("login|false");
        // With a player signed in, showPlatformExit returns true.
        assertTrue(sdk().showPlatformExit());
        // This SecurityManager turns System.exit into a SecurityException so the test JVM keeps
        // running; its empty checkPermission allows everything else.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            sdk().showPlatformExitView();
        } catch (SecurityException e) {
            // The message shows that exit was called with status 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removed in finally, so no later code runs under this manager.
            System.setSecurityManager(null);
        }
        // Before exiting, the exit view must have reported GAMEEND and finished the Activity.
        assertEquals(1, logged("player event GAMEEND"));
        assertTrue(GameActivity.gameActivity.isFinishing());
    }

    @Test
    public void newPushTokenIsPostedWithItsSign() {
        start();
        Intent event = new Intent("com.huawei.push.action.MESSAGING_EVENT").setPackage(GameActivity.gameActivity.getPackageName());
        // The manifest must route the HMS push messaging action to SdkPushService as the first
        // match.
        assertEquals(SdkPushService.class.getName(), GameActivity.gameActivity.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        // The channel is cleared, yet the expected post carries channel_key=huawei, so the push
        // service does not take its channel from SDKTxtBean.
        SDKTxtBean.getInstance().setChannel(null);
        Robolectric.buildService(SdkPushService.class).create().get().onNewToken("push-1");
        RunApp.settle();
        String deviceId = Settings.Secure.getString(GameActivity.gameActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The sign is the MD5 hex of the fixed key string, the Android ID, the token and "huawei",
        // joined in that order with no separator.
        String sign = MD5.getMD5("SIGN_KEY_PLACEHOLDER" + deviceId + "push-1" + "huawei");
        assertEquals(1, posts("/qile/server/hwToken.php", "huaweiToken=push-1", "channel_key=huawei", "sign=" + sign).size());
    }

    @Test
    public void signatureCheckAcceptsOnlyTheKeysSignatureOfTheContent() throws Exception {
        // A fresh key pair on each run, so the test needs no stored key.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        KeyPair keys = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA256withRSA");
        signer.initSign(keys.getPrivate());
        signer.update("order=1".getBytes(StandardCharsets.UTF_8));
        // doCheck takes the raw signature and the X.509-encoded public key, both in standard
        // Base64.
        String sign = Base64.getEncoder().encodeToString(signer.sign());
        String key = Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
        String otherKey = Base64.getEncoder().encodeToString(generator.generateKeyPair().getPublic().getEncoded());
        assertTrue(SDKSignUtil.doCheck("order=1", sign, key));
        // Changed content, a different key, a null signature or a null key must each give false
        // rather than throw.
        assertFalse(SDKSignUtil.doCheck("order=2", sign, key));
        assertFalse(SDKSignUtil.doCheck("order=1", sign, otherKey));
        assertFalse(SDKSignUtil.doCheck("order=1", null, key));
        assertFalse(SDKSignUtil.doCheck("order=1", sign, null));
    }
}
