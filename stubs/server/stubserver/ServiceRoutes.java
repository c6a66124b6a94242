/*
 * The endpoints of the backend stand-in (see StubServer) behind the planner, feedback and
 * complaints, the JClub applications and mall authorization, and the files the app downloads:
 * each answers from the server's state and what the request carried.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

class ServiceRoutes {

    static void register(final StubServer s) {
        for (JsonElement e : s.seedArray("serviceUsers")) {
            JsonObject u = e.getAsJsonObject();
            s.users.put(u.get("phone").getAsString(), u);
        }
        // config keys of the init answer (the online chat entry)
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("initConfig").entrySet()) {
            s.seed.getAsJsonObject("init").add(e.getKey(), e.getValue());
        }
        // the JClub member dictionary is one more group of /ress/dataDictionaryGroups
        s.seed.getAsJsonObject("dataDictionaryGroups").add("memberCode", s.seed.get("memberCode"));
        // phone -> the user's last JClub / PKH application (with its status)
        final Map<String, JsonObject> jclub = new ConcurrentHashMap<>();
        final Map<String, JsonObject> pkh = new ConcurrentHashMap<>();
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("jclubApplies").entrySet()) {
            jclub.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("pkhApplies").entrySet()) {
            pkh.put(e.getKey(), e.getValue().getAsJsonObject().deepCopy());
        }
        // phone -> address the mall authorization letter was mailed to
        final Map<String, String> mailed = new ConcurrentHashMap<>();

        // ---- planner: look up by code or phone, bind, the user's planner (HAL), recommendation ----
        s.route("GET", "/api/bindPlanner", true, c -> {
            JsonObject planner = planner(s, c.query.get("empNo"));
            return planner == null ? s.fail("TA040", "未找到该理财师，请核对后重新输入") : s.ok(planner);
        });

        s.route("POST", "/api/bindPlanner", true, c -> {
            JsonObject planner = planner(s, StubServer.str(c.body, "empNo"));
            if (planner == null) {
                return s.fail("TA040", "未找到该理财师，请核对后重新输入");
            }
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            user.addProperty("isBindPlanner", true);
            user.add("plannerId", planner.get("plannerId"));
            user.add("plannerName", planner.get("name"));
            user.add("plannerEmpNo", planner.get("empNo"));
            user.add("plannerPhone", planner.get("phonePlain"));
            return s.ok("绑定成功");
        });

        s.route("GET", "/ress/users/([^/]+)/planner", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            if (!user.get("userId").getAsString().equals(c.match.group(1))) {
                return s.json(403, new JsonObject());
            }
            JsonObject planner = user.has("isBindPlanner") && user.get("isBindPlanner").getAsBoolean()
                    ? planner(s, StubServer.str(user, "plannerEmpNo")) : null;
            if (planner == null) {
                return s.json(404, new JsonObject());
            }
            JsonObject self = new JsonObject();
            self.addProperty("href", s.baseUrl() + "ress/planners/" + planner.get("plannerId").getAsString());
            JsonObject links = new JsonObject();
            links.add("self", self);
            planner.add("_links", links);
            return s.plain(planner);
        });

        s.route("POST", "/api/advisePlanner", true, c -> {
            String area = StubServer.str(c.body, "area");
            if (area == null || area.trim().isEmpty()) {
                return s.fail("TA042", "请选择所在地区");
            }
            s.users.get(c.phone).getAsJsonObject("user").addProperty("isRecommendPlanner", true);
            s.say("planner wanted in " + area.trim() + " by " + c.phone);
            return s.ok("您的申请已提交，我们将尽快为您推荐" + area.trim() + "的理财师");
        });

        // ---- feedback (type 1) and planner complaints (type 2); HAL, answers the user ----
        s.route("POST", "/ress/comments", true, c -> {
            String content = StubServer.str(c.body, "content");
            int type = c.body == null || !c.body.has("type") ? 0 : c.body.get("type").getAsInt();
            JsonObject payload = c.body == null ? null : c.body.getAsJsonObject("payload");
            if (content == null || content.trim().isEmpty()) {
                return s.fail("TA043", "请填写内容");
            }
            if (type != 1 && (type != 2 || StubServer.str(payload, "plannerId") == null)) {
                return s.fail("TA044", "反馈类型错误");
            }
            int images = payload != null && payload.has("images") ? payload.getAsJsonArray("images").size() : 0;
            s.say("comment type " + type + " from " + c.phone + (type == 2 ? " on planner "
                    + StubServer.str(payload, "plannerId") + " " + StubServer.str(payload, "plannerName") : "")
                    + ", " + images + " images: " + content.trim());
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user").deepCopy();
            JsonObject self = new JsonObject();
            self.addProperty("href", s.baseUrl() + "ress/users/" + user.get("userId").getAsString());
            JsonObject links = new JsonObject();
            links.add("self", self);
            links.add("user", self);
            user.add("_links", links);
            return s.plain(user);
        });

        // ---- JClub membership: the refused application to fill in again, and a new one ----
        s.route("GET", "/api/currentRefuseJClubMemberApply", true, c -> {
            JsonObject apply = jclub.get(c.phone);
            if (apply == null || !"refused".equals(StubServer.str(apply, "status"))) {
                return s.fail("TA050", "没有未通过审核的申请");
            }
            return s.ok(apply);
        });

        s.route("POST", "/api/submitJClubMemberApply", true, c -> {
            String type = StubServer.str(c.body, "applyMemberType");
            if (!"201".equals(type) && !"301".equals(type)) {
                return s.fail("TA051", "会员类型错误");
            }
            for (String key : new String[]{"signGraphic", "marital", "educationLevel", "industry", "historicalInvestmentChannel",
                    "investmentAmount", "sourceInvestment", "hopeInvestmentArea", "investmentIndustry", "termInvestment", "investments"}) {
                String v = StubServer.str(c.body, key);
                if (v == null || v.trim().isEmpty()) {
                    return s.fail("TA052", "申请信息不完整: " + key);
                }
            }
            JsonObject apply = c.body.deepCopy();
            apply.addProperty("status", "pending");
            jclub.put(c.phone, apply);
            s.say("JClub " + type + " application from " + c.phone);
            return s.ok(("201".equals(type) ? "轻蓝" : "深蓝") + "会员申请已提交，我们将在3个工作日内完成审核");
        });

        s.route("GET", "/api/currentRefusePKHApply", true, c -> {
            JsonObject apply = pkh.get(c.phone);
            if (apply == null || !"refused".equals(StubServer.str(apply, "status"))) {
                return s.fail("TA050", "没有未通过审核的申请");
            }
            return s.ok(apply);
        });

        s.route("POST", "/api/submitPKHApply", true, c -> {
            JsonObject apply = c.body.deepCopy();
            apply.addProperty("status", "pending");
            pkh.put(c.phone, apply);
            s.users.get(c.phone).getAsJsonObject("user").addProperty("memberApplyType", 1);
            s.say("PKH application from " + c.phone);
            return s.ok("申请已提交");
        });

        // ---- JClub mall (blue point) authorization: mail the letter, then the signed photo ----
        s.route("POST", "/api/bluePoint/sendBluePointStoreEmail", true, c -> {
            String email = form(c.raw, "email");
            if (email == null || !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return s.fail("TA060", "邮箱格式错误");
            }
            mailed.put(c.phone, email);
            s.say("authorization letter mailed to " + email);
            return s.ok("发送成功");
        });

        s.route("POST", "/api/bluePoint/uploadBluePointStoreAuthorization", true, c -> {
            if (!mailed.containsKey(c.phone)) {
                return s.fail("TA061", "请先发送授权书邮件");
            }
            if (c.raw.length == 0 || !new String(c.raw, StandardCharsets.ISO_8859_1).contains("name=\"file\"")) {
                return s.fail("TA030", "上传文件为空");
            }
            s.say("signed authorization of " + c.phone + " uploaded (" + c.raw.length + " bytes)");
            return s.ok("上传成功");
        });

        // ---- files to download (the APK of a release): as many bytes as the seed names ----
        s.route("GET", "/download/([\\w.-]+)", false, c -> {
            JsonObject files = s.seed.getAsJsonObject("downloads");
            if (!files.has(c.match.group(1))) {
                return s.json(404, new JsonObject());
            }
            byte[] data = new byte[files.get(c.match.group(1)).getAsInt()];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (i * 31 + i / 251);
            }
            return s.bytes("application/vnd.android.package-archive", data);
        });
    }

    /** The planner whose code ("JP" + 6) or phone is given, as the app reads it, or null. */
    private static JsonObject planner(StubServer s, String number) {
        for (JsonElement e : s.seedArray("planners")) {
            JsonObject p = e.getAsJsonObject();
            if (number != null && (number.equalsIgnoreCase(p.get("empNo").getAsString())
                    || number.equals(p.get("phonePlain").getAsString()))) {
                return p;
            }
        }
        return null;
    }

    /** One field of an application/x-www-form-urlencoded body. */
    private static String form(byte[] raw, String name) throws Exception {
        for (String kv : new String(raw, StandardCharsets.UTF_8).split("&")) {
            int i = kv.indexOf('=');
            if (i > 0 && kv.substring(0, i).equals(name)) {
                return java.net.URLDecoder.decode(kv.substring(i + 1), "UTF-8");
            }
        }
        return null;
    }

    private ServiceRoutes() {
    }
}
