/*
 * Stand-in for the app's chat server, which can't be had here: a small working server on this
 * machine that keeps its state in memory (State), answers the app's HTTP requests (Router) on
 * the port of the system property chat.server and its IM socket (ImHub) on port + 1.
 */
package stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class ChatServer {

    /** One HTTP request as the router sees it: form / query / multipart params, files, JSON body. */
    public static class Req {
        public String path;
        public String token;
        public String ip;
        public String agent;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, List<File>> files = new HashMap<>();
        public JsonObject json;

        public String get(String name) {
            String v = params.get(name);
            if (v == null && json != null && json.has(name) && !json.get(name).isJsonNull()) {
                v = json.get(name).isJsonPrimitive() ? json.get(name).getAsString() : json.get(name).toString();
            }
            return v;
        }
    }

    public final State state;
    final File dir;
    private final HttpServer http;
    private final ImHub hub;
    private final Router router;

    private ChatServer(int port) throws IOException {
        dir = Files.createTempDirectory("chatserver").toFile();
        state = new State(dir);
        state.base = "http://127.0.0.1:" + port;
        hub = new ImHub(state, port + 1);
        state.hub = hub;
        router = new Router(state);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "chat-http");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
    }

    public static ChatServer start(int port) throws IOException {
        ChatServer server = new ChatServer(port);
        server.hub.start();
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        hub.stop();
    }

    /** The SMS gateway of this stand-in: the last code "sent" to a phone (also printed). */
    public String smsCode(String phone) {
        return state.smsCode(phone);
    }

    public static void main(String[] args) throws IOException {
        String addr = System.getProperty("chat.server", "127.0.0.1:" + System.getProperty("chat.port", "18080"));
        int port = Integer.parseInt(addr.substring(addr.lastIndexOf(':') + 1));
        start(port);
        System.out.println("chat server: http on " + port + ", im socket on " + (port + 1));
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/mytio/")) {
                Req req = read(ex, path);
                send(ex, 200, "application/json;charset=utf-8",
                        router.handle(req).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/appinsert/")) {
                String title = path.endsWith("privacy.html") ? "隐私政策" : path.endsWith("useragreement.html") ? "用户协议" : null;
                if (title == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    String page = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                            + title + "</h3><p>" + title + "（本地测试服务器）。</p></body></html>";
                    send(ex, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
                }
            } else {
                File f = state.file(path);
                if (f == null) {
                    send(ex, 404, "text/plain", new byte[0]);
                } else {
                    String type = Files.probeContentType(f.toPath());
                    send(ex, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(f.toPath()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private Req read(HttpExchange ex, String path) throws IOException {
        Req req = new Req();
        req.path = path;
        req.ip = ex.getRemoteAddress().getAddress().getHostAddress();
        req.agent = ex.getRequestHeaders().getFirst("User-Agent");
        form(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                req.json = JsonParser.parseString(text).getAsJsonObject();
            } else {
                form(text, req.params);
            }
        }
        req.token = token(ex, req);
        return req;
    }

    /** The session token: a "token" header, a bearer header, a cookie holding a known token, or a param. */
    private String token(HttpExchange ex, Req req) {
        String t = ex.getRequestHeaders().getFirst("token");
        if (t == null && ex.getRequestHeaders().getFirst("Authorization") != null) {
            t = ex.getRequestHeaders().getFirst("Authorization").replace("Bearer ", "");
        }
        if (t == null) {
            for (String cookies : ex.getRequestHeaders().getOrDefault("Cookie", new ArrayList<>())) {
                for (String c : cookies.split(";")) {
                    String value = c.substring(c.indexOf('=') + 1).trim();
                    if (state.isToken(value)) {
                        t = value;
                    }
                }
            }
        }
        return t != null ? t : req.get("token");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static void form(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body: text parts become params, file parts are stored under their field name. */
    private void multipart(byte[] body, String boundary, Req req) throws IOException {
        byte[] mark = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, mark, 0);
        while (pos >= 0) {
            int start = pos + mark.length + 2;
            int next = indexOf(body, mark, start);
            if (next < 0 || start >= body.length) {
                break;
            }
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Map<String, String> disp = new LinkedHashMap<>();
            for (String part : head.replace("\r\n", ";").split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    disp.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim().replace("\"", ""));
                }
            }
            int dataStart = headEnd + 4;
            int dataEnd = next - 2;
            String name = disp.get("name");
            if (disp.containsKey("filename")) {
                byte[] data = new byte[Math.max(0, dataEnd - dataStart)];
                System.arraycopy(body, dataStart, data, 0, data.length);
                req.files.computeIfAbsent(name, k -> new ArrayList<>()).add(state.store(disp.get("filename"), data));
            } else if (name != null) {
                req.params.put(name, new String(body, dataStart, Math.max(0, dataEnd - dataStart), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
