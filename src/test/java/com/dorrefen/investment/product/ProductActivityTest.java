package com.dorrefen.investment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** Product lists by category, paged to their end, and the search by name. */
@RunWith(RobolectricTestRunner.class)
public class ProductActivityTest {

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** The rows of a list, without its load-more footer. */
    private static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount() - 1;
    }

    private long requests(String start, int from) {
        return server.log.subList(from, server.log.size()).stream().filter(l -> l.startsWith(start)).count();
    }

    @Test
    public void categoriesPageUntilTheLastPage() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        int from = server.log.size();
        device.open(new Intent(RuntimeEnvironment.getApplication(), ProductActivity.class));
        RecyclerView fixed = (RecyclerView) device.find("recycler_view");
        device.waitFor(() -> rows(fixed) == 3, 10);
        // four fixed-income products, three a page: the swipe up loads the second and last page
        device.scroll("recycler_view");
        device.waitFor(() -> rows(fixed) == 4, 10);
        device.scroll("recycler_view");
        assertEquals(4, rows(fixed));
        assertEquals(1, requests("GET /ress/projects/search/findByRootType?sort=sortType&rootType=0&page=1", from));
        assertEquals(0, requests("GET /ress/projects/search/findByRootType?sort=sortType&rootType=0&page=2", from));
        assertEquals("没有更多了", ((TextView) device.find("tv_loading_msg")).getText().toString());

        device.item("tab_layout", 2);
        RecyclerView dynamic = (RecyclerView) device.find("recycler_view");
        assertTrue(dynamic != fixed);
        assertEquals("成长股权1期", ((TextView) dynamic.getChildAt(0).findViewById(com.dorrefen.investment.R.id.tv_title)).getText().toString());
    }

    @Test
    public void searchFindsByNameAndAnEmptyWordIsRefused() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        device.openUri("jpym://investor/project/search?query=稳盈");
        assertEquals(SearchProductActivity.class, device.current().getClass());
        RecyclerView list = (RecyclerView) device.find("recycler_view");
        device.waitFor(() -> list.isShown(), 10);
        assertEquals(2, rows(list));
        device.type("et_search", " ");
        device.enter("et_search");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
