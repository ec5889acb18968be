// Stand-in for the shop server (which can't be had here): one request's parameters, files and the store.
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

public class Call {
    public final String ca;
    private final Map<String, String> params;
    private final Map<String, byte[]> files;
    private final ShopServer server;

    Call(ShopServer server, String ca, Map<String, String> params, Map<String, byte[]> files) {
        this.server = server;
        this.ca = ca;
        this.params = params;
        this.files = files;
    }

    /** The parameter from the query, the form or a text part; null if absent. */
    public String get(String name) {
        return params.get(name);
    }

    public String get(String name, String def) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? def : v;
    }

    public String need(String name) throws Fail {
        String v = params.get(name);
        if (v == null || v.trim().isEmpty()) throw new Fail("参数错误");
        return v;
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public double getDouble(String name, double def) {
        try {
            return Double.parseDouble(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public Map<String, String> params() {
        return params;
    }

    /** The user whose token is the field "key". */
    public JsonObject user() throws Fail {
        JsonObject u = store().findUser(get("key"));
        if (u == null) throw new Fail("请登录");
        return u;
    }

    /** The bytes of a multipart part, null if absent. */
    public byte[] file(String part) {
        return files.get(part);
    }

    public Map<String, byte[]> files() {
        return files;
    }

    public Store store() {
        return server.store;
    }

    public ShopServer server() {
        return server;
    }

    public String fileUrl(String key) {
        return server.url() + "files/" + key;
    }

    /** One page of a list by the params page (from 1) and pagesize (default 10). */
    public JsonArray page(JsonArray all) {
        return Store.page(all, getInt("page", 1), getInt("pagesize", getInt("pageSize", 10)));
    }
}
