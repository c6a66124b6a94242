/*
 * The endpoints of the backend stand-in (see StubServer) behind the main screen, its tabs and the
 * profile screens: each answers from the server's state and what the request carried.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

class MainRoutes {

    /** funds a page of /api/puboffered/funds */
    static final int FUND_PAGE = 5;

    static void register(final StubServer s) {
        // ---- config lists named by init (pop-up ads, bottom tabs, splash ads) and the H5 files ----
        s.route("GET", "/config/(popWindows|bottomTabs|splashAds)", false, c -> {
            JsonArray list = s.seed.getAsJsonObject("config").getAsJsonArray(c.match.group(1)).deepCopy();
            for (JsonElement e : list) {
                for (String key : new String[]{"imageUrl", "imageurl", "iconUrl", "selectedIconUrl"}) {
                    JsonObject o = e.getAsJsonObject();
                    if (o.has(key) && !o.get(key).getAsString().startsWith("http")) {
                        o.addProperty(key, s.baseUrl() + o.get(key).getAsString());
                    }
                }
            }
            return s.plain(list);
        });

        s.route("GET", "/(\\d+\\.\\d+\\.\\d+/[\\w.]+)", false, c -> {
            JsonObject files = s.seed.getAsJsonObject("static");
            if (!files.has(c.match.group(1))) {
                return s.json(404, new JsonObject());
            }
            String type = c.path.endsWith(".css") ? "text/css" : "application/javascript";
            return s.bytes(type, files.get(c.match.group(1)).getAsString().getBytes(StandardCharsets.UTF_8));
        });

        // ---- dictionaries (HAL, no envelope) ----
        s.route("GET", "/ress/dataDictionaryGroups/search/findByCode", true, c -> {
            JsonObject groups = s.seed.getAsJsonObject("dataDictionaryGroups");
            String code = c.query.getOrDefault("code", "");
            if (!groups.has(code)) {
                return s.json(404, new JsonObject());
            }
            JsonObject group = new JsonObject();
            group.addProperty("code", code);
            group.add("dataDictionaries", groups.get(code).deepCopy());
            return s.plain(group);
        });

        // ---- public funds: by type, or searched by name/code; pages count from 1 ----
        s.route("GET", "/api/puboffered/funds", true, c -> {
            String type = c.query.get("fundType");
            String q = c.query.get("q");
            JsonArray found = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("publicFunds")) {
                JsonObject f = e.getAsJsonObject();
                if (type != null ? type.equals(StubServer.str(f, "fundtype"))
                        : q == null || f.get("fundname").getAsString().contains(q) || f.get("fundcode").getAsString().contains(q)) {
                    found.add(f);
                }
            }
            int page = Math.max(1, Integer.parseInt(c.query.getOrDefault("page", "1")));
            JsonArray rows = new JsonArray();
            for (int i = (page - 1) * FUND_PAGE; i < Math.min(found.size(), page * FUND_PAGE); i++) {
                rows.add(found.get(i));
            }
            JsonObject resource = new JsonObject();
            resource.add("resultset", rows);
            resource.addProperty("totalpage", (found.size() + FUND_PAGE - 1) / FUND_PAGE);
            return s.ok(resource);
        });

        // ---- assets: the funds held and the private holdings by currency and type; each level's amount sums the level below ----
        s.route("GET", "/api/assets", true, c -> {
            JsonObject record = s.users.get(c.phone);
            JsonArray types = new JsonArray();
            JsonObject pub = new JsonObject();
            pub.addProperty("typeName", "公募基金");
            pub.addProperty("amount", FundRoutes.marketValue(s, c.phone));
            types.add(pub);
            JsonObject own = new JsonObject();
            own.addProperty("typeName", "私募基金");
            own.add("typeAmounts", AssetRoutes.totals(s, c.phone));
            types.add(own);
            JsonObject total = new JsonObject();
            // a user with no customer record has no customer id
            if (record.getAsJsonObject("user").has("customerId")) {
                total.add("customerId", record.getAsJsonObject("user").get("customerId"));
            }
            total.addProperty("status", 1);
            total.addProperty("totalAmount", sum(types));
            total.add("typeAmounts", types);
            return s.ok(total);
        });

        // ---- uploads and the user record ----
        s.route("POST", "/api/upload", true, c -> {
            byte[] file = filePart(c.raw);
            if (file == null || file.length == 0) {
                return s.fail("TA030", "上传文件为空");
            }
            String id = UUID.randomUUID().toString().replace("-", "");
            s.images.put(id, file);
            JsonObject uploadFile = new JsonObject();
            uploadFile.addProperty("path", id);
            uploadFile.addProperty("name", "image.png");
            JsonObject entity = new JsonObject();
            entity.addProperty("param", c.query.getOrDefault("param", ""));
            entity.add("uploadFile", uploadFile);
            return s.ok(entity);
        });

        s.route("PATCH", "/ress/users/([^/]+)", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            if (!user.get("userId").getAsString().equals(c.match.group(1))) {
                return s.json(403, new JsonObject());
            }
            if (c.body != null && c.body.has("nickname")) {
                String nickname = StubServer.str(c.body, "nickname");
                if (nickname == null || nickname.trim().isEmpty()) {
                    return s.fail("TA031", "昵称不能为空");
                }
                user.addProperty("nickname", nickname.trim());
            }
            if (c.body != null && c.body.has("avatar")) {
                String avatar = StubServer.str(c.body, "avatar");
                if (avatar == null || !s.images.containsKey(avatar)) {
                    return s.fail("TA032", "头像文件不存在");
                }
                user.addProperty("avatar", avatar);
            }
            if (c.body != null && c.body.has("riskAssess")) {
                user.add("riskAssess", c.body.get("riskAssess"));
            }
            JsonObject hal = user.deepCopy();
            JsonObject self = new JsonObject();
            self.addProperty("href", s.baseUrl() + "ress/users/" + c.match.group(1));
            JsonObject links = new JsonObject();
            links.add("self", self);
            links.add("user", self);
            hal.add("_links", links);
            return s.plain(hal);
        });
    }

    /** Fills in each level's amount from the level below and gives the sum of the list. */
    private static double sum(JsonArray types) {
        double total = 0;
        for (JsonElement e : types) {
            JsonObject t = e.getAsJsonObject();
            if (t.has("typeAmounts") && t.getAsJsonArray("typeAmounts").size() > 0) {
                t.addProperty("amount", sum(t.getAsJsonArray("typeAmounts")));
            }
            total += t.has("amount") ? t.get("amount").getAsDouble() : 0;
        }
        return total;
    }

    /** The bytes of the first part of a multipart/form-data body (its boundary is the first line). */
    static byte[] filePart(byte[] raw) {
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        int start = body.indexOf("\r\n\r\n");
        if (eol < 0 || start < 0) {
            return null;
        }
        int end = body.indexOf("\r\n" + body.substring(0, eol), start);
        return end < 0 ? null : Arrays.copyOfRange(raw, start + 4, end);
    }

    private MainRoutes() {
    }
}
