package com.dorrefen.investment.publicoffering.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrefen.investment.R;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.dorrefen.investment.publicoffering.transaction.SubscriptionActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** The fund page and the checks Buy runs: account opened, risk match, CRS. */
@RunWith(RobolectricTestRunner.class)
public class PublicProductDetailActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private String dialogText(String id) {
        device.waitFor(() -> { try { return device.find(id).isShown(); } catch (IllegalArgumentException e) { return false; } }, 10);
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void theReportedFundFillsTheBarAndBuyAsksToOpenAnAccountFirst() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        FundAccount.openFund(device, "000301", "3");
        assertEquals("000301", ((TextView) device.find("toolbar_code")).getText().toString());
        device.tap("tv_buy");
        assertEquals("您还未开通基金账户", dialogText("alertTitle"));
        device.tap("button1");
        assertEquals("subscription_btn", device.current().getIntent().getStringExtra("openAccountFrom"));
    }

    @Test
    public void aRiskierFundAsksBeforeBuyingAndBuysUnmatched() throws Exception {
        Hawk.put("x-auth-token", FundAccount.openedCopy(server));
        FundAccount.openFund(device, "000101", "0");
        device.tap("tv_buy");
        assertTrue(dialogText("message").contains("中高风险"));
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof SubscriptionActivity, 10));
        assertFalse(device.current().getIntent().getBooleanExtra("isRiskMatching", true));
    }

    @Test
    public void anUnfinishedCrsDeclarationStopsTheTrade() throws Exception {
        Hawk.put("x-auth-token", FundAccount.openedCopy(server));
        FundAccount.openFund(device, "000301", "3");
        User user = UserManager.getUser();
        user.setFiscalResidentStatus(0);
        UserManager.saveUser(user);
        device.tap("tv_mutual_fund");
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.crs_check_uncompleted_individual), dialogText("message"));
    }
}
