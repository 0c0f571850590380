/*
 * Shared JUnit base run under Robolectric. One GameServer serves the whole test class and keeps
 * each request it gets as a string in server.requests. Each test launches GameActivity through
 * RunApp and drives the SDK with game-side command strings. Before every test, reset clears the
 * HMS hooks, the pps.channelInfo property, RunApp's inputs and the recorded requests. posts and
 * logged then read back what the code under test sent to the server or wrote to the log.
 */
package com.zalrilin.qile;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.api.client.Status;
import com.zalrilin.qile.activity.GameActivity;
import com.zalrilin.qile.sdkbase.IPlatfomSDK;
import com.zalrilin.qile.server.GameServer;
import com.zalrilin.qile.util.SharedPreferencesUtil;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Starts the app as RunApp does, against the game server stand-in, with the HMS stand-ins reset.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    static final String CONFIRM = "/service/confirm/huawei";
    static final String AD_INSTALL = "/qile/server/ad_install.php";
    static final String AD_TRACE = "/qile/server/ad_trace.php";
    /**
     * Same path as UserDataAnalysis.userDataLink; posts matches it against the start of each
     * recorded request.
     */
    static final String USER_DATA = "/qile/server/user_data.php";
    static GameServer server;
    ActivityController<GameActivity> app;

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once for the class, so requests from every test land in the same list; reset
        // empties that list before each test.
        server = new GameServer(8090);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void reset() {
        // Every value reset here is static or process-wide and would otherwise carry over from the
        // previous test.
        PlayersClient.signedIn = null;
        Iap.setIapClient(null);
        System.clearProperty("pps.channelInfo");
        RunApp.player = null;
        RunApp.trackId = null;
        server.requests.clear();
    }

    void start() {
        // Each call creates a new controller and a new GameActivity, so calling it twice, as
        // EventsTest does, gives a second app start in the same process.
        app = RunApp.start();
    }

    static IPlatfomSDK sdk() {
        // Reads the static field, so it returns the SDK from the most recent start().
        return GameActivity.platformSDK;
    }

    static void call(String call) throws Exception {
        // Commands take the form "name|argument", for example "login|false".
        RunApp.call(call);
    }

    /**
     * For example, enterServer("P1", "r1") signs in as P1 and then sends loginServer with serverId
     * s1, roleId r1 and openId P1_game, which is the JSON shape AbsPlatformSDK.loginServer parses.
     */
    void enterServer(String player, String roleId) throws Exception {
        start();
        RunApp.player = player;
        call("login|false");
        call("loginServer|{\"serverId\":\"s1\",\"roleId\":\"" + roleId + "\",\"openId\":\"" + player + "_game\"}");
    }

    static Map<String, String> prefs(String name) {
        // Reads through GameActivity.gameActivity, so the test must have called start() first.
        return SharedPreferencesUtil.getSharedPreferences(GameActivity.gameActivity, name);
    }

    // The bodies posted to the path that hold every part.
    static List<String> posts(String path, String... parts) {
        List<String> found = new ArrayList<>();
        for (String request : server.requests) {
            // The path followed by a space must open the request, so a longer path that begins the
            // same way does not match. With no parts given, every request to the path counts.
            boolean all = request.startsWith(path + " ");
            for (String part : parts) {
                // Plain substring checks, so "channel=3" would also match a body containing
                // "channel=30".
                all &= request.contains(part);
            }
            if (all) {
                found.add(request);
            }
        }
        return found;
    }

    static int logged(String text) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Counts matching log items across all tags, one per item however many times the text
            // appears in it.
            count += item.msg.contains(text) ? 1 : 0;
        }
        return count;
    }

    static String purchase(String token) {
        // Purchase data with purchaseState 0 and the given token, in the form PaidClient returns
        // it.
        return "{\"purchaseState\":0,\"purchaseToken\":\"" + token + "\"}";
    }

    // Billing that pays: test code alone hands it to the HMS stand-in.
    static class PaidClient implements IapClient {
        /**
         * One value used for every owned purchase and every parsed result; change it before a call
         * to give them all that signature.
         */
        String signature = "signed";
        /**
         * When nonzero, the first createPurchaseIntent fails with this status code; 0 means no
         * failure.
         */
        int failFirstWith;
        int purchaseIntents;
        /**
         * owned holds the purchase data that obtainOwnedPurchases returns; consumed collects
         * tokens passed to consumeOwnedPurchase, in call order.
         */
        final List<String> owned = new ArrayList<>();
        final List<String> consumed = new ArrayList<>();

        PaidClient() {
            // Registering in the constructor means creating a PaidClient is enough to install it;
            // reset removes it before the next test.
            Iap.setIapClient(this);
        }

        @Override
        public Task<IsEnvReadyResult> isEnvReady() {
            return Task.success(new IsEnvReadyResult());
        }

        @Override
        public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
            // The post-increment counts every call, so only the first call can fail. With
            // failFirstWith set, call 1 fails with an "agreement" intent and call 2 gets the
            // "cashier" intent.
            if (purchaseIntents++ == 0 && failFirstWith != 0) {
                return Task.failure(new IapApiException(new Status(failFirstWith, new Intent("agreement"))));
            }
            return Task.success(new PurchaseIntentResult(new Status(0, new Intent("cashier"))));
        }

        @Override
        public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
            // Adding one copy of signature per owned entry keeps the two lists the same length.
            List<String> signatures = new ArrayList<>();
            for (String data : owned) {
                signatures.add(signature);
            }
            return Task.success(new OwnedPurchasesResult(owned, signatures));
        }

        @Override
        public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
            consumed.add(req.getPurchaseToken());
            return Task.success(new ConsumeOwnedPurchaseResult(0, req.getPurchaseToken()));
        }

        @Override
        public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
            // Ignores the Intent, so every parsed result is a paid purchase with token paid-1.
            return new PurchaseResultInfo(0, purchase("paid-1"), signature);
        }
    }
}
