package com.dorrefen.investment.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.order.Orders;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** The order's double recording: the script video plays while the camera records, the recording is uploaded and committed. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRecordingActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void theRecordingMadeWhileTheScriptPlaysIsUploadedAndTheOrderGoesOnToPayment() throws Exception {
        String token = Orders.signIn(device, server);
        Orders.openOrder(device, server, token, 8003);
        device.link("jpym://investor/startRecord");
        device.tap("ll_menu_to_start");
        device.allow();
        // the script video comes down; the front camera records while it plays to its end
        assertTrue(device.waitFor(() -> device.describe().contains("请选择摄像头"), 10));
        device.tap("ll_dialog_right_btn_container");
        assertTrue(device.waitFor(() -> device.find("ll_menu_to_upload").isShown(), 20));
        assertEquals("50万人民币", ((TextView) device.find("tv_subscription_amount")).getText().toString());
        device.tap("ll_menu_to_upload");
        device.tap("ll_dialog_right_btn_container");
        assertTrue(device.waitFor(() -> device.current() instanceof OrderDetailActivity, 10));
        assertTrue(server.log.stream().anyMatch(l -> l.matches("recording video\\w+ uploaded \\(\\d+ bytes\\)")));
        assertTrue(device.waitFor(() -> Orders.order(server, token, 8003).get("statusVal").getAsInt() == 30, 10));
        assertEquals(10, Orders.order(server, token, 8003).get("recordAuditStatus").getAsInt());
    }
}
