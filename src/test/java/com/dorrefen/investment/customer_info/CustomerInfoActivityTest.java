package com.dorrefen.investment.customer_info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.dorrefen.investment.helper.UserManager;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Account info: nickname and avatar. */
@RunWith(RobolectricTestRunner.class)
public class CustomerInfoActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void openAccountInfo() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), CustomerInfoActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
    }

    @Test
    public void blankNicknameCantBeSentATypedOneIsSaved() {
        device.tap("ll_nickname");
        device.type("et_name", "  ");
        device.tap("btn_submit");
        assertEquals(ChangeNicknameActivity.class, device.current().getClass());
        device.type("et_name", "小张");
        device.tap("btn_submit");
        device.waitFor(() -> device.current() instanceof CustomerInfoActivity, 10);
        assertEquals("小张", ((TextView) device.find("tv_nickname")).getText().toString());
        assertEquals("小张", UserManager.getUser().getNickname());
    }

    @Test
    public void pickedAndCroppedPictureBecomesTheAvatar() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device.tap("ll_thumbnail");
        device.allow();
        device.allow();
        device.pick(Uri.fromFile(picture).toString());
        device.tap("tv_done");
        assertTrue(device.waitFor(() -> !TextUtils.isEmpty(UserManager.getUser().getAvatar()), 10));
        assertEquals("头像修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log.contains("PATCH /ress/users/u13800000000 {\"avatar\":\"" + UserManager.getUser().getAvatar() + "\"}"));
    }
}
