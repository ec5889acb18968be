// Stand-in for the shop server (which can't be had here): its in-memory data, seeded from shopserver/seed.json.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Data kept as top-level sections of seed.json: arrays of JSON objects, plus "config" (an object, see object()).
 * ShopServer runs every endpoint while holding this store's lock, so endpoints may change the objects they get
 * freely; copy() what is handed out and then changed. Strings in the seed that start with "files/" become URLs of
 * this server (GET /files/seed/... answers a plain generated picture until something is uploaded under that key).
 * Ids are strings; times are seconds since the epoch in text; money is text with 2 decimals.
 * <p>
 * Sections of server-A (buyer side; server-B reads and changes them too):
 * users {id, mobile, password, pay_password, key (login token), nickname, head, sex, desc, money (balance),
 *   integral (int), is_member, shop_id (the shop the user runs, "" if none), bond, service_status,
 *   shop_apply_status, invite_code, parent_id, add_time};
 * shops {id, user_id, name, logo, shop_type ("2" flagship), praise_rate, province, city, address, latitude,
 *   longitude, business_time, shop_mobile, contract_name, shop_detail, img [urls], honor [urls], shop_status,
 *   freight_type, freight, limit_freight};
 * categories: a tree {id, name, img, sub [{id, name, sub [...]}]}; goods {id, shop_id, title, poster, img [urls],
 *   cate_id (a leaf), min_price, sales, is_show "1"/"0", customization, units, present_integral, intro,
 *   intro_img [urls], params [{name, value}], evaluate, add_time, specs [{name, values [{id, name}]}] (at most
 *   two), skus [{id, style1, style2 (value ids), price, inventory}]};
 * banners {img, link_type, link_id}; notices {id, cate_id "1" platform / "2" system, title, intro, img, url,
 *   add_time}; coupons {id, shop_id ("0" platform), name, money, threshold_price, start_time, end_time, num,
 *   limit_num, remarks, status}; user_coupons {id, user_id, coupon_id, status "1" unused / "2" used, add_time};
 * cart {id, user_id, item_id, item_sku_id, sku_name, num, with, length, add_time};
 * orders {id, order_sn, pay_sn, user_id, shop_id, status ("1" unpaid, "2" paid = to ship, "3" shipped,
 *   "4" received = to review, "5" done/reviewed, "0" cancelled), is_refund ("1" none, "2" in after-sale),
 *   receipt_name, receipt_mobile, receipt_address, total_money, pay_money, fare, shop_discount_amount,
 *   system_discount_amount, shop_coupon_id, system_coupon_id, present_integral, remarks, zf_type, add_time,
 *   pay_time, send_time, receipt_time, company_id, company_name, delivery_odd, deleted,
 *   order_sku [{id, item_id, item_sku_id, item_name, item_img, sku_name, num, price, length, with, unit,
 *   present_integral, evaluated}]};
 * refunds {id, refund_sn, order_id, order_sn, user_id, shop_id, aftersale_type ("1" refund, "2" return and
 *   refund, "3" exchange), status (type 1: "1" applied, "2" refunded, "3" refused, "4" closed; types 2 and 3:
 *   "1" applied, "2" refused, "3" agreed: buyer ships, "4" buyer shipped, "5" done, "6" closed, "7" exchange
 *   received: merchant ships), money, desc, goods_status, aservice_reason,
 *   aservice_img, sub [order_sku rows], add_time, buyer_delivery_company_id/_name/_sn, refuse_reason};
 * Order/confirmOrder adds the order's pay_money to shops.balance; createRefund sets the order's is_refund "2"
 *   and state (its text), cancelRefund sets them back.
 * integral_goods {id, title, integrals, stock, main_pic, sowing_map, info}; integral_orders {id, user_id, item_id,
 *   dingdan, title, integral, number, main_pic, contacts, mobile, address, status "0" to ship / "1" shipped /
 *   "2" received, add_time, send_time}; integral_log {user_id, type "1" in / "2" out, integral, remark, add_time};
 * money_log {user_id, type, amount, desc, zf_type, order_sn, add_time}; signins {key (user_id@date), user_id, date};
 * search_history {user_id, name}; order_news {user_id, order_id, order_sn, state, logo, name, is_look ("1" unread, "2" read), add_time};
 * areas {area_id, area_name, parent_id}; feedback; chat_log; config (an object: settings and texts).
 * <p>
 * Helpers: list, object, find, filter, add, remove, findUser, userById, nextId, newToken, putSmsCode/smsCode,
 * and the statics copy, page, now, money, str, num.
 */
