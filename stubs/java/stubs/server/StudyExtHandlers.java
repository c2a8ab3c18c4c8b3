/*
 * Stand-in for the study module's server (paths under "studys/") for the search by photo,
 * course videos and live replays, math checkpoints and challenges, unit tests,
 * special topics and the practice after an RN lesson: book pages found by their
 * picture, videos, ratings, checkpoints, challenges and their stars, papers, question lists,
 * vocabulary cards, practices, RN page templates and the last record of a node.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Knowledge-point videos come from the "studyextVideos" section of the content, live lessons
 * from "studyextLives", rating options from "studyextCommentOptions", checkpoints from
 * "studyextBarriers", challenges from "studyextTrains", vocabulary cards from
 * "studyextVegetables", papers from "studyextExams", practices from "studyextPractices", page
 * templates from "studyextTemplates" and questions from "studyextQuestions"; warrior secrets from
 * "studyextSecrets", topic videos from "studyextVegetableVideos", topic examples from
 * "studyextExamples", and the book pages a photo may show from "studyextSearchPages" (each with
 * its picture in stubs/data) with the books they belong to in "studyextSearchBooks". The answers a user submits (record/submitanswer, kept
 * by StudyHandlers) are marked against the questions here when the last record of a node is read.
 */
final class StudyExtHandlers {

    /**
     * The sign key the app holds with the keyless native stand-in; question lists are encrypted
     * with it padded to 32 characters, as ResponseDecryptUtil expects.
     */
    private static final String SIGN_KEY = "";

    /** Cells a side of the grid whose mean colours measure a picture (photo search). */
    private static final int GRID = 4;

    /** The largest mean difference of the cells' colours at which a photo still shows a page. */
    private static final double MATCH_DISTANCE = 24;

    private StudyExtHandlers() {
    }

