package com.dorrefen.investment.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.dorrefen.investment.MainActivity;
import com.dorrefen.investment.publicoffering.FundAccount;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** A signed-in copy of the seeded user, and its orders' page, which reads the order from the server and reports it as its H5 part does. */
public final class Orders {

    /** A copy of 13800000000 (orders 8001 to pay, 8002 to sign, 8003 to record, 8004 established) on the main screen; its token. */
    public static String signIn(Device device, StubServer server) {
        String token = server.tokenForCopyOf("13800000000");
        Hawk.put("x-auth-token", token);
        device.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        device.waitFor(() -> Hawk.get("userId") != null, 10);
        return token;
    }

    public static void openOrder(Device device, StubServer server, String token, long orderId) throws IOException {
        device.openUri("jpym://investor/order?orderId=" + orderId);
        device.js("JSBridge", "onOrderDetailCompleted", order(server, token, orderId).toString());
    }

    /** The order as the server tells it. */
    public static JsonObject order(StubServer server, String token, long orderId) {
        try {
            return FundAccount.call(server, token, "GET", "api/tradeDetail/" + orderId, null).getAsJsonObject("content");
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /** A picture the camera or the gallery hands over. */
    public static String picture(String name) throws IOException {
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(picture).toString();
    }

    private Orders() {
    }
}
