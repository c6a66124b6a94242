package com.dorrefen.investment.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.identification.CRSChooseActivity;
import com.dorrefen.investment.reservation.Reservations;
import com.orhanobut.hawk.Hawk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubdevice.Device;
import stubserver.StubServer;

/** A product's detail: risk prompt, buttons from the page's product, favourite, interest, images, purchase; back to it after the CRS gate. */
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

    @Test
    public void theSignedCrsDeclarationReturnsToTheProductPurchased() {
        Reservations.signIn(device, server.tokenForCopyOf("13700000001"));
        Reservations.openDetail(device, Reservations.product(601, "定向融资计划A", 1000000, 100000, 60101L, "第一期"), true);
        Activity detail = device.current();
        device.tap("btn_purchase");
        device.waitFor(() -> device.describe().contains("继续购买"), 10);
        device.tap("button1");
        device.waitFor(() -> device.describe().contains("去完善"), 10);
        device.tap("button1");
        declare();
        // 陈七 has no occupation yet: personal information first
        device.tap("button1");
        device.waitFor(() -> device.describe().contains("工程师"), 10);
        device.item("spinner_nation", 1);
        device.item("spinner_nation", 0);
        device.item("spinner_gender", 1);
        device.item("spinner_profession", 1);
        device.tap("ll_birth");
        device.tap("button1");
        device.tap("ll_address");
        device.item("spinner_nation", 1);
        device.item("spinner_nation", 0);
        device.tap("ll_province_city_choose");
        device.tap("confirm_button");
        device.type("et_address_china", "朝阳路100号");
        device.tap("btn_submit");
        device.tap("btn_submit");
        declare();
        device.scroll("signature_pad");
        device.tap("btn_confirm");
        assertTrue(device.waitFor(() -> device.current() == detail, 10));
        assertTrue(device.find("btn_purchase").isShown());
        assertFalse(server.log.contains("GET /api/option/project/0"));
    }

    private void declare() {
        device.waitFor(() -> device.current() instanceof CRSChooseActivity, 10);
        device.tap("radioButton_one");
        device.tap("checkbox");
        device.tap("btn_submit");
    }
}
