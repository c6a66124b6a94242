package com.dorrefen.investment.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dorrefen.investment.planner.PlannerProfileActivity;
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

/** Feedback and planner complaint: text and photos, sent as a comment. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void complaintWithAPhotoIsSentForThePlanner() throws Exception {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "complaint.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Hawk.put("userId", "u13800000000");
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), PlannerProfileActivity.class));
        device.waitFor(() -> device.describe().contains("李理财"), 10);
        device.tap("item_right");
        device.tap("tv_complain");
        device.type("et_feedback", "回访不及时");
        device.tap("iv_add");
        device.allow();
        device.pick(Uri.fromFile(picture).toString());
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof PlannerProfileActivity, 10));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.log.contains("comment type 2 from 13800000000 on planner 501 李理财, 1 images: 回访不及时"));
    }

    @Test
    public void feedbackWithNoTextCantBeSent() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("title", "意见反馈"));
        assertFalse(device.find("btn_submit").isEnabled());
        device.type("et_feedback", "   ");
        assertFalse(device.find("btn_submit").isEnabled());
        device.type("et_feedback", "希望增加夜间模式");
        assertTrue(device.find("btn_submit").isEnabled());
    }
}
