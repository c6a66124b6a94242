package com.dorrefen.investment.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dorrefen.investment.R;
import com.orhanobut.hawk.Hawk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** My bank cards: the picker returns the tapped card, a card goes after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Before
    public void logIn() {
        Hawk.put("x-auth-token", server.tokenForCopyOf("13800000000"));
    }

    @Test
    public void chooseModeReturnsTheTappedCard() {
        Activity list = device.open(new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class)
                .putExtra("isChooseAccount", true));
        device.waitFor(() -> device.find("recycler_view").isShown(), 20);
        device.item("recycler_view", 1);
        assertTrue(list.isFinishing());
        Intent result = shadowOf(list).getResultIntent();
        assertEquals("中国农业银行 (8901)", result.getStringExtra("bank"));
        assertEquals(2L, result.getLongExtra("bankCardId", 0));
    }

    @Test
    public void aCardIsDeletedAfterTheConfirm() {
        device.open(new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class));
        RecyclerView cards = (RecyclerView) device.find("recycler_view");
        device.waitFor(cards::isShown, 20);
        int rows = cards.getAdapter().getItemCount();
        View third = row(cards, 2);
        assertEquals("中国建设银行", ((TextView) third.findViewById(R.id.tv_bank)).getText().toString());
        third.findViewById(R.id.ll_delete).performClick();
        device.tap("button1");
        device.waitFor(() -> cards.getAdapter().getItemCount() < rows, 20);
        assertEquals("银行卡已删除", ShadowToast.getTextOfLatestToast());
        // the list comes again from the server without it
        device.back();
        device.open(new Intent(RuntimeEnvironment.getApplication(), MyBankCardActivity.class));
        RecyclerView again = (RecyclerView) device.find("recycler_view");
        device.waitFor(again::isShown, 20);
        assertEquals(rows - 1, again.getAdapter().getItemCount());
    }

    private static View row(RecyclerView list, int n) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(n).itemView;
    }
}
