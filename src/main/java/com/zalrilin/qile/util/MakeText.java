/*
 * Shows a toast from any thread by posting the work to the main looper.
 */
package com.zalrilin.qile.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class MakeText {
    // Shows a short toast; callable from any thread.
    public static void toast(final Context context, final String text) {
        // Returns before the toast appears, so the Context must still be usable when the posted
        // work runs.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
