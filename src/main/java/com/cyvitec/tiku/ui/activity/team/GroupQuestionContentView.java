/*
 * Runs one team quiz round inside a bound root view. onQuestionsReceived stores the question set
 * and the round's time, builds an answer package with one entry per question, and prepares the
 * banner animations. It then drives every step through uiHandler messages: build member avatars,
 * start the countdown, show each question's banner, reveal its stem, record answers and advance.
 * Each answer fills the commit entry at questionIndex and is reported to the QuestionCallback,
 * which is the context. After the last question, or when the countdown reaches zero, commitAnswers
 * hands the finished commit to the callback and stops the timer.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.event.message.AnswerMessage;
import com.cyvitec.tiku.customview.AnimAvatarImage;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.team.msg.GroupSub;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.pk.OptionsController;
import com.cyvitec.tiku.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 组队竞赛显示题目的布局
 */
public class GroupQuestionContentView {
    /**
     * The activity's tag is used as a prefix so this view's log lines group with the activity's
     * own.
     */
    private static final String logTag = GroupQuestionActivity.TAG + "-" + GroupQuestionContentView.class.getSimpleName();
    AnimationSet tagAnimation = new AnimationSet(true);
    @BindView(R.id.llLineOne)
    LinearLayout llLineOne;
    @BindView(R.id.llLineSecond)
    LinearLayout llLineSecond;

    @BindView(R.id.tvTagTitle)
    TextView tvTagTitle;
    @BindView(R.id.tvTagScore)
    TextView tvTagScore;
    @BindView(R.id.rlTagView)
    RelativeLayout rlTagView;
    @BindView(R.id.tvTiGan)
    CustomTextView tvTiGan;
    @BindView(R.id.linOptions)
    LinearLayout linOptions;
    @BindView(R.id.scrollQuestion)
    ScrollView scrollQuestion;
    @BindView(R.id.tvTime)
    TextView tvTime;

    /**
     * One entry per user in questions.user. buildMemberViews fills it, and updateMemberScore
     * searches it to find the avatar for a uid.
     */
    private List<MemberView> members = new ArrayList<>();

    /**
     * Countdown handler on the main looper, paired with its runnable. startTimer creates both
     * together and commitAnswers sets both to null together, so a null pair means no countdown is
     * set up.
     */
    private Handler timerHandler;
    private Runnable countDownRunnable;
    /**
     * When true, startTimer does not post its first tick and a zero count does not commit.
     */
    private AtomicBoolean paused = new AtomicBoolean(false);

    private Animation enterAnim;
    private Animation holdAnim;
    private Animation exitAnim;
    Unbinder unbinder;


    private OptionsController questionView;
    private QuestionsW questions;
    private CommitW commit;
    /**
     * Seconds left for the whole round, not per question. It is set to duration * 60, so a
     * duration of 2 gives 120.
     */
    private int remainingSeconds = 0;
    /**
     * Set when message 1 reveals the stem. recordAnswer measures the answer time from here.
     */
    private long questionStartTime = 0;
    private int questionId;
    private int questionScore;
    /**
     * Set by startRound. commitAnswers measures commit.times from here.
     */
    private long startTime = 0;
    /**
     * Zero-based position in both questions.list and commit.list for the question on screen.
     */
    private int questionIndex = 0;
    private int questionCount = 0;
    Context context;
    View rootView;
    private QuestionCallback callback;

    public GroupQuestionContentView(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        unbinder = ButterKnife.bind(this, rootView);
        callback = (QuestionCallback) context;
    }

    /**
     * Each step of the round is a message, so steps can be delayed or dropped. 0 shows the tag
     * banner, 1 reveals the stem and starts its timing, 2 records an answer, 3 advances and 4
     * starts the round. questionView is given this handler, and the countdown removes 0, 1 and 3
     * when time runs out.
     */
    public Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showQuestion();
                    break;

