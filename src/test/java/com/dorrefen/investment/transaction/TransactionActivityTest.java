package com.dorrefen.investment.transaction;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrefen.investment.order.OrderDetailActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** The trade list: each project with its orders, a page more on scrolling, an order to its detail. */
@RunWith(RobolectricTestRunner.class)
public class TransactionActivityTest {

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
    public void theTradesOfEachProjectPageOnAndOpenTheirOrders() {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
        device.openUri("jpym://investor/trade");
        device.waitFor(() -> device.find("recycler_view").isShown(), 10);
        // the project of the newest order first, its newest order first
        assertEquals("稳盈一号私募证券投资基金", text("tv_title"));
        assertEquals("20万 元", text("tv_price"));
        assertEquals("预约成功", text("tv_tag"));
        // five projects a page (and the list's footer); the next three at the end
        RecyclerView list = (RecyclerView) device.find("recycler_view");
        assertEquals(6, list.getAdapter().getItemCount());
        device.scroll("recycler_view");
        device.waitFor(() -> list.getAdapter().getItemCount() == 9, 10);
        assertEquals(9, list.getAdapter().getItemCount());

        device.touch("20万 元");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        assertEquals(8108, device.current().getIntent().getLongExtra("orderId", 0));
    }
}
