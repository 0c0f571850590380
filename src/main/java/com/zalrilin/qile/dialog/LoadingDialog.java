/*
 * Keeps at most one loading dialog in a static field.
 */
package com.zalrilin.qile.dialog;

import android.app.Activity;
import android.app.Dialog;

import com.zalrilin.qile.R;

/**
 * The loading dialog shown while a payment is under way.
 */
public class LoadingDialog {
    private static Dialog dialog;

    public static void showLoadingDialog(Activity activity) {
        // Dismisses any dialog still showing, so repeated recharge calls don't stack dialogs.
        stopLoadingDialog();
        dialog = new Dialog(activity);
        dialog.setContentView(R.layout.twzw_loading);
        // It can't be cancelled by the user; only stopLoadingDialog closes it, for example from
        // AbsPlatformSDK.onActivityResult.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void stopLoadingDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
