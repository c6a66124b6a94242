package com.dorrefen.investment.publicoffering.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Changing the trade password: captcha, the code sent to the bound phone, the new password twice; the new one is the one verified. */
@RunWith(RobolectricTestRunner.class)
public class ChangeTransactionPwdActivity1Test {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void theNewPasswordIsSetAfterThePhoneIsChecked() throws Exception {
        String token = FundAccount.openedCopy(server);
        Hawk.put("x-auth-token", token);
        // as after login
        JsonObject user = FundAccount.call(server, token, "POST", "api/init", "{}").getAsJsonObject("content").getAsJsonObject("user");
        UserManager.saveUser(new Gson().fromJson(user, User.class));
        String phone = user.get("phonePlain").getAsString();
        device.open(new Intent(RuntimeEnvironment.getApplication(), ChangeTransactionPwdActivity1.class));
        device.waitFor(() -> device.find("et_phone").isShown(), 10);
        device.tap("tv_get_verify_code");
        device.allow();
        device.waitFor(() -> server.lastCaptchaKey() != null, 10);
        device.type("et_captcha", server.captchaText(server.lastCaptchaKey()));
        device.tap("button1");
        assertTrue(device.waitFor(() -> server.lastCode("checkPhone_", phone) != null, 10));
        device.type("et_verify_code", server.lastCode("checkPhone_", phone));
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof TransactionPwdActivity, 10));
        device.type("et_password", "246810");
        device.type("et_password_repeat", "246810");
        device.tap("btn_submit");
        device.waitFor(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("000", FundAccount.call(server, token, "POST", "api/verifyTradePw", "{\"tradePw\":\"246810\"}").get("resultCode").getAsString());
    }
}
