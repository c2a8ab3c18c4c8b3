/*
 * Stand-in for the app's server: start-up, domain configurations, log hits, sign-in, account and
 * profile endpoints, plain pages (jobs J01-J06, J56-J58, J60, J66), the account sign-in service's
 * "tal/" calls and WeChat's sign-in API under "weixin/".
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Logins hand out the session cookie; tourists are keyed by device uuid, phone users by phone.
 * An SMS code is checked once; a sign-in service login code is exchanged once.
 */
final class AccountHandlers {

    /** Common request parameters that are not profile fields. */
    private static final Set<String> COMMON = new HashSet<>(Arrays.asList(
            "apptype", "appchg", "appver", "uuid", "sysver", "sysdev", "clientid", "deviceid", "uid"));

    private AccountHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();

        // Start
        server.route("misc/startup/get", c -> {
            JsonObject splash = content.obj("startup");
            splash.addProperty("curtime", System.currentTimeMillis() / 1000);
            return splash;
        });
        server.route("user/agreement/readSecret", c -> {
            JsonObject user = c.optUser();
            if (user != null) {
                user.addProperty("readsecret", 1);
            }
            return null;
        });
        server.route("misc/push/add", c -> {
            JsonObject params = new JsonObject();
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                params.addProperty(e.getKey(), e.getValue());
            }
            String uuid = c.param("uuid").isEmpty() ? c.header("KY-UUID") : c.param("uuid");
            state.putPushClient(uuid == null ? "" : uuid, params);
            return null;
        });
        server.route("plats/appinit/beforelogin", c -> content.obj("beforeLogin"));
        // The domain configurations of the app and of its study module: each address is this
        // server's, as the request reached it (the study module's API under its prefix)
        server.route("dm/qingke.html", c -> domains(server, c, ""));
        server.route("dm/qksdk.html", c -> domains(server, c, StubServer.STUDY_PREFIX));
        // The log hits the app sends to the configuration's loghits address, kept by the user
        // they name ("0" for none), and the analytics events sent to its shence address
        server.route("loghits/t.gif", c -> {
            JsonObject hit = new JsonObject();
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                hit.addProperty(e.getKey(), e.getValue());
            }
            state.addToList(c.param("uid"), "logHits", hit);
            return StubServer.placeholder(c.path);
        });
        server.route("sa", c -> null);
        // The course an analytics event names: the boutique lesson of that course and its goods
        server.route("xuexi/course/info", c -> {
            JsonObject lesson = content.require("homeLessons", "tid", c.required("courseid"));
            JsonObject goods = content.require("products", "gid", lesson.get("gid").getAsString());
            JsonObject res = new JsonObject();
            res.addProperty("courseid", lesson.get("tid").getAsString());
            res.addProperty("title", lesson.get("title").getAsString());
            res.addProperty("cid", lesson.get("cid").getAsString());
            res.addProperty("gid", goods.get("gid").getAsString());
            res.addProperty("gtitle", goods.get("title").getAsString());
            res.addProperty("grade", goods.get("grade").getAsString());
            return res;
        });
        // And the links of the content: the plain pages the content names
        for (Map.Entry<String, JsonElement> page : content.obj("pages").entrySet()) {
            JsonObject text = page.getValue().getAsJsonObject();
            server.route(page.getKey(), c -> StubServer.page(text.get("title").getAsString(), text.get("text").getAsString()));
        }
        server.route("misc/faq/get", c -> {
            JsonObject faq = content.require("faq", "id", c.required("id"));
            return StubServer.page(faq.get("title").getAsString(), faq.get("content").getAsString());
        });

        // Tourist login, keyed by the device uuid
        server.route("user/login/device", c -> {
            String uuid = c.param("uuid").isEmpty() ? c.header("KY-UUID") : c.param("uuid");
            JsonObject user = state.userByField("deviceid", uuid);
            if (user == null) {
                user = newUser(state, content, "");
                user.addProperty("deviceid", uuid);
                user.addProperty("regtype", "device");
            }
            c.startSession(user);
            return user;
        });

        // Phone sign-in: SMS codes and the sign-in service's one-time login code
        server.route("tal/sms/send", c -> {
            // A code for the signed-in account's own phone (to change it) names no phone.
            state.issueSmsCode(c.param("phone").isEmpty()
                    ? accountUser(state, c).get("phone").getAsString() : phoneOf(c.param("phone")));
            return null;
        });
        // The account is the app user of the phone; one made here counts as registered (is_reg)
        // at its first login to the app.
        server.route("tal/login/code", c -> {
            String phone = phoneOf(c.required("phone"));
            if (!state.useSmsCode(phone, c.param("code"))) {
                throw new Call.Failure(0, "验证码错误");
            }
            JsonObject user = state.userByPhone(phone);
            if (user == null) {
                user = newUser(state, content, phone);
                user.addProperty("is_reg", 1);
            }
            JsonObject res = new JsonObject();
            res.addProperty("code", state.issueLoginCode(phone));
            res.add("tal_id", user.get("uid"));
            res.add("tal_token", user.get("tal_token"));
            return res;
        });
        // Password sign-in: the service checks the password it keeps for the account (the app
        // sets none) and hands out a one-time login code as the SMS sign-in does
        server.route("tal/login/password", c -> {
            String phone = phoneOf(c.required("phone"));
            JsonObject user = state.userByPhone(phone);
            if (user == null || !user.has("password")
                    || !user.get("password").getAsString().equals(c.param("password"))) {
                throw new Call.Failure(0, "手机号或密码错误");
            }
            JsonObject res = new JsonObject();
            res.addProperty("code", state.issueLoginCode(phone));
            res.add("tal_id", user.get("uid"));
            res.add("tal_token", user.get("tal_token"));
            return res;
        });
        server.route("user/loginzt/codelogin", c -> {
            String phone = state.useLoginCode(c.required("code"));
            if (phone == null) {
                throw new Call.Failure(0, "登录码无效，请重新登录");
            }
            return phoneLogin(c, state, content, phone);
        });
        server.route("user/loginzt/sendcode", c -> {
            state.issueSmsCode(decodePhone(c.required("phone")));
            return null;
        });
        server.route("user/check/sendcode", c -> {
            state.issueSmsCode(c.required("phone"));
            return null;
        });
        server.route("user/loginzt/login", c -> {
            String phone = decodePhone(c.required("phone"));
            if (!state.useSmsCode(phone, c.param("code"))) {
                throw new Call.Failure(0, "验证码错误");
            }
            JsonObject user = phoneLogin(c, state, content, phone);
            if ("1".equals(c.param("isbind"))) {
                // the stored user, and the reply made from it
                bindWechat(state.userByPhone(phone), c);
                bindWechat(user, c);
            }
            return user;
        });
        server.route("user/loginzt/uidLogin", c -> {
            JsonObject user = state.getUser(c.required("uid"));
            if (user == null) {
                throw new Call.Failure(0, "账号不存在");
            }
            c.startSession(user);
            return user;
        });
        // The sign-in service's own account: nickname and sex, and a change of phone
        // (the old phone's code hands out a tag that the new phone's code must bring back)
        server.route("tal/user/edit", c -> {
            JsonObject user = accountUser(state, c);
            if (!c.param("nickname").isEmpty()) {
                user.addProperty("uname", c.param("nickname"));
            }
            if (!c.param("sex").isEmpty()) {
                user.addProperty("sex", c.param("sex"));
            }
            return modified();
        });
        // The token of an account that signs out is no longer good; its next login gets another.
        server.route("tal/logout", c -> {
            JsonObject user = state.userByTalToken(c.param("tal_token"));
            if (user != null) {
                user.addProperty("tal_token", UUID.randomUUID().toString().replace("-", ""));
            }
            return null;
        });
        server.route("tal/phone/check", c -> {
            JsonObject user = accountUser(state, c);
            if (!state.useSmsCode(user.get("phone").getAsString(), c.param("code"))) {
                throw new Call.Failure(0, "验证码错误");
            }
            String tag = String.valueOf(state.nextId());
            user.addProperty("phone_tag", tag);
            JsonObject res = new JsonObject();
            res.addProperty("tag", tag);
            return res;
        });
        server.route("tal/account/shared-info", c -> {
            JsonObject res = new JsonObject();
            res.addProperty("message", "");
            res.addProperty("shouldRemind", 0);
            res.add("applist", new JsonArray());
            return res;
        });
        server.route("tal/phone/change", c -> {
            JsonObject user = accountUser(state, c);
            if (!user.has("phone_tag") || !user.get("phone_tag").getAsString().equals(c.param("tag"))) {
                throw new Call.Failure(0, "请先验证原手机号");
            }
            String phone = phoneOf(c.required("phone"));
            if (!state.useSmsCode(phone, c.param("code"))) {
                throw new Call.Failure(0, "验证码错误");
            }
            if (state.userByPhone(phone) != null) {
                throw new Call.Failure(0, "该手机号已绑定其他账号");
            }
            user.remove("phone_tag");
            user.addProperty("phone", phone);
            return modified();
        });

        // A WeChat account signs in once it is bound to a phone; -1 asks the app to bind one
        server.route("user/loginzt/open", c -> {
            JsonObject user = state.userByField("openid", c.required("openid"));
            if (user == null) {
                throw new Call.Failure(-1, "请绑定手机号");
            }
            c.startSession(user);
            return user;
        });
        server.route("user/loginzt/phone", c -> {
            JsonObject user = c.user();
            String phone = decodePhone(c.required("phone"));
            if (!state.useSmsCode(phone, c.param("code"))) {
                throw new Call.Failure(0, "验证码错误");
            }
            if (state.userByPhone(phone) != null) {
                throw new Call.Failure(0, "该手机号已绑定其他账号");
            }
            user.addProperty("phone", phone);
            user.addProperty("regtype", "phone");
            return user;
        });

        // Sign out
        server.route("user/logout", c -> {
            c.endSession();
            return null;
        });

        // Profile, grade and school
        server.route("user/info/my", c -> c.user());
        server.route("user/info/get", c -> c.user());
        server.route("user/info/add", c -> {
            JsonObject user = c.user();
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                if (!COMMON.contains(e.getKey())) {
                    user.addProperty(e.getKey(), e.getValue());
                }
            }
            if (c.params.containsKey("grade")) {
                // A grade set now is the grade of the current school year.
                user.addProperty("gradename", gradeName(content, c.param("grade")));
                user.add("year", user.get("curryear"));
            }
            return null;
        });
        server.route("misc/school/add", c -> {
            JsonObject user = c.user();
            String id = c.param("gdid").isEmpty() ? String.valueOf(state.nextId()) : c.param("gdid");
            user.addProperty("schid", id);
            user.addProperty("schname", c.required("name"));
            if (c.params.containsKey("grade")) {
                user.addProperty("grade", c.param("grade"));
            }
            // the app reads the school's id from the answer's state
            c.replyState = id.matches("\\d+") ? Integer.parseInt(id) : 1;
            return null;
        });
        server.route("misc/option/newgrade", c -> Content.wrap("list", content.list("gradeGroups")));
        server.route("misc/option/grade", c -> {
            JsonArray grades = new JsonArray();
            for (JsonElement group : content.list("gradeGroups")) {
                grades.addAll(group.getAsJsonObject().getAsJsonArray("list"));
            }
            return Content.wrap("list", grades);
        });
        server.route("misc/region/list", c -> {
            JsonArray areas = new JsonArray();
            String pid = c.param("pid");
            for (JsonElement area : content.list("regions")) {
                if (pid.isEmpty() || pid.equals(area.getAsJsonObject().get("pid").getAsString())) {
                    areas.add(area);
                }
            }
            return Content.page(areas, 0, 0);
        });
        // An upload is kept and served at its own address; a user's picture (ftype user)
        // becomes the user's avatar
        server.route("misc/upload/add", c -> {
            JsonObject user = c.user();
            byte[] file = c.files.get("fileData");
            if (file == null || file.length == 0) {
                throw new Call.Failure(0, "上传文件为空");
            }
            String path = "upload/" + user.get("uid").getAsString() + "-" + state.nextId() + ".png";
            server.route(path, o -> file);
            JsonObject res = new JsonObject();
            res.addProperty("path", path);
            res.addProperty("url", baseUrl(c) + path);
            if ("user".equals(c.param("ftype"))) {
                user.add("onpic", res.get("url"));
            }
            return res;
        });

        // WeChat binding
        server.route("user/weixin/get", c -> {
            JsonObject res = new JsonObject();
            JsonObject user = c.user();
            res.add("openid", user.get("openid"));
            res.add("openuname", user.get("openuname"));
            return res;
        });
        server.route("user/weixin/bind", c -> {
            JsonObject user = c.user();
            JsonObject owner = state.userByField("openid", c.required("openid"));
            if (owner != null && owner != user) {
                throw new Call.Failure(0, "该微信已绑定其他账号");
            }
            bindWechat(user, c);
            c.message = "绑定成功";
            return null;
        });
        server.route("user/weixin/unbind", c -> {
            // the code sent to the account's phone proves its owner
            JsonObject user = c.user();
            if (!state.useSmsCode(user.get("phone").getAsString(), c.param("code"))) {
                throw new Call.Failure(0, "验证码错误");
            }
            user.remove("openid");
            user.remove("openuname");
            user.addProperty("weixin", "0");
            c.message = "解绑成功";
            return null;
        });

        // WeChat's sign-in API: the code that WeChat handed the app buys an access token,
        // the token the account's name and picture
        server.route(StubServer.WECHAT_PREFIX + "sns/oauth2/access_token", c -> {
            JsonObject account = state.useWechatCode(c.param("code"));
            if (account == null) {
                throw new Call.Failure(40029, "invalid code");
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", state.issueWechatToken(account));
            token.addProperty("expires_in", "7200");
            token.add("openid", account.get("openid"));
            token.addProperty("scope", "snsapi_userinfo");
            token.add("unionid", account.get("unionid"));
            return token;
        });
        server.route(StubServer.WECHAT_PREFIX + "sns/userinfo", c -> {
            JsonObject account = state.wechatAccountByToken(c.param("access_token"));
            if (account == null || !account.get("openid").getAsString().equals(c.param("openid"))) {
                throw new Call.Failure(40001, "invalid credential, access_token is invalid");
            }
            return account;
        });

        // The study module reads the same user
        server.route(StubServer.STUDY_PREFIX + "api/user/info/get", c -> c.user());
        server.route(StubServer.STUDY_PREFIX + "api/study/config/init", c -> content.obj("studyConfig"));
    }

    /** The server's address as the request shows it (the host it was sent to). */
    private static String baseUrl(Call c) {
        return "http://" + c.header("Host") + "/";
    }

    /**
     * A domain configuration: the API (under the given prefix), pages, pictures, log hits and
     * analytics at this server, the live class's socket beside it, and this server's host as the
     * domain that gets the sign-in cookie.
     */
    private static JsonObject domains(StubServer server, Call c, String apiPrefix) {
        String base = baseUrl(c);
        JsonObject res = new JsonObject();
        res.addProperty("api", base + apiPrefix);
        res.addProperty("domain", URI.create(base).getHost());
        res.addProperty("h5", base);
        res.addProperty("weixin", base);
        res.addProperty("img", base);
        res.addProperty("loghits", base + "loghits");
        res.addProperty("shence", base + "sa");
        res.addProperty("im", server.getImUrl());
        return res;
    }

    /** Marks the account bound to the WeChat account of the call (the app's openid is its unionid). */
    private static void bindWechat(JsonObject user, Call c) {
        user.addProperty("openid", c.required("openid"));
        user.addProperty("openuname", c.param("openuname"));
        user.addProperty("weixin", "1");
    }

    /** Signs in the user of a phone, registering one (is_reg 1) the first time. */
    private static JsonObject phoneLogin(Call c, ServerState state, Content content, String phone) {
        JsonObject user = state.userByPhone(phone);
        if (user == null) {
            user = newUser(state, content, phone);
            user.addProperty("is_reg", 1);
        }
        user.addProperty("regtype", "phone");
        c.startSession(user);
        // The reply says whether this login registered the user; later logins do not.
        JsonObject reply = user.deepCopy();
        user.addProperty("is_reg", 0);
        return reply;
    }

    /** The user of the sign-in service's session, named by the account token the SDK sends. */
    private static JsonObject accountUser(ServerState state, Call c) {
        JsonObject user = state.userByTalToken(c.param("tal_token"));
        if (user == null) {
            throw new Call.Failure(Call.STATE_LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    /** The sign-in service's answer to a change: when it was made. */
    private static JsonObject modified() {
        JsonObject res = new JsonObject();
        res.addProperty("modify_time", System.currentTimeMillis() / 1000);
        return res;
    }

    private static JsonObject newUser(ServerState state, Content content, String phone) {
        JsonObject user = state.addUser(content.obj("newUser"));
        user.addProperty("phone", phone);
        user.addProperty("uname", user.get("uname").getAsString() + user.get("uid").getAsString());
        // the student number: the year of joining and the uid
        user.addProperty("xno", user.get("year").getAsString() + String.format("%04d", user.get("uid").getAsInt()));
        return user;
    }

    /** The app sends phone numbers Base64-encoded to the login endpoints. */
    private static String decodePhone(String value) {
        try {
            return new String(Base64.getMimeDecoder().decode(value.trim()), StandardCharsets.UTF_8).trim();
        } catch (IllegalArgumentException e) {
            throw new Call.Failure(0, "手机号格式不对");
        }
    }

    private static String phoneOf(String value) {
        if (!value.matches("1\\d{10}")) {
            throw new Call.Failure(0, "手机号格式不对");
        }
        return value;
    }

    static String gradeName(Content content, String grade) {
        for (JsonElement group : content.list("gradeGroups")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("list")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(grade)) {
                    return item.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }
}
