package com.cyvitec.tiku;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.activity.setting.MineActivity;
import com.cyvitec.tiku.base.ui.activity.task.PunchCardActivity;
import com.cyvitec.tiku.classes.service.CalendarIntentService;
import com.cyvitec.tiku.classes.ui.activity.ClassedDetailActivity;
import com.cyvitec.tiku.classes.ui.activity.ClassesGuideActivity;
import com.cyvitec.tiku.classes.ui.activity.ClassesPlanGiftResultActivity;
import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity;
import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamBeInvitedActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamInviteClassmateActivity;
import com.cyvitec.tiku.classes.ui.activity.TeamSearchClassmateActivity;
import com.cyvitec.tiku.classes.ui.activity.TrainingCampClockResultActivity;
import com.cyvitec.tiku.classes.ui.activity.TurnResultActivity;
import com.cyvitec.tiku.classes.ui.activity.TurnTableActivity;
import com.cyvitec.tiku.classes.ui.activity.dailytasks.DailyTasksActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesCoursePlanListActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesGetDayAwardActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesMakeStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.SelectPlanRemindActivity;
import com.cyvitec.tiku.classes.ui.adapter.ClassesRankAchievementAdapter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.dialog.BeInvitedDialog;
import com.cyvitec.tiku.game.ui.acitivity.GameIndexActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Study groups, study plans, training camps and daily tasks, each opened by the link
 * the server hands the app.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ClassesTest {

    private static final String PHONE = "13800000031";
    /** A classmate's phone. */
    private static final String CLASSMATE = "13800000034";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = AppRunner.withServer();
    }

    @After
    public void tearDown() {
        runner.close();
    }

    /**
     * The punch-card calendar punches today on opening and pays the day's coins; the daily
     * task it completes gives its reward, and the liveness box it fills pays out coins.
     */
    @Test
    public void punchThenClaimTheDailyTaskAndItsBox() {
        MainActivity main = signIn();
        int coins = runner.server.getState().getCoins(uid());

        runner.openLink(main, "qingke://com.txapp?act=calendar", CyviTecProtocol.NORMAL);
        PunchCardActivity punch = runner.waitForScreen(PunchCardActivity.class, 10000);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "punch", "date", today) != null, 5000);
        assertNotNull(runner.server.getState().findInList(uid(), "punch", "date", today));
        int punchCoins = runner.server.getContent().obj("classes_punch").getAsJsonArray("scores").get(0).getAsInt();
        assertEquals(coins + punchCoins, runner.server.getState().getCoins(uid()));
        // five days of the week stand whole on the screen, in a list as high as its row
        RecyclerView days = punch.findViewById(R.id.continuousRecyclerView);
        int whole = 0;
        for (int i = 0; i < days.getChildCount(); i++) {
            whole += AppRunner.atLeastDp(days.getChildAt(i).findViewById(R.id.task_punchcard_item_sign_icon), 29, 29) ? 1 : 0;
        }
        assertEquals(5, whole);
        assertEquals(days.getChildAt(0).getHeight(), days.getHeight());

        runner.openLink(punch, "qingke://com.txapp?act=daily_tasks", CyviTecProtocol.NORMAL);
        DailyTasksActivity tasks = runner.waitForScreen(DailyTasksActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(tasks).contains("每日打卡（1/1）"), 5000);
        // each task's action word reads on its ground, and each state stands on a ground of its own
        View screen = tasks.getWindow().getDecorView();
        TextView receive = (TextView) AppRunner.find(screen, "领\n取");
        TextView go = (TextView) AppRunner.find(screen, "去\n完\n成");
        assertTrue(AppRunner.contrastOnItsColour(receive) >= 4.5);
        assertTrue(AppRunner.contrastOnItsColour(go) >= 4.5);
        int receiveGround = AppRunner.groundOf(receive);
        int goGround = AppRunner.groundOf(go);
        assertNotEquals(receiveGround, goGround);
        assertTrue(runner.tapText(tasks, "每日打卡（1/1）"));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "daily_task", "taskid", "1") != null, 5000);
        runner.waitFor(() -> AppRunner.texts(tasks).contains("已\n领\n取"), 5000);
        assertTrue(AppRunner.texts(tasks).contains("已\n领\n取"));
        TextView received = (TextView) AppRunner.find(screen, "已\n领\n取");
        assertTrue(AppRunner.contrastOnItsColour(received) >= 4.5);
        assertNotEquals(receiveGround, AppRunner.groundOf(received));
        assertNotEquals(goGround, AppRunner.groundOf(received));

        runner.tap(tasks.findViewById(R.id.flProgressBox30));
        runner.waitFor(() -> runner.server.getState().getList(uid(), "daily_live").size() == 1, 5000);
        JsonArray levels = runner.server.getContent().list("classes_daily_live");
        int boxCoins = levels.get(0).getAsJsonObject().get("num").getAsInt();
        assertEquals(coins + punchCoins + boxCoins, runner.server.getState().getCoins(uid()));
    }

    /**
     * The study-group link opens the user's group on its feed, with the classmates' news;
     * liking one reaches the server and shows on the next load. The classes home of the group's
     * grade lists the group and its reading, and pulled down loads them again.
     */
    @Test
    public void studyGroupFeedShowsNewsAndTakesALike() throws IOException {
        runner.close();
        JsonObject content = StubServer.loadContent();
        runner = AppRunner.withServer(content);
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=classes_study", CyviTecProtocol.NORMAL);
        MyClassesActivity group = runner.waitForScreen(MyClassesActivity.class, 10000);
        String news = "小明   完成了《两位数加法》";
        runner.waitFor(() -> AppRunner.texts(group).contains(news), 5000);
        assertTrue(AppRunner.texts(group).contains(news));
        assertTrue(AppRunner.texts(group).contains("为自己制定一个学习计划吧 去制定"));
        // a classmate's reading shows with its length and course
        View reading = itemOf(group, "小刚   朗读了《静夜思》");
        assertEquals(Arrays.asList("小刚   朗读了《静夜思》", "36 ''", "语文朗读", "3"), AppRunner.texts(reading));

        runner.tap(itemOf(group, news).findViewById(R.id.ll_like));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "like", "key", "2:301") != null, 5000);
        assertNotNull(runner.server.getState().findInList(uid(), "like", "key", "2:301"));

        // the classes home of the group's grade lists the group and its reading on the whole page,
        // under its own title and 返回 alone
        runner.openLink(group, "qingke://com.txapp?act=classes&id=3", CyviTecProtocol.NORMAL);
        ClassedDetailActivity home = runner.waitForScreen(ClassedDetailActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(home).contains("小刚   朗读了《静夜思》"), 5000);
        List<String> texts = AppRunner.texts(home);
        assertTrue(texts.toString(), AppRunner.onScreen(itemOf(home, "三年级数学")) && AppRunner.onScreen(itemOf(home, "小刚   朗读了《静夜思》")));
        assertTrue(texts.toString(), Collections.frequency(texts, "返回") == 1 && !texts.contains("班级名称：") && !texts.contains("班级管理"));
        // the group's four classmates (一起学习 4人) stand side by side in its row, all on screen at once
        ViewGroup mates = itemOf(home, "三年级数学").findViewById(R.id.ry_user_list);
        assertEquals(texts.toString(), "4人", mates.getChildCount() + "人");
        for (int i = 1; i < mates.getChildCount(); i++) {
            assertTrue(AppRunner.wholeOnScreen(mates.getChildAt(i)) && AppRunner.onOneLine(mates.getChildAt(i - 1), mates.getChildAt(i)));
        }
        Rect list = new Rect();
        Rect screen = new Rect();
        home.findViewById(R.id.recyclerView).getGlobalVisibleRect(list);
        home.findViewById(android.R.id.content).getGlobalVisibleRect(screen);
        assertEquals(screen.bottom, list.bottom);
        // pulled down, it shows the reading the server has since
        JsonObject since = content.getAsJsonArray("classes_news").get(2).getAsJsonObject().deepCopy();
        since.addProperty("id", 304);
        since.addProperty("uname", "小红");
        content.getAsJsonArray("classes_news").add(since);
        runner.drag(itemOf(home, "三年级数学"), list.height() / 2f);
        assertTrue(runner.waitFor(() -> AppRunner.texts(home).contains("小红   朗读了《静夜思》"), 5000));
        AppRunner.onMain(home::finish);
        runner.comeBack(group);

        // the reading's voice bar opens its page, which plays the recording the server serves
        runner.tap(reading.findViewById(R.id.ll_dyna));
        WebViewActivity played = runner.waitForScreen(WebViewActivity.class, 5000);
        try (Scanner page = new Scanner(new URL(played.getIntent().getStringExtra("url")).openStream(), "UTF-8")) {
            String recording = page.useDelimiter("\\A").next().replaceFirst("(?s).*<audio[^>]* src=\"([^\"]+)\".*", "$1");
            assertEquals("audio/wav", new URL(recording).openConnection().getContentType());
        }
        // a link from outside the app opens the same classes home
        runner.start(new Intent(Intent.ACTION_VIEW, Uri.parse("qingke://com.txapp/app/open/?act=classes&id=3")));
        ClassedDetailActivity linked = runner.waitForScreen(ClassedDetailActivity.class, 10000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(linked).contains("小刚   朗读了《静夜思》"), 5000));
    }

    /**
     * From the group's reminder the user opens the plan activity's rules by 活动详情 and makes
     * a study plan with the offered days; the server keeps it, the preview lists its lessons, and
     * the plan days go to the calendar.
     */
    @Test
    public void makeAStudyPlanFromTheGroupReminder() throws IOException {
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=classes_study", CyviTecProtocol.NORMAL);
        MyClassesActivity group = runner.waitForScreen(MyClassesActivity.class, 10000);
        String remind = "为自己制定一个学习计划吧 去制定";
        runner.waitFor(() -> AppRunner.texts(group).contains(remind), 5000);
        // The reminder acts once the plan check, asked beside the feed, has come back too.
        runner.waitFor(() -> false, 1000);
        assertTrue(runner.tapText(group, remind));

        ClassesMakeStudyPlanActivity make = runner.waitForScreen(ClassesMakeStudyPlanActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(make).contains("每周按计划学习三天"), 5000);
        // the title and 活动详情 read on the title bar; 活动详情 opens the plan activity's rules
        assertTrue(AppRunner.contrastOnItsColour(make.findViewById(R.id.tvTitleTitle)) >= 4.5);
        assertTrue(AppRunner.contrastOnItsColour(make.findViewById(R.id.tvTitleRight)) >= 4.5);
        assertTrue(runner.tapText(make, "活动详情"));
        WebViewActivity rules = runner.waitForScreen(WebViewActivity.class, 5000);
        String url = rules.getIntent().getStringExtra("url");
        assertTrue(url, url.startsWith(runner.server.getBaseUrl()));
        try (Scanner page = new Scanner(new URL(url).openStream(), "UTF-8")) {
            assertTrue(page.useDelimiter("\\A").next().contains("计划共27天，按计划学完一天的课程，可领取5学币"));
        }
        AppRunner.onMain(rules::finish);
        runner.comeBack(make);
        // the weekday cells read on their grounds, chosen or not, and on a chosen day let go again
        RecyclerView days = make.findViewById(R.id.rv_plan_date);
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView day = days.getChildAt(i).findViewById(R.id.tv_date);
            assertTrue(day.getText() + "", AppRunner.contrastOnItsColour(day) >= 4.5);
        }
        TextView monday = days.getChildAt(0).findViewById(R.id.tv_date);
        assertTrue(AppRunner.atLeastDp(days.getChildAt(0), 48, 48));
        runner.tap(days.getChildAt(0));
        assertTrue(AppRunner.contrastOnItsColour(monday) >= 4.5 && monday.getCurrentTextColor() != Color.WHITE);
        runner.tap(days.getChildAt(0));
        assertEquals(Color.WHITE, monday.getCurrentTextColor());
        // the end date's row opens the date picker; the day it confirms stands in the row and is the plan's
        assertTrue(runner.tapText(make, "结束日期"));
        PopupWindow picker = shadowOf(runner.app()).getLatestPopupWindow();
        assertTrue(picker.isShowing());
        assertTrue(runner.tapText(picker.getContentView(), "确定"));
        assertFalse(picker.isShowing());
        String end = ((TextView) make.findViewById(R.id.tv_end_date)).getText().toString();
        assertTrue(end, end.matches("\\d{4}\\.\\d{2}\\.\\d{2}"));
        // the reminder's wheels show the plan's time; the hour wheel turned up a row gives 20:30
        runner.tap(make.findViewById(R.id.tv_remind_time));
        SelectPlanRemindActivity remindTime = runner.waitForScreen(SelectPlanRemindActivity.class, 5000);
        ViewGroup hours = remindTime.findViewById(R.id.wv_hour);
        assertEquals("30", AppRunner.wheelPick(remindTime.findViewById(R.id.wv_minute)));
        runner.drag(hours, -1.2f * hours.getChildAt(0).getHeight());
        assertEquals("20", AppRunner.wheelPick(hours));
        assertTrue(runner.tapText(remindTime, "完成"));
        AppRunner.onMain(() -> shadowOf(make).receiveResult(remindTime.getIntent(),
                shadowOf(remindTime).getResultCode(), shadowOf(remindTime).getResultIntent()));
        runner.comeBack(make);
        assertTrue(runner.tapText(make, "下一步"));
        ClassesCoursePlanListActivity preview = runner.waitForScreen(ClassesCoursePlanListActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(preview).contains("两位数加法"), 5000);
        assertTrue(AppRunner.texts(preview).contains("开始执行计划"));

        JsonObject plan = runner.server.getState().findInList(uid(), "clas_plan", "packid", "3001");
        assertEquals(end, new SimpleDateFormat("yyyy.MM.dd").format(new Date(plan.get("etime").getAsLong() * 1000)));
        assertEquals("1,3,5", plan.get("cycle").getAsString());
        assertEquals("20:30", plan.get("rtime").getAsString());
        Intent calendar = shadowOf(runner.app()).getNextStartedService();
        while (calendar != null && !CalendarIntentService.class.getName().equals(calendar.getComponent().getClassName())) {
            calendar = shadowOf(runner.app()).getNextStartedService();
        }
        assertNotNull(calendar);
        assertEquals(CalendarIntentService.UPDATE, calendar.getIntExtra("state", 0));
        assertEquals(plan.get("id").getAsInt(), calendar.getIntExtra("planid", 0));
    }

    /**
     * A classmate's invitation into their plan group brings up the invitation prompt on the
     * study group; the user opens the invitations and accepts, joins that group, and the plan tab
     * then shows the group with its maker and the user; the invitation left opens from the plan
     * tab, and the title bar's back control leads back.
     */
    @Test
    public void acceptAPlanGroupInvitation() {
        MainActivity main = signIn();
        addPlan("1,3,5");
        JsonObject invite = new JsonObject();
        invite.addProperty("uid", "900002");
        invite.addProperty("uname", "小红");
        invite.addProperty("onpic", "");
        invite.addProperty("packid", "3001");
        invite.addProperty("groupid", "900002");
        invite.addProperty("isinvite", 0);
        invite.addProperty("content", "邀请你一起完成学习计划");
        String id = runner.server.getState().addToList(uid(), "clas_invite", invite).get("id").getAsString();
        JsonObject other = invite.deepCopy();
        other.addProperty("uid", "900003");
        other.addProperty("uname", "小刚");
        other.addProperty("groupid", "900003");
        runner.server.getState().addToList(uid(), "clas_invite", other);

        runner.openLink(main, "qingke://com.txapp?act=classes_study", CyviTecProtocol.NORMAL);
        runner.waitForScreen(MyClassesActivity.class, 10000);
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BeInvitedDialog, 5000);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt instanceof BeInvitedDialog);
        runner.tap(prompt.findViewById(R.id.tv_share));

        TeamBeInvitedActivity invitations = runner.waitForScreen(TeamBeInvitedActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(invitations).contains("小红"), 5000);
        // each invitation reads across its row, its accept button beside the name and finger-sized
        View row = itemOf(invitations, "小红");
        assertTrue(AppRunner.onOneLine(row.findViewById(R.id.tv_be_name), row.findViewById(R.id.tv_accept)));
        assertTrue(AppRunner.atLeastDp(row.findViewById(R.id.tv_accept), 72, 48));
        runner.tap(row.findViewById(R.id.tv_accept));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "clas_team", "groupid", "900002") != null, 5000);
        assertEquals(1, runner.server.getState().findInList(uid(), "clas_invite", "id", id).get("isinvite").getAsInt());
        assertEquals("3001", runner.server.getState().findInList(uid(), "clas_team", "groupid", "900002").get("packid").getAsString());

        MyClassesActivity group = runner.waitForScreen(MyClassesActivity.class, 10000);
        runner.comeBack(group);
        runner.tap(group.findViewById(R.id.tv_classes_plan));
        String uname = runner.server.getState().getUser(uid()).get("uname").getAsString();
        runner.waitFor(() -> AppRunner.texts(group.findViewById(R.id.ry_invite_list)).contains(uname), 5000);
        List<String> seats = AppRunner.texts(group.findViewById(R.id.ry_invite_list));
        assertTrue(seats.indexOf("小红") >= 0 && seats.indexOf("小红") < seats.indexOf(uname));

        assertTrue(runner.tapText(group, "有1位同学邀请你"));
        TeamBeInvitedActivity left = runner.waitForScreen(TeamBeInvitedActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(left).contains("小刚"), 5000);
        List<String> texts = AppRunner.texts(left);
        assertTrue(texts.indexOf("返回") == 0 && texts.indexOf("邀请通知") == 1 && !texts.contains("接受邀请"));
        runner.tap(left.findViewById(R.id.iv_team_back));
        assertTrue(runner.waitForScreen(MyClassesActivity.class, 10000) == group);
    }

    /**
     * On the plan tab of the study group the user taps a free seat of their plan group and
     * invites a classmate, and another account found by the student number it got at sign-up; the
     * invitations wait for those classmates on the server, and the account, signed in, is told.
     */
    @Test
    public void inviteAClassmateFromThePlanGroup() throws IOException {
        MainActivity main = signIn();
        addPlan("1,3,5");
        MyClassesActivity group = openPlanTab(main);
        runner.waitFor(() -> {
            RecyclerView seats = group.findViewById(R.id.ry_invite_list);
            return seats != null && seats.getChildCount() == 3;
        }, 5000);
        // The user scrolls the plan tab down to the group's seats and taps a free one.
        View seat = ((RecyclerView) group.findViewById(R.id.ry_invite_list)).getChildAt(1).findViewById(R.id.iv_invite_avatar);
        runner.tap(seat);

        TeamInviteClassmateActivity invite = runner.waitForScreen(TeamInviteClassmateActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(invite).contains("小红"), 5000);
        runner.tap(itemOf(invite, "小红").findViewById(R.id.tv_invite));
        runner.waitFor(() -> runner.server.getState().findInList("900002", "clas_invite", "uid", uid()) != null, 5000);
        assertEquals("3001", runner.server.getState().findInList("900002", "clas_invite", "uid", uid()).get("packid").getAsString());

        // a classmate who signed up on their own phone is found by the student number, which the search asks for first
        JsonObject classmate = signUpElsewhere(CLASSMATE);
        String name = classmate.get("uname").getAsString();
        runner.tap(invite.findViewById(R.id.rl_classmate_search));
        TeamSearchClassmateActivity search = runner.waitForScreen(TeamSearchClassmateActivity.class, 10000);
        assertTrue(runner.tapText(search, "搜索"));
        assertEquals("请输入学号", ShadowToast.getTextOfLatestToast());
        AppRunner.onMain(() -> ((EditText) search.findViewById(R.id.et_search)).setText(classmate.get("xno").getAsString()));
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(search, "搜索"));
        runner.waitFor(() -> AppRunner.texts(search).contains(name), 5000);
        runner.tap(itemOf(search, name).findViewById(R.id.tv_invite));
        String to = classmate.get("uid").getAsString();
        assertTrue(runner.waitFor(() -> runner.server.getState().findInList(to, "clas_invite", "uid", uid()) != null, 5000));

        // signed in on this phone, the classmate is told of the invitation on the study group
        for (Activity screen : new Activity[] {search, invite, group}) {
            AppRunner.onMain(screen::finish);
        }
        runner.comeBack(main);
        signOut(main);
        MainActivity theirs = runner.signInByPhone(CLASSMATE);
        runner.openLink(theirs, "qingke://com.txapp?act=classes_study", CyviTecProtocol.NORMAL);
        runner.waitForScreen(MyClassesActivity.class, 10000);
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BeInvitedDialog, 5000));
    }

    /**
     * The plan tab's calendar holds the running week and the next; moving on to the next
     * week pages in the week after it from the server.
     */
    @Test
    public void thePlanCalendarPagesInTheFollowingWeek() {
        MainActivity main = signIn();
        addPlan("1,3,5");
        MyClassesActivity group = openPlanTab(main);
        runner.waitFor(() -> {
            RecyclerView list = group.findViewById(R.id.rv_plan);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 7;
        }, 5000);
        RecyclerView days = group.findViewById(R.id.rv_plan);
        int shown = days.getAdapter().getItemCount();

        ViewPager weeks = group.findViewById(R.id.week_view);
        AppRunner.onMain(() -> weeks.setCurrentItem(weeks.getCurrentItem() + 1, true));
        runner.waitFor(() -> days.getAdapter().getItemCount() == shown + 7, 5000);
        assertEquals(shown + 7, days.getAdapter().getItemCount());
    }

    /**
     * A plan day whose lessons the user studied pays its award: the claim reaches the
     * server, which pays the day's coins, and the award screen opens with what was won.
     */
    @Test
    public void aStudiedPlanDayPaysItsAward() {
        MainActivity main = signIn();
        addPlan("0,1,2,3,4,5,6");
        // The study module recorded the plan's first lesson, today's.
        runner.server.getState().addRecord(uid(), "plan-3001-1");
        int coins = runner.server.getState().getCoins(uid());
        MyClassesActivity group = openPlanTab(main);
        runner.waitFor(() -> AppRunner.texts(group).contains("立即领取"), 5000);
        int award = runner.server.getContent().find("classes_courses", "gid", "3001").get("dayaward").getAsInt();
        assertTrue(AppRunner.texts(group).toString(), AppRunner.texts(group).contains("恭喜获得“学币”" + award + "枚"));
        assertTrue(runner.tapText(group, "立即领取"));

        runner.waitFor(() -> runner.server.getState().getCoins(uid()) == coins + award, 5000);
        assertEquals(coins + award, runner.server.getState().getCoins(uid()));
        ClassesGetDayAwardActivity won = runner.waitForScreen(ClassesGetDayAwardActivity.class, 10000);
        assertTrue(AppRunner.texts(won).toString(), AppRunner.texts(won).contains("恭喜获得学币"));
    }

    /** The rank tab of the study group lists the classmates, the furthest in study first. */
    @Test
    public void theGroupRankListsClassmatesByProgress() {
        MainActivity main = signIn();
        // the group's tabs show once the user has a study plan
        addPlan("1,3,5");
        runner.openLink(main, "qingke://com.txapp?act=classes_study", CyviTecProtocol.NORMAL);
        MyClassesActivity group = runner.waitForScreen(MyClassesActivity.class, 10000);
        runner.waitFor(() -> false, 1500);
        // the tabs read on the header the group paints, the chosen one in its own colour
        TextView rank = group.findViewById(R.id.tv_classes_rank);
        TextView feed = group.findViewById(R.id.tv_classes_dyna);
        runner.tap(rank);
        assertTrue(AppRunner.contrastOnItsColour(rank) >= 3 && AppRunner.contrastOnItsColour(feed) >= 3);
        assertNotEquals(rank.getCurrentTextColor(), feed.getCurrentTextColor());
        runner.waitFor(() -> group.findViewById(R.id.tv_name_first) != null, 5000);
        assertEquals("小红", ((TextView) group.findViewById(R.id.tv_name_first)).getText().toString());
        assertEquals("小明", ((TextView) group.findViewById(R.id.tv_name_second)).getText().toString());
        // each row tells the lesson its pupil is on, and the first place's red flowers show
        assertTrue(AppRunner.texts(group).toString(), AppRunner.texts(group).contains("正在学两位数减法"));
        assertTrue(AppRunner.texts(group).toString(), AppRunner.texts(group).contains("85"));
        // the user's own rank stands in its banner, 排名 and the lesson line readable on it
        View sort = group.findViewById(R.id.tv_sort);
        runner.waitFor(sort::isShown, 5000);
        TextView caption = (TextView) ((ViewGroup) sort.getParent()).getChildAt(0);
        assertEquals("排名", caption.getText().toString());
        assertTrue(AppRunner.contrastOnItsColour(caption) >= 3);
        assertTrue(AppRunner.contrastOnItsColour((TextView) ((View) sort.getParent()).findViewById(R.id.tv_study_num)) >= 3);
        // in the list the user's row, fourth, with their red flowers; below the line the classmate who
        // has not started, whom 提醒TA reminds
        View list = ((View) group.findViewById(R.id.ll_my_rank).getParent()).findViewById(R.id.recyclerView);
        View mine = AppRunner.rowOf(list, runner.server.getState().getUser(uid()).get("uname").getAsString());
        assertEquals(Arrays.asList("4", runner.server.getState().getUser(uid()).get("credits").getAsString()), Arrays.asList(
                ((TextView) mine.findViewById(R.id.tv_sort)).getText().toString(), ((TextView) mine.findViewById(R.id.tv_achieve_num)).getText().toString()));
        View idle = AppRunner.rowOf(list, "小芳");
        assertTrue(AppRunner.texts(idle).toString(), AppRunner.texts(idle).containsAll(Arrays.asList("以下同学还未开始学习", "提醒TA")));
        runner.tap(idle.findViewById(R.id.tv_remind_it));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "clas_remind", "uid", "900004") != null, 5000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(AppRunner.rowOf(list, "小芳")).contains("已提醒"), 5000));
        // on the achievement ranking a pupil's row opens that pupil's homeland
        String name = runner.server.getState().getUser(uid()).get("uname").getAsString();
        assertTrue(runner.tapText(group, "成就榜"));
        assertTrue(runner.waitFor(() -> group.findViewById(R.id.ll_my_rank) != null && ((RecyclerView) ((View) group.findViewById(R.id.ll_my_rank)
                .getParent()).findViewById(R.id.recyclerView)).getAdapter() instanceof ClassesRankAchievementAdapter
                && AppRunner.rowOf(((View) group.findViewById(R.id.ll_my_rank).getParent()).findViewById(R.id.recyclerView), name) != null, 5000));
        runner.tap(AppRunner.rowOf(((View) group.findViewById(R.id.ll_my_rank).getParent()).findViewById(R.id.recyclerView), name));
        assertEquals(uid(), runner.waitForScreen(GameIndexActivity.class, 10000).getIntent().getStringExtra("uid"));
    }

    /**
     * The camp link opens the training camp on its plan; today's lesson, studied, is clocked
     * in, and the clock-in report shows the days clocked.
     */
    @Test
    public void clockInTodaysStudiedCampLesson() {
        MainActivity main = signIn();
        // The study module records today's camp lesson as finished.
        runner.server.getState().addRecord(uid(), "camp-7013");
        runner.openLink(main, "qingke://com.txapp?act=new_classes_camps&id=701&tab=2", CyviTecProtocol.NORMAL);
        MyTrainingClassActivity camp = runner.waitForScreen(MyTrainingClassActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(camp).contains("找规律"), 5000);
        assertTrue(AppRunner.texts(camp).contains("数学思维训练营"));
        // the day tabs' words read, the chosen one's and the others'
        ViewGroup tabs = (ViewGroup) ((ViewGroup) camp.findViewById(R.id.tab_scroll)).getChildAt(0);
        assertTrue(tabs.getChildCount() > 1);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView day = (TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(0);
            assertTrue(day.getText() + "", AppRunner.contrastOnItsColour(day) >= 4.5);
        }

        runner.tap(itemOf(camp, "找规律").findViewById(R.id.tvCard));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "clas_clock", "taskid", "7013") != null, 5000);
        assertNotNull(runner.server.getState().findInList(uid(), "clas_clock", "taskid", "7013"));
        TrainingCampClockResultActivity report = runner.waitForScreen(TrainingCampClockResultActivity.class, 10000);
        String uname = runner.server.getState().getUser(uid()).get("uname").getAsString();
        runner.waitFor(() -> AppRunner.texts(report).contains(uname + "在数学思维训练营坚持打卡"), 5000);
        assertTrue(AppRunner.texts(report).contains(uname + "在数学思维训练营坚持打卡"));
        // the camp's one practice done, and the user last of the four campers who have started
        assertTrue(AppRunner.texts(report).toString(), AppRunner.texts(report).contains("1个"));
        assertTrue(AppRunner.texts(report).toString(), AppRunner.texts(report).contains("4名"));

        // the camp opened again ranks the user by the camp's days: fourth with the flowers of the day
        // clocked, on the first day's lesson not clocked, above the campers who have not started
        AppRunner.onMain(report::finish);
        AppRunner.onMain(camp::finish);
        runner.openLink(main, "qingke://com.txapp?act=new_classes_camps&id=701&tab=2", CyviTecProtocol.NORMAL);
        MyTrainingClassActivity again = runner.waitForScreen(MyTrainingClassActivity.class, 10000);
        runner.tap(again.findViewById(R.id.tv_classes_rank));
        runner.waitFor(() -> again.findViewById(R.id.ll_my_rank) != null && again.findViewById(R.id.ll_my_rank).isShown(), 5000);
        ViewGroup list = ((View) again.findViewById(R.id.ll_my_rank).getParent()).findViewById(R.id.recyclerView);
        runner.waitFor(() -> AppRunner.rowOf(list, uname) != null, 5000);
        View mine = AppRunner.rowOf(list, uname);
        JsonArray tasks = runner.server.getContent().find("classes_camps", "id", "701").getAsJsonArray("tasks");
        assertEquals(Arrays.asList("4", "正在学 " + tasks.get(0).getAsJsonObject().get("name").getAsString(),
                tasks.get(2).getAsJsonObject().get("credits").getAsString()), Arrays.asList(
                ((TextView) mine.findViewById(R.id.tv_sort)).getText().toString(), ((TextView) mine.findViewById(R.id.tv_study_num)).getText().toString(),
                ((TextView) mine.findViewById(R.id.tv_achieve_num)).getText().toString()));
        View idle = AppRunner.rowOf(list, "小芳");
        assertTrue(AppRunner.texts(idle).toString(), AppRunner.texts(idle).contains("以下同学还未开始学习"));
        assertTrue(list.indexOfChild(mine) < list.indexOfChild(idle));
    }

    /**
     * A camp with every day clocked pays a reached progress gift's coins, then opens the
     * lucky wheel from its plan's box; the spin uses the camp's one draw and pays the prize's coins.
     */
    @Test
    public void aFinishedCampTurnsTheLuckyWheel() {
        MainActivity main = signIn();
        // The user clocked in every day of the camp.
        for (JsonElement task : runner.server.getContent().find("classes_camps", "id", "701").getAsJsonArray("tasks")) {
            JsonObject clock = new JsonObject();
            clock.add("taskid", task.getAsJsonObject().get("id"));
            clock.addProperty("campsid", "701");
            runner.server.getState().addToList(uid(), "clas_clock", clock);
        }
        int coins = runner.server.getState().getCoins(uid());
        runner.openLink(main, "qingke://com.txapp?act=new_classes_camps&id=701&tab=2", CyviTecProtocol.NORMAL);
        MyTrainingClassActivity camp = runner.waitForScreen(MyTrainingClassActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(camp).contains("找规律"), 5000);
        assertTrue(AppRunner.texts(camp).toString(), AppRunner.texts(camp).contains("5学币"));
        assertTrue(AppRunner.atLeastDp(camp.findViewById(R.id.iv_img_one), 48, 48));
        runner.tap(camp.findViewById(R.id.iv_img_one));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "clas_camp_award", "key", "701:1") != null, 5000);
        coins += runner.server.getContent().find("classes_camps", "id", "701").getAsJsonArray("awards").get(0).getAsJsonObject().get("scores").getAsInt();
        assertEquals(coins, runner.server.getState().getCoins(uid()));
        ClassesPlanGiftResultActivity gift = runner.waitForScreen(ClassesPlanGiftResultActivity.class, 10000);
        assertTrue(AppRunner.onScreen(gift.findViewById(R.id.tv_title)));
        List<String> shown = AppRunner.texts(gift);
        assertTrue(shown.toString(), shown.contains("恭喜获得学币") && shown.contains("5学币"));
        assertTrue(runner.tapText(gift, "确定"));
        runner.waitForScreen(MyTrainingClassActivity.class, 10000);
        runner.tap(camp.findViewById(R.id.iv_box));

        TurnTableActivity wheel = runner.waitForScreen(TurnTableActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(wheel).contains("点击抽奖"), 5000);
        assertTrue(runner.tapText(wheel, "点击抽奖"));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "clas_turn", "planwid", "701") != null, 5000);
        String prize = runner.server.getState().findInList(uid(), "clas_turn", "planwid", "701").get("prize").getAsString();
        int scores = runner.server.getContent().find("classes_turn", "id", prize).get("scores").getAsInt();
        assertEquals(coins + scores, runner.server.getState().getCoins(uid()));
        TurnResultActivity result = runner.waitForScreen(TurnResultActivity.class, 10000);
        assertNotNull(result);
        // the result screen names the prize; a coin prize only closes, any other leads to the homeland
        JsonObject won = runner.server.getContent().find("classes_turn", "id", prize);
        String button = won.get("type").getAsInt() == 4 ? "确定" : "前往家园";
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains(won.get("title").getAsString()) && AppRunner.texts(result).contains(button));
    }

    /**
     * A user whose term in the study group ran out is sent to the group's guide, with their
     * rank and progress in the group.
     */
    @Test
    public void anExpiredGroupOpensItsGuide() {
        MainActivity main = signIn();
        JsonObject expired = new JsonObject();
        expired.addProperty("gid", "3001");
        runner.server.getState().addToList(uid(), "clas_expired", expired);
        runner.server.getState().addRecord(uid(), "plan-3001-1");
        runner.openLink(main, "qingke://com.txapp?act=classes_study&id=3001&classesid=501&cid=2", CyviTecProtocol.NORMAL);
        ClassesGuideActivity guide = runner.waitForScreen(ClassesGuideActivity.class, 10000);
        runner.waitFor(() -> "16%".equals(((TextView) guide.findViewById(R.id.tv_prograss)).getText().toString()), 5000);
        assertEquals("16%", ((TextView) guide.findViewById(R.id.tv_prograss)).getText().toString());
        // one of the six lessons (16%) is ahead of the classmate at 15%
        assertEquals("3", ((TextView) guide.findViewById(R.id.tv_ranks)).getText().toString());
    }

    /**
     * The lucky wheel refuses a camp whose days are not all clocked, before asking the server, and
     * the server refuses a second draw for the same camp.
     */
    @Test
    public void theLuckyWheelRefusesAnUnfinishedCampAndASecondDraw() {
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=new_classes_camps&id=701&tab=2", CyviTecProtocol.NORMAL);
        MyTrainingClassActivity camp = runner.waitForScreen(MyTrainingClassActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(camp).contains("找规律"), 5000);
        runner.tap(camp.findViewById(R.id.iv_box));
        TurnTableActivity wheel = runner.waitForScreen(TurnTableActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(wheel).contains("点击抽奖"), 5000);
        assertTrue(runner.tapText(wheel, "点击抽奖"));
        assertEquals("完成任务才可以抽奖哦", ShadowToast.getTextOfLatestToast());
        // the wheel's 返回 leaves it
        assertTrue(runner.tapText(wheel, "返回"));
        assertTrue(runner.waitFor(wheel::isFinishing, 5000));
        AppRunner.onMain(camp::finish);

        // Every day clocked, and the camp's draw already made.
        for (JsonElement task : runner.server.getContent().find("classes_camps", "id", "701").getAsJsonArray("tasks")) {
            JsonObject clock = new JsonObject();
            clock.add("taskid", task.getAsJsonObject().get("id"));
            clock.addProperty("campsid", "701");
            runner.server.getState().addToList(uid(), "clas_clock", clock);
        }
        JsonObject turn = new JsonObject();
        turn.addProperty("planwid", "701");
        turn.addProperty("prize", "1");
        runner.server.getState().addToList(uid(), "clas_turn", turn);
        int coins = runner.server.getState().getCoins(uid());
        runner.openLink(main, "qingke://com.txapp?act=new_classes_camps&id=701&tab=2", CyviTecProtocol.NORMAL);
        MyTrainingClassActivity again = runner.waitForScreen(MyTrainingClassActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(again).contains("找规律"), 5000);
        runner.waitFor(() -> false, 600);
        runner.tap(again.findViewById(R.id.iv_box));
        TurnTableActivity second = runner.waitForScreen(TurnTableActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(second).contains("点击抽奖"), 5000);
        assertTrue(runner.tapText(second, "点击抽奖"));
        runner.waitFor(() -> "您已经抽过奖了".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("您已经抽过奖了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, runner.server.getState().getList(uid(), "clas_turn").size());
        assertEquals(coins, runner.server.getState().getCoins(uid()));
    }

    /**
     * The camp's news tab lists what the campers did, each row with who did it; liking one
     * reaches the server.
     */
    @Test
    public void campNewsListsTheCampersNews() {
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=new_classes_camps&id=701&tab=1", CyviTecProtocol.NORMAL);
        MyTrainingClassActivity camp = runner.waitForScreen(MyTrainingClassActivity.class, 10000);
        String news = "小刚   完成了第1天的训练";
        runner.waitFor(() -> AppRunner.texts(camp).contains(news), 5000);
        assertTrue(AppRunner.texts(camp).contains(news));

        runner.tap(itemOf(camp, news).findViewById(R.id.ll_like));
        runner.waitFor(() -> runner.server.getState().findInList(uid(), "like", "key", "2:311") != null, 5000);
        assertNotNull(runner.server.getState().findInList(uid(), "like", "key", "2:311"));
    }

    /**
     * The calendar punches once a day: opening it again the same day pays nothing more, and its
     * title's 分享 opens the card, which is shared to WeChat.
     */
    @Test
    public void theCalendarPunchesOnlyOnceADay() {
        MainActivity main = signIn();
        runner.installWechat();
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        runner.openLink(main, "qingke://com.txapp?act=calendar", CyviTecProtocol.NORMAL);
        PunchCardActivity first = runner.waitForScreen(PunchCardActivity.class, 10000);
        runner.waitFor(() -> runner.server.getState().getList(uid(), "punch").size() == 1, 5000);
        int coins = runner.server.getState().getCoins(uid());
        AppRunner.onMain(first::finish);

        runner.openLink(main, "qingke://com.txapp?act=calendar", CyviTecProtocol.NORMAL);
        PunchCardActivity second = runner.waitForScreen(PunchCardActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(second).contains("已连续登录1天"), 5000);
        assertTrue(AppRunner.texts(second).contains("已连续登录1天"));
        assertEquals(1, runner.server.getState().getList(uid(), "punch").size());
        assertEquals(coins, runner.server.getState().getCoins(uid()));

        // without a punch, the title bar's 分享 opens the card to share
        View share = second.findViewById(R.id.llTitleRight);
        assertTrue(AppRunner.atLeastDp(share, 48, 48) && AppRunner.texts(share).contains("分享")
                && AppRunner.onOneLine(second.findViewById(R.id.tvTitleBack), share));
        Dialog before = ShadowDialog.getLatestDialog();
        runner.tap(share);
        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card != before && card.isShowing());
        assertTrue(AppRunner.texts(card.getWindow().getDecorView()).contains("在晨星课堂乐学1天"));
        // once the user's avatar, the card's background and its QR code have loaded, 微信好友
        // hands a picture of the card to WeChat
        for (int button : new int[] {R.id.tv_share_wx, R.id.tv_share_circle, R.id.iv_close}) {
            assertTrue(AppRunner.atLeastDp(card.findViewById(button), 48, 48));
        }
        assertTrue(runner.waitFor(() -> ((ImageView) card.findViewById(R.id.iv_qrcode)).getDrawable() != null, 10000));
        assertTrue(runner.tapText(card.getWindow().getDecorView(), "微信好友"));
        Intent[] sent = new Intent[1];
        assertTrue(runner.waitFor(() -> (sent[0] = runner.takeSentTo("com.tencent.mm")) != null, 20000));
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
        Bitmap shared = BitmapFactory.decodeFile(((WXImageObject) req.message.mediaObject).imagePath);
        assertEquals(card.findViewById(R.id.rl_screenshot).getHeight(), shared.getHeight());
        // on the ground the shared picture has, the line and its blue day count read
        TextView days = card.findViewById(R.id.tv_continuedays);
        assertTrue(AppRunner.contrastOnItsColour(days) >= 4.5);
        assertTrue(ColorUtils.calculateContrast(Color.parseColor("#1DB4FF"),
                AppRunner.colourOf(card.findViewById(R.id.rl_screenshot).getBackground())) >= 4.5);
    }

    /** A daily task not yet done leads to where it is done instead of paying its reward. */
    @Test
    public void anUnfinishedDailyTaskOpensItsLink() {
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=daily_tasks", CyviTecProtocol.NORMAL);
        DailyTasksActivity tasks = runner.waitForScreen(DailyTasksActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(tasks).contains("点赞同学（0/3）"), 5000);
        assertTrue(runner.tapText(tasks, "点赞同学（0/3）"));
        runner.waitForScreen(MyClassesActivity.class, 10000);
        assertEquals(0, runner.server.getState().getList(uid(), "daily_task").size());
    }

    /** Gives the user a plan for the group's course from now on, as making one leaves it. */
    private void addPlan(String cycle) {
        long start = System.currentTimeMillis() / 1000;
        JsonObject plan = new JsonObject();
        plan.addProperty("packid", "3001");
        plan.addProperty("tid", "1");
        plan.addProperty("stime", start);
        plan.addProperty("etime", start + 27 * 24 * 3600);
        plan.addProperty("cycle", cycle);
        plan.addProperty("remind", 0);
        plan.addProperty("rtime", "");
        runner.server.getState().addToList(uid(), "clas_plan", plan);
    }

    /** Opens the study group and its plan tab. */
    private MyClassesActivity openPlanTab(MainActivity main) {
        runner.openLink(main, "qingke://com.txapp?act=classes_study", CyviTecProtocol.NORMAL);
        MyClassesActivity group = runner.waitForScreen(MyClassesActivity.class, 10000);
        // The tabs act once the group and its plan check have come back.
        runner.waitFor(() -> false, 1500);
        runner.tap(group.findViewById(R.id.tv_classes_plan));
        return group;
    }

    private String uid() {
        return runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
    }

    /** An account signs up on its own phone: the sign-in service sends the SMS code and signs up the phone with it. */
    private JsonObject signUpElsewhere(String phone) throws IOException {
        assertEquals(200, ((HttpURLConnection) new URL(runner.server.getBaseUrl() + "tal/sms/send?phone=" + phone).openConnection()).getResponseCode());
        String code = runner.server.getState().getSmsCode(phone);
        assertEquals(200, ((HttpURLConnection) new URL(runner.server.getBaseUrl() + "tal/login/code?phone=" + phone + "&code=" + code).openConnection()).getResponseCode());
        return runner.server.getState().userByPhone(phone);
    }

    /** Signs out from the mine page, which opens the login screen. */
    private void signOut(MainActivity main) {
        runner.tap(main.findViewById(R.id.tabMine));
        runner.waitFor(() -> main.findViewById(R.id.clUserInfo) != null && main.findViewById(R.id.clUserInfo).isShown(), 5000);
        runner.tap(main.findViewById(R.id.clUserInfo));
        MineActivity mine = runner.waitForScreen(MineActivity.class, 5000);
        runner.waitFor(() -> false, 700);
        assertTrue(runner.tapText(mine, "退出登录"));
        runner.waitForScreen(SelectLoginActivity.class, 60000);
    }

    /** The row of a list on the screen that shows the given text. */
    private static View itemOf(Activity activity, String text) {
        return AppRunner.rowOf(activity.getWindow().getDecorView(), text);
    }

    /** Signs in by phone and SMS code, as AppStartTest does, and returns the main screen. */
    private MainActivity signIn() {
        return runner.signInByPhone(PHONE);
    }
}
