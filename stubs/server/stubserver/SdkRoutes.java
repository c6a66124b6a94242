/*
 * The endpoints of the backend stand-in (see StubServer) behind the bundled analytics SDK's circle
 * mode, as its web console's manager answers them: is a page or an element defined, a page or an
 * element defined with its screenshot, a defined element changed. Status 1000 lets the editor open
 * (or a change pass), 1011 and 1012 report what is defined, 1023 a saved definition.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class SdkRoutes {

    static void register(final StubServer s) {
        // appid|control -> defined page {name, image, control}
        Map<String, JsonObject> pages = new ConcurrentHashMap<>();
        // index id -> defined element {indexid, name, image, strategy{charopen, value, level}}
        Map<String, JsonObject> elements = new ConcurrentHashMap<>();
        // appid|control -> index id of the element last checked there (the one the editor defines)
        Map<String, String> checked = new ConcurrentHashMap<>();
        String base = "/sdk-selected_manager/";

        s.route("POST", base + "selectPageCheck", false, c -> {
            JsonObject page = pages.get(StubServer.str(c.body, "appid") + "|" + StubServer.str(c.body, "control"));
            JsonObject r = page == null ? new JsonObject() : page.deepCopy();
            r.addProperty("status", page == null ? "1000" : "1011");
            return s.plain(r);
        });

        // ---- multipart: the editor's fields and the screenshot "uploadfile" ----
        s.route("POST", base + "selectPageSave", false, c -> {
            Map<String, byte[]> p = parts(c.raw);
            if (text(p, "name").isEmpty() || !p.containsKey("uploadfile")) {
                return s.plain(status("1001"));
            }
            JsonObject page = new JsonObject();
            page.addProperty("name", text(p, "name"));
            page.addProperty("control", text(p, "control"));
            page.addProperty("image", image(s, p.get("uploadfile")));
            pages.put(text(p, "appid") + "|" + text(p, "control"), page);
            s.say("circle: page " + text(p, "control") + " defined as " + text(p, "name"));
            return s.plain(status("1023"));
        });

        s.route("POST", base + "selectEventCheck", false, c -> {
            String id = StubServer.str(c.body, "indexid");
            if (id == null) {
                return s.plain(status("1001"));
            }
            checked.put(StubServer.str(c.body, "appid") + "|" + StubServer.str(c.body, "control"), id);
            JsonObject element = elements.get(id);
            if (element == null) {
                return s.plain(status("1000"));
            }
            JsonObject r = status("1012");
            JsonArray rules = new JsonArray();
            rules.add(element);
            r.add("data1", rules);
            return s.plain(r);
        });

        s.route("POST", base + "selectEventSave", false, c -> {
            Map<String, byte[]> p = parts(c.raw);
            String id = checked.get(text(p, "appid") + "|" + text(p, "control"));
            if (text(p, "name").isEmpty() || id == null || !p.containsKey("uploadfile")) {
                return s.plain(status("1001"));
            }
            JsonObject element = new JsonObject();
            element.addProperty("indexid", id);
            element.addProperty("image", image(s, p.get("uploadfile")));
            elements.put(id, define(element, text(p, "name"), text(p, "charopen"), text(p, "value"), text(p, "level")));
            s.say("circle: element " + id + " of " + text(p, "control") + " defined as " + text(p, "name"));
            return s.plain(status("1023"));
        });

        // ---- a defined element asked for (its index id) or changed (with its new fields) ----
        s.route("POST", base + "selectEventChange", false, c -> {
            String id = StubServer.str(c.body, "indexid");
            JsonObject element = id == null ? null : elements.get(id);
            if (element == null) {
                return s.plain(status("1001"));
            }
            if (c.body.has("name")) {
                define(element, StubServer.str(c.body, "name"), StubServer.str(c.body, "charopen"),
                        StubServer.str(c.body, "value"), StubServer.str(c.body, "level"));
            }
            JsonObject r = element.deepCopy();
            r.addProperty("status", "1000");
            return s.plain(r);
        });
    }

    private static JsonObject define(JsonObject element, String name, String charOpen, String value, String level) {
        element.addProperty("name", name);
        JsonObject strategy = new JsonObject();
        strategy.addProperty("charopen", charOpen);
        strategy.addProperty("value", value);
        strategy.addProperty("level", level);
        element.add("strategy", strategy);
        return element;
    }

    private static JsonObject status(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    /** Keeps a screenshot with the server's images and gives its address. */
    private static String image(StubServer s, byte[] shot) {
        String id = "circle-" + UUID.randomUUID();
        s.images.put(id, shot);
        return s.baseUrl() + "api/image?imageId=" + id;
    }

    private static String text(Map<String, byte[]> parts, String name) {
        return parts.containsKey(name) ? new String(parts.get(name), StandardCharsets.UTF_8).trim() : "";
    }

    /** The parts of a multipart/form-data body (its boundary is the first line), by field name. */
    private static Map<String, byte[]> parts(byte[] raw) {
        Map<String, byte[]> parts = new HashMap<>();
        String body = new String(raw, StandardCharsets.ISO_8859_1);
        int eol = body.indexOf("\r\n");
        String boundary = eol < 0 ? null : "\r\n" + body.substring(0, eol);
        Pattern name = Pattern.compile("name=\"([^\"]*)\"");
        for (int at = 0, head, end; boundary != null
                && (head = body.indexOf("\r\n\r\n", at)) >= 0 && (end = body.indexOf(boundary, head)) >= 0;
                at = end + boundary.length()) {
            Matcher m = name.matcher(body.substring(at, head));
            if (m.find()) {
                parts.put(m.group(1), Arrays.copyOfRange(raw, head + 4, end));
            }
        }
        return parts;
    }

    private SdkRoutes() {
    }
}
