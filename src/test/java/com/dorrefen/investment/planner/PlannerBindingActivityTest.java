package com.dorrefen.investment.planner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorrefen.investment.feedback.FeedbackActivity;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.mine.ProfileActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Financial planner: bind by code or phone after a confirm card, then the planner's profile. */
@RunWith(RobolectricTestRunner.class)
public class PlannerBindingActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void plannerFoundByPhoneIsBoundAndShownInTheProfile() {
        Hawk.put("x-auth-token", server.tokenFor("13520000000"));
        Device device = new Device();
        device.openUri("jpym://investor/profile");
        device.waitFor(() -> "u13520000000".equals(Hawk.get("userId")), 10);
        device.openUri("jpym://investor/planner");
        device.type("et_number", "13900000002");
        device.tap("btn_submit");
        device.waitFor(() -> device.describe().contains("确认绑定"), 10);
        assertTrue(device.describe().contains("所属机构：北京分公司"));
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof ProfileActivity, 10));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("JP000002", UserManager.getUser().getPlannerEmpNo());

        device.tap("ll_planner");
        TextView name = (TextView) device.find("tv_name");
        assertTrue(device.waitFor(() -> name.getText().toString().equals("王财富"), 10));
        assertEquals("理财师", ((TextView) device.find("tv_position")).getText().toString());
        device.tap("item_right");
        device.tap("tv_complain");
        assertEquals(FeedbackActivity.class, device.current().getClass());
        assertEquals("502", device.current().getIntent().getStringExtra("plannerId"));
    }

    @Test
    public void aCodeThatMatchesNobodyIsReportedOnThePage() {
        Hawk.put("x-auth-token", server.tokenFor("13600000000"));
        Device device = new Device();
        device.openUri("jpym://investor/planner");
        device.type("et_number", "JP12345");
        assertFalse(device.find("btn_submit").isEnabled());
        device.type("et_number", "jp999999");
        device.tap("btn_submit");
        TextView error = (TextView) device.find("tv_error");
        assertTrue(device.waitFor(() -> error.isShown(), 10));
        assertEquals("未找到该理财师，请核对后重新输入", error.getText().toString());
        assertEquals(PlannerBindingActivity.class, device.current().getClass());
        assertFalse(device.describe().contains("确认绑定"));
    }
}
