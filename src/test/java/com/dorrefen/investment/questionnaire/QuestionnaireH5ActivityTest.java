package com.dorrefen.investment.questionnaire;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorrefen.investment.R;
import com.dorrefen.investment.mine.ProfileActivity;
import com.orhanobut.hawk.Hawk;

import java.time.LocalDate;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/**
 * Risk questionnaire: from the profile row through the exam page's bridge call and the signature
 * to the result page, each test as a user of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireH5ActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void redoFromProfileThroughExamAndSignatureShowsTheNewResult() {
        openExamFromProfile();
        answerAndSign("[\"E\",\"D\",\"E\",\"E\",\"E\"]");
        assertEquals(ProfileActivity.class, device.current().getClass());
        TextView type = (TextView) device.find("tv_risk_type");
        device.waitFor(() -> type.getText().toString().equals("进取型"), 10);
        assertEquals("进取型", type.getText().toString());
        device.tap("ll_questionnaire");
        assertResult("进取型", R.drawable.ic_risk_jinqu);
        assertEquals("有效期至：" + LocalDate.now().plusYears(1), ((TextView) device.find("tv_expire")).getText().toString());
    }

    @Test
    public void unansweredQuestionClosesThePadAndAnotherLevelShowsItsOwnResult() {
        openExamFromProfile();
        answerAndSign("[\"C\",\"C\",null,\"C\",\"C\"]");
        // TA215: the pad closes with the server's message, back on the exam page
        assertEquals(QuestionnaireH5Activity.class, device.current().getClass());
        assertEquals("第3题未作答，请重新评测", ShadowToast.getTextOfLatestToast());
        answerAndSign("[\"C\",\"C\",\"B\",\"C\",\"D\"]");
        device.tap("ll_questionnaire");
        assertResult("平衡型", R.drawable.ic_risk_pingheng);
        assertEquals("有效期至：" + LocalDate.now().plusYears(1), ((TextView) device.find("tv_expire")).getText().toString());
    }

    private void openExamFromProfile() {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
        // assessed: the row opens the result page, whose button redoes the exam
        device.tap("ll_questionnaire");
        device.tap("btn_submit");
        device.tap("btn_submit");
        assertEquals(QuestionnaireH5Activity.class, device.current().getClass());
    }

    /** The exam page hands over its answers; the user signs and confirms. */
    private void answerAndSign(String answers) {
        device.js("JSBridge", "onRiskAssessCompleted", "{\"type\":1,\"answers\":" + answers + "}");
        device.scroll("signature_pad");
        device.tap("btn_confirm");
        device.waitFor(() -> !(device.current() instanceof QuestionnaireSignaturePadActivity), 10);
        device.settle(10);
    }

    private void assertResult(String typeName, int image) {
        assertEquals(QuestionnaireResultActivity.class, device.current().getClass());
        assertEquals(typeName, ((TextView) device.find("tv_type")).getText().toString());
        assertEquals(image, shadowOf(((ImageView) device.find("iv_type")).getDrawable()).getCreatedFromResId());
    }
}
