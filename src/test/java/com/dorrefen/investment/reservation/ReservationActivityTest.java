package com.dorrefen.investment.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.order.Orders;
import com.dorrefen.investment.transaction.TransactionDetailActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** The amount of a reservation, its submission, the result page that waits for it and the order it becomes. */
@RunWith(RobolectricTestRunner.class)
public class ReservationActivityTest {

    /** 101: from 100万 in 10万 steps; its second term has 200万 left */
    private static final JsonObject P101 = Reservations.product(101, "稳盈1号固收计划", 1000000, 100000,
            10101L, "第一期", 10102L, "第二期");

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aReservationInTheAmountRulesBecomesAnOrder() throws Exception {
        String token = server.tokenForCopyOf("13700000000");
        Reservations.signIn(device, token);
        Reservations.openDetail(device, P101, false);
        reserve("第一期");
        // a first booking: at least the minimum, then in steps from it (the screen checks once it
        // knows it is the first, the server in any case)
        rejected("50", "投资金额不正确");
        rejected("105", "追加金额不正确");
        submit("150");
        device.waitFor(() -> device.current() instanceof ReservationResultActivity, 10);
        assertTrue(device.find("ll_wait").isShown());
        device.waitFor(() -> device.find("ll_success").isShown(), 30);
        device.tap("btn_order");
        assertEquals(OrderDetailActivity.class, device.current().getClass());
        JsonObject order = Orders.order(server, token, device.current().getIntent().getLongExtra("orderId", 0));
        assertEquals("1500000", order.get("appointAmount").getAsString());
        assertEquals(1, order.get("type").getAsInt());
        assertEquals(10, order.get("statusVal").getAsInt());

        // with an order of the product under way, a new purchase opens its orders (TA208)
        Reservations.openDetail(device, P101, false);
        device.tap("btn_purchase");
        device.touch("第二期");
        device.tap("btn_submit");
        device.waitFor(() -> device.current() instanceof TransactionDetailActivity, 10);
        assertEquals("order", device.current().getIntent().getStringExtra("tabIndex"));
    }

    @Test
    public void aReservationBeyondTheTermsQuotaFails() throws Exception {
        Reservations.signIn(device, server.tokenForCopyOf("13700000000"));
        Reservations.openDetail(device, P101, false);
        reserve("第二期");
        submit("300");
        device.waitFor(() -> device.find("ll_failed").isShown(), 30);
        assertTrue(device.find("btn_contact").isShown());
    }

    /** From the detail: purchase, the term, the checks. */
    private void reserve(String term) {
        device.tap("btn_purchase");
        device.touch(term);
        device.tap("btn_submit");
        device.waitFor(() -> device.current() instanceof ReservationActivity, 10);
    }

    private void rejected(String amount, String message) throws InterruptedException {
        submit(amount);
        device.waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(message), 10);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith(message));
    }

    /** An amount in 万, submitted at a finger's pace (the screen takes no second tap within 500 ms). */
    private void submit(String amount) throws InterruptedException {
        device.type("et_amount", amount);
        Thread.sleep(500);
        device.tap("btn_submit");
    }
}
