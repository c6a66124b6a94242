package com.dorrefen.investment.api.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** App download: a file the server lacks is a failed download (the login test follows the whole update). */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Records what the download reports. */
    private static class Progress implements ProgressListener {
        volatile String error;

        @Override
        public void onSuccess(String apkPath) {
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onProgress(int progress) {
        }
    }

    @Test
    public void aFileTheServerLacksIsReportedAsAFailedDownload() {
        Progress progress = new Progress();
        DownloadHelper.downloadApk(RuntimeEnvironment.getApplication(), "download/jpym-9.9.9.apk", progress);
        assertTrue(new Device().waitFor(() -> progress.error != null, 10));
        assertEquals("下载失败，请稍后再试", progress.error);
    }
}
