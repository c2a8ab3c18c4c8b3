/*
 * Stand-in for the AI live class's socket server (the "im" address of the study module): rooms
 * the users log in to, chat and bullets relayed to the room, and the PK arena, where users who
 * start a challenge together are grouped, filled up with the live class's robots, who answer each
 * question. Built on Java-WebSocket; frames are XXTEA-encrypted Base64 text, as the app sends them.
 * It is served over TLS with the run's key store (javax.net.ssl.keyStore), and answers the replay's
 * chat history (the study module's "im_history") on the same port.
 */
package stubs.server;

import com.garrora.qingke.sdkmod.rn.ui.ailive.util.XXTEA;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.WebSocketAdapter;
import org.java_websocket.WebSocketImpl;
import org.java_websocket.drafts.Draft;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.DefaultSSLWebSocketServerFactory;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

/**
 * A frame from the app is {action, class, content, sign}, content being {cmdID, sendID,
 * receiverID, body, time}; the action "login" or "logout" joins or leaves the group receiverID (a
 * room or an arena), "send" sends the command to it. A login puts the same user's connection from
 * another device out of the group (command 20). A frame to the app is {cmdID, bodyType, time,
 * sendID, receiverID, body}. Chats (4) and bullets (8) are kept in the lists "liveChats" and
 * "liveBullets" of the sender, with their room and the time they came.
 */
final class LiveSocket extends WebSocketServer {

    /** Users in one arena, robots included. */
    private static final int ARENA_SIZE = 4;
    /** How long an arena waits for more users before robots fill it. */
    private static final long MATCH_MILLIS = 1000;

