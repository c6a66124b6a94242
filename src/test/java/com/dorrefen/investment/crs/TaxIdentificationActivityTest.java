package com.dorrefen.investment.crs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrefen.investment.mine.ProfileActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** A company's confirmed tax declaration: its category and the identity statements on file. */
@RunWith(RobolectricTestRunner.class)
public class TaxIdentificationActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void companyViewShowsTheStatements() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13300000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        assertTrue(device.waitFor(() -> Hawk.get("userId") != null, 10));
        device.tap("ll_tax_identification");
        TextView type = (TextView) device.find("tv_type");
        assertTrue(device.waitFor(() -> type.getText().toString().equals("消极非金融机构"), 10));
        assertEquals("仅为中国税收居民", ((TextView) device.find("tv_id")).getText().toString());
        assertEquals(1, ((ViewGroup) device.find("fl_photo_1")).getChildCount());
        assertEquals(1, ((ViewGroup) device.find("fl_photo_2")).getChildCount());
    }
}
