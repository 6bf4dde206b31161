// Replacement for the app's backend server: one request's parameters (query string and form body merged).
package backend;

import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Req {
    final Map<String, String> params = new HashMap<>();
    final Store store;

    Req(Store store, String query, byte[] body) {
        this.store = store;
        parseForm(query);
        parseForm(new String(body, StandardCharsets.UTF_8));
    }

    private void parseForm(String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    public String get(String name) {
        return params.get(name);
    }

    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new ApiError(400, name + "不能为空");
        return v;
    }

    public int getInt(String name, int def) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    public JsonObject user() {
        // No token: a visitor, who is asked to log in. 219 is kept for a token that no user holds (any more):
        // the login was taken over on another device.
        if (!hasToken()) throw new ApiError(400, "请先登录");
        JsonObject u = store.findBy("users", "token", params.get("token"));
        if (u == null) throw new ApiError(219, "登录已失效，请重新登录");
        return u;
    }

    public boolean hasToken() {
        String t = params.get("token");
        return t != null && !t.isEmpty();
    }
}
