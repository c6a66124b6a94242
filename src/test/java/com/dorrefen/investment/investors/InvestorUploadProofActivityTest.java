package com.dorrefen.investment.investors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.helper.UserManager;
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

/** Qualified investor certification from the authentication centre: proof category, dates, photo. */
@RunWith(RobolectricTestRunner.class)
public class InvestorUploadProofActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void ordinaryInvestorApplicationWaitsForReview() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("15000000004"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), AuthenticationCenterActivity.class));
        TextView row = (TextView) device.find("btn_investor");
        assertTrue(device.waitFor(() -> row.isEnabled() && row.getText().toString().equals("未认证"), 10));
        device.tap("ll_investor");
        device.tap("checkbox_one");
        device.waitFor(() -> device.current() instanceof InvestorUploadProofActivity && device.describe().contains("金融资产证明"), 10);
        device.item("spinner_proof_category", 1);
        device.tap("tv_proof_start_time");
        device.tap("button1");
        // the category's validity (36 months) gives the end date
        assertTrue(device.find("ll_proof_end_time").isShown());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device.tap("iv_add");
        device.allow();
        device.pick(Uri.fromFile(picture).toString());
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof InvestorApplyResultActivity
                && device.describe().contains("审核中"), 10));
        assertEquals("10", UserManager.getUser().getUserInvestorInfo().getApplyInvestorStatus());
        assertEquals("2", UserManager.getUser().getUserInvestorInfo().getProofAssetsType());
    }
}
