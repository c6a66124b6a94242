package com.dorrefen.investment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.provider.Settings;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.api.install.DownloadHelper;
import com.orhanobut.hawk.Hawk;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** Log in, from the launcher after the first run; the app update it offers. */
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

    @Test
    public void anOfferedUpdateIsDownloadedAndGoesToTheInstallerOnceInstallsAreAllowed() {
        System.setProperty("stub.update.version", "2.24.0");
        try {
            Device device = toLogin();
            assertTrue(device.waitFor(() -> device.describe().contains("发现新版本 2.24.0"), 10));
            device.tap("btn_submit");
            assertTrue(device.waitFor(() -> device.outside() != null, 10));
            assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, device.outside().getAction());
            assertTrue(device.describe().contains("\"100%\""));
            device.allow();
            assertEquals(Uri.parse("content://com.dorrefen.investment.fileProvider/external_cache/jpym-2.24.0.apk"), device.outside().getData());
            assertEquals(262144, new File(DownloadHelper.getApkPath()).length());
        } finally {
            System.clearProperty("stub.update.version");
        }
    }
}
