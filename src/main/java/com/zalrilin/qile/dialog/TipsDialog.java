/*
 * Shows a one-off dialog with the text in its tips view. No reference is kept, so this code never
 * dismisses it.
 */
package com.zalrilin.qile.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.zalrilin.qile.R;

public class TipsDialog {
    public static void showTipsDialog(Activity activity, String text) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.twzw_dialog_tips);
        ((TextView) dialog.findViewById(R.id.tips)).setText(text);
        dialog.show();
    }
}
