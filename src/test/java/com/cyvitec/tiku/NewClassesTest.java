package com.cyvitec.tiku;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.person.AddSchoolActivity;
import com.cyvitec.tiku.base.ui.activity.person.SelectSheShiQuActivity;
import com.cyvitec.tiku.core.customview.wheelview.WheelView;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.SocialShareScene;
import com.cyvitec.tiku.libshare.ShareActivity;
import com.cyvitec.tiku.new_classes.ui.activity.ClassHomeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherPublishTaskListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.TeacherTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherTaskDataDetailsFragment;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentDetailActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassStudentHomeActivity;
import com.cyvitec.tiku.new_classes.ui.activity.dynamic.ClassTeacherDynamicActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.MyClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentChooseClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTaskDetailsActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentStudyTasksListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassManageMemberActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassNewActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ClassUserInfoFillInActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.InviteMemberActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.ModifyTeacherNameActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.SettingActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherChangeClassNameActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherClassListActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.TeacherClassManageActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.WorkbenchActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherCreateStudyTaskActivity;
import com.cyvitec.tiku.new_classes.ui.activity.teacher.task.TeacherPublishStudyTaskActivity;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLessonCheckPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatKPointActivity;
import com.garrora.qingke.sdkmod.nat.teacher.NatTeacherTestActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ServerState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Teacher and student classes: the classes home by identity, a teacher's classes and tasks, a
 * student joining a class and doing its tasks.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class NewClassesTest {

    /** Invite code of the class the content file holds (its teacher's class "三年级二班"). */
    private static final String CLASS_CODE = "K7M3Q9";

    /** Tests run so far in this sandbox. */
    private static int started;

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        // The app's guard against double taps keeps the time of the last tap across tests, while
        // the clock starts again with each test: the clock is moved past every earlier test.
        ShadowSystemClock.advanceBy(Duration.ofHours(++started));
        runner = AppRunner.withServer();
    }

    @After
    public void tearDown() {
        runner.close();
    }

    /**
     * The classes home opens from the mine tab's entry; "I am a teacher" asks for the teacher invite
     * code, then the teacher's details with the school, added by its place and name, and the
     * workbench greets the new teacher, whose info changes the school from its row.
     */
    @Test
    public void teacherIdentityLeadsToTheWorkbench() {
        String uid = signIn("13800000011");
        ClassUserInfoFillInActivity fillIn = openTeacherForm();
        click(fillIn.findViewById(R.id.schoolText));
        addSchool(fillIn, "朝阳实验小学");
        click(fillIn.findViewById(R.id.gradeText));
        tap(latestDialog().getWindow().getDecorView(), "三年级");
        AppRunner.onMain(() -> ((EditText) fillIn.findViewById(R.id.nameInput)).setText("李明"));
        tap(fillIn, "确认提交");

        WorkbenchActivity workbench = runner.waitForScreen(WorkbenchActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(workbench).stream().anyMatch(t -> t.contains("李明老师")), 5000);
        assertTrue(AppRunner.texts(workbench).stream().anyMatch(t -> t.contains("李明老师")));
        // the customer service icon reads what it opens
        assertTrue(AppRunner.texts(workbench).contains("客服"));
        JsonObject teacher = runner.server.getState().getList(uid, "classteacher").get(0).getAsJsonObject();
        assertEquals("李明", teacher.get("realname").getAsString());
        JsonObject user = runner.server.getState().userByPhone("13800000011");
        assertEquals("朝阳实验小学", user.get("schname").getAsString());
        assertEquals(user.get("schid").getAsString(), teacher.get("schoolid").getAsString());

        // the teacher's info changes the school from its row
        tap(workbench, "个人信息");
        SettingActivity setting = runner.waitForScreen(SettingActivity.class, 5000);
        tap(setting, "学校");
        addSchool(setting, "朝阳第二小学");
        assertTrue(AppRunner.texts(setting).contains("朝阳第二小学"));
        JsonObject moved = runner.server.getState().userByPhone("13800000011");
        assertEquals(moved.get("schid").getAsString(), runner.server.getState()
                .getList(uid, "classteacher").get(0).getAsJsonObject().get("schoolid").getAsString());

        // the grade dialog's grades read on their cells, the teacher's grade marked
        tap(setting, "任教年级");
        Dialog grades = latestDialog();
        View first = AppRunner.rowOf(grades.findViewById(R.id.recyclerView), "一年级");
        View taught = AppRunner.rowOf(grades.findViewById(R.id.recyclerView), "三年级");
        assertTrue(AppRunner.contrastOnItsColour((TextView) first.findViewById(R.id.tvGradeName)) >= 4.5);
        assertNotEquals(AppRunner.colourOf(first.findViewById(R.id.llCompleteContent).getBackground()),
                AppRunner.colourOf(taught.findViewById(R.id.llCompleteContent).getBackground()));
        click(grades.findViewById(R.id.ivClose));

        // the subject is picked on the wheel and confirmed
        tap(setting, "任教学科");
        tap(latestDialog().getWindow().getDecorView(), "确定");
        runner.waitFor(() -> AppRunner.texts(setting).contains("语文"), 5000);
        JsonObject teaching = runner.server.getState().getList(uid, "classteacher").get(0).getAsJsonObject();
        assertEquals("1", teaching.get("cid").getAsString());
        // turned one row it picks the next subject, and opened again the wheel stands on it
        tap(setting, "任教学科");
        WheelView wheel = latestDialog().findViewById(R.id.wheelView);
        runner.drag(wheel, -wheel.getChildAt(0).getHeight());
        tap(latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(runner.waitFor(() -> !"1".equals(teaching.get("cid").getAsString()), 5000));
        String cid = teaching.get("cid").getAsString();
        runner.idle();
        String picked = ((TextView) setting.findViewById(R.id.subjectText)).getText().toString();
        tap(setting, "任教学科");
        tap(latestDialog().getWindow().getDecorView(), "确定");
        runner.waitFor(() -> !cid.equals(teaching.get("cid").getAsString()), 3000);
        assertEquals(cid, teaching.get("cid").getAsString());
        assertEquals(picked, ((TextView) setting.findViewById(R.id.subjectText)).getText().toString());

        // the name: an empty one is refused, a new one is saved and shown
        tap(setting, "姓名");
        ModifyTeacherNameActivity rename = runner.waitForScreen(ModifyTeacherNameActivity.class, 5000);
        tap(rename, "清除");
        tap(rename, "保存");
        assertTrue(toastShown("姓名不能为空"));
        AppRunner.onMain(() -> ((EditText) rename.findViewById(R.id.nameInput)).setText("李华"));
        tap(rename, "保存");
        runner.waitFor(rename::isFinishing, 5000);
        assertEquals("李华", runner.server.getState().getList(uid, "classteacher").get(0).getAsJsonObject().get("realname").getAsString());
        AppRunner.onMain(() -> shadowOf(setting).receiveResult(rename.getIntent(),
                shadowOf(rename).getResultCode(), shadowOf(rename).getResultIntent()));
        runner.comeBack(setting);
        assertTrue(AppRunner.texts(setting).contains("李华"));
    }

    /**
     * A teacher without a class creates one and is shown its invite code, which the
     * invitation copies and shares.
     */
    @Test
    public void teacherCreatesAClassAndGetsItsInviteCode() throws Exception {
        String uid = signIn("13800000012");
        WorkbenchActivity workbench = becomeTeacher("张华");
        runner.waitFor(() -> false, 1000);
        tap(workbench, "布置任务");
        ClassNewActivity create = runner.waitForScreen(ClassNewActivity.class, 5000);
        AppRunner.onMain(() -> ((EditText) create.findViewById(R.id.classNameInput)).setText("四年级一班"));
        tap(create, "创建");
        runner.waitFor(() -> AppRunner.texts(create).contains("班级创建成功"), 5000);

        JsonObject cls = classNamed("四年级一班");
        assertNotNull(cls);
        assertEquals(uid, cls.get("teaid").getAsString());
        String code = cls.get("invitecode").getAsString();
        assertEquals(6, code.length());
        assertTrue(AppRunner.texts(create).contains(code));

        // the invitation copies the code and shares the link that holds it
        tap(create, "邀请成员");
        InviteMemberActivity invite = runner.waitForScreen(InviteMemberActivity.class, 5000);
        assertTrue(AppRunner.texts(invite).contains(code));
        tap(invite, "复制班级号");
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        tap(invite, "分享邀请");
        ShareActivity share = runner.waitForScreen(ShareActivity.class, 5000);
        SocialShareScene scene = share.getIntent().getParcelableExtra("shareScene");
        assertTrue(scene.url, scene.url.endsWith(code));
        // the shared link opens the class's invitation page
        try (Scanner page = new Scanner(new URL(scene.url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("张华老师邀请你加入班级四年级一班"));
        }
        // 返回 in the title bar closes the invitation
        AppRunner.onMain(share::finish);
        runner.comeBack(invite);
        tap(invite, "返回");
        assertTrue(invite.isFinishing());
    }

    /**
     * A teacher sets a task: names it, picks the end time and the class, then the course
     * and its lessons, and publishes it to the class.
     */
    @Test
    public void teacherPublishesAStudyTask() {
        String uid = signIn("13800000016");
        ClassNewActivity create = createClass("三年级五班");
        JsonObject cls = classNamed("三年级五班");
        cls.getAsJsonArray("members").add(member("200002", "小明"));
        WorkbenchActivity workbench = backTo(create, WorkbenchActivity.class);
        runner.waitFor(() -> false, 1000);

        tap(workbench, "布置任务");
        TeacherCreateStudyTaskActivity task = runner.waitForScreen(TeacherCreateStudyTaskActivity.class, 5000);
        AppRunner.onMain(() -> ((EditText) task.findViewById(R.id.etCreateTask)).setText("国庆假期作业"));
        runner.waitFor(() -> false, 600);
        click(task.findViewById(R.id.tvChooseDate));
        Dialog picker = latestDialog();
        tap(picker.getWindow().getDecorView(), "完成");
        // another class of the teacher's, whose id begins with the first one's, is picked first
        JsonObject other = cls.deepCopy();
        other.addProperty("id", cls.get("id").getAsString() + "0");
        other.addProperty("name", "三年级八班");
        runner.server.getState().addToList("newclasses", "class", other);
        tap(task, "请选择(可多选)");
        runner.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.cbChoose) != null, 5000);
        Dialog first = ShadowDialog.getLatestDialog();
        ViewGroup firstRows = first.findViewById(R.id.llChooseClasses);
        click(firstRows.getChildAt(1).findViewById(R.id.cbChoose));
        tap(first.getWindow().getDecorView(), "确定");
        // opened again, the chooser ticks that class alone; the teacher takes the first one instead
        tap(task, "三年级八班");
        Dialog classes = latestDialog();
        ViewGroup rows = classes.findViewById(R.id.llChooseClasses);
        assertEquals(Arrays.asList(false, true), Arrays.asList(((CompoundButton) rows.getChildAt(0).findViewById(R.id.cbChoose)).isChecked(),
                ((CompoundButton) rows.getChildAt(1).findViewById(R.id.cbChoose)).isChecked()));
        click(rows.getChildAt(1).findViewById(R.id.cbChoose));
        click(rows.getChildAt(0).findViewById(R.id.cbChoose));
        tap(classes.getWindow().getDecorView(), "确定");
        runner.server.getState().getList("newclasses", "class").remove(other);
        tap(task, "下一步");

        TeacherPublishStudyTaskActivity publish = runner.waitForScreen(TeacherPublishStudyTaskActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(publish).contains("三年级数学同步课"), 5000);
        tap(publish, "三年级数学同步课");
        runner.waitFor(() -> AppRunner.texts(publish).contains("认识秒"), 5000);
        drawn(publish);
        clickNear(publish, "认识秒", R.id.ivAddLesson);
        clickNear(publish, "时间的计算", R.id.ivAddLesson);
        // the bar reads the chosen count as a badge on the box, apart from the share of the most
        drawn(publish);
        TextView count = publish.findViewById(R.id.tvSelectNum);
        TextView share = publish.findViewById(R.id.tvHasChooseText);
        Rect box = new Rect();
        Rect countAt = new Rect();
        Rect shareAt = new Rect();
        publish.findViewById(R.id.ivBox).getGlobalVisibleRect(box);
        count.getGlobalVisibleRect(countAt);
        share.getGlobalVisibleRect(shareAt);
        assertTrue("2".contentEquals(count.getText()) && share.getText().toString().startsWith("2/") && box.contains(countAt)
                && !Rect.intersects(countAt, shareAt) && AppRunner.contrastOnItsColour(count) >= 4.5);
        // the chosen lessons open from the box, under their unit, each with its word
        click(publish.findViewById(R.id.ivBox));
        View chosen = publish.findViewById(R.id.rvChoose);
        runner.waitFor(() -> AppRunner.texts(chosen).contains("时间的计算"), 5000);
        assertEquals(Arrays.asList("第一单元 时、分、秒", "时间的计算", "未布置过", "认识秒", "未布置过"), AppRunner.texts(chosen));
        click(publish.findViewById(R.id.ivBox));
        tap(publish, "下一步");
        runner.waitFor(() -> AppRunner.texts(publish).contains("发布任务"), 5000);
        drawn(publish);
        tap(publish, "发布任务");

        runner.waitFor(() -> taskNamed("国庆假期作业") != null, 5000);
        JsonObject published = taskNamed("国庆假期作业");
        assertNotNull(published);
        assertEquals(cls.get("id").getAsString(), published.get("classid").getAsString());
        assertEquals(uid, published.get("teaid").getAsString());
        JsonArray lessons = published.getAsJsonArray("courseids");
        assertEquals(2, lessons.size());
        assertTrue(lessons.contains(new JsonPrimitive("5101")) && lessons.contains(new JsonPrimitive("5102")));

        // The class's dynamics show the task
        runner.waitFor(() -> false, 700);
        tap(workbench, "班级动态");
        Activity dynamics = runner.waitForScreen(ClassTeacherDynamicActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(dynamics).contains("国庆假期作业"), 5000);
        assertTrue(AppRunner.texts(dynamics).toString(), AppRunner.texts(dynamics).contains("国庆假期作业"));
        // a task the teacher published since shows once the dynamics are pulled down, and the header folds away
        JsonObject since = published.deepCopy();
        since.addProperty("id", "9902");
        since.addProperty("name", "元旦假期作业");
        runner.server.getState().addToList("newclasses", "classtask", since);
        // and so does one of the teacher's other class
        JsonObject otherClass = cls.deepCopy();
        otherClass.addProperty("id", "9901");
        otherClass.addProperty("name", "三年级六班");
        runner.server.getState().addToList("newclasses", "class", otherClass);
        JsonObject otherTask = published.deepCopy();
        otherTask.addProperty("id", "9903");
        otherTask.addProperty("name", "寒假作业");
        otherTask.addProperty("classid", "9901");
        runner.server.getState().addToList("newclasses", "classtask", otherTask);
        // and a third class with no task yet
        JsonObject emptyClass = cls.deepCopy();
        emptyClass.addProperty("id", "9904");
        emptyClass.addProperty("name", "三年级七班");
        runner.server.getState().addToList("newclasses", "class", emptyClass);
        View pager = dynamics.findViewById(R.id.clas_viewPager);
        runner.drag(pager, pager.getHeight() / 2f);
        ViewGroup refresh = dynamics.findViewById(R.id.clas_smartRefreshLayout);
        View header = refresh.getChildAt(refresh.getChildCount() - 1);
        assertTrue(runner.waitFor(() -> AppRunner.texts(dynamics).containsAll(Arrays.asList("元旦假期作业", "寒假作业")) && !AppRunner.onScreen(header), 5000));
        // the class picked on the picker's wheel shows its cards alone, its name on the picker
        tap(dynamics, "请选择");
        tap(latestDialog().getWindow().getDecorView(), "确定");
        TextView classPicker = dynamics.findViewById(R.id.clas_please_select);
        assertTrue(AppRunner.texts(dynamics).toString(), runner.waitFor(() -> "三年级五班".contentEquals(classPicker.getText())
                && AppRunner.texts(dynamics).contains("国庆假期作业") && !AppRunner.texts(dynamics).contains("寒假作业"), 5000));
        // the class with no task, turned to on the wheel after it, shows the empty words and none of its cards
        tap(dynamics, "三年级五班");
        Dialog wheelDialog = latestDialog();
        WheelView wheel = wheelDialog.findViewById(R.id.wheelView);
        runner.drag(wheel, -2 * wheel.getChildAt(0).getHeight());
        tap(wheelDialog.getWindow().getDecorView(), "确定");
        assertTrue(AppRunner.texts(dynamics).toString(), runner.waitFor(() -> "三年级七班".contentEquals(classPicker.getText())
                && AppRunner.texts(dynamics).contains("班级里还没有动态哦～") && !AppRunner.texts(dynamics).contains("国庆假期作业"), 5000));
    }

    /**
     * A teacher follows a published task from "my tasks": its details, reminding the
     * students who have not finished, and deleting it.
     */
    @Test
    public void teacherFollowsRemindsAndDeletesAPublishedTask() {
        String uid = signIn("13800000017");
        ClassNewActivity create = createClass("二年级一班");
        JsonObject cls = classNamed("二年级一班");
        cls.getAsJsonArray("members").add(member("200003", "小刚"));
        cls.getAsJsonArray("members").add(member("200004", "小美"));
        // the task the teacher published to the class
        JsonObject published = new JsonObject();
        published.addProperty("id", "9901");
        published.add("classid", cls.get("id"));
        published.addProperty("teaid", uid);
        published.addProperty("name", "期中复习");
        published.addProperty("etime", "4102444800");
        published.addProperty("packetid", "5001");
        published.addProperty("packetname", "三年级数学同步课");
        JsonArray lessons = new JsonArray();
        lessons.add("5201");
        published.add("courseids", lessons);
        published.addProperty("ctime", "1767225600");
        published.addProperty("state", 1);
        published.addProperty("expnum", 0);
        published.add("finished", new JsonObject());
        runner.server.getState().addToList("newclasses", "classtask", published);
        // 小刚 studied the lesson, answered its first question twice, once right, and confirmed
        ServerState state = runner.server.getState();
        state.addRecord("200003", "5001/5201/1");
        for (String right : new String[] {"1", "0"}) {
            JsonObject answer = new JsonObject();
            answer.addProperty("uid", "200003");
            answer.addProperty("lessonid", "5201");
            answer.addProperty("qid", "920101");
            answer.addProperty("isright", right);
            state.addAnswer(answer);
        }
        JsonObject done = new JsonObject();
        done.addProperty("time", "2026-01-02 08:00");
        done.add("zan", new JsonArray());
        published.getAsJsonObject("finished").add("200003", done);
        // a pupil who confirmed the task and then left the class
        published.getAsJsonObject("finished").add("200009", done.deepCopy());
        WorkbenchActivity workbench = backTo(create, WorkbenchActivity.class);

        tap(workbench, "我的发布");
        Activity list = runner.waitForScreen(TeacherPublishTaskListActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(list).contains("期中复习"), 5000);
        // of the class's two pupils, 小刚 finished
        assertTrue(AppRunner.texts(list).toString(), AppRunner.texts(list).contains("已完成1/2人"));
        assertEquals(50, AppRunner.ringProgress(list.findViewById(R.id.rpivCompleteProgress)));
        tap(list, "期中复习");
        TeacherTaskDetailsActivity details = runner.waitForScreen(TeacherTaskDetailsActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(details).contains("小刚"), 5000);
        assertTrue(AppRunner.texts(details).contains("期中复习"));
        assertEquals(50, AppRunner.ringProgress(details.findViewById(R.id.rpivCompleteProgress)));
        // the title's right icon reads what it does
        assertTrue(AppRunner.texts(details).contains("删除"));

        tap(details, "未完成人数");
        Dialog remind = tapForDialog(details, "提醒");
        assertTrue(AppRunner.texts(remind.getWindow().getDecorView()).contains("确定提醒未完成的学生完成任务吗？"));
        tap(remind.getWindow().getDecorView(), "确定");
        runner.waitFor(() -> published.get("expnum").getAsInt() == 1, 5000);
        assertEquals(1, published.get("expnum").getAsInt());
        // the minutes 小刚 spent, and the question's right rate in the class
        assertTrue(AppRunner.texts(details).toString(), AppRunner.texts(details).contains("0min"));
        // each pupil's values stand in one row, in the columns under their captions
        View root = details.getWindow().getDecorView();
        int[] pupil = new int[2], minutes = new int[2], caption = new int[2];
        findText(root, "小刚").getLocationOnScreen(pupil);
        findText(root, "0min").getLocationOnScreen(minutes);
        findText(root, "学习时长").getLocationOnScreen(caption);
        assertEquals(pupil[1], minutes[1]);
        assertEquals(caption[0], minutes[0]);
        tap(details, "学习数据详情");
        runner.waitFor(() -> AppRunner.texts(details).contains("50%"), 5000);
        assertTrue(AppRunner.texts(details).toString(), AppRunner.texts(details).contains("视频平均学习时长：0分钟"));
        // the question's row on the data page opens the question in the study module, with its analysis
        for (Fragment page : details.getSupportFragmentManager().getFragments()) {
            if (page instanceof TeacherTaskDataDetailsFragment) {
                tap(page.getView(), "50%");
            }
        }
        NatTeacherTestActivity question = runner.waitForScreen(NatTeacherTestActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(question).contains("1/1"), 10000);
        assertTrue(AppRunner.texts(question).toString(), AppRunner.texts(question).contains("1/1"));
        CustomTextView analysis = question.findViewById(R.id.ctvAnalysis);
        assertTrue(runner.waitFor(() -> analysis != null && analysis.isShown() && analysis.getMText().toString().contains("5 加 5 等于 10"), 5000));
        // the analysis stands under its caption; the title bar's 返回 closes the page
        int[] heading = new int[2], text = new int[2];
        findText(question.getWindow().getDecorView(), "解析").getLocationOnScreen(heading);
        analysis.getLocationOnScreen(text);
        assertTrue(heading[1] < text[1]);
        assertTrue(AppRunner.atLeastDp(question.findViewById(R.id.imgBack), 48, 48));
        tap(question, "返回");
        assertTrue(question.isFinishing());
        runner.comeBack(details);

        runner.waitFor(() -> false, 600);
        click(details.findViewById(R.id.tvTitleRight));
        tap(latestDialog().getWindow().getDecorView(), "删除该任务");
        tap(latestDialog().getWindow().getDecorView(), "确定");
        runner.waitFor(() -> published.get("state").getAsInt() == 0, 5000);
        assertEquals(0, published.get("state").getAsInt());
        // the notice of the deleted task covers the whole page it replaces
        runner.waitFor(() -> AppRunner.texts(details).contains("该任务已被删除"), 5000);
        Rect notice = new Rect(), page = new Rect();
        assertTrue(details.findViewById(R.id.llEmptyContainer).getGlobalVisibleRect(notice));
        for (int part : new int[] {R.id.magicIndicator, R.id.vpTeacherDetailsContainer}) {
            assertTrue(details.findViewById(part).getGlobalVisibleRect(page));
            assertTrue(notice.contains(page));
        }
    }

    /** A student joins a class by its invite code and lands on the student's class home. */
    @Test
    public void studentJoinsAClassByInviteCode() {
        String uid = signIn("13800000021");
        StudentJoinClassActivity join = openJoinScreen();
        AppRunner.onMain(() -> ((EditText) join.findViewById(R.id.inputEdit)).setText(CLASS_CODE));
        tap(join, "加入班级");
        runner.waitForScreen(ClassStudentHomeActivity.class, 5000);
        assertTrue(isMember(classNamed("三年级二班"), uid));
    }

    /** A student joins by the teacher's phone number, choosing the class from the teacher's classes. */
    @Test
    public void studentJoinsAClassByTheTeachersPhone() {
        String uid = signIn("13800000025");
        JsonObject teacher = new JsonObject();
        teacher.addProperty("phone", "13900000025");
        classNamed("三年级二班").add("teaid", runner.server.getState().addUser(teacher).get("uid"));
        StudentJoinClassActivity join = openJoinScreen();
        AppRunner.onMain(() -> ((EditText) join.findViewById(R.id.inputEdit)).setText("13900000025"));
        tap(join, "加入班级");
        StudentChooseClassActivity choose = runner.waitForScreen(StudentChooseClassActivity.class, 5000);
        tap(choose, "选择班级");
        tap(latestDialog().getWindow().getDecorView(), "确定");
        assertTrue(AppRunner.texts(choose).contains("三年级二班"));
        tap(choose, "加入班级");
        runner.waitForScreen(MyClassActivity.class, 5000);
        assertTrue(isMember(classNamed("三年级二班"), uid));
    }

    /** An empty code and a code no class has are refused with the app's messages. */
    @Test
    public void emptyOrUnknownInviteCodeIsRefused() {
        String uid = signIn("13800000022");
        StudentJoinClassActivity join = openJoinScreen();
        tap(join, "加入班级");
        assertTrue(toastShown("班级号/手机号 不能为空"));

        AppRunner.onMain(() -> ((EditText) join.findViewById(R.id.inputEdit)).setText("ZZZZZZ"));
        tap(join, "加入班级");
        assertTrue(toastShown("班级号不存在，请核对后再输入"));
        assertTrue(runner.top() instanceof StudentJoinClassActivity);
        assertFalse(isMember(classNamed("三年级二班"), uid));
    }

    /** A wrong teacher invite code keeps the user on the classes home. */
    @Test
    public void wrongTeacherInviteCodeIsRefused() {
        signIn("13800000013");
        ClassHomeActivity home = openClassHome();
        // the two identities read on grounds of their own
        TextView teacher = (TextView) findText(home.getWindow().getDecorView(), "我是老师");
        TextView student = (TextView) findText(home.getWindow().getDecorView(), "我是学生");
        assertTrue(AppRunner.contrastOnItsColour(teacher) >= 4.5 && AppRunner.contrastOnItsColour(student) >= 4.5);
        assertNotEquals(AppRunner.groundOf(teacher), AppRunner.groundOf(student));
        Dialog dialog = tapForDialog(home, "我是老师");
        AppRunner.onMain(() -> ((EditText) dialog.findViewById(R.id.inviteCodeInput)).setText("NOCODE"));
        tap(dialog.getWindow().getDecorView(), "验证");
        assertTrue(toastShown("邀请码无效，请核对后再输入"));
        assertTrue(runner.top() instanceof ClassHomeActivity);
        assertNull(runner.find(ClassUserInfoFillInActivity.class));
    }

    /**
     * From the class list a teacher manages a class: the list pulled down shows the student
     * who joined since it opened; the teacher renames the class, removes the student and finally
     * deletes it.
     */
    @Test
    public void teacherRenamesManagesMembersAndDeletesAClass() {
        String uid = signIn("13800000014");
        ClassNewActivity create = createClass("五年级一班");
        JsonObject cls = classNamed("五年级一班");

        tap(create, "查看班级");
        TeacherClassListActivity list = runner.waitForScreen(TeacherClassListActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(list).contains("成员：0人"), 5000);
        cls.getAsJsonArray("members").add(member("200001", "小红"));
        // the class's row pulled down half the list's height: the list loads again, and its header folds away
        View row = AppRunner.rowOf(list.getWindow().getDecorView(), "五年级一班");
        View rows = (View) row.getParent();
        runner.drag(row, rows.getHeight() / 2f);
        assertTrue(runner.waitFor(() -> AppRunner.texts(list).contains("成员：1人") && rows.getTranslationY() == 0, 5000));
        tapNear(list, "五年级一班", "班级管理");
        TeacherClassManageActivity manage = runner.waitForScreen(TeacherClassManageActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(manage).contains(cls.get("invitecode").getAsString()), 5000);
        assertTrue(AppRunner.texts(manage).contains("1人"));

        tap(manage, "班级名称");
        TeacherChangeClassNameActivity rename = runner.waitForScreen(TeacherChangeClassNameActivity.class, 5000);
        AppRunner.onMain(() -> ((EditText) rename.findViewById(R.id.etClassName)).setText("五年级二班"));
        tap(rename, "保存");
        runner.waitForScreen(TeacherClassManageActivity.class, 5000);
        assertEquals("五年级二班", cls.get("name").getAsString());

        tap(manage, "班级成员");
        ClassManageMemberActivity members = runner.waitForScreen(ClassManageMemberActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(members).contains("小红"), 5000);
        Dialog remove = tapForDialog(members, "小红");
        tap(remove.getWindow().getDecorView(), "移除");
        runner.waitFor(() -> cls.getAsJsonArray("members").size() == 0, 5000);
        assertEquals(0, cls.getAsJsonArray("members").size());

        AppRunner.onMain(members::finish);
        runner.waitForScreen(TeacherClassManageActivity.class, 5000);
        Dialog delete = tapForDialog(manage, "删除班级");
        tap(delete.getWindow().getDecorView(), "确定");
        runner.waitFor(() -> cls.get("state").getAsInt() == 0, 5000);
        assertEquals(0, cls.get("state").getAsInt());
        assertEquals(uid, cls.get("teaid").getAsString());
    }

    /**
     * Rule: the rename screen's clear button shows only while the name has text, and an
     * empty name is not saved.
     */
    @Test
    public void classNameClearButtonFollowsTheTextAndEmptyNameIsRefused() {
        signIn("13800000015");
        ClassNewActivity create = createClass("六年级一班");
        tap(create, "查看班级");
        TeacherClassListActivity list = runner.waitForScreen(TeacherClassListActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(list).contains("六年级一班"), 5000);
        tapNear(list, "六年级一班", "班级管理");
        TeacherClassManageActivity manage = runner.waitForScreen(TeacherClassManageActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(manage).contains("六年级一班"), 5000);
        tap(manage, "班级名称");
        TeacherChangeClassNameActivity rename = runner.waitForScreen(TeacherChangeClassNameActivity.class, 5000);
        View clear = rename.findViewById(R.id.ivClear);
        EditText name = rename.findViewById(R.id.etClassName);
        assertEquals("六年级一班", name.getText().toString());

        runner.waitFor(() -> false, 600);
        click(clear);
        assertEquals("", name.getText().toString());
        assertEquals(View.INVISIBLE, clear.getVisibility());
        tap(rename, "保存");
        assertTrue(toastShown("班级名字不能为空"));
        assertEquals("六年级一班", classNamed("六年级一班").get("name").getAsString());

        AppRunner.onMain(() -> name.setText("六"));
        assertEquals(View.VISIBLE, clear.getVisibility());
    }

    /**
     * A student's class home greets them; "my class" lists the joined class and opens its
     * detail page, where a classmate's dynamic has its own card and is liked.
     */
    @Test
    public void studentSeesTheClassHomeAndMyClasses() {
        String uid = signIn("13800000023");
        // a classmate who finished the class's task
        classNamed("三年级二班").getAsJsonArray("members").add(member("200005", "小丽"));
        JsonObject done = new JsonObject();
        done.addProperty("time", "2026-01-02 08:00");
        done.add("zan", new JsonArray());
        finishedTask("9101").add("200005", done);
        classNamed("三年级二班").getAsJsonArray("members").add(member("200006", "小强"));
        JsonObject other = done.deepCopy();
        finishedTask("9101").add("200006", other);
        ClassStudentHomeActivity home = joinClass(CLASS_CODE);
        String name = UserInfoCache.getInstance().getUser().uname;
        assertTrue(AppRunner.texts(home).contains(name + "同学"));
        // the refresh header stands off the page until a pull; a task added since then shows, and the header folds away
        View header = home.findViewById(R.id.clas_refresh_header);
        runner.waitFor(() -> AppRunner.texts(home).contains("第一单元预习"), 5000);
        assertFalse(AppRunner.onScreen(header));
        JsonObject since = taskNamed("第一单元预习").deepCopy();
        since.addProperty("id", "9103");
        since.addProperty("name", "第二单元预习");
        since.add("finished", new JsonObject());
        runner.server.getState().addToList("newclasses", "classtask", since);
        View pager = home.findViewById(R.id.clas_viewPager);
        runner.drag(pager, pager.getHeight() / 2f);
        assertTrue(runner.waitFor(() -> AppRunner.texts(home).contains("第二单元预习") && !AppRunner.onScreen(header), 5000));

        tap(home, "我的班级");
        MyClassActivity mine = runner.waitForScreen(MyClassActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(mine).contains("三年级二班"), 5000);
        assertTrue(AppRunner.texts(mine).contains(CLASS_CODE));
        // the class's number stands after its caption
        View classNo = AppRunner.rowOf(mine.getWindow().getDecorView(), "三年级二班").findViewById(R.id.classNoText);
        TextView caption = (TextView) ((ViewGroup) classNo.getParent()).getChildAt(0);
        assertTrue("班级号：".contentEquals(caption.getText()) && AppRunner.onOneLine(caption, classNo));
        tapNear(mine, "三年级二班", "进入班级");
        ClassStudentDetailActivity detail = runner.waitForScreen(ClassStudentDetailActivity.class, 5000);
        // the class's dynamics: the task its teacher published
        runner.waitFor(() -> AppRunner.texts(detail).contains("第一单元预习"), 5000);
        assertTrue(AppRunner.texts(detail).toString(), AppRunner.texts(detail).contains("第一单元预习"));
        runner.waitFor(() -> AppRunner.texts(detail).contains("小丽完成了学习任务"), 5000);
        tapNear(detail, "小丽完成了学习任务", "点赞");
        runner.waitFor(() -> done.getAsJsonArray("zan").size() == 1, 5000);
        assertEquals(uid, done.getAsJsonArray("zan").get(0).getAsJsonObject().get("uid").getAsString());
        View card = findText(detail.getWindow().getDecorView(), "小丽完成了学习任务");
        while (card.findViewById(R.id.clas_item_dynamic_footer_like_count) == null) {
            card = (View) card.getParent();
        }
        TextView likes = card.findViewById(R.id.clas_item_dynamic_footer_like_count);
        runner.waitFor(() -> "1".contentEquals(likes.getText()), 5000);
        assertEquals("1", likes.getText().toString());
        // the other classmate's completion, further down the list, is liked on its own
        View list = card;
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        RecyclerView dynamics = (RecyclerView) list;
        AppRunner.onMain(() -> dynamics.scrollToPosition(1));
        runner.waitFor(() -> AppRunner.texts(detail).contains("小强完成了学习任务"), 5000);
        tapNear(detail, "小强完成了学习任务", "点赞");
        runner.waitFor(() -> other.getAsJsonArray("zan").size() == 1, 5000);
        assertEquals(1, other.getAsJsonArray("zan").size());
        assertEquals(1, done.getAsJsonArray("zan").size());
    }

    /**
     * The student opens the teacher's task, studies its lessons, confirms the task, and the
     * server counts them among those who finished, which the teacher's completion view lists.
     */
    @Test
    public void studentDoesATaskAndTheTeacherSeesItDone() {
        String uid = signIn("13800000024");
        ClassStudentHomeActivity home = joinClass(CLASS_CODE);
        // the header's entry, not the tab of the same name
        runner.waitFor(() -> false, 600);
        click(home.findViewById(R.id.clas_student_home_study_task));
        StudentStudyTasksListActivity tasks = runner.waitForScreen(StudentStudyTasksListActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(tasks).contains("第一单元预习"), 5000);
        tap(tasks, "第一单元预习");
        StudentStudyTaskDetailsActivity details = runner.waitForScreen(StudentStudyTaskDetailsActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(details).contains("认识秒"), 5000);
        assertTrue(AppRunner.texts(details).contains("已完成讲次：0/2"));
        // the task's lessons open in the study module, which keeps its skin in the phone's storage
        // and records each node the pupil finishes
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ServerState state = runner.server.getState();
        studyTaskLesson(details, uid, "认识秒", "秒针走一圈");
        assertTrue(state.getRecords(uid).contains("5001/5101/510101"));
        studyTaskLesson(details, uid, "时间的计算", "经过了多久");
        AppRunner.onMain(details::onPullDown);
        runner.waitFor(() -> AppRunner.texts(details).contains("已完成讲次：2/2"), 5000);
        // a finished lesson shows when the study module recorded it finished
        String finished = "完成时间：" + new SimpleDateFormat("MM-dd HH:mm").format(new Date(state.getRecordTime(uid, "5001/5101/510101") * 1000));
        runner.waitFor(() -> AppRunner.texts(details).contains(finished), 5000);
        assertTrue(AppRunner.texts(details).toString(), AppRunner.texts(details).contains(finished));

        tap(details, details.getString(R.string.clas_student_task_confirm));
        runner.waitFor(() -> finishedTask("9101").has(uid), 5000);
        assertTrue(finishedTask("9101").has(uid));
        // the finished task's lessons show the minutes spent on them
        tap(latestDialog().getWindow().getDecorView(), "好的");
        runner.waitFor(() -> AppRunner.texts(details).contains("分"), 5000);
        View row = findText(details.getWindow().getDecorView(), "讲次：认识秒");
        while (row.findViewById(R.id.tvStudyVideo) == null) {
            row = (View) row.getParent();
        }
        assertEquals("0", ((TextView) row.findViewById(R.id.tvStudyVideo)).getText().toString());
        // the finished task's praise control shows its word; a praise is kept on the server
        assertTrue(AppRunner.atLeastDp(details.findViewById(R.id.llStudentTaskPraise), 48, 48));
        tap(details, "点赞");
        runner.waitFor(() -> finishedTask("9101").getAsJsonObject(uid).getAsJsonArray("zan").size() == 1, 5000);
        assertEquals(1, finishedTask("9101").getAsJsonObject(uid).getAsJsonArray("zan").size());
        assertTrue(runner.waitFor(() -> details.findViewById(R.id.ivStudentTaskPraise).isSelected(), 5000));

        // the teacher's questions of the other task open to be answered
        backTo(details, StudentStudyTasksListActivity.class);
        tap(tasks, "第一单元练习");
        StudentStudyTaskDetailsActivity practice = runner.waitForScreen(StudentStudyTaskDetailsActivity.class, 5000);
        runner.waitFor(() -> AppRunner.texts(practice).contains("讲次：时间练习题"), 5000);
        tap(practice, "讲次：时间练习题");
        NatTeacherTestActivity test = runner.waitForScreen(NatTeacherTestActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(test).contains("1/2"), 10000);
        assertTrue(AppRunner.texts(test).toString(), AppRunner.texts(test).contains("1/2"));
        // the second page shows the second question
        tap(test, "下一题");
        runner.waitFor(() -> AppRunner.texts(test).contains("2/2"), 5000);
        ViewGroup pages = test.findViewById(R.id.viewPager);
        String shown = "";
        for (int i = 0; i < pages.getChildCount(); i++) {
            CustomTextView title = pages.getChildAt(i).findViewById(R.id.tvAnswerTitle);
            if (AppRunner.onScreen(title)) {
                shown = title.getMText().toString();
            }
        }
        assertTrue(shown, shown.contains("10 - 6 = ?"));
        assertTrue(AppRunner.atLeastDp(test.findViewById(R.id.tvLast), 48, 48));
    }

    // Steps a user takes

    /**
     * From a task's details: opens the lesson, then its node's video page, watches past half of
     * the video (the player's timer reports it) and comes back once the node is recorded finished.
     */
    private void studyTaskLesson(StudentStudyTaskDetailsActivity details, String uid, String lesson, String node) {
        tap(details, "讲次：" + lesson);
        ComLessonCheckPointActivity map = runner.waitForScreen(ComLessonCheckPointActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(map).contains(node), 10000);
        tap(map, node);
        NatKPointActivity page = runner.waitForScreen(NatKPointActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(page).contains(lesson), 10000);
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).contains(lesson));
        int studied = runner.server.getState().getRecords(uid).size();
        AppRunner.onMain(() -> page.playProgressUpdate(50000, 90000, 55));
        assertTrue(runner.waitFor(() -> runner.server.getState().getRecords(uid).size() > studied, 5000));
        AppRunner.onMain(page::finish);
        AppRunner.onMain(map::finish);
        runner.comeBack(details);
    }

    /** Starts the app and signs in by phone; returns the user's uid on the server. */
    private String signIn(String phone) {
        runner.signInByPhone(phone);
        return runner.server.getState().userByPhone(phone).get("uid").getAsString();
    }

    /** From the main screen: the mine tab's entry that the server offers. */
    private ClassHomeActivity openClassHome() {
        MainActivity main = runner.find(MainActivity.class);
        click(main.findViewById(R.id.tabMine));
        runner.waitFor(() -> AppRunner.texts(main).contains("我的班级"), 5000);
        tap(main, "我的班级");
        return runner.waitForScreen(ClassHomeActivity.class, 5000);
    }

    /** From the classes home: teacher, teacher invite code; returns the teacher's details. */
    private ClassUserInfoFillInActivity openTeacherForm() {
        ClassHomeActivity home = openClassHome();
        Dialog dialog = tapForDialog(home, "我是老师");
        AppRunner.onMain(() -> ((EditText) dialog.findViewById(R.id.inviteCodeInput)).setText("QKT2020"));
        tap(dialog.getWindow().getDecorView(), "验证");
        return runner.waitForScreen(ClassUserInfoFillInActivity.class, 5000);
    }

    /**
     * On the school screen the activity opened: the place picked, then a school added by its name,
     * which the activity shows when the school screen closes.
     */
    private void addSchool(Activity from, String name) {
        AddSchoolActivity school = runner.waitForScreen(AddSchoolActivity.class, 5000);
        tap(school, "请选择");
        SelectSheShiQuActivity place = runner.waitForScreen(SelectSheShiQuActivity.class, 5000);
        runner.waitFor(() -> place.findViewById(R.id.llShengShiQuContent).getVisibility() == View.VISIBLE, 5000);
        // the province wheel turned up a row shows 上海市 as its pick, the place 完成 gives
        ViewGroup provinces = place.findViewById(R.id.wvSheng);
        runner.drag(provinces, -1.2f * provinces.getChildAt(0).getHeight());
        assertEquals("上海市", AppRunner.wheelPick(provinces));
        tap(place, "完成");
        // the place comes back to the school screen as the system hands a screen's result back
        AppRunner.onMain(() -> shadowOf(school).receiveResult(place.getIntent(),
                shadowOf(place).getResultCode(), shadowOf(place).getResultIntent()));
        runner.comeBack(school);
        assertTrue(AppRunner.texts(school).contains("上海市上海市浦东新区"));
        AppRunner.onMain(() -> ((EditText) school.findViewById(R.id.etNewSchoolName)).setText(name));
        tap(school, "保存");
        runner.waitFor(() -> AppRunner.texts(from).contains(name), 5000);
        runner.comeBack(from);
    }

    /** From the classes home: teacher, teacher invite code, name; returns the workbench. */
    private WorkbenchActivity becomeTeacher(String name) {
        ClassUserInfoFillInActivity fillIn = openTeacherForm();
        AppRunner.onMain(() -> ((EditText) fillIn.findViewById(R.id.nameInput)).setText(name));
        tap(fillIn, "确认提交");
        return runner.waitForScreen(WorkbenchActivity.class, 5000);
    }

    /** From the classes home: student, the tip's OK; returns the join screen. */
    private StudentJoinClassActivity openJoinScreen() {
        ClassHomeActivity home = openClassHome();
        Dialog tip = tapForDialog(home, "我是学生");
        tap(tip.getWindow().getDecorView(), "好的");
        return runner.waitForScreen(StudentJoinClassActivity.class, 5000);
    }

    /** From the classes home as a new teacher: the class creation reached from "set a task". */
    private ClassNewActivity createClass(String name) {
        WorkbenchActivity workbench = becomeTeacher("赵老师");
        tap(workbench, "布置任务");
        ClassNewActivity create = runner.waitForScreen(ClassNewActivity.class, 5000);
        AppRunner.onMain(() -> ((EditText) create.findViewById(R.id.classNameInput)).setText(name));
        tap(create, "创建");
        runner.waitFor(() -> AppRunner.texts(create).contains("班级创建成功"), 5000);
        return create;
    }

    /** From the classes home as a student: joins by code; returns the student's class home. */
    private ClassStudentHomeActivity joinClass(String code) {
        StudentJoinClassActivity join = openJoinScreen();
        AppRunner.onMain(() -> ((EditText) join.findViewById(R.id.inputEdit)).setText(code));
        tap(join, "加入班级");
        return runner.waitForScreen(ClassStudentHomeActivity.class, 5000);
    }

    /** Taps the text inside the list item (or group) that shows the anchor text. */
    private void tapNear(Activity activity, String anchor, String text) {
        View view = findText(activity.getWindow().getDecorView(), anchor);
        assertNotNull("no " + anchor, view);
        while (findText(view, text) == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view, text);
    }

    /** Closes the screen on top as Back does; the screen below comes to the front again. */
    private <T extends Activity> T backTo(Activity top, Class<T> below) {
        T screen = runner.find(below);
        AppRunner.onMain(() -> {
            top.finish();
            InstrumentationRegistry.getInstrumentation().callActivityOnResume(screen);
        });
        return runner.waitForScreen(below, 5000);
    }

    /** Clicks the view with the id inside the list item that shows the anchor text. */
    private void clickNear(Activity activity, String anchor, int id) {
        View view = findText(activity.getWindow().getDecorView(), anchor);
        assertNotNull("no " + anchor, view);
        while (view.findViewById(id) == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        click(view.findViewById(id));
    }

    /** Taps a view a user sees: one off the screen or 0 px high fails. */
    private void click(View view) {
        runner.waitFor(() -> false, 600);
        runner.tap(view);
    }

    private void drawn(Activity activity) {
        runner.waitFor(() -> false, 600);
        AppRunner.draw(activity);
    }

    private Dialog latestDialog() {
        runner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        return ShadowDialog.getLatestDialog();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a text as a user does, a moment after the previous tap. */
    private void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    private void tap(View root, String text) {
        runner.waitFor(() -> false, 600);
        assertTrue("no " + text, runner.tapText(root, text));
    }

    private Dialog tapForDialog(Activity activity, String text) {
        tap(activity, text);
        runner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        return ShadowDialog.getLatestDialog();
    }

    private boolean toastShown(String text) {
        return runner.waitFor(() -> ShadowToast.showedToast(text), 3000);
    }

    // The server's state

    private JsonObject classNamed(String name) {
        for (JsonElement cls : runner.server.getState().getList("newclasses", "class")) {
            if (cls.getAsJsonObject().get("name").getAsString().equals(name)) {
                return cls.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject taskNamed(String name) {
        for (JsonElement task : runner.server.getState().getList("newclasses", "classtask")) {
            if (task.getAsJsonObject().get("name").getAsString().equals(name)) {
                return task.getAsJsonObject();
            }
        }
        return null;
    }

    /** A student who joined a class, as the server lists its members. */
    private static JsonObject member(String uid, String name) {
        JsonObject member = new JsonObject();
        member.addProperty("uid", uid);
        member.addProperty("name", name);
        member.addProperty("onpic", "");
        member.addProperty("type", "3");
        return member;
    }

    /** Who confirmed a task: their uids. */
    private JsonObject finishedTask(String taskId) {
        for (JsonElement task : runner.server.getState().getList("newclasses", "classtask")) {
            if (task.getAsJsonObject().get("id").getAsString().equals(taskId)) {
                return task.getAsJsonObject().getAsJsonObject("finished");
            }
        }
        return null;
    }

    private static boolean isMember(JsonObject cls, String uid) {
        for (JsonElement member : cls.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("uid").getAsString().equals(uid)) {
                return true;
            }
        }
        return false;
    }
}
