package com.dorrefen.investment.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Add and edit a bank card; the card limit (TA121). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddNewBankAccountActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void aCardWhoseNumberIsNotRecognizedIsAddedOnceItIsTyped() throws Exception {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class));
        RecyclerView cards = (RecyclerView) device.find("recycler_view");
        device.waitFor(cards::isShown, 20);
        int rows = cards.getAdapter().getItemCount();
        device.tap("tv_add_new_card");
        fillIn();
        // the recognition answers nothing, so the number stays empty and the card can't be sent
        assertEquals("", ((TextView) device.find("et_number")).getText().toString());
        assertFalse(device.find("btn_submit").isEnabled());
        device.type("et_number", "6222 0212 3456 7890");
        device.tap("btn_submit");
        device.waitFor(() -> device.current() instanceof MyBankCardActivity && cards.getAdapter().getItemCount() > rows, 20);
        assertEquals("银行卡添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(rows + 1, cards.getAdapter().getItemCount());
    }

    @Test
    public void anEditedBranchIsSaved() {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class));
        device.waitFor(() -> device.find("recycler_view").isShown(), 20);
        // the first card is valid, so the first edit button shown is the second card's
        device.tap("ll_edit");
        device.waitFor(() -> ((TextView) device.find("et_branch")).length() > 0, 10);
        assertEquals("6228 4800 1234 5678 901", ((TextView) device.find("et_number")).getText().toString());
        device.type("et_branch", "中关村支行");
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof MyBankCardActivity && shows("中关村支行"), 20));
        assertEquals("银行卡修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aUserAtTheCardLimitIsToldSo() throws Exception {
        Hawk.put("x-auth-token", server.tokenFor("13600000000"));
        device.openUri("jpym://investor/bankcard/new");
        fillIn();
        device.type("et_number", "6222020000000016");
        device.tap("btn_submit");
        device.waitFor(() -> "银行卡数量已达上限".equals(text("message")), 20);
        assertEquals("银行卡数量已达上限", text("message"));
        device.tap("button1");
        assertTrue(device.current() instanceof AddNewBankAccountActivity);
    }

    /** Everything but the number: holder, bank, city, branch and a photo of the card. */
    private void fillIn() throws Exception {
        device.type("et_account", "张三丰");
        device.tap("ll_bank");
        device.waitFor(() -> ((RecyclerView) device.find("recycler_view")).getAdapter().getItemCount() > 4, 10);
        device.item("recycler_view", 4);
        device.tap("ll_city");
        device.tap("confirm_button");
        device.type("et_branch", "朝阳支行");
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(86, 54, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        device.tap("ll_photo_hint");
        device.allow();
        device.pick(Uri.fromFile(picture).toString());
    }

    /** Whether a card row on the list shows this branch. */
    private boolean shows(String branch) {
        RecyclerView cards = (RecyclerView) device.find("recycler_view");
        for (int i = 0; i < cards.getChildCount(); i++) {
            TextView row = cards.getChildAt(i).findViewById(com.dorrefen.investment.R.id.tv_branch);
            if (row != null && branch.equals(row.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }
}
