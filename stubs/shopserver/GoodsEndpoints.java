// Stand-in for the shop server (which can't be had here): a merchant's goods (c=goods): classes, units, spec models and
// their properties, and the goods themselves with their specs and skus (sections goods, models, properties, units).
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static shopserver.BuyerEndpoints.list;
import static shopserver.BuyerEndpoints.obj;
import static shopserver.BuyerEndpoints.objects;
import static shopserver.BuyerEndpoints.route;
import static shopserver.BuyerEndpoints.userOf;
import static shopserver.MerchantEndpoints.arr;
import static shopserver.MerchantEndpoints.own;
import static shopserver.MerchantEndpoints.page;
import static shopserver.MerchantEndpoints.pick;
import static shopserver.MerchantEndpoints.rows;
import static shopserver.MerchantEndpoints.shopOf;
import static shopserver.MerchantEndpoints.urls;
import static shopserver.Store.copy;
import static shopserver.Store.money;
import static shopserver.Store.num;
import static shopserver.Store.str;

final class GoodsEndpoints {
    private GoodsEndpoints() {
    }

    static void register(ShopServer s) {
        s.on("goods/goods_class", c -> {
            JsonArray tree = classes(c.store().list("categories"));
            return obj("num", String.valueOf(depth(tree)), "list", tree);
        });
        s.on("goods/unit_list", c -> list(copy(c.store().list("units"))));
        goods(s);
        models(s);
    }

    /** The category tree as {id, name, son}. */
    static JsonArray classes(JsonArray tree) {
        JsonArray out = new JsonArray();
        for (JsonObject o : objects(tree)) out.add(obj("id", str(o, "id"), "name", str(o, "name"), "son", classes(arr(o, "sub"))));
        return out;
    }

    static int depth(JsonArray tree) {
        int d = 0;
        for (JsonObject o : objects(tree)) d = Math.max(d, 1 + depth(arr(o, "son")));
        return d;
    }

    static String className(JsonArray tree, String id) {
        for (JsonObject o : objects(tree)) {
            if (id.equals(str(o, "id"))) return str(o, "name");
            String n = className(arr(o, "sub"), id);
            if (n != null) return n;
        }
        return null;
    }

    /** The shop's property (spec group) that holds the value id, or null. */
    static JsonObject propertyOf(Call c, String shopId, String valueId) {
        for (JsonObject p : objects(c.store().filter("properties", "shop_id", shopId))) {
            for (JsonObject v : objects(arr(p, "son"))) if (valueId.equals(str(v, "id"))) return p;
        }
        return null;
    }

    // ---------------------------------------------------------------- goods

    static JsonObject ownGoods(Call c, String id) throws Fail {
        return own(c, "goods", id, "shop_id", str(shopOf(c), "id"));
    }

    static int stock(JsonObject g) {
        int n = 0;
        for (JsonObject k : objects(arr(g, "skus"))) n += (int) num(k, "inventory");
        return n;
    }

    private static void goods(ShopServer s) {
        s.on("goods/goods_list", c -> {
            String shopId = str(shopOf(c), "id"), name = c.get("name", "");
            return list(page(c, rows(c.store().list("goods"), g -> shopId.equals(str(g, "shop_id")) && str(g, "title").contains(name), g -> {
                double min = Double.MAX_VALUE, max = 0;
                for (JsonObject k : objects(arr(g, "skus"))) {
                    min = Math.min(min, num(k, "price"));
                    max = Math.max(max, num(k, "price"));
                }
                String section = max == 0 ? money(num(g, "min_price")) : min == max ? money(min) : money(min) + "-" + money(max);
                return obj("id", str(g, "id"), "title", str(g, "title"), "inventory", String.valueOf(stock(g)),
                        "price_section", section, "is_show", str(g, "is_show"), "poster", str(g, "poster"));
            })));
        });
        s.on("goods/set_goods_show", c -> {
            ownGoods(c, c.need("id")).addProperty("is_show", "1".equals(c.need("status")) ? "1" : "0");
            return null;
        });
        s.on("goods/delete_goods", c -> {
            c.store().list("goods").remove(ownGoods(c, c.need("id")));
            return null;
        });
        s.on("goods/add_goods", c -> save(c, false));
        s.on("goods/edit_goods", c -> save(c, true));
        s.on("goods/goods_info", c -> {
            JsonObject g = ownGoods(c, c.need("id"));
            JsonArray specs = arr(g, "specs"), itemSku = new JsonArray(), propertyList = new JsonArray();
            for (JsonObject k : objects(arr(g, "skus"))) {
                StringBuilder group = new StringBuilder(), name = new StringBuilder(), txt = new StringBuilder();
                for (int i = 0; i < specs.size(); i++) {
                    String v = str(k, "style" + (i + 1));
                    for (JsonObject val : objects(arr(specs.get(i).getAsJsonObject(), "values"))) {
                        if (!v.equals(str(val, "id"))) continue;
                        group.append(i > 0 ? ":" : "").append(v);
                        name.append(i > 0 ? "+" : "").append(str(val, "name"));
                        txt.append(i > 0 ? "：" : specs.size() == 1 ? str(specs.get(0).getAsJsonObject(), "name") + "：" : "").append(str(val, "name"));
                    }
                }
                itemSku.add(obj("style_group", group.toString(), "style_name", name.toString(), "txtName", txt.toString(),
                        "price", str(k, "price"), "inventory", String.valueOf((int) num(k, "inventory"))));
            }
            for (JsonObject sp : objects(specs)) propertyList.add(obj("name", str(sp, "name"), "son", copy(arr(sp, "values"))));
            String modelId = str(g, "model_id");
            if (modelId.isEmpty() && specs.size() > 0 && arr(specs.get(0).getAsJsonObject(), "values").size() > 0) {
                String v = str(arr(specs.get(0).getAsJsonObject(), "values").get(0).getAsJsonObject(), "id");
                modelId = str(propertyOf(c, str(g, "shop_id"), v), "model_id");
            }
            String className = className(c.store().list("categories"), str(g, "cate_id"));
            JsonObject o = pick(g, "id", "title", "intro", "is_show", "customization", "units", "img", "intro_img", "params");
            o.addProperty("model_id", modelId);
            o.addProperty("model_name", str(c.store().find("models", "id", modelId), "name"));
            o.addProperty("class_id", str(g, "cate_id"));
            o.addProperty("class_name", className == null ? str(g, "class_name") : className);
            o.add("item_sku", itemSku);
            o.add("property_list", propertyList);
            return obj("list", o);
        });
    }

