/*
 * Stand-in for the app's server: study groups, study plans, plan-group invitations and training
 * camps (jobs J32 to J35).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Study groups, their classmates and feed, the courses plans are made for and the camps (their days,
 * each with its flowers, and the days their campers clocked) come from
 * the content file; a user's plans ("clas_plan"), the invitations sent to them ("clas_invite"),
 * the camp days they clocked ("clas_clock"), the camp awards they claimed ("clas_camp_award") and
 * the classmates they reminded ("clas_remind") live in the server state. Every signed-in user is a member of the groups of the content file;
 * a group whose term ran out for a user ("clas_expired") sends them to its guide.
 */
final class ClassesHandlers {

    private static final long DAY_SECONDS = 24 * 60 * 60;
    /** The like type of a class's news (the "like" list's keys are type:id). */
    private static final String NEWS_LIKE = "2";
    /** The page of a course's plan activity, with its rules. */
    private static final String PLAN_PAGE = "classes/plan/page";
    /** The page of a news item's recording. */
    private static final String NEWS_PAGE = "classes/news/play";
    /** The kinds of news the classes home lists: reports (3), readings (9) and warrior roads (10). */
    private static final java.util.List<String> HOME_NEWS = java.util.Arrays.asList("3", "9", "10");

    private ClassesHandlers() {
    }

    static void register(StubServer server) {
        ServerState state = server.getState();
        Content content = server.getContent();

        // The user's study groups and their feed
        server.route("classes/index/list", c -> {
            c.uid();
            JsonArray list = new JsonArray();
            for (JsonElement element : content.list("classes_groups")) {
                JsonObject group = element.getAsJsonObject();
                group.remove("members");
                list.add(group);
            }
            return Content.page(list, 0, 0);
        });
        // The classes home of a grade: the user's groups of that grade, each with their places, this
        // week's share of their plan done and the classmates, and the groups' news of the kinds it lists
        server.route("classes/index/get", c -> {
            JsonObject user = c.user();
            String uid = user.get("uid").getAsString();
            String grade = c.required("grade");
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray classes = new JsonArray();
            JsonArray news = new JsonArray();
            for (JsonElement element : content.list("classes_groups")) {
                JsonObject group = element.getAsJsonObject();
                if (!group.get("grade").getAsString().equals(grade)) {
                    continue;
                }
                JsonObject course = content.find("classes_courses", "gid", group.get("gid").getAsString());
                JsonObject plan = state.findInList(uid, "clas_plan", "packid", group.get("gid").getAsString());
                int week = 0;
                for (JsonElement weekly : course == null || plan == null ? new JsonArray() : planWeeks(state, uid, course, plan)) {
                    for (JsonElement day : weekly.getAsJsonObject().getAsJsonArray("list")) {
                        if (today.equals(day.getAsJsonObject().get("date").getAsString())) {
                            week = weekly.getAsJsonObject().get("progress").getAsInt();
                        }
                    }
                }
                JsonObject item = new JsonObject();
                item.add("id", group.get("classesid"));
                item.add("gid", group.get("gid"));
                item.add("cid", group.get("cid"));
                item.add("gtype", group.get("type"));
                item.add("name", group.get("name"));
                item.add("tname", group.get("tname"));
                item.addProperty("progress", week);
                item.add("prank", rank(state, content, user, group, null, "1").getAsJsonObject("user").get("rank"));
                item.add("crank", rank(state, content, user, group, null, "2").getAsJsonObject("user").get("rank"));
                item.add("users", Content.page(group.getAsJsonArray("members"), 0, 0));
                classes.add(item);
                for (JsonElement said : content.list("classes_news")) {
                    JsonObject told = said.getAsJsonObject();
                    if (told.get("classid").getAsString().equals(group.get("classesid").getAsString())
                            && HOME_NEWS.contains(told.get("type").getAsString())) {
                        news.add(newsItem(server, state, uid, told));
                    }
                }
            }
            JsonObject res = new JsonObject();
            res.add("classes", Content.page(classes, 0, 0));
            res.add("news", Content.page(news, 0, 0));
            return res;
        });
        server.route("classes/plan/info", c -> planInfo(state, content, c.uid(), c.required("packid")));
        server.route("classes/studyplan/info", c -> planInfo(state, content, c.uid(), c.required("gid")));
        server.route("classes/news/list", c -> {
            String uid = c.uid();
            JsonObject group = content.require("classes_groups", "classesid", c.required("classesid"));
            JsonArray news = new JsonArray();
            for (JsonElement element : content.list("classes_news")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("classid").getAsString().equals(group.get("classesid").getAsString())) {
                    news.add(newsItem(server, state, uid, item));
                }
            }
            JsonObject plan = state.findInList(uid, "clas_plan", "packid", group.get("gid").getAsString());
            JsonObject remindItem = new JsonObject();
            remindItem.addProperty("type", plan == null ? 2 : 3);
            remindItem.addProperty("intro", plan == null ? "为自己制定一个学习计划吧" : "你的学习计划已制定");
            remindItem.addProperty("tpic", "");
            JsonArray reminds = new JsonArray();
            reminds.add(remindItem);
            JsonObject remind = new JsonObject();
            remind.add("list", reminds);
            remind.addProperty("intro", "");
            remind.addProperty("total", reminds.size());
            JsonObject classes = new JsonObject();
            classes.add("id", group.get("classesid"));
            classes.add("tname", group.get("tname"));
            classes.add("turl", group.get("turl"));
            JsonObject newsPage = new JsonObject();
            newsPage.add("list", news);
            newsPage.addProperty("total", news.size());
            JsonObject res = new JsonObject();
            res.add("classes", classes);
            res.add("goods", goods(group));
            res.add("remind", remind);
            res.add("news", newsPage);
            return res;
        });
        // A classmate's recording: its page, which plays it, and the recording, as long as the news tells
        server.route(NEWS_PAGE, c -> {
            JsonObject item = content.require("classes_news", "id", c.required("id"));
            if (!item.has("audio")) {
                throw new Call.Failure(0, "内容不存在");
            }
            return StubServer.recordingPage(item.get("uname").getAsString() + item.get("msg").getAsString(),
                    item.get("audio").getAsString(), item.get("gtitle").getAsString() + " " + item.get("times").getAsString() + "秒");
        });
        for (JsonElement element : content.list("classes_news")) {
            JsonObject item = element.getAsJsonObject();
            if (item.has("audio")) {
                byte[] recording = StudyExtHandlers.silence(item.get("times").getAsInt());
                server.route(item.get("audio").getAsString().substring(server.getBaseUrl().length()), c -> recording);
            }
        }
        server.route("classes/studyplan/detail", c -> {
            String uid = c.uid();
            String gid = c.required("gid");
            JsonObject plan = state.findInList(uid, "clas_plan", "packid", gid);
            JsonObject group = new JsonObject();
            group.addProperty("inusers", pendingInvites(state, uid, gid));
            group.addProperty("id", plan == null ? 0 : plan.get("id").getAsInt());
            group.addProperty("total", 0);
            group.add("list", new JsonArray());
            JsonObject res = new JsonObject();
            res.add("group", group);
            res.add("list", new JsonArray());
            res.addProperty("total", 0);
            return res;
        });

