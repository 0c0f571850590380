// Stand-in for HMS Base64: decodes standard Base64.
package com.huawei.hms.support.log.common;

public final class Base64 {
    public static byte[] decode(String str) {
        return java.util.Base64.getDecoder().decode(str);
    }
}
