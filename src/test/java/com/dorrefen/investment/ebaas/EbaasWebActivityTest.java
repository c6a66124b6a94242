package com.dorrefen.investment.ebaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.dorrefen.investment.order.OrderDetailActivity;
import com.dorrefen.investment.order.Orders;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.google.gson.Gson;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rendalia.EBaaSConstant;
import rendalia.util.EBaaSUtil;
import stubdevice.Device;
import stubserver.StubServer;

/** The EBaaS SDK: the platform read at its start, its page's calls (enrolment, the key password) and its result closing the voucher. */
@RunWith(RobolectricTestRunner.class)
public class EbaasWebActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void thePageEnrolsKeepsTheKeyPasswordAndItsResultEndsTheVoucher() throws Exception {
        String token = Orders.signIn(device, server);
        Orders.openOrder(device, server, token, 8001);
        device.link("jpym://investor/uploadPayFile");
        device.tap("ll_add_account");
        device.waitFor(() -> device.find("recycler_view").isShown(), 10);
        device.item("recycler_view", 0);
        device.tap("fl_add");
        device.allow();
        device.pick(Orders.picture("voucher.png"));
        device.tap("btn_submit");
        device.waitFor(() -> device.describe().contains("是否进行EBaaS区块链认证"), 10);
        device.tap("button1");
        assertTrue(device.waitFor(() -> device.current() instanceof EbaasWebActivity, 10));
        // the SDK read the platform's configuration into its folder
        assertTrue(new File(RuntimeEnvironment.getApplication().getCacheDir(), "ebaas_platform_PF0001.json").exists());
        WebView page = (WebView) device.find("webview");
        // the certificate comes back to the page; the page keeps the key password and reports
        device.js("ebaassdk", "encroll", "{}");
        assertTrue(device.waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:window.ebaassdk.callback(\"encroll\"")
                && shadowOf(page).getLastLoadedUrl().contains("DCEB1001"), 10));
        device.js("ebaassdk", "setEbaasInfo", "password", "k3y-pass");
        device.js("ebaassdk", "ebaassdkNotify", "{\"code\":\"0\",\"msg\":\"success\"}");
        assertTrue(device.waitFor(() -> device.current() instanceof OrderDetailActivity, 10));
        assertEquals("k3y-pass", EBaaSUtil.getEBaaSPwd("EB1001", RuntimeEnvironment.getApplication()));
        assertEquals("true", FundAccount.call(server, token, "POST", "api/saveEbaasNo/GET_DIGITAL_CERT_BOUND", "{}")
                .get("content").getAsString());
    }

    /** The EBaaS page as the SDK opens it. */
    private WebView openPage() {
        device.open(new Intent(RuntimeEnvironment.getApplication(), EbaasWebActivity.class)
                .putExtra("url", EBaaSConstant.URL_H5_HOST + EBaaSConstant.URL_INVOKE_URL_INIT_B)
                .putExtra("userNo", "EB1001").putExtra("token", "t1"));
        return (WebView) device.find("webview");
    }

    @Test
    public void aKeptValueWithAQuoteComesBackToThePageAsKept() {
        WebView page = openPage();
        device.js("ebaassdk", "setEbaasInfo", "nickname", "Tom's key");
        device.js("ebaassdk", "getEbaasInfo", "nickname");
        String call = shadowOf(page).getLastLoadedUrl();
        String start = "javascript:window.ebaassdk.callback(\"getEbaasInfo\",";
        assertTrue(call.startsWith(start) && call.endsWith(")"));
        assertEquals("Tom's key", new Gson().fromJson(call.substring(start.length(), call.length() - 1), String.class));
    }

    @Test
    public void linksStayInThePageOnlyWithinItsOwnSite() {
        WebView page = openPage();
        String register = EBaaSConstant.URL_H5_HOST + EBaaSConstant.URL_INVOKE_REGISTER_DEV_B;
        device.link(register);
        assertEquals(register, page.getUrl());
        device.link("https://www.other.example/page");
        assertEquals(register, page.getUrl());
    }
}
