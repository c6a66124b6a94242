package com.dorrefen.investment.publicoffering;

import android.content.Intent;

import com.dorrefen.investment.helper.UserManager;
import com.dorrefen.investment.publicoffering.product.PublicProductDetailActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.RuntimeEnvironment;

import stubdevice.Device;
import stubserver.StubServer;

/** A fund account opened for a copy of the seeded user through the server's own endpoints, as the app does it. */
public final class FundAccount {

    public static final String TRADE_PW = "123456";

    /** A copy of 13800000000 with its account opened on card 1 (招商银行) and the trade password TRADE_PW; its token. */
    public static String openedCopy(StubServer server) throws IOException {
        String token = server.tokenForCopyOf("13800000000");
        String phone = call(server, token, "POST", "api/init", "{}").getAsJsonObject("content")
                .getAsJsonObject("user").get("phonePlain").getAsString();
        String key = call(server, token, "POST", "api/puboffered/sendByCardId",
                "{\"bankCardId\":1,\"mobileNo\":\"13812345678\",\"pubAuthflag\":true}")
                .getAsJsonObject("content").get("cacheKey").getAsString();
        call(server, token, "POST", "api/puboffered/openAccount", "{\"cacheKey\":\"" + key + "\",\"address\":\"北京市海淀区\","
                + "\"verifyCode\":\"" + server.lastCode("pubBank_", "13812345678") + "\",\"pubAuthflag\":true,\"needOpened\":true}");
        call(server, token, "GET", "api/send?redisKey=checkPhone_&phoneNum=" + phone + "&isVoice=false", null);
        call(server, token, "POST", "api/checkPhone", "{\"verifyCode\":\"" + server.lastCode("checkPhone_", phone) + "\"}");
        call(server, token, "POST", "api/tradePasswd", "{\"tradePw\":\"" + TRADE_PW + "\",\"verifyTradePw\":\"" + TRADE_PW + "\"}");
        return token;
    }

    /** The fund's page, which reports the fund as its H5 part does. */
    public static void openFund(Device device, String code, String type) {
        device.open(new Intent(RuntimeEnvironment.getApplication(), PublicProductDetailActivity.class).putExtra("fundCode", code));
        device.waitFor(() -> UserManager.getUser() != null, 10);
        device.link("jpym://investor/postPublicProductInfo?fundname=基金" + code + "&fundcode=" + code + "&tano=98&fundtype=" + type
                + "&subscriptionstatus=02&fixedinveststate=01&first_per_min_22=1000&first_per_max_22=1000000&per_min_39=100&per_max_39=50000");
    }

    /** One request with the session; the answer's JSON (its resultCode tells a refusal). */
    public static JsonObject call(StubServer server, String token, String method, String path, String body) throws IOException {
        HttpURLConnection http = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("x-auth-token", token);
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        try (InputStream in = http.getResponseCode() < 400 ? http.getInputStream() : http.getErrorStream()) {
            return new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    private FundAccount() {
    }
}