    private final ServerState state;
    private final Content content;
    private final Map<String, Set<WebSocket>> groups = new HashMap<>();
    /** The device (_imei) each connection came from. */
    private final Map<WebSocket, String> devices = new HashMap<>();
    /** The arena of each room that still takes users. */
    private final Map<String, Arena> open = new HashMap<>();
    private final Map<String, Arena> arenas = new HashMap<>();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread thread = new Thread(r, "live-arena");
        thread.setDaemon(true);
        return thread;
    });
    private final CountDownLatch started = new CountDownLatch(1);

    private static final class Arena {
        final String id;
        final String roomId;
        final List<JsonObject> users = new ArrayList<>();
        final Set<Integer> answered = new HashSet<>();
        int robots;
        boolean started;

        Arena(String id, String roomId) {
            this.id = id;
            this.roomId = roomId;
        }
    }

    private LiveSocket(ServerState state, Content content) {
        super(new InetSocketAddress("127.0.0.1", 0));
        this.state = state;
        this.content = content;
        setReuseAddr(true);
        try {
            setWebSocketFactory(new DefaultSSLWebSocketServerFactory(SSLContext.getDefault()) {
                @Override
                public WebSocketImpl createWebSocket(WebSocketAdapter adapter, List<Draft> drafts) {
                    return new Connection(drafts);
                }
            });
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A connection: a websocket upgrade goes on to the socket; any other request, once read whole,
     * is answered as the chat history.
     */
    private final class Connection extends WebSocketImpl {
        private ByteArrayOutputStream request = new ByteArrayOutputStream();

        Connection(List<Draft> drafts) {
            super(LiveSocket.this, drafts);
        }

        @Override
        public void decode(ByteBuffer bytes) {
            if (request == null) {
                super.decode(bytes);
                return;
            }
            byte[] read = new byte[bytes.remaining()];
            bytes.get(read);
            request.write(read, 0, read.length);
            // ISO-8859-1 keeps each byte as one char, so the form's length reads in bytes
            String text = new String(request.toByteArray(), StandardCharsets.ISO_8859_1);
            int head = text.indexOf("\r\n\r\n");
            if (head < 0) {
                return;
            }
            String headers = text.substring(0, head).toLowerCase(Locale.ROOT);
            if (headers.contains("\r\nupgrade: websocket")) {
                ByteBuffer handshake = ByteBuffer.wrap(request.toByteArray());
                request = null;
                super.decode(handshake);
                return;
            }
            Matcher length = Pattern.compile("\r\ncontent-length: *(\\d+)").matcher(headers);
            String form = text.substring(head + 4);
            if (length.find() && form.length() < Integer.parseInt(length.group(1))) {
                return;
            }
            request = null;
            byte[] answer = history(form).toString().getBytes(StandardCharsets.UTF_8);
            outQueue.add(ByteBuffer.wrap(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: "
                    + answer.length + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8)));
            outQueue.add(ByteBuffer.wrap(answer));
            onWriteDemand(this);
        }
    }

    /**
     * The chat history (group_id, page, create_time, limit): the chats (type 4) and bullets (type 8)
     * kept in the room up to create_time, newest first, the page-th limit of them (pages count
     * from 1; 0 is the first), each with its sender and its message as the socket relayed it.
     */
    private JsonObject history(String form) {
        String room = String.valueOf(param(form, "group_id"));
        String until = param(form, "create_time");
        int limit = Math.max(Integer.parseInt(param(form, "limit")), 1);
        int page = Math.max(Integer.parseInt(param(form, "page")), 1);
        List<JsonObject> messages = new ArrayList<>();
        synchronized (state) {
            for (JsonObject user : state.getUsers()) {
                for (int type : new int[] {4, 8}) {
                    for (JsonElement e : state.getList(user.get("uid").getAsString(), type == 4 ? "liveChats" : "liveBullets")) {
                        JsonObject kept = e.getAsJsonObject();
                        if (room.equals(kept.get("roomid").getAsString()) && (until == null || until.isEmpty()
                                || kept.get("create_time").getAsLong() <= Long.parseLong(until))) {
                            JsonObject message = new JsonObject();
                            message.addProperty("create_time", kept.get("create_time").getAsString());
                            message.add("send_uid", user.get("uid"));
                            message.addProperty("groud_id", room);
                            message.addProperty("type", type);
                            message.addProperty("message", kept.toString());
                            messages.add(message);
                        }
                    }
                }
            }
        }
        messages.sort(Comparator.comparingLong((JsonObject m) -> m.get("create_time").getAsLong()).reversed());
        JsonArray list = new JsonArray();
        messages.stream().skip((long) (page - 1) * limit).limit(limit).forEach(list::add);
        JsonObject res = new JsonObject();
        res.addProperty("pageNum", page);
        res.addProperty("pageCount", (messages.size() + limit - 1) / limit);
        res.add("list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("state", 1);
        answer.addProperty("errmsg", "");
        answer.add("res", res);
        return answer;
    }

    /** Starts the server on a free port of this machine. */
    static LiveSocket begin(ServerState state, Content content) {
        LiveSocket socket = new LiveSocket(state, content);
        socket.start();
        try {
            socket.started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return socket;
    }

    void end() {
        timer.shutdownNow();
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The address for the study module's "im" setting. */
    String url() {
        return "wss://127.0.0.1:" + getPort() + "/im";
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    /** The token the app got from node/ailive/token names the user; any other is turned away. */
    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        String token = param(handshake, "_token");
        JsonObject user;
        synchronized (state) {
            devices.put(conn, String.valueOf(param(handshake, "_imei")));
            user = token == null ? null : state.userBySession(token) != null ? state.userBySession(token) : state.getUser(token);
        }
        if (user == null) {
            conn.close(1008, "token");
            return;
        }
        conn.setAttachment(user);
    }

    private static String param(ClientHandshake handshake, String name) {
        return param(URI.create(handshake.getResourceDescriptor()).getRawQuery(), name);
    }

    /** A parameter of a query or a form, as it came. */
    private static String param(String query, String name) {
        for (String part : String.valueOf(query).split("&")) {
            if (part.startsWith(name + "=")) {
                return part.substring(name.length() + 1);
            }
        }
        return null;
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        synchronized (state) {
            devices.remove(conn);
            for (Set<WebSocket> members : groups.values()) {
                members.remove(conn);
            }
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject user = conn.getAttachment();
        String plain = decode(text);
        if (user == null || plain == null) {
            return;
        }
        JsonObject frame = JsonParser.parseString(plain).getAsJsonObject();
        JsonObject message = JsonParser.parseString(frame.get("content").getAsString()).getAsJsonObject();
        String action = frame.get("action").getAsString();
        String group = message.has("receiverID") ? message.get("receiverID").getAsString() : "";
        int cmd = message.get("cmdID").getAsInt();
        JsonObject body = message.has("body") ? JsonParser.parseString(message.get("body").getAsString()).getAsJsonObject() : new JsonObject();
        synchronized (state) {
            if ("login".equals(action)) {
                for (WebSocket other : new ArrayList<>(groups.getOrDefault(group, new HashSet<>()))) {
                    // the same user on another device is put out of the group
                    if (user.get("uid").equals(((JsonObject) other.getAttachment()).get("uid"))
                            && !devices.get(other).equals(devices.get(conn))) {
                        send(other, 20, user, group, new JsonObject());
                        groups.get(group).remove(other);
                    }
                }
                groups.computeIfAbsent(group, g -> new LinkedHashSet<>()).add(conn);
                JsonObject room = new JsonObject();
                room.addProperty("userCount", groups.get(group).size());
                // 1: gifts and chat are open in the room (0 would close them)
                room.addProperty("gift", 1);
                room.addProperty("chat", 1);
                send(conn, 3, user, group, room);
            } else if ("logout".equals(action)) {
                groups.getOrDefault(group, new HashSet<>()).remove(conn);
            } else if (cmd == 9) {
                join(conn, user, group);
            } else if (cmd == 13) {
                robotsAnswer(group, body);
            } else if (cmd != 15) {
                // (15, a user ready for the challenge, needs no answer)
                if (cmd == 4 || cmd == 8) {
                    JsonObject kept = body.deepCopy();
                    kept.addProperty("roomid", group);
                    kept.addProperty("create_time", System.currentTimeMillis());
                    state.addToList(user.get("uid").getAsString(), cmd == 4 ? "liveChats" : "liveBullets", kept);
                }
                if (cmd == 14) {
                    arenas.remove(group);
                }
                // chats and bullets come back to the sender too, the rest goes to the others
                for (WebSocket member : new ArrayList<>(groups.getOrDefault(group, new HashSet<>()))) {
                    if (member != conn || cmd == 4 || cmd == 8) {
                        send(member, cmd, user, group, body);
                    }
                }
            }
        }
    }

    /** A user starts the challenge: joins the room's open arena, which starts once full or after a wait. */
    private void join(WebSocket conn, JsonObject user, String roomId) {
        Arena arena = open.get(roomId);
        if (arena == null) {
            arena = new Arena("arena" + state.nextId(), roomId);
            open.put(roomId, arena);
            Arena waiting = arena;
            timer.schedule(() -> {
                synchronized (state) {
                    startArena(waiting);
                }
            }, MATCH_MILLIS, TimeUnit.MILLISECONDS);
        }
        arena.users.add(user(user));
        groups.computeIfAbsent(arena.id, g -> new LinkedHashSet<>()).add(conn);
        if (arena.users.size() == ARENA_SIZE) {
            startArena(arena);
        }
    }

    /** Fills the arena with the live class's robots and tells its users who they play against. */
    private void startArena(Arena arena) {
        if (arena.started) {
            return;
        }
        arena.started = true;
        open.remove(arena.roomId);
        arenas.put(arena.id, arena);
        JsonObject live = content.find("classroomLives", "roomid", arena.roomId);
        JsonArray robots = live == null || !live.has("robots") ? new JsonArray() : live.getAsJsonArray("robots");
        for (int i = 0; i < robots.size() && arena.users.size() < ARENA_SIZE; i++) {
            arena.users.add(robots.get(i).getAsJsonObject().deepCopy());
            arena.robots++;
        }
        // the members, whose robots' scores the arena's rank (node/ailive/arenarank) reads as they grow
        arena.users.forEach(state.getList(arena.id, "arenaUsers")::add);
        JsonObject grouping = new JsonObject();
        grouping.addProperty("arenaid", arena.id);
        grouping.addProperty("robot", arena.robots > 0 ? 1 : 0);
        JsonArray users = new JsonArray();
        arena.users.forEach(users::add);
        grouping.add("users", users);
        for (WebSocket member : groups.getOrDefault(arena.id, new HashSet<>())) {
            send(member, 10, member.getAttachment(), arena.roomId, grouping);
        }
    }

    /** A question of an arena with robots is shown: each robot answers it once. */
    private void robotsAnswer(String arenaId, JsonObject question) {
        Arena arena = arenas.get(arenaId);
        int index = question.has("qIndex") ? question.get("qIndex").getAsInt() : 0;
        if (arena == null || !arena.answered.add(index)) {
            return;
        }
        int score = question.has("flower") ? question.get("flower").getAsInt() : 0;
        List<JsonObject> robots = arena.users.subList(arena.users.size() - arena.robots, arena.users.size());
        for (int k = 0; k < robots.size(); k++) {
            JsonObject robot = robots.get(k);
            // each robot misses every third question, each from another one on
            boolean right = (index + k) % 3 != 2;
            int total = (robot.has("totalScore") ? robot.get("totalScore").getAsInt() : 0) + (right ? score : 0);
            robot.addProperty("totalScore", total);
            JsonObject answer = new JsonObject();
            answer.add("user", user(robot));
            answer.addProperty("score", right ? score : 0);
            answer.addProperty("totalScore", total);
            answer.addProperty("qIndex", index);
            answer.addProperty("isdone", 1);
            answer.addProperty("isright", right ? 1 : 0);
            answer.add("isLast", question.get("isLast"));
            answer.addProperty("roomid", arena.roomId);
            for (WebSocket member : groups.getOrDefault(arena.id, new HashSet<>())) {
                send(member, 11, robot, arena.id, answer);
            }
        }
    }

    /** The user as the messages name it. */
    private static JsonObject user(JsonObject user) {
        JsonObject out = new JsonObject();
        for (String key : new String[] {"uid", "uname", "onpic", "sex"}) {
            if (user.has(key)) {
                out.add(key, user.get(key));
            }
        }
        return out;
    }

    private void send(WebSocket conn, int cmd, JsonObject from, String group, JsonObject body) {
        JsonObject frame = new JsonObject();
        frame.addProperty("cmdID", cmd);
        frame.addProperty("bodyType", 0);
        frame.addProperty("time", System.currentTimeMillis());
        frame.add("sendID", from == null ? null : from.get("uid"));
        frame.addProperty("receiverID", group);
        frame.addProperty("body", body.toString());
        if (conn.isOpen()) {
            conn.send(encode(frame.toString()));
        }
    }

    /** XXTEA with the app's key, Base64 with "+", "/" and "=" written as "~", "-" and "_". */
    static String encode(String plain) {
        byte[] bytes = XXTEA.encrypt(plain.getBytes(StandardCharsets.UTF_8), XXTEA.key.getBytes(StandardCharsets.UTF_8));
        return Base64.getEncoder().encodeToString(bytes).replace('+', '~').replace('/', '-').replace('=', '_');
    }

    static String decode(String text) {
        try {
            byte[] bytes = Base64.getDecoder().decode(text.replace('~', '+').replace('*', '+').replace('-', '/').replace('_', '='));
            bytes = XXTEA.decrypt(bytes, XXTEA.key.getBytes(StandardCharsets.UTF_8));
            return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
