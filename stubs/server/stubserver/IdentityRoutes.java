/*
 * The endpoints of the backend stand-in (see StubServer) behind identification, the authentication
 * centre, personal and basic information, the CRS tax-residency declaration and the investor
 * certification: each answers from the server's state and what the request carried.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.Map;

class IdentityRoutes {

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    static void register(final StubServer s) {
        // the users and dictionary groups of these jobs join the seeded ones
        for (JsonElement e : s.seedArray("identityUsers")) {
            JsonObject u = e.getAsJsonObject();
            s.users.put(u.get("phone").getAsString(), u);
        }
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("identityDictionaryGroups").entrySet()) {
            s.seed.getAsJsonObject("dataDictionaryGroups").add(e.getKey(), e.getValue());
        }

        s.route("GET", "/api/nowTime", true, c -> s.ok(String.valueOf(System.currentTimeMillis())));

        s.route("GET", "/api/dataDictionary/([\\w-]+)", true, c -> {
            JsonObject lists = s.seed.getAsJsonObject("dataDictionaries");
            if (!lists.has(c.match.group(1))) {
                return s.fail("TA040", "字典不存在");
            }
            return s.ok(lists.get(c.match.group(1)));
        });

        // ---- real-name identification ----
        s.route("GET", "/api/identResult", true, c -> {
            JsonObject last = s.users.get(c.phone).getAsJsonObject("identification");
            if (last == null) {
                return s.fail("TA041", "没有认证记录");
            }
            JsonArray results = new JsonArray();
            if (last.has("desc")) {
                JsonObject result = new JsonObject();
                result.add("desc", last.get("desc"));
                results.add(result);
            }
            JsonObject payload = new JsonObject();
            payload.add("customer", last.get("name"));
            payload.add("certs", last.get("certs"));
            JsonObject answer = new JsonObject();
            answer.add("results", results);
            answer.add("payload", payload);
            return s.ok(answer);
        });

        s.route("POST", "/api/certificate", true, c -> {
            JsonObject record = s.users.get(c.phone);
            JsonObject user = record.getAsJsonObject("user");
            long status = num(user, "certificateType");
            if (status == 1 || status == 2) {
                return s.fail("TA042", status == 1 ? "您已完成实名认证" : "认证资料审核中，请勿重复提交");
            }
            String name = StubServer.str(c.body, "name");
            int identifyType = c.body.has("identifyType") ? c.body.get("identifyType").getAsInt() : 0;
            JsonArray certs = c.body.has("certs") ? c.body.getAsJsonArray("certs") : new JsonArray();
            if (name == null || name.trim().isEmpty()) {
                return s.fail("TA043", identifyType == 2 ? "请填写机构名称" : "请填写姓名");
            }
            if ((identifyType != 1 && identifyType != 2) || certs.size() == 0) {
                return s.fail("TA044", "认证资料不完整");
            }
            JsonArray saved = new JsonArray();
            JsonArray shown = new JsonArray();
            for (JsonElement e : certs) {
                JsonObject cert = e.getAsJsonObject();
                String num = StubServer.str(cert, "num");
                if (num == null || num.trim().isEmpty()) {
                    return s.fail("TA044", "请填写证件号码");
                }
                JsonArray files = cert.has("uploadFiles") ? cert.getAsJsonArray("uploadFiles") : new JsonArray();
                if (files.size() == 0) {
                    return s.fail("TA045", "请上传证件照片");
                }
                JsonArray images = new JsonArray();
                for (JsonElement f : files) {
                    String path = StubServer.str(f.getAsJsonObject(), "path");
                    if (path == null || !s.images.containsKey(path)) {
                        return s.fail("TA045", "证件照片未上传成功，请重新上传");
                    }
                    JsonObject image = new JsonObject();
                    image.add("categoryName", f.getAsJsonObject().get("categoryName"));
                    image.addProperty("path", path);
                    images.add(image);
                }
                int certType = cert.get("certType").getAsInt();
                if (certType == 1 && !isIdNumber(num)) {
                    return s.fail("TA046", "身份证号码有误，请核对");
                }
                JsonObject kept = new JsonObject();
                kept.addProperty("certType", certType);
                kept.addProperty("certNum", num.trim());
                kept.addProperty("certMask", mask(num.trim()));
                kept.add("startValidCert", cert.get("startValidCert"));
                kept.add("endValidCert", cert.get("endValidCert"));
                kept.add("uploadFiles", files);
                saved.add(kept);
                JsonObject copy = kept.deepCopy();
                copy.remove("uploadFiles");
                copy.add("images", images);
                shown.add(copy);
            }
            // a mainland ID card is checked against the public register at once; every other
            // certificate (and every company) waits for a person to review it
            boolean validated = identifyType == 1 && saved.get(0).getAsJsonObject().get("certType").getAsInt() == 1;
            user.addProperty("name", name.trim());
            user.addProperty("identifyType", identifyType);
            user.addProperty("isIdentified", true);
            user.addProperty("certificateType", validated ? 1 : 2);
            user.addProperty("certificateTime", System.currentTimeMillis());
            user.add("certs", saved);
            if (validated && num(user, "customerId") == 0) {
                user.addProperty("customerId", nextCustomerId(s));
            }
            JsonObject identification = new JsonObject();
            identification.addProperty("name", name.trim());
            identification.add("certs", shown);
            record.add("identification", identification);
            s.say("identification of " + c.phone + ": " + (validated ? "passed" : "pending review"));

            JsonObject answer = new JsonObject();
            answer.addProperty("validated", validated);
            answer.addProperty("noNeedAddInfo", user.has("hasBaseInfo") && user.get("hasBaseInfo").getAsBoolean());
            answer.addProperty("message", validated ? "认证成功" : "认证资料已提交，我们将在1-3个工作日内完成审核");
            return s.ok(answer);
        });

        // ---- personal information, CRS ----
        s.route("POST", "/api/userAdditionalInfo", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            if (num(user, "certificateType") == 0) {
                return s.fail("TA047", "请先完成实名认证");
            }
            String occupation = StubServer.str(c.body, "occupation");
            String address = StubServer.str(c.body, "permanentAddress");
            if (occupation == null || occupation.trim().isEmpty()) {
                return s.fail("TA048", "请选择职业");
            }
            if (address == null || address.trim().length() < 2 || StubServer.str(c.body, "permanentCountry") == null) {
                return s.fail("TA048", "请填写常住地址");
            }
            JsonObject fiscal = c.body.has("fiscalResidentRequest") && c.body.get("fiscalResidentRequest").isJsonObject()
                    ? c.body.getAsJsonObject("fiscalResidentRequest") : null;
            if (fiscal != null && StubServer.str(fiscal, "signGraphic") != null) {
                StubServer.Reply refused = declare(s, c.phone, fiscal);
                if (refused != null) {
                    return refused;
                }
            }
            JsonObject info = c.body.deepCopy();
            info.remove("fiscalResidentRequest");
            user.add("userAdditionalMainInfo", info);
            user.addProperty("occupation", occupation.trim());
            user.addProperty("address", address.trim());
            for (String key : new String[]{"sex", "birthDay", "nationality"}) {
                String value = StubServer.str(c.body, key);
                if (value != null && !value.isEmpty()) {
                    user.addProperty(key, value);
                }
            }
            user.addProperty("hasBaseInfo", true);
            return s.ok("保存成功");
        });

        s.route("POST", "/api/fiscalResidentInfo", true, c -> {
            StubServer.Reply refused = declare(s, c.phone, c.body);
            return refused != null ? refused : s.ok("提交成功");
        });

        // one declaration per user: the individual's last one, or the company's on record
        s.route("GET", "/ress/fiscalResidents", true, c -> {
            JsonObject record = s.users.get(c.phone);
            JsonArray list = new JsonArray();
            list.add(record.has("fiscalResident") ? record.get("fiscalResident").deepCopy() : new JsonObject());
            JsonObject embedded = new JsonObject();
            embedded.add("fiscalResidents", list);
            JsonObject self = new JsonObject();
            self.addProperty("href", s.baseUrl() + "ress/fiscalResidents");
            JsonObject links = new JsonObject();
            links.add("self", self);
            JsonObject hal = new JsonObject();
            hal.add("_embedded", embedded);
            hal.add("_links", links);
            return s.plain(hal);
        });

        s.route("POST", "/api/residentOtherMaterial", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            if (num(user, "fiscalResidentStatus") != 4) {
                return s.fail("TA049", "当前无需补充材料");
            }
            JsonObject certificate = c.body.has("chineseResidentCertificate") && c.body.get("chineseResidentCertificate").isJsonObject()
                    ? c.body.getAsJsonObject("chineseResidentCertificate") : null;
            boolean declared = c.body.has("hasHabitualResidence") && c.body.get("hasHabitualResidence").getAsBoolean()
                    || c.body.has("longTermResidence") && c.body.get("longTermResidence").getAsBoolean();
            if (certificate != null ? !s.images.containsKey(StubServer.str(certificate, "path")) : !declared) {
                return s.fail("TA050", "请上传居民身份证明或勾选声明");
            }
            s.users.get(c.phone).add("residentOtherMaterial", c.body);
            user.addProperty("fiscalResidentStatus", 1);
            return s.ok("提交成功");
        });

        // ---- investor certification ----
        s.route("POST", "/api/investorTypeApply", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            JsonObject info = user.has("userInvestorInfo") ? user.getAsJsonObject("userInvestorInfo") : new JsonObject();
            if (num(user, "certificateType") != 1) {
                return s.fail("TA051", "请先完成实名认证");
            }
            if (c.body.has("customerId") && c.body.get("customerId").getAsLong() != num(user, "customerId")) {
                return s.fail("TA052", "客户信息不符");
            }
            if ("10".equals(StubServer.str(info, "applyInvestorStatus")) || "10".equals(StubServer.str(info, "proofAssetsAuditStatus"))) {
                return s.fail("TA053", "投资者认证申请审核中，请勿重复提交");
            }
            JsonArray attachments = c.body.has("attachments") ? c.body.getAsJsonArray("attachments") : new JsonArray();
            boolean hasProof = false;
            for (JsonElement e : attachments) {
                String path = StubServer.str(e.getAsJsonObject(), "path");
                if (path == null || !s.images.containsKey(path)) {
                    return s.fail("TA054", "证明材料未上传成功，请重新上传");
                }
                hasProof |= "assets_cert".equals(StubServer.str(e.getAsJsonObject(), "categoryName"));
            }
            if (!hasProof || StubServer.str(c.body, "proofAssetsType") == null || StubServer.str(c.body, "proofAssetsTakeTime") == null) {
                return s.fail("TA054", "请上传资产证明");
            }
            boolean modify = "MODIFY_PROOF_ASSETS".equals(StubServer.str(c.body, "operation"));
            int type = c.body.has("applyInvestorType") ? c.body.get("applyInvestorType").getAsInt() : 0;
            if (!modify) {
                if (type != 30 && type != 20 && type != 10) {
                    return s.fail("TA055", "请选择投资者类型");
                }
                if (type != 30 && StubServer.str(c.body, "investorExperience") == null) {
                    return s.fail("TA055", "请选择投资经历");
                }
                info.addProperty("applyInvestorStatus", "10");
                info.addProperty("applyInvestorType", type);
                info.addProperty("applyInvestorMethod", c.body.has("recordRequest") ? "C2P" : "DP");
                info.add("investorExperience", c.body.get("investorExperience"));
            }
            info.addProperty("proofAssetsAuditStatus", "10");
            info.add("attachments", attachments);
            for (String key : new String[]{"proofAssetsType", "proofAssetsTakeTime", "proofAssetsExpiryDate"}) {
                info.add(key, c.body.get(key));
            }
            info.addProperty("applyInvestorRefuseStatus", 0);
            user.add("userInvestorInfo", info);
            return s.ok("提交成功");
        });

        // a recording sent again after a refusal that asked for the recording only
        s.route("POST", "/api/doubleRecord", true, c -> {
            for (String key : new String[]{"doubleRecord", "customerRecord", "beginTime"}) {
                if (StubServer.str(c.body, key) == null) {
                    return s.fail("TA056", "双录信息不完整");
                }
            }
            JsonObject info = s.users.get(c.phone).getAsJsonObject("user").getAsJsonObject("userInvestorInfo");
            info.add("recordRequest", c.body);
            info.addProperty("applyInvestorStatus", "10");
            info.addProperty("applyInvestorRefuseStatus", 0);
            return s.ok("提交成功");
        });

        // ---- basic information ----
        s.route("POST", "/api/basicInfo", true, c -> {
            JsonObject user = s.users.get(c.phone).getAsJsonObject("user");
            JsonObject lists = s.seed.getAsJsonObject("dataDictionaries");
            if (!lists.getAsJsonArray("education").contains(c.body.get("education"))
                    || !lists.getAsJsonArray("annual_income").contains(c.body.get("annualIncome"))) {
                return s.fail("TA057", "请选择学历和年收入");
            }
            String email = StubServer.str(c.body, "email");
            if (email == null || !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return s.fail("TA057", "邮箱格式不正确");
            }
            for (String key : new String[]{"certAddress", "emailingAddress"}) {
                JsonObject a = c.body.has(key) && c.body.get(key).isJsonObject() ? c.body.getAsJsonObject(key) : null;
                for (String part : new String[]{"country", "province", "city", "address", "postCode"}) {
                    String v = StubServer.str(a, part);
                    if (v == null || v.trim().isEmpty()) {
                        return s.fail("TA057", "请填写完整的证件地址和邮寄地址");
                    }
                }
            }
            user.add("basicInfo", c.body);
            return s.ok("");
        });
    }

    /** Takes a signed tax-residency declaration; null when accepted, else the refusal. */
    private static StubServer.Reply declare(StubServer s, String phone, JsonObject request) {
        JsonObject record = s.users.get(phone);
        JsonObject user = record.getAsJsonObject("user");
        if (num(user, "fiscalResidentStatus") == 1) {
            return s.fail("TA215", "您的税收居民身份声明正在审核中，请勿重复提交");
        }
        String sign = StubServer.str(request, "signGraphic");
        try {
            if (sign == null || Base64.getMimeDecoder().decode(sign).length == 0) {
                return s.fail("TA058", "请签名");
            }
        } catch (IllegalArgumentException e) {
            return s.fail("TA058", "签名无法识别，请重新签名");
        }
        JsonObject resident = request.has("fiscalResident") && request.get("fiscalResident").isJsonObject()
                ? request.getAsJsonObject("fiscalResident").deepCopy() : null;
        int type = resident != null && resident.has("residentType") ? resident.get("residentType").getAsInt() : -1;
        if (type < 0 || type > 2) {
            return s.fail("TA059", "请选择税收居民身份");
        }
        if (type != 0) {
            // a declaration for another state needs the names, the addresses and a tax entry per state
            for (String key : new String[]{"familyName", "firstName", "birthday"}) {
                String v = StubServer.str(resident, key);
                if (v == null || v.trim().isEmpty()) {
                    return s.fail("TA059", "请填写姓名和出生日期");
                }
            }
            if (!resident.has("currentAddressEn") || !resident.has("birthAddressEn")) {
                return s.fail("TA059", "请填写现居地址和出生地");
            }
            JsonArray taxes = resident.has("taxInfos") ? resident.getAsJsonArray("taxInfos") : new JsonArray();
            if (taxes.size() == 0) {
                return s.fail("TA059", "请填写税收居民国（地区）及纳税人识别号");
            }
            for (JsonElement e : taxes) {
                JsonObject tax = e.getAsJsonObject();
                if (StubServer.str(tax, "residentState") == null
                        || StubServer.str(tax, "taxIdNo") == null && StubServer.str(tax, "taxIdNoAbsentReason") == null) {
                    return s.fail("TA059", "请填写税收居民国（地区）及纳税人识别号");
                }
            }
        }
        resident.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.add("fiscalResident", resident);
        // a China-only declaration stands as given; any other goes to review
        user.addProperty("fiscalResidentStatus", type == 0 ? 2 : 1);
        s.say("tax residency of " + phone + ": type " + type + (type == 0 ? ", confirmed" : ", pending review"));
        return null;
    }

    /** The check digit rule of an 18-digit mainland ID number (with a real birth date). */
    static boolean isIdNumber(String num) {
        String id = num.trim().toUpperCase();
        if (!id.matches("[1-9]\\d{16}[0-9X]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setLenient(false);
        try {
            if (format.parse(id.substring(6, 14)).after(new Date())) {
                return false;
            }
        } catch (java.text.ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }

    /** "110101199003071014" -> "1101**********1014". */
    private static String mask(String num) {
        if (num.length() <= 8) {
            return num;
        }
        StringBuilder b = new StringBuilder(num.substring(0, 4));
        for (int i = 4; i < num.length() - 4; i++) {
            b.append('*');
        }
        return b.append(num.substring(num.length() - 4)).toString();
    }

    /** A number of the user record; 0 when it has none. */
    private static long num(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0;
    }

    /** A passed identification opens a customer record: the next number after the highest one. */
    private static long nextCustomerId(StubServer s) {
        long last = 1000;
        for (JsonObject r : s.users.values()) {
            last = Math.max(last, num(r.getAsJsonObject("user"), "customerId"));
        }
        return last + 1;
    }

    private IdentityRoutes() {
    }
}
