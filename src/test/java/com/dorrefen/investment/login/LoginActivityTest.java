package com.dorrefen.investment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrefen.investment.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** J04 log in, from the launcher after the first run. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static Device toLogin() {
        Hawk.put("appFirstOpen", false);
        Device device = new Device();
        device.launch();
        device.settle(35);
        assertEquals(LoginActivity.class, device.current().getClass());
        return device;
    }

    @Test
    public void logInStoresTheTokenAndTheUserAndOpensMain() {
        Device device = toLogin();
        device.type("et_phone", "13800000000");
        device.type("et_password", "abc12345");
        device.tap("checkbox");
        device.tap("btn_login");
        assertTrue(device.waitFor(() -> device.current() instanceof MainActivity, 10));
        assertFalse(((String) Hawk.get("x-auth-token", "")).isEmpty());
        assertEquals("u13800000000", Hawk.get("userId"));
        assertEquals(Integer.valueOf(5), Hawk.get("passwordChanceCount"));
    }

    @Test
    public void theButtonWaitsForAllFieldsAndAWrongPasswordShowsTheTriesLeft() {
        Device device = toLogin();
        device.type("et_phone", "13800000000");
        device.tap("checkbox");
        assertFalse(device.find("btn_login").isEnabled());
        device.type("et_password", "wrong1234");
        assertTrue(device.find("btn_login").isEnabled());
        device.tap("btn_login");
        device.waitFor(() -> device.describe().contains("还可以尝试"), 10);
        assertTrue(device.describe(), device.describe().contains("还可以尝试4次"));
        assertEquals(LoginActivity.class, device.current().getClass());
        assertEquals("", Hawk.get("x-auth-token", ""));
    }
}
