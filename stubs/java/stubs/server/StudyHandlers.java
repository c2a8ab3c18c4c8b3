/*
 * Stand-in for the study module's server (paths under "studys/"): course maps, lessons with their
 * nodes and study targets, unlocks, answers and lesson progress, rewards, the mistake book with its
 * reports and their screenshots, the audio rank (jobs J16-J29).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Course packets, their units, lessons and nodes come from the "studyPackets" section of the
 * content (a lesson's study target is its "target"). A lesson is open when it is free, its
 * packet's product was paid (the user holds the product's course) or the user unlocked it with one
 * of the packet's trials. Finished nodes, answers, unlocks, rewards and corrected questions live in
 * the server state.
 */
final class StudyHandlers {

    /** Path of a picture book's resource package. */
    private static final String BOOK_PACKAGE = StubServer.STUDY_PREFIX + "res/book.zip";
    /** Path of an uploaded picture, named by the "path" parameter. */
    private static final String UPLOADED_PIC = "res/pic";
    /** The parts of a picture book, by the type their scores are submitted with. */
    private static final String[] BOOK_PARTS = {"word", "read", "follow"};
    /** Folder of the uploaded recordings, served at their paths. */
    private static final String UPLOADED_AUDIO = "upload/audio";
    /** Address of a dubbing's package (its video and background music). */
    private static final String DUB_PACKAGE = StubServer.STUDY_PREFIX + "res/dub.zip";
    /** Address of a lesson's page, which a share of the lesson hands on. */
    private static final String LESSON_PAGE = StubServer.STUDY_PREFIX + "lesson/page";

    private StudyHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();
        String api = StubServer.STUDY_PREFIX + "api/";
        registerMistakes(server, api);
        registerRewards(server, api);
        registerLessons(server, api);