public class Store {
    private final JsonObject root;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long ids = 10000;

    public Store() {
        JsonObject r = new JsonObject();
        try (InputStream in = Store.class.getResourceAsStream("/shopserver/seed.json")) {
            if (in != null) r = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            System.out.println("[shopserver] seed.json unreadable: " + e);
        }
        root = r;
    }

    /** Makes the seed's "files/..." strings into URLs of the server at base ("http://127.0.0.1:PORT/"). */
    public synchronized void resolve(String base) {
        resolve(root, base);
    }

    private static JsonElement resolve(JsonElement e, String base) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolve(en.getValue(), base));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolve(a.get(i), base));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().startsWith("files/")) {
            return new com.google.gson.JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    /** The section's live array, created empty if absent. */
    public synchronized JsonArray list(String section) {
        JsonElement e = root.get(section);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            root.add(section, e);
        }
        return e.getAsJsonArray();
    }

    /** A section's setting object (e.g. "config"), created empty if absent. */
    public synchronized JsonObject object(String section) {
        JsonElement e = root.get(section);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            root.add(section, e);
        }
        return e.getAsJsonObject();
    }

    /** The first object of the section whose field equals value (as text), or null. */
    public synchronized JsonObject find(String section, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : list(section)) {
            if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The live objects of the section whose field equals value (all of them when field is null). */
    public synchronized JsonArray filter(String section, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(section)) {
            if (field == null || (value != null && value.equals(str(e.getAsJsonObject(), field)))) out.add(e);
        }
        return out;
    }

    /** Adds o to the section, giving it a new "id" if it has none; returns o. */
    public synchronized JsonObject add(String section, JsonObject o) {
        if (!o.has("id")) o.addProperty("id", nextId());
        list(section).add(o);
        return o;
    }

    /** Removes the section's objects whose field equals value; returns how many. */
    public synchronized int remove(String section, String field, String value) {
        int n = 0;
        for (Iterator<JsonElement> it = list(section).iterator(); it.hasNext(); ) {
            if (value != null && value.equals(str(it.next().getAsJsonObject(), field))) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    public synchronized JsonObject findUser(String key) {
        return key == null || key.isEmpty() ? null : find("users", "key", key);
    }

    public synchronized JsonObject userById(String id) {
        return find("users", "id", id);
    }

    public synchronized String nextId() {
        return String.valueOf(++ids);
    }

    public synchronized String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", random.nextInt(256)));
        return sb.toString();
    }

    /** Makes, keeps and logs a random 6-digit SMS code for the mobile. */
    public synchronized String putSmsCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(mobile, code);
        System.out.println("[shopserver] SMS code for " + mobile + ": " + code);
        return code;
    }

    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static <T extends JsonElement> T copy(T e) {
        @SuppressWarnings("unchecked") T c = (T) e.deepCopy();
        return c;
    }

    /** Page (from 1) of size items of a list. */
    public static JsonArray page(JsonArray all, int page, int size) {
        JsonArray out = new JsonArray();
        if (page < 1) page = 1;
        if (size < 1) size = 10;
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) out.add(all.get(i));
        return out;
    }

    /** Now as seconds since the epoch, in text. */
    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    public static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    /** A field as text ("" if absent or null). */
    public static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A field as a number (0 if absent or not a number). */
    public static double num(JsonObject o, String field) {
        try {
            return Double.parseDouble(str(o, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
