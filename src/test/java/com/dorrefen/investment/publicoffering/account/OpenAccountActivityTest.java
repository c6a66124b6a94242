package com.dorrefen.investment.publicoffering.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Opening the fund account from Buy: a card of a supported bank, its phone's code, then the trade password is asked for. */
@RunWith(RobolectricTestRunner.class)
public class OpenAccountActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void theAccountIsOpenedWithTheCodeSentToTheCardsPhone() {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
        FundAccount.openFund(device, "000201", "1");
        device.tap("tv_buy");
        device.tap("button1");
        assertTrue(device.current() instanceof OpenAccountActivity);
        device.type("tv_address", "北京市海淀区中关村大街1号");
        device.tap("ll_bank");
        device.waitFor(() -> device.find("recycler_view").isShown(), 10);
        device.item("recycler_view", 0);
        assertEquals("招商银行 (5678)", ((TextView) device.find("et_bank_number")).getText().toString());
        device.type("et_bank_phone", "13912345678");
        device.tap("tv_get_verify_code");
        assertTrue(device.waitFor(() -> server.lastCode("pubBank_", "13912345678") != null, 10));
        String code = server.lastCode("pubBank_", "13912345678");
        device.type("et_verify_code", "000000".equals(code) ? "111111" : "000000");
        device.tap("btn_submit");
        device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        device.type("et_verify_code", code);
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof ChangeTransactionPwdActivity1, 10));
        assertTrue(UserManager.getUser().isPubOpened());
        device.back();
        assertTrue(device.current() instanceof ChangeTransactionPwdActivity1);
    }
}
