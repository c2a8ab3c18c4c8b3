/*
 * Stand-in for the app's server: daily sign-in, punch card, missions, daily tasks and likes (jobs
 * J31, J52, J54).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Missions come from the content file; a user's progress on each (0 to do, 1 done, 2 reward
 * received), sign-in days and likes live in the server state. Punched days count in a row; a daily
 * task's progress is the size of the user's list it names, its reward adds liveness, and each
 * liveness level opens one box of coins.
 */
final class TaskHandlers {

    private TaskHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();

        server.route("user/mission/newget", c -> {
            String uid = c.uid();
            JsonArray list = new JsonArray();
            for (JsonElement item : content.list("missions")) {
                JsonObject mission = item.getAsJsonObject();
                JsonObject progress = state.findInList(uid, "mission", "id", mission.get("id").getAsString());
                mission.addProperty("state", progress == null ? 0 : progress.get("state").getAsInt());
                list.add(mission);
            }
            JsonObject missions = new JsonObject();
            missions.addProperty("total", list.size());
            missions.add("list", list);
            JsonObject signin = new JsonObject();
            signin.addProperty("sdays", state.getList(uid, "signin").size());
            signin.addProperty("cdays", state.getList(uid, "signin").size());
            JsonObject res = new JsonObject();
            res.add("mission", missions);
            res.add("signin", signin);
            res.add("banner", new JsonArray());
            return res;
        });
        server.route("user/mission/done", c -> {
            JsonObject mission = content.require("missions", "id", c.required("mid"));
            JsonObject progress = state.findInList(c.uid(), "mission", "id", mission.get("id").getAsString());
            if (progress == null) {
                progress = new JsonObject();
                progress.add("id", mission.get("id"));
                progress.addProperty("state", 1);
                state.addToList(c.uid(), "mission", progress);
            }
            JsonObject res = new JsonObject();
            res.add("title", mission.get("title"));
            return res;
        });
        server.route("user/mission/receive", c -> {
            JsonObject mission = content.require("missions", "id", c.required("id"));
            JsonObject progress = state.findInList(c.uid(), "mission", "id", mission.get("id").getAsString());
            if (progress == null || progress.get("state").getAsInt() != 1) {
                throw new Call.Failure(0, progress == null ? "任务还没有完成" : "奖励已领取");
            }
            progress.addProperty("state", 2);
            int add = mission.get("scores").getAsInt();
            JsonObject res = new JsonObject();
            res.addProperty("addscores", add);
            res.addProperty("scores", state.addCoins(c.uid(), add, mission.get("title").getAsString()));
            res.add("title", mission.get("title"));
            return res;
        });
        server.route("user/calendar/signin", c -> {
            String uid = c.uid();
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (state.findInList(uid, "signin", "date", today) != null) {
                throw new Call.Failure(0, "今天已经签到过了");
            }
            JsonObject day = new JsonObject();
            day.addProperty("date", today);
            state.addToList(uid, "signin", day);
            int add = content.obj("rewards").get("signin").getAsInt();
            JsonObject res = new JsonObject();
            res.addProperty("addscores", add);
            res.addProperty("scores", state.addCoins(uid, add, "签到"));
            res.addProperty("sdays", state.getList(uid, "signin").size());
            res.addProperty("cdays", state.getList(uid, "signin").size());
            return res;
        });
        // Punch card: the seven days around the given one, today's punch and the streak, and
        // the share card's background and QR code
        server.route("user/calendar/get", c -> {
            String uid = c.uid();
            JsonObject punchConfig = content.obj("classes_punch");
            JsonArray scores = punchConfig.getAsJsonArray("scores");
            Calendar day = Calendar.getInstance();
            day.setTime(parseDay(c.required("date")));
            day.add(Calendar.DAY_OF_MONTH, -3);
            JsonArray punch = new JsonArray();
            for (int i = 0; i < 7; i++) {
                String date = DAY.format(day.getTime());
                JsonObject item = new JsonObject();
                item.addProperty("date", date);
                item.addProperty("state", state.findInList(uid, "punch", "date", date) != null ? "1" : "0");
                item.addProperty("istoday", date.equals(today()) ? "1" : "0");
                item.addProperty("scores", scores.get(i % scores.size()).getAsString());
                punch.add(item);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
            int days = punchDays(state, uid);
            JsonObject misc = new JsonObject();
            misc.addProperty("pdays", String.valueOf(days));
            misc.addProperty("isbreak", days == 0 && state.getList(uid, "punch").size() > 0 ? "1" : "0");
            misc.add("qrcode", punchConfig.get("qrcode"));
            JsonObject info = new JsonObject();
            info.add("onpic", punchConfig.get("onpic"));
            JsonObject res = new JsonObject();
            res.add("info", info);
            res.add("misc", misc);
            res.add("punch", punch);
            return res;
        });
        server.route("user/calendar/punch", c -> {
            String uid = c.uid();
            String date = c.required("date");
            if (!date.equals(today())) {
                throw new Call.Failure(0, "只能打今天的卡");
            }
            if (state.findInList(uid, "punch", "date", date) != null) {
                throw new Call.Failure(0, "今天已经打过卡了");
            }
            JsonArray scores = content.obj("classes_punch").getAsJsonArray("scores");
            int add = scores.get(punchDays(state, uid) % scores.size()).getAsInt();
            JsonObject item = new JsonObject();
            item.addProperty("date", date);
            state.addToList(uid, "punch", item);
            state.addCoins(uid, add, "打卡");
            return null;
        });

        // Daily tasks and liveness boxes
        server.route("user/activity/index", c -> {
            String uid = c.uid();
            JsonArray tasks = new JsonArray();
            for (JsonElement element : content.list("classes_daily_tasks")) {
                tasks.add(dailyTask(state, uid, element.getAsJsonObject()));
            }
            int liveness = received(state, content, uid, "liveness");
            JsonArray levels = new JsonArray();
            for (JsonElement element : content.list("classes_daily_live")) {
                JsonObject level = element.getAsJsonObject();
                boolean received = state.findInList(uid, "daily_live", "progress", level.get("progress").getAsString()) != null;
                level.addProperty("islottery", received ? 2 : liveness >= level.get("progress").getAsInt() ? 1 : 0);
                levels.add(level);
            }
            JsonObject res = new JsonObject();
            res.addProperty("liveness", liveness);
            res.addProperty("lnum", received(state, content, uid, "lnum"));
            res.addProperty("showprize", 0);
            res.addProperty("purl", "");
            res.add("livelist", levels);
            res.add("tasklist", tasks);
            return res;
        });
        server.route("user/activity/receiveTask", c -> {
            String uid = c.uid();
            JsonObject task = dailyTask(state, uid, content.require("classes_daily_tasks", "id", c.required("id")));
            if (task.get("state").getAsInt() != 1) {
                throw new Call.Failure(0, task.get("state").getAsInt() == 0 ? "任务还没有完成" : "奖励已领取");
            }
            JsonObject received = new JsonObject();
            received.add("taskid", task.get("id"));
            state.addToList(uid, "daily_task", received);
            JsonObject res = new JsonObject();
            res.add("taskid", task.get("id"));
            res.addProperty("state", 2);
            res.addProperty("button", BUTTONS[2]);
            res.addProperty("liveness", received(state, content, uid, "liveness"));
            res.addProperty("lnum", received(state, content, uid, "lnum"));
            return res;
        });
        server.route("user/activity/receiveLive", c -> {
            String uid = c.uid();
            JsonObject level = content.require("classes_daily_live", "progress", c.required("liveness"));
            if (received(state, content, uid, "liveness") < level.get("progress").getAsInt()) {
                throw new Call.Failure(0, "活跃度不够");
            }
            if (state.findInList(uid, "daily_live", "progress", level.get("progress").getAsString()) != null) {
                throw new Call.Failure(0, "奖励已领取");
            }
            JsonObject received = new JsonObject();
            received.add("progress", level.get("progress"));
            state.addToList(uid, "daily_live", received);
            state.addCoins(uid, level.get("num").getAsInt(), "活跃宝箱");
            JsonObject res = new JsonObject();
            res.addProperty("type", "1");
            res.add("num", level.get("num"));
            return res;
        });
        server.route("plats/task/recommendgoods", c -> Content.wrap("list", content.list("products")));

        // Likes: operate 1 likes, 0 takes the like back
        server.route("user/likes/add", c -> {
            String key = c.param("type") + ":" + c.required("oid");
            boolean like = !"0".equals(c.param("operate"));
            if (like && state.findInList(c.uid(), "like", "key", key) == null) {
                JsonObject item = new JsonObject();
                item.addProperty("key", key);
                item.addProperty("touid", c.param("touid"));
                state.addToList(c.uid(), "like", item);
            } else if (!like) {
                state.removeFromList(c.uid(), "like", "key", key);
            }
            return null;
        });
    }

