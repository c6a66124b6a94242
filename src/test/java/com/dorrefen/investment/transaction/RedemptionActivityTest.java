package com.dorrefen.investment.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.order.Orders;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Redemptions: the list of redemption orders, and the form of one waiting for its signed request. */
@RunWith(RobolectricTestRunner.class)
public class RedemptionActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void theRedemptionsAreListedAndTheFormShowsTheSharesOfItsOrder() throws Exception {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), RedemptionListActivity.class));
        device.waitFor(() -> device.find("redemption_list_recycler_view").isShown(), 10);
        assertEquals("100000份", text("tv_amount"));
        assertEquals("2026.05.12", text("tv_date"));

        device.open(new Intent(RuntimeEnvironment.getApplication(), RedemptionActivity.class)
                .putExtra("orderId", 8106L).putExtra("projectId", 301L).putExtra("name", "量化对冲1号").putExtra("netValue", "1.0523"));
        device.waitFor(() -> text("et_share").length() > 0, 10);
        // shares in ten thousands; the whole holding instead at a tap
        assertEquals("10", text("et_share"));
        assertEquals("请上传签字后的赎回申请书", text("tv_image_title"));
        device.tap("tv_redemption_all");
        assertEquals("全部赎回", text("et_share"));
        assertFalse(device.find("et_share").isEnabled());

        // no signed request on the server yet: a photo and shares let it be sent
        device.tap("fl_add");
        device.pick(Orders.picture("redemption.png"));
        device.tap("tv_redemption_all");
        device.type("et_share", "5");
        assertTrue(device.find("btn_submit").isEnabled());
    }
}
