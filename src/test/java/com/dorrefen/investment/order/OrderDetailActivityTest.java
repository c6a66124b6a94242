package com.dorrefen.investment.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorrefen.investment.contract.SignContractListActivity;
import com.dorrefen.investment.enums.PaymentType;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** The order page's links open the native steps of the order it reported; a second order opened shows that one. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void thePageLinksOpenTheStepsOfItsOrder() throws Exception {
        String token = Orders.signIn(device, server);
        Orders.openOrder(device, server, token, 8004);
        WebView page = (WebView) ((ViewGroup) ((ViewGroup) device.find("ll_web_container")).getChildAt(0)).getChildAt(0);
        // a dialog the page asks for runs the page's function when confirmed
        device.link("jpym://investor/showDialog?title=提示&content=合同已签署&confirmText=好的&onConfirm=onTipClosed");
        device.tap("button1");
        assertEquals("window[\"onTipClosed\"]()", shadowOf(page).getLastEvaluatedJavascript());
        // the signed files of the contract the page reported
        device.link("jpym://investor/showOnlineSignFile");
        assertEquals(SignContractListActivity.class, device.current().getClass());
        assertEquals(7004, device.current().getIntent().getLongExtra("contractId", 0));
        assertTrue(device.current().getIntent().getBooleanExtra("isSigned", false));
        device.back();
        // a refused capital call is paid again
        device.link("jpym://investor/addCallPay");
        assertEquals(VoucherActivity.class, device.current().getClass());
        assertEquals(PaymentType.CALL_PAY, device.current().getIntent().getSerializableExtra("voucherType"));
        device.waitFor(() -> ((TextView) device.find("tv_call_pay_error")).length() > 0, 10);
        assertEquals("凭证金额与缴款金额不符", ((TextView) device.find("tv_call_pay_error")).getText().toString());
    }

    @Test
    public void aSecondOrderOpenedOverTheFirstIsTheOneShown() throws Exception {
        String token = Orders.signIn(device, server);
        Orders.openOrder(device, server, token, 8001);
        Orders.openOrder(device, server, token, 8004);
        assertTrue(device.describe().contains("#/orders/8004"));
        device.link("jpym://investor/addCallPay");
        assertEquals(8004, device.current().getIntent().getLongExtra("orderId", 0));
    }
}
