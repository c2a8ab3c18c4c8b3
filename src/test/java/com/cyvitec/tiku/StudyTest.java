package com.cyvitec.tiku;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.libpay.ui.activity.PayOnlineActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLessonCheckPointActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLongMapActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComRnMapActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.ComStudyTargetActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.mistake.ComMistakenQueActivity;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.model.LyricsLineInfo;
import com.garrora.qingke.sdkmod.moe.customview.lyrics.widget.ManyLyricsView;
import com.garrora.qingke.sdkmod.moe.entity.Dict;
import com.garrora.qingke.sdkmod.moe.ui.activity.MoeStudyRankActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynCourseRecordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.dub.CheSynPoetryRecordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.listener.CheSynCourseStudyActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.result.CheRecordResultActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.result.CheRecordResultDataActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.word.CheSynNewWordActivity;
import com.garrora.qingke.sdkmod.moe.ui.activity.word.CheSynNewWordDetailActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.wrong.NatWrongAnalysisActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mistake.NatQueCorrectActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadStateActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeWordCardActivity;
import com.garrora.qingke.up.UpUpdateActivity;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study module: its data upgrade, course maps, lessons, rewards, mistake book and the English
 * and Chinese lessons, reached from the app's start as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class StudyTest {

    private static final String PHONE = "13800000002";
    /** The link a course item of packet 1001 carries. */
    private static final String MAP_1001 = "qk://?act=packettemplate&type=app&id=1001&code=PT1011001";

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
     * A pupil signs in by phone; the study data upgrade comes up over the main screen, as it does
     * for every new account.
     */
    private UpUpdateActivity enter() {
        SelectLoginActivity select = runner.passSplash(SelectLoginActivity.class);
        runner.waitFor(() -> AppRunner.texts(select).contains("本机号码一键登录"), 5000);
        assertTrue(runner.tapText(select, "本机号码一键登录"));
        PhoneLoginActivity login = runner.waitForScreen(PhoneLoginActivity.class, 15000);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE));
        assertTrue(runner.tapText(login, "获取验证码"));
        runner.waitFor(() -> runner.server.getState().getSmsCode(PHONE) != null, 10000);
        String code = runner.server.getState().getSmsCode(PHONE);
        runner.waitFor(() -> false, 600);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etVeriCode)).setText(code));
        runner.tick(login.findViewById(R.id.cbIsAgree));
        assertTrue(runner.tapText(login, "登录"));
        return runner.waitForScreen(UpUpdateActivity.class, 15000);
    }

    /** The pupil runs the upgrade to its end and closes it, back on the main screen. */
    private MainActivity upgrade(UpUpdateActivity upgrade) {
        assertTrue(runner.tapText(upgrade, "立即升级"));
        String done = upgrade.getString(R.string.update_success_button);
        assertTrue(runner.waitFor(() -> AppRunner.texts(upgrade).contains(done), 10000));
        assertTrue(runner.tapText(upgrade, done));
        MainActivity main = runner.waitForScreen(MainActivity.class, 5000);
        runner.comeBack(main);
        return main;
    }

    private JsonObject pupil() {
        return runner.server.getState().userByPhone(PHONE);
    }

    /** A new pupil's study data upgrade runs to its end; the server then stops asking for it. */
    @Test
    public void studyDataUpgradeRunsToItsEnd() {
        UpUpdateActivity dialog = enter();
        assertFalse(pupil().has("primary"));
        upgrade(dialog);
        assertEquals(100, pupil().get("upgrade").getAsInt());
        assertTrue(pupil().has("primary"));

        // the next start opens the main screen with no upgrade over it
        MainActivity again = runner.passSplash(MainActivity.class);
        runner.waitFor(() -> runner.top() != again, 3000);
        assertTrue(runner.top() == again);
    }

    /**
     * A course item's link opens the packet's course map with its units and lessons; a free
     * lesson opens its nodes, a locked one asks to buy the course and stays locked; its buy button
     * opens the course's pay page. A packet of the island template opens its island map, where a
     * locked island asks to buy the course over the whole map and its buy button opens the pay page.
     */
    @Test
    public void courseLinkOpensTheMapWhoseLockedLessonAsksToBuy() {
        upgrade(enter());
        runner.openLink(MAP_1001);
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("比大小"), 10000));
        // the picture the map loops while it loads holds an animation
        LottieAnimationView loading = map.statusLayout.findViewById(R.id.lottieLoading);
        assertTrue(runner.waitFor(() -> loading.getComposition() != null, 5000));
        // the pupil's current lesson, the first, opens with its nodes
        List<String> texts = AppRunner.texts(map);
        assertTrue(texts.toString(), texts.contains("认识1到5") && texts.contains("看动画学数数"));
        // the packet's 错题本 entry shows whole above the units
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("错题本"), 10000));
        TextView mistakes = map.findViewById(R.id.tvButtonName);
        Rect shown = new Rect();
        assertTrue(mistakes.getGlobalVisibleRect(shown) && shown.height() == mistakes.getHeight()
                && mistakes.getHeight() >= mistakes.getLineHeight());

        assertTrue(runner.tapText(map, "比大小"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("需要开通才能学习哦"), 10000));
        assertEquals(0, runner.server.getState().getList(pupil().get("uid").getAsString(), "studyUnlock").size());

        assertTrue(runner.tapText(map, "立即开通"));
        assertTrue(runner.waitFor(() -> runner.find(PayOnlineActivity.class) != null, 10000));
        PayOnlineActivity pay = runner.find(PayOnlineActivity.class);
        assertTrue(runner.waitFor(() -> AppRunner.texts(pay).contains("一年级数学闪卡"), 10000));

        // a packet of the island template opens its island map, its lessons by turns on the left
        // and the right; an island opens its lesson
        runner.openLink("qk://?act=packettemplate&type=app&id=1004&code=PT1021002");
        ComRnMapActivity islands = runner.waitForScreen(ComRnMapActivity.class, 15000);
        RecyclerView rows = islands.findViewById(R.id.recyclerView);
        assertTrue(runner.waitFor(() -> rows.getChildCount() == 3, 10000));
        // the loading picture goes once the map shows
        assertFalse(AppRunner.onScreen(islands.statusLayout.findViewById(R.id.lottieLoading)));
        String[] titles = {"十以内加法", "十以内减法", "十以内连加"};
        for (int i = 0; i < titles.length; i++) {
            View row = rows.getChildAt(i);
            assertEquals(i % 2, rows.getChildViewHolder(row).getItemViewType());
            assertEquals(Arrays.asList(titles[i]), AppRunner.texts(row));
            assertTrue(AppRunner.atLeastDp(row.findViewById(R.id.ivIcon), 48, 48));
        }
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        assertTrue(runner.tapText(islands, "十以内减法"));
        ComLessonCheckPointActivity lesson = runner.waitForScreen(ComLessonCheckPointActivity.class, 15000);
        AppRunner.onMain(lesson::finish);
        runner.comeBack(islands);
        assertTrue(runner.tapText(islands, "十以内连加"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(islands).contains("需要开通才能学习哦"), 10000));
        assertTrue(runner.tapText(islands, "立即开通"));
        PayOnlineActivity islandPay = runner.waitForScreen(PayOnlineActivity.class, 10000);
        assertTrue(islandPay != pay);
        assertTrue(runner.waitFor(() -> AppRunner.texts(islandPay).contains("一年级数学闪卡"), 10000));
    }

    /**
     * A packet with trial lessons: a locked lesson with a study target shows it from the map,
     * where the trial unlocks the lesson on the server and opens its lesson page, which offers the
     * target again; once the trials are used up the next locked lesson stays locked.
     */
    @Test
    public void trialUnlocksOneLockedLessonOnly() {
        upgrade(enter());
        String uid = pupil().get("uid").getAsString();
        runner.openLink("qk://?act=packettemplate&type=app&id=1003&code=PT1011001");
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("Colors"), 10000));
        // the phone lets the app keep the lesson page's skin in its storage
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);

        assertTrue(runner.tapText(map, "Colors"));
        ComStudyTargetActivity before = runner.waitForScreen(ComStudyTargetActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(before).contains("使用试听机会，解锁课程"), 10000));
        assertTrue(AppRunner.texts(before).contains("认识红黄蓝绿四种颜色，会用英语说出它们。"));
        assertTrue(runner.tapText(before, "使用试听机会，解锁课程"));
        assertTrue(runner.waitFor(() -> runner.find(ComLessonCheckPointActivity.class) != null, 15000));
        assertEquals(1, runner.server.getState().getList(uid, "studyUnlock").size());

        ComLessonCheckPointActivity lesson = runner.find(ComLessonCheckPointActivity.class);
        // the lesson page lays out its nodes, drawn with its bundled skin
        assertTrue(AppRunner.texts(lesson).toString(), runner.waitFor(() -> AppRunner.texts(lesson).contains("单词卡片"), 10000));
        File skin = new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_SKIN)
                + MD5.getStringMD5("asset://skin/fa6e5bda314e9f7612e6d1b1b561e0c7.zip"), "iv_bg.png");
        assertTrue(runner.waitFor(skin::exists, 10000));
        assertFalse("asset copy fail".equals(ShadowToast.getTextOfLatestToast()));
        // the lesson's study target opens from its page with the target's content
        RecyclerView buttons = lesson.findViewById(R.id.rvButtonView);
        assertTrue(runner.waitFor(() -> buttons.getChildCount() == 1, 5000));
        runner.tap(buttons.getChildAt(0));
        ComStudyTargetActivity target = runner.waitForScreen(ComStudyTargetActivity.class, 10000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(target).contains("认识红黄蓝绿四种颜色，会用英语说出它们。"), 10000));
        assertTrue(AppRunner.texts(target).contains("Amy老师"));
        AppRunner.onMain(target::finish);
        // a node of the lesson opens its page
        runner.comeBack(lesson);
        assertTrue(runner.tapText(lesson, "单词卡片"));
        SpeBookReadStateActivity book = runner.waitForScreen(SpeBookReadStateActivity.class, 10000);
        AppRunner.onMain(book::finish);
        AppRunner.onMain(lesson::finish);
        runner.comeBack(map);
        scrollToEnd(map);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("Numbers"), 10000));
        assertTrue(runner.tapText(map, "Numbers"));
        runner.waitFor(() -> false, 1500);
        assertEquals(1, runner.server.getState().getList(uid, "studyUnlock").size());
    }

    /**
     * A pupil who finished every lesson of a unit opens its box on the course map and gets
     * its flowers once, as the box shows them.
     */
    @Test
    public void finishedUnitOpensItsBoxForFlowers() {
        upgrade(enter());
        String uid = pupil().get("uid").getAsString();
        int coins = runner.server.getState().getCoins(uid);
        int flowers = pupil().get("credits").getAsInt();
        // every lesson of the unit studied to its end
        runner.server.getState().addRecord(uid, "1001/101/10101");
        runner.server.getState().addRecord(uid, "1001/101/10102");
        runner.server.getState().addRecord(uid, "1001/102/10201");
        runner.openLink(MAP_1001);
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("认识1到5"), 10000));
        // a finished lesson shows how many of its nodes were studied
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("2/2"), 5000));
        assertTrue(AppRunner.contrastOnItsColour((TextView) AppRunner.find(map.getWindow().getDecorView(), "2/2")) >= 4.5);
        scrollToEnd(map);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("宝箱在等待着你开启呢！"), 10000));

        assertTrue(runner.tapText(map, "宝箱奖励"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("+20"), 10000));
        assertEquals(flowers + 20, pupil().get("credits").getAsInt());
        assertEquals(coins, runner.server.getState().getCoins(uid));
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("宝箱已开启"), 10000));
    }

    /**
     * The packet's mistake book lists the lesson with the question answered wrongly; the
     * lesson opens its correction page, where the question answered right leaves the book and
     * ends on the reward page with the credits the pupil collected on the server.
     */
    @Test
    public void mistakeBookQuestionIsCorrectedForCredits() {
        upgrade(enter());
        String uid = answerWrongly(false);

        runner.openLink("qk://?act=packet_error_book&packetid=1001");
        ComMistakenQueActivity book = runner.waitForScreen(ComMistakenQueActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(book).contains("认识1到5"), 10000));
        assertTrue(AppRunner.texts(book).contains("第1讲"));
        assertFalse(AppRunner.texts(book).contains("比大小"));

        assertTrue(runner.tapText(book, "认识1到5"));
        NatQueCorrectActivity correct = runner.waitForScreen(NatQueCorrectActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(correct).contains("你上次的答案  A"), 10000));
        assertTrue(AppRunner.texts(correct).contains("1 / 1"));
        assertTrue(runner.tapText(correct, "B"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(correct).contains("完成"), 5000));
        assertTrue(runner.tapText(correct, "完成"));

        assertTrue(runner.waitFor(() -> AppRunner.texts(correct).contains("错题全部消灭"), 10000));
        int credits = pupil().get("credits").getAsInt();
        assertTrue(credits > 0);
        assertTrue(AppRunner.texts(correct).toString(), AppRunner.texts(correct).contains("+" + credits));
        // the amount stands after its caption
        View root = correct.getWindow().getDecorView();
        assertTrue(AppRunner.onOneLine(AppRunner.find(root, "小红花"), AppRunner.find(root, "+" + credits)));
        assertTrue(runner.server.getState().findInList(uid, "studyRevised", "key", "101/910101") != null);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(correct, "确定"));
        assertTrue(runner.waitFor(correct::isFinishing, 5000));

        runner.comeBack(book);
        View back = book.findViewById(com.garrora.qingke.sdkmod.com.R.id.ivBack);
        Rect backAt = new Rect();
        Rect listAt = new Rect();
        back.getGlobalVisibleRect(backAt);
        book.findViewById(com.garrora.qingke.sdkmod.com.R.id.rvQueList).getGlobalVisibleRect(listAt);
        assertTrue(AppRunner.texts((View) back.getParent()).contains("返回") && backAt.bottom <= listAt.top);
        runner.tap(back);
        assertTrue(book.isFinishing());
    }

    /**
     * A question of the lesson's wrong-answer analysis is reported: its report button opens
     * the report dialog, where the last choice needs words; the chosen error goes to the server
     * with a screenshot of the page, uploaded first. The next wrong question opens at its stem.
     */
    @Test
    public void wrongQuestionIsReportedWithAScreenshot() {
        upgrade(enter());
        String uid = answerWrongly(true);
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        runner.openLink("qk://?act=lesson_error_book&lessonid=101");
        NatWrongAnalysisActivity analysis = runner.waitForScreen(NatWrongAnalysisActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(analysis).contains("报错"), 10000));
        // without a video the page shows no player, and 报错 stands on the screen
        assertTrue(AppRunner.onScreen(AppRunner.find(analysis.getWindow().getDecorView(), "报错")));

        assertTrue(runner.tapText(analysis, "报错"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView choices = dialog.findViewById(R.id.listFeed);
        AppRunner.onMain(() -> choices.performItemClick(choices.getChildAt(3), 3, 3));
        assertTrue(runner.tapText(dialog.getWindow().getDecorView(), "确定"));
        assertTrue(ShadowToast.showedToast("还没有输入内容呢～～"));
        assertTrue(dialog.isShowing());
        AppRunner.onMain(() -> choices.performItemClick(choices.getChildAt(2), 2, 2));
        assertTrue(runner.tapText(dialog.getWindow().getDecorView(), "确定"));

        assertTrue(runner.waitFor(() -> runner.server.getState().getList(uid, "studyReport").size() > 0, 15000));
        JsonObject report = runner.server.getState().getList(uid, "studyReport").get(0).getAsJsonObject();
        assertEquals("910101", report.get("qid").getAsString());
        assertEquals("3", report.get("type").getAsString());
        JsonObject upload = runner.server.getState().getList(uid, "studyUpload").get(0).getAsJsonObject();
        assertEquals(upload.get("url").getAsString(), report.get("url").getAsString());
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("您的报错已接受，谢谢反馈"), 5000));

        // the page stood scrolled down to its 报错: the next one still shows its stem
        assertTrue(runner.tapText(analysis, "下一题"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(analysis).contains("2/2"), 5000));
        runner.waitFor(() -> false, 600);
        CustomTextView stem = analysis.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tvAnswerTitle);
        assertEquals("10 - 6 = ?", stem.getMText().toString());
        assertTrue(AppRunner.onScreen(stem));
    }

    /**
     * An English lesson's picture book node opens the book's page with what the server
     * holds about it.
     */
    @Test
    public void englishLessonOpensItsPictureBook() {
        upgrade(enter());
        runner.openLink("qk://?act=packettemplate&type=app&id=1003&code=PT1011001");
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("Hello, friends"), 10000));
        // the pupil's current lesson opens with its nodes
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("绘本阅读"), 10000));

        assertTrue(runner.tapText(map, "绘本阅读"));
        SpeBookReadStateActivity book = runner.waitForScreen(SpeBookReadStateActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(book).contains("难度: 1"), 10000));
        assertTrue(AppRunner.texts(book).contains("Hello, friends"));
    }

    /**
     * A part of the picture book downloads the book's resource package from the server and
     * unpacks it; reading stays closed until the words were learnt.
     */
    @Test
    public void pictureBookDownloadsItsResourcePackage() {
        SpeBookReadStateActivity book = openPictureBook();
        assertTrue(runner.tapText(book, "绘本阅读"));
        runner.waitForScreen(RcoResDownloadActivity.class, 10000);
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("前面环节要先学完哦~"), 15000));
        assertTrue(runner.top() instanceof SpeBookReadStateActivity);
        File unpacked = new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_READBOOK),
                MD5.getStringMD5(runner.server.getBaseUrl() + "studys/res/book.zip?nodeid=30101"));
        assertTrue(new File(unpacked, "lrc.json").isFile());
    }

    /**
     * A Chinese lesson's listen-and-read node opens the reading page with the poem's lines
     * from the server; going on from it finishes the node on the server.
     */
    @Test
    public void chineseLessonOpensItsReading() {
        upgrade(enter());
        String uid = pupil().get("uid").getAsString();
        runner.openLink("qk://?act=packettemplate&type=app&id=1002&code=PT1011001");
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("静夜思"), 10000));
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("听读课文"), 10000));

        assertTrue(runner.tapText(map, "听读课文"));
        CheSynCourseStudyActivity reading = runner.waitForScreen(CheSynCourseStudyActivity.class, 15000);
        ManyLyricsView lyrics = reading.findViewById(R.id.manyLyricsView);
        assertTrue(runner.waitFor(() -> lyrics.getLyricsInfo() != null
                && lyrics.getLyricsInfo().mLyricsLineInfoTreeMap.size() >= 4, 10000));

        runner.waitFor(() -> false, 700);
        // the next step shows its word and takes the tap there
        assertTrue(runner.tapText(reading, "下一步"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getRecords(uid).contains("1002/201/20101"), 10000));
    }

    /**
     * The picture book's word preview opens its word cards, the first showing its word and
     * meaning.
     */
    @Test
    public void wordPreviewShowsTheBooksWordCards() {
        SpeBookReadStateActivity book = openPictureBook();
        shadowOf(runner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(runner.tapText(book, "单词预习"));
        SpeWordCardActivity cards = runner.waitForScreen(SpeWordCardActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(cards).contains("1/3"), 10000));
        List<String> texts = AppRunner.texts(cards);
        assertTrue(texts.toString(), texts.contains("hello") && texts.contains("你好"));
    }

    /**
     * The lesson's new characters open their cards with each character's reading, radical,
     * strokes and structure; a character studied on its card is kept on the server, so that the
     * list shows it studied when it opens again.
     */
    @Test
    public void newCharacterIsStudiedOnItsCard() {
        upgrade(enter());
        // the lesson's reading, the node before, was finished
        runner.server.getState().addRecord(pupil().get("uid").getAsString(), "1002/201/20101");
        runner.openLink("qk://?act=packettemplate&type=app&id=1002&code=PT1011001");
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("学生字"), 10000));
        assertTrue(runner.tapText(map, "学生字"));
        CheSynNewWordActivity words = runner.waitForScreen(CheSynNewWordActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(words).contains("本讲共 2 个生字"), 10000));

        // the pupil taps the first character of the grid
        assertTrue(runner.waitFor(() -> AppRunner.texts(words).contains("床"), 5000));
        assertTrue(runner.tapText(words, "床"));
        CheSynNewWordDetailActivity card = runner.waitForScreen(CheSynNewWordDetailActivity.class, 15000);
        TextView structure = card.findViewById(R.id.tvJieGo);
        assertTrue(runner.waitFor(() -> "半包围结构".contentEquals(structure.getText()), 10000));
        assertEquals("chuáng", ((TextView) card.findViewById(R.id.tvPinYin)).getText().toString());
        assertEquals("广", ((TextView) card.findViewById(R.id.tvBuSou)).getText().toString());
        // the radical and the strokes stand beside their captions, the lists under their labels
        View root = card.getWindow().getDecorView();
        assertTrue(AppRunner.onOneLine(AppRunner.find(root, "部首："), card.findViewById(R.id.tvBuSou)));
        assertTrue(AppRunner.onOneLine(AppRunner.find(root, "笔画："), card.findViewById(R.id.tvBiHua)));
        assertTrue(AppRunner.texts(card).toString(), AppRunner.texts(card).containsAll(Arrays.asList("例句", "释义", "组词")));
        assertTrue(runner.waitFor(() -> !runner.server.getState().getAnswers().isEmpty(), 10000));
        assertEquals("20102", runner.server.getState().getAnswers().get(0).get("nodeid").getAsString());

        // the card's 返回 leads back to the list, the list's to the map
        assertTrue(runner.tapText(card, "返回"));
        assertTrue(runner.waitFor(card::isFinishing, 5000));
        runner.comeBack(words);
        assertTrue(runner.tapText(words, "返回"));
        assertTrue(runner.waitFor(words::isFinishing, 5000));
        runner.comeBack(map);
        runner.waitFor(() -> false, 700);
        assertTrue(runner.tapText(map, "学生字"));
        CheSynNewWordActivity again = runner.waitForScreen(CheSynNewWordActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(again).contains("本讲共 2 个生字"), 10000));
        List<?> list = ((BaseQuickAdapter<?, ?>) ((RecyclerView) again.findViewById(R.id.recyclerView)).getAdapter()).getData();
        assertEquals(1, ((Dict) list.get(0)).state);
        assertEquals(0, ((Dict) list.get(1)).state);

        // the card's 下一个 moves on to the lesson's next character
        runner.waitFor(() -> false, 700);
        assertTrue(runner.tapText(again, "床"));
        CheSynNewWordDetailActivity first = runner.waitForScreen(CheSynNewWordDetailActivity.class, 15000);
        TextView shown = first.findViewById(R.id.tvJieGo);
        assertTrue(runner.waitFor(() -> "半包围结构".contentEquals(shown.getText()), 10000));
        assertTrue(runner.tapText(first, "下一个"));
        assertTrue(runner.waitFor(() -> "上下结构".contentEquals(shown.getText()), 10000));
        assertEquals("guāng", ((TextView) first.findViewById(R.id.tvPinYin)).getText().toString());
    }

    /**
     * The lesson's audio rank lists the pupils who recorded its poem, the first selected for
     * playing; a like of a recording is kept on the server and counted on its row.
     */
    @Test
    public void audioRankListsThePupilsWhoRecorded() {
        upgrade(enter());
        String uid = pupil().get("uid").getAsString();
        runner.server.getState().addRecord(uid, "1002/201/20103");
        runner.openLink("qk://?act=chinese_audio_rank&lessonid=201");
        MoeStudyRankActivity rank = runner.waitForScreen(MoeStudyRankActivity.class, 15000);
        String name = pupil().get("uname").getAsString();
        assertTrue(runner.waitFor(() -> AppRunner.texts(rank).contains(name), 10000));
        assertTrue(AppRunner.texts(rank).toString(), AppRunner.texts(rank).contains("朗读排行榜"));

        assertTrue(AppRunner.texts(rank).contains("0"));
        RecyclerView list = rank.findViewById(R.id.recyclerView);
        View like = list.getChildAt(0).findViewById(R.id.llGoodLayout);
        runner.tap(like);
        assertTrue(runner.waitFor(() -> runner.server.getState().findInList(uid, "studyLike", "key", "1:20103:" + uid) != null, 10000));
        assertTrue(runner.waitFor(() -> AppRunner.texts(rank).contains("1"), 5000));
    }

    /**
     * The poem's dubbing node downloads the poem's video package and unpacks it; the pupil
     * starts dubbing and records the first line, which the speech scorer refuses without its
     * licence, as the page says, leaving the line to record again and nothing sent to the server.
     */
    @Test
    public void poetryRecordingStopsAtTheSpeechLicence() {
        String uid = openChineseLesson("20101", "20102");
        assertTrue(runner.tapText(runner.top(), "古诗朗读"));
        CheSynPoetryRecordActivity poetry = runner.waitForScreen(CheSynPoetryRecordActivity.class, 15000);
        View dub = poetry.findViewById(R.id.tvGotoRead);
        // the video plays once its package is unpacked, and dubbing can start
        assertTrue(runner.waitFor(() -> runner.top() == poetry && dub.isClickable(), 20000));
        File unpacked = new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_POETRY),
                MD5.getStringMD5(runner.server.getBaseUrl() + "studys/res/dub.zip?nodeid=20103"));
        assertTrue(new File(unpacked, "video/silent.mp4").isFile() && new File(unpacked, "video/bgm.mp3").isFile());
        assertTrue(flowersStandWithTheirCaption(poetry));

        assertTrue(runner.tapText(poetry, "我要配音"));
        assertTrue(recordIsRefused(poetry));
        assertEquals("1", ((TextView) poetry.findViewById(R.id.tvJu)).getText().toString());
        assertEquals(0, runner.server.getState().getList(uid, "schedules").size());
    }

    /**
     * The text's recording node downloads its reading audio and plays it; the pupil starts
     * reciting and records the first paragraph, which the speech scorer refuses without its
     * licence.
     */
    @Test
    public void textRecordingStopsAtTheSpeechLicence() {
        String uid = openChineseLesson("20101", "20102", "20103");
        assertTrue(runner.tapText(runner.top(), "课文录音"));
        CheSynCourseRecordActivity text = runner.waitForScreen(CheSynCourseRecordActivity.class, 15000);
        ManyLyricsView lyrics = text.findViewById(R.id.manyLyricsView);
        assertTrue(runner.waitFor(() -> runner.top() == text && lyrics.getVisibility() == View.VISIBLE, 20000));
        // a paragraph shows both its sentences, each character under its own pinyin
        LyricsLineInfo paragraph = lyrics.getLyricsInfo().mLyricsLineInfoTreeMap.get(2);
        assertTrue(String.join("", paragraph.words).endsWith("床前明月光，疑是地上霜。"));
        assertEquals("yí", paragraph.transWords[Arrays.asList(paragraph.words).indexOf("疑")]);
        File audio = new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_AUDIO)
                + MD5.getStringMD5(runner.server.getBaseUrl() + "studys/res/jingyesi_read.mp3"), "jingyesi_read.mp3");
        assertTrue(audio.getPath(), audio.isFile());
        assertTrue(flowersStandWithTheirCaption(text));

        runner.tap(text.findViewById(R.id.tvGotoRead));
        assertTrue(recordIsRefused(text));
        assertEquals(0, runner.server.getState().getList(uid, "schedules").size());
        // 返回 asks before leaving the unfinished recording, which 确认 leaves
        assertTrue(runner.tapText(text, "返回"));
        assertTrue(runner.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        assertTrue(runner.waitFor(text::isFinishing, 5000));
    }

    /**
     * The dubbing result node shows the pupil's dubbed poem with its scores and plays it again
     * by its 重播; a score under 80 offers to record it again, which opens the poem's dubbing with
     * its video.
     */
    @Test
    public void dubResultShowsTheScoresAndRecordsAgain() {
        pupilRecorded(openChineseLesson("20101", "20102", "20103", "20104"), "20103", 72);
        assertTrue(runner.tapText(runner.top(), "古诗配音"));
        CheRecordResultDataActivity result = runner.waitForScreen(CheRecordResultDataActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(result).contains("再读一遍"), 10000));
        List<String> texts = AppRunner.texts(result);
        assertTrue(texts.toString(), texts.contains("古诗配音分析") && texts.contains("60") && texts.contains("01:35")
                && !texts.contains("视频加载失败"));
        // the dubbed poem plays through, and its 重播 plays it again
        View replay = result.findViewById(R.id.fl_replay);
        assertTrue(runner.waitFor(() -> AppRunner.onScreen(replay), 30000));
        assertTrue(AppRunner.atLeastDp(replay, 48, 48) && AppRunner.texts(replay).contains("重播"));
        runner.tap(replay);
        assertTrue(runner.waitFor(() -> !replay.isShown(), 5000));

        assertTrue(runner.tapText(result, "再读一遍"));
        CheSynPoetryRecordActivity again = runner.waitForScreen(CheSynPoetryRecordActivity.class, 10000);
        View dub = again.findViewById(R.id.tvGotoRead);
        assertTrue(runner.waitFor(() -> runner.top() == again && dub.isClickable(), 20000));
        assertTrue(result.isFinishing());
        // before dubbing starts, its 返回 leaves it
        assertTrue(runner.tapText(again, "返回"));
        assertTrue(runner.waitFor(again::isFinishing, 5000));
    }

    /**
     * The pupil's own recording node shows the recording with its author and likes; a like
     * is kept on the server and counted.
     */
    @Test
    public void myRecordingIsShownAndLiked() {
        String uid = openChineseLesson("20101", "20102", "20103", "20104", "20105", "20106");
        pupilRecorded(uid, "20107", 90);
        assertTrue(runner.tapText(runner.top(), "我的回答"));
        CheRecordResultActivity mine = runner.waitForScreen(CheRecordResultActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(mine).contains("你好棒，快来听听自己的回答吧。"), 10000));
        assertTrue(AppRunner.texts(mine).contains(pupil().get("uname").getAsString()));
        TextView likes = mine.findViewById(R.id.tvPraiseNum);
        assertEquals("0", likes.getText().toString());

        runner.tap(mine.findViewById(R.id.llPraiseContent));
        assertTrue(runner.waitFor(() -> "1".contentEquals(likes.getText()), 10000));
        assertTrue(runner.server.getState().findInList(uid, "studyLike", "key", "1:20107:" + uid) != null);

        // a second tap takes the like back
        runner.waitFor(() -> false, 1000);
        runner.tap(mine.findViewById(R.id.llPraiseContent));
        assertTrue(runner.waitFor(() -> "0".contentEquals(likes.getText()), 10000));
        assertTrue(runner.server.getState().findInList(uid, "studyLike", "key", "1:20107:" + uid) == null);
        assertTrue(runner.tapText(mine, "返回"));
        assertTrue(runner.waitFor(mine::isFinishing, 5000));
    }

    /** A dubbing scored 80 or more is offered for sharing, which needs WeChat on the phone. */
    @Test
    public void goodDubResultIsOfferedForSharing() {
        pupilRecorded(openChineseLesson("20101", "20102", "20103", "20104"), "20103", 85);
        assertTrue(runner.tapText(runner.top(), "古诗配音"));
        CheRecordResultDataActivity result = runner.waitForScreen(CheRecordResultDataActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(result).contains("立即分享"), 10000));
        assertTrue(runner.tapText(result, "立即分享"));
        assertTrue(ShadowToast.showedToast("请安装微信客户端"));
        assertTrue(runner.top() == result);
    }

    /**
     * The pupil, who finished the given nodes of the Chinese lesson, opens its course map; the
     * phone lets the app write to storage and record, and plays media. Returns the pupil's id.
     */
    private String openChineseLesson(String... finished) {
        upgrade(enter());
        String uid = pupil().get("uid").getAsString();
        for (String node : finished) {
            runner.server.getState().addRecord(uid, "1002/201/" + node);
        }
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        runner.openLink("qk://?act=packettemplate&type=app&id=1002&code=PT1011001");
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("学生字"), 10000));
        return uid;
    }

    /** The pupil's recording of a node, scored, as the server keeps it with the node's progress. */
    private void pupilRecorded(String uid, String node, int scores) {
        JsonObject record = new JsonObject();
        record.addProperty("nodeid", node);
        record.addProperty("url", "studys/res/jingyesi_read.mp3");
        record.addProperty("scores", scores);
        record.addProperty("rightrate", 60);
        record.addProperty("times", 95);
        record.addProperty("ctime", 1700000000);
        runner.server.getState().addToList(uid, "schedules", record);
    }

    /**
     * Once reading began (after the hint), the pupil taps the recorder: the recording is refused
     * without the speech licence, the page says so and offers to record again.
     */
    private boolean recordIsRefused(Activity page) {
        View recorder = page.findViewById(R.id.flRecordContent);
        assertTrue(runner.waitFor(() -> recorder.isShown() && recorder.isClickable(), 15000));
        runner.waitFor(() -> false, 1500);
        runner.tap(recorder);
        return runner.waitFor(() -> ShadowToast.showedToast("无授权"), 15000)
                && runner.waitFor(() -> AppRunner.texts(page).contains("重录"), 5000);
    }

    /** Whether the flowers a recording page counts stand on the screen after their caption. */
    private static boolean flowersStandWithTheirCaption(Activity page) {
        View flowers = page.findViewById(R.id.tvFlowerCount);
        ViewGroup row = (ViewGroup) flowers.getParent();
        TextView caption = (TextView) row.getChildAt(row.indexOfChild(flowers) - 1);
        return "小红花".contentEquals(caption.getText()) && AppRunner.onOneLine(caption, flowers);
    }

    /**
     * The pupil answered a question of the first lesson wrongly and another rightly, or both
     * wrongly; returns the pupil's id.
     */
    private String answerWrongly(boolean both) {
        String uid = pupil().get("uid").getAsString();
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", uid);
        answer.addProperty("lessonid", "101");
        answer.addProperty("nodeid", "10102");
        answer.addProperty("minorlearn", "[{\"qid\":\"910101\",\"isright\":\"0\",\"choice\":\"A\"},"
                + "{\"qid\":\"910102\",\"isright\":\"" + (both ? "0\",\"choice\":\"B" : "1\",\"choice\":\"A") + "\"}]");
        runner.server.getState().addAnswer(answer);
        return uid;
    }

    /** The pupil opens the English lesson's picture book; the phone lets the app write to storage. */
    private SpeBookReadStateActivity openPictureBook() {
        upgrade(enter());
        runner.openLink("qk://?act=packettemplate&type=app&id=1003&code=PT1011001");
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("绘本阅读"), 10000));
        assertTrue(runner.tapText(map, "绘本阅读"));
        SpeBookReadStateActivity book = runner.waitForScreen(SpeBookReadStateActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(book).contains("难度: 1"), 10000));
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        return book;
    }

    /** The pupil scrolls the course map down to its last item. */
    private void scrollToEnd(ComLongMapActivity map) {
        RecyclerView list = map.findViewById(R.id.recyclerView);
        AppRunner.onMain(() -> list.scrollToPosition(list.getAdapter().getItemCount() - 1));
        runner.idle();
    }
}