    private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");
    /** Button texts of a daily task by state: to do, reward ready, reward received. */
    private static final String[] BUTTONS = {"去完成", "领取", "已领取"};

    private static String today() {
        return DAY.format(new Date());
    }

    private static Date parseDay(String date) {
        try {
            return DAY.parse(date);
        } catch (java.text.ParseException e) {
            throw new Call.Failure(0, "日期格式不对");
        }
    }

    /** Days punched in a row up to today, or up to yesterday while today is still open. */
    private static int punchDays(ServerState state, String uid) {
        Calendar day = Calendar.getInstance();
        if (state.findInList(uid, "punch", "date", today()) == null) {
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        int days = 0;
        while (state.findInList(uid, "punch", "date", DAY.format(day.getTime())) != null) {
            days++;
            day.add(Calendar.DAY_OF_MONTH, -1);
        }
        return days;
    }

    /** A daily task with the user's progress (the size of the list it counts) and state. */
    private static JsonObject dailyTask(ServerState state, String uid, JsonObject task) {
        int total = task.get("total").getAsInt();
        int progress = Math.min(total, state.getList(uid, task.get("count").getAsString()).size());
        int taskState = state.findInList(uid, "daily_task", "taskid", task.get("id").getAsString()) != null ? 2
                : progress >= total ? 1 : 0;
        task.addProperty("progress", progress);
        task.addProperty("state", taskState);
        task.addProperty("button", BUTTONS[taskState]);
        return task;
    }

    /** Sum of a field (liveness, lnum) over the daily tasks whose reward the user received. */
    private static int received(ServerState state, Content content, String uid, String field) {
        int sum = 0;
        for (JsonElement element : content.list("classes_daily_tasks")) {
            JsonObject task = element.getAsJsonObject();
            if (state.findInList(uid, "daily_task", "taskid", task.get("id").getAsString()) != null) {
                sum += task.get(field).getAsInt();
            }
        }
        return sum;
    }
}
