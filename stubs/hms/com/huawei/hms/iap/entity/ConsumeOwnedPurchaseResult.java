// Stand-in for HMS IAP: the answer to consuming a purchase.
package com.huawei.hms.iap.entity;

/**
 * Unlike HMS, no data signature or error message.
 */
public class ConsumeOwnedPurchaseResult {
    private final int returnCode;
    private final String consumePurchaseData;

    public ConsumeOwnedPurchaseResult(int returnCode, String consumePurchaseData) {
        this.returnCode = returnCode;
        this.consumePurchaseData = consumePurchaseData;
    }

    public int getReturnCode() {
        return returnCode;
    }

    public String getConsumePurchaseData() {
        return consumePurchaseData;
    }
}
