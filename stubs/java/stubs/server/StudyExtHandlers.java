/*
 * Stand-in for the study module's server (paths under "studys/") for course videos and live
 * replays (J17), math checkpoints and challenges (J18), unit tests (J19), special topics (J22) and
 * the practice after an RN lesson (J25): videos, ratings, checkpoints, challenges and their stars,
 * papers, question lists, vocabulary cards, practices, RN page templates and the last record of a
 * node.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Knowledge-point videos come from the "studyextVideos" section of the content, live lessons
 * from "studyextLives", rating options from "studyextCommentOptions", checkpoints from
 * "studyextBarriers", challenges from "studyextTrains", vocabulary cards from
 * "studyextVegetables", papers from "studyextExams", practices from "studyextPractices", page
 * templates from "studyextTemplates" and questions from "studyextQuestions". The answers a user submits (record/submitanswer, kept
 * by StudyHandlers) are marked against the questions here when the last record of a node is read.
 */
final class StudyExtHandlers {

    /**
     * The sign key the app holds with the keyless native stand-in; question lists are encrypted
     * with it padded to 32 characters, as ResponseDecryptUtil expects.
     */
    private static final String SIGN_KEY = "";

    private StudyExtHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();
        String api = StubServer.STUDY_PREFIX + "api/";

        // J19 a unit test or exam paper; isfinish 2 once the user has answered it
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

        // J17 a knowledge-point video node: its video and the position the user last reached
        server.route(api + "node/math/info", c -> {
            JsonObject node = content.require("studyextVideos", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            res.add("lessontitle", node.get("lessontitle"));
            res.addProperty("packetpower", 1);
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
            return res;
        });

        // J17 a live lesson that has ended: its course, title and the replay video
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

        // J17 a video the player could not play, reported with its error
        server.route(api + "exception/video", c -> {
            JsonObject report = new JsonObject();
            c.params.forEach(report::addProperty);
            state.addToList(c.uid(), "videoErrors", report);
            return new JsonObject();
        });

        // J17 the rating options for a grade band; an option's star holds every star count it is for
        server.route(api + "comment/raw/getcommentconfig", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : content.list("studyextCommentOptions")) {
                if (e.getAsJsonObject().get("pgrade").getAsString().equals(c.required("pgrade"))) {
                    list.add(e);
                }
            }
            return Content.wrap("list", list);
        });

        // J17 the user's rating of a video, once a video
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

        // J18 a checkpoint (unit check) node: its question groups and the user's answers to it
        server.route(api + "node/math/barrier", c -> {
            JsonObject node = content.require("studyextBarriers", "nodeid", c.required("nodeid"));
            JsonObject res = nodeBase(node);
            res.addProperty("packetpower", 1);
            JsonObject answer = lastAnswer(state, c.uid(), node.get("nodeid").getAsString());
            res.addProperty("isfinish", answer != null ? 2 : 0);
            // J28 the lesson's box: drawn or not, how far the user is, and whether finishing this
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

        // J18 the stars a lesson's challenge of a type (1 brain, 2 charm, 3 speed) lights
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

        // J18 a brain or speed challenge node: its question group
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

        // J18 a charm challenge node: the questions the user last answered wrong in its lesson, to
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

        // J18 the stars a challenge lit ({"star":n}), kept per node
        server.route(api + "record/submithonor", c -> {
            JsonObject honor = JsonParser.parseString(c.required("honor")).getAsJsonObject();
            state.removeFromList(c.uid(), "honors", "nodeid", c.required("nodeid"));
            honor.addProperty("nodeid", c.required("nodeid"));
            honor.addProperty("honortype", c.param("honortype"));
            state.addToList(c.uid(), "honors", honor);
            return new JsonObject();
        });

        // J22 a special topic's vocabulary audio practice: its cards and whether it was submitted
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

        // the questions of a comma-separated id list, encrypted as the app reads them
        server.route(api + "qid/questionslist", c -> {
            JsonArray list = new JsonArray();
            for (String id : c.required("qidlist").split(",")) {
                if (!id.trim().isEmpty()) {
                    list.add(question(content, id.trim()));
                }
            }
            return Content.wrap("list", new JsonPrimitive(encrypt(list.toString())));
        });

        // J25 an RN lesson's practice: its question group, and the answer sheets the user submitted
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
            JsonObject answer = lastAnswer(state, c.uid(), c.required("nodeid"));
            if (answer == null) {
                return null;
            }
            JsonArray sdata = new JsonArray();
            int scores = 0;
            long times = 0;
            for (JsonElement e : JsonParser.parseString(answer.get("minorlearn").getAsString()).getAsJsonArray()) {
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
            result.addProperty("scores", scores);
            result.addProperty("times", times);
            result.addProperty("credits", 0);
            JsonObject record = new JsonObject();
            record.add("answer", result);
            return Content.wrap("record", record);
        });
    }

    /**
     * J28 percentage of a lesson's nodes (studyextLessons) the user finished, that is answered at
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
     * J18 the stars a brain or speed challenge's answers light: the most of the node's star rules
     * (studyextTrains "stars") whose share of right answers ("rate", in percent) they reach; the
     * reply also carries the best of the user's earlier tries as highest.
     */
    static void markStars(Content content, ServerState state, JsonObject answer, JsonObject res) {
        JsonObject train = answer.has("nodeid") ? content.find("studyextTrains", "nodeid", answer.get("nodeid").getAsString()) : null;
        if (train == null || !train.has("qid") || !answer.has("minorlearn") || !answer.get("minorlearn").getAsString().startsWith("[")) {
            return;
        }
        int right = 0;
        JsonArray items = JsonParser.parseString(answer.get("minorlearn").getAsString()).getAsJsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String choice = item.has("choice") ? item.get("choice").getAsString() : "";
            right += question(content, item.get("qid").getAsString()).get("answer").getAsString().equals(choice) ? 1 : 0;
        }
        int star = 0;
        for (JsonElement e : train.getAsJsonArray("stars")) {
            JsonObject rule = e.getAsJsonObject();
            if (rule.has("rate") && items.size() > 0 && right * 100 >= rule.get("rate").getAsInt() * items.size()) {
                star = Math.max(star, rule.get("stars").getAsInt());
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
        res.addProperty("star", star);
        res.addProperty("highest", highest);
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
        List<JsonObject> answers = state.getAnswers();
        for (int i = answers.size() - 1; i >= 0; i--) {
            JsonObject answer = answers.get(i);
            if (uid.equals(answer.get("uid").getAsString()) && answer.has("nodeid")
                    && nodeId.equals(answer.get("nodeid").getAsString()) && answer.has("minorlearn")
                    && answer.get("minorlearn").getAsString().startsWith("[")) {
                return answer;
            }
        }
        return null;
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
