/*
 * Stand-in for the app's server (and the study module's server under "studys/"). It listens on
 * 127.0.0.1 at the port of BuildConfig.BASE_URL, keeps users, sessions and what the jobs write in
 * memory (ServerState) and takes its content from the files in stubs/data.
 */
package stubs.server;

import com.cyvitec.tiku.BuildConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves every registered path with the app's reply envelope {@code {state, errmsg, fz, res,
 * version}}. Tests start it in-process with {@link #start()} and read its state with
 * {@link #getState()}; {@link #main} runs it as its own process.
 */
public class StubServer {

    /** Name of the session cookie issued at login. */
    public static final String SESSION_COOKIE = "QKSESSID";
    /** System property naming another content file. */
    public static final String CONTENT_PROPERTY = "stub.content";
    /** Path prefix of the account sign-in service, which answers {errcode, errmsg, data}. */
    public static final String ACCOUNT_PREFIX = "tal/";
    /** Path prefix of WeChat's sign-in API, which answers its object bare, or {errcode, errmsg}. */
    public static final String WECHAT_PREFIX = "weixin/";
    /** Path prefix the study module's requests use. */
    public static final String STUDY_PREFIX = "studys/";

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final ServerState state = new ServerState();
    private final Content content;
    private final int port;
    private HttpServer http;
    private LiveSocket live;

    public StubServer() throws IOException {
        this(URI.create(BuildConfig.BASE_URL).getPort(), loadContent());
    }

    public StubServer(int port, JsonObject content) {
        this.port = port;
        this.content = new Content(content, getBaseUrl());
        AccountHandlers.register(this);
        HomeHandlers.register(this);
        ShopHandlers.register(this);
        PayHandlers.register(this);
        TaskHandlers.register(this);
        ClassesHandlers.register(this);
        StudyHandlers.register(this);
        NewClassesHandlers.register(this);
        QuestionHandlers.register(this);
        GameHandlers.register(this);
        StudyExtHandlers.register(this);
        ClassroomHandlers.register(this);
    }

    /**
     * Reads the content file named by {@link #CONTENT_PROPERTY}, else every file in stubs/data, each
     * part's sections in its own file.
     */
    public static JsonObject loadContent() throws IOException {
        String named = System.getProperty(CONTENT_PROPERTY);
        File[] files = named != null ? new File[] {new File(named)}
                : new File("stubs/data").listFiles((dir, name) -> name.endsWith(".json"));
        JsonObject content = new JsonObject();
        for (File file : files) {
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), StandardCharsets.UTF_8)) {
                for (Map.Entry<String, JsonElement> section : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                    content.add(section.getKey(), section.getValue());
                }
            }
        }
        return content;
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        live = LiveSocket.begin(state, content);
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (live != null) {
            live.end();
            live = null;
        }
    }

    public ServerState getState() {
        return state;
    }

    public Content getContent() {
        return content;
    }

    /**
     * Pays an order as a completed WeChat or Alipay payment would; only tests call this, the
     * server itself never does.
     */
    public void payOrder(String ordersn) {
        synchronized (state) {
            JsonObject order = state.getOrder(ordersn);
            if (order == null) {
                throw new IllegalArgumentException("no order " + ordersn);
            }
            ShopHandlers.markPaid(state, content, order);
        }
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** Base URL for the study module's api_url setting. */
    public String getStudyBaseUrl() {
        return getBaseUrl() + STUDY_PREFIX;
    }

    /** Address of the live class's socket, for the study module's im setting. */
    public String getImUrl() {
        return live.url();
    }

    private void serve(HttpExchange exchange) throws IOException {
        // Paths such as "/plats/..." and "studys//api/..." reach the same handler.
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
        Handler handler = routes.get(path);
        if (handler == null && path.matches("img/.*\\.(png|jpg|jpeg|gif)(/(50|100|200))?")) {
            // a picture the content names under img/: a placeholder of one colour per address,
            // at the size the address asks after it ("/100", as QUtils.getImgResizeForReward adds)
            handler = c -> placeholder(path);
        }
        if (handler == null) {
            System.err.println("stub server: no endpoint " + exchange.getRequestMethod() + " /" + path);
            reply(exchange, 404, null, "{\"state\":0,\"errmsg\":\"no endpoint\"}");
            return;
        }
        JsonObject body = new JsonObject();
        String cookie = null;
        try {
            Call call = new Call(exchange, path, state);
            Object res;
            synchronized (state) {
                res = handler.handle(call);
            }
            cookie = call.setCookie;
            if (res instanceof byte[]) {
                // a file (a course resource package) goes out as it is
                replyFile(exchange, path, (byte[]) res);
                return;
            }
            body.addProperty("state", call.replyState);
            body.addProperty("errmsg", call.message);
            body.addProperty("fz", 0);
            body.add("res", res instanceof JsonElement ? (JsonElement) res : GSON.toJsonTree(res));
        } catch (Call.Failure failure) {
            body.addProperty("state", failure.state);
            body.addProperty("errmsg", failure.getMessage());
            body.addProperty("fz", 1);
        } catch (RuntimeException e) {
            e.printStackTrace();
            body.addProperty("state", 0);
            body.addProperty("errmsg", String.valueOf(e));
            body.addProperty("fz", 1);
        }
        if (path.startsWith(ACCOUNT_PREFIX)) {
            body = accountEnvelope(body);
        } else if (path.startsWith(WECHAT_PREFIX)) {
            body = body.get("state").getAsInt() == 1 ? body.getAsJsonObject("res") : wechatError(body);
        } else {
            // Not above the app's version code, so no reply opens the forced update.
            body.addProperty("version", content.version());
        }
        reply(exchange, 200, cookie, GSON.toJson(body));
    }

    /** The account service's envelope: errcode 0 with data, or a non-zero errcode. */
    private static JsonObject accountEnvelope(JsonObject body) {
        int state = body.get("state").getAsInt();
        JsonObject account = new JsonObject();
        account.addProperty("errcode", state == 1 ? 0 : state == 0 ? -1 : state);
        account.add("errmsg", body.get("errmsg"));
        account.add("data", body.has("res") ? body.get("res") : null);
        return account;
    }

    /** WeChat's error answer: a non-zero errcode and its message. */
    private static JsonObject wechatError(JsonObject body) {
        JsonObject error = new JsonObject();
        error.addProperty("errcode", body.get("state").getAsInt() == 0 ? -1 : body.get("state").getAsInt());
        error.add("errmsg", body.get("errmsg"));
        return error;
    }

    private static void reply(HttpExchange exchange, int code, String cookie, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        if (cookie != null) {
            exchange.getResponseHeaders().add("Set-Cookie", cookie);
        }
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void replyFile(HttpExchange exchange, String path, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", fileType(path));
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The content type of a file by its name's ending; a name without one is a page. */
    private static String fileType(String path) {
        path = path.replaceFirst("\\.(png|jpg|jpeg|gif)/(50|100|200)$", ".$1");
        String name = path.substring(path.lastIndexOf('/') + 1);
        String ending = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "html";
        switch (ending) {
            case "html":
                return "text/html; charset=utf-8";
            case "png":
            case "gif":
                return "image/" + ending;
            case "jpg":
            case "jpeg":
                return "image/jpeg";
            case "mp4":
                return "video/mp4";
            case "mp3":
                return "audio/mpeg";
            case "wav":
                return "audio/wav";
            default:
                return "application/octet-stream";
        }
    }

    /** A plain page with a title and its text, for the addresses the app opens in its web view. */
    public static byte[] page(String title, String text) {
        return page(title, null, text);
    }

    /** A page with its title, the picture at the given address under it (none when null) and its text. */
    public static byte[] page(String title, String picture, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3>" + (picture == null ? "" : "<img src=\"" + escape(picture).replace("\"", "&quot;") + "\">")
                + "<p>" + escape(text).replace("\n", "<br>") + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /** A page with its title, a player of the recording at the given address and its text. */
    public static byte[] recordingPage(String title, String recording, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(title) + "</title></head><body><h3>"
                + escape(title) + "</h3><audio controls autoplay src=\"" + escape(recording).replace("\"", "&quot;") + "\"></audio>"
                + "<p>" + escape(text) + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A solid picture whose colour follows its address, so that two pictures tell apart. */
    static byte[] placeholder(String path) {
        String picture = path.replaceFirst("/(50|100|200)$", "");
        int size = picture.equals(path) ? 120 : Integer.parseInt(path.substring(picture.length() + 1));
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((picture.hashCode() & 0xFF) / 256f, 0.5f, 0.85f));
        g.fillRect(0, 0, size, size);
        g.dispose();
        return PayHandlers.png(image);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer();
        server.start();
        System.out.println("stub server on " + server.getBaseUrl() + " (study module: " + server.getStudyBaseUrl()
                + ", live class socket: " + server.getImUrl() + ")");
    }
}
