package com.dorrefen.investment.identification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.TextView;

import com.dorrefen.investment.helper.UserManager;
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

/** Individual identification from the profile, the OCR camera whose recognition fails. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationIndividualActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private void openForm(String phone, int idType) {
        Hawk.put("x-auth-token", server.tokenFor(phone));
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
        device.tap("ll_identification");
        device.item("select_dialog_listview", 0);
        assertEquals(IdentificationIndividualActivity.class, device.current().getClass());
        device.item("spinner_id", idType);
    }

    private static String picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(80, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file).toString();
    }

    private void typeAndSubmit(String name, String number) {
        device.type("et_name", name);
        device.type("et_number", number);
        device.tap("ll_start");
        device.tap("btnSubmit");
        device.tap("ll_expiration");
        device.tap("btn_unexpired");
        device.tap("btn_submit");
    }

    @Test
    public void idCardPhotosAreNotRecognisedSoTheTypedCardPasses() throws Exception {
        openForm("15000000001", 0);
        device.tap("iv_front");
        device.allow();
        device.pick(picture("front.png"));
        device.tap("iv_back");
        device.pick(picture("back.png"));
        // recognition fails: the user is told so and types the card in
        assertTrue(device.describe().contains("系统识别身份证正面照不正确"));
        device.tap("button1");
        assertEquals("", ((TextView) device.find("et_number")).getText().toString());
        typeAndSubmit("钱一", "110101199003071014");
        assertTrue(device.waitFor(() -> device.current() instanceof IdentificationPersonalActivity, 10));
        assertEquals(1, UserManager.getUser().getCertificateType());
        assertEquals("钱一", UserManager.getUser().getName());
    }

    @Test
    public void passportWaitsForReview() throws Exception {
        openForm("15000000002", 1);
        device.tap("iv_front");
        device.allow();
        device.pick(picture("passport.png"));
        typeAndSubmit("Anna Li", "E12345678");
        assertTrue(device.waitFor(() -> device.current() instanceof IdentificationPersonalActivity, 10));
        assertEquals(2, UserManager.getUser().getCertificateType());
        assertTrue(server.log.contains("identification of 15000000002: pending review"));
    }

    @Test
    public void hongKongMacaoPassIsSentAsType5() throws Exception {
        openForm("13600000000", 4);
        assertEquals("上传港澳居民来往内地通行证正面", ((TextView) device.find("tv_front")).getText().toString());
        device.tap("iv_front");
        device.allow();
        device.pick(picture("pass.png"));
        device.tap("iv_back");
        device.pick(picture("pass-back.png"));
        typeAndSubmit("陈港", "H12345678");
        assertTrue(device.waitFor(() -> device.current() instanceof IdentificationPersonalActivity, 10));
        assertTrue(server.log.stream().anyMatch(l -> l.startsWith("POST /api/certificate") && l.contains("\"certType\":5,")));
    }

    @Test
    public void aFailedIdentificationComesBackFilledInWithItsReason() {
        Hawk.put("x-auth-token", server.tokenFor("13400000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
        device.tap("ll_identification");
        TextView number = (TextView) device.find("et_number");
        assertTrue(device.waitFor(() -> number.getText().toString().equals("31010419920304456X"), 10));
        assertEquals("钱七", ((TextView) device.find("et_name")).getText().toString());
        assertEquals("身份证照片模糊，请重新拍照上传", ((TextView) device.find("tv_error")).getText().toString());
        assertFalse(device.find("ll_front").isShown());
    }
}
