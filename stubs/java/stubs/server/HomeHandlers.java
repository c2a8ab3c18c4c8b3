/*
 * Stand-in for the app's server: main screen, home tab products, my flash cards, quality courses,
 * finder videos, search, my study coins and the exchange store (jobs J07-J14, J50, J51), and the
 * package of a newer release.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Products, courses, course pages, videos and store props come from the content files; which
 * courses a user holds (free ones, bought ones and flash cards unlocked by QR code), video unlocks
 * and play counts, flowers and the props in the user's bag come from the server state.
 */
final class HomeHandlers {

    /** The page of a finder video, which the video's share carries. */
    private static final String VIDEO_PAGE = "home/discover/page";

    private HomeHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();

        // Main screen
        server.route("misc/version", c -> content.obj("appVersion"));
        // The release's package at the address the version check gives
        String release = content.obj("appVersion").get("url").getAsString();
        if (!release.isEmpty()) {
            server.route(URI.create(release).getPath().substring(1), c -> releasePackage());
        }
        server.route("xuexi/index", c -> content.obj("homeAd"));
        server.route("user/push/camps", c -> content.obj("homeTrain"));
        // the study data upgrade's state: 0 not started, 1 under way, 3 complete
        server.route("rebuild/user/primary", c -> {
            JsonObject user = c.user();
            JsonObject res = new JsonObject();
            res.addProperty("state", user.has("primary") ? 3 : user.has("upgrade") ? 1 : 0);
            return res;
        });
        server.route("misc/its", c -> {
            int add = content.obj("rewards").get("share").getAsInt();
            JsonObject res = new JsonObject();
            res.addProperty("scores_add", add);
            res.addProperty("scores", state.addCoins(c.uid(), add, "分享"));
            return res;
        });
        server.route("plats/user/course/flashcardlist", c -> myCourses(c, state, content, "1"));
        // The user's TV interaction courses (bound on the TV, none through the app)
        server.route("tv/course/list", c -> {
            JsonObject res = new JsonObject();
            res.add("list", state.getList(c.uid(), "tvcourses"));
            res.addProperty("umsg", "");
            return res;
        });

        // Home tab products
        server.route("plats/index/flashindex", c -> {
            JsonArray big = new JsonArray();
            JsonArray hot = new JsonArray();
            for (JsonElement item : content.list("products")) {
                JsonObject product = item.getAsJsonObject();
                JsonObject card = new JsonObject();
                card.add("gid", product.get("gid"));
                card.add("url", product.get("pic"));
                card.add("h5_url", product.get("h5_url"));
                (product.has("big") && product.get("big").getAsBoolean() ? big : hot).add(card);
            }
            JsonObject res = new JsonObject();
            res.add("bigRecommend", big);
            res.add("hotRecommend", hot);
            res.add("hotRecommendIpad", hot);
            return res;
        });
        server.route("plats/flash/flashdetails", c -> {
            JsonObject product = content.require("products", "gid", c.required("gid"));
            JsonObject res = new JsonObject();
            res.addProperty("gid", product.get("gid").getAsString());
            res.add("details", product.get("details"));
            res.addProperty("isflashcard", ownsProduct(c, state, product) ? 1 : 0);
            return res;
        });

        // Unlock a flash card by its QR code
        server.route(StubServer.STUDY_PREFIX + "api/map/qrcode", c -> {
            JsonObject product = content.require("products", "qrcode", c.required("id"));
            grantProduct(state, c.uid(), product);
            JsonObject res = new JsonObject();
            res.add("url", product.get("url"));
            return res;
        });

