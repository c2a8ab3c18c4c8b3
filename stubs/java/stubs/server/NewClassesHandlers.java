/*
 * Stand-in for the app's server: teacher and student classes, invite codes, members, study tasks
 * and their completion (jobs J36-J43).
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Classes and tasks are shared by every user, so they live in the server state's lists under
 * {@link #SHARED}; a teacher's profile is in that user's "classteacher" list. The teacher invite
 * codes, the words an input may not hold, the courses a task is made of and the limits come from
 * the content file. A student's progress on a task's lessons is what the study module recorded
 * for them (finished nodes and submitted answers).
 */
final class NewClassesHandlers {

    /** Owner of the lists that every user shares. */
    static final String SHARED = "newclasses";

    private final ServerState state;
    private final Content content;
    private final Random random = new Random();

    private NewClassesHandlers(StubServer server) {
        this.state = server.getState();
        this.content = server.getContent();
        // classes that a teacher made before, with their tasks
        for (JsonElement item : content.list("newclassesClasses")) {
            JsonObject cls = item.getAsJsonObject();
            JsonArray tasks = cls.has("tasks") ? cls.remove("tasks").getAsJsonArray() : new JsonArray();
            state.addToList(SHARED, "class", cls);
            for (JsonElement task : tasks) {
                JsonObject t = task.getAsJsonObject();
                t.add("classid", cls.get("id"));
                t.add("teaid", cls.get("teaid"));
                t.addProperty("state", 1);
                t.add("finished", new JsonObject());
                t.addProperty("expnum", 0);
                state.addToList(SHARED, "classtask", t);
            }
        }
    }

    static void register(StubServer server) {
        NewClassesHandlers h = new NewClassesHandlers(server);
        String p = "plats/classes/";

        // Identity: teacher invite code, teacher profile
        server.route(p + "input/check", c -> {
            h.checkText(c.param("userInput"));
            return null;
        });
        server.route(p + "invitecode/check", c -> {
            c.uid();
            h.checkTeacherCode(c.param("invitecode"));
            return null;
        });
        server.route(p + "teacher/info", c -> h.teacherInfo(c.uid()));
        server.route(p + "teacher/add", c -> h.editTeacher(c));

        // Classes of a teacher
        server.route(p + "class/add", c -> h.createClass(c));
        server.route(p + "teacher/list", c -> h.classList(c.user()));
        server.route(p + "class/info", c -> h.classInfo(h.requireClass(c.required("classid"))));
        server.route(p + "class/edit", c -> {
            JsonObject cls = h.ownClass(c, c.required("classid"));
            h.checkText(c.param("name"));
            cls.addProperty("name", c.param("name").trim());
            cls.addProperty("utime", now());
            return null;
        });
        server.route(p + "class/delclasses", c -> {
            JsonObject cls = h.ownClass(c, c.required("classid"));
            cls.addProperty("state", 0);
            JsonObject res = new JsonObject();
            res.add("classid", cls.get("id"));
            return res;
        });
        server.route(p + "class/stulist", c -> h.members(c, h.requireClass(c.required("classid"))));
        // The page of the invitation link that the teacher shares
        server.route("app/classes/invite", c -> h.invitePage(c.param("invitecode")));
        server.route(p + "class/delstudent", c -> {
            JsonObject cls = h.ownClass(c, c.required("classid"));
            if (!removeById(cls.getAsJsonArray("members"), "uid", c.required("stuid"))) {
                throw new Call.Failure(0, "该学生不在班级中");
            }
            return null;
        });
        server.route(p + "class/xqanalysis", c -> h.analysis(c.uid()));
        // The class's dynamics (all the user's classes when none is named), for its
        // teacher and for its students
        server.route(p + "dynamic/tealist", c -> h.dynamics(c.param("classid").isEmpty() ? h.ownClasses(c.uid())
                : array(h.ownClass(c, c.param("classid"))), null, c.uid(), c.intParam("dytype", 0), c.intParam("skip", 0), c.intParam("psize", 20)));
        server.route(p + "dynamic/stulist", c -> h.dynamics(h.memberClasses(c.uid(), c.param("classid")), c.uid(), c.uid(),
                c.intParam("dytype", 0), c.intParam("skip", 0), c.intParam("psize", 20)));

        // A student joins
        server.route(p + "class/list", c -> h.classesByPhone(c.required("mobile")));
        server.route(p + "class/join", c -> h.join(c.user(), c.param("invitecode").trim()));

        // Choosing lessons and publishing a task
        server.route(p + "teacher/power", c -> h.coursePower(c.param("ctype")));
        server.route(p + "teacher/course", c -> h.courseLessons(c.uid(), c.required("packetid")));
        server.route(p + "task/add", c -> h.publishTask(c));

        // The teacher's tasks
        server.route(p + "task/teacher", c -> Content.page(h.teacherTasks(c.uid(), c.param("classid")),
                c.intParam("skip", 0), c.intParam("psize", 20)));
        server.route("plat/classes/task/finishdetail", c -> Content.page(h.teacherTasks(c.uid(), c.param("classid")), 0, 0));
        server.route(p + "task/detail", c -> h.taskBasicInfo(h.requireTask(c.required("taskid")), c.uid()));
        server.route(p + "task/detailtea", c -> h.taskCompletion(h.requireTask(c.required("taskid"))));
        server.route(p + "task/detailteastudy", c -> h.taskLessonData(h.requireTask(c.required("taskid"))));
        server.route(p + "task/remind", c -> {
            JsonObject task = h.ownTask(c, c.required("taskid"));
            task.addProperty("expnum", task.get("expnum").getAsInt() + 1);
            return null;
        });
        server.route(p + "task/deltask", c -> {
            JsonObject task = h.ownTask(c, c.required("taskid"));
            task.addProperty("state", 0);
            JsonObject res = new JsonObject();
            res.add("taskid", task.get("id"));
            res.add("classid", task.get("classid"));
            return res;
        });

        // The student's side
        server.route(p + "task/newtask", c -> {
            JsonObject res = new JsonObject();
            res.addProperty("isNewTask", h.hasOpenTask(c.uid()));
            return res;
        });
        server.route(p + "task/student", c -> Content.page(h.studentTasks(c.uid(), c.param("classid")),
                c.intParam("skip", 0), c.intParam("psize", 20)));
        server.route(p + "task/stutask", c -> h.studentTaskDetails(c.param("taskid"),
                c.param("stuid").isEmpty() ? c.uid() : c.param("stuid")));
        server.route(p + "task/affirmtask", c -> h.confirmTask(c.uid(), c.required("taskid")));
        server.route(p + "click/praise", c -> {
            JsonObject done = h.finishOf(h.requireTask(taskOf(c.required("taskid"))), c.required("stuid"));
            if (done == null) {
                throw new Call.Failure(0, "任务还没有完成");
            }
            JsonArray likes = done.getAsJsonArray("zan");
            if (findById(likes, "uid", c.uid()) != null) {
                throw new Call.Failure(0, "已经赞过了");
            }
            likes.add(h.person(c.user()));
            return null;
        });
        server.route(p + "praise/list", c -> {
            JsonObject done = h.finishOf(h.requireTask(c.required("taskid")), c.required("stuid"));
            return Content.page(done == null ? new JsonArray() : done.getAsJsonArray("zan"),
                    c.intParam("skip", 0), c.intParam("psize", 20));
        });
    }

