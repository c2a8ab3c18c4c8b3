/*
 * Stand-in for the app's server: the homeland game with its buildings, skins and upgrades, the
 * avatar's dress-up, visitors and the prosperity ranking, and achievements (jobs J52 to J55).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Levels, props, skins, attire and achievements come from the content file
 * (sections starting with "game"). A user's homeland (level, build progress, red flowers, magic,
 * skin, worn attire) is one item of the list "home", the props it holds are the list "gameprop"
 * (state 2 and a slot number when placed in the town, state 0 in the pack; the level's land is
 * laid out on slots 1, 2, ...), and visits to it the list "gamevisit". Likes are the list "like"
 * that TaskHandlers keeps (key "3:uid").
 */
final class GameHandlers {

    /** The like type of a town. */
    private static final String TOWN = "3";

    /** The kind (tid) of the props that are land, the slots buildings (1) and sprites (2) stand on. */
    private static final int LAND = 3;

    /** The land the app counts in a town's oldland before the land a level-up adds. */
    private static final int BASE_LAND = 24;

    /** Where a skin's package is fetched (parameter sid). */
    private static final String SKIN_PACK = "homeland/skin/pack";

    private GameHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();

        // The town: uid 0 (or the user's own) is the user's town, another uid is a visit
        server.route("homeland/myBuild/list", c -> {
            String uid = c.uid();
            String owner = c.param("uid").isEmpty() || "0".equals(c.param("uid")) ? uid : c.param("uid");
            if (state.getUser(owner) == null) {
                throw new Call.Failure(0, "这个家园还没有建好");
            }
            if (!owner.equals(uid)) {
                JsonObject visit = new JsonObject();
                visit.addProperty("uid", uid);
                visit.addProperty("ctime", System.currentTimeMillis() / 1000);
                state.addToList(owner, "gamevisit", visit);
            }
            return myHome(state, content, server.getBaseUrl(), uid, owner);
        });
        server.route("homeland/myBuild/back", c -> myHome(state, content, server.getBaseUrl(), c.uid(), c.uid()));
        server.route(SKIN_PACK, c -> skinPack(content.require("gameSkins", "sid", c.required("sid"))));
        // places a prop (id) on slot sort, puts a placed one (rid) back into the pack, or both
        server.route("homeland/myBuild/move", c -> {
            String uid = c.uid();
            home(state, content, uid);
            JsonObject add = "0".equals(c.param("id")) ? null : prop(state, uid, c.required("id"));
            JsonObject back = "0".equals(c.param("rid")) || c.param("rid").isEmpty() ? null : prop(state, uid, c.param("rid"));
            int sort = c.intParam("sort", 0);
            if (add != null && back == null && placed(state, uid).size() >= level(state, content, uid).get("land").getAsInt()) {
                throw new Call.Failure(0, "领地已满，请先升级家园");
            }
            if (back != null) {
                back.addProperty("state", 0);
                back.addProperty("sort", 0);
            }
            if (add != null) {
                add.addProperty("state", 2);
                add.addProperty("sort", sort);
            }
            JsonObject res = new JsonObject();
            res.addProperty("prosperity", String.valueOf(prosperity(state, content, uid)));
            res.add("land", level(state, content, uid).get("land"));
            res.addProperty("used", placed(state, uid).size());
            return res;
        });
        server.route("homeland/uc/setSkin", c -> {
            String sid = c.required("skinid");
            JsonObject skin = content.require("gameSkins", "sid", sid);
            if (!"1".equals(skin.get("have").getAsString())) {
                throw new Call.Failure(0, "还没有获得这个皮肤");
            }
            home(state, content, c.uid()).addProperty("skin", sid);
            return null;
        });
        // the build screen: this level, the next one and what the user holds
        server.route("homeland/myBuild/step", c -> {
            JsonObject home = home(state, content, c.uid());
            JsonObject current = level(state, content, c.uid());
            JsonObject next = nextLevel(content, home);
            current.add("nowcredit", home.get("progress"));
            JsonObject user = new JsonObject();
            user.add("credit", home.get("credit"));
            user.add("magic", home.get("magic"));
            user.addProperty("uid", Integer.parseInt(c.uid()));
            user.addProperty("upgrade", next == null ? 0 : 1);
            JsonObject res = new JsonObject();
            res.add("current", current);
            res.add("next", next);
            res.add("user", user);
            return res;
        });
        // islevel 0 builds (spends red flowers, adds progress), 1 upgrades (spends magic books) once the
        // progress is full; too few of either spends nothing and answers state 2 (see notEnough)
        server.route("homeland/myBuild/build", c -> {
            JsonObject home = home(state, content, c.uid());
            JsonObject current = level(state, content, c.uid());
            int credit = home.get("credit").getAsInt();
            int progress = home.get("progress").getAsInt();
            if (c.intParam("islevel", 0) == 1) {
                if (nextLevel(content, home) == null) {
                    throw new Call.Failure(0, "下一等级暂未开启");
                }
                if (progress < current.get("credit").getAsInt()) {
                    throw new Call.Failure(0, "建造进度还没有满");
                }
                int magic = home.get("magic").getAsInt();
                if (magic < current.get("magic").getAsInt()) {
                    return notEnough(c, 2);
                }
                home.addProperty("magic", magic - current.get("magic").getAsInt());
                home.addProperty("level", home.get("level").getAsInt() + 1);
                home.addProperty("progress", 0);
                layLand(state, content, c.uid());
            } else {
                if (progress >= current.get("credit").getAsInt()) {
                    throw new Call.Failure(0, "建造进度已满，请升级家园");
                }
                int once = current.get("oncecredit").getAsInt();
                if (credit < once) {
                    return notEnough(c, 1);
                }
                credit -= once;
                home.addProperty("credit", credit);
                home.addProperty("progress", progress + current.get("precredit").getAsInt());
            }
            JsonObject res = new JsonObject();
            res.addProperty("type", 0);
            res.addProperty("credit", credit);
            return res;
        });
        // the upgrade reward: the credits of the level reached (rcredit), which go to the user's
        // credits, taken once per level
        server.route("homeland/myBuild/get", c -> {
            JsonObject home = home(state, content, c.uid());
            if (home.get("rewarded").getAsInt() >= home.get("level").getAsInt()) {
                throw new Call.Failure(0, "奖励已领取");
            }
            home.addProperty("rewarded", home.get("level").getAsInt());
            JsonObject user = c.user();
            user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0)
                    + level(state, content, c.uid()).get("rcredit").getAsInt());
            return null;
        });
        server.route("homeland/mybuild/explain", c -> {
            JsonArray levels = new JsonArray();
            for (JsonElement item : content.list("gameLevels")) {
                JsonObject level = item.getAsJsonObject();
                JsonObject info = new JsonObject();
                info.addProperty("level", level.get("level").getAsString());
                info.addProperty("totalexp", level.get("credit").getAsString());
                info.addProperty("upmagic", level.get("magic").getAsString());
                info.addProperty("territories", level.get("land").getAsString());
                levels.add(info);
            }
            JsonObject res = new JsonObject();
            res.add("level", levels);
            res.add("content", content.list("gameExplain"));
            return res;
        });
        server.route("homeland/mybuild/novice", c -> {
            home(state, content, c.uid()).addProperty("novice", 1);
            return null;
        });

        // Dress-up: what can be worn (by home level), what is worn, and wearing or taking off
        server.route("homeland/attire/list", c -> {
            JsonObject home = home(state, content, c.uid());
            JsonObject res = new JsonObject();
            res.add("home", dressHome(state, content, c.uid()));
            String[] groups = {"house", "countyard", "landscape"};
            for (int type = 1; type <= groups.length; type++) {
                JsonArray list = new JsonArray();
                for (JsonElement item : content.list("gameAttire")) {
                    JsonObject attire = item.getAsJsonObject();
                    if (attire.get("type").getAsInt() == type) {
                        attire.addProperty("sort", home.getAsJsonArray("attire").contains(attire.get("id")) ? 1 : 0);
                        list.add(attire);
                    }
                }
                res.add(groups[type - 1], list);
            }
            res.add("userd", worn(content, home));
            return res;
        });
        // id is put on in place of rid (0: nothing taken off); id 0 only takes rid off
        server.route("homeland/attire/attire", c -> {
            JsonObject home = home(state, content, c.uid());
            JsonArray worn = home.getAsJsonArray("attire");
            String id = c.param("id").isEmpty() ? "0" : c.param("id");
            String rid = c.param("rid").isEmpty() ? "0" : c.param("rid");
            if (!"0".equals(id)) {
                JsonObject attire = content.require("gameAttire", "id", id);
                if (attire.get("level").getAsInt() > home.get("level").getAsInt()) {
                    throw new Call.Failure(0, "家园" + attire.get("level").getAsInt() + "级才能装扮");
                }
                for (int i = worn.size() - 1; i >= 0; i--) {
                    JsonObject other = content.require("gameAttire", "id", worn.get(i).getAsString());
                    if (other.get("type").getAsInt() == attire.get("type").getAsInt()) {
                        worn.remove(i);
                    }
                }
                worn.add(attire.get("id"));
            }
            if (!"0".equals(rid)) {
                for (int i = worn.size() - 1; i >= 0; i--) {
                    if (worn.get(i).getAsString().equals(rid)) {
                        worn.remove(i);
                    }
                }
            }
            return null;
        });
        // colouring the house spends the red flowers the home level asks for; each level's house
        // is coloured on its own
        server.route("homeland/attire/color", c -> {
            JsonObject home = home(state, content, c.uid());
            int cost = turnFlower(state, content, c.uid());
            int credit = home.get("credit").getAsInt();
            if (credit < cost) {
                throw new Call.Failure(0, "小红花不足");
            }
            home.addProperty("credit", credit - cost);
            if (!home.getAsJsonArray("colored").contains(home.get("level"))) {
                home.getAsJsonArray("colored").add(home.get("level"));
            }
            JsonObject res = new JsonObject();
            res.addProperty("credit", credit - cost);
            res.add("home", dressHome(state, content, c.uid()).get("graph"));
            return res;
        });

        // Who visited or liked the user's town, newest first; islike: whether the user likes theirs
        server.route("user/likes/visit", c -> {
            String uid = c.uid();
            JsonArray list = new JsonArray();
            for (JsonObject other : state.getUsers()) {
                String ouid = other.get("uid").getAsString();
                if (!ouid.equals(uid) && state.findInList(ouid, "like", "key", TOWN + ":" + uid) != null) {
                    list.add(visitor(state, uid, other, "赞了你的家园"));
                }
            }
            JsonArray visits = state.getList(uid, "gamevisit");
            for (int i = visits.size() - 1; i >= 0; i--) {
                JsonObject other = state.getUser(visits.get(i).getAsJsonObject().get("uid").getAsString());
                if (other != null) {
                    JsonObject item = visitor(state, uid, other, "参观了你的家园");
                    item.add("ctime", visits.get(i).getAsJsonObject().get("ctime"));
                    list.add(item);
                }
            }
            return Content.page(list, c.intParam("skip", 0), c.intParam("psize", 20));
        });
        // every user's town by prosperity (a town starts on its first look); "my" is the user's own place
        server.route("homeland/uc/ranking", c -> {
            List<JsonObject> towns = new ArrayList<>();
            for (JsonObject user : state.getUsers()) {
                String uid = user.get("uid").getAsString();
                JsonObject town = new JsonObject();
                town.addProperty("uid", uid);
                town.add("uname", user.get("uname"));
                town.add("onpic", user.get("onpic"));
                town.addProperty("prosperity", prosperity(state, content, uid));
                towns.add(town);
            }
            towns.sort((a, b) -> b.get("prosperity").getAsInt() - a.get("prosperity").getAsInt());
            JsonArray all = new JsonArray();
            JsonObject my = null;
            for (int i = 0; i < towns.size(); i++) {
                JsonObject town = towns.get(i);
                town.addProperty("rank", String.valueOf(i + 1));
                town.addProperty("prosperity", town.get("prosperity").getAsString());
                all.add(town);
                if (town.get("uid").getAsString().equals(c.uid())) {
                    my = town;
                }
            }
            JsonObject res = Content.page(all, c.intParam("skip", 0), c.intParam("psize", 20));
            res.add("my", my);
            return res;
        });

        // Achievements: each one lights up once the user has finished its number of lesson nodes,
        // and each of its three props is won at its own number
        server.route("user/prop/list", c -> {
            String uid = c.param("uid").isEmpty() ? c.uid() : c.param("uid");
            JsonArray list = new JsonArray();
            int done = 0;
            int nodes = 0;
            for (JsonElement item : content.list("gameAchievements")) {
                JsonObject achievement = achievement(state, uid, item.getAsJsonObject());
                done += achievement.get("isdone").getAsInt();
                nodes += item.getAsJsonObject().get("nodes").getAsInt();
                list.add(achievement);
            }
            JsonObject res = Content.page(list, c.intParam("skip", 0), c.intParam("psize", 20));
            res.addProperty("done_total", done);
            res.addProperty("prop_total", list.size());
            res.addProperty("node_total", nodes);
            res.addProperty("cp_node_total", 0);
            return res;
        });
        server.route("user/prop/get", c -> achievement(state, c.uid(),
                content.require("gameAchievements", "tid", c.required("id"))));
        server.route("user/prop/achieve", c -> {
            String uid = c.param("uid").isEmpty() ? c.uid() : c.param("uid");
            JsonObject user = state.getUser(uid);
            if (user == null) {
                throw new Call.Failure(0, "用户不存在");
            }
            JsonArray list = new JsonArray();
            int done = 0;
            for (JsonElement item : content.list("gameAchievements")) {
                JsonObject achievement = achievement(state, uid, item.getAsJsonObject());
                done += achievement.get("isdone").getAsInt();
                JsonObject total = new JsonObject();
                total.add("id", achievement.get("tid"));
                total.add("title", achievement.get("title"));
                total.add("pic", achievement.get("pic"));
                total.add("tname", achievement.get("pname"));
                total.addProperty("progress", Math.min(100, state.getRecords(uid).size() * 100 / item.getAsJsonObject().get("nodes").getAsInt()));
                list.add(total);
            }
            JsonObject group = new JsonObject();
            group.addProperty("cid", "1");
            group.addProperty("cname", "学习成就");
            group.addProperty("done_nums", done);
            group.addProperty("all_nums", list.size());
            group.add("list", list);
            JsonObject res = new JsonObject();
            res.addProperty("uid", uid);
            res.add("uname", user.get("uname"));
            res.add("onpic", user.get("onpic"));
            res.addProperty("done_nums", done);
            res.addProperty("all_nums", list.size());
            JsonArray groups = new JsonArray();
            groups.add(group);
            res.add("list", groups);
            return res;
        });
    }

    /** The user's homeland; the first look starts it from the content's "gameHome". */
    static JsonObject home(ServerState state, Content content, String uid) {
        JsonArray homes = state.getList(uid, "home");
        if (homes.size() > 0) {
            return homes.get(0).getAsJsonObject();
        }
        JsonObject start = content.obj("gameHome");
        JsonObject home = new JsonObject();
        home.addProperty("level", 1);
        home.addProperty("progress", 0);
        // the starting level has no upgrade reward to take
        home.addProperty("rewarded", 1);
        home.addProperty("novice", 0);
        home.add("colored", new JsonArray());
        home.add("credit", start.get("credit"));
        home.add("magic", start.get("magic"));
        home.add("skin", start.get("skin"));
        home.add("attire", new JsonArray());
        state.addToList(uid, "home", home);
        for (JsonElement propid : start.getAsJsonArray("props")) {
            JsonObject prop = content.require("gameProps", "propid", propid.getAsString()).deepCopy();
            prop.addProperty("state", 0);
            prop.addProperty("sort", 0);
            prop.addProperty("ctime", System.currentTimeMillis() / 1000);
            state.addToList(uid, "gameprop", prop);
        }
        layLand(state, content, uid);
        return home;
    }

    /**
     * The answer to a build short of red flowers (type 1) or an upgrade short of magic books (type
     * 2): state 2, which the build screen shows as its notice, and the link of its 去学习, the study
     * home where both are earned.
     */
    private static JsonObject notEnough(Call c, int type) {
        c.replyState = 2;
        c.message = type == 2 ? "魔法书不足" : "小红花不足";
        JsonObject res = new JsonObject();
        res.addProperty("type", type);
        res.addProperty("url", "qingke://com.txapp?act=home_study");
        return res;
    }

    /** Lays out the land (tid 3) the home's level holds, each on the next slot of the town. */
    private static void layLand(ServerState state, Content content, String uid) {
        int laid = 0;
        for (JsonElement item : state.getList(uid, "gameprop")) {
            laid += item.getAsJsonObject().get("tid").getAsInt() == LAND ? 1 : 0;
        }
        for (int sort = laid + 1; sort <= level(state, content, uid).get("land").getAsInt(); sort++) {
            JsonObject land = content.require("gameProps", "propid", content.obj("gameHome").get("land").getAsString());
            land.addProperty("state", 2);
            land.addProperty("sort", sort);
            land.addProperty("ctime", System.currentTimeMillis() / 1000);
            state.addToList(uid, "gameprop", land);
        }
    }

    /** The town as the game screen reads it (MyHome). */
    private static JsonObject myHome(ServerState state, Content content, String base, String viewer, String owner) {
        JsonObject home = home(state, content, owner);
        JsonObject level = level(state, content, owner);
        JsonObject user = state.getUser(owner);
        JsonObject userinfo = new JsonObject();
        userinfo.add("uname", user.get("uname"));
        userinfo.add("onpic", user.get("onpic"));
        JsonObject town = new JsonObject();
        town.addProperty("islike", state.findInList(viewer, "like", "key", TOWN + ":" + owner) != null ? "1" : "0");
        town.addProperty("likes", String.valueOf(likes(state, owner)));
        town.addProperty("nlikes", likes(state, owner));
        town.addProperty("isreceive", home.get("rewarded").getAsInt() >= home.get("level").getAsInt() ? 1 : 0);
        town.add("isnovice", home.get("novice"));
        // while the owner has not finished the guide, it hands over the first building of the pack
        if (home.get("novice").getAsInt() == 0) {
            for (JsonElement item : state.getList(owner, "gameprop")) {
                JsonObject prop = item.getAsJsonObject();
                if (prop.get("state").getAsInt() == 0 && prop.get("tid").getAsInt() == 1) {
                    town.add("send", prop);
                    break;
                }
            }
        }
        town.add("level", home.get("level"));
        town.add("land", level.get("land"));
        // the app takes the land over BASE_LAND in oldland for the land the level reached adds to
        // the one before it, and shows it with the level's reward while that is not taken
        JsonObject before = content.find("gameLevels", "level", String.valueOf(home.get("level").getAsInt() - 1));
        town.addProperty("oldland", BASE_LAND + level.get("land").getAsInt() - (before == null ? level : before).get("land").getAsInt());
        town.addProperty("used", placed(state, owner).size());
        town.addProperty("prosperity", String.valueOf(prosperity(state, content, owner)));
        // the build progress made at this level and the progress the level needs
        town.add("credit", home.get("progress"));
        town.add("needcredit", level.get("credit"));
        town.add("rcredit", level.get("rcredit"));
        town.addProperty("achieve", state.getList(owner, "gameprop").size());
        town.add("qrcode", content.obj("gameHome").get("qrcode"));
        town.add("centerpic", content.obj("gameHome").get("centerpic"));
        town.addProperty("url", "");
        town.add("userinfo", userinfo);
        JsonArray skins = content.list("gameSkins");
        for (JsonElement skin : skins) {
            String sid = skin.getAsJsonObject().get("sid").getAsString();
            skin.getAsJsonObject().addProperty("aandroid", base + SKIN_PACK + "?sid=" + sid);
        }
        JsonObject res = new JsonObject();
        res.add("ssid", home.get("skin"));
        res.add("list", state.getList(owner, "gameprop").deepCopy());
        res.add("bgframe", content.list("gameFrames"));
        res.add("attire", worn(content, home));
        res.add("town", town);
        res.add("skin", skins);
        return res;
    }

    /**
     * A skin's package, which the app unzips and reads: its folder (the skin's cachekey) holding
     * skin_config.json, here with no music, animations or tile size of its own (the app's defaults).
     */
    private static byte[] skinPack(JsonObject skin) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(skin.get("cachekey").getAsString() + "/skin_config.json"));
            zip.write("{}".getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** The attire the avatar wears, each marked as worn (sort 1). */
    private static JsonArray worn(Content content, JsonObject home) {
        JsonArray worn = new JsonArray();
        for (JsonElement id : home.getAsJsonArray("attire")) {
            JsonObject attire = content.require("gameAttire", "id", id.getAsString());
            attire.addProperty("sort", 1);
            worn.add(attire);
        }
        return worn;
    }

    private static JsonObject prop(ServerState state, String uid, String id) {
        JsonObject prop = state.findInList(uid, "gameprop", "id", id);
        if (prop == null) {
            throw new Call.Failure(0, "没有这个道具");
        }
        return prop;
    }

    /** The buildings and sprites that stand in the town. */
    private static List<JsonObject> placed(ServerState state, String uid) {
        List<JsonObject> placed = new ArrayList<>();
        for (JsonElement item : state.getList(uid, "gameprop")) {
            JsonObject prop = item.getAsJsonObject();
            if (prop.get("state").getAsInt() == 2 && prop.get("tid").getAsInt() != LAND) {
                placed.add(prop);
            }
        }
        return placed;
    }

    /** The level's prosperity plus that of every placed prop. */
    private static int prosperity(ServerState state, Content content, String uid) {
        int prosperity = level(state, content, uid).get("prosperity").getAsInt();
        for (JsonObject prop : placed(state, uid)) {
            prosperity += prop.get("prosperity").getAsInt();
        }
        return prosperity;
    }

    private static int likes(ServerState state, String uid) {
        int likes = 0;
        for (JsonObject other : state.getUsers()) {
            if (state.findInList(other.get("uid").getAsString(), "like", "key", TOWN + ":" + uid) != null) {
                likes++;
            }
        }
        return likes;
    }

    private static JsonObject level(ServerState state, Content content, String uid) {
        return content.require("gameLevels", "level", home(state, content, uid).get("level").getAsString());
    }

    private static JsonObject nextLevel(Content content, JsonObject home) {
        return content.find("gameLevels", "level", String.valueOf(home.get("level").getAsInt() + 1));
    }

    /** Red flowers that colouring the house costs: ten a level. */
    private static int turnFlower(ServerState state, Content content, String uid) {
        return 10 * home(state, content, uid).get("level").getAsInt();
    }

    private static JsonObject dressHome(ServerState state, Content content, String uid) {
        JsonObject home = home(state, content, uid);
        JsonObject res = new JsonObject();
        // the level's house, in its colours once the user has coloured it at this level
        String picture = home.getAsJsonArray("colored").contains(home.get("level")) ? "coloredpic" : "onpic";
        res.addProperty("graph", level(state, content, uid).get(picture).getAsString());
        res.add("level", home.get("level"));
        res.addProperty("turnflower", turnFlower(state, content, uid));
        return res;
    }

    private static JsonObject visitor(ServerState state, String uid, JsonObject other, String title) {
        String ouid = other.get("uid").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("uid", ouid);
        item.add("uname", other.get("uname"));
        item.add("onpic", other.get("onpic"));
        item.addProperty("title", title);
        item.addProperty("islike", state.findInList(uid, "like", "key", TOWN + ":" + ouid) != null ? "1" : "0");
        item.addProperty("ctime", String.valueOf(System.currentTimeMillis() / 1000));
        item.addProperty("type", 3);
        return item;
    }

    /**
     * An achievement with the user's progress: isdone once its nodes are finished; studys, charms
     * and speeds are how far (per cent, up to 100) the user is towards its first, second and third
     * prop, each won (state "1") at its own number of nodes.
     */
    private static JsonObject achievement(ServerState state, String uid, JsonObject achievement) {
        int studied = state.getRecords(uid).size();
        int need = achievement.get("nodes").getAsInt();
        achievement.addProperty("isdone", studied >= need ? 1 : 0);
        String[] shares = {"studys", "charms", "speeds"};
        JsonArray props = achievement.getAsJsonArray("props");
        for (int i = 0; i < props.size(); i++) {
            JsonObject prop = props.get(i).getAsJsonObject();
            int percent = Math.min(100, studied * 100 / prop.get("nodes").getAsInt());
            prop.addProperty("state", percent >= 100 ? "1" : "0");
            achievement.addProperty(shares[i], percent);
        }
        achievement.add("parts", props);
        achievement.addProperty("isbuy", "0");
        achievement.addProperty("istry", "0");
        return achievement;
    }
}