        // My flash cards and the mine tab
        server.route("user/course/get", c -> {
            JsonObject res = c.user().deepCopy();
            res.addProperty("unread_msg_count", unread(state, content, c.uid()));
            res.addProperty("shopping_cart_num", state.getList(c.uid(), "cart").size());
            // the tab the user last looked at; the first one when the request names none
            res.addProperty("tab", c.param("tab").isEmpty() ? "1" : c.param("tab"));
            // the mine tab's recommended entry
            res.add("obnads", content.obj("mineRecommend"));
            return res;
        });
        server.route("plats/user/myinfo", c -> {
            JsonObject res = new JsonObject();
            res.addProperty("shopping_cart_num", state.getList(c.uid(), "cart").size());
            return res;
        });
        server.route("plats/user/course/searchitem", c -> Content.wrap("course_type", content.list("subjects")));
        server.route("plats/user/course/searchitemflash", c -> Content.wrap("course_type", content.list("subjects")));
        server.route("plats/user/course/newlist", c -> myCourses(c, state, content, null));
        server.route("plats/user/course/camps", c -> {
            JsonObject res = new JsonObject();
            res.addProperty("grade", c.param("grade"));
            res.addProperty("systime", System.currentTimeMillis() / 1000);
            res.add("list", state.getList(c.uid(), "camp"));
            return res;
        });
        server.route("home/vip/goodsList", c -> content.obj("vipCourses"));

        // Search
        server.route("packet/search/hot", c -> content.list("hotWords"));
        // matches carry the keyword marked in htitle; without a match the courses are
        // recommended instead (type 2)
        server.route("packet/search/list", c -> {
            String q = c.param("q");
            JsonArray found = new JsonArray();
            JsonArray all = new JsonArray();
            for (JsonElement item : content.list("courses")) {
                JsonObject course = item.getAsJsonObject();
                String title = course.get("title").getAsString();
                course.addProperty("htitle", title);
                course.addProperty("buy", course.get("isfree").getAsInt() == 1
                        || ownsProduct(c, state, course) ? 1 : 0);
                all.add(course);
                if (!q.isEmpty() && title.contains(q)) {
                    JsonObject match = course.deepCopy();
                    match.addProperty("htitle", title.replace(q, "<em>" + q + "</em>"));
                    found.add(match);
                }
            }
            int size = Math.max(c.intParam("page_size", 10), 1);
            int skip = (Math.max(c.intParam("page_num", 1), 1) - 1) * size;
            JsonObject res = Content.page(found.size() > 0 ? found : all, skip, size);
            res.addProperty("type", found.size() > 0 ? 1 : 2);
            return res;
        });

        // Quality courses, course columns and culture details
        server.route("home/quality/index", c -> content.obj("homeCultureMenu"));
        server.route("home/quality/recommend", c -> {
            String menu = c.required("id");
            JsonArray list = new JsonArray();
            for (JsonElement item : content.list("homeCultureLayouts")) {
                if (menu.equals(item.getAsJsonObject().get("menu").getAsString())) {
                    list.add(item);
                }
            }
            return Content.wrap("list", list);
        });
        server.route("home/quality/polyList", c -> content.require("homeCultureLayouts", "id", c.required("id")));
        server.route("home/quality/list", c -> {
            String menu = c.required("pid");
            JsonArray list = new JsonArray();
            for (JsonElement item : content.list("homeCultureGoods")) {
                if (menu.equals(item.getAsJsonObject().get("menu").getAsString())) {
                    list.add(item);
                }
            }
            JsonObject res = new JsonObject();
            res.add("banner", new JsonArray());
            res.add("list", list);
            res.add("subCategory", new JsonArray());
            return res;
        });
        // The members' tab of the quality courses: each section shows its first goods, its
        // more row pages in the rest
        server.route("home/vip/recommend", c -> {
            JsonArray sections = new JsonArray();
            for (JsonElement element : content.list("homeVipSections")) {
                JsonObject section = element.getAsJsonObject();
                section.add("glist", vipGoods(section, 0, section.get("psize").getAsInt()));
                sections.add(section);
            }
            JsonObject res = new JsonObject();
            res.add("bannerList", new JsonArray());
            res.add("recommendList", sections);
            return res;
        });
        server.route("home/vip/recommendGoodsLimitList", c -> {
            JsonObject section = content.require("homeVipSections", "cateid", c.required("id"));
            JsonObject res = new JsonObject();
            res.add("goodsList", vipGoods(section, c.intParam("skip", 0), c.intParam("psize", 10)));
            res.add("skip", section.get("skip"));
            res.add("psize", section.get("psize"));
            res.add("is_end", section.get("is_end"));
            return res;
        });
        // no group purchase of the membership is running
        server.route("user/info/tuan", c -> {
            c.uid();
            return new JsonObject();
        });
        server.route("shop/category/glist", c -> {
            JsonObject column = content.require("homeColumns", "id", c.required("id"));
            JsonObject info = new JsonObject();
            info.add("id", column.get("id"));
            info.add("title", column.get("title"));
            info.add("onpic", column.get("onpic"));
            info.add("pnums", column.get("pnums"));
            info.addProperty("cnums", column.getAsJsonArray("list").size());
            int size = Math.max(c.intParam("psize", 10), 1);
            JsonObject res = Content.page(column.getAsJsonArray("list"), c.intParam("skip", 0), size);
            res.add("info", info);
            return res;
        });