    // Teachers

    private void checkText(String text) {
        if (text == null || text.trim().isEmpty()) {
            throw new Call.Failure(0, "输入内容不能为空");
        }
        for (JsonElement word : content.list("newclassesBannedWords")) {
            if (text.contains(word.getAsString())) {
                throw new Call.Failure(0, "输入内容含有敏感词，请修改后再试");
            }
        }
    }

    private void checkTeacherCode(String code) {
        for (JsonElement valid : content.list("newclassesTeacherCodes")) {
            if (valid.getAsString().equalsIgnoreCase(code.trim())) {
                return;
            }
        }
        throw new Call.Failure(0, "邀请码无效，请核对后再输入");
    }

    private JsonObject teacher(String uid) {
        JsonArray list = state.getList(uid, "classteacher");
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    private JsonObject teacherInfo(String uid) {
        JsonObject teacher = teacher(uid);
        if (teacher == null) {
            throw new Call.Failure(0, "你还不是老师，请先填写老师信息");
        }
        JsonObject info = teacher.deepCopy();
        info.addProperty("classnum", ownClasses(uid).size());
        JsonObject limits = content.obj("newclassesLimits");
        for (String key : new String[] {"maxclassnum", "maxcoursenum", "minmembers"}) {
            info.add(key, limits.get(key));
        }
        return info;
    }

    /** Registers a teacher (with a teacher invite code) or changes the given fields of one. */
    private Object editTeacher(Call c) {
        String uid = c.uid();
        JsonObject teacher = teacher(uid);
        if (teacher == null) {
            checkTeacherCode(c.param("invitecode"));
            checkText(c.param("realname"));
            teacher = new JsonObject();
            teacher.addProperty("id", state.nextId());
            teacher.addProperty("teaid", Integer.parseInt(uid));
            teacher.addProperty("invitecode", c.param("invitecode").trim());
            teacher.addProperty("state", 1);
            teacher.addProperty("ctime", System.currentTimeMillis() / 1000);
            state.addToList(uid, "classteacher", teacher);
        }
        for (String key : new String[] {"realname", "schoolid", "grade", "cid"}) {
            if (!c.param(key).isEmpty()) {
                teacher.addProperty(key, c.param(key).trim());
            }
        }
        teacher.addProperty("utime", System.currentTimeMillis() / 1000);
        return null;
    }

    // Classes

    private JsonArray classes() {
        return state.getList(SHARED, "class");
    }

    private JsonArray ownClasses(String uid) {
        JsonArray own = new JsonArray();
        for (JsonElement item : classes()) {
            JsonObject cls = item.getAsJsonObject();
            if (live(cls) && cls.get("teaid").getAsString().equals(uid)) {
                own.add(cls);
            }
        }
        return own;
    }

    private JsonObject requireClass(String id) {
        JsonObject cls = findById(classes(), "id", id);
        if (cls == null || !live(cls)) {
            throw new Call.Failure(0, "班级不存在或已解散");
        }
        return cls;
    }

    /** A class of the calling teacher. */
    private JsonObject ownClass(Call c, String id) {
        JsonObject cls = requireClass(id);
        if (!cls.get("teaid").getAsString().equals(c.uid())) {
            throw new Call.Failure(0, "只有班主任可以管理班级");
        }
        return cls;
    }

    /** The live classes the student is a member of, or the one named, which must be one of them. */
    private JsonArray memberClasses(String uid, String id) {
        JsonArray list = new JsonArray();
        for (JsonElement item : classes()) {
            JsonObject cls = item.getAsJsonObject();
            if (live(cls) && (id.isEmpty() || id.equals(str(cls, "id"))) && findById(cls.getAsJsonArray("members"), "uid", uid) != null) {
                list.add(cls);
            }
        }
        if (!id.isEmpty() && list.size() == 0) {
            throw new Call.Failure(0, "你不在这个班级里");
        }
        return list;
    }

    private static JsonArray array(JsonObject item) {
        JsonArray list = new JsonArray();
        list.add(item);
        return list;
    }

    /**
     * The classes' dynamics, newest task first: each task published (type 1), the teacher's
     * reminders of it (type 2) and each member who finished it (type 3); a student's links open
     * their own task. A member's dynamic carries its likes and whether the viewer liked it. A type
     * other than 0 keeps the dynamics of that type; pages are counted from 0 ({@code skip}).
     */
    private JsonObject dynamics(JsonArray classes, String stuid, String viewer, int type, int skip, int psize) {
        JsonArray all = new JsonArray();
        JsonArray tasks = tasks();
        for (int i = tasks.size() - 1; i >= 0; i--) {
            JsonObject task = tasks.get(i).getAsJsonObject();
            JsonObject cls = findById(classes, "id", task.get("classid").getAsString());
            if (!live(task) || cls == null) {
                continue;
            }
            String taskid = task.get("id").getAsString();
            String url = stuid == null ? "qingke://com.txapp?act=teacher_task_detail&taskid=" + taskid
                    : "qingke://com.txapp?act=stu_task_detail&taskid=" + taskid + "&stuid=" + stuid;
            for (Map.Entry<String, JsonElement> done : task.getAsJsonObject("finished").entrySet()) {
                JsonObject member = findById(cls.getAsJsonArray("members"), "uid", done.getKey());
                JsonObject item = dynamic(3, task, (member == null ? "" : str(member, "name")) + "完成了学习任务", url);
                item.addProperty("stuid", done.getKey());
                // a completion is listed and liked by its own id
                item.addProperty("id", completionId(taskid, done.getKey()));
                item.addProperty("taskid", completionId(taskid, done.getKey()));
                item.add("etime", done.getValue().getAsJsonObject().get("time"));
                JsonArray likes = done.getValue().getAsJsonObject().getAsJsonArray("zan");
                item.addProperty("likeCount", likes.size());
                item.addProperty("liked", findById(likes, "uid", viewer) != null);
                item.addProperty("likeUniqueKey", completionId(taskid, done.getKey()));
                all.add(item);
            }
            if (task.get("expnum").getAsInt() > 0) {
                all.add(dynamic(2, task, "老师提醒你完成学习任务", url));
            }
            all.add(dynamic(1, task, "学习任务", url));
        }
        JsonArray shown = new JsonArray();
        for (JsonElement item : all) {
            if (type == 0 || item.getAsJsonObject().get("type").getAsInt() == type) {
                shown.add(item);
            }
        }
        JsonObject page = Content.page(shown, skip * psize, psize);
        page.addProperty("skip", skip);
        return page;
    }

    private JsonObject dynamic(int type, JsonObject task, String title, String url) {
        JsonObject item = new JsonObject();
        item.addProperty("id", task.get("id").getAsString() + "-" + type);
        item.addProperty("type", type);
        item.add("classid", task.get("classid"));
        item.add("teaid", task.get("teaid"));
        item.add("taskid", task.get("id"));
        item.addProperty("title", title);
        item.add("content", task.get("name"));
        long published = task.get("ctime").getAsLong();
        item.addProperty("ptime", published);
        item.addProperty("etime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(published * 1000)));
        item.add("extend", task.get("packetname"));
        item.addProperty("url", url);
        return item;
    }

    private Object createClass(Call c) {
        String uid = c.uid();
        JsonObject teacher = teacher(uid);
        if (teacher == null) {
            throw new Call.Failure(0, "你还不是老师，请先填写老师信息");
        }
        String name = c.param("name").trim();
        checkText(name);
        if (ownClasses(uid).size() >= content.obj("newclassesLimits").get("maxclassnum").getAsInt()) {
            throw new Call.Failure(0, "创建的班级数已达上限");
        }
        JsonObject cls = new JsonObject();
        cls.addProperty("id", String.valueOf(state.nextId()));
        cls.addProperty("teaid", uid);
        cls.addProperty("teaname", teacher.get("realname").getAsString());
        cls.addProperty("name", name);
        cls.addProperty("invitecode", newInviteCode());
        cls.addProperty("onpic", "");
        cls.addProperty("state", 1);
        cls.addProperty("ctime", now());
        cls.addProperty("utime", now());
        cls.add("members", new JsonArray());
        state.addToList(SHARED, "class", cls);
        JsonObject info = new JsonObject();
        info.addProperty("classid", Integer.parseInt(cls.get("id").getAsString()));
        info.add("invitecode", cls.get("invitecode"));
        info.addProperty("teaid", Integer.parseInt(uid));
        info.add("name", cls.get("name"));
        info.add("teaname", cls.get("teaname"));
        return info;
    }

    /** Six letters and digits that no other class uses. */
    private String newInviteCode() {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(chars.charAt(random.nextInt(chars.length())));
            }
            if (findById(classes(), "invitecode", code.toString()) == null) {
                return code.toString();
            }
        }
    }

