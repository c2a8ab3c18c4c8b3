/*
 * Stand-in for the study module's server (paths under "studys/") for the RN lessons: the AI
 * classroom with its medals, the math "drive" training with its units, bosses and tickets
 *, the courseware story and reasoning practice and the AI live class with its gifts,
 * ranks and settlement.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * AI classroom lessons come from the "classroomCartoons" section of the content, their medals
 * from "classroomMedals" and their training challenges from "classroomCompetitions"; courseware stories from "classroomWares" and reasoning practices from
 * "classroomReasons"; live classes from "classroomLives"; training packets from "classroomDrives" and their questions from
 * "classroomQuestions". What a user does lives in the server state: the lesson records and
 * answers that StudyHandlers keeps, the medals won (list "medals") and the progress the app
 * reports to them (list "medalProcess"), the AI classroom's corrected
 * questions (list "aiCorrected"), the lessons whose reward box the user took (list
 * "lessonRewards"), the live classes attended, the gifts given and the settlement
 * rewards received (lists "liveRecords", "liveGifts" and "liveRewards"), the PK arenas' members
 * (list "arenaUsers" of the arena, kept by the socket) and the user's submitted scores (list "arenaScores"), and the training's tickets,
 * unlocked and beaten bosses and rounds (lists "driveTickets", "driveBosses" and "driveRounds").
 */
final class ClassroomHandlers {

    /** Path of the boss's win and loss animation (a Lottie file). */
    private static final String BOSS_ART = "res/boss.json";

    private ClassroomHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();
        String api = StubServer.STUDY_PREFIX + "api/";

        // The lessons' videos, at the addresses their nodes name
        for (String section : new String[] {"classroomCartoons", "classroomWares", "classroomLives"}) {
            for (JsonElement lesson : content.list(section)) {
                StudyExtHandlers.serveVideos(server, lesson.getAsJsonObject().getAsJsonObject("resource").getAsJsonArray("video"));
            }
        }

        // An AI classroom lesson: its video and marks, medal, classmates and the user's record
        server.route(api + "node/aicartoon/info", c -> {
            JsonObject lesson = content.require("classroomCartoons", "nodeid", c.required("nodeid"));
            String uid = c.uid();
            JsonObject res = lesson.deepCopy();
            JsonObject answer = lastAnswer(state, uid, lesson.get("nodeid").getAsString(), null);
            // the user is one of the lesson's classmates, with the flowers the user's record of it holds
            if (res.has("classmates")) {
                JsonObject self = new JsonObject();
                self.addProperty("uid", uid);
                self.add("uname", c.user().get("uname"));
                self.add("onpic", c.user().get("onpic"));
                self.addProperty("credit", answer != null && answer.has("credits") ? answer.get("credits").getAsInt() : 0);
                res.getAsJsonArray("classmates").add(self);
            }
            boolean finished = lastAnswer(state, uid, lesson.get("nodeid").getAsString(), "100") != null;
            res.addProperty("isfinish", finished ? 2 : 0);
            res.addProperty("isnodefinish", finished ? 1 : 0);
            res.addProperty("packetpower", 1);
            JsonObject record = new JsonObject();
            record.add("video", answer == null ? null : JsonParser.parseString(answer.get("mainlearn").getAsString()));
            record.add("answer", answer == null ? Content.wrap("sdata", new JsonArray())
                    : JsonParser.parseString(answer.get("minorlearn").getAsString()));
            res.add("record", record);
            return res;
        });

        // The questions the user's last record of a lesson's node (nodeid 0: of each of the
        // lesson's nodes) answered wrongly and not corrected since
        server.route(api + "node/aicartoon/wrong", c -> {
            String uid = c.uid();
            String nodeId = c.param("nodeid");
            JsonArray list = new JsonArray();
            for (JsonElement item : content.list("classroomCartoons")) {
                JsonObject lesson = item.getAsJsonObject();
                String node = lesson.get("nodeid").getAsString();
                JsonObject answer = lastAnswer(state, uid, node, null);
                if (!c.required("lessonid").equals(lesson.get("lessonid").getAsString())
                        || !("0".equals(nodeId) || node.equals(nodeId)) || answer == null) {
                    continue;
                }
                JsonElement sheet = JsonParser.parseString(answer.get("minorlearn").getAsString());
                if (!sheet.isJsonObject() || !sheet.getAsJsonObject().has("sdata")) {
                    continue;
                }
                for (JsonElement a : sheet.getAsJsonObject().getAsJsonArray("sdata")) {
                    JsonObject que = a.getAsJsonObject();
                    String qid = que.get("qid").getAsString();
                    if ((!que.has("isright") || que.get("isright").getAsInt() <= 0)
                            && state.findInList(uid, "aiCorrected", "key", node + "/" + qid) == null) {
                        JsonObject wrong = new JsonObject();
                        wrong.addProperty("nodeid", Integer.parseInt(node));
                        wrong.addProperty("qid", qid);
                        wrong.addProperty("type", que.has("type") && que.get("type").getAsInt() == 2 ? 2 : 1);
                        wrong.add("markid", que.get("markid"));
                        list.add(wrong);
                    }
                }
            }
            return Content.wrap("list", list);
        });

