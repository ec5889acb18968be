// Stand-in for the shop server (which can't be had here): the buyer side's orders, payments and after-sale requests.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static shopserver.BuyerEndpoints.obj;
import static shopserver.BuyerEndpoints.objects;
import static shopserver.BuyerEndpoints.list;
import static shopserver.Store.copy;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

public class OrderEndpoints {

    static void register(ShopServer s) {
        checkout(s);
        orders(s);
        refunds(s);
    }

    /** The user's own order named by "order_id". */
    static JsonObject order(Call c, JsonObject u) throws Fail {
        JsonObject o = c.store().find("orders", "id", c.need("order_id"));
        if (o == null || !str(o, "user_id").equals(str(u, "id")) || "1".equals(str(o, "deleted"))) throw new Fail("订单不存在");
        return o;
    }

    /** A note in the buyer's order messages. */
    static void news(Call c, JsonObject o, String state) {
        JsonObject first = o.getAsJsonArray("order_sku").get(0).getAsJsonObject();
        c.store().add("order_news", obj("user_id", str(o, "user_id"), "order_id", str(o, "id"), "order_sn", str(o, "order_sn"),
                "state", state, "logo", str(first, "item_img"), "name", str(first, "item_name"), "is_look", "1",
                "add_time", Store.now()));
    }

    static boolean refundClosed(JsonObject r) {
        String st = str(r, "status");
        return "1".equals(str(r, "aftersale_type")) ? !st.equals("1") : st.equals("2") || st.equals("5") || st.equals("6");
    }

    static JsonObject address(Call c, JsonObject u, String id) {
        JsonObject a = id == null || id.isEmpty() ? BuyerEndpoints.defaultAddress(c, u) : c.store().find("addresses", "id", id);
        return a != null && str(a, "user_id").equals(str(u, "id")) ? a : null;
    }

    static double freight(JsonObject shop, double total) {
        return "2".equals(str(shop, "freight_type")) && total < num(shop, "limit_freight") ? num(shop, "freight") : 0;
    }

    /** How many of the user's unused coupons of the shop ("0" platform) fit the amount. */
    static int usableCoupons(Call c, JsonObject u, String shopId, double amount) {
        int n = 0;
        for (JsonObject uc : objects(c.store().filter("user_coupons", "user_id", str(u, "id")))) {
            JsonObject cp = c.store().find("coupons", "id", str(uc, "coupon_id"));
            if (cp != null && "1".equals(BuyerEndpoints.couponState(uc, cp)) && shopId.equals(str(cp, "shop_id"))
                    && num(cp, "threshold_price") <= amount + 1e-9) n++;
        }
        return n;
    }

    /** A claimed, unused coupon of the user for the shop that fits the amount; null for none ("" or "0"). */
    static JsonObject takeCoupon(Call c, JsonObject u, String userCouponId, String shopId, double amount) throws Fail {
        if (userCouponId == null || userCouponId.isEmpty() || userCouponId.equals("0")) return null;
        JsonObject uc = c.store().find("user_coupons", "id", userCouponId);
        JsonObject cp = uc == null ? null : c.store().find("coupons", "id", str(uc, "coupon_id"));
        if (cp == null || !str(uc, "user_id").equals(str(u, "id")) || !"1".equals(BuyerEndpoints.couponState(uc, cp))
                || !shopId.equals(str(cp, "shop_id")) || num(cp, "threshold_price") > amount + 1e-9) {
            throw new Fail("优惠券不可用");
        }
        return uc;
    }

    /**
     * The lines to buy, each {goods, sku, row}; a row is {shoping_cart_id, item_id, item_sku_id, num, length, with}.
     */
    static List<JsonObject[]> lines(Call c, JsonArray rows) throws Fail {
        List<JsonObject[]> out = new ArrayList<>();
        for (JsonObject r : objects(rows)) {
            JsonObject g = c.store().find("goods", "id", str(r, "item_id"));
            JsonObject k = g == null ? null : BuyerEndpoints.sku(g, str(r, "item_sku_id"));
            if (k == null || !BuyerEndpoints.onSale(c, g)) throw new Fail("商品已下架");
            int n = (int) num(r, "num");
            if (n < 1) throw new Fail("数量错误");
            if (n > num(k, "inventory")) throw new Fail(str(g, "title") + " 库存不足");
            out.add(new JsonObject[]{g, k, r});
        }
        if (out.isEmpty()) throw new Fail("请选择商品");
        return out;
    }

