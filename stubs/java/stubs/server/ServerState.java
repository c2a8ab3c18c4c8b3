/*
 * Stand-in for the app's server: what it keeps in memory while it runs.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Users, sessions, codes and everything the jobs write. Users are kept as the JSON the app reads
 * (its User entity), so a reply is the stored object itself. Tests read it through the plain
 * methods here; the server locks this object while a handler runs.
 */
public class ServerState {

    private final Random random = new Random();
    private int nextUid = 100001;
    private int nextId = 1;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> loginCodes = new HashMap<>();
    private final Map<String, JsonObject> wechatAccounts = new HashMap<>();
    private final Map<String, JsonObject> wechatCodes = new HashMap<>();
    private final Map<String, JsonObject> wechatTokens = new HashMap<>();
    private final Map<String, JsonObject> pushClients = new LinkedHashMap<>();
    private final Map<String, Integer> coins = new HashMap<>();
    private final List<JsonObject> coinLog = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> answers = new ArrayList<>();
    private final Map<String, List<String>> records = new HashMap<>();
    /** When each node was finished (epoch seconds), by "uid/node". */
    private final Map<String, Long> recordTimes = new HashMap<>();

    /** Per-user lists the jobs write (addresses, cart, messages, feedback, sign-ins...). */
    private final Map<String, JsonArray> lists = new HashMap<>();

    // Users and sessions

    public synchronized JsonObject getUser(String uid) {
        return uid == null ? null : users.get(uid);
    }

    public synchronized List<JsonObject> getUsers() {
        return new ArrayList<>(users.values());
    }

