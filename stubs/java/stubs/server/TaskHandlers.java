/*
 * Stand-in for the app's server: daily sign-in, missions and likes (jobs J31, J52, J54).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Missions come from the content file; a user's progress on each (0 to do, 1 done, 2 reward
 * received), sign-in days and likes live in the server state.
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
        server.route("plats/task/recommendgoods", c -> Content.wrap("list", content.list("products")));

        // J52, J54 likes: operate 1 likes, 0 takes the like back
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
}
