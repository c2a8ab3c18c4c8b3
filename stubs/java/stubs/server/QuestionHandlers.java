/*
 * Stand-in for the app's server: punch-in study activities, their history, eggs and the activity
 * card book (job J30).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneId;

/**
 * Activities, their awards and cards come from the content file (sections "questionClocks" and
 * "questionCardGroups"). A user's activation lives in the list "clock": the day it was activated
 * (as an epoch day), the days punched (day 1 is the activation day) and the make-up cards used.
 */
final class QuestionHandlers {

    /** PunchActiveState.actstate of an activated activity. */
    private static final int ACTIVE = 100;
    /** PunchState.state: activated (or punched), or the course still has to be bought. */
    private static final int STATE_SUCCESS = 200;
    private static final int STATE_NOT_BUY = 100;
    /** PunchCourseDetails flags, which the app compares with 100 and 200. */
    private static final int YES = 100;
    private static final int STARTED = 200;
    /** ActiveTask.state: running, past the activity's end unfinished, or finished. */
    private static final int TASK_RUNNING = 200;
    private static final int TASK_OVERDUE = 300;
    private static final int TASK_FINISH = 100;
    /** ActiveTask.awardstate: the award won (its days punched) or not yet. */
    private static final int AWARD_WON = 300;
    private static final int AWARD_UNFINISHED = 100;
    /** The page of an activity's award: its title, picture and how it is won. */
    private static final String AWARD_PAGE = "activity/clock/awardpage";

    private QuestionHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();

