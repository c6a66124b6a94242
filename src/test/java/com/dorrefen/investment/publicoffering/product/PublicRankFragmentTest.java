package com.dorrefen.investment.publicoffering.product;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.dorrefen.investment.MainActivity;
import com.orhanobut.hawk.Hawk;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** Fund ranking: rows, client-side sort, paging. */
@RunWith(RobolectricTestRunner.class)
public class PublicRankFragmentTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The fund tab (stock funds first), its first page loaded. */
    @Before
    public void openFundTab() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        Bundle target = new Bundle();
        target.putString("target", "publicRank");
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("extra_bundle", target));
        device.waitFor(() -> rows() > 1, 10);
    }

    private int rows() {
        return ((RecyclerView) device.find("recycler_view_title")).getAdapter().getItemCount();
    }

    private String firstFund() {
        device.item("recycler_view_title", 0);
        return device.current().getIntent().getStringExtra("fundCode");
    }

    @Test
    public void rowOpensTheFundLowestDailyChangeFirst() {
        assertEquals("000103", firstFund());
        assertEquals(PublicProductDetailActivity.class, device.current().getClass());
    }

    @Test
    public void secondTapOnAHeaderSortsDescending() {
        device.tap("tv_dayincrease_title");
        device.tap("tv_dayincrease_title");
        assertEquals("000104", firstFund());
    }

    @Test
    public void scrollingLoadsTheNextPageUntilTheLast() {
        List<String> log = server.log;
        int from = log.size();
        device.scroll("recycler_view_number");
        device.waitFor(() -> rows() == 7, 10);
        device.scroll("recycler_view_number");
        assertEquals(7, rows());
        assertEquals(1, log.subList(from, log.size()).stream().filter(l -> l.contains("fundType=0&page=2")).count());
        assertEquals(0, log.subList(from, log.size()).stream().filter(l -> l.contains("page=3")).count());
    }
}
