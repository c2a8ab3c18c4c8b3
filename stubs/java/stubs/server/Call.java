/*
 * Stand-in for the app's server: one request as the handlers see it.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Query and form parameters, headers and the signed-in user of a request, plus the cookie the
 * reply should set.
 */
public class Call {

    /** State the app treats as an expired login (BaseRxObserver kicks the user out). */
    public static final int STATE_LOGIN_EXPIRED = -100000;

    /** Thrown by a handler to answer with a failure state and message. */
    public static class Failure extends RuntimeException {
        public final int state;

        public Failure(int state, String message) {
            super(message);
            this.state = state;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> params = new HashMap<>();
    /** The files of a multipart request, by their part's name. */
    public final Map<String, byte[]> files = new HashMap<>();
    /** The request's body as it came (an uploaded object). */
    public final byte[] body;
    final HttpExchange exchange;
    final ServerState state;
    String setCookie;
    /** The message a successful answer carries (errmsg), where the app reads one. */
    String message = "";
    /** The state a successful answer carries: 1, or a positive number the app reads (a new id). */
    int replyState = 1;

    Call(HttpExchange exchange, String path, ServerState state) throws IOException {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = path;
        this.state = state;
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        body = readAll(exchange.getRequestBody());
        if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(body, StandardCharsets.UTF_8));
        } else if (type.startsWith("application/json") && body.length > 0) {
            // The account sign-in service posts a flat JSON object.
            JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                params.put(e.getKey(), e.getValue().isJsonNull() ? "" : e.getValue().getAsString());
            }
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(type.substring(type.indexOf("boundary=") + 9), body);
        }
    }

    /** A multipart form: its fields become parameters, its file parts files. */
    private void parseMultipart(String boundary, byte[] body) {
        // ISO-8859-1 keeps each byte as one char, so a file's bytes come back unchanged
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head < 0 || !name.find() || !part.endsWith("\r\n")) {
                continue;
            }
            String value = part.substring(head + 4, part.length() - 2);
            if (part.substring(0, head).contains("filename=")) {
                files.put(name.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private void parse(String raw) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8").trim();
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    public String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A parameter, or "" when the request has none. */
    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int intParam(String name, int def) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A parameter that must be present; its absence fails the call with the app's state 0. */
    public String required(String name) {
        String value = param(name);
        if (value.isEmpty()) {
            throw new Failure(0, "缺少参数 " + name);
        }
        return value;
    }

    /** The session id sent in the session cookie, or null. */
    public String sessionId() {
        String cookies = header("Cookie");
        if (cookies == null) {
            return null;
        }
        for (String part : cookies.split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(StubServer.SESSION_COOKIE)) {
                return kv[1];
            }
        }
        return null;
    }

    /**
     * The signed-in user by session cookie, or null. The study module's requests may instead
     * name the user by the account token header.
     */
    public JsonObject optUser() {
        JsonObject user = state.userBySession(sessionId());
        if (user == null && path.startsWith(StubServer.STUDY_PREFIX)) {
            user = state.userByTalToken(header("KY-TAL-TOKEN"));
            // a visitor has no account token: the study module's requests name its device
            if (user == null) {
                user = state.userByField("deviceid", header("KY-UUID"));
            }
        }
        return user;
    }

    /** The signed-in user; without one the call fails as an expired login. */
    public JsonObject user() {
        JsonObject user = optUser();
        if (user == null) {
            throw new Failure(STATE_LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    public String uid() {
        return user().get("uid").getAsString();
    }

    /**
     * Starts a session for the user and sends its cookie with the reply; the user's logins are
     * counted, with the time of the last.
     */
    public void startSession(JsonObject user) {
        String sid = state.startSession(user.get("uid").getAsString());
        user.addProperty("logins", (user.has("logins") ? user.get("logins").getAsInt() : 0) + 1);
        user.addProperty("logintime", System.currentTimeMillis() / 1000);
        setCookie = StubServer.SESSION_COOKIE + "=" + sid + "; Path=/";
    }

    /** Ends the request's session and clears its cookie. */
    public void endSession() {
        state.endSession(sessionId());
        setCookie = StubServer.SESSION_COOKIE + "=; Path=/; Max-Age=0";
    }
}
