package com.dorrefen.investment.transaction;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** Cancelled orders, above the trade list, from the order page's link. */
@RunWith(RobolectricTestRunner.class)
public class CanceledOrderActivityTest {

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
    public void theLinkListsTheCancelledOrdersAboveTheTrades() {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
        device.openUri("jpym://investor/showCancelOrders");
        device.waitFor(() -> device.find("tv_canceled_reason").isShown(), 10);
        assertEquals("鑫利4号收益计划", text("tv_title"));
        assertEquals("2026.02.10", text("tv_reservation_time"));
        assertEquals("300万人民币", text("tv_reservation_amount"));
        assertEquals("2026.02.12", text("tv_canceled_time"));
        assertEquals("客户主动取消预约", text("tv_canceled_reason"));
        device.back();
        assertEquals(TransactionActivity.class, device.current().getClass());
    }
}
