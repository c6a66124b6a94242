package com.dorrefen.investment.investors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.recording.PlayerRecordingEntranceInvstorActivity;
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

/** Ordinary to professional investor: after the recording, experience, proof, statement and signature. */
@RunWith(RobolectricTestRunner.class)
public class OrdinaryToProfessionalActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    @Test
    public void upgradeIsSignedAndSentWithTheRecording() throws Exception {
        Hawk.put("x-auth-token", server.tokenFor("15000000006"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), InvestorCertificationInfoActivity.class));
        assertTrue(device.waitFor(() -> device.describe().contains("\"变更\""), 10));
        device.tap("btn_one");
        assertEquals(PlayerRecordingEntranceInvstorActivity.class, device.current().getClass());
        // the init's script video comes down and plays while the front camera records
        device.tap("btn_start");
        device.allow();
        assertTrue(device.waitFor(() -> device.describe().contains("请选择摄像头"), 10));
        device.tap("ll_dialog_right_btn_container");
        assertTrue(device.waitFor(() -> device.find("ll_menu_to_upload").isShown(), 20));
        device.tap("ll_menu_to_upload");
        device.tap("ll_dialog_right_btn_container");
        assertTrue(device.waitFor(() -> device.current() instanceof OrdinaryToProfessionalActivity, 10));
        device.tap("item_one");
        device.waitFor(() -> device.describe().contains("金融资产不低于500万元证明"), 10);
        device.item("spinner_proof_category", 1);
        device.tap("tv_proof_start_time");
        device.tap("button1");
        device.tap("iv_add");
        device.pick(picture("assets.png"));
        device.tap("iv_add_experience");
        device.pick(picture("experience.png"));
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof OrdinaryToProfessionalTableActivity, 10));
        device.tap("sign");
        device.scroll("signature_pad");
        device.tap("btn_confirm");
        assertTrue(device.waitFor(() -> device.current() instanceof InvestorApplyResultActivity
                && device.describe().contains("审核中"), 10));
        assertEquals(20, UserManager.getUser().getUserInvestorInfo().getApplyInvestorType());
        String apply = server.log.stream().filter(l -> l.startsWith("POST /api/investorTypeApply")).reduce((a, b) -> b).get();
        assertTrue(apply.contains("\"investorExperience\":\"E\"") && apply.contains("\"doubleRecord\":\"v1\",\"customerRecord\":\"video")
                && apply.contains("\"signGraphic\":\"/9j/"));
    }
}