        // The guide of a group whose term ran out for the user: their report in it, to buy on
        server.route("shop/classes/guide", c -> {
            JsonObject user = c.user();
            String uid = user.get("uid").getAsString();
            JsonObject group = content.require("classes_groups", "gid", c.required("gid"));
            JsonArray lessons = content.require("classes_courses", "gid", c.required("gid")).getAsJsonArray("lessons");
            int studied = studied(state, uid, lessons);
            JsonObject report = new JsonObject();
            report.add("rank", rank(state, content, user, group, null, "1").getAsJsonObject("user").get("rank"));
            report.addProperty("dnums", studied);
            report.addProperty("total", lessons.size());
            report.addProperty("times", state.getList(uid, "punch").size());
            JsonObject res = new JsonObject();
            res.add("burl", group.get("burl"));
            res.add("report", report);
            return res;
        });

        // Ranks: the group's classmates by study progress, or by credits (type 2)
        server.route("classes/index/rank", c -> rank(state, content, c.user(),
                content.require("classes_groups", "classesid", c.required("classesid")), null, c.param("type")));
        server.route("classes/camps/rank", c -> {
            JsonObject camp = content.require("classes_camps", "id", c.required("campsid"));
            return rank(state, content, c.user(), content.require("classes_groups", "gid", camp.get("gid").getAsString()),
                    camp, c.param("type"));
        });

        // A reminder to a classmate who has not started, kept for the day it was sent
        server.route("classes/studyplan/remind", c -> {
            JsonObject remind = new JsonObject();
            remind.addProperty("uid", c.required("uid"));
            remind.addProperty("gid", c.param("gid"));
            remind.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            state.addToList(c.uid(), "clas_remind", remind);
            return null;
        });

