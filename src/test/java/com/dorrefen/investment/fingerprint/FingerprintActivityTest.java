package com.dorrefen.investment.fingerprint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.dorrefen.investment.gesturelock.GestureLockActivity;
import com.dorrefen.investment.setting.SettingActivity;
import com.dorrefen.investment.setting.SettingActivityTest;
import com.orhanobut.hawk.Hawk;
import com.wei.android.lib.fingerprintidentify.FingerprintIdentify;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** Fingerprint unlock, on a phone whose reader has one finger enrolled (this host has none). */
@RunWith(RobolectricTestRunner.class)
public class FingerprintActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void noReader() {
        FingerprintIdentify.enroll(null);
    }

    @Test
    public void turnedOnInSettingsItUnlocksAfterFiveMinutesAway() throws Exception {
        FingerprintIdentify.enroll("thumb");
        Device device = SettingActivityTest.toSettings("13800000000");
        device.tap("sw_btn");
        FingerprintIdentify.touch("index");
        assertTrue(device.describe().contains("指纹不匹配，请再试一次"));
        FingerprintIdentify.touch("thumb");
        device.settle(5);
        assertEquals(Boolean.TRUE, Hawk.get("isFingerprintOn" + "u13800000000"));
        device.background(301);
        assertEquals(FingerprintActivity.class, device.current().getClass());
        FingerprintIdentify.touch("thumb");
        device.settle(5);
        assertEquals(SettingActivity.class, device.current().getClass());
    }

    @Test
    public void threeWrongFingersFallBackToTheGestureLock() throws Exception {
        FingerprintIdentify.enroll("thumb");
        Hawk.put("appFirstOpen", false);
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13800000000"));
        Hawk.put("userId", "u13800000000");
        Hawk.put("isFingerprintOn" + "u13800000000", true);
        Hawk.put("isGestureOn" + "u13800000000", true);
        Hawk.put("gesturePassword" + "u13800000000", "0125");
        Device device = new Device();
        device.launch();
        assertEquals(FingerprintActivity.class, device.current().getClass());
        for (int i = 0; i < 3; i++) {
            FingerprintIdentify.touch("index");
        }
        device.settle(5);
        assertEquals(GestureLockActivity.class, device.current().getClass());
        assertTrue(device.describe().contains("指纹解锁失败"));
    }
}
