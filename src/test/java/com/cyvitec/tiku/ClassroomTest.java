package com.cyvitec.tiku;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.facebook.react.bridge.ReactApplicationContext;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdklib.dog.ShowImageLandDialog;
import com.garrora.qingke.sdklib.pbs.AVPlayer;
import com.garrora.qingke.sdklib.pbs.event.OnPlayerEventListener;
import com.garrora.qingke.sdklib.pbs.widget.BaseVideoView;
import com.garrora.qingke.sdklib.rnc.base.BaseRnReactRootView;
import com.garrora.qingke.sdklib.rnc.inter.RnCallNativeInterImpl;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.som.util.storage.StorageUtil;
import com.garrora.qingke.sdkmod.moe.customview.course.PlayVideoOrAudioContent;
import com.garrora.qingke.sdkmod.moe.ui.activity.result.CheRecordResultActivity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgChatEntity;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.im.AIMsgUserEntity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiClassRoomActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiCourseRewardActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiRedPacketActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.activity.RnAiTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.aianimation.customview.redpacket.AiRedPacketEntity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveAICourseActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.activity.RnLiveSettlementRankingActivity;
import com.garrora.qingke.sdkmod.rn.ui.ailive.dialog.LiveDeviceLoginDialog;
import com.garrora.qingke.sdkmod.rn.ui.ailive.service.RnLiveSocketService;
import com.garrora.qingke.sdkmod.rn.ui.ailive.util.SocketMessageUtil;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnCourseWareActivity;
import com.garrora.qingke.sdkmod.rn.ui.suyan.activity.RnWareReasonActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingAnimActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingChallengeActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingQuestionActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingResultActivity;
import com.garrora.qingke.sdkmod.rn.ui.training.activity.RnMathTrainingUnitActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The study module's RN lessons: the AI classroom, the math "drive" training,
 * the courseware story and the AI live class, opened as the course map and its links open them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class ClassroomTest {

    private static final String PHONE = "13800000023";
    private static final String DRIVE_LINK = "qk://?act=packetdrive&packetid=9600&driveid=1&grade=1&goodid=96&gname=math&textbook=rj";

    private AppRunner runner;
    /** The live class's socket service, once a test opens the class. */
    private RnLiveSocketService socketService;

    @Before
    public void setUp() throws Exception {
        runner = AppRunner.withServer();
    }

    @After
    public void tearDown() {
        // the class's socket service ends with the app, so it tries no room of the tests after
        if (socketService != null) {
            AppRunner.onMain(socketService::onDestroy);
        }
        runner.close();
    }

    /**
     * The AI classroom node loads its lesson and plays its video from the server; paused, it
     * plays on from its pause menu's 继续答题; when the player reaches its end the lesson's record
     * is submitted as finished and the medal it completes is won.
     */
    @Test
    public void aiClassroomLessonEndsWithItsMedal() {
        MainActivity main = signIn();
        allowRnPages();
        openLink(main, "qk://?act=nodetemplate&type=app&id=9701&code=ND4044001");
        runner.waitFor(() -> runner.find(RnAiClassRoomActivity.class) != null
                && runner.find(RnAiClassRoomActivity.class).getBundlePath() != null, 20000);
        RnAiClassRoomActivity room = runner.find(RnAiClassRoomActivity.class);
        assertNotNull(room.getBundlePath());
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertNull(runner.server.getState().findInList(uid, "medals", "medalid", "97"));

        // 播放/暂停 stops the lesson on its pause menu: the three slots it fills, each word on its
        // control; 继续答题 plays the lesson on
        assertTrue(runner.turn(room) == room);
        BaseVideoView video = room.findViewById(com.garrora.qingke.sdkmod.rn.R.id.baseVideoView);
        runner.waitFor(() -> playing(video), 10000);
        assertTrue(runner.tapText(room, "播放/暂停"));
        assertTrue(runner.waitFor(() -> dialogSays("继续答题"), 5000));
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals(Arrays.asList("退出微课", "重做微课", "继续答题"), AppRunner.texts(menu));
        Rect word = new Rect();
        Rect control = new Rect();
        AppRunner.find(menu, "继续答题").getGlobalVisibleRect(word);
        menu.findViewById(com.garrora.qingke.sdkmod.rn.R.id.iv_right).getGlobalVisibleRect(control);
        assertTrue(word + " " + control, control.contains(word));
        assertTrue(runner.tapText(menu, "继续答题"));
        assertTrue(runner.waitFor(() -> !menu.isShown() && playing(video), 5000));

        runner.waitFor(() -> runner.server.getState().findInList(uid, "medals", "medalid", "97") != null, 30000);
        assertNotNull(runner.server.getState().findInList(uid, "medals", "medalid", "97"));
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9701", answer.get("nodeid").getAsString());
        assertEquals("100", answer.get("progress").getAsString());
    }

    /**
     * At the lesson's question mark the video stops for the question's RN page; the right
     * answer the page sends wins its flowers, which the lesson's record keeps when the user leaves
     * the class. Opened again, the class goes on from them, and its record at the video's end
     * keeps them; the user holds them once.
     */
    @Test
    public void aiClassroomQuestionIsAnsweredInTheLesson() {
        MainActivity main = signIn();
        allowRnPages();
        openLink(main, "qk://?act=nodetemplate&type=app&id=9703&code=ND4044001");
        runner.waitFor(() -> runner.find(RnAiClassRoomActivity.class) != null
                && runner.find(RnAiClassRoomActivity.class).getBundlePath() != null, 20000);
        RnAiClassRoomActivity room = runner.find(RnAiClassRoomActivity.class);
        // the class is laid out for the landscape it asks for: the phone turned as asked, the
        // lesson's 16:9 box stands whole on the screen
        assertTrue(runner.turn(room) == room);
        View box = room.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rlClassRoomContent);
        Rect shown = new Rect();
        assertTrue(box.getGlobalVisibleRect(shown) && shown.width() == box.getWidth() && shown.height() == box.getHeight());
        // the player reaches the mark at 5 s
        runner.waitFor(() -> rnModule(room) != null && rnFragment(room).rnViewIsShow(), 30000);
        // the page gets the question with the words of each of its options
        String question = rnPage(room).mReactRootView.getAppProperties().getString("tquestion");
        assertTrue(question, question.contains("3 + 4 = ?") && question.contains("\"value\":\"6\"")
                && question.contains("\"value\":\"7\"") && question.contains("\"value\":\"8\""));
        RnCallNativeInterImpl module = rnModule(room);
        AppRunner.onMain(() -> module.commitAnswer("[{\"qid\":\"910101\",\"nodeid\":\"9703\",\"isright\":1,"
                + "\"credits\":2,\"choice\":\"B\",\"qtype\":3,\"qchoice\":1}]"));

        // the answer closes the question; the user leaves the class before its end by the
        // player's back, which reads 返回 on the turned screen
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertTrue(AppRunner.onScreen(AppRunner.find(room.findViewById(com.garrora.qingke.sdkmod.rn.R.id.top), "返回")));
        runner.tap(room.findViewById(com.garrora.qingke.sdkmod.rn.R.id.back));
        assertTrue(runner.waitFor(() -> dialogSays("退出"), 5000));
        assertTrue(runner.tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "退出"));
        runner.waitFor(() -> runner.server.getState().userByPhone(PHONE).get("credits").getAsInt() == 2, 10000);
        assertEquals(runner.server.getState().getAnswers().toString(), 2, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());

        // opened again, the player reports the end of the lesson's video
        openLink(main, "qk://?act=nodetemplate&type=app&id=9703&code=ND4044001");
        runner.waitFor(() -> runner.top() instanceof RnAiClassRoomActivity && runner.top() != room
                && ((RnAiClassRoomActivity) runner.top()).getBundlePath() != null, 20000);
        RnAiClassRoomActivity again = (RnAiClassRoomActivity) runner.top();
        AppRunner.onMain(() -> again.videoOnPlayerEvent(-99016, new Bundle()));
        runner.waitFor(() -> lessonRecord(uid, "9703") != null, 10000);
        String minor = lessonRecord(uid, "9703").get("minorlearn").getAsString();
        assertTrue(minor, minor.contains("910101") && minor.contains("\"credits\":2"));
        assertEquals(2, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
    }

    /**
     * A wrong answer at the lesson's last question mark ends on the medal's dialog; 继续挑战
     * brings back the question answered wrongly, whose correction leaves the server's wrong list
     * and completes the medal's task, and the lesson's video plays on to its end.
     */
    @Test
    public void aiClassroomWrongAnswerIsCorrectedAndTheLessonGoesOn() {
        MainActivity main = signIn();
        allowRnPages();
        openLink(main, "qk://?act=nodetemplate&type=app&id=9705&code=ND4044001");
        runner.waitFor(() -> runner.find(RnAiClassRoomActivity.class) != null
                && runner.find(RnAiClassRoomActivity.class).getBundlePath() != null, 20000);
        RnAiClassRoomActivity room = runner.find(RnAiClassRoomActivity.class);
        // turned to the landscape it asks for, the player's top bar shows its back, the lesson's
        // flower count and the medal bar on the screen
        assertTrue(runner.turn(room) == room);
        assertTrue(AppRunner.onScreen(room.findViewById(com.garrora.qingke.sdkmod.rn.R.id.back))
                && AppRunner.onScreen(room.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_flower))
                && AppRunner.onScreen(room.findViewById(com.garrora.qingke.sdkmod.rn.R.id.pb_medal)));
        // the player reaches the mark at 3 s
        runner.waitFor(() -> rnModule(room) != null && rnFragment(room).rnViewIsShow(), 30000);
        RnCallNativeInterImpl module = rnModule(room);
        AppRunner.onMain(() -> module.commitAnswer("[{\"qid\":\"910101\",\"nodeid\":\"9705\",\"isright\":0,"
                + "\"credits\":0,\"choice\":\"A\",\"qtype\":3,\"qchoice\":1}]"));
        AppRunner.onMain(() -> module.closeReactWindow("0"));
        assertTrue(runner.waitFor(() -> dialogSays("继续挑战"), 10000));
        Dialog medal = ShadowDialog.getLatestDialog();
        assertTrue(runner.tapText(medal.getWindow().getDecorView(), "继续挑战"));

        // the question answered wrongly comes back on its own page, and is answered right
        assertTrue(runner.waitFor(() -> rnModule(room) != null && rnFragment(room).rnViewIsShow()
                && "modifyBook".equals(rnPage(room).mReactRootView.getAppProperties().getString("themeType")), 10000));
        assertTrue(rnPage(room).mReactRootView.getAppProperties().getString("tquestion").contains("3 + 4 = ?"));
        RnCallNativeInterImpl review = rnModule(room);
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        AppRunner.onMain(() -> review.commitAnswer("[{\"qid\":\"910101\",\"nodeid\":\"9705\",\"isright\":1,"
                + "\"credits\":2,\"choice\":\"B\",\"qtype\":3,\"qchoice\":1}]"));
        AppRunner.onMain(() -> review.closeReactWindow("0"));
        assertTrue(runner.waitFor(() -> runner.server.getState().findInList(uid, "aiCorrected", "key", "9705/910101") != null, 10000));
        // the correction completes the medal's task, as its dialog reads; the lesson then plays on
        // from the mark to its end
        assertTrue(runner.waitFor(() -> dialogSays("完成挑战"), 10000));
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(dialogSays("100%"));
        assertTrue(runner.tapText(done.getWindow().getDecorView(), "完成挑战"));
        assertTrue(runner.waitFor(() -> lessonRecord(uid, "9705") != null, 30000));
    }

    /**
     * At the lesson's red packet mark the user and the classmates race for red packets; when
     * the time is up the ranking shows them, a tap returns to the lesson, and its record keeps
     * the packet as shown. At the lesson's end its reward box shows the user and the classmates,
     * each place's reward names its amount, the user's reward goes to the user's flowers once, and
     * a tap on the box closes it.
     */
    @Test
    @Config(shadows = ShadowDrawnSurfaceView.class)
    public void aiClassroomRedPacketIsRacedWithTheClassmates() throws Exception {
        MainActivity main = signIn();
        allowRnPages();
        openLink(main, "qk://?act=nodetemplate&type=app&id=9704&code=ND4044001");
        runner.waitFor(() -> runner.find(RnAiClassRoomActivity.class) != null
                && runner.find(RnAiClassRoomActivity.class).getBundlePath() != null, 20000);
        RnAiClassRoomActivity room = runner.find(RnAiClassRoomActivity.class);
        assertTrue(runner.turn(room) == room);
        // the player reaches the mark at 3 s
        RnAiRedPacketActivity packet = runner.waitForScreen(RnAiRedPacketActivity.class, 30000);
        ViewGroup rank = packet.findViewById(com.garrora.qingke.sdkmod.rn.R.id.llRank);
        View surface = packet.findViewById(com.garrora.qingke.sdkmod.rn.R.id.redPacketSurface);
        ShadowDrawnSurfaceView.frames.set(0);
        // the user taps the packets that fall in sight until the time is up; the app's clock goes
        // in the surface's frame steps, so the packets fall as fast as on a phone
        for (long end = System.currentTimeMillis() + 60000; !(rank.getVisibility() == View.VISIBLE && rank.getChildCount() > 0)
                && System.currentTimeMillis() < end; ) {
            tapPackets(packet);
            int drawn = ShadowDrawnSurfaceView.frames.get();
            AppRunner.pass(20);
            // once the packets fall, the surface draws its frame of each step before the user looks again
            for (long wait = System.currentTimeMillis() + 100; drawn > 0 && ShadowDrawnSurfaceView.frames.get() == drawn
                    && System.currentTimeMillis() < wait; ) {
                Thread.sleep(2);
            }
        }
        assertTrue(AppRunner.texts(rank).toString(), AppRunner.texts(rank).contains("小明"));
        // the user races among the classmates; the flowers of the packets the user caught count for
        // the user in the lesson
        String uname = runner.server.getState().userByPhone(PHONE).get("uname").getAsString();
        List<String> ranked = AppRunner.texts(rank);
        int caught = Integer.parseInt(ranked.get(ranked.indexOf(uname) + 1).substring(1));
        // a packet the user taps goes to a robot at random, so the user may catch none: the user's
        // flowers show exactly when the surface gave the user packets
        assertEquals(ranked.toString(), (int) field(surface, "myClickCount") > 0, caught > 0);
        runner.waitFor(() -> false, 900);
        AppRunner.onMain(() -> rank.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0)));
        runner.waitFor(packet::isFinishing, 10000);
        assertTrue(packet.isFinishing());
        View students = room.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rlStudentList);
        assertTrue(runner.waitFor(() -> AppRunner.texts(students).containsAll(Arrays.asList("我", "小明", String.valueOf(caught))), 5000));

        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.waitFor(() -> lessonRecord(uid, "9704") != null, 30000);
        JsonObject record = lessonRecord(uid, "9704");
        String learn = record.get("mainlearn").getAsString() + record.get("minorlearn").getAsString();
        assertTrue(learn, learn.contains("\"redpoint\":\"3\""));
        assertEquals(caught, record.get("credits").getAsInt());

        RnAiCourseRewardActivity box = runner.waitForScreen(RnAiCourseRewardActivity.class, 20000);
        View rewards = box.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rlRewardContent);
        assertTrue(runner.waitFor(rewards::isClickable, 30000));
        assertTrue(AppRunner.texts(rewards).toString(), AppRunner.texts(rewards).containsAll(Arrays.asList(uname, "小明", "小红", "小刚")));
        // on the page the lesson left in landscape, the four places stand with their names and
        // each reward names its amount
        assertEquals(android.content.res.Configuration.ORIENTATION_LANDSCAPE, box.getResources().getConfiguration().orientation);
        String[] won = box.credits.split(",");
        int[] places = {com.garrora.qingke.sdkmod.rn.R.id.llUserOneReward, com.garrora.qingke.sdkmod.rn.R.id.llUserTwoReward,
                com.garrora.qingke.sdkmod.rn.R.id.llUserThreeReward, com.garrora.qingke.sdkmod.rn.R.id.llUserFourReward};
        assertEquals(places.length, won.length);
        for (int i = 0; i < places.length; i++) {
            View amount = AppRunner.find(box.findViewById(places[i]), "小红花×" + won[i]);
            assertTrue(AppRunner.texts(rewards).toString(), amount != null && AppRunner.onScreen(amount));
        }
        for (String name : Arrays.asList(uname, "小明", "小红", "小刚")) {
            assertTrue(name, AppRunner.onScreen(AppRunner.find(rewards, name)));
        }
        // the box hands the user's reward to the class on close; the server holds it once
        int reward = Integer.parseInt(box.credits.split(",")[Arrays.asList(box.uids.split(",")).indexOf(uid)]);
        int flowers = record.get("credits").getAsInt() + reward;
        assertTrue(reward > 0);
        assertEquals(flowers, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
        runner.tap(rewards);
        assertTrue(runner.waitFor(box::isFinishing, 5000));
        runner.waitFor(() -> false, 1000);
        assertEquals(flowers, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
    }

    /** The lesson's reward box of the user and one classmate opens and closes on a tap. */
    @Test
    public void aiClassroomRewardBoxOfTwoClosesOnATap() {
        MainActivity main = signIn();
        JsonObject answer = new JsonObject();
        answer.addProperty("uid", runner.server.getState().userByPhone(PHONE).get("uid").getAsString());
        answer.addProperty("nodeid", "9704");
        answer.addProperty("mainlearn", "{\"classmates\":[{\"uid\":\"r9701\",\"uname\":\"小明\",\"onpic\":\"\",\"credit\":0}]}");
        runner.server.getState().addAnswer(answer);
        AppRunner.onMain(() -> RnAiCourseRewardActivity.actionLuancher(main, "9700", "9704"));
        RnAiCourseRewardActivity box = runner.waitForScreen(RnAiCourseRewardActivity.class, 20000);
        View rewards = box.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rlRewardContent);
        assertTrue(runner.waitFor(rewards::isClickable, 30000));
        runner.tap(rewards);
        assertTrue(runner.waitFor(box::isFinishing, 5000));
    }

    /** Taps, as a finger does, each red packet that falls in sight on the race's surface. */
    private static void tapPackets(RnAiRedPacketActivity packet) {
        View surface = packet.findViewById(com.garrora.qingke.sdkmod.rn.R.id.redPacketSurface);
        if (surface == null) {
            return;
        }
        int[] at = new int[2];
        AppRunner.onMain(() -> surface.getLocationInWindow(at));
        for (Object item : new ArrayList<>((List<?>) field(surface, "redpacketList"))) {
            AiRedPacketEntity falling = (AiRedPacketEntity) item;
            if (falling != null && falling.getCurStatus() == AiRedPacketEntity.STATUS_FALLING && falling.getY() >= 0) {
                int left = at[0] + falling.getX();
                int top = at[1] + falling.getY();
                // the finger leads the falling packet: it presses the packet's lower half, where
                // the packet still is if the surface draws a frame before the touch is checked
                AppRunner.press(surface.getRootView(), new Rect(left, top + falling.getRedPacketwHeight() / 2,
                        left + falling.getRedPacketwidth(), top + falling.getRedPacketwHeight()));
            }
        }
    }

    /** A phone's surface, whose holder lends a canvas for each frame drawn on it. */
    @Implements(SurfaceView.class)
    public static class ShadowDrawnSurfaceView extends ShadowSurfaceView {
        static final java.util.concurrent.atomic.AtomicInteger frames = new java.util.concurrent.atomic.AtomicInteger();
        private final SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder() {
            @Override
            public Canvas lockCanvas() {
                frames.incrementAndGet();
                return new Canvas();
            }
        };

        @Override
        @Implementation
        protected SurfaceHolder getHolder() {
            return holder;
        }
    }

    /** The user's record of a lesson node with its video watched to the end, or null. */
    private JsonObject lessonRecord(String uid, String nodeId) {
        for (JsonObject answer : runner.server.getState().getAnswers()) {
            if (uid.equals(answer.get("uid").getAsString()) && answer.has("nodeid") && nodeId.equals(answer.get("nodeid").getAsString())
                    && answer.has("progress") && "100".equals(answer.get("progress").getAsString())) {
                return answer;
            }
        }
        return null;
    }

    /**
     * The training challenge node shows its boss, counts down into the questions and submits
     * the round the RN page reports, won with the challenge's credits; the result shows it.
     */
    @Test
    public void trainingChallengeIsWonAgainstTheBoss() {
        MainActivity main = signIn();
        allowRnPages();
        openLink(main, "qk://?act=nodetemplate&type=app&id=9702&code=ND4044008");
        runner.waitFor(() -> runner.find(RnAiTrainingQuestionActivity.class) != null
                && rnModule(runner.find(RnAiTrainingQuestionActivity.class)) != null, 30000);
        RnCallNativeInterImpl module = rnModule(runner.find(RnAiTrainingQuestionActivity.class));
        assertNotNull(module);
        String questions = rnPage(runner.find(RnAiTrainingQuestionActivity.class)).mReactRootView.getAppProperties().getString("tquestion");
        assertTrue(questions, questions.contains("3 + 4 = ?"));
        AppRunner.onMain(() -> module.commitAnswer("{\"state\":\"1\",\"selfTime\":30,\"bossTime\":40,"
                + "\"rightNumSelf\":\"2\",\"rightNumBoss\":\"1\",\"classmates\":[],"
                + "\"sdata\":[{\"qid\":\"910101\",\"choice\":\"B\"},{\"qid\":\"910102\",\"choice\":\"A\"}]}"));

        RnAiTrainingResultActivity result = runner.waitForScreen(RnAiTrainingResultActivity.class, 10000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("答对2题"));
        assertTrue(AppRunner.texts(result).contains("图形怪"));
        // the time and the right count, in the won round's colour, read on their row
        assertTrue(AppRunner.contrastOnItsColour((TextView) result.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_user_time)) >= 3);
        JsonObject answer = runner.server.getState().getAnswers().get(runner.server.getState().getAnswers().size() - 1);
        assertEquals("9702", answer.get("nodeid").getAsString());
        assertTrue(answer.get("minorlearn").getAsString(), answer.get("minorlearn").getAsString().contains("\"credits\":\"5\""));
    }

    /**
     * The courseware node records the start of the story, and at the video's question mark
     * shows its RN page; the answer the page sends is kept with the first answer's credits.
     */
    @Test
    public void coursewareQuestionIsAnsweredInTheVideo() {
        MainActivity main = signIn();
        allowRnPages();
        openLink(main, "qk://?act=nodetemplate&type=app&id=9801&code=ND4054101");
        runner.waitFor(() -> runner.find(RnCourseWareActivity.class) != null
                && rnModule(runner.find(RnCourseWareActivity.class)) != null, 20000);
        RnCourseWareActivity ware = runner.find(RnCourseWareActivity.class);
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertNotNull(runner.server.getState().findInList(uid, "schedules", "nodeid", "9801"));

        // the player reaches the question mark at 5 s
        AppRunner.onMain(() -> ware.playProgressUpdate(5200, 8, 60000));
        runner.idle();
        assertTrue(rnFragment(ware).rnViewIsShow());
        // the story is laid out for the landscape its download asks for: the phone turned as
        // asked, the RN area, its refresh button and its time stand whole on the screen
        assertTrue(runner.turn(ware) == ware);
        BaseRnReactRootView page = rnPage(ware);
        assertTrue(AppRunner.wholeOnScreen(page.flRnContent) && AppRunner.wholeOnScreen(page.tvNetError)
                && AppRunner.wholeOnScreen(page.tvCurTime));
        // its 返回 stands whole beside the RN area, not over it
        View back = AppRunner.find(ware.getWindow().getDecorView(), "返回");
        int[] backAt = new int[2];
        int[] rnAt = new int[2];
        back.getLocationOnScreen(backAt);
        page.flRnContent.getLocationOnScreen(rnAt);
        assertTrue(AppRunner.wholeOnScreen(back) && backAt[0] + back.getWidth() <= rnAt[0]);
        // over the question's white page 返回 reads on a ground of its own
        Integer backGround = AppRunner.colourOf(back.getBackground());
        assertTrue(backGround != null && ColorUtils.calculateContrast(((TextView) back).getCurrentTextColor(), backGround) >= 4.5);
        RnCallNativeInterImpl module = rnModule(ware);
        AppRunner.onMain(() -> module.commitAnswer("{\"qno\":980101,\"isright\":1,\"times\":4}"));
        runner.waitFor(() -> !runner.server.getState().getAnswers().isEmpty(), 5000);
        JsonObject answer = runner.server.getState().getAnswers().get(0);
        assertEquals("9801", answer.get("nodeid").getAsString());
        assertTrue(answer.get("minorlearn").getAsString(), answer.get("minorlearn").getAsString().contains("\"credits\":2"));
        // 返回 asks whether the user means to leave the story
        assertTrue(runner.tapText(ware, "返回"));
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("正在认真学习的你确定要退出吗?"), 5000));
    }

    /**
     * The reasoning practice node shows its question, which the user, who agreed to audio
     * uploads, answers aloud: the recording goes to the object store as an MP3 and is submitted
     * with the node's record at its address, and the node's reward page follows.
     */
    @Test
    public void reasoningPracticeAnswerIsUploadedAsMp3() {
        RnWareReasonActivity reason = openReasoning("确定");
        int seconds = answerAloud(reason);
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertTrue(runner.waitFor(() -> runner.server.getState().findInList(uid, "schedules", "nodeid", "9802") != null, 60000));
        JsonObject record = runner.server.getState().findInList(uid, "schedules", "nodeid", "9802");
        JsonObject audio = runner.server.getState().findInList(uid, "studyAudio", "path", record.get("url").getAsString());
        byte[] mp3 = Base64.getDecoder().decode(audio.get("data").getAsString());
        // an MPEG audio frame's sync word, or an ID3 tag before the frames
        assertTrue(((mp3[0] & 0xff) == 0xff && (mp3[1] & 0xe0) == 0xe0) || new String(mp3, 0, 3).equals("ID3"));
        assertEquals(seconds, record.get("times").getAsInt());
        assertTrue(runner.waitFor(() -> AppRunner.texts(reason).contains("确定"), 10000));
        assertTrue(runner.tapText(reason, "确定"));
        assertTrue(runner.waitFor(reason::isFinishing, 5000));

        // the user's answer, where the lesson shows it, plays from its address
        openLink(runner.top(), "qk://?act=nodetemplate&type=app&id=9802&code=ND4054104");
        CheRecordResultActivity mine = runner.waitForScreen(CheRecordResultActivity.class, 10000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(mine).contains("你好棒，快来听听自己的回答吧。"), 10000));
        PlayVideoOrAudioContent player = mine.findViewById(com.garrora.qingke.sdkmod.moe.R.id.playVideoOrAudioContent);
        assertEquals(runner.server.getBaseUrl() + record.get("url").getAsString(), player.getAudioUrl());
        // its play control shows its word and takes the tap there
        assertTrue(runner.tapText(mine, "播放"));
        // 重新录制 opens the question again for another answer
        assertTrue(runner.tapText(mine, "重新录制"));
        RnWareReasonActivity again = runner.waitForScreen(RnWareReasonActivity.class, 10000);
        assertTrue(mine.isFinishing());
        // its 返回 asks whether the user means to leave the question unanswered
        assertTrue(runner.tapText(again, "返回"));
        assertTrue(runner.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AppRunner.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("你还没有完成录音,是否要继续"), 5000));
    }

    /**
     * A user who declined audio uploads records an answer; the upload is refused as the page
     * says, the page closes and nothing is stored or submitted.
     */
    @Test
    public void reasoningAnswerIsNotUploadedWithoutConsent() {
        RnWareReasonActivity reason = openReasoning("取消");
        answerAloud(reason);
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("请前往账户中心“设置”中开启音频上传权限"), 60000));
        assertTrue(runner.waitFor(reason::isFinishing, 5000));
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertEquals(0, runner.server.getState().getList(uid, "studyAudio").size());
        assertNull(runner.server.getState().findInList(uid, "schedules", "nodeid", "9802"));
    }

    /**
     * The AI live class node joins the room and records the user as watching it; at the
     * class's question mark the user answers its question right; when the class's video ends the
     * settlement ranking lists the class with the user's place and the flowers the answer won, and
     * its box opens to the prop of the user's place, whose flowers and crystals the user holds.
     */
    @Test
    public void liveClassEndsWithTheSettlementRanking() throws Exception {
        RnLiveAICourseActivity live = openLiveClass();
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        assertEquals("1", runner.server.getState().findInList(uid, "liveRecords", "nodeid", "9901").get("ltype").getAsString());
        assertFalse(shows(live, "视频出错了"));

        // the player reaches the question mark at 900 s; the right answer is worth 5 flowers
        runner.waitFor(() -> live.isSocketConnected() && live.getBundlePath() != null, 30000);
        Bundle progress = new Bundle();
        progress.putInt("int_arg1", 900000);
        progress.putInt("int_arg2", 1800000);
        playerEvent(live, -99019, progress);
        runner.waitFor(() -> rnModule(live) != null, 20000);
        RnCallNativeInterImpl module = rnModule(live);
        AppRunner.onMain(() -> module.commitAnswer("[{\"qid\":\"910102\",\"isright\":1,\"credits\":5,"
                + "\"choice\":\"A\",\"qtype\":3,\"qchoice\":1}]"));
        assertTrue(runner.waitFor(() -> runner.server.getState().getAnswers().stream()
                .anyMatch(answer -> answer.has("credits") && answer.get("credits").getAsInt() == 5), 10000));

        // at its half-time mark (1200 s) the class breaks: on the phone turned to the landscape
        // the class asks for, the break's picture stands over the video with 中场休息, the time
        // left counting down and its 返回
        runner.turn(live);
        Bundle halftime = new Bundle();
        halftime.putInt("int_arg1", 1200000);
        halftime.putInt("int_arg2", 1800000);
        playerEvent(live, -99019, halftime);
        runner.waitFor(() -> live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.cover_player_half_container) != null
                && ((TextView) live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvCountTime)).length() > 0, 5000);
        View pause = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.cover_player_half_container);
        assertTrue(pause != null && shows(live, "中场休息") && AppRunner.onScreen(pause.findViewById(com.garrora.qingke.sdkmod.rn.R.id.ivBackground))
                && AppRunner.onScreen(pause.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvCountTime))
                && ((TextView) pause.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvCountTime)).length() > 0
                && AppRunner.onScreen(pause.findViewById(com.garrora.qingke.sdkmod.rn.R.id.ivHalfBack)));

        // the player reports the end of the class's video
        playerEvent(live, -99016, new Bundle());
        RnLiveSettlementRankingActivity ranking = runner.waitForScreen(RnLiveSettlementRankingActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(ranking).contains("排名：1"), 5000);
        assertTrue(AppRunner.texts(ranking).toString(), AppRunner.texts(ranking).contains("排名：1"));
        assertTrue(AppRunner.texts(ranking).contains("AI直播课：数一数"));
        TextView score = settlementFlowers(ranking);
        TextView caption = (TextView) ((ViewGroup) score.getParent()).getChildAt(0);
        assertTrue("小红花".contentEquals(caption.getText()) && AppRunner.onOneLine(caption, score));
        assertEquals("5", score.getText().toString());
        assertTrue(runner.tapText(ranking, "打开宝箱"));
        assertTrue(runner.waitFor(() -> AppRunner.texts(ranking).contains("恭喜获得金色奖杯"), 5000));
        // the prize's name and the prosperity it adds stand on the screen with its picture
        assertTrue(AppRunner.texts(ranking).contains("可增加100家园繁荣度"));
        for (int id : new int[] {com.garrora.qingke.sdkmod.rn.R.id.tvSpiritTitle, com.garrora.qingke.sdkmod.rn.R.id.tv_some,
                com.garrora.qingke.sdkmod.rn.R.id.ivSpirit}) {
            assertTrue(AppRunner.onScreen(ranking.findViewById(id)));
        }
        // its flowers and crystals stand over their captions; the tickets it lacks leave none
        ViewGroup amounts = (ViewGroup) ranking.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvCredits).getParent();
        assertEquals("+10 +10 小红花 魔法水晶 ", AppRunner.shownTexts(amounts));
        // the user holds them: the box's flowers on top of the answer's, and its crystals
        JsonObject user = runner.server.getState().userByPhone(PHONE);
        assertEquals(5 + 10, user.get("credits").getAsInt());
        assertEquals(10, user.get("crystal").getAsInt());
    }

    /**
     * The class joins its room over the socket; a chat the user sends goes to the room and
     * comes back into the class's chat list as the user's own.
     */
    @Test
    public void liveClassChatGoesThroughTheRoom() {
        RnLiveAICourseActivity live = openLiveClass();
        runner.waitFor(live::isSocketConnected, 30000);
        assertTrue(live.isSocketConnected());
        EditText input = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.et_comment_content);
        AppRunner.onMain(() -> {
            input.setText("我会数到十了");
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        });
        runner.waitFor(() -> shows(live, "我会数到十了"), 10000);
        assertTrue(AppRunner.texts(live).toString(), shows(live, "我会数到十了"));
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        JsonObject chat = runner.server.getState().findInList(uid, "liveChats", "text", "我会数到十了");
        assertEquals("99001", chat.get("roomid").getAsString());

        // 收起聊天 on the player puts the chat away, and 展开聊天 brings it back
        View chats = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rvChatNormal);
        assertTrue(runner.tapText(live, "收起聊天"));
        assertEquals(View.INVISIBLE, chats.getVisibility());
        assertTrue(runner.tapText(live, "展开聊天"));
        assertEquals(View.VISIBLE, chats.getVisibility());

        // the bar's 表情 opens the emoji keyboard: the first emoji chosen goes into the input as its
        // picture, 发送 sends it to the room, and the chat shows the same picture in place of its tag
        View bar = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.llBottomBar);
        ViewGroup keyboard = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.view_emoji);
        assertTrue(runner.tapText(bar, "表情"));
        View first = ((ViewGroup) ((ViewGroup) keyboard.getChildAt(0)).getChildAt(0)).getChildAt(0);
        ImageView picture = first.findViewById(com.garrora.qingke.sdkmod.rn.R.id.imgEmoji);
        Integer smile = AppRunner.colourOf(picture.getDrawable());
        assertTrue(AppRunner.wholeOnScreen(picture));
        runner.tap(first);
        assertEquals("[微笑]", input.getText().toString());
        assertEquals(1, input.getText().getSpans(0, 4, ImageSpan.class).length);
        assertTrue(runner.tapText(keyboard, "发送"));
        String me = runner.server.getState().userByPhone(PHONE).get("uname").getAsString() + ": ";
        runner.waitFor(() -> AppRunner.find(chats, me + "[微笑]") != null, 10000);
        Spanned sent = (Spanned) ((TextView) AppRunner.find(chats, me + "[微笑]")).getText();
        ImageSpan[] pictures = sent.getSpans(0, sent.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        assertEquals(me.length(), sent.getSpanStart(pictures[0]));
        assertEquals(sent.length(), sent.getSpanEnd(pictures[0]));
        assertNotNull(smile);
        assertEquals(smile, AppRunner.colourOf(pictures[0].getDrawable()));
        assertNotNull(runner.server.getState().findInList(uid, "liveChats", "text", "[微笑]"));
        // the keyboard has closed with the bar; a tap on the class brings the bar back
        runner.touch(live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.baseVideoView));
        runner.waitFor(() -> AppRunner.onScreen(bar), 5000);

        // the bar's 弹幕 (not the player's) turns the room's bullets off and on, its picture with them
        ImageView bullets = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.iv_bullet_screen);
        Integer on = AppRunner.colourOf(bullets.getDrawable());
        assertTrue(runner.tapText(bar, "弹幕"));
        assertEquals("弹幕已关闭", ShadowToast.getTextOfLatestToast());
        assertNotEquals(on, AppRunner.colourOf(bullets.getDrawable()));
        assertTrue(runner.tapText(bar, "弹幕"));
        assertEquals(on, AppRunner.colourOf(bullets.getDrawable()));

        // a classmate's chat comes through the room: the small chat ends with the user's two
        // messages and the classmate's, and a tap on it opens the history with the welcome, the
        // same three and the hot word said since
        JsonObject classmate = new JsonObject();
        classmate.addProperty("uname", "小芳");
        String mateUid = runner.server.getState().addUser(classmate).get("uid").getAsString();
        String mateUrl = ((String) field(socketService, "url")).replaceFirst("_token=[^&]*", "_token=" + mateUid);
        WebSocket mate = new OkHttpClient().newWebSocket(new Request.Builder().url(mateUrl).build(), new WebSocketListener() {
        });
        AIMsgChatEntity said = new AIMsgChatEntity();
        said.user = new AIMsgUserEntity();
        said.user.uid = mateUid;
        said.user.uname = "小芳";
        said.text = "我也会了";
        mate.send(SocketMessageUtil.createMessageEntity("login", 0, mateUid, "99001", null));
        mate.send(SocketMessageUtil.createMessageEntity("send", 4, mateUid, "99001", said));
        runner.waitFor(() -> shows(live, "我也会了"), 10000);
        mate.close(1000, null);
        List<String> small = AppRunner.texts(chats);
        assertEquals(Arrays.asList(me + "我会数到十了", me + "[微笑]", "小芳: 我也会了"), small.subList(small.size() - 3, small.size()));
        assertTrue(readable(chats));
        // the bar's 热词 offers the room's hot words, its picture checked until one is said, and the
        // bar's words read on their pictures
        ImageView hot = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.iv_hot_words);
        Integer unchecked = AppRunner.colourOf(hot.getDrawable());
        assertTrue(runner.tapText(bar, "热词"));
        PopupWindow words = shadowOf(runner.app()).getLatestPopupWindow();
        assertTrue(words.isShowing() && AppRunner.find(words.getContentView(), "老师好") != null);
        assertNotEquals(unchecked, AppRunner.colourOf(hot.getDrawable()));
        assertTrue(runner.tapText(words.getContentView(), "老师好"));
        runner.waitFor(() -> shows(live, "老师好"), 10000);
        assertEquals(unchecked, AppRunner.colourOf(hot.getDrawable()));
        assertTrue(readable(bar));
        assertTrue(runner.tapText(live, "小芳: 我也会了"));
        ViewGroup history = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.viewChatExpand);
        runner.waitFor(() -> AppRunner.wholeOnScreen(history) && history.getTranslationX() == 0, 5000);
        assertEquals(Arrays.asList("欢迎来到直播课", me.trim(), "我会数到十了", me.trim(), "[微笑]", "小芳:", "我也会了", me.trim(), "老师好"), AppRunner.texts(history));
        assertTrue(readable(history));
    }

    /**
     * A live class's replay, which shares the class's room, shows the chat the user sent in the
     * class when it reaches the second the chat was sent at, and the bullet of the user's gift at the
     * gift's, from the room's chat history at the socket's address.
     */
    @Test
    public void liveClassReplayShowsTheClassChatsAtTheirTimes() throws Exception {
        RnLiveAICourseActivity live = openLiveClass();
        runner.waitFor(() -> live.isSocketConnected() && field(live, "aiLiveConfigure") != null, 30000);
        // a few seconds into the class the user says something, then, a second later, gives the free gift
        runner.waitFor(() -> false, 3000);
        EditText input = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.et_comment_content);
        AppRunner.onMain(() -> {
            input.setText("我会数到十了");
            input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        });
        runner.waitFor(() -> shows(live, "我会数到十了"), 10000);
        runner.waitFor(() -> false, 1100);
        runner.tap(giftPanel(live));
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.waitFor(() -> runner.server.getState().findInList(uid, "liveBullets", "giftid", "1") != null, 10000);
        long said = runner.server.getState().findInList(uid, "liveChats", "text", "我会数到十了").get("videotime").getAsLong();
        long given = runner.server.getState().findInList(uid, "liveBullets", "giftid", "1").get("videotime").getAsLong();
        playerEvent(live, -99016, new Bundle());
        RnLiveSettlementRankingActivity ranking = runner.waitForScreen(RnLiveSettlementRankingActivity.class, 10000);

        // the replay plays from its start: the chat comes into its chat list in the chat's second,
        // the gift's bullet into the danmaku later, in the gift's second
        openLink(ranking, "qk://?act=nodetemplate&type=app&id=9902&code=ND4044021");
        RnLiveAICourseActivity replay = runner.waitForScreen(RnLiveAICourseActivity.class, 10000);
        List<?> bullets = (List<?>) field(replay.findViewById(com.garrora.qingke.sdkmod.rn.R.id.viewDanmu), "items");
        int[] at = new int[1];
        assertTrue(runner.waitFor(() -> shows(replay, "我会数到十了"), 30000));
        AppRunner.onMain(() -> at[0] = replay.getVideoProgress());
        assertEquals(said, at[0] / 1000);
        assertTrue(bullets.isEmpty());
        assertTrue(runner.waitFor(() -> !bullets.isEmpty(), 20000));
        AppRunner.onMain(() -> at[0] = replay.getVideoProgress());
        assertTrue(at[0] / 1000 >= given);
        Map<?, ?> gift = (Map<?, ?>) field(field(bullets.get(0), "danmaku"), "tag");
        assertEquals(runner.server.getState().userByPhone(PHONE).get("uname").getAsString(), gift.get("username"));
        assertFalse(ShadowToast.showedToast("连接超时"));

        // at its question (300 s) the replay plays the answer's clip once the question is answered;
        // the clip's 跳过 brings back the video with a transition over it, which hides at its end
        runner.turn(replay);
        Bundle mark = new Bundle();
        mark.putInt("int_arg1", 300000);
        mark.putInt("int_arg2", 1800000);
        playerEvent(replay, -99019, mark);
        runner.waitFor(() -> rnModule(replay) != null && rnFragment(replay).rnViewIsShow(), 20000);
        RnCallNativeInterImpl module = rnModule(replay);
        AppRunner.onMain(() -> module.commitAnswer("[{\"qid\":\"910102\",\"isright\":1,\"credits\":0,"
                + "\"choice\":\"A\",\"qtype\":3,\"qchoice\":1}]"));
        assertTrue(runner.waitFor(() -> runner.tapText(replay, "跳过"), 10000));
        // the transition has played to its end over the video and hidden again
        LottieAnimationView transition = replay.findViewById(com.garrora.qingke.sdkmod.rn.R.id.caTransitionLottie);
        assertTrue(runner.waitFor(() -> transition.getFrame() > 0 && transition.getFrame() == transition.getMaxFrame()
                && transition.getVisibility() == View.GONE, 3000));
    }

    /**
     * The user, with no flowers, gives the first gift of the gift list, which is free; the
     * server adds its love to the user's and the class shows it to the room as a gift bullet, and
     * its heart with the count over the class, which then fades. A priced gift takes its flowers times the count from the user's, and is refused while they are
     * too few.
     */
    @Test
    public void liveClassGiftIsGivenAndSentToTheRoom() {
        // the class is laid out for the landscape it asks for
        RnLiveAICourseActivity live = (RnLiveAICourseActivity) runner.turn(openLiveClass());
        // the room's gifts have come and the room is joined
        runner.waitFor(() -> live.isSocketConnected() && field(live, "aiLiveConfigure") != null, 30000);
        runner.waitFor(() -> false, 900);
        View send = giftPanel(live);
        // 数量 offers the room's gift counts; ten gifts give ten times the love
        assertTrue(runner.tapText(live, "数量"));
        PopupWindow counts = org.robolectric.Shadows.shadowOf(runner.app()).getLatestPopupWindow();
        assertTrue(counts.isShowing());
        assertTrue(runner.tapText(counts.getContentView(), "10"));
        // the screen's frames from the tap on: the gift's heart shows over the class with its +10
        ViewGroup hearts = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rlGiftLottie);
        boolean[] heart = new boolean[1];
        AppRunner.onMain(() -> hearts.getViewTreeObserver().addOnPreDrawListener(() -> {
            heart[0] |= AppRunner.texts(hearts).contains("+10") && readable(hearts)
                    && AppRunner.wholeOnScreen(hearts.findViewById(com.garrora.qingke.sdkmod.rn.R.id.lottieHeart));
            return true;
        }));
        runner.tap(send);
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.waitFor(() -> runner.server.getState().findInList(uid, "liveBullets", "giftid", "1") != null, 10000);
        assertEquals(10, runner.server.getState().findInList(uid, "liveGifts", "giftid", "1").get("love").getAsInt());
        assertEquals(2, runner.server.getState().findInList(uid, "liveBullets", "giftid", "1").get("btype").getAsInt());
        // then the heart fades and goes
        assertTrue(runner.waitFor(() -> heart[0] && hearts.getChildCount() == 0 && hearts.getVisibility() == View.GONE, 5000));

        // the panel has closed; a tap on the class brings back its bar. A rocket takes ten
        // flowers: with none the server refuses it
        runner.waitFor(() -> false, 900);
        runner.touch(live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.baseVideoView));
        runner.waitFor(() -> AppRunner.onScreen(live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.iv_gift)), 5000);
        giftPanel(live);
        // the rocket's price stands after its unit
        TextView price = AppRunner.rowOf(send.getRootView(), "火箭").findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvGiftCount);
        assertEquals("小红花 10 ", AppRunner.shownTexts((ViewGroup) price.getParent()));
        assertTrue(AppRunner.onOneLine(((ViewGroup) price.getParent()).getChildAt(0), price));
        assertTrue(runner.tapText(live, "火箭"));
        runner.tap(send);
        assertTrue(runner.waitFor(() -> ShadowToast.showedToast("小红花不足"), 10000));
        assertNull(runner.server.getState().findInList(uid, "liveGifts", "giftid", "2"));
        JsonObject user = runner.server.getState().userByPhone(PHONE);
        user.addProperty("credits", 15);
        runner.tap(send);
        runner.waitFor(() -> runner.server.getState().findInList(uid, "liveGifts", "giftid", "2") != null, 10000);
        assertEquals(10, runner.server.getState().findInList(uid, "liveGifts", "giftid", "2").get("love").getAsInt());
        assertEquals(5, user.get("credits").getAsInt());

        // the panel's 礼物榜 ranks the room's senders: the user's place 1 stands on the user's row,
        // on one line with the name
        runner.waitFor(() -> false, 900);
        runner.touch(live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.baseVideoView));
        runner.waitFor(() -> AppRunner.onScreen(live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.iv_gift)), 5000);
        giftPanel(live);
        assertTrue(runner.tapText(live, "礼物榜"));
        ViewGroup senders = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.viewGiftRank);
        assertTrue(runner.waitFor(() -> AppRunner.find(senders, "+20") != null, 10000));
        View row = AppRunner.rowOf(senders, "+20");
        TextView place = row.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvRank);
        assertEquals("1", place.getText().toString());
        assertTrue(AppRunner.wholeOnScreen(place) && AppRunner.onOneLine(place, row.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvName)));
    }

    /**
     * At the class's challenge mark the user starts the PK arena; the server groups the user
     * with the class's robots, the class joins the arena and the robots' answers to the first
     * question reach the RN page's scores. When the questions are over, the arena's rank from the
     * server shows the user's submitted score in its place among the robots' scores.
     */
    @Test
    public void liveClassArenaIsPlayedAgainstRobots() throws Exception {
        RnLiveAICourseActivity live = openLiveClass();
        runner.waitFor(live::isSocketConnected, 30000);
        Bundle progress = new Bundle();
        progress.putInt("int_arg1", 60000);
        progress.putInt("int_arg2", 1800000);
        playerEvent(live, -99019, progress);
        runner.waitFor(live::isInPKRoom, 20000);
        assertTrue(live.isInPKRoom());
        // the first of the three robots answers the first question right, the third wrong; once the
        // arena's players are in, the app's clock stands while the answers come, as the next
        // question is shown after the first's time on that clock
        runner.waitFor(() -> players(live).size() == 4, 20000);
        for (long end = System.currentTimeMillis() + 20000; score(live, "r9901") <= 0 && System.currentTimeMillis() < end; ) {
            runner.idle();
            Thread.sleep(20);
        }
        assertEquals(2, score(live, "r9901"));
        assertEquals(0, score(live, "r9903"));
        assertEquals(4, players(live).size());

        // the user answers the first question right for 3 flowers; the robots end with 4, 2 and 2
        runner.waitFor(() -> rnModule(live) != null, 10000);
        RnCallNativeInterImpl module = rnModule(live);
        AppRunner.onMain(() -> module.commitAnswer("[{\"qid\":\"910101\",\"isright\":1,\"superRingScore\":3}]"));
        Object arena = field(live, "aiLiveRNProcess");
        runner.waitFor(() -> field(arena, "dialog") != null, 300000);
        Dialog rank = (Dialog) field(arena, "dialog");
        RecyclerView rows = rank.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rv_pk_result);
        runner.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null, 3000);
        assertEquals("小明 4", rankRow(rows, 0));
        assertEquals("我 3", rankRow(rows, 1));
        // each row's place reads, a robot's and the user's in their own colours
        for (int position = 0; position < 2; position++) {
            View row = rows.findViewHolderForAdapterPosition(position).itemView;
            assertTrue(AppRunner.contrastOnItsColour((TextView) row.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_rank)) >= 3);
        }
        // the two robots behind the user show with them, the four players on the screen at once
        for (int position = 0; position < 4; position++) {
            RecyclerView.ViewHolder player = rows.findViewHolderForAdapterPosition(position);
            assertTrue(player != null && AppRunner.wholeOnScreen(player.itemView));
        }
        assertEquals("小刚 2", rankRow(rows, 3));

        // once the arena's board closes, the class's ranking peeks out at the video's right on the
        // phone turned as the class asks; a tap on its row opens it, the row's rank, name and
        // flowers whole on the screen and each reading on the row's ground (while the class's bar
        // shows, the ranking stands hidden; it peeks out once the bar hides)
        runner.turn(live);
        ViewGroup students = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rlStudent);
        String uname = runner.server.getState().userByPhone(PHONE).get("uname").getAsString();
        assertTrue(runner.waitFor(() -> AppRunner.find(students, uname) != null
                && AppRunner.onScreen(AppRunner.rowOf(students, uname)), 20000));
        View row = AppRunner.rowOf(students, uname);
        runner.tap(row);
        runner.waitFor(() -> AppRunner.wholeOnScreen(row), 3000);
        for (String word : new String[] {"1", uname, "3"}) {
            TextView label = (TextView) AppRunner.find(row, word);
            assertTrue(word, AppRunner.wholeOnScreen(label) && readable(label) && AppRunner.contrastOnItsColour(label) >= 4.5);
        }

        // the arena's flowers count in the class's settlement
        playerEvent(live, -99016, new Bundle());
        RnLiveSettlementRankingActivity ranking = runner.waitForScreen(RnLiveSettlementRankingActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(ranking).contains("排名：1"), 5000);
        assertEquals("3", settlementFlowers(ranking).getText().toString());
        // the user holds the arena's flowers the settlement counts, and its box's
        assertEquals(3 + 10, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
    }

    /** The flowers the settlement's first row shows. */
    private static TextView settlementFlowers(RnLiveSettlementRankingActivity ranking) {
        RecyclerView list = ranking.findViewById(com.garrora.qingke.sdkmod.rn.R.id.rvSettlementRankingList);
        assertTrue(list.getChildCount() > 0);
        return list.getChildAt(0).findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvRankingScore);
    }

    /** The name and score a row of the arena's rank shows. */
    private static String rankRow(RecyclerView rows, int position) {
        View row = rows.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_user_name)).getText() + " "
                + ((TextView) row.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_user_score)).getText();
    }

    /**
     * The same user joining the class from another device puts this one out of the room: the
     * class asks the user to leave it.
     */
    @Test
    public void liveClassIsLeftWhenTheUserJoinsFromAnotherDevice() throws Exception {
        RnLiveAICourseActivity live = openLiveClass();
        runner.waitFor(live::isSocketConnected, 30000);
        Field url = RnLiveSocketService.class.getDeclaredField("url");
        url.setAccessible(true);
        String otherDevice = ((String) url.get(socketService)).replaceFirst("_imei=[^&]*", "_imei=another-phone");
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        WebSocket device = new OkHttpClient().newWebSocket(new Request.Builder().url(otherDevice).build(), new WebSocketListener() {
        });
        device.send(SocketMessageUtil.createMessageEntity("login", 0, uid, "99001", null));
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof LiveDeviceLoginDialog, 10000);
        device.close(1000, null);
        assertTrue(ShadowDialog.getLatestDialog() instanceof LiveDeviceLoginDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * A user who has watched the whole of the live class's video comes back to it; the
     * record the class submits on entry counts the class as done, the watched share being over the
     * class's done rate.
     */
    @Test
    public void liveClassWatchedToItsEndIsRecordedDoneOnEntry() {
        MainActivity main = signIn();
        allowRnPages();
        AppRunner.onMain(() -> {
            socketService = Robolectric.setupService(RnLiveSocketService.class);
            shadowOf(runner.app()).setComponentNameAndServiceForBindService(
                    new ComponentName(runner.app(), RnLiveSocketService.class), socketService.onBind(null));
        });
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        // the user has watched all 1800 s of the class's video before
        JsonObject watched = new JsonObject();
        watched.addProperty("nodeid", "9901");
        watched.addProperty("vtime", 1800);
        watched.addProperty("isdone", "0");
        runner.server.getState().addToList(uid, "liveRecords", watched);
        openLink(main, "qk://?act=nodetemplate&type=app&id=9901&code=ND4044021");
        // the entry's record (live, ltype 1) is the class's first submit
        assertTrue(runner.waitFor(() -> runner.server.getState().findInList(uid, "liveRecords", "ltype", "1") != null, 20000));
        assertNotNull(runner.server.getState().findInList(uid, "liveRecords", "isdone", "1"));
    }

    /** A training link without a drive id still shows the packet's units. */
    @Test
    public void driveLinkWithoutDriveIdShowsUnits() {
        MainActivity main = signIn();
        allowRnPages();
        openLink(main, DRIVE_LINK.replace("&driveid=1", ""));
        RnMathTrainingUnitActivity units = runner.waitForScreen(RnMathTrainingUnitActivity.class, 10000);
        assertTrue(runner.waitFor(() -> AppRunner.texts(units).contains("第一单元"), 5000));
    }

    /**
     * The training link shows the packet's units; the user opens a unit, unlocks its first
     * boss with the ticket the first visit gave, counts down into the questions and wins the
     * round the RN page reports; the result page shows it and its flowers, the server marks the
     * boss beaten and the user holds the flowers.
     */
    @Test
    public void driveTrainingBossIsUnlockedAndBeaten() {
        MainActivity main = signIn();
        allowRnPages();
        openLink(main, DRIVE_LINK);
        // the units, each a third of the screen's long side, are laid out for the landscape the
        // page asks for: the phone turned as asked, each unit stands apart from the next
        RnMathTrainingUnitActivity units = (RnMathTrainingUnitActivity) runner.turn(
                runner.waitForScreen(RnMathTrainingUnitActivity.class, 10000));
        runner.waitFor(() -> AppRunner.texts(units).contains("第一单元"), 5000);
        assertTrue(AppRunner.texts(units).toString(), AppRunner.texts(units).contains("20以内加法"));
        runner.waitFor(() -> false, 900);
        assertTrue(runner.tapText(units, "第一单元"));

        RnMathTrainingChallengeActivity challenge = runner.waitForScreen(RnMathTrainingChallengeActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(challenge).contains("加法小怪"), 5000);
        assertEquals("1", ticketsShown(challenge));
        // the tickets stand after their caption
        View tickets = challenge.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_ticket_num);
        TextView ticketCaption = (TextView) ((ViewGroup) tickets.getParent()).getChildAt(0);
        assertTrue("门票".contentEquals(ticketCaption.getText()) && AppRunner.onOneLine(ticketCaption, tickets));
        // the first boss's flowers stand over its picture, after their caption
        View reward = challenge.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_flower_num);
        View rewardCaption = ((View) reward.getParent()).findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_flower_caption);
        View boss = ((View) reward.getParent()).findViewById(com.garrora.qingke.sdkmod.rn.R.id.lv_boss);
        assertTrue("小红花".contentEquals(((TextView) rewardCaption).getText()) && AppRunner.onOneLine(rewardCaption, reward));
        assertEquals(boss.getTop(), reward.getBottom());
        tapBoss(challenge, 0);
        // the countdown into the questions goes on when something covers it for a moment
        runner.comeBack(runner.waitForScreen(RnMathTrainingAnimActivity.class, 10000));
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.waitFor(() -> runner.server.getState().findInList(uid, "driveBosses", "bossid", "960011") != null, 5000);
        assertEquals(0, runner.server.getState().findInList(uid, "driveTickets", "packetid", "9600").get("ticket").getAsInt());
        runner.waitFor(() -> "0".equals(ticketsShown(challenge)), 5000);
        assertEquals("0", ticketsShown(challenge));

        runner.waitFor(() -> runner.find(RnMathTrainingQuestionActivity.class) != null
                && rnModule(runner.find(RnMathTrainingQuestionActivity.class)) != null, 20000);
        RnCallNativeInterImpl module = rnModule(runner.find(RnMathTrainingQuestionActivity.class));
        assertNotNull(module);
        String questions = rnPage(runner.find(RnMathTrainingQuestionActivity.class)).mReactRootView.getAppProperties().getString("tquestion");
        assertTrue(questions, questions.contains("8 + 5 = ?"));
        // the page asks to show the question's picture large: it shows in its dialog, which a tap
        // on it closes
        Matcher picture = Pattern.compile("\"(http[^\"]+\\.png)\"").matcher(questions);
        assertTrue(questions, picture.find());
        AppRunner.onMain(() -> module.sendQuestionInfo("{\"type\":\"showNativeImage\",\"url\":\"" + picture.group(1) + "\"}"));
        runner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShowImageLandDialog
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.ivShow)).getDrawable() != null, 10000);
        ImageView shown = ShadowDialog.getLatestDialog().findViewById(R.id.ivShow);
        assertTrue(shown.getDrawable() != null && AppRunner.onScreen(shown));
        runner.tap(shown);
        AppRunner.onMain(() -> module.commitAnswer("{\"state\":\"1\",\"selfTime\":25,\"bossTime\":40,"
                + "\"rightNumSelf\":\"2\",\"rightNumBoss\":\"1\",\"classmates\":[],"
                + "\"sdata\":[{\"qid\":\"960101\",\"choice\":\"B\"},{\"qid\":\"960102\",\"choice\":\"A\"}]}"));

        RnMathTrainingResultActivity result = runner.waitForScreen(RnMathTrainingResultActivity.class, 10000);
        assertTrue(AppRunner.texts(result).toString(), AppRunner.texts(result).contains("答对2题"));
        // the time and the right count, in the won round's colour, read on their row
        assertTrue(AppRunner.contrastOnItsColour((TextView) result.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_user_time)) >= 3);
        assertTrue(AppRunner.contrastOnItsColour((TextView) result.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_user_question)) >= 3);
        // the boss's flowers the round won stand after their caption
        runner.waitFor(() -> dialogSays("+5"), 5000);
        View flowers = ShadowDialog.getLatestDialog().findViewById(com.garrora.qingke.sdkmod.rn.R.id.tvFlews);
        TextView caption = (TextView) ((ViewGroup) flowers.getParent()).getChildAt(0);
        assertTrue("小红花".contentEquals(caption.getText()) && AppRunner.onOneLine(caption, flowers));
        assertEquals(1, runner.server.getState().findInList(uid, "driveBosses", "bossid", "960011").get("lstate").getAsInt());
        // the user holds the flowers the round showed
        assertEquals(5, runner.server.getState().userByPhone(PHONE).get("credits").getAsInt());
    }

    /**
     * A unit that is not open yet only says so; a boss needs a ticket: once the first visit's
     * ticket is spent, the next boss is refused and the user is sent to study for more; nothing
     * is unlocked.
     */
    @Test
    public void lockedUnitAndBossWithoutTicketsAreRefused() {
        MainActivity main = signIn();
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        JsonObject tickets = new JsonObject();
        tickets.addProperty("packetid", "9600");
        tickets.addProperty("ticket", 0);
        runner.server.getState().addToList(uid, "driveTickets", tickets);
        JsonObject beaten = new JsonObject();
        beaten.addProperty("bossid", "960011");
        beaten.addProperty("lstate", 1);
        runner.server.getState().addToList(uid, "driveBosses", beaten);
        openLink(main, DRIVE_LINK);
        RnMathTrainingUnitActivity units = (RnMathTrainingUnitActivity) runner.turn(
                runner.waitForScreen(RnMathTrainingUnitActivity.class, 10000));
        runner.waitFor(() -> AppRunner.texts(units).contains("第二单元"), 5000);
        runner.waitFor(() -> false, 900);
        assertTrue(runner.tapText(units, "第二单元"));
        assertEquals("暂未上线", ShadowToast.getTextOfLatestToast());
        assertTrue(runner.top() instanceof RnMathTrainingUnitActivity);
        runner.waitFor(() -> false, 900);
        assertTrue(runner.tapText(units, "第一单元"));

        RnMathTrainingChallengeActivity challenge = runner.waitForScreen(RnMathTrainingChallengeActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(challenge).contains("加法魔王"), 5000);
        tapBoss(challenge, 1);
        runner.waitFor(() -> dialogSays("门票不够了,快去学习获取吧!"), 5000);
        assertTrue(dialogSays("门票不够了,快去学习获取吧!"));
        assertNull(runner.server.getState().findInList(uid, "driveBosses", "bossid", "960012"));
    }

    /**
     * Opens the AI live class node as a signed-in user (the study module's im setting, from its
     * domain configuration, names the stand-in's socket) and waits until the class records the
     * user as watching. A socket connect that times out (OkHttp's 10 s) is tried again 10 s later,
     * so the tests wait 30 s for the room, time for one retry.
     */
    private RnLiveAICourseActivity openLiveClass() {
        MainActivity main = signIn();
        allowRnPages();
        // the system binds the class's socket service when the page asks for it
        AppRunner.onMain(() -> {
            socketService = Robolectric.setupService(RnLiveSocketService.class);
            shadowOf(runner.app()).setComponentNameAndServiceForBindService(
                    new ComponentName(runner.app(), RnLiveSocketService.class), socketService.onBind(null));
        });
        openLink(main, "qk://?act=nodetemplate&type=app&id=9901&code=ND4044021");
        String uid = runner.server.getState().userByPhone(PHONE).get("uid").getAsString();
        runner.waitFor(() -> runner.server.getState().findInList(uid, "liveRecords", "nodeid", "9901") != null, 20000);
        RnLiveAICourseActivity live = runner.find(RnLiveAICourseActivity.class);
        assertNotNull(live);
        return live;
    }

    /**
     * Opens the class's gift panel, which slides up from the bottom, and answers its 赠送 once it
     * stands on the screen.
     */
    private View giftPanel(RnLiveAICourseActivity live) {
        assertTrue(runner.tapText(live, "礼物"));
        View send = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_gift_send);
        runner.waitFor(() -> shows(live, "小红花") && ((View) send.getParent().getParent()).getTranslationY() == 0
                && AppRunner.onScreen(send), 5000);
        return send;
    }

    /** Whether a text on the screen holds the words. */
    private static boolean shows(Activity activity, String words) {
        return AppRunner.texts(activity).stream().anyMatch(text -> text.contains(words));
    }

    /**
     * Whether every word under a view reads on what the screen draws under it: each text's colour
     * and coloured span's at 4.5:1 or more on the ground drawn at the middle of each of its lines.
     */
    private static boolean readable(View view) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!readable(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
            return true;
        }
        if (!(view instanceof TextView) || ((TextView) view).getLayout() == null) {
            return true;
        }
        TextView label = (TextView) view;
        CharSequence text = label.getText();
        ForegroundColorSpan[] spans = text instanceof Spanned
                ? ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class) : new ForegroundColorSpan[0];
        Layout lines = label.getLayout();
        int[] at = new int[2];
        label.getLocationOnScreen(at);
        for (int line = 0; line < lines.getLineCount(); line++) {
            int x = at[0] + label.getTotalPaddingLeft() + (int) ((lines.getLineLeft(line) + lines.getLineRight(line)) / 2);
            int y = at[1] + label.getTotalPaddingTop() + (lines.getLineTop(line) + lines.getLineBottom(line)) / 2;
            int ground = drawnAt(label.getRootView(), x, y, 1f, Color.WHITE);
            if (ColorUtils.calculateContrast(label.getCurrentTextColor(), ground) < 4.5) {
                return false;
            }
            for (ForegroundColorSpan span : spans) {
                if (ColorUtils.calculateContrast(span.getForegroundColor(), ground) < 4.5) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * The colour the screen draws at a point: the grounds and pictures of the views shown there,
     * laid on the colour under them in the order the window draws them, those drawn over a text
     * as well as those under it.
     */
    private static int drawnAt(View view, int x, int y, float alpha, int under) {
        float shown = alpha * view.getAlpha();
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        if (view.getVisibility() != View.VISIBLE || shown == 0 || x < at[0] || y < at[1]
                || x >= at[0] + view.getWidth() || y >= at[1] + view.getHeight()) {
            return under;
        }
        int drawn = under;
        for (Drawable layer : new Drawable[] {view.getBackground(), view instanceof ImageView ? ((ImageView) view).getDrawable() : null}) {
            Integer colour = AppRunner.colourOf(layer);
            if (colour != null) {
                drawn = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(colour, Math.round(Color.alpha(colour) * shown)), drawn);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawn = drawnAt(((ViewGroup) view).getChildAt(i), x, y, shown, drawn);
            }
        }
        return drawn;
    }

    /** The class's player reports an event, as the video player does. */
    private static void playerEvent(RnLiveAICourseActivity live, int event, Bundle bundle) throws Exception {
        BaseVideoView video = live.findViewById(com.garrora.qingke.sdkmod.rn.R.id.baseVideoView);
        Field listener = BaseVideoView.class.getDeclaredField("mOnPlayerEventListener");
        listener.setAccessible(true);
        OnPlayerEventListener onEvent = (OnPlayerEventListener) listener.get(video);
        AppRunner.onMain(() -> onEvent.onPlayerEvent(event, bundle));
    }

    /** The arena's players with their scores, as the class hands them to its RN page. */
    private static List<JsonElement> players(RnLiveAICourseActivity live) {
        String theme = ((Bundle) field(field(live, "aiLiveRNProcess"), "rnBundle")).getString("themeData");
        List<JsonElement> players = new ArrayList<>();
        if (theme != null && JsonParser.parseString(theme).getAsJsonObject().has("Users")) {
            JsonParser.parseString(theme).getAsJsonObject().getAsJsonArray("Users").forEach(players::add);
        }
        return players;
    }

    /** A private field of the live class's screen or its parts. */
    private static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A player's score in the arena, or -1 while the player is not in it. */
    private static int score(RnLiveAICourseActivity live, String uid) {
        for (JsonElement player : players(live)) {
            if (uid.equals(player.getAsJsonObject().get("uid").getAsString())) {
                return player.getAsJsonObject().get("score").getAsInt();
            }
        }
        return -1;
    }

    /** The ticket count the challenge page shows. */
    private static String ticketsShown(RnMathTrainingChallengeActivity challenge) {
        return ((TextView) challenge.findViewById(com.garrora.qingke.sdkmod.rn.R.id.tv_ticket_num)).getText().toString();
    }

    /** Whether a video view plays, asked on the main thread that its player keeps to. */
    private static boolean playing(BaseVideoView video) {
        boolean[] playing = new boolean[1];
        AppRunner.onMain(() -> playing[0] = video.isPlaying());
        return playing[0];
    }

    /** Whether the dialog shown last is up and shows the text. */
    private static boolean dialogSays(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && AppRunner.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    /**
     * Taps the boss at a position of the challenge page's list, as a user does who swipes the list
     * to it and taps its picture.
     */
    private void tapBoss(RnMathTrainingChallengeActivity challenge, int position) {
        runner.waitFor(() -> false, 900);
        RecyclerView list = challenge.findViewById(com.garrora.qingke.sdkmod.rn.R.id.recyclerView);
        AppRunner.onMain(() -> list.scrollToPosition(position));
        runner.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 3000);
        View boss = list.findViewHolderForAdapterPosition(position).itemView.findViewById(com.garrora.qingke.sdkmod.rn.R.id.lv_boss);
        runner.tap(boss);
    }

    /**
     * Signs in, answers the main screen's question on audio uploads with the given button and
     * opens the reasoning practice node, once its question shows; the phone lets the app record.
     */
    private RnWareReasonActivity openReasoning(String uploads) {
        MainActivity main = signIn();
        runner.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("authDialog") != null, 10000);
        DialogFragment rules = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("authDialog");
        assertTrue(runner.tapText(rules.getDialog().getWindow().getDecorView(), uploads));
        allowRnPages();
        shadowOf(runner.app()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openLink(main, "qk://?act=nodetemplate&type=app&id=9802&code=ND4054102");
        RnWareReasonActivity reason = runner.waitForScreen(RnWareReasonActivity.class, 10000);
        runner.waitFor(() -> AppRunner.texts(reason).contains("小熊为什么不敢过河？说说你的想法。"), 5000);
        assertTrue(AppRunner.texts(reason).toString(), AppRunner.texts(reason).contains("小熊为什么不敢过河？说说你的想法。"));
        return reason;
    }

    /**
     * The user taps the microphone, speaks (a 440 Hz tone, at the microphone's pace) for over a
     * second, taps it again to stop and submits the recording; returns its whole seconds.
     */
    private int answerAloud(RnWareReasonActivity reason) {
        double[] phase = {0};
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short sample = (short) (8000 * Math.sin(phase[0]));
                    phase[0] += 2 * Math.PI * 440 / 16000;
                    data[i] = (byte) sample;
                    data[i + 1] = (byte) (sample >> 8);
                }
                // as a microphone, the read waits for its samples on the phone's clock and on the wall's
                SystemClock.sleep(size / 32);
                try {
                    Thread.sleep(size / 32);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
        View microphone = reason.findViewById(com.garrora.qingke.sdkmod.rn.R.id.flRecordContent);
        File dir = new File(StorageUtil.getDirectoryByDirType(StorageType.TYPE_TEMP));
        FileFilter wav = file -> file.getName().startsWith("yw_reason_audio") && file.getName().endsWith(".wav");
        List<File> earlier = dir.isDirectory() ? Arrays.asList(dir.listFiles(wav)) : new ArrayList<>();
        File[] recording = {null};
        runner.waitFor(() -> false, 1500);
        runner.tap(microphone);
        assertTrue(runner.waitFor(() -> {
            // the newest take is the one the app writes: a start the tap repeats begins a later file
            for (File file : dir.isDirectory() ? dir.listFiles(wav) : new File[0]) {
                boolean later = recording[0] == null || file.getName().compareTo(recording[0].getName()) > 0;
                recording[0] = earlier.contains(file) || !later ? recording[0] : file;
            }
            return recording[0] != null && recording[0].length() > 44 + 40000;
        }, 20000));
        runner.tap(microphone);
        // the result shows 提交, then 我的录音, on the app's main thread while this one reads
        View listen = reason.findViewById(com.garrora.qingke.sdkmod.rn.R.id.playEareLayout);
        assertTrue(runner.waitFor(() -> listen.getVisibility() == View.VISIBLE, 10000));
        // the user listens to the recording: the ear plays its frames while it sounds. The phone's
        // player here writes the whole take out before it starts and can report its start and its
        // end in one step of the clock, so the ear is looked at as the page takes each report
        ImageView ear = reason.findViewById(com.garrora.qingke.sdkmod.rn.R.id.ivEar);
        AVPlayer player = (AVPlayer) field(reason, "avPlayer");
        OnPlayerEventListener page = (OnPlayerEventListener) field(player, "mOnPlayerEventListener");
        boolean[] earPlayed = {false};
        player.setOnPlayerEventListener((code, bundle) -> {
            page.onPlayerEvent(code, bundle);
            earPlayed[0] |= ear.getDrawable() instanceof AnimationDrawable && ((AnimationDrawable) ear.getDrawable()).isRunning();
        });
        assertTrue(runner.tapText(reason, "我的录音"));
        assertTrue(runner.waitFor(() -> earPlayed[0], 5000));
        // the phone's media framework reads the recording's length from its header
        long ms = (recording[0].length() - 44) * 1000 / 32000;
        ShadowMediaMetadataRetriever.addMetadata(recording[0].getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        assertTrue(runner.tapText(reason, "提交"));
        return (int) (ms / 1000);
    }

    /** A phone with storage granted and free space for the lessons' RN page packages. */
    private void allowRnPages() {
        shadowOf(runner.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowStatFs.registerStats("/", 100000, 100000, 100000);
    }

    /** The fragment that holds a screen's RN page, once it is added. */
    private static RnComAnswerFragment rnFragment(FragmentActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RnComAnswerFragment) {
                return (RnComAnswerFragment) fragment;
            }
        }
        return null;
    }

    /** The RN page a screen shows, once it is shown. */
    private static BaseRnReactRootView rnPage(FragmentActivity activity) {
        RnComAnswerFragment fragment = rnFragment(activity);
        return fragment == null ? null : fragment.rnReactView;
    }

    /** The module through which a screen's RN page calls the app, once the page is shown. */
    private static RnCallNativeInterImpl rnModule(FragmentActivity activity) {
        BaseRnReactRootView page = rnPage(activity);
        if (page == null || page.mReactInstanceManager == null) {
            return null;
        }
        ReactApplicationContext context = page.mReactInstanceManager.getCurrentReactContext();
        return context == null ? null : context.getNativeModule(RnCallNativeInterImpl.class);
    }

    /** Opens a study link (a course-map node or a lesson's link), as a tap on it does. */
    private void openLink(Activity from, String link) {
        AppRunner.onMain(() -> StudyCenterProtocol.protocolGoActivity(from, link, 0));
        runner.idle();
    }

    /** Signs in by phone and SMS code, as AppStartTest does, and returns the main screen. */
    private MainActivity signIn() {
        return runner.signInByPhone(PHONE);
    }
}
