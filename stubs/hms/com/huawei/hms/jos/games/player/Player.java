// Stand-in for HMS games: a signed-in player, signed over its id and sign-in time.
package com.huawei.hms.jos.games.player;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class Player {
    private final String playerId;
    private final int level;
    private final String signTs;
    private final String playerSign;

    public Player(String playerId, int level, long signTs) {
        this.playerId = playerId;
        this.level = level;
        this.signTs = String.valueOf(signTs);
        // The sign is an MD5 name UUID of id&ts, not an HMS server signature.
        byte[] signed = (playerId + "&" + signTs).getBytes(StandardCharsets.UTF_8);
        this.playerSign = UUID.nameUUIDFromBytes(signed).toString().replace("-", "");
    }

    public String getPlayerId() {
        return playerId;
    }

    public int getLevel() {
        return level;
    }

    public String getPlayerSign() {
        return playerSign;
    }

    public String getSignTs() {
        return signTs;
    }

    @Override
    public String toString() {
        return "Player{playerId=" + playerId + ", level=" + level + "}";
    }
}