        // Finder video columns and videos; a video itself is a silent recording as long as
        // the video, which the player plays through
        for (JsonElement item : content.list("homeFinderVideos")) {
            int seconds = item.getAsJsonObject().get("duration").getAsInt();
            server.route(URI.create(item.getAsJsonObject().get("vurl").getAsString()).getPath().substring(1),
                    c -> StudyExtHandlers.silence(seconds));
        }
        server.route("home/discover/series", c -> {
            JsonObject series = content.require("homeFinderSeries", "id", c.required("seriesid"));
            JsonObject info = series.deepCopy();
            info.remove("catlist");
            int plays = 0;
            int total = 0;
            for (JsonElement item : content.list("homeFinderVideos")) {
                if (series.get("id").getAsString().equals(item.getAsJsonObject().get("seriesid").getAsString())) {
                    plays += videoStats(state, item.getAsJsonObject().get("id").getAsString()).get("playnum").getAsInt();
                    total++;
                }
            }
            info.addProperty("playnum", plays);
            info.addProperty("total", total);
            JsonObject res = new JsonObject();
            res.add("seriesinfo", info);
            res.add("catlist", series.get("catlist"));
            return res;
        });
        server.route("home/discover/list", c -> {
            String series = c.param("seriesid");
            String cat = c.param("catid");
            JsonArray list = new JsonArray();
            for (JsonElement item : content.list("homeFinderVideos")) {
                JsonObject video = item.getAsJsonObject();
                if ((series.isEmpty() || series.equals(video.get("seriesid").getAsString()))
                        && (cat.isEmpty() || cat.equals(video.get("catid").getAsString()))) {
                    list.add(videoFor(c, state, video));
                }
            }
            return Content.page(list, c.intParam("skip", 0), Math.max(c.intParam("psize", 10), 1));
        });
        server.route("home/discover/detail", c -> {
            JsonObject video = content.require("homeFinderVideos", "id", c.required("videoid"));
            JsonArray recommend = new JsonArray();
            for (JsonElement item : content.list("homeFinderVideos")) {
                if (!video.get("id").equals(item.getAsJsonObject().get("id"))
                        && video.get("seriesid").equals(item.getAsJsonObject().get("seriesid"))) {
                    recommend.add(videoFor(c, state, item.getAsJsonObject()));
                }
            }
            JsonObject share = new JsonObject();
            share.add("title", video.get("title"));
            share.add("intro", video.get("desp"));
            share.addProperty("surl", server.getBaseUrl() + VIDEO_PAGE + "?videoid=" + video.get("id").getAsString());
            JsonObject res = new JsonObject();
            res.add("videoinfo", videoFor(c, state, video));
            res.add("recommend", recommend);
            res.add("shareinfo", share);
            return res;
        });
        // the page a shared video's address opens: its title and what it shows
        server.route(VIDEO_PAGE, c -> {
            JsonObject video = content.require("homeFinderVideos", "id", c.required("videoid"));
            return StubServer.page(video.get("title").getAsString(), video.get("desp").getAsString());
        });
        // state 1 unlocks (type 1 with coins, type 0 by a share), 2 is the first play, 3 a
        // finished play and 4 a share of an open video
        server.route("home/discover/add", c -> {
            JsonObject video = content.require("homeFinderVideos", "id", c.required("videoid"));
            String id = video.get("id").getAsString();
            JsonObject mine = videoState(state, c.uid(), id);
            switch (c.required("state")) {
                case "1":
                    if (video.get("islock").getAsInt() == 1 && mine.get("ustate").getAsInt() == 0
                            && "1".equals(c.param("type"))) {
                        state.addCoins(c.uid(), -content.obj("homeCoins").get("videoUnlock").getAsInt(), "解锁视频：" + video.get("title").getAsString());
                    }
                    mine.addProperty("ustate", Math.max(mine.get("ustate").getAsInt(), 1));
                    break;
                case "2":
                    if (mine.get("hassee").getAsInt() == 0) {
                        mine.addProperty("hassee", 1);
                        JsonObject stats = videoStats(state, id);
                        stats.addProperty("studynum", stats.get("studynum").getAsInt() + 1);
                        stats.addProperty("playnum", stats.get("playnum").getAsInt() + 1);
                    }
                    break;
                case "3":
                    mine.addProperty("finished", 1);
                    break;
                case "4":
                    mine.addProperty("ustate", Math.max(mine.get("ustate").getAsInt(), 4));
                    break;
                default:
                    throw new Call.Failure(0, "参数错误");
            }
            return null;
        });
        server.route("home/discover/addplay", c -> {
            JsonObject stats = videoStats(state, content.require("homeFinderVideos", "id", c.required("vid")).get("id").getAsString());
            stats.addProperty("playnum", stats.get("playnum").getAsInt() + 1);
            return null;
        });

