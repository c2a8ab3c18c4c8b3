/*
 * Stand-in for the app's server: main screen, home tab products, my flash cards and search
 * endpoints (jobs J07-J14).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Products and courses come from the content file; which courses a user holds (free ones, bought
 * ones and flash cards unlocked by QR code) comes from the server state.
 */
final class HomeHandlers {

    private HomeHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();

        // J07 main screen
        server.route("misc/version", c -> content.obj("appVersion"));
        server.route("xuexi/index", c -> content.obj("homeAd"));
        server.route("user/push/camps", c -> content.obj("homeTrain"));
        server.route("rebuild/user/primary", c -> {
            JsonObject res = new JsonObject();
            res.addProperty("state", c.user().has("primary") ? 1 : 0);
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

        // J08 home tab products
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

        // J09 unlock a flash card by its QR code
        server.route(StubServer.STUDY_PREFIX + "api/map/qrcode", c -> {
            JsonObject product = content.require("products", "qrcode", c.required("id"));
            grantProduct(state, c.uid(), product);
            JsonObject res = new JsonObject();
            res.add("url", product.get("url"));
            return res;
        });

        // J10, J11 my flash cards and the mine tab
        server.route("user/course/get", c -> {
            JsonObject res = c.user().deepCopy();
            res.addProperty("unread_msg_count", unread(state, c.uid()));
            res.addProperty("shopping_cart_num", state.getList(c.uid(), "cart").size());
            // the tab the user last looked at; the first one when the request names none
            res.addProperty("tab", c.param("tab").isEmpty() ? "1" : c.param("tab"));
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

        // J14 search
        server.route("packet/search/hot", c -> content.list("hotWords"));
        server.route("packet/search/list", c -> {
            String q = c.param("q");
            JsonArray found = new JsonArray();
            for (JsonElement item : content.list("courses")) {
                if (!q.isEmpty() && item.getAsJsonObject().get("title").getAsString().contains(q)) {
                    found.add(item);
                }
            }
            int size = Math.max(c.intParam("page_size", 10), 1);
            JsonObject res = Content.page(found, (Math.max(c.intParam("page_num", 1), 1) - 1) * size, size);
            res.addProperty("type", 1);
            return res;
        });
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
            list.add(course);
        }
        JsonObject res = new JsonObject();
        res.add("list", list);
        res.addProperty("umsg", list.size() == 0 ? content.obj("texts").get("noCourse").getAsString() : "");
        return res;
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

    static int unread(ServerState state, String uid) {
        int count = 0;
        for (JsonElement msg : state.getList(uid, "msg")) {
            if (msg.getAsJsonObject().get("isread").getAsInt() == 0) {
                count++;
            }
        }
        return count;
    }
}
