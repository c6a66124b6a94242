package com.dorrefen.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.dorrefen.investment.publicoffering.product.PublicRankFragment;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubdevice.Device;
import stubserver.StubServer;

/** Main-screen start-up, and a deep link into it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void logIn() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
    }

    @Test
    public void startUpStoresConfigShowsPopUpAndBackTwiceExits() throws Exception {
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        assertTrue(device.waitFor(() -> ShadowDialog.getLatestDialog() != null, 10));
        assertEquals(1, ((List<?>) Hawk.get("bottomTabConfigs")).size());
        assertEquals(1, ((List<?>) Hawk.get("splashAdInfoS")).size());
        assertEquals(3, ((List<?>) Hawk.get("countryDictionary")).size());
        File js = new File(RuntimeEnvironment.getApplication().getFilesDir(), "index.js");
        assertTrue(new String(Files.readAllBytes(js.toPath()), "UTF-8").contains("APP_READY"));
        device.tap("close");
        device.back();
        assertEquals(MainActivity.class, device.current().getClass());
        device.back();
        assertNull(device.current());
    }

    @Test
    public void publicRankLinkSelectsTheFundTabOfTheOpenMainScreen() {
        Activity main = device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.openUri("jpym://investor/publicRank");
        assertSame(main, device.current());
        assertTrue(((MainActivity) main).getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof PublicRankFragment && f.isVisible()));
    }
}
