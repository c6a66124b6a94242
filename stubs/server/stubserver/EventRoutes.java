/*
 * The endpoints of the backend stand-in (see StubServer) behind the event centre, event enrolment
 * and the message centre: each answers from the server's state and what the request carried.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class EventRoutes {

    static void register(final StubServer s) {
        final JsonObject events = s.seed.getAsJsonObject("events");
        final JsonArray enrolments = events.getAsJsonArray("enrolments");

        // ---- events: one path, the action says what is asked ----
        s.route("POST", "/api/event", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            long customerId = user.has("customerId") ? user.get("customerId").getAsLong() : 0;
            String action = StubServer.str(c.body, "action");
            JsonObject param = c.body.has("param") && c.body.get("param").isJsonObject()
                    ? c.body.getAsJsonObject("param") : new JsonObject();
            switch (action == null ? "" : action) {
                case "themeInfoList": {
                    JsonArray themes = events.getAsJsonArray("themes").deepCopy();
                    for (JsonElement t : themes) {
                        withImage(s, t.getAsJsonObject());
                    }
                    return s.ok(themes);
                }
                case "appEventList": {
                    // each group shows its first two events and how many it has
                    JsonArray groups = new JsonArray();
                    for (JsonElement g : events.getAsJsonArray("groups")) {
                        JsonObject group = g.getAsJsonObject().deepCopy();
                        JsonArray list = new JsonArray();
                        int total = 0;
                        for (JsonElement e : events.getAsJsonArray("list")) {
                            if (e.getAsJsonObject().get("code").equals(group.get("code")) && total++ < 2) {
                                list.add(e);
                            }
                        }
                        group.addProperty("total", total);
                        group.add("list", list);
                        groups.add(group);
                    }
                    return s.ok(groups);
                }
                case "subThemeInfoList":
                case "subEventList": {
                    String themeId = StubServer.str(param, "themeId");
                    JsonArray codes = param.has("eventCodeList") ? param.getAsJsonArray("eventCodeList") : new JsonArray();
                    JsonArray found = new JsonArray();
                    for (JsonElement e : events.getAsJsonArray("list")) {
                        JsonObject event = e.getAsJsonObject();
                        if (action.equals("subThemeInfoList") ? event.get("themeId").getAsString().equals(themeId)
                                : codes.contains(event.get("code"))) {
                            JsonObject row = withImage(s, event.deepCopy());
                            row.addProperty("enrolled", enrolment(enrolments, event, customerId) != null);
                            found.add(row);
                        }
                    }
                    return s.ok(page(found, param));
                }
                case "enroll":
                    return enroll(s, events, customerId, user, StubServer.str(param, "eventCode"));
                case "enrollList": {
                    JsonArray mine = new JsonArray();
                    synchronized (enrolments) {
                        for (JsonElement e : enrolments) {
                            JsonObject en = e.getAsJsonObject();
                            if (en.get("customerId").getAsLong() == customerId) {
                                JsonObject row = find(events, en.get("eventId").getAsString()).deepCopy();
                                for (String key : en.keySet()) {
                                    row.add(key, en.get(key));
                                }
                                mine.add(row);
                            }
                        }
                    }
                    return s.ok(page(mine, param));
                }
                default:
                    return s.fail("TA040", "未知的活动操作 " + action);
            }
        });

        // ---- messages of the logged-in user ----
        s.route("POST", "/api/delivers", true, c -> {
            int type = c.body != null && c.body.has("msgtype") ? c.body.get("msgtype").getAsInt() : 0;
            JsonObject pageInfo = c.body != null && c.body.has("pageInfo") ? c.body.getAsJsonObject("pageInfo") : new JsonObject();
            int pageNo = Math.max(1, pageInfo.has("pageNO") ? pageInfo.get("pageNO").getAsInt() : 1);
            int pageSize = Math.max(1, pageInfo.has("pageSize") ? pageInfo.get("pageSize").getAsInt() : 10);
            JsonArray found = new JsonArray();
            for (JsonElement e : messages(s, c.phone)) {
                // type 0 is every type
                if (type == 0 || e.getAsJsonObject().get("msgType").getAsInt() == type) {
                    found.add(e);
                }
            }
            JsonArray rows = new JsonArray();
            for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
                rows.add(found.get(i));
            }
            JsonObject result = new JsonObject();
            result.add("data", rows);
            JsonObject total = new JsonObject();
            total.addProperty("totalCount", found.size());
            result.add("pageInfo", total);
            return s.ok(result);
        });

        s.route("GET", "/api/deliversCount", true, c -> {
            int unread = 0;
            for (JsonElement e : messages(s, c.phone)) {
                if (!e.getAsJsonObject().get("read").getAsBoolean()) {
                    unread++;
                }
            }
            return s.ok(unread);
        });

        s.route("GET", "/api/readMsg", true, c -> {
            for (JsonElement e : messages(s, c.phone)) {
                e.getAsJsonObject().addProperty("read", true);
            }
            return s.ok(true);
        });
    }

    /** Enrols the logged-in customer: 10 enrolled, 30 waiting for review when the event needs one. */
    private static StubServer.Reply enroll(StubServer s, JsonObject events, long customerId, JsonObject user, String eventId) {
        JsonObject event = eventId == null ? null : find(events, eventId);
        if (customerId == 0) {
            return s.fail("TA041", "请先完成实名认证");
        }
        if (event == null) {
            return s.fail("TA042", "活动不存在");
        }
        if (event.get("enrolledStatus").getAsInt() == 20) {
            return s.fail("TA043", "活动报名尚未开始");
        }
        if (event.get("enrolledStatus").getAsInt() == 30 || event.get("eventStatus").getAsInt() == 30) {
            return s.fail("TA044", "活动报名已结束");
        }
        JsonArray enrolments = events.getAsJsonArray("enrolments");
        synchronized (enrolments) {
            if (enrolment(enrolments, event, customerId) != null) {
                return s.fail("TA045", "您已报名该活动，请勿重复报名");
            }
            int status = event.get("audit").getAsBoolean() ? 30 : 10;
            JsonObject en = new JsonObject();
            en.addProperty("eventId", eventId);
            en.addProperty("customerId", customerId);
            en.addProperty("status", status);
            en.addProperty("auditStatus", status);
            en.addProperty("qrCode", java.util.UUID.randomUUID().toString().replace("-", "").substring(0, 12).toUpperCase());
            enrolments.add(en);
            s.say("customer " + customerId + " (" + StubServer.str(user, "name") + ") enrolled in " + eventId + ": status " + status);
            JsonObject result = new JsonObject();
            result.addProperty("status", status);
            return s.ok(result);
        }
    }

    private static JsonObject find(JsonObject events, String eventId) {
        for (JsonElement e : events.getAsJsonArray("list")) {
            if (e.getAsJsonObject().get("eventId").getAsString().equals(eventId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject enrolment(JsonArray enrolments, JsonObject event, long customerId) {
        synchronized (enrolments) {
            for (JsonElement e : enrolments) {
                JsonObject en = e.getAsJsonObject();
                if (en.get("eventId").equals(event.get("eventId")) && en.get("customerId").getAsLong() == customerId) {
                    return en;
                }
            }
        }
        return null;
    }

    /** {total, list}: page pageNum (from 1) of pageSize rows. */
    private static JsonObject page(JsonArray all, JsonObject param) {
        int pageNum = Math.max(1, param.has("pageNum") ? param.get("pageNum").getAsInt() : 1);
        int pageSize = Math.max(1, param.has("pageSize") ? param.get("pageSize").getAsInt() : 10);
        JsonArray list = new JsonArray();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(all.size(), pageNum * pageSize); i++) {
            list.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.add("list", list);
        return result;
    }

    private static JsonObject withImage(StubServer s, JsonObject o) {
        if (o.has("imageUrl") && !o.get("imageUrl").getAsString().startsWith("http")) {
            o.addProperty("imageUrl", s.baseUrl() + o.get("imageUrl").getAsString());
        }
        return o;
    }

    private static JsonArray messages(StubServer s, String phone) {
        JsonObject all = s.seed.getAsJsonObject("messages");
        return all.has(phone) ? all.getAsJsonArray(phone) : new JsonArray();
    }

    private EventRoutes() {
    }
}
