package com.dorrefen.investment.publicoffering.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.publicoffering.FundAccount;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** An order in transit is cancelled after the trade password; confirmed trades list with the failure reason. */
@RunWith(RobolectricTestRunner.class)
public class PublicOnRouteActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aPurchaseInTransitIsCancelled() throws Exception {
        String token = FundAccount.openedCopy(server);
        String key = FundAccount.call(server, token, "POST", "api/verifyTradePw", "{\"tradePw\":\"" + FundAccount.TRADE_PW + "\"}")
                .getAsJsonObject("content").get("cacheKey").getAsString();
        FundAccount.call(server, token, "POST", "api/puboffered/subscribe/" + key, "{\"amount\":2000,\"fundCode\":\"000201\",\"fundType\":\"1\","
                + "\"taNo\":\"98\",\"bankCardId\":1,\"isRiskMatching\":true,\"businessCode\":\"22\",\"applyType\":\"1\"}");
        Hawk.put("x-auth-token", token);
        device.open(new Intent(RuntimeEnvironment.getApplication(), PublicOfferingAssetActivity.class));
        device.waitFor(() -> device.find("rl_buying").isShown(), 10);
        device.tap("rl_buying");
        assertTrue(device.waitFor(() -> device.current() instanceof PublicOnRouteActivity && device.find("tv_cancel").isShown(), 10));
        assertEquals("2,000.00元", ((TextView) device.find("tv_money")).getText().toString());
        device.tap("tv_cancel");
        device.type("et_password", FundAccount.TRADE_PW);
        device.tap("btn_confirm");
        device.waitFor(() -> "撤单成功".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("撤单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, FundAccount.call(server, token, "GET", "api/puboffered/onRoute?page=1", null).getAsJsonObject("content")
                .getAsJsonArray("resultset").size());
    }

    @Test
    public void confirmedTradesShowTheirReasonOfFailure() throws Exception {
        Hawk.put("x-auth-token", FundAccount.openedCopy(server));
        device.open(new Intent(RuntimeEnvironment.getApplication(), TransactionRecordActivity.class));
        device.waitFor(() -> device.find("tv_error_msg").isShown(), 10);
        assertEquals("失败原因：银行卡余额不足", ((TextView) device.find("tv_error_msg")).getText().toString());
        // a refresh that brings no trades takes the old rows away
        ((TransactionRecordActivity) device.current()).onRecordsLoaded(new ArrayList<>());
        device.settle(3);
        assertFalse(device.describe().contains("银行卡余额不足"));
    }
}
