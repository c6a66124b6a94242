/*
 * The endpoints of the backend stand-in (see StubServer) behind the private products: lists by
 * category and by name (HAL, paged from 0), the favour/risk option of a project, favourites, interest,
 * the partner (YiBaiRun) entrance and the products' PDF files. Products come from seed.json
 * ("products"); each user's favourites and interests are kept in the user's record.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class ProductRoutes {

    /** projects a page of the HAL lists */
    static final int PRODUCT_PAGE = 3;

    static void register(final StubServer s) {
        // ---- lists: the app sends the ProductCategory ordinal (0 fixed … 5 target financing), the
        // projects carry rootType = ordinal + 1 (1 fixed … 6 target financing) ----
        s.route("GET", "/ress/projects/search/findByRootType", true, c -> {
            int rootType = Integer.parseInt(c.query.getOrDefault("rootType", "-1")) + 1;
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("products")) {
                if (e.getAsJsonObject().get("rootType").getAsInt() == rootType) {
                    found.add(e.getAsJsonObject());
                }
            }
            return s.plain(page(s, found, c));
        });

        s.route("GET", "/ress/projects/search/name", true, c -> {
            String q = c.query.getOrDefault("q", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.seed.getAsJsonArray("products")) {
                if (!q.isEmpty() && e.getAsJsonObject().get("name").getAsString().contains(q)) {
                    found.add(e.getAsJsonObject());
                }
            }
            return s.plain(page(s, found, c));
        });

        // ---- one project: its risk against the user's assessment, and whether it is a favourite ----
        s.route("GET", "/api/option/project/(\\d+)", true, c -> {
            JsonObject p = product(s, c.match.group(1));
            if (p == null) {
                return s.fail("TA201", "产品不存在");
            }
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            JsonObject option = new JsonObject();
            option.add("riskLevel", p.get("riskLevel"));
            option.addProperty("description", "产品风险等级 R" + p.get("riskLevel").getAsInt() / 10);
            option.addProperty("favored", contains(list(s, c.phone, "favors"), p.get("projectId").getAsLong()));
            option.addProperty("riskMatched", riskMatched(user, p.get("riskLevel").getAsInt()) ? 10 : 20);
            return s.ok(option);
        });

        // ---- favourites ----
        s.route("POST", "/api/favor", true, c -> {
            JsonObject p = product(s, StubServer.str(c.body, "projectId"));
            if (p == null) {
                return s.fail("TA201", "产品不存在");
            }
            JsonArray favors = list(s, c.phone, "favors");
            if (contains(favors, p.get("projectId").getAsLong())) {
                return s.fail("TA202", "已收藏该产品");
            }
            favors.add(p.get("projectId"));
            return s.ok("收藏成功");
        });

        s.route("DELETE", "/api/favor/(\\d+)", true, c -> {
            JsonArray favors = list(s, c.phone, "favors");
            long projectId = Long.parseLong(c.match.group(1));
            for (int i = 0; i < favors.size(); i++) {
                if (favors.get(i).getAsLong() == projectId) {
                    favors.remove(i);
                    return s.ok("已取消收藏");
                }
            }
            return s.fail("TA203", "未收藏该产品");
        });

        // sort=1: the latest favourite first
        s.route("GET", "/api/favor", true, c -> {
            JsonArray favors = list(s, c.phone, "favors");
            JsonArray rows = new JsonArray();
            for (int i = favors.size() - 1; i >= 0; i--) {
                JsonObject p = product(s, favors.get(i).getAsString());
                JsonObject f = new JsonObject();
                f.addProperty("id", c.phone + "-" + favors.get(i).getAsString());
                for (String key : new String[]{"projectId", "name", "shortDesc", "investMin", "maxAnnualEarnings",
                        "ageLimit", "raiseCurrency", "riskLevel", "rootType", "status", "type", "structureFlag",
                        "structureTypeName"}) {
                    if (p.has(key)) {
                        f.add(key, p.get(key));
                    }
                }
                rows.add(f);
            }
            JsonObject list = new JsonObject();
            list.add("favors", rows);
            return s.ok(list);
        });

        // ---- "I'm interested": the planner gets in touch; once a project ----
        s.route("POST", "/api/subscribe", true, c -> {
            JsonObject p = product(s, StubServer.str(c.body, "projectId"));
            if (p == null) {
                return s.fail("TA201", "产品不存在");
            }
            if (p.get("saleStatus").getAsInt() == 30) {
                return s.fail("TA204", "该产品已结束募集");
            }
            JsonArray interests = list(s, c.phone, "interests");
            if (contains(interests, p.get("projectId").getAsLong())) {
                return s.fail("TA205", "您已登记过该产品的意向");
            }
            interests.add(p.get("projectId"));
            s.say("interest of " + c.phone + " in project " + p.get("projectId"));
            return s.ok("已登记您对「" + p.get("name").getAsString() + "」的意向，理财师将尽快与您联系");
        });

        // ---- partner entrance (HAL): certified and assessed users get a one-time ticket URL ----
        s.route("GET", "/api/yibairunEntrance", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            boolean assessed = user.has("isRiskAssess") && user.get("isRiskAssess").getAsBoolean();
            if (!user.has("certificateType") || user.get("certificateType").getAsInt() != 1 || !assessed) {
                return s.fail("TA301", "未完成实名认证、风险评测");
            }
            JsonObject info = new JsonObject();
            info.addProperty("content", s.baseUrl() + "100run/index.html?ticket=" + UUID.randomUUID().toString().replace("-", ""));
            return s.plain(info);
        });

        // ---- the products' documents: a one-page PDF naming the file ----
        s.route("GET", "/files/([\\w.-]+\\.pdf)", true, c -> {
            String name = c.match.group(1);
            for (JsonElement e : s.seed.getAsJsonArray("products")) {
                for (JsonElement f : e.getAsJsonObject().getAsJsonArray("fileUrls")) {
                    if (f.getAsString().equals("files/" + name)) {
                        return s.bytes("application/pdf", pdf(name));
                    }
                }
            }
            return s.json(404, new JsonObject());
        });
    }

    static JsonObject product(StubServer s, String projectId) {
        for (JsonElement e : s.seed.getAsJsonArray("products")) {
            if (e.getAsJsonObject().get("projectId").getAsString().equals(projectId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A user may see a project up to the level of the assessment; professional investors (10, 20) any. */
    private static boolean riskMatched(JsonObject user, int riskLevel) {
        int investorType = user.has("investorType") ? user.get("investorType").getAsInt() : 0;
        JsonObject q = user.getAsJsonObject("questionnaire");
        int level = q != null && q.has("riskEvaluationLevel") ? q.get("riskEvaluationLevel").getAsInt() : 0;
        return investorType == 10 || investorType == 20 || riskLevel <= level;
    }

    /** The user's list of project ids under key, first taken from seed.json's map of that name. */
    private static JsonArray list(StubServer s, String phone, String key) {
        JsonObject record = s.users.get(phone);
        if (!record.has(key)) {
            JsonObject seeded = s.seed.has(key) ? s.seed.getAsJsonObject(key) : new JsonObject();
            record.add(key, seeded.has(phone) ? seeded.get(phone).deepCopy() : new JsonArray());
        }
        return record.getAsJsonArray(key);
    }

    private static boolean contains(JsonArray ids, long projectId) {
        for (JsonElement e : ids) {
            if (e.getAsLong() == projectId) {
                return true;
            }
        }
        return false;
    }

    /** One page (0-based, "page") of the projects sorted by sortType, as Spring Data REST gives it. */
    private static JsonObject page(StubServer s, List<JsonObject> found, StubServer.Call c) {
        found.sort(Comparator.comparingInt(p -> p.get("sortType").getAsInt()));
        int page = Math.max(0, Integer.parseInt(c.query.getOrDefault("page", "0")));
        JsonArray rows = new JsonArray();
        for (int i = page * PRODUCT_PAGE; i < Math.min(found.size(), (page + 1) * PRODUCT_PAGE); i++) {
            JsonObject p = found.get(i).deepCopy();
            JsonObject self = new JsonObject();
            self.addProperty("href", s.baseUrl() + "ress/projects/" + p.get("projectId").getAsString());
            JsonObject links = new JsonObject();
            links.add("self", self);
            links.add("project", self);
            p.add("_links", links);
            rows.add(p);
        }
        JsonObject embedded = new JsonObject();
        embedded.add("projects", rows);
        JsonObject info = new JsonObject();
        info.addProperty("size", PRODUCT_PAGE);
        info.addProperty("totalElements", found.size());
        info.addProperty("totalPages", (found.size() + PRODUCT_PAGE - 1) / PRODUCT_PAGE);
        info.addProperty("number", page);
        JsonObject result = new JsonObject();
        result.add("_embedded", embedded);
        result.add("page", info);
        return result;
    }

    /** A one-page PDF with the text on it (offsets of the cross-reference table counted as written). */
    static byte[] pdf(String text) {
        String stream = "BT /F1 18 Tf 72 720 Td (" + text.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R"
                    + " /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"
        };
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = out.length();
            out.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) {
            out.append(String.format("%010d 00000 n \n", offset));
        }
        out.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(xref).append("\n%%EOF\n");
        return out.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private ProductRoutes() {
    }
}
