package com.dorrefen.investment.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** Web pages opened by app links, sharing, and the contact picker. */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivityTest {

    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void logIn() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13800000000"));
    }

    @Test
    public void newPageLinkOpensATitledSharablePageThatItsCloseLinkCloses() {
        device.openUri("jpym://investor/openNewPage?title=资讯&url="
                + "https%3A%2F%2Fportal.example%2Fnews%2F1.html%3FisDetail%3Dtrue");
        assertEquals(WebPageActivity.class, device.current().getClass());
        assertEquals("资讯", ((TextView) device.find("toolbar_title")).getText().toString());
        device.tap("item_right");
        device.find("share_more");
        device.back();
        device.link("jpym://investor/closeNewPage");
        assertNull(device.current());
    }

    @Test
    public void shareContactLinkSendsTheContentToTheChosenContactBySms() {
        device.openUri("jpym://investor/shareContact?content=推荐");
        device.allow();
        device.tap("tv_invite");
        Intent sms = device.outside();
        assertEquals("smsto:13900001111", sms.getDataString());
        assertEquals("推荐", sms.getStringExtra("sms_body"));
    }
}
