// Stand-in for the shop server (which can't be had here): a small in-memory HTTP server answering app.php?c=..&a=..
// in the envelope {"code":1,"msg":"成功","data":..}, plus Qiniu's form upload (POST /) and the uploaded files (GET /files/<key>).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ShopServer {
    final Store store = new Store();
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public ShopServer() {
        BuyerEndpoints.register(this);
        MerchantEndpoints.register(this);
    }

    /** Starts on 127.0.0.1 at the port (0 = a free one). */
    public static ShopServer start(int port) {
        ShopServer s = new ShopServer();
        try {
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("shop server: port " + port + " unavailable", e);
        }
        s.http.createContext("/", s::handle);
        s.http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "shopserver");
            t.setDaemon(true);
            return t;
        }));
        s.http.start();
        s.store.resolve(s.url());
        return s;
    }

    public static void main(String[] args) {
        ShopServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("shop server stand-in at " + s.url());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint under "c/a" as ApiService writes it, e.g. "user/login". */
    public void on(String ca, Endpoint e) {
        endpoints.put(ca, e);
    }

    public Store store() {
        return store;
    }

    /** Keeps bytes to be served at url() + "files/" + key. */
    public void putFile(String key, byte[] bytes) {
        uploads.put(key, bytes);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else if (body.length > 0) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            if (path.startsWith("/files/")) {
                String key = URLDecoder.decode(path.substring(7), "UTF-8");
                byte[] b = uploads.get(key);
                if (b == null && key.startsWith("seed/")) b = placeholder(key);
                send(ex, b == null ? 404 : 200, contentType(path), b == null ? new byte[0] : b);
            } else if (path.endsWith("app.php") && "main".equals(params.get("c")) && "info".equals(params.get("a"))) {
                byte[] b = page(params.get("id"));
                send(ex, b == null ? 404 : 200, "text/html; charset=utf-8", b == null ? new byte[0] : b);
            } else if (path.endsWith("app.php")) {
                send(ex, 200, "application/json; charset=utf-8", answer(params, files).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(ex.getRequestMethod()) && files.containsKey("file")) {
                byte[] b = files.get("file");
                // This hash is the plain lowercase hex SHA-1 of the bytes. Qiniu instead returns
                // its own etag of the content as the hash.
                String hash = sha1(b);
                String key = params.get("key");
                if (key == null || key.isEmpty()) key = hash;
                uploads.put(key, b);
                ex.getResponseHeaders().set("X-Reqid", hash);
                System.out.println("[shopserver] upload " + key + " (" + b.length + " bytes)");
                JsonObject o = new JsonObject();
                o.addProperty("hash", hash);
                o.addProperty("key", key);
                send(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private String answer(Map<String, String> params, Map<String, byte[]> files) {
        String ca = params.get("c") + "/" + params.get("a");
        System.out.println("[shopserver] " + ca + " " + params.keySet());
        JsonObject out = new JsonObject();
        Endpoint e = endpoints.get(ca);
        try {
            if (e == null) throw new Fail("接口不存在: " + ca);
            Object result;
            synchronized (store) {
                result = e.call(new Call(this, ca, params, files));
            }
            JsonElement data = result == null ? new JsonObject()
                    : result instanceof JsonElement ? (JsonElement) result : gson.toJsonTree(result);
            out.addProperty("code", 1);
            out.addProperty("msg", "成功");
            out.add("data", data.isJsonNull() ? new JsonObject() : data);
        } catch (Fail f) {
            System.out.println("[shopserver] " + ca + " -> " + f.getMessage());
            out.addProperty("code", 0);
            out.addProperty("msg", f.getMessage());
            out.add("data", JsonNull.INSTANCE);
        }
        return gson.toJson(out);
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            into.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts go to params; every part's bytes go to files under its name. */
    private static void parseMultipart(byte[] body, String type, Map<String, String> params, Map<String, byte[]> files) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "");
        int semi = boundary.indexOf(';');
        if (semi >= 0) boundary = boundary.substring(0, semi);
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int end = next - 2;
            byte[] content = new byte[Math.max(0, end - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, content, 0, content.length);
            String name = attr(head, "name");
            if (name != null) {
                files.put(name, content);
                if (attr(head, "filename") == null) params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String name) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String p : line.split(";")) {
                p = p.trim();
                if (p.startsWith(name + "=")) return p.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".html") ? "text/html; charset=utf-8" : p.endsWith(".png") ? "image/png"
                : p.endsWith(".gif") ? "image/gif" : "image/jpeg";
    }

    /** A seed picture: one solid colour taken from its name; a seed page: a line of text. */
    /** main/info: the page of that id in the seed's config "pages", as a small HTML page (null when there is none). */
    private byte[] page(String id) {
        JsonObject p;
        synchronized (store) {
            JsonObject pages = store.object("config").getAsJsonObject("pages");
            p = pages == null || id == null ? null : pages.getAsJsonObject(id);
        }
        if (p == null) return null;
        StringBuilder html = new StringBuilder("<html><body><h3>").append(p.get("title").getAsString()).append("</h3>");
        for (JsonElement line : p.getAsJsonArray("lines")) html.append("<p>").append(line.getAsString()).append("</p>");
        return html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] placeholder(String key) throws IOException {
        if (key.endsWith(".html")) {
            return ("<html><body><h3>" + key.substring(5, key.length() - 5) + "</h3></body></html>").getBytes(StandardCharsets.UTF_8);
        }
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(200, 200, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (key.hashCode() & 0xbfbfbf);
        for (int y = 0; y < 200; y++) for (int x = 0; x < 200; x++) img.setRGB(x, y, rgb);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static String sha1(byte[] b) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(b)) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
