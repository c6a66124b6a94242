package com.dorrefen.investment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.dorrefen.investment.MainActivity;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** J17 a product's detail: risk prompt, buttons from the page's product, favourite, interest, images, purchase. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /** what the detail page hands over: 104 on sale, one term */
    private static final String PRODUCT = "{\"projectId\":104,\"code\":\"GS104\",\"name\":\"鑫利4号收益计划\",\"rootType\":1,"
            + "\"saleStatus\":10,\"investMin\":\"3000000\",\"minAddAmount\":\"500000\",\"raiseCurrency\":\"CNY\","
            + "\"terms\":[{\"termId\":10401,\"stageProjectId\":104,\"term\":\"第一期\",\"termSaleStatus\":10}]}";

    private static StubServer server;
    private final Device device = new Device();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @Test
    public void detailDrivesItsButtonsAndReachesTheReservation() {
        Hawk.put("x-auth-token", server.tokenFor("13800000000"));
        MainActivity main = (MainActivity) device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.get("user") != null
                && main.getSupportFragmentManager().findFragmentByTag("popwindow") != null, 60);
        device.tap("close");
        // 104 is above the user's risk level: with bouncedPrompt the detail opens with a prompt
        device.openUri("jpym://investor/project/detail?projectId=104");
        device.waitFor(() -> device.describe().contains("风险等级高于"), 10);
        device.tap("button2");
        assertFalse(device.find("ll_bottom").isShown());

        device.js("JSBridge", "showPurchaseButton", PRODUCT);
        assertTrue(device.find("btn_purchase").isShown());
        assertEquals(View.GONE, device.find("btn_status_finish").getVisibility());
        device.tap("tv_favor");
        device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        device.tap("tv_favor");
        device.waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()), 10);
        assertEquals("已取消收藏", ShadowToast.getTextOfLatestToast());

        device.tap("btn_interested");
        device.waitFor(() -> device.describe().contains("意向"), 10);
        assertTrue(device.describe(), device.describe().contains("已登记您对「鑫利4号收益计划」的意向"));
        device.tap("button1");

        device.js("JSBridge", "showImagePreview", "{\"index\":0,\"imagesList\":[{\"url\":\"api/image?imageId=p104\",\"summary\":\"项目图\"}]}");
        assertNotNull(((ProductDetailActivity) device.current()).getSupportFragmentManager().findFragmentByTag("PreviewDialog"));
        device.back();

        int from = server.log.size();
        device.tap("btn_purchase");
        device.waitFor(() -> server.log.subList(from, server.log.size()).stream().anyMatch(l -> l.startsWith("POST /api/checkAppoint")), 10);
        assertTrue(server.log.subList(from, server.log.size()).stream()
                .anyMatch(l -> l.startsWith("POST /api/checkAppoint") && l.contains("10401")));
    }
}
