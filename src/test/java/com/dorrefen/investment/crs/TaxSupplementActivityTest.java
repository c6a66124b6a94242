package com.dorrefen.investment.crs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.mine.ProfileActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Supplementary material asked for by the tax office review: the two declarations instead of a certificate. */
@RunWith(RobolectricTestRunner.class)
public class TaxSupplementActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void declarationsAreSentAndTheDeclarationWaitsForReview() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13200000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        TextView status = (TextView) device.find("tv_crs_status");
        assertTrue(device.waitFor(() -> Hawk.get("userId") != null, 10));
        device.tap("ll_tax_identification");
        assertEquals(TaxSupplementActivity.class, device.current().getClass());
        device.tap("tv_template");
        assertEquals(ChinaTaxTemplateActivity.class, device.current().getClass());
        device.back();
        device.tap("ll_check2");
        assertFalse(device.find("btn_submit").isEnabled());
        device.tap("ll_option2");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof ProfileActivity, 10));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(device.waitFor(() -> status.getText().toString().equals("审核中"), 10));
    }
}
