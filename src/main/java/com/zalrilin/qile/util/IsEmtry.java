/*
 * True for null or a zero-length string; a string of spaces counts as not empty.
 */
package com.zalrilin.qile.util;

public class IsEmtry {
    public static boolean isEmtry(String str) {
        return str == null || str.length() == 0;
    }
}
