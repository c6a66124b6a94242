package com.dorrefen.investment.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.dorrefen.investment.BaseActivity;
import com.dorrefen.investment.bean.user.User;
import com.dorrefen.investment.mine.ProfileActivity;
import com.dorrefen.investment.utils.DialogUtils;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** The CRS gate before a trade: one branch per declaration status (0 incomplete … 4 material asked for). */
@RunWith(RobolectricTestRunner.class)
public class CrsHelperTest {

    private final Device device = new Device();
    private final List<String> answers = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Runs the gate for a user whose declaration has the given status (past the cutoff date). */
    private void gate(int status) {
        User user = UserManager.getUser();
        user.setFiscalResidentStatus(status);
        UserManager.saveUser(user);
        answers.clear();
        CrsHelper.checkCrsStatus((BaseActivity) device.current(), new DialogUtils.ConfirmCancelListener() {
            @Override
            public void onConfirm(Object data) {
                answers.add("complete");
            }

            @Override
            public void onCancel2(Object data) {
                answers.add("go on:" + data);
            }
        });
        device.settle(10);
    }

    @Test
    public void eachStatusGetsItsPrompt() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13500000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class));
        assertTrue(device.waitFor(() -> Hawk.get("userId") != null, 10));

        gate(0);
        assertTrue(device.describe().contains("请先完成税收居民身份声明"));
        device.tap("button1");
        assertEquals("[complete]", answers.toString());

        gate(3);
        assertTrue(device.describe().contains("您的税收居民身份声明未通过审核，请重新填写"));
        device.tap("button2");
        // past the cutoff a postponed declaration ends the trade
        assertEquals("[go on:暂不处理]", answers.toString());

        gate(4);
        assertTrue(device.describe().contains("您的税收居民身份证明材料未通过审核，请重新上传"));
        device.tap("button2");
        assertEquals("[go on:暂不处理]", answers.toString());

        gate(2);
        assertEquals("[go on:null]", answers.toString());

        gate(1);
        assertTrue(device.describe().contains("您的税收居民身份声明正在审核中"));
        device.tap("button1");
        assertTrue(device.waitFor(() -> !(device.current() instanceof ProfileActivity), 5));
        assertEquals("[]", answers.toString());
    }
}
