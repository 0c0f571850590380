// Stand-in for HMS IAP: a request for the purchases the user owns.
package com.huawei.hms.iap.entity;

public class OwnedPurchasesReq {
    public void setPriceType(int priceType) {
    }
}