        // Making or changing a study plan, and its preview
        server.route("classes/plan/get", c -> {
            String uid = c.uid();
            JsonObject course = content.require("classes_courses", "gid", c.required("packid"));
            JsonObject plan = state.findInList(uid, "clas_plan", "packid", course.get("gid").getAsString());
            long today = startOfToday();
            JsonArray weeks = new JsonArray();
            String cycle = plan != null ? plan.get("cycle").getAsString() : join(course.getAsJsonArray("weeks"));
            for (String day : cycle.split(",")) {
                JsonObject week = new JsonObject();
                week.addProperty("day", Integer.parseInt(day.trim()));
                week.addProperty("islive", 0);
                weeks.add(week);
            }
            String startTask = plan != null ? plan.get("tid").getAsString() : "";
            JsonArray tasks = new JsonArray();
            for (JsonElement element : course.getAsJsonArray("tasks")) {
                JsonObject task = element.getAsJsonObject().deepCopy();
                boolean isDefault = startTask.isEmpty() ? tasks.size() == 0 : task.get("id").getAsString().equals(startTask);
                task.addProperty("isdefault", isDefault ? 1 : 0);
                tasks.add(task);
            }
            JsonObject res = new JsonObject();
            res.add("intro", course.get("intro"));
            res.add("weeks", weeks);
            res.addProperty("stime", plan != null ? plan.get("stime").getAsLong() : today);
            res.addProperty("etime", plan != null ? plan.get("etime").getAsLong()
                    : today + course.get("days").getAsLong() * DAY_SECONDS);
            res.addProperty("cycle", cycle);
            res.addProperty("rtime", plan != null ? plan.get("rtime").getAsString() : course.get("rtime").getAsString());
            res.addProperty("remind", plan != null ? plan.get("remind").getAsInt() : 1);
            res.add("task", tasks);
            res.addProperty("jurl", server.getBaseUrl() + PLAN_PAGE + "?packid=" + course.get("gid").getAsString());
            res.addProperty("curtime", System.currentTimeMillis() / 1000);
            return res;
        });
        // the plan activity's rules: the course's plan, its length and each studied day's award
        server.route(PLAN_PAGE, c -> {
            JsonObject course = content.require("classes_courses", "gid", c.required("packid"));
            return StubServer.page(course.get("title").getAsString() + "学习计划活动规则", course.get("intro").getAsString()
                    + "\n计划共" + course.get("days").getAsString() + "天，按计划学完一天的课程，可领取"
                    + course.get("dayaward").getAsString() + "学币");
        });
        server.route("classes/plan/add", c -> {
            String uid = c.uid();
            JsonObject course = content.require("classes_courses", "gid", c.required("packid"));
            long stime = Long.parseLong(c.required("stime"));
            long etime = Long.parseLong(c.required("etime"));
            if (etime <= stime) {
                throw new Call.Failure(0, "结束日期要晚于开始日期");
            }
            String cycle = c.required("cycle");
            boolean remind = "1".equals(c.param("remind"));
            if (remind && !c.param("rtime").matches("\\d{2}:\\d{2}")) {
                throw new Call.Failure(0, "提醒时间不对");
            }
            JsonObject plan = state.findInList(uid, "clas_plan", "packid", course.get("gid").getAsString());
            if (plan == null) {
                plan = new JsonObject();
                plan.add("packid", course.get("gid"));
                state.addToList(uid, "clas_plan", plan);
            }
            plan.addProperty("tid", c.required("tid"));
            plan.addProperty("stime", stime);
            plan.addProperty("etime", etime);
            plan.addProperty("cycle", cycle);
            plan.addProperty("remind", remind ? 1 : 0);
            plan.addProperty("rtime", remind ? c.param("rtime") : "");
            JsonArray calendar = new JsonArray();
            if (remind) {
                String[] hm = c.param("rtime").split(":");
                long at = Integer.parseInt(hm[0]) * 3600L + Integer.parseInt(hm[1]) * 60L;
                for (JsonElement day : planDays(course, plan)) {
                    JsonObject event = new JsonObject();
                    event.add("title", day.getAsJsonObject().getAsJsonArray("tasklist").get(0).getAsJsonObject().get("name"));
                    event.addProperty("rtime", day.getAsJsonObject().get("time").getAsLong() + at);
                    calendar.add(event);
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("id", plan.get("id").getAsInt());
            res.addProperty("remind", remind ? "1" : "0");
            res.add("calendar", calendar);
            return res;
        });
        server.route("classes/plan/show", c -> {
            String uid = c.uid();
            JsonObject plan = null;
            for (JsonElement element : state.getList(uid, "clas_plan")) {
                if (element.getAsJsonObject().get("id").getAsString().equals(c.required("planid"))) {
                    plan = element.getAsJsonObject();
                }
            }
            if (plan == null) {
                throw new Call.Failure(0, "计划不存在");
            }
            JsonObject course = content.require("classes_courses", "gid", plan.get("packid").getAsString());
            JsonArray weekList = new JsonArray();
            JsonObject week = null;
            int lessons = 0;
            for (JsonElement element : planDays(course, plan)) {
                JsonObject day = element.getAsJsonObject();
                int weekly = (int) ((day.get("time").getAsLong() - plan.get("stime").getAsLong()) / (7 * DAY_SECONDS)) + 1;
                if (week == null || week.get("weekly").getAsInt() != weekly) {
                    week = new JsonObject();
                    week.addProperty("weekly", weekly);
                    week.addProperty("title", "第" + weekly + "周");
                    week.add("days", new JsonArray());
                    weekList.add(week);
                }
                day.remove("time");
                week.getAsJsonArray("days").add(day);
                lessons += day.getAsJsonArray("tasklist").size();
            }
            JsonObject res = new JsonObject();
            res.add("id", plan.get("id"));
            res.add("title", course.get("title"));
            res.addProperty("state", plan.get("etime").getAsLong() < System.currentTimeMillis() / 1000 ? 1 : 0);
            res.add("stime", plan.get("stime"));
            res.add("etime", plan.get("etime"));
            res.addProperty("cnums", lessons);
            res.addProperty("weeks", weekList.size());
            res.add("list", weekList);
            return res;
        });
        // The plan tab: the user's plan by weeks, and the plan group they invite into
        server.route("classes/plan/detail", c -> {
            JsonObject user = c.user();
            String uid = user.get("uid").getAsString();
            String gid = c.required("packid");
            long now = System.currentTimeMillis() / 1000;
            JsonObject res = new JsonObject();
            res.addProperty("curtime", now);
            JsonObject plan = state.findInList(uid, "clas_plan", "packid", gid);
            if (plan == null) {
                return res;
            }
            JsonObject course = content.require("classes_courses", "gid", gid);
            JsonArray weeks = planWeeks(state, uid, course, plan);
            // The tab gets the running week and the one after; it pages the others in by
            // classes/plan/weeks as the user moves through the calendar.
            int weekly = 0;
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            for (JsonElement week : weeks) {
                for (JsonElement day : week.getAsJsonObject().getAsJsonArray("list")) {
                    if (today.equals(day.getAsJsonObject().get("date").getAsString())) {
                        weekly = week.getAsJsonObject().get("weekly").getAsInt();
                    }
                }
            }
            int first = Math.max(weekly, 1);
            JsonArray shown = new JsonArray();
            for (int i = first - 1; i < Math.min(first + 1, weeks.size()); i++) {
                shown.add(weeks.get(i));
            }
            JsonObject info = new JsonObject();
            info.add("id", plan.get("id"));
            info.addProperty("gid", gid);
            info.add("stime", plan.get("stime"));
            info.add("etime", plan.get("etime"));
            info.add("rstime", plan.get("stime"));
            info.addProperty("weekly", weekly);
            info.addProperty("dweek", Math.max(weekly - 1, 0));
            info.addProperty("tweek", weeks.size());
            info.addProperty("tpic", "");
            // The group of the plan: the one the user joined by invitation, else their own; its
            // maker first, then the classmates who accepted the maker's invitations.
            JsonObject team = state.findInList(uid, "clas_team", "packid", gid);
            JsonObject maker = new JsonObject();
            maker.addProperty("uid", Integer.parseInt(team == null ? uid : team.get("groupid").getAsString()));
            maker.add("uname", team == null ? user.get("uname") : team.get("uname"));
            maker.add("onpic", team == null ? user.get("onpic") : team.get("onpic"));
            maker.addProperty("id", 1);
            maker.addProperty("progress", 0);
            JsonArray members = new JsonArray();
            members.add(maker);
            for (JsonElement element : state.getList(maker.get("uid").getAsString(), "clas_member")) {
                JsonObject member = element.getAsJsonObject();
                if (member.get("packid").getAsString().equals(gid)) {
                    JsonObject item = member.deepCopy();
                    item.remove("packid");
                    item.addProperty("id", 2);
                    item.addProperty("progress", 0);
                    members.add(item);
                }
            }
            JsonObject group = new JsonObject();
            group.addProperty("inusers", pendingInvites(state, uid, gid));
            group.add("id", plan.get("id"));
            group.add("planwid", plan.get("id"));
            group.addProperty("total", members.size());
            group.addProperty("addplan", 1);
            group.add("list", members);
            res.add("info", info);
            res.add("week", shown);
            res.add("group", group);
            return res;
        });
        server.route("classes/plan/weeks", c -> {
            String uid = c.uid();
            JsonObject plan = state.findInList(uid, "clas_plan", "packid", c.required("packid"));
            if (plan == null) {
                throw new Call.Failure(0, "计划不存在");
            }
            JsonArray weeks = planWeeks(state, uid, content.require("classes_courses", "gid", c.required("packid")), plan);
            int weekly = c.intParam("p", 0);
            JsonArray res = new JsonArray();
            if (weekly >= 1 && weekly <= weeks.size()) {
                res.add(weeks.get(weekly - 1));
            }
            return res;
        });
        // A plan day's award (type 1, code: the day's number) once its lessons are done
        server.route("classes/plan/getawards", c -> {
            String uid = c.uid();
            String gid = c.required("packid");
            JsonObject plan = state.findInList(uid, "clas_plan", "packid", gid);
            if (plan == null || !"1".equals(c.param("type"))) {
                throw new Call.Failure(0, "奖励不存在");
            }
            String code = c.required("code");
            JsonObject course = content.require("classes_courses", "gid", gid);
            for (JsonElement week : planWeeks(state, uid, course, plan)) {
                for (JsonElement element : week.getAsJsonObject().getAsJsonArray("list")) {
                    JsonObject day = element.getAsJsonObject();
                    if (!day.has("days") || !day.get("days").getAsString().equals(code)) {
                        continue;
                    }
                    int awardstate = day.get("awardstate").getAsInt();
                    if (awardstate == 1) {
                        throw new Call.Failure(0, "奖励已领取");
                    }
                    if (awardstate != 2) {
                        throw new Call.Failure(0, awardstate == 4 ? "需要到计划当天才可领取奖励哦！" : "完成计划才可以领取奖励哦");
                    }
                    JsonObject claim = new JsonObject();
                    claim.addProperty("packid", gid);
                    claim.addProperty("code", code);
                    state.addToList(uid, "clas_plan_award", claim);
                    JsonObject awards = day.getAsJsonObject("awards");
                    state.addCoins(uid, awards.get("nums").getAsInt(), "学习计划奖励");
                    JsonObject res = awards.deepCopy();
                    JsonArray list = new JsonArray();
                    list.add(awards);
                    res.add("list", list);
                    return res;
                }
            }
            throw new Call.Failure(0, "奖励不存在");
        });
        // Inviting classmates into the user's plan group, and answering an invitation
        server.route("classes/index/users", c -> {
            String uid = c.uid();
            JsonObject group = content.require("classes_groups", "classesid", c.required("classesid"));
            JsonArray list = new JsonArray();
            for (JsonElement element : group.getAsJsonArray("members")) {
                list.add(classmate(state, uid, group, element.getAsJsonObject()));
            }
            JsonObject res = Content.page(list, c.intParam("skip", 0), c.intParam("psize", 0));
            JsonObject info = new JsonObject();
            info.add("gid", group.get("gid"));
            info.add("classesid", group.get("classesid"));
            res.add("info", info);
            return res;
        });
        server.route("classes/search/list", c -> {
            String uid = c.uid();
            JsonObject group = content.require("classes_groups", "gid", c.required("gid"));
            String xno = c.required("xno");
            JsonArray list = new JsonArray();
            for (JsonElement element : group.getAsJsonArray("members")) {
                if (element.getAsJsonObject().get("xno").getAsString().equals(xno)) {
                    list.add(classmate(state, uid, group, element.getAsJsonObject()));
                }
            }
            // any account by the student number it got at sign-up, with its progress in the group's course
            JsonObject account = state.userByField("xno", xno);
            if (list.size() == 0 && account != null) {
                list.add(classmate(state, uid, group, rank(state, content, account, group, null, "1").getAsJsonObject("user")));
            }
            return Content.page(list, 0, 0);
        });
        server.route("classes/plangroup/invite", c -> {
            JsonObject user = c.user();
            String uid = user.get("uid").getAsString();
            String packid = c.required("packid");
            String to = c.required("uid");
            if (to.equals(uid)) {
                throw new Call.Failure(0, "不能邀请自己");
            }
            for (JsonElement element : state.getList(to, "clas_invite")) {
                JsonObject invite = element.getAsJsonObject();
                if (invite.get("uid").getAsString().equals(uid) && invite.get("packid").getAsString().equals(packid)) {
                    throw new Call.Failure(0, "已经邀请过了");
                }
            }
            JsonObject invite = new JsonObject();
            invite.addProperty("uid", uid);
            invite.add("uname", user.get("uname"));
            invite.add("onpic", user.get("onpic"));
            invite.addProperty("packid", packid);
            invite.addProperty("groupid", uid);
            invite.addProperty("isinvite", 0);
            invite.addProperty("content", "邀请你一起完成学习计划");
            state.addToList(to, "clas_invite", invite);
            return null;
        });
        server.route("classes/plangroup/news", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement element : state.getList(c.uid(), "clas_invite")) {
                if (element.getAsJsonObject().get("packid").getAsString().equals(c.required("packid"))) {
                    list.add(element);
                }
            }
            return Content.page(list, 0, 0);
        });
        server.route("classes/plangroup/agree", c -> {
            JsonObject user = c.user();
            String uid = user.get("uid").getAsString();
            JsonObject invite = state.findInList(uid, "clas_invite", "id", c.required("id"));
            if (invite == null) {
                throw new Call.Failure(0, "邀请不存在");
            }
            if (invite.get("isinvite").getAsInt() != 0) {
                throw new Call.Failure(0, "已经加入了");
            }
            invite.addProperty("isinvite", 1);
            JsonObject team = new JsonObject();
            team.add("packid", invite.get("packid"));
            team.add("groupid", invite.get("groupid"));
            team.add("uname", invite.get("uname"));
            team.add("onpic", invite.get("onpic"));
            state.addToList(uid, "clas_team", team);
            // the maker of the group keeps who joined it
            JsonObject member = new JsonObject();
            member.add("packid", invite.get("packid"));
            member.addProperty("uid", Integer.parseInt(uid));
            member.add("uname", user.get("uname"));
            member.add("onpic", user.get("onpic"));
            state.addToList(invite.get("groupid").getAsString(), "clas_member", member);
            return null;
        });
        // Training camps: the camp and its days, clocking in a studied day, its report and news
        server.route("classes/camps/getV2", c -> {
            c.uid();
            JsonObject camp = content.require("classes_camps", "id", c.required("campsid"));
            JsonArray dates = new JsonArray();
            for (int i = 0; i < camp.getAsJsonArray("tasks").size(); i++) {
                dates.add(campDate(camp, i));
            }
            camp.remove("tasks");
            camp.add("date", dates);
            camp.add("stime", dates.get(0));
            camp.add("etime", dates.get(dates.size() - 1));
            camp.addProperty("today", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            return camp;
        });
        server.route("classes/camps/planV2", c -> {
            String uid = c.uid();
            JsonObject camp = content.require("classes_camps", "id", c.required("campsid"));
            String date = c.required("date");
            JsonArray tasks = camp.getAsJsonArray("tasks");
            JsonArray list = new JsonArray();
            int clocked = 0;
            for (int i = 0; i < tasks.size(); i++) {
                JsonObject task = campTask(state, uid, camp, i);
                clocked += task.get("clock").getAsInt();
                if (campDate(camp, i).equals(date)) {
                    list.add(task);
                }
            }
            JsonObject taskPage = new JsonObject();
            taskPage.addProperty("total", list.size());
            taskPage.add("list", list);
            JsonObject progress = new JsonObject();
            progress.add("planwid", camp.get("id"));
            progress.addProperty("progress", clocked * 100 / tasks.size());
            progress.addProperty("islottery", state.findInList(uid, "clas_turn", "planwid", camp.get("id").getAsString()) != null ? 1 : 0);
            JsonArray awards = campAwards(state, uid, camp);
            StringBuilder titles = new StringBuilder();
            for (JsonElement award : awards) {
                titles.append(titles.length() == 0 ? "" : "、").append(award.getAsJsonObject().get("title").getAsString());
            }
            progress.addProperty("awardstitle", titles.toString());
            progress.addProperty("times", "");
            progress.add("awardslist", awards);
            JsonObject res = new JsonObject();
            res.addProperty("vcode", 1);
            res.add("tasks", taskPage);
            res.add("progress", progress);
            res.add("activity", new JsonArray());
            res.add("id", camp.get("id"));
            res.add("campsid", camp.get("id"));
            res.add("title", camp.get("title"));
            res.add("stitle", camp.get("stitle"));
            res.add("nums", camp.get("nums"));
            return res;
        });
        server.route("classes/camps/clock", c -> {
            String uid = c.uid();
            String id = c.required("id");
            for (JsonElement element : content.list("classes_camps")) {
                JsonObject camp = element.getAsJsonObject();
                for (int i = 0; i < camp.getAsJsonArray("tasks").size(); i++) {
                    JsonObject task = campTask(state, uid, camp, i);
                    if (!task.get("id").getAsString().equals(id)) {
                        continue;
                    }
                    if ("0".equals(task.get("isunlock").getAsString()) || task.get("progress").getAsInt() < 100) {
                        throw new Call.Failure(0, "完成课程学习才可打卡哦～");
                    }
                    if (task.get("clock").getAsInt() == 1) {
                        throw new Call.Failure(0, "今天已经打过卡了");
                    }
                    JsonObject clock = new JsonObject();
                    clock.addProperty("taskid", id);
                    clock.add("campsid", camp.get("id"));
                    state.addToList(uid, "clas_clock", clock);
                    JsonObject res = new JsonObject();
                    res.add("coupon", null);
                    return res;
                }
            }
            throw new Call.Failure(0, "内容不存在");
        });
        server.route("classes/camps/creport", c -> {
            JsonObject user = c.user();
            String uid = user.get("uid").getAsString();
            JsonObject clock = state.findInList(uid, "clas_clock", "taskid", c.required("id"));
            if (clock == null) {
                throw new Call.Failure(0, "还没有打卡");
            }
            JsonObject camp = content.require("classes_camps", "id", clock.get("campsid").getAsString());
            int days = 0;
            for (JsonElement element : state.getList(uid, "clas_clock")) {
                days += element.getAsJsonObject().get("campsid").equals(camp.get("id")) ? 1 : 0;
            }
            JsonObject res = new JsonObject();
            res.add("id", clock.get("taskid"));
            res.add("cid", camp.get("cid"));
            res.addProperty("days", String.valueOf(days));
            res.addProperty("intro", user.get("uname").getAsString() + "在" + camp.get("title").getAsString() + "坚持打卡");
            res.addProperty("content", "");
            res.addProperty("desc", "");
            res.addProperty("poster", "");
            // the camp's practices the user finished, and their place in the camp
            res.addProperty("qnums", String.valueOf(studied(state, uid, camp.getAsJsonArray("tasks"))));
            res.addProperty("qrcode", "");
            JsonObject group = content.require("classes_groups", "gid", camp.get("gid").getAsString());
            res.addProperty("rank", rank(state, content, user, group, camp, "1").getAsJsonObject("user").get("rank").getAsString());
            res.addProperty("times", "");
            res.addProperty("weixin", "");
            res.addProperty("words", "");
            return res;
        });
        server.route("classes/camps/news", c -> {
            String uid = c.uid();
            JsonArray news = new JsonArray();
            for (JsonElement element : content.list("classes_news")) {
                JsonObject item = element.getAsJsonObject();
                if (item.get("classid").getAsString().equals(c.required("campsid"))) {
                    boolean liked = state.findInList(uid, "like", "key", NEWS_LIKE + ":" + item.get("id").getAsString()) != null;
                    item.addProperty("ltype", NEWS_LIKE);
                    item.addProperty("islike", liked ? 1 : 0);
                    item.addProperty("likes", item.get("likes").getAsInt() + (liked ? 1 : 0));
                    if (item.has("audio")) {
                        item.addProperty("url", server.getBaseUrl() + NEWS_PAGE + "?id=" + item.get("id").getAsString());
                    }
                    news.add(item);
                }
            }
            JsonObject newsPage = new JsonObject();
            newsPage.add("list", news);
            newsPage.addProperty("total", news.size());
            JsonObject res = new JsonObject();
            res.add("news", newsPage);
            return res;
        });

        // The lucky wheel: a plan turns it once, a camp only when all its days are clocked;
        // srcid 3 claims one of a camp's progress awards instead
        server.route("classes/award/list", c -> {
            c.uid();
            JsonObject res = new JsonObject();
            res.add("list", content.list("classes_turn"));
            res.add("ausers", new JsonArray());
            return res;
        });
        server.route("classes/award/add", c -> {
            String uid = c.uid();
            String planwid = c.required("planwid");
            if ("3".equals(c.param("srcid"))) {
                return campAward(state, content.require("classes_camps", "id", planwid), uid, c.required("oid"));
            }
            if (state.findInList(uid, "clas_turn", "planwid", planwid) != null) {
                throw new Call.Failure(0, "您已经抽过奖了");
            }
            JsonObject camp = content.find("classes_camps", "id", planwid);
            if (camp != null) {
                for (int i = 0; i < camp.getAsJsonArray("tasks").size(); i++) {
                    if (campTask(state, uid, camp, i).get("clock").getAsInt() == 0) {
                        throw new Call.Failure(0, "完成任务才可以抽奖哦");
                    }
                }
            }
            JsonArray prizes = content.list("classes_turn");
            JsonObject prize = prizes.get(new java.util.Random().nextInt(prizes.size())).getAsJsonObject();
            JsonObject turn = new JsonObject();
            turn.addProperty("planwid", planwid);
            turn.add("prize", prize.get("id"));
            state.addToList(uid, "clas_turn", turn);
            int add = prize.get("scores").getAsInt();
            JsonObject res = new JsonObject();
            res.addProperty("id", prize.get("id").getAsInt());
            res.add("title", prize.get("title"));
            res.add("name", prize.get("title"));
            res.add("pic", prize.get("pic"));
            res.addProperty("type", prize.get("type").getAsInt());
            res.addProperty("addscores", add);
            res.addProperty("scores", state.addCoins(uid, add, "幸运转盘"));
            return res;
        });
    }

