package com.dorrefen.investment;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.dorrefen.investment.bean.init.SplashAdInfo;
import com.dorrefen.investment.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** Splash and routing, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private static Class<?> after3s(Device device) {
        device.launch();
        assertEquals(SplashActivity.class, device.current().getClass());
        device.settle(35);
        return device.current().getClass();
    }

    @Test
    public void firstRunOpensTheGuide() {
        assertEquals(WelcomeGuideActivity.class, after3s(new Device()));
    }

    @Test
    public void noTokenOpensLogin() {
        Hawk.put("appFirstOpen", false);
        assertEquals(LoginActivity.class, after3s(new Device()));
    }

    @Test
    public void tokenOpensMainAndAStoredAdShows() {
        Hawk.put("appFirstOpen", false);
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        SplashAdInfo ad = new SplashAdInfo();
        long now = System.currentTimeMillis() / 1000;
        ad.setBegintime(String.valueOf(now - 60));
        ad.setEndtime(String.valueOf(now + 3600));
        ad.setPublishstatus("1");
        ad.setImageurl(server.baseUrl() + "api/image?imageId=ad");
        Hawk.put("splashAdInfoS", Collections.singletonList(ad));
        Device device = new Device();
        device.launch();
        assertEquals(View.VISIBLE, device.find("image_ad").getVisibility());
        device.settle(35);
        assertEquals(MainActivity.class, device.current().getClass());
    }
}