    static JsonArray requestedRows(Call c, JsonObject u) throws Fail {
        JsonArray rows = new JsonArray();
        if ("2".equals(c.get("type"))) {
            rows.add(obj("shoping_cart_id", "", "item_id", c.need("ids"), "item_sku_id", c.need("item_sku_id"),
                    "num", c.get("num", "1"), "length", c.get("length", ""), "with", c.get("with", "")));
            return rows;
        }
        for (String id : c.need("ids").split(",")) {
            JsonObject r = c.store().find("cart", "id", id.trim());
            if (r == null || !str(r, "user_id").equals(str(u, "id"))) throw new Fail("购物车商品不存在");
            rows.add(obj("shoping_cart_id", str(r, "id"), "item_id", str(r, "item_id"), "item_sku_id", str(r, "item_sku_id"),
                    "num", str(r, "num"), "length", str(r, "length"), "with", str(r, "with")));
        }
        return rows;
    }

    /** createOrder's rows from the cart (type "1") name only shoping_cart_id: they take that cart line's goods. */
    static JsonArray cartRows(Call c, JsonObject u, JsonArray rows) throws Fail {
        JsonArray out = new JsonArray();
        for (JsonObject r : objects(rows)) {
            String id = str(r, "shoping_cart_id");
            if (!id.isEmpty()) {
                JsonObject row = c.store().find("cart", "id", id);
                if (row == null || !str(row, "user_id").equals(str(u, "id"))) throw new Fail("购物车商品不存在");
                r = obj("shoping_cart_id", id, "item_id", str(row, "item_id"), "item_sku_id", str(row, "item_sku_id"),
                        "num", str(row, "num"), "length", str(row, "length"), "with", str(row, "with"));
            }
            out.add(r);
        }
        return out;
    }

