/*
 * Launches the app once and expects the Application to be the manifest's PlatformApplication, with
 * initSuccess and the location-permission log each seen once.
 */
package com.zalrilin.qile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zalrilin.qile.sdk.PlatformApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends AppTestBase {
    @Test
    public void appStartsFromTheManifestAndInitSucceeds() {
        start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof PlatformApplication);
        assertEquals(1, logged("initSuccess"));
        assertEquals(1, logged("用于已允许定位服务"));
    }
}
