/*
 * The endpoints of the backend stand-in (see StubServer) behind the orders of private products:
 * the order the H5 order page reads, payment and capital-call vouchers, online contract signing
 * (the contract's orders, the confirmations, the prepare checked by SMS, the generated files, the
 * signature, the withdrawal, the signed files by e-mail) and the order's double recording (the
 * script video, the uploaded recording, its commit).
 *
 * A user's orders live in its record under "orders" (seeded from seed.json "orders"), each:
 *   id, projectId, projectName, riskLevelName, type (1 subscription, 2 addition), statusVal,
 *   appointAmount, otherFee (estimated other cost), raiseCurrency, raiseCurrencyCH, createTime,
 *   appointSuccTime, orderVersion (raised by each voucher), orderGroupId and contractId (the orders
 *   one contract signs), canOnlineSign, onlineSigned, needDoubleRecord, doubleRecord (the script
 *   video's id), contractTerms {crsSpecialConfirm, investorBaseMessageConfirm};
 *   kept by the server: bankCardId, paidAmount, otherCost, vouchers [UploadFile], contract (while
 *   being signed), contractFiles [UploadFile], customerRecord, recordBeginTime, recordAuditStatus,
 *   callOrders [{callOrderId, termNo, payRate, payAmount, status, refuseReason, bankCardId, vouchers}].
 * statusVal: 10 to sign, 20 to record, 30 to pay (voucher), 40 voucher in review, 50 established,
 * 90 cancelled. Signing leads to 20 when a recording is needed, else to 30; the recording to 30.
 * A capital call's status: 10 to pay, 20 in review, 30 refused (to pay again, "supply").
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

class OrderRoutes {

    static final int TO_SIGN = 10;
    static final int TO_RECORD = 20;
    static final int TO_PAY = 30;
    static final int PAY_REVIEW = 40;
    static final int ESTABLISHED = 50;
    static final int CANCELLED = 90;
    static final int CALL_OPEN = 10;
    static final int CALL_REVIEW = 20;
    static final int CALL_REFUSED = 30;
    /** how long the contract files take to be generated after the prepare */
    static final long GENERATION_MILLIS = 1000;

    static void register(final StubServer s) {
        // seeded orders go to their users' records, the signed contracts' files to the files served
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("orders").entrySet()) {
            JsonArray orders = e.getValue().getAsJsonArray().deepCopy();
            s.users.get(e.getKey()).add("orders", orders);
            for (JsonElement o : orders) {
                for (JsonElement f : array(o.getAsJsonObject(), "contractFiles")) {
                    s.images.put(StubServer.str(f.getAsJsonObject(), "path"), contractFile(o.getAsJsonObject(), f.getAsJsonObject()));
                }
            }
        }

        // ---- the order, as the H5 order page reads it ----
        s.route("GET", "/api/tradeDetail/(\\d+)", true, c -> {
            JsonObject o = order(s, c.phone, c.match.group(1));
            return o == null ? s.fail("TA105", "订单不存在") : s.ok(detail(s, c.phone, o));
        });

        // ---- payment voucher ----
        s.route("GET", "/api/order/paidInfo", true, c -> {
            JsonObject o = order(s, c.phone, c.query.get("orderId"));
            StubServer.Reply bad = payable(s, o);
            if (bad != null) {
                return bad;
            }
            JsonObject m = new JsonObject();
            m.add("orderVersion", o.get("orderVersion"));
            m.addProperty("bankCardId", num(o, "bankCardId"));
            m.addProperty("bankCardDesc", cardDesc(s, c.phone, num(o, "bankCardId")));
            m.add("amount", o.has("paidAmount") ? o.get("paidAmount") : o.get("appointAmount"));
            m.add("otherCost", o.get("otherCost"));
            m.add("estimateOtherCost", o.get("otherFee"));
            m.add("vouchers", vouchers(o.get("type").getAsInt() == AssetRoutes.REDEMPTION ? "请上传签字后的赎回申请书" : "请上传银行转账凭证（可多张）", array(o, "vouchers")));
            m.add("material", array(o, "material"));
            return s.ok(m);
        });

        s.route("POST", "/api/order/paidDatum", true, c -> {
            JsonObject o = order(s, c.phone, StubServer.str(c.body, "orderId"));
            StubServer.Reply bad = payable(s, o);
            if (bad == null) {
                bad = voucherBad(s, c.phone, c.body);
            }
            if (bad != null) {
                return bad;
            }
            JsonObject reply = new JsonObject();
            if (num(c.body, "orderVersion") != num(o, "orderVersion")) {
                reply.addProperty("uploaded", false);
                reply.addProperty("message", "订单信息已更新，请返回订单详情刷新后重新上传");
                return s.ok(reply);
            }
            if (!(c.body.has("amount") && c.body.get("amount").getAsDouble() > 0)) {
                return s.fail("TA132", "请填写打款金额");
            }
            o.add("bankCardId", c.body.get("bankCardId"));
            o.add("paidAmount", c.body.get("amount"));
            o.add("otherCost", c.body.get("otherCost"));
            o.add("vouchers", c.body.get("uploadFiles"));
            o.addProperty("statusVal", PAY_REVIEW);
            o.addProperty("orderVersion", num(o, "orderVersion") + 1);
            reply.addProperty("uploaded", true);
            reply.addProperty("message", "打款凭证已提交，请等待审核");
            return s.ok(reply);
        });

        // ---- capital call ----
        s.route("GET", "/api/callPay/paidDatum", true, c -> {
            JsonObject o = order(s, c.phone, c.query.get("orderId"));
            if (o == null) {
                return s.fail("TA105", "订单不存在");
            }
            JsonObject call = call(o, "true".equals(c.query.get("isSupply")) ? CALL_REFUSED : CALL_OPEN, null);
            if (call == null) {
                return s.fail("TA140", "没有待缴款的缴款通知");
            }
            JsonObject d = new JsonObject();
            for (String key : new String[]{"callOrderId", "termNo", "payRate", "payAmount", "refuseReason"}) {
                d.add(key, call.get(key));
            }
            d.add("orderId", o.get("id"));
            d.add("projectId", o.get("projectId"));
            d.add("currencyAlias", o.get("raiseCurrencyCH"));
            d.addProperty("bankCardId", num(call, "bankCardId"));
            d.addProperty("bankCardDesc", cardDesc(s, c.phone, num(call, "bankCardId")));
            d.add("vouchers", vouchers("请上传本期缴款的银行转账凭证", array(call, "vouchers")));
            return s.ok(d);
        });

        s.route("POST", "/api/callPay/paidDatum", true, c -> {
            JsonObject o = order(s, c.phone, StubServer.str(c.body, "orderId"));
            JsonObject call = o == null ? null : call(o, "true".equals(StubServer.str(c.body, "isSupply")) ? CALL_REFUSED : CALL_OPEN,
                    StubServer.str(c.body, "callOrderId"));
            if (call == null) {
                return s.fail("TA141", "该缴款通知已处理，请刷新");
            }
            StubServer.Reply bad = voucherBad(s, c.phone, c.body);
            if (bad != null) {
                return bad;
            }
            call.add("bankCardId", c.body.get("bankCardId"));
            call.add("vouchers", c.body.get("uploadFiles"));
            call.addProperty("status", CALL_REVIEW);
            call.remove("refuseReason");
            JsonObject reply = new JsonObject();
            reply.addProperty("uploaded", true);
            reply.addProperty("message", "缴款凭证已提交，请等待审核");
            return s.ok(reply);
        });

        // ---- online contract signing ----
        s.route("GET", "/api/contract/orders/(\\d+)", true, c -> {
            JsonObject o = order(s, c.phone, c.match.group(1));
            if (o == null) {
                return s.fail("TA105", "订单不存在");
            } else if (status(o) == CANCELLED) {
                return s.fail("TA106", "订单已取消");
            } else if (o.get("onlineSigned").getAsBoolean()) {
                return s.fail("TA107", "合同已签署，无需重复签约");
            } else if (!o.get("canOnlineSign").getAsBoolean()) {
                return s.fail("TA108", "该产品不支持线上签约，请联系理财师");
            } else if (status(o) != TO_SIGN) {
                return s.fail("TA109", "订单当前状态不能签约");
            }
            List<JsonObject> group = signing(s, c.phone, o.get("contractId").getAsString());
            long total = 0;
            for (JsonObject g : group) {
                total += g.get("appointAmount").getAsLong();
            }
            JsonArray rows = new JsonArray();
            for (JsonObject g : group) {
                JsonObject row = new JsonObject();
                row.add("id", g.get("id"));
                row.add("appointSuccTime", g.get("appointSuccTime"));
                row.add("appointAmount", g.get("appointAmount"));
                row.addProperty("contractAmount", String.valueOf(total));
                row.add("orderGroupId", g.get("orderGroupId"));
                row.add("contractId", g.get("contractId"));
                row.add("otherFee", g.get("otherFee"));
                rows.add(row);
            }
            return s.ok(rows);
        });

        s.route("GET", "/api/contract/confirmInfo/(\\d+)", true, c -> {
            List<JsonObject> group = signing(s, c.phone, c.match.group(1));
            if (group.isEmpty()) {
                return s.fail("TA105", "订单不存在");
            }
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            JsonObject terms = group.get(0).has("contractTerms") ? group.get(0).getAsJsonObject("contractTerms") : new JsonObject();
            JsonObject q = user.getAsJsonObject("questionnaire");
            JsonObject info = new JsonObject();
            info.addProperty("riskConfirm", true);
            info.addProperty("riskDesc", "您的风险承受能力为" + (q == null ? "未评估" : StubServer.str(q, "riskEvaluationTypeName"))
                    + "，本产品风险等级为" + StubServer.str(group.get(0), "riskLevelName"));
            info.addProperty("residentDesc", user.has("fiscalResidentStatus") && user.get("fiscalResidentStatus").getAsInt() == 2
                    ? "仅为中国税收居民" : "税收居民身份尚未确认");
            info.addProperty("crsPersonalConfirm", false);
            info.addProperty("crsSpecialConfirm", terms.has("crsSpecialConfirm") && terms.get("crsSpecialConfirm").getAsBoolean());
            info.addProperty("investorBaseMessageConfirm", terms.has("investorBaseMessageConfirm")
                    && terms.get("investorBaseMessageConfirm").getAsBoolean());
            JsonObject investor = user.getAsJsonObject("userInvestorInfo");
            info.addProperty("baseMessagePlatform", "app");
            info.add("baseMessageAttachment", investor != null && investor.has("attachments") ? investor.get("attachments") : new JsonArray());
            return s.ok(info);
        });

        s.route("POST", "/api/contract/prepare", true, c -> {
            String contractId = StubServer.str(c.body, "contractId");
            List<JsonObject> group = signing(s, c.phone, contractId);
            if (group.isEmpty() || num(group.get(0), "orderGroupId") != num(c.body, "orderGroupId")) {
                return s.fail("TA105", "订单不存在");
            }
            if (!s.takeCode("onlineSign_", c.phone, StubServer.str(c.body, "verifyCode"))) {
                return s.fail("TA013", "短信验证码错误，请重新输入");
            }
            if (BankRoutes.card(s, c.phone, StubServer.str(c.body, "bankCardId")) == null) {
                return s.fail("TA122", "银行卡不存在");
            }
            // the contract's files are generated now and ready a moment later
            JsonObject contract = new JsonObject();
            contract.add("bankCardId", c.body.get("bankCardId"));
            contract.addProperty("preparedAt", System.currentTimeMillis());
            JsonArray files = new JsonArray();
            for (String[] kind : new String[][]{{"基金合同", "contract"}, {"风险揭示书", "risk"}}) {
                JsonObject f = new JsonObject();
                f.addProperty("path", "contract" + contractId + kind[1] + UUID.randomUUID().toString().substring(0, 8));
                f.addProperty("name", kind[0]);
                f.addProperty("categoryName", kind[1]);
                s.images.put(f.get("path").getAsString(), contractFile(group.get(0), f));
                files.add(f);
            }
            contract.add("files", files);
            for (JsonObject g : group) {
                g.add("contract", contract);
            }
            return s.ok("合同生成中");
        });

        s.route("GET", "/api/contract/preview/(\\d+)", true, c -> {
            List<JsonObject> group = signing(s, c.phone, c.match.group(1));
            JsonObject contract = group.isEmpty() ? null : group.get(0).getAsJsonObject("contract");
            if (contract == null) {
                return s.fail("TA110", "请先确认签约信息");
            }
            if (System.currentTimeMillis() - contract.get("preparedAt").getAsLong() < GENERATION_MILLIS) {
                return s.fail("TA111", "合同生成中");
            }
            JsonArray previews = new JsonArray();
            for (JsonElement e : contract.getAsJsonArray("files")) {
                JsonObject p = new JsonObject();
                p.add("name", e.getAsJsonObject().get("name"));
                p.add("categoryName", e.getAsJsonObject().get("categoryName"));
                JsonObject link = new JsonObject();
                link.addProperty("href", "/api/essFile?fileId=" + StubServer.str(e.getAsJsonObject(), "path"));
                p.add("_link", link);
                previews.add(p);
            }
            return s.ok(previews);
        });

        s.route("POST", "/api/contract", true, c -> {
            List<JsonObject> group = signing(s, c.phone, StubServer.str(c.body, "contractId"));
            JsonObject contract = group.isEmpty() ? null : group.get(0).getAsJsonObject("contract");
            if (contract == null || System.currentTimeMillis() - contract.get("preparedAt").getAsLong() < GENERATION_MILLIS) {
                return s.fail("TA215", "合同已失效，请重新发起签约");
            }
            byte[] graphic;
            try {
                graphic = Base64.getMimeDecoder().decode(StubServer.str(c.body, "signGraphic"));
            } catch (RuntimeException e) {
                graphic = new byte[0];
            }
            if (graphic.length < 2 || (graphic[0] & 0xff) != 0xff || (graphic[1] & 0xff) != 0xd8) {
                return s.fail("TA216", "签名无效，请重新签名");
            }
            JsonObject terms = group.get(0).has("contractTerms") ? group.get(0).getAsJsonObject("contractTerms") : new JsonObject();
            if (terms.has("crsSpecialConfirm") && terms.get("crsSpecialConfirm").getAsBoolean()
                    && !c.body.get("hasHabitualResidence").getAsBoolean() && !c.body.get("longTermResidence").getAsBoolean()) {
                return s.fail("TA217", "请完成CRS信息确认");
            }
            if (terms.has("investorBaseMessageConfirm") && terms.get("investorBaseMessageConfirm").getAsBoolean()
                    && StubServer.str(c.body, "investorExperience") == null) {
                return s.fail("TA218", "请完成合格投资者信息确认");
            }
            s.images.put("signature" + c.body.get("contractId").getAsString(), graphic);
            for (JsonObject g : group) {
                g.remove("contract");
                g.addProperty("onlineSigned", true);
                g.add("contractFiles", contract.get("files"));
                g.add("signature", c.body);
                g.addProperty("statusVal", g.get("needDoubleRecord").getAsBoolean() ? TO_RECORD : TO_PAY);
            }
            return s.ok("签约成功");
        });

        // leaving the signature pad withdraws the prepared contract
        s.route("DELETE", "/api/contract/(\\d+)", true, c -> {
            List<JsonObject> group = signing(s, c.phone, c.match.group(1));
            if (group.isEmpty() || !group.get(0).has("contract")) {
                return s.fail("TA110", "没有签署中的合同");
            }
            for (JsonObject g : group) {
                g.remove("contract");
            }
            return s.ok("已退出签约");
        });

        s.route("GET", "/api/contract/(\\d+)", true, c -> {
            JsonObject o = signed(s, c.phone, c.match.group(1));
            return o == null ? s.fail("TA105", "合同不存在") : s.ok(array(o, "contractFiles"));
        });

        s.route("GET", "/api/contract/sendEmail/(\\d+)", true, c -> {
            JsonObject o = signed(s, c.phone, c.match.group(1));
            String email = c.query.getOrDefault("email", "");
            if (o == null) {
                return s.fail("TA105", "合同不存在");
            }
            if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                return s.fail("TA160", "邮箱格式不正确");
            }
            s.say("contract " + c.match.group(1) + ": " + array(o, "contractFiles").size() + " files sent to " + email);
            return s.ok("发送成功");
        });

        // ---- double recording ----
        // the script videos (seeded lengths) and the uploaded recordings
        s.route("GET", "/api/video/(\\w+)", false, c -> {
            String id = c.match.group(1);
            JsonObject scripts = s.seed.getAsJsonObject("videos");
            if (s.images.containsKey(id)) {
                return s.bytes("video/mp4", s.images.get(id));
            }
            return scripts.has(id) ? s.bytes("video/mp4", mp4(scripts.get(id).getAsInt())) : s.json(404, new JsonObject());
        });

        s.route("POST", "/api/video", true, c -> {
            byte[] file = MainRoutes.filePart(c.raw);
            if (file == null || file.length < 8 || !"ftyp".equals(new String(file, 4, 4, StandardCharsets.ISO_8859_1))) {
                return s.fail("TA170", "视频文件无效，请重新录制");
            }
            String id = "video" + UUID.randomUUID().toString().replace("-", "");
            s.images.put(id, file);
            s.say("recording " + id + " uploaded (" + file.length + " bytes)");
            JsonObject uploadFile = new JsonObject();
            uploadFile.addProperty("path", id);
            uploadFile.addProperty("name", "doubleRecord.mp4");
            JsonObject entity = new JsonObject();
            entity.addProperty("param", "");
            entity.add("uploadFile", uploadFile);
            return s.ok(entity);
        });

        // is the order still the one to record (its contract, its stage)?
        s.route("POST", "/api/order/isUpdated", true, c -> {
            JsonObject o = order(s, c.phone, c.query.get("orderId"));
            boolean same = o != null && status(o) == TO_RECORD && o.get("contractId").getAsString().equals(c.query.get("contactId"));
            JsonObject reply = new JsonObject();
            reply.addProperty("result", same);
            reply.addProperty("message", same ? "" : "订单信息已变更，请返回订单详情刷新");
            return s.ok(reply);
        });

        s.route("POST", "/api/tradeDoubleRecord", true, c -> {
            List<JsonObject> group = new ArrayList<>();
            for (JsonElement e : orders(s, c.phone)) {
                JsonObject o = e.getAsJsonObject();
                if (status(o) == TO_RECORD && o.get("contractId").getAsString().equals(StubServer.str(c.body, "ownerId"))) {
                    group.add(o);
                }
            }
            if (group.isEmpty()) {
                return s.fail("TA171", "该订单无需双录");
            }
            if (!StubServer.str(group.get(0), "doubleRecord").equals(StubServer.str(c.body, "doubleRecord"))) {
                return s.fail("TA172", "话术视频与订单不符");
            }
            String record = StubServer.str(c.body, "customerRecord");
            if (record == null || !s.images.containsKey(record) || StubServer.str(c.body, "beginTime") == null) {
                return s.fail("TA173", "请先上传双录视频");
            }
            for (JsonObject o : group) {
                o.addProperty("customerRecord", record);
                o.add("recordBeginTime", c.body.get("beginTime"));
                o.addProperty("recordAuditStatus", 10);
                o.addProperty("statusVal", TO_PAY);
            }
            return s.ok("双录已提交");
        });
    }

    /** The order as the order page reads it: its fields, its stage's flags, the user's. */
    private static JsonObject detail(StubServer s, String phone, JsonObject o) {
        JsonObject user = s.users.get(phone).getAsJsonObject("user");
        JsonObject d = new JsonObject();
        for (String key : new String[]{"id", "projectId", "projectName", "type", "statusVal", "appointAmount", "raiseCurrency",
                "raiseCurrencyCH", "createTime", "contractId", "onlineSigned", "doubleRecord", "recordAuditStatus", "callOrders"}) {
            if (o.has(key)) {
                d.add(key, o.get(key));
            }
        }
        int status = status(o);
        d.addProperty("statusName", status == TO_SIGN ? "待签约" : status == TO_RECORD ? "待双录" : status == TO_PAY ? "待上传打款凭证"
                : status == PAY_REVIEW ? "打款凭证审核中" : status == ESTABLISHED ? "已成立" : "已取消");
        d.addProperty("canOnlineSign", status == TO_SIGN && o.get("canOnlineSign").getAsBoolean());
        d.addProperty("needDoubleRecord", status == TO_RECORD);
        d.add("doubleRecordAmount", o.get("appointAmount"));
        d.addProperty("canCallPay", call(o, CALL_OPEN, null) != null);
        d.addProperty("canSupplyCallPay", call(o, CALL_REFUSED, null) != null);
        d.add("customerName", user.get("name"));
        d.add("investorType", user.get("investorType"));
        JsonObject q = user.getAsJsonObject("questionnaire");
        d.addProperty("riskEvaluationTypeName", q == null ? "" : StubServer.str(q, "riskEvaluationTypeName"));
        d.addProperty("bankCardDesc", cardDesc(s, phone, num(o, "bankCardId")));
        return d;
    }

    static JsonArray orders(StubServer s, String phone) {
        return array(s.users.get(phone), "orders");
    }

    static JsonObject order(StubServer s, String phone, String id) {
        for (JsonElement e : orders(s, phone)) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The orders a contract signs that still wait for it. */
    private static List<JsonObject> signing(StubServer s, String phone, String contractId) {
        List<JsonObject> group = new ArrayList<>();
        for (JsonElement e : orders(s, phone)) {
            JsonObject o = e.getAsJsonObject();
            if (status(o) == TO_SIGN && !o.get("onlineSigned").getAsBoolean() && o.get("contractId").getAsString().equals(contractId)) {
                group.add(o);
            }
        }
        return group;
    }

    private static JsonObject signed(StubServer s, String phone, String contractId) {
        for (JsonElement e : orders(s, phone)) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("onlineSigned").getAsBoolean() && o.get("contractId").getAsString().equals(contractId)) {
                return o;
            }
        }
        return null;
    }

    /** The order's capital call in that status (and with that id when one is given), or null. */
    private static JsonObject call(JsonObject o, int status, String id) {
        for (JsonElement e : array(o, "callOrders")) {
            JsonObject call = e.getAsJsonObject();
            if (call.get("status").getAsInt() == status && (id == null || call.get("callOrderId").getAsString().equals(id))) {
                return call;
            }
        }
        return null;
    }

    private static StubServer.Reply payable(StubServer s, JsonObject o) {
        if (o == null) {
            return s.fail("TA105", "订单不存在");
        }
        return status(o) == TO_PAY || status(o) == PAY_REVIEW ? null : s.fail("TA130", "该订单当前不能上传打款凭证");
    }

    /** A voucher needs one of the user's cards and at least one uploaded picture. */
    private static StubServer.Reply voucherBad(StubServer s, String phone, JsonObject body) {
        if (BankRoutes.card(s, phone, StubServer.str(body, "bankCardId")) == null) {
            return s.fail("TA122", "请选择打款银行卡");
        }
        JsonArray files = body.has("uploadFiles") && body.get("uploadFiles").isJsonArray() ? body.getAsJsonArray("uploadFiles") : new JsonArray();
        for (JsonElement f : files) {
            if (!s.images.containsKey(StubServer.str(f.getAsJsonObject(), "path"))) {
                files = new JsonArray();
                break;
            }
        }
        return files.size() == 0 ? s.fail("TA131", "请上传转账凭证") : null;
    }

    private static JsonObject vouchers(String desc, JsonArray files) {
        JsonObject v = new JsonObject();
        v.addProperty("categoryName", "transfer_voucher");
        v.addProperty("desc", desc);
        v.add("uploadFiles", files);
        return v;
    }

    /** "招商银行 (5678)" as the card picker shows a card; "" without one. */
    private static String cardDesc(StubServer s, String phone, long id) {
        JsonObject card = BankRoutes.card(s, phone, String.valueOf(id));
        if (card == null) {
            return "";
        }
        String number = card.get("cardNo").getAsString();
        return StubServer.str(card, "deposit") + " (" + number.substring(number.length() - 4) + ")";
    }

    private static byte[] contractFile(JsonObject order, JsonObject file) {
        return ProductRoutes.pdf("Contract " + order.get("contractId").getAsString() + " order " + order.get("id").getAsString()
                + " " + StubServer.str(file, "categoryName"));
    }

    /** An MP4 of that many bytes: its file-type box, then its media data. */
    static byte[] mp4(int size) {
        byte[] v = new byte[Math.max(size, 32)];
        byte[] head = "\0\0\0\u0018ftypisom\0\0\0\0isommp41".getBytes(StandardCharsets.ISO_8859_1);
        System.arraycopy(head, 0, v, 0, head.length);
        int mdat = v.length - head.length;
        byte[] box = {(byte) (mdat >>> 24), (byte) (mdat >>> 16), (byte) (mdat >>> 8), (byte) mdat, 'm', 'd', 'a', 't'};
        System.arraycopy(box, 0, v, head.length, box.length);
        for (int i = head.length + box.length; i < v.length; i++) {
            v[i] = (byte) (i * 7);
        }
        return v;
    }

    private static int status(JsonObject o) {
        return o.get("statusVal").getAsInt();
    }

    private static long num(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    private static JsonArray array(JsonObject o, String key) {
        if (!o.has(key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    private OrderRoutes() {
    }
}
