package com.dorrefen.investment.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrefen.investment.customer_info.CustomerInfoActivity;
import com.dorrefen.investment.identifier.IdentifierCodeActivity;
import com.dorrefen.investment.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Log out: the account screen's button, and any 401 from the server. */
@RunWith(RobolectricTestRunner.class)
public class LogoutHelperTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void logoutButtonReportsOnlineTimeThenClearsTheSession() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Hawk.put("appUserUseTime", "2026-12-15 10:00:00");
        Device device = new Device();
        int before = server.behaviors.size();
        device.open(new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class));
        device.tap("ll_logout");
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof LoginActivity, 10));
        assertNull(Hawk.get("x-auth-token"));
        assertTrue(server.behaviors.subList(before, server.behaviors.size()).toString().contains("custOnlineTime"));
    }

    @Test
    public void aRejectedTokenSendsTheUserToLogin() {
        Hawk.put("x-auth-token", "expired");
        Device device = new Device();
        device.openUri("jpym://investor/identifierCode");
        device.type("identifier_view", "abc123");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof LoginActivity, 10));
        assertEquals(1, device.stackSize());
        assertNull(Hawk.get("x-auth-token"));
    }
}
