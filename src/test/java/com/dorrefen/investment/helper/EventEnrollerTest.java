package com.dorrefen.investment.helper;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.h5.WebPageActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Enrolment from an event's page: enrolled (and not twice), waiting for review, no customer record. */
@RunWith(RobolectricTestRunner.class)
public class EventEnrollerTest {

    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Logged in: the main screen's init stores the user. */
    private void logIn(String phone) throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor(phone));
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.contains("eventHost"), 10);
    }

    private void openEvent(String eventId) {
        device.openUri("jpym://investor/event/detail?url=https%3A%2F%2Fevents.example%2Fdetail.html&eventId=" + eventId);
        assertEquals(WebPageActivity.class, device.current().getClass());
    }

    private String dialogText(String id) {
        device.waitFor(() -> {
            try {
                return device.find(id) != null;
            } catch (IllegalArgumentException e) {
                return false;
            }
        }, 10);
        return ((TextView) device.find(id)).getText().toString();
    }

    @Test
    public void enrolsOnceAndThePageCloses() throws Exception {
        logIn("13800000000");
        openEvent("E101");
        device.js("JSBridge", "registerActivity", "E101");
        assertEquals("报名成功", dialogText("alertTitle"));
        device.tap("button1");
        assertEquals(MainActivity.class, device.current().getClass());

        openEvent("E101");
        device.js("JSBridge", "registerActivity", "E101");
        assertEquals("您已报名该活动，请勿重复报名", dialogText("message"));
        assertEquals("联系理财师", ((TextView) device.find("button1")).getText().toString());
    }

    @Test
    public void anEventUnderReviewSaysSoFromTheBridgeLink() throws Exception {
        logIn("13800000000");
        openEvent("E102");
        device.link("http://bridge.example/common/auto-trigger-bridge.html?eventId=E102");
        assertEquals("报名待审批", dialogText("alertTitle"));
    }

    @Test
    public void withoutACustomerRecordItAsksForIdentification() throws Exception {
        logIn("13600000000");
        openEvent("E101");
        device.js("JSBridge", "registerActivity", "E101");
        assertEquals("报名活动前请先完成实名认证", dialogText("message"));
        device.tap("button1");
        assertEquals(AuthenticationCenterActivity.class, device.current().getClass());
    }
}
