/*
 * Loads config.properties from the assets on the first getParam call and answers every later call
 * from that Properties object.
 */
package com.zalrilin.qile.model;

import com.zalrilin.qile.activity.GameActivity;

import java.io.IOException;
import java.util.Properties;

/**
 * The layer's settings, read once from the asset config.properties.
 */
public class ConfigPublic {
    private static Properties params;

    public static synchronized String getParam(String key) {
        if (params == null) {
            params = new Properties();
            try {
                params.load(GameActivity.gameActivity.getAssets().open("config.properties"));
            } catch (IOException e) {
                // After a failed load, the empty Properties stays cached, so every key returns
                // null for the rest of the process.
                e.printStackTrace();
            }
        }
        return params.getProperty(key);
    }
}
