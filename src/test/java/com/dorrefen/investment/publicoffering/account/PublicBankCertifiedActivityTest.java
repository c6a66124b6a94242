package com.dorrefen.investment.publicoffering.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrefen.investment.bank.MyBankCardActivity;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.helper.UserManager;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Certify a card for public funds: the bank's phone gets a code; a wrong code is refused. */
@RunWith(RobolectricTestRunner.class)
public class PublicBankCertifiedActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aCardIsCertifiedWithTheCodeSentToItsPhone() {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
        User user = UserManager.getUser();
        user.setPubOpened(true);
        UserManager.saveUser(user);
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class));
        device.waitFor(() -> device.find("recycler_view").isShown(), 20);
        device.tap("ll_certified");
        assertTrue(device.current() instanceof PublicBankCertifiedActivity);
        device.type("et_phone", "13912345678");
        device.tap("tv_get_verify_code");
        assertTrue(device.waitFor(() -> server.lastCode("pubBank_", "13912345678") != null, 20));
        device.type("et_verify_code", "000000".equals(server.lastCode("pubBank_", "13912345678")) ? "111111" : "000000");
        device.tap("btn_submit");
        device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 20);
        assertEquals("短信验证码错误", ShadowToast.getTextOfLatestToast());
        device.type("et_verify_code", server.lastCode("pubBank_", "13912345678"));
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof MyBankCardActivity, 20));
        assertEquals("银行卡验证成功", ShadowToast.getTextOfLatestToast());
    }
}
