package com.dorrefen.investment.publicoffering.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.helpcenter.HelpCenterActivity;
import com.dorrefen.investment.mine.ProfileActivity;
import com.orhanobut.hawk.Hawk;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** H5 tabs: the JS bridge and the links the pages hand to the app. */
@RunWith(RobolectricTestRunner.class)
public class PublicHomeFragmentTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void pagesGetTheSessionAndTheirAppLinksOpenScreens() throws Exception {
        String token = server.tokenFor("13800000000");
        Hawk.put("x-auth-token", token);
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
        JSONObject basics = new JSONObject((String) device.js("JSBridge", "getBasics"));
        assertEquals(token, basics.getString("token"));
        assertEquals("u13800000000", basics.getString("userId"));

        device.link("https://www.other.example/page");
        assertEquals("https://www.other.example/page", device.outside().getDataString());
        device.link("jpym://investor/profile");
        assertEquals(ProfileActivity.class, device.current().getClass());
        device.back();
        device.item("tab_layout", 2);
        device.link("jpym://investor/help");
        assertEquals(HelpCenterActivity.class, device.current().getClass());
    }

    @Test
    public void aPageOfAnotherSiteReachedByALinkGetsNoSession() throws Exception {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
        device.item("tab_layout", 2);
        assertEquals("u13800000000", new JSONObject((String) device.js("JSBridge", "getBasics")).getString("userId"));
        device.link("https://www.other.example/page");
        assertFalse(new JSONObject((String) device.js("JSBridge", "getBasics")).has("token"));
    }
}
