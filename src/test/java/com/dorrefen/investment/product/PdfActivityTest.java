package com.dorrefen.investment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrefen.investment.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** A product's PDF from the link: downloaded with the session once storage is allowed; a lapsed session logs out. */
@RunWith(RobolectricTestRunner.class)
public class PdfActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void thePdfIsDownloadedIntoTheAppsPdfFolder() throws Exception {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        device.openUri("jpym://investor/pdf?path=files/p101-manual.pdf&name=产品说明书");
        assertEquals(PdfActivity.class, device.current().getClass());
        device.allow();
        File pdf = new File(RuntimeEnvironment.getApplication().getExternalFilesDir("pdf"), "p101-manual.pdf");
        device.waitFor(() -> pdf.length() > 0, 10);
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
    }

    @Test
    public void aLapsedSessionLogsOut() {
        Hawk.put("x-auth-token", "lapsed");
        device.openUri("jpym://investor/pdf?path=files/p101-manual.pdf&name=产品说明书");
        device.allow();
        assertTrue(device.waitFor(() -> device.current() instanceof LoginActivity, 10));
    }
}