        server.route(api + "record/submitanswer", c -> {
            JsonObject answer = new JsonObject();
            answer.addProperty("uid", c.uid());
            for (Map.Entry<String, String> e : c.params.entrySet()) {
                answer.addProperty(e.getKey(), e.getValue());
            }
            // the reply is the submitted record when it is one object (an RN practice's answer
            // sheet), else the credits won (QuestionAnswerResult)
            JsonElement sheet = c.param("minorlearn").startsWith("{") ? JsonParser.parseString(c.param("minorlearn")) : null;
            JsonObject res = sheet != null ? sheet.getAsJsonObject() : new JsonObject();
            StudyExtHandlers.markStars(content, state, answer, res);
            // a list of answers with no stars to light, or the live class's one answer under sdata,
            // earns the credits of its right answers
            if (!res.has("credits")) {
                JsonArray items = c.param("minorlearn").startsWith("[")
                        ? JsonParser.parseString(c.param("minorlearn")).getAsJsonArray() : new JsonArray();
                if (res.has("sdata") && res.get("sdata").isJsonObject()) {
                    items.add(res.get("sdata"));
                }
                res.addProperty("credits", items.size() > 0 ? StudyExtHandlers.rightCredits(content, state, answer, items) : 0);
            } else if (sheet != null && !answer.has("star")) {
                // (a challenge's sheet won its stars' credits above)
                // a practise sheet's own credits, which its result shows as 小红花, go to the user;
                // an AI classroom lesson's sheet carries the lesson's running total, so the user
                // gains what it adds over the lesson's earlier sheets
                answer.add("credits", res.get("credits"));
                JsonObject user = c.user();
                int gained = res.get("credits").getAsInt() - (content.find("classroomCartoons", "nodeid", c.param("nodeid")) != null
                        ? sheetCredits(state, c.uid(), c.param("nodeid")) : 0);
                user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + Math.max(gained, 0));
            }
            state.addAnswer(answer);
            // progress 100 finishes the node, as a schedule of 100 does
            if (c.intParam("progress", 0) >= 100 && !c.param("nodeid").isEmpty()) {
                state.addRecord(c.uid(), recordKey(content, c));
            }
            return res;
        });
        // progress 100 finishes the node; the reply says whether it was finished for the first time
        server.route(api + "record/submitschedule", c -> {
            String node = c.param("packetid") + "/" + c.param("lessonid") + "/" + c.required("nodeid");
            // the video position a page reports is kept per node, so that the page resumes there
            if (c.param("mainlearn").startsWith("{")) {
                state.removeFromList(c.uid(), "schedules", "nodeid", c.param("nodeid"));
                JsonObject schedule = JsonParser.parseString(c.param("mainlearn")).getAsJsonObject();
                schedule.addProperty("nodeid", c.param("nodeid"));
                schedule.addProperty("ctime", (int) (System.currentTimeMillis() / 1000));
                state.addToList(c.uid(), "schedules", schedule);
            }
            JsonObject res = new JsonObject();
            // the node's progress as the app reads it (CourseProgress)
            JsonObject progress = new JsonObject();
            progress.addProperty("progress", c.intParam("progress", 0));
            progress.addProperty("lprogress", c.intParam("progress", 0));
            res.add("progress", progress);
            res.addProperty("isfirst", c.intParam("progress", 0) >= 100 && state.addRecord(c.uid(), node) ? 1 : 0);
            return res;
        });

        // The study data upgrade: each query moves it on by half; when complete the user is
        // marked upgraded, so rebuild/user/primary stops asking for it
        server.route("rebuild/user/query", c -> {
            JsonObject user = c.user();
            int progress = Math.min(100, (user.has("upgrade") ? user.get("upgrade").getAsInt() : 0) + 50);
            user.addProperty("upgrade", progress);
            if (progress >= 100) {
                user.addProperty("primary", 1);
            }
            JsonObject res = new JsonObject();
            res.addProperty("state", progress >= 100 ? 3 : 1);
            res.addProperty("progress", progress);
            res.addProperty("message", progress >= 100 ? "升级完成" : "正在升级学习数据");
            return res;
        });

        // The page a packet, lesson or node id opens
        server.route(api + "map/url/get", c -> {
            String id = c.required("id");
            JsonObject res = new JsonObject();
            res.addProperty("isupgrade", 1);
            switch (c.required("type")) {
                case "packet": {
                    JsonObject packet = content.require("studyPackets", "id", id);
                    res.addProperty("url", "qk://?act=packettemplate&type=app&id=" + id
                            + "&code=" + packet.get("templatecode").getAsString());
                    break;
                }
                case "lesson":
                    res.addProperty("url", lessonUrl(lesson(content, id)));
                    break;
                default:
                    res.addProperty("url", nodeUrl(node(content, id)));
            }
            return res;
        });
        server.route(api + "map/course", c -> mapBean(state, content, c.uid(), c.required("id")));
        server.route(api + "map/newcourse", c -> mapBean(state, content, c.uid(), c.required("id")));
        server.route(api + "map/component/getbuttonlist", c -> {
            String packetId = content.require("studyPackets", "id", c.required("packetid")).get("id").getAsString();
            JsonObject button = new JsonObject();
            button.addProperty("id", "mistake");
            button.addProperty("title", "错题本");
            button.addProperty("type", "1");
            button.addProperty("cluster", "1");
            button.addProperty("icon", "");
            button.addProperty("url", "qk://?act=packet_error_book&packetid=" + packetId);
            JsonArray list = new JsonArray();
            list.add(button);
            return Content.wrap("list", list);
        });
        // the packet's bottom bar, where its data holds one
        server.route(api + "map/component/getbottombar",
                c -> content.require("studyPackets", "id", c.required("packetid")).get("bottombar"));
        // the buy button shows until the packet's product is paid
        server.route(api + "map/component/buy", c -> {
            JsonObject packet = content.require("studyPackets", "id", c.required("packetid"));
            if (paid(state, c.uid(), packet)) {
                return null;
            }
            JsonObject res = new JsonObject();
            res.addProperty("text", "开通课程");
            res.addProperty("icon", "");
            res.addProperty("label", 1);
            res.addProperty("url", buyUrl(packet));
            return res;
        });
        server.route(api + "map/component/getpopuplist", c -> Content.wrap("list", new JsonArray()));
        // the popup over a locked lesson: short of the coins its photo-search unlock asked (1), it
        // offers to share the lesson's page; otherwise the lesson is to be bought (3)
        server.route(api + "map/coupon/get", c -> {
            JsonObject lesson = lesson(content, c.required("lessonid"));
            JsonObject packet = lesson.getAsJsonObject("packet");
            JsonObject asked = state.findInList(c.uid(), "searchCoinUnlock", "lessonid", lesson.get("id").getAsString());
            JsonObject res = new JsonObject();
            if (asked != null && state.getCoins(c.uid()) < asked.get("coins").getAsInt()) {
                res.addProperty("poptype", 1);
                res.addProperty("sbtn", "分享得解锁");
                JsonObject share = new JsonObject();
                share.addProperty("url", server.getBaseUrl() + LESSON_PAGE + "?lessonid=" + lesson.get("id").getAsString());
                share.add("title", lesson.get("title"));
                share.addProperty("intro", packet.get("title").getAsString() + " " + lesson.getAsJsonObject("unit").get("title").getAsString());
                share.add("onpic", packet.get("pic"));
                res.add("share", share);
            } else {
                res.addProperty("poptype", 3);
            }
            res.addProperty("obtn", "立即开通");
            res.addProperty("burl", buyUrl(packet));
            res.addProperty("goodsName", packet.get("title").getAsString());
            res.addProperty("onpic", "");
            return res;
        });
        // the page a shared lesson's address opens: its title, its course's picture, course and unit
        server.route(LESSON_PAGE, c -> {
            JsonObject lesson = lesson(content, c.required("lessonid"));
            JsonObject packet = lesson.getAsJsonObject("packet");
            return StubServer.page(lesson.get("title").getAsString(), packet.get("pic").getAsString(),
                    packet.get("title").getAsString() + "\n" + lesson.getAsJsonObject("unit").get("title").getAsString());
        });
        server.route(api + "map/lesson/info", c -> {
            String uid = c.uid();
            JsonObject lesson = lesson(content, c.required("id"));
            if (!open(state, uid, lesson)) {
                throw new Call.Failure(0, "课程未解锁");
            }
            JsonObject packet = lesson.getAsJsonObject("packet");
            JsonObject info = new JsonObject();
            info.addProperty("packetid", packet.get("id").getAsString());
            info.add("cid", packet.get("cid"));
            info.add("grade", packet.get("grade"));
            info.add("title", lesson.get("title"));
            info.addProperty("isfinish", progress(state, uid, lesson) >= 100 ? 1 : 0);
            info.addProperty("selectednodeid", "0");
            info.addProperty("rewardid", lesson.get("rewardid").getAsString());
            info.addProperty("medalid", "0");
            info.add("nodelist", nodeList(state, uid, lesson));
            JsonObject res = new JsonObject();
            res.add("lessoninfo", info);
            // a lesson with a study target offers it on its page
            JsonArray buttons = new JsonArray();
            if (lesson.has("target")) {
                JsonObject button = new JsonObject();
                button.addProperty("id", "target");
                button.addProperty("title", "学习目标");
                button.addProperty("type", "1");
                button.addProperty("icon", "");
                button.addProperty("url", "qk://?act=lesson_target&lessonid=" + lesson.get("id").getAsString());
                buttons.add(button);
            }
            res.add("buttonlist", buttons);
            return res;
        });
        // a lesson's study target from its content; the pupils who studied the lesson learn it
        server.route(api + "map/learntarget/info", c -> {
            String uid = c.uid();
            JsonObject lesson = lesson(content, c.required("lessonid"));
            if (!lesson.has("target")) {
                throw new Call.Failure(0, "本课暂无学习目标");
            }
            JsonObject packet = lesson.getAsJsonObject("packet");
            JsonObject res = lesson.getAsJsonObject("target").deepCopy();
            res.add("title", lesson.get("title"));
            res.addProperty("ispower", open(state, uid, lesson) ? 1 : 0);
            res.add("supportaudition", packet.get("audition"));
            res.addProperty("audition", trialsUsed(state, uid, packet) < packet.get("trials").getAsInt() ? 1 : 2);
            String prefix = packet.get("id").getAsString() + "/" + lesson.get("id").getAsString() + "/";
            JsonArray users = new JsonArray();
            for (JsonObject user : state.getUsers()) {
                if (state.getRecords(user.get("uid").getAsString()).stream().anyMatch(r -> r.startsWith(prefix))) {
                    JsonObject learner = new JsonObject();
                    learner.add("uid", user.get("uid"));
                    learner.add("onpic", user.get("onpic"));
                    users.add(learner);
                }
            }
            res.add("userlist", users);
            res.addProperty("learnnums", users.size());
            return res;
        });
        // a trial unlock (unlocktype 1) opens a locked lesson while the packet has trials left
        server.route(api + "lesson/unlock", c -> {
            String uid = c.uid();
            JsonObject lesson = lesson(content, c.required("lessonid"));
            JsonObject packet = lesson.getAsJsonObject("packet");
            if (open(state, uid, lesson)) {
                throw new Call.Failure(0, "课程已解锁");
            }
            if (!"1".equals(c.param("unlocktype")) || trialsUsed(state, uid, packet) >= packet.get("trials").getAsInt()) {
                throw new Call.Failure(0, "试听次数已用完，开通课程后学习");
            }
            JsonObject unlock = new JsonObject();
            unlock.add("lessonid", lesson.get("id"));
            unlock.add("packetid", packet.get("id"));
            state.addToList(uid, "studyUnlock", unlock);
            JsonObject res = new JsonObject();
            res.addProperty("uid", Integer.parseInt(uid));
            res.addProperty("scores", String.valueOf(state.getCoins(uid)));
            return res;
        });
    }

    /**
     * The mistake book: every question a user answered wrongly in a lesson and has not yet
     * corrected, by packet and by lesson; corrections and reports of a wrong question.
     */
    private static void registerMistakes(StubServer server, String api) {
        ServerState state = server.getState();
        Content content = server.getContent();

        server.route(api + "qid/packeterrorbook", c -> {
            String uid = c.uid();
            JsonObject packet = content.require("studyPackets", "id", c.required("packetid"));
            JsonArray units = new JsonArray();
            // a lesson's number: its place in the packet
            int number = 0;
            for (JsonElement u : packet.getAsJsonArray("units")) {
                JsonObject unit = u.getAsJsonObject();
                JsonArray lessons = new JsonArray();
                for (JsonElement l : unit.getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    number++;
                    int wrong = wrongAnswers(state, content, uid, lesson.get("id").getAsString()).size();
                    if (wrong == 0) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.add("id", lesson.get("id"));
                    item.add("title", lesson.get("title"));
                    item.add("unitid", unit.get("id"));
                    item.addProperty("sort", String.valueOf(number));
                    item.addProperty("packetid", packet.get("id").getAsInt());
                    item.addProperty("qnums", wrong);
                    item.addProperty("url", "qk://?act=lesson_error_book_primordial&lessonid=" + lesson.get("id").getAsString());
                    lessons.add(item);
                }
                if (lessons.size() > 0) {
                    JsonObject out = new JsonObject();
                    out.add("id", unit.get("id"));
                    out.add("title", unit.get("title"));
                    out.addProperty("subtitle", "");
                    out.add("lessonlist", lessons);
                    units.add(out);
                }
            }
            JsonObject res = new JsonObject();
            res.add("id", packet.get("id"));
            res.add("cid", packet.get("cid"));
            res.add("title", packet.get("title"));
            res.add("unitlist", units);
            return res;
        });
        server.route(api + "qid/lessonerrorbook", c -> lessonErrors(state, content, c.uid(), c.required("lessonid")));
        server.route(api + "node/math/errorbook", c -> lessonErrors(state, content, c.uid(), c.required("lessonid")));
        // a question answered right on correction leaves the mistake book and gives the user its
        // credits, once
        server.route(api + "qid/submitrevisionqid", c -> {
            JsonObject user = c.user();
            String uid = c.uid();
            String lessonId = lesson(content, c.required("lessonid")).get("id").getAsString();
            for (JsonElement item : parseList(c.required("answerlist"))) {
                JsonObject answer = item.getAsJsonObject();
                String key = answer.has("qid") ? lessonId + "/" + answer.get("qid").getAsString() : null;
                if (key != null && "1".equals(asText(answer.get("isright")))
                        && state.findInList(uid, "studyRevised", "key", key) == null) {
                    JsonObject revised = new JsonObject();
                    revised.addProperty("key", key);
                    state.addToList(uid, "studyRevised", revised);
                    int credits = answer.has("credits") ? answer.get("credits").getAsInt() : 0;
                    user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + credits);
                }
            }
            return null;
        });
        server.route(api + "user/feedback/reportwrong", c -> {
            JsonObject report = new JsonObject();
            report.addProperty("qid", c.required("qid"));
            report.addProperty("type", c.param("type"));
            report.addProperty("content", c.param("content"));
            report.addProperty("url", c.param("url"));
            state.addToList(c.uid(), "studyReport", report);
            return new JsonObject();
        });
        // a report's screenshot: kept with the user and served at the url the reply names
        server.route(api + "misc/upload/pic", c -> {
            byte[] file = c.files.get("fileData");
            if (file == null || file.length == 0) {
                throw new Call.Failure(0, "没有图片");
            }
            JsonObject upload = new JsonObject();
            upload.addProperty("path", "pic/" + c.required("fmd5") + ".png");
            upload.addProperty("url", server.getStudyBaseUrl() + UPLOADED_PIC + "?path=" + upload.get("path").getAsString());
            upload.addProperty("data", Base64.getEncoder().encodeToString(file));
            state.addToList(c.uid(), "studyUpload", upload);
            JsonObject res = upload.deepCopy();
            res.remove("data");
            return res;
        });
        // a recording's upload: an STS token for one new object of the bucket, which this server
        // then takes as the object store does (PUT), keeps with the user and serves at its address
        int[] issued = {0};
        server.route(api + "misc/upload/sts", c -> {
            String uid = c.uid();
            String path = UPLOADED_AUDIO + "/" + uid + "-" + (++issued[0]) + ".mp3";
            JsonObject oss = new JsonObject();
            oss.addProperty("id", "sts-" + uid);
            oss.addProperty("secret", "stand-in");
            oss.addProperty("token", uid + "-" + issued[0]);
            oss.addProperty("bucket", "studys");
            oss.addProperty("endpoint", server.getBaseUrl());
            oss.addProperty("path", path);
            Handler object = o -> {
                JsonObject audio = state.findInList(uid, "studyAudio", "path", path);
                if ("PUT".equals(o.method) && o.body.length > 0) {
                    audio = new JsonObject();
                    audio.addProperty("path", path);
                    audio.addProperty("url", server.getBaseUrl() + path);
                    audio.addProperty("nodeid", c.param("nodeid"));
                    audio.addProperty("data", Base64.getEncoder().encodeToString(o.body));
                    state.removeFromList(uid, "studyAudio", "path", path);
                    state.addToList(uid, "studyAudio", audio);
                    return new byte[0];
                } else if (audio == null) {
                    throw new Call.Failure(0, "文件不存在");
                }
                return Base64.getDecoder().decode(audio.get("data").getAsString());
            };
            // the object's address: its name alone, or under its bucket
            server.route(path, object);
            server.route("studys/" + path, object);
            return oss;
        });
        server.route(StubServer.STUDY_PREFIX + UPLOADED_PIC, c -> {
            for (JsonObject user : state.getUsers()) {
                JsonObject upload = state.findInList(user.get("uid").getAsString(), "studyUpload", "path", c.required("path"));
                if (upload != null) {
                    return Base64.getDecoder().decode(upload.get("data").getAsString());
                }
            }
            throw new Call.Failure(0, "图片不存在");
        });
    }

    /**
     * Rewards: a finished node, lesson or unit gives its box's flowers (its "coins" in the
     * data) once; a reward not yet earned is refused, one already drawn is shown again without
     * flowers.
     */
    private static void registerRewards(StubServer server, String api) {
        ServerState state = server.getState();
        Content content = server.getContent();

        server.route(api + "record/getresult", c -> {
            JsonObject lesson = lesson(content, c.required("lessonid"));
            return progressInfo(lesson.get("rewardid").getAsString(), progress(state, c.uid(), lesson), lesson.get("coins").getAsInt());
        });
        server.route(api + "record/getnodebox", c -> {
            JsonObject node = node(content, c.required("nodeid"));
            boolean done = finished(state, c.uid(), node.getAsJsonObject("lesson"), node);
            return progressInfo(node.get("id").getAsString(), done ? 100 : 0, content.obj("studyNodeReward").get("coins").getAsInt());
        });
        server.route(api + "record/drawreward", c -> {
            // a practice lesson's box (studyextLessons) counts the nodes answered to the end
            JsonObject practice = content.find("studyextLessons", "id", c.required("lessonid"));
            JsonObject lesson = practice != null ? practice : lesson(content, c.required("lessonid"));
            int progress = practice != null ? StudyExtHandlers.rewardProgress(state, c.uid(), practice, null) : progress(state, c.uid(), lesson);
            if (progress < 100) {
                throw new Call.Failure(0, "学完本课才能领取奖励");
            }
            return draw(state, c.uid(), "lesson/" + lesson.get("id").getAsString(), lesson.get("coins").getAsInt(), progress);
        });
        server.route(api + "record/drawnodereward", c -> {
            JsonObject node = node(content, c.required("nodeid"));
            if (!finished(state, c.uid(), node.getAsJsonObject("lesson"), node)) {
                throw new Call.Failure(0, "学完本节才能领取奖励");
            }
            return draw(state, c.uid(), "node/" + node.get("id").getAsString(),
                    content.obj("studyNodeReward").get("coins").getAsInt(), 100);
        });
        server.route(api + "record/drawunitreward", c -> {
            String uid = c.uid();
            JsonObject unit = unit(content, c.required("packetid"), c.required("unitid"));
            if (unitProgress(state, uid, unit) < 100) {
                throw new Call.Failure(0, "学完本单元才能打开宝箱");
            }
            return draw(state, uid, "unit/" + unit.get("id").getAsString(), unit.get("coins").getAsInt(), 100);
        });
    }

    private static JsonObject progressInfo(String rewardId, int progress, int coins) {
        JsonObject prop = new JsonObject();
        prop.addProperty("id", 1);
        prop.addProperty("name", "小红花");
        prop.addProperty("nums", coins);
        JsonArray props = new JsonArray();
        props.add(prop);
        JsonObject res = new JsonObject();
        res.addProperty("rewardId", rewardId);
        res.addProperty("progress", progress);
        res.addProperty("lprogress", 100);
        res.add("proplist", props);
        return res;
    }

    /** The most credits the user's earlier answer sheets of a node carried (its running total), or 0. */
    private static int sheetCredits(ServerState state, String uid, String nodeId) {
        int most = 0;
        for (JsonObject answer : state.getAnswers()) {
            if (uid.equals(asText(answer.get("uid"))) && nodeId.equals(asText(answer.get("nodeid")))
                    && asText(answer.get("minorlearn")).startsWith("{")) {
                JsonObject sheet = JsonParser.parseString(answer.get("minorlearn").getAsString()).getAsJsonObject();
                most = Math.max(most, sheet.has("credits") ? sheet.get("credits").getAsInt() : 0);
            }
        }
        return most;
    }

    /**
     * Gives a reward's flowers the first time it is drawn; status 1 says they were given now. The
     * app shows the reward's credits as 小红花, so they go to the user's flowers; the box holds no
     * coins (currency).
     */
    private static JsonObject draw(ServerState state, String uid, String key, int credits, int progress) {
        boolean first = state.findInList(uid, "studyReward", "key", key) == null;
        if (first) {
            JsonObject drawn = new JsonObject();
            drawn.addProperty("key", key);
            state.addToList(uid, "studyReward", drawn);
            JsonObject user = state.getUser(uid);
            user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + credits);
        }
        JsonObject reward = new JsonObject();
        reward.addProperty("status", first ? 1 : 0);
        reward.addProperty("credits", credits);
        reward.addProperty("currency", 0);
        JsonObject courseProgress = new JsonObject();
        courseProgress.addProperty("progress", progress);
        courseProgress.addProperty("lprogress", 100);
        // the flowers are the reward's own; nothing is added on top of them
        JsonObject res = new JsonObject();
        res.addProperty("credits", 0);
        res.addProperty("star", 3);
        res.add("reward", reward);
        res.add("progress", courseProgress);
        return res;
    }

    private static JsonObject unit(Content content, String packetId, String unitId) {
        JsonObject packet = content.require("studyPackets", "id", packetId);
        for (JsonElement u : packet.getAsJsonArray("units")) {
            if (u.getAsJsonObject().get("id").getAsString().equals(unitId)) {
                return u.getAsJsonObject();
            }
        }
        throw new Call.Failure(0, "单元不存在");
    }

    private static int unitProgress(ServerState state, String uid, JsonObject unit) {
        int total = 0;
        for (JsonElement lesson : unit.getAsJsonArray("lessons")) {
            total += progress(state, uid, lesson.getAsJsonObject());
        }
        return total / unit.getAsJsonArray("lessons").size();
    }

    /**
     * The content of a Chinese node (its text with reading times and its audio) and of
     * an English picture book node, with the user's record of the node.
     */
    private static void registerLessons(StubServer server, String api) {
        ServerState state = server.getState();
        Content content = server.getContent();

        // a Chinese lesson's node: its text with the reading audio (or, for a dubbing, the video),
        // or its new characters, each marked 1 once the user studied it (its answer came in); with
        // the user's record of the recording it shows
        Handler chinese = c -> {
            JsonObject node = node(content, c.required("nodeid"));
            // a result node answers with the node whose recording it shows, which its page
            // records again
            if (node.has("recording") && !node.get("recording").getAsString().equals(node.get("id").getAsString())) {
                node = node(content, node.get("recording").getAsString());
            }
            if (!node.has("article") && !node.has("dict") && !node.has("recording")) {
                throw new Call.Failure(0, "内容不存在");
            }
            JsonObject lesson = node.getAsJsonObject("lesson");
            JsonObject resource = new JsonObject();
            if (node.has("article") && node.has("video")) {
                // a dubbing: the poem's video, and its package (the video and its background music)
                JsonObject video = new JsonObject();
                video.add("rawid", node.getAsJsonObject("video").get("rawid"));
                video.addProperty("ccvurl", server.getBaseUrl() + node.getAsJsonObject("video").get("url").getAsString());
                resource.add("article", array(node.get("article")));
                resource.add("video", array(video));
                resource.add("file", array(resFile(server.getBaseUrl() + DUB_PACKAGE + "?nodeid=" + node.get("id").getAsString(),
                        dubPackage(node))));
            } else if (node.has("article")) {
                JsonObject audio = node.getAsJsonObject("audio").deepCopy();
                audio.addProperty("url", server.getBaseUrl() + audio.get("url").getAsString());
                resource.add("article", array(node.get("article")));
                resource.add("audio", array(audio));
                // the reading audio, as the file a recording page downloads first
                resource.add("file", array(resFile(audio.get("url").getAsString(), readingAudio(node))));
            }
            if (node.has("dict")) {
                JsonArray list = new JsonArray();
                for (JsonElement d : node.getAsJsonArray("dict")) {
                    JsonObject dict = new JsonObject();
                    dict.add("id", d.getAsJsonObject().get("id"));
                    dict.add("name", d.getAsJsonObject().get("name"));
                    dict.addProperty("state", studied(state, c.uid(), node, dict.get("id").getAsString()) ? 1 : 0);
                    list.add(dict);
                }
                resource.add("dict", array(Content.wrap("list", list)));
            }
            JsonObject res = new JsonObject();
            // the ids the page sends the reading progress with
            res.add("nodeid", node.get("id"));
            res.add("lessonid", lesson.get("id"));
            res.add("packetid", packetOf(content, lesson));
            res.add("lessontitle", lesson.get("title"));
            res.addProperty("isfinish", finished(state, c.uid(), lesson, node) ? 2 : 0);
            res.addProperty("cover", "");
            res.add("resource", resource);
            res.add("record", recording(server, c.user(), node));
            JsonObject user = new JsonObject();
            for (String key : new String[] {"uid", "uname", "onpic"}) {
                user.add(key, c.user().get(key));
            }
            res.add("userinfo", user);
            return res;
        };
        // a new character's readings, each with its strokes, structure, meanings and uses
        server.route(api + "node/chinese/getdetail", c -> {
            for (JsonElement p : content.list("studyPackets")) {
                for (JsonElement u : p.getAsJsonObject().getAsJsonArray("units")) {
                    for (JsonElement l : u.getAsJsonObject().getAsJsonArray("lessons")) {
                        for (JsonElement n : l.getAsJsonObject().getAsJsonArray("nodes")) {
                            for (JsonElement d : n.getAsJsonObject().has("dict") ? n.getAsJsonObject().getAsJsonArray("dict") : new JsonArray()) {
                                JsonObject dict = d.getAsJsonObject();
                                if (!dict.get("id").getAsString().equals(c.required("dictid"))) {
                                    continue;
                                }
                                JsonArray readings = new JsonArray();
                                for (JsonElement r : dict.getAsJsonArray("readings")) {
                                    JsonObject reading = r.getAsJsonObject().deepCopy();
                                    reading.add("id", dict.get("id"));
                                    reading.add("name", dict.get("name"));
                                    readings.add(reading);
                                }
                                return readings;
                            }
                        }
                    }
                }
            }
            throw new Call.Failure(0, "生字不存在");
        });
        // the lesson's audio rank: every user who finished its recording node, with the likes
        // of the recording; islikes says whether the caller liked it
        server.route(api + "record/getrank", c -> {
            String uid = c.uid();
            JsonObject lesson = lesson(content, c.required("lessonid"));
            JsonObject recording = null;
            for (JsonElement n : lesson.getAsJsonArray("nodes")) {
                String code = n.getAsJsonObject().get("code").getAsString();
                if (recording == null && (code.equals("ND4024004") || code.equals("ND4024005"))) {
                    recording = n.getAsJsonObject();
                }
            }
            if (recording == null) {
                throw new Call.Failure(0, "本课没有录音");
            }
            JsonArray list = new JsonArray();
            for (JsonObject user : state.getUsers()) {
                String other = user.get("uid").getAsString();
                if (!finished(state, other, lesson, recording)) {
                    continue;
                }
                int likes = 0;
                for (JsonObject liker : state.getUsers()) {
                    if (state.findInList(liker.get("uid").getAsString(), "studyLike", "key", likeKey(recording, other)) != null) {
                        likes++;
                    }
                }
                // the recording the user submitted with the node's progress, at its address
                JsonObject schedule = state.findInList(other, "schedules", "nodeid", recording.get("id").getAsString());
                JsonObject audio = schedule != null ? schedule.deepCopy() : new JsonObject();
                if (audio.has("url") && !audio.get("url").getAsString().startsWith("http")) {
                    audio.addProperty("url", server.getBaseUrl() + audio.get("url").getAsString());
                }
                audio.addProperty("ctime", user.get("ctime").getAsInt());
                JsonObject record = new JsonObject();
                record.addProperty("num", likes);
                record.add("audio", audio);
                JsonObject item = new JsonObject();
                item.addProperty("id", lesson.get("id").getAsString() + "-" + other);
                item.addProperty("uid", other);
                item.add("uname", user.get("uname"));
                item.add("onpic", user.get("onpic"));
                item.addProperty("islikes", state.findInList(uid, "studyLike", "key", likeKey(recording, other)) != null ? 1 : 0);
                item.add("record", record);
                list.add(item);
            }
            JsonObject res = new JsonObject();
            res.add("nodeid", recording.get("id"));
            res.add("list", list);
            res.addProperty("cover", "");
            return res;
        });
        // a like of a user's recording of a node: operate 1 likes it, 0 takes the like back
        server.route(api + "user/likes/add", c -> {
            String key = likeKey(node(content, c.required("oid")), c.required("touid"));
            boolean like = !"0".equals(c.param("operate"));
            if (like && state.findInList(c.uid(), "studyLike", "key", key) == null) {
                JsonObject item = new JsonObject();
                item.addProperty("key", key);
                state.addToList(c.uid(), "studyLike", item);
            } else if (!like) {
                state.removeFromList(c.uid(), "studyLike", "key", key);
            }
            return null;
        });
        // a lesson's reading audio, at the address its node names: no recording of the text is to
        // be had here, so it is a silent MP3 as long as the text's timed lines
        for (JsonElement p : content.list("studyPackets")) {
            for (JsonElement u : p.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement l : u.getAsJsonObject().getAsJsonArray("lessons")) {
                    for (JsonElement n : l.getAsJsonObject().getAsJsonArray("nodes")) {
                        JsonObject node = n.getAsJsonObject();
                        if (node.has("audio") && node.has("article")) {
                            byte[] mp3 = readingAudio(node);
                            server.route(node.getAsJsonObject("audio").get("url").getAsString(), c -> mp3);
                        }
                        if (node.has("video") && node.has("article")) {
                            byte[] mp4 = emptyMp4(lyricsEnd(node.getAsJsonObject("article").get("content").getAsString()));
                            server.route(node.getAsJsonObject("video").get("url").getAsString(), c -> mp4);
                        }
                    }
                }
            }
        }
        // A dubbing's package, named by its node
        server.route(DUB_PACKAGE, c -> dubPackage(node(content, c.required("nodeid"))));
        server.route(api + "node/chinese/lectures", chinese);
        server.route(api + "node/chinese/sound", chinese);
        // A picture book's resource package, named by its node
        server.route(BOOK_PACKAGE, c -> bookPackage(node(content, c.required("nodeid")).getAsJsonObject("book")));
        // A picture book part's scores (type 1 words, 2 reading, 3 reading along): the best
        // score of each word or sentence with its uploaded recording, and the credits won, added up;
        // each submit's credits are what the part won since its last submit, which the app shows
        // as 小红花, so they go to the user's flowers too
        server.route(api + "record/picsubmitanswer", c -> {
            int type = c.intParam("type", 0);
            if (type < 1 || type > BOOK_PARTS.length) {
                throw new Call.Failure(0, "参数错误");
            }
            String key = node(content, c.required("nodeid")).get("id").getAsString() + "/" + BOOK_PARTS[type - 1];
            JsonObject before = state.findInList(c.uid(), "studyPicAnswer", "key", key);
            JsonObject answer = new JsonObject();
            answer.addProperty("key", key);
            answer.addProperty("credits", c.intParam("credits", 0) + (before != null ? before.get("credits").getAsInt() : 0));
            answer.add("scores", JsonParser.parseString(c.required("minorlearn")));
            state.removeFromList(c.uid(), "studyPicAnswer", "key", key);
            state.addToList(c.uid(), "studyPicAnswer", answer);
            JsonObject user = c.user();
            user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + c.intParam("credits", 0));
            JsonObject progress = new JsonObject();
            progress.addProperty("progress", c.intParam("progress", 0));
            progress.addProperty("lprogress", c.intParam("progress", 0));
            return Content.wrap("progress", progress);
        });
        server.route(api + "node/english/readbook", c -> {
            String uid = c.uid();
            JsonObject node = node(content, c.required("nodeid"));
            if (!node.has("book")) {
                throw new Call.Failure(0, "内容不存在");
            }
            JsonObject book = node.getAsJsonObject("book");
            JsonArray words = new JsonArray();
            for (JsonElement word : book.getAsJsonArray("words")) {
                JsonObject card = word.getAsJsonObject().deepCopy();
                // a word's id: the book's id and the word's place in the book
                card.addProperty("id", book.get("id").getAsString() + "-" + (words.size() + 1));
                words.add(card);
            }
            JsonObject info = book.deepCopy();
            info.remove("words");
            info.remove("bookpages");
            JsonObject pages = new JsonObject();
            pages.add("bookpages", book.has("bookpages") ? book.get("bookpages") : new JsonArray());
            // the book's resource package, downloaded before any of its three parts opens
            pages.addProperty("zfile", server.getBaseUrl() + BOOK_PACKAGE + "?nodeid=" + node.get("id").getAsString());
            pages.addProperty("zfilesha256", sha256(bookPackage(book)));
            JsonObject readbook = new JsonObject();
            readbook.add("rawid", book.get("id"));
            readbook.add("info", info);
            readbook.add("pages", pages);
            readbook.add("words", words);
            JsonObject resource = new JsonObject();
            resource.add("readbook", array(readbook));
            // the three parts of a picture book: words, reading and reading along; 1 once done,
            // with the credits and the scores submitted for each
            boolean done = finished(state, uid, node.getAsJsonObject("lesson"), node);
            JsonObject picbook = new JsonObject();
            JsonObject sdata = new JsonObject();
            for (String part : BOOK_PARTS) {
                JsonObject answer = state.findInList(uid, "studyPicAnswer", "key", node.get("id").getAsString() + "/" + part);
                picbook.addProperty(part + "state", done || answer != null ? 1 : 0);
                picbook.addProperty(part + "credits", answer != null ? answer.get("credits").getAsString() : "0");
                if (answer != null) {
                    sdata.add(part, answer.get("scores"));
                }
            }
            JsonObject record = new JsonObject();
            record.add("picbook", picbook);
            record.add("answer", Content.wrap("sdata", sdata));
            JsonObject res = new JsonObject();
            res.add("nodeid", node.get("id"));
            res.add("lessonid", node.getAsJsonObject("lesson").get("id"));
            res.add("title", node.get("title"));
            res.addProperty("isfinish", done ? 1 : 0);
            res.add("resource", resource);
            res.add("record", record);
            return res;
        });
        // An English practice: the node's questions as one id group, with the user's last
        // submitted answers as its record (isfinish 2 once there are some)
        Handler practice = c -> {
            JsonObject node = node(content, c.required("nodeid"));
            JsonArray qids = node.has("questions") ? node.getAsJsonArray("questions") : new JsonArray();
            JsonObject group = new JsonObject();
            group.addProperty("total", qids.size());
            group.add("list", qids);
            JsonObject resource = new JsonObject();
            resource.add("qid", array(group));
            JsonObject res = new JsonObject();
            res.add("nodeid", node.get("id"));
            res.add("lessonid", node.getAsJsonObject("lesson").get("id"));
            res.add("title", node.get("title"));
            res.add("resource", resource);
            JsonObject last = null;
            for (JsonObject answer : state.getAnswers()) {
                if (c.uid().equals(answer.get("uid").getAsString()) && answer.has("minorlearn")
                        && node.get("id").getAsString().equals(answer.has("nodeid") ? answer.get("nodeid").getAsString() : "")
                        && answer.get("minorlearn").getAsString().startsWith("[")) {
                    last = answer;
                }
            }
            res.addProperty("isfinish", last != null ? 2 : 0);
            if (last != null) {
                JsonObject record = new JsonObject();
                record.add("answer", Content.wrap("sdata", JsonParser.parseString(last.get("minorlearn").getAsString())));
                res.add("record", record);
            }
            return res;
        };
        server.route(api + "node/english/exam", practice);
        server.route(api + "node/vegetable/vocabularypractice", practice);
    }

    /**
     * The user's record of the recording a node shows (named by "recording", else the node
     * itself): what the user submitted with its progress, with its likes; a recording of a
     * dubbing (a node with video) is a video record, else an audio one. Empty before any.
     */
    private static JsonObject recording(StubServer server, JsonObject user, JsonObject node) {
        ServerState state = server.getState();
        JsonObject recording = node.has("recording") ? node(server.getContent(), node.get("recording").getAsString()) : node;
        String uid = user.get("uid").getAsString();
        JsonObject record = new JsonObject();
        JsonObject schedule = state.findInList(uid, "schedules", "nodeid", recording.get("id").getAsString());
        if (schedule == null || !schedule.has("url")) {
            return record;
        }
        JsonObject rec = schedule.deepCopy();
        if (!rec.get("url").getAsString().startsWith("http")) {
            rec.addProperty("url", server.getBaseUrl() + rec.get("url").getAsString());
        }
        int likes = 0;
        for (JsonObject liker : state.getUsers()) {
            if (state.findInList(liker.get("uid").getAsString(), "studyLike", "key", likeKey(recording, uid)) != null) {
                likes++;
            }
        }
        rec.addProperty("num", likes);
        rec.addProperty("islikes", state.findInList(uid, "studyLike", "key", likeKey(recording, uid)) != null ? 1 : 0);
        record.add(recording.has("video") ? "video" : "audio", rec);
        // 2 once the recording is finished: the app then plays it from its address
        record.addProperty("isfinish", finished(state, uid, null, recording) ? 2 : 0);
        return record;
    }

    /** A text's reading audio: silence as long as its timed lines. */
    private static byte[] readingAudio(JsonObject node) {
        return silentMp3(lyricsEnd(node.getAsJsonObject("article").get("content").getAsString()));
    }

    /**
     * A dubbing's package: video/silent.mp4, the poem's video, and video/bgm.mp3, its background
     * music, each as long as the poem's timed lines.
     */
    private static byte[] dubPackage(JsonObject node) {
        int millis = lyricsEnd(node.getAsJsonObject("article").get("content").getAsString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[] {"video/silent.mp4", "video/bgm.mp3"}) {
                ZipEntry entry = new ZipEntry(name);
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(name.endsWith(".mp4") ? emptyMp4(millis) : silentMp3(millis));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /**
     * No video of a poem is to be had here: an MP4 of the given length with no tracks, its file
     * type box and a movie header (time scale 1000).
     */
    private static byte[] emptyMp4(int millis) {
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 8 + 108);
        mp4.putInt(24).put("ftypisom".getBytes(StandardCharsets.US_ASCII)).putInt(0x200)
                .put("isommp41".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(8 + 108).put("moov".getBytes(StandardCharsets.US_ASCII));
        mp4.putInt(108).put("mvhd".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(millis).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        // the identity matrix, then six reserved words and the next track id
        mp4.putInt(0x10000).putInt(0).putInt(0).putInt(0).putInt(0x10000).putInt(0).putInt(0).putInt(0)
                .putInt(0x40000000).put(new byte[24]).putInt(1);
        return mp4.array();
    }

    private static JsonObject resFile(String url, byte[] data) {
        JsonObject file = new JsonObject();
        file.addProperty("url", url);
        file.addProperty("androidsha256", sha256(data));
        return file;
    }

    /** Where the last of the timed lines ([start,length] in milliseconds) of a text ends. */
    private static int lyricsEnd(String lyrics) {
        int end = 0;
        Matcher line = Pattern.compile("\\[(\\d+),(\\d+)\\]").matcher(lyrics);
        while (line.find()) {
            end = Math.max(end, Integer.parseInt(line.group(1)) + Integer.parseInt(line.group(2)));
        }
        return end;
    }

    /**
     * Silence of the given length as an MP3: MPEG-1 Layer III frames (32 kbit/s, 44.1 kHz, mono)
     * of 1152 samples each, whose zeroed side information carries no sound.
     */
    private static byte[] silentMp3(int millis) {
        int frames = (int) Math.ceil(millis * 44.1 / 1152);
        byte[] mp3 = new byte[frames * 104];
        for (int i = 0; i < frames; i++) {
            mp3[i * 104] = (byte) 0xFF;
            mp3[i * 104 + 1] = (byte) 0xFB;
            mp3[i * 104 + 2] = (byte) 0x10;
            mp3[i * 104 + 3] = (byte) 0xC0;
        }
        return mp3;
    }

    /**
     * A picture book's resource package: a zip holding lrc.json, the book with its words, and the
     * reading of each of its pages.
     */
    private static byte[] bookPackage(JsonObject book) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            ZipEntry entry = new ZipEntry("lrc.json");
            // a fixed time, so that the package and its checksum stay the same between requests
            entry.setTime(0);
            zip.putNextEntry(entry);
            zip.write(book.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            // each page's reading, silent here: no recording of the book is to be had
            int pages = book.has("bookpages") ? book.getAsJsonArray("bookpages").size() : 0;
            for (int page = 1; page <= pages; page++) {
                entry = new ZipEntry("mp3/p" + page + ".mp3");
                entry.setTime(0);
                zip.putNextEntry(entry);
                zip.write(silentMp3(3000));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bytes.toByteArray();
    }

    /** SHA-256 of the data in lower-case hex, as the app checks a downloaded package. */
    private static String sha256(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonArray array(JsonElement item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    /** A lesson's wrong answers in the shape of a node record, with the ids of their questions. */
    private static JsonObject lessonErrors(ServerState state, Content content, String uid, String lessonId) {
        JsonObject lesson = lesson(content, lessonId);
        JsonArray errors = wrongAnswers(state, content, uid, lessonId);
        JsonArray qids = new JsonArray();
        for (JsonElement error : errors) {
            qids.add(error.getAsJsonObject().get("qid"));
        }
        JsonObject raw = new JsonObject();
        raw.addProperty("rawid", "0");
        raw.addProperty("type", 1);
        raw.addProperty("total", qids.size());
        raw.add("list", qids);
        JsonArray qid = new JsonArray();
        qid.add(raw);
        JsonObject resource = new JsonObject();
        resource.add("qid", qid);
        JsonObject answer = new JsonObject();
        answer.add("errlist", errors);
        JsonObject record = new JsonObject();
        record.add("answer", answer);
        JsonObject res = new JsonObject();
        res.add("lessontitle", lesson.get("title"));
        res.addProperty("lessonid", lessonId);
        res.addProperty("packetid", lesson.getAsJsonObject("packet").get("id").getAsString());
        res.add("record", record);
        res.add("resource", resource);
        return res;
    }

    /**
     * The latest answer to each question of a lesson that the user answered wrongly and has not
     * corrected. Answers name their lesson, or a node of it, and carry their items in
     * "minorlearn" or "answerlist".
     */
    static JsonArray wrongAnswers(ServerState state, Content content, String uid, String lessonId) {
        Map<String, JsonObject> latest = new java.util.LinkedHashMap<>();
        for (JsonObject answer : state.getAnswers()) {
            if (!uid.equals(asText(answer.get("uid"))) || !lessonId.equals(lessonOf(content, answer))) {
                continue;
            }
            String items = answer.has("minorlearn") ? asText(answer.get("minorlearn")) : asText(answer.get("answerlist"));
            for (JsonElement item : parseList(items)) {
                JsonObject one = item.getAsJsonObject();
                if (one.has("qid")) {
                    latest.put(one.get("qid").getAsString(), one);
                }
            }
        }
        JsonArray wrong = new JsonArray();
        for (Map.Entry<String, JsonObject> e : latest.entrySet()) {
            boolean revised = state.findInList(uid, "studyRevised", "key", lessonId + "/" + e.getKey()) != null;
            if (!revised && !"1".equals(asText(e.getValue().get("isright")))) {
                wrong.add(e.getValue());
            }
        }
        return wrong;
    }

    private static String lessonOf(Content content, JsonObject answer) {
        String lessonId = asText(answer.get("lessonid"));
        if (lessonId.isEmpty() || "0".equals(lessonId)) {
            String nodeId = asText(answer.get("nodeid"));
            if (nodeId.isEmpty() || "0".equals(nodeId)) {
                return "";
            }
            try {
                return node(content, nodeId).getAsJsonObject("lesson").get("id").getAsString();
            } catch (Call.Failure e) {
                return "";
            }
        }
        return lessonId;
    }

    private static String asText(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    /** The course map of a packet as the user sees it: units, lessons, their access and progress. */
    static JsonObject mapBean(ServerState state, Content content, String uid, String packetId) {
        JsonObject packet = content.require("studyPackets", "id", packetId);
        boolean paid = paid(state, uid, packet);
        JsonArray units = new JsonArray();
        for (JsonElement u : packet.getAsJsonArray("units")) {
            JsonObject unit = u.getAsJsonObject();
            JsonArray lessons = new JsonArray();
            for (JsonElement l : unit.getAsJsonArray("lessons")) {
                JsonObject lesson = l.getAsJsonObject();
                lesson.add("packet", packet);
                boolean open = open(state, uid, lesson);
                int progress = progress(state, uid, lesson);
                JsonObject item = new JsonObject();
                item.add("id", lesson.get("id"));
                item.add("title", lesson.get("title"));
                item.add("type", lesson.get("type"));
                item.add("sort", unit.get("sort"));
                item.add("unitid", unit.get("id"));
                item.addProperty("packetid", packet.get("id").getAsInt());
                item.addProperty("cid", packet.get("cid").getAsInt());
                item.add("templatecode", lesson.get("code"));
                item.addProperty("ispower", open ? "1" : "0");
                item.add("isfree", lesson.get("isfree"));
                item.addProperty("isonline", "1");
                item.addProperty("isopenlesson", open ? 1 : 0);
                item.addProperty("isfinish", progress >= 100 ? "1" : "0");
                item.addProperty("progress", progress);
                item.addProperty("learnproportion", progress);
                item.addProperty("nnums", lesson.getAsJsonArray("nodes").size());
                item.addProperty("learnlesnum", learned(state, uid, lesson));
                item.addProperty("url", lessonUrl(lesson));
                // a lesson with a study target shows it before it opens
                item.addProperty("istarget", lesson.has("target") ? "1" : "0");
                lessons.add(item);
            }
            // the unit's box: 0 not yet earned, 1 to open, 2 opened
            JsonObject reward = new JsonObject();
            reward.add("rewardid", unit.get("rewardid"));
            reward.addProperty("state", state.findInList(uid, "studyReward", "key", "unit/" + unit.get("id").getAsString()) != null
                    ? 2 : unitProgress(state, uid, unit) >= 100 ? 1 : 0);
            JsonObject out = new JsonObject();
            out.add("id", unit.get("id"));
            out.add("title", unit.get("title"));
            out.add("sort", unit.get("sort"));
            out.addProperty("ispower", paid ? "1" : "0");
            out.add("rewardinfo", reward);
            out.add("lessonlist", lessons);
            units.add(out);
        }
        JsonObject info = new JsonObject();
        for (String key : new String[] {"id", "title", "templatecode", "cid", "grade", "businesstype", "audition"}) {
            info.add(key, packet.get(key));
        }
        info.addProperty("ispower", paid ? 1 : 0);
        info.addProperty("isfree", 0);
        info.addProperty("lastlearnlesson", "0");
        info.add("unitlist", units);
        JsonObject res = new JsonObject();
        res.add("courseinfo", info);
        res.add("courselist", new JsonArray());
        return res;
    }

    /** The nodes of a lesson: finished ones 2, the first unfinished one 1 (to study), later ones 0. */
    private static JsonArray nodeList(ServerState state, String uid, JsonObject lesson) {
        JsonArray list = new JsonArray();
        boolean current = false;
        for (JsonElement n : lesson.getAsJsonArray("nodes")) {
            JsonObject node = n.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.add("id", node.get("id"));
            item.add("title", node.get("title"));
            item.addProperty("type", "1");
            item.addProperty("url", nodeUrl(node));
            int nodeState;
            if (finished(state, uid, lesson, node)) {
                nodeState = 2;
            } else {
                nodeState = current ? 0 : 1;
                current = true;
            }
            item.addProperty("state", nodeState);
            item.addProperty("progress", nodeState == 2 ? 100 : 0);
            list.add(item);
        }
        return list;
    }

    /** A like of a user's recording of a node (like type 1). */
    private static String likeKey(JsonObject node, String to) {
        return "1:" + node.get("id").getAsString() + ":" + to;
    }

    private static boolean finished(ServerState state, String uid, JsonObject lesson, JsonObject node) {
        String id = node.get("id").getAsString();
        for (String record : state.getRecords(uid)) {
            if (record.endsWith("/" + id)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user's answers to the node include the new character. */
    private static boolean studied(ServerState state, String uid, JsonObject node, String dictId) {
        for (JsonObject answer : state.getAnswers()) {
            if (uid.equals(answer.get("uid").getAsString()) && answer.has("minorlearn")
                    && node.get("id").getAsString().equals(answer.has("nodeid") ? answer.get("nodeid").getAsString() : "")
                    && answer.get("minorlearn").getAsString().startsWith("[")) {
                for (JsonElement learn : JsonParser.parseString(answer.get("minorlearn").getAsString()).getAsJsonArray()) {
                    if (learn.getAsJsonObject().has("dictid") && dictId.equals(learn.getAsJsonObject().get("dictid").getAsString())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** Percentage of the lesson's nodes the user finished. */
    static int progress(ServerState state, String uid, JsonObject lesson) {
        int nodes = lesson.getAsJsonArray("nodes").size();
        return nodes == 0 ? 0 : learned(state, uid, lesson) * 100 / nodes;
    }

    /** How many of the lesson's nodes the user has finished. */
    private static int learned(ServerState state, String uid, JsonObject lesson) {
        int done = 0;
        for (JsonElement node : lesson.getAsJsonArray("nodes")) {
            if (finished(state, uid, lesson, node.getAsJsonObject())) {
                done++;
            }
        }
        return done;
    }

    static boolean paid(ServerState state, String uid, JsonObject packet) {
        return state.findInList(uid, "course", "gid", packet.get("gid").getAsString()) != null;
    }

    /** How many of the packet's lessons the user has unlocked on trial. */
    private static int trialsUsed(ServerState state, String uid, JsonObject packet) {
        int used = 0;
        for (JsonElement item : state.getList(uid, "studyUnlock")) {
            if (item.getAsJsonObject().get("packetid").getAsString().equals(packet.get("id").getAsString())) {
                used++;
            }
        }
        return used;
    }

    static boolean open(ServerState state, String uid, JsonObject lesson) {
        return "1".equals(lesson.get("isfree").getAsString())
                || paid(state, uid, lesson.getAsJsonObject("packet"))
                || state.findInList(uid, "studyUnlock", "lessonid", lesson.get("id").getAsString()) != null;
    }

    /** The lesson with the given id, with its unit and packet attached; a missing one fails the call. */
    static JsonObject lesson(Content content, String id) {
        for (JsonElement p : content.list("studyPackets")) {
            for (JsonElement u : p.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement l : u.getAsJsonObject().getAsJsonArray("lessons")) {
                    JsonObject lesson = l.getAsJsonObject();
                    if (lesson.get("id").getAsString().equals(id)) {
                        lesson.add("unit", u.getAsJsonObject().deepCopy());
                        lesson.add("packet", p.getAsJsonObject().deepCopy());
                        return lesson;
                    }
                }
            }
        }
        throw new Call.Failure(0, "课程不存在");
    }

    /** The node with the given id, with its lesson attached. */
    static JsonObject node(Content content, String id) {
        for (JsonElement p : content.list("studyPackets")) {
            for (JsonElement u : p.getAsJsonObject().getAsJsonArray("units")) {
                for (JsonElement l : u.getAsJsonObject().getAsJsonArray("lessons")) {
                    for (JsonElement n : l.getAsJsonObject().getAsJsonArray("nodes")) {
                        if (n.getAsJsonObject().get("id").getAsString().equals(id)) {
                            JsonObject node = n.getAsJsonObject();
                            node.add("lesson", l.getAsJsonObject().deepCopy());
                            return node;
                        }
                    }
                }
            }
        }
        // a classroom lesson's reasoning practice, whose user's answer is the recording it shows
        for (JsonElement r : content.list("classroomReasons")) {
            JsonObject reason = r.getAsJsonObject();
            if (reason.get("nodeid").getAsString().equals(id)) {
                JsonObject node = new JsonObject();
                node.addProperty("id", id);
                node.addProperty("recording", id);
                JsonObject lesson = new JsonObject();
                lesson.add("id", reason.get("lessonid"));
                lesson.add("packetid", reason.get("packetid"));
                lesson.add("title", reason.get("title"));
                node.add("lesson", lesson);
                return node;
            }
        }
        throw new Call.Failure(0, "内容不存在");
    }

    /**
     * A finished node's record, packet/lesson/node: the ids of a course's node come from the
     * course, those of another node are the ones the app sent.
     */
    private static String recordKey(Content content, Call c) {
        String nodeId = c.required("nodeid");
        String lessonId = c.param("lessonid");
        String packetId = c.param("packetid");
        try {
            JsonObject lesson = node(content, nodeId).getAsJsonObject("lesson");
            lessonId = lesson.get("id").getAsString();
            packetId = packetOf(content, lesson).getAsString();
        } catch (Call.Failure e) {
            // not a node of the course packets
        }
        return packetId + "/" + lessonId + "/" + nodeId;
    }

    /** The id of the packet a lesson belongs to: a course packet's, or a classroom lesson's own. */
    private static JsonElement packetOf(Content content, JsonObject lesson) {
        if (lesson.has("packetid")) {
            return lesson.get("packetid");
        }
        return lesson(content, lesson.get("id").getAsString()).getAsJsonObject("packet").get("id");
    }

    private static String lessonUrl(JsonObject lesson) {
        return "qk://?act=lessontemplate&type=app&id=" + lesson.get("id").getAsString()
                + "&code=" + lesson.get("code").getAsString();
    }

    static String nodeUrl(JsonObject node) {
        return "qk://?act=nodetemplate&id=" + node.get("id").getAsString()
                + "&code=" + node.get("code").getAsString();
    }

    private static String buyUrl(JsonObject packet) {
        return "qingke://com.txapp?act=goods_pay&id=" + packet.get("gid").getAsString();
    }

    private static JsonArray parseList(String json) {
        return json == null || json.isEmpty() ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }
}