    /** A class in the list shape; type: the teacher made it (1), a teacher (2) or a student (3) joined it. */
    private JsonObject classEntity(JsonObject cls, int type) {
        JsonObject entity = classInfo(cls);
        entity.addProperty("type", type);
        int finished = 0;
        for (JsonElement task : tasksOf(cls)) {
            finished += finishedMembers(task.getAsJsonObject(), cls);
        }
        entity.addProperty("taskfinnum", String.valueOf(finished));
        return entity;
    }

    private JsonObject classInfo(JsonObject cls) {
        JsonObject info = new JsonObject();
        for (String key : new String[] {"id", "teaid", "onpic", "name", "invitecode", "state", "ctime", "utime"}) {
            info.addProperty(key, cls.get(key).getAsString());
        }
        info.addProperty("maxnum", content.obj("newclassesLimits").get("maxnum").getAsString());
        info.addProperty("realnum", String.valueOf(cls.getAsJsonArray("members").size()));
        info.addProperty("tasknum", String.valueOf(tasksOf(cls).size()));
        JsonArray courses = new JsonArray();
        for (JsonElement task : tasksOf(cls)) {
            for (JsonElement id : task.getAsJsonObject().getAsJsonArray("courseids")) {
                if (!courses.contains(id)) {
                    courses.add(id);
                }
            }
        }
        info.addProperty("coursenum", String.valueOf(courses.size()));
        return info;
    }

