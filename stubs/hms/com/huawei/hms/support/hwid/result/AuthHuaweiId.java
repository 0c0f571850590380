// Stand-in for HMS sign-in: the account of a successful sign-in.
package com.huawei.hms.support.hwid.result;

public class AuthHuaweiId {
}
