/*
 * Stand-in for the EBaaS SDK's native Go library behind rendalia.Rendalia (gomobile's libgojni,
 * shipped only as Android .so files, which a desktop JVM can't load): Robolectric runs this shadow
 * (robolectric.properties) in place of the class's native methods. Only what the app reaches is
 * here: initSDK reads the platform's configuration from the platform host and keeps it in the
 * SDK's folder; enroll asks the platform's certificate authority (named in that configuration)
 * for the partner's digital certificate. The other native methods stay unanswered (null).
 */
package stubdevice;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import rendalia.Rendalia;

@Implements(value = Rendalia.class, isInAndroidSdk = false)
public class GoRendalia {

    /** the platform's configuration read by initSDK */
    private static JsonObject platform;

    /** The Go runtime needs no start here. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    /** 0 when the platform's configuration was read and kept under path, -1 otherwise. */
    @Implementation
    public static long initSDK(String url, String pID, String path) {
        JsonObject body = new JsonObject();
        body.addProperty("platformNo", pID);
        JsonObject answer = post(url, body);
        if (answer == null || !"0".equals(answer.get("code").getAsString())) {
            return -1;
        }
        platform = answer.getAsJsonObject("data");
        try (OutputStream out = new FileOutputStream(new File(path, "ebaas_platform_" + pID + ".json"))) {
            out.write(platform.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return -1;
        }
        return 0;
    }

    /** The certificate authority's answer {code, msg, data} for the partner of responseStr (its UserInfo). */
    @Implementation
    public static String enroll(String describe, String responseStr) {
        if (platform == null) {
            return "{\"code\":\"201\",\"msg\":\"SDK未初始化\"}";
        }
        JsonObject user = new JsonParser().parse(responseStr).getAsJsonObject();
        JsonObject body = new JsonObject();
        body.add("token", user.get("token"));
        body.add("partnerNo", user.get("ebaasPartnerNo"));
        body.addProperty("describe", describe);
        JsonObject answer = post(platform.get("caUrl").getAsString(), body);
        return answer == null ? "{\"code\":\"500\",\"msg\":\"网络错误\"}" : answer.toString();
    }

    private static JsonObject post(String url, JsonObject body) {
        try {
            HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
            con.setRequestMethod("POST");
            con.setDoOutput(true);
            con.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            try (OutputStream os = con.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (InputStream in = con.getResponseCode() >= 400 ? con.getErrorStream() : con.getInputStream()) {
                byte[] b = new byte[4096];
                int n;
                while ((n = in.read(b)) > 0) {
                    buf.write(b, 0, n);
                }
            }
            return new JsonParser().parse(buf.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            return null;
        }
    }
}
