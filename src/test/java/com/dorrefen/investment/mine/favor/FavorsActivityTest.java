package com.dorrefen.investment.mine.favor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Favourites: the list, newest first, and a swipe that deletes one. */
@RunWith(RobolectricTestRunner.class)
public class FavorsActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Test
    public void listsTheFavouritesAndASwipeDeletesOne() throws Exception {
        Hawk.put("x-auth-token", StubServer.start().tokenFor("13800000000"));
        Device device = new Device();
        device.open(new Intent(RuntimeEnvironment.getApplication(), FavorsActivity.class));
        RecyclerView list = (RecyclerView) device.find("sw_recycler_view");
        device.waitFor(() -> list.isShown(), 10);
        int rows = list.getAdapter().getItemCount();
        assertTrue(device.describe(), device.describe().contains("成长股权1期"));
        // the latest favourite is the seeded 101, first in the list
        assertTrue(device.describe().indexOf("稳盈1号固收计划") < device.describe().indexOf("成长股权1期"));
        device.swipe("sw_recycler_view", 0);
        device.waitFor(() -> list.getAdapter().getItemCount() == rows - 1, 10);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());
        assertFalse(device.describe().contains("稳盈1号固收计划"));
    }
}
