/*
 * The endpoints of the backend stand-in (see StubServer) behind the EBaaS blockchain certification:
 * the app backend's saveEbaasNo steps (register the user as an EBaaS partner, log in for the SDK's
 * token, ask whether a digital certificate is bound) and the EBaaS side the SDK calls itself (the
 * partner's info for a token on the gateway, the platform's configuration and the certificate
 * enrolment its native part asks for). A user's partner lives in its record under "ebaas"; the
 * platforms come from seed.json ("ebaas").
 */
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

class EbaasRoutes {

    static void register(final StubServer s) {
        final JsonObject ebaas = s.seed.getAsJsonObject("ebaas");

        // ---- the app backend ----
        s.route("POST", "/api/saveEbaasNo/SAVE_CERTIFIED", true, c -> {
            JsonObject record = s.users.get(c.phone);
            JsonObject user = record.getAsJsonObject("user");
            if (!user.has("certs") || user.getAsJsonArray("certs").size() == 0) {
                return s.fail("TA150", "请先完成实名认证");
            }
            if (!record.has("ebaas")) {
                JsonObject partner = new JsonObject();
                partner.addProperty("partnerNo", "EB" + StubServer.str(user, "customerId", "userId"));
                partner.addProperty("digitalCertBound", false);
                record.add("ebaas", partner);
            }
            user.add("ebaasNo", record.getAsJsonObject("ebaas").get("partnerNo"));
            return s.ok(user.get("ebaasNo"));
        });

        s.route("POST", "/api/saveEbaasNo/LOGIN", true, c -> {
            JsonObject partner = s.users.get(c.phone).getAsJsonObject("ebaas");
            if (partner == null) {
                return s.fail("TA151", "尚未开通EBaaS认证");
            }
            partner.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
            return s.ok(partner.get("token"));
        });

        s.route("POST", "/api/saveEbaasNo/GET_DIGITAL_CERT_BOUND", true, c -> {
            JsonObject partner = s.users.get(c.phone).getAsJsonObject("ebaas");
            return s.ok(String.valueOf(partner != null && partner.get("digitalCertBound").getAsBoolean()));
        });

        // ---- the EBaaS gateway and platform: {code, msg, data}, code "0" when done ----
        s.route("POST", "/union/api/partner/getPartnerInfo", false, c -> {
            JsonObject record = byToken(s, StubServer.str(c.body, "token"));
            if (record == null) {
                return s.plain(answer("101", "token无效", null));
            }
            JsonObject user = record.getAsJsonObject("user");
            JsonObject partner = record.getAsJsonObject("ebaas");
            JsonObject info = new JsonObject();
            info.add("platformNo", ebaas.get("platformNo"));
            info.add("storeAppNo", ebaas.get("storeAppNo"));
            info.add("ebaasPartnerNo", partner.get("partnerNo"));
            info.add("ebaasPartnerName", user.get("name"));
            info.add("ebaasPartnerPhone", user.get("phonePlain"));
            info.add("ebaasPartnerType", user.get("identifyType"));
            // certified once the certificate authority enrolled the partner
            info.add("certified", partner.get("digitalCertBound"));
            info.add("digitalCertBound", partner.get("digitalCertBound"));
            JsonObject cert = new JsonObject();
            JsonObject first = user.getAsJsonArray("certs").get(0).getAsJsonObject();
            cert.add("certNo", first.get("certNum"));
            cert.add("certType", first.get("certType"));
            info.add("cert", cert);
            info.add("digitalCert", partner.get("digitalCert"));
            info.add("sdkInitParams", ebaas.get("sdkInitParams"));
            return s.plain(answer("0", "success", info));
        });

        s.route("POST", "/store/api/platformConfig/getPlatformConfigInfo", false, c -> {
            String platform = StubServer.str(c.body, "platformNo");
            if (!ebaas.get("platformNo").getAsString().equals(platform)) {
                return s.plain(answer("404", "平台不存在", null));
            }
            JsonObject config = ebaas.getAsJsonObject("platformConfig").deepCopy();
            config.addProperty("platformNo", platform);
            config.addProperty("caUrl", s.baseUrl() + "store/api/cert/enroll");
            return s.plain(answer("0", "success", config));
        });

        // the certificate authority binds a digital certificate, numbered from the partner sent, to the partner of the token
        s.route("POST", "/store/api/cert/enroll", false, c -> {
            JsonObject record = byToken(s, StubServer.str(c.body, "token"));
            if (record == null) {
                return s.plain(answer("101", "token无效", null));
            }
            JsonObject partner = record.getAsJsonObject("ebaas");
            String partnerNo = StubServer.str(c.body, "partnerNo");
            JsonObject cert = new JsonObject();
            cert.addProperty("digitalCertNo", "DC" + partnerNo);
            cert.addProperty("digitalCertDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
            partner.add("digitalCert", cert);
            partner.addProperty("digitalCertBound", true);
            s.say("digital certificate " + cert.get("digitalCertNo").getAsString() + " bound");
            return s.plain(answer("0", "success", cert));
        });
    }

    private static JsonObject byToken(StubServer s, String token) {
        for (JsonObject record : s.users.values()) {
            JsonObject partner = record.getAsJsonObject("ebaas");
            if (token != null && partner != null && token.equals(StubServer.str(partner, "token"))) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject answer(String code, String msg, JsonObject data) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("msg", msg);
        a.add("data", data);
        return a;
    }

    private EbaasRoutes() {
    }
}
