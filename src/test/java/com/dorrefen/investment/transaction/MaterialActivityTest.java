package com.dorrefen.investment.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrefen.investment.order.MaterialActivity;
import com.dorrefen.investment.order.Orders;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** An order's material: each category takes a photo before it goes, the order keeps it. */
@RunWith(RobolectricTestRunner.class)
public class MaterialActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void thePhotoOfEachCategoryIsSubmittedWithTheOrder() throws Exception {
        String token = Orders.signIn(device, server);
        device.open(new Intent(RuntimeEnvironment.getApplication(), MaterialActivity.class)
                .putExtra("orderId", 8108L).putExtra("projectId", 3001L));
        device.waitFor(() -> device.describe().contains("资产证明（近三个月）"), 10);
        assertFalse(device.find("btn_submit").isEnabled());
        device.tap("fl_add");
        device.pick(Orders.picture("proof.png"));
        assertTrue(device.find("btn_submit").isEnabled());
        device.tap("btn_submit");
        device.waitFor(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject info = FundAccount.call(server, token, "GET", "api/order/paidInfo?orderId=8108&projectId=3001", null).getAsJsonObject("content");
        assertEquals(2, info.get("orderVersion").getAsInt());
        assertEquals("asset_proof", info.getAsJsonArray("material").get(0).getAsJsonObject()
                .getAsJsonArray("uploadFiles").get(0).getAsJsonObject().get("categoryName").getAsString());
    }
}
