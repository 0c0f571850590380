/*
 * Checks recharge after entering a server: delivery by the CONFIRM post, consumption of the
 * purchase, and the saved paySuccessOrders entries, which map a purchase to its server and role.
 * Tests that build a PaidClient expect paid purchases. The others expect the stub UnpaidIapClient,
 * whose cashier always ends cancelled.
 */
package com.zalrilin.qile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class RechargeTest extends AppTestBase {
    @Test
    public void paidRechargeIsDeliveredConsumedAndCleared() throws Exception {
        PaidClient billing = new PaidClient();
        RunApp.trackId = "track-7";
        enterServer("P1", "r1");
        call("recharge|6");
        // The log joins server s1, player P1, huawei, amount 6 and role r1.
        assertEquals(1, logged("paySuccess：s1_P1_huawei_6_r1_"));
        assertEquals(1, posts(AD_TRACE, "type=2", "amount=6").size());
        assertEquals(1, posts(CONFIRM, "paid-1", "\"server\":\"s1\"", "\"roleId\":\"r1\"", "\"openid\":\"P1\"").size());
        assertTrue(ShadowToast.showedToast("发货成功"));
        assertEquals(Arrays.asList("paid-1"), billing.consumed);
        // Once the order is confirmed, its saved entry is removed, unlike in the refused case
        // below.
        assertTrue(prefs("paySuccessOrders").isEmpty());
    }

    @Test
    public void unknownPriceOpensNoCashier() throws Exception {
        enterServer("P1", "r1");
        call("recharge|7");
        assertTrue(ShadowToast.showedToast("请检查游戏计费点代码设置"));
        assertEquals(0, logged("iap cashier"));
    }

    @Test
    public void unpaidCashierIsCancelledAndConfirmsNothing() throws Exception {
        enterServer("P1", "r1");
        call("recharge|30");
        assertEquals(1, logged("iap cashier for qile_gold_30"));
        assertEquals(1, logged("支付取消"));
        assertTrue(posts(CONFIRM).isEmpty());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void refusedConfirmEndsInDeliveryFailure() throws Exception {
        new PaidClient().signature = "";
        enterServer("P1", "r1");
        call("recharge|6");
        // One purchase gives four confirm posts, so the confirm is expected to be retried before
        // the failure toast.
        assertEquals(4, posts(CONFIRM).size());
        assertTrue(ShadowToast.showedToast("发货失败，请重新登陆，若仍未到账，请咨询客服"));
        // The unconfirmed order stays saved as server_role, so a later server entry can redeliver
        // it.
        assertEquals("s1_r1", prefs("paySuccessOrders").get(purchase("paid-1")));
    }

    @Test
    public void signedOutCashierReturnsToLoginAndRetriesAfterTheAgreement() throws Exception {
        PaidClient billing = new PaidClient();
        billing.failFirstWith = 60050;
        enterServer("P1", "r1");
        call("recharge|6");
        assertEquals(2, logged("requestCode = 3000"));
        assertEquals(1, logged("requestCode == 8888，请求成功"));
        // The first purchase request fails. Sign-in then reopens and the agreement screen
        // succeeds, since RunApp answers it with returnCode 0, so the purchase is requested again.
        assertEquals(2, billing.purchaseIntents);
    }

    @Test
    public void enteringAServerRedeliversThisRolesAndUnsavedPurchases() throws Exception {
        PaidClient billing = new PaidClient();
        billing.owned.addAll(Arrays.asList(purchase("mine"), purchase("other-role"), purchase("unsaved")));
        start();
        Map<String, String> saved = new HashMap<>();
        saved.put(purchase("mine"), "s1_r1");
        saved.put(purchase("other-role"), "s1_r2");
        // Saved after start(), which creates the GameActivity.gameActivity used here, and before
        // login, so that loginServer can read the entries.
        SharedPreferencesUtil.setSharedPreferences(GameActivity.gameActivity, "paySuccessOrders", saved);
        RunApp.player = "P1";
        call("login|false");
        call("loginServer|{\"serverId\":\"s1\",\"roleId\":\"r1\",\"openId\":\"P1_game\"}");
        // The openid is P1, the signed-in player, not the P1_game given to loginServer.
        assertEquals(1, posts(CONFIRM, "mine", "\"roleId\":\"r1\"", "\"openid\":\"P1\"").size());
        assertEquals(1, posts(CONFIRM, "unsaved").size());
        assertTrue(posts(CONFIRM, "other-role").isEmpty());
        assertEquals(new HashSet<>(Arrays.asList("mine", "unsaved")), new HashSet<>(billing.consumed));
    }
}
