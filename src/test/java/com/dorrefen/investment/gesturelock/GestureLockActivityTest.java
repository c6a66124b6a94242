package com.dorrefen.investment.gesturelock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Gesture lock: set after register, unlock on a cold start or a return after five minutes, too many wrong patterns. */
@RunWith(RobolectricTestRunner.class)
public class GestureLockActivityTest {

    private static final String UID = "u13800000000";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void logIn() throws Exception {
        Hawk.put("appFirstOpen", false);
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13800000000"));
        Hawk.put("userId", UID);
    }

    private static void lockOn() {
        Hawk.put("isGestureSet" + UID, true);
        Hawk.put("isGestureOn" + UID, true);
        Hawk.put("gesturePassword" + UID, "0125");
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void afterRegisterAPatternUnderFourPointsIsRefusedAndTheSameOneTwiceIsSet() {
        Device device = new Device();
        // the register screen opens it over the login screen
        device.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        device.open(new Intent(RuntimeEnvironment.getApplication(), GestureLockActivity.class).putExtra("entryType", 0));
        device.draw("gesture_lock", "012");
        assertEquals("至少连接4个点，请重新绘制", text(device, "tv_error"));
        device.draw("gesture_lock", "0125");
        assertEquals("请再次绘制手势密码", text(device, "tv_error"));
        device.draw("gesture_lock", "0125");
        assertEquals(MainActivity.class, device.current().getClass());
        assertEquals("0125", Hawk.get("gesturePassword" + UID));
        assertEquals(Boolean.TRUE, Hawk.get("isGestureOn" + UID));
    }

    @Test
    public void coldStartAndAReturnAfterFiveMinutesAskForThePattern() {
        lockOn();
        // on, but this phone has no fingerprint reader: the gesture lock takes over
        Hawk.put("isFingerprintOn" + UID, true);
        Device device = new Device();
        device.launch();
        assertEquals(GestureLockActivity.class, device.current().getClass());
        device.draw("gesture_lock", "0124");
        assertEquals("密码错误，还可以再输入4次", text(device, "tv_welcome"));
        device.draw("gesture_lock", "0125");
        assertTrue(device.waitFor(() -> device.current() instanceof MainActivity, 10));
        device.background(60);
        assertEquals(MainActivity.class, device.current().getClass());
        device.background(301);
        assertEquals(GestureLockActivity.class, device.current().getClass());
        device.draw("gesture_lock", "0125");
        assertEquals(MainActivity.class, device.current().getClass());
    }

    @Test
    public void fiveWrongPatternsWipeTheKeysAndLogOut() {
        lockOn();
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), GestureLockActivity.class));
        for (int i = 0; i < 5; i++) {
            device.draw("gesture_lock", "3678");
        }
        assertTrue(device.waitFor(() -> device.current() instanceof LoginActivity, 5));
        assertNull(Hawk.get("gesturePassword" + UID));
        assertNull(Hawk.get("isGestureOn" + UID));
        assertEquals(Boolean.FALSE, Hawk.get("isGestureValid" + UID));
        assertNull(Hawk.get("x-auth-token"));
    }
}