    /**
     * The next step after a node: the node that follows it in its course lesson, opened after the
     * cutscene; none for a lesson's last node or a node of no course.
     */
    private static JsonObject nextData(Content content, String nodeId) {
        JsonArray nodes;
        try {
            nodes = StudyHandlers.node(content, nodeId).getAsJsonObject("lesson").getAsJsonArray("nodes");
        } catch (Call.Failure e) {
            return null;
        }
        for (int i = 0; i + 1 < nodes.size(); i++) {
            if (nodes.get(i).getAsJsonObject().get("id").getAsString().equals(nodeId)) {
                JsonObject next = nodes.get(i + 1).getAsJsonObject();
                JsonObject data = new JsonObject();
                data.add("title", next.get("title"));
                data.addProperty("url", StudyHandlers.nodeUrl(next));
                data.addProperty("iscutscenes", "1");
                return data;
            }
        }
        return null;
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();
        String api = StubServer.STUDY_PREFIX + "api/";

        // A unit test or exam paper; isfinish 2 once the user has answered it
        server.route(api + "node/math/exam", c -> {
            JsonObject exam = content.require("studyextExams", "nodeid", c.required("nodeid"));
            JsonArray qids = exam.getAsJsonArray("questions");
            int scores = 0;
            for (JsonElement qid : qids) {
                scores += question(content, qid.getAsString()).get("scores").getAsInt();
            }
            JsonObject res = nodeBase(exam);
            res.addProperty("isfinish", lastAnswer(state, c.uid(), exam.get("nodeid").getAsString()) != null ? 2 : 0);
            JsonObject info = new JsonObject();
            info.addProperty("scores", scores);
            info.add("ptimes", exam.get("ptimes"));
            info.addProperty("qnums", qids.size());
            res.add("examinfo", info);
            JsonObject qidList = new JsonObject();
            qidList.addProperty("total", qids.size());
            qidList.add("list", qids);
            JsonArray qid = new JsonArray();
            qid.add(qidList);
            JsonObject resource = new JsonObject();
            resource.add("qid", qid);
            resource.add("text", exam.has("text") ? exam.get("text") : new JsonArray());
            res.add("resource", resource);
            return res;
        });

        // A knowledge-point video node: its video and the position the user last reached
        server.route(api + "node/math/info", c -> {
            JsonObject node = content.require("studyextVideos", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            res.add("lessontitle", node.get("lessontitle"));
            res.addProperty("packetpower", packetPower(content, node.get("packetid").getAsString()));
            JsonObject video = node.getAsJsonArray("video").get(0).getAsJsonObject();
            res.addProperty("iscomment", state.findInList(c.uid(), "comments", "rawid", video.get("rawid").getAsString()) != null ? 1 : 0);
            // 1 once started, 2 once the user has watched past half of it
            JsonObject schedule = state.findInList(c.uid(), "schedules", "nodeid", node.get("nodeid").getAsString());
            res.addProperty("isfinish", schedule == null ? 0 : schedule.has("isfinish") && schedule.get("isfinish").getAsInt() == 1 ? 2 : 1);
            if (schedule != null) {
                JsonObject record = new JsonObject();
                record.add("video", schedule);
                res.add("record", record);
            }
            JsonObject resource = new JsonObject();
            resource.add("video", node.get("video"));
            res.add("resource", resource);
            JsonObject next = nextData(content, node.get("nodeid").getAsString());
            if (next != null) {
                res.add("nextdata", next);
            }
            return res;
        });

        // A live lesson that has ended: its course, title and the replay video
        server.route(api + "node/native/wangxiaolive", c -> {
            JsonObject node = content.require("studyextLives", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            res.add("cidtitle", node.get("cidtitle"));
            JsonObject schedule = state.findInList(c.uid(), "schedules", "nodeid", node.get("nodeid").getAsString());
            res.addProperty("isfinish", schedule == null ? 0 : schedule.has("isfinish") && schedule.get("isfinish").getAsInt() == 1 ? 2 : 1);
            JsonObject resource = new JsonObject();
            resource.add("video", node.get("video"));
            res.add("resource", resource);
            return res;
        });

        // A video the player could not play, reported with its error
        server.route(api + "exception/video", c -> {
            JsonObject report = new JsonObject();
            c.params.forEach(report::addProperty);
            state.addToList(c.uid(), "videoErrors", report);
            return new JsonObject();
        });

        // The rating options for a grade band; an option's star holds every star count it is for
        server.route(api + "comment/raw/getcommentconfig", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : content.list("studyextCommentOptions")) {
                if (e.getAsJsonObject().get("pgrade").getAsString().equals(c.required("pgrade"))) {
                    list.add(e);
                }
            }
            return Content.wrap("list", list);
        });

        // The user's rating of a video, once a video
        server.route(api + "comment/raw/add", c -> {
            if (state.findInList(c.uid(), "comments", "rawid", c.required("rawid")) != null) {
                throw new Call.Failure(0, "已经评价过了");
            }
            JsonObject comment = new JsonObject();
            for (String key : new String[] {"rawid", "star", "option", "comment", "lessonid", "nodeid"}) {
                comment.addProperty(key, c.param(key));
            }
            state.addToList(c.uid(), "comments", comment);
            JsonObject res = new JsonObject();
            res.addProperty("msg", "评价成功");
            res.addProperty("credit", 0);
            return res;
        });

        // the offer over an unpaid packet's video: the packet, its price and whether the user holds it
        server.route(api + "packet/newusercoupon", c -> {
            String packetid = c.required("packetid");
            JsonObject packet = content.find("studyextPackets", "packetid", packetid);
            JsonObject res = new JsonObject();
            res.addProperty("ispower", packetPower(content, packetid));
            if (packet != null) {
                JsonObject info = new JsonObject();
                info.add("id", packet.get("packetid"));
                info.add("title", packet.get("title"));
                info.add("edition", packet.get("edition"));
                info.add("book", packet.get("book"));
                res.add("packetinfo", info);
                JsonObject goods = new JsonObject();
                goods.add("price", packet.get("price"));
                goods.add("mprice", packet.get("mprice"));
                res.add("goodsinfo", goods);
                res.add("buyurl", packet.get("buyurl"));
                res.add("receivetime", packet.get("receivetime"));
            }
            // no new user's coupon to claim: the buy button opens buyurl
            JsonObject coupon = new JsonObject();
            coupon.addProperty("receivestate", 0);
            res.add("coupon", coupon);
            return res;
        });

        // A checkpoint (unit check) node: its question groups and the user's answers to it
        server.route(api + "node/math/barrier", c -> {
            JsonObject node = content.require("studyextBarriers", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            res.addProperty("packetpower", 1);
            JsonObject answer = lastAnswer(state, c.uid(), node.get("nodeid").getAsString());
            res.addProperty("isfinish", answer != null ? 2 : 0);
            // The lesson's box: drawn or not, how far the user is, and whether finishing this
            // node completes the lesson so that its reward can be drawn
            JsonObject lesson = content.find("studyextLessons", "id", node.get("lessonid").getAsString());
            if (lesson != null) {
                res.add("lessonrewardid", lesson.get("rewardid"));
                res.addProperty("lessonisdraw", state.findInList(c.uid(), "studyReward", "key", "lesson/" + lesson.get("id").getAsString()) != null ? 1 : 0);
                res.addProperty("lessonrewardprogress", rewardProgress(state, c.uid(), lesson, null));
                res.addProperty("iscanreceive", rewardProgress(state, c.uid(), lesson, node.get("nodeid").getAsString()) == 100 ? 1 : 0);
            }
            JsonObject resource = new JsonObject();
            resource.add("qid", node.get("qid"));
            resource.add("video", node.has("video") ? node.get("video") : new JsonArray());
            res.add("resource", resource);
            return res;
        });

        // The stars a lesson's challenge of a type (1 brain, 2 charm, 3 speed) lights
        server.route(api + "node/math/trainpop", c -> {
            for (JsonElement e : content.list("studyextTrains")) {
                JsonObject train = e.getAsJsonObject();
                if (train.get("lessonid").getAsString().equals(c.required("lessonid"))
                        && train.get("type").getAsString().equals(c.required("type"))) {
                    return train.get("stars");
                }
            }
            throw new Call.Failure(0, "没有试炼");
        });

        // A brain or speed challenge node: its question group
        Handler train = c -> {
            JsonObject node = content.require("studyextTrains", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            res.addProperty("isfinish", lastAnswer(state, c.uid(), node.get("nodeid").getAsString()) != null ? 2 : 0);
            JsonObject resource = new JsonObject();
            resource.add("qid", node.get("qid"));
            res.add("resource", resource);
            return res;
        };
        server.route(api + "node/math/wisdomtrain", train);
        server.route(api + "node/math/speedtrain", train);

        // A charm challenge node: the questions the user last answered wrong in its lesson, to
        // correct, with the wrong choices
        server.route(api + "node/math/charmtrain", c -> {
            JsonObject node = content.require("studyextTrains", "nodeid", c.required("nodeid"));
            JsonObject wrong = new JsonObject();
            for (JsonObject answer : state.getAnswers()) {
                if (!c.uid().equals(answer.get("uid").getAsString()) || !answer.has("lessonid") || !answer.has("minorlearn")
                        || !node.get("lessonid").getAsString().equals(answer.get("lessonid").getAsString())
                        || !answer.get("minorlearn").getAsString().startsWith("[")) {
                    continue;
                }
                for (JsonElement e : JsonParser.parseString(answer.get("minorlearn").getAsString()).getAsJsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    String qid = item.get("qid").getAsString();
                    String choice = item.has("choice") ? item.get("choice").getAsString() : "";
                    if (question(content, qid).get("answer").getAsString().equals(choice)) {
                        wrong.remove(qid);
                    } else {
                        wrong.add(qid, item);
                    }
                }
            }
            JsonObject res = nodeBase(node);
            JsonArray qids = new JsonArray();
            JsonArray errlist = new JsonArray();
            for (String qid : wrong.keySet()) {
                qids.add(qid);
                errlist.add(wrong.get(qid));
            }
            JsonArray qid = new JsonArray();
            if (qids.size() > 0) {
                JsonObject group = new JsonObject();
                group.addProperty("type", 2);
                group.addProperty("total", qids.size());
                group.add("list", qids);
                qid.add(group);
            }
            JsonObject resource = new JsonObject();
            resource.add("qid", qid);
            res.add("resource", resource);
            JsonObject record = new JsonObject();
            record.add("answer", Content.wrap("errlist", errlist));
            res.add("record", record);
            return res;
        });

        // The stars a challenge lit ({"star":n}), kept per node
        server.route(api + "record/submithonor", c -> {
            JsonObject honor = JsonParser.parseString(c.required("honor")).getAsJsonObject();
            state.removeFromList(c.uid(), "honors", "nodeid", c.required("nodeid"));
            honor.addProperty("nodeid", c.required("nodeid"));
            honor.addProperty("honortype", c.param("honortype"));
            state.addToList(c.uid(), "honors", honor);
            return new JsonObject();
        });

        // A special topic's vocabulary audio practice: its cards and whether it was submitted
        server.route(api + "node/vegetable/audiopractice", c -> {
            JsonObject node = content.require("studyextVegetables", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            boolean answered = false;
            for (JsonObject answer : state.getAnswers()) {
                answered |= c.uid().equals(answer.get("uid").getAsString()) && answer.has("nodeid")
                        && node.get("nodeid").getAsString().equals(answer.get("nodeid").getAsString());
            }
            res.addProperty("isfinish", answered ? 2 : 0);
            JsonObject resource = new JsonObject();
            resource.add("card", node.get("card"));
            res.add("resource", resource);
            return res;
        });

        // The warrior secret behind a lesson: its boss's question group
        server.route(api + "node/math/warriorquestionslist", c -> {
            JsonObject secret = content.require("studyextSecrets", "lessonid", c.required("lessonid"));
            JsonObject res = nodeBase(secret);
            JsonObject resource = new JsonObject();
            resource.add("qid", secret.get("qid"));
            res.add("resource", resource);
            return res;
        });

        // A photo search: the uploaded picture is measured against each book page's picture
        // (studyextSearchPages); the nearest page within the match distance is the result, no match
        // lists the books the search knows. With a page id the page is looked up again.
        server.route(api + "ailab/search/find", c -> {
            JsonObject page = c.param("pageid").isEmpty() ? matchPage(state, content, c.uid(), c.required("picurl"))
                    : content.require("studyextSearchPages", "id", c.param("pageid"));
            if (page == null) {
                return Content.wrap("list", content.list("studyextSearchBooks"));
            }
            JsonObject res = new JsonObject();
            res.add("info", page.get("info"));
            res.add("jump", page.get("jump"));
            for (String part : new String[] {"prep", "review", "doquestion"}) {
                if (page.has(part)) {
                    JsonArray items = page.getAsJsonArray(part);
                    for (JsonElement item : items) {
                        String lessonId = item.getAsJsonObject().get("lessonid").getAsString();
                        item.getAsJsonObject().addProperty("unlock", StudyHandlers.open(state, c.uid(), StudyHandlers.lesson(content, lessonId)) ? 1 : 0);
                    }
                    res.add(part, items);
                }
            }
            return res;
        });

        // The books the photo search knows
        server.route(api + "ailab/search/help", c -> Content.page(content.list("studyextSearchBooks"), c.intParam("skip", 0), c.intParam("psize", 0)));

        // A page the user says was not recognized
        server.route(api + "ailab/search/fend", c -> {
            JsonObject report = new JsonObject();
            report.addProperty("pageid", c.required("pageid"));
            state.addToList(c.uid(), "searchFeedback", report);
            return new JsonObject();
        });

        // A found lesson: the coins that unlock it on its page, and whether it is open already
        server.route(api + "ailab/search/node", c -> {
            JsonObject page = content.require("studyextSearchPages", "id", c.required("topicid"));
            JsonObject lesson = pageLesson(content, page, c.required("lessonid"));
            JsonObject info = new JsonObject();
            info.add("topicid", page.get("id"));
            info.add("lessonid", lesson.get("id"));
            info.add("packetid", lesson.getAsJsonObject("packet").get("id"));
            info.addProperty("vurl", "");
            JsonObject unlock = new JsonObject();
            unlock.add("nscore", page.get("coins"));
            unlock.addProperty("unlock", StudyHandlers.open(state, c.uid(), lesson) ? 1 : 0);
            JsonObject res = new JsonObject();
            res.add("info", info);
            res.add("unlock", unlock);
            return res;
        });

        // Unlocking a found lesson with the page's coins; it opens as a trial unlock does
        server.route(api + "ailab/search/unlock", c -> {
            JsonObject page = content.require("studyextSearchPages", "id", c.required("topicid"));
            JsonObject lesson = pageLesson(content, page, c.required("lessonid"));
            if (StudyHandlers.open(state, c.uid(), lesson)) {
                throw new Call.Failure(0, "课程已解锁");
            }
            // the coins asked, which the popup over the lesson weighs the user's coins against
            if (state.findInList(c.uid(), "searchCoinUnlock", "lessonid", lesson.get("id").getAsString()) == null) {
                JsonObject asked = new JsonObject();
                asked.add("lessonid", lesson.get("id"));
                asked.add("coins", page.get("coins"));
                state.addToList(c.uid(), "searchCoinUnlock", asked);
            }
            int balance = state.addCoins(c.uid(), -page.get("coins").getAsInt(), "拍照搜题解锁课程");
            JsonObject unlock = new JsonObject();
            unlock.add("lessonid", lesson.get("id"));
            unlock.add("packetid", lesson.getAsJsonObject("packet").get("id"));
            state.addToList(c.uid(), "studyUnlock", unlock);
            JsonObject res = new JsonObject();
            res.addProperty("uid", c.uid());
            res.addProperty("scores", balance);
            return res;
        });

        // A special topic's video practice: its video, whose marks stop it at a word to spell,
        // and where the user last was in it
        server.route(api + "node/vegetable/videopractice", c -> {
            JsonObject node = content.require("studyextVegetableVideos", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            JsonObject schedule = state.findInList(c.uid(), "schedules", "nodeid", node.get("nodeid").getAsString());
            res.addProperty("isfinish", schedule == null ? 0 : schedule.has("isfinish") && schedule.get("isfinish").getAsInt() == 1 ? 2 : 1);
            if (schedule != null) {
                res.add("record", Content.wrap("video", schedule));
            }
            JsonArray videos = node.getAsJsonArray("video");
            for (JsonElement video : videos) {
                video.getAsJsonObject().addProperty("ccvurl", server.getStudyBaseUrl() + video.getAsJsonObject().get("ccvurl").getAsString());
            }
            JsonObject resource = new JsonObject();
            resource.add("video", videos);
            res.add("resource", resource);
            return res;
        });
        // The knowledge-point and replay videos, at the addresses their nodes name
        for (String section : new String[] {"studyextVideos", "studyextLives"}) {
            for (JsonElement node : content.list(section)) {
                serveVideos(server, node.getAsJsonObject().getAsJsonArray("video"));
            }
        }
        // The videos themselves: a silent recording as long as the video, which the player
        // plays through (A-law WAV: no picture or sound to decode, only the time to play)
        for (JsonElement node : content.list("studyextVegetableVideos")) {
            for (JsonElement video : node.getAsJsonObject().getAsJsonArray("video")) {
                int seconds = video.getAsJsonObject().get("duration").getAsInt();
                server.route(StubServer.STUDY_PREFIX + video.getAsJsonObject().get("ccvurl").getAsString(), c -> silence(seconds));
            }
        }

        // A special topic's example (its video, its find-the-answer video or its review): the
        // pictures and questions its RN page shows, and the answer sheet the user last submitted
        Handler example = c -> {
            JsonObject node = content.require("studyextExamples", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            JsonObject sheet = null;
            for (JsonObject answer : state.getAnswers()) {
                if (c.uid().equals(answer.get("uid").getAsString()) && answer.has("nodeid") && answer.has("minorlearn")
                        && node.get("nodeid").getAsString().equals(answer.get("nodeid").getAsString())
                        && answer.get("minorlearn").getAsString().startsWith("{")) {
                    sheet = JsonParser.parseString(answer.get("minorlearn").getAsString()).getAsJsonObject();
                }
            }
            res.addProperty("isfinish", sheet != null ? 2 : 0);
            if (sheet != null) {
                res.add("record", Content.wrap("answer", sheet));
            }
            JsonObject resource = new JsonObject();
            for (String key : new String[] {"pic", "qid", "video"}) {
                resource.add(key, node.has(key) ? node.get(key) : new JsonArray());
            }
            res.add("resource", resource);
            return res;
        };
        server.route(api + "node/dinosaur/videoinfo", example);
        server.route(api + "node/dinosaur/findanswer", example);
        server.route(api + "node/dinosaur/fullreview", example);

        // the questions of a comma-separated id list, encrypted as the app reads them; with dict 1
        // (the RN pages) each question's options are one flat list of {param, type, value}, the
        // pieces of each option in turn, but for a special topic's example questions, which its
        // page reads as options of a letter and their pieces, {title, content}
        server.route(api + "qid/questionslist", c -> {
            JsonArray examples = new JsonArray();
            for (JsonElement node : content.list("studyextExamples")) {
                for (JsonElement group : node.getAsJsonObject().has("qid") ? node.getAsJsonObject().getAsJsonArray("qid") : new JsonArray()) {
                    examples.addAll(group.getAsJsonObject().getAsJsonArray("list"));
                }
            }
            JsonArray list = new JsonArray();
            for (String id : c.required("qidlist").split(",")) {
                if (!id.trim().isEmpty()) {
                    JsonObject question = question(content, id.trim());
                    if ("1".equals(c.param("dict")) && !examples.contains(new JsonPrimitive(id.trim()))) {
                        JsonArray options = new JsonArray();
                        for (JsonElement option : question.getAsJsonArray("option")) {
                            for (JsonElement piece : option.getAsJsonObject().getAsJsonArray("content")) {
                                JsonObject flat = piece.getAsJsonObject();
                                if (!flat.has("param")) {
                                    flat.addProperty("param", "");
                                }
                                options.add(flat);
                            }
                        }
                        question.add("option", options);
                    }
                    list.add(question);
                }
            }
            return Content.wrap("list", new JsonPrimitive(encrypt(list.toString())));
        });

        // An RN lesson's practice: its question group, and the answer sheets the user submitted
        server.route(api + "node/aicartoon/practice", c -> {
            JsonObject practice = content.require("studyextPractices", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(practice);
            JsonArray sheets = new JsonArray();
            for (JsonObject answer : state.getAnswers()) {
                if (c.uid().equals(answer.get("uid").getAsString()) && answer.has("nodeid")
                        && practice.get("nodeid").getAsString().equals(answer.get("nodeid").getAsString())
                        && answer.has("minorlearn") && answer.get("minorlearn").getAsString().startsWith("{")) {
                    sheets.add(JsonParser.parseString(answer.get("minorlearn").getAsString()));
                }
            }
            res.add("group", practice.get("groups"));
            res.addProperty("isfinish", sheets.size() > 0 ? 2 : 0);
            JsonObject qidList = new JsonObject();
            qidList.add("groups", practice.get("groups"));
            qidList.add("list", practice.get("questions"));
            JsonArray qid = new JsonArray();
            qid.add(qidList);
            JsonObject resource = new JsonObject();
            resource.add("qid", qid);
            res.add("resource", resource);
            JsonObject record = new JsonObject();
            record.addProperty("isfinish", sheets.size() > 0 ? 1 : 0);
            record.add("answer", sheets);
            res.add("record", record);
            return res;
        });

        // the RN page template of a type, as a package the app unpacks
        server.route(api + "node/template/getbytype", c -> content.require("studyextTemplates", "type", c.required("type")));

        // the user's last answers to a node, each marked right or wrong, with score and time
        server.route(api + "record/getlastrecord", c -> {
            // node 0 is the warrior secret of the lesson named
            JsonObject answer = lastAnswer(state, c.uid(), c.required("nodeid"), "0".equals(c.param("nodeid")) ? c.required("lessonid") : null);
            if (answer == null) {
                return null;
            }
            JsonArray sdata = new JsonArray();
            int scores = 0;
            long times = 0;
            // a challenge against a boss sends {sdata: the user's answers, bdata: the boss's}
            JsonElement sheet = JsonParser.parseString(answer.get("minorlearn").getAsString());
            for (JsonElement e : sheet.isJsonArray() ? sheet.getAsJsonArray() : sheet.getAsJsonObject().getAsJsonArray("sdata")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject question = question(content, item.get("qid").getAsString());
                boolean right = question.get("answer").getAsString().equals(item.has("choice") ? item.get("choice").getAsString() : "");
                item.addProperty("answer", question.get("answer").getAsString());
                item.addProperty("isright", right ? "1" : "0");
                if (right) {
                    scores += question.get("scores").getAsInt();
                }
                times += item.has("times") ? item.get("times").getAsLong() : 0;
                sdata.add(item);
            }
            JsonObject result = new JsonObject();
            result.add("sdata", sdata);
            result.add("bdata", sheet.isJsonObject() ? sheet.getAsJsonObject().get("bdata") : null);
            result.addProperty("scores", scores);
            result.addProperty("times", times);
            // a challenge's credits, set when its stars were marked
            result.addProperty("credits", answer.has("star") ? answer.get("credits").getAsInt() : 0);
            JsonObject record = new JsonObject();
            record.add("answer", result);
            return Content.wrap("record", record);
        });
    }

    /**
     * Percentage of a lesson's nodes (studyextLessons) the user finished, that is answered at
     * progress 100; the node {@code assumeDone}, when given, counts as finished.
     */
    static int rewardProgress(ServerState state, String uid, JsonObject lesson, String assumeDone) {
        JsonArray nodes = lesson.getAsJsonArray("nodes");
        int done = 0;
        for (JsonElement node : nodes) {
            String id = node.getAsString();
            boolean finished = id.equals(assumeDone);
            for (JsonObject answer : state.getAnswers()) {
                finished |= uid.equals(answer.get("uid").getAsString()) && answer.has("nodeid")
                        && id.equals(answer.get("nodeid").getAsString()) && "100".equals(answer.has("progress") ? answer.get("progress").getAsString() : "");
            }
            done += finished ? 1 : 0;
        }
        return nodes.size() == 0 ? 0 : done * 100 / nodes.size();
    }

    /**
     * The stars a brain or speed challenge's answers (against a boss, the user's own) light: the
     * most of the node's star rules (studyextTrains "stars") whose share of right answers ("rate",
     * in percent) they reach, with that rule's credits, given to the user; the reply also carries
     * the best of the user's earlier tries as highest.
     */
    static void markStars(Content content, ServerState state, JsonObject answer, JsonObject res) {
        JsonObject train = answer.has("nodeid") ? content.find("studyextTrains", "nodeid", answer.get("nodeid").getAsString()) : null;
        if (train == null || !train.has("qid") || !answer.has("minorlearn") || !answer.get("minorlearn").getAsString().matches("[\\[{].*")) {
            return;
        }
        int right = 0;
        // a challenge against a boss sends {sdata: the user's answers, bdata: the boss's}
        JsonElement sheet = JsonParser.parseString(answer.get("minorlearn").getAsString());
        JsonArray items = sheet.isJsonArray() ? sheet.getAsJsonArray() : sheet.getAsJsonObject().getAsJsonArray("sdata");
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String choice = item.has("choice") ? item.get("choice").getAsString() : "";
            right += question(content, item.get("qid").getAsString()).get("answer").getAsString().equals(choice) ? 1 : 0;
        }
        int star = 0;
        int credits = 0;
        for (JsonElement e : train.getAsJsonArray("stars")) {
            JsonObject rule = e.getAsJsonObject();
            if (rule.has("rate") && items.size() > 0 && right * 100 >= rule.get("rate").getAsInt() * items.size()
                    && rule.get("stars").getAsInt() > star) {
                star = rule.get("stars").getAsInt();
                credits = rule.has("credits") ? rule.get("credits").getAsInt() : 0;
            }
        }
        int highest = 0;
        for (JsonObject earlier : state.getAnswers()) {
            if (earlier.has("star") && answer.get("uid").getAsString().equals(earlier.get("uid").getAsString())
                    && answer.get("nodeid").getAsString().equals(earlier.get("nodeid").getAsString())) {
                highest = Math.max(highest, earlier.get("star").getAsInt());
            }
        }
        answer.addProperty("star", star);
        answer.addProperty("credits", credits);
        JsonObject user = state.getUser(answer.get("uid").getAsString());
        user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + credits);
        res.addProperty("star", star);
        res.addProperty("credits", credits);
        res.addProperty("highest", highest);
    }

    /**
     * The credits the right answers of a submitted record carry, given to the user: a question of
     * the content is right when the choice is its answer, any other when the app marked it right.
     */
    static int rightCredits(Content content, ServerState state, JsonObject answer, JsonArray items) {
        int credits = 0;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject question = item.has("qid") ? content.find("studyextQuestions", "id", item.get("qid").getAsString()) : null;
            boolean right = question != null
                    ? question.get("answer").getAsString().equals(item.has("choice") ? item.get("choice").getAsString() : "")
                    : item.has("isright") && "1".equals(item.get("isright").getAsString());
            credits += right && item.has("credits") ? item.get("credits").getAsInt() : 0;
        }
        answer.addProperty("credits", credits);
        JsonObject user = state.getUser(answer.get("uid").getAsString());
        user.addProperty("credits", (user.has("credits") ? user.get("credits").getAsInt() : 0) + credits);
        return credits;
    }

    /** A lesson that one of the page's items leads to, with its packet; else the call fails. */
    private static JsonObject pageLesson(Content content, JsonObject page, String lessonId) {
        for (String part : new String[] {"prep", "review", "doquestion"}) {
            for (JsonElement item : page.has(part) ? page.getAsJsonArray(part) : new JsonArray()) {
                if (lessonId.equals(item.getAsJsonObject().get("lessonid").getAsString())) {
                    return StudyHandlers.lesson(content, lessonId);
                }
            }
        }
        throw new Call.Failure(0, "本页没有这一讲");
    }

    /** The page whose picture the user's uploaded picture is nearest to, or null if none is near. */
    private static JsonObject matchPage(ServerState state, Content content, String uid, String path) {
        JsonObject upload = state.findInList(uid, "studyUpload", "path", path);
        if (upload == null) {
            throw new Call.Failure(0, "图片不存在");
        }
        double[] photo = measure(Base64.getDecoder().decode(upload.get("data").getAsString()));
        JsonObject best = null;
        double nearest = MATCH_DISTANCE;
        for (JsonElement e : content.list("studyextSearchPages")) {
            JsonObject page = e.getAsJsonObject();
            double[] picture;
            try {
                picture = measure(Files.readAllBytes(Paths.get("stubs/data", page.get("pic").getAsString())));
            } catch (IOException ex) {
                throw new IllegalStateException(ex);
            }
            double distance = 0;
            for (int i = 0; i < photo.length; i++) {
                distance += Math.abs(photo[i] - picture[i]) / photo.length;
            }
            if (distance < nearest) {
                nearest = distance;
                best = page;
            }
        }
        return best;
    }

    /** The mean red, green and blue of each cell of a GRID x GRID grid laid over the picture. */
    private static double[] measure(byte[] picture) {
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(picture));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            throw new Call.Failure(0, "图片无法识别");
        }
        double[] cells = new double[GRID * GRID * 3];
        int[] counts = new int[GRID * GRID];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int cell = y * GRID / image.getHeight() * GRID + x * GRID / image.getWidth();
                int rgb = image.getRGB(x, y);
                cells[cell * 3] += (rgb >> 16) & 0xff;
                cells[cell * 3 + 1] += (rgb >> 8) & 0xff;
                cells[cell * 3 + 2] += rgb & 0xff;
                counts[cell]++;
            }
        }
        for (int i = 0; i < cells.length; i++) {
            cells[i] /= Math.max(1, counts[i / 3]);
        }
        return cells;
    }

    /** 1 where the user may study the packet: one not for sale (no goods sell those that are). */
    private static int packetPower(Content content, String packetid) {
        return content.find("studyextPackets", "packetid", packetid) == null ? 1 : 0;
    }

    /** The node fields every node page reads (NodeBaseData). */
    private static JsonObject nodeBase(JsonObject node) {
        JsonObject res = new JsonObject();
        for (String key : new String[] {"nodeid", "lessonid", "packetid", "title", "cid", "grade"}) {
            if (node.has(key)) {
                res.add(key, node.get(key));
            }
        }
        return res;
    }

    private static JsonObject question(Content content, String id) {
        return content.require("studyextQuestions", "id", id).deepCopy();
    }

    /** The user's latest submitted list of answers to the node, or null. */
    private static JsonObject lastAnswer(ServerState state, String uid, String nodeId) {
        return lastAnswer(state, uid, nodeId, null);
    }

    /**
     * The user's latest submitted answers to the node (of the lesson, when given), a list or a
     * challenge's {sdata, bdata}, or null.
     */
    private static JsonObject lastAnswer(ServerState state, String uid, String nodeId, String lessonId) {
        List<JsonObject> answers = state.getAnswers();
        for (int i = answers.size() - 1; i >= 0; i--) {
            JsonObject answer = answers.get(i);
            if (uid.equals(answer.get("uid").getAsString()) && answer.has("nodeid")
                    && nodeId.equals(answer.get("nodeid").getAsString()) && answer.has("minorlearn")
                    && (lessonId == null || answer.has("lessonid") && lessonId.equals(answer.get("lessonid").getAsString()))
                    && (answer.get("minorlearn").getAsString().startsWith("[") || answer.get("minorlearn").getAsString().startsWith("{\"sdata\""))) {
                return answer;
            }
        }
        return null;
    }

    /**
     * Serves each video at the address of this server its ccvurl (or ccvurllist's vurl) names: a
     * silent recording as long as the video, which the player plays through.
     */
    static void serveVideos(StubServer server, JsonArray videos) {
        for (JsonElement v : videos) {
            JsonObject video = v.getAsJsonObject();
            int seconds = video.get("duration").getAsInt();
            JsonArray urls = new JsonArray();
            urls.add(video.get("ccvurl"));
            for (JsonElement item : video.has("ccvurllist") ? video.getAsJsonArray("ccvurllist") : new JsonArray()) {
                urls.add(item.getAsJsonObject().get("vurl"));
            }
            for (JsonElement url : urls) {
                if (url.getAsString().startsWith(server.getBaseUrl())) {
                    server.route(url.getAsString().substring(server.getBaseUrl().length()), c -> silence(seconds));
                }
            }
        }
    }

    /** A WAV file of the given seconds of A-law silence at 8 kHz, mono. */
    static byte[] silence(int seconds) {
        int size = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + size).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + size).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        // format 6 (A-law), 1 channel, 8000 samples and bytes a second, 1 byte a sample
        wav.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 6).putShort((short) 1)
                .putInt(8000).putInt(8000).putShort((short) 1).putShort((short) 8);
        wav.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(size);
        while (wav.hasRemaining()) {
            wav.put((byte) 0xD5);
        }
        return wav.array();
    }

    /** AES-CBC with a random IV put before the data, all in Base64. */
    private static String encrypt(String text) {
        StringBuilder key = new StringBuilder(SIGN_KEY);
        while (key.length() < 32) {
            key.append('0');
        }
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.toString().getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv));
            byte[] data = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + data.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(data, 0, out, iv.length, data.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
