// Stand-in for HMS IAP: reads the answer of the agreement screen.
package com.huawei.hms.iap.util;

import android.content.Intent;

public final class IapClientHelper {
    public static int parseRespCodeFromIntent(Intent data) {
        return data == null ? 1 : data.getIntExtra("returnCode", 1);
    }
}