        // Study coins: my coins page and invitations
        server.route("user/scores/index", c -> {
            c.uid();
            JsonObject res = new JsonObject();
            res.addProperty("intro", content.obj("homeCoins").get("intro").getAsString());
            return res;
        });

        // Earning coins: friends the user invited, and following the WeChat account once
        // the user's WeChat is bound
        server.route("user/invite/users", c -> {
            JsonObject invite = content.obj("homeInvite");
            JsonObject users = new JsonObject();
            users.addProperty("intro", invite.get("usersIntro").getAsString());
            users.add("list", state.getList(c.uid(), "invited"));
            JsonObject res = new JsonObject();
            res.add("users", users);
            res.add("intro", invite.get("intro"));
            res.add("share", invite.get("share"));
            return res;
        });
        server.route("user/weixin/subscribe", c -> {
            JsonObject res = content.obj("homeWeixinFocus");
            boolean bound = c.user().has("openid");
            res.addProperty("weixin", bound ? 1 : 0);
            res.addProperty("isbind", bound ? 1 : 0);
            return res;
        });
        server.route("user/bind", c -> {
            JsonObject user = c.user();
            user.addProperty("openid", c.required("openid"));
            // the app reads weixin as a bound flag and shows the WeChat name from openuname
            user.addProperty("weixin", "1");
            user.addProperty("openuname", c.param("openuname"));
            return null;
        });
        // what the user can do when the coins are short: share the course to unlock it
        server.route("classes/share/get", c -> {
            JsonObject lesson = content.require("homeLessons", "tid", c.required("tid"));
            JsonObject res = content.obj("homeCoinShort");
            JsonObject share = res.getAsJsonObject("share");
            share.add("title", lesson.get("title"));
            share.add("onpic", lesson.get("onpic"));
            return res;
        });

        // Boutique lessons of the course tab, unlocked with coins; a lesson is unlocked for
        // the user once its price was paid, and a short balance refuses the unlock. The tab's
        // card is its lesson for every grade, or the one for the request's grade listed after it;
        // the tab's course lists follow
        server.route("home/recommend/get", c -> {
            JsonObject res = new JsonObject();
            for (JsonElement item : content.list("homeLessons")) {
                JsonObject lesson = item.getAsJsonObject();
                if (lesson.get("rcid").getAsString().equals(c.param("rcid"))
                        && (!lesson.has("grade") || lesson.get("grade").getAsString().equals(c.param("grade")))) {
                    res.add("pinfo", lessonFor(c, state, lesson));
                }
            }
            JsonArray list = new JsonArray();
            for (JsonElement item : content.list("homeCourses")) {
                if (item.getAsJsonObject().get("rcid").getAsString().equals(c.param("rcid"))) {
                    list.add(item);
                }
            }
            res.add("list", list);
            return res;
        });
        server.route("user/scores/nodeunlock", c -> unlockLesson(c, state, content.require("homeLessons", "id", c.required("oid"))));
        server.route("user/scores/unlock", c -> unlockLesson(c, state, content.require("homeLessons", "gid", c.required("gid"))));

