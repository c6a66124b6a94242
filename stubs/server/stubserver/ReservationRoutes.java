/*
 * The endpoints of the backend stand-in (see StubServer) behind the reservation of a private
 * product: the booking check, the risk check, whether it is the first booking, the reservation
 * itself and its status, and the professional investor's experience grade.
 *
 * A reservation request lives in the user's record under "appoints" ({requestAppointId, projectId,
 * termId, appointAmount, submittedAt, createTime, appointStatus, orderId}). It is pending ("10")
 * for APPOINT_MILLIS after it was submitted; the next call that looks at it then settles it: it
 * fails ("20") when the term's quota (seed.json "termQuotas", what is left of it in yuan) can't
 * take the amount, else it succeeds ("30") and becomes an order awaiting signing in the user's
 * "orders" (see OrderRoutes).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

class ReservationRoutes {

    static final long APPOINT_MILLIS = 2000;
    private static final String[] RISK_NAMES = {"低风险", "中低风险", "中风险", "中高风险", "高风险"};
    /** the orders made here: ids 8501…, order groups 9501…, contracts 7501… */
    private static final AtomicLong SERIAL = new AtomicLong(500);

    static void register(final StubServer s) {
        for (JsonElement e : s.seedArray("reservationUsers")) {
            JsonObject u = e.getAsJsonObject();
            s.users.put(u.get("phone").getAsString(), u);
        }

        s.route("POST", "/api/checkAppoint", true, c -> {
            JsonObject p = ProductRoutes.product(s, StubServer.str(c.body, "projectId"));
            String termId = StubServer.str(c.body, "termId");
            StubServer.Reply closed = closed(s, p, termId);
            if (closed != null) {
                return closed;
            }
            settle(s, c.phone);
            for (JsonElement e : appoints(s, c.phone)) {
                JsonObject a = e.getAsJsonObject();
                if ("10".equals(StubServer.str(a, "appointStatus")) && termId.equals(StubServer.str(a, "termId"))) {
                    return s.fail("TA200", "您的预约已提交，正在处理中，请稍后在订单中查看");
                }
            }
            for (JsonElement e : OrderRoutes.orders(s, c.phone)) {
                JsonObject o = e.getAsJsonObject();
                int status = o.get("statusVal").getAsInt();
                if (o.get("projectId").getAsLong() == p.get("projectId").getAsLong()
                        && status < OrderRoutes.ESTABLISHED) {
                    return s.fail("TA208", "您已有该产品的订单在办理中，请先完成");
                }
            }
            return s.ok("可以预约");
        });

        // TA091 without a valid assessment; a product above it: one level TA092 (may go on), more TA094
        s.route("POST", "/api/riskCheck", true, c -> {
            JsonObject p = ProductRoutes.product(s, StubServer.str(c.body, "projectId"));
            if (p == null) {
                return s.fail("TA201", "产品不存在");
            }
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            JsonObject q = user.getAsJsonObject("questionnaire");
            boolean assessed = user.has("isRiskAssess") && user.get("isRiskAssess").getAsBoolean() && q != null
                    && !(q.has("riskIsExpire") && q.get("riskIsExpire").getAsBoolean());
            if (!assessed) {
                return s.fail("TA091", "您尚未完成风险测评或测评已过期，请先完成风险测评");
            }
            int gap = p.get("riskLevel").getAsInt() - q.get("riskEvaluationLevel").getAsInt();
            if (professional(user) || gap <= 0) {
                return s.ok("风险匹配");
            }
            return gap <= 10 ? s.fail("TA092", "该产品风险等级高于您的风险承受能力")
                    : s.fail("TA094", "您的风险等级与该产品不匹配");
        });

        s.route("POST", "/api/checkFirstBook", true, c -> {
            settle(s, c.phone);
            return s.ok(first(s, c.phone, StubServer.str(c.body, "projectId")));
        });

        // the amount in yuan: a first booking from investMin, every booking in minAddAmount steps from it
        s.route("POST", "/api/appoint", true, c -> {
            JsonObject p = ProductRoutes.product(s, StubServer.str(c.body, "projectId"));
            String termId = StubServer.str(c.body, "termId");
            StubServer.Reply closed = closed(s, p, termId);
            if (closed != null) {
                return closed;
            }
            settle(s, c.phone);
            BigDecimal amount = c.body.get("appointAmount").getAsBigDecimal();
            BigDecimal min = p.get("investMin").getAsBigDecimal();
            BigDecimal step = p.get("minAddAmount").getAsBigDecimal();
            if (amount.signum() <= 0 || (first(s, c.phone, p.get("projectId").getAsString()) && amount.compareTo(min) < 0)) {
                return s.fail("TA209", "投资金额不正确，首次预约不低于" + wan(min) + "万");
            }
            if (amount.subtract(min).remainder(step).signum() != 0) {
                return s.fail("TA209", "追加金额不正确，须按" + wan(step) + "万递增");
            }
            JsonObject a = new JsonObject();
            a.addProperty("requestAppointId", UUID.randomUUID().toString().replace("-", ""));
            a.add("projectId", p.get("projectId"));
            a.addProperty("termId", termId);
            a.addProperty("appointAmount", amount.stripTrailingZeros().toPlainString());
            a.addProperty("submittedAt", System.currentTimeMillis());
            a.addProperty("createTime", now());
            a.addProperty("appointStatus", "10");
            appoints(s, c.phone).add(a);
            s.say("appointment " + a.get("requestAppointId").getAsString() + " of " + c.phone + ": " + amount.toPlainString()
                    + " in term " + termId);
            return s.ok(a.get("requestAppointId").getAsString());
        });

        s.route("GET", "/api/appointStatus", true, c -> {
            settle(s, c.phone);
            for (JsonElement e : appoints(s, c.phone)) {
                JsonObject a = e.getAsJsonObject();
                if (a.get("requestAppointId").getAsString().equals(c.query.get("requestAppointId"))) {
                    JsonObject status = new JsonObject();
                    status.add("appointStatus", a.get("appointStatus"));
                    status.addProperty("orderId", a.has("orderId") ? a.get("orderId").getAsLong() : 0);
                    return s.ok(status);
                }
            }
            return s.fail("TA210", "预约不存在");
        });

        // ---- a professional investor's experience grade ----
        s.route("GET", "/api/proInvestorOption/(\\w+)", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            if (!c.match.group(1).matches("[A-F]")) {
                return s.fail("TA211", "请选择您的投资经历");
            }
            if (!professional(user)) {
                return s.fail("TA212", "仅专业投资者需完善投资经历");
            }
            user.addProperty("proInvestorOption", c.match.group(1));
            return s.ok("提交成功");
        });
    }

    /** Why the term of that project can't be booked now, or null. */
    private static StubServer.Reply closed(StubServer s, JsonObject p, String termId) {
        if (p == null) {
            return s.fail("TA201", "产品不存在");
        }
        if (p.get("saleStatus").getAsInt() != 10) {
            return s.fail("TA095", "该产品当前不在募集期，暂不能预约");
        }
        if (!p.get("beforeEndPurchaseTime").getAsBoolean()) {
            return s.fail("TA096", "该产品预约已截止");
        }
        for (JsonElement e : p.getAsJsonArray("terms")) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("termId").getAsString().equals(termId) && t.get("termSaleStatus").getAsInt() == 10) {
                return null;
            }
        }
        return s.fail("TA207", "该期产品暂未开放预约");
    }

    /** Settles the user's appointments that have waited long enough. */
    private static synchronized void settle(StubServer s, String phone) {
        JsonObject user = s.users.get(phone).getAsJsonObject("user");
        JsonObject quotas = s.seed.getAsJsonObject("termQuotas");
        for (JsonElement e : appoints(s, phone)) {
            JsonObject a = e.getAsJsonObject();
            if (!"10".equals(StubServer.str(a, "appointStatus"))
                    || System.currentTimeMillis() - a.get("submittedAt").getAsLong() < APPOINT_MILLIS) {
                continue;
            }
            BigDecimal amount = a.get("appointAmount").getAsBigDecimal();
            String termId = a.get("termId").getAsString();
            if (quotas.has(termId) && quotas.get(termId).getAsBigDecimal().compareTo(amount) < 0) {
                a.addProperty("appointStatus", "20");
                s.say("appointment " + a.get("requestAppointId").getAsString() + " failed: the term's quota is used up");
                continue;
            }
            if (quotas.has(termId)) {
                quotas.addProperty(termId, quotas.get(termId).getAsBigDecimal().subtract(amount));
            }
            JsonObject p = ProductRoutes.product(s, a.get("projectId").getAsString());
            JsonObject term = null;
            for (JsonElement t : p.getAsJsonArray("terms")) {
                if (t.getAsJsonObject().get("termId").getAsString().equals(termId)) {
                    term = t.getAsJsonObject();
                }
            }
            long n = SERIAL.incrementAndGet();
            int risk = p.get("riskLevel").getAsInt();
            JsonObject q = user.getAsJsonObject("questionnaire");
            JsonObject o = new JsonObject();
            o.addProperty("id", 8000 + n);
            o.add("projectId", p.get("projectId"));
            o.add("projectName", term.get("projectName"));
            o.addProperty("riskLevelName", "R" + risk / 10 + RISK_NAMES[Math.min(Math.max(risk / 10, 1), 5) - 1]);
            o.addProperty("type", first(s, phone, p.get("projectId").getAsString()) ? 1 : 2);
            o.addProperty("statusVal", OrderRoutes.TO_SIGN);
            o.addProperty("appointAmount", amount.toPlainString());
            o.addProperty("otherFee", amount.movePointLeft(2).stripTrailingZeros().toPlainString());
            o.add("raiseCurrency", p.get("raiseCurrency"));
            o.add("raiseCurrencyCH", p.get("raiseCurrencyCH"));
            o.add("createTime", a.get("createTime"));
            o.addProperty("appointSuccTime", now());
            o.addProperty("orderVersion", 1);
            o.addProperty("orderGroupId", 9000 + n);
            o.addProperty("contractId", 7000 + n);
            o.addProperty("canOnlineSign", true);
            o.addProperty("onlineSigned", false);
            // bought above the assessed risk: the sale is recorded on video
            o.addProperty("needDoubleRecord", !professional(user) && (q == null || risk > q.get("riskEvaluationLevel").getAsInt()));
            o.addProperty("doubleRecord", s.seed.getAsJsonObject("videos").keySet().iterator().next());
            OrderRoutes.orders(s, phone).add(o);
            a.addProperty("appointStatus", "30");
            a.add("orderId", o.get("id"));
            s.say("appointment " + a.get("requestAppointId").getAsString() + " became order " + o.get("id"));
        }
    }

    /** No order of that project yet (cancelled ones aside). */
    private static boolean first(StubServer s, String phone, String projectId) {
        for (JsonElement e : OrderRoutes.orders(s, phone)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("projectId").getAsString().equals(projectId) && o.get("statusVal").getAsInt() != OrderRoutes.CANCELLED) {
                return false;
            }
        }
        return true;
    }

    private static boolean professional(JsonObject user) {
        int type = user.has("investorType") ? user.get("investorType").getAsInt() : 0;
        return type == 10 || type == 20;
    }

    private static JsonArray appoints(StubServer s, String phone) {
        JsonObject record = s.users.get(phone);
        if (!record.has("appoints")) {
            record.add("appoints", new JsonArray());
        }
        return record.getAsJsonArray("appoints");
    }

    private static String wan(BigDecimal yuan) {
        return yuan.movePointLeft(4).stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private ReservationRoutes() {
    }
}
