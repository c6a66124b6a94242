package com.dorrefen.investment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorrefen.investment.gesturelock.GestureLockActivity;
import com.dorrefen.investment.login.LoginActivity;
import com.dorrefen.investment.mine.ProfileActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Settings, and the screens its rows open: gesture settings, login password, bound phone. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Logged in as phone, from Mine's profile (whose init stores the user) to its settings row. */
    public static Device toSettings(String phone) throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor(phone));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        device.waitFor(() -> ("u" + phone).equals(Hawk.get("userId")), 10);
        device.tap("ll_system_settings");
        assertEquals(SettingActivity.class, device.current().getClass());
        return device;
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private static long asked(String path) {
        return server.log.stream().filter(l -> l.contains(path)).count();
    }

    @Test
    public void showsTheAccountAndClearsTheCacheAndKeepsTheErrorPageSwitch() throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x"))) {
            out.write(new byte[2048]);
        }
        Device device = toSettings("13800000000");
        assertEquals("138****0000", text(device, "tv_number"));
        assertEquals("未开启", text(device, "tv_gesture"));
        assertNotEquals("0.0 B", text(device, "tv_cache"));
        // no fingerprint reader on this phone
        assertFalse(device.find("ll_fingerprint").isShown());
        device.tap("ll_clean_cache");
        assertEquals("0.0 B", text(device, "tv_cache"));
        device.tap("sw_btn_error");
        assertEquals(Boolean.TRUE, Hawk.get("isShowErrorOn"));
    }

    @Test
    public void gestureChangeAsksForTheLoginPasswordFirst() throws Exception {
        Device device = toSettings("13510000000");
        device.tap("ll_gesture");
        device.tap("ll_setting");
        device.draw("gesture_lock", "0125");
        device.draw("gesture_lock", "0125");
        assertEquals(SecuritySettingGestureActivity.class, device.current().getClass());
        device.tap("sw_btn");
        assertEquals(Boolean.FALSE, Hawk.get("isGestureOn" + "u13510000000"));
        device.tap("ll_change_gesture");
        device.type("custom", "wrong123");
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.describe().contains("还可以尝试4次"), 10));
        device.type("custom", "abc12345");
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof GestureLockActivity, 10));
        device.draw("gesture_lock", "3678");
        device.draw("gesture_lock", "3678");
        assertEquals(SecuritySettingGestureActivity.class, device.current().getClass());
        assertEquals("3678", Hawk.get("gesturePassword" + "u13510000000"));
    }

    @Test
    public void theLockedAccountCodeLogsOut() throws Exception {
        Device device = toSettings("13510000001");
        Hawk.put("isGestureSet" + "u13510000001", true);
        device.tap("ll_gesture");
        device.tap("ll_change_gesture");
        device.type("custom", "wrong123");
        for (int i = 0; i < 6 && !(device.current() instanceof LoginActivity); i++) {
            long before = asked("/api/checkPassword");
            device.tap("button1");
            device.waitFor(() -> asked("/api/checkPassword") > before, 5);
            device.settle(5);
        }
        assertTrue(device.current() instanceof LoginActivity);
        assertNull(Hawk.get("x-auth-token"));
    }

    @Test
    public void passwordChangeGivesANewToken() throws Exception {
        Device device = toSettings("13510000002");
        String token = Hawk.get("x-auth-token");
        device.tap("ll_change_password");
        device.type("et_password_old", "wrong1234");
        device.type("et_password_new", "newpass88");
        device.type("et_password_confirm", "newpass88");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> text(device, "tv_error").contains("还可以尝试4次"), 10));
        device.type("et_password_old", "abc12345");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof SettingActivity, 10));
        assertEquals("newpass88", server.passwordOf("13510000002"));
        assertNotEquals(token, Hawk.get("x-auth-token"));
    }

    @Test
    public void phoneChangeChecksTheOldNumberThenTheNewOne() throws Exception {
        Device device = toSettings("13510000003");
        device.tap("ll_binding");
        device.tap("tv_get_verify_code");
        device.waitFor(() -> server.lastCode("beforeModifyPhone_", "13510000003") != null, 5);
        device.type("et_verify_code", "x");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.find("tv_error").getVisibility() == View.VISIBLE, 10));
        device.type("et_verify_code", server.lastCode("beforeModifyPhone_", "13510000003"));
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof ChangeBindingPhoneActivity2, 10));
        device.type("et_phone", "13522223333");
        device.tap("tv_get_verify_code");
        device.waitFor(() -> server.lastCode("modifyPhone_", "13522223333") != null, 5);
        device.type("et_verify_code", server.lastCode("modifyPhone_", "13522223333"));
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof SettingActivity, 10));
        assertEquals("135****3333", text(device, "tv_number"));
        assertTrue(device.waitFor(() -> server.behaviors.toString().contains("\"targetPhone\":\"13522223333\""), 5));
    }
}
