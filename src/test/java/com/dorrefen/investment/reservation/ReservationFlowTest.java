package com.dorrefen.investment.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import com.dorrefen.investment.auth.AuthenticationCenterActivity;
import com.dorrefen.investment.auth.BasicInfoRegisterActivity;
import com.dorrefen.investment.identification.CRSChooseActivity;
import com.dorrefen.investment.product.ProductDetailActivity;
import com.dorrefen.investment.questionnaire.QuestionnaireIntroActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubdevice.Device;
import stubserver.StubServer;

/** The checks before a reservation: the server's booking and risk checks, the investor, CRS and basic-information gates. */
@RunWith(RobolectricTestRunner.class)
public class ReservationFlowTest {

    private static final JsonObject P601 = Reservations.product(601, "定向融资计划A", 1000000, 100000, 60101L, "第一期");

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void passedChecksOpenTheReservationOfTheTerm() {
        Reservations.signIn(device, server.tokenFor("13700000000"));
        Reservations.openDetail(device, P601, false);
        device.tap("btn_purchase");
        device.waitFor(() -> device.current() instanceof ReservationActivity, 10);
        assertEquals("定向融资计划A", ((TextView) device.find("tv_name")).getText().toString());
        assertEquals("第一期", ((TextView) device.find("tv_term")).getText().toString());
        assertEquals("100万人民币起投，10万人民币递增", ((TextView) device.find("et_amount")).getHint().toString());
    }

    @Test
    public void bookingAndRiskCodesStopOrRouteTheFlow() {
        // the page still offers 102, whose raise the server has not opened (TA095)
        Reservations.signIn(device, server.tokenFor("13700000001"));
        Reservations.openDetail(device, Reservations.product(102, "稳盈2号固收计划", 1000000, 100000, 10201L, "第一期"), true);
        device.tap("btn_purchase");
        device.waitFor(() -> device.describe().contains("不在募集期"), 10);
        device.tap("button1");
        assertEquals(ProductDetailActivity.class, device.current().getClass());
        device.back();

        // 陈七 is 谨慎型 (10): 104 (40) is out of reach (TA094), only a new assessment helps
        Reservations.openDetail(device, Reservations.product(104, "鑫利4号收益计划", 3000000, 500000, 10401L, "第一期"), true);
        device.tap("btn_purchase");
        device.waitFor(() -> device.describe().contains("不匹配"), 10);
        assertFalse(device.describe().contains("继续购买"));
        device.tap("button1");
        assertEquals(QuestionnaireIntroActivity.class, device.current().getClass());
        device.back();
        device.back();

        // 601 (20) is one level above (TA092): going on leads to the CRS declaration 陈七 lacks
        Reservations.openDetail(device, P601, true);
        device.tap("btn_purchase");
        device.waitFor(() -> device.describe().contains("继续购买"), 10);
        device.tap("button1");
        device.waitFor(() -> device.describe().contains("去完善"), 10);
        device.tap("button1");
        assertEquals(CRSChooseActivity.class, device.current().getClass());
    }

    @Test
    public void aUserNeverAssessedIsOfferedTheQuestionnaire() {
        // TA091, from the term choice (an investment's page opens it too)
        Reservations.signIn(device, server.tokenFor("13700000003"));
        chooseTerm();
        device.waitFor(() -> device.describe().contains("风险测评"), 10);
        device.tap("button1");
        assertEquals(QuestionnaireIntroActivity.class, device.current().getClass());
    }

    @Test
    public void aUserNotQualifiedIsSentToCertification() {
        Reservations.signIn(device, server.tokenFor("13600000000"));
        chooseTerm();
        device.waitFor(() -> device.describe().contains("完成认证后即可购买产品"), 10);
        device.tap("button1");
        assertEquals(AuthenticationCenterActivity.class, device.current().getClass());
    }

    @Test
    public void basicInformationIsRegisteredFirst() {
        Reservations.signIn(device, server.tokenFor("13100000000"));
        Reservations.openDetail(device, P601, false);
        device.tap("btn_purchase");
        device.waitFor(() -> device.describe().contains("请先补充缺少的信息"), 10);
        device.tap("button1");
        assertEquals(BasicInfoRegisterActivity.class, device.current().getClass());
    }

    private void chooseTerm() {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.dorrefen.investment.product.ChooseProductTermActivity.class);
        intent.putExtra("productDetail", new com.google.gson.Gson().fromJson(P601, com.dorrefen.investment.bean.product.ProductDetailResource.class));
        device.open(intent);
        device.touch("第一期");
        device.tap("btn_submit");
    }
}
