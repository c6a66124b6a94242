package com.dorrefen.investment.mine;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.helpcenter.HelpCenterActivity;
import com.dorrefen.investment.mine.favor.FavorsActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Profile hub: the user's state after the init refresh, a row opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void showsPlannerAndRiskAndARowOpensItsScreen() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13800000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        TextView planner = (TextView) device.find("tv_planner");
        device.waitFor(() -> planner.getText().toString().equals("李理财"), 10);
        assertEquals("李理财", planner.getText().toString());
        assertEquals("平衡型", ((TextView) device.find("tv_risk_type")).getText().toString());
        device.tap("ll_help_center");
        assertEquals(HelpCenterActivity.class, device.current().getClass());
        device.back();
        device.tap("ll_favor");
        assertEquals(FavorsActivity.class, device.current().getClass());
    }
}
