package com.dorrefen.investment.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.R;
import com.dorrefen.investment.order.Orders;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubdevice.Device;
import stubserver.StubServer;

/** Private assets of a currency: holdings from the Mine tab, a holding's report page; the badges; empty lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
public class PrivateAssetActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The holdings shown, each "title amount1 amount2", with " *" when its badge shows. */
    private List<String> holdings() {
        device.waitFor(() -> device.find("recycler_view").isShown(), 10);
        List<String> rows = new ArrayList<>();
        ViewGroup list = (ViewGroup) device.find("recycler_view");
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.findViewById(R.id.iv_event) != null) {
                rows.add(text(row, R.id.tv_title) + " " + text(row, R.id.tv_amount1) + " " + text(row, R.id.tv_amount2)
                        + (row.findViewById(R.id.iv_event).isShown() ? " *" : ""));
            }
        }
        return rows;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private WebView page() {
        return (WebView) ((ViewGroup) ((ViewGroup) device.find("ll_web_container")).getChildAt(0)).getChildAt(0);
    }

    @Test
    public void theCurrencyRowListsItsHoldingsAndAHoldingOpensItsReport() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Bundle target = new Bundle();
        target.putString("target", "assets");
        MainActivity main = (MainActivity) device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_bundle", target));
        device.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("popwindow") != null, 60);
        device.tap("close");
        device.item("recycler_view", 0);
        assertEquals("人民币资产", ((TextView) device.find("tv_title_small")).getText().toString());
        // fixed income, private equity (one with capital calls to pay), secondary market
        List<String> rows = holdings();
        assertEquals("稳盈1号固收计划 1,000,000.00 6.80% *", rows.get(0));
        assertEquals("远航三号创业投资基金 2,000,000.00 600,000.00", rows.get(1));
        assertEquals("量化对冲1号 263,075.00 1.0523", rows.get(3));
        assertTrue(device.describe().contains("待执行金额：1,400,000.00¥"));

        device.item("recycler_view", 0);
        assertEquals("101", device.current().getIntent().getStringExtra("groupId"));
        assertTrue(page().getUrl().endsWith("#/assets/101?tabIndex=report"));
        WebView page = page();
        device.link("jpym://investor/showDialog?title=提示&content=报告已更新&confirmText=知道了&onConfirm=onTipClosed");
        device.tap("button1");
        assertEquals("window.onTipClosed()", shadowOf(page).getLastEvaluatedJavascript());
        // without a number the page's call reaches the planner
        device.link("jpym://investor/callPhone");
        assertEquals("tel:13900000000", device.outside().getDataString());

        device.back();
        device.tap("tv_right_menu");
        assertEquals(SurvivingReportActivity.class, device.current().getClass());
        assertTrue(page().getUrl().endsWith("#/assets?tabIndex=report"));
    }

    @Test
    public void badgesMarkNewsAndUnreadAllotmentsUntilTheAllotmentsAreSeen() {
        Orders.signIn(device, server);
        device.openUri("jpym://investor/assets?typeName=CNY");
        List<String> rows = holdings();
        assertTrue(rows.get(0), rows.get(0).endsWith("*"));
        assertTrue(rows.get(2), rows.get(2).startsWith("成长股权1期") && rows.get(2).endsWith("*"));
        assertTrue(rows.get(3), !rows.get(3).endsWith("*"));

        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfitAllotListActivity.class));
        device.waitFor(() -> device.describe().contains("34,000.00元"), 10);
        int from = server.log.size();
        device.back();
        device.waitFor(() -> server.log.subList(from, server.log.size()).contains("GET /api/assets/projectEventAndProfitAllot"), 10);
        rows = holdings();
        assertEquals("稳盈1号固收计划 1,000,000.00 6.80%", rows.get(0));
        assertTrue(rows.get(2), rows.get(2).endsWith("*"));
    }

    @Test
    public void aUserWithNoOrdersSeesEmptyLists() {
        Hawk.put("x-auth-token", server.tokenFor("13500000000"));
        device.openUri("jpym://investor/showCancelOrders");
        device.waitFor(() -> device.describe().contains("暂无已取消订单"), 10);
        device.back();
        device.waitFor(() -> device.describe().contains("暂无交易记录"), 10);
        device.openUri("jpym://investor/assets?typeName=CNY");
        device.waitFor(() -> device.describe().contains("暂无私募资产"), 10);
        assertTrue(device.describe().contains("暂无私募资产"));
    }
}
