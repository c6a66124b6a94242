package com.dorrefen.investment.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dorrefen.investment.SplashActivity;
import com.orhanobut.hawk.Hawk;

import java.util.UUID;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubdevice.Device;
import stubserver.StubServer;

/** Process start (and the bundled SDK's init inside it). */
@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void startStoresDeviceIdAndInitialisesTheSdk() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        String deviceId = Hawk.get("X-DEVICE-ID", "");
        assertEquals(deviceId, UUID.fromString(deviceId).toString());
        assertEquals(Boolean.FALSE, Hawk.get("isFromGestureSplash"));
        // the SDK fetches its settings from the configured host
        assertTrue(new Device().waitFor(() -> server.log.stream().anyMatch(l -> l.contains("/sdkconf/get")), 5));
    }

    @Test
    public void lastActivityStoppingUploadsOnlineTimeOnlyWithAToken() {
        Device device = new Device();
        int before = server.behaviors.size();
        ActivityController<SplashActivity> first = Robolectric.buildActivity(SplashActivity.class).setup();
        first.pause().stop();
        device.settle(5);
        assertEquals(before, server.behaviors.size());

        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        ActivityController<SplashActivity> second = Robolectric.buildActivity(SplashActivity.class).setup();
        assertNotEquals("", Hawk.get("appUserUseTime", ""));
        second.pause().stop();
        assertTrue(device.waitFor(() -> server.behaviors.size() > before, 5));
        assertTrue(server.behaviors.get(before).toString().contains("custOnlineTime"));
        // the start time is cleared once the server took it
        assertTrue(device.waitFor(() -> "".equals(Hawk.get("appUserUseTime", "x")), 5));
    }
}
