package com.dorrefen.investment.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Push registration: logging in gives JPush the alias i_pro_<userId>, logging out takes it back. */
@RunWith(RobolectricTestRunner.class)
public class PushAliasHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void loginSetsTheUsersAliasAndLogoutDeletesIt() {
        SharedPreferences jpush = RuntimeEnvironment.getApplication().getSharedPreferences("jpush", Context.MODE_PRIVATE);
        Hawk.put("appFirstOpen", false);
        Device device = new Device();
        device.launch();
        device.waitFor(() -> device.current() instanceof LoginActivity, 5);
        device.type("et_phone", "13800000000");
        device.type("et_password", "abc12345");
        device.tap("checkbox");
        device.tap("btn_login");
        assertTrue(device.waitFor(() -> device.current() instanceof MainActivity, 10));
        assertEquals("i_pro_u13800000000", jpush.getString("alias", null));

        device.openUri("jpym://investor/profile");
        device.tap("ll_profile");
        device.tap("ll_logout");
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof LoginActivity, 10));
        assertNull(jpush.getString("alias", null));
    }
}
