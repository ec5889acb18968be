// Stand-in for the shop server (which can't be had here): the merchant side's endpoints (c=store and Store: shop
// profile, freight, wallet and withdrawals, bank cards, shop coupons, bond, merchant application) and the helpers of
// GoodsEndpoints, IndentEndpoints and PersonalEndpoints, which it registers too.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;

import static shopserver.BuyerEndpoints.checkPayPassword;
import static shopserver.BuyerEndpoints.list;
import static shopserver.BuyerEndpoints.newSn;
import static shopserver.BuyerEndpoints.obj;
import static shopserver.BuyerEndpoints.objects;
import static shopserver.Store.copy;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

public final class MerchantEndpoints {
    private MerchantEndpoints() {
    }

    public static void register(ShopServer s) {
        GoodsEndpoints.register(s);
        IndentEndpoints.register(s);
        PersonalEndpoints.register(s);
        shop(s);
        wallet(s);
        coupons(s);
        bond(s);
    }

    // ---------------------------------------------------------------- helpers

    /** One page by "page" and "count" (or "pagesize"); the whole list when no page is asked for. */
    static JsonArray page(Call c, JsonArray all) {
        if (c.get("page") == null) return all;
        return Store.page(all, c.getInt("page", 1), c.getInt("count", c.getInt("pagesize", 10)));
    }

