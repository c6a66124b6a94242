package com.dorrefen.investment.jpclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** JClub mall authorization: the letter is mailed, then the signed photo is uploaded. */
@RunWith(RobolectricTestRunner.class)
public class JStoreAuthorzationTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void letterIsMailedToAValidAddressThenTheSignedPhotoGoesForReview() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "letter.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Device device = new Device();
        device.openUri("jpym://investor/jClubMallAuth");
        device.type("et_email_account", "sanfeng@example");
        device.tap("tv_send");
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());
        device.type("et_email_account", "sanfeng@example.com");
        device.tap("tv_send");
        assertTrue(device.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()), 10));
        assertTrue(server.log.contains("authorization letter mailed to sanfeng@example.com"));
        assertFalse(device.find("btn_submit").isEnabled());
        device.tap("fl_add");
        device.allow();
        device.pick(Uri.fromFile(picture).toString());
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.describe().contains("您的授权书已上传"), 10));
        device.tap("button1");
        assertEquals(0, device.stackSize());
    }
}
