// Stand-in for the shop server (which can't be had here): the buyer side's endpoints (accounts, home, shops and
// goods, cart, coupons, points mall, uploads); orders are in OrderEndpoints.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static shopserver.Store.copy;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

public class BuyerEndpoints {

    public static void register(ShopServer s) {
        account(s);
        home(s);
        shops(s);
        cart(s);
        integral(s);
        OrderEndpoints.register(s);
    }

    // ---------------------------------------------------------------- helpers

    /** A JSON object from name/value pairs (String, Number, Boolean or JsonElement values). */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v instanceof JsonElement ? (JsonElement) v
                    : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : new JsonPrimitive(v == null ? "" : v.toString()));
        }
        return o;
    }

    static JsonObject list(JsonArray a) {
        return obj("list", a);
    }

    static List<JsonObject> objects(JsonArray a) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a) out.add(e.getAsJsonObject());
        return out;
    }

    static JsonArray array(List<JsonObject> l) {
        JsonArray a = new JsonArray();
        for (JsonObject o : l) a.add(o);
        return a;
    }

    /** The JSON that GET endpoints take as the query "route". */
    static JsonObject route(Call c) throws Fail {
        try {
            return new JsonParser().parse(c.need("route")).getAsJsonObject();
        } catch (IllegalStateException | com.google.gson.JsonParseException e) {
            throw new Fail("参数错误");
        }
    }

    static JsonObject userOf(Call c, String key) throws Fail {
        JsonObject u = c.store().findUser(key);
        if (u == null) throw new Fail("请登录");
        return u;
    }

    /** The user if "key" is known, else null (screens that work logged out). */
    static JsonObject optUser(Call c) {
        return c.store().findUser(c.get("key"));
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static void checkPayPassword(JsonObject u, String pwd) throws Fail {
        if (str(u, "pay_password").isEmpty()) throw new Fail("请先设置支付密码");
        if (!str(u, "pay_password").equals(pwd)) throw new Fail("支付密码错误");
    }

    /** Takes amount from the user's balance after checking the pay password; logs it. */
    static void payByBalance(Call c, JsonObject u, String pwd, double amount, String desc, String orderSn) throws Fail {
        checkPayPassword(u, pwd);
        double balance = num(u, "money");
        if (balance + 1e-9 < amount) throw new Fail("余额不足");
        u.addProperty("money", money(balance - amount));
        c.store().add("money_log", obj("user_id", str(u, "id"), "type", "2", "amount", money(amount), "desc", desc,
                "zf_type", "1", "order_sn", orderSn, "add_time", Store.now()));
    }

    static void addIntegral(Call c, JsonObject u, int points, String remark) {
        if (points == 0) return;
        u.addProperty("integral", (int) num(u, "integral") + points);
        c.store().add("integral_log", obj("user_id", str(u, "id"), "type", points > 0 ? "1" : "2",
                "integral", String.valueOf(Math.abs(points)), "remark", remark, "add_time", Store.now()));
    }

    /** What an outside payment (WeChat "2", Alipay "3") needs to start; the payment itself never happens here. */
    static JsonObject outsidePay(Call c, String zfType, String sn, double amount) throws Fail {
        if (!"2".equals(zfType) && !"3".equals(zfType)) throw new Fail("请选择支付方式");
        String nonce = c.store().newToken();
        // The sign field is just the tail of a random token, not a signature computed over the
        // other fields with a merchant key, and appid and partnerid are fixed. The WeChat Pay app
        // SDK checks that signature, so these values cannot start a real payment, whereas a real
        // payment server returns a signed prepay order. The Alipay branch ("3") gets the same
        // WeChat-shaped object, with the order string only in data.
        return obj("appid", "wx0000000000000000", "partnerid", "1000000000", "prepayid", "wx" + nonce,
                "noncestr", nonce.substring(0, 16), "timestamp", Store.now(), "package", "Sign=WXPay",
                "sign", nonce.substring(16), "data", "out_trade_no=" + sn + "&total_amount=" + money(amount));
    }

    static String newSn() {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + (int) (Math.random() * 9000 + 1000);
    }

    // ---------------------------------------------------------------- goods and shops

    static boolean onSale(Call c, JsonObject g) {
        return "1".equals(str(g, "is_show")) && c.store().find("shops", "id", str(g, "shop_id")) != null;
    }

    static JsonObject goodsRow(JsonObject g) {
        return obj("id", str(g, "id"), "poster", str(g, "poster"), "title", str(g, "title"),
                "min_price", str(g, "min_price"), "sales", str(g, "sales"));
    }

    static JsonObject shopRow(JsonObject s) {
        return obj("id", str(s, "id"), "name", str(s, "name"), "logo", str(s, "logo"), "praise_rate", str(s, "praise_rate"),
                "address", str(s, "address"), "shop_type", str(s, "shop_type"), "latitude", str(s, "latitude"),
                "longitude", str(s, "longitude"));
    }

    /** Sorts by the first of evaluate, sales, price that is set ("1" ascending, "2" descending). */
    static List<JsonObject> sort(List<JsonObject> l, Call c) {
        for (String f : new String[]{"evaluate", "sales", "price"}) {
            String dir = c.get(f, "");
            if (dir.equals("1") || dir.equals("2")) {
                String field = f.equals("price") ? "min_price" : f;
                Comparator<JsonObject> cmp = Comparator.comparingDouble(o -> num(o, field));
                l.sort(dir.equals("2") ? cmp.reversed() : cmp);
                break;
            }
        }
        return l;
    }

    /** Whether category id is the goods' category or one above it. */
    static boolean inCategory(Call c, JsonObject g, String id) {
        if (id == null || id.isEmpty() || id.equals("0")) return true;
        JsonObject node = findCategory(c.store().list("categories"), id);
        return node != null && containsCategory(node, str(g, "cate_id"));
    }

    static JsonObject findCategory(JsonArray tree, String id) {
        for (JsonElement e : tree) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(str(o, "id"))) return o;
            JsonObject in = o.has("sub") ? findCategory(o.getAsJsonArray("sub"), id) : null;
            if (in != null) return in;
        }
        return null;
    }

    static boolean containsCategory(JsonObject node, String id) {
        if (id.equals(str(node, "id"))) return true;
        if (node.has("sub")) for (JsonElement e : node.getAsJsonArray("sub")) {
            if (containsCategory(e.getAsJsonObject(), id)) return true;
        }
        return false;
    }

    static List<JsonObject> goodsWhere(Call c, java.util.function.Predicate<JsonObject> p) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : objects(c.store().list("goods"))) if (onSale(c, g) && p.test(g)) out.add(g);
        return out;
    }

    static JsonArray goodsPage(Call c, List<JsonObject> goods) {
        JsonArray a = new JsonArray();
        for (JsonElement g : c.page(array(sort(goods, c)))) a.add(goodsRow(g.getAsJsonObject()));
        return a;
    }

    static JsonObject sku(JsonObject g, String id) {
        for (JsonObject k : objects(g.getAsJsonArray("skus"))) if (id != null && id.equals(str(k, "id"))) return k;
        return null;
    }

    /** "颜色 尺寸" value names of a sku. */
    static String skuName(JsonObject g, JsonObject k) {
        StringBuilder sb = new StringBuilder();
        JsonArray specs = g.getAsJsonArray("specs");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            String v = str(k, "style" + (i + 1));
            for (JsonObject val : objects(specs.get(i).getAsJsonObject().getAsJsonArray("values"))) {
                if (v.equals(str(val, "id"))) sb.append(sb.length() > 0 ? " " : "").append(str(val, "name"));
            }
        }
        return sb.toString();
    }

    static int inventory(JsonObject g, int row, String valueId, int otherRow, String otherId) {
        int n = 0;
        for (JsonObject k : objects(g.getAsJsonArray("skus"))) {
            if (valueId.equals(str(k, "style" + row)) && (otherId == null || otherId.equals(str(k, "style" + otherRow)))) {
                n += (int) num(k, "inventory");
            }
        }
        return n;
    }

    /** The spec rows of itemDetail: each value with its stock and, for two rows, the other row's values with it. */
    static JsonArray cate(JsonObject g) {
        JsonArray out = new JsonArray();
        JsonArray specs = g.getAsJsonArray("specs");
        for (int i = 0; specs != null && i < specs.size(); i++) {
            JsonObject spec = specs.get(i).getAsJsonObject();
            int other = i == 0 ? 2 : 1;
            JsonArray son = new JsonArray();
            for (JsonObject v : objects(spec.getAsJsonArray("values"))) {
                JsonArray inner = new JsonArray();
                if (specs.size() == 2) {
                    JsonObject o = specs.get(other - 1).getAsJsonObject();
                    for (JsonObject w : objects(o.getAsJsonArray("values"))) {
                        inner.add(obj("id", str(w, "id"), "name", str(w, "name"), "model_name", str(o, "name"),
                                "inventory", String.valueOf(inventory(g, i + 1, str(v, "id"), other, str(w, "id")))));
                    }
                }
                son.add(obj("id", str(v, "id"), "name", str(v, "name"), "model_name", str(spec, "name"),
                        "inventory", String.valueOf(inventory(g, i + 1, str(v, "id"), 0, null)), "son", inner));
            }
            out.add(obj("name", str(spec, "name"), "son", son));
        }
        return out;
    }

    static boolean collected(Call c, JsonObject u, String type, String id) {
        if (u == null) return false;
        for (JsonObject o : objects(c.store().list("collections"))) {
            if (str(u, "id").equals(str(o, "user_id")) && type.equals(str(o, "type")) && id.equals(str(o, "cid"))) return true;
        }
        return false;
    }

    /** "1" for a user who runs a shop, "0" for a person (MeBean user_info.type; the chat's type and ourtype). */
    static String userType(JsonObject u) {
        return u != null && !str(u, "shop_id").isEmpty() ? "1" : "0";
    }

    /** The number of levels of a category tree ("num" of getItemCate). */
    static int depth(JsonArray tree) {
        int d = 0;
        for (JsonObject o : objects(tree)) d = Math.max(d, o.has("sub") ? depth(o.getAsJsonArray("sub")) : 0);
        return tree.size() == 0 ? 0 : d + 1;
    }

    static JsonArray categoryTree(JsonArray tree) {
        JsonArray out = new JsonArray();
        for (JsonObject o : objects(tree)) {
            out.add(obj("id", str(o, "id"), "name", str(o, "name"), "img", str(o, "img"),
                    "sub", o.has("sub") ? categoryTree(o.getAsJsonArray("sub")) : new JsonArray()));
        }
        return out;
    }

    // ---------------------------------------------------------------- accounts

    static void checkCode(Call c, String mobile) throws Fail {
        String code = c.store().smsCode(mobile);
        if (code == null || !code.equals(c.get("code"))) throw new Fail("验证码错误");
    }

    static JsonObject login(Call c, JsonObject u) {
        u.addProperty("key", c.store().newToken());
        return obj("nickname", str(u, "nickname"), "head", str(u, "head"), "mobile", str(u, "mobile"), "token", str(u, "key"));
    }

    static JsonObject newUser(Call c, String mobile, String password) {
        String id = c.store().nextId();
        return c.store().add("users", obj("id", id, "mobile", mobile, "password", password, "pay_password", "", "key", "",
                "nickname", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "head", "", "sex", "0", "desc", "",
                "money", "0.00", "integral", 0, "is_member", 0, "shop_id", "", "bond", 0, "service_status", 0,
                "shop_apply_status", "3", "invite_code", "GG" + id, "parent_id", "", "add_time", Store.now()));
    }

    static void checkPasswords(Call c) throws Fail {
        String pwd = c.need("password");
        if (!pwd.equals(c.get("confirm_password"))) throw new Fail("两次密码不一致");
        if (pwd.length() < 6) throw new Fail("密码至少6位");
    }

    private static void account(ShopServer s) {
        s.on("user/send_code", c -> {
            String mobile = c.need("mobile");
            String type = c.get("type", "1");
            boolean known = c.store().find("users", "mobile", mobile) != null;
            if (type.equals("2") && known) throw new Fail("该手机号已注册");
            if ((type.equals("1") || type.equals("3") || type.equals("4")) && !known) throw new Fail("该手机号未注册");
            c.store().putSmsCode(mobile);
            return null;
        });
        s.on("Main/checkReg", c -> obj("is_reg", c.store().find("users", "mobile", c.need("mobile")) != null ? 1 : 0));
        s.on("user/register", c -> {
            String mobile = c.need("mobile");
            if (c.store().find("users", "mobile", mobile) != null) throw new Fail("该手机号已注册");
            checkCode(c, mobile);
            checkPasswords(c);
            newUser(c, mobile, c.get("password"));
            return null;
        });
        s.on("user/forget_password", c -> {
            JsonObject u = c.store().find("users", "mobile", c.need("mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            checkCode(c, c.get("mobile"));
            checkPasswords(c);
            u.addProperty("password", c.get("password"));
            return null;
        });
        s.on("user/login", c -> {
            JsonObject u = c.store().find("users", "mobile", c.need("mobile"));
            if (u == null) throw new Fail("该手机号未注册");
            if ("2".equals(c.get("type"))) checkCode(c, c.get("mobile"));
            else if (!str(u, "password").equals(c.need("password"))) throw new Fail("密码错误");
            return login(c, u);
        });
        // The packet form: requestData is JSON {"code": "10003" | "10006", "data": {...}, "key": ...}.
        s.on("api/processing", c -> {
            JsonObject p;
            try {
                p = new JsonParser().parse(c.need("requestData")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Fail("参数错误");
            }
            JsonObject data = p.has("data") && p.get("data").isJsonObject() ? p.getAsJsonObject("data") : p;
            String code = str(p, "code");
            if (code.equals("10003")) {
                JsonObject u = c.store().find("users", "mobile", str(data, "mobile"));
                if (u == null) throw new Fail("该手机号未注册");
                if (!str(u, "password").equals(str(data, "password"))) throw new Fail("密码错误");
                return login(c, u);
            }
            if (code.equals("10006")) {
                byte[] img = c.file("img");
                if (img == null) throw new Fail("参数错误");
                // The packet carries no token: the picture is kept, and set as the avatar when a known key comes along.
                JsonObject u = c.store().findUser(p.has("key") ? str(p, "key") : c.get("key"));
                String key = "avatar/" + c.store().nextId() + ".jpg";
                c.server().putFile(key, img);
                if (u != null) u.addProperty("head", c.fileUrl(key));
                return obj("nickname", str(u, "nickname"), "head", c.fileUrl(key), "mobile", str(u, "mobile"), "token", str(u, "key"));
            }
            throw new Fail("接口不存在: " + code);
        });
        s.on("user/out_line", c -> {
            JsonObject u = optUser(c);
            if (u != null) u.addProperty("key", "");
            return null;
        });
        s.on("user/auth_login", c -> {
            String field = "1".equals(c.get("type")) ? "openid_qq" : "openid_wx";
            JsonObject u = c.store().find("users", field, c.need("openid"));
            if (u == null) return obj("is_band", 0, "mobile", "", "nickname", "", "head", "", "token", "");
            JsonObject o = login(c, u);
            o.addProperty("is_band", 1);
            return o;
        });
        s.on("user/auth_bind_mobile", c -> {
            String mobile = c.need("mobile");
            checkCode(c, mobile);
            JsonObject u = c.store().find("users", "mobile", mobile);
            if (u == null) {
                u = newUser(c, mobile, c.need("password"));
                u.addProperty("nickname", c.get("nickname", str(u, "nickname")));
                u.addProperty("head", c.get("head", ""));
                u.addProperty("sex", c.get("sex", "0"));
            }
            u.addProperty("1".equals(c.get("type")) ? "openid_qq" : "openid_wx", c.need("openid"));
            return login(c, u);
        });
        s.on("user/get_shop_avatar", c -> {
            JsonObject me = c.user();
            JsonArray l = new JsonArray();
            for (String phone : c.get("store_phone", "").split(",")) {
                if (phone.isEmpty()) continue;
                JsonObject u = c.store().find("users", "mobile", phone);
                JsonObject shop = u == null ? c.store().find("shops", "shop_mobile", phone)
                        : c.store().find("shops", "id", str(u, "shop_id"));
                l.add(obj("user_logo", u == null ? "" : str(u, "head"), "store_avatar", shop == null ? "" : str(shop, "logo"),
                        "store_name", shop != null ? str(shop, "name") : u != null ? str(u, "nickname") : phone,
                        "type", shop != null ? "1" : "0"));
            }
            return obj("ourtype", userType(me), "list", l);
        });
        s.on("user/user_index", c -> {
            JsonObject u = c.user();
            String id = str(u, "id");
            int[] counts = new int[5];
            for (JsonObject o : objects(c.store().filter("orders", "user_id", id))) {
                if ("1".equals(str(o, "deleted"))) continue;
                int st = (int) num(o, "status");
                if (st >= 1 && st <= 4 && "1".equals(str(o, "is_refund"))) counts[st - 1]++;
            }
            for (JsonObject r : objects(c.store().filter("refunds", "user_id", id))) {
                if (!OrderEndpoints.refundClosed(r)) counts[4]++;
            }
            int toShip = 0;
            if (!str(u, "shop_id").isEmpty()) {
                for (JsonObject o : objects(c.store().filter("orders", "shop_id", str(u, "shop_id")))) {
                    if ("2".equals(str(o, "status")) && "1".equals(str(o, "is_refund"))) toShip++;
                }
            }
            JsonObject cfg = c.store().object("config");
            JsonObject shopApply = c.store().find("shop_applies", "user_id", id);
            JsonObject me = obj("user_info", obj("id", id, "head", str(u, "head"), "nickname", str(u, "nickname"),
                    "mobile", str(u, "mobile"), "desc", str(u, "desc"), "sex", str(u, "sex"),
                    "isMember", (int) num(u, "is_member"), "bond", (int) num(u, "bond"),
                    "service_status", (int) num(u, "service_status"),
                    "set_password", str(u, "password").isEmpty() ? 0 : 1,
                    "set_pay_password", str(u, "pay_password").isEmpty() ? 0 : 1,
                    "type", userType(u), "shop_id", str(u, "shop_id"), "money", str(u, "money"),
                    "integral", str(u, "integral")),
                    "order_info", obj("pay", counts[0], "send", counts[1], "receiver", counts[2], "evaluate", counts[3],
                            "after_sale", counts[4]),
                    "shop_apply_status", str(u, "shop_apply_status"), "ordernumber", String.valueOf(toShip),
                    "is_sign", today().equals(str(c.store().find("signins", "key", id + "@" + today()), "date")) ? 1 : 0,
                    "credit_card", str(cfg, "credit_card"), "share_message", str(cfg, "share_message"));
            if (shopApply != null) me.add("shop_apply_info", copy(shopApply));
            return me;
        });
        s.on("user/sign", c -> {
            JsonObject u = c.user();
            String key = str(u, "id") + "@" + today();
            if (c.store().find("signins", "key", key) != null) throw new Fail("今天已签到");
            c.store().add("signins", obj("key", key, "user_id", str(u, "id"), "date", today(), "add_time", Store.now()));
            int points = (int) num(c.store().object("config"), "sign_integral");
            addIntegral(c, u, points, "每日签到");
            return obj("integral", String.valueOf(points));
        });
        s.on("user/get_list", c -> {
            JsonObject u = c.user();
            JsonObject cfg = c.store().object("config");
            boolean vip = !"2".equals(c.get("type"));
            String status = vip ? ((int) num(u, "is_member") == 1 ? "已开通" : "未开通")
                    : ((int) num(u, "service_status") == 1 ? "已缴纳" : "未缴纳");
            return obj("statusStr", status, "yueMoney", str(u, "money"), "url", str(cfg, "integral_rule"),
                    "list", copy(cfg.getAsJsonArray(vip ? "vip_plans" : "service_plans")));
        });
        // type "4" VIP, "5" bond, "6" service fee; zf_type "1" balance (with zfpwd), "2" WeChat, "3" Alipay.
        s.on("user/pay_fare", c -> {
            JsonObject u = c.user();
            String type = c.need("type");
            double amount = c.getDouble("account", 0);
            if (amount <= 0) throw new Fail("金额错误");
            String sn = newSn();
            if (!"1".equals(c.get("zf_type"))) return outsidePay(c, c.get("zf_type"), sn, amount);
            payByBalance(c, u, c.get("zfpwd"), amount, type.equals("4") ? "开通会员" : type.equals("5") ? "缴纳保证金" : "缴纳服务费", sn);
            if (type.equals("4")) u.addProperty("is_member", 1);
            else if (type.equals("5")) u.addProperty("bond", 1);
            else u.addProperty("service_status", 1);
            return obj("data", "", "order_sn", sn);
        });
        s.on("main/about", c -> copy(c.store().object("config").getAsJsonObject("about")));
        s.on("Main/remark", c -> {
            JsonObject u = c.user();
            String text = c.need("remark");
            c.store().add("feedback", obj("user_id", str(u, "id"), "remark", text, "add_time", Store.now()));
            return null;
        });
        s.on("Main/getBootStartPage", c -> obj("list", copy(c.store().object("config").getAsJsonArray("guide"))));
        s.on("Main/getcitys", c -> {
            String parent = c.get("area_id", "0");
            JsonArray l = new JsonArray();
            for (JsonObject a : objects(c.store().filter("areas", "parent_id", parent))) {
                l.add(obj("area_id", str(a, "area_id"), "area_name", str(a, "area_name")));
            }
            return obj("area_list", l);
        });
        s.on("Main/chat", c -> {
            c.user();
            return null;
        });
        s.on("Main/send_message", c -> {
            JsonObject u = c.user();
            JsonObject m = new JsonObject();
            for (java.util.Map.Entry<String, String> e : c.params().entrySet()) m.addProperty(e.getKey(), e.getValue());
            m.addProperty("user_id", str(u, "id"));
            m.addProperty("add_time", Store.now());
            m.remove("key");
            c.store().add("chat_log", m);
            return null;
        });
        s.on("img/get_qiniu_token", c -> {
            c.user();
            String policy = "{\"scope\":\"shop\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
            // A Qiniu upload token has three colon-separated parts: the access key, an HMAC-SHA1
            // signature of the encoded policy made with the secret key, and the URL-safe Base64
            // policy. Here the first part is fixed text and the second a random token, so Qiniu
            // would reject an upload made with it. Only the policy part follows Qiniu's layout,
            // with the scope and a deadline one hour ahead in Unix seconds. The domain and url
            // point at this server's own file store, not at a Qiniu bucket.
            String token = "stand-in:" + c.store().newToken() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            return obj("token", token, "domain", c.fileUrl(""), "url", c.fileUrl(""));
        });
    }

    // ---------------------------------------------------------------- home, search, notices, coupons

    private static void home(ShopServer s) {
        s.on("Main/getHome", c -> {
            JsonObject u = optUser(c);
            JsonObject cfg = c.store().object("config");
            JsonArray cates = new JsonArray();
            for (JsonObject o : objects(c.store().list("categories"))) {
                cates.add(obj("id", str(o, "id"), "img", str(o, "img"), "name", str(o, "name")));
            }
            JsonArray notice = new JsonArray();
            for (JsonObject n : objects(c.store().filter("notices", "cate_id", "1"))) notice.add(str(n, "title"));
            // A chosen city ("杭州" or "杭州市") keeps the goods of shops in that city.
            String city = c.get("city", "").replaceAll("市$", "");
            List<JsonObject> hot = goodsWhere(c, g -> city.isEmpty()
                    || str(c.store().find("shops", "id", str(g, "shop_id")), "city").startsWith(city));
            hot.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "sales")).reversed());
            int news = 0;
            if (u != null) for (JsonObject n : objects(c.store().filter("order_news", "user_id", str(u, "id")))) {
                if ("1".equals(str(n, "is_look"))) news++;
            }
            return obj("itemcate", cates, "list", goodsPage(c, hot), "news_count", news, "notice", notice,
                    "ad", copy(c.store().list("banners")), "notice_img", str(cfg, "notice_img"),
                    "integral_mall_img", str(cfg, "integral_mall_img"), "coupon_img", str(cfg, "coupon_img"),
                    "shopping_cart_count", String.valueOf(u == null ? 0 : c.store().filter("cart", "user_id", str(u, "id")).size()),
                    "version", copy(cfg.getAsJsonObject("version")));
        });
        s.on("Main/getItemCate", c -> {
            JsonArray tree = categoryTree(c.store().list("categories"));
            return obj("num", String.valueOf(depth(tree)), "list", tree);
        });
        s.on("Item/getSearchItems", c -> {
            String cate = c.get("item_cate_id", "");
            return list(goodsPage(c, goodsWhere(c, g -> inCategory(c, g, cate))));
        });
        s.on("Main/search_record", c -> {
            JsonObject u = optUser(c);
            JsonArray mine = new JsonArray();
            if (u != null) {
                List<JsonObject> h = objects(c.store().filter("search_history", "user_id", str(u, "id")));
                for (int i = h.size() - 1; i >= 0; i--) mine.add(obj("search_name", str(h.get(i), "name")));
            }
            JsonArray hot = new JsonArray();
            for (JsonElement e : c.store().object("config").getAsJsonArray("hot_search")) hot.add(obj("search_name", e.getAsString()));
            return obj("user_search", mine, "hot_search", hot);
        });
        s.on("Main/delSerach", c -> {
            c.store().remove("search_history", "user_id", str(c.user(), "id"));
            return null;
        });
        // type "1" all goods, "2" goods of flagship shops, "3" shops.
        s.on("Main/home_search", c -> {
            String name = c.get("search_name", "").trim();
            JsonObject u = optUser(c);
            if (u != null && !name.isEmpty()) {
                String uid = str(u, "id");
                for (JsonObject h : objects(c.store().filter("search_history", "user_id", uid))) {
                    if (name.equals(str(h, "name"))) c.store().list("search_history").remove(h);
                }
                c.store().list("search_history").add(obj("user_id", uid, "name", name));
            }
            String type = c.get("type", "1");
            if (type.equals("3")) {
                JsonArray all = new JsonArray();
                for (JsonObject sh : objects(c.store().list("shops"))) {
                    if (str(sh, "name").contains(name)) all.add(shopRow(sh));
                }
                return list(c.page(all));
            }
            return list(goodsPage(c, goodsWhere(c, g -> str(g, "title").contains(name) && (!type.equals("2")
                    || "2".equals(str(c.store().find("shops", "id", str(g, "shop_id")), "shop_type"))))));
        });
        s.on("main/getAppNotice", c -> {
            JsonArray l = new JsonArray();
            for (JsonObject n : objects(c.store().filter("notices", "cate_id", c.get("cate_id", "1")))) {
                l.add(obj("title", str(n, "title"), "add_time", str(n, "add_time"), "img", str(n, "img"),
                        "url", str(n, "url"), "intro", str(n, "intro")));
            }
            return list(c.page(l));
        });
        s.on("Main/createCoupon", c -> {
            JsonObject u = c.user();
            JsonObject cp = c.store().find("coupons", "id", c.need("coupon_id"));
            if (cp == null || !"1".equals(str(cp, "status"))) throw new Fail("优惠券不存在");
            if (num(cp, "end_time") < System.currentTimeMillis() / 1000) throw new Fail("优惠券已过期");
            int mine = 0, all = 0;
            for (JsonObject uc : objects(c.store().filter("user_coupons", "coupon_id", str(cp, "id")))) {
                all++;
                if (str(u, "id").equals(str(uc, "user_id"))) mine++;
            }
            if (mine >= Math.max(1, (int) num(cp, "limit_num"))) throw new Fail("您已领取过该优惠券");
            if (all >= (int) num(cp, "num")) throw new Fail("优惠券已领完");
            c.store().add("user_coupons", obj("user_id", str(u, "id"), "coupon_id", str(cp, "id"), "status", "1",
                    "add_time", Store.now()));
            return null;
        });
        // status "1" unused, "2" used, "3" expired; the counts of all three come with each page.
        s.on("Main/getCouponLists", c -> {
            JsonObject u = c.user();
            String want = c.get("status", "1");
            int[] n = new int[3];
            JsonArray l = new JsonArray();
            for (JsonObject uc : objects(c.store().filter("user_coupons", "user_id", str(u, "id")))) {
                JsonObject cp = c.store().find("coupons", "id", str(uc, "coupon_id"));
                if (cp == null) continue;
                String st = couponState(uc, cp);
                n[Integer.parseInt(st) - 1]++;
                if (!st.equals(want)) continue;
                JsonObject shop = c.store().find("shops", "id", str(cp, "shop_id"));
                l.add(obj("id", str(uc, "id"), "money", str(cp, "money"), "threshold_price", str(cp, "threshold_price"),
                        "name", str(cp, "name"), "shop_name", shop == null ? "平台通用" : str(shop, "name"),
                        "start_time", str(cp, "start_time"), "end_time", str(cp, "end_time")));
            }
            return obj("notUsed", String.valueOf(n[0]), "alreadyUsed", String.valueOf(n[1]), "expired", String.valueOf(n[2]),
                    "list", c.page(l));
        });
        // The user's unused coupons that fit an order: type "1" platform ones, "2" the shop's; price = the amount.
        s.on("Main/getCouponList", c -> {
            JsonObject u = c.user();
            String shopId = "1".equals(c.get("type")) ? "0" : c.get("shop_id", "0");
            double price = c.getDouble("price", 0);
            JsonArray l = new JsonArray();
            for (JsonObject uc : objects(c.store().filter("user_coupons", "user_id", str(u, "id")))) {
                JsonObject cp = c.store().find("coupons", "id", str(uc, "coupon_id"));
                if (cp != null && "1".equals(couponState(uc, cp)) && shopId.equals(str(cp, "shop_id"))
                        && num(cp, "threshold_price") <= price + 1e-9) {
                    l.add(obj("id", str(uc, "id"), "name", str(cp, "name"), "money", str(cp, "money"),
                            "threshold_price", str(cp, "threshold_price")));
                }
            }
            return list(l);
        });
        s.on("Main/getOrderNotice", c -> {
            JsonObject u = c.user();
            JsonArray all = new JsonArray();
            List<JsonObject> mine = objects(c.store().filter("order_news", "user_id", str(u, "id")));
            for (int i = mine.size() - 1; i >= 0; i--) all.add(copy(mine.get(i)));
            JsonArray page = c.page(all);
            for (JsonObject n : mine) n.addProperty("is_look", "2");
            return list(page);
        });
    }

    static String couponState(JsonObject uc, JsonObject cp) {
        if ("2".equals(str(uc, "status"))) return "2";
        return num(cp, "end_time") < System.currentTimeMillis() / 1000 ? "3" : "1";
    }

    // ---------------------------------------------------------------- shops and goods

    private static void shops(ShopServer s) {
        s.on("Item/getItemHome", c -> {
            JsonArray all = new JsonArray();
            for (JsonObject sh : objects(c.store().list("shops"))) {
                if ("1".equals(str(sh, "shop_status")) && (!"2".equals(c.get("type")) || "2".equals(str(sh, "shop_type")))) {
                    all.add(shopRow(sh));
                }
            }
            return list("1".equals(c.get("all")) ? all : c.page(all));
        });
        s.on("item/getShop", c -> {
            JsonObject sh = c.store().find("shops", "id", c.need("shop_id"));
            if (sh == null) throw new Fail("店铺不存在");
            JsonObject u = optUser(c);
            String shopId = str(sh, "id");
            JsonObject owner = c.store().userById(str(sh, "user_id"));
            boolean coupon = !c.store().filter("coupons", "shop_id", shopId).isEmpty();
            String cate = c.get("item_cate_id", "");
            JsonObject shop = obj("id", shopId, "shop_type", str(sh, "shop_type"), "type", "1", "ourtype", userType(u),
                    "name", str(sh, "name"), "praise_rate", str(sh, "praise_rate"), "business_time", str(sh, "business_time"),
                    "shop_mobile", owner == null ? str(sh, "shop_mobile") : str(owner, "mobile"),
                    "user_logo", u == null ? "" : str(u, "head"), "shop_logo", str(sh, "logo"),
                    "is_collection", collected(c, u, "2", shopId) ? 1 : 2, "img", copy(sh.getAsJsonArray("img")),
                    "is_coupon", coupon ? 1 : 2, "isOurSelfShop", u != null && shopId.equals(str(u, "shop_id")) ? 1 : 0);
            return obj("shop", shop, "list", goodsPage(c, goodsWhere(c, g -> shopId.equals(str(g, "shop_id")) && inCategory(c, g, cate))));
        });
        s.on("item/getShopDetail", c -> {
            JsonObject sh = c.store().find("shops", "id", c.need("shop_id"));
            if (sh == null) throw new Fail("店铺不存在");
            return obj("business_time", str(sh, "business_time"), "address", str(sh, "address"),
                    "shop_detail", str(sh, "shop_detail"), "user_mobile", str(sh, "shop_mobile"),
                    "latitude", str(sh, "latitude"), "longitude", str(sh, "longitude"), "honor", copy(sh.getAsJsonArray("honor")));
        });
        // shop_id "0" or none: every coupon (the voucher centre); status "2" when the user has claimed it.
        s.on("item/getShopCoupon", c -> {
            JsonObject u = optUser(c);
            String shopId = c.get("shop_id", "0");
            long now = System.currentTimeMillis() / 1000;
            JsonArray l = new JsonArray();
            for (JsonObject cp : objects(c.store().list("coupons"))) {
                if (!"1".equals(str(cp, "status")) || num(cp, "end_time") < now) continue;
                if (!shopId.equals("0") && !shopId.equals(str(cp, "shop_id"))) continue;
                boolean mine = false;
                if (u != null) for (JsonObject uc : objects(c.store().filter("user_coupons", "coupon_id", str(cp, "id")))) {
                    mine |= str(u, "id").equals(str(uc, "user_id"));
                }
                l.add(obj("id", str(cp, "id"), "money", str(cp, "money"), "name", str(cp, "name"),
                        "threshold_price", str(cp, "threshold_price"), "start_time", str(cp, "start_time"),
                        "end_time", str(cp, "end_time"), "status", mine ? "2" : "1"));
            }
            return list(c.page(l));
        });
        s.on("item/getRecommendItemlist", c -> {
            List<JsonObject> l = goodsWhere(c, g -> true);
            l.sort(Comparator.comparingDouble((JsonObject o) -> num(o, "sales")).reversed());
            JsonArray a = new JsonArray();
            for (int i = 0; i < l.size() && i < 10; i++) a.add(goodsRow(l.get(i)));
            return list(a);
        });
        s.on("item/itemDetail", c -> {
            JsonObject g = c.store().find("goods", "id", c.need("item_id"));
            if (g == null || !onSale(c, g)) throw new Fail("商品已下架");
            JsonObject u = optUser(c);
            JsonObject sh = c.store().find("shops", "id", str(g, "shop_id"));
            JsonObject owner = c.store().userById(str(sh, "user_id"));
            int stock = 0;
            for (JsonObject k : objects(g.getAsJsonArray("skus"))) stock += (int) num(k, "inventory");
            JsonObject d = obj("id", str(g, "id"), "title", str(g, "title"), "shop_id", str(sh, "id"), "shop_name", str(sh, "name"),
                    "shop_logo", str(sh, "logo"), "shop_mobile", owner == null ? str(sh, "shop_mobile") : str(owner, "mobile"),
                    "user_logo", u == null ? "" : str(u, "head"), "sales", str(g, "sales"),
                    "is_collection", collected(c, u, "1", str(g, "id")) ? 1 : 2,
                    "Shopping_Cart", String.valueOf(u == null ? 0 : c.store().filter("cart", "user_id", str(u, "id")).size()),
                    "min_price", str(g, "min_price"), "params", copy(g.getAsJsonArray("params")), "intro", str(g, "intro"),
                    "intro_img", copy(g.getAsJsonArray("intro_img")), "img", copy(g.getAsJsonArray("img")), "cate", cate(g),
                    "customization", str(g, "customization"), "units", str(g, "units"), "poster", str(g, "poster"),
                    "inventory", String.valueOf(stock), "isflagship", str(sh, "shop_type"), "type", "1",
                    "ourtype", userType(u), "isOurSelfShop", u != null && str(sh, "id").equals(str(u, "shop_id")) ? 1 : 0);
            if (u != null && (int) num(u, "is_member") == 1) d.addProperty("vipPrice", str(g, "min_price"));
            return d;
        });
        s.on("item/getItemCates", c -> {
            JsonObject g = c.store().find("goods", "id", c.need("item_id"));
            if (g == null) throw new Fail("商品已下架");
            String s1 = c.get("style1", ""), s2 = c.get("style2", "");
            for (JsonObject k : objects(g.getAsJsonArray("skus"))) {
                if (s1.equals(str(k, "style1")) && s2.equals(str(k, "style2"))) {
                    return obj("price", str(k, "price"), "inventory", String.valueOf((int) num(k, "inventory")),
                            "sku_name", skuName(g, k), "item_sku_id", str(k, "id"));
                }
            }
            throw new Fail("该规格已售罄");
        });
    }

    // ---------------------------------------------------------------- cart

    /** The unit price of a sku for a line: by area (length × width) when the goods are made to measure. */
    static double linePrice(JsonObject g, JsonObject k, String length, String width) {
        double p = num(k, "price");
        if ("1".equals(str(g, "customization"))) {
            try {
                p = Math.max(0.01, p * Double.parseDouble(length) * Double.parseDouble(width));
            } catch (RuntimeException ignored) {
            }
        }
        return Math.round(p * 100) / 100.0;
    }

    private static void cart(ShopServer s) {
        s.on("ShopingCart/getShopingCart", c -> {
            JsonObject u = c.user();
            JsonArray shops = new JsonArray();
            JsonArray lost = new JsonArray();
            java.util.Map<String, JsonObject> byShop = new java.util.LinkedHashMap<>();
            for (JsonObject row : objects(c.store().filter("cart", "user_id", str(u, "id")))) {
                JsonObject g = c.store().find("goods", "id", str(row, "item_id"));
                JsonObject k = g == null ? null : sku(g, str(row, "item_sku_id"));
                if (k == null || !onSale(c, g) || num(k, "inventory") <= 0) {
                    lost.add(obj("id", str(row, "id"), "poster", g == null ? "" : str(g, "poster"), "title", g == null ? "" : str(g, "title")));
                    continue;
                }
                String shopId = str(g, "shop_id");
                JsonObject group = byShop.get(shopId);
                if (group == null) {
                    group = obj("shop_id", shopId, "shop_name", str(c.store().find("shops", "id", shopId), "name"), "sub", new JsonArray());
                    byShop.put(shopId, group);
                    shops.add(group);
                }
                group.getAsJsonArray("sub").add(obj("id", str(row, "id"), "item_id", str(g, "id"), "poster", str(g, "poster"),
                        "title", str(g, "title"), "sku_name", str(row, "sku_name"), "length", str(row, "length"),
                        "with", str(row, "with"), "unit", str(g, "units"),
                        "price", money(linePrice(g, k, str(row, "length"), str(row, "with"))), "num", str(row, "num")));
            }
            return obj("list", shops, "lost_list", lost);
        });
        s.on("ShopingCart/addShopingCart", c -> {
            JsonObject u = c.user();
            JsonObject g = c.store().find("goods", "id", c.need("item_id"));
            if (g == null || !onSale(c, g)) throw new Fail("商品已下架");
            JsonObject k = sku(g, c.need("item_sku_id"));
            if (k == null) throw new Fail("请选择规格");
            int n = c.getInt("num", 1);
            if (n < 1) throw new Fail("数量错误");
            String length = c.get("length", ""), width = c.get("with", "");
            JsonObject row = null;
            for (JsonObject r : objects(c.store().filter("cart", "user_id", str(u, "id")))) {
                if (str(r, "item_sku_id").equals(str(k, "id")) && length.equals(str(r, "length")) && width.equals(str(r, "with"))) row = r;
            }
            int total = n + (row == null ? 0 : (int) num(row, "num"));
            if (total > num(k, "inventory")) throw new Fail("库存不足");
            if (row == null) {
                c.store().add("cart", obj("user_id", str(u, "id"), "item_id", str(g, "id"), "item_sku_id", str(k, "id"),
                        "sku_name", c.get("sku_name", skuName(g, k)), "num", String.valueOf(n), "length", length, "with", width,
                        "add_time", Store.now()));
            } else {
                row.addProperty("num", String.valueOf(total));
            }
            return obj("shopping_cart_count", String.valueOf(c.store().filter("cart", "user_id", str(u, "id")).size()));
        });
        // type "1" adds num, "2" takes it away; the answer's num is the row's new quantity.
        s.on("ShopingCart/addShopingCartNums", c -> {
            JsonObject u = c.user();
            JsonObject row = c.store().find("cart", "id", c.need("id"));
            if (row == null || !str(row, "user_id").equals(str(u, "id"))) throw new Fail("购物车商品不存在");
            int n = (int) num(row, "num") + ("2".equals(c.get("type")) ? -1 : 1) * c.getInt("num", 1);
            if (n < 1) throw new Fail("数量不能小于1");
            JsonObject g = c.store().find("goods", "id", str(row, "item_id"));
            JsonObject k = g == null ? null : sku(g, str(row, "item_sku_id"));
            if (k == null || n > num(k, "inventory")) throw new Fail("库存不足");
            row.addProperty("num", String.valueOf(n));
            return obj("num", String.valueOf(n));
        });
        s.on("ShopingCart/delShopingCart", c -> {
            JsonObject u = c.user();
            for (String id : c.need("ids").split(",")) {
                JsonObject row = c.store().find("cart", "id", id.trim());
                if (row != null && str(row, "user_id").equals(str(u, "id"))) c.store().list("cart").remove(row);
            }
            return null;
        });
    }

    // ---------------------------------------------------------------- points mall

    private static void integral(ShopServer s) {
        s.on("IntegralMall/getIntegralMalls", c -> {
            JsonObject u = c.user();
            JsonObject cfg = c.store().object("config");
            JsonArray banner = new JsonArray();
            for (JsonElement e : cfg.getAsJsonArray("banner_integral")) banner.add(obj("img", e.getAsString()));
            JsonArray l = new JsonArray();
            for (JsonObject g : objects(c.store().list("integral_goods"))) {
                l.add(obj("id", str(g, "id"), "title", str(g, "title"), "integrals", str(g, "integrals"),
                        "main_pic", str(g, "main_pic"), "stock", str(g, "stock")));
            }
            return obj("integral", str(u, "integral"), "integral_rule", str(cfg, "integral_rule"), "banner", banner,
                    "list", c.page(l));
        });
        s.on("IntegralMall/getIntegralMallDetails", c -> {
            JsonObject g = c.store().find("integral_goods", "id", c.need("item_id"));
            if (g == null) throw new Fail("商品不存在");
            return obj("stock", str(g, "stock"), "integrals", str(g, "integrals"), "title", str(g, "title"),
                    "sowing_map", copy(g.getAsJsonArray("sowing_map")), "info", str(g, "info"));
        });
        s.on("IntegralMall/getOrderPage", c -> {
            JsonObject u = c.user();
            JsonObject g = c.store().find("integral_goods", "id", c.need("item_id"));
            if (g == null) throw new Fail("商品不存在");
            JsonObject a = defaultAddress(c, u);
            return obj("integrals", str(g, "integrals"), "user_integral", str(u, "integral"), "aid", str(a, "id"),
                    "number", "1", "title", str(g, "title"), "name", str(a, "name"), "mobile", str(a, "mobile"),
                    "address", addressText(a), "main_pic", str(g, "main_pic"));
        });
        s.on("IntegralOrder/setIntegralExchange", c -> {
            JsonObject u = c.user();
            JsonObject g = c.store().find("integral_goods", "id", c.need("item_id"));
            if (g == null) throw new Fail("商品不存在");
            JsonObject a = c.store().find("addresses", "id", c.need("aid"));
            if (a == null || !str(a, "user_id").equals(str(u, "id"))) throw new Fail("请选择收货地址");
            if (num(g, "stock") < 1) throw new Fail("库存不足");
            int cost = (int) num(g, "integrals");
            if (num(u, "integral") < cost) throw new Fail("积分不足");
            g.addProperty("stock", String.valueOf((int) num(g, "stock") - 1));
            addIntegral(c, u, -cost, "兑换" + str(g, "title"));
            c.store().add("integral_orders", obj("user_id", str(u, "id"), "item_id", str(g, "id"), "dingdan", newSn(),
                    "title", str(g, "title"), "integral", String.valueOf(cost), "number", "1", "main_pic", str(g, "main_pic"),
                    "contacts", str(a, "name"), "mobile", str(a, "mobile"), "address", addressText(a), "status", "0",
                    "add_time", Store.now()));
            return null;
        });
        // status "0" to ship, "1" shipped, "2" received; "3" (or none) all.
        s.on("IntegralOrder/getIntegralOrder", c -> {
            JsonObject u = c.user();
            String st = c.get("status", "3");
            JsonArray l = new JsonArray();
            List<JsonObject> mine = objects(c.store().filter("integral_orders", "user_id", str(u, "id")));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i);
                if (!st.equals("3") && !st.equals(str(o, "status"))) continue;
                l.add(obj("order_id", str(o, "id"), "dingdan", str(o, "dingdan"), "status", str(o, "status"),
                        "main_pic", str(o, "main_pic"), "number", str(o, "number"), "integral", str(o, "integral"),
                        "title", str(o, "title")));
            }
            return list(c.page(l));
        });
        s.on("IntegralOrder/getIntegralOrderDetail", c -> {
            JsonObject o = integralOrder(c);
            int left = 0;
            if ("1".equals(str(o, "status"))) {
                left = (int) Math.max(0, num(o, "send_time") + 7 * 86400 - System.currentTimeMillis() / 1000);
            }
            JsonObject out = copy(o);
            out.addProperty("order_id", str(o, "id"));
            out.addProperty("count_down", left);
            return out;
        });
        s.on("IntegralOrder/confirm", c -> {
            JsonObject o = integralOrder(c);
            if (!"1".equals(str(o, "status"))) throw new Fail("订单状态错误");
            o.addProperty("status", "2");
            o.addProperty("receipt_time", Store.now());
            return null;
        });
        s.on("IntegralMall/getIntegralRecord", c -> {
            JsonObject u = c.user();
            JsonArray l = new JsonArray();
            List<JsonObject> mine = objects(c.store().filter("integral_log", "user_id", str(u, "id")));
            for (int i = mine.size() - 1; i >= 0; i--) {
                JsonObject o = mine.get(i);
                l.add(obj("remark", str(o, "remark"), "add_time", str(o, "add_time"), "type", str(o, "type"),
                        "integral", str(o, "integral")));
            }
            return obj("integral", str(u, "integral"), "list", c.page(l));
        });
    }

    static JsonObject integralOrder(Call c) throws Fail {
        JsonObject u = c.user();
        JsonObject o = c.store().find("integral_orders", "id", c.need("order_id"));
        if (o == null || !str(o, "user_id").equals(str(u, "id"))) throw new Fail("订单不存在");
        return o;
    }

    /** The user's default address (server-B's "addresses"), else the first, else an empty object. */
    static JsonObject defaultAddress(Call c, JsonObject u) {
        JsonObject first = null;
        for (JsonObject a : objects(c.store().filter("addresses", "user_id", str(u, "id")))) {
            if ("1".equals(str(a, "is_default"))) return a;
            if (first == null) first = a;
        }
        return first == null ? new JsonObject() : first;
    }

    static String addressText(JsonObject a) {
        return str(a, "province") + str(a, "city") + str(a, "district") + str(a, "address");
    }
}
