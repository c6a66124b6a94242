package com.dorrefen.investment.publicoffering.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorrefen.investment.publicoffering.FundAccount;
import com.dorrefen.investment.publicoffering.transaction.SubscriptionActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** A fund with a document: it is shown first, "我已知晓" unlocks after 5 s, records the consent and goes on to the purchase. */
@RunWith(RobolectricTestRunner.class)
public class PublicFundFileActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void theDocumentUnlocksAfterFiveSecondsAndLeadsToThePurchase() throws Exception {
        Hawk.put("x-auth-token", FundAccount.openedCopy(server));
        FundAccount.openFund(device, "000301", "3");
        device.tap("tv_buy");
        assertTrue(device.waitFor(() -> device.current() instanceof PublicFundFileActivity, 10));
        device.allow();
        assertFalse(device.waitFor(() -> device.find("agree_btn").isEnabled(), 3));
        assertTrue(device.waitFor(() -> device.find("agree_btn").isEnabled(), 10));
        int from = server.log.size();
        device.tap("agree_btn");
        assertTrue(device.waitFor(() -> device.current() instanceof SubscriptionActivity, 10));
        assertEquals(1, server.log.subList(from, server.log.size()).stream().filter(l -> l.contains("readPubOffered?fundCode=000301")).count());
    }
}
