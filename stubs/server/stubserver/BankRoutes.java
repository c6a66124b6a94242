/*
 * The endpoints of the backend stand-in (see StubServer) behind the bank-card screens: the user's
 * cards (HAL, the id at the end of _links.self.href), the bank dictionary, the banks the public
 * funds support, and the certification of a card for them by SMS. A user's cards live in its
 * record under "bankCards", the pending certification under "pubBankVerify".
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.UUID;

class BankRoutes {

    /** cards a page of /ress/bankCards */
    static final int CARD_PAGE = 4;
    /** cards a user may keep (TA121 beyond) */
    static final int CARD_LIMIT = 5;

    static void register(final StubServer s) {
        // seeded cards go to their users' records, the bank list joins the dictionaries
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("bankCards").entrySet()) {
            s.users.get(e.getKey()).add("bankCards", e.getValue().deepCopy());
        }
        s.seed.getAsJsonObject("dataDictionaryGroups").add("bank", s.seed.get("banks"));

        // ---- the user's cards (HAL, no envelope); pages count from 0 ----
        s.route("GET", "/ress/bankCards", true, c -> {
            JsonArray cards = cards(s, c.phone);
            int page = Math.max(0, Integer.parseInt(c.query.getOrDefault("page", "0")));
            JsonArray rows = new JsonArray();
            for (int i = page * CARD_PAGE; i < Math.min(cards.size(), (page + 1) * CARD_PAGE); i++) {
                rows.add(hal(s, c.phone, cards.get(i).getAsJsonObject()));
            }
            JsonObject embedded = new JsonObject();
            embedded.add("bankCards", rows);
            JsonObject pageInfo = new JsonObject();
            pageInfo.addProperty("size", CARD_PAGE);
            pageInfo.addProperty("totalElements", cards.size());
            pageInfo.addProperty("totalPages", (cards.size() + CARD_PAGE - 1) / CARD_PAGE);
            pageInfo.addProperty("number", page);
            JsonObject resource = new JsonObject();
            resource.add("_embedded", embedded);
            resource.add("page", pageInfo);
            resource.add("_links", links(s.baseUrl() + "ress/bankCards", "self"));
            return s.plain(resource);
        });

        s.route("GET", "/ress/bankCards/(\\d+)", true, c -> {
            JsonObject card = card(s, c.phone, c.match.group(1));
            return card == null ? s.json(404, new JsonObject()) : s.plain(hal(s, c.phone, card));
        });

        s.route("POST", "/ress/bankCards", true, c -> {
            JsonArray cards = cards(s, c.phone);
            if (cards.size() >= CARD_LIMIT) {
                return s.fail("TA121", "银行卡数量已达上限");
            }
            JsonObject card = new JsonObject();
            long id = 0;
            for (JsonObject record : s.users.values()) {
                for (JsonElement e : cards(s, record.get("phone").getAsString())) {
                    id = Math.max(id, e.getAsJsonObject().get("bankCardId").getAsLong());
                }
            }
            card.addProperty("bankCardId", id + 1);
            card.addProperty("validity", false);
            // a new card waits for its certification for public funds
            card.addProperty("publicStatus", 1);
            StubServer.Reply bad = fill(s, card, c.body);
            if (bad != null) {
                return bad;
            }
            cards.add(card);
            return s.plain(hal(s, c.phone, card));
        });

        s.route("PATCH", "/ress/bankCards/(\\d+)", true, c -> {
            JsonObject card = card(s, c.phone, c.match.group(1));
            if (card == null) {
                return s.json(404, new JsonObject());
            }
            JsonObject changed = card.deepCopy();
            StubServer.Reply bad = fill(s, changed, c.body);
            if (bad != null) {
                return bad;
            }
            for (Map.Entry<String, JsonElement> e : changed.entrySet()) {
                card.add(e.getKey(), e.getValue());
            }
            return s.plain(hal(s, c.phone, card));
        });

        s.route("DELETE", "/ress/bankCards/(\\d+)", true, c -> {
            JsonObject card = card(s, c.phone, c.match.group(1));
            if (card == null) {
                return s.json(404, new JsonObject());
            }
            cards(s, c.phone).remove(card);
            return s.plain(hal(s, c.phone, card));
        });

        // ---- public funds: supported banks, certifying a card by SMS ----
        s.route("GET", "/api/puboffered/supportBanks", true, c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : s.seed.getAsJsonArray("banks")) {
                JsonObject bank = e.getAsJsonObject();
                if (bank.has("tradeLimit")) {
                    JsonObject b = new JsonObject();
                    b.add("channelCode", bank.get("code"));
                    b.add("channelName", bank.get("name"));
                    b.add("dayLimit", bank.get("dayLimit"));
                    b.add("tradeLimit", bank.get("tradeLimit"));
                    list.add(b);
                }
            }
            JsonObject content = new JsonObject();
            content.add("bankList", list);
            return s.ok(content);
        });

        // true: the card's bank is one the fund channel supports, so its own phone must be typed
        s.route("GET", "/api/puboffered/checkBank/(\\d+)", true, c -> {
            JsonObject card = card(s, c.phone, c.match.group(1));
            if (card == null) {
                return s.fail("TA122", "银行卡不存在");
            }
            return s.ok(supportedBank(s, StubServer.str(card, "exchangeBankCode")));
        });

        s.route("POST", "/api/puboffered/sendByCardId", true, c -> {
            JsonObject card = card(s, c.phone, StubServer.str(c.body, "bankCardId"));
            if (card == null) {
                return s.fail("TA122", "银行卡不存在");
            }
            String mobile = StubServer.str(c.body, "mobileNo");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                return s.fail("TA002", "手机号格式错误");
            }
            String code = s.newCode();
            s.codes.put("pubBank_" + mobile, code);
            s.say("SMS code for pubBank_" + mobile + ": " + code);
            JsonObject pending = new JsonObject();
            pending.addProperty("cacheKey", UUID.randomUUID().toString().replace("-", ""));
            pending.add("bankCardId", card.get("bankCardId"));
            pending.addProperty("mobileNo", mobile);
            s.users.get(c.phone).add("pubBankVerify", pending);
            JsonObject result = new JsonObject();
            result.add("cacheKey", pending.get("cacheKey"));
            return s.ok(result);
        });

        s.route("POST", "/api/puboffered/addBankCard", true, c -> {
            JsonObject pending = s.users.get(c.phone).getAsJsonObject("pubBankVerify");
            if (pending == null || !pending.get("cacheKey").getAsString().equals(StubServer.str(c.body, "cacheKey"))) {
                return s.fail("TA012", "请先获取验证码");
            }
            if (!s.takeCode("pubBank_", pending.get("mobileNo").getAsString(), StubServer.str(c.body, "verifyCode"))) {
                return s.fail("TA011", "短信验证码错误");
            }
            s.users.get(c.phone).remove("pubBankVerify");
            JsonObject card = card(s, c.phone, pending.get("bankCardId").getAsString());
            if (card == null) {
                return s.fail("TA122", "银行卡不存在");
            }
            card.addProperty("publicStatus", 2);
            return s.ok(new JsonObject());
        });
    }

    /** The user's cards, as kept in its record. */
    static JsonArray cards(StubServer s, String phone) {
        JsonObject record = s.users.get(phone);
        if (!record.has("bankCards")) {
            record.add("bankCards", new JsonArray());
        }
        return record.getAsJsonArray("bankCards");
    }

    static JsonObject card(StubServer s, String phone, String id) {
        for (JsonElement e : cards(s, phone)) {
            if (e.getAsJsonObject().get("bankCardId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Takes the fields of a BankCard body into card; a reply when one is wrong. */
    private static StubServer.Reply fill(StubServer s, JsonObject card, JsonObject body) {
        for (String key : new String[]{"accountName", "cardNo", "province", "city", "deposit", "imageUrl", "subbranch", "exchangeBankCode"}) {
            if (body != null && body.has(key)) {
                card.add(key, body.get(key));
            }
        }
        String number = StubServer.str(card, "cardNo");
        if (number == null || !number.matches("\\d{12,19}")) {
            return s.fail("TA120", "银行卡号格式错误");
        }
        if (StubServer.str(card, "accountName") == null || StubServer.str(card, "deposit") == null) {
            return s.fail("TA123", "请填写户名和开户行");
        }
        return null;
    }

    private static boolean supportedBank(StubServer s, String code) {
        for (JsonElement e : s.seed.getAsJsonArray("banks")) {
            if (e.getAsJsonObject().has("tradeLimit") && e.getAsJsonObject().get("code").getAsString().equals(code)) {
                return true;
            }
        }
        return false;
    }

    /** A card as the app reads it: the number masked and ciphered, the owner, the links. */
    private static JsonObject hal(StubServer s, String phone, JsonObject card) {
        JsonObject hal = card.deepCopy();
        String number = card.get("cardNo").getAsString();
        StringBuilder mask = new StringBuilder(number.substring(0, 4));
        for (int i = 8; i < number.length(); i++) {
            mask.append('*');
        }
        hal.addProperty("cardNoMask", mask.append(number.substring(number.length() - 4)).toString());
        hal.addProperty("cardNoCipher", "c" + number);
        hal.add("userId", s.users.get(phone).getAsJsonObject("user").get("userId"));
        hal.add("_links", links(s.baseUrl() + "ress/bankCards/" + card.get("bankCardId").getAsString(), "self", "bankCard"));
        return hal;
    }

    private static JsonObject links(String href, String... rels) {
        JsonObject links = new JsonObject();
        for (String rel : rels) {
            JsonObject link = new JsonObject();
            link.addProperty("href", href);
            links.add(rel, link);
        }
        return links;
    }

    private BankRoutes() {
    }
}
