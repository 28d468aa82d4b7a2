// Stand-in for the app's server (not part of the app): the points shop, on the made-up items, addresses,
// orders and points rules of data/shop.json and the points of Points (data/points.json).
//   GET  api/Integral/GetCurrentIntegral     {usn}                                  -> ScoreBean (balance, earned, spent, spent in the shop)
//   GET  api/Integral/GetIntegralDetails     {usn, pageIndex[, pagesize]}           -> [ScoreInfoBean], newest first, 10 a page
//   GET  api/Integral/GetIntegralConsume     {usn, pageindex[, pagesize]}           -> [ScodetailBean], the spending, newest first
//   GET  api/Integral/GetIntegralGuize                                              -> [ScoruleBean], the points rules
//   GET  api/Integral/GetProductList         {Usn, pagesize, pageindex, type}       -> [ScothingBean]; type 2 new items, 3 items the user can redeem
//   GET  api/Integral/GetProductDetailByID   {id}                                   -> ScothingBean
//   POST api/Integral/CraeteIntegralConsume  {usn, ProductId, ConsumeCount, AddressID} lowers the points and the stock, records the order
//   GET  api/Integral/GetMyConsumeList       {pageIndex, State, Usn}                -> [ScoreExchageBean], newest first; State -1 all
//   POST api/Integral/PostConfirm_receipt    {ID}                                   a shipping order (1) becomes received (2)
//   GET  api/Integral/GetUserAddress         {Usn, type}                            -> [AddressBean]; type 0 the default only, 1 all
//   POST api/Integral/CraeteAddress, UpdateAddress {usn, [ID], userName, userAddress, userPhone, postCode, isDefault}
//   POST api/Integral/SetDefaultAddress, DelAddress {usn, FID}
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ShopApi {

    static final int PAGE = 10;

    /** The items, addresses and orders, changed in memory. */
    public static JsonArray products;
    public static JsonArray addresses;
    public static JsonArray orders;
    static JsonArray rules;
    private static int lastId;

    /** An order's ProductStatus as the spending list shows it. */
    private static final String[] STATES = {"未发货", "配送中", "已完成"};

    private ShopApi() {
    }

    static void register(StubServer s) {
        JsonObject data = Data.load("shop");
        products = data.getAsJsonArray("products");
        addresses = data.getAsJsonArray("addresses");
        orders = data.getAsJsonArray("orders");
        rules = data.getAsJsonArray("rules");
        for (JsonElement e : addresses) lastId = Math.max(lastId, e.getAsJsonObject().get("FID").getAsInt());
        for (JsonElement e : orders) lastId = Math.max(lastId, e.getAsJsonObject().get("Id").getAsInt());
        s.on("api/Integral/GetCurrentIntegral", ShopApi::current);
        s.on("api/Integral/GetIntegralDetails", ShopApi::details);
        s.on("api/Integral/GetIntegralConsume", ShopApi::consume);
        s.on("api/Integral/GetIntegralGuize", r -> Reply.ok(rules));
        s.on("api/Integral/GetProductList", ShopApi::productList);
        s.on("api/Integral/GetProductDetailByID", r -> {
            JsonObject p = Data.find(products, "ArticlesID", r.p("id"));
            return p == null ? Reply.fail("商品不存在") : Reply.ok(p);
        });
        s.on("api/Integral/CraeteIntegralConsume", ShopApi::redeem);
        s.on("api/Integral/GetMyConsumeList", ShopApi::orderList);
        s.on("api/Integral/PostConfirm_receipt", ShopApi::confirm);
        s.on("api/Integral/GetUserAddress", ShopApi::addressList);
        s.on("api/Integral/CraeteAddress", ShopApi::saveAddress);
        s.on("api/Integral/UpdateAddress", ShopApi::saveAddress);
        s.on("api/Integral/SetDefaultAddress", r -> {
            JsonObject a = address(r.p("usn"), r.p("FID"));
            if (a == null) return Reply.fail("地址不存在");
            makeDefault(a);
            return Reply.ok(null);
        });
        s.on("api/Integral/DelAddress", r -> {
            JsonObject a = address(r.p("usn"), r.p("FID"));
            if (a == null) return Reply.fail("地址不存在");
            addresses.remove(a);
            return Reply.ok(null);
        });
    }

    static Object current(Req r) {
        String usn = r.p("usn");
        if (UserApi.byUsn(usn) == null) return Reply.fail("用户不存在");
        int earned = 0, spent = 0, shop = 0;
        for (Points.Entry e : Points.of(usn)) {
            if (e.delta > 0) earned += e.delta;
            else spent -= e.delta;
        }
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (usn.equals(Data.str(o, "usn"))) shop += o.get("ConsumeIntegral").getAsInt();
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("CurrentInteral", "" + Points.balance(usn));
        m.put("IntegralCount", "" + earned);
        m.put("ConsumeCount", "" + spent);
        m.put("ShopConsumeCount", "" + shop);
        return Reply.ok(m);
    }

    static Object details(Req r) {
        List<Points.Entry> all = Points.of(r.p("usn"));
        List<Map<String, Object>> page = new ArrayList<>();
        int size = Integer.parseInt(r.p("pagesize", "" + PAGE));
        int from = (Integer.parseInt(r.p("pageIndex", "1")) - 1) * size;
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            Points.Entry e = all.get(i);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("IntegralID", "" + (all.size() - i));
            m.put("IntegralByName", e.reason);
            m.put("IntegralScore", "" + Math.abs(e.delta));
            m.put("IntegralTime", e.time);
            m.put("IntegralTypeName", e.delta > 0 ? "获得积分" : "消耗积分");
            m.put("ScoreType", e.delta > 0 ? "1" : "2");
            page.add(m);
        }
        return page.isEmpty() ? Reply.fail("没有更多数据") : Reply.ok(page);
    }

    /** The points the user spent; a redemption shows its order's item, count and shipping state. */
    static Object consume(Req r) {
        String usn = r.p("usn");
        List<Points.Entry> all = new ArrayList<>();
        for (Points.Entry e : Points.of(usn)) {
            if (e.delta < 0) all.add(e);
        }
        List<Map<String, Object>> page = new ArrayList<>();
        int size = Integer.parseInt(r.p("pagesize", "" + PAGE));
        int from = (Integer.parseInt(r.p("pageindex", "1")) - 1) * size;
        for (int i = from; i < Math.min(from + size, all.size()); i++) {
            Points.Entry e = all.get(i);
            JsonObject o = orderOf(usn, e);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("ID", "" + (all.size() - i));
            m.put("ArticlesName", o == null ? e.reason : Data.str(Data.find(products, "ArticlesID", Data.str(o, "ProductId")), "ArticlesName"));
            m.put("ConsumeCount", o == null ? "1" : Data.str(o, "ConsumeCount"));
            m.put("ConsumeIntegral", "" + -e.delta);
            m.put("ConsumeShowDate", e.time);
            m.put("ProductStatus", o == null ? "已扣除" : STATES[o.get("ProductStatus").getAsInt()]);
            page.add(m);
        }
        return page.isEmpty() ? Reply.fail("没有更多数据") : Reply.ok(page);
    }

    /** The user's order that the points change paid for (same time and points), or null. */
    private static JsonObject orderOf(String usn, Points.Entry e) {
        for (JsonElement x : orders) {
            JsonObject o = x.getAsJsonObject();
            if (usn.equals(Data.str(o, "usn")) && e.time.equals(Data.str(o, "ConsumeDate"))
                    && -e.delta == o.get("ConsumeIntegral").getAsInt()) return o;
        }
        return null;
    }

    static Object productList(Req r) {
        String type = r.p("type", "0");
        int balance = Points.balance(r.p("Usn"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : products) {
            JsonObject p = e.getAsJsonObject();
            if (type.equals("2") && !p.get("IsNew").getAsBoolean()) continue;
            if (type.equals("3") && (p.get("ArticlesScore").getAsInt() > balance || p.get("ProductLeftCount").getAsInt() == 0)) continue;
            all.add(p);
        }
        int size = Integer.parseInt(r.p("pagesize", "" + PAGE));
        int from = (Integer.parseInt(r.p("pageindex", "1")) - 1) * size;
        List<JsonObject> page = all.subList(Math.min(from, all.size()), Math.min(from + size, all.size()));
        return page.isEmpty() ? Reply.fail("没有更多商品") : Reply.ok(page);
    }

    static Object redeem(Req r) {
        String usn = r.p("usn");
        JsonObject p = Data.find(products, "ArticlesID", r.p("ProductId"));
        if (p == null) return Reply.fail("商品不存在");
        int count = Integer.parseInt(r.p("ConsumeCount"));
        int left = p.get("ProductLeftCount").getAsInt();
        int cost = p.get("ArticlesScore").getAsInt() * count;
        if (count < 1 || count > left) return Reply.fail("库存不足");
        if (cost > Points.balance(usn)) return Reply.fail("积分不足");
        if (address(usn, r.p("AddressID")) == null) return Reply.fail("请选择收货地址");
        p.addProperty("ProductLeftCount", left - count);
        String time = Points.add(usn, -cost, "积分兑换: " + Data.str(p, "ArticlesName") + " x" + count).time;
        JsonObject o = new JsonObject();
        o.addProperty("Id", "" + (++lastId));
        o.addProperty("usn", usn);
        o.addProperty("ProductId", Data.str(p, "ArticlesID"));
        o.addProperty("ConsumeCount", count);
        o.addProperty("ConsumeIntegral", cost);
        o.addProperty("ConsumeDate", time);
        o.addProperty("ProductStatus", 0);
        o.addProperty("ExpressName", "");
        o.addProperty("ExpressNumber", "");
        o.addProperty("AddressID", r.p("AddressID"));
        orders.add(o);
        return Reply.ok(null);
    }

    static Object orderList(Req r) {
        String state = r.p("State", "-1");
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : orders) {
            JsonObject o = e.getAsJsonObject();
            if (!Data.str(o, "usn").equals(r.p("Usn"))) continue;
            if (!state.equals("-1") && !state.equals(Data.str(o, "ProductStatus"))) continue;
            all.add(0, o);
        }
        int from = (Integer.parseInt(r.p("pageIndex", "1")) - 1) * PAGE;
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = from; i < Math.min(from + PAGE, all.size()); i++) {
            JsonObject o = all.get(i);
            JsonObject p = Data.find(products, "ArticlesID", Data.str(o, "ProductId"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("Id", Data.str(o, "Id"));
            m.put("ArticlesName", Data.str(p, "ArticlesName"));
            m.put("ArticlesCategoryName", Data.str(p, "ArticlesCategoryName"));
            m.put("ArticlesImgUrl", Data.str(p, "ArticlesImgUrl"));
            for (String k : new String[]{"ConsumeCount", "ConsumeIntegral", "ConsumeDate", "ProductStatus", "ExpressName", "ExpressNumber"}) {
                m.put(k, Data.str(o, k));
            }
            m.put("AllCount", "" + all.size());
            m.put("PageCount", "" + ((all.size() + PAGE - 1) / PAGE));
            page.add(m);
        }
        return page.isEmpty() ? Reply.fail("没有兑换记录") : Reply.ok(page);
    }

    static Object confirm(Req r) {
        JsonObject o = Data.find(orders, "Id", r.p("ID"));
        if (o == null) return Reply.fail("订单不存在");
        if (o.get("ProductStatus").getAsInt() != 1) return Reply.fail("该订单不在配送中");
        o.addProperty("ProductStatus", 2);
        return Reply.ok(null);
    }

    static Object addressList(Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : addresses) {
            JsonObject a = e.getAsJsonObject();
            if (!Data.str(a, "usn").equals(r.p("Usn"))) continue;
            if ("0".equals(r.p("type")) && !"1".equals(Data.str(a, "FIsDefault"))) continue;
            list.add(a);
        }
        // the order screen shows its empty state on a failure; the lists take an empty list
        return list.isEmpty() && "0".equals(r.p("type")) ? Reply.fail("没有默认收货地址") : Reply.ok(list);
    }

    /** CraeteAddress (no ID) and UpdateAddress (ID of the user's address). */
    static Object saveAddress(Req r) {
        String usn = r.p("usn");
        JsonObject a;
        if (r.p("ID") == null) {
            a = new JsonObject();
            a.addProperty("usn", usn);
            a.addProperty("FID", "" + (++lastId));
            addresses.add(a);
        } else {
            a = address(usn, r.p("ID"));
            if (a == null) return Reply.fail("地址不存在");
        }
        a.addProperty("FUserName", r.p("userName"));
        a.addProperty("FPhone", r.p("userPhone"));
        a.addProperty("FUserAddress", r.p("userAddress"));
        a.addProperty("FPostalCode", r.p("postCode"));
        a.addProperty("FIsDefault", "0");
        if ("1".equals(r.p("isDefault"))) makeDefault(a);
        return Reply.ok(null);
    }

    /** The user's address with this FID, or null. */
    static JsonObject address(String usn, String fid) {
        JsonObject a = Data.find(addresses, "FID", fid);
        return a != null && Data.str(a, "usn").equals(usn) ? a : null;
    }

    private static void makeDefault(JsonObject a) {
        for (JsonElement e : addresses) {
            JsonObject o = e.getAsJsonObject();
            if (Data.str(o, "usn").equals(Data.str(a, "usn"))) o.addProperty("FIsDefault", "0");
        }
        a.addProperty("FIsDefault", "1");
    }
}