        server.route("activity/clock/checkstate", c -> {
            content.require("questionClocks", "clockid", c.required("clockid"));
            JsonObject res = new JsonObject();
            res.addProperty("actstate", joined(state, c) == null ? 0 : ACTIVE);
            return res;
        });
        server.route("activity/clock/activation", c -> {
            JsonObject clock = content.require("questionClocks", "clockid", c.required("clockid"));
            JsonObject res = new JsonObject();
            String gid = clock.get("gid").getAsString();
            if (joined(state, c) == null && !gid.isEmpty() && state.findInList(c.uid(), "course", "gid", gid) == null) {
                res.addProperty("state", STATE_NOT_BUY);
                res.add("intro", clock.get("intro"));
                res.add("url", clock.get("url"));
                return res;
            }
            if (joined(state, c) == null) {
                JsonObject joined = new JsonObject();
                joined.add("clockid", clock.get("clockid"));
                joined.addProperty("actday", LocalDate.now().toEpochDay());
                joined.add("days", new JsonArray());
                joined.addProperty("repaired", 0);
                state.addToList(c.uid(), "clock", joined);
            }
            res.addProperty("state", STATE_SUCCESS);
            return res;
        });
        server.route("activity/clock/awardslist", c -> {
            JsonObject clock = content.require("questionClocks", "clockid", c.required("clockid"));
            JsonObject res = summary(clock);
            res.add("sendword", clock.get("sendword"));
            res.add("list", clock.get("awards"));
            return res;
        });
        server.route("activity/clock/info", c -> {
            JsonObject clock = content.require("questionClocks", "clockid", c.required("clockid"));
            JsonObject joined = requireJoined(state, c);
            int total = joined.getAsJsonArray("days").size();
            int period = clock.get("period").getAsInt();
            JsonObject res = summary(clock);
            for (String key : new String[] {"tword", "fword", "strategyurl", "studyurl"}) {
                res.add(key, clock.get(key));
            }
            res.addProperty("ispre", STARTED);
            res.addProperty("todayclock", today(joined, period));
            res.addProperty("isclock", punched(joined, today(joined, period)) ? YES : 0);
            res.addProperty("clocktotal", total);
            // the share page's count of days studied
            res.addProperty("studytotal", String.valueOf(total));
            // and its count of knowledge cards collected in the activity's card groups
            res.addProperty("knofinish", cards(content, clock, total));
            res.addProperty("iscomplete", total >= period ? YES : 0);
            res.addProperty("ptemplate", 1);
            JsonArray gifts = new JsonArray();
            for (JsonElement item : clock.getAsJsonArray("awards")) {
                JsonObject gift = item.getAsJsonObject();
                gift.addProperty("isneck", total >= gift.get("progress").getAsInt() ? STARTED : 0);
                gifts.add(gift);
            }
            JsonObject alist = new JsonObject();
            alist.addProperty("maxday", period);
            alist.add("list", gifts);
            res.add("alist", alist);
            res.add("tab", new JsonArray());
            res.add("exposure", new JsonArray());
            return res;
        });
        // cday is today's day for the daily punch, an earlier day for a make-up punch
        server.route("activity/clock/add", c -> {
            JsonObject clock = content.require("questionClocks", "clockid", c.required("clockid"));
            JsonObject joined = requireJoined(state, c);
            int period = clock.get("period").getAsInt();
            int today = today(joined, period);
            int day = c.intParam("cday", 0);
            if (day < 1 || day > today) {
                throw new Call.Failure(0, "您还不能打卡呦～");
            }
            if (punched(joined, day)) {
                throw new Call.Failure(0, day == today ? "今天已经打过卡了" : "这一天已经打过卡了");
            }
            if (day < today) {
                int repaired = joined.get("repaired").getAsInt();
                if (repaired >= clock.get("repairnum").getAsInt()) {
                    throw new Call.Failure(0, "您的补签卡已经用完啦");
                }
                joined.addProperty("repaired", repaired + 1);
            }
            joined.getAsJsonArray("days").add(day);
            int total = joined.getAsJsonArray("days").size();
            JsonObject res = new JsonObject();
            res.addProperty("state", STATE_SUCCESS);
            for (JsonElement item : clock.getAsJsonArray("eggs")) {
                if (item.getAsJsonObject().get("total").getAsInt() == total) {
                    JsonObject egg = new JsonObject();
                    egg.add("title", item.getAsJsonObject().get("title"));
                    egg.add("url", item.getAsJsonObject().get("url"));
                    res.add("awards", egg);
                }
            }
            return res;
        });
        server.route("activity/clock/calendar", c -> {
            JsonObject clock = content.require("questionClocks", "clockid", c.required("clockid"));
            JsonObject joined = requireJoined(state, c);
            int period = clock.get("period").getAsInt();
            int total = joined.getAsJsonArray("days").size();
            JsonObject res = summary(clock);
            res.addProperty("actdate", LocalDate.ofEpochDay(joined.get("actday").getAsLong()).toString());
            res.addProperty("clocktotal", String.valueOf(total));
            res.addProperty("repairnum", String.valueOf(clock.get("repairnum").getAsInt() - joined.get("repaired").getAsInt()));
            res.addProperty("todayclock", today(joined, period));
            res.addProperty("distend", total >= period || today(joined, period) >= period ? 1 : 0);
            // the lessons studied since the activation, against one a day of the period
            res.addProperty("speak", period);
            res.addProperty("speaktotal", studiedSince(state, c.uid(), joined.get("actday").getAsLong()));
            res.addProperty("ptemplate", 1);
            JsonArray days = new JsonArray();
            int count = 0;
            for (int day = 1; day <= period; day++) {
                JsonObject item = new JsonObject();
                item.addProperty("cday", String.valueOf(day));
                item.addProperty("isclock", punched(joined, day) ? "1" : "0");
                count += punched(joined, day) ? 1 : 0;
                item.addProperty("clocktotal", String.valueOf(count));
                // a punched day's share card counts the cards collected by that day's punch
                item.addProperty("knofinish", String.valueOf(cards(content, clock, count)));
                item.addProperty("intro", "第" + day + "天");
                days.add(item);
            }
            res.add("list", days);
            return res;
        });
        server.route("activity/clock/finish", c -> {
            JsonObject clock = content.require("questionClocks", "clockid", c.required("clockid"));
            JsonObject joined = requireJoined(state, c);
            int period = clock.get("period").getAsInt();
            int total = joined.getAsJsonArray("days").size();
            JsonObject res = summary(clock);
            res.add("strategyurl", clock.get("strategyurl"));
            res.add("studyurl", clock.get("studyurl"));
            // the activity ends on its last day, the period's day counted from the activation's
            long end = LocalDate.ofEpochDay(joined.get("actday").getAsLong() + period - 1)
                    .atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            res.addProperty("etime", end);
            boolean ended = LocalDate.now().toEpochDay() >= joined.get("actday").getAsLong() + period;
            JsonArray tasks = new JsonArray();
            boolean finish = true;
            for (JsonElement item : clock.getAsJsonArray("awards")) {
                JsonObject award = item.getAsJsonObject();
                int need = award.get("progress").getAsInt();
                JsonObject task = new JsonObject();
                task.add("taskname", award.get("taskname"));
                task.add("awardsname", award.get("title"));
                task.add("awardonpic", award.get("pic"));
                // each task ends with the activity, whose deadline its tip shows
                task.addProperty("etime", end);
                task.addProperty("total", need);
                task.addProperty("yetnums", Math.min(total, need));
                task.addProperty("distend", Math.max(period - today(joined, period), 0));
                task.addProperty("state", total >= need ? TASK_FINISH : ended ? TASK_OVERDUE : TASK_RUNNING);
                task.addProperty("awardstate", total >= need ? AWARD_WON : AWARD_UNFINISHED);
                task.addProperty("awardurl", server.getBaseUrl() + AWARD_PAGE + "?clockid=" + clock.get("clockid").getAsString()
                        + "&id=" + award.get("id").getAsString());
                tasks.add(task);
                finish &= total >= need;
            }
            res.addProperty("finish", finish);
            res.add("task", tasks);
            return res;
        });
        // an award's page, which a finished task's 奖励详情 opens in the app's web view
        server.route(AWARD_PAGE, c -> {
            JsonObject clock = content.require("questionClocks", "clockid", c.required("clockid"));
            for (JsonElement item : clock.getAsJsonArray("awards")) {
                JsonObject award = item.getAsJsonObject();
                if (award.get("id").getAsString().equals(c.required("id"))) {
                    return StubServer.page(award.get("title").getAsString(), award.get("pic").getAsString(),
                            clock.get("clockname").getAsString() + "：" + award.get("intro").getAsString());
                }
            }
            throw new Call.Failure(0, "没有这个奖励");
        });
        server.route("activity/clock/studyrecord", c -> {
            JsonObject clock = content.require("questionClocks", "clockid", c.required("clockid"));
            JsonObject joined = requireJoined(state, c);
            int rate = joined.getAsJsonArray("days").size() * 100 / clock.get("period").getAsInt();
            JsonArray records = clock.getAsJsonArray("records");
            for (JsonElement record : records) {
                for (JsonElement task : record.getAsJsonObject().getAsJsonArray("task")) {
                    task.getAsJsonObject().addProperty("rate", rate);
                }
            }
            return records;
        });
        // a card is collected once the user has punched the card's number of days in its activity
        server.route("activity/card/groupinfo", c -> {
            JsonObject group = content.require("questionCardGroups", "groupid", c.required("groupid"));
            JsonObject joined = state.findInList(c.uid(), "clock", "clockid", group.get("clockid").getAsString());
            int total = joined == null ? 0 : joined.getAsJsonArray("days").size();
            JsonArray cards = new JsonArray();
            int possess = 0;
            for (JsonElement item : group.getAsJsonArray("cards")) {
                JsonObject card = item.getAsJsonObject();
                boolean got = total >= card.remove("progress").getAsInt();
                // ispos 200 held, 100 not yet; state 300 keeps the card in the app's book
                card.addProperty("ispos", got ? "200" : "100");
                card.addProperty("state", "300");
                card.add("groupId", group.get("groupid"));
                possess += got ? 1 : 0;
                cards.add(card);
            }
            JsonArray tabs = new JsonArray();
            for (JsonElement item : group.getAsJsonArray("tabs")) {
                JsonObject tab = item.getAsJsonObject();
                int all = 0;
                int held = 0;
                // the tab with id 0, the one the book opens on, holds every card
                for (JsonElement card : cards) {
                    if ("0".equals(tab.get("id").getAsString())
                            || card.getAsJsonObject().get("typeid").getAsString().equals(tab.get("id").getAsString())) {
                        all++;
                        held += "200".equals(card.getAsJsonObject().get("ispos").getAsString()) ? 1 : 0;
                    }
                }
                tab.addProperty("total", String.valueOf(all));
                tab.addProperty("possess", String.valueOf(held));
                tabs.add(tab);
            }
            JsonObject res = new JsonObject();
            res.add("title", group.get("title"));
            res.add("intro", group.get("intro"));
            // where the cards not yet collected are won: the group's activity
            res.add("targeturl", group.get("targeturl"));
            res.addProperty("nums", String.valueOf(cards.size()));
            res.addProperty("possess", String.valueOf(possess));
            res.add("tlist", tabs);
            res.add("clist", cards);
            return res;
        });
    }

    /** The fields every activity reply starts with. */
    private static JsonObject summary(JsonObject clock) {
        JsonObject res = new JsonObject();
        for (String key : new String[] {"clockid", "clockname", "goodsname", "gid", "actype", "period"}) {
            res.add(key, clock.get(key));
        }
        return res;
    }

    /** How many knowledge cards of the activity's card groups the given number of punches collects. */
    private static int cards(Content content, JsonObject clock, int total) {
        int cards = 0;
        for (JsonElement group : content.list("questionCardGroups")) {
            if (group.getAsJsonObject().get("clockid").getAsString().equals(clock.get("clockid").getAsString())) {
                for (JsonElement card : group.getAsJsonObject().getAsJsonArray("cards")) {
                    cards += total >= card.getAsJsonObject().get("progress").getAsInt() ? 1 : 0;
                }
            }
        }
        return cards;
    }

    /** How many lesson nodes the user finished from the start of the given epoch day on. */
    private static int studiedSince(ServerState state, String uid, long epochDay) {
        long start = LocalDate.ofEpochDay(epochDay).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        int studied = 0;
        for (String node : state.getRecords(uid)) {
            studied += state.getRecordTime(uid, node) >= start ? 1 : 0;
        }
        return studied;
    }

    private static JsonObject joined(ServerState state, Call c) {
        return state.findInList(c.uid(), "clock", "clockid", c.required("clockid"));
    }

    private static JsonObject requireJoined(ServerState state, Call c) {
        JsonObject joined = joined(state, c);
        if (joined == null) {
            throw new Call.Failure(0, "活动还没有开启");
        }
        return joined;
    }

    /** Today's day of the activity: 1 on the activation day, never past the period. */
    private static int today(JsonObject joined, int period) {
        long day = LocalDate.now().toEpochDay() - joined.get("actday").getAsLong() + 1;
        return (int) Math.min(day, period);
    }

    private static boolean punched(JsonObject joined, int day) {
        for (JsonElement punched : joined.getAsJsonArray("days")) {
            if (punched.getAsInt() == day) {
                return true;
            }
        }
        return false;
    }
}
