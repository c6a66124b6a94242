package com.dorrefen.investment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorrefen.investment.ebaas.EbaasWebActivity;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Payment voucher, capital-call voucher, EBaaS certification after a voucher; what a voucher needs. */
@RunWith(RobolectricTestRunner.class)
public class VoucherActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    private String text(String id) {
        return ((TextView) device.find(id)).getText().toString();
    }

    /** From the order page to the voucher screen its link opens, once the voucher's data fills the field given. */
    private String openVoucher(long orderId, String link, String filled) throws Exception {
        String token = Orders.signIn(device, server);
        Orders.openOrder(device, server, token, orderId);
        device.link(link);
        device.waitFor(() -> ((TextView) device.find(filled)).length() > 0, 10);
        return token;
    }

    /** The first card from the card list, a photo from the camera. */
    private void chooseCardAndPhoto() throws Exception {
        device.tap("ll_add_account");
        device.waitFor(() -> device.current() instanceof com.dorrefen.investment.bank.MyBankCardActivity
                && device.find("recycler_view").isShown(), 10);
        device.item("recycler_view", 0);
        device.tap("fl_add");
        device.allow();
        device.pick(Orders.picture("voucher.png"));
    }

    @Test
    public void thePaymentVoucherGoesWithTheCardAndPhotoAndTheOrderWaitsForReview() throws Exception {
        String token = openVoucher(8001, "jpym://investor/uploadPayFile", "et_investment_price");
        assertEquals("100", text("et_investment_price"));
        assertEquals("1", text("et_other_expense"));
        chooseCardAndPhoto();
        assertEquals("招商银行 (5678)", text("tv_bank_card"));
        device.tap("btn_submit");
        device.waitFor(() -> device.describe().contains("是否进行EBaaS区块链认证"), 10);
        assertEquals("打款凭证已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        device.tap("button2");
        assertTrue(device.waitFor(() -> device.current() instanceof OrderDetailActivity, 10));
        JsonObject order = Orders.order(server, token, 8001);
        assertEquals("打款凭证审核中", order.get("statusName").getAsString());
        assertEquals("招商银行 (5678)", order.get("bankCardDesc").getAsString());
    }

    @Test
    public void submitWaitsForAPhotoACardAndAnAmount() throws Exception {
        openVoucher(8001, "jpym://investor/uploadPayFile", "et_investment_price");
        assertFalse(device.find("btn_submit").isEnabled());
        chooseCardAndPhoto();
        assertTrue(device.find("btn_submit").isEnabled());
        device.type("et_investment_price", "");
        assertFalse(device.find("btn_submit").isEnabled());
        device.type("et_investment_price", ".");
        assertFalse(device.find("btn_submit").isEnabled());
        device.type("et_investment_price", "100");
        device.tap("if_delete");
        assertFalse(device.find("btn_submit").isEnabled());
    }

    @Test
    public void theOpenCapitalCallIsPaidWithItsVoucher() throws Exception {
        String token = openVoucher(8004, "jpym://investor/callPay", "tv_call_pay_phase");
        assertEquals("第2期", text("tv_call_pay_phase"));
        assertEquals("40%", text("tv_call_pay_ratio"));
        assertEquals("80 万人民币", text("tv_call_pay_amount"));
        chooseCardAndPhoto();
        device.tap("btn_submit");
        assertTrue(device.waitFor(() -> device.current() instanceof OrderDetailActivity, 10));
        assertEquals("缴款凭证已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject order = Orders.order(server, token, 8004);
        assertFalse(order.get("canCallPay").getAsBoolean());
        assertTrue(order.get("canSupplyCallPay").getAsBoolean());
    }

    @Test
    public void afterTheVoucherEbaasCertificationOpensItsPageAndClosingItEndsTheVoucher() throws Exception {
        String token = openVoucher(8001, "jpym://investor/uploadPayFile", "et_investment_price");
        chooseCardAndPhoto();
        device.tap("btn_submit");
        device.waitFor(() -> device.describe().contains("是否进行EBaaS区块链认证"), 10);
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof EbaasWebActivity, 10));
        assertTrue(device.describe().contains("url=http://h5.chainvendor.example/#/init"));
        assertEquals("EB1001", FundAccount.call(server, token, "POST", "api/init", "{}").getAsJsonObject("content")
                .getAsJsonObject("user").get("ebaasNo").getAsString());
        device.tap("imv_back");
        assertTrue(device.waitFor(() -> device.current() instanceof OrderDetailActivity, 10));
    }

    @Test
    public void aVolumeKeyOnTheEbaasPageLeavesTheVoucherOpen() throws Exception {
        openVoucher(8001, "jpym://investor/uploadPayFile", "et_investment_price");
        chooseCardAndPhoto();
        device.tap("btn_submit");
        device.waitFor(() -> device.describe().contains("是否进行EBaaS区块链认证"), 10);
        Activity voucher = device.current();
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof EbaasWebActivity, 10));
        device.current().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        device.settle(5);
        assertFalse(voucher.isFinishing());
    }
}
