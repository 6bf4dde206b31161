// Replacement for the app's backend server (ApiConstants.BASE_URL): a small HTTP server on 127.0.0.1 answering
// /app.api/api/<path> with {"status","message","response"}, state seeded from a data file (stubs/backend/data.json).
// Run: java backend.BackendServer <port> <data file>; the app reaches it through -Ddazhu.base=<baseUrl()>.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {
    static final String PREFIX = "/app.api/api/";
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    public final Store store;
    private final HttpServer http;
    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();        // uploaded images, served at /files/<name>

    private BackendServer(int port, String dataFile) throws IOException {
        store = new Store(dataFile);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(Integer.parseInt(args[0]), args[1]);
        System.out.println("Backend at " + s.baseUrl());
    }

    public static BackendServer start(int port, String dataFile) {
        try {
            BackendServer s = new BackendServer(port, dataFile);
            UserApi.register(s);
            HomeApi.register(s);
            OrderApi.register(s);
            WalletApi.register(s);
            MiscApi.register(s);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    public void route(String path, Handler h) {
        routes.put(path, h);
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Handler h = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
        byte[] file = path.startsWith("/files/") ? files.get(path.substring(7)) : null;
        if (file != null) {
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        if (h == null) {
            System.out.println("404 " + path);
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        JsonObject reply = new JsonObject();
        synchronized (store) {
            try {
                Req r = new Req(store, ex.getRequestURI().getRawQuery(), body);
                Object res = h.handle(r);
                reply.addProperty("status", 200);
                reply.addProperty("message", "成功");
                reply.add("response", GSON.toJsonTree(res));
            } catch (ApiError e) {
                reply.addProperty("status", e.status);
                reply.addProperty("message", e.getMessage());
                reply.add("response", GSON.toJsonTree(e.response));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply.addProperty("status", 500);
                reply.addProperty("message", String.valueOf(e));
            }
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }
}
