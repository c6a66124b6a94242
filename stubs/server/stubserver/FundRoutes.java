/*
 * The endpoints of the backend stand-in (see StubServer) behind the public funds: the fund's rules
 * (risk, document, fees, redemption days), the account (opening, the trade password and the
 * one-use keys it issues), the trades (subscribe, fixed plans, redeem, stop, cancel) and the asset
 * lists. The rules come from seed.json ("fundRules"); each user's fund account lives in its record:
 * "pubHoldings" (shares per fund and card), "pubOrders" (every order, in transit until cancelled),
 * "pubPlans", "pubDividends", "pubTrades" (confirmed trades), "tradePw" and "tradeKeys". The stub's
 * fund company confirms nothing by itself: new orders stay in transit.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

class FundRoutes {

    /** rows a page of the asset lists */
    static final int PAGE = 5;
    /** the text the asset lists match to show their empty state */
    static final String UNOPENED = "您尚未开通基金账户";

    static void register(final StubServer s) {
        // seeded fund accounts go to their users' records
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("fundAccounts").entrySet()) {
            JsonObject record = s.users.get(e.getKey());
            for (Map.Entry<String, JsonElement> part : e.getValue().getAsJsonObject().entrySet()) {
                record.add(part.getKey(), part.getValue().deepCopy());
            }
        }
        final JsonObject rules = s.seed.getAsJsonObject("fundRules");

        // ---- the fund's rules ----
        s.route("GET", "/api/puboffered/riskCheck", true, c -> {
            JsonObject fund = fund(s, c.query.get("fundCode"));
            if (fund == null) {
                return s.fail("TA180", "基金不存在");
            }
            int level = rules.getAsJsonObject("riskLevels").get(fund.get("fundtype").getAsString()).getAsInt();
            JsonObject q = s.users.get(c.phone).getAsJsonObject("user").getAsJsonObject("questionnaire");
            int own = q != null && q.has("riskEvaluationLevel") ? q.get("riskEvaluationLevel").getAsInt() : 0;
            if (level > own) {
                return s.fail("TA181", "该基金风险等级为" + rules.getAsJsonObject("riskNames").get(String.valueOf(level)).getAsString()
                        + "，超出您的风险承受能力（" + StubServer.str(q, "riskEvaluationTypeName") + "）。");
            }
            return s.ok("");
        });

        s.route("GET", "/api/puboffered/queryFundFile", true, c -> {
            JsonObject files = rules.getAsJsonObject("files");
            String code = c.query.getOrDefault("fundCode", "");
            if (!files.has(code)) {
                return s.ok(com.google.gson.JsonNull.INSTANCE);
            }
            JsonObject file = new JsonObject();
            file.add("fileId", files.get(code));
            return s.ok(file);
        });

        s.route("GET", "/api/essFile", true, c -> {
            for (Map.Entry<String, JsonElement> e : rules.getAsJsonObject("files").entrySet()) {
                if (e.getValue().getAsString().equals(c.query.get("fileId"))) {
                    return s.bytes("application/pdf", ProductRoutes.pdf("Fund " + e.getKey() + " summary"));
                }
            }
            // other files kept by the server (contracts)
            byte[] file = s.images.get(c.query.getOrDefault("fileId", ""));
            return file != null ? s.bytes("application/pdf", file) : s.json(404, new JsonObject());
        });

        s.route("GET", "/api/readPubOffered", true, c -> {
            if (fund(s, c.query.get("fundCode")) == null) {
                return s.fail("TA180", "基金不存在");
            }
            JsonObject record = s.users.get(c.phone);
            JsonArray read = array(record, "pubFilesRead");
            read.add(c.query.get("fundCode"));
            return s.ok("");
        });

        s.route("GET", "/api/puboffered/funds/(\\w+)/1", true, c -> {
            if (fund(s, c.match.group(1)) == null) {
                return s.json(404, new JsonObject());
            }
            JsonObject fee = new JsonObject();
            for (String kind : new String[]{"applyfee", "fixedinvestfee", "redeemfee"}) {
                JsonArray list = rules.getAsJsonArray(kind).deepCopy();
                for (JsonElement e : list) {
                    e.getAsJsonObject().addProperty("fundcode", c.match.group(1));
                    e.getAsJsonObject().add("tano", rules.get("tano"));
                }
                fee.add(kind, list);
            }
            JsonObject result = new JsonObject();
            result.add("tatandardfee", fee);
            return s.plain(result);
        });

        s.route("GET", "/api/puboffered/queryRedeemToDate", true, c -> {
            if (fund(s, c.query.get("fundCode")) == null) {
                return s.fail("TA180", "基金不存在");
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("businesscode", "024");
            detail.add("daypayment", rules.get("daypayment"));
            detail.addProperty("fundcode", c.query.get("fundCode"));
            detail.add("tano", rules.get("tano"));
            JsonObject result = new JsonObject();
            result.add("contentDetail", detail);
            result.add("dayOfRedeem", rules.get("redeemDays").deepCopy());
            return s.ok(result);
        });

        // ---- the account ----
        s.route("POST", "/api/puboffered/openAccount", true, c -> {
            JsonObject record = s.users.get(c.phone);
            JsonObject pending = record.getAsJsonObject("pubBankVerify");
            if (pending == null || !pending.get("cacheKey").getAsString().equals(StubServer.str(c.body, "cacheKey"))) {
                return s.fail("TA012", "请先获取验证码");
            }
            String address = StubServer.str(c.body, "address");
            if (address == null || address.trim().length() < 2) {
                return s.fail("TA171", "请填写联系地址");
            }
            if (!s.takeCode("pubBank_", pending.get("mobileNo").getAsString(), StubServer.str(c.body, "verifyCode"))) {
                return s.fail("TA011", "短信验证码错误");
            }
            record.remove("pubBankVerify");
            // the card that took the code is the account's card, certified for the funds
            BankRoutes.card(s, c.phone, pending.get("bankCardId").getAsString()).addProperty("publicStatus", 2);
            JsonObject user = record.getAsJsonObject("user");
            user.addProperty("pubOpened", true);
            user.addProperty("address", address.trim());
            if (!record.has("pubAccount")) {
                record.addProperty("pubAccount", "TA" + record.get("phone").getAsString());
            }
            return s.ok("");
        });

        s.route("POST", "/api/checkPhone", true, c -> {
            if (!s.takeCode("checkPhone_", c.phone, StubServer.str(c.body, "verifyCode"))) {
                return s.fail("TA011", "短信验证码错误");
            }
            s.users.get(c.phone).addProperty("phoneChecked", true);
            return s.ok("");
        });

        s.route("POST", "/api/tradePasswd", true, c -> {
            JsonObject record = s.users.get(c.phone);
            if (!record.has("phoneChecked")) {
                return s.fail("TA012", "请先验证手机号");
            }
            String pw = StubServer.str(c.body, "tradePw");
            if (pw == null || !pw.equals(StubServer.str(c.body, "verifyTradePw"))) {
                return s.fail("TA172", "两次输入的密码不一致");
            }
            if (!pw.matches("\\d{6}")) {
                return s.fail("TA173", "交易密码须为6位数字");
            }
            record.remove("phoneChecked");
            record.addProperty("tradePw", pw);
            return s.ok("");
        });

        s.route("POST", "/api/verifyTradePw", true, c -> {
            JsonObject record = s.users.get(c.phone);
            if (!record.has("tradePw")) {
                return s.fail("TA174", "请先设置交易密码");
            }
            if (!record.get("tradePw").getAsString().equals(StubServer.str(c.body, "tradePw"))) {
                return s.fail("TA175", "交易密码错误");
            }
            String key = UUID.randomUUID().toString().replace("-", "");
            array(record, "tradeKeys").add(key);
            JsonObject result = new JsonObject();
            result.addProperty("cacheKey", key);
            return s.ok(result);
        });

        // ---- trades: each takes a key verifyTradePw issued, once ----
        s.route("POST", "/api/puboffered/subscribe/(\\w+)", true, c -> {
            StubServer.Reply bad = trade(s, c);
            if (bad != null) {
                return bad;
            }
            JsonObject fund = fund(s, StubServer.str(c.body, "fundCode"));
            double amount = c.body.get("amount").getAsDouble();
            JsonObject limits = rules.getAsJsonObject("subscribe");
            bad = amountBad(s, amount, limits, "买入");
            if (bad == null) {
                bad = cardBad(s, c.phone, StubServer.str(c.body, "bankCardId"), "1".equals(StubServer.str(c.body, "applyType")) ? amount : 0);
            }
            if (bad != null) {
                return bad;
            }
            boolean online = "1".equals(StubServer.str(c.body, "applyType"));
            JsonObject order = order(s, c.phone, fund, "22".equals(StubServer.str(c.body, "businessCode")) ? "022" : "020");
            order.addProperty("amount", amount);
            order.addProperty("bankCardId", c.body.get("bankCardId").getAsLong());
            // paid online the order may be cancelled; by transfer it waits for the money
            order.addProperty("cancelstatus", online ? "01" : "02");
            order.addProperty("paystatus", online ? "1" : "0");
            return s.ok("");
        });

        s.route("POST", "/api/puboffered/fixedBuy/(\\w+)", true, c -> {
            StubServer.Reply bad = trade(s, c);
            if (bad != null) {
                return bad;
            }
            JsonObject fund = fund(s, StubServer.str(c.body, "fundCode"));
            double amount = c.body.get("amount").getAsDouble();
            bad = amountBad(s, amount, rules.getAsJsonObject("fixed"), "买入");
            if (bad == null) {
                bad = cardBad(s, c.phone, StubServer.str(c.body, "bankCardId"), amount);
            }
            if (bad != null) {
                return bad;
            }
            JsonObject record = s.users.get(c.phone);
            JsonObject card = BankRoutes.card(s, c.phone, StubServer.str(c.body, "bankCardId"));
            String first = firstDate(c.body.get("cycleType").getAsInt(), StubServer.str(c.body, "cycleValue"));
            JsonObject plan = new JsonObject();
            plan.addProperty("buyplanno", "P" + System.nanoTime());
            plan.add("fundcode", fund.get("fundcode"));
            plan.add("fundname", fund.get("fundname"));
            plan.add("tano", rules.get("tano"));
            plan.addProperty("firstinvestamount", String.format("%.2f", amount));
            plan.addProperty("continueinvestamount", String.format("%.2f", amount));
            plan.addProperty("totalsuccamount", "0.00");
            plan.addProperty("totalsucctimes", "0");
            plan.addProperty("firstinvestdate", first);
            plan.addProperty("nextinvestdate", first);
            plan.addProperty("investcycle", c.body.get("cycleType").getAsString());
            plan.addProperty("investcyclevalue", StubServer.str(c.body, "cycleValue"));
            plan.addProperty("riskmatching", c.body.has("isRiskMatching") ? c.body.get("isRiskMatching").getAsString() : "");
            plan.addProperty("status", "N");
            plan.add("bankname", card.get("deposit"));
            plan.add("depositacct", card.get("cardNo"));
            plan.add("transactionaccountid", record.get("pubAccount"));
            array(record, "pubPlans").add(plan);
            JsonObject result = new JsonObject();
            result.addProperty("firstinvestdate", first);
            return s.ok(result);
        });

        s.route("POST", "/api/puboffered/stopFixed/(\\w+)", true, c -> {
            StubServer.Reply bad = trade(s, c);
            if (bad != null) {
                return bad;
            }
            for (JsonElement e : array(s.users.get(c.phone), "pubPlans")) {
                JsonObject plan = e.getAsJsonObject();
                if (plan.get("buyplanno").getAsString().equals(StubServer.str(c.body, "buyPlanNo"))) {
                    if (!"N".equals(StubServer.str(plan, "status"))) {
                        return s.fail("TA182", "该定投计划已终止");
                    }
                    plan.addProperty("status", "C");
                    return s.ok("");
                }
            }
            return s.fail("TA183", "定投计划不存在");
        });

        s.route("POST", "/api/puboffered/redeem/(\\w+)", true, c -> {
            StubServer.Reply bad = trade(s, c);
            if (bad != null) {
                return bad;
            }
            JsonObject holding = holding(s, c.phone, StubServer.str(c.body, "fundCode"));
            double vol = c.body.get("amount").getAsDouble();
            if (holding == null || !holding.get("transactionAccountId").getAsString().equals(StubServer.str(c.body, "transactionAccountId"))) {
                return s.fail("TA184", "没有可赎回的份额");
            }
            if (vol <= 0 || vol > available(s, c.phone, holding) + 1e-6) {
                return s.fail("TA185", "赎回份额超出可赎回份额");
            }
            JsonObject order = order(s, c.phone, fund(s, holding.get("fundCode").getAsString()), "024");
            order.addProperty("vol", vol);
            order.add("bankCardId", holding.get("bankCardId"));
            order.addProperty("cancelstatus", "01");
            order.addProperty("vasterRedeemed", StubServer.str(c.body, "vasterRedeemed"));
            return s.ok("");
        });

        s.route("POST", "/api/puboffered/cancelOrder/(\\w+)", true, c -> {
            StubServer.Reply bad = trade(s, c);
            if (bad != null) {
                return bad;
            }
            for (JsonObject order : onRoute(s, c.phone)) {
                if (order.get("appsheetserialno").getAsString().equals(StubServer.str(c.body, "originalappsheetno"))) {
                    if (!"01".equals(StubServer.str(order, "cancelstatus"))) {
                        return s.fail("TA186", "该笔交易不可撤单");
                    }
                    order.addProperty("status", "cancelled");
                    return s.ok("");
                }
            }
            return s.fail("TA187", "订单不存在或已确认");
        });

        // ---- assets; pages count from 1 ----
        s.route("GET", "/api/puboffered/assetAllocation", true, c -> {
            if (!opened(s, c.phone)) {
                return s.fail("TA170", UNOPENED);
            }
            JsonArray funds = new JsonArray();
            double total = 0, yes = 0, add = 0;
            for (JsonElement e : array(s.users.get(c.phone), "pubHoldings")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject fund = fund(s, h.get("fundCode").getAsString());
                double nav = fund.get("nav").getAsDouble();
                double value = h.get("shares").getAsDouble() * nav;
                double dayIncome = value - value / (1 + fund.get("dayincrease").getAsDouble() / 100);
                JsonObject row = new JsonObject();
                row.add("fundCode", fund.get("fundcode"));
                row.add("fundName", fund.get("fundname"));
                row.add("fundType", fund.get("fundtype"));
                row.addProperty("navDate", today(-1));
                row.add("unitNav", fund.get("nav"));
                row.addProperty("totalMarketValue", String.format("%.2f", value));
                row.addProperty("totalYesIncome", String.format("%.2f", dayIncome));
                row.addProperty("totalAddIncome", String.format("%.2f", value - h.get("cost").getAsDouble()));
                row.addProperty("pubFund", true);
                funds.add(row);
                total += value;
                yes += dayIncome;
                add += value - h.get("cost").getAsDouble();
            }
            double buying = 0;
            int count = 0;
            for (JsonObject order : onRoute(s, c.phone)) {
                buying += order.has("amount") ? order.get("amount").getAsDouble() : 0;
                count++;
            }
            JsonObject asset = page(funds, c.query, "fundAssets", "totalPage");
            asset.addProperty("totalAsset", String.format("%.2f", total));
            asset.addProperty("totalYesIncome", String.format("%.2f", yes));
            asset.addProperty("totalAddIncome", String.format("%.2f", add));
            asset.addProperty("amountEnRoute", String.format("%.2f", buying));
            if (count > 0) {
                asset.addProperty("countTrade", String.valueOf(count));
            }
            return s.ok(asset);
        });

        s.route("GET", "/api/puboffered/assetAllocationDetail", true, c -> {
            if (!opened(s, c.phone)) {
                return s.fail("TA170", UNOPENED);
            }
            JsonObject h = holding(s, c.phone, c.query.get("fundCode"));
            if (h == null) {
                return s.fail("TA184", "没有该基金的持有份额");
            }
            JsonObject fund = fund(s, h.get("fundCode").getAsString());
            JsonObject card = BankRoutes.card(s, c.phone, h.get("bankCardId").getAsString());
            JsonObject fundCard = new JsonObject();
            fundCard.add("bankName", card.get("deposit"));
            fundCard.add("cardNo", card.get("cardNo"));
            fundCard.addProperty("totalAvailableModel", String.format("%.2f", available(s, c.phone, h)));
            fundCard.add("transactionAccountId", h.get("transactionAccountId"));
            JsonArray cards = new JsonArray();
            cards.add(fundCard);
            JsonObject detail = new JsonObject();
            detail.add("fundCode", fund.get("fundcode"));
            detail.add("fundName", fund.get("fundname"));
            detail.add("taNo", rules.get("tano"));
            detail.addProperty("canRedeem", true);
            detail.add("unitNav", fund.get("nav"));
            double value = h.get("shares").getAsDouble() * fund.get("nav").getAsDouble();
            detail.addProperty("totalAddIncome", String.format("%.2f", value - h.get("cost").getAsDouble()));
            detail.addProperty("totalVoalanceMode1", String.format("%.2f", h.get("shares").getAsDouble()));
            detail.add("fundCards", cards);
            return s.ok(detail);
        });

        s.route("GET", "/api/puboffered/fixedPlan", true, c -> {
            if (!opened(s, c.phone)) {
                return s.fail("TA170", UNOPENED);
            }
            JsonArray plans = new JsonArray();
            JsonArray all = array(s.users.get(c.phone), "pubPlans");
            for (int i = all.size() - 1; i >= 0; i--) {
                plans.add(all.get(i));
            }
            return s.ok(page(plans, c.query, "resultset", "totalpage"));
        });

        s.route("GET", "/api/puboffered/dividends", true, c -> {
            if (!opened(s, c.phone)) {
                return s.fail("TA170", UNOPENED);
            }
            return s.ok(page(array(s.users.get(c.phone), "pubDividends"), c.query, "resultset", "totalpage"));
        });

        s.route("GET", "/api/puboffered/onRoute", true, c -> {
            if (!opened(s, c.phone)) {
                return s.fail("TA170", UNOPENED);
            }
            JsonArray rows = new JsonArray();
            for (JsonObject order : onRoute(s, c.phone)) {
                JsonObject row = order.deepCopy();
                boolean redeem = "024".equals(StubServer.str(order, "businesscode"));
                row.addProperty("businessName", redeem ? "赎回" : "022".equals(StubServer.str(order, "businesscode")) ? "申购" : "认购");
                row.addProperty("amountTitle", redeem ? "申请份额" : "申请金额");
                row.addProperty("viewAmount", String.format("%,.2f", redeem ? order.get("vol").getAsDouble() : order.get("amount").getAsDouble())
                        + (redeem ? "份" : "元"));
                JsonObject card = BankRoutes.card(s, c.phone, order.get("bankCardId").getAsString());
                row.add("bankname", card.get("deposit"));
                row.add("depositacct", card.get("cardNo"));
                rows.add(row);
            }
            return s.ok(page(rows, c.query, "resultset", "totalpage"));
        });

        s.route("GET", "/api/puboffered/tradeConfirm", true, c -> {
            if (!opened(s, c.phone)) {
                return s.fail("TA170", UNOPENED);
            }
            JsonArray rows = new JsonArray();
            for (JsonElement e : array(s.users.get(c.phone), "pubTrades")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                JsonObject card = BankRoutes.card(s, c.phone, row.get("bankCardId").getAsString());
                row.add("bankname", card.get("deposit"));
                row.add("depositacct", card.get("cardNo"));
                rows.add(row);
            }
            return s.ok(page(rows, c.query, "resultset", "totalpage"));
        });
    }

    /** The common checks of a trade: an opened account and a key of verifyTradePw, used up here. */
    private static StubServer.Reply trade(StubServer s, StubServer.Call c) {
        JsonObject record = s.users.get(c.phone);
        if (!opened(s, c.phone)) {
            return s.fail("TA170", UNOPENED);
        }
        JsonArray keys = array(record, "tradeKeys");
        for (int i = 0; i < keys.size(); i++) {
            if (keys.get(i).getAsString().equals(c.match.group(1))) {
                keys.remove(i);
                if (c.body == null || (c.body.has("fundCode") && fund(s, StubServer.str(c.body, "fundCode")) == null)) {
                    return s.fail("TA180", "基金不存在");
                }
                return null;
            }
        }
        return s.fail("TA176", "交易密码校验已失效，请重新输入");
    }

    private static StubServer.Reply amountBad(StubServer s, double amount, JsonObject limits, String what) {
        if (amount < limits.get("min").getAsDouble()) {
            return s.fail("TA188", "最低" + what + limits.get("min").getAsString() + "元");
        }
        if (amount > limits.get("max").getAsDouble()) {
            return s.fail("TA188", "最高" + what + limits.get("max").getAsString() + "元");
        }
        return null;
    }

    /** The card must be certified for the funds; paid through it, the amount within its bank's limit. */
    private static StubServer.Reply cardBad(StubServer s, String phone, String cardId, double paid) {
        JsonObject card = cardId == null ? null : BankRoutes.card(s, phone, cardId);
        if (card == null || card.get("publicStatus").getAsInt() < 2) {
            return s.fail("TA189", "该银行卡未通过公募验证");
        }
        for (JsonElement e : s.seed.getAsJsonArray("banks")) {
            JsonObject bank = e.getAsJsonObject();
            if (bank.get("code").getAsString().equals(StubServer.str(card, "exchangeBankCode")) && bank.has("tradeLimit")
                    && paid > bank.get("tradeLimit").getAsDouble()) {
                return s.fail("TA190", "支付金额超过银行单笔限额");
            }
        }
        return null;
    }

    /** A new order in transit, kept in the user's record. */
    private static JsonObject order(StubServer s, String phone, JsonObject fund, String businessCode) {
        JsonObject record = s.users.get(phone);
        JsonObject order = new JsonObject();
        order.addProperty("appsheetserialno", "A" + System.nanoTime());
        order.addProperty("businesscode", businessCode);
        order.add("fundcode", fund.get("fundcode"));
        order.add("fundname", fund.get("fundname"));
        order.add("nav", fund.get("nav"));
        order.addProperty("operdate", today(0));
        order.addProperty("opertime", new SimpleDateFormat("HHmmss").format(new Date()));
        order.add("transactionAccountId", record.get("pubAccount"));
        order.addProperty("status", "onRoute");
        array(record, "pubOrders").add(order);
        return order;
    }

    private static java.util.List<JsonObject> onRoute(StubServer s, String phone) {
        java.util.List<JsonObject> list = new java.util.ArrayList<>();
        JsonArray orders = array(s.users.get(phone), "pubOrders");
        for (int i = orders.size() - 1; i >= 0; i--) {
            if ("onRoute".equals(StubServer.str(orders.get(i).getAsJsonObject(), "status"))) {
                list.add(orders.get(i).getAsJsonObject());
            }
        }
        return list;
    }

    /** Shares less those that redemptions in transit hold. */
    private static double available(StubServer s, String phone, JsonObject holding) {
        double shares = holding.get("shares").getAsDouble();
        for (JsonObject order : onRoute(s, phone)) {
            if ("024".equals(StubServer.str(order, "businesscode")) && holding.get("fundCode").getAsString().equals(StubServer.str(order, "fundcode"))) {
                shares -= order.get("vol").getAsDouble();
            }
        }
        return shares;
    }

    private static JsonObject holding(StubServer s, String phone, String fundCode) {
        for (JsonElement e : array(s.users.get(phone), "pubHoldings")) {
            if (e.getAsJsonObject().get("fundCode").getAsString().equals(fundCode)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The holdings' value at the funds' net values; none before the account is opened. */
    static double marketValue(StubServer s, String phone) {
        double total = 0;
        for (JsonElement e : opened(s, phone) ? array(s.users.get(phone), "pubHoldings") : new JsonArray()) {
            JsonObject h = e.getAsJsonObject();
            total += h.get("shares").getAsDouble() * fund(s, h.get("fundCode").getAsString()).get("nav").getAsDouble();
        }
        return total;
    }

    private static boolean opened(StubServer s, String phone) {
        JsonObject user = s.users.get(phone).getAsJsonObject("user");
        return user.has("pubOpened") && user.get("pubOpened").getAsBoolean();
    }

    static JsonObject fund(StubServer s, String code) {
        for (JsonElement e : s.seed.getAsJsonArray("publicFunds")) {
            if (e.getAsJsonObject().get("fundcode").getAsString().equals(code)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(JsonObject record, String key) {
        if (!record.has(key)) {
            record.add(key, new JsonArray());
        }
        return record.getAsJsonArray(key);
    }

    /** One page (from 1) of rows under listKey, with the page count under pagesKey. */
    private static JsonObject page(JsonArray all, Map<String, String> query, String listKey, String pagesKey) {
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) {
            rows.add(all.get(i));
        }
        JsonObject result = new JsonObject();
        result.add(listKey, rows);
        result.addProperty(pagesKey, (all.size() + PAGE - 1) / PAGE);
        return result;
    }

    private static String today(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, days);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    /**
     * The first debit day after today: monthly (0) on day cycleValue, weekly (1) or every two weeks
     * (2) on weekday cycleValue (01 Monday … 05 Friday).
     */
    private static String firstDate(int cycleType, String cycleValue) {
        int value = Integer.parseInt(cycleValue);
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DATE, 1);
        } while (cycleType == 0 ? day.get(Calendar.DAY_OF_MONTH) != value
                : (day.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1 != value);
        return new SimpleDateFormat("yyyyMMdd").format(day.getTime());
    }

    private FundRoutes() {
    }
}