    /** The plan check of a goods: whether the user has a plan for it, and its group. */
    private static JsonObject planInfo(ServerState state, Content content, String uid, String gid) {
        JsonObject group = content.require("classes_groups", "gid", gid);
        JsonObject plan = state.findInList(uid, "clas_plan", "packid", gid);
        JsonObject res = new JsonObject();
        res.addProperty("inusers", pendingInvites(state, uid, gid));
        res.addProperty("isplan", plan == null ? 0 : 1);
        res.addProperty("id", plan == null ? "0" : plan.get("id").getAsString());
        res.add("classesid", group.get("classesid"));
        boolean expired = state.findInList(uid, "clas_expired", "gid", gid) != null;
        res.addProperty("expire", expired ? 1 : 0);
        res.add("grade", group.get("grade"));
        res.add("cid", group.get("cid"));
        res.addProperty("packid", Integer.parseInt(gid));
        res.addProperty("state", plan == null ? 0 : 1);
        res.addProperty("isbuy", expired ? 0 : 1);
        res.addProperty("guide", expired ? 1 : 0);
        res.addProperty("msg", "");
        res.addProperty("status", 1);
        return res;
    }

    private static JsonObject goods(JsonObject group) {
        JsonObject goods = new JsonObject();
        goods.add("id", group.get("gid"));
        goods.add("cid", group.get("cid"));
        goods.add("grade", group.get("grade"));
        goods.add("type", group.get("type"));
        return goods;
    }

