package com.dorrefen.investment.publicoffering.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Fund search by name: the keyboard's search key lists the matches, a row opens the fund. */
@RunWith(RobolectricTestRunner.class)
public class SearchPublicProductActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aKeywordListsItsFundsAndARowOpensOne() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), SearchPublicProductActivity.class));
        device.type("et_search", "债券");
        ((TextView) device.find("et_search")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(device.waitFor(() -> device.find("recycler_view").isShown(), 10));
        device.item("recycler_view", 1);
        assertTrue(device.current() instanceof PublicProductDetailActivity);
        assertEquals("000202", device.current().getIntent().getStringExtra("fundCode"));
    }
}