    public synchronized JsonObject userByField(String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject user : users.values()) {
            if (user.has(field) && value.equals(user.get(field).getAsString())) {
                return user;
            }
        }
        return null;
    }

    public synchronized JsonObject userByPhone(String phone) {
        return userByField("phone", phone);
    }

    public synchronized JsonObject userByTalToken(String token) {
        return userByField("tal_token", token);
    }

    /** Adds a user with a new uid and account token; the caller fills in the rest. */
    public synchronized JsonObject addUser(JsonObject template) {
        JsonObject user = template;
        String uid = String.valueOf(nextUid++);
        user.addProperty("uid", uid);
        user.addProperty("tal_token", UUID.randomUUID().toString().replace("-", ""));
        user.addProperty("ctime", System.currentTimeMillis() / 1000);
        users.put(uid, user);
        coins.put(uid, user.has("scores") ? user.get("scores").getAsInt() : 0);
        return user;
    }

    synchronized String startSession(String uid) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, uid);
        return sid;
    }

    synchronized void endSession(String sid) {
        if (sid != null) {
            sessions.remove(sid);
        }
    }

    /** Drops every session of a user, as when the login expires on the server. */
    public synchronized void expireSessions(String uid) {
        sessions.values().removeIf(uid::equals);
    }

    public synchronized Map<String, String> getSessions() {
        return new HashMap<>(sessions);
    }

    public synchronized JsonObject userBySession(String sid) {
        return sid == null ? null : getUser(sessions.get(sid));
    }

    // Codes

    /** Issues a six-digit SMS code for the phone; a later one replaces it. */
    public synchronized String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public synchronized String getSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Checks and uses up the SMS code of a phone. */
    public synchronized boolean useSmsCode(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** Issues a one-time code that the app exchanges for a login to this phone. */
    public synchronized String issueLoginCode(String phone) {
        String code = UUID.randomUUID().toString().replace("-", "");
        loginCodes.put(code, phone);
        return code;
    }

    /** The phone of a one-time login code, which is used up; null for an unknown code. */
    public synchronized String useLoginCode(String code) {
        return code == null ? null : loginCodes.remove(code);
    }

    /**
     * Issues the one-time code that WeChat hands the app when its user of this name agrees to sign
     * in; the account (openid, unionid, nickname) is made at its first code.
     */
    public synchronized String issueWechatCode(String nickname) {
        JsonObject account = wechatAccounts.computeIfAbsent(nickname, name -> {
            JsonObject made = new JsonObject();
            made.addProperty("openid", "o" + UUID.randomUUID().toString().replace("-", ""));
            made.addProperty("unionid", "u" + UUID.randomUUID().toString().replace("-", ""));
            made.addProperty("nickname", name);
            made.addProperty("sex", 0);
            made.addProperty("headimgurl", "");
            return made;
        });
        String code = UUID.randomUUID().toString().replace("-", "");
        wechatCodes.put(code, account);
        return code;
    }

    /** The WeChat account of a code, which is used up; null for an unknown code. */
    public synchronized JsonObject useWechatCode(String code) {
        return code == null ? null : wechatCodes.remove(code);
    }

    /** Issues an access token to a WeChat account's data. */
    public synchronized String issueWechatToken(JsonObject account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        wechatTokens.put(token, account);
        return token;
    }

    public synchronized JsonObject wechatAccountByToken(String token) {
        return token == null ? null : wechatTokens.get(token);
    }

    // Push clients

    /** Stores the parameters of a push registration under its device uuid. */
    public synchronized void putPushClient(String uuid, JsonObject params) {
        pushClients.put(uuid, params);
    }

    public synchronized Map<String, JsonObject> getPushClients() {
        return new LinkedHashMap<>(pushClients);
    }

    // Coins

    public synchronized int getCoins(String uid) {
        Integer value = coins.get(uid);
        return value == null ? 0 : value;
    }

    /** Adds (or with a negative amount takes) coins and logs the change; never below zero. */
    public synchronized int addCoins(String uid, int amount, String title) {
        int balance = getCoins(uid) + amount;
        if (balance < 0) {
            throw new Call.Failure(0, "学币不足");
        }
        coins.put(uid, balance);
        JsonObject user = getUser(uid);
        if (user != null) {
            user.addProperty("scores", String.valueOf(balance));
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", String.valueOf(nextId()));
        entry.addProperty("uid", uid);
        entry.addProperty("title", title);
        entry.addProperty("scores", amount);
        entry.addProperty("ctime", System.currentTimeMillis() / 1000);
        coinLog.add(0, entry);
        return balance;
    }

    public synchronized List<JsonObject> getCoinLog(String uid) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject entry : coinLog) {
            if (entry.get("uid").getAsString().equals(uid)) {
                result.add(entry);
            }
        }
        return result;
    }

    // Orders

    public synchronized JsonObject addOrder(JsonObject order) {
        order.addProperty("id", String.valueOf(nextId()));
        order.addProperty("ordersn", "QK" + System.currentTimeMillis() + order.get("id").getAsString());
        order.addProperty("ctime", System.currentTimeMillis() / 1000);
        orders.add(order);
        return order;
    }

    public synchronized JsonObject getOrder(String idOrSn) {
        for (JsonObject order : orders) {
            if (order.get("id").getAsString().equals(idOrSn) || order.get("ordersn").getAsString().equals(idOrSn)) {
                return order;
            }
        }
        return null;
    }

    public synchronized List<JsonObject> getOrders(String uid) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonObject order : orders) {
            if (order.get("uid").getAsString().equals(uid)) {
                result.add(order);
            }
        }
        return result;
    }

    // Answers and study records

    public synchronized void addAnswer(JsonObject answer) {
        answers.add(answer);
    }

    public synchronized List<JsonObject> getAnswers() {
        return new ArrayList<>(answers);
    }

    /** Marks a lesson node done for a user; true the first time. */
    public synchronized boolean addRecord(String uid, String node) {
        List<String> done = records.computeIfAbsent(uid, k -> new ArrayList<>());
        if (done.contains(node)) {
            return false;
        }
        done.add(node);
        recordTimes.put(uid + "/" + node, System.currentTimeMillis() / 1000);
        return true;
    }

    /** When the user finished the node (epoch seconds), or 0. */
    public synchronized long getRecordTime(String uid, String node) {
        Long time = recordTimes.get(uid + "/" + node);
        return time == null ? 0 : time;
    }

    public synchronized List<String> getRecords(String uid) {
        List<String> done = records.get(uid);
        return done == null ? new ArrayList<>() : new ArrayList<>(done);
    }

    // Per-user lists

    /** The named list of a user (e.g. "address", "cart", "msg", "feedback", "signin"). */
    public synchronized JsonArray getList(String uid, String name) {
        return lists.computeIfAbsent(uid + "/" + name, k -> new JsonArray());
    }

    /** Adds an item with a new id to a user's list and returns it. */
    public synchronized JsonObject addToList(String uid, String name, JsonObject item) {
        if (!item.has("id")) {
            item.addProperty("id", String.valueOf(nextId()));
        }
        getList(uid, name).add(item);
        return item;
    }

    public synchronized JsonObject findInList(String uid, String name, String key, String value) {
        for (int i = 0; i < getList(uid, name).size(); i++) {
            JsonObject item = getList(uid, name).get(i).getAsJsonObject();
            if (item.has(key) && item.get(key).getAsString().equals(value)) {
                return item;
            }
        }
        return null;
    }

    public synchronized boolean removeFromList(String uid, String name, String key, String value) {
        JsonObject item = findInList(uid, name, key, value);
        return item != null && getList(uid, name).remove(item);
    }

    synchronized int nextId() {
        return nextId++;
    }
}
