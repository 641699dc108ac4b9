/*
 * Stand-in for the sign-in services' account servers, which the app and the sign-in SDK
 * stand-ins call at their HTTPS addresses: Xiaomi's account.xiaomi.com (authorize, token) and
 * open.account.xiaomi.com (profile), Kuaishou's open.kuaishou.com (authorize, access_token,
 * user_info). They are never called on the internet: the test and start JVMs resolve those hosts
 * to 127.0.0.1 through -Djdk.net.hosts.file=stubs/server/vendor-hosts and trust this server's
 * certificate through -Djavax.net.ssl.trustStore=target/vendor-tls.p12 (keytool makes it in the
 * build). It listens on 127.0.0.1:443 (binding it needs root or a lowered
 * net.ipv4.ip_unprivileged_port_start). An account is made on its first sign-in under a name; a
 * code buys one token, a token reads its account's profile.
 */
package server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class VendorStub {

    public static final int PORT = 443;

    private final HttpsServer https;
    private final Map<String, JSONObject> accounts = new HashMap<>();
    private final Map<String, JSONObject> codes = new HashMap<>();
    private final Map<String, JSONObject> tokens = new HashMap<>();

    private VendorStub(int port) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("vendor.stub.keystore", "target/vendor-tls.p12"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", this::exchange);
        https.start();
    }

    /** Starts the account servers on 127.0.0.1:443. */
    public static VendorStub start() {
        try {
            return new VendorStub(PORT);
        } catch (Exception e) {
            throw new IllegalStateException("sign-in stand-in can't start on port " + PORT, e);
        }
    }

    public void stop() {
        https.stop(0);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath();
            JSONObject q = new JSONObject();
            Protocol.parseForm(ex.getRequestURI().getRawQuery(), q);
            String reply;
            synchronized (this) {
                if (path.startsWith("/head/")) {
                    ex.getResponseHeaders().set("Content-Type", "image/png");
                    byte[] png = BackendStub.icon(path);
                    ex.sendResponseHeaders(200, png.length);
                    ex.getResponseBody().write(png);
                    return;
                }
                if (path.equals("/oauth2/authorize")) {
                    String name = q.getString("account");
                    String back = q.getString("redirect_uri") + "?" + (name == null || name.isEmpty() ? "error=access_denied"
                            : "code=" + issue(codes, account(host, name)));
                    ex.getResponseHeaders().set("Location", back);
                    ex.sendResponseHeaders(302, -1);
                    return;
                }
                reply = answer(host + path, q);
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            ex.sendResponseHeaders(reply.isEmpty() ? 404 : 200, reply.isEmpty() ? -1 : body.length);
            if (!reply.isEmpty()) ex.getResponseBody().write(body);
        } finally {
            ex.close();
        }
    }

    /** The account server's JSON reply, as each service words it; "" for an unknown path. */
    private String answer(String call, JSONObject q) {
        JSONObject r = new JSONObject(true);
        switch (call) {
            case "account.xiaomi.com/oauth2/token": {
                JSONObject account = codes.remove(q.getString("code"));
                if (account == null) {
                    r.put("error", 96008);
                    r.put("error_description", "invalid authorization code");
                } else {
                    r.put("access_token", issue(tokens, account));
                    r.put("expires_in", 7776000);
                    r.put("token_type", "mac");
                    r.put("mac_key", UUID.randomUUID().toString());
                    r.put("mac_algorithm", "HmacSha1");
                    r.put("openId", account.getString("openId"));
                    r.put("union_id", account.getString("openId"));
                }
                return "&&&START&&&" + r.toJSONString();
            }
            case "open.account.xiaomi.com/user/profile": {
                JSONObject account = tokens.get(q.getString("token"));
                if (account == null) {
                    r.put("result", "error");
                    r.put("code", 96009);
                    r.put("description", "invalid token");
                } else {
                    JSONObject data = new JSONObject(true);
                    data.put("unionId", account.getString("openId"));
                    data.put("miliaoNick", account.getString("name"));
                    data.put("miliaoIcon", account.getString("head"));
                    r.put("result", "ok");
                    r.put("code", 0);
                    r.put("data", data);
                }
                return r.toJSONString();
            }
            case "open.kuaishou.com/oauth2/access_token": {
                JSONObject account = codes.remove(q.getString("code"));
                r.put("result", account == null ? 100200100 : 1);
                if (account == null) {
                    r.put("error", "invalid_grant");
                    r.put("error_msg", "invalid code");
                } else {
                    r.put("access_token", issue(tokens, account));
                    r.put("expires_in", 172800);
                    r.put("open_id", account.getString("openId"));
                    r.put("scopes", new String[]{"user_info"});
                }
                return r.toJSONString();
            }
            case "open.kuaishou.com/openapi/user_info": {
                JSONObject account = tokens.get(q.getString("access_token"));
                r.put("result", account == null ? 100200101 : 1);
                if (account == null) {
                    r.put("error_msg", "invalid access_token");
                } else {
                    JSONObject info = new JSONObject(true);
                    info.put("name", account.getString("name"));
                    info.put("sex", "M");
                    info.put("head", account.getString("head"));
                    info.put("bigHead", account.getString("head"));
                    r.put("user_info", info);
                }
                return r.toJSONString();
            }
            default:
                return "";
        }
    }

    /** The service's account under this name, made on its first sign-in. */
    private JSONObject account(String host, String name) {
        return accounts.computeIfAbsent(host + "/" + name, k -> {
            String openId = UUID.nameUUIDFromBytes(k.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
            JSONObject a = new JSONObject(true);
            a.put("openId", openId);
            a.put("name", name);
            a.put("head", "https://" + host + "/head/" + openId + ".png");
            return a;
        });
    }

    private static String issue(Map<String, JSONObject> to, JSONObject account) {
        String key = UUID.randomUUID().toString().replace("-", "");
        to.put(key, account);
        return key;
    }
}