    /** The classes the user made and joined, and the ones since dissolved that they belonged to. */
    private JsonObject classList(JsonObject user) {
        String uid = user.get("uid").getAsString();
        JsonArray list = new JsonArray();
        JsonArray deleted = new JsonArray();
        for (JsonElement item : classes()) {
            JsonObject cls = item.getAsJsonObject();
            boolean own = cls.get("teaid").getAsString().equals(uid);
            boolean member = findById(cls.getAsJsonArray("members"), "uid", uid) != null;
            if (live(cls) && (own || member)) {
                boolean asTeacher = member && "2".equals(str(findById(cls.getAsJsonArray("members"), "uid", uid), "type"));
                list.add(classEntity(cls, own ? 1 : asTeacher ? 2 : 3));
            } else if (!live(cls) && member) {
                deleted.add(classInfo(cls));
            }
        }
        JsonObject res = Content.page(list, 0, 0);
        res.add("dellist", deleted);
        return res;
    }

    private JsonObject members(Call c, JsonObject cls) {
        JsonArray list = new JsonArray();
        JsonObject teacher = person(state.getUser(cls.get("teaid").getAsString()));
        teacher.addProperty("name", cls.get("teaname").getAsString());
        teacher.addProperty("type", "1");
        list.add(teacher);
        list.addAll(cls.getAsJsonArray("members"));
        JsonObject res = Content.page(list, c.intParam("skip", 0), c.intParam("psize", 20));
        res.addProperty("usertype", cls.get("teaid").getAsString().equals(c.uid()) ? "1" : "3");
        return res;
    }

    /** Uid, name and picture of a user as member and like lists show them. */
    private JsonObject person(JsonObject user) {
        JsonObject person = new JsonObject();
        person.addProperty("uid", user == null ? "" : user.get("uid").getAsString());
        String name = user == null || !user.has("uname") ? "" : user.get("uname").getAsString();
        person.addProperty("name", name);
        person.addProperty("uname", name);
        person.addProperty("onpic", user == null || !user.has("avatar") ? "" : user.get("avatar").getAsString());
        return person;
    }