    /** add_goods / edit_goods: the route's AddProductParameterReqBean; item_sku rows carry the value ids "id1:id2" (of the shop's properties or the goods' specs). */
    private static Object save(Call c, boolean edit) throws Fail {
        JsonObject r = route(c);
        JsonObject shop = shopOf(c, userOf(c, str(r, "key")));
        String shopId = str(shop, "id");
        JsonObject g;
        if (edit) {
            g = c.store().find("goods", "id", str(r, "id"));
            if (g == null || !shopId.equals(str(g, "shop_id"))) throw new Fail("商品不存在");
        } else {
            g = new JsonObject();
        }
        String title = str(r, "title").trim();
        if (title.isEmpty()) throw new Fail("请输入商品标题");
        if (className(c.store().list("categories"), str(r, "class_id")) == null) throw new Fail("请选择商品分类");
        JsonArray img = urls(c, str(r, "img"));
        if (img.size() == 0) throw new Fail("请上传商品图片");
        if ("1".equals(str(r, "customization")) && str(r, "units").isEmpty()) throw new Fail("请选择计量单位");
        JsonArray in = arr(r, "item_sku"), specs = new JsonArray(), skus = new JsonArray();
        if (in.size() == 0) throw new Fail("请选择商品规格");
        double min = Double.MAX_VALUE;
        for (JsonObject k : objects(in)) {
            String[] ids = str(k, "style_group").split(":");
            if (ids.length > 2 || ids[0].isEmpty()) throw new Fail("商品规格错误");
            double price = num(k, "price");
            if (price < 0.01) throw new Fail("请填写规格价格");
            JsonObject sku = new JsonObject();
            for (int i = 0; i < ids.length; i++) {
                JsonObject p = propertyOf(c, shopId, ids[i]);
                String valueName = null;
                for (JsonObject v : objects(arr(p, "son"))) if (ids[i].equals(str(v, "id"))) valueName = str(v, "name");
                JsonArray old = arr(g, "specs");
                if (valueName == null && i < old.size()) {
                    for (JsonObject v : objects(arr(old.get(i).getAsJsonObject(), "values"))) if (ids[i].equals(str(v, "id"))) valueName = str(v, "name");
                }
                if (valueName == null) throw new Fail("商品规格错误");
                if (specs.size() <= i) specs.add(obj("name", p != null ? str(p, "name") : str(old.get(i).getAsJsonObject(), "name"), "values", new JsonArray()));
                JsonArray values = specs.get(i).getAsJsonObject().getAsJsonArray("values");
                boolean known = false;
                for (JsonObject v : objects(values)) known |= ids[i].equals(str(v, "id"));
                if (!known) values.add(obj("id", ids[i], "name", valueName));
                sku.addProperty("style" + (i + 1), ids[i]);
            }
            for (JsonObject old : objects(arr(g, "skus"))) {
                if (str(old, "style1").equals(str(sku, "style1")) && str(old, "style2").equals(str(sku, "style2"))) {
                    sku.addProperty("id", str(old, "id"));
                }
            }
            if (!sku.has("id")) sku.addProperty("id", c.store().nextId());
            sku.addProperty("price", money(price));
            sku.addProperty("inventory", String.valueOf(Math.max(0, (int) num(k, "inventory"))));
            skus.add(sku);
            min = Math.min(min, price);
        }
        g.addProperty("title", title);
        g.addProperty("poster", img.get(0).getAsString());
        g.add("img", img);
        g.addProperty("cate_id", str(r, "class_id"));
        g.addProperty("class_name", str(r, "class_name"));
        g.addProperty("model_id", str(r, "model_id"));
        g.addProperty("min_price", money(min));
        g.addProperty("is_show", "1".equals(str(r, "is_show")) ? "1" : "0");
        g.addProperty("customization", "1".equals(str(r, "customization")) ? "1" : "0");
        g.addProperty("units", str(r, "units"));
        g.addProperty("present_integral", String.valueOf(Math.round(min / 10)));
        g.addProperty("intro", str(r, "intro"));
        g.add("intro_img", urls(c, str(r, "intro_img")));
        JsonArray params = new JsonArray();
        for (JsonObject p : objects(arr(r, "params"))) {
            if (!str(p, "name").trim().isEmpty()) params.add(obj("name", str(p, "name").trim(), "value", str(p, "value").trim()));
        }
        g.add("params", params);
        g.add("specs", specs);
        g.add("skus", skus);
        if (!edit) {
            for (String[] f : new String[][]{{"shop_id", shopId}, {"sales", "0"}, {"evaluate", "0"}, {"add_time", Store.now()}}) {
                g.addProperty(f[0], f[1]);
            }
            c.store().add("goods", g);
        }
        return null;
    }

