// Stand-in for HMS games: answers about the signed-in player and logs its events.
package com.huawei.hms.jos.games;

import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;

import org.json.JSONObject;

import java.util.Collections;

public class PlayersClient {
    private static final int NOT_SIGNED_IN = 7400;
    public static Player signedIn;
    public static GameTrialProcess trialProcess;

    public Task<Player> getCurrentPlayer() {
        // Reads a static field, not a real account.
        Player player = signedIn;
        return player != null ? Task.success(player) : Task.failure(notSignedIn());
    }

    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        Log.i("HMS", "player event " + eventType + " " + eventId);
        // The transaction id echoes eventId, while HMS issues its own.
        return Task.success(new JSONObject(Collections.singletonMap("transactionId", eventId)).toString());
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        Player player = signedIn;
        if (player == null) {
            return Task.failure(notSignedIn());
        }
        long duration = System.currentTimeMillis() - Long.parseLong(player.getSignTs());
        return Task.success(new PlayerExtraInfo(true, true, player.getPlayerId(), duration));
    }

    /**
     * Only stores the callback; this stub never invokes it.
     */
    public void setGameTrialProcess(GameTrialProcess process) {
        trialProcess = process;
    }

    private static ApiException notSignedIn() {
        return new ApiException(new Status(NOT_SIGNED_IN, null));
    }
}
