package com.dorrefen.investment.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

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

/** Basic information from the authentication centre: choices, both addresses, the server's e-mail check. */
@RunWith(RobolectricTestRunner.class)
public class BasicInfoRegisterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void registeredInfoIsStoredAndTheRowSaysSo() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("15000000005"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), AuthenticationCenterActivity.class));
        TextView row = (TextView) device.find("btn_basic_info");
        assertTrue(device.waitFor(() -> row.getText().toString().equals("去登记"), 10));
        device.tap("ll_basic_info");
        device.tap("tv_education");
        device.waitFor(() -> device.describe().contains("本科"), 10);
        device.item("recycler_view", 2);
        device.tap("tv_annual_income");
        device.waitFor(() -> device.describe().contains("50万-100万元"), 10);
        device.item("recycler_view", 2);
        device.tap("tv_certificate_address");
        device.waitFor(() -> device.describe().contains("\"中国\""), 10);
        // the row shown first is taken only once another was picked
        device.item("spinner_nation", 1);
        device.item("spinner_nation", 0);
        device.tap("tv_province_china");
        device.tap("confirm_button");
        device.type("et_address", "朝阳路100号");
        device.type("et_zip_code", "100020");
        device.tap("btn_submit");
        device.tap("tv_post_address");
        device.item("spinner_nation", 2);
        device.type("et_province_abroad", "California");
        device.type("et_city_abroad", "San Jose");
        device.type("et_address", "1 Main St");
        device.type("et_zip_code", "95110");
        device.tap("btn_submit");
        device.type("et_email", "wushi@example");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> "邮箱格式不正确".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 10));
        device.type("et_email", "wushi@example.com");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof AuthenticationCenterActivity
                && row.getText().toString().equals("已登记"), 10));
        assertEquals("本科", UserManager.getUser().getBasicInfo().getEducation());
        assertEquals("美国", UserManager.getUser().getBasicInfo().getEmailingAddress().getCountry());
    }
}
