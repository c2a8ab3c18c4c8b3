package com.cyvitec.tiku;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.ui.activity.common.WebViewActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.question.ui.activity.active.StudyRecordActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskHomeActivity;
import com.cyvitec.tiku.question.ui.activity.active.StudyTaskPreActivity;
import com.cyvitec.tiku.question.ui.activity.klcard.KlCardsBookActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchDetailActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchEggActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuPunchHistoryActivity;
import com.cyvitec.tiku.question.ui.activity.punch.SkuSpePunchActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.URL;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Punch-in study activities: joining an activity from a server link, the daily punch, its
 * history and the activity card book.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class QuestionTest {

    private static final String PHONE = "13800000030";

    private AppRunner runner;

    @Before
    public void setUp() throws Exception {
        runner = AppRunner.withServer();
    }

    @After
    public void tearDown() {
        runner.close();
        // the app's process ends with the test: ARouter lets go of the app it was started with
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }

    /**
     * The server's link to an activity opens its pre screen with the awards; joining opens
     * the task screen with the activity's tasks, and the server holds the activation.
     */
    @Test
    public void joiningAnActivityOpensItsTasks() {
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=finish_to_index&clockid=301", CyviTecProtocol.NORMAL);
        StudyTaskPreActivity pre = runner.waitForScreen(StudyTaskPreActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(pre).contains("口算小达人勋章"), 5000);
        assertTrue(AppRunner.texts(pre).contains("口算小达人勋章"));

        assertTrue(runner.tapText(pre, "立即参加"));
        StudyTaskHomeActivity home = runner.waitForScreen(StudyTaskHomeActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(home).contains("打卡7天"), 5000);
        assertTrue(AppRunner.texts(home).contains("21天口算打卡"));
        assertTrue(AppRunner.texts(home).contains("打卡7天"));
        assertNotNull(runner.server.getState().findInList(uid(), "clock", "clockid", "301"));
        // 学习记录 lists each of the activity's tasks with its state, under its tab strip
        assertTrue(runner.tapText(home, "学习记录"));
        StudyRecordActivity record = runner.waitForScreen(StudyRecordActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(record).contains("100以内加减"), 5000);
        for (String task : new String[] {"20以内加减", "100以内加减"}) {
            View row = AppRunner.rowOf(record.getWindow().getDecorView(), task);
            assertTrue(task, row != null && AppRunner.onScreen(AppRunner.find(row, task)) && AppRunner.onScreen(AppRunner.find(row, "待完成")));
        }
        assertTrue(runner.tapText(record, "返回") && record.isFinishing());
        runner.comeBack(home);
        // an unfinished task's 领取奖励 is off and looks it: not the ground and word it shows on,
        // its word read either way
        TextView award = home.findViewById(R.id.btn_get_award);
        assertFalse(award.isEnabled());
        Drawable on = award.getBackground().getConstantState().newDrawable();
        on.setState(new int[] {android.R.attr.state_enabled});
        int wordOn = award.getTextColors().getColorForState(on.getState(), 0);
        assertTrue(AppRunner.colourOf(on).intValue() != AppRunner.colourOf(award.getBackground()) && wordOn != award.getCurrentTextColor());
        assertTrue(ColorUtils.calculateContrast(wordOn, AppRunner.colourOf(on)) >= 4.5 && AppRunner.contrastOnItsColour(award) >= 4.5);
        // a task's time tip, worded, tells the activity's last day: the 21st, the activation's first
        View tip = home.findViewById(R.id.task_time_tip);
        assertTrue(AppRunner.texts((View) tip.getParent()).contains("截止日期"));
        // the row's counts each follow their caption
        List<String> counts = AppRunner.texts((View) tip.getParent().getParent().getParent());
        assertTrue(counts.toString(), counts.get(counts.indexOf("已学") + 1).endsWith("讲")
                && counts.get(counts.indexOf("剩余") + 1).endsWith("讲") && counts.get(counts.indexOf("还剩") + 1).endsWith("天"));
        assertTrue(runner.tapText(home, "截止日期"));
        runner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        String end = LocalDate.ofEpochDay(clock().get("actday").getAsLong() + 20).format(DateTimeFormatter.ofPattern("yyyy年MM月dd日"));
        assertTrue(dialogTexts().toString(), dialogTexts().contains("活动截止日期为" + end + "，请在截止前完成任务领取奖励哦"));
        // the tip has no close: the word 关闭 goes with the picture the dialog hides
        View close = AppRunner.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), runner.app().getString(R.string.dialog_close));
        assertTrue(close == null || !AppRunner.onScreen(close));
    }

    /**
     * The daily punch from the punch link; the punch shows in the history the server keeps
     * and collects a card in the activity's card book, where a card not yet collected leads back
     * to the activity; it finishes the activity's one-day task, whose award opens.
     */
    @Test
    public void dailyPunchShowsInTheHistory() throws IOException {
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=clock&id=301", CyviTecProtocol.NORMAL);
        SkuSpePunchActivity punch = runner.waitForScreen(SkuSpePunchActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(punch).contains("开启21天口算之旅"), 5000);
        assertTrue(runner.tapText(punch, "开通打卡"));
        runner.waitFor(() -> AppRunner.texts(punch).contains("点击打卡"), 5000);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(punch, "点击打卡"));
        runner.waitFor(() -> clock().getAsJsonArray("days").size() == 1, 5000);
        assertEquals(1, clock().getAsJsonArray("days").get(0).getAsInt());
        // the punch's egg opens to its title; past it, the punch button shares the day: its share
        // page counts the days and the cards the day collected
        SkuPunchEggActivity egg = runner.waitForScreen(SkuPunchEggActivity.class, 10000);
        assertTrue(runner.tapText(egg, "砸金蛋"));
        runner.waitFor(() -> AppRunner.texts(egg).contains("第一次打卡彩蛋"), 5000);
        assertTrue(AppRunner.texts(egg).toString(), AppRunner.texts(egg).contains("第一次打卡彩蛋"));
        assertTrue(runner.tapText(egg, "下一步"));
        assertTrue(egg.isFinishing());
        runner.comeBack(punch);
        runner.waitFor(() -> AppRunner.texts(punch).contains("分享学习喜悦"), 5000);
        runner.waitFor(() -> false, 600);
        // the punch page's ring shows the share of the period punched: 1 of 21 days, rounded up
        assertEquals(5, AppRunner.ringProgress(punch.findViewById(R.id.ivPunchPeriodProgress)));
        assertTrue(runner.tapText(punch, "分享学习喜悦"));
        SkuPunchDetailActivity share = runner.waitForScreen(SkuPunchDetailActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(share).contains("1天"), 5000);
        assertTrue(AppRunner.texts(share).toString(), AppRunner.texts(share).contains("1天"));
        assertTrue(AppRunner.texts(share).toString(), AppRunner.texts(share).contains("1个"));

        // two lessons finished since the activation count as its studies
        runner.server.getState().addRecord(uid(), "punch-lesson-1");
        runner.server.getState().addRecord(uid(), "punch-lesson-2");
        runner.openLink(main, "qingke://com.txapp?act=clock_record&clockid=301", CyviTecProtocol.NORMAL);
        SkuPunchHistoryActivity history = runner.waitForScreen(SkuPunchHistoryActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(history).contains("活动激活日期：" + java.time.LocalDate.now()), 5000);
        assertTrue(AppRunner.texts(history).contains("1"));
        assertTrue(AppRunner.texts(history).toString(), AppRunner.texts(history).contains("2"));
        // its rings show the shares: 1 of 21 days punched, 2 of 21 studies
        assertEquals(4, AppRunner.ringProgress(history.findViewById(R.id.ivPunchPeriodProgress)));
        assertEquals(9, AppRunner.ringProgress(history.findViewById(R.id.ivStudyProgress)));
        // the punched day's share card counts the card its punch collected
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(history, "第1天"));
        SkuPunchDetailActivity dayShare = runner.waitForScreen(SkuPunchDetailActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(dayShare).contains("1个"), 5000);
        assertTrue(AppRunner.texts(dayShare).toString(), AppRunner.texts(dayShare).contains("1个"));

        // the first punch collects the activity's first knowledge card
        runner.openLink(main, "qingke://com.txapp?act=activity_card&groupid=501&id=1", CyviTecProtocol.NORMAL);
        KlCardsBookActivity book = runner.waitForScreen(KlCardsBookActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(book).contains("收集进度 (1/3)"), 5000);
        assertTrue(AppRunner.texts(book).contains("收集进度 (1/3)"));
        // the book opens on its first tab, all cards: the activity's three, the first of them collected
        runner.waitFor(() -> AppRunner.texts(book).contains("1/3"), 5000);
        assertTrue(AppRunner.texts(book).contains("1/3"));
        assertEquals("全部", AppRunner.texts(book.findViewById(R.id.tablayout)).get(0));
        // each card shows its picture: the collected one in colour, the next one, not yet
        // collected, greyed
        RecyclerView cards = book.findViewById(R.id.rv_cards);
        assertTrue(runner.waitFor(() -> cardShown(cards, 0, false) && cardShown(cards, 1, true), 10000));
        // the card not collected yet says so and where its 确定 leads; 确定 and 关闭 are finger-sized
        runner.tap(cards.getLayoutManager().findViewByPosition(1));
        runner.waitFor(() -> dialogTexts().contains("还没有收集到这张知识卡"), 5000);
        assertTrue(dialogTexts().toString(), dialogTexts().contains("去学习打卡就能收集它，点确定去学习"));
        Dialog goToStudy = ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.atLeastDp(goToStudy.findViewById(R.id.tvConfirm), 48, 48)
                && AppRunner.atLeastDp(goToStudy.findViewById(R.id.ivClose), 48, 48));
        View close = goToStudy.findViewById(R.id.ivClose);
        assertTrue(AppRunner.texts((View) close.getParent()).contains("关闭"));
        runner.tap(close);
        assertTrue(runner.waitFor(() -> !goToStudy.isShowing(), 5000));
        // the second tab holds its one card, not yet collected
        assertTrue(runner.tapText(book, "乘除法"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(book).contains("0/1"), 5000));
        // that card leads to where it is won: the activity's punch page
        assertTrue(runner.waitFor(() -> cardShown(cards, 0, true), 10000));
        Dialog before = ShadowDialog.getLatestDialog();
        runner.tap(cards.getLayoutManager().findViewByPosition(0));
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing(), 5000));
        runner.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        SkuSpePunchActivity won = runner.waitForScreen(SkuSpePunchActivity.class, 10000);
        assertEquals("301", won.getIntent().getStringExtra("clockid"));

        // the punched day finishes the first task: its done flag shows and its 奖励详情 opens the
        // award's page; the unfinished second task's stays off
        runner.openLink(main, "qingke://com.txapp?act=finish_to_index&clockid=301", CyviTecProtocol.NORMAL);
        StudyTaskHomeActivity tasks = runner.waitForScreen(StudyTaskHomeActivity.class, 10000);
        RecyclerView rows = tasks.findViewById(R.id.common_recycler_view);
        assertTrue(runner.waitFor(() -> rows.getChildCount() > 1, 5000));
        View done = rows.getLayoutManager().findViewByPosition(0);
        View open = rows.getLayoutManager().findViewByPosition(1);
        assertTrue(done.findViewById(R.id.task_state_flag).isShown() && !open.findViewById(R.id.task_state_flag).isShown());
        assertFalse(open.findViewById(R.id.btn_get_award).isEnabled());
        TextView award = done.findViewById(R.id.btn_get_award);
        assertTrue(award.isEnabled() && "奖励详情".contentEquals(award.getText()));
        runner.tap(award);
        WebViewActivity page = runner.waitForScreen(WebViewActivity.class, 5000);
        try (Scanner html = new Scanner(new URL(page.getIntent().getStringExtra("url")).openStream(), "UTF-8")) {
            String text = html.useDelimiter("\\A").next();
            assertTrue(text, text.contains("口算小达人勋章") && text.contains("clockmedal.png") && text.contains("打卡1天可领"));
        }
    }

    /** Whether the card at the position shows its picture, greyed or in colour. */
    private static boolean cardShown(RecyclerView cards, int position, boolean greyed) {
        View card = cards.getLayoutManager().findViewByPosition(position);
        ImageView picture = card == null ? null : card.findViewById(R.id.iv_image);
        if (picture == null || picture.getDrawable() == null) {
            return false;
        }
        ColorMatrix shown = new ColorMatrix();
        ((ColorMatrixColorFilter) picture.getColorFilter()).getColorMatrix(shown);
        ColorMatrix grey = new ColorMatrix();
        grey.setSaturation(0);
        return greyed == Arrays.equals(grey.getArray(), shown.getArray());
    }

    /**
     * An activity tied to a course the user has not bought stays closed: the app shows the
     * server's reason, and the server holds no activation.
     */
    @Test
    public void activityOfAnUnboughtCourseStaysClosed() {
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=clock&id=302", CyviTecProtocol.NORMAL);
        SkuSpePunchActivity punch = runner.waitForScreen(SkuSpePunchActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(punch).contains("开启14天古诗之旅"), 5000);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(punch, "开通打卡"));
        runner.waitFor(() -> dialogTexts().contains("购买古诗词精讲后即可开启打卡"), 5000);
        assertTrue(dialogTexts().contains("购买古诗词精讲后即可开启打卡"));
        assertNull(runner.server.getState().findInList(uid(), "clock", "clockid", "302"));
    }

    /**
     * A day missed since joining is made up with the activity's one make-up card; with the card
     * used, the next missed day is not.
     */
    @Test
    public void missedDayIsMadeUpWithTheOneMakeUpCard() {
        MainActivity main = signIn();
        runner.openLink(main, "qingke://com.txapp?act=clock&id=301", CyviTecProtocol.NORMAL);
        SkuSpePunchActivity punch = runner.waitForScreen(SkuSpePunchActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(punch).contains("开启21天口算之旅"), 5000);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(punch, "开通打卡"));
        runner.waitFor(() -> clock() != null, 5000);
        // the user joined two days ago and punched on none of the days since
        clock().addProperty("actday", clock().get("actday").getAsLong() - 2);

        runner.openLink(main, "qingke://com.txapp?act=clock_record&clockid=301", CyviTecProtocol.NORMAL);
        SkuPunchHistoryActivity history = runner.waitForScreen(SkuPunchHistoryActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(history).contains("第3天"), 5000);
        AppRunner.onMain(() -> ((RecyclerView) history.findViewById(R.id.recyclerView)).scrollToPosition(0));
        runner.waitFor(() -> AppRunner.texts(history).contains("第1天"), 5000);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(history, "第1天"));
        runner.waitFor(() -> dialogTexts().contains("确认补签"), 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        runner.tap(dialog.findViewById(R.id.tvPunchPromptAction));
        runner.waitFor(() -> clock().getAsJsonArray("days").size() == 1, 5000);
        assertEquals(1, clock().get("repaired").getAsInt());

        runner.waitFor(() -> AppRunner.texts(history).contains("补签卡 0 张"), 5000);
        AppRunner.onMain(() -> ((RecyclerView) history.findViewById(R.id.recyclerView)).scrollToPosition(0));
        runner.waitFor(() -> AppRunner.texts(history).contains("第2天"), 5000);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(history, "第2天"));
        runner.waitFor(() -> dialogTexts().contains("您的补签卡已经用完啦"), 5000);
        assertTrue(dialogTexts().contains("您的补签卡已经用完啦"));
        assertEquals(1, clock().getAsJsonArray("days").size());
    }

    /** The texts of the dialog shown last. */
    private static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? new ArrayList<>() : AppRunner.texts(dialog.getWindow().getDecorView());
    }

    private JsonObject clock() {
        return runner.server.getState().findInList(uid(), "clock", "clockid", "301");
    }

    private String uid() {
        return runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
    }

    /** Signs in by phone and SMS code, as AppStartTest does, and returns the main screen. */
    private MainActivity signIn() {
        return runner.signInByPhone(PHONE);
    }
}
