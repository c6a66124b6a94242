package com.dorrefen.investment.contract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorrefen.investment.bank.MyBankCardActivity;
import com.dorrefen.investment.bean.contract.SignContractInfo;
import com.dorrefen.investment.bean.contract.Signature;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.order.Orders;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.util.Collections;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Online contract signing from the order page; the orders it refuses, a wrong SMS code, leaving the pad. */
@RunWith(RobolectricTestRunner.class)
public class BargainDetermineActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** The card, the SMS code (the one the server sent, or another) and submit. */
    private void cardAndCode(String code) {
        device.tap("ll_choose_account");
        device.waitFor(() -> device.current() instanceof MyBankCardActivity && device.find("recycler_view").isShown(), 10);
        device.item("recycler_view", 0);
        device.tap("tv_get_verify_code");
        device.type("et_verify_code", code != null ? code : server.lastCode("onlineSign_", UserManager.getUser().getPhonePlain()));
        device.tap("btn_submit");
    }

    private void waitForContractFiles() {
        device.waitFor(() -> device.current() instanceof SignContractListActivity
                && ((RecyclerView) device.find("recycler_view")).getAdapter() != null, 20);
        assertEquals(2, ((RecyclerView) device.find("recycler_view")).getAdapter().getItemCount());
    }

    @Test
    public void theContractIsConfirmedCheckedBySmsSignedAndTheOrderGoesOnToItsRecording() throws Exception {
        String token = Orders.signIn(device, server);
        Orders.openOrder(device, server, token, 8002);
        device.link("jpym://investor/onlineSign");
        device.waitFor(() -> text("tv_info").length() > 0, 10);
        assertEquals("本次合同签约金额共计 300 万人民币，包含以下订单：", text("tv_info"));
        device.tap("btn_submit");
        device.waitFor(() -> device.current() instanceof ContractInfoConfirmActivity, 10);
        assertEquals("您的风险承受能力为平衡型，本产品风险等级为R3中风险", text("tv_risk_level"));
        // the CRS and qualified-investor confirmations this contract asks for, then the consent
        device.tap("tv_crs_confirm");
        device.tap("checkbox_one");
        device.tap("btn_submit");
        device.tap("tv_investor_info_confirm");
        device.tap("btn_submit");
        device.tap("checkbox");
        device.tap("btn_submit");
        cardAndCode(null);
        waitForContractFiles();
        device.tap("btn_sign");
        device.scroll("signature_pad");
        device.tap("btn_confirm");
        assertTrue(device.waitFor(() -> device.current() instanceof OrderDetailActivity, 10));
        // the order page took the success and reloads
        assertEquals("", Hawk.get("signContractSuccessMessage"));
        assertEquals(Collections.singletonList(8002L), Hawk.get("contractSignedPendingList"));
        JsonObject order = Orders.order(server, token, 8002);
        assertTrue(order.get("onlineSigned").getAsBoolean());
        assertEquals("待双录", order.get("statusName").getAsString());
    }

    @Test
    public void refusedOrdersCloseAWrongCodeStaysAndLeavingThePadWithdraws() throws Exception {
        String token = Orders.signIn(device, server);
        // TA107 signed already, TA105 no such order: the screen closes with the server's word
        for (Object[] refused : new Object[][]{{8004L, "合同已签署，无需重复签约"}, {9999L, "订单不存在"}}) {
            device.open(new Intent(RuntimeEnvironment.getApplication(), BargainDetermineActivity.class).putExtra("orderId", (long) refused[0]));
            assertTrue(device.waitFor(() -> !(device.current() instanceof BargainDetermineActivity), 10));
            assertEquals(refused[1], ShadowToast.getTextOfLatestToast());
        }
        SignContractInfo info = new SignContractInfo();
        info.setContractId(7002);
        info.setOrderGroupId(9002);
        info.setOrderId(8002);
        info.setSignature(new Signature());
        info.getSignature().setContractId(7002);
        device.open(new Intent(RuntimeEnvironment.getApplication(), SignContractConfirmActivity.class).putExtra("signContractInfo", info));
        // TA013: the message, and the code can be typed again
        cardAndCode("000000");
        device.waitFor(() -> device.describe().contains("短信验证码错误，请重新输入"), 10);
        device.tap("button1");
        assertEquals(SignContractConfirmActivity.class, device.current().getClass());
        device.type("et_verify_code", server.lastCode("onlineSign_", UserManager.getUser().getPhonePlain()));
        device.tap("btn_submit");
        waitForContractFiles();
        device.tap("btn_sign");
        device.back();
        device.waitFor(() -> server.log.contains("DELETE /api/contract/7002"), 10);
        assertEquals("TA110", FundAccount.call(server, token, "GET", "api/contract/preview/7002", null).get("resultCode").getAsString());
    }
}