    /** The rows of a that p accepts, each mapped by f, newest (add_time, then id) first. */
    static JsonArray rows(JsonArray a, Predicate<JsonObject> p, Function<JsonObject, JsonElement> f) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : objects(a)) if (p.test(o)) l.add(o);
        l.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "add_time")).thenComparingDouble(o -> num(o, "id")).reversed());
        JsonArray out = new JsonArray();
        for (JsonObject o : l) out.add(f.apply(o));
        return out;
    }

    /** The named fields of o (copies; "" where absent). */
    static JsonObject pick(JsonObject o, String... fields) {
        JsonObject out = new JsonObject();
        for (String f : fields) {
            JsonElement e = o == null ? null : o.get(f);
            out.add(f, e == null || e.isJsonNull() ? new com.google.gson.JsonPrimitive("") : copy(e));
        }
        return out;
    }

    static JsonArray arr(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** A picture as the app sends it (an upload key or a URL) as a URL of this server. */
    static String url(Call c, String s) {
        s = s == null ? "" : s.trim();
        return s.isEmpty() || s.startsWith("http") ? s : c.fileUrl(s);
    }

    /** Comma-joined pictures as URLs. */
    static JsonArray urls(Call c, String joined) {
        JsonArray out = new JsonArray();
        for (String p : (joined == null ? "" : joined).split(",")) if (!p.trim().isEmpty()) out.add(url(c, p));
        return out;
    }

    /** The shop that the user runs. */
    static JsonObject shopOf(Call c, JsonObject u) throws Fail {
        JsonObject shop = str(u, "shop_id").isEmpty() ? null : c.store().find("shops", "id", str(u, "shop_id"));
        if (shop == null) throw new Fail("您还没有店铺");
        return shop;
    }

    static JsonObject shopOf(Call c) throws Fail {
        return shopOf(c, c.user());
    }

    /** The object of the section with this id whose field equals owner. */
    static JsonObject own(Call c, String section, String id, String field, String owner) throws Fail {
        JsonObject o = c.store().find(section, "id", id);
        if (o == null || !str(o, field).equals(owner)) throw new Fail("数据不存在");
        return o;
    }

    static void moneyLog(Call c, JsonObject u, String type, double amount, String desc, String zfType, String sn) {
        c.store().add("money_log", obj("user_id", str(u, "id"), "type", type, "amount", money(amount), "desc", desc,
                "zf_type", zfType, "order_sn", sn, "add_time", Store.now()));
    }

    static String goodsStatus(Call c, String itemId) {
        return "1".equals(str(c.store().find("goods", "id", itemId), "is_show")) ? "1" : "0";
    }

    /** "yyyy-MM-dd" (or seconds) as seconds; the end of that day when end is set. */
    static long seconds(String s, boolean end) throws Fail {
        s = s == null ? "" : s.trim();
        if (s.matches("\\d{9,}")) return Long.parseLong(s);
        try {
            long t = new SimpleDateFormat("yyyy-MM-dd").parse(s).getTime() / 1000;
            return end ? t + 86399 : t;
        } catch (ParseException e) {
            throw new Fail("请选择日期");
        }
    }

    static long todayStart() {
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        return cal.getTimeInMillis() / 1000;
    }

    /** Seconds as "yyyy-MM-dd HH:mm:ss" ("" if not a time). */
    static String time(String seconds) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(seconds.trim()) * 1000));
        } catch (RuntimeException e) {
            return "";
        }
    }

    // ---------------------------------------------------------------- shop profile and freight

    private static void shop(ShopServer s) {
        s.on("store/shop_index", c -> {
            JsonObject sh = shopOf(c);
            JsonObject o = pick(sh, "name", "logo", "business_time", "address", "province", "city", "latitude",
                    "longitude", "contract_name", "shop_detail");
            o.addProperty("contract_mobile", str(sh, "shop_mobile"));
            o.add("img", copy(arr(sh, "img")));
            o.add("honor", copy(arr(sh, "honor")));
            return o;
        });
        s.on("store/shop_setting", c -> {
            JsonObject sh = shopOf(c);
            sh.addProperty("name", c.need("name").trim());
            sh.addProperty("logo", url(c, c.need("logo")));
            sh.add("img", urls(c, c.get("img")));
            for (String f : new String[]{"business_time", "contract_name", "shop_detail", "address", "province", "city", "latitude", "longitude"}) {
                if (c.get(f) != null) sh.addProperty(f, c.get(f));
            }
            return null;
        });
        s.on("store/freight_info", c -> {
            JsonObject sh = shopOf(c);
            return obj("freight_type", str(sh, "freight_type").isEmpty() ? "1" : str(sh, "freight_type"),
                    "freight", money(num(sh, "freight")), "limit_freight", money(num(sh, "limit_freight")));
        });
        // freight_type "1": free shipping; "2": freight is charged below an order total of limit_freight.
        s.on("store/freight_set", c -> {
            JsonObject sh = shopOf(c);
            String type = c.need("freight_type");
            if (!type.equals("1") && !type.equals("2")) throw new Fail("参数错误");
            double freight = c.getDouble("freight", -1), limit = c.getDouble("limit_freight", -1);
            if (type.equals("2") && (freight < 0 || limit < 0)) throw new Fail("请输入运费和包邮金额");
            sh.addProperty("freight_type", type);
            sh.addProperty("freight", money(type.equals("2") ? freight : 0));
            sh.addProperty("limit_freight", money(type.equals("2") ? limit : 0));
            return null;
        });
    }

    // ---------------------------------------------------------------- wallet, withdrawals, bank cards

    /** An entry of the shop's wallet (the shop's "balance"; order income is credited by Order/confirmOrder). */
    static void shopLog(Call c, JsonObject shop, String type, double amount, String desc, String zfType, String sn) {
        c.store().add("shop_money_log", obj("shop_id", str(shop, "id"), "type", type, "amount", money(amount), "desc", desc,
                "zf_type", zfType, "order_sn", sn, "add_time", Store.now()));
    }

    private static void wallet(ShopServer s) {
        s.on("store/shop_wallet", c -> obj("balance", money(num(shopOf(c), "balance"))));
        // type "2" income (the shop's received orders), "1" refunds, "4" withdrawals
        s.on("store/balance_detail", c -> {
            String shopId = str(shopOf(c), "id");
            JsonArray all = new JsonArray();
            for (JsonObject o : objects(c.store().filter("orders", "shop_id", shopId))) {
                if (!str(o, "receipt_time").isEmpty()) all.add(obj("type", "2", "amount", str(o, "pay_money"), "desc", "订单收入",
                        "add_time", str(o, "receipt_time"), "zf_type", str(o, "zf_type"), "order_sn", str(o, "order_sn")));
            }
            for (JsonObject o : objects(c.store().filter("shop_money_log", "shop_id", shopId))) all.add(o);
            return list(page(c, rows(all, o -> true, o -> pick(o, "type", "amount", "desc", "add_time", "zf_type", "order_sn"))));
        });
        s.on("store/get_withdraw_rule", c -> copy(c.store().object("withdraw_rule")));
        s.on("store/apply_withdraw", c -> {
            JsonObject u = c.user();
            JsonObject shop = shopOf(c, u);
            JsonObject card = own(c, "bank_cards", c.get("bank_id"), "user_id", str(u, "id"));
            double amount = c.getDouble("money", 0), min = num(c.store().object("withdraw_rule"), "min_withdraw");
            if (amount <= 0 || amount + 1e-9 < min) throw new Fail("提现金额不能低于" + money(min) + "元");
            checkPayPassword(u, c.get("pay_password"));
            if (amount > num(shop, "balance") + 1e-9) throw new Fail("余额不足");
            shop.addProperty("balance", money(num(shop, "balance") - amount));
            String sn = newSn(), account = str(card, "account");
            c.store().add("withdrawals", obj("sn", sn, "user_id", str(u, "id"), "shop_id", str(shop, "id"), "bank_id", str(card, "id"),
                    "openbank", str(card, "openbank"), "account", account, "money", money(amount), "status", "1",
                    "add_time", Store.now()));
            shopLog(c, shop, "4", amount, "提现到" + str(card, "openbank") + "(尾号" + account.substring(Math.max(0, account.length() - 4)) + ")", "", sn);
            return null;
        });
        s.on("store/bank_list", c -> list(copy(c.store().list("banks"))));
        s.on("store/user_bank_list", c -> {
            String id = str(c.user(), "id");
            return list(page(c, rows(c.store().list("bank_cards"), o -> id.equals(str(o, "user_id")),
                    o -> pick(o, "id", "openbank", "account", "name", "bank_id"))));
        });
        // {key, name (holder), account (card number), bank_id (from bank_list) or openbank (the bank's name)}
        s.on("store/save_bank_card", c -> {
            JsonObject u = c.user();
            String account = c.need("account").replace(" ", "");
            if (!account.matches("\\d{12,19}")) throw new Fail("请输入正确的银行卡号");
            JsonObject bank = c.store().find("banks", "id", c.get("bank_id"));
            String openbank = bank != null ? str(bank, "name") : c.need("openbank");
            for (JsonObject o : objects(c.store().filter("bank_cards", "user_id", str(u, "id")))) {
                if (account.equals(str(o, "account"))) throw new Fail("该银行卡已添加");
            }
            c.store().add("bank_cards", obj("user_id", str(u, "id"), "name", c.need("name"), "account", account,
                    "bank_id", bank == null ? "" : str(bank, "id"), "openbank", openbank, "add_time", Store.now()));
            return null;
        });
        s.on("store/delete_bank_card", c -> {
            JsonObject card = own(c, "bank_cards", c.need("id"), "user_id", str(c.user(), "id"));
            c.store().list("bank_cards").remove(card);
            return null;
        });
    }

    // ---------------------------------------------------------------- shop coupons (section "coupons", status "2" = stopped)

    static boolean couponRunning(JsonObject cp) {
        long now = System.currentTimeMillis() / 1000;
        return !"2".equals(str(cp, "status")) && num(cp, "end_time") >= now;
    }

    private static void coupons(ShopServer s) {
        s.on("store/coupon_list", c -> {
            String shopId = str(shopOf(c), "id"), type = c.get("type", "1");
            JsonArray taken = c.store().list("user_coupons");
            return list(page(c, rows(c.store().list("coupons"), o -> shopId.equals(str(o, "shop_id"))
                    && (type.equals("1") || couponRunning(o) == type.equals("2")), o -> {
                JsonObject r = pick(o, "id", "name", "money", "threshold_price", "start_time", "end_time", "limit_num", "num");
                int got = 0, used = 0;
                for (JsonObject uc : objects(taken)) {
                    if (!str(uc, "coupon_id").equals(str(o, "id"))) continue;
                    got++;
                    if ("2".equals(str(uc, "status"))) used++;
                }
                r.addProperty("past_time", couponRunning(o) ? "0" : "1");
                r.addProperty("get_num", String.valueOf(got));
                r.addProperty("use_num", String.valueOf(used));
                return r;
            })));
        });
        s.on("store/coupon_info", c -> pick(own(c, "coupons", c.need("id"), "shop_id", str(shopOf(c), "id")),
                "name", "money", "threshold_price", "num", "limit_num", "remarks", "start_time", "end_time", "status"));
        s.on("store/save_coupon", c -> {
            String shopId = str(shopOf(c), "id");
            String id = c.get("id", "");
            JsonObject cp = id.isEmpty() ? new JsonObject() : own(c, "coupons", id, "shop_id", shopId);
            long start = seconds(c.need("start_time"), false), end = seconds(c.need("end_time"), true);
            if (end < start) throw new Fail("结束时间不能早于开始时间");
            double amount = c.getDouble("money", 0), threshold = c.getDouble("threshold_price", 0);
            if (amount <= 0) throw new Fail("请输入优惠金额");
            if (threshold < amount) throw new Fail("使用门槛不能低于优惠金额");
            int num = c.getInt("num", 0), limit = c.getInt("limit_num", 0);
            if (num <= 0 || limit <= 0) throw new Fail("请输入发放数量和限领数量");
            for (Object[] f : new Object[][]{{"shop_id", shopId}, {"name", c.need("name")}, {"money", money(amount)},
                    {"threshold_price", money(threshold)}, {"start_time", String.valueOf(start)}, {"end_time", String.valueOf(end)},
                    {"num", String.valueOf(num)}, {"limit_num", String.valueOf(limit)}, {"remarks", c.get("remarks", "")},
                    {"status", "2".equals(c.get("status")) ? "2" : "1"}}) {
                cp.addProperty((String) f[0], (String) f[1]);
            }
            if (id.isEmpty()) {
                cp.addProperty("add_time", Store.now());
                c.store().add("coupons", cp);
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- bond and merchant application

    /** The bond: the shop's bond_money and bond_time once paid, else the margin of its type. */
    static String bondMoney(Call c, JsonObject shop) {
        if (!str(shop, "bond_money").isEmpty()) return str(shop, "bond_money");
        JsonObject d = c.store().object("deposit");
        return str(d, "2".equals(str(shop, "shop_type")) ? "flagship_store_margin" : "business_margin");
    }

    static JsonObject pendingReturn(Call c, JsonObject u) {
        for (JsonObject r : objects(c.store().filter("bond_returns", "user_id", str(u, "id")))) {
            if ("0".equals(str(r, "status"))) return r;
        }
        return null;
    }

    private static void bond(ShopServer s) {
        // deposit_status 0: a return of the bond is under review.
        s.on("Store/get_pay_deposit", c -> {
            JsonObject u = c.user();
            JsonObject sh = c.store().find("shops", "id", str(u, "shop_id"));
            JsonObject o = pick(c.store().object("deposit"), "url", "business_margin", "flagship_store_margin");
            o.addProperty("deposit_status", pendingReturn(c, u) == null ? 1 : 0);
            o.addProperty("shop_type", sh == null ? "1" : str(sh, "shop_type"));
            o.addProperty("bond", sh == null || (int) num(u, "bond") != 1 ? "0.00" : bondMoney(c, sh));
            o.addProperty("bond_time", sh == null ? "" : str(sh, "bond_time").isEmpty() ? str(u, "add_time") : str(sh, "bond_time"));
            return o;
        });
        s.on("Store/get_bond_info", c -> {
            JsonObject u = c.user();
            JsonObject sh = shopOf(c, u);
            return obj("shop_type", str(sh, "shop_type"), "name", str(sh, "name"), "bond", bondMoney(c, sh),
                    "mobile", str(u, "mobile"));
        });
        s.on("Store/return_deposit", c -> {
            JsonObject u = c.user();
            JsonObject sh = shopOf(c, u);
            if ((int) num(u, "bond") != 1) throw new Fail("您还未缴纳保证金");
            if (pendingReturn(c, u) != null) throw new Fail("保证金退还申请审核中");
            JsonObject card = own(c, "bank_cards", c.get("bank_id"), "user_id", str(u, "id"));
            if (c.get("reason", "").isEmpty()) throw new Fail("请选择退还原因");
            checkPayPassword(u, c.get("zfpwd"));
            c.store().add("bond_returns", obj("user_id", str(u, "id"), "shop_id", str(sh, "id"), "bank_id", str(card, "id"),
                    "money", bondMoney(c, sh), "reason", c.get("reason"), "desc", c.get("desc", ""), "status", "0",
                    "add_time", Store.now()));
            return null;
        });
        // The platform's review is made at once: a free shop name passes (a shop is opened, its bond still to pay),
        // a taken one is refused with the reason.
        s.on("Store/apply_shop", c -> {
            JsonObject u = c.user();
            if (!str(u, "shop_id").isEmpty()) throw new Fail("您已经是商家了");
            String name = c.need("shop_name").trim(), mobile = c.need("contract_mobile");
            if (!mobile.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            for (String f : new String[]{"contract_name", "address", "classify", "front_card", "back_card", "business_img"}) c.need(f);
            JsonObject a = c.store().find("shop_applies", "user_id", str(u, "id"));
            if (a == null) a = c.store().add("shop_applies", obj("user_id", str(u, "id")));
            for (String f : new String[]{"contract_name", "contract_mobile", "address", "city", "classify", "type",
                    "province_id", "city_id", "area_id", "front_card", "back_card", "business_img"}) {
                a.addProperty(f, c.get(f, ""));
            }
            a.addProperty("shop_name", name);
            a.addProperty("add_time", Store.now());
            boolean taken = c.store().find("shops", "name", name) != null;
            a.addProperty("status", taken ? "2" : "1");
            a.addProperty("reason", taken ? "店铺名称已被使用，请更换后重新提交" : "");
            u.addProperty("shop_apply_status", taken ? "2" : "1");
            if (taken) return null;
            JsonObject province = c.store().find("areas", "area_id", c.get("province_id", ""));
            JsonObject city = c.store().find("areas", "area_id", c.get("city_id", ""));
            JsonObject sh = c.store().add("shops", obj("user_id", str(u, "id"), "name", name, "logo", str(u, "head"),
                    "shop_type", "2".equals(c.get("type")) ? "2" : "1", "praise_rate", "100", "province", str(province, "area_name"),
                    "city", str(city, "area_name"), "address", c.get("address"), "latitude", "", "longitude", "", "business_time", "09:00~18:00",
                    "shop_mobile", mobile, "contract_name", c.get("contract_name"), "shop_detail", "", "img", new JsonArray(),
                    "honor", new JsonArray(), "shop_status", "1", "freight_type", "1", "freight", "0.00",
                    "limit_freight", "0.00", "classify", c.get("classify"), "add_time", Store.now()));
            u.addProperty("shop_id", str(sh, "id"));
            u.addProperty("bond", 0);
            return null;
        });
    }
}
