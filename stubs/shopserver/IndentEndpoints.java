// Stand-in for the shop server (which can't be had here): a merchant's orders and after-sale requests (c=indent, on
// server-A's sections orders and refunds), reviews of its goods (c=evaluate) and its reports (c=statement).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static shopserver.BuyerEndpoints.checkPayPassword;
import static shopserver.BuyerEndpoints.list;
import static shopserver.BuyerEndpoints.obj;
import static shopserver.BuyerEndpoints.objects;
import static shopserver.MerchantEndpoints.arr;
import static shopserver.MerchantEndpoints.goodsStatus;
import static shopserver.MerchantEndpoints.moneyLog;
import static shopserver.MerchantEndpoints.own;
import static shopserver.MerchantEndpoints.page;
import static shopserver.MerchantEndpoints.pick;
import static shopserver.MerchantEndpoints.rows;
import static shopserver.MerchantEndpoints.seconds;
import static shopserver.MerchantEndpoints.shopOf;
import static shopserver.MerchantEndpoints.time;
import static shopserver.MerchantEndpoints.todayStart;
import static shopserver.Store.copy;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

final class IndentEndpoints {
    /** A shipped order counts as received this long after shipping. */
    static final long RECEIPT_SECONDS = 10 * 86400;

    private IndentEndpoints() {
    }

    static void register(ShopServer s) {
        orders(s);
        refunds(s);
        reviews(s);
        reports(s);
    }

    static String state(JsonObject o) {
        if ("2".equals(str(o, "is_refund"))) return "售后中";
        switch (str(o, "status")) {
            case "1": return "待付款";
            case "2": return "待发货";
            case "3": return "已发货";
            case "4": return "待评价";
            case "5": return "已完成";
            default: return "已关闭";
        }
    }

    static int goodsNum(JsonObject o) {
        int n = 0;
        for (JsonObject k : objects(arr(o, "order_sku"))) n += (int) num(k, "num");
        return n;
    }

    static JsonObject buyer(Call c, JsonObject o) {
        return c.store().userById(str(o, "user_id"));
    }

    // ---------------------------------------------------------------- orders

