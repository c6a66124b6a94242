package com.dorrefen.investment.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.investors.InvestorCertificationChooseActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Authentication centre: the status rows after the init refresh, a row opens its step. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationCenterActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private String text(Device device, String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void rowsShowEachStepAndTheInvestorRowStartsTheCertification() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13500000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), AuthenticationCenterActivity.class));
        assertTrue(device.waitFor(() -> text(device, "btn_identification").equals("已认证"), 10));
        assertEquals("已评测", text(device, "btn_questionnaire"));
        assertEquals("已绑定", text(device, "btn_planner"));
        assertEquals("未认证", text(device, "btn_investor"));
        assertEquals("去登记", text(device, "btn_basic_info"));
        device.tap("ll_investor");
        assertEquals(InvestorCertificationChooseActivity.class, device.current().getClass());
    }
}