    // ---------------------------------------------------------------- spec models and their properties (spec groups)

    private static void models(ShopServer s) {
        s.on("goods/model_list", c -> {
            String shopId = str(shopOf(c), "id");
            return list(page(c, rows(c.store().list("models"), m -> shopId.equals(str(m, "shop_id")), m -> pick(m, "id", "name"))));
        });
        s.on("goods/add_goods_model", c -> {
            String shopId = str(shopOf(c), "id"), name = c.need("name").trim();
            for (JsonObject m : objects(c.store().filter("models", "shop_id", shopId))) {
                if (name.equals(str(m, "name"))) throw new Fail("模板名称已存在");
            }
            c.store().add("models", obj("shop_id", shopId, "name", name, "add_time", Store.now()));
            return null;
        });
        s.on("goods/delete_goods_model", c -> {
            JsonObject m = own(c, "models", c.need("id"), "shop_id", str(shopOf(c), "id"));
            c.store().list("models").remove(m);
            c.store().remove("properties", "model_id", str(m, "id"));
            return null;
        });
        s.on("goods/get_property_by_model", c -> {
            JsonObject m = own(c, "models", c.need("id"), "shop_id", str(shopOf(c), "id"));
            JsonArray out = new JsonArray();
            for (JsonObject p : objects(c.store().filter("properties", "model_id", str(m, "id")))) {
                out.add(pick(p, "id", "name", "son"));
            }
            return list(out);
        });
        s.on("goods/goods_property_list", c -> {
            String shopId = str(shopOf(c), "id");
            return list(page(c, rows(c.store().list("properties"), p -> shopId.equals(str(p, "shop_id")), p -> property(c, p))));
        });
        s.on("goods/goods_property_info", c -> {
            JsonArray a = new JsonArray();
            a.add(property(c, own(c, "properties", c.need("id"), "shop_id", str(shopOf(c), "id"))));
            return list(a);
        });
        s.on("goods/add_goods_property", c -> saveProperty(c, false));
        s.on("goods/edit_goods_property", c -> saveProperty(c, true));
        s.on("goods/delete_goods_property", c -> {
            c.store().list("properties").remove(own(c, "properties", c.need("id"), "shop_id", str(shopOf(c), "id")));
            return null;
        });
    }

    static JsonObject property(Call c, JsonObject p) {
        JsonObject o = pick(p, "id", "model_id", "name", "son");
        o.addProperty("model_name", str(c.store().find("models", "id", str(p, "model_id")), "name"));
        return o;
    }

    /** The route {key, [id], model_id, property_name, property_value [names]}; values keep their ids by name. */
    private static Object saveProperty(Call c, boolean edit) throws Fail {
        JsonObject r = route(c);
        String shopId = str(shopOf(c, userOf(c, str(r, "key"))), "id");
        JsonObject model = own(c, "models", str(r, "model_id"), "shop_id", shopId);
        JsonObject p = edit ? own(c, "properties", str(r, "id"), "shop_id", shopId) : new JsonObject();
        String name = str(r, "property_name").trim();
        if (name.isEmpty()) throw new Fail("请输入规格名称");
        JsonArray son = new JsonArray();
        for (JsonElement e : arr(r, "property_value")) {
            String v = e.isJsonNull() ? "" : e.getAsString().trim();
            if (v.isEmpty()) continue;
            String id = null;
            for (JsonObject old : objects(arr(p, "son"))) if (v.equals(str(old, "name"))) id = str(old, "id");
            son.add(obj("id", id == null ? c.store().nextId() : id, "name", v));
        }
        if (son.size() == 0) throw new Fail("请添加规格项");
        p.addProperty("shop_id", shopId);
        p.addProperty("model_id", str(model, "id"));
        p.addProperty("name", name);
        p.add("son", son);
        if (!edit) {
            p.addProperty("add_time", Store.now());
            c.store().add("properties", p);
        }
        return null;
    }
}
