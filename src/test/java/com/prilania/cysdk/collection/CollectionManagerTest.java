package com.prilania.cysdk.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Pair;

import com.dorrefen.investment.register.RegisterActivity;
import com.orhanobut.hawk.Hawk;
import com.prilania.cysdk.circle.CircleManager;
import com.prilania.cysdk.config.SdkConfig;
import com.prilania.cysdk.data.EventRecord;
import com.prilania.cysdk.regex.WindowManagerUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubdevice.Device;
import stubserver.StubServer;

/** The bundled SDK's automatic collection: page paths and clicks kept in its table until the server took them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CollectionManagerTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /**
     * Each test's Application is a new process to the app, but the SDK's singletons (and its hold on
     * the window list) outlive it in this JVM, and a second init leaves the SDK off: they go, under the
     * SDK's own lock against its threads still at work, and the SDK starts as the app starts it.
     */
    @Before
    public void newProcess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        if (ActivityRegistry.getInstance() != null) {
            app.unregisterActivityLifecycleCallbacks(ActivityRegistry.getInstance());
            ActivityRegistry.getInstance().release();
        }
        synchronized (field(CollectionManager.class, "lock").get(null)) {
            for (Class<?> c : new Class<?>[]{CollectionManager.class, ActivityRegistry.class, SdkSettings.class,
                    DeviceInfoCollector.class, EventDbAdapter.class, CircleManager.class}) {
                field(c, "instance").set(null, null);
            }
            field(WindowManagerUtils.class, "reflectionInitialized").set(null, false);
            field(WindowManagerUtils.class, "windowManagerGlobal").set(null, null);
            CollectionManager.init(app, "YOUR_CYSDK_ACCOUNT_KEY");
        }
        // past the guide, as after the first run
        Hawk.put("appFirstOpen", false);
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** The rows the SDK keeps in its table (type and data each), read as the SDK reads them. */
    private static List<String> kept() {
        Pair<String, LinkedList<EventRecord>> rows = EventDbAdapter.getInstance().getInstantEvents();
        List<String> out = new ArrayList<>();
        for (int i = 0; rows != null && i < rows.second.size(); i++) {
            out.add(rows.second.get(i).getType() + rows.second.get(i).getData());
        }
        return out;
    }

    private static Device toLogin() {
        Device device = new Device();
        device.launch();
        device.settle(35);
        return device;
    }

    @Test
    public void aPageViewAndAClickReachTheServerAndLeaveTheTable() {
        Device device = toLogin();
        int before = server.sdkUploads.size();
        device.touch("tv_register");
        // the click, and the page path login -> register
        assertTrue(device.waitFor(() -> kept().stream().anyMatch(r -> r.startsWith("client_event") && r.contains("#tv_register\""))
                && kept().stream().anyMatch(r -> r.startsWith("pagepath") && r.contains("\"q\":\"" + RegisterActivity.class.getName())), 5));
        // the phone's network changes: the SDK sends what it kept, and drops it once the server took it
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertTrue(device.waitFor(() -> kept().isEmpty(), 5));
        String sent = String.join("\n", server.sdkUploads.subList(before, server.sdkUploads.size())).replace("\\", "");
        assertTrue(sent, sent.contains("\"q\":\"" + RegisterActivity.class.getName()));
        assertTrue(sent, sent.contains("#tv_register\""));
    }

    @Test
    public void aFailedUploadKeepsTheRows() {
        Device device = toLogin();
        device.touch("checkbox");
        assertTrue(device.waitFor(() -> kept().toString().contains("#checkbox\""), 5));
        List<String> kept = kept();
        String host = SdkConfig.sdkOnUrl;
        // the log host answers with an error
        SdkConfig.sdkOnUrl = server.baseUrl() + "gone/sdkon";
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            assertTrue(device.waitFor(() -> server.log.stream().anyMatch(l -> l.startsWith("POST /gone/sdkon")), 5));
            device.settle(10);
            assertEquals(kept, kept());
        } finally {
            SdkConfig.sdkOnUrl = host;
        }
    }
}
