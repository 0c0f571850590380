// Stand-in for HMS IAP: billing is not rebuilt, so every purchase ends unpaid.
package com.huawei.hms.iap;

import android.content.Intent;
import android.util.Log;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;

import java.util.Collections;

class UnpaidIapClient implements IapClient {
    private static final int CANCELLED = 60000;

    @Override
    public Task<IsEnvReadyResult> isEnvReady() {
        Log.i("HMS", "iap env ready");
        return Task.success(new IsEnvReadyResult());
    }

    @Override
    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Log.i("HMS", "iap cashier for " + req.getProductId());
        Intent cashier = new Intent("com.huawei.hms.iap.CASHIER")
                .putExtra("productId", req.getProductId())
                .putExtra("developerPayload", req.getDeveloperPayload());
        return Task.success(new PurchaseIntentResult(new Status(0, cashier)));
    }

    @Override
    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        Log.i("HMS", "iap owned purchases: none");
        // Always empty, unlike HMS, which returns the user's owned purchases.
        return Task.success(new OwnedPurchasesResult(Collections.emptyList(), Collections.emptyList()));
    }

    @Override
    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        Log.i("HMS", "iap consumed " + req.getPurchaseToken());
        // Reports success but consumes nothing, unlike HMS.
        return Task.success(new ConsumeOwnedPurchaseResult(0, null));
    }

    @Override
    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        Log.i("HMS", "iap purchase cancelled, unpaid");
        // Ignores data, so every cashier reads as cancelled; HMS parses the outcome from the
        // intent.
        return new PurchaseResultInfo(CANCELLED, null, null);
    }
}
