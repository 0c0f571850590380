package com.zalrilin.qile.http;

import com.zalrilin.qile.model.ConfigPublic;

public class HttpURL {
    // The game server, from the setting base_url.
    public static final String BASE_URL = ConfigPublic.getParam("base_url");
}