    private static void orders(ShopServer s) {
        // type "0" all, "1".."3" orders of that status, "4" after-sale requests; order_sn narrows by number.
        s.on("indent/indent_list", c -> {
            JsonObject shop = shopOf(c);
            String shopId = str(shop, "id"), type = c.get("type", "0"), sn = c.get("order_sn", "");
            if (type.equals("4")) {
                return list(page(c, rows(c.store().list("refunds"), r -> shopId.equals(str(r, "shop_id")) && str(r, "order_sn").contains(sn), r -> {
                    JsonArray sub = arr(r, "sub");
                    JsonObject first = sub.size() > 0 ? sub.get(0).getAsJsonObject() : new JsonObject();
                    int n = 0;
                    for (JsonObject k : objects(sub)) n += (int) num(k, "num");
                    JsonObject row = pick(first, "item_img", "item_name", "sku_name", "length", "with");
                    for (String f : new String[]{"id", "order_sn", "aftersale_type", "status"}) row.addProperty(f, str(r, f));
                    row.addProperty("shop_name", str(shop, "name"));
                    row.addProperty("num", String.valueOf(n));
                    row.addProperty("act_money", str(r, "money"));
                    return row;
                })));
            }
            return list(page(c, rows(c.store().list("orders"), o -> shopId.equals(str(o, "shop_id"))
                    && (type.equals("0") || type.equals(str(o, "status"))) && str(o, "order_sn").contains(sn), o -> {
                JsonObject row = pick(o, "id", "order_sn", "pay_money", "fare", "is_refund", "status");
                row.addProperty("goods_num", String.valueOf(goodsNum(o)));
                row.addProperty("shop_name", str(shop, "name"));
                row.addProperty("state", state(o));
                JsonArray skus = new JsonArray();
                for (JsonObject k : objects(arr(o, "order_sku"))) {
                    skus.add(pick(k, "item_img", "item_name", "sku_name", "length", "with", "num", "price", "present_integral", "refund_state"));
                }
                row.add("order_sku", skus);
                return row;
            })));
        });
        s.on("indent/indent_detail", c -> {
            JsonObject shop = shopOf(c);
            JsonObject o = own(c, "orders", c.need("id"), "shop_id", str(shop, "id"));
            JsonObject b = buyer(c, o);
            JsonObject d = pick(o, "fare", "remarks", "pay_money", "order_sn", "status", "zf_type", "shop_discount_amount",
                    "system_discount_amount", "present_integral", "add_time", "receipt_address", "receipt_name", "receipt_mobile");
            long left = "3".equals(str(o, "status")) ? Math.max(0, (long) num(o, "send_time") + RECEIPT_SECONDS - System.currentTimeMillis() / 1000) : 0;
            d.addProperty("receipt_time", String.valueOf(left));
            d.addProperty("shop_name", str(shop, "name"));
            d.addProperty("buyer_mobile", str(b, "mobile"));
            d.addProperty("buyer_name", str(b, "nickname"));
            d.addProperty("buyer_logo", str(b, "head"));
            JsonArray skus = new JsonArray();
            for (JsonObject k : objects(arr(o, "order_sku"))) {
                JsonObject row = pick(k, "item_img", "sku_name", "item_name", "num", "price", "present_integral", "item_id");
                row.addProperty("goods_status", goodsStatus(c, str(k, "item_id")));
                skus.add(row);
            }
            d.add("order_sku", skus);
            return d;
        });
        s.on("indent/logistics_company", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject l : objects(c.store().list("logistics"))) out.add(obj("id", str(l, "id"), "name", str(l, "name"), "check", false));
            return list(out);
        });
        s.on("indent/send_delivery", c -> {
            JsonObject o = own(c, "orders", c.need("id"), "shop_id", str(shopOf(c), "id"));
            if (!"2".equals(str(o, "status")) || !"1".equals(str(o, "is_refund"))) throw new Fail("该订单不能发货");
            JsonObject company = company(c, c.get("company_id"));
            o.addProperty("status", "3");
            o.addProperty("send_time", Store.now());
            o.addProperty("company_id", str(company, "id"));
            o.addProperty("company_name", str(company, "name"));
            o.addProperty("delivery_odd", c.need("delivery_odd").trim());
            OrderEndpoints.news(c, o, "商家已发货");
            return null;
        });
        // The buyer's or the shop's order; type "2": a points-mall order (server-A's integral_orders).
        s.on("indent/check_the_logistics", c -> {
            JsonObject u = c.user();
            boolean points = "2".equals(c.get("type"));
            JsonObject o = c.store().find(points ? "integral_orders" : "orders", "id", c.need("id"));
            if (o == null || !(str(u, "id").equals(str(o, "user_id")) || !points && str(u, "shop_id").equals(str(o, "shop_id")))) {
                throw new Fail("订单不存在");
            }
            if (str(o, "send_time").isEmpty()) throw new Fail("暂无物流信息");
            JsonArray skus = arr(o, "order_sku");
            String img = points ? str(o, "main_pic") : skus.size() > 0 ? str(skus.get(0).getAsJsonObject(), "item_img") : "";
            String company = str(o, "company_name").isEmpty() ? "平台配送" : str(o, "company_name");
            boolean received = !str(o, "receipt_time").isEmpty();
            JsonArray traces = new JsonArray();
            if (received) traces.add(obj("acceptTime", time(str(o, "receipt_time")), "acceptStation", "已签收"));
            traces.add(obj("acceptTime", time(str(o, "send_time")), "acceptStation", "卖家已发货，" + company + " 已揽收"));
            return obj("state", received ? "已签收" : "运输中", "name", company, "logisticCode", str(o, "delivery_odd"),
                    "item_img", img, "traces", traces);
        });
    }

    static JsonObject company(Call c, String id) throws Fail {
        JsonObject company = c.store().find("logistics", "id", id);
        if (company == null) throw new Fail("请选择物流公司");
        return company;
    }

    // ---------------------------------------------------------------- after-sale: aftersale_type "1" refund only
    // (status 1 → 2 refunded / 3 refused), "2" return and refund and "3" exchange (1 → 3 agreed / 2 refused; the buyer
    // ships: 4; the shop confirms receipt: "2" → 5 refunded, "3" → 7 and ships the new goods: 5).

    static JsonObject ownRefund(Call c, JsonObject u) throws Fail {
        return own(c, "refunds", c.need("id"), "shop_id", str(shopOf(c, u), "id"));
    }

    static void need(JsonObject r, String status) throws Fail {
        if (!status.equals(str(r, "status"))) throw new Fail("该售后申请已处理");
    }

    /** Ends an after-sale request: the money back to the buyer for refunds, the order's rows marked and the order closed when all are refunded. */
    static void finish(Call c, JsonObject r, boolean refund) {
        r.addProperty("finish_time", Store.now());
        JsonObject o = c.store().find("orders", "id", str(r, "order_id"));
        if (o == null) return;
        o.addProperty("is_refund", "1");
        o.addProperty("state", "");
        OrderEndpoints.news(c, o, refund ? "退款成功" : "1".equals(str(r, "aftersale_type")) || "2".equals(str(r, "status")) ? "售后申请被拒绝" : "换货商品已寄出");
        if (!refund) return;
        double amount = num(r, "money");
        JsonObject b = c.store().userById(str(r, "user_id"));
        if (b != null) {
            b.addProperty("money", money(num(b, "money") + amount));
            moneyLog(c, b, "3", amount, "售后退款", str(o, "zf_type"), str(o, "order_sn"));
        }
        JsonObject shop = c.store().find("shops", "id", str(o, "shop_id"));
        if (shop != null && !str(o, "receipt_time").isEmpty()) {
            shop.addProperty("balance", money(num(shop, "balance") - amount));
            MerchantEndpoints.shopLog(c, shop, "1", amount, "订单退款", str(o, "zf_type"), str(o, "order_sn"));
        }
        boolean all = true, whole = arr(r, "sub").size() == 0;
        for (JsonObject k : objects(arr(o, "order_sku"))) {
            if (whole) k.addProperty("refund_state", "1");
            for (JsonObject sub : objects(arr(r, "sub"))) {
                if (str(sub, "id").equals(str(k, "id"))) k.addProperty("refund_state", "1");
            }
            all &= "1".equals(str(k, "refund_state"));
        }
        if (all) o.addProperty("status", "0");
    }

    private static void refunds(ShopServer s) {
        s.on("indent/refund_detail", c -> {
            JsonObject u = c.user();
            JsonObject r = ownRefund(c, u);
            JsonObject shop = shopOf(c, u), b = buyer(c, r);
            JsonArray sub = arr(r, "sub");
            JsonObject first = sub.size() > 0 ? sub.get(0).getAsJsonObject() : new JsonObject();
            int n = 0;
            for (JsonObject k : objects(sub)) n += (int) num(k, "num");
            JsonObject d = pick(first, "item_id", "item_img", "item_name", "length", "with", "sku_name");
            for (String f : new String[]{"order_sn", "money", "aservice_reason", "add_time", "refund_sn", "desc", "aftersale_type",
                    "status", "refuse_reason", "buyer_delivery_company_name", "buyer_delivery_company_sn", "finish_time"}) {
                d.addProperty(f, str(r, f));
            }
            JsonArray imgs = r.has("aservice_img") && r.get("aservice_img").isJsonArray() ? copy(arr(r, "aservice_img"))
                    : MerchantEndpoints.urls(c, str(r, "aservice_img"));
            d.add("aservice_img", imgs);
            d.addProperty("num", String.valueOf(n));
            d.addProperty("goods_state", str(r, "goods_status"));
            d.addProperty("buyer_mobile", str(b, "mobile"));
            d.addProperty("buyer_name", str(b, "nickname"));
            d.addProperty("buyer_logo", str(b, "head"));
            d.addProperty("shop_address", str(shop, "address"));
            d.addProperty("shop_name", str(shop, "name"));
            d.addProperty("shop_mobile", str(shop, "shop_mobile"));
            return d;
        });
        s.on("indent/refund_refuse", c -> {
            JsonObject r = ownRefund(c, c.user());
            need(r, "1");
            r.addProperty("status", "1".equals(str(r, "aftersale_type")) ? "3" : "2");
            r.addProperty("refuse_reason", c.need("content"));
            finish(c, r, false);
            return null;
        });
        s.on("indent/refund_pass", c -> {
            JsonObject u = c.user();
            JsonObject r = ownRefund(c, u);
            need(r, "1");
            checkPayPassword(u, c.get("pay_password"));
            boolean refundOnly = "1".equals(str(r, "aftersale_type"));
            r.addProperty("status", refundOnly ? "2" : "3");
            if (refundOnly) finish(c, r, true);
            return null;
        });
        s.on("indent/confirm_delivery", c -> {
            JsonObject u = c.user();
            JsonObject r = ownRefund(c, u);
            need(r, "4");
            checkPayPassword(u, c.get("pay_password"));
            boolean exchange = "3".equals(str(r, "aftersale_type"));
            r.addProperty("status", exchange ? "7" : "5");
            if (!exchange) finish(c, r, true);
            return null;
        });
        s.on("indent/shop_send_delivery", c -> {
            JsonObject r = ownRefund(c, c.user());
            need(r, "7");
            JsonObject company = company(c, c.get("company_id"));
            r.addProperty("shop_delivery_company_id", str(company, "id"));
            r.addProperty("shop_delivery_company_name", str(company, "name"));
            r.addProperty("shop_delivery_company_sn", c.need("delivery_odd").trim());
            r.addProperty("status", "5");
            finish(c, r, false);
            return null;
        });
    }

    // ---------------------------------------------------------------- reviews (section evaluations)

    /** An evaluation as the lists show it, with its writer's name and picture. */
    static JsonObject evaluation(Call c, JsonObject e) {
        JsonObject o = pick(e, "id", "item_id", "img", "star", "content", "item_img", "item_name", "reply", "add_time");
        JsonObject u = c.store().userById(str(e, "user_id"));
        o.addProperty("item_sku_name", str(e, "sku_name"));
        o.addProperty("head", str(u, "head"));
        o.addProperty("nickname", str(u, "nickname"));
        return o;
    }

    private static void reviews(ShopServer s) {
        s.on("evaluate/evaluate_list", c -> {
            String shopId = str(shopOf(c), "id");
            return list(page(c, rows(c.store().list("evaluations"), e -> shopId.equals(str(e, "shop_id")), e -> evaluation(c, e))));
        });
        s.on("evaluate/evaluate_reply", c -> {
            JsonObject e = own(c, "evaluations", c.need("id"), "shop_id", str(shopOf(c), "id"));
            e.addProperty("reply", c.need("content").trim());
            return null;
        });
    }

    // ---------------------------------------------------------------- reports: type "1" today, "2" 7 days, "3" 30 days,
    // "4" start_time..end_time; over the shop's paid orders by pay time

    static List<JsonObject> paid(Call c) throws Fail {
        String shopId = str(shopOf(c), "id"), type = c.get("type", "1");
        long from = todayStart(), to = Long.MAX_VALUE;
        if (type.equals("2")) from -= 6 * 86400;
        else if (type.equals("3")) from -= 29 * 86400;
        else if (type.equals("4")) {
            from = seconds(c.get("start_time"), false);
            to = seconds(c.get("end_time"), true);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : objects(c.store().filter("orders", "shop_id", shopId))) {
            double t = num(o, "pay_time");
            if (t >= from && t <= to && num(o, "status") >= 2) out.add(o);
        }
        return out;
    }

    private static void reports(ShopServer s) {
        s.on("statement/order_statement", c -> {
            double money = 0;
            int goods = 0;
            List<String> users = new ArrayList<>();
            List<JsonObject> orders = paid(c);
            for (JsonObject o : orders) {
                money += num(o, "pay_money");
                goods += goodsNum(o);
                if (!users.contains(str(o, "user_id"))) users.add(str(o, "user_id"));
            }
            return obj("total_money", money(money), "total_order", String.valueOf(orders.size()),
                    "total_user", String.valueOf(users.size()), "total_goods", String.valueOf(goods));
        });
        s.on("statement/goods_statement", c -> {
            Map<String, JsonObject> byItem = new LinkedHashMap<>();
            for (JsonObject o : paid(c)) {
                for (JsonObject k : objects(arr(o, "order_sku"))) {
                    JsonObject row = byItem.computeIfAbsent(str(k, "item_id"), id -> obj("item_name", str(k, "item_name"),
                            "item_img", str(k, "item_img"), "total_goods", "0", "total_price", "0.00"));
                    row.addProperty("total_goods", String.valueOf((int) num(row, "total_goods") + (int) num(k, "num")));
                    row.addProperty("total_price", money(num(row, "total_price") + num(k, "price") * num(k, "num")));
                }
            }
            List<JsonObject> l = new ArrayList<>(byItem.values());
            l.sort((a, b) -> Double.compare(num(b, "total_goods"), num(a, "total_goods")));
            JsonArray all = new JsonArray();
            for (JsonObject o : l) all.add(o);
            return list(page(c, all));
        });
    }
}
