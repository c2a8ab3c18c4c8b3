package com.cyvitec.tiku;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.cyvitec.tiku.base.ui.activity.login.PhoneLoginActivity;
import com.cyvitec.tiku.base.ui.activity.login.SelectLoginActivity;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import androidx.fragment.app.Fragment;

import com.facebook.react.bridge.ReactApplicationContext;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdklib.rnc.base.BaseRnReactRootView;
import com.garrora.qingke.sdklib.rnc.inter.RnCallNativeInterImpl;
import com.garrora.qingke.sdkmod.com.ui.activity.math.ComStudyFinishAndReviewActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatCheckPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatKPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage.NatUnitAndTestActivity;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage.NatUnitOrTestResultActivity;
import com.garrora.qingke.sdkmod.qua.ui.activity.QuaVegetableAudioPracticeActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseQueActivity;
import com.garrora.qingke.sdkmod.rn.ui.pract.activity.RnPractiseResultActivity;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
     * J19: the unit-test node shows the paper; the user answers both questions (one wrong) and
     * submits; the result page shows the score the server marked.
     */
    @Test
    public void unitTestIsAnsweredAndMarked() {
        MainActivity main = signIn();
        openNode(main, "9101", "ND4014013");
        ComStudyFinishAndReviewActivity review = runner.waitForScreen(ComStudyFinishAndReviewActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(review).contains("第一单元测试"), 5000);
        assertTrue(AppRunner.texts(review).toString(), AppRunner.texts(review).contains("100"));
        assertTrue(runner.tapText(review, "继续巩固学习"));

        NatUnitAndTestActivity test = runner.waitForScreen(NatUnitAndTestActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(test).contains("3 + 4 = ?"), 5000);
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

        runner.waitFor(() -> runner.find(NatUnitAndTestActivity.class) != null
                && runner.find(NatUnitAndTestActivity.class).isFinishing(), 10000);
        assertTrue(runner.find(NatUnitAndTestActivity.class).isFinishing());
        assertEquals("没有试题数据", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.server.getState().getAnswers().isEmpty());
    }

    /**
     * J17: the knowledge-point node opens its video page with the lesson's title and video; the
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
    }

    /**
     * J18: the math checkpoint node shows its formal questions; a wrong answer offers another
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
     * J22: the vocabulary audio practice node shows the topic's word cards from the server with
     * none of them read yet; submitting stays hidden until every card has been read aloud.
     */
    @Test
    public void vocabularyAudioPracticeShowsItsCards() {
        MainActivity main = signIn();
        shadowOf(runner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openNode(main, "9401", "ND4054011");
        QuaVegetableAudioPracticeActivity practice = runner.waitForScreen(QuaVegetableAudioPracticeActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(practice).contains("carrot 胡萝卜"), 5000);
        assertTrue(AppRunner.texts(practice).toString(), AppRunner.texts(practice).contains("carrot 胡萝卜"));
        assertTrue(AppRunner.texts(practice).contains("0/2"));
        assertEquals(View.GONE, practice.findViewById(com.garrora.qingke.sdkmod.qua.R.id.tvSpecialAudioPracticeCommit).getVisibility());
        assertTrue(runner.server.getState().getAnswers().isEmpty());
    }

    /**
     * J25: the lesson's practice node unpacks its RN page and hands it the server's questions;
     * the page's answer sheet (what the RN page sends when the user finishes) is submitted and
     * the result page shows the credits won; the server keeps the sheet.
     */
    @Test
    public void lessonPracticeIsSubmittedFromTheRnPage() {
        RnCallNativeInterImpl module = openPractice();
        String questions = rnPage(runner.find(RnPractiseQueActivity.class)).mReactRootView.getAppProperties().getString("tquestion");
        assertTrue(questions, questions.contains("920101") && questions.contains("920102"));

        AppRunner.onMain(() -> module.commitAnswer("[{\"qid\":\"920101\",\"choice\":\"B\",\"answer\":\"B\",\"isright\":1,"
                + "\"scores\":5,\"credits\":2,\"qtype\":3},{\"qid\":\"920102\",\"choice\":\"B\",\"answer\":\"A\","
                + "\"isright\":0,\"scores\":5,\"credits\":0,\"qtype\":3}]"));
        RnPractiseResultActivity result = runner.waitForScreen(RnPractiseResultActivity.class, 10000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("+2"));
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

    /** The practice's RN page, once it is shown. */
    private static BaseRnReactRootView rnPage(RnPractiseQueActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RnComAnswerFragment) {
                return ((RnComAnswerFragment) fragment).rnReactView;
            }
        }
        return null;
    }

    /** The module through which the practice's RN page calls the app, once the page is shown. */
    private static RnCallNativeInterImpl rnModule(RnPractiseQueActivity activity) {
        BaseRnReactRootView page = rnPage(activity);
        if (page == null || page.mReactInstanceManager == null) {
            return null;
        }
        ReactApplicationContext context = page.mReactInstanceManager.getCurrentReactContext();
        return context == null ? null : context.getNativeModule(RnCallNativeInterImpl.class);
    }

    private void tapNext(Activity test) {
        runner.waitFor(() -> test.findViewById(com.garrora.qingke.sdkmod.nat.R.id.linNext).getVisibility() == View.VISIBLE, 3000);
        runner.waitFor(() -> false, 600);
        AppRunner.onMain(() -> test.findViewById(com.garrora.qingke.sdkmod.nat.R.id.tvNext).performClick());
        runner.idle();
    }

    /** Opens a course-map node, as a tap on it does. */
    private void openNode(Activity from, String nodeId, String code) {
        AppRunner.onMain(() -> StudyCenterProtocol.protocolGoActivity(from,
                "qk://?act=nodetemplate&type=app&id=" + nodeId + "&code=" + code, 0));
        runner.idle();
    }

    /** Signs in by phone and SMS code, as AppStartTest does, and returns the main screen. */
    private MainActivity signIn() {
        SelectLoginActivity select = runner.passSplash(SelectLoginActivity.class);
        runner.waitFor(() -> AppRunner.texts(select).contains("本机号码一键登录"), 5000);
        runner.tapText(select, "本机号码一键登录");
        PhoneLoginActivity login = runner.waitForScreen(PhoneLoginActivity.class, 15000);
        AppRunner.onMain(() -> ((EditText) login.findViewById(R.id.etPhone)).setText(PHONE));
        runner.tapText(login, "获取验证码");
        runner.waitFor(() -> runner.server.getState().getSmsCode(PHONE) != null, 10000);
        String code = runner.server.getState().getSmsCode(PHONE);
        runner.waitFor(() -> false, 600);
        AppRunner.onMain(() -> {
            ((EditText) login.findViewById(R.id.etVeriCode)).setText(code);
            ((CheckBox) login.findViewById(R.id.cbIsAgree)).setChecked(true);
        });
        runner.tapText(login, "登录");
        runner.waitFor(() -> runner.find(MainActivity.class) != null, 15000);
        MainActivity main = runner.find(MainActivity.class);
        assertNotNull(main);
        return main;
    }
}
