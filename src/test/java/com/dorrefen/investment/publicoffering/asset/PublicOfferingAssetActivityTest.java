package com.dorrefen.investment.publicoffering.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.publicoffering.FundAccount;
import com.dorrefen.investment.publicoffering.transaction.PublicRedemptionActivity;
import com.dorrefen.investment.publicoffering.transaction.PublicRedemptionSuccessActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** The fund assets: totals, holdings, a holding's cards and its redemption; no account shows the empty lists. */
@RunWith(RobolectricTestRunner.class)
public class PublicOfferingAssetActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    private void openAssets() {
        device.open(new Intent(RuntimeEnvironment.getApplication(), PublicOfferingAssetActivity.class));
        device.waitFor(() -> device.find("recycler_view").isShown(), 10);
    }

    @Test
    public void aHoldingIsRedeemedFromItsCardAndWaitsInTransit() throws Exception {
        Hawk.put("x-auth-token", FundAccount.openedCopy(server));
        openAssets();
        assertEquals("52,300.50", text("tv_total_asset"));
        assertEquals("稳健纯债债券", text("tv_fund_name"));
        device.item("recycler_view", 0);
        assertTrue(device.waitFor(() -> device.find("btn_redemption").isShown(), 10));
        assertEquals("20,000.00份", text("tv_redemption_number"));
        device.tap("btn_redemption");
        assertTrue(device.current() instanceof PublicRedemptionActivity);
        device.type("et_redemption", "20000.5");
        assertTrue(!device.find("btn_submit").isEnabled());
        device.type("et_redemption", "5000");
        device.tap("btn_submit");
        device.type("et_password", FundAccount.TRADE_PW);
        device.tap("btn_confirm");
        assertTrue(device.waitFor(() -> device.current() instanceof PublicRedemptionSuccessActivity, 10));
        openAssets();
        assertEquals("1笔", text("tv_buying_number"));
    }

    @Test
    public void withoutAnAccountTheListsAreEmpty() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        openAssets();
        assertEquals("暂无持有资产", text("tv_title"));
    }
}
