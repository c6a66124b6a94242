/*
 * The endpoints of the backend stand-in (see StubServer) behind the private assets: the holdings of
 * a currency, the projects with news or unread profit allotments, the trade list (HAL, paged from 0),
 * cancelled orders, redemption orders, profit allotments (paged from 1, marked read), a project's
 * stages (HAL) and the materials of an order. All of it is read from the user's orders (see
 * OrderRoutes) and kept in the user's record:
 *   orders      seed.json "assetOrders" is added to those of "orders" (established holdings,
 *               redemptions (type 3), a cancelled order with cancelDate and cancelReason, an order
 *               with "material" [{categoryName, desc, uploadFiles}] to upload);
 *   profitAllots [{projectId, projectName, assignedAmount, profitDate, read}] (seed "profitAllots");
 *   projectEvents [projectId] with news the user has not seen (seed "projectEvents").
 * What a held project's orders don't tell comes from seed.json "assetProjects" (by projectId): type
 * (1 fixed income, 2 private equity, 3 secondary market, 4 fixed income abroad), earnings, net values.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AssetRoutes {

    /** projects a page of the trade list */
    static final int TRADE_PAGE = 5;
    /** rows a page of the profit allotments and of the redemptions */
    static final int ROW_PAGE = 10;
    static final int REDEMPTION = 3;
    /** the holdings' lists by type (fixed income, also abroad; private equity; secondary market) and their names */
    static final String[] LISTS = {"assetsDetail4FixedIncomes", "assetsDetail4PrivateEquities", "assetsDetail4SecondaryMarkets"};
    static final String[] TYPE_NAMES = {"固定收益", "私募股权", "二级市场"};

    static void register(final StubServer s) {
        for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject("assetOrders").entrySet()) {
            OrderRoutes.orders(s, e.getKey()).addAll(e.getValue().getAsJsonArray().deepCopy());
        }
        for (String key : new String[]{"profitAllots", "projectEvents"}) {
            for (Map.Entry<String, JsonElement> e : s.seed.getAsJsonObject(key).entrySet()) {
                s.users.get(e.getKey()).add(key, e.getValue().deepCopy());
            }
        }

        // ---- holdings of one currency ----
        s.route("GET", "/api/assetsDetails", true, c -> s.ok(details(s, c.phone, c.query.getOrDefault("raiseCurrency", ""))));

        s.route("GET", "/api/assets/projectEventAndProfitAllot", true, c -> {
            JsonObject record = s.users.get(c.phone);
            JsonArray unread = new JsonArray();
            for (JsonElement e : allots(record)) {
                if (!e.getAsJsonObject().get("read").getAsBoolean()) {
                    JsonObject allot = e.getAsJsonObject().deepCopy();
                    allot.remove("projectName");
                    allot.add("customerId", record.getAsJsonObject("user").get("customerId"));
                    unread.add(allot);
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("projectEvent", record.has("projectEvents") ? record.get("projectEvents") : new JsonArray());
            bean.add("profitAllots", unread);
            return s.ok(bean);
        });

        // ---- profit allotments: one row a project (its sum and its newest), newest first ----
        s.route("POST", "/api/profitAllot/customer/query", true, c -> {
            Map<String, JsonObject> rows = new LinkedHashMap<>();
            for (JsonElement e : allots(s.users.get(c.phone))) {
                JsonObject allot = e.getAsJsonObject();
                JsonObject row = rows.get(allot.get("projectId").getAsString());
                if (row == null) {
                    row = new JsonObject();
                    row.add("projectId", allot.get("projectId"));
                    row.add("projectName", allot.get("projectName"));
                    row.addProperty("sumAmount", "0");
                    row.addProperty("newestDate", "");
                    rows.put(allot.get("projectId").getAsString(), row);
                }
                BigDecimal amount = new BigDecimal(allot.get("assignedAmount").getAsString());
                row.addProperty("sumAmount", new BigDecimal(row.get("sumAmount").getAsString()).add(amount).toPlainString());
                if (allot.get("profitDate").getAsString().compareTo(row.get("newestDate").getAsString()) > 0) {
                    row.add("newestDate", allot.get("profitDate"));
                    row.add("newestAmount", allot.get("assignedAmount"));
                }
            }
            List<JsonObject> list = new ArrayList<>(rows.values());
            list.sort(Comparator.comparing((JsonObject r) -> r.get("newestDate").getAsString()).reversed());
            return s.ok(page(list, c.body));
        });

        s.route("POST", "/api/profitAllot/read", true, c -> {
            for (JsonElement e : allots(s.users.get(c.phone))) {
                e.getAsJsonObject().addProperty("read", true);
            }
            return s.ok("已读");
        });

        // ---- the trade list: each project with its orders, the project of the newest order first ----
        s.route("GET", "/api/trade", true, c -> {
            List<JsonObject> projects = new ArrayList<>();
            for (List<JsonObject> orders : byProject(s, c.phone).values()) {
                JsonObject first = orders.get(0);
                JsonObject p = new JsonObject();
                p.add("projectId", first.get("projectId"));
                p.add("name", first.get("projectName"));
                p.add("raiseCurrency", first.get("raiseCurrency"));
                JsonObject project = project(s, first);
                p.add("netValues", project.has("netValues") ? project.get("netValues") : new JsonArray());
                JsonArray rows = new JsonArray();
                for (JsonObject o : orders) {
                    JsonObject row = new JsonObject();
                    row.add("orderId", o.get("id"));
                    row.add("type", o.get("type"));
                    row.addProperty("statusVal", tradeStatus(o.get("statusVal").getAsInt()));
                    row.add("appointAmount", o.get("appointAmount"));
                    row.add("createTime", o.get("createTime"));
                    rows.add(row);
                }
                p.add("orders", rows);
                projects.add(p);
            }
            int page = Math.max(0, Integer.parseInt(c.query.getOrDefault("page", "0")));
            JsonArray rows = new JsonArray();
            for (int i = page * TRADE_PAGE; i < Math.min(projects.size(), (page + 1) * TRADE_PAGE); i++) {
                rows.add(projects.get(i));
            }
            JsonObject embedded = new JsonObject();
            embedded.add("tradeProjects", rows);
            JsonObject self = new JsonObject();
            self.addProperty("href", s.baseUrl() + "api/trade?page=" + page);
            JsonObject links = new JsonObject();
            links.add("self", self);
            JsonObject info = new JsonObject();
            info.addProperty("size", TRADE_PAGE);
            info.addProperty("totalElements", projects.size());
            info.addProperty("totalPages", (projects.size() + TRADE_PAGE - 1) / TRADE_PAGE);
            info.addProperty("number", page);
            JsonObject result = new JsonObject();
            result.add("_embedded", embedded);
            result.add("_links", links);
            result.add("page", info);
            return s.plain(result);
        });

        s.route("GET", "/api/canceledOrders", true, c -> {
            JsonArray list = new JsonArray();
            for (List<JsonObject> orders : byProject(s, c.phone).values()) {
                for (JsonObject o : orders) {
                    if (o.get("statusVal").getAsInt() == OrderRoutes.CANCELLED) {
                        JsonObject row = new JsonObject();
                        for (String key : new String[]{"projectName", "appointAmount", "raiseCurrencyCH", "createTime", "cancelDate", "cancelReason"}) {
                            row.add(key, o.get(key));
                        }
                        list.add(row);
                    }
                }
            }
            return s.ok(list);
        });

        s.route("POST", "/api/order/redeemOrder", true, c -> {
            List<JsonObject> list = new ArrayList<>();
            for (List<JsonObject> orders : byProject(s, c.phone).values()) {
                for (JsonObject o : orders) {
                    if (o.get("type").getAsInt() == REDEMPTION && o.get("statusVal").getAsInt() != OrderRoutes.CANCELLED) {
                        JsonObject row = new JsonObject();
                        row.add("orderId", o.get("id"));
                        row.add("projectName", o.get("projectName"));
                        row.addProperty("redeemAmount", o.get("appointAmount").getAsString() + "份");
                        row.add("redeemDate", o.get("createTime"));
                        list.add(row);
                    }
                }
            }
            return s.ok(page(list, c.body));
        });

        // ---- a project's stages (HAL, no envelope), as the products are seeded ----
        s.route("GET", "/ress/projects/search/findStageByProjectId", true, c -> {
            JsonObject p = ProductRoutes.product(s, c.query.getOrDefault("projectId", ""));
            return p == null ? s.fail("TA201", "产品不存在") : s.plain(p);
        });

        // ---- the order's materials: each category takes the files sent under its name ----
        s.route("POST", "/api/order/paidInfo", true, c -> {
            JsonObject o = OrderRoutes.order(s, c.phone, StubServer.str(c.body, "orderId"));
            if (o == null) {
                return s.fail("TA105", "订单不存在");
            }
            if (!o.get("orderVersion").getAsString().equals(StubServer.str(c.body, "orderVersion"))) {
                return s.fail("TA133", "订单信息已更新，请返回订单详情刷新后重新上传");
            }
            JsonArray files = c.body.has("uploadFiles") && c.body.get("uploadFiles").isJsonArray() ? c.body.getAsJsonArray("uploadFiles") : new JsonArray();
            JsonArray material = o.has("material") ? o.getAsJsonArray("material") : new JsonArray();
            for (JsonElement m : material) {
                JsonArray taken = new JsonArray();
                for (JsonElement f : files) {
                    String name = StubServer.str(m.getAsJsonObject(), "categoryName");
                    if (name.equals(StubServer.str(f.getAsJsonObject(), "categoryName")) && s.images.containsKey(StubServer.str(f.getAsJsonObject(), "path"))) {
                        taken.add(f);
                    }
                }
                if (taken.size() == 0) {
                    return s.fail("TA134", "请上传" + StubServer.str(m.getAsJsonObject(), "desc"));
                }
                m.getAsJsonObject().add("uploadFiles", taken);
            }
            o.addProperty("orderVersion", o.get("orderVersion").getAsLong() + 1);
            return s.ok("材料已提交");
        });
    }

    /** The holdings of one currency: the established orders of each project, less its redemptions. */
    private static JsonObject details(StubServer s, String phone, String currency) {
        JsonObject assets = new JsonObject();
        for (String list : LISTS) {
            assets.add(list, new JsonArray());
        }
        int sortNum = 0;
        for (List<JsonObject> orders : byProject(s, phone).values()) {
            JsonObject first = orders.get(orders.size() - 1);
            BigDecimal bought = BigDecimal.ZERO;
            BigDecimal redeemed = BigDecimal.ZERO;
            BigDecimal calls = BigDecimal.ZERO;
            for (JsonObject o : orders) {
                if (o.get("statusVal").getAsInt() != OrderRoutes.ESTABLISHED) {
                    continue;
                }
                BigDecimal amount = new BigDecimal(o.get("appointAmount").getAsString());
                if (o.get("type").getAsInt() == REDEMPTION) {
                    redeemed = redeemed.add(amount);
                } else {
                    bought = bought.add(amount);
                }
                if (o.has("callOrders")) {
                    for (JsonElement call : o.getAsJsonArray("callOrders")) {
                        calls = calls.add(new BigDecimal(call.getAsJsonObject().get("payAmount").getAsString()));
                    }
                }
            }
            if (bought.signum() == 0 || !currency.equals(StubServer.str(first, "raiseCurrency"))) {
                continue;
            }
            JsonObject project = project(s, first);
            int type = project.has("type") ? project.get("type").getAsInt() : 1;
            JsonObject a = new JsonObject();
            a.addProperty("projectId", first.get("projectId").getAsString());
            a.addProperty("groupId", first.get("projectId").getAsString());
            a.add("projectName", first.get("projectName"));
            a.addProperty("type", type);
            a.addProperty("sortNum", ++sortNum);
            a.addProperty("projectStatus", 4);
            a.add("currencyName", first.get("raiseCurrencyCH"));
            a.addProperty("currencyAlias", "USD".equals(currency) ? "$" : "¥");
            a.add("establishDate", first.get("appointSuccTime"));
            if (type == 2) {
                a.addProperty("subscribedAmount", bought);
                a.addProperty("actualPaidAmount", bought.subtract(calls));
                a.addProperty("executoryAmount", calls);
            } else if (type == 3) {
                // bought at a net value of 1: the shares held at the newest net value
                JsonObject value = project.getAsJsonArray("netValues").get(0).getAsJsonObject();
                a.addProperty("positionMarketValue", bought.subtract(redeemed).multiply(new BigDecimal(value.get("amount").getAsString())));
                a.add("newestNetValue", value.get("amount"));
                a.add("newestNetValueDate", value.get("assignDate"));
            } else {
                a.addProperty("investAmount", bought);
                a.add("enjoyingAnnualEarnings", project.get("enjoyingAnnualEarnings"));
                a.add("rangeOfEnjoyingAnnualEarnings", project.get("rangeOfEnjoyingAnnualEarnings"));
            }
            assets.getAsJsonArray(LISTS[type == 2 ? 1 : type == 3 ? 2 : 0]).add(a);
        }
        return assets;
    }

    /** Each currency's holdings by type, as GET /api/assets (MainRoutes) counts them. */
    static JsonArray totals(StubServer s, String phone) {
        JsonArray currencies = new JsonArray();
        for (String currency : new String[]{"CNY", "USD"}) {
            JsonObject details = details(s, phone, currency);
            JsonArray types = new JsonArray();
            JsonObject held = null;
            for (int i = 0; i < LISTS.length; i++) {
                BigDecimal amount = BigDecimal.ZERO;
                for (JsonElement e : details.getAsJsonArray(LISTS[i])) {
                    held = e.getAsJsonObject();
                    amount = amount.add(held.get(i == 0 ? "investAmount" : i == 1 ? "subscribedAmount" : "positionMarketValue").getAsBigDecimal());
                }
                if (amount.signum() > 0) {
                    JsonObject type = new JsonObject();
                    type.addProperty("typeName", TYPE_NAMES[i]);
                    type.addProperty("amount", amount);
                    types.add(type);
                }
            }
            if (held != null) {
                JsonObject c = new JsonObject();
                c.addProperty("typeName", currency);
                c.add("currencyName", held.get("currencyName"));
                c.add("currencyAlias", held.get("currencyAlias"));
                c.add("typeAmounts", types);
                currencies.add(c);
            }
        }
        return currencies;
    }

    /** The user's orders by project, the newest order first (and the project of the newest first). */
    private static Map<String, List<JsonObject>> byProject(StubServer s, String phone) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : OrderRoutes.orders(s, phone)) {
            all.add(e.getAsJsonObject());
        }
        all.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString()).reversed());
        Map<String, List<JsonObject>> projects = new LinkedHashMap<>();
        for (JsonObject o : all) {
            projects.computeIfAbsent(o.get("projectId").getAsString(), k -> new ArrayList<>()).add(o);
        }
        return projects;
    }

    private static JsonObject project(StubServer s, JsonObject order) {
        JsonObject projects = s.seed.getAsJsonObject("assetProjects");
        String id = order.get("projectId").getAsString();
        return projects.has(id) ? projects.getAsJsonObject(id) : new JsonObject();
    }

    private static JsonArray allots(JsonObject record) {
        return record.has("profitAllots") ? record.getAsJsonArray("profitAllots") : new JsonArray();
    }

    /**
     * An order's state as the trade list tells it (TransactionAdapter): 10 reserved (to sign, record
     * or pay), 40 to be established (voucher in review), 50 established, 20 cancelled.
     */
    private static int tradeStatus(int statusVal) {
        return statusVal == OrderRoutes.PAY_REVIEW ? 40 : statusVal == OrderRoutes.ESTABLISHED ? 50
                : statusVal == OrderRoutes.CANCELLED ? 20 : 10;
    }

    /** One page (pageNum from 1) of the rows: {totalPageCount, dataList}. */
    private static JsonObject page(List<JsonObject> rows, JsonObject body) {
        int page = Math.max(1, body != null && body.has("pageNum") ? body.get("pageNum").getAsInt() : 1);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * ROW_PAGE; i < Math.min(rows.size(), page * ROW_PAGE); i++) {
            list.add(rows.get(i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("totalPageCount", (rows.size() + ROW_PAGE - 1) / ROW_PAGE);
        result.add("dataList", list);
        return result;
    }

    private AssetRoutes() {
    }
}
