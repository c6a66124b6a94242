package com.prilania.cysdk.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilania.cysdk.collection.CollectionManagerTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** The bundled SDK's circle mode, opened by the console's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleManagerTest {

    private static final String LINK = "cyio.YOUR_CYSDK_ACCOUNT_KEY://circle?userid=7&circleRoomNumber=8&circleType=";

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void newProcess() throws Exception {
        new CollectionManagerTest().newProcess();
    }

    @Test
    public void theAppCircleLinkShowsTheCircleWindow() {
        Device device = new Device();
        // only circleType=app circles the app's own screens
        device.openUri(LINK + "web");
        assertFalse(device.describe(), device.describe().contains("CircleTipWindow"));
        device.openUri(LINK + "app");
        assertTrue(device.describe(), device.describe().contains("== window:\n  CircleTipWindow\n    TextView \"圈\""));
    }

    @Test
    public void theCircleDraggedOntoAViewDefinesItsElementWithAScreenshotAndRenamesIt() {
        Device device = new Device();
        device.openUri(LINK + "app");
        device.settle(35);
        // on the login screen: an element the server doesn't know opens the editor
        device.drag("圈", "tv_register");
        device.type("请输入名称", "去注册");
        device.touch("保存");
        // the server keeps it only with the screenshot
        assertTrue(device.waitFor(() -> server.log.stream().anyMatch(l -> l.endsWith("LoginActivity defined as 去注册")), 5));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // circled again (moved off it first), it is listed; "继续定义" opens the editor with its name
        device.drag("圈", "tv_forget_password");
        device.touch("取消");
        device.drag("圈", "tv_register");
        device.touch("继续定义");
        device.type("去注册", "注册");
        device.touch("保存");
        // the change is kept for the element's own id, and listed when it is circled again
        assertTrue(device.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()), 5));
        device.drag("圈", "tv_forget_password");
        device.touch("取消");
        device.drag("圈", "tv_register");
        assertTrue(device.describe(), device.describe().contains("\"指标1:注册\""));
    }
}