        // The corrections of wrongly answered questions: the ones now right leave the wrong list
        server.route(api + "record/correct", c -> {
            String uid = c.uid();
            int right = 0;
            int credits = 0;
            JsonArray sdata = JsonParser.parseString(c.required("minorlearn")).getAsJsonObject().getAsJsonArray("sdata");
            for (JsonElement a : sdata) {
                JsonObject que = a.getAsJsonObject();
                if (que.has("isright") && que.get("isright").getAsInt() > 0) {
                    JsonObject corrected = new JsonObject();
                    corrected.addProperty("key", asText(que.get("nodeid")) + "/" + que.get("qid").getAsString());
                    state.addToList(uid, "aiCorrected", corrected);
                    right++;
                    credits += que.has("credits") ? que.get("credits").getAsInt() : 0;
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("credits", credits);
            res.addProperty("right", right);
            res.addProperty("error", sdata.size() - right);
            res.addProperty("accuracy", sdata.size() == 0 ? 0 : right * 100 / sdata.size());
            res.addProperty("srnums", right);
            return res;
        });

        // A medal and how far the user has come to it
        server.route(api + "node/aicartoon/madel/info", c -> medal(state, content, c.uid(), c.required("medalid")));

        // A lesson's medal is recorded with the progress the app reports to it: won at 100
        server.route(api + "record/medal", c -> {
            String uid = c.uid();
            JsonObject reward = JsonParser.parseString(c.required("lreward")).getAsJsonObject();
            String medalId = reward.get("medalid").getAsString();
            state.removeFromList(uid, "medalProcess", "medalid", medalId);
            JsonObject reported = new JsonObject();
            reported.addProperty("medalid", medalId);
            reported.addProperty("process", reward.get("process").getAsInt());
            state.addToList(uid, "medalProcess", reported);
            JsonObject medal = medal(state, content, uid, medalId);
            JsonObject won = state.findInList(uid, "medals", "medalid", medalId);
            if (won == null && medal.get("state").getAsInt() == 1) {
                won = new JsonObject();
                won.addProperty("medalid", medalId);
                won.addProperty("lessonid", c.param("lessonid"));
                state.addToList(uid, "medals", won);
            }
            return medal;
        });

        // The reward box at the end of a lesson with a rewardid: the user and the classmates of
        // the lesson's rank (as the user's last record of the node sent them), placed by the flowers
        // each won in it, each with the reward of the place ("rewardbox"); the user's flowers take
        // the user's reward once a lesson
        server.route(api + "record/reward", c -> {
            String uid = c.uid();
            JsonObject lesson = content.require("classroomCartoons", "nodeid", c.required("nodeid"));
            JsonObject answer = lastAnswer(state, uid, lesson.get("nodeid").getAsString(), null);
            if (!lesson.has("rewardid") || !lesson.get("lessonid").getAsString().equals(c.required("lessonid"))) {
                throw new Call.Failure(0, "这节课没有宝箱");
            }
            if (answer == null) {
                throw new Call.Failure(0, "还没有学完这节课");
            }
            JsonObject user = c.user();
            JsonObject self = new JsonObject();
            self.addProperty("uid", uid);
            self.add("uname", user.get("uname"));
            self.add("onpic", user.get("onpic"));
            self.addProperty("credit", answer.has("credits") ? answer.get("credits").getAsInt() : 0);
            List<JsonObject> users = new ArrayList<>();
            users.add(self);
            JsonElement learn = JsonParser.parseString(answer.get("mainlearn").getAsString());
            JsonArray classmates = learn.isJsonObject() && learn.getAsJsonObject().has("classmates")
                    && learn.getAsJsonObject().getAsJsonArray("classmates").size() > 0
                    ? learn.getAsJsonObject().getAsJsonArray("classmates")
                    : lesson.has("classmates") ? lesson.getAsJsonArray("classmates") : new JsonArray();
            for (JsonElement item : classmates) {
                JsonObject mate = item.getAsJsonObject();
                if (!uid.equals(mate.get("uid").getAsString())) {
                    JsonObject ranked = new JsonObject();
                    for (String key : new String[] {"uid", "uname", "onpic", "credit"}) {
                        ranked.add(key, mate.get(key));
                    }
                    users.add(ranked);
                }
            }
            // most flowers first; the user goes ahead of a classmate with as many, as the rank does
            users.sort((a, b) -> b.get("credit").getAsInt() - a.get("credit").getAsInt());
            JsonArray places = lesson.getAsJsonArray("rewardbox");
            JsonArray box = new JsonArray();
            for (JsonObject ranked : users) {
                ranked.addProperty("rank", box.size() + 1);
                JsonObject won = places.get(Math.min(box.size(), places.size() - 1)).getAsJsonObject().deepCopy();
                // the page shows a reward by its title: the title names the place's amount
                won.addProperty("title", won.get("title").getAsString() + "×" + won.get("credit").getAsString());
                JsonArray reward = new JsonArray();
                reward.add(won);
                ranked.add("reward", reward);
                box.add(ranked);
            }
            String key = lesson.get("lessonid").getAsString();
            if (state.findInList(uid, "lessonRewards", "lessonid", key) == null) {
                JsonObject taken = new JsonObject();
                taken.addProperty("lessonid", key);
                state.addToList(uid, "lessonRewards", taken);
                int credit = self.getAsJsonArray("reward").get(0).getAsJsonObject().get("credit").getAsInt();
                user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + credit);
            }
            return Content.wrap("box", box);
        });

        // The training challenge: the boss, how it plays, its question ids and the user's record
        server.route(api + "node/aicartoon/competition", c -> {
            JsonObject race = content.require("classroomCompetitions", "nodeid", c.required("nodeid"));
            JsonObject answer = lastAnswer(state, c.uid(), race.get("nodeid").getAsString(), null);
            JsonObject learn = new JsonObject();
            learn.addProperty("isfinish", answer == null ? 0 : 1);
            learn.addProperty("times", answer == null ? 0 : 1);
            race.add("learn", learn);
            return race;
        });

        // A courseware story: its video with question marks, its RN page package and the record
        server.route(api + "node/attainment/story", c -> {
            JsonObject ware = content.require("classroomWares", "nodeid", c.required("nodeid"));
            String uid = c.uid();
            String nodeId = ware.get("nodeid").getAsString();
            JsonObject res = ware;
            res.addProperty("isfinish", state.getRecords(uid).contains(ware.get("packetid").getAsString() + "/"
                    + ware.get("lessonid").getAsString() + "/" + nodeId) ? 2 : 0);
            JsonArray sdata = new JsonArray();
            for (JsonObject answer : state.getAnswers()) {
                // the answers the story's RN page sent (minorlearntype 7)
                if (uid.equals(answer.get("uid").getAsString()) && answer.has("nodeid") && answer.has("minorlearntype")
                        && nodeId.equals(answer.get("nodeid").getAsString())
                        && "7".equals(answer.get("minorlearntype").getAsString())) {
                    sdata.add(JsonParser.parseString(answer.get("minorlearn").getAsString()));
                }
            }
            JsonObject record = new JsonObject();
            record.add("video", state.findInList(uid, "schedules", "nodeid", nodeId));
            record.add("answer", Content.wrap("sdata", sdata));
            res.add("record", record);
            return res;
        });

        // A reasoning practice: the question the user answers aloud
        server.route(api + "node/attainment/practice", c -> {
            JsonObject reason = content.require("classroomReasons", "nodeid", c.required("nodeid"));
            JsonObject res = reason;
            res.addProperty("isfinish", state.getRecords(c.uid()).contains(reason.get("packetid").getAsString() + "/"
                    + reason.get("lessonid").getAsString() + "/" + reason.get("nodeid").getAsString()) ? 2 : 0);
            return res;
        });

        // An AI live class: its room, video and time axis, and what the user has watched
        server.route(api + "node/ailive/info", c -> {
            JsonObject live = content.require("classroomLives", "nodeid", c.required("nodeid"));
            JsonObject record = liveRecord(state, c.uid(), live.get("nodeid").getAsString());
            live.addProperty("vtime", record == null ? 0 : record.get("vtime").getAsInt());
            live.addProperty("isfinish", record != null && "1".equals(record.get("isdone").getAsString()) ? 1 : 0);
            return live;
        });

        // The room's gifts, hot words and titles
        server.route(api + "node/ailive/conf", c -> content.require("classroomLives", "nodeid", c.required("nodeid")).get("conf"));

        // The socket token of the signed-in user
        server.route(api + "node/ailive/token", c -> {
            JsonObject token = new JsonObject();
            token.addProperty("token", c.sessionId() == null ? c.uid() : c.sessionId());
            token.addProperty("expire", 7200);
            return token;
        });

        // The user watched the live class (ltype 1 live, 2 playback); isdone once past the done rate
        server.route(api + "node/ailive/record", c -> {
            String uid = c.uid();
            JsonObject record = liveRecord(state, uid, c.required("nodeid"));
            if (record == null) {
                record = new JsonObject();
                record.addProperty("nodeid", c.param("nodeid"));
                record.addProperty("isdone", "0");
                state.addToList(uid, "liveRecords", record);
            }
            for (String key : new String[] {"packetid", "lessonid", "ltype", "vtime"}) {
                record.addProperty(key, c.param(key));
            }
            if ("1".equals(c.param("isdone"))) {
                record.addProperty("isdone", "1");
            }
            return null;
        });

        // The class's answer rank: the users in the room by the credits they won in it
        server.route(api + "node/ailive/rank", c -> Content.wrap("rank", liveRank(state, c.required("nodeid"))));

        // A gift to the teacher: the user's love grows by the gift's worth times the count; a
        // gift that takes points (extype above 0) takes its points (exnums) times the count from
        // the user's flowers (credits), and is refused when they are too few
        server.route(api + "node/ailive/gift/add", c -> {
            JsonObject live = liveByRoom(content, c.required("roomid"));
            JsonObject gift = null;
            for (JsonElement g : live.getAsJsonObject("conf").getAsJsonArray("giftconf")) {
                gift = c.required("id").equals(g.getAsJsonObject().get("id").getAsString()) ? g.getAsJsonObject() : gift;
            }
            if (gift == null) {
                throw new Call.Failure(0, "礼物不存在");
            }
            int nums = Math.max(c.intParam("nums", 1), 1);
            int love = gift.get("love").getAsInt() * nums;
            JsonObject user = c.user();
            int credits = user.has("credits") ? user.get("credits").getAsInt() : 0;
            if (gift.get("extype").getAsInt() > 0) {
                int cost = gift.get("exnums").getAsInt() * nums;
                if (credits < cost) {
                    throw new Call.Failure(0, "小红花不足");
                }
                credits -= cost;
                user.addProperty("credits", credits);
            }
            JsonObject given = new JsonObject();
            given.addProperty("roomid", c.param("roomid"));
            given.addProperty("giftid", c.param("id"));
            given.addProperty("love", love);
            state.addToList(c.uid(), "liveGifts", given);
            JsonObject res = new JsonObject();
            res.addProperty("addlove", String.valueOf(love));
            res.addProperty("credits", String.valueOf(credits));
            return res;
        });

        // The room's love rank, and the user's place in it
        server.route(api + "node/ailive/gift/rank", c -> Content.wrap("list", loveRank(state, c.required("roomid"))));
        server.route(api + "node/ailive/gift/myrank", c -> {
            String uid = c.uid();
            JsonObject mine = new JsonObject();
            mine.addProperty("rank", 0);
            mine.addProperty("nums", 0);
            for (JsonElement e : loveRank(state, c.required("roomid"))) {
                if (uid.equals(e.getAsJsonObject().get("uid").getAsString())) {
                    mine = e.getAsJsonObject();
                }
            }
            return mine;
        });

        // The settlement: the class's rank, the user's place and the reward for it
        server.route(api + "node/ailive/reward", c -> {
            JsonObject live = content.require("classroomLives", "nodeid", c.required("nodeid"));
            JsonObject user = c.user();
            JsonArray rank = liveRank(state, live.get("nodeid").getAsString());
            JsonObject res = new JsonObject();
            res.add("title", live.get("title"));
            res.add("uname", user.get("uname"));
            res.add("onpic", user.get("onpic"));
            res.addProperty("rank", 0);
            for (JsonElement e : rank) {
                if (user.get("uid").getAsString().equals(e.getAsJsonObject().get("uid").getAsString())) {
                    res.addProperty("rank", e.getAsJsonObject().get("rank").getAsInt());
                    res.addProperty("credit", e.getAsJsonObject().get("credit").getAsInt());
                }
            }
            JsonArray rewards = live.getAsJsonArray("rewards");
            int place = res.get("rank").getAsInt();
            if (place > 0 && rewards.size() > 0) {
                JsonObject reward = rewards.get(Math.min(place, rewards.size()) - 1).getAsJsonObject();
                res.add("reward", reward);
                // the place's reward is given once: its flowers, crystals and tickets, each kept
                // on the user as the app shows it
                if (state.findInList(c.uid(), "liveRewards", "nodeid", live.get("nodeid").getAsString()) == null) {
                    JsonObject given = new JsonObject();
                    given.add("nodeid", live.get("nodeid"));
                    given.add("reward", reward);
                    state.addToList(c.uid(), "liveRewards", given);
                    for (String kind : new String[] {"credits", "crystal", "tickets"}) {
                        int amount = reward.has(kind) ? reward.get(kind).getAsInt() : 0;
                        user.addProperty(kind, (user.has(kind) ? user.get(kind).getAsInt() : 0) + amount);
                    }
                }
            }
            res.add("list", rank);
            return res;
        });

        // The class's events (joining, leaving) are only kept
        server.route(api + "node/ailive/eventreport", c -> {
            JsonObject event = new JsonObject();
            for (String key : new String[] {"nodeid", "type", "stime"}) {
                event.addProperty(key, c.param(key));
            }
            state.addToList(c.uid(), "liveEvents", event);
            return null;
        });

        // The user's score when a PK arena's questions are over; a later submit replaces it.
        // The score counts in the class's flowers, so the user holds it once: what it adds over
        // the arena's earlier score
        server.route(api + "node/ailive/submitarena", c -> {
            String uid = c.uid();
            JsonObject score = new JsonObject();
            for (String key : new String[] {"packetid", "nodeid", "arenaid", "score", "total", "right"}) {
                score.addProperty(key, c.param(key));
            }
            JsonObject earlier = state.findInList(uid, "arenaScores", "arenaid", c.required("arenaid"));
            JsonObject user = c.user();
            user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + c.intParam("score", 0)
                    - (earlier != null ? earlier.get("score").getAsInt() : 0));
            state.removeFromList(uid, "arenaScores", "arenaid", c.required("arenaid"));
            state.addToList(uid, "arenaScores", score);
            return null;
        });

