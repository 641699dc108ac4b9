/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on the JDK's
 * com.sun.net.httpserver, on 127.0.0.1, speaking the protocol the app's code implies, with a
 * route for each path of the app's endpoint table (app.http.Endpoints). It keeps users,
 * sessions, cloud backpacks, cloud piano scripts and VIP orders in memory, and serves items,
 * creatures, mods and VIP types from its data file (stubs/server/data.json). It is a billing stand-in too: an order is paid only when a test calls
 * markPaid.
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public final class BackendStub {

    /** The port that the string resource app_config_url names. */
    public static final int PORT = 18080;
    /** Rows per page of the hot lists. */
    static final int PAGE_SIZE = 10;

    private final HttpServer http;
    private final ExecutorService executor;
    private final String base;
    private final JSONObject data;
    private final JSONObject config;
    private final Map<String, JSONObject> users = new LinkedHashMap<>();
    private final Map<String, JSONObject> sessions = new HashMap<>();
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();
    private final Shelf backpacks = new Shelf("backpack", "download", "backpackList");
    private final Shelf scripts = new Shelf("script", "use", "pianoScriptList");
    private int nextUserId = 1;
    private int nextOrderId = 1;

    private BackendStub(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        config = data.getJSONObject("config");
        config.put("appServer", base);
        config.put("itemsIconUrl", base + "icons/item/");
        config.put("creatureIconUrl", base + "icons/creature/");
        for (String page : new String[]{"downloadUrl", "officialWeb", "appFeedBack", "appHelp", "adUrl", "pixelHelp", "pianoScriptHelp"}) {
            config.put(page, base + "page/" + page);
        }
        for (Object o : data.getJSONArray("backpacks")) backpacks.add((JSONObject) o, null);
        for (Object o : data.getJSONArray("scripts")) scripts.add((JSONObject) o, null);
        executor = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static BackendStub start(int port) {
        try {
            return new BackendStub(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in can't start on port " + port, e);
        }
    }

    /** Starts a server on PORT, the one app_config_url names. */
    public static BackendStub start() {
        return start(PORT);
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** e.g. "http://127.0.0.1:18080/"; the config's appServer. */
    public String baseUrl() {
        return base;
    }

    /** The config JSON the config request answers with; a test may change it before the app starts. */
    public JSONObject config() {
        return config;
    }

    /** Test-only (billing stand-in): marks the order paid and extends its user's VIP. False if unknown. */
    public synchronized boolean markPaid(String payNo) {
        JSONObject order = orders.get(payNo);
        if (order == null) return false;
        if (order.getIntValue("payCode") != 200) {
            order.put("payCode", 200);
            order.put("notifyDate", new Date());
            order.put("tradeNo", "T" + payNo);
            extendVip(userById(order.getIntValue("userId")), order.getIntValue("addYear"), order.getIntValue("addMonth"), order.getIntValue("addDay"));
        }
        return true;
    }

    /** Test-only: makes the user with this openId (created if new) VIP for 30 days more. */
    public synchronized void markVip(String openId) {
        extendVip(user(openId), 0, 0, 30);
    }

    /** The payNo of the newest order, or null: lets a test pay the order the app just made. */
    public synchronized String lastPayNo() {
        String last = null;
        for (String payNo : orders.keySet()) last = payNo;
        return last;
    }

    private static File dataFile() {
        return new File(System.getProperty("backend.stub.data", "stubs/server/data.json"));
    }

    // ---- transport -------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(1);
            JSONObject q = new JSONObject();
            Protocol.parseForm(ex.getRequestURI().getRawQuery(), q);
            Protocol.parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), q);
            if (path.equals("api/config")) {
                String reply = Protocol.configReply(q.getString("data") == null ? "" : q.getString("data"), config);
                send(ex, 200, "text/plain", reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("api/")) {
                JSONObject reply = new JSONObject(true);
                synchronized (this) {
                    try {
                        if (q.containsKey("data")) q.putAll(Protocol.decode((String) q.remove("data")));
                        reply.put("code", 200);
                        reply.put("msg", "成功");
                        reply.put("data", api(path.substring(4), q, session(ex), ex));
                    } catch (Fail f) {
                        reply.put("code", f.code);
                        reply.put("msg", f.getMessage());
                    } catch (RuntimeException e) {
                        reply.put("code", 400);
                        reply.put("msg", "参数错误");
                    }
                }
                String json = JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect);
                send(ex, 200, "text/plain", Protocol.encode(json).getBytes(StandardCharsets.UTF_8));
            } else {
                files(ex, path, q);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    /** The user of the newest known "sid" cookie (the app's cookie jar may send several). */
    private JSONObject session(HttpExchange ex) {
        JSONObject user = null;
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String cookie : header.split(";")) {
                String c = cookie.trim();
                if (c.startsWith("sid=") && sessions.containsKey(c.substring(4))) user = sessions.get(c.substring(4));
            }
        }
        return user;
    }

    /** Non-API files: the pay page, mod zips, icons, help pages. */
    private void files(HttpExchange ex, String path, JSONObject q) throws IOException {
        String html = null;
        if (path.equals("pay")) {
            JSONObject order;
            synchronized (this) {
                order = orders.get(q.getString("payNo"));
            }
            html = order == null ? "订单不存在" : order.getString("vipName") + " ￥" + order.getString("totalAmount")
                    + "<br>订单号：" + order.getString("payNo") + "<br>" + (order.getIntValue("payCode") == 200 ? "已支付" : "待支付");
        } else if (path.startsWith("page/")) {
            html = path.substring(5);
        } else if (path.startsWith("files/mod/") && path.endsWith(".zip")) {
            JSONObject mod = find(data.getJSONArray("mods"), path.substring(10, path.length() - 4));
            if (mod != null) {
                send(ex, 200, "application/zip", zip(mod));
                return;
            }
        } else if (path.startsWith("icons/") && path.endsWith(".png")) {
            send(ex, 200, "image/png", icon(path));
            return;
        }
        if (html == null) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"></head><body><h1>" + html
                    + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
        }
    }

    private static byte[] zip(JSONObject mod) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<String, Object> file : mod.getJSONObject("files").entrySet()) {
                zip.putNextEntry(new ZipEntry(file.getKey()));
                zip.write(String.valueOf(file.getValue()).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** A 32×32 solid square whose colour comes from the icon's path. */
    static byte[] icon(String path) throws IOException {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((path.hashCode() & 0xFFFF) / 65536f, 0.6f, 0.9f);
        for (int x = 0; x < 32; x++) for (int y = 0; y < 32; y++) image.setRGB(x, y, color.getRGB());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, "png", bytes);
        return bytes.toByteArray();
    }

    // ---- endpoints ---------------------------------------------------------------------------

    /** A failed call: answered as {code, msg} with no data. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private Object api(String path, JSONObject q, JSONObject user, HttpExchange ex) throws Fail {
        String[] parts = path.split("/", 2);
        String action = parts.length > 1 ? parts[1] : "";
        switch (parts[0]) {
            case "user":
                if (action.equals("login")) return login(q, ex);
                if (action.equals("info")) return out(need(user));
                break;
            case "vip":
                return vip(action, q, user);
            case "mod":
                if (action.equals("list")) {
                    JSONArray mods = new JSONArray();
                    for (Object o : data.getJSONArray("mods")) mods.add(modFile((JSONObject) o));
                    return mods;
                }
                if (action.equals("url")) {
                    JSONObject mod = find(data.getJSONArray("mods"), q.getString("id"));
                    if (mod == null) throw new Fail(404, "模组不存在");
                    return base + "files/mod/" + mod.getIntValue("id") + ".zip";
                }
                break;
            case "creature":
                if (action.equals("list")) return data.getJSONArray("creatures");
                break;
            case "item":
                if (action.equals("data")) {
                    JSONObject items = new JSONObject(true);
                    items.put("items", data.getJSONArray("items"));
                    items.put("categories", data.getJSONArray("categories"));
                    return items;
                }
                break;
            case "map":
                return MapEdits.edit(action, q, vip(need(user)));
            case "backpack":
                return backpacks.call(action, q, user);
            case "script":
                return scripts.call(action, q, user);
            default:
        }
        throw new Fail(404, "接口不存在");
    }

    private JSONObject login(JSONObject q, HttpExchange ex) throws Fail {
        String openId = q.getString("openId");
        if (openId == null || openId.isEmpty()) throw new Fail(400, "登录失败");
        JSONObject user = user(openId);
        if (q.getString("nickname") != null) user.put("nickname", q.getString("nickname"));
        String figure = q.getString("figureUrl");
        if (figure != null && !figure.isEmpty()) user.put("figureUrl", figure);
        user.put("loginType", q.getIntValue("loginType"));
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, user);
        ex.getResponseHeaders().add("Set-Cookie", "sid=" + sid + "; Path=/");
        return out(user);
    }

    /** The user with this openId, created if new. */
    private JSONObject user(String openId) {
        return users.computeIfAbsent(openId, k -> {
            JSONObject u = new JSONObject(true);
            u.put("id", nextUserId++);
            u.put("openId", k);
            u.put("nickname", "用户" + u.getIntValue("id"));
            u.put("figureUrl", base + "icons/user/" + u.getIntValue("id") + ".png");
            return u;
        });
    }

    private JSONObject userById(int id) {
        for (JSONObject u : users.values()) if (u.getIntValue("id") == id) return u;
        return null;
    }

    private static JSONObject need(JSONObject user) throws Fail {
        if (user == null) throw new Fail(401, "请先登录");
        return user;
    }

    private static boolean vip(JSONObject user) {
        Date until = user == null ? null : user.getDate("vipDate");
        return until != null && until.after(new Date());
    }

    private static void extendVip(JSONObject user, int years, int months, int days) {
        if (user == null) return;
        Calendar c = Calendar.getInstance();
        if (vip(user)) c.setTime(user.getDate("vipDate"));
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        user.put("vipDate", c.getTime());
    }

    /** The User entity: id, openId, nickname, figureUrl, vip, vipDate, haveVipDate. */
    private static JSONObject out(JSONObject user) {
        JSONObject u = new JSONObject(true);
        for (String k : new String[]{"id", "openId", "nickname", "figureUrl"}) u.put(k, user.get(k));
        boolean vip = vip(user);
        u.put("vip", vip);
        u.put("vipDate", user.getDate("vipDate"));
        u.put("haveVipDate", vip ? "会员至" + new SimpleDateFormat("yyyy-MM-dd").format(user.getDate("vipDate")) : "非会员");
        return u;
    }

    private Object vip(String action, JSONObject q, JSONObject user) throws Fail {
        if (action.equals("types")) return data.getJSONArray("vipTypes");
        need(user);
        int userId = user.getIntValue("id");
        switch (action) {
            case "order/create": {
                JSONObject type = find(data.getJSONArray("vipTypes"), q.getString("vipTypeId"));
                int payType = q.getIntValue("payType");
                if (type == null || payType < 1 || payType > 3) throw new Fail(400, "参数错误");
                JSONObject order = new JSONObject(true);
                String payNo = "P" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + nextOrderId;
                order.put("id", nextOrderId++);
                order.put("vipName", type.getString("name"));
                order.put("vipDescription", type.getString("description"));
                order.put("createDate", new Date());
                order.put("payNo", payNo);
                order.put("totalAmount", type.getDoubleValue("price"));
                order.put("payCode", 400);
                order.put("payType", payType);
                for (String k : new String[]{"addYear", "addMonth", "addDay"}) order.put(k, type.getIntValue(k));
                order.put("userId", userId);
                orders.put(payNo, order);
                JSONObject pay = new JSONObject(true);
                pay.put("payUrl", base + "pay?payNo=" + payNo);
                pay.put("payNo", payNo);
                return pay;
            }
            case "order/list": {
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject o : orders.values()) if (o.getIntValue("userId") == userId) mine.add(0, o);
                return mine;
            }
            case "order/check": {
                JSONObject order = orders.get(q.getString("payNo"));
                if (order == null || order.getIntValue("userId") != userId) throw new Fail(404, "订单不存在");
                if (order.getIntValue("payCode") != 200) throw new Fail(400, "订单未支付");
                return order;
            }
            default:
                throw new Fail(404, "接口不存在");
        }
    }

    private JSONObject modFile(JSONObject mod) {
        JSONObject m = new JSONObject(true);
        for (String k : new String[]{"id", "name", "description"}) m.put(k, mod.get(k));
        m.put("imageUrl", base + "icons/mod/" + mod.getIntValue("id") + ".png");
        try {
            m.put("modSize", String.format("%.1fKB", zip(mod).length / 1024.0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    private static JSONObject find(JSONArray rows, String id) {
        for (Object o : rows) if (String.valueOf(((JSONObject) o).get("id")).equals(id)) return (JSONObject) o;
        return null;
    }

    /** The cloud backpacks or the cloud piano scripts: rows with a body, a use counter and an owner. */
    private final class Shelf {
        final String body;
        final String counter;
        final String listName;
        final Map<Integer, JSONObject> rows = new LinkedHashMap<>();
        int nextId = 1;

        Shelf(String body, String counter, String listName) {
            this.body = body;
            this.counter = counter;
            this.listName = listName;
        }

        JSONObject add(JSONObject from, JSONObject owner) {
            JSONObject row = new JSONObject(true);
            row.put("id", nextId++);
            row.put("title", from.getString("title"));
            row.put("description", from.getString("description"));
            row.put(body, from.get(body));
            row.put(counter, from.getIntValue(counter));
            if (body.equals("script")) row.put("essence", from.getBooleanValue("essence"));
            row.put("userId", owner == null ? 0 : owner.getIntValue("id"));
            row.put("figureUrl", owner == null ? base + "icons/user/0.png" : owner.getString("figureUrl"));
            rows.put(row.getIntValue("id"), row);
            return row;
        }

        Object call(String action, JSONObject q, JSONObject user) throws Fail {
            switch (action) {
                case "mine": {
                    int userId = need(user).getIntValue("id");
                    List<JSONObject> mine = new ArrayList<>();
                    for (JSONObject row : rows.values()) if (row.getIntValue("userId") == userId) mine.add(0, listed(row));
                    return mine;
                }
                case "page": {
                    List<JSONObject> list = new ArrayList<>(rows.values());
                    // essence=true: only the essence scripts (the piano screen's fourth page)
                    if (q.getBooleanValue("essence")) list.removeIf(row -> !row.getBooleanValue("essence"));
                    return page(list, q.getIntValue("page"));
                }
                case "search": {
                    String keyword = q.getString("keyword");
                    if (keyword == null || keyword.trim().isEmpty()) throw new Fail(400, "请输入关键词");
                    List<JSONObject> found = new ArrayList<>();
                    for (JSONObject row : rows.values()) {
                        String text = row.getString("title") + "\n" + row.getString("description");
                        if (text.toLowerCase().contains(keyword.trim().toLowerCase())) found.add(row);
                    }
                    return page(found, q.getIntValue("page"));
                }
                case "get":
                    return row(q).get(body);
                case "use": {
                    JSONObject row = row(q);
                    row.put(counter, row.getIntValue(counter) + 1);
                    return null;
                }
                case "upload":
                    return listed(add(checked(q, need(user)), user));
                case "update": {
                    JSONObject row = owned(q, user);
                    JSONObject changed = checked(q, user);
                    for (String k : new String[]{"title", "description", body}) row.put(k, changed.get(k));
                    return listed(row);
                }
                case "delete":
                    rows.remove(owned(q, user).getIntValue("id"));
                    return null;
                default:
                    throw new Fail(404, "接口不存在");
            }
        }

        /** An upload's fields: a title and a body are required; a backpack may come as an object or JSON text. */
        private JSONObject checked(JSONObject q, JSONObject user) throws Fail {
            String title = q.getString("title");
            if (title == null || title.trim().isEmpty()) throw new Fail(400, "请输入标题");
            Object content = q.get(body);
            if (content instanceof String && body.equals("backpack")) content = JSON.parseObject((String) content);
            if (content == null || content.toString().isEmpty()) throw new Fail(400, "内容不能为空");
            JSONObject row = new JSONObject();
            row.put("title", title.trim());
            row.put("description", q.getString("description"));
            row.put(body, content);
            return row;
        }

        private JSONObject row(JSONObject q) throws Fail {
            JSONObject row = rows.get(q.getIntValue("id"));
            if (row == null) throw new Fail(404, "内容不存在");
            return row;
        }

        private JSONObject owned(JSONObject q, JSONObject user) throws Fail {
            JSONObject row = row(q);
            if (row.getIntValue("userId") != need(user).getIntValue("id")) throw new Fail(403, "无权操作");
            return row;
        }

        /** A row as lists show it: backpacks without their content (fetched by id), scripts whole. */
        private JSONObject listed(JSONObject row) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(row);
            if (body.equals("backpack")) copy.remove(body);
            return copy;
        }

        /** Hottest first (counter, then newest), PAGE_SIZE a page; page < 1 counts as 1. */
        private JSONObject page(List<JSONObject> list, int page) {
            list.sort((a, b) -> a.getIntValue(counter) != b.getIntValue(counter)
                    ? b.getIntValue(counter) - a.getIntValue(counter) : b.getIntValue("id") - a.getIntValue("id"));
            int total = Math.max(1, (list.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            int now = Math.max(1, page);
            JSONArray rowsOfPage = new JSONArray();
            for (int i = (now - 1) * PAGE_SIZE; i < Math.min(list.size(), now * PAGE_SIZE); i++) rowsOfPage.add(listed(list.get(i)));
            JSONObject result = new JSONObject(true);
            result.put("nowPage", now);
            result.put("totalPages", total);
            result.put("end", now >= total);
            result.put(listName, rowsOfPage);
            return result;
        }
    }
}
