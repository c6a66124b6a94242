package com.dorrefen.investment.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.customer_info.CustomerInfoActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Personal information: edited from the account info, and a required field left empty. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationPersonalActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void editedOccupationIsSaved() {
        Hawk.put("x-auth-token", server.tokenFor("13200000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
        device.tap("ll_personal_info");
        TextView profession = (TextView) device.find("tv_profession");
        assertEquals("教师", profession.getText().toString());
        assertEquals("中国 广东省 深圳市 深南大道1号", ((TextView) device.find("tv_address")).getText().toString());
        device.waitFor(() -> device.describe().contains("工程师"), 10);
        device.item("spinner_profession", 3);
        assertEquals("公务员", profession.getText().toString());
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof CustomerInfoActivity, 10));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("POST /api/userAdditionalInfo") && l.contains("\"occupation\":\"公务员\"")));
    }

    @Test
    public void nextStaysOffUntilTheBirthdayIsPicked() {
        Hawk.put("x-auth-token", server.tokenFor("13500000000"));
        // the main screen loads the country list the form offers
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.get("countryDictionary") != null, 10);
        device.open(new Intent(RuntimeEnvironment.getApplication(), IdentificationPersonalActivity.class)
                .putExtra("isNationSelectable", true));
        device.waitFor(() -> device.describe().contains("工程师"), 10);
        device.item("spinner_nation", 1);
        device.item("spinner_gender", 1);
        device.item("spinner_profession", 1);
        device.tap("ll_address");
        device.waitFor(() -> device.describe().contains("\"中国\""), 10);
        device.item("spinner_nation", 1);
        device.type("et_province", "香港岛");
        device.type("et_city", "中西区");
        device.type("et_address", "皇后大道中1号");
        device.tap("btn_submit");
        assertEquals("中国香港 香港岛 中西区 皇后大道中1号", ((TextView) device.find("tv_address")).getText().toString());
        assertFalse(device.find("btn_submit").isEnabled());
        device.tap("ll_birth");
        device.tap("button1");
        assertTrue(device.find("btn_submit").isEnabled());
    }
}
