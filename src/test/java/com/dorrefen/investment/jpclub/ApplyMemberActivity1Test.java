package com.dorrefen.investment.jpclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorrefen.investment.h5.WebPageActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** JClub membership: the refused application filled in again, choices, signature, submit. */
@RunWith(RobolectricTestRunner.class)
public class ApplyMemberActivity1Test {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private static String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void refusedApplicationIsFilledInChangedSignedAndSent() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("url", "https://portal.example/jclub/index.html").putExtra("web_type", "jclub"));
        device.link("jpym://investor/jClubApply?type=1");
        device.waitFor(() -> text(device, "tv_marriage").length() > 0, 10);
        assertEquals("本科", text(device, "tv_education"));
        assertEquals("高尔夫,旅行", text(device, "tv_hobby"));
        device.tap("ll_hobby");
        device.item("recycler_view", 3);
        device.tap("item_right");
        assertEquals("高尔夫,旅行,艺术收藏", text(device, "tv_hobby"));
        device.tap("btn_submit");

        assertEquals("ZHANG SANFENG", text(device, "et_en_name"));
        assertEquals("股权投资,固定收益", text(device, "tv_investments"));
        assertFalse(device.find("btn_submit").isEnabled());
        device.tap("checkbox");
        device.tap("btn_submit");
        assertFalse(device.find("btn_confirm").isEnabled());
        device.scroll("signature_pad");
        device.tap("btn_confirm");
        device.waitFor(() -> device.describe().contains("会员申请已提交"), 10);
        assertTrue(server.log.contains("JClub 201 application from 13800000000"));
        assertTrue(server.log.stream().anyMatch(l -> l.contains("\"hobby\":\"1,2,4\"") && l.contains("\"signGraphic\":\"/9j/")));
        device.tap("button1");
        assertEquals(WebPageActivity.class, device.current().getClass());
        assertEquals(1, device.stackSize());
    }

    @Test
    public void blankFormFilledTopToBottomEnablesSubmit() {
        Hawk.put("x-auth-token", server.tokenFor("13700000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), WebPageActivity.class)
                .putExtra("url", "https://portal.example/jclub/index.html").putExtra("web_type", "jclub"));
        device.link("jpym://investor/jClubApply?type=1");
        device.waitFor(() -> ((Spinner) device.find("spinner_marriage")).getAdapter() != null, 10);
        device.item("spinner_marriage", 1);
        device.item("spinner_education", 1);
        device.item("spinner_investment_amount", 1);
        device.tap("ll_industry");
        device.item("recycler_view", 0);
        device.tap("item_right");
        assertFalse(device.find("btn_submit").isEnabled());
        device.tap("ll_investment_means");
        device.item("recycler_view", 0);
        device.tap("item_right");
        assertTrue(device.find("btn_submit").isEnabled());
    }
}
