package com.dorrefen.investment.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.mine.ProfileActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** CRS declaration from the profile: a non-resident with another state's tax entry, signed. */
@RunWith(RobolectricTestRunner.class)
public class CRSChooseActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void nonResidentDeclarationIsSignedAndWaitsForReview() {
        Hawk.put("x-auth-token", server.tokenFor("13500000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.get("countryDictionary") != null, 10);
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        TextView status = (TextView) device.find("tv_crs_status");
        device.waitFor(() -> status.getText().toString().equals("未完善"), 10);
        device.tap("ll_tax_identification");
        device.tap("radioButton_two");
        device.tap("checkbox");
        device.tap("btn_submit");
        device.type("et_last_name", "ZHAO");
        device.type("et_first_name", "LIU");
        device.tap("ll_now_address_one");
        device.item("spinner_nation", 2);
        device.type("et_province", "California");
        device.type("et_city", "San Jose");
        device.type("et_address", "1 Main St");
        device.tap("btn_submit");
        device.tap("ll_birth_address_one");
        device.item("spinner_nation", 1);
        device.item("spinner_nation", 0);
        device.tap("ll_province_city_choose");
        device.tap("confirm_button");
        device.type("et_address_china", "朝阳路100号");
        device.tap("btn_submit");
        assertEquals("中国 北京市 北京市 朝阳路100号", ((TextView) device.find("tv_birth_address_one")).getText().toString());
        device.item("spinner_nation", 2);
        device.tap("radio_yes");
        device.type("et_taxpayer_id", "123-45-6789");
        device.tap("btn_submit");
        assertEquals(CRSSignActivity.class, device.current().getClass());
        device.scroll("signature_pad");
        device.tap("btn_confirm");
        assertTrue(device.waitFor(() -> device.current() instanceof ProfileActivity && status.getText().toString().equals("审核中"), 10));
        assertTrue(server.log.contains("tax residency of 13500000000: type 1, pending review"));
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("POST /api/fiscalResidentInfo") && l.contains("\"taxIdNo\":\"123-45-6789\"")));
    }
}
