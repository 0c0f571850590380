/*
 * Reads and writes a named private SharedPreferences file as plain string maps; the tests' prefs
 * helper reads saved channel info through it.
 */
package com.zalrilin.qile.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

public class SharedPreferencesUtil {
    // The named prefs file as a map of strings (a copy).
    public static Map<String, String> getSharedPreferences(Context context, String name) {
        Map<String, String> map = new HashMap<String, String>();
        for (Map.Entry<String, ?> entry : context.getSharedPreferences(name, Context.MODE_PRIVATE).getAll().entrySet()) {
            // String.valueOf turns any stored type into text; for example, a stored int 3 comes
            // back as "3".
            map.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return map;
    }

    // Adds the entries to the named prefs file.
    public static void setSharedPreferences(Context context, String name, Map<String, String> map) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // Keys that are not in the map keep their stored values. A null value removes its key
            // when the edit is committed.
            editor.putString(entry.getKey(), entry.getValue());
        }
        // commit writes synchronously, so the data is saved by the time this method returns.
        editor.commit();
    }
}
