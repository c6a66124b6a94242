package com.dorrefen.investment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.dorrefen.investment.auth.ChooseInvestorExpActivity;
import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.reservation.ReservationActivity;
import com.dorrefen.investment.reservation.Reservations;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** The choice of a term, and the professional investor's experience asked for on the way to its reservation. */
@RunWith(RobolectricTestRunner.class)
public class ChooseProductTermActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aChosenTermPassesTheExperienceGateToItsReservation() {
        // 刘九 is a professional investor who hasn't told the experience yet
        Reservations.signIn(device, server.tokenForCopyOf("13700000002"));
        JsonObject product = Reservations.product(101, "稳盈1号固收计划", 1000000, 100000, 10101L, "第一期", 10102L, "第二期", 10103L, "第三期");
        product.getAsJsonArray("terms").get(2).getAsJsonObject().addProperty("termSaleStatus", 20);
        Reservations.openDetail(device, product, false);
        device.tap("btn_purchase");
        assertEquals(ChooseProductTermActivity.class, device.current().getClass());
        assertFalse(device.describe().contains("第三期"));
        assertFalse(device.find("btn_submit").isEnabled());
        device.touch("第二期");
        device.tap("btn_submit");

        device.waitFor(() -> device.current() instanceof ChooseInvestorExpActivity, 10);
        assertFalse(device.find("btn_submit").isEnabled());
        device.tap("item_three");
        assertTrue(((CheckBox) device.find("checkbox_three")).isChecked());
        device.tap("btn_submit");
        device.waitFor(() -> device.current() instanceof ChooseProductTermActivity, 10);
        assertEquals("C", UserManager.getUser().getProInvestorOption());

        device.tap("btn_submit");
        device.waitFor(() -> device.current() instanceof ReservationActivity, 10);
        assertEquals("第二期", ((TextView) device.find("tv_term")).getText().toString());
    }
}
