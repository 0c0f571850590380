// Stand-in for HMS games: real-name, adult and play-time facts of a player.
package com.huawei.hms.jos.games.player;

public class PlayerExtraInfo {
    private final boolean isRealName;
    private final boolean isAdult;
    private final String playerId;
    private final long playerDuration;

    public PlayerExtraInfo(boolean isRealName, boolean isAdult, String playerId, long playerDuration) {
        this.isRealName = isRealName;
        this.isAdult = isAdult;
        this.playerId = playerId;
        this.playerDuration = playerDuration;
    }

    public boolean getIsRealName() {
        return isRealName;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public String getPlayerId() {
        return playerId;
    }

    public long getPlayerDuration() {
        return playerDuration;
    }
}
