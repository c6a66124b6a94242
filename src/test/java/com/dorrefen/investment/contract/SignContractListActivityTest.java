package com.dorrefen.investment.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.dorrefen.investment.order.Orders;
import com.dorrefen.investment.product.PdfActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** The signed contract's files from the order page, one opened, all sent by e-mail. */
@RunWith(RobolectricTestRunner.class)
public class SignContractListActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void theSignedFilesOpenAndGoByEmail() throws Exception {
        String token = Orders.signIn(device, server);
        Orders.openOrder(device, server, token, 8004);
        device.link("jpym://investor/showOnlineSignFile");
        RecyclerView files = (RecyclerView) device.find("recycler_view");
        device.waitFor(() -> files.getAdapter() != null, 10);
        assertEquals(2, files.getAdapter().getItemCount());
        device.item("recycler_view", 1);
        assertEquals(PdfActivity.class, device.current().getClass());
        assertEquals("风险揭示书", device.current().getIntent().getStringExtra("title"));
        device.allow();
        assertTrue(device.waitFor(() -> server.log.contains("GET /api/essFile?fileId=contract7004risk"), 10));
        device.back();
        device.tap("menu_send_email");
        device.type("请输入邮箱地址", "zhang.sanfeng");
        device.tap("button1");
        assertEquals("请输入正确的邮箱地址", ShadowToast.getTextOfLatestToast());
        device.back();
        device.tap("menu_send_email");
        device.type("请输入邮箱地址", "zhang@example.cn");
        device.tap("button1");
        assertTrue(device.waitFor(() -> server.log.contains("contract 7004: 2 files sent to zhang@example.cn"), 10));
    }
}
