// Stand-in for HMS IAP: the unpaid client, unless test code hands in its own.
package com.huawei.hms.iap;

import android.app.Activity;

public final class Iap {
    private static volatile IapClient client;

    public static void setIapClient(IapClient iapClient) {
        client = iapClient;
    }

    public static IapClient getIapClient(Activity activity) {
        IapClient handedIn = client;
        return handedIn != null ? handedIn : new UnpaidIapClient();
    }
}