        // A PK arena's rank: its members by their submitted scores, the robots' kept by the socket
        server.route(api + "node/ailive/arenarank", c -> {
            String arenaId = c.required("arenaid");
            List<JsonObject> members = new ArrayList<>();
            synchronized (state) {
                for (JsonElement e : state.getList(arenaId, "arenaUsers")) {
                    JsonObject member = e.getAsJsonObject();
                    JsonObject submitted = state.findInList(member.get("uid").getAsString(), "arenaScores", "arenaid", arenaId);
                    int score = submitted != null ? submitted.get("score").getAsInt()
                            : member.has("totalScore") ? member.get("totalScore").getAsInt() : 0;
                    JsonObject ranked = new JsonObject();
                    for (String key : new String[] {"uid", "uname", "onpic"}) {
                        ranked.add(key, member.get(key));
                    }
                    ranked.addProperty("score", score);
                    // the arena's scores are counted in flowers, which the user wins
                    ranked.addProperty("credit", score);
                    members.add(ranked);
                }
            }
            members.sort((a, b) -> b.get("score").getAsInt() - a.get("score").getAsInt());
            return Content.wrap("list", ranked(members));
        });

        // A question mark's correct rate: the share, in percent, of the class's answers to it that were right
        server.route(api + "node/ailive/correctrate", c -> {
            String questionId = c.required("questionid");
            String nodeId = c.required("nodeid");
            int answers = 0;
            int right = 0;
            for (JsonObject answer : state.getAnswers()) {
                if (answer.has("nodeid") && nodeId.equals(answer.get("nodeid").getAsString()) && answer.has("minorlearn")
                        && answer.get("minorlearn").getAsString().startsWith("{")) {
                    JsonElement sheet = JsonParser.parseString(answer.get("minorlearn").getAsString()).getAsJsonObject().get("sdata");
                    if (sheet != null && sheet.isJsonObject() && sheet.getAsJsonObject().has("qid")
                            && questionId.equals(sheet.getAsJsonObject().get("qid").getAsString())) {
                        answers++;
                        right += sheet.getAsJsonObject().has("isright") && sheet.getAsJsonObject().get("isright").getAsInt() == 1 ? 1 : 0;
                    }
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("questionid", questionId);
            res.addProperty("markid", c.param("markid"));
            res.addProperty("correct_rate", String.valueOf(answers == 0 ? 0 : right * 100 / answers));
            return res;
        });

        // The packet's units, each with its bosses beaten or not; tid is the first unit left
        server.route(api + "drive/drive/range", c -> {
            JsonObject drive = content.require("classroomDrives", "packetid", c.required("packetid"));
            String uid = c.uid();
            JsonArray units = new JsonArray();
            String tid = null;
            for (JsonElement e : drive.getAsJsonArray("units")) {
                JsonObject unit = e.getAsJsonObject();
                JsonArray blist = new JsonArray();
                boolean finished = unit.getAsJsonArray("bosses").size() > 0;
                for (JsonElement b : unit.getAsJsonArray("bosses")) {
                    JsonObject boss = new JsonObject();
                    for (String key : new String[] {"id", "name", "smallpic"}) {
                        boss.add(key, b.getAsJsonObject().get(key));
                    }
                    boss.addProperty("lstate", beaten(state, uid, boss.get("id").getAsString()) ? 1 : 0);
                    finished &= boss.get("lstate").getAsInt() == 1;
                    blist.add(boss);
                }
                unit.remove("bosses");
                unit.add("blist", blist);
                unit.addProperty("lstate", finished ? 1 : 0);
                if (tid == null && !finished) {
                    tid = unit.get("unitid").getAsString();
                }
                units.add(unit);
            }
            JsonObject res = new JsonObject();
            res.add("bgvideo", drive.get("bgvideo"));
            res.addProperty("tid", tid);
            res.add("list", units);
            return res;
        });

        // The tickets handed out on the user's first visit to a packet, none later
        server.route(api + "drive/drive/tinfo", c -> {
            JsonObject drive = content.require("classroomDrives", "packetid", c.required("packid"));
            String uid = c.uid();
            JsonObject res = new JsonObject();
            res.addProperty("hightNum", 0);
            if (tickets(state, uid, drive) == null) {
                JsonObject tickets = new JsonObject();
                tickets.add("packetid", drive.get("packetid"));
                tickets.add("ticket", drive.get("tickets"));
                state.addToList(uid, "driveTickets", tickets);
                res.add("hightNum", drive.get("tickets"));
            }
            return res;
        });

        // A unit's bosses: unlocked and beaten by the user, and the user's tickets
        server.route(api + "drive/drive/bosspage", c -> {
            JsonObject drive = content.require("classroomDrives", "packetid", c.required("packetid"));
            JsonObject unit = unit(drive, c.required("unitid"));
            String uid = c.uid();
            JsonArray list = new JsonArray();
            for (JsonElement b : unit.getAsJsonArray("bosses")) {
                JsonObject boss = b.getAsJsonObject();
                String id = boss.get("id").getAsString();
                boss.addProperty("lock", boss.get("ticket").getAsInt() == 0 || bossRecord(state, uid, id) != null ? 1 : 0);
                boss.addProperty("lstate", beaten(state, uid, id) ? 1 : 0);
                boss.addProperty("join", boss.getAsJsonArray("questions").size() > 0 ? 1 : 0);
                boss.addProperty("successzip", server.getStudyBaseUrl() + BOSS_ART);
                boss.addProperty("faildzip", server.getStudyBaseUrl() + BOSS_ART);
                boss.remove("questions");
                list.add(boss);
            }
            JsonObject tickets = tickets(state, uid, drive);
            JsonObject res = new JsonObject();
            res.add("bgvideo", drive.get("bgvideo"));
            res.add("subtitle", unit.get("subtitle"));
            res.addProperty("ticket", tickets == null ? 0 : tickets.get("ticket").getAsInt());
            res.add("tip", drive.get("tip"));
            res.add("poplist", drive.get("poplist"));
            res.add("list", list);
            return res;
        });

        // Unlocks a boss with the user's tickets: state 1 done, -2 too few tickets
        server.route(api + "drive/drive/consume", c -> {
            String uid = c.uid();
            String bossId = c.required("bossid");
            JsonObject drive = driveOf(content, bossId);
            JsonObject boss = boss(drive, bossId);
            JsonObject tickets = tickets(state, uid, drive);
            int have = tickets == null ? 0 : tickets.get("ticket").getAsInt();
            int need = boss.get("ticket").getAsInt();
            JsonObject res = new JsonObject();
            res.addProperty("num", need);
            if (bossRecord(state, uid, bossId) != null) {
                res.addProperty("state", 1);
                res.addProperty("ticket", have);
                res.addProperty("tip", "已解锁");
            } else if (have < need) {
                res.addProperty("state", -2);
                res.addProperty("ticket", have);
                res.add("url", drive.get("studyurl"));
            } else {
                tickets.addProperty("ticket", have - need);
                JsonObject record = new JsonObject();
                record.addProperty("bossid", bossId);
                record.addProperty("lstate", 0);
                state.addToList(uid, "driveBosses", record);
                res.addProperty("state", 1);
                res.addProperty("ticket", have - need);
                res.addProperty("tip", "消耗" + need + "张门票，解锁成功");
            }
            return res;
        });

        // The boss's animation, as the file the app loads
        server.route(StubServer.STUDY_PREFIX + BOSS_ART, c -> content.obj("classroomBossArt").toString().getBytes(StandardCharsets.UTF_8));

        // A boss's questions, the time allowed and how many the boss answers right
        server.route(api + "drive/drive/answer", c -> {
            String bossId = c.required("id");
            JsonObject drive = driveOf(content, bossId);
            JsonObject boss = boss(drive, bossId);
            JsonArray list = new JsonArray();
            for (JsonElement qid : boss.getAsJsonArray("questions")) {
                list.add(content.require("classroomQuestions", "id", qid.getAsString()));
            }
            JsonObject conf = new JsonObject();
            conf.add("right", boss.get("right"));
            JsonObject res = new JsonObject();
            res.add("times", boss.get("times"));
            res.add("bgvideo", drive.get("bgvideo"));
            res.add("bossconf", conf);
            res.add("list", list);
            return res;
        });

        // A round against a boss; a won round marks the boss beaten and gives the user the
        // flowers the round shows, unless the boss was beaten before
        server.route(api + "drive/drive/submit", c -> {
            String uid = c.uid();
            JsonObject round = new JsonObject();
            for (String key : new String[] {"driveid", "packetid", "unitid", "bossid", "credit", "sqnums", "srnums", "state", "sdata"}) {
                round.addProperty(key, c.param(key));
            }
            state.addToList(uid, "driveRounds", round);
            JsonObject record = bossRecord(state, uid, c.required("bossid"));
            if ("1".equals(c.param("state"))) {
                if (!beaten(state, uid, c.param("bossid"))) {
                    JsonObject user = c.user();
                    user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + c.intParam("credit", 0));
                }
                if (record == null) {
                    record = new JsonObject();
                    record.addProperty("bossid", c.param("bossid"));
                    state.addToList(uid, "driveBosses", record);
                }
                record.addProperty("lstate", 1);
            }
            return null;
        });
    }

