package com.cyvitec.tiku;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.SystemClock;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.circle.DataCircleView;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.rnc.base.BaseRnReactRootView;
import com.garrora.qingke.sdklib.rnc.inter.RnCallNativeInterImpl;
import com.garrora.qingke.sdkmod.com.ui.activity.ComLongMapActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.che.ComStudyPureVideoActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.activity.math.ComStudyFinishAndReviewActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.check.NatCheckExperimentPageActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.comment.NatKPointCommentActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.engpra.NatEngQueActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.live.NatLiveResultActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.brains.NatBrainsActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall.NatBossActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.chall.NatBossPreActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.charm.NatCharmActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatCheckPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatKPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result.NatBossResultActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.result.NatExperimentResultActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage.NatUnitAndTestActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage.NatUnitOrTestResultActivity;
import com.garrora.qingke.sdkmod.nat.ui.dialog.NatChallengeSubjectResultDialog;
import com.garrora.qingke.sdkmod.oth.customview.dialog.SearchResultCoinDialog;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchGuideActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchHistoryActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchPicActivity;
import com.garrora.qingke.sdkmod.oth.ui.activity.finder.OthSearchResultActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaDinosaurExampleDetailsActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableAudioPracticeActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableVideoPractiseActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseQueActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseResultActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadFollowActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeBookReadStateActivity;
import com.garrora.qingke.sdkmod.spe.ui.activity.SpeWordCardActivity;
import com.garrora.qingke.sdkmod.spe.ui.widget.SpeakImageView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study module's practice pages (J17-J27): unit tests, math practice, in-lesson practice and
 * the RN lessons, opened from course-map nodes as the map opens them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class StudyExtTest {

    private static final String PHONE = "13800000019";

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
     * The first search by photo shows the guide, which the user skips to the camera page;
     * from then on the link opens the camera page at once.
     */
    @Test
    public void photoSearchShowsItsGuideOnce() {
        MainActivity main = signIn();
        shadowOf(runner.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRunner.onMain(() -> StudyCenterProtocol.protocolGoActivity(main, "qk://?act=search_by_picture", 0));
        OthSearchGuideActivity guide = runner.waitForScreen(OthSearchGuideActivity.class, 10000);
        assertTrue(runner.tapText(guide, "跳过"));
        OthSearchPicActivity camera = runner.waitForScreen(OthSearchPicActivity.class, 10000);
        // the controls' words read on their grounds over the camera
        for (String word : Arrays.asList("关闭", "相册", "拍照")) {
            assertTrue(word, AppRunner.contrastOnItsColour((TextView) AppRunner.find(camera.getWindow().getDecorView(), word)) >= 4.5);
        }
        AppRunner.onMain(camera::finish);

        AppRunner.onMain(() -> StudyCenterProtocol.protocolGoActivity(main, "qk://?act=search_by_picture", 0));
        runner.idle();
        assertTrue(runner.waitForScreen(OthSearchPicActivity.class, 10000) != camera);
    }

    /**
     * A photo of a book page finds the page and its lesson; the user unlocks the locked lesson
     * with the coins the page asks, and the lesson opens.
     */
    @Test
    public void photoOfABookPageFindsAndUnlocksItsLesson() throws IOException {
        MainActivity main = signIn();
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        int coins = runner.server.getState().addCoins(uid, 20, "学币充值");
        OthSearchResultActivity result = searchByPhoto(main, Files.readAllBytes(Paths.get("stubs/data/search/ps0112.png")));
        runner.waitFor(() -> AppRunner.texts(result).contains("比一比"), 10000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("讲次: 比大小"));

        SearchResultCoinDialog unlock = offerUnlock(result);
        assertTrue(AppRunner.texts(unlock.getWindow().getDecorView()).contains("-20"));
        runner.tap(unlock.findViewById(com.garrora.qingke.sdkmod.oth.R.id.tv_continue));
        // the page is searched again, and the lesson opens once the start dialog has counted down
        NatKPointActivity lesson = runner.waitForScreen(NatKPointActivity.class, 20000);
        runner.waitFor(() -> AppRunner.texts(lesson).contains("比大小"), 5000);
        assertTrue(AppRunner.texts(lesson).toString(), AppRunner.texts(lesson).contains("比大小"));
        assertNotNull(runner.server.getState().findInList(uid, "studyUnlock", "lessonid", "102"));
        assertEquals(coins - 20, runner.server.getState().getCoins(uid));
    }

    /**
     * Without the coins that a found lesson's unlock asks, the unlock is refused and it stays
     * locked; the popup offers to share the lesson's page to WeChat instead, which needs WeChat.
     */
    @Test
    public void foundLessonIsNotUnlockedWithoutEnoughCoins() throws IOException {
        MainActivity main = signIn();
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.server.getState().addCoins(uid, 10 - runner.server.getState().getCoins(uid), "学币充值");
        OthSearchResultActivity result = searchByPhoto(main, Files.readAllBytes(Paths.get("stubs/data/search/ps0112.png")));
        runner.waitFor(() -> AppRunner.texts(result).contains("比一比"), 10000);

        SearchResultCoinDialog unlock = offerUnlock(result);
        runner.tap(unlock.findViewById(com.garrora.qingke.sdkmod.oth.R.id.tv_continue));
        runner.waitFor(() -> "学币不足".equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals("学币不足", ShadowToast.getTextOfLatestToast());
        assertEquals(null, runner.server.getState().findInList(uid, "studyUnlock", "lessonid", "102"));
        assertEquals(10, runner.server.getState().getCoins(uid));
        assertTrue(runner.waitFor(() -> AppRunner.texts(result).contains("无法解锁当前课程"), 10000));
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).containsAll(Arrays.asList("学币不足", "分享得解锁")));
        assertTrue(runner.tapText(result, "分享得解锁"));
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("请安装微信客户端"), 5000));
        // nothing was shared, so the popup stays until it is closed
        runner.waitFor(() -> false, 700);
        assertTrue(AppRunner.texts(result).contains("分享得解锁"));
        runner.tap(result.findViewById(com.garrora.qingke.sdkmod.com.R.id.ivCloseDialog));
        assertTrue(runner.waitFor(() -> !AppRunner.texts(result).contains("分享得解锁"), 5000));

        // the footer under the listed courses reports a page the search recognised wrongly
        RecyclerView list = result.findViewById(com.garrora.qingke.sdkmod.oth.R.id.recyclerView);
        AppRunner.onMain(() -> list.scrollToPosition(list.getAdapter().getItemCount() - 1));
        runner.idle();
        assertTrue(runner.tapText(result, "识别结果不对？反馈问题"));
        View menu = shadowOf(runner.app()).getLatestPopupWindow().getContentView();
        assertTrue(runner.waitFor(() -> AppRunner.texts(menu).contains("拍照识别不准确"), 5000));
        assertTrue(runner.tapText(menu, "拍照识别不准确"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getList(uid, "searchFeedback").size() == 1, 10000));

        // with WeChat on the phone the share hands it the lesson's page
        runner.installWechat();
        runner.tap(offerUnlock(result).findViewById(com.garrora.qingke.sdkmod.oth.R.id.tv_continue));
        assertTrue(runner.waitFor(() -> AppRunner.texts(result).contains("分享得解锁"), 10000));
        assertTrue(runner.tapText(result, "分享得解锁"));
        Intent[] sent = new Intent[1];
        assertTrue(runner.waitFor(() -> (sent[0] = runner.takeSentTo("com.tencent.mm")) != null, 20000));
        SendMessageToWX.Req req = new SendMessageToWX.Req(sent[0].getExtras());
        assertEquals("比大小", req.message.title);
        try (InputStream page = new URL(((WXWebpageObject) req.message.mediaObject).webpageUrl).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("比大小"));
        }
    }

    /**
     * A searched page is kept in the search history, which a pull down loads again with a
     * page searched since, and which opens the page's result again; a page whose lessons are not
     * out yet says so.
     */
    @Test
    public void searchedPageIsKeptInTheHistory() throws IOException {
        MainActivity main = signIn();
        OthSearchResultActivity result = searchByPhoto(main, Files.readAllBytes(Paths.get("stubs/data/search/ps0120.png")));
        runner.waitFor(() -> AppRunner.texts(result).contains("该页对应课程还未上线"), 10000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("讲次: 认识1到5"));
        runner.waitFor(() -> false, 700);
        assertTrue(runner.tapText(result, "重新拍照"));

        OthSearchPicActivity camera = runner.waitForScreen(OthSearchPicActivity.class, 10000);
        runner.waitFor(() -> false, 700);
        assertTrue(runner.tapText(camera, "搜索记录"));
        OthSearchHistoryActivity history = runner.waitForScreen(OthSearchHistoryActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(history).contains("第20页"), 10000);
        assertTrue(AppRunner.texts(history).toString(), AppRunner.texts(history).contains("今天"));

        // page 12 is searched from a link meanwhile; a finger pulls the open history down by half its list
        OthSearchResultActivity other = searchByPhoto(main, Files.readAllBytes(Paths.get("stubs/data/search/ps0112.png")));
        runner.waitFor(() -> AppRunner.texts(other).contains("比一比"), 10000);
        AppRunner.onMain(other::finish);
        AppRunner.onMain(runner.waitForScreen(OthSearchPicActivity.class, 10000)::finish);
        runner.comeBack(history);
        View ring = history.findViewById(com.garrora.qingke.sdkmod.oth.R.id.roundProgressBar);
        View list = history.findViewById(com.garrora.qingke.sdkmod.oth.R.id.recyclerView);
        Runnable lift = runner.hold(list, list.getHeight() / 2f);
        assertTrue(AppRunner.wholeOnScreen(ring));
        lift.run();
        assertTrue(runner.waitFor(() -> AppRunner.texts(history).contains("第12页") && !AppRunner.onScreen(ring), 10000));
        runner.waitFor(() -> false, 700);
        assertTrue(runner.tapText(history, "第20页"));
        OthSearchResultActivity again = runner.waitForScreen(OthSearchResultActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(again).contains("该页对应课程还未上线"), 10000);
        assertTrue(again != result && AppRunner.texts(again).contains("讲次: 认识1到5"));
    }

    /** A photo of no known page finds nothing: the result lists the books the search knows. */
    @Test
    public void photoOfNoKnownPageListsTheKnownBooks() throws IOException {
        MainActivity main = signIn();
        // a photo of a blank grey sheet
        Bitmap blank = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.GRAY);
        ByteArrayOutputStream photo = new ByteArrayOutputStream();
        blank.compress(Bitmap.CompressFormat.PNG, 100, photo);
        OthSearchResultActivity result = searchByPhoto(main, photo.toByteArray());
        runner.waitFor(() -> AppRunner.texts(result).contains("可识别教材"), 10000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("可识别教材"));
        assertTrue(!AppRunner.texts(result).contains("比一比"));
    }

    /**
     * The unit-test node shows the paper; the user answers both questions (one wrong) and
     * submits; the result page shows the score the server marked and the credits of the right
     * answer, which the user holds on the server.
     */
    @Test
    public void unitTestIsAnsweredAndMarked() {
        MainActivity main = signIn();
        openNode(main, "9101", "ND4014013");
        ComStudyFinishAndReviewActivity review = runner.waitForScreen(ComStudyFinishAndReviewActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(review).contains("第一单元测试"), 5000);
        // the paper's minutes, questions and total score, each with its caption and unit
        assertEquals(Arrays.asList("考试时长", "20", "分钟"), AppRunner.texts((View) review.findViewById(com.garrora.qingke.sdkmod.com.R.id.tvTime).getParent()));
        assertEquals(Arrays.asList("题目数量", "2", "题"), AppRunner.texts((View) review.findViewById(com.garrora.qingke.sdkmod.com.R.id.tvQuestionCount).getParent()));
        assertEquals(Arrays.asList("试卷总分", "100", "分"), AppRunner.texts((View) review.findViewById(com.garrora.qingke.sdkmod.com.R.id.tvScore).getParent()));
        assertTrue(runner.tapText(review, "继续巩固学习"));

        NatUnitAndTestActivity test = runner.waitForScreen(NatUnitAndTestActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(test).contains("3 + 4 = ?"), 5000);
        // the question and each option beside its letter read as plain words
        View paper = test.getWindow().getDecorView();
        assertEquals("3 + 4 = ?", plainWords(paper.findViewById(com.garrora.qingke.sdkmod.nat.R.id.tvAnswerTitle)));
        for (String[] option : new String[][] {{"A", "6"}, {"B", "7"}, {"C", "8"}}) {
            View row = (View) AppRunner.find(paper, option[0]).getParent();
            assertEquals(option[1], plainWords(row.findViewById(com.garrora.qingke.sdkmod.nat.R.id.tvOption)));
        }
        assertTrue(runner.tapText(test, "B"));
        tapNext(test);
        runner.waitFor(() -> AppRunner.texts(test).contains("10 - 6 = ?"), 5000);
        assertTrue(runner.tapText(test, "B"));
        tapNext(test);

        NatUnitOrTestResultActivity result = runner.waitForScreen(NatUnitOrTestResultActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(result).contains("50"), 5000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("50"));
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9101", answer.get("nodeid").getAsString());
        int credits = runner.server.getState().userByPhone(PHONE).get("credits").getAsInt();
        assertTrue(credits > 0);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("+" + credits));
    }

    /** A paper without questions cannot be taken: the test page says so and closes. */
    @Test
    public void paperWithoutQuestionsClosesTheTest() {
        MainActivity main = signIn();
        openNode(main, "9102", "ND4014013");
        ComStudyFinishAndReviewActivity review = runner.waitForScreen(ComStudyFinishAndReviewActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(review).contains("期中测试"), 5000);
        assertTrue(AppRunner.texts(review).contains("0"));
        assertTrue(runner.tapText(review, "继续巩固学习"));

        // the test page says so and has ended
        runner.waitFor(() -> "没有试题数据".equals(ShadowToast.getTextOfLatestToast())
                && runner.find(NatUnitAndTestActivity.class) == null, 10000);
        assertEquals("没有试题数据", ShadowToast.getTextOfLatestToast());
        assertNull(runner.find(NatUnitAndTestActivity.class));
        assertTrue(runner.server.getState().getAnswers().isEmpty());
    }

    /**
     * The knowledge-point node opens its video page with the lesson's title and video; the
     * page reports where the user is in the video, and the server keeps that position for the
     * next visit.
     */
    @Test
    public void courseVideoPageSavesItsPosition() {
        MainActivity main = signIn();
        openNode(main, "9501", "ND4014001");
        NatKPointActivity page = runner.waitForScreen(NatKPointActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(page).contains("认识钟表"), 5000);
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).contains("认识钟表"));
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.waitFor(() -> runner.server.getState().findInList(uid, "schedules", "nodeid", "9501") != null, 5000);
        JsonObject schedule = runner.server.getState().findInList(uid, "schedules", "nodeid", "9501");
        assertNotNull(schedule);
        assertEquals("950101", schedule.get("rawid").getAsString());

        // the video plays from this server's address
        BaseVideoView video = page.findViewById(com.garrora.qingke.sdkmod.nat.R.id.qkSpecialVideoPlayer);
        int[] position = new int[1];
        runner.waitFor(() -> {
            AppRunner.onMain(() -> position[0] = video.getCurrentPosition());
            return position[0] >= 2000;
        }, 30000);
        assertTrue(String.valueOf(position[0]), position[0] >= 2000);

        // the page asks for landscape to play full screen: the phone turned as asked, the page
        // turns its video's controls on, and a tap on the video shows them; they pause the video
        // and leave full screen, for which the phone is turned back
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, page.getRequestedOrientation());
        assertTrue(runner.turn(page) == page);
        runner.touch(video);
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).containsAll(Arrays.asList("暂停", "退出全屏")));
        // the lesson's packet is not bought: its offer stands over the video, with its price
        View buy = page.findViewById(com.garrora.qingke.sdkmod.nat.R.id.tv_btn_buy);
        assertTrue(AppRunner.texts(page).toString(), buy != null && AppRunner.onScreen(buy) && AppRunner.texts(page).contains("¥99"));
        assertTrue(runner.tapText(page, "暂停"));
        boolean[] playing = new boolean[1];
        assertTrue(runner.waitFor(() -> {
            AppRunner.onMain(() -> playing[0] = video.isPlaying());
            return !playing[0];
        }, 5000));
        assertTrue(runner.tapText(page, "退出全屏"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, page.getRequestedOrientation());
        assertTrue(runner.turn(page) == page);
    }

    /**
     * The video stops at its mark with a question, which the user answers; once the user has
     * watched past half of it the video counts as seen and may be rated; the rating is kept.
     */
    @Test
    public void videoQuestionIsAnsweredAndTheVideoRated() {
        MainActivity main = signIn();
        openNode(main, "9501", "ND4014001");
        NatKPointActivity page = runner.waitForScreen(NatKPointActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(page).contains("认识钟表"), 5000);
        // the player's timer reaches the mark at 30 s
        AppRunner.onMain(() -> page.playProgressUpdate(30000, 120000, 25));
        runner.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") != null, 5000);
        DialogFragment question = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("dialog");
        // the question takes the whole page, and A and B are each a finger's size
        View window = question.getDialog().getWindow().getDecorView();
        assertEquals(page.getWindow().getDecorView().getWidth(), window.getWidth());
        for (String choice : new String[] {"A", "B"}) {
            assertTrue(choice, AppRunner.atLeastDp((View) AppRunner.find(window, choice).getParent(), 48, 48));
        }
        assertTrue(runner.tapText(window, "B"));
        runner.waitFor(() -> page.getSupportFragmentManager().findFragmentByTag("dialog") == null, 5000);
        assertEquals(null, page.getSupportFragmentManager().findFragmentByTag("dialog"));
        assertTrue(!AppRunner.texts(page).contains("评价"));

        AppRunner.onMain(() -> page.playProgressUpdate(70000, 120000, 58));
        runner.waitFor(() -> AppRunner.texts(page).contains("评价"), 5000);
        // 评价 stands on the page under the full-screen video: the phone turned as the page asks,
        // the video's controls leave full screen, and the phone is turned back
        BaseVideoView video = page.findViewById(com.garrora.qingke.sdkmod.nat.R.id.qkSpecialVideoPlayer);
        assertTrue(runner.turn(page) == page);
        runner.touch(video);
        assertTrue(runner.tapText(page, "退出全屏"));
        assertTrue(runner.turn(page) == page);
        assertTrue(runner.tapText(page, "评价"));
        NatKPointCommentActivity rating = runner.waitForScreen(NatKPointCommentActivity.class, 10000);
        runner.waitFor(() -> false, 600);
        // four and five stars each show the praise their option is filed under
        ViewGroup stars = rating.findViewById(com.garrora.qingke.sdkmod.nat.R.id.ll_start_layout);
        runner.tap(stars.getChildAt(3));
        assertTrue(runner.waitFor(() -> AppRunner.texts(rating).contains("讲得真好，我都听懂了"), 5000));
        runner.waitFor(() -> false, 600);
        runner.tap(stars.getChildAt(4));
        assertTrue(runner.waitFor(() -> AppRunner.texts(rating).contains("讲得真好，我都听懂了"), 5000));
        assertTrue(runner.tapText(rating, "提交"));
        runner.waitFor(rating::isFinishing, 5000);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        JsonObject comment = runner.server.getState().findInList(uid, "comments", "rawid", "950101");
        assertEquals("5", comment.get("star").getAsString());
        assertEquals("5", comment.get("option").getAsString());
        assertEquals("1", runner.server.getState().findInList(uid, "schedules", "nodeid", "9501").get("isfinish").getAsString());

        // 继续学习 leads on to the lesson's next node through the upright cutscene: its title
        // between the two clouds, which part to the sides before the node opens
        runner.comeBack(page);
        assertTrue(runner.tapText(page, "继续学习"));
        runner.waitForScreen(NatCheckPointActivity.class, 10000);
        ComInterludeCommonActivity cutscene = runner.last(ComInterludeCommonActivity.class);
        assertTrue(cutscene != null && AppRunner.texts(cutscene).contains("加减法检测")
                && cutscene.findViewById(com.garrora.qingke.sdkmod.com.R.id.iv_cloud_left).getTranslationX() < 0
                && cutscene.findViewById(com.garrora.qingke.sdkmod.com.R.id.iv_cloud_right).getTranslationX() > 0);
    }

    /** The rating page of a video without a grade leaves no loading dialog over it. */
    @Test
    public void videoRatingPageWithoutAGradeIsNotBlocked() {
        MainActivity main = signIn();
        AppRunner.onMain(() -> com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/qknat/videocomment").withString("grade", "").navigation(main));
        runner.waitForScreen(NatKPointCommentActivity.class, 10000);
        runner.waitFor(() -> false, 600);
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * An ended live lesson's node shows the lesson and offers its replay; once the player
     * passes three quarters of the replay, it counts as watched on the server.
     */
    @Test
    public void liveLessonIsReplayed() {
        MainActivity main = signIn();
        openNode(main, "9701", "ND4084004");
        NatLiveResultActivity live = runner.waitForScreen(NatLiveResultActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(live).contains("直播：钟表上的数学"), 5000);
        assertTrue(AppRunner.texts(live).toString(), AppRunner.texts(live).contains("数学"));
        assertTrue(runner.tapText(live, "观看回放"));

        ComStudyPureVideoActivity replay = runner.waitForScreen(ComStudyPureVideoActivity.class, 10000);
        runner.waitFor(() -> replay.getNodeBaseData() != null, 5000);
        // the player's timer at 23 of 30 minutes
        AppRunner.onMain(() -> replay.playProgressUpdate(1380000, 1800000, 76));
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.waitFor(() -> runner.server.getState().findInList(uid, "schedules", "nodeid", "9701") != null, 5000);
        JsonObject schedule = runner.server.getState().findInList(uid, "schedules", "nodeid", "9701");
        assertEquals("970101", schedule.get("rawid").getAsString());
        assertEquals(1, schedule.get("isfinish").getAsInt());
    }

    /**
     * The math checkpoint node shows its formal questions; a wrong answer offers another
     * question, the right answer to the last one finishes the node and the page closes.
     */
    @Test
    public void mathCheckpointIsAnsweredAndFinished() {
        MainActivity main = signIn();
        openNode(main, "9301", "ND4014002");
        NatCheckPointActivity check = runner.waitForScreen(NatCheckPointActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(check).contains("2 + 2 = ?"), 5000);
        assertTrue(AppRunner.texts(check).contains("第1题"));
        assertTrue(runner.tapText(check, "A"));
        runner.waitFor(() -> AppRunner.texts(check).contains("再练一题"), 5000);
        assertTrue(runner.tapText(check, "再练一题"));
        runner.waitFor(() -> AppRunner.texts(check).contains("9 - 3 = ?"), 5000);
        assertTrue(runner.tapText(check, "A"));
        runner.waitFor(() -> AppRunner.texts(check).contains("完成"), 5000);
        assertTrue(runner.tapText(check, "完成"));
        runner.waitFor(check::isFinishing, 5000);
        assertTrue(check.isFinishing());

        List<JsonObject> answers = runner.server.getState().getAnswers();
        assertEquals(2, answers.size());
        assertEquals("9301", answers.get(1).get("nodeid").getAsString());
        assertTrue(answers.get(1).get("minorlearn").getAsString().contains("930102"));
    }

    /**
     * Finishing the last node of a lesson with a box shows the reward at once, and drawing it
     * gives the lesson's flowers on the server.
     */
    @Test
    public void lessonRewardIsDrawnWhenItsLastNodeIsFinished() {
        MainActivity main = signIn();
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        int coins = runner.server.getState().getCoins(uid);
        int flowers = runner.server.getState().userByPhone(PHONE).get("credits").getAsInt();
        openNode(main, "9303", "ND4014002");
        NatCheckPointActivity check = runner.waitForScreen(NatCheckPointActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(check).contains("2 + 2 = ?"), 5000);
        assertTrue(runner.tapText(check, "B"));
        runner.waitFor(() -> AppRunner.texts(check).contains("完成"), 5000);
        assertTrue(runner.tapText(check, "完成"));
        runner.waitFor(() -> AppRunner.texts(check).contains("本讲学习完成"), 10000);
        assertTrue(AppRunner.texts(check).toString(), AppRunner.texts(check).contains("+10"));
        // the box's flowers come on top of those the right answer won
        int won = runner.server.getState().getAnswers().stream().filter(answer -> answer.has("credits"))
                .mapToInt(answer -> answer.get("credits").getAsInt()).sum();
        assertEquals(flowers + won + 10, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
        assertEquals(coins, runner.server.getState().getCoins(uid));
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(check, "完成"));
        assertTrue(runner.waitFor(check::isFinishing, 5000));
    }

    /**
     * The brain challenge node shows the stars the challenge lights; the user takes it on,
     * answers both questions (one wrong) and the result page shows the rate the server marked;
     * its next step shows the stars and credits won.
     */
    @Test
    public void brainChallengeIsTakenAndMarked() {
        NatExperimentResultActivity result = takeBrainChallenge(signIn());
        runner.waitFor(() -> AppRunner.texts(result).contains("第二题"), 5000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("第一题"));
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9601", answer.get("nodeid").getAsString());
        assertEquals("1", answer.get("honortype").getAsString());
        String sheet = answer.get("minorlearn").getAsString();
        assertTrue(sheet, sheet.matches(".*\"qid\":\"960101\"[^}]*\"isright\":\"1\".*")
                && sheet.matches(".*\"qid\":\"960102\"[^}]*\"isright\":\"0\".*"));
        // one answer of two right reaches the half-right rule, which lights one star for its credits
        JsonObject marked = JsonParser.parseString(result.getIntent().getStringExtra("result")).getAsJsonObject();
        assertEquals(1, marked.get("star").getAsInt());
        assertEquals(2, marked.get("credits").getAsInt());
        assertEquals(2, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
        assertEquals(0, marked.get("highest").getAsInt());
        // the header's circle stands on the screen with the rate of one answer right of two
        DataCircleView circle = result.findViewById(com.garrora.qingke.sdkmod.nat.R.id.dataCircleView);
        assertTrue(AppRunner.onScreen(circle) && circle.getHeight() >= circle.getWidth());
        assertEquals("50", circleText(circle));
        // one star beats the last best of none: 下一步 shows the stars dialog with the credits won
        assertTrue(runner.tapText(result, "下一步"));
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NatChallengeSubjectResultDialog, 5000);
        List<String> dialog = AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("x2") && dialog.contains("再来一次"));
        TextView next = ShadowDialog.getLatestDialog().findViewById(com.garrora.qingke.sdkmod.nat.R.id.tv_challenge_success_left_yellow_button);
        assertTrue(next.getText().toString(), AppRunner.onScreen(next) && AppRunner.contrastOnItsColour(next) >= 4.5);
    }

    /**
     * The speed challenge node, tapped in its open lesson on the course map, leads past the
     * boss page (its stars' offer, then the two sides) to the race against the boss, each question
     * answered with one tap; the answers go to the server as the speed challenge, and the round,
     * all right, wins the stars and flowers the result's next step shows.
     */
    @Test
    public void speedChallengeIsTakenAgainstTheBoss() {
        signIn();
        // the lesson's first two trials passed, the speed trial is the one to take
        runner.server.getState().addRecord(uid(), "1001/9600/9601");
        runner.server.getState().addRecord(uid(), "1001/9600/9602");
        runner.openLink("qk://?act=packettemplate&type=app&id=1001&code=PT1011001");
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("认识1到5"), 10000));
        RecyclerView units = map.findViewById(com.garrora.qingke.sdkmod.com.R.id.recyclerView);
        runner.drag(units, -400);
        runner.drag(units, -400);
        assertTrue(runner.tapText(map, "勇士秘境"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("速力试炼"), 10000));
        // the map scrolls the opened lesson up; the finger waits till the list stands still
        runner.waitFor(() -> false, 1500);
        assertTrue(runner.tapText(map, "速力试炼"));
        NatBossPreActivity pre = runner.waitForScreen(NatBossPreActivity.class, 10000);
        runner.waitFor(() -> false, 600);
        // the devil stands under its message, over the stars and the flowers they win
        assertTrue(AppRunner.texts(pre).toString(), AppRunner.onScreen(pre.findViewById(com.garrora.qingke.sdkmod.nat.R.id.lottie_devil))
                && AppRunner.texts(pre).containsAll(Arrays.asList("来吧，是时候展示真正的实力了!", "全部答对点亮三颗星可获得", "x5")));
        for (int id : new int[] {com.garrora.qingke.sdkmod.nat.R.id.tvMsgBoss, com.garrora.qingke.sdkmod.nat.R.id.ivStar1,
                com.garrora.qingke.sdkmod.nat.R.id.ivStar2, com.garrora.qingke.sdkmod.nat.R.id.ivStar3,
                com.garrora.qingke.sdkmod.nat.R.id.tvDescribe, com.garrora.qingke.sdkmod.nat.R.id.ivRewardExhibition,
                com.garrora.qingke.sdkmod.nat.R.id.stvRewardNum}) {
            assertTrue(pre.getResources().getResourceEntryName(id), AppRunner.wholeOnScreen(pre.findViewById(id)));
        }
        TextView start = (TextView) AppRunner.find(pre.getWindow().getDecorView(), "开始挑战");
        assertTrue(AppRunner.atLeastDp(start, 48, 48) && AppRunner.contrastOnItsColour(start) >= 4.5);
        assertTrue(runner.tapText(pre, "开始挑战"));
        // the two sides stand face to face before the countdown
        assertTrue(runner.waitFor(() -> AppRunner.onScreen(pre.findViewById(com.garrora.qingke.sdkmod.nat.R.id.imgVS)), 3000));
        for (int id : new int[] {com.garrora.qingke.sdkmod.nat.R.id.imgAvatarMe, com.garrora.qingke.sdkmod.nat.R.id.tvUserName,
                com.garrora.qingke.sdkmod.nat.R.id.imgAvatarBoss, com.garrora.qingke.sdkmod.nat.R.id.tvBossName}) {
            assertTrue(pre.getResources().getResourceEntryName(id), AppRunner.wholeOnScreen(pre.findViewById(id)));
        }
        assertTrue(AppRunner.texts(pre).toString(), AppRunner.texts(pre).contains("小魔王"));
        NatBossActivity boss = runner.waitForScreen(NatBossActivity.class, 20000);
        runner.waitFor(() -> AppRunner.texts(boss).contains("6 + 7 = ?"), 5000);
        // the race, the user's name, the timer and the count stand over the question
        runner.waitFor(() -> false, 1200);
        assertTrue(AppRunner.texts(boss).toString(), AppRunner.texts(boss).contains("1/2"));
        for (int id : new int[] {com.garrora.qingke.sdkmod.nat.R.id.imgAvatarMe, com.garrora.qingke.sdkmod.nat.R.id.tv_user_name,
                com.garrora.qingke.sdkmod.nat.R.id.tvTime, com.garrora.qingke.sdkmod.nat.R.id.imgAvatarBoss,
                com.garrora.qingke.sdkmod.nat.R.id.tv_subject_index, com.garrora.qingke.sdkmod.nat.R.id.fl_user_wrong_container,
                com.garrora.qingke.sdkmod.nat.R.id.tpMe, com.garrora.qingke.sdkmod.nat.R.id.tpBoss}) {
            assertTrue(boss.getResources().getResourceEntryName(id), AppRunner.wholeOnScreen(boss.findViewById(id)));
        }
        assertTrue(runner.tapText(boss, "A"));
        // a right answer brings the user's bar in
        assertTrue(runner.waitFor(() -> AppRunner.onScreen(boss.findViewById(com.garrora.qingke.sdkmod.nat.R.id.spv_mine_wrong_questions)), 3000));
        runner.waitFor(() -> AppRunner.texts(boss).contains("15 - 8 = ?"), 5000);
        assertTrue(AppRunner.texts(boss).toString(), AppRunner.texts(boss).contains("2/2"));
        assertTrue(runner.tapText(boss, "B"));

        NatBossResultActivity result = runner.waitForScreen(NatBossResultActivity.class, 10000);
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9603", answer.get("nodeid").getAsString());
        assertEquals("3", answer.get("honortype").getAsString());
        assertTrue(answer.get("minorlearn").getAsString().matches(".*\"qid\":\"960102\"[^}]*\"isright\":\"1\".*"));
        // all right wins the speed rule's three stars and its flowers, given to the user
        assertEquals(3, answer.get("star").getAsInt());
        assertEquals(5, answer.get("credits").getAsInt());
        assertEquals(5, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
        // the won round's next step shows the stars lit and the flowers won
        assertTrue(runner.waitFor(() -> AppRunner.texts(result).contains("下一步"), 10000));
        // the result, the stars, both sides with the user's win mark and the answers stand on the screen, each word read on its ground
        for (int id : new int[] {com.garrora.qingke.sdkmod.nat.R.id.imgResult, com.garrora.qingke.sdkmod.nat.R.id.iv_bg_light,
                com.garrora.qingke.sdkmod.nat.R.id.iv_star_big, com.garrora.qingke.sdkmod.nat.R.id.iv_star_middle,
                com.garrora.qingke.sdkmod.nat.R.id.iv_star_small, com.garrora.qingke.sdkmod.nat.R.id.imgAvatarMe,
                com.garrora.qingke.sdkmod.nat.R.id.imgWinMe, com.garrora.qingke.sdkmod.nat.R.id.imgAvatarBoss,
                com.garrora.qingke.sdkmod.nat.R.id.listView}) {
            assertTrue(result.getResources().getResourceEntryName(id), AppRunner.wholeOnScreen(result.findViewById(id)));
        }
        View page = result.getWindow().getDecorView();
        for (String word : new String[] {"返回", "第1题", "第2题", "题目详情", "查看报告", "下一步"}) {
            TextView label = (TextView) AppRunner.find(page, word);
            assertTrue(word, AppRunner.wholeOnScreen(label) && AppRunner.contrastOnItsColour(label) >= 4.5
                    && (word.startsWith("第") || AppRunner.atLeastDp(label, 48, 48)));
        }
        assertTrue(runner.tapText(result, "下一步"));
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof NatChallengeSubjectResultDialog, 5000);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup stars = dialog.findViewById(com.garrora.qingke.sdkmod.nat.R.id.ll_challenge_result_stars_animation_container);
        runner.waitFor(() -> ((ViewGroup) stars.getChildAt(2)).getChildCount() > 1, 10000);
        int lit = 0;
        for (int i = 0; i < stars.getChildCount(); i++) {
            lit += ((ViewGroup) stars.getChildAt(i)).getChildCount() > 1 ? 1 : 0;
        }
        assertEquals(answer.get("star").getAsInt(), lit);
        assertTrue(AppRunner.texts(dialog).toString(), AppRunner.texts(dialog).contains("x" + answer.get("credits").getAsInt()));
    }

    /**
     * The warrior secret at the end of a lesson pits the user against its boss on the
     * secret's questions; answering all of them right wins, and the result page lets the user in.
     */
    @Test
    public void warriorSecretIsWonAgainstItsBoss() {
        MainActivity main = signIn();
        openNode(main, "0", "SE100&lessonId=9600&packetId=9000");
        NatBossPreActivity pre = runner.waitForScreen(NatBossPreActivity.class, 10000);
        runner.waitFor(() -> false, 600);
        assertTrue(runner.tapText(pre, "开始挑战"));
        NatBossActivity boss = runner.waitForScreen(NatBossActivity.class, 20000);
        runner.waitFor(() -> AppRunner.texts(boss).contains("6 + 7 = ?"), 5000);
        assertTrue(runner.tapText(boss, "A"));
        runner.waitFor(() -> AppRunner.texts(boss).contains("15 - 8 = ?"), 5000);
        assertTrue(runner.tapText(boss, "B"));

        NatBossResultActivity result = runner.waitForScreen(NatBossResultActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(result).contains("进入秘境"), 10000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("进入秘境"));
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9600", answer.get("lessonid").getAsString());
        assertEquals("0", answer.get("nodeid").getAsString());
        assertEquals("100", answer.get("progress").getAsString());
    }

    /**
     * The charm challenge brings back the question the user got wrong in the lesson's brain
     * challenge; the user corrects it and the correction is submitted for the charm node.
     */
    @Test
    public void charmCorrectsTheLessonsWrongAnswer() {
        NatExperimentResultActivity brainResult = takeBrainChallenge(signIn());
        openNode(brainResult, "9602", "ND4014004&courseType=2&starsNum=0&lessonId=9600");
        NatCheckExperimentPageActivity pre = runner.waitForScreen(NatCheckExperimentPageActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(pre).contains("去挑战"), 5000);
        assertTrue(AppRunner.texts(pre).toString(), AppRunner.texts(pre).contains("魅力试炼"));
        assertTrue(runner.tapText(pre, "去挑战"));

        NatCharmActivity charm = runner.waitForScreen(NatCharmActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(charm).contains("15 - 8 = ?"), 5000);
        assertTrue(!AppRunner.texts(charm).contains("6 + 7 = ?"));
        assertTrue(runner.tapText(charm, "B"));
        runner.waitFor(() -> "订正成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("订正成功", ShadowToast.getTextOfLatestToast());
        tapWhenShown(charm, com.garrora.qingke.sdkmod.nat.R.id.tvNext);

        runner.waitFor(() -> runner.top() instanceof NatExperimentResultActivity && runner.top() != brainResult, 10000);
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9602", answer.get("nodeid").getAsString());
        assertTrue(answer.get("minorlearn").getAsString().matches(".*\"qid\":\"960102\"[^}]*\"isright\":\"1\".*"));
    }

    /**
     * A charm challenge corrects the lesson's wrong answers: with none to correct, all three stars
     * are lit at once and the server keeps them.
     */
    @Test
    public void charmWithoutWrongAnswersLightsThreeStars() {
        MainActivity main = signIn();
        openNode(main, "9602", "ND4014004&courseType=2&starsNum=0&lessonId=9600");
        NatCheckExperimentPageActivity page = runner.waitForScreen(NatCheckExperimentPageActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(page).contains("全部答对挑战成功！"), 5000);
        assertTrue(AppRunner.texts(page).toString(), AppRunner.texts(page).contains("全部答对挑战成功！"));
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.waitFor(() -> runner.server.getState().findInList(uid, "honors", "nodeid", "9602") != null, 5000);
        assertEquals(3, runner.server.getState().findInList(uid, "honors", "nodeid", "9602").get("star").getAsInt());
    }

    /**
     * A unit check ends at its first right answer: the remaining question is dropped, the
     * progress shows 1/1 and the answer is sent as finishing the node.
     */
    @Test
    public void unitCheckEndsAtTheFirstRightAnswer() {
        MainActivity main = signIn();
        openNode(main, "9301", "ND4014002");
        NatCheckPointActivity check = runner.waitForScreen(NatCheckPointActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(check).contains("2 + 2 = ?"), 5000);
        assertTrue(runner.tapText(check, "B"));
        runner.waitFor(() -> AppRunner.texts(check).contains("完成"), 5000);
        assertTrue(AppRunner.texts(check).toString(), AppRunner.texts(check).contains("1/1"));
        assertEquals(1, runner.server.getState().getAnswers().size());
        assertEquals("100", runner.server.getState().getAnswers().get(0).get("progress").getAsString());
    }

    /** A checkpoint without questions or videos shows the empty page and says there are none. */
    @Test
    public void checkpointWithoutQuestionsShowsEmpty() {
        MainActivity main = signIn();
        openNode(main, "9302", "ND4014002");
        NatCheckPointActivity check = runner.waitForScreen(NatCheckPointActivity.class, 10000);
        runner.waitFor(() -> "暂无试题".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("暂无试题", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.server.getState().getAnswers().isEmpty());
    }

    /**
     * The vocabulary audio practice node shows the topic's word cards from the server with
     * none of them read yet; submitting stays hidden until every card has been read aloud. Reading
     * a card aloud meets the speech SDK's refused licence, as the app shows it: no card is read.
     */
    @Test
    public void vocabularyAudioPracticeShowsItsCards() {
        MainActivity main = signIn();
        shadowOf(runner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openNode(main, "9401", "ND4054011");
        QuaVegetableAudioPracticeActivity practice = runner.waitForScreen(QuaVegetableAudioPracticeActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(practice).contains("carrot 胡萝卜"), 5000);
        assertTrue(AppRunner.texts(practice).toString(), AppRunner.texts(practice).contains("carrot 胡萝卜"));
        assertTrue(AppRunner.texts(practice).contains("0/2"));
        assertEquals(View.GONE, practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.tvSpecialAudioPracticeCommit).getVisibility());
        // the page-turning arrows stand each on its side: the right one turns to the next card
        View left = practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.ivLeftPageTurningArrow);
        View right = practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.ivRightPageTurningArrow);
        int half = practice.getWindow().getDecorView().getWidth() / 2;
        int[] at = new int[2];
        right.getLocationOnScreen(at);
        assertTrue(at[0] > half);
        runner.waitFor(() -> false, 700);
        runner.tap(right);
        assertTrue(runner.waitFor(() -> left.getVisibility() == View.VISIBLE && right.getVisibility() == View.INVISIBLE, 5000));
        left.getLocationOnScreen(at);
        assertTrue(at[0] + left.getWidth() < half);

        assertFalse(ShadowToast.showedToast("无授权"));
        runner.tap(practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.ivMicrophone));
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("无授权"), 10000));
        assertTrue(AppRunner.texts(practice).contains("0/2"));
        assertEquals(View.GONE, practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.tvSpecialAudioPracticeCommit).getVisibility());
        assertTrue(runner.server.getState().getAnswers().isEmpty());
    }

    /**
     * The topic's video practice plays its video and stops at the practice mark with the
     * word's parts; a part in the wrong place is refused and the right ones spell the word. The
     * practice's schedule comes from the server. Reading the word aloud meets the speech SDK's
     * refused licence, as the app shows it, and the practice does not go on.
     */
    @Test
    public void videoPracticeStopsAtItsWordToSpell() {
        MainActivity main = signIn();
        shadowOf(runner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openNode(main, "9402", "ND4054010");
        QuaVegetableVideoPractiseActivity practice = runner.waitForScreen(QuaVegetableVideoPractiseActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(practice).contains("car"), 30000);
        assertTrue(AppRunner.texts(practice).toString(), AppRunner.texts(practice).contains("rot"));
        BaseVideoView video = practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.baseVideoView);
        boolean[] stopped = new boolean[1];
        AppRunner.onMain(() -> stopped[0] = !video.isPlaying() && video.getCurrentPosition() >= 2000);
        assertTrue(stopped[0]);
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertEquals("940201", runner.server.getState().findInList(uid, "schedules", "nodeid", "9402").get("rawid").getAsString());

        // "rot" first is the wrong place: it stays among the parts
        assertTrue(runner.tapText(practice, "rot"));
        runner.waitFor(() -> false, 600);
        assertEquals(1, Collections.frequency(AppRunner.texts(practice), "rot"));
        assertTrue(runner.tapText(practice, "car"));
        runner.waitFor(() -> Collections.frequency(AppRunner.texts(practice), "car") == 2, 3000);
        assertEquals(2, Collections.frequency(AppRunner.texts(practice), "car"));
        assertTrue(runner.tapText(practice, "rot"));
        List<String> spelled = Arrays.asList("car", "rot", "carrot");
        runner.waitFor(() -> Collections.indexOfSubList(AppRunner.texts(practice), spelled) >= 0, 5000);
        assertTrue(AppRunner.texts(practice).toString(), Collections.indexOfSubList(AppRunner.texts(practice), spelled) >= 0);
        // the spelled word rises into the letters' row, where the user sees it, and its sound can be played again
        View original = practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.ivOriginalAudio);
        assertTrue(runner.waitFor(original::isShown, 5000));
        assertTrue(AppRunner.onScreen(practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.tvOptionResultText)));

        View record = practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.rlRecordIconContent);
        runner.waitFor(() -> record.isShown(), 5000);
        assertFalse(ShadowToast.showedToast("无授权"));
        assertTrue(runner.tapText(record, "录音"));
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("无授权"), 10000));
        assertEquals(View.GONE, practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.tvNext).getVisibility());

        // a tap on the picture shows the controller; its play/pause does what it reads, every tap
        long time = SystemClock.uptimeMillis();
        AppRunner.onMain(() -> {
            video.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 100, 0));
            video.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        });
        boolean[] playing = new boolean[1];
        assertTrue(runner.tapText(video, "播放"));
        AppRunner.onMain(() -> playing[0] = video.isPlaying());
        assertTrue(playing[0] && AppRunner.texts(video).contains("暂停") && !AppRunner.texts(video).contains("播放"));
        assertTrue(runner.tapText(video, "暂停"));
        AppRunner.onMain(() -> playing[0] = video.isPlaying());
        assertTrue(!playing[0] && AppRunner.texts(video).contains("播放") && !AppRunner.texts(video).contains("暂停"));
    }

    /**
     * The topic's example node unpacks its RN page and hands it the example's questions;
     * the answers the page sends are kept for the node, finished.
     */
    @Test
    public void exampleDetailsAnswerTheirQuestionsOnTheRnPage() {
        MainActivity main = signIn();
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        openNode(main, "9403", "ND4054001");
        runner.waitFor(() -> runner.find(QuaDinosaurExampleDetailsActivity.class) != null
                && rnModule(runner.find(QuaDinosaurExampleDetailsActivity.class)) != null, 20000);
        QuaDinosaurExampleDetailsActivity example = runner.find(QuaDinosaurExampleDetailsActivity.class);
        RnCallNativeInterImpl module = rnModule(example);
        assertNotNull(module);
        // the page is laid out for the landscape its download asks for: the phone turned as
        // asked, the RN area, its refresh button and its time stand whole on the screen
        assertTrue(runner.turn(example) == example);
        BaseRnReactRootView page = rnPage(example);
        assertTrue(AppRunner.wholeOnScreen(page.flRnContent) && AppRunner.wholeOnScreen(page.tvNetError)
                && AppRunner.wholeOnScreen(page.tvCurTime));
        String questions = page.mReactRootView.getAppProperties().getString("tquestion");
        assertTrue(questions, questions.contains("Which one is a carrot?"));
        // each option reaches the page with its letter and its words
        assertTrue(questions, questions.contains("{\"title\":\"A\",\"content\":[{\"value\":\"胡萝卜\"")
                && questions.contains("{\"title\":\"B\",\"content\":[{\"value\":\"西红柿\""));

        AppRunner.onMain(() -> module.commitAnswer("{\"rdata\":[{\"qid\":\"940301\",\"choice\":\"A\",\"answer\":\"A\","
                + "\"isright\":1,\"scores\":5,\"credits\":1,\"qtype\":3,\"audiores\":[]}]}"));
        runner.waitFor(() -> !runner.server.getState().getAnswers().isEmpty(), 10000);
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9403", answer.get("nodeid").getAsString());
        assertEquals("100", answer.get("progress").getAsString());
        assertTrue(answer.get("minorlearn").getAsString().contains("\"srnums\":1"));
        // the page's 返回 stands on the screen a finger's size and leaves the page
        assertTrue(AppRunner.atLeastDp(example.findViewById(com.garrora.qingke.sdkmod.qua.R.id.back), 48, 48));
        assertTrue(runner.tapText(example, "返回"));
        assertTrue(runner.waitFor(example::isFinishing, 5000));
    }

    /**
     * The lesson's practice node unpacks its RN page and hands it the server's questions;
     * the page's answer sheet (what the RN page sends when the user finishes) is submitted and
     * the result page shows the credits won, which the server gives the user as flowers; the
     * server keeps the sheet.
     */
    @Test
    public void lessonPracticeIsSubmittedFromTheRnPage() {
        RnCallNativeInterImpl module = openPractice();
        // the sheet is laid out for the landscape its download asks for: the phone turned as
        // asked, the RN area, its refresh button and its time stand whole on the screen
        RnPractiseQueActivity sheet = runner.find(RnPractiseQueActivity.class);
        assertTrue(runner.turn(sheet) == sheet);
        BaseRnReactRootView page = rnPage(sheet);
        assertTrue(AppRunner.wholeOnScreen(page.flRnContent) && AppRunner.wholeOnScreen(page.tvNetError)
                && AppRunner.wholeOnScreen(page.tvCurTime));
        String questions = page.mReactRootView.getAppProperties().getString("tquestion");
        assertTrue(questions, questions.contains("920101") && questions.contains("920102"));
        // each question's options reach the page with their words
        assertTrue(questions, questions.contains("\"value\":\"10\"") && questions.contains("\"value\":\"4\""));

        AppRunner.onMain(() -> module.commitAnswer("[{\"qid\":\"920101\",\"choice\":\"B\",\"answer\":\"B\",\"isright\":1,"
                + "\"scores\":5,\"credits\":2,\"qtype\":3},{\"qid\":\"920102\",\"choice\":\"B\",\"answer\":\"A\","
                + "\"isright\":0,\"scores\":5,\"credits\":0,\"qtype\":3}]"));
        RnPractiseResultActivity result = runner.waitForScreen(RnPractiseResultActivity.class, 10000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("+2"));
        assertEquals(2, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9201", answer.get("nodeid").getAsString());
        assertTrue(answer.get("minorlearn").getAsString().contains("\"srnums\":1"));
    }

    /** An answer sheet with no answers is not submitted: the page asks the user to answer. */
    @Test
    public void emptyAnswerSheetIsNotSubmitted() {
        RnCallNativeInterImpl module = openPractice();
        AppRunner.onMain(() -> module.commitAnswer("[]"));
        runner.waitFor(() -> "你还没有做答哦".equals(ShadowToast.getTextOfLatestToast()), 3000);
        assertEquals("你还没有做答哦", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.server.getState().getAnswers().isEmpty());
        assertNotNull(runner.find(RnPractiseQueActivity.class));
    }

    /**
     * Signs in and opens the practice node; returns the module through which its RN page calls
     * the app once the page package is unpacked and the page shown.
     */
    private RnCallNativeInterImpl openPractice() {
        MainActivity main = signIn();
        // a phone with storage granted and free space for the lesson's page package
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        openNode(main, "9201", "ND4044004");
        runner.waitFor(() -> runner.find(RnPractiseQueActivity.class) != null
                && rnModule(runner.find(RnPractiseQueActivity.class)) != null, 15000);
        RnCallNativeInterImpl module = rnModule(runner.find(RnPractiseQueActivity.class));
        assertNotNull(module);
        assertEquals("DTRNAIManager", module.getName());
        return module;
    }

    /** The RN page of a practice or example, once it is shown. */
    private static BaseRnReactRootView rnPage(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RnComAnswerFragment) {
                return ((RnComAnswerFragment) fragment).rnReactView;
            }
        }
        return null;
    }

    /** The module through which an RN page calls the app, once the page is shown. */
    private static RnCallNativeInterImpl rnModule(FragmentActivity activity) {
        BaseRnReactRootView page = rnPage(activity);
        if (page == null || page.mReactInstanceManager == null) {
            return null;
        }
        ReactApplicationContext context = page.mReactInstanceManager.getCurrentReactContext();
        return context == null ? null : context.getNativeModule(RnCallNativeInterImpl.class);
    }

    /** The words a question's text shows on the screen as plain text; none where they stand underlined. */
    private static String plainWords(View text) {
        CharSequence words = ((CustomTextView) text).getMText();
        boolean underlined = words instanceof Spanned && ((Spanned) words).getSpans(0, words.length(), UnderlineSpan.class).length > 0;
        return AppRunner.onScreen(text) && !underlined ? words.toString() : "";
    }

    private void tapNext(Activity test) {
        runner.waitFor(() -> test.findViewById(com.garrora.qingke.sdkmod.nat.R.id.linNext).getVisibility() == View.VISIBLE, 3000);
        runner.waitFor(() -> false, 600);
        runner.tap(test.findViewById(com.garrora.qingke.sdkmod.nat.R.id.tvNext));
    }

    /**
     * Takes the brain challenge of lesson 9600 from its node, answering the first question right
     * and the second wrong, and returns the result page.
     */
    private NatExperimentResultActivity takeBrainChallenge(Activity from) {
        openNode(from, "9601", "ND4014003&courseType=1&starsNum=0&lessonId=9600");
        NatCheckExperimentPageActivity pre = runner.waitForScreen(NatCheckExperimentPageActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(pre).contains("去挑战"), 5000);
        assertTrue(AppRunner.texts(pre).toString(), AppRunner.texts(pre).contains("智力试炼"));
        assertTrue(runner.tapText(pre, "去挑战"));

        NatBrainsActivity brains = runner.waitForScreen(NatBrainsActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(brains).contains("6 + 7 = ?"), 5000);
        assertTrue(runner.tapText(brains, "A"));
        tapWhenShown(brains, com.garrora.qingke.sdkmod.nat.R.id.doNext);
        runner.waitFor(() -> AppRunner.texts(brains).contains("15 - 8 = ?"), 5000);
        assertTrue(runner.tapText(brains, "A"));
        tapWhenShown(brains, com.garrora.qingke.sdkmod.nat.R.id.doNext);
        return runner.waitForScreen(NatExperimentResultActivity.class, 10000);
    }

    /** The rate a circle shows in its middle. */
    private static String circleText(DataCircleView circle) {
        try {
            Field text = DataCircleView.class.getDeclaredField("mPrefixText");
            text.setAccessible(true);
            return (String) text.get(circle);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private void tapWhenShown(Activity page, int id) {
        runner.waitFor(() -> page.findViewById(id).getVisibility() == View.VISIBLE, 3000);
        runner.waitFor(() -> false, 600);
        runner.tap(page.findViewById(id));
    }

    /**
     * Opens the photo search from its link, past the guide, and searches with a photo that the
     * user picks from the phone's album (the album app is played here: it hands back the photo's
     * file); returns the result page.
     */
    private OthSearchResultActivity searchByPhoto(MainActivity main, byte[] photo) throws IOException {
        shadowOf(runner.app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo album = new ResolveInfo();
        album.activityInfo = new ActivityInfo();
        album.activityInfo.packageName = "com.android.gallery3d";
        album.activityInfo.name = "com.android.gallery3d.app.PickActivity";
        shadowOf(runner.app().getPackageManager()).addResolveInfoForIntent(pick, album);
        File file = new File(runner.app().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo.png");
        Files.write(file.toPath(), photo);

        AppRunner.onMain(() -> StudyCenterProtocol.protocolGoActivity(main, "qk://?act=search_by_picture", 0));
        // the guide comes first on the phone's first search
        runner.waitFor(() -> runner.top() instanceof OthSearchGuideActivity || runner.top() instanceof OthSearchPicActivity, 10000);
        if (runner.top() instanceof OthSearchGuideActivity) {
            assertTrue(runner.tapText(runner.top(), "跳过"));
        }
        OthSearchPicActivity camera = runner.waitForScreen(OthSearchPicActivity.class, 10000);
        runner.waitFor(() -> false, 700);
        runner.tap(camera.findViewById(com.garrora.qingke.sdkmod.oth.R.id.ivSelectPic));
        Intent started = shadowOf(runner.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, started.getAction());
        AppRunner.onMain(() -> shadowOf(camera).receiveResult(started, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file))));
        return runner.waitForScreen(OthSearchResultActivity.class, 30000);
    }

    /** Taps the found lesson "比一比", which is locked, and returns the dialog offering its unlock. */
    private SearchResultCoinDialog offerUnlock(OthSearchResultActivity result) {
        runner.waitFor(() -> false, 700);
        assertTrue(runner.tapText(result, "比一比"));
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SearchResultCoinDialog, 10000);
        SearchResultCoinDialog unlock = (SearchResultCoinDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppRunner.texts(unlock.getWindow().getDecorView()).contains("解锁本讲将消耗20学币"));
        runner.waitFor(() -> false, 700);
        return unlock;
    }

    /** Opens a course-map node, as a tap on it does. */
    private void openNode(Activity from, String nodeId, String code) {
        AppRunner.onMain(() -> StudyCenterProtocol.protocolGoActivity(from,
                "qk://?act=nodetemplate&type=app&id=" + nodeId + "&code=" + code, 0));
        runner.idle();
    }

    /**
     * A word card is read aloud with a tap on record, which starts the speech SDK's
     * recording; the SDK's licence is refused, which the card shows as the app does, ready to
     * record again, with nothing scored or sent to the server.
     */
    @Test
    public void wordCardRecordingMeetsTheRefusedSpeechLicence() {
        SpeBookReadStateActivity book = openPictureBook(signIn());
        assertTrue(runner.tapText(book, "单词预习"));
        SpeWordCardActivity cards = runner.waitForScreen(SpeWordCardActivity.class, 15000);
        runner.waitFor(() -> AppRunner.texts(cards).contains("1/3"), 10000);
        recordingIsRefused(cards);
        assertTrue(AppRunner.texts(cards).contains("1/3"));
    }

    /**
     * Once its words were learnt, the picture book is read page by page, each with its
     * reading to play and its translation a tap away; turning past the last page hands the
     * reading in, without a score, for the credits the app gives; the reward shows them, the
     * server keeps them, and the book page marks the reading done.
     */
    @Test
    public void pictureBookIsReadToItsEndForCredits() {
        MainActivity main = signIn();
        bookPartDone("word");
        SpeBookReadStateActivity book = openPictureBook(main);
        assertTrue(runner.tapText(book, "绘本阅读"));
        SpeBookReadFollowActivity reading = runner.waitForScreen(SpeBookReadFollowActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(reading).contains("Tom."), 10000));
        assertTrue(AppRunner.texts(reading).contains("1/2"));
        assertTrue(reading.findViewById(com.garrora.qingke.sdkmod.spe.R.id.iv_book_play).isEnabled());
        // reading hides the page's own play control, and its word with it
        View pagePlay = AppRunner.find(reading.getWindow().getDecorView(), "播放");
        assertNotNull(pagePlay);
        assertFalse(AppRunner.onScreen(pagePlay));
        ViewPager pager = turnToLastPage(reading);
        // the translation has no reading of its own to play
        runner.tap(reading.findViewById(com.garrora.qingke.sdkmod.spe.R.id.iv_switch_translate));
        assertTrue(runner.waitFor(() -> AppRunner.texts(reading).contains("这是我的朋友艾米。"), 5000));
        assertFalse(reading.findViewById(com.garrora.qingke.sdkmod.spe.R.id.iv_book_play).isEnabled());

        swipeOn(pager);
        assertTrue(runner.waitFor(() -> AppRunner.texts(reading).contains("+10"), 10000));
        assertEquals(10, bookPart("read").get("credits").getAsInt());
        assertEquals(10, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
        assertTrue(AppRunner.atLeastDp(reading.findViewById(com.garrora.qingke.sdkmod.com.R.id.ivClose), 48, 48));
        assertTrue(runner.tapText(reading, "关闭"));
        View readDone = book.findViewById(com.garrora.qingke.sdkmod.spe.R.id.readView).findViewById(com.garrora.qingke.sdkmod.spe.R.id.ivStatus);
        assertTrue(runner.waitFor(() -> reading.isFinishing() && readDone.getVisibility() == View.VISIBLE, 10000));
    }

    /** A picture book read before is not handed in again: turning past its end gives nothing. */
    @Test
    public void pictureBookReadBeforeGivesNoMoreCredits() {
        MainActivity main = signIn();
        bookPartDone("word");
        bookPartDone("read");
        SpeBookReadStateActivity book = openPictureBook(main);
        assertTrue(runner.tapText(book, "绘本阅读"));
        SpeBookReadFollowActivity reading = runner.waitForScreen(SpeBookReadFollowActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(reading).contains("Tom."), 10000));
        swipeOn(turnToLastPage(reading));
        runner.waitFor(() -> AppRunner.texts(reading).contains("+10"), 3000);
        assertFalse(AppRunner.texts(reading).contains("+10"));
        assertEquals(0, bookPart("read").get("credits").getAsInt());
    }

    /**
     * The reading-along challenge, open once the book was read, shows the book's pages to
     * read aloud; a tap on record meets the refused speech licence as the word cards do, and the
     * challenge stays unsubmitted.
     */
    @Test
    public void readingAlongMeetsTheRefusedSpeechLicence() {
        MainActivity main = signIn();
        bookPartDone("word");
        bookPartDone("read");
        SpeBookReadStateActivity book = openPictureBook(main);
        assertTrue(runner.tapText(book, "跟读挑战"));
        SpeBookReadFollowActivity follow = runner.waitForScreen(SpeBookReadFollowActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(follow).contains("Tom."), 10000));
        recordingIsRefused(follow);
        assertNull(bookPart("follow"));
        assertEquals(View.INVISIBLE, follow.findViewById(com.garrora.qingke.sdkmod.spe.R.id.tvSubmit).getVisibility());
        // the page's play control shows its word and takes the tap there
        assertTrue(runner.tapText(follow, "播放"));
    }

    /**
     * Taps record on a page of the picture book: the refused licence shows as a toast, the button
     * stops recording, and nothing reaches the server.
     */
    private void recordingIsRefused(Activity page) {
        SpeakImageView speak = page.findViewById(com.garrora.qingke.sdkmod.spe.R.id.speakLayout);
        String before = runner.server.getState().getList(uid(), "studyPicAnswer").toString();
        assertFalse(ShadowToast.showedToast("无授权"));
        assertTrue(AppRunner.texts(speak).contains("录音"));
        runner.tap(speak.findViewById(com.garrora.qingke.sdkmod.spe.R.id.ivSpeak));
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("无授权"), 10000));
        assertTrue(runner.waitFor(() -> !speak.speaking, 3000));
        assertEquals(before, runner.server.getState().getList(uid(), "studyPicAnswer").toString());
        assertEquals(0, runner.server.getState().getList(uid(), "studyAudio").size());
    }

    /** The picture book's reading turned to its last page, as a tap on the page's star does. */
    private ViewPager turnToLastPage(SpeBookReadFollowActivity reading) {
        ViewPager pager = reading.findViewById(com.garrora.qingke.sdkmod.spe.R.id.pager_content);
        AppRunner.onMain(() -> pager.setCurrentItem(1, false));
        assertTrue(runner.waitFor(() -> AppRunner.texts(reading).contains("2/2"), 5000));
        return pager;
    }

    /** A finger's swipe to the left across the pages. */
    private void swipeOn(ViewPager pager) {
        long time = SystemClock.uptimeMillis();
        AppRunner.onMain(() -> {
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 280, 300, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 180, 300, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 80, 300, 0));
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 80, 300, 0));
        });
        runner.idle();
    }

    /** The pupil did a part of picture book 30101 earlier (on a phone whose speech SDK scored it). */
    private void bookPartDone(String part) {
        JsonObject answer = new JsonObject();
        answer.addProperty("key", "30101/" + part);
        answer.addProperty("credits", 0);
        answer.add("scores", new JsonArray());
        runner.server.getState().addToList(uid(), "studyPicAnswer", answer);
    }

    private JsonObject bookPart(String part) {
        return runner.server.getState().findInList(uid(), "studyPicAnswer", "key", "30101/" + part);
    }

    private String uid() {
        return runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
    }

    /** Opens picture book 30101 from its course-map node, on a phone that can keep its package. */
    private SpeBookReadStateActivity openPictureBook(MainActivity main) {
        shadowOf(runner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
        openNode(main, "30101", "ND4044003");
        SpeBookReadStateActivity book = runner.waitForScreen(SpeBookReadStateActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(book).contains("难度: 1"), 10000);
        return book;
    }

    /** Signs in by phone and SMS code, as AppStartTest does, and returns the main screen. */
    private MainActivity signIn() {
        return runner.signInByPhone(PHONE);
    }

    /**
     * The English lesson's practice node opens from the course map; the user picks a word
     * (wrong) and a picture (right) and submits; the reward shows half of them right, and the
     * server keeps the answers, each marked.
     */
    @Test
    public void englishPracticeIsAnsweredAndSubmitted() {
        NatEngQueActivity practice = takeEnglishPractice();
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("30102", answer.get("nodeid").getAsString());
        assertEquals("12", answer.get("minorlearntype").getAsString());
        JsonArray items = JsonParser.parseString(answer.get("minorlearn").getAsString()).getAsJsonArray();
        assertEquals("A", items.get(0).getAsJsonObject().get("choice").getAsString());
        assertEquals("0", items.get(0).getAsJsonObject().get("isright").getAsString());
        assertEquals("1", items.get(1).getAsJsonObject().get("isright").getAsString());
        assertTrue(AppRunner.texts(practice).contains("查看解析"));
        // the reward's flowers stand over their caption; the crystals and tickets it lacks leave none
        ViewGroup amounts = (ViewGroup) practice.findViewById(com.garrora.qingke.sdkmod.com.R.id.tvCredits).getParent();
        assertEquals("+3 小红花 ", AppRunner.shownTexts(amounts));
        // the practice submitted to its end finishes its node
        assertTrue(runner.server.getState().getRecords(uid()).contains("1003/301/30102"));
    }

    /**
     * The analysis of a submitted practice reads the answers back from the server; the
     * wrong one shows the right answer beside the user's, and its chosen option is marked wrong.
     */
    @Test
    public void englishPracticeAnalysisMarksTheWrongAnswer() {
        NatEngQueActivity practice = takeEnglishPractice();
        assertTrue(runner.tapText(practice, "查看解析"));
        NatUnitOrTestResultActivity result = runner.waitForScreen(NatUnitOrTestResultActivity.class, 10000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(result).contains("2"), 10000));
        assertTrue(runner.tapText(result, "1"));

        NatEngQueActivity review = runner.waitForScreen(NatEngQueActivity.class, 10000);
        assertTrue(review != practice);
        assertTrue(runner.waitFor(() -> AppRunner.texts(review).contains("正确答案: B; 你的答案：A"), 10000));
        View chosen = ((ViewGroup) review.findViewById(com.garrora.qingke.sdkasr.nco.R.id.llOptContent)).getChildAt(0);
        assertEquals(review.getResources().getColor(com.garrora.qingke.sdkasr.nco.R.color.color_FF694C),
                ((GradientDrawable) chosen.getBackground()).getColor().getDefaultColor());
        // only the chosen row is marked: the other keeps its white ground
        View other = ((ViewGroup) review.findViewById(com.garrora.qingke.sdkasr.nco.R.id.llOptContent)).getChildAt(1);
        assertEquals(review.getResources().getColor(com.garrora.qingke.sdkasr.nco.R.color.white),
                ((GradientDrawable) other.getBackground()).getColor().getDefaultColor());
        // its letter stands on a ground of its own, readable on the row's mark
        assertTrue(AppRunner.contrastOnItsColour((TextView) chosen.findViewById(com.garrora.qingke.sdkasr.nco.R.id.tvOptOrder)) >= 4.5);
        assertFalse(chosen.isClickable());
    }

    /**
     * Opens the English practice of lesson 301 from the course map, after its picture book was
     * read, answers the word question wrong and the picture question right, submits and waits for
     * the reward's right rate; returns the practice.
     */
    private NatEngQueActivity takeEnglishPractice() {
        signIn();
        runner.server.getState().addRecord(uid(), "1003/301/30101");
        runner.openLink("qk://?act=packettemplate&type=app&id=1003&code=PT1011001");
        ComLongMapActivity map = runner.waitForScreen(ComLongMapActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(map).contains("口语练习"), 10000));
        assertTrue(runner.tapText(map, "口语练习"));
        NatEngQueActivity practice = runner.waitForScreen(NatEngQueActivity.class, 15000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(practice).contains("Which word means 朋友?"), 10000));
        assertTrue(AppRunner.texts(practice).contains("1/2"));
        // the first practice shows how to answer over the page, until the user taps it away
        assertTrue(runner.waitFor(() -> practice.findViewById(com.garrora.qingke.sdkasr.nco.R.id.guideHandView) != null, 5000));
        AppRunner.onMain(() -> practice.findViewById(com.garrora.qingke.sdkasr.nco.R.id.guideHandView)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)));
        assertNull(practice.findViewById(com.garrora.qingke.sdkasr.nco.R.id.guideHandView));
        assertTrue(runner.tapText(practice, "A"));
        tapWhenShown(practice, com.garrora.qingke.sdkmod.nat.R.id.tvNextQue);
        assertTrue(runner.waitFor(() -> AppRunner.texts(practice).contains("Which picture shows a school?"), 10000));
        assertTrue(runner.tapText(practice, "A"));
        assertTrue(AppRunner.texts(practice).contains("提交"));
        tapWhenShown(practice, com.garrora.qingke.sdkmod.nat.R.id.tvNextQue);
        assertTrue(runner.waitFor(() -> AppRunner.texts(practice).contains("50%"), 10000));
        return practice;
    }
}
