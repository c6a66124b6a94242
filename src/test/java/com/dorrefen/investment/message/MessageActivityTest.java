package com.dorrefen.investment.message;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorrefen.investment.R;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Message centre: pages of ten, and the type filter. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** The texts of one view in each shown row. */
    private List<String> shown(int id) {
        ViewGroup list = (ViewGroup) device.find("recycler_view_final");
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) {
                texts.add(((TextView) v).getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void pagesOnAndFiltersByType() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13800000000"));
        device.open(new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class));
        device.waitFor(() -> !shown(R.id.tv_message_type).isEmpty(), 10);
        assertEquals("交易消息", shown(R.id.tv_message_type).get(0));
        assertEquals("2026.12.15 09:30", shown(R.id.tv_message_time).get(0));

        // the twelfth message is on page 2
        for (int i = 0; i < 4 && !shown(R.id.tv_message_content).contains("欢迎使用，您已完成实名认证。"); i++) {
            device.scroll("recycler_view_final");
        }
        List<String> last = shown(R.id.tv_message_content);
        assertEquals("欢迎使用，您已完成实名认证。", last.get(last.size() - 1));

        device.tap("item_right");
        device.item("recycler_view", 3);
        device.waitFor(() -> Collections.singleton("交易消息").equals(new HashSet<>(shown(R.id.tv_message_type))), 10);
        assertEquals(Collections.singleton("交易消息"), new HashSet<>(shown(R.id.tv_message_type)));
    }
}
