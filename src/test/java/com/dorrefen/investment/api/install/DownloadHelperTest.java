package com.dorrefen.investment.api.install;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.dorrefen.investment.login.LoginActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** J75 app download and install: the file comes from download.base.url with progress, then goes to the installer. */
@RunWith(RobolectricTestRunner.class)
public class DownloadHelperTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Records what the download reports. */
    private static class Progress implements ProgressListener {
        final List<Integer> steps = new CopyOnWriteArrayList<>();
        volatile String path;
        volatile String error;

        @Override
        public void onSuccess(String apkPath) {
            path = apkPath;
        }

        @Override
        public void onError(String msg) {
            error = msg;
        }

        @Override
        public void onProgress(int progress) {
            steps.add(progress);
        }
    }

    @Test
    public void progressReachesTheEndAndTheApkGoesToTheInstaller() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Device device = new Device();
        Progress progress = new Progress();
        DownloadHelper.downloadApk(app, "download/jpym-2.24.0.apk", progress);
        assertTrue(device.waitFor(() -> progress.path != null, 10));
        assertEquals(Integer.valueOf(100), progress.steps.get(progress.steps.size() - 1));
        assertTrue(progress.steps.size() > 2);
        assertEquals(262144, new File(progress.path).length());

        // the system's package installer
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataType("application/vnd.android.package-archive");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(installer);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(installer, filter);
        // as the login screen does once installing from this app is allowed
        Activity login = device.open(new Intent(app, LoginActivity.class));
        DownloadHelper.installApk(login, DownloadHelper.getApkPath());
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(Uri.parse("content://com.dorrefen.investment.fileProvider/external_cache/jpym-2.24.0.apk"), started.getData());
        assertEquals("application/vnd.android.package-archive", started.getType());
    }

    @Test
    public void aFileTheServerLacksIsReportedAsAFailedDownload() {
        Progress progress = new Progress();
        DownloadHelper.downloadApk(RuntimeEnvironment.getApplication(), "download/jpym-9.9.9.apk", progress);
        assertTrue(new Device().waitFor(() -> progress.error != null, 10));
        assertEquals("下载失败，请稍后再试", progress.error);
    }
}
