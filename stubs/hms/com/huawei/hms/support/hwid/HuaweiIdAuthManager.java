// Stand-in for HMS sign-in: reads the sign-in answer and makes its player the signed-in one.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public final class HuaweiIdAuthManager {
    private static final int SIGN_IN_CANCELLED = 2001;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    /**
     * Unlike HMS, reads a plain playerId extra, fails with code 2001 when it is absent, and sets
     * PlayersClient.signedIn as a side effect.
     */
    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        String playerId = data == null ? null : data.getStringExtra("playerId");
        if (playerId == null) {
            return Task.failure(new ApiException(new Status(SIGN_IN_CANCELLED, null)));
        }
        PlayersClient.signedIn = new Player(playerId, data.getIntExtra("level", 0), System.currentTimeMillis());
        return Task.success(new AuthHuaweiId());
    }
}