    /**
     * A medal with the user's progress to it: the share of its lessons' questions answered right,
     * as the app last reported it, or for lessons that ask none the share of them finished; state
     * 1 at 100.
     */
    private static JsonObject medal(ServerState state, Content content, String uid, String medalId) {
        JsonObject medal = content.require("classroomMedals", "id", medalId);
        JsonArray lessons = medal.getAsJsonArray("lessons");
        int done = 0;
        int questions = 0;
        for (JsonElement node : lessons) {
            done += lastAnswer(state, uid, node.getAsString(), "100") != null ? 1 : 0;
            JsonObject lesson = content.find("classroomCartoons", "nodeid", node.getAsString());
            questions += lesson == null ? 0 : lesson.get("total").getAsInt();
        }
        JsonObject reported = state.findInList(uid, "medalProcess", "medalid", medalId);
        int process = questions > 0 ? (reported == null ? 0 : reported.get("process").getAsInt())
                : lessons.size() == 0 ? 0 : done * 100 / lessons.size();
        medal.addProperty("process", process);
        medal.addProperty("state", process == 100 ? 1 : 0);
        int owners = 0;
        for (JsonObject user : state.getUsers()) {
            owners += state.findInList(user.get("uid").getAsString(), "medals", "medalid", medalId) != null ? 1 : 0;
        }
        medal.addProperty("owners", owners);
        return medal;
    }

