// Stand-in for the app's admin API (network/TLMServices, 24 calls): a loopback HTTP server whose
// state lives in memory, loaded from seed.json. Envelope: {code, message:[..], data:{entries, meta}}.
package apistub;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.Normalizer;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Set<Integer> ORDER_STATUSES = Set.of(1, 5, 10, 12, 20, 25, 11, 15, 30, 99);
    private static ApiServer instance;

    private final HttpServer http;
    private final Thread guard;
    private final Map<String, String> tokens = new HashMap<>(); // token -> user _id
    private List<JsonObject> users, categories, cities, factories, products, orders;

    private record Reply(int http, JsonObject body) {}

    /** Starts once per port. A copy of this class from another class loader (a Robolectric sandbox)
     *  that holds the port is told to stop through its guard thread, then this one binds. */
    public static synchronized ApiServer start(int port) {
        if (instance != null && instance.guard.isAlive()) return instance;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().equals("apistub-" + port)) {
                t.interrupt();
                try { t.join(5000); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
            }
        }
        try {
            instance = new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return instance;
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("Admin API stand-in on http://127.0.0.1:" + s.http.getAddress().getPort() + "/");
        s.guard.join();
    }

    private ApiServer(int port) throws IOException {
        reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "apistub-worker");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        CountDownLatch started = new CountDownLatch(1);
        // The server is started from this daemon thread so its dispatcher thread is a daemon too.
        guard = new Thread(() -> {
            http.start();
            started.countDown();
            try { new CountDownLatch(1).await(); } catch (InterruptedException ignored) { }
            http.stop(0);
        }, "apistub-" + port);
        guard.setDaemon(true);
        guard.start();
        try { started.await(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    // ---- seed ----

    public synchronized void reset() {
        JsonObject seed;
        try (Reader r = new InputStreamReader(ApiServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        categories = build(seed, "categories");
        cities = build(seed, "cities");
        factories = build(seed, "factories");
        users = build(seed, "users");
        products = build(seed, "products");
        orders = build(seed, "orders");
        factories.forEach(this::resolveCategories);
        users.forEach(this::resolveCategories);
        for (JsonObject p : products) {
            resolveCategories(p);
            for (JsonElement e : arr(p, "factories")) {
                JsonObject entry = e.getAsJsonObject();
                JsonElement info = entry.get("info");
                if (info.isJsonPrimitive()) entry.add("info", find(factories, info.getAsString()).deepCopy());
                String fid = str(entry.getAsJsonObject("info"), "_id");
                if (!entry.has("_id")) entry.addProperty("_id", fid);
                if (!entry.has("status")) entry.addProperty("status", "0");
                if (!entry.has("biding")) entry.addProperty("biding", "");
                if (!entry.has("disable_delete")) entry.addProperty("disable_delete", false);
            }
        }
        for (JsonObject o : orders) {
            JsonObject p = find(products, str(o, "productId"));
            if (!o.has("productName")) o.addProperty("productName", str(p, "name"));
            if (!o.has("productImages")) o.add("productImages", arr(p, "images").deepCopy());
        }
        tokens.clear();
    }

    /** Entries of seed[name]; "base" starts from a copy of an earlier entry, then "copies" clone entries. */
    private static List<JsonObject> build(JsonObject seed, String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : arr(seed, name)) {
            JsonObject src = e.getAsJsonObject(), o = new JsonObject();
            if (src.has("base")) o = find(out, str(src, "base")).deepCopy();
            for (Map.Entry<String, JsonElement> f : src.entrySet())
                if (!f.getKey().equals("base")) o.add(f.getKey(), f.getValue().deepCopy());
            out.add(o);
        }
        for (JsonElement e : arr(seed, "copies")) {
            JsonObject c = e.getAsJsonObject();
            if (!str(c, "list").equals(name)) continue;
            JsonObject of = find(out, str(c, "of"));
            for (int i = 1; i <= c.get("n").getAsInt(); i++) {
                JsonObject o = of.deepCopy();
                o.addProperty("_id", str(of, "_id") + "-" + i);
                for (Map.Entry<String, JsonElement> s : obj(c, "suffix").entrySet())
                    o.addProperty(s.getKey(), str(of, s.getKey()) + s.getValue().getAsString() + i);
                for (Map.Entry<String, JsonElement> s : obj(c, "cycle").entrySet()) {
                    JsonArray values = s.getValue().getAsJsonArray();
                    o.add(s.getKey(), values.get((i - 1) % values.size()).deepCopy());
                }
                out.add(o);
            }
        }
        return out;
    }

    private void resolveCategories(JsonObject o) {
        JsonArray res = new JsonArray();
        for (JsonElement c : arr(o, "categories"))
            res.add(c.isJsonPrimitive() ? find(categories, c.getAsString()).deepCopy() : c);
        o.add("categories", res);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        if (ex.getRequestURI().getPath().startsWith("/img/")) { // the seed's image URLs: a 1x1 PNG
            byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream os = ex.getResponseBody()) { os.write(png); }
            return;
        }
        Reply reply;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Map<String, String> q = parseForm(ex.getRequestURI().getRawQuery());
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
            Map<String, String> form = type.contains("x-www-form-urlencoded") ? parseForm(body) : Map.of();
            JsonObject json = type.contains("json") && !body.isBlank() ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (this) {
                reply = route(ex.getRequestMethod() + " " + path, path.split("/"), q, form, json, token);
            }
        } catch (Exception e) {
            reply = new Reply(500, envelope(500, e.toString(), new JsonArray(), new JsonObject()));
        }
        byte[] out = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.http, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private Reply route(String r, String[] seg, Map<String, String> q, Map<String, String> form, JsonObject json, String token) {
        boolean listCall = r.equals("GET products") || r.equals("GET order-services") || r.equals("GET factories") || r.equals("GET users");
        if (listCall && (token == null || !tokens.containsKey(token)))
            return new Reply(401, envelope(401, "Phiên đăng nhập đã hết hạn, vui lòng đăng nhập lại", new JsonArray(), new JsonObject()));
        switch (r) {
            case "POST users/login": return login(form.getOrDefault("phone", "").trim(), form.getOrDefault("password", ""));
            case "GET users/info": {
                JsonObject u = find(users, tokens.get(q.get("token")));
                return u == null ? err(401, "Phiên đăng nhập đã hết hạn") : ok(list(pub(u, q.get("token"))), new JsonObject());
            }
            case "POST users/logout":
                if (token != null) tokens.remove(token);
                return ok(new JsonArray(), new JsonObject());
            case "POST users/create": return createUser(json);
            case "GET users": {
                Set<Integer> roles = ints(q.get("role"));
                return ok(users.stream().filter(u -> roles == null || roles.contains(num(u, "role", -1)))
                        .map(u -> pub(u, null)).collect(JsonArray::new, JsonArray::add, JsonArray::addAll), new JsonObject());
            }
            case "GET products": {
                Set<Integer> st = ints(q.get("status"));
                int type = toInt(q.get("type"), -1);
                return page(products, p -> (type < 0 || num(p, "productType", -1) == type) && (st == null || st.contains(num(p, "status", -1))), q);
            }
            case "POST products/price-estimating": return estimate(json);
            case "GET order-services": {
                Set<Integer> st = ints(q.get("status"));
                String code = q.getOrDefault("orderCode", "").trim().toLowerCase(Locale.ROOT);
                return page(orders, o -> (st == null || st.contains(num(o, "status", -1))) && str(o, "orderCode").toLowerCase(Locale.ROOT).contains(code), q);
            }
            case "GET factories": {
                int st = toInt(q.get("status"), -1);
                String name = plain(q.getOrDefault("name", ""));
                return page(factories, f -> (st < 0 || num(f, "status", -1) == st) && plain(str(f, "name")).contains(name), q);
            }
            case "GET categories": return ok(all(categories), new JsonObject());
            case "GET globals/get-location-info": {
                String area = q.get("areaCode");
                if (area == null || area.isEmpty())
                    return ok(cities.stream().map(c -> area(str(c, "code"), str(c, "name"))).collect(JsonArray::new, JsonArray::add, JsonArray::addAll), new JsonObject());
                JsonObject city = find(cities, "code", area);
                return ok(city == null ? new JsonArray() : arr(city, "districts").deepCopy(), new JsonObject());
            }
        }
        String id = seg[seg.length - 1];
        if (r.matches("PUT users/role/[^/]+")) return updateRole(id, json);
        if (r.matches("DELETE users/[^/]+")) return deleteUser(id);
        if (r.matches("GET products/[^/]+")) return productDetail(id, q.get("order"));
        if (r.matches("PUT products/status/[^/]+")) {
            if ("15".equals(form.get("status")) && !tokens.containsKey(q.getOrDefault("token", ""))) // reject: ?token=
                return err(401, "Phiên đăng nhập đã hết hạn");
            return productStatus(id, form, json);
        }
        if (r.matches("PUT order-services/update-status/[^/]+")) {
            if (!tokens.containsKey(q.getOrDefault("token", ""))) return err(401, "Phiên đăng nhập đã hết hạn");
            JsonObject o = find(orders, id);
            if (o == null) return err(404, "Không tìm thấy đơn hàng");
            int st = json.has("status") ? toInt(json.get("status").getAsString(), -1) : -1;
            if (!ORDER_STATUSES.contains(st)) return err(400, "Trạng thái không hợp lệ");
            o.addProperty("status", st);
            return ok(list(o), new JsonObject());
        }
        if (r.matches("GET factories/[^/]+")) {
            JsonObject f = find(factories, id);
            return f == null ? err(404, "Không tìm thấy xưởng") : ok(list(f), new JsonObject());
        }
        if (r.matches("PUT factories/[^/]+")) {
            JsonObject f = find(factories, id);
            int st = toInt(form.get("status"), -1);
            if (f == null) return err(404, "Không tìm thấy xưởng");
            if (st != 0 && st != 1) return err(400, "Trạng thái không hợp lệ");
            f.addProperty("status", st);
            return ok(list(f), new JsonObject());
        }
        return new Reply(404, envelope(404, "Không tìm thấy", new JsonArray(), new JsonObject()));
    }

    // ---- users ----

    private Reply login(String phone, String password) {
        for (JsonObject u : users) {
            if (str(u, "phone").equals(phone) && str(u, "password").equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                tokens.put(token, str(u, "_id"));
                return ok(list(pub(u, token)), new JsonObject());
            }
        }
        return err(400, "Số điện thoại hoặc mật khẩu không đúng");
    }

    private Reply createUser(JsonObject req) {
        String name = str(req, "name").trim(), phone = str(req, "phone").trim(), password = str(req, "password");
        if (name.isEmpty() || phone.isEmpty() || password.isEmpty()) return err(400, "Vui lòng nhập đầy đủ thông tin");
        if (!phone.matches("0\\d{9}")) return err(400, "Số điện thoại không hợp lệ");
        if (find(users, "phone", phone) != null) return err(400, "Số điện thoại đã được sử dụng");
        if (req.has("confirmedPassword") && !password.equals(str(req, "confirmedPassword"))) return err(400, "Mật khẩu xác nhận không khớp");
        JsonObject u = new JsonObject();
        u.addProperty("_id", "u-" + UUID.randomUUID().toString().substring(0, 8));
        u.addProperty("name", name);
        u.addProperty("phone", phone);
        u.addProperty("password", password);
        u.addProperty("avatar", "");
        String error = applyRole(u, req);
        if (error != null) return err(400, error);
        users.add(u);
        return ok(list(pub(u, null)), new JsonObject());
    }

    private Reply updateRole(String id, JsonObject req) {
        JsonObject u = find(users, id);
        if (u == null) return err(404, "Không tìm thấy người dùng");
        JsonObject changed = u.deepCopy();
        String error = applyRole(changed, req);
        if (error != null) return err(400, error);
        for (String k : List.of("role", "categories", "locations")) u.add(k, changed.get(k));
        return ok(list(pub(u, null)), new JsonObject());
    }

    /** Role 5 needs areas and categories, role 10 areas, role 25 neither; returns an error text or null. */
    private String applyRole(JsonObject u, JsonObject req) {
        int role = req.has("role") ? toInt(req.get("role").getAsString(), -1) : -1;
        if (role != 5 && role != 10 && role != 25) return "Quyền không hợp lệ";
        JsonArray locations = new JsonArray(), cats = new JsonArray();
        if (role != 25) {
            for (JsonElement e : arr(req, "locations")) {
                JsonObject l = e.getAsJsonObject(), loc = area(str(l, "code"), str(l, "name"));
                JsonArray ds = new JsonArray();
                for (JsonElement d : arr(l, "districts")) ds.add(area(str(d.getAsJsonObject(), "code"), str(d.getAsJsonObject(), "name")));
                loc.add("districts", ds);
                locations.add(loc);
            }
            if (locations.isEmpty()) return "Chưa chọn khu vực";
        }
        if (role == 5) {
            for (JsonElement e : arr(req, "categories")) {
                JsonObject c = find(categories, e.getAsString());
                if (c == null) return "Danh mục không tồn tại";
                cats.add(c.deepCopy());
            }
            if (cats.isEmpty()) return "Chưa chọn danh mục";
        }
        u.addProperty("role", role);
        u.add("categories", cats);
        u.add("locations", locations);
        return null;
    }

    private Reply deleteUser(String id) {
        JsonObject u = find(users, id);
        if (u == null) return err(404, "Không tìm thấy người dùng");
        if (num(u, "role", -1) == 0) return err(403, "Không thể xóa quản trị viên cấp cao");
        users.remove(u);
        tokens.values().removeIf(id::equals);
        return ok(new JsonArray(), new JsonObject());
    }

    // ---- products ----

    private Reply productDetail(String id, String orderId) {
        JsonObject p = find(products, id);
        if (p == null) return err(404, "Không tìm thấy sản phẩm");
        JsonObject o = orderId == null ? null : find(orders, orderId);
        int count = o != null && o.has("amount") ? num(o, "amount", 1) : num(obj(p, "properties"), "amount", 1);
        return ok(list(p), list(price(p, null, null, count)));
    }

    /** status "10" accept, "15" reject (form or JSON); "20" ask the listed factories to quote;
     *  "25" send the listed factory's quotation to the customer. */
    private Reply productStatus(String id, Map<String, String> form, JsonObject json) {
        JsonObject p = find(products, id);
        if (p == null) return err(404, "Không tìm thấy sản phẩm");
        String status = form.containsKey("status") ? form.get("status").trim() : json.has("status") ? json.get("status").getAsString() : "";
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (JsonElement e : arr(json, "factories")) ids.add(e.getAsString());
        JsonArray entries = arr(p, "factories");
        switch (status) {
            case "10": case "15": break;
            case "20": {
                if (ids.isEmpty()) return err(400, "Chưa chọn xưởng");
                if (ids.size() > 5) return err(400, "Chỉ được chọn tối đa 5 xưởng");
                JsonArray next = new JsonArray();
                for (String fid : ids) {
                    JsonObject entry = entry(entries, fid);
                    if (entry == null) {
                        JsonObject f = find(factories, fid);
                        if (f == null) return err(404, "Không tìm thấy xưởng");
                        if (num(f, "status", 0) != 1) return err(400, "Xưởng chưa được duyệt");
                        entry = new JsonObject();
                        entry.addProperty("_id", fid);
                        entry.add("info", f.deepCopy());
                        entry.addProperty("biding", "");
                        entry.addProperty("status", "0");
                        entry.addProperty("disable_delete", false);
                    }
                    next.add(entry);
                }
                p.add("factories", next);
                break;
            }
            case "25": {
                if (ids.isEmpty()) return err(400, "Chưa chọn xưởng");
                for (String fid : ids) {
                    JsonObject entry = entry(entries, fid);
                    if (entry == null) return err(404, "Xưởng chưa được yêu cầu báo giá");
                    if (str(entry, "biding").isEmpty()) return err(400, "Xưởng chưa gửi báo giá");
                }
                for (String fid : ids) entry(entries, fid).addProperty("status", "25");
                break;
            }
            default: return err(400, "Trạng thái không hợp lệ");
        }
        p.addProperty("status", Integer.parseInt(status));
        return ok(list(p), new JsonObject());
    }

    private static JsonObject entry(JsonArray entries, String factoryId) {
        for (JsonElement e : entries)
            if (str(e.getAsJsonObject().getAsJsonObject("info"), "_id").equals(factoryId)) return e.getAsJsonObject();
        return null;
    }

    private Reply estimate(JsonObject req) {
        JsonObject p = find(products, str(req, "productId"));
        if (p == null) return err(404, "Không tìm thấy sản phẩm");
        int count = req.has("count") ? toInt(req.get("count").getAsString(), 0) : 0;
        if (count <= 0) count = num(obj(p, "properties"), "amount", 1);
        try {
            JsonObject meta = price(p, req.has("sections") ? arr(req, "sections") : null, str(req, "size"), count);
            JsonObject total = new JsonObject();
            total.addProperty("totalPrice", meta.get("totalPrice").getAsLong());
            return ok(list(total), list(meta));
        } catch (IllegalArgumentException e) {
            return err(400, e.getMessage());
        }
    }

    /**
     * Price formula: for each section (only the requested ones when `chosen` is given), area in m2 =
     * box surface 2(w*l + w*h + h*l)/10000 of its size (cm) for `size` (else its own size);
     * cost = count_section * area * (material.price + paint.price / paint.ratioToM2 (ratio <= 0 -> 1)).
     * price = sum of rounded costs (properties.price when there are no sections); total = price * count;
     * discount = total * percent of the quotation whose range holds count; totalPrice = total - discount;
     * prepay = totalPrice * properties.deposit% (30 if absent); paymentLeft = totalPrice - prepay;
     * profit = 10% and profit_workers = 20% of totalPrice.
     */
    private static JsonObject price(JsonObject p, JsonArray chosen, String size, int count) {
        JsonObject props = obj(p, "properties");
        if (size == null || size.isEmpty()) size = str(props, "size");
        long unit = 0;
        for (JsonElement e : arr(p, "sections")) {
            JsonObject s = e.getAsJsonObject(), sp = obj(s, "properties"), c = null;
            if (chosen != null) {
                for (JsonElement ce : chosen)
                    if (str(ce.getAsJsonObject(), "sectionId").equals(str(s, "_id"))) c = ce.getAsJsonObject();
                if (c == null) continue;
            }
            JsonObject mat = pick(arr(s, "materials"), "_id", c == null ? "" : str(c, "materialId"), obj(sp, "material"), "Vật liệu không hợp lệ");
            JsonObject paint = pick(arr(s, "paints"), "_id", c == null ? "" : str(c, "paintId"), obj(sp, "paint"), "Loại sơn không hợp lệ");
            JsonObject sz = pick(arr(s, "sizes"), "type", size, obj(sp, "size"), null);
            double w = dbl(sz, "width"), h = dbl(sz, "height"), l = dbl(sz, "length");
            double area = 2 * (w * l + w * h + h * l) / 10000.0;
            double ratio = dbl(paint, "ratioToM2") > 0 ? dbl(paint, "ratioToM2") : 1;
            unit += Math.round(num(s, "count", 1) * area * (dbl(mat, "price") + dbl(paint, "price") / ratio));
        }
        if (chosen != null) {
            for (JsonElement ce : chosen)
                if (entry(arr(p, "sections"), str(ce.getAsJsonObject(), "sectionId"), "_id") == null)
                    throw new IllegalArgumentException("Không tìm thấy hạng mục sản phẩm");
        }
        if (arr(p, "sections").isEmpty()) unit = num(props, "price", 0);
        long total = unit * count;
        int percent = 0;
        for (JsonElement e : arr(p, "quotations")) {
            JsonObject qt = e.getAsJsonObject();
            JsonArray range = arr(qt, "range");
            if (range.size() >= 2 && count >= range.get(0).getAsInt() && count <= range.get(1).getAsInt()) percent = num(qt, "discount", 0);
        }
        long discount = total * percent / 100, totalPrice = total - discount;
        long prepay = totalPrice * num(props, "deposit", 30) / 100;
        JsonObject m = new JsonObject();
        m.addProperty("price", unit);
        m.addProperty("total", total);
        m.addProperty("discount", discount);
        m.addProperty("totalPrice", totalPrice);
        m.addProperty("prepay", prepay);
        m.addProperty("paymentLeft", totalPrice - prepay);
        m.addProperty("profit", totalPrice / 10);
        m.addProperty("profit_workers", totalPrice / 5);
        return m;
    }

    /** The element of `list` whose `key` equals `value`; `fallback` when value is empty; else error (or fallback if error is null). */
    private static JsonObject pick(JsonArray list, String key, String value, JsonObject fallback, String error) {
        if (value == null || value.isEmpty()) return fallback;
        JsonObject o = entry(list, value, key);
        if (o == null && error != null) throw new IllegalArgumentException(error);
        return o == null ? fallback : o;
    }

    private static JsonObject entry(JsonArray list, String value, String key) {
        for (JsonElement e : list) if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        return null;
    }

    // ---- helpers ----

    private static Reply page(List<JsonObject> source, Predicate<JsonObject> filter, Map<String, String> q) {
        List<JsonObject> hits = source.stream().filter(filter).collect(Collectors.toList());
        int limit = Math.max(1, toInt(q.get("limit"), 10)), offset = Math.max(0, toInt(q.get("offset"), 0));
        JsonObject meta = new JsonObject();
        meta.addProperty("total", hits.size());
        return ok(all(hits.stream().skip((long) offset * limit).limit(limit).collect(Collectors.toList())), meta);
    }

    private static JsonObject envelope(int code, String message, JsonArray entries, JsonElement meta) {
        JsonObject env = new JsonObject(), data = new JsonObject();
        JsonArray msg = new JsonArray();
        msg.add(message);
        env.addProperty("code", code);
        env.add("message", msg);
        data.add("entries", entries);
        data.add("meta", meta);
        env.add("data", data);
        return env;
    }

    private static Reply ok(JsonArray entries, JsonElement meta) {
        return new Reply(200, envelope(200, "Thành công", entries, meta));
    }

    private static Reply err(int code, String message) {
        return new Reply(200, envelope(code, message, new JsonArray(), new JsonObject()));
    }

    private static JsonObject pub(JsonObject u, String token) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        if (token != null) c.addProperty("token", token);
        return c;
    }

    private static JsonObject area(String code, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("name", name);
        return a;
    }

    private static JsonArray list(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o.deepCopy());
        return a;
    }

    private static JsonArray all(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        items.forEach(o -> a.add(o.deepCopy()));
        return a;
    }

    private static JsonObject find(List<JsonObject> list, String id) {
        return find(list, "_id", id);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        if (value == null) return null;
        for (JsonObject o : list) if (value.equals(str(o, key))) return o;
        return null;
    }

    private static JsonArray arr(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonArray() ? o.getAsJsonArray(k) : new JsonArray();
    }

    private static JsonObject obj(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonObject() ? o.getAsJsonObject(k) : new JsonObject();
    }

    private static String str(JsonObject o, String k) {
        return o != null && o.has(k) && o.get(k).isJsonPrimitive() ? o.get(k).getAsString() : "";
    }

    private static int num(JsonObject o, String k, int def) {
        return toInt(str(o, k), def);
    }

    private static double dbl(JsonObject o, String k) {
        try { return Double.parseDouble(str(o, k)); } catch (NumberFormatException e) { return 0; }
    }

    private static int toInt(String s, int def) {
        try { return s == null ? def : (int) Double.parseDouble(s.trim()); } catch (NumberFormatException e) { return def; }
    }

    /** "1,20", "11, 15, 30, 99", "5, 20, " → the numbers; null (no filter) when none. */
    private static Set<Integer> ints(String s) {
        if (s == null) return null;
        Set<Integer> out = new HashSet<>();
        for (String part : s.split(",")) if (!part.isBlank()) out.add(toInt(part, Integer.MIN_VALUE));
        return out.isEmpty() ? null : out;
    }

    private static String plain(String s) {
        return Normalizer.normalize(s.toLowerCase(Locale.ROOT), Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "").replace('đ', 'd').trim();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}