    private JsonObject analysis(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement item : ownClasses(uid)) {
            JsonObject cls = item.getAsJsonObject();
            JsonObject row = classInfo(cls);
            int members = cls.getAsJsonArray("members").size();
            int assigned = tasksOf(cls).size() * members;
            int finished = 0;
            for (JsonElement task : tasksOf(cls)) {
                finished += finishedMembers(task.getAsJsonObject(), cls);
            }
            // the members who logged in today, and their logins on average
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int loggedIn = 0;
            int logins = 0;
            for (JsonElement member : cls.getAsJsonArray("members")) {
                JsonObject user = state.getUser(str(member.getAsJsonObject(), "uid"));
                if (user != null && user.has("logintime")) {
                    logins += user.get("logins").getAsInt();
                    loggedIn += today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(user.get("logintime").getAsLong() * 1000))) ? 1 : 0;
                }
            }
            row.addProperty("loginrate", members == 0 ? "0%" : (loggedIn * 100 / members) + "%");
            row.addProperty("loginavgtime", String.valueOf(members == 0 ? 0 : logins / members));
            row.addProperty("taskfinnum", String.valueOf(finished));
            row.addProperty("taskrate", assigned == 0 ? "0%" : (finished * 100 / assigned) + "%");
            list.add(row);
        }
        return Content.wrap("list", list);
    }

    private JsonArray classesByPhone(String mobile) {
        JsonObject teacher = state.userByPhone(mobile);
        JsonArray list = new JsonArray();
        if (teacher != null) {
            for (JsonElement cls : ownClasses(teacher.get("uid").getAsString())) {
                list.add(classEntity(cls.getAsJsonObject(), 1));
            }
        }
        return list;
    }

    /** The invitation page of the class with the code: its name, its teacher and the code to join with. */
    private byte[] invitePage(String code) {
        JsonObject cls = classByCode(code);
        return StubServer.page("加入" + str(cls, "name"), str(cls, "teaname") + "老师邀请你加入班级" + str(cls, "name")
                + "\n班级号：" + str(cls, "invitecode"));
    }

    /** The live class with the invitation code. */
    private JsonObject classByCode(String code) {
        JsonObject cls = code.isEmpty() ? null : findById(classes(), "invitecode", code.toUpperCase());
        if (cls == null || !live(cls)) {
            throw new Call.Failure(0, "班级号不存在，请核对后再输入");
        }
        return cls;
    }

    private Object join(JsonObject user, String code) {
        JsonObject cls = classByCode(code);
        String uid = user.get("uid").getAsString();
        if (cls.get("teaid").getAsString().equals(uid)) {
            throw new Call.Failure(0, "不能加入自己创建的班级");
        }
        JsonArray members = cls.getAsJsonArray("members");
        if (findById(members, "uid", uid) != null) {
            throw new Call.Failure(0, "你已经在这个班级里了");
        }
        if (members.size() >= content.obj("newclassesLimits").get("maxnum").getAsInt()) {
            throw new Call.Failure(0, "班级人数已满");
        }
        JsonObject member = person(user);
        member.addProperty("type", teacher(uid) != null ? "2" : "3");
        members.add(member);
        return null;
    }

    // Courses and lessons a task is made of

    private JsonObject coursePower(String ctype) {
        JsonArray list = new JsonArray();
        for (JsonElement item : content.list("newclassesCourses")) {
            JsonObject course = item.getAsJsonObject();
            if (ctype.isEmpty() || "0".equals(ctype) || ctype.equals(course.get("cid").getAsString())) {
                course.remove("units");
                list.add(course);
            }
        }
        JsonObject option = new JsonObject();
        option.add("ctype", content.list("newclassesSubjects"));
        JsonObject res = Content.wrap("list", list);
        res.add("option", option);
        return res;
    }

    /** The course's lessons, each with release 1 when a task of the teacher's already holds it. */
    private JsonObject courseLessons(String uid, String packetid) {
        JsonObject course = content.require("newclassesCourses", "id", packetid);
        JsonArray units = new JsonArray();
        for (JsonElement item : course.getAsJsonArray("units")) {
            JsonObject unit = item.getAsJsonObject();
            JsonArray lessons = new JsonArray();
            for (JsonElement l : unit.getAsJsonArray("lessons")) {
                JsonObject lesson = l.getAsJsonObject();
                lesson.add("unitId", unit.get("id"));
                lesson.add("unitName", unit.get("title"));
                lesson.addProperty("release", released(uid, packetid, str(lesson, "id")) ? "1" : "0");
                lessons.add(lesson);
            }
            JsonObject u = new JsonObject();
            u.add("id", unit.get("id"));
            u.add("title", unit.get("title"));
            u.add("courseList", lessons);
            units.add(u);
        }
        JsonObject res = Content.wrap("list", units);
        res.addProperty("lastCourseId", "");
        return res;
    }

    private JsonObject lesson(String packetid, String lessonId) {
        JsonObject course = content.find("newclassesCourses", "id", packetid);
        if (course != null) {
            for (JsonElement unit : course.getAsJsonArray("units")) {
                JsonObject found = findById(unit.getAsJsonObject().getAsJsonArray("lessons"), "id", lessonId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // Tasks

    /** Whether a live task the teacher published holds the lesson of the course. */
    private boolean released(String uid, String packetid, String lessonId) {
        for (JsonElement item : tasks()) {
            JsonObject task = item.getAsJsonObject();
            if (live(task) && task.get("teaid").getAsString().equals(uid) && task.get("packetid").getAsString().equals(packetid)
                    && task.getAsJsonArray("courseids").contains(new JsonPrimitive(lessonId))) {
                return true;
            }
        }
        return false;
    }

    private JsonArray tasks() {
        return state.getList(SHARED, "classtask");
    }

    private JsonArray tasksOf(JsonObject cls) {
        JsonArray list = new JsonArray();
        for (JsonElement item : tasks()) {
            JsonObject task = item.getAsJsonObject();
            if (live(task) && task.get("classid").getAsString().equals(cls.get("id").getAsString())) {
                list.add(task);
            }
        }
        return list;
    }

    private JsonObject requireTask(String id) {
        JsonObject task = findById(tasks(), "id", id);
        if (task == null) {
            throw new Call.Failure(0, "任务不存在");
        }
        return task;
    }

    private JsonObject ownTask(Call c, String id) {
        JsonObject task = requireTask(id);
        if (!live(task) || !task.get("teaid").getAsString().equals(c.uid())) {
            throw new Call.Failure(0, "任务不存在");
        }
        return task;
    }

    /** One task for each chosen class, made of the chosen lessons of one course. */
    private Object publishTask(Call c) {
        String uid = c.uid();
        String name = c.param("name").trim();
        checkText(name);
        String etime = c.required("etime");
        String packetid = c.required("packetid");
        JsonObject course = content.require("newclassesCourses", "id", packetid);
        JsonArray courseids = new JsonArray();
        for (String id : c.required("courseids").split(",")) {
            if (lesson(packetid, id.trim()) == null) {
                throw new Call.Failure(0, "讲次不存在");
            }
            courseids.add(id.trim());
        }
        for (String classid : c.required("classids").split(",")) {
            JsonObject cls = ownClass(c, classid.trim());
            JsonObject task = new JsonObject();
            task.addProperty("id", String.valueOf(state.nextId()));
            task.add("classid", cls.get("id"));
            task.addProperty("teaid", uid);
            task.addProperty("name", name);
            task.addProperty("etime", etime);
            task.addProperty("packetid", packetid);
            task.add("packetname", course.get("title"));
            task.add("courseids", courseids);
            task.addProperty("ctime", now());
            task.addProperty("state", 1);
            task.addProperty("expnum", 0);
            task.add("finished", new JsonObject());
            state.addToList(SHARED, "classtask", task);
        }
        return null;
    }

    private JsonArray teacherTasks(String uid, String classid) {
        JsonArray list = new JsonArray();
        for (JsonElement item : tasks()) {
            JsonObject task = item.getAsJsonObject();
            JsonObject cls = findById(classes(), "id", task.get("classid").getAsString());
            if (live(task) && live(cls) && task.get("teaid").getAsString().equals(uid)
                    && (classid.isEmpty() || classid.equals(task.get("classid").getAsString()))) {
                list.add(taskEntry(task, cls));
            }
        }
        return list;
    }

    private JsonObject taskEntry(JsonObject task, JsonObject cls) {
        JsonObject entry = new JsonObject();
        for (String key : new String[] {"id", "name", "teaid", "state", "ctime", "etime", "expnum", "classid", "packetname"}) {
            entry.addProperty(key, task.get(key).getAsString());
        }
        int members = cls.getAsJsonArray("members").size();
        int finished = finishedMembers(task, cls);
        entry.addProperty("classname", cls.get("name").getAsString());
        entry.addProperty("teachername", cls.get("teaname").getAsString());
        entry.addProperty("tasknum", String.valueOf(members));
        entry.addProperty("finishnum", String.valueOf(finished));
        entry.addProperty("coursenum", String.valueOf(task.getAsJsonArray("courseids").size()));
        entry.addProperty("ratio", members == 0 ? "0" : String.valueOf(finished * 100 / members));
        entry.addProperty("utime", task.get("ctime").getAsString());
        return entry;
    }

    /** A task's summary; isexp says whether the caller set it (only they may remind). */
    private JsonObject taskBasicInfo(JsonObject task, String uid) {
        JsonObject cls = findById(classes(), "id", task.get("classid").getAsString());
        JsonObject info = taskEntry(task, cls);
        info.addProperty("expnum", task.get("expnum").getAsInt());
        info.addProperty("state", live(task) ? 1 : 0);
        info.addProperty("isexp", task.get("teaid").getAsString().equals(uid) ? 1 : 0);
        JsonArray courses = new JsonArray();
        for (JsonElement id : task.getAsJsonArray("courseids")) {
            JsonObject lesson = lesson(task.get("packetid").getAsString(), id.getAsString());
            JsonObject title = new JsonObject();
            title.add("id", id);
            title.add("title", lesson.get("title"));
            title.add("url", lesson.get("url"));
            courses.add(title);
        }
        info.add("courselist", courses);
        return info;
    }

    /** The class's students split into those who confirmed the task and the others. */
    private JsonObject taskCompletion(JsonObject task) {
        JsonObject cls = findById(classes(), "id", task.get("classid").getAsString());
        JsonArray finished = new JsonArray();
        JsonArray unfinished = new JsonArray();
        for (JsonElement m : cls.getAsJsonArray("members")) {
            JsonObject member = m.getAsJsonObject();
            String stuid = member.get("uid").getAsString();
            JsonObject progress = progress(task, stuid);
            JsonObject row = new JsonObject();
            row.add("stuname", member.get("name"));
            row.addProperty("coursenum", String.valueOf(task.getAsJsonArray("courseids").size()));
            row.addProperty("excoursenum", String.valueOf(progress.get("studied").getAsInt()));
            row.addProperty("progress", progress.get("studied").getAsInt() + "/" + task.getAsJsonArray("courseids").size());
            int minutes = 0;
            for (JsonElement id : task.getAsJsonArray("courseids")) {
                minutes += lessonMinutes(stuid, id.getAsString());
            }
            row.addProperty("studytime", String.valueOf(minutes));
            row.addProperty("answercrate", progress.get("rate").getAsString());
            row.addProperty("url", "qingke://com.txapp?act=stu_task_detail&taskid=" + task.get("id").getAsString()
                    + "&stuid=" + stuid);
            (finishOf(task, stuid) != null ? finished : unfinished).add(row);
        }
        JsonObject res = new JsonObject();
        res.add("finish", Content.page(finished, 0, 0));
        res.add("nofinish", Content.page(unfinished, 0, 0));
        return res;
    }

    /**
     * Each lesson of the task: the minutes its students spent on it on average, and each question
     * the class answered in it with the percentage of its answers that were right.
     */
    private JsonObject taskLessonData(JsonObject task) {
        JsonObject cls = findById(classes(), "id", task.get("classid").getAsString());
        JsonArray list = new JsonArray();
        for (JsonElement id : task.getAsJsonArray("courseids")) {
            JsonObject lesson = lesson(task.get("packetid").getAsString(), id.getAsString());
            Map<String, int[]> questions = new LinkedHashMap<>();
            int studied = 0;
            int minutes = 0;
            for (JsonElement m : cls.getAsJsonArray("members")) {
                String stuid = m.getAsJsonObject().get("uid").getAsString();
                if (lessonNodes(stuid, id.getAsString()) > 0) {
                    studied++;
                    minutes += lessonMinutes(stuid, id.getAsString());
                }
                for (JsonObject answer : state.getAnswers()) {
                    if (stuid.equals(str(answer, "uid")) && id.getAsString().equals(str(answer, "lessonid"))) {
                        int[] counts = questions.computeIfAbsent(str(answer, "qid"), k -> new int[2]);
                        counts[0]++;
                        counts[1] += "1".equals(str(answer, "isright")) ? 1 : 0;
                    }
                }
            }
            JsonArray answers = new JsonArray();
            for (Map.Entry<String, int[]> question : questions.entrySet()) {
                JsonObject row = new JsonObject();
                // the question opens in the study module, as a lesson of questions does
                row.addProperty("url", "qingke://com.txapp?act=qksdk&type=question&id=" + question.getKey());
                row.addProperty("correct", String.valueOf(question.getValue()[1] * 100 / question.getValue()[0]));
                answers.add(row);
            }
            JsonObject row = new JsonObject();
            row.add("coursename", lesson.get("title"));
            row.add("url", lesson.get("url"));
            row.addProperty("studytime", String.valueOf(studied == 0 ? 0 : minutes / studied));
            row.add("answer", answers);
            list.add(row);
        }
        return Content.wrap("list", list);
    }

    private JsonArray studentClasses(String uid) {
        JsonArray list = new JsonArray();
        for (JsonElement item : classes()) {
            JsonObject cls = item.getAsJsonObject();
            if (live(cls) && findById(cls.getAsJsonArray("members"), "uid", uid) != null) {
                list.add(cls);
            }
        }
        return list;
    }

    private boolean hasOpenTask(String uid) {
        for (JsonElement cls : studentClasses(uid)) {
            for (JsonElement task : tasksOf(cls.getAsJsonObject())) {
                if (finishOf(task.getAsJsonObject(), uid) == null && !expired(task.getAsJsonObject())) {
                    return true;
                }
            }
        }
        return false;
    }

    private JsonArray studentTasks(String uid, String classid) {
        JsonArray list = new JsonArray();
        for (JsonElement item : studentClasses(uid)) {
            JsonObject cls = item.getAsJsonObject();
            if (!classid.isEmpty() && !classid.equals(cls.get("id").getAsString())) {
                continue;
            }
            for (JsonElement t : tasksOf(cls)) {
                JsonObject task = t.getAsJsonObject();
                JsonObject entry = taskEntry(task, cls);
                JsonObject done = finishOf(task, uid);
                JsonObject progress = progress(task, uid);
                entry.addProperty("stuid", uid);
                entry.addProperty("state", done != null ? "1" : "0");
                entry.addProperty("taskcoursenum", entry.get("coursenum").getAsString());
                entry.addProperty("taskexcoursenum", String.valueOf(progress.get("studied").getAsInt()));
                JsonArray likes = done == null ? new JsonArray() : done.getAsJsonArray("zan");
                entry.addProperty("zannum", String.valueOf(likes.size()));
                entry.add("zanlist", likes);
                list.add(entry);
            }
        }
        return list;
    }

    private JsonObject studentTaskDetails(String taskid, String stuid) {
        JsonObject task = findById(tasks(), "id", taskid);
        JsonObject res = new JsonObject();
        if (task == null || !live(task)) {
            res.addProperty("state", 0);
            return res;
        }
        JsonArray items = new JsonArray();
        int studied = 0;
        for (JsonElement id : task.getAsJsonArray("courseids")) {
            JsonObject lesson = lesson(task.get("packetid").getAsString(), id.getAsString());
            int nodes = lessonNodes(stuid, id.getAsString());
            int[] answers = answers(stuid, id.getAsString());
            JsonObject item = new JsonObject();
            item.add("courseid", id);
            item.add("coursename", lesson.get("title"));
            item.add("url", lesson.get("url"));
            item.add("packetid", task.get("packetid"));
            item.add("taskendtime", task.get("etime"));
            item.addProperty("isfinished", nodes > 0 ? "1" : "0");
            item.addProperty("studyNodeNum", String.valueOf(nodes));
            item.addProperty("nodeVideoTotal", String.valueOf(nodes));
            item.addProperty("lprogress", nodes > 0 ? "100" : "0");
            item.addProperty("answerTotal", String.valueOf(answers[0]));
            item.addProperty("answerRight", String.valueOf(answers[1]));
            item.addProperty("rightRatio", answers[0] == 0 ? "0" : String.valueOf(answers[1] * 100 / answers[0]));
            // when the lesson's last node was finished, and the minutes from its first to its last
            long[] times = lessonTimes(stuid, id.getAsString());
            item.addProperty("finishedtime", String.valueOf(times[1]));
            item.addProperty("inctime", String.valueOf(lessonMinutes(stuid, id.getAsString())));
            items.add(item);
            studied += nodes > 0 ? 1 : 0;
        }
        JsonObject done = finishOf(task, stuid);
        int total = task.getAsJsonArray("courseids").size();
        res.addProperty("state", 1);
        res.addProperty("taskstate", done != null ? "1" : "0");
        res.addProperty("finishnum", String.valueOf(studied));
        res.addProperty("counsernum", String.valueOf(total));
        res.addProperty("isviewbutton", done == null && studied == total ? "1" : "0");
        if (done != null) {
            JsonObject detail = new JsonObject();
            detail.add("finishedtime", done.get("time"));
            detail.addProperty("studytimes", String.valueOf(progress(task, stuid).get("nodes").getAsInt()));
            detail.addProperty("zannum", String.valueOf(done.getAsJsonArray("zan").size()));
            detail.addProperty("zanuniquekey", completionId(task.get("id").getAsString(), stuid));
            res.add("finishdetail", detail);
        }
        res.add("list", items);
        return res;
    }

    /** The student confirms a task whose lessons they have all studied. */
    private JsonObject confirmTask(String uid, String taskid) {
        JsonObject task = requireTask(taskid);
        JsonObject cls = findById(classes(), "id", task.get("classid").getAsString());
        if (!live(task) || !live(cls) || findById(cls.getAsJsonArray("members"), "uid", uid) == null) {
            throw new Call.Failure(0, "任务不存在");
        }
        if (finishOf(task, uid) != null) {
            throw new Call.Failure(0, "任务已经完成了");
        }
        if (progress(task, uid).get("studied").getAsInt() < task.getAsJsonArray("courseids").size()) {
            throw new Call.Failure(0, "还有讲次没有学完哦");
        }
        JsonObject done = new JsonObject();
        done.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        done.add("zan", new JsonArray());
        task.getAsJsonObject("finished").add(uid, done);
        int all = 0;
        int finished = 0;
        for (JsonElement t : tasksOf(cls)) {
            all++;
            finished += finishOf(t.getAsJsonObject(), uid) != null ? 1 : 0;
        }
        JsonObject res = new JsonObject();
        res.addProperty("tasknum", String.valueOf(all));
        res.addProperty("finishnum", String.valueOf(finished));
        return res;
    }

    /** The student's confirmation of a task, or null. */
    /** How many of the class's current members confirmed the task (not those who left since). */
    private int finishedMembers(JsonObject task, JsonObject cls) {
        int finished = 0;
        for (JsonElement member : cls.getAsJsonArray("members")) {
            finished += finishOf(task, str(member.getAsJsonObject(), "uid")) != null ? 1 : 0;
        }
        return finished;
    }

    private JsonObject finishOf(JsonObject task, String stuid) {
        JsonElement done = task.getAsJsonObject("finished").get(stuid);
        return done == null ? null : done.getAsJsonObject();
    }

    /** How many of the task's lessons the student studied, nodes finished and the right-answer rate. */
    private JsonObject progress(JsonObject task, String stuid) {
        int studied = 0;
        int nodes = 0;
        int answered = 0;
        int right = 0;
        for (JsonElement id : task.getAsJsonArray("courseids")) {
            int n = lessonNodes(stuid, id.getAsString());
            int[] a = answers(stuid, id.getAsString());
            studied += n > 0 ? 1 : 0;
            nodes += n;
            answered += a[0];
            right += a[1];
        }
        JsonObject progress = new JsonObject();
        progress.addProperty("studied", studied);
        progress.addProperty("nodes", nodes);
        progress.addProperty("rate", answered == 0 ? "0%" : (right * 100 / answered) + "%");
        return progress;
    }

    /** Nodes of a lesson the study module recorded as finished ("packet/lesson/node"). */
    private int lessonNodes(String uid, String lessonId) {
        int count = 0;
        for (String node : state.getRecords(uid)) {
            String[] parts = node.split("/");
            if (parts.length == 3 && parts[1].equals(lessonId)) {
                count++;
            }
        }
        return count;
    }

    /** When the student finished the lesson's first and last nodes (epoch seconds; 0 when none). */
    private long[] lessonTimes(String uid, String lessonId) {
        long[] times = new long[2];
        for (String node : state.getRecords(uid)) {
            String[] parts = node.split("/");
            if (parts.length == 3 && parts[1].equals(lessonId)) {
                long time = state.getRecordTime(uid, node);
                times[0] = times[0] == 0 ? time : Math.min(times[0], time);
                times[1] = Math.max(times[1], time);
            }
        }
        return times;
    }

    /** The minutes from the student's first finished node of the lesson to the last. */
    private int lessonMinutes(String uid, String lessonId) {
        long[] times = lessonTimes(uid, lessonId);
        return (int) ((times[1] - times[0] + 59) / 60);
    }

    /** Answers given in a lesson and how many were right. */
    private int[] answers(String uid, String lessonId) {
        int[] counts = new int[2];
        for (JsonObject answer : state.getAnswers()) {
            if (uid.equals(str(answer, "uid")) && lessonId.equals(str(answer, "lessonid"))) {
                counts[0]++;
                counts[1] += "1".equals(str(answer, "isright")) ? 1 : 0;
            }
        }
        return counts;
    }

    /** A task whose end time (epoch seconds) has passed. */
    private static boolean expired(JsonObject task) {
        try {
            return Long.parseLong(task.get("etime").getAsString()) * 1000 < System.currentTimeMillis();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Helpers

    /** The id of a student's completion of a task. */
    private static String completionId(String taskid, String stuid) {
        return taskid + "_" + stuid;
    }

    /** The task of a task's id or of a completion's id. */
    private static String taskOf(String id) {
        return id.split("_")[0];
    }

    private static boolean live(JsonObject item) {
        return item != null && item.get("state").getAsInt() == 1;
    }

    private static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static String str(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static JsonObject findById(JsonArray list, String key, String value) {
        for (JsonElement item : list) {
            if (value.equals(str(item.getAsJsonObject(), key))) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static boolean removeById(JsonArray list, String key, String value) {
        JsonObject item = findById(list, key, value);
        return item != null && list.remove(item);
    }
}
