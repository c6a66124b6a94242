package com.dorrefen.investment.identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.helper.UserManager;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** Claim a customer record with its identifier code (reached by the /identifierCode link). */
@RunWith(RobolectricTestRunner.class)
public class IdentifierCodeActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void codeThenTheHiddenCharactersReplaceTheUser() {
        Hawk.put("x-auth-token", server.tokenFor("13600000000"));
        Device device = new Device();
        device.openUri("jpym://investor/identifierCode");
        assertEquals(IdentifierCodeActivity.class, device.current().getClass());
        device.type("identifier_view", "abc12");
        assertTrue(!device.find("btn_submit").isEnabled());
        device.type("identifier_view", "abc123");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof IdentifierNameActivity, 5));
        assertTrue(device.describe().contains("王*明"));
        device.type("et_identifier", "大");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.describe().contains("姓名不匹配"), 5));
        device.type("et_identifier", "小");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> !(device.current() instanceof IdentifierNameActivity), 5));
        User user = UserManager.getUser();
        assertEquals("王小明", user.getName());
    }
}