    private static void checkout(ShopServer s) {
        s.on("Order/getSubmitOrder", c -> {
            JsonObject u = c.user();
            List<JsonObject[]> lines = lines(c, requestedRows(c, u));
            JsonArray shops = new JsonArray();
            java.util.Map<String, JsonObject> byShop = new java.util.LinkedHashMap<>();
            double all = 0;
            for (JsonObject[] l : lines) {
                JsonObject g = l[0], k = l[1], r = l[2];
                String shopId = str(g, "shop_id");
                JsonObject group = byShop.get(shopId);
                if (group == null) {
                    group = obj("shop_id", shopId, "shop_name", str(c.store().find("shops", "id", shopId), "name"),
                            "remarks", "", "shop_coupon_id", "", "total", 0, "integral", 0, "sub", new JsonArray());
                    byShop.put(shopId, group);
                    shops.add(group);
                }
                double price = BuyerEndpoints.linePrice(g, k, str(r, "length"), str(r, "with"));
                int n = (int) num(r, "num");
                int points = (int) num(g, "present_integral") * n;
                group.addProperty("total", num(group, "total") + price * n);
                group.addProperty("integral", (int) num(group, "integral") + points);
                group.getAsJsonArray("sub").add(obj("id", str(r, "shoping_cart_id"), "item_id", str(g, "id"),
                        "item_sku_id", str(k, "id"), "title", str(g, "title"), "sku_name", BuyerEndpoints.skuName(g, k),
                        "length", str(r, "length"), "with", str(r, "with"), "num", String.valueOf(n), "price", money(price),
                        "poster", str(g, "poster"), "present_integral", String.valueOf(points)));
            }
            for (JsonObject group : byShop.values()) {
                double total = num(group, "total");
                double fare = freight(c.store().find("shops", "id", str(group, "shop_id")), total);
                group.addProperty("total_price", money(total));
                group.addProperty("freight", money(fare));
                group.addProperty("pay_money", money(total + fare));
                group.addProperty("present_integral", String.valueOf((int) num(group, "integral")));
                group.addProperty("shop_discount_count", String.valueOf(usableCoupons(c, u, str(group, "shop_id"), total)));
                group.remove("total");
                group.remove("integral");
                all += total + fare;
            }
            JsonObject a = address(c, u, null);
            JsonObject out = obj("system_discount_count", String.valueOf(usableCoupons(c, u, "0", all)),
                    "totalprice", money(all), "type", c.get("type", "1"), "list", shops);
            out.add("address", a == null || !a.has("id") ? com.google.gson.JsonNull.INSTANCE : obj("id", str(a, "id"),
                    "name", str(a, "name"), "mobile", str(a, "mobile"), "site", BuyerEndpoints.addressText(a)));
            return out;
        });
        // route: {key, address_id, type, system_coupon_id, list [{shop_id, remarks, shop_coupon_id, sub [{shoping_cart_id,
        // item_id, item_sku_id, num, length, with}]}]}; one order per shop, all under one pay number.
        s.on("Order/createOrder", c -> {
            JsonObject req = BuyerEndpoints.route(c);
            JsonObject u = BuyerEndpoints.userOf(c, str(req, "key"));
            JsonObject a = address(c, u, str(req, "address_id"));
            if (a == null) throw new Fail("请选择收货地址");
            JsonArray groups = req.has("list") && req.get("list").isJsonArray() ? req.getAsJsonArray("list") : new JsonArray();
            List<JsonObject> orders = new ArrayList<>();
            List<JsonObject> coupons = new ArrayList<>();
            double all = 0;
            String paySn = BuyerEndpoints.newSn();
            for (JsonObject grp : objects(groups)) {
                List<JsonObject[]> lines = lines(c, cartRows(c, u, grp.has("sub") ? grp.getAsJsonArray("sub") : new JsonArray()));
                JsonArray skus = new JsonArray();
                double total = 0;
                int points = 0;
                String shopId = str(lines.get(0)[0], "shop_id");
                for (JsonObject[] l : lines) {
                    JsonObject g = l[0], k = l[1], r = l[2];
                    if (!shopId.equals(str(g, "shop_id"))) throw new Fail("参数错误");
                    double price = BuyerEndpoints.linePrice(g, k, str(r, "length"), str(r, "with"));
                    int n = (int) num(r, "num");
                    total += price * n;
                    points += (int) num(g, "present_integral") * n;
                    skus.add(obj("id", c.store().nextId(), "item_id", str(g, "id"), "item_sku_id", str(k, "id"),
                            "item_name", str(g, "title"), "item_img", str(g, "poster"), "sku_name", BuyerEndpoints.skuName(g, k),
                            "num", String.valueOf(n), "price", money(price), "length", str(r, "length"), "with", str(r, "with"),
                            "unit", str(g, "units"), "present_integral", String.valueOf((int) num(g, "present_integral") * n),
                            "shoping_cart_id", str(r, "shoping_cart_id"), "evaluated", "0"));
                }
                JsonObject shop = c.store().find("shops", "id", shopId);
                double fare = freight(shop, total);
                JsonObject uc = takeCoupon(c, u, str(grp, "shop_coupon_id"), shopId, total);
                double shopOff = uc == null ? 0 : Math.min(total, num(c.store().find("coupons", "id", str(uc, "coupon_id")), "money"));
                if (uc != null) coupons.add(uc);
                JsonObject o = obj("id", c.store().nextId(), "order_sn", BuyerEndpoints.newSn() + orders.size(), "pay_sn", paySn,
                        "user_id", str(u, "id"), "shop_id", shopId, "status", "1", "is_refund", "1", "state", "",
                        "receipt_name", str(a, "name"), "receipt_mobile", str(a, "mobile"),
                        "receipt_address", BuyerEndpoints.addressText(a), "total_money", money(total + fare),
                        "pay_money", money(total + fare - shopOff), "fare", money(fare), "shop_discount_amount", money(shopOff),
                        "system_discount_amount", "0.00", "shop_coupon_id", uc == null ? "" : str(uc, "id"),
                        "system_coupon_id", "", "present_integral", String.valueOf(points), "remarks", str(grp, "remarks"),
                        "zf_type", "", "add_time", Store.now(), "pay_time", "", "send_time", "", "receipt_time", "",
                        "deleted", "0", "order_sku", skus);
                orders.add(o);
                all += total + fare - shopOff;
            }
            if (orders.isEmpty()) throw new Fail("请选择商品");
            JsonObject sys = takeCoupon(c, u, str(req, "system_coupon_id"), "0", all);
            if (sys != null) {
                double off = Math.min(all - 0.01 * orders.size(), num(c.store().find("coupons", "id", str(sys, "coupon_id")), "money"));
                double left = off;
                for (int i = 0; i < orders.size(); i++) {
                    JsonObject o = orders.get(i);
                    double part = i == orders.size() - 1 ? left : Math.round(off * num(o, "pay_money") / all * 100) / 100.0;
                    left -= part;
                    o.addProperty("system_discount_amount", money(part));
                    o.addProperty("pay_money", money(num(o, "pay_money") - part));
                    o.addProperty("system_coupon_id", str(sys, "id"));
                }
                coupons.add(sys);
                all -= off;
            }
            for (JsonObject uc : coupons) uc.addProperty("status", "2");
            for (JsonObject o : orders) {
                for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) {
                    JsonObject g = c.store().find("goods", "id", str(line, "item_id"));
                    JsonObject k = BuyerEndpoints.sku(g, str(line, "item_sku_id"));
                    k.addProperty("inventory", String.valueOf((int) num(k, "inventory") - (int) num(line, "num")));
                    if (!str(line, "shoping_cart_id").isEmpty()) c.store().remove("cart", "id", str(line, "shoping_cart_id"));
                }
                c.store().list("orders").add(o);
                news(c, o, "订单已提交，待付款");
            }
            return obj("totalprice", money(all), "order_sn", paySn);
        });
        // order_sn: the pay number of createOrder (type "1") or one order's number (type "2");
        // zf_type "1" balance (checks zfpwd and the balance), "2" WeChat, "3" Alipay.
        s.on("order/payOrder", c -> {
            JsonObject u = c.user();
            String sn = c.need("order_sn");
            List<JsonObject> due = new ArrayList<>();
            double amount = 0;
            for (JsonObject o : objects(c.store().filter("orders", "user_id", str(u, "id")))) {
                if ((sn.equals(str(o, "pay_sn")) || sn.equals(str(o, "order_sn"))) && "1".equals(str(o, "status"))) {
                    due.add(o);
                    amount += num(o, "pay_money");
                }
            }
            if (due.isEmpty()) throw new Fail("订单不存在或已支付");
            if (!"1".equals(c.get("zf_type"))) return BuyerEndpoints.outsidePay(c, c.get("zf_type"), sn, amount);
            BuyerEndpoints.payByBalance(c, u, c.get("zfpwd", c.get("pay_password")), amount, "订单支付", sn);
            for (JsonObject o : due) {
                o.addProperty("status", "2");
                o.addProperty("zf_type", "1");
                o.addProperty("pay_time", Store.now());
                for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) {
                    JsonObject g = c.store().find("goods", "id", str(line, "item_id"));
                    if (g != null) g.addProperty("sales", String.valueOf((int) num(g, "sales") + (int) num(line, "num")));
                }
                news(c, o, "订单已支付，待发货");
            }
            return obj("data", "", "order_sn", sn);
        });
        // The merchant changes an unpaid order's amount.
        s.on("order/edit_total_money", c -> {
            JsonObject u = c.user();
            JsonObject o = c.store().find("orders", "id", c.need("order_id"));
            if (o == null || str(u, "shop_id").isEmpty() || !str(o, "shop_id").equals(str(u, "shop_id"))) throw new Fail("订单不存在");
            if (!"1".equals(str(o, "status"))) throw new Fail("订单已支付，不能修改");
            double m = c.getDouble("total_money", 0);
            if (m < 0.01 || m >= num(o, "pay_money")) throw new Fail("金额错误");
            o.addProperty("pay_money", money(m));
            return null;
        });
    }

    static JsonObject skuRow(Call c, JsonObject o, JsonObject line) {
        JsonObject r = copy(line);
        JsonObject refund = null;
        for (JsonObject x : objects(c.store().filter("refunds", "order_id", str(o, "id")))) {
            for (JsonObject sub : objects(x.getAsJsonArray("sub"))) if (str(sub, "id").equals(str(line, "id"))) refund = x;
        }
        r.addProperty("aftersale_type", refund == null ? "" : str(refund, "aftersale_type"));
        r.addProperty("state", refund == null ? "" : str(refund, "status"));
        JsonObject g = c.store().find("goods", "id", str(line, "item_id"));
        r.addProperty("goods_status", g != null && BuyerEndpoints.onSale(c, g) ? "1" : "0");
        return r;
    }

    private static void orders(ShopServer s) {
        // status "0" all, "1" unpaid, "2" to ship, "3" shipped, "4" to review.
        s.on("order/getOrderLists", c -> {
            JsonObject u = c.user();
            String st = c.get("status", "0");
            JsonArray l = new JsonArray();
            List<JsonObject> mine = objects(c.store().filter("orders", "user_id", str(u, "id")));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i);
                if ("1".equals(str(o, "deleted")) || (!st.equals("0") && !st.equals(str(o, "status")))) continue;
                JsonArray skus = new JsonArray();
                int n = 0;
                for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) {
                    skus.add(skuRow(c, o, line));
                    n += (int) num(line, "num");
                }
                l.add(obj("id", str(o, "id"), "shop_id", str(o, "shop_id"),
                        "shop_name", str(c.store().find("shops", "id", str(o, "shop_id")), "name"), "status", str(o, "status"),
                        "is_refund", str(o, "is_refund"), "state", str(o, "state"), "goods_num", String.valueOf(n),
                        "pay_money", str(o, "pay_money"), "fare", str(o, "fare"), "order_sn", str(o, "order_sn"), "order_sku", skus));
            }
            return list(c.page(l));
        });
        s.on("order/getOrderDetail", c -> {
            JsonObject u = c.user();
            JsonObject o = order(c, u);
            JsonObject shop = c.store().find("shops", "id", str(o, "shop_id"));
            JsonObject owner = shop == null ? null : c.store().userById(str(shop, "user_id"));
            JsonArray skus = new JsonArray();
            for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) skus.add(skuRow(c, o, line));
            String receipt = "";
            if ("3".equals(str(o, "status"))) {
                receipt = String.valueOf((long) Math.max(0, num(o, "send_time") + 10 * 86400 - System.currentTimeMillis() / 1000));
            }
            JsonObject out = copy(o);
            out.remove("order_sku");
            out.addProperty("id", str(o, "id"));
            out.addProperty("receipt_time", receipt);
            out.addProperty("shop_status", shop != null && "1".equals(str(shop, "shop_status")) ? "1" : "0");
            out.addProperty("shop_mobile", owner == null ? str(shop, "shop_mobile") : str(owner, "mobile"));
            out.addProperty("shop_name", str(shop, "name"));
            out.addProperty("shop_logo", str(shop, "logo"));
            out.add("order_sku", skus);
            return out;
        });
        s.on("Order/cancelOrder", c -> {
            JsonObject o = order(c, c.user());
            if (!"1".equals(str(o, "status"))) throw new Fail("订单状态错误");
            o.addProperty("status", "0");
            for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) {
                JsonObject g = c.store().find("goods", "id", str(line, "item_id"));
                JsonObject k = g == null ? null : BuyerEndpoints.sku(g, str(line, "item_sku_id"));
                if (k != null) k.addProperty("inventory", String.valueOf((int) num(k, "inventory") + (int) num(line, "num")));
            }
            for (String f : new String[]{"shop_coupon_id", "system_coupon_id"}) {
                JsonObject uc = c.store().find("user_coupons", "id", str(o, f));
                boolean otherUses = false;
                for (JsonObject x : objects(c.store().filter("orders", f, str(o, f)))) {
                    otherUses |= x != o && !"0".equals(str(x, "status"));
                }
                if (uc != null && !otherUses) uc.addProperty("status", "1");
            }
            news(c, o, "订单已取消");
            return null;
        });
        s.on("order/delOrder", c -> {
            JsonObject o = order(c, c.user());
            if (!"0".equals(str(o, "status")) && !"5".equals(str(o, "status"))) throw new Fail("订单状态错误");
            o.addProperty("deleted", "1");
            return null;
        });
        // Receipt: the order waits for its review, the buyer gets the points, the shop's balance the money.
        s.on("Order/confirmOrder", c -> {
            JsonObject u = c.user();
            JsonObject o = order(c, u);
            if (!"3".equals(str(o, "status")) || !"1".equals(str(o, "is_refund"))) throw new Fail("订单状态错误");
            o.addProperty("status", "4");
            o.addProperty("receipt_time", Store.now());
            BuyerEndpoints.addIntegral(c, u, (int) num(o, "present_integral"), "购物赠送");
            JsonObject shop = c.store().find("shops", "id", str(o, "shop_id"));
            if (shop != null) {
                shop.addProperty("balance", money(num(shop, "balance") + num(o, "pay_money")));
                MerchantEndpoints.shopLog(c, shop, "2", num(o, "pay_money"), "订单收入", str(o, "zf_type"), str(o, "order_sn"));
            }
            news(c, o, "订单已确认收货");
            return null;
        });
        s.on("Order/get_Order_Evaluation_Page_Information", c -> {
            JsonObject o = order(c, c.user());
            if (!"4".equals(str(o, "status"))) throw new Fail("订单状态错误");
            JsonArray l = new JsonArray();
            for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) {
                if ("1".equals(str(line, "evaluated"))) continue;
                l.add(obj("id", str(line, "id"), "order_id", str(o, "id"), "order_sku_id", str(line, "id"),
                        "item_id", str(line, "item_id"), "item_sku_id", str(line, "item_sku_id"), "item_img", str(line, "item_img"),
                        "item_name", str(line, "item_name"), "sku_name", str(line, "sku_name"), "imgs", new JsonArray()));
            }
            return list(l);
        });
    }

    private static void refunds(ShopServer s) {
        s.on("Order/getRefundReason", c -> {
            JsonArray l = new JsonArray();
            JsonElement names = c.store().object("config").getAsJsonObject("refund_reasons").get(c.get("type", "1"));
            if (names != null) for (JsonElement e : names.getAsJsonArray()) l.add(obj("name", e.getAsString()));
            return list(l);
        });
        s.on("Order/get_the_information_of_the_post_sale_application", c -> {
            JsonObject o = order(c, c.user());
            JsonArray l = new JsonArray();
            double total = 0;
            for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) total += num(line, "price") * num(line, "num");
            for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) {
                double share = total <= 0 ? 0 : num(line, "price") * num(line, "num") / total * (num(o, "pay_money") - num(o, "fare"));
                l.add(obj("id", str(line, "id"), "item_id", str(line, "item_id"), "item_sku_id", str(line, "item_sku_id"),
                        "item_img", str(line, "item_img"), "item_name", str(line, "item_name"), "sku_name", str(line, "sku_name"),
                        "num", str(line, "num"), "money", money(share)));
            }
            return list(l);
        });
        // route: {key, order_id, money, desc, aftersale_type, goods_status, aservice_reason, aservice_img "a,b", sub [rows]}.
        s.on("Order/createRefund", c -> {
            JsonObject req = BuyerEndpoints.route(c);
            JsonObject u = BuyerEndpoints.userOf(c, str(req, "key"));
            JsonObject o = c.store().find("orders", "id", str(req, "order_id"));
            if (o == null || !str(o, "user_id").equals(str(u, "id"))) throw new Fail("订单不存在");
            String st = str(o, "status");
            if (!st.equals("2") && !st.equals("3") && !st.equals("4")) throw new Fail("该订单不能申请售后");
            if (!"1".equals(str(o, "is_refund"))) throw new Fail("该订单售后处理中");
            String type = str(req, "aftersale_type");
            if (!type.equals("1") && !type.equals("2") && !type.equals("3")) throw new Fail("请选择服务类型");
            if (str(req, "aservice_reason").isEmpty()) throw new Fail("请选择原因");
            JsonArray sub = new JsonArray();
            JsonArray asked = req.has("sub") && req.get("sub").isJsonArray() ? req.getAsJsonArray("sub") : new JsonArray();
            for (JsonObject line : objects(o.getAsJsonArray("order_sku"))) {
                for (JsonObject a : objects(asked)) {
                    if (str(a, "id").equals(str(line, "id")) || (str(a, "id").isEmpty() && str(a, "item_id").equals(str(line, "item_id")))) {
                        sub.add(copy(line));
                        break;
                    }
                }
            }
            if (sub.size() == 0) for (JsonElement line : o.getAsJsonArray("order_sku")) sub.add(copy(line));
            double m = type.equals("3") ? 0 : num(req, "money");
            if (m < 0 || m > num(o, "pay_money") + 1e-9) throw new Fail("退款金额不能大于实付金额");
            JsonObject first = sub.get(0).getAsJsonObject();
            c.store().add("refunds", obj("refund_sn", BuyerEndpoints.newSn(), "order_id", str(o, "id"), "order_sn", str(o, "order_sn"),
                    "user_id", str(u, "id"), "shop_id", str(o, "shop_id"), "aftersale_type", type, "status", "1",
                    "money", money(m), "desc", str(req, "desc"), "goods_status", str(req, "goods_status"),
                    "aservice_reason", str(req, "aservice_reason"), "aservice_img", str(req, "aservice_img"),
                    "order_sku_id", str(first, "id"), "sub", sub, "add_time", Store.now(), "refuse_reason", "", "check_time", "",
                    "buyer_delivery_company_id", "", "buyer_delivery_company_name", "",
                    "buyer_delivery_company_sn", "", "buyer_delivery_sn", "", "buyer_delivery_time", "",
                    "shop_delivery_company_id", "", "shop_delivery_company_name", "", "shop_delivery_company_sn", "",
                    "shop_delivery_sn", ""));
            o.addProperty("is_refund", "2");
            o.addProperty("state", type.equals("3") ? "换货中" : "退款中");
            news(c, o, "售后申请已提交");
            return null;
        });
        s.on("Order/getRefundLists", c -> {
            JsonObject u = c.user();
            JsonArray l = new JsonArray();
            List<JsonObject> mine = objects(c.store().filter("refunds", "user_id", str(u, "id")));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject r = mine.get(i);
                JsonObject line = r.getAsJsonArray("sub").get(0).getAsJsonObject();
                l.add(obj("id", str(r, "id"), "shop_id", str(r, "shop_id"),
                        "shop_name", str(c.store().find("shops", "id", str(r, "shop_id")), "name"),
                        "item_img", str(line, "item_img"), "item_name", str(line, "item_name"), "sku_name", str(line, "sku_name"),
                        "length", str(line, "length"), "with", str(line, "with"), "num", str(line, "num"), "money", str(r, "money"),
                        "aftersale_type", str(r, "aftersale_type"), "status", str(r, "status")));
            }
            return list(c.page(l));
        });
        s.on("Order/getRefundDetail", c -> {
            JsonObject r = refund(c);
            JsonObject shop = c.store().find("shops", "id", str(r, "shop_id"));
            JsonObject owner = shop == null ? null : c.store().userById(str(shop, "user_id"));
            JsonObject buyer = c.store().userById(str(r, "user_id"));
            JsonObject line = r.getAsJsonArray("sub").get(0).getAsJsonObject();
            JsonObject o = c.store().find("orders", "id", str(r, "order_id"));
            JsonArray imgs = new JsonArray();
            for (String k : str(r, "aservice_img").split(",")) {
                if (!k.trim().isEmpty()) imgs.add(k.startsWith("http") ? k : c.fileUrl(k.trim()));
            }
            JsonObject out = copy(r);
            out.remove("sub");
            int n = 0;
            for (JsonObject x : objects(r.getAsJsonArray("sub"))) n += (int) num(x, "num");
            out.add("aservice_img", imgs);
            out.addProperty("uid", str(r, "user_id"));
            out.addProperty("shop_uid", shop == null ? "" : str(shop, "user_id"));
            out.addProperty("buyer_mobile", str(buyer, "mobile"));
            out.addProperty("act_money", str(r, "money"));
            out.addProperty("item_id", str(line, "item_id"));
            JsonObject g = c.store().find("goods", "id", str(line, "item_id"));
            out.addProperty("goods_state", str(r, "goods_status"));
            out.addProperty("goods_status", g != null && BuyerEndpoints.onSale(c, g) ? "1" : "0");
            out.addProperty("item_name", str(line, "item_name"));
            out.addProperty("item_img", str(line, "item_img"));
            out.addProperty("sku_name", str(line, "sku_name"));
            out.addProperty("num", String.valueOf(n));
            out.addProperty("shop_name", str(shop, "name"));
            out.addProperty("shop_logo", str(shop, "logo"));
            out.addProperty("shop_address", str(shop, "address"));
            out.addProperty("shop_person", str(shop, "contract_name"));
            out.addProperty("shop_mobile", owner == null ? str(shop, "shop_mobile") : str(owner, "mobile"));
            out.addProperty("phone", str(shop, "shop_mobile"));
            out.addProperty("shop_status", shop != null && "1".equals(str(shop, "shop_status")) ? "1" : "0");
            out.addProperty("zf_type", str(o, "zf_type"));
            out.addProperty("out_trade_no", str(o, "pay_sn"));
            out.addProperty("refund_status", "5".equals(str(r, "status")) || ("1".equals(str(r, "aftersale_type"))
                    && "2".equals(str(r, "status"))) ? "2" : "0");
            return obj("list", out);
        });
        s.on("Order/cancelRefund", c -> {
            JsonObject r = refund(c);
            String st = str(r, "status");
            if (!st.equals("1") && !(st.equals("3") && !"1".equals(str(r, "aftersale_type")))) throw new Fail("售后状态错误");
            r.addProperty("status", "1".equals(str(r, "aftersale_type")) ? "4" : "6");
            JsonObject o = c.store().find("orders", "id", str(r, "order_id"));
            if (o != null) {
                o.addProperty("is_refund", "1");
                o.addProperty("state", "");
            }
            return null;
        });
        s.on("Order/refundLogistics", c -> {
            JsonObject r = refund(c);
            if (!"3".equals(str(r, "status")) || "1".equals(str(r, "aftersale_type"))) throw new Fail("售后状态错误");
            r.addProperty("buyer_delivery_company_id", c.need("buyer_delivery_company_id"));
            r.addProperty("buyer_delivery_company_name", c.get("buyer_delivery_company_name", ""));
            r.addProperty("buyer_delivery_company_sn", c.need("buyer_delivery_company_sn"));
            r.addProperty("buyer_delivery_sn", c.get("buyer_delivery_company_sn"));
            r.addProperty("buyer_delivery_time", Store.now());
            r.addProperty("status", "4");
            return null;
        });
    }

    static JsonObject refund(Call c) throws Fail {
        JsonObject u = c.user();
        JsonObject r = c.store().find("refunds", "id", c.need("refund_id"));
        if (r == null || !str(r, "user_id").equals(str(u, "id"))) throw new Fail("售后单不存在");
        return r;
    }
}
