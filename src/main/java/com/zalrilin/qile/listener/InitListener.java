/*
 * Callback type that init receives; GameActivity passes one that only logs initSuccess.
 */
package com.zalrilin.qile.listener;

public interface InitListener {
    void initSuccess();
}
