package com.dorrefen.investment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.SchemeFilterActivity;
import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** The gate before a product's detail, from the deep link: detail, check dialog, re-assess dialog. */
@RunWith(RobolectricTestRunner.class)
public class ProductOpenerTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The main screen of a logged-in user, after its init and with its pop-up closed. */
    private void openMain(String phone) {
        Hawk.put("x-auth-token", server.tokenFor(phone));
        MainActivity main = (MainActivity) device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.get("user") != null
                && main.getSupportFragmentManager().findFragmentByTag("popwindow") != null, 60);
        device.tap("close");
    }

    @Test
    public void aFullyAuthorizedUserGetsTheDetail() {
        openMain("13800000000");
        device.openUri("jpym://investor/project/detail?projectId=101");
        assertTrue(device.waitFor(() -> device.current() instanceof ProductDetailActivity, 10));
        assertEquals(101, device.current().getIntent().getLongExtra("projectId", 0));
    }

    @Test
    public void aPortalLinkWithParametersGetsTheDetail() {
        openMain("13800000000");
        device.open(new Intent(Intent.ACTION_VIEW, Uri.parse("https://portal.example/#/scheme/project/detail?projectId=101"))
                .setClass(RuntimeEnvironment.getApplication(), SchemeFilterActivity.class));
        assertTrue(device.waitFor(() -> device.current() instanceof ProductDetailActivity, 10));
        assertEquals(101, device.current().getIntent().getLongExtra("projectId", 0));
    }

    @Test
    public void anUncertifiedUserGetsTheCheckDialog() {
        openMain("13600000000");
        device.openUri("jpym://investor/project/detail?projectId=101");
        device.waitFor(() -> device.describe().contains("== dialog"), 10);
        assertTrue(device.describe(), device.describe().contains("实名认证：未完成"));
        device.tap("button1");
        assertEquals(AuthenticationCenterActivity.class, device.current().getClass());
    }

    @Test
    public void aRiskAboveTheUsersIsBlockedWhenBrowsingIsBanned() {
        openMain("13800000000");
        Hawk.put("riskLevelMismatching", "banningBrowsing");
        // 104 is of risk level 40, the user's assessment 30
        device.openUri("jpym://investor/project/detail?projectId=104");
        device.waitFor(() -> device.describe().contains("== dialog"), 10);
        assertTrue(device.describe(), device.describe().contains("风险等级高于"));
        device.tap("button1");
        assertEquals(QuestionnaireIntroActivity.class, device.current().getClass());
    }
}