                case 1:
                    questionStartTime = System.currentTimeMillis();
                    showQuestionContent();
                    break;
                case 2:
                    // For what 2, msg.obj must be an AnswerMessage or this cast fails.
                    AnswerMessage answerMessage = (AnswerMessage) msg.obj;
                    recordAnswer(answerMessage.getChoice(), answerMessage.getTime());
                    break;
                case 3:
                    nextQuestion();
                    break;
                case 4:
                    startRound();
                    break;
            }
        }
    };

    private void notifyAnswer(AnswerItemW answerItemW, int questionId, int index, int allScore, int score) {
        if (callback != null) {
            callback.onAnswerRecorded(questionId, index, allScore, score, answerItemW);
        }
    }

    /**
     * 记录用户的选择并通知答题结果
     */
    private void recordAnswer(String choice, long answerTime) {
        // Fills the current question's commit entry, then reports it. times is whole seconds since
        // the stem appeared, so an answer 4,700 ms after the reveal gives 4. score is
        // questionScore only when the choice equals the stored answer.
        AnswerItemW answerItemW = commit.list.get(questionIndex);
        answerItemW.choice = choice;
        answerItemW.times = (int) ((answerTime - questionStartTime) / 1000);
        LogUtil.log(logTag, "answerItemW =" + JsonUtil.toJson(answerItemW));
        int score = TextUtils.equals(choice, answerItemW.answer) ? questionScore : 0;
        // The index passed is 1-based. calculateScore runs after the choice is stored, so the
        // total already includes this question.
        notifyAnswer(answerItemW, questionId, questionIndex + 1, calculateScore(), score);
        questionView.showResult(choice, answerItemW.answer);
    }

    /**
     * 初始化需要做的事情
     */
    private void beginQuiz() {
        // Order matters: commit must exist before any answer is recorded. initAnimations must also
        // add enterAnim to tagAnimationSet before showQuestion starts it. The round itself then
        // starts in message 4.
        buildCommit();
        initAnimations();
        uiHandler.sendMessage(uiHandler.obtainMessage(4));
    }

    private void startRound() {
        // Members are built and the clock started before message 0 shows the first question.
        buildMemberViews();
        startTime = System.currentTimeMillis();
        startTimer();
        uiHandler.sendMessage(uiHandler.obtainMessage(0));
    }

    /**
     * 生成答案包
     */
    private void buildCommit() {
        // One entry is built per question, in list order, so commit.list indexes match
        // questions.list. choice starts empty and times starts at zero until recordAnswer fills
        // them.
        commit = new CommitW();
        commit.id = questions.info.id;
        commit.times = 0;
        List<AnswerItemW> answerItemWS = new ArrayList<>();
        for (int i = 0; i < questions.list.size(); i++) {
            AnswerItemW answerItemW = new AnswerItemW();
            answerItemW.id = questions.list.get(i).id;
            answerItemW.answer = questions.list.get(i).answer;
            answerItemW.choice = "";
            answerItemW.times = 0;
            answerItemW.scores = questions.list.get(i).scores;
            answerItemWS.add(answerItemW);
        }
        commit.list = answerItemWS;
    }

    /**
     * 根据返回的人员数据构建答题的头像
     */
    private void buildMemberViews() {
        // Both rows are cleared, then one avatar layout is inflated per user. Users 0 to 4 go to
        // the first row and the rest to the second, so 7 users give rows of 5 and 2.
        llLineOne.removeAllViews();
        llLineSecond.removeAllViews();
        for (int i = 0; i < questions.user.size(); i++) {
            View userAnswerLayout = LayoutInflater.from(context).inflate(R.layout.view_room_question_top, null);
            MemberView memberView = new MemberView();
            memberView.avatar = (AnimAvatarImage) userAnswerLayout.findViewById(R.id.aaiImage);
            memberView.userId = questions.user.get(i).uid;
            memberView.avatar.setUrl(questions.user.get(i).onpic);
            memberView.avatar.setScoreVisible(true);
            members.add(memberView);
            if (i < 5) {
                llLineOne.addView(userAnswerLayout);
            } else {
                llLineSecond.addView(userAnswerLayout);
            }
        }
    }

    /**
     * 显示答题版面的顶部
     */
    private void showQuestionTitle() {
        scrollQuestion.setVisibility(View.GONE);
        // The banner shows the 1-based number, so index 0 reads as question 1, followed by that
        // question's score.
        tvTagTitle.setText("第" + (questionIndex + 1) + "题");
        tvTagScore.setText(String.valueOf(questions.list.get(questionIndex).scores));
    }

    /**
     * 显示题目
     */
    private void showQuestion() {
        // The banner for the current question is shown with the stem hidden and the options filled
        // in. Message 1 reveals the stem 1000 ms later.
        showQuestionTitle();
        rlTagView.setVisibility(View.VISIBLE);
        scrollQuestion.setVisibility(View.GONE);
        rlTagView.startAnimation(tagAnimationSet);
        prepareOptions();
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(1), 1000);
    }

    /**
     * 填充选项
     */
    private void prepareOptions() {
        // Stem text, id and score come from the current question. The options controller is built
        // on first use and afterwards only given the new question.
        QuestionW question = questions.list.get(questionIndex);
        tvTiGan.setMText(DisplayUtil.formatText(question.title));
        questionId = Integer.valueOf(question.id);
        questionScore = question.scores;
        if (questionView == null) {
            questionView = new OptionsController(context, linOptions, question, uiHandler);
        }
        questionView.setQuestion(question);
        questionView.showOptions();
    }

    /**
     * 显示题干内容
     */
    private void showQuestionContent() {
        rlTagView.setVisibility(View.GONE);
        scrollQuestion.setVisibility(View.VISIBLE);
        animateQuestionIn();
    }

    /**
     * Holds only enterAnim, added by initAnimations. Its listener chain goes on to holdAnim and
     * then exitAnim.
     */
    AnimationSet tagAnimationSet = new AnimationSet(true);

    private void nextQuestion() {
        // Advances the index. With questionCount 3, moving to index 1 or 2 posts message 0 after
        // 500 ms while the 500 ms slide-out runs. Moving to 3 sets the index back to 2, disables
        // the options and commits.
        questionIndex++;
        if (questionCount - 1 >= questionIndex) {
            uiHandler.sendMessageDelayed(uiHandler.obtainMessage(0), 500);
            animateQuestionOut();
        } else {
            questionIndex = questionCount - 1;
            questionView.disableOptions();
            commitAnswers();
        }
    }

    /**
     * 完成本次提交，并且整理答题数据
     */
    private void commitAnswers() {
        // commit.times is whole seconds since startRound.
        commit.times = (int) ((System.currentTimeMillis() - startTime) / 1000);
        LogUtil.log(logTag, "mCommit =" + JsonUtil.toJson(commit));
        if (callback != null) {
            callback.onCommitted(commit);
        }

        // Removing the runnable and nulling both fields stops further ticks. A later startTimer
        // would build a new pair.
        if (null != timerHandler && null != countDownRunnable) {
            paused.set(false);
            timerHandler.removeCallbacks(countDownRunnable);
            timerHandler = null;
            countDownRunnable = null;
        }
    }

    /**
     * 计算本轮游戏中用户答对的积分
     */
    private int calculateScore() {
        // Adds the scores of every entry whose choice equals its answer. With entries worth 10, 20
        // and 30 and the first and third right, the result is 40.
        int score = 0;
        for (int i = 0; i < commit.list.size(); i++) {
            AnswerItemW answerItemW = commit.list.get(i);
            if (TextUtils.equals(answerItemW.answer, answerItemW.choice)) {
                score += answerItemW.scores;
            }
        }
        return score;
    }

    /**
     * 初始化动画
     */
    private void initAnimations() {
        // The banner runs enter, then hold, then exit, and is then hidden. Each end listener
        // clears the running animation before starting the next, so only one runs on rlTagView at
        // a time.
        enterAnim = AnimationUtils.loadAnimation(context, R.anim.pk_trans_in);
        holdAnim = AnimationUtils.loadAnimation(context, R.anim.pk_scale_hold);
        exitAnim = AnimationUtils.loadAnimation(context, R.anim.pk_trans_out);
        tagAnimationSet.addAnimation(enterAnim);
        enterAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlTagView.clearAnimation();
                rlTagView.startAnimation(holdAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        holdAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlTagView.clearAnimation();
                rlTagView.startAnimation(exitAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        exitAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlTagView.clearAnimation();
                rlTagView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    AnimatorSet slideInAnim = new AnimatorSet();
    AnimatorSet slideOutAnim = new AnimatorSet();

    private void animateQuestionIn() {
        // Fades from 0 to 1 while sliding in from one screen width to the right, both over 500 ms.
        // The AnimatorSet field is reused for every question, and its listeners are replaced each
        // time and only log.
        ObjectAnimator rotateIn = ObjectAnimator.ofFloat(scrollQuestion, View.ALPHA, 0, 1);
        rotateIn.setDuration(500);
        ObjectAnimator rotateInX = ObjectAnimator.ofFloat(scrollQuestion, View.TRANSLATION_X,
                DisplayUtil.getScreenWidth(context), 0);
        rotateInX.setDuration(500);

        slideInAnim.play(rotateIn).with(rotateInX);
        slideInAnim.start();
        slideInAnim.removeAllListeners();
        slideInAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.log("Question", "questionAnimIn end");
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.log("Question", "questionAnimIn start");
                super.onAnimationStart(animation);
            }
        });
    }

    private void animateQuestionOut() {
        // Mirror of animateQuestionIn: fades to 0 while sliding one screen width to the left over
        // 500 ms.
        ObjectAnimator rotateOut = ObjectAnimator.ofFloat(scrollQuestion, View.ALPHA, 1, 0);
        rotateOut.setDuration(500);
        ObjectAnimator rotateOutX = ObjectAnimator.ofFloat(scrollQuestion, View.TRANSLATION_X, 0,
                -DisplayUtil.getScreenWidth(context));
        rotateOutX.setDuration(500);
        slideOutAnim.play(rotateOut).with(rotateOutX);
        slideOutAnim.start();
        slideOutAnim.removeAllListeners();
        slideOutAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    public void startTimer() {
        // The handler and runnable are created only when either is missing. The first tick is then
        // posted with no delay unless paused.
        if (null == timerHandler || null == countDownRunnable) {
            timerHandler = new Handler(Looper.getMainLooper());
            countDownRunnable = new Runnable() {
                @Override
                public void run() {
                    // Each tick subtracts one before checking, so the immediate first tick moves
                    // 120 to 119.
                    remainingSeconds--;
                    LogUtil.log("COUNT_TIME", "count_time " + remainingSeconds);
                    // At zero, the label shows 0:0 and pending steps 0, 1 and 3 are dropped so no
                    // further question appears. Options are disabled and the commit is sent unless
                    // paused. No further tick is posted.
                    if (remainingSeconds <= 0) {
                        tvTime.setText(context.getString(R.string.room_answer_time, 0, 0));
                        uiHandler.removeMessages(0);
                        uiHandler.removeMessages(1);
                        uiHandler.removeMessages(3);
                        if (questionView != null) {
                            questionView.disableOptions();
                        }
                        if (!paused.get()) {
                            commitAnswers();
                        }
                    } else {
                        // The next tick is queued before the label is updated. For example, 125
                        // seconds displays as 2 and 5 through /60 and %60.
                        timerHandler.postDelayed(countDownRunnable, 1000);
                        tvTime.setText(context.getString(R.string.room_answer_time, remainingSeconds / 60,
                                remainingSeconds % 60));
                        LogUtil.log("COUNT_TEXT", "count_text " + tvTime.getText().toString());
                    }
                }
            };
        }

        if (!paused.get()) {
            timerHandler.postDelayed(countDownRunnable, 0);
        }
    }


    /**
     * 接收题目数据并开始答题
     */
    public void onQuestionsReceived(QuestionsW questions, int duration) {
        // Entry point that every other step depends on, since they read questions and commit.
        // Minutes are converted to seconds.
        LogUtil.log("WebSocketService", "PkQuestionview 收到题目数据");
        this.questions = questions;
        questionCount = questions.list.size();
        remainingSeconds = duration * 60;
        beginQuiz();
    }

    /**
     * Updates every avatar whose user id equals groupSub.uid. Does nothing before buildMemberViews
     * has run.
     */
    public void updateMemberScore(GroupSub groupSub) {
        if (members.size() > 0) {
            for (int i = 0; i < members.size(); i++) {
                MemberView memberView = members.get(i);
                if (TextUtils.equals(groupSub.uid, memberView.userId)) {
                    memberView.avatar.setValue(groupSub.scores, groupSub.sum, groupSub.qno);
                }
            }
        }
    }

    /**
     * Redraws the label from remainingSeconds without changing the count.
     */
    public void refreshTime() {
        tvTime.setText(context.getString(R.string.room_answer_time, remainingSeconds / 60,
                remainingSeconds % 60));
    }

    /**
     * Pairs an avatar view with its user's uid for score updates.
     */
    class MemberView {
        AnimAvatarImage avatar;
        String userId;
    }

    /**
     * 定义用户答题过程中需要使用的方法
     */
    public interface QuestionCallback {
        void onCommitted(CommitW commitW);

        /**
         * index is 1-based. allScore is the total for every correctly answered question so far.
         * score is this question's points, or 0 if wrong.
         */
        void onAnswerRecorded(int questionId, int index, int allScore, int score, AnswerItemW answerItemW);
    }

    /**
     * 回收资源
     */
    public void release() {
        // Drops every pending step and timer tick, unbinds the views and stops the animations.
        // unbind throws on a second call, so release must run at most once.
        if (null != uiHandler) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        if (null != timerHandler) {
            if (null != countDownRunnable) {
                timerHandler.removeCallbacks(countDownRunnable);
                timerHandler.removeCallbacksAndMessages(null);
            }
        }
        unbinder.unbind();
        //回收动画
        tagAnimationSet.cancel();
        slideInAnim.removeAllListeners();
        slideInAnim.cancel();
        slideInAnim.end();
        slideOutAnim.removeAllListeners();
        slideOutAnim.cancel();
        slideOutAnim.end();
    }
}