        // The exchange store: props bought with the user's flowers (credits) and sold back
        server.route("homeland/shop/list", c -> {
            JsonObject user = c.user();
            JsonObject store = content.obj("homeStore");
            JsonArray props = new JsonArray();
            for (JsonElement item : store.getAsJsonArray("props")) {
                JsonObject prop = item.getAsJsonObject().deepCopy();
                int sold = state.getList("store", "sold/" + prop.get("id").getAsString()).size();
                prop.addProperty("aenums", sold);
                prop.addProperty("cenums", prop.get("cenums").getAsInt() - sold);
                prop.addProperty("isown", state.findInList(c.uid(), "bag", "pid", prop.get("id").getAsString()) != null ? 1 : 0);
                props.add(prop);
            }
            JsonObject info = new JsonObject();
            info.addProperty("uid", c.uid());
            info.addProperty("credits", credits(user));
            info.add("ctip", store.get("ctip"));
            info.addProperty("level", user.has("level") ? user.get("level").getAsInt() : 1);
            info.add("timer", store.get("timer"));
            JsonObject res = Content.page(props, c.intParam("skip", 0), c.intParam("psize", 0));
            res.add("info", info);
            res.add("sale", state.getList(c.uid(), "bag"));
            return res;
        });
        server.route("homeland/shop/exchange", c -> {
            JsonObject user = c.user();
            JsonObject prop = null;
            for (JsonElement item : content.obj("homeStore").getAsJsonArray("props")) {
                if (item.getAsJsonObject().get("id").getAsString().equals(c.required("id"))) {
                    prop = item.getAsJsonObject();
                }
            }
            if (prop == null) {
                throw new Call.Failure(0, "宝具不存在");
            }
            JsonArray sold = state.getList("store", "sold/" + prop.get("id").getAsString());
            if (sold.size() >= prop.get("cenums").getAsInt()) {
                throw new Call.Failure(0, "已经兑换完了");
            }
            int price = prop.get("credits").getAsInt();
            if (credits(user) < price) {
                throw new Call.Failure(0, "小红花不足, 无法兑换");
            }
            user.addProperty("credits", credits(user) - price);
            sold.add(c.uid());
            JsonObject item = new JsonObject();
            item.addProperty("pid", prop.get("id").getAsString());
            item.add("onpic", prop.get("onpic"));
            item.add("name", prop.get("name"));
            item.add("tid", prop.get("tid"));
            item.add("quality", prop.get("quality"));
            item.add("credits", prop.get("sale"));
            state.addToList(c.uid(), "bag", item);
            logExchange(state, c.uid(), prop.get("name").getAsString(), -price, "兑换");
            return credit(user);
        });
        server.route("homeland/shop/sale", c -> {
            JsonObject user = c.user();
            int total = 0;
            for (String id : c.required("ids").split(",")) {
                JsonObject item = state.findInList(c.uid(), "bag", "id", id.trim());
                if (item == null) {
                    throw new Call.Failure(0, "宝具不存在");
                }
                state.removeFromList(c.uid(), "bag", "id", id.trim());
                total += item.get("credits").getAsInt();
                logExchange(state, c.uid(), item.get("name").getAsString(), item.get("credits").getAsInt(), "出售");
            }
            user.addProperty("credits", credits(user) + total);
            return credit(user);
        });
        server.route("homeland/shop/exlog", c -> {
            c.uid();
            return Content.page(state.getList(c.uid(), "exlog"), c.intParam("skip", 0), c.intParam("psize", 20));
        });
    }

    /** A finder video as the user sees it: its counts and whether the user unlocked or saw it. */
    private static JsonObject videoFor(Call c, ServerState state, JsonObject video) {
        JsonObject res = video.deepCopy();
        String id = video.get("id").getAsString();
        JsonObject stats = videoStats(state, id);
        res.add("playnum", stats.get("playnum"));
        res.add("studynum", stats.get("studynum"));
        JsonObject user = c.optUser();
        JsonObject mine = user == null ? null : videoState(state, user.get("uid").getAsString(), id);
        res.addProperty("ustate", mine == null ? 0 : mine.get("ustate").getAsInt());
        res.addProperty("hassee", mine == null ? 0 : mine.get("hassee").getAsInt());
        return res;
    }

    /** Play and learner counts of a video, shared by all users. */
    static JsonObject videoStats(ServerState state, String videoId) {
        JsonObject stats = state.findInList("finder", "stats", "vid", videoId);
        if (stats == null) {
            stats = new JsonObject();
            stats.addProperty("vid", videoId);
            stats.addProperty("playnum", 0);
            stats.addProperty("studynum", 0);
            state.addToList("finder", "stats", stats);
        }
        return stats;
    }

    /** A user's state of a video: ustate (0 locked, 1 unlocked, 4 shared) and hassee. */
    private static JsonObject videoState(ServerState state, String uid, String videoId) {
        JsonObject mine = state.findInList(uid, "finder", "vid", videoId);
        if (mine == null) {
            mine = new JsonObject();
            mine.addProperty("vid", videoId);
            mine.addProperty("ustate", 0);
            mine.addProperty("hassee", 0);
            state.addToList(uid, "finder", mine);
        }
        return mine;
    }

    /** A boutique lesson as the user sees it: unlock 1 once the user paid its coins. */
    private static JsonObject lessonFor(Call c, ServerState state, JsonObject lesson) {
        JsonObject user = c.optUser();
        boolean unlocked = user != null && state.findInList(user.get("uid").getAsString(), "lessonUnlock", "id",
                lesson.get("id").getAsString()) != null;
        lesson.addProperty("unlock", unlocked ? 1 : 0);
        return lesson;
    }

    /** Takes a lesson's price from the user's coins (once) and answers the coins left. */
    private static JsonObject unlockLesson(Call c, ServerState state, JsonObject lesson) {
        String uid = c.uid();
        String id = lesson.get("id").getAsString();
        if (state.findInList(uid, "lessonUnlock", "id", id) == null) {
            state.addCoins(uid, -lesson.get("score").getAsInt(), "解锁课程：" + lesson.get("title").getAsString());
            JsonObject held = new JsonObject();
            held.addProperty("id", id);
            held.addProperty("ctime", System.currentTimeMillis() / 1000);
            state.addToList(uid, "lessonUnlock", held);
        }
        JsonObject res = new JsonObject();
        res.addProperty("scores", String.valueOf(state.getCoins(uid)));
        return res;
    }

    private static int credits(JsonObject user) {
        return user.has("credits") ? user.get("credits").getAsInt() : 0;
    }

    private static JsonObject credit(JsonObject user) {
        JsonObject res = new JsonObject();
        res.addProperty("rcredit", String.valueOf(credits(user)));
        return res;
    }

    /** Logs a store entry: credits without its sign, type 1 for flowers gained (a sale), 2 for flowers spent. */
    private static void logExchange(ServerState state, String uid, String name, int credits, String intro) {
        JsonObject entry = new JsonObject();
        entry.addProperty("name", name);
        entry.addProperty("credits", Math.abs(credits));
        entry.addProperty("intro", intro);
        entry.addProperty("type", credits > 0 ? 1 : 2);
        entry.addProperty("ctime", System.currentTimeMillis() / 1000);
        state.getList(uid, "exlog").add(entry);
    }

    /**
     * The courses a user holds, optionally only flash-card ones, filtered by the request's grade
     * and course_type when given ("0" means all).
     */
    private static JsonObject myCourses(Call c, ServerState state, Content content, String flashcard) {
        String uid = c.uid();
        String grade = c.param("grade");
        String type = c.param("course_type");
        JsonArray list = new JsonArray();
        for (JsonElement item : content.list("courses")) {
            JsonObject course = item.getAsJsonObject();
            boolean held = course.get("isfree").getAsInt() == 1
                    || state.findInList(uid, "course", "gid", course.get("gid").getAsString()) != null;
            if (!held
                    || flashcard != null && !flashcard.equals(course.get("isflashcard").getAsString())
                    || !grade.isEmpty() && !grade.equals("0") && !grade.equals(course.get("grade").getAsString())
                    || !type.isEmpty() && !type.equals("0") && !type.equals(course.get("course_type").getAsString())) {
                continue;
            }
            course.addProperty("isbuy", 1);
            course.add("task", task(state, content, uid, course));
            list.add(course);
        }
        JsonObject res = new JsonObject();
        res.add("list", list);
        res.addProperty("umsg", list.size() == 0 ? content.obj("texts").get("noCourse").getAsString() : "");
        return res;
    }

    /**
     * The progress of the packet a course's link opens: its lessons (total), the ones open to
     * study (prototal: all the study data holds) and the ones the user studied (stutotal).
     */
    private static JsonObject task(ServerState state, Content content, String uid, JsonObject course) {
        Matcher id = Pattern.compile("[?&]id=(\\d+)").matcher(course.get("url").getAsString());
        JsonObject packet = id.find() ? content.find("studyPackets", "id", id.group(1)) : null;
        if (packet == null) {
            return null;
        }
        int total = 0;
        int studied = 0;
        for (JsonElement unit : packet.getAsJsonArray("units")) {
            for (JsonElement lesson : unit.getAsJsonObject().getAsJsonArray("lessons")) {
                total++;
                String prefix = packet.get("id").getAsString() + "/" + lesson.getAsJsonObject().get("id").getAsString() + "/";
                for (String record : state.getRecords(uid)) {
                    if (record.startsWith(prefix)) {
                        studied++;
                        break;
                    }
                }
            }
        }
        JsonObject task = new JsonObject();
        task.add("tid", packet.get("id"));
        task.add("name", packet.get("title"));
        task.addProperty("total", total);
        task.addProperty("prototal", total);
        task.addProperty("stutotal", String.valueOf(studied));
        return task;
    }

    /**
     * The release's package: the build packs it with aapt from stubs/release, with the release's
     * name and version code, so that the phone reads it as a package of the app.
     */
    private static byte[] releasePackage() {
        try (InputStream apk = HomeHandlers.class.getResourceAsStream("release.apk")) {
            return apk.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean ownsProduct(Call c, ServerState state, JsonObject product) {
        JsonObject user = c.optUser();
        return user != null
                && state.findInList(user.get("uid").getAsString(), "course", "gid", product.get("gid").getAsString()) != null;
    }

    /** Gives a user the courses of a product (bought or unlocked). */
    static void grantProduct(ServerState state, String uid, JsonObject product) {
        String gid = product.get("gid").getAsString();
        if (state.findInList(uid, "course", "gid", gid) == null) {
            JsonObject held = new JsonObject();
            held.addProperty("gid", gid);
            held.addProperty("ctime", System.currentTimeMillis() / 1000);
            state.addToList(uid, "course", held);
        }
    }

    static int unread(ServerState state, Content content, String uid) {
        ShopHandlers.ensureMessages(state, content, uid);
        int count = 0;
        for (JsonElement msg : state.getList(uid, "msg")) {
            if (msg.getAsJsonObject().get("isread").getAsInt() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * A page of a members' section's goods from skip on; the section is left with where the next
     * page starts (skip), its size (psize) and whether it was the last (is_end).
     */
    private static JsonArray vipGoods(JsonObject section, int skip, int psize) {
        JsonArray all = section.getAsJsonArray("glist");
        JsonArray page = new JsonArray();
        for (int i = skip; i < Math.min(skip + psize, all.size()); i++) {
            page.add(all.get(i));
        }
        section.addProperty("skip", skip + page.size());
        section.addProperty("psize", psize);
        section.addProperty("is_end", skip + page.size() >= all.size() ? 1 : 0);
        return page;
    }
}
