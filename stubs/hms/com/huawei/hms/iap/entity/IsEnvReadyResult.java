// Stand-in for HMS IAP: the answer that billing is available.
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
