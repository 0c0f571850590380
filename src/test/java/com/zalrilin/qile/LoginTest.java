/*
 * Checks sign-in driven through contract calls: the SDK's token, openid and timestamp, the toast,
 * the GAMEBEGIN event, and the AD_TRACE and USER_DATA posts. RunApp answers the sign-in screen
 * with RunApp.player and cancels it when that is null. Each test therefore sets the player before
 * the call that opens the screen.
 */
package com.zalrilin.qile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    @Test
    public void loginGivesThePlayerAndReportsIt() throws Exception {
        // Must precede start(), because RunApp.start registers the trackId provider only when this
        // is non-null.
        RunApp.trackId = "track-7";
        start();
        RunApp.player = "P1";
        call("login|false");
        assertEquals("v3.0", sdk().getToken());
        assertEquals("P1", sdk().getOpenid());
        assertTrue(sdk().getTimeStamp().startsWith("100000001&800000001&external.hms.gs.checkPlayerSign&P1&0&"));
        assertTrue(ShadowToast.showedToast("登录成功"));
        assertEquals(1, logged("player event GAMEBEGIN"));
        assertEquals(1, posts(AD_TRACE, "type=1", "link_key=P1", "ad_id=track-7").size());
        assertEquals(1, posts(USER_DATA, "type=7").size());
    }

    @Test
    public void failedSignInSendsUserData8AndSavesNothing() throws Exception {
        start();
        call("login|false");
        assertNull(sdk().getOpenid());
        assertEquals(1, posts(USER_DATA, "type=8").size());
    }

    @Test
    public void subAccountShowsTheTipsDialogAndSavesNoLogin() throws Exception {
        start();
        RunApp.player = "912345678901234567";
        call("login|false");
        assertFalse(ShadowToast.showedToast("登录成功"));
        assertEquals(0, logged("player event GAMEBEGIN"));
        TextView tips = ShadowDialog.getLatestDialog().findViewById(R.id.tips);
        assertTrue(tips.getText().toString().startsWith("子账号登陆已关闭"));
    }

    @Test
    public void anotherPlayerOnResumeReturnsToLogin() throws Exception {
        enterServer("P1", "r1");
        app.pause().resume();
        assertEquals("P1", sdk().getOpenid());
        call("loginServer|{\"serverId\":\"s1\",\"roleId\":\"r1\",\"openId\":\"P2_game\"}");
        // With the player null, the sign-in reopened on resume ends cancelled, which clears the
        // openid.
        RunApp.player = null;
        app.pause().resume();
        // Pause and resume settle nothing themselves, so this answers the reopened sign-in, which
        // gives the second requestCode 3000 log.
        RunApp.settle();
        assertNull(sdk().getOpenid());
        assertEquals(2, logged("requestCode = 3000"));
    }

    @Test
    public void userDataCarriesTheVersionCodeOrTheRunningVersion() throws Exception {
        start();
        call("setRunningVersion|5");
        call("sendUserData|7|hello");
        call("sendUserData|1|loaded");
        // Type 7 takes the running version 5, while type 1 keeps version 1.
        assertEquals(1, posts(USER_DATA, "type=7", "version=5", "value=hello").size());
        assertEquals(1, posts(USER_DATA, "type=1", "version=1", "value=loaded").size());
    }
}
