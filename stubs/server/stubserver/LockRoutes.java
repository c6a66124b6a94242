/*
 * The endpoints of the backend stand-in (see StubServer) behind the security settings: the login
 * password check before a gesture change, the password change and the change of the bound phone.
 * Each answers from the server's state and what the request carried.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class LockRoutes {

    static void register(final StubServer s) {
        // users of their own for these screens, whose password, phone and tries they change
        for (JsonElement e : s.seedArray("securityUsers")) {
            JsonObject u = e.getAsJsonObject();
            s.users.put(u.get("phone").getAsString(), u);
        }

        s.route("POST", "/api/checkPassword", true, c -> {
            StubServer.Reply refused = checkPassword(s, c.phone, StubServer.str(c.body, "password"));
            return refused != null ? refused : s.ok("验证成功");
        });

        s.route("POST", "/api/changePassword", true, c -> {
            StubServer.Reply refused = checkPassword(s, c.phone, StubServer.str(c.body, "password"));
            if (refused != null) {
                return refused;
            }
            String password = StubServer.str(c.body, "newPassword");
            if (password == null || !password.matches("[A-Za-z0-9]{8,20}")) {
                return s.fail("TA007", "新密码须为8-20位字母或数字");
            }
            s.users.get(c.phone).addProperty("password", password);
            return newSession(s, c.phone, c.phone);
        });

        s.route("POST", "/api/beforeModifyPhone", true, c -> {
            if (!s.takeCode("beforeModifyPhone_", c.phone, StubServer.str(c.body, "verifyCode"))) {
                return s.fail("TA011", "短信验证码错误");
            }
            s.users.get(c.phone).addProperty("phoneChecked", true);
            return s.ok("验证成功");
        });

        s.route("POST", "/api/modifyPhone", true, c -> {
            JsonObject record = s.users.get(c.phone);
            String phone = StubServer.str(c.body, "newUsername");
            if (!record.has("phoneChecked")) {
                return s.fail("TA012", "请先验证原手机号");
            }
            if (phone == null || s.users.containsKey(phone)) {
                return s.fail("TA003", "该手机号已注册");
            }
            if (!s.takeCode("modifyPhone_", phone, StubServer.str(c.body, "verifyCode"))) {
                return s.fail("TA011", "短信验证码错误");
            }
            record.remove("phoneChecked");
            record.addProperty("phone", phone);
            JsonObject user = record.getAsJsonObject("user");
            user.addProperty("phonePlain", phone);
            user.addProperty("phoneMask", phone.substring(0, 3) + "****" + phone.substring(7));
            s.users.remove(c.phone);
            s.users.put(phone, record);
            return newSession(s, c.phone, phone);
        });
    }

    /** The login password check shared with /login: null when right, else TA006 (tries left) or TA005 (locked). */
    static StubServer.Reply checkPassword(StubServer s, String phone, String password) {
        JsonObject user = s.users.get(phone);
        int left = user.has("chances") ? user.get("chances").getAsInt() : 5;
        if (left <= 0) {
            return s.fail("TA005", "密码错误次数过多，账号已锁定");
        }
        if (!user.get("password").getAsString().equals(password)) {
            user.addProperty("chances", left - 1);
            return s.fail("TA006", "密码错误，还可以尝试${0}次");
        }
        user.addProperty("chances", 5);
        return null;
    }

    /** Ends the sessions of the old phone and answers with a token for the new one. */
    private static StubServer.Reply newSession(StubServer s, String oldPhone, String phone) {
        s.tokens.values().removeIf(oldPhone::equals);
        JsonObject token = new JsonObject();
        token.addProperty("token", s.newToken(phone));
        return s.ok(token);
    }

    private LockRoutes() {
    }
}
