package com.dorrefen.investment.publicoffering.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrefen.investment.publicoffering.FundAccount;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Buying a fund: amount limits, the card's bank limit, the trade password (a wrong one is refused), the order in transit. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private String error() {
        return device.find("tv_error").isShown() ? ((TextView) device.find("tv_error")).getText().toString() : "";
    }

    @Test
    public void aFundIsBoughtWithinItsLimitsAfterTheTradePassword() throws Exception {
        String token = FundAccount.openedCopy(server);
        Hawk.put("x-auth-token", token);
        FundAccount.openFund(device, "000201", "1");
        device.tap("tv_buy");
        assertTrue(device.waitFor(() -> device.current() instanceof SubscriptionActivity, 10));
        device.type("et_amount", "500");
        assertEquals("最低买入1,000.00元", error());
        device.type("et_amount", "2000000");
        assertEquals("最高买入1,000,000.00元", error());
        device.tap("rl_add_account");
        device.waitFor(() -> device.find("recycler_view").isShown(), 10);
        device.item("recycler_view", 0);
        assertEquals("招商银行 (5678)", ((TextView) device.find("tv_add_account")).getText().toString());
        device.type("et_amount", "300000");
        assertEquals("支付金额不能超过银行支付限额，请使用转账支付", error());
        device.type("et_amount", "20000");
        assertEquals("", error());
        device.tap("btn_submit");
        device.type("et_password", "654321");
        device.tap("btn_confirm");
        device.waitFor(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        device.type("et_password", FundAccount.TRADE_PW);
        device.tap("btn_confirm");
        assertTrue(device.waitFor(() -> device.current() instanceof SubscriptionSuccessActivity, 10));
        assertEquals("购买金额：20,000.00元", ((TextView) device.find("tv_money")).getText().toString());
        assertTrue(FundAccount.call(server, token, "GET", "api/puboffered/onRoute?page=1", null).toString().contains("20,000.00元"));
    }
}