    /** A classmate as the invite lists show them: invited marks the user's invitation to them. */
    private static JsonObject classmate(ServerState state, String uid, JsonObject group, JsonObject member) {
        boolean invited = false;
        for (JsonElement element : state.getList(member.get("uid").getAsString(), "clas_invite")) {
            JsonObject invite = element.getAsJsonObject();
            invited |= invite.get("uid").getAsString().equals(uid)
                    && invite.get("packid").getAsString().equals(group.get("gid").getAsString());
        }
        member.add("gid", group.get("gid"));
        member.addProperty("isremind", 0);
        member.addProperty("isinvite", invited ? 1 : 0);
        return member;
    }

    /** The date of a camp's day: the camp's days run from its start offset from today on. */
    private static String campDate(JsonObject camp, int day) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(campDay(camp, day) * 1000));
    }

    /** The start of a camp's day, in seconds. */
    private static long campDay(JsonObject camp, int day) {
        return startOfToday() + (camp.get("start").getAsInt() + day) * DAY_SECONDS;
    }

    /**
     * The camp's progress awards (coins, each opened at a share of the camp's days clocked), each
     * with islottery and state 1 once the user claimed it ("clas_camp_award", keyed camp:award).
     */
    private static JsonArray campAwards(ServerState state, String uid, JsonObject camp) {
        JsonArray awards = camp.has("awards") ? camp.getAsJsonArray("awards").deepCopy() : new JsonArray();
        for (JsonElement element : awards) {
            JsonObject award = element.getAsJsonObject();
            String key = camp.get("id").getAsString() + ":" + award.get("id").getAsString();
            int claimed = state.findInList(uid, "clas_camp_award", "key", key) != null ? 1 : 0;
            award.addProperty("type", 4);
            award.addProperty("islottery", claimed);
            award.addProperty("state", claimed);
        }
        return awards;
    }

    /** Claims a reached progress award of a camp once and pays its coins. */
    private static JsonObject campAward(ServerState state, JsonObject camp, String uid, String oid) {
        JsonObject award = null;
        for (JsonElement element : campAwards(state, uid, camp)) {
            if (element.getAsJsonObject().get("id").getAsString().equals(oid)) {
                award = element.getAsJsonObject();
            }
        }
        if (award == null) {
            throw new Call.Failure(0, "内容不存在");
        }
        if (award.get("islottery").getAsInt() == 1) {
            throw new Call.Failure(0, "已经领取过了");
        }
        int clocked = 0;
        for (int i = 0; i < camp.getAsJsonArray("tasks").size(); i++) {
            clocked += campTask(state, uid, camp, i).get("clock").getAsInt();
        }
        if (clocked * 100 / camp.getAsJsonArray("tasks").size() < award.get("progress").getAsInt()) {
            throw new Call.Failure(0, "进度达到" + award.get("progress").getAsInt() + "%才可领取哦");
        }
        JsonObject claim = new JsonObject();
        claim.addProperty("key", camp.get("id").getAsString() + ":" + oid);
        state.addToList(uid, "clas_camp_award", claim);
        int add = award.get("scores").getAsInt();
        JsonObject res = new JsonObject();
        res.add("id", award.get("id"));
        res.add("title", award.get("title"));
        res.add("name", award.get("title"));
        res.add("pic", award.get("pic"));
        res.addProperty("type", 4);
        res.addProperty("addscores", add);
        res.addProperty("scores", state.addCoins(uid, add, camp.get("title").getAsString() + "进度奖励"));
        return res;
    }

    /**
     * A camp day's lesson with the user's state: unlocked from its date on, studied once the study
     * module recorded its lesson, clocked once the user clocked in.
     */
    private static JsonObject campTask(ServerState state, String uid, JsonObject camp, int day) {
        JsonObject task = camp.getAsJsonArray("tasks").get(day).getAsJsonObject().deepCopy();
        String date = campDate(camp, day);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        boolean studied = state.getRecords(uid).contains(task.get("node").getAsString());
        task.add("cid", camp.get("cid"));
        task.addProperty("stime", campDay(camp, day));
        task.addProperty("istoday", date.equals(today) ? "1" : "0");
        task.addProperty("isunlock", date.compareTo(today) <= 0 ? "1" : "0");
        task.addProperty("vcode", 1);
        task.addProperty("businesstype", "2");
        task.addProperty("progress", studied ? 100 : 0);
        task.addProperty("clock", state.findInList(uid, "clas_clock", "taskid", task.get("id").getAsString()) != null ? 1 : 0);
        return task;
    }

    /**
     * A group's news item as the user sees it: its like type, whether they liked it, its likes with
     * theirs, and the page of its recording.
     */
    private static JsonObject newsItem(StubServer server, ServerState state, String uid, JsonObject told) {
        JsonObject item = told.deepCopy();
        boolean liked = state.findInList(uid, "like", "key", NEWS_LIKE + ":" + item.get("id").getAsString()) != null;
        item.addProperty("ltype", NEWS_LIKE);
        item.addProperty("islike", liked ? 1 : 0);
        item.addProperty("likes", item.get("likes").getAsInt() + (liked ? 1 : 0));
        if (item.has("audio")) {
            item.addProperty("url", server.getBaseUrl() + NEWS_PAGE + "?id=" + item.get("id").getAsString());
        }
        return item;
    }

    /**
     * The rank of a group: the user and the classmates who have passed a lesson, by study progress
     * (the percentage of the group's course studied) or, for type "2", by credits, each with the
     * lessons they passed (achieve) and the level (lesson of the group's course) they are on; the
     * classmates who have not started come in nlusers, each marked once the user reminded them
     * today. A camp's rank (camp not null) takes each camper's standing from the camp's days instead.
     */
    private static JsonObject rank(ServerState state, Content content, JsonObject user, JsonObject group, JsonObject camp, String type) {
        String uid = user.get("uid").getAsString();
        JsonObject self;
        if (camp == null) {
            JsonObject course = content.find("classes_courses", "gid", group.get("gid").getAsString());
            JsonArray lessons = course == null ? new JsonArray() : course.getAsJsonArray("lessons");
            int passed = studied(state, uid, lessons);
            self = new JsonObject();
            self.addProperty("progress", lessons.size() == 0 ? 0 : passed * 100 / lessons.size());
            self.addProperty("achieve", passed);
            self.addProperty("credits", user.has("credits") ? user.get("credits").getAsInt() : 0);
            self.addProperty("tname", level(state, content, uid, group));
        } else {
            JsonArray clocked = new JsonArray();
            for (JsonElement element : state.getList(uid, "clas_clock")) {
                if (element.getAsJsonObject().get("campsid").equals(camp.get("id"))) {
                    clocked.add(element.getAsJsonObject().get("taskid"));
                }
            }
            self = campStanding(camp, clocked);
        }
        self.addProperty("uid", uid);
        self.add("uname", user.get("uname"));
        self.add("onpic", user.get("onpic"));
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        all.add(self);
        JsonArray notStarted = new JsonArray();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        for (JsonElement element : (camp == null ? group : camp).getAsJsonArray("members")) {
            JsonObject member = element.getAsJsonObject();
            if (camp != null) {
                JsonObject standing = campStanding(camp, member.getAsJsonArray("clocked"));
                standing.add("uid", member.get("uid"));
                standing.add("uname", member.get("uname"));
                standing.add("onpic", member.get("onpic"));
                member = standing;
            }
            if (member.get("achieve").getAsInt() > 0) {
                all.add(member);
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("uid", member.get("uid"));
            item.add("uname", member.get("uname"));
            item.add("onpic", member.get("onpic"));
            item.add("tname", member.get("tname"));
            boolean reminded = false;
            for (JsonElement remind : state.getList(uid, "clas_remind")) {
                reminded |= remind.getAsJsonObject().get("uid").getAsString().equals(member.get("uid").getAsString())
                        && remind.getAsJsonObject().get("date").getAsString().equals(today);
            }
            item.addProperty("isremind", reminded ? 1 : 0);
            notStarted.add(item);
        }
        String measure = "2".equals(type) ? "credits" : "progress";
        all.sort((a, b) -> b.get(measure).getAsInt() - a.get(measure).getAsInt());
        JsonArray list = new JsonArray();
        for (JsonObject member : all) {
            JsonObject item = new JsonObject();
            item.add("uid", member.get("uid"));
            item.add("uname", member.get("uname"));
            item.add("onpic", member.get("onpic"));
            item.add("progress", member.get("progress"));
            item.add("achieve", member.get("achieve"));
            item.add("credits", member.get("credits"));
            item.add("tname", member.get("tname"));
            item.addProperty("type", 0);
            list.add(item);
        }
        JsonObject users = new JsonObject();
        users.add("list", list);
        users.addProperty("total", list.size());
        JsonObject me = new JsonObject();
        me.addProperty("uid", Integer.parseInt(uid));
        me.add("uname", user.get("uname"));
        me.add("onpic", user.get("onpic"));
        me.addProperty("rank", all.indexOf(self) + 1);
        me.add("tname", self.get("tname"));
        me.add("progress", self.get("progress"));
        me.add("achieve", self.get("achieve"));
        me.add("credits", self.get("credits"));
        JsonObject res = new JsonObject();
        res.add("goods", goods(group));
        res.add("user", me);
        res.add("users", users);
        JsonObject nlusers = new JsonObject();
        nlusers.add("list", notStarted);
        nlusers.addProperty("total", notStarted.size());
        res.add("nlusers", nlusers);
        return res;
    }

    /**
     * A camper's standing from the camp's days they clocked (task ids): the share of the camp's days
     * (progress), the days (achieve), the flowers of those days (credits) and, once they clocked one,
     * the first day's lesson they have not clocked, or the last lesson when all are (tname).
     */
    private static JsonObject campStanding(JsonObject camp, JsonArray clocked) {
        JsonArray tasks = camp.getAsJsonArray("tasks");
        int days = 0;
        int credits = 0;
        String level = "";
        for (JsonElement element : tasks) {
            JsonObject task = element.getAsJsonObject();
            if (clocked.contains(task.get("id"))) {
                days++;
                credits += task.get("credits").getAsInt();
            } else if (level.isEmpty()) {
                level = task.get("name").getAsString();
            }
        }
        JsonObject standing = new JsonObject();
        standing.addProperty("progress", days * 100 / tasks.size());
        standing.addProperty("achieve", days);
        standing.addProperty("credits", credits);
        standing.addProperty("tname", days == 0 ? "" : !level.isEmpty() ? level
                : tasks.get(tasks.size() - 1).getAsJsonObject().get("name").getAsString());
        return standing;
    }

    /** The first lesson of the group's course the user has not studied, once they studied one; else "". */
    private static String level(ServerState state, Content content, String uid, JsonObject group) {
        JsonObject course = content.find("classes_courses", "gid", group.get("gid").getAsString());
        String level = "";
        boolean started = false;
        for (JsonElement lesson : course == null ? new JsonArray() : course.getAsJsonArray("lessons")) {
            boolean studied = state.getRecords(uid).contains(lesson.getAsJsonObject().get("node").getAsString());
            started |= studied;
            if (!studied && level.isEmpty()) {
                level = lesson.getAsJsonObject().get("name").getAsString();
            }
        }
        return started ? level : "";
    }

    /** How many of the lessons or practices (each naming its node) the user has studied. */
    private static int studied(ServerState state, String uid, JsonArray lessons) {
        int studied = 0;
        for (JsonElement lesson : lessons) {
            studied += state.getRecords(uid).contains(lesson.getAsJsonObject().get("node").getAsString()) ? 1 : 0;
        }
        return studied;
    }

    private static int pendingInvites(ServerState state, String uid, String gid) {
        int count = 0;
        for (JsonElement element : state.getList(uid, "clas_invite")) {
            JsonObject invite = element.getAsJsonObject();
            if (invite.get("packid").getAsString().equals(gid) && invite.get("isinvite").getAsInt() == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * The plan's weeks as its tab shows them: calendar weeks from Monday, the first holding the
     * plan's start, with each date up to its end. A study day's lessons are done once the study
     * module recorded them; the day then pays its award, from its date on, until it is claimed.
     */
    private static JsonArray planWeeks(ServerState state, String uid, JsonObject course, JsonObject plan) {
        java.util.Map<String, JsonObject> studyDays = new java.util.HashMap<>();
        for (JsonElement element : planDays(course, plan)) {
            studyDays.put(element.getAsJsonObject().get("date").getAsString(), element.getAsJsonObject());
        }
        java.util.List<String> records = state.getRecords(uid);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String today = format.format(new Date());
        JsonArray weeks = new JsonArray();
        JsonObject week = null;
        int count = 0;
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(plan.get("stime").getAsLong() * 1000);
        while (day.getTimeInMillis() / 1000 <= plan.get("etime").getAsLong()) {
            if (week == null || day.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
                week = new JsonObject();
                week.addProperty("weekly", weeks.size() + 1);
                week.addProperty("tasknum", 0);
                week.addProperty("progress", 0);
                week.addProperty("done", 0);
                week.add("list", new JsonArray());
                weeks.add(week);
            }
            String date = format.format(day.getTime());
            JsonObject item = new JsonObject();
            item.addProperty("date", date);
            item.addProperty("istoday", today.equals(date) ? 1 : 0);
            JsonArray tasklist = new JsonArray();
            if (studyDays.containsKey(date)) {
                tasklist = studyDays.get(date).getAsJsonArray("tasklist");
                int done = 0;
                for (JsonElement element : tasklist) {
                    JsonObject task = element.getAsJsonObject();
                    boolean studied = records.contains(task.remove("node").getAsString());
                    task.addProperty("state", studied ? 1 : 0);
                    task.addProperty("progress", studied ? "100" : "0");
                    done += studied ? 1 : 0;
                }
                boolean finished = done == tasklist.size();
                item.addProperty("days", ++count);
                boolean claimed = false;
                for (JsonElement element : state.getList(uid, "clas_plan_award")) {
                    claimed |= element.getAsJsonObject().get("packid").equals(course.get("gid"))
                            && element.getAsJsonObject().get("code").getAsInt() == count;
                }
                item.addProperty("state", finished ? 1 : 0);
                item.addProperty("awardstate", claimed ? 1 : !finished ? 3 : date.compareTo(today) > 0 ? 4 : 2);
                JsonObject awards = new JsonObject();
                awards.addProperty("id", count);
                awards.addProperty("type", 4);
                awards.add("nums", course.get("dayaward"));
                awards.addProperty("title", course.get("dayaward").getAsString() + "学币");
                awards.addProperty("awardtitle", "学币");
                awards.addProperty("pic", "");
                item.add("awards", awards);
                week.addProperty("tasknum", week.get("tasknum").getAsInt() + tasklist.size());
                week.addProperty("done", week.get("done").getAsInt() + done);
                week.addProperty("progress", week.get("done").getAsInt() * 100 / week.get("tasknum").getAsInt());
            }
            item.add("tasklist", tasklist);
            week.getAsJsonArray("list").add(item);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return weeks;
    }

    /**
     * The plan's study days: each weekday of its cycle from its start to its end, one lesson each
     * in the course's order from the chosen start task on. Each day has its date, its start in
     * seconds ("time") and its tasklist.
     */
    private static JsonArray planDays(JsonObject course, JsonObject plan) {
        JsonArray lessons = course.getAsJsonArray("lessons");
        int next = 0;
        while (next < lessons.size()
                && !lessons.get(next).getAsJsonObject().get("task").getAsString().equals(plan.get("tid").getAsString())) {
            next++;
        }
        String cycle = "," + plan.get("cycle").getAsString() + ",";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        JsonArray days = new JsonArray();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(plan.get("stime").getAsLong() * 1000);
        while (day.getTimeInMillis() / 1000 <= plan.get("etime").getAsLong() && next < lessons.size()) {
            if (cycle.contains("," + (day.get(Calendar.DAY_OF_WEEK) - 1) + ",")) {
                JsonObject lesson = lessons.get(next++).getAsJsonObject();
                JsonObject task = new JsonObject();
                task.add("name", lesson.get("name"));
                task.add("cid", course.get("cid"));
                task.add("type", lesson.get("type"));
                task.add("node", lesson.get("node"));
                JsonArray tasklist = new JsonArray();
                tasklist.add(task);
                JsonObject item = new JsonObject();
                item.addProperty("date", format.format(day.getTime()));
                item.addProperty("time", day.getTimeInMillis() / 1000);
                item.add("tasklist", tasklist);
                days.add(item);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private static long startOfToday() {
        Calendar day = Calendar.getInstance();
        day.setTime(new Date());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis() / 1000;
    }

    private static String join(JsonArray values) {
        StringBuilder joined = new StringBuilder();
        for (JsonElement value : values) {
            joined.append(joined.length() == 0 ? "" : ",").append(value.getAsString());
        }
        return joined.toString();
    }
}
