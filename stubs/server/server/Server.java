// Stand-in for the app's backend and the Instagram look-ups: one JDK HttpServer,
// state in memory, seeded from stubs/server/data.json.
package server;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Server {
    public final JSONObject data;
    public final Map<String, JSONObject> accounts = new HashMap<>();
    public final Map<String, String> devices = new HashMap<>();
    public final List<JSONObject> orders = new ArrayList<>();
    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private int nextAccount = 1001;

    static class Err extends RuntimeException {
        final int code;
        final JSONObject body;

        Err(int code, JSONObject body) {
            this.code = code;
            this.body = body;
        }
    }

    static Err err(int code, String type, String msg) throws JSONException {
        return new Err(code, new JSONObject().put("error", true).put("error_type", type).put("error_msg", msg));
    }

    private Server(int port) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), UTF_8));
        JSONArray seed = data.getJSONArray("orders");
        for (int i = 0; i < seed.length(); i++) orders.add(seed.getJSONObject(i));
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
    }

    public static Server start(int port) throws IOException {
        try {
            return new Server(port);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8321;
        start(port);
        System.out.println("server on port " + port);
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = parse(ex.getRequestURI().getRawQuery());
            synchronized (this) {
                if (path.startsWith("/api/")) {
                    q.putAll(parse(new String(ex.getRequestBody().readAllBytes(), UTF_8)));
                    body = api(path.substring(5), q, ex.getRequestHeaders().getFirst("Host"));
                } else if (path.startsWith("/ig/")) {
                    body = ig(path.substring(4), q);
                } else {
                    throw err(404, "not_found", "Not found");
                }
            }
        } catch (Err e) {
            code = e.code;
            body = e.body;
        } catch (JSONException e) {
            throw new IOException(e);
        }
        byte[] out = body.toString().getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parse(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) return m;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
        }
        return m;
    }

    private static JSONObject pick(JSONObject from, String... keys) throws JSONException {
        JSONObject r = new JSONObject();
        for (String k : keys) r.put(k, from.get(k));
        return r;
    }

    private static String need(Map<String, String> f, String name) throws JSONException {
        String v = f.get(name);
        if (v == null || v.isEmpty()) throw err(400, "invalid_param", "Missing " + name);
        return v;
    }

    private static int needInt(Map<String, String> f, String name) throws JSONException {
        try {
            return Integer.parseInt(need(f, name));
        } catch (NumberFormatException e) {
            throw err(400, "invalid_param", "Bad " + name);
        }
    }

    private JSONObject account(String access) throws JSONException {
        JSONObject a = accounts.get(access);
        if (a == null) throw err(401, "invalid_auth", "Unknown access");
        return a;
    }

    private JSONObject find(int id) throws JSONException {
        for (JSONObject o : orders) if (o.getInt("order_id") == id) return o;
        return null;
    }

    private static boolean isDone(JSONObject a, int id) throws JSONException {
        JSONArray d = a.getJSONArray("done");
        for (int i = 0; i < d.length(); i++) if (d.getInt(i) == id) return true;
        return false;
    }

    private static boolean open(JSONObject o) throws JSONException {
        return !o.getBoolean("deleted") && o.getBoolean("active") && o.getInt("delivered") < o.getInt("total");
    }

    private Object next(JSONObject a, int after) throws JSONException {
        int start = orders.indexOf(find(after)) + 1, n = orders.size();
        for (int k = 0; k < n; k++) {
            JSONObject o = orders.get((start + k) % n);
            if (open(o) && !o.getString("owner").equals(a.getString("access")) && !isDone(a, o.getInt("order_id")))
                return pick(o, "order_id", "type", "name", "picture", "link", "reward");
        }
        return "no_orders";
    }

    private JSONObject api(String name, Map<String, String> f, String host) throws JSONException {
        if (name.equals("login")) {
            String device = need(f, "device_id");
            JSONObject a = accounts.get(devices.get(device));
            if (a == null) {
                int id = nextAccount++;
                a = new JSONObject().put("account_id", id).put("access", UUID.randomUUID().toString())
                        .put("referral_code", "R" + id).put("key", UUID.randomUUID().toString())
                        .put("coins", data.getInt("start_coins")).put("device_id", device).put("done", new JSONArray());
                accounts.put(a.getString("access"), a);
                devices.put(device, a.getString("access"));
            }
            return pick(a, "account_id", "access", "referral_code", "key").put("total_coins", a.get("coins"));
        }
        if (!List.of("setup", "orders", "order", "my_orders", "order_action", "packages", "token").contains(name))
            throw err(404, "not_found", "Not found");
        String access = need(f, "access");
        switch (name) {
            case "setup": {
                int version = needInt(f, "version");
                if (version < data.getInt("min_version")) {
                    JSONObject u = data.getJSONObject("update");
                    throw new Err(400, pick(u, "download_url", "title", "buttonText", "whatsnew", "newversion")
                            .put("error", true).put("error_type", "old_version").put("error_msg", u.get("message")));
                }
                JSONObject a = account(access);
                return new JSONObject(data.getJSONObject("setup").toString())
                        .put("servertime", LocalDate.now().toString()).put("total_coins", a.getInt("coins"));
            }
            case "orders": {
                String action = need(f, "action");
                JSONObject a = account(access);
                if (action.equals("load")) return new JSONObject().put("orders_list", next(a, -1));
                if (!action.equals("done") && !action.equals("skip")) throw err(400, "invalid_param", "Bad action");
                int id = needInt(f, "order_id");
                JSONObject r = new JSONObject(), o = find(id);
                if (action.equals("done")) {
                    if (o == null) throw err(400, "invalid_param", "Unknown order");
                    if (isDone(a, id)) r.put("alreadyDone", true);
                    else if (!open(o)) r.put("order_canaceled", true);
                    else {
                        a.getJSONArray("done").put(id);
                        o.put("delivered", o.getInt("delivered") + 1);
                        a.put("coins", a.getInt("coins") + o.getInt("reward"));
                        r.put("points", a.getInt("coins"));
                    }
                }
                return r.put("orders_list", next(a, id));
            }
            case "order": {
                String key = need(f, "key");
                int type = needInt(f, "type");
                need(f, "user_id");
                need(f, "media_id");
                String code = need(f, "shortcode"), picture = need(f, "picture");
                int quantity = needInt(f, "quantity"), coins = needInt(f, "coins");
                JSONObject a = account(access);
                if (!key.equals(a.getString("key"))) throw err(401, "invalid_auth", "Bad key");
                int cost = quantity * coins, balance = a.getInt("coins");
                if (cost > balance) throw err(400, "low_coins",
                        "Not enough coins: this order needs " + cost + " coins, you have " + balance + ".");
                a.put("coins", balance - cost);
                int id = 0;
                for (JSONObject o : orders) id = Math.max(id, o.getInt("order_id"));
                orders.add(new JSONObject().put("order_id", id + 1).put("owner", access).put("type", type)
                        .put("name", code).put("picture", picture)
                        .put("link", "http://" + host + "/ig/" + (type == 1 ? "" : "p/") + code + "/")
                        .put("reward", coins).put("delivered", 0).put("total", quantity).put("active", true).put("deleted", false));
                return new JSONObject().put("total_coins", balance - cost).put("message",
                        "Order placed: " + quantity + (type == 1 ? " followers" : " likes") + " for " + cost + " coins.");
            }
            case "my_orders": {
                account(access);
                JSONArray list = new JSONArray();
                for (JSONObject o : orders)
                    if (o.getString("owner").equals(access) && !o.getBoolean("deleted"))
                        list.put(pick(o, "order_id", "name", "delivered", "total", "link", "active").put("priority", 0));
                return new JSONObject().put("orders", list);
            }
            case "order_action": {
                int id = needInt(f, "order_id"), action = needInt(f, "action");
                account(access);
                JSONObject o = find(id);
                if (o == null || !o.getString("owner").equals(access)) throw err(400, "invalid_param", "Unknown order");
                if (action == 1 || action == 0) o.put("active", action == 1);
                else if (action == 3) o.put("deleted", true);
                else throw err(400, "invalid_param", "Bad action");
                return new JSONObject().put("success", true);
            }
            case "packages":
                account(access);
                return new JSONObject().put("packages", data.get("packages")).put("gateways", data.get("gateways"));
            case "token": {
                String token = need(f, "token");
                account(access).put("token", token);
                return new JSONObject().put("success", true);
            }
            default:
                return null;
        }
    }

    private JSONObject ig(String path, Map<String, String> q) throws JSONException {
        if (path.equals("oembed/")) {
            String url = q.getOrDefault("url", "");
            int i = url.indexOf("/p/");
            JSONArray posts = data.getJSONArray("posts");
            for (int k = 0; i >= 0 && k < posts.length(); k++) {
                JSONObject p = posts.getJSONObject(k);
                if (p.getString("shortcode").equals(url.substring(i + 3).split("[/?]")[0]) && !p.getBoolean("private"))
                    return pick(p, "media_id", "thumbnail_url", "author_id", "author_name");
            }
            throw new Err(404, new JSONObject().put("error", "not found"));
        }
        JSONArray profiles = data.getJSONArray("profiles");
        for (int k = 0; "1".equals(q.get("__a")) && k < profiles.length(); k++) {
            JSONObject p = profiles.getJSONObject(k);
            if ((p.getString("username") + "/").equals(path)) return new JSONObject().put("graphql", new JSONObject().put("user", p));
        }
        throw new Err(404, new JSONObject());
    }
}
