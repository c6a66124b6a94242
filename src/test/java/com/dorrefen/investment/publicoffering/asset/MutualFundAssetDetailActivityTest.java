package com.dorrefen.investment.publicoffering.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.dorrefen.investment.R;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** A plan of the Plans tab is stopped after the trade password. */
@RunWith(RobolectricTestRunner.class)
public class MutualFundAssetDetailActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aPlanIsStoppedFromItsDetail() throws Exception {
        String token = FundAccount.openedCopy(server);
        String key = FundAccount.call(server, token, "POST", "api/verifyTradePw", "{\"tradePw\":\"" + FundAccount.TRADE_PW + "\"}")
                .getAsJsonObject("content").get("cacheKey").getAsString();
        FundAccount.call(server, token, "POST", "api/puboffered/fixedBuy/" + key, "{\"amount\":500,\"fundCode\":\"000201\","
                + "\"bankCardId\":1,\"taNo\":\"98\",\"cycleType\":0,\"cycleValue\":\"05\",\"isRiskMatching\":true}");
        Hawk.put("x-auth-token", token);
        device.open(new Intent(RuntimeEnvironment.getApplication(), PublicOfferingAssetActivity.class));
        device.item("tab_layout", 1);
        // the finger on the first row of the Plans page
        Fragment plans = ((FragmentActivity) device.current()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof InvestmentPlanFragment).findFirst().get();
        RecyclerView list = plans.getView().findViewById(R.id.recycler_view);
        device.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.isShown(), 10);
        list.measure(1080, 1600);
        list.layout(0, 0, 1080, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        device.settle(5);
        assertTrue(device.current() instanceof MutualFundAssetDetailActivity);
        device.tap("btn_stop");
        device.type("et_password", FundAccount.TRADE_PW);
        device.tap("btn_confirm");
        device.waitFor(() -> { try { return device.find("message").isShown(); } catch (IllegalArgumentException e) { return false; } }, 10);
        assertEquals("C", FundAccount.call(server, token, "GET", "api/puboffered/fixedPlan?page=1", null).getAsJsonObject("content")
                .getAsJsonArray("resultset").get(0).getAsJsonObject().get("status").getAsString());
    }
}
