package com.dorrefen.investment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dorrefen.investment.h5.WebPageActivity;
import com.dorrefen.investment.login.LoginActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** Welcome guide and the privacy consent over it. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeGuideActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    private static Device toGuide() {
        Device device = new Device();
        device.launch();
        device.settle(35);
        assertEquals(WelcomeGuideActivity.class, device.current().getClass());
        return device;
    }

    @Test
    public void agreeingAndLeavingTheLastPageOpensLogin() {
        Device device = toGuide();
        assertTrue(device.describe().contains("用户协议和隐私政策"));
        device.tap("button1");
        device.item("view_pager", 2);
        device.tap("tv_guide_login");
        assertEquals(LoginActivity.class, device.current().getClass());
        assertEquals(Boolean.FALSE, Hawk.get("appFirstOpen"));
    }

    @Test
    public void refusingClosesTheGuideAndTheAgreementLinkOpensThePage() {
        Device device = toGuide();
        android.widget.TextView message = (android.widget.TextView) device.find("message");
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) message.getText())
                .getSpans(0, message.getText().length(), android.text.style.ClickableSpan.class);
        links[0].onClick(message);
        device.settle(5);
        assertEquals(WebPageActivity.class, device.current().getClass());
        assertEquals("file:///android_asset/web/agreement.html", device.current().getIntent().getStringExtra("url"));
        device.back();
        device.tap("button2");
        assertTrue(device.current() == null || device.current().isFinishing());
    }
}
