// Stand-in for the shop server (which can't be had here): a user's own data (c=Personal): addresses, collections of
// goods and shops, reviews, profile and passwords, invitations and team (sections addresses, collections, evaluations).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;

import static shopserver.BuyerEndpoints.checkCode;
import static shopserver.BuyerEndpoints.list;
import static shopserver.BuyerEndpoints.obj;
import static shopserver.BuyerEndpoints.objects;
import static shopserver.BuyerEndpoints.route;
import static shopserver.BuyerEndpoints.userOf;
import static shopserver.MerchantEndpoints.arr;
import static shopserver.MerchantEndpoints.goodsStatus;
import static shopserver.MerchantEndpoints.own;
import static shopserver.MerchantEndpoints.page;
import static shopserver.MerchantEndpoints.pick;
import static shopserver.MerchantEndpoints.rows;
import static shopserver.MerchantEndpoints.url;
import static shopserver.MerchantEndpoints.urls;
import static shopserver.Store.num;
import static shopserver.Store.str;

final class PersonalEndpoints {
    private PersonalEndpoints() {
    }

    static void register(ShopServer s) {
        addresses(s);
        collections(s);
        evaluations(s);
        profile(s);
    }

    // ---------------------------------------------------------------- addresses

    private static void addresses(ShopServer s) {
        s.on("Personal/getAddress", c -> {
            String id = str(c.user(), "id");
            JsonArray all = rows(c.store().list("addresses"), a -> id.equals(str(a, "user_id")),
                    a -> pick(a, "id", "name", "mobile", "province", "city", "district", "address", "is_default"));
            JsonArray sorted = new JsonArray();
            for (JsonObject a : objects(all)) if ("1".equals(str(a, "is_default"))) sorted.add(a);
            for (JsonObject a : objects(all)) if (!"1".equals(str(a, "is_default"))) sorted.add(a);
            return list(page(c, sorted));
        });
        // type "1" add, "2" delete, "3" make default, "4" edit
        s.on("Personal/setAddress", c -> {
            JsonObject u = c.user();
            String uid = str(u, "id"), type = c.need("type");
            JsonArray mine = c.store().filter("addresses", "user_id", uid);
            JsonObject a = type.equals("1") ? new JsonObject() : own(c, "addresses", c.get("address_id"), "user_id", uid);
            if (type.equals("2")) {
                c.store().list("addresses").remove(a);
                mine.remove(a);
                if ("1".equals(str(a, "is_default")) && mine.size() > 0) mine.get(mine.size() - 1).getAsJsonObject().addProperty("is_default", "1");
                return null;
            }
            if (type.equals("1") || type.equals("4")) {
                if (!c.need("mobile").matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
                for (String f : new String[]{"name", "mobile", "province", "city", "district", "address"}) a.addProperty(f, c.need(f).trim());
            }
            boolean makeDefault = type.equals("3") || "1".equals(c.get("is_default")) || mine.size() == 0;
            if (makeDefault) for (JsonObject o : objects(mine)) o.addProperty("is_default", "0");
            a.addProperty("is_default", makeDefault ? "1" : "0");
            if (type.equals("1")) {
                a.addProperty("user_id", uid);
                a.addProperty("add_time", Store.now());
                c.store().add("addresses", a);
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- collections {user_id, cid, type "1" goods / "2" shop}

    static JsonObject collection(Call c, JsonObject u, String type, String cid) {
        for (JsonObject o : objects(c.store().filter("collections", "user_id", str(u, "id")))) {
            if (type.equals(str(o, "type")) && cid.equals(str(o, "cid"))) return o;
        }
        return null;
    }

    private static void collections(ShopServer s) {
        s.on("Personal/createCollect", c -> {
            JsonObject u = c.user();
            String type = "2".equals(c.get("type")) ? "2" : "1", cid = c.need("cid");
            if (c.store().find(type.equals("1") ? "goods" : "shops", "id", cid) == null) throw new Fail("数据不存在");
            if (collection(c, u, type, cid) != null) throw new Fail("您已收藏过了");
            c.store().add("collections", obj("user_id", str(u, "id"), "cid", cid, "type", type, "add_time", Store.now()));
            return null;
        });
        // collect_id: the goods' or shop's id
        s.on("Personal/cancelCollects", c -> {
            JsonObject o = collection(c, c.user(), "2".equals(c.get("type")) ? "2" : "1", c.need("collect_id"));
            if (o == null) throw new Fail("您还未收藏");
            c.store().list("collections").remove(o);
            return null;
        });
        // collect_id: the ids of collection rows, comma-joined
        s.on("Personal/delCollects", c -> {
            String uid = str(c.user(), "id");
            for (String id : c.need("collect_id").split(",")) c.store().list("collections").remove(own(c, "collections", id.trim(), "user_id", uid));
            return null;
        });
        s.on("Personal/getCollects", c -> {
            String uid = str(c.user(), "id"), type = "2".equals(c.get("type")) ? "2" : "1";
            return list(page(c, rows(c.store().list("collections"), o -> uid.equals(str(o, "user_id")) && type.equals(str(o, "type")), o -> {
                if (type.equals("1")) {
                    JsonObject g = c.store().find("goods", "id", str(o, "cid"));
                    JsonObject row = pick(g, "poster", "title", "min_price", "sales");
                    row.addProperty("goods_status", g == null ? "0" : goodsStatus(c, str(g, "id")));
                    row.addProperty("id", str(o, "cid"));
                    row.addProperty("collect_id", str(o, "id"));
                    return row;
                }
                JsonObject sh = c.store().find("shops", "id", str(o, "cid"));
                JsonObject row = pick(sh, "logo", "name", "praise_rate", "address", "shop_type");
                row.addProperty("shop_status", sh == null ? "0" : str(sh, "shop_status"));
                row.addProperty("id", str(o, "cid"));
                row.addProperty("collect_id", str(o, "id"));
                return row;
            })));
        });
    }

    // ---------------------------------------------------------------- reviews {user_id, shop_id, order_id, order_sku_id,
    // item_id, item_name, item_img, sku_name, star 1..5, content, img [urls], reply, add_time}

    private static void evaluations(ShopServer s) {
        // type "1" all, "2" good (4-5 stars), "3" middle (3), "4" bad (1-2)
        s.on("Personal/getCommodityEvaluation", c -> {
            String itemId = c.need("item_id"), type = c.get("type", "1");
            int[] counts = new int[4];
            for (JsonObject e : objects(c.store().filter("evaluations", "item_id", itemId))) {
                counts[0]++;
                counts[grade(e)]++;
            }
            JsonObject o = obj("total_evaluation", String.valueOf(counts[0]), "good_evaluation", String.valueOf(counts[1]),
                    "middle_evaluation", String.valueOf(counts[2]), "negative_evaluation", String.valueOf(counts[3]));
            o.add("list", page(c, rows(c.store().list("evaluations"), e -> itemId.equals(str(e, "item_id"))
                    && (type.equals("1") || String.valueOf(grade(e) + 1).equals(type)), e -> IndentEndpoints.evaluation(c, e))));
            return o;
        });
        s.on("Personal/getEvaluates", c -> {
            String uid = str(c.user(), "id");
            return list(page(c, rows(c.store().list("evaluations"), e -> uid.equals(str(e, "user_id")), e -> {
                JsonObject o = IndentEndpoints.evaluation(c, e);
                o.addProperty("goods_status", goodsStatus(c, str(e, "item_id")));
                return o;
            })));
        });
        // The route {key, list [{order_id?, id or order_sku_id (the order's row)?, item_id, sku_name, star, content, img "a,b"}]}
        // of a received order ("4"); it is done ("5") once every row is reviewed.
        s.on("Personal/createEvaluate", c -> {
            JsonObject r = route(c);
            JsonObject u = userOf(c, str(r, "key"));
            JsonArray in = arr(r, "list");
            if (in.size() == 0) throw new Fail("参数错误");
            for (JsonObject e : objects(in)) {
                JsonObject[] found = row(c, u, e);
                JsonObject o = found[0], k = found[1];
                int star = (int) num(e, "star");
                if (star < 1 || star > 5) throw new Fail("请为商品评分");
                if (str(e, "content").trim().isEmpty()) throw new Fail("请填写评价内容");
                k.addProperty("evaluated", "1");
                c.store().add("evaluations", obj("user_id", str(u, "id"), "shop_id", str(o, "shop_id"), "order_id", str(o, "id"),
                        "order_sku_id", str(k, "id"), "item_id", str(k, "item_id"), "item_name", str(k, "item_name"),
                        "item_img", str(k, "item_img"), "sku_name", str(k, "sku_name"), "star", String.valueOf(star),
                        "content", str(e, "content").trim(), "img", urls(c, str(e, "img")), "reply", "", "add_time", Store.now()));
                JsonObject g = c.store().find("goods", "id", str(k, "item_id"));
                if (g != null) g.addProperty("evaluate", String.valueOf((int) num(g, "evaluate") + 1));
                boolean all = true;
                for (JsonObject x : objects(arr(o, "order_sku"))) all &= "1".equals(str(x, "evaluated"));
                if (all) o.addProperty("status", "5");
            }
            return null;
        });
    }

    /** 1 good, 2 middle, 3 bad. */
    static int grade(JsonObject e) {
        double star = num(e, "star");
        return star >= 4 ? 1 : star >= 3 ? 2 : 3;
    }

    /** The user's received order and its not yet reviewed row that a review names. */
    static JsonObject[] row(Call c, JsonObject u, JsonObject e) throws Fail {
        for (JsonObject o : objects(c.store().filter("orders", "user_id", str(u, "id")))) {
            if (!"4".equals(str(o, "status")) || !str(e, "order_id").isEmpty() && !str(e, "order_id").equals(str(o, "id"))) continue;
            for (JsonObject k : objects(arr(o, "order_sku"))) {
                if ("1".equals(str(k, "evaluated"))) continue;
                boolean byRow = Arrays.asList(str(e, "order_sku_id"), str(e, "id")).contains(str(k, "id"));
                boolean byItem = str(k, "item_id").equals(str(e, "item_id")) && (str(e, "sku_name").isEmpty() || str(e, "sku_name").equals(str(k, "sku_name")));
                if (byRow || byItem) return new JsonObject[]{o, k};
            }
        }
        throw new Fail("订单不存在或已评价");
    }

    // ---------------------------------------------------------------- profile, passwords, invitations

    private static void profile(ShopServer s) {
        // type "1" avatar, "2" sex ("1" male, "2" female), "3" nickname
        s.on("Personal/set", c -> {
            JsonObject u = c.user();
            String type = c.need("type"), value = c.need("value").trim();
            if (type.equals("1")) u.addProperty("head", url(c, value));
            else if (type.equals("2") && (value.equals("1") || value.equals("2"))) u.addProperty("sex", value);
            else if (type.equals("3") && value.length() <= 20) u.addProperty("nickname", value);
            else throw new Fail("参数错误");
            return null;
        });
        // type "1" set, "2" change (old_pwd)
        s.on("Personal/set_pwd", c -> {
            JsonObject u = c.user();
            String pwd = c.need("pwd");
            if ("2".equals(c.get("type")) && !str(u, "password").equals(c.get("old_pwd"))) throw new Fail("原密码错误");
            if (pwd.length() < 6) throw new Fail("密码至少6位");
            u.addProperty("password", pwd);
            return null;
        });
        // type "1" set, "2" change (old_zfpwd), "3" reset with the SMS code sent to the user's mobile
        s.on("Personal/set_zfpwd", c -> {
            JsonObject u = c.user();
            String type = c.get("type", "1"), pwd = c.need("zfpwd");
            if (type.equals("2") && !str(u, "pay_password").equals(c.get("old_zfpwd"))) throw new Fail("原支付密码错误");
            if (type.equals("3")) {
                if (!str(u, "mobile").equals(c.get("mobile"))) throw new Fail("请输入本账号绑定的手机号");
                checkCode(c, str(u, "mobile"));
            }
            if (!pwd.matches("\\d{6}")) throw new Fail("支付密码须为6位数字");
            u.addProperty("pay_password", pwd);
            return null;
        });
        s.on("Personal/my_invite", c -> {
            JsonObject u = c.user(), cfg = c.store().object("invite");
            return obj("code", str(u, "invite_code"), "share_img", str(cfg, "share_img"), "explain", str(cfg, "explain"),
                    "share_url", str(cfg, "share_url") + "?code=" + str(u, "invite_code"));
        });
        s.on("Personal/my_team", c -> {
            String uid = str(c.user(), "id");
            return list(page(c, rows(c.store().list("users"), o -> uid.equals(str(o, "parent_id")),
                    o -> pick(o, "head", "nickname", "mobile", "add_time"))));
        });
    }
}
