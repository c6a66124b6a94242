package com.prilania.cysdk.circle;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.prilania.cysdk.collection.CollectionManagerTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubdevice.Device;
import stubserver.StubServer;

/** J79 the bundled SDK's circle mode, opened by the console's link. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CircleManagerTest {

    private static final String LINK = "cyio.YOUR_CYSDK_ACCOUNT_KEY://circle?userid=7&circleRoomNumber=8&circleType=";

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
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
        assertFalse(device.describe(), device.describe().contains("CircleTipWindowA"));
        device.openUri(LINK + "app");
        assertTrue(device.describe(), device.describe().contains("== window:\n  CircleTipWindowA\n    TextView \"圈\""));
    }
}
