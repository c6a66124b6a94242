package com.dorrefen.investment.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dorrefen.investment.bean.product.ProductDetailResource;
import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.order.Orders;
import com.dorrefen.investment.product.ChooseProductTermActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** A project's trades: the page's order opens its detail; investing more chooses a term, or calls the planner. */
@RunWith(RobolectricTestRunner.class)
public class TransactionDetailActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** what the trade page reports of its project */
    private static String reported(int statusVal, boolean raising) {
        return "{\"name\":\"稳盈1号固收计划\",\"statusVal\":" + statusVal + ",\"raiseStatus\":" + raising + ",\"appVisible\":true}";
    }

    @Test
    public void fromAnAllotmentThePageOpensItsOrdersAndInvestingMoreChoosesATerm() {
        Orders.signIn(device, server);
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfitAllotListActivity.class));
        device.waitFor(() -> device.describe().contains("稳盈1号固收计划"), 10);
        device.item("recycler_view", 0);
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) device.find("ll_web_container")).getChildAt(0)).getChildAt(0);
        assertTrue(page.getUrl().endsWith("#/trades/101?tabIndex=incomeDetails"));
        assertFalse(device.find("btn_purchase").isShown());

        device.js("JSBridge", "showPurchaseButton", reported(2, true));
        device.tap("btn_purchase");
        device.waitFor(() -> device.current() instanceof ChooseProductTermActivity, 10);
        assertTrue(device.current().getIntent().getBooleanExtra("isInvestMore", false));
        ProductDetailResource stage = (ProductDetailResource) device.current().getIntent().getSerializableExtra("productDetail");
        assertEquals(2, stage.getTerms().size());
        device.back();

        device.js("JSBridge", "openOrderDetail", "8101");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        assertEquals(8101, device.current().getIntent().getLongExtra("orderId", 0));
        assertEquals("稳盈1号固收计划", device.current().getIntent().getStringExtra("name"));
    }

    @Test
    public void theButtonFollowsTheProjectAndWithNoTermOnSaleThePlannerIsCalled() {
        Orders.signIn(device, server);
        device.open(new Intent(RuntimeEnvironment.getApplication(), TransactionDetailActivity.class)
                .putExtra("projectId", 102L).putExtra("tabIndex", "order"));
        device.js("JSBridge", "showPurchaseButton", reported(2, false));
        assertFalse(device.find("btn_purchase").isShown());
        device.js("JSBridge", "showPurchaseButton", reported(7, true));
        device.tap("btn_purchase");
        device.waitFor(() -> device.describe().contains("该产品暂不支持预约"), 10);
        device.tap("button1");
        assertEquals("tel:13900000000", device.outside().getDataString());
    }
}
