package com.dorrefen.investment.reservation;

import android.content.Intent;

import com.dorrefen.investment.MainActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;

/** A signed-in user on the main screen, and a product's detail page handed its product as its H5 part does. */
public final class Reservations {

    /** Signs in with the token (the app's init stores the user) and closes the main screen's pop-up. */
    public static void signIn(Device device, String token) {
        Hawk.put("x-auth-token", token);
        Hawk.delete("user");
        MainActivity main = (MainActivity) device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.get("user") != null
                && main.getSupportFragmentManager().findFragmentByTag("popwindow") != null, 60);
        device.tap("close");
    }

    /** A seeded product as its page hands it over: on sale, amounts in yuan, terms given as termId, name… (all on sale). */
    public static JsonObject product(long projectId, String name, long investMin, long minAddAmount, Object... terms) {
        JsonObject p = new JsonObject();
        p.addProperty("projectId", projectId);
        p.addProperty("name", name);
        p.addProperty("saleStatus", 10);
        p.addProperty("investMin", String.valueOf(investMin));
        p.addProperty("minAddAmount", String.valueOf(minAddAmount));
        p.addProperty("raiseCurrency", "CNY");
        p.addProperty("raiseCurrencyCH", "人民币");
        p.addProperty("salesOrganization", "20");
        JsonArray list = new JsonArray();
        for (int i = 0; i < terms.length; i += 2) {
            JsonObject t = new JsonObject();
            t.addProperty("termId", (Number) terms[i]);
            t.addProperty("stageProjectId", projectId);
            t.addProperty("term", (String) terms[i + 1]);
            t.addProperty("projectName", name);
            t.addProperty("termSaleStatus", 10);
            list.add(t);
        }
        p.add("terms", list);
        return p;
    }

    /** Opens the product's detail (closing the prompt shown when it is above the user's risk level) and hands it its product. */
    public static void openDetail(Device device, JsonObject product, boolean aboveRisk) {
        device.openUri("jpym://investor/project/detail?projectId=" + product.get("projectId"));
        if (aboveRisk) {
            device.waitFor(() -> device.describe().contains("风险等级高于"), 10);
            device.tap("button2");
        }
        device.js("JSBridge", "showPurchaseButton", product.toString());
    }

    private Reservations() {
    }
}
