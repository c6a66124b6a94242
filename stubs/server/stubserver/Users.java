/*
 * Part of the backend stand-in (see StubServer): the user objects and the init answer it builds.
 */
package stubserver;

import com.google.gson.JsonObject;

class Users {

    /** A user as it stands right after registering: nothing certified, no planner, no assessment. */
    static JsonObject newUser(StubServer s, String phone) {
        JsonObject user = s.seed.getAsJsonObject("newUser").deepCopy();
        user.addProperty("userId", "u" + phone);
        user.addProperty("phonePlain", phone);
        user.addProperty("phoneMask", phone.substring(0, 3) + "****" + phone.substring(7));
        user.addProperty("nickname", "用户" + phone.substring(7));
        return user;
    }

    /** The init answer: the user, its link, and the config keys InitManager stores. */
    static JsonObject init(StubServer s, String phone) {
        JsonObject record = s.users.get(phone);
        JsonObject user = record.getAsJsonObject("user");
        JsonObject init = s.seed.getAsJsonObject("init").deepCopy();
        init.add("user", user);
        JsonObject links = new JsonObject();
        JsonObject self = new JsonObject();
        self.addProperty("href", s.baseUrl() + "ress/users/" + user.get("userId").getAsString());
        links.add("user", self);
        init.add("_links", links);
        for (String key : new String[]{"adUrlList", "menus", "startPageList"}) {
            if (init.has(key)) {
                init.addProperty(key, s.baseUrl() + init.get(key).getAsString());
            }
        }
        return init;
    }

    private Users() {
    }
}
