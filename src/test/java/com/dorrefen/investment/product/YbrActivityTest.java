package com.dorrefen.investment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** The partner page: an intro the first time, then the page at the URL the server gives; the uncertified are sent to certify. */
@RunWith(RobolectricTestRunner.class)
public class YbrActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private void openYbr() {
        device.open(new Intent(RuntimeEnvironment.getApplication(), YbrActivity.class));
    }

    @Test
    public void theIntroComesOnceThenThePartnerPage() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        String page = "url=" + server.baseUrl() + "100run/index.html?ticket=";
        openYbr();
        assertTrue(device.find("ll_first_launch").isShown());
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.describe().contains(page), 10));
        device.back();
        openYbr();
        assertFalse(device.find("ll_first_launch").isShown());
        assertTrue(device.waitFor(() -> device.describe().contains(page), 10));
    }

    @Test
    public void anUncertifiedUserIsSentToCertify() {
        Hawk.put("x-auth-token", server.tokenFor("13600000000"));
        openYbr();
        device.tap("btn_submit");
        device.waitFor(() -> device.describe().contains("未完成实名认证"), 10);
        device.tap("button1");
        assertEquals(AuthenticationCenterActivity.class, device.current().getClass());
    }
}
