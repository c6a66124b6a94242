/*
 * The endpoints of the backend stand-in (see StubServer): each answers from the server's state and
 * what the request carried.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

class Routes {

    static void register(final StubServer s) {
        // ---- session, account ----
        // an app update (its APK under /download) only when asked for: -Dstub.update.version=2.24.0
        s.route("GET", "/api/options", false, c -> {
            JsonObject option = s.seed.getAsJsonObject("option").deepCopy();
            String update = System.getProperty("stub.update.version");
            if (update != null) {
                option.addProperty("version", update);
                option.addProperty("updateUrl2150", "download/jpym-" + update + ".apk");
                option.addProperty("versionInfo", "修复已知问题，提升稳定性");
            }
            return s.ok(option);
        });

        s.route("POST", "/login", false, c -> {
            String phone = StubServer.str(c.body, "username", "phone", "phoneNum");
            String password = StubServer.str(c.body, "password");
            JsonObject user = phone == null ? null : s.users.get(phone);
            if (user == null) {
                return s.fail("TA001", "该手机号尚未注册");
            }
            // the app fills in the tries it counts itself
            StubServer.Reply refused = LockRoutes.checkPassword(s, phone, password);
            if (refused != null) {
                return refused;
            }
            JsonObject token = new JsonObject();
            token.addProperty("token", s.newToken(phone));
            return s.ok(token);
        });

        s.route("GET", "/api/imageVerifyCode", false, c -> {
            String text = s.newCaptcha(c.query.getOrDefault("key", ""));
            return s.bytes("image/png", Images.text(text));
        });

        s.route("GET", "/api/send", false, c -> {
            String redisKey = c.query.getOrDefault("redisKey", "");
            String phone = c.query.get("phoneNum");
            boolean needsLogin = !redisKey.equals("register_") && !redisKey.equals("forgetPwd_");
            if (needsLogin) {
                if (c.phone == null) {
                    return s.json(401, new JsonObject());
                }
                if (phone == null || phone.isEmpty() || "null".equals(phone)) {
                    phone = c.phone;
                }
            } else {
                String key = c.query.getOrDefault("key", "");
                String typed = c.query.getOrDefault("verifyCode", "");
                String text = s.captchas.remove(key);
                if (text == null || !text.equalsIgnoreCase(typed)) {
                    return s.fail("TA010", "图形验证码错误");
                }
                if (phone == null || !phone.matches("1\\d{10}")) {
                    return s.fail("TA002", "手机号格式错误");
                }
                if (redisKey.equals("register_") && s.users.containsKey(phone)) {
                    return s.fail("TA003", "该手机号已注册");
                }
                if (redisKey.equals("forgetPwd_") && !s.users.containsKey(phone)) {
                    return s.fail("TA001", "该手机号尚未注册");
                }
            }
            String code = s.newCode();
            s.codes.put(redisKey + phone, code);
            s.say(("true".equals(c.query.get("isVoice")) ? "voice" : "SMS") + " code for " + redisKey + phone + ": " + code);
            return s.ok("发送成功");
        });

        s.route("POST", "/api/register", false, c -> {
            String phone = StubServer.str(c.body, "username");
            String password = StubServer.str(c.body, "password");
            if (phone == null || s.users.containsKey(phone)) {
                return s.fail("TA003", "该手机号已注册");
            }
            if (!s.takeCode("register_", phone, StubServer.str(c.body, "verifyCode"))) {
                return s.fail("TA011", "短信验证码错误");
            }
            JsonObject record = new JsonObject();
            record.addProperty("phone", phone);
            record.addProperty("password", password);
            record.add("user", Users.newUser(s, phone));
            s.users.put(phone, record);
            JsonObject token = new JsonObject();
            token.addProperty("token", s.newToken(phone));
            return s.ok(token);
        });

        s.route("POST", "/api/forgetPwd", false, c -> {
            String phone = StubServer.str(c.body, "username");
            JsonObject user = phone == null ? null : s.users.get(phone);
            if (user == null) {
                return s.fail("TA001", "该手机号尚未注册");
            }
            if (!s.takeCode("forgetPwd_", phone, StubServer.str(c.body, "verifyCode"))) {
                return s.fail("TA011", "短信验证码错误");
            }
            user.addProperty("password", StubServer.str(c.body, "newPassword"));
            user.addProperty("chances", 5);
            return s.ok("密码重置成功");
        });

        s.route("POST", "/api/init", true, c -> s.ok(Users.init(s, c.phone)));

        s.route("POST", "/api/userBehavior", true, c -> {
            s.behaviors.add(c.body);
            return s.ok("");
        });

        // ---- identifier code ----
        s.route("GET", "/api/findIdentifierByPhone", true, c -> {
            for (JsonElement e : s.seed.getAsJsonArray("customers")) {
                JsonObject cu = e.getAsJsonObject();
                if (c.phone.equals(StubServer.str(cu, "phone"))) {
                    return s.ok(cu.get("identifierCode"));
                }
            }
            return s.ok("");
        });

        s.route("POST", "/api/matchIdentifierCode", true, c -> {
            String code = StubServer.str(c.body, "identifierCode");
            for (JsonElement e : s.seed.getAsJsonArray("customers")) {
                JsonObject cu = e.getAsJsonObject();
                if (cu.get("identifierCode").getAsString().equalsIgnoreCase(code)) {
                    JsonObject customer = new JsonObject();
                    customer.addProperty("customerId", cu.get("customerId").getAsString());
                    customer.addProperty("customerName", mask(cu.get("name").getAsString()));
                    return s.ok(customer);
                }
            }
            return s.fail("TA020", "识别码不存在");
        });

        s.route("POST", "/api/identify", true, c -> {
            String id = StubServer.str(c.body, "customerId");
            String name = StubServer.str(c.body, "customerName");
            for (JsonElement e : s.seed.getAsJsonArray("customers")) {
                JsonObject cu = e.getAsJsonObject();
                if (cu.get("customerId").getAsString().equals(id)) {
                    if (!cu.get("name").getAsString().equals(name)) {
                        return s.fail("TA021", "姓名不匹配");
                    }
                    JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
                    user.addProperty("name", name);
                    user.addProperty("customerId", Long.parseLong(id));
                    user.addProperty("usedIdentifyCode", true);
                    return s.ok(user);
                }
            }
            return s.fail("TA020", "识别码不存在");
        });

        // ---- bundled analytics SDK (cysdk): config and log upload ----
        s.route("GET", "/sdkconf/get", false, c -> {
            JsonObject conf = s.seed.getAsJsonObject("sdkConfig").deepCopy();
            conf.addProperty("appid", c.query.getOrDefault("appid", ""));
            return s.plain(conf);
        });
        StubServer.Handler upload = c -> {
            s.sdkUploads.add(new String(c.raw, java.nio.charset.StandardCharsets.UTF_8));
            return s.plain(new JsonObject());
        };
        s.route("POST", "/sdkon", false, upload);
        s.route("POST", "/sdkoff", false, upload);

        // ---- images ----
        s.route("GET", "/api/image", false, c -> {
            byte[] img = s.images.get(c.query.getOrDefault("imageId", ""));
            return s.bytes("image/png", img != null ? img : Images.text(c.query.getOrDefault("imageId", "")));
        });
    }

    /** "张三丰" -> "张*丰", "张三" -> "张*": the first (and last) character stay, the rest is hidden. */
    static String mask(String name) {
        if (name.length() <= 1) {
            return name;
        }
        StringBuilder b = new StringBuilder().append(name.charAt(0));
        for (int i = 1; i < name.length() - 1; i++) {
            b.append('*');
        }
        return name.length() == 2 ? b.append('*').toString() : b.append(name.charAt(name.length() - 1)).toString();
    }

    private Routes() {
    }
}
