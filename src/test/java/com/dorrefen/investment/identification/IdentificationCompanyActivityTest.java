package com.dorrefen.investment.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.dorrefen.investment.mine.ProfileActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Company identification, then its status page with the masked certificate number. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationCompanyActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void creditCodeIsSentForReviewAndTheStatusPageShowsIt() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("15000000003"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
        device.tap("ll_identification");
        device.item("select_dialog_listview", 1);
        assertEquals(IdentificationCompanyActivity.class, device.current().getClass());
        device.type("et_name", "星河科技有限公司");
        device.type("et_number", "91110000MA01234567");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "licence.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device.tap("iv_social");
        device.allow();
        device.pick(Uri.fromFile(picture).toString());
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.describe().contains("认证资料已提交，我们将在1-3个工作日内完成审核"), 10));
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof ProfileActivity, 10));
        device.tap("ll_identification");
        TextView info = (TextView) device.find("tv_info");
        assertTrue(device.waitFor(() -> info.getText().toString().equals("认证审核中"), 10));
        assertEquals("星河科技有限公司", ((TextView) device.find("tv_name")).getText().toString());
        assertEquals("9111**********4567", ((TextView) device.find("tv_id1")).getText().toString());
    }
}
