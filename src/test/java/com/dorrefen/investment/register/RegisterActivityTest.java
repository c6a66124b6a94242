package com.dorrefen.investment.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrefen.investment.gesturelock.GestureLockActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Register and forgot password: image captcha, SMS code, then the account call. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private static Device open(boolean forget) {
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class)
                .putExtra("isForgetPassword", forget));
        return device;
    }

    /** Types the phone, answers the captcha with what the server drew and returns the SMS code. */
    private static String requestCode(Device device, String phone, String redisKey) {
        device.type("et_phone", phone);
        device.tap("tv_get_verify_code");
        device.waitFor(() -> server.lastCaptchaKey() != null, 5);
        device.type("et_captcha", server.captchaText(server.lastCaptchaKey()));
        device.tap("button1");
        device.waitFor(() -> server.lastCode(redisKey, phone) != null, 5);
        return server.lastCode(redisKey, phone);
    }

    @Test
    public void registeringLogsInAndOpensGestureSetup() {
        Device device = open(false);
        String code = requestCode(device, "13922223333", "register_");
        device.type("et_verify_code", "000000".equals(code) ? "111111" : "000000");
        device.type("et_password", "abcd1234");
        device.tap("checkbox");
        device.tap("btn_register");
        assertTrue(device.describe(), device.waitFor(() -> device.describe().contains("短信验证码错误"), 5));
        device.type("et_verify_code", code);
        device.tap("btn_register");
        assertTrue(device.waitFor(() -> device.current() instanceof GestureLockActivity, 10));
        assertEquals(0, device.current().getIntent().getIntExtra("entryType", -1));
        assertFalse(((String) Hawk.get("x-auth-token", "")).isEmpty());
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheScreenCloses() {
        Device device = open(true);
        String code = requestCode(device, "13600000000", "forgetPwd_");
        device.type("et_verify_code", code);
        device.type("et_password", "newpass99");
        device.tap("checkbox");
        device.tap("btn_register");
        assertTrue(device.waitFor(() -> device.current() == null, 10));
        assertTrue(device.describe().contains("密码重置成功"));
        assertEquals("newpass99", server.passwordOf("13600000000"));
    }
}
