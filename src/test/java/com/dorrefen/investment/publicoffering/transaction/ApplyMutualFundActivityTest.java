package com.dorrefen.investment.publicoffering.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrefen.investment.publicoffering.FundAccount;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** A fixed plan: the supported banks' list, a weekly cycle on a weekday, the card, the trade password; the plan is kept and
 * "继续购买" returns to the fund. */
@RunWith(RobolectricTestRunner.class)
public class ApplyMutualFundActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aWeeklyPlanIsMadeOnACertifiedCard() throws Exception {
        String token = FundAccount.openedCopy(server);
        Hawk.put("x-auth-token", token);
        FundAccount.openFund(device, "000201", "1");
        device.tap("tv_mutual_fund");
        assertTrue(device.waitFor(() -> device.current() instanceof ApplyMutualFundActivity, 10));
        device.tap("rl_add_account");
        device.waitFor(() -> device.find("recycler_view").isShown(), 10);
        device.tap("tv_prompt");
        assertEquals(4, ((RecyclerView) device.find("recycler_view")).getAdapter().getItemCount());
        device.tap("close");
        device.item("recycler_view", 0);
        device.tap("rl_cycle");
        device.tap("tv_week");
        device.tap("rl_day");
        device.item("select_dialog_listview", 2);
        assertEquals("周三", ((TextView) device.find("tv_day")).getText().toString());
        device.type("et_amount", "50");
        assertEquals("最低买入100.00元", ((TextView) device.find("tv_error")).getText().toString());
        device.type("et_amount", "1000");
        device.tap("btn_submit");
        device.type("et_password", FundAccount.TRADE_PW);
        device.tap("btn_confirm");
        assertTrue(device.waitFor(() -> device.current() instanceof MutualFundSuccessActivity, 10));
        JsonObject plan = FundAccount.call(server, token, "GET", "api/puboffered/fixedPlan?page=1", null)
                .getAsJsonObject("content").getAsJsonArray("resultset").get(0).getAsJsonObject();
        assertEquals("1/03/1000.00", plan.get("investcycle").getAsString() + "/" + plan.get("investcyclevalue").getAsString()
                + "/" + plan.get("continueinvestamount").getAsString());
        // "继续购买" returns to the fund's page, which keeps showing the fund
        device.tap("btn_right");
        assertTrue(device.current() instanceof PublicProductDetailActivity);
        assertEquals("000201", ((TextView) device.find("toolbar_code")).getText().toString());
        assertTrue(device.find("tv_mutual_fund").isShown());
    }
}
