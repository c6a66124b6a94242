package com.dorrefen.investment.helpcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrefen.investment.h5.CustomerServiceActivity;
import com.dorrefen.investment.h5.WebPageActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** Help centre: the hotline from init, the FAQ page, the dialer, about and the online chat. */
@RunWith(RobolectricTestRunner.class)
public class HelpCenterActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void rowsOpenTheirPagesTheDialerAndTheChat() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Device device = new Device();
        device.openUri("jpym://investor/profile");
        device.waitFor(() -> Hawk.get("servicePhone400") != null, 10);
        device.tap("ll_help_center");
        device.tap("ll_faq");
        assertEquals(WebPageActivity.class, device.current().getClass());
        assertEquals("file:///android_asset/web/helps.html", device.current().getIntent().getStringExtra("url"));
        device.back();
        device.tap("ll_contact");
        assertEquals(Intent.ACTION_DIAL, device.outside().getAction());
        assertEquals("tel:400-000-0000", device.outside().getDataString());
        device.tap("ll_about");
        assertEquals(AboutUsActivity.class, device.current().getClass());
        device.back();
        device.tap("tv_customer_service");
        assertEquals(CustomerServiceActivity.class, device.current().getClass());
        assertTrue(device.describe().contains("&style=1&u_cust_id=u13800000000&u_cust_name=%E5%BC%A0%E4%B8%89%E4%B8%B0"));
    }
}