    /** The user's latest record of a lesson node, or with progress 100 when asked, or null. */
    private static JsonObject lastAnswer(ServerState state, String uid, String nodeId, String progress) {
        JsonObject last = null;
        for (JsonObject answer : state.getAnswers()) {
            if (uid.equals(answer.get("uid").getAsString()) && answer.has("nodeid") && answer.has("mainlearn")
                    && nodeId.equals(answer.get("nodeid").getAsString())
                    && (progress == null || progress.equals(answer.has("progress") ? answer.get("progress").getAsString() : ""))) {
                last = answer;
            }
        }
        return last;
    }

    private static String asText(JsonElement element) {
        return element == null || element.isJsonNull() ? "" : element.getAsString();
    }

    private static JsonObject liveRecord(ServerState state, String uid, String nodeId) {
        return state.findInList(uid, "liveRecords", "nodeid", nodeId);
    }

    private static JsonObject liveByRoom(Content content, String roomId) {
        JsonObject live = content.find("classroomLives", "roomid", roomId);
        if (live == null) {
            throw new Call.Failure(0, "直播间不存在");
        }
        return live;
    }

    /**
     * The users who joined the live class, by the flowers it won them, most first: the credits their
     * answers to it won and the scores of its arenas.
     */
    private static JsonArray liveRank(ServerState state, String nodeId) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : state.getUsers()) {
            String uid = user.get("uid").getAsString();
            if (liveRecord(state, uid, nodeId) == null) {
                continue;
            }
            int credit = 0;
            for (JsonObject answer : state.getAnswers()) {
                if (uid.equals(answer.get("uid").getAsString()) && answer.has("nodeid") && answer.has("credits")
                        && nodeId.equals(answer.get("nodeid").getAsString())) {
                    credit += answer.get("credits").getAsInt();
                }
            }
            for (JsonElement e : state.getList(uid, "arenaScores")) {
                JsonObject score = e.getAsJsonObject();
                credit += nodeId.equals(score.get("nodeid").getAsString()) ? score.get("score").getAsInt() : 0;
            }
            JsonObject ranked = new JsonObject();
            ranked.addProperty("uid", uid);
            ranked.add("uname", user.get("uname"));
            ranked.add("onpic", user.get("onpic"));
            ranked.addProperty("credit", credit);
            users.add(ranked);
        }
        users.sort((a, b) -> b.get("credit").getAsInt() - a.get("credit").getAsInt());
        return ranked(users);
    }

    /** The users who gave gifts in the room, by the love their gifts added up to, most first. */
    private static JsonArray loveRank(ServerState state, String roomId) {
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject user : state.getUsers()) {
            int love = 0;
            for (JsonElement e : state.getList(user.get("uid").getAsString(), "liveGifts")) {
                love += roomId.equals(e.getAsJsonObject().get("roomid").getAsString()) ? e.getAsJsonObject().get("love").getAsInt() : 0;
            }
            if (love > 0) {
                JsonObject ranked = new JsonObject();
                ranked.add("uid", user.get("uid"));
                ranked.add("uname", user.get("uname"));
                ranked.add("onpic", user.get("onpic"));
                ranked.addProperty("nums", love);
                users.add(ranked);
            }
        }
        users.sort((a, b) -> b.get("nums").getAsInt() - a.get("nums").getAsInt());
        return ranked(users);
    }

    /** The sorted users, each with its place from 1. */
    private static JsonArray ranked(List<JsonObject> users) {
        JsonArray out = new JsonArray();
        for (JsonObject user : users) {
            user.addProperty("rank", out.size() + 1);
            out.add(user);
        }
        return out;
    }

    /** The packet that holds the boss; an unknown boss fails the call. */
    private static JsonObject driveOf(Content content, String bossId) {
        for (JsonElement d : content.list("classroomDrives")) {
            if (boss(d.getAsJsonObject(), bossId) != null) {
                return d.getAsJsonObject();
            }
        }
        throw new Call.Failure(0, "内容不存在");
    }

    private static JsonObject boss(JsonObject drive, String bossId) {
        for (JsonElement u : drive.getAsJsonArray("units")) {
            for (JsonElement b : u.getAsJsonObject().getAsJsonArray("bosses")) {
                if (bossId.equals(b.getAsJsonObject().get("id").getAsString())) {
                    return b.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject unit(JsonObject drive, String unitId) {
        for (JsonElement u : drive.getAsJsonArray("units")) {
            if (unitId.equals(u.getAsJsonObject().get("unitid").getAsString())) {
                return u.getAsJsonObject();
            }
        }
        throw new Call.Failure(0, "内容不存在");
    }

    private static JsonObject tickets(ServerState state, String uid, JsonObject drive) {
        return state.findInList(uid, "driveTickets", "packetid", drive.get("packetid").getAsString());
    }

    /** The user's record of an unlocked (lstate 0) or beaten (lstate 1) boss, or null. */
    private static JsonObject bossRecord(ServerState state, String uid, String bossId) {
        return state.findInList(uid, "driveBosses", "bossid", bossId);
    }

    private static boolean beaten(ServerState state, String uid, String bossId) {
        JsonObject record = bossRecord(state, uid, bossId);
        return record != null && record.get("lstate").getAsInt() == 1;
    }
}
