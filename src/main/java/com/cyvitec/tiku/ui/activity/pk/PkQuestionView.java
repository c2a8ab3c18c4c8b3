/*
 * Runs a timed two-player quiz round in a layout inflated from view_pk_questions, and reports
 * answers and the final sheet to the hosting Context, which must implement PkQuestionListener.
 * setQuestionData stores the questions, builds a CommitW with one AnswerItemW per question and
 * plays an intro. After that, delayed messages on handler drive each question through binding,
 * revealing, answering and advancing. After the last question, or when the fifteen-minute
 * countdown reaches zero, commitAnswers sends the sheet and stops the timer. Opponent progress
 * arrives separately through setPkData, and resetState, also run on detach, cancels pending steps.
 */
package com.cyvitec.tiku.ui.activity.pk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.AnimAvatarImage;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.question.UserW;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.event.message.AnswerMessage;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PkQuestionView extends LinearLayout implements View.OnClickListener
{
    private static final String TAG = PkQuestionView.class.getSimpleName();


    private LayoutInflater inflater;

    private Context context;
    private PkQuestionListener listener;

    private RelativeLayout questionRoot;

    private RelativeLayout topView;
    private AnimAvatarImage avatarMe, avatarOther;
    private ProgressBar progressBar;
    private TextView timeText;

    private RelativeLayout tagView;
    private TextView tagTitle;
    private TextView tagScore;

    private ScrollView scrollView;
    private CustomTextView questionText;
    private LinearLayout optionsLayout;
    private OptionsController optionsController;

    private TextView cancelView;

    private View animView;
    private FrameLayout otherLayout;
    private FrameLayout meLayout;

    private RelativeLayout progressLayout;

    private Animation transIn;
    private Animation scaleHold;
    private Animation transOut;
    /**
     * animSet holds the intro collapse played on animView, and tagAnimSet holds the entry of the
     * question-number tag; initAnimations fills both.
     */
    AnimationSet animSet = new AnimationSet(true);
    AnimationSet tagAnimSet = new AnimationSet(true);

    /**
     * Checked before startTimer posts its first tick and before an expired countdown commits;
     * while it is true, neither happens.
     */
    private AtomicBoolean timerStopped= new AtomicBoolean(false);
    /**
     * Seconds left in the round, starting at 900 (15 minutes) and restored to 900 whenever the
     * countdown expires or is stopped.
     */
    private int timerSeconds = 60 * 15;
    private Handler timerHandler;

    private QuestionsW questions;
    UserW meUser, otherUser;

    private CommitW commit;

    private int questionId;
    private int questionScore;

    /**
     * questionStartMillis is taken when message 1 reveals a question and gives per-answer times;
     * startMillis is taken in beginQuestions and gives the round's total time.
     */
    private long questionStartMillis = 0;
    private long startMillis = 0;

    /**
     * questionIndex is the 0-based position in both questions.list and commit.list; questionCount
     * is the size of questions.list, set by setQuestionData.
     */
    private int questionIndex = 0;
    private int questionCount = 0;

    /**
     * Running totals built by setPkData, used only to size the progress bar.
     */
    int meScore = 0;
    int otherScore = 0;

    private Runnable timerTask;

    public PkQuestionView(Context context)
    {
        this(context, null);
    }

    public PkQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkQuestionView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initViews(context);
    }


    private void initViews(Context context)
    {
        this.context = context;

        inflater = LayoutInflater.from(this.context);

        // The cast throws ClassCastException unless the hosting Context implements
        // PkQuestionListener, so this view can only live in such a host.
        listener = (PkQuestionListener) context;

        // Inflated without a parent and attached afterwards with addView, so the root's layout_
        // attributes are not applied at inflate time.
        View view = inflater.inflate(R.layout.view_pk_questions, null);

        //topView
        {
            questionRoot = (RelativeLayout)view.findViewById(R.id.rlQuestionRoot);

            topView = (RelativeLayout) view.findViewById(R.id.linTopView);

            avatarMe = (AnimAvatarImage) view.findViewById(R.id.aaiImageMe);
            avatarOther = (AnimAvatarImage) view.findViewById(R.id.aaiImageOther);

            progressBar = (ProgressBar) view.findViewById(R.id.progress);
            timeText = (TextView) view.findViewById(R.id.tvTime);

        }

        // tagView
        {
            tagView = (RelativeLayout) view.findViewById(R.id.rlTagView);
            tagTitle = (TextView) view.findViewById(R.id.tvTagTitle);
            tagScore = (TextView) view.findViewById(R.id.tvTagScore);
        }


        scrollView = (ScrollView) view.findViewById(R.id.scrollQuestion);
        questionText = (CustomTextView) view.findViewById(R.id.tvTiGan); // 题干

        optionsLayout = (LinearLayout) view.findViewById(R.id.linOptions); // 选项布局容器

        cancelView = (TextView) view.findViewById(R.id.tvCancel);// 取消按钮

        animView = view.findViewById(R.id.viewAnim);
        progressLayout = (RelativeLayout) view.findViewById(R.id.rlProgressLayout);

        otherLayout = (FrameLayout) view.findViewById(R.id.flOtherLayout);
        meLayout = (FrameLayout) view.findViewById(R.id.flMeLayout);

        cancelView.setOnClickListener(this);
        addView(view);
    }


    /**
     * 答案提交后，通知activity提交
     */
    private void notifyAnswer(AnswerItemW answerItemW, int questionId, int questionIndex, int sumScores, int score) {
        if (listener != null) {
            listener.onAnswer(questionId, questionIndex, sumScores, score, answerItemW);
        }
    }


    /**
     * Records a choice for the current question: it stores the choice and the whole seconds since
     * questionStartMillis in that question's AnswerItemW, reports to the listener, then lets the
     * options controller mark the answer. For example, a choice 2700 ms after the reveal stores
     * times 2, because integer division drops the remainder.
     */
    private void submitChoice(String choice, long timestamp) {
        //  问题答题时间
        AnswerItemW answerItemW = commit.list.get(questionIndex);
        answerItemW.choice = choice;
        answerItemW.times = (int) (((timestamp - questionStartMillis) / 1000));

        LogUtil.debug(TAG, "answerItemW =" + JsonUtil.toJson(answerItemW));

        // The choice is already written into the item, so getSumScores includes this question; the
        // index passed on is 1-based.
        int score = TextUtils.equals(choice, answerItemW.answer) ? questionScore : 0;
        notifyAnswer(answerItemW, questionId, questionIndex + 1, getSumScores(), score);

        optionsController.showAnswer(choice, answerItemW.answer);
    }


    /**
     * Sizes the bar to the combined score and fills it with this player's share: meScore 10 and
     * otherScore 30 give max 40 and progress 10, a quarter full. While both are 0 the max is 0 and
     * the bar shows empty.
     */
    private void updateProgress(boolean isMe) {
        progressBar.setMax(meScore + otherScore);

        if (meScore == 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(meScore);
        }

    }


    /**
     * Shows the score string from a PK message on one avatar; Integer.valueOf throws
     * NumberFormatException if scores is null or not a decimal integer.
     */
    private void updateAvatarScore(boolean isMeAvatar, String qno, String scores) {
        AnimatorSet animatorSet = new AnimatorSet();


        if (isMeAvatar) {
            avatarMe.setValue(Integer.valueOf(scores), 0, qno, false);
        } else {
            avatarOther.setValue(Integer.valueOf(scores), 0, qno, false);
        }
    }


    /**
     * 显示动画
     */
    private void showIntro() {
        // The sheet must exist before any answer arrives, since submitChoice and getSumScores
        // index commit.list.
        buildCommit();
        initAnimations();

        animView.setVisibility(View.VISIBLE);
        animView.startAnimation(animSet);

        // Message 4 runs beginQuestions once the one-second collapse of animView has had time to
        // play.
        handler.sendMessageDelayed(handler.obtainMessage(4), 1000);
    }


    private void beginQuestions() {
        bindUsers();
        startMillis = System.currentTimeMillis(); // 开始答题时间
        // The first tick is posted with no delay, so the "15:00" set by bindUsers turns into 14:59
        // at once.
        startTimer();
        // Message 0 shows the first question a second later; it is sent even when bindUsers found
        // no opponent and returned early.
        handler.sendMessageDelayed(handler.obtainMessage(0), 1000);
    }


    /**
     * 绑定 用户信息
     */
    private void bindUsers() {

        // Each user whose uid matches the logged-in account becomes meUser and any other becomes
        // otherUser, so with more than two users the last non-matching one wins. meUser is not
        // cleared first and keeps an earlier value if no entry matches.
        otherUser = null;
        for (int i = 0; i < questions.user.size(); i++) {
            if (TextUtils.equals(UserManager.getInstance().getUser().uid, questions.user.get(i).uid)) {
                meUser = questions.user.get(i);
            } else {
                otherUser = questions.user.get(i);
            }
        }

        // Without an opponent the listener is told, and the avatars, bar, clock text and panels
        // are left as they were.
        if (otherUser == null) {
            // 对方缺失
            if (listener != null) {
                listener.onOtherMissing();
            }
            return;
        }

        avatarOther.setUrl(otherUser.onpic);
        avatarOther.setScoreVisible(false);

        avatarMe.setUrl(meUser.onpic);
        avatarMe.setScoreVisible(false);


        progressBar.setProgress(50);
        progressBar.setMax(100);

        //初始化
        timeText.setText("15:00");

        fadeInPanels();
    }


    /**
     * 我的，对方面板，倒计时面板
     */
    private void fadeInPanels() {
        AnimatorSet animatorSet = null;

        animatorSet = new AnimatorSet();

        ObjectAnimator animatorTopMe = ObjectAnimator.ofFloat(meLayout, View.ALPHA, 0f, 1f);
        animatorTopMe.setDuration(500);

        ObjectAnimator animatorTopOther = ObjectAnimator.ofFloat(otherLayout, View.ALPHA, 0f, 1f);
        animatorTopOther.setDuration(500);

        ObjectAnimator animatorProgress = ObjectAnimator.ofFloat(progressLayout, View.ALPHA, 0f, 1f);
        animatorProgress.setDuration(500);

        // The three panels fade in together over 500 ms; their visibility is set to VISIBLE only
        // when the set ends.
        animatorSet.play(animatorTopMe).with(animatorTopOther).with(animatorProgress);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                meLayout.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Builds the answer sheet in the same order as questions.list, so
     * commit.list.get(questionIndex) is the current question's item; choice starts empty and times
     * at 0.
     */
    private void buildCommit() {
        commit = new CommitW();
        commit.id = questions.info.id;
        commit.times = 0;

        List<AnswerItemW> list = null;
        list = new ArrayList<AnswerItemW>();
        for (int i = 0; i < questions.list.size(); i++) {
            AnswerItemW answerItemW = new AnswerItemW();
            answerItemW.id = questions.list.get(i).id;
            answerItemW.answer = questions.list.get(i).answer;
            answerItemW.choice = "";
            answerItemW.times = 0;
            answerItemW.scores = questions.list.get(i).scores;

            list.add(answerItemW);
        }

        commit.list = list;
    }

    /**
     * Adds the scores of each item whose choice equals its answer. For example, items worth 5, 5
     * and 10, with the first and third answered correctly, give 15.
     */
    private int getSumScores() {
        int score = 0;
        AnswerItemW item;
        for (int i = 0; i < commit.list.size(); i++) {
            item = commit.list.get(i);
            if (TextUtils.equals(item.answer, item.choice)) {
                score += item.scores;
            }
        }
        return score;
    }


    /**
     * Labels the tag with the 1-based question number, so questionIndex 0 shows 第1题, with that
     * question's points beside it.
     */
    private void showQuestionTitle() {
        scrollView.setVisibility(View.GONE);

        tagTitle.setText("第" + (1 + questionIndex) + "题");
        tagScore.setText(String.valueOf(questions.list.get(questionIndex).scores));
    }


    /**
     * 按消息推进答题流程
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showQuestion();
                    break;
                case 1:
                    // Per-question time starts when the question becomes visible, so the
                    // one-second tag phase never counts toward times.
                    questionStartMillis = System.currentTimeMillis();
                    displayQuestion();
                    break;
                case 2:
                    AnswerMessage answerMessage = (AnswerMessage) msg.obj;
                    submitChoice(answerMessage.getChoice(), answerMessage.getTime());
                    break;
                case 3:
                    nextQuestion();
                    break;
                case 4:
                    beginQuestions();
                    break;
            }
        }
    };

    /**
     * Binds the next question while the tag is shown and schedules message 1 to reveal it one
     * second later.
     */
    private void showQuestion() {
        showQuestionTitle();
        tagView.setVisibility(VISIBLE);
        scrollView.setVisibility(GONE);
        tagView.startAnimation(tagAnimSet);

        bindQuestion();
        handler.sendMessageDelayed(handler.obtainMessage(1), 1000);
    }


    private void bindQuestion() {
        QuestionW questionW = questions.list.get(questionIndex);
        //题干 customTextView
        questionText.setMText(DisplayUtil.formatText(questionW.title));

        // Integer.valueOf throws NumberFormatException if the question id is not numeric.
        questionId = Integer.valueOf(questionW.id);
        questionScore = questionW.scores;

        // One OptionsController is created for the first question and reused; each later question
        // is swapped in through setQuestion.
        if (optionsController == null) {
            optionsController = new OptionsController(context, optionsLayout, questionW, handler);
        }
        optionsController.setQuestion(questionW);
        optionsController.showOptions();
    }


    private void displayQuestion() {
        tagView.setVisibility(GONE);
        scrollView.setVisibility(VISIBLE);

        LogUtil.debug("Question", "showQuestionView " + questionIndex);
        slideQuestionIn();
        LogUtil.debug("Question", "showQuestionView " + questionIndex);
    }


    /**
     * With 3 questions: after index 1 the index becomes 2, 2 >= 2 holds, and message 0 shows the
     * last question after 500 ms. After index 2 it becomes 3, the test fails, the index is clamped
     * back to 2, and the round is committed.
     */
    private void nextQuestion() {
        questionIndex++;
        if ((questionCount - 1) >= questionIndex) {
            handler.sendMessageDelayed(handler.obtainMessage(0), 500);

            slideQuestionOut();
        } else {
            slideQuestionOut();
            questionIndex = questionCount - 1;

            optionsController.finish();

            commitAnswers();
        }
    }

    /**
     * 提交全部答题结果并停止倒计时
     */
    private void commitAnswers() {
        // Total time in whole seconds since beginQuestions; this runs either after the last
        // question or when the countdown hits zero.
        commit.times = (int) ((System.currentTimeMillis() - startMillis) / 1000);

        LogUtil.debug(TAG, "mCommit =" + JsonUtil.toJson(commit));
        if (listener != null) {
            listener.onCommit(commit);
        }

        meLayout.setVisibility(INVISIBLE);
        otherLayout.setVisibility(INVISIBLE);
        progressLayout.setVisibility(INVISIBLE);

        // Removing the task and clearing the handler and task lets a later startTimer build fresh
        // ones; the seconds go back to 900.
        if (timerHandler != null && timerTask != null) {
            timerStopped.set(false);
            timerSeconds = 60 * 15;
            timerHandler.removeCallbacks(timerTask);
            timerHandler = null;
            timerTask = null;
        }

    }



    /**
     * Chains the tag animations: when transIn ends scaleHold starts, when scaleHold ends transOut
     * starts, and when transOut ends the tag is hidden. clearAnimation before each start drops the
     * finished animation from the view.
     */
    private void initAnimations() {
        transIn = AnimationUtils.loadAnimation(context, R.anim.pk_trans_in);
        scaleHold = AnimationUtils.loadAnimation(context, R.anim.pk_scale_hold);
        transOut = AnimationUtils.loadAnimation(context, R.anim.pk_trans_out);

        tagAnimSet.addAnimation(transIn);

        transIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tagView.clearAnimation();
                tagView.startAnimation(scaleHold);
            }
        });

        scaleHold.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tagView.clearAnimation();
                tagView.startAnimation(transOut);
            }
        });

        transOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tagView.clearAnimation();
                tagView.setVisibility(GONE);
            }
        });


        // Keeps the width and shrinks the height from full to zero, pivoting at the top-left, so
        // animView collapses upward over one second and is then made invisible.
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f,
                1.0f,
                1.0f,
                0.0f,
                ScaleAnimation.RELATIVE_TO_PARENT,
                0.0f,
                ScaleAnimation.RELATIVE_TO_PARENT,
                0.0f
        );
        scaleAnimation.setDuration(1000);
        animSet.addAnimation(scaleAnimation);

        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animView.setVisibility(INVISIBLE);
            }
        });
    }


    /**
     * Moves the question in from one screen width to the right while fading it in, both over 500
     * ms.
     */
    private void slideQuestionIn() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(scrollView, View.ALPHA, 0f, 1f);
        animatorAlpha.setDuration(500);

        ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(scrollView, View.TRANSLATION_X, DisplayUtil.getScreenWidth(context), 0);
        animatorTranslateX.setDuration(500);

        animatorSet.play(animatorAlpha).with(animatorTranslateX);

        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.debug("Question", "questionAnimIn start");
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.debug("Question", "questionAnimIn end");
                super.onAnimationEnd(animation);
                scrollView.clearAnimation();
                scrollView.setVisibility(VISIBLE);
            }
        });
    }


    /**
     * Mirrors slideQuestionIn: fades out while moving one screen width to the left, then leaves
     * the view INVISIBLE. When more questions remain, message 0 for the next one arrives at the
     * same 500 ms mark.
     */
    private void slideQuestionOut() {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(scrollView, View.ALPHA, 1f, 0f);
        animatorAlpha.setDuration(500);

        ObjectAnimator animatorTranslateX = ObjectAnimator.ofFloat(scrollView, View.TRANSLATION_X, 0, -DisplayUtil.getScreenWidth(context));
        animatorTranslateX.setDuration(500);

        animatorSet.play(animatorAlpha).with(animatorTranslateX);
        animatorSet.start();

        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.debug("Question", "questionAnimIn start");
                super.onAnimationStart(animation);

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.debug("Question", "questionAnimIn end");
                super.onAnimationEnd(animation);
                scrollView.clearAnimation();
                scrollView.setVisibility(INVISIBLE);
            }
        });
    }


    /**
     * Counts down once per second on the main Looper. Each tick re-posts itself and shows minutes
     * and seconds, so 125 seconds show as 2:05. At 0 the count is reset to 900 and the round is
     * committed unless timerStopped is set, and no further tick is posted. Each call posts the
     * task again, so it is meant to run once per round.
     */
    public void startTimer() {
        if (timerHandler == null || timerTask == null) {

            timerHandler = new Handler(Looper.getMainLooper());
            timerTask = new Runnable() {
                @Override
                public void run() {
                    timerSeconds--;
                    if (timerSeconds <= 0) {
                        timerSeconds = 60 * 15;
                        if (!timerStopped.get()) {
                            commitAnswers();
                        }
                    } else {
                        timerHandler.postDelayed(timerTask, 1000);
                        timeText.setText(String.format("%d:%02d", timerSeconds / 60, timerSeconds % 60));
                    }
                }
            };
        }

        if (!timerStopped.get()) {
            timerHandler.postDelayed(timerTask, 0);
        }
    }


    /**
     * Cancels every pending handler step, stops the countdown and zeroes indices and scores.
     * questions, commit and both users are kept, so setQuestionData must run again before a new
     * round.
     */
    public void resetState() {
        if (handler != null) handler.removeCallbacksAndMessages(null);

        meLayout.setVisibility(INVISIBLE);
        otherLayout.setVisibility(INVISIBLE);
        progressLayout.setVisibility(INVISIBLE);

        if (timerHandler != null && timerTask != null) {
            timerHandler.removeCallbacks(timerTask);
            timerHandler.removeCallbacksAndMessages(null);
            timerSeconds = 60 * 15;
            timerHandler = null;
            timerTask = null;
        }

        questionIndex = 0;
        questionCount = 0;

        otherScore = 0;
        meScore = 0;

        questionScore = 0;
    }


    /**
     * Only the cancel text is handled, and it just shows a toast.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tvCancel:
                ToastUtil.show("答题页面点击了取消");
                break;
        }
    }

    /**
     * Leaving the window stops pending question steps and the countdown, so none of them touch
     * this view afterwards.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        resetState();
    }

    /**
     * Applies an answer event from either player. meUser and otherUser come from bindUsers, so an
     * event must not arrive before the round has begun. Local totals grow only when the event's
     * choice equals its answer, while the avatar shows the event's own scores string. A uid
     * matching neither user changes no totals but still refreshes the bar.
     */
    public void setPkData(MsgPkSub msgPkSub) {
        boolean isMe = false;
        AnswerItemW answerItemW = msgPkSub.answer;
        if (TextUtils.equals(msgPkSub.uid, meUser.uid)) {
            if (TextUtils.equals(answerItemW.answer, answerItemW.choice)) {
                meScore += answerItemW.scores;
                isMe = true;
            }
            updateAvatarScore(true, msgPkSub.qno, msgPkSub.scores);
        } else if (TextUtils.equals(msgPkSub.uid, otherUser.uid)){
            if (TextUtils.equals(answerItemW.answer, answerItemW.choice)) {
                otherScore += answerItemW.scores;
            }
            updateAvatarScore(false, msgPkSub.qno, msgPkSub.scores);
        }
        updateProgress(isMe);
    }

    /**
     * Starts a round: it stores the questions, counts them and plays the intro, which leads to the
     * first question about two seconds later.
     */
    public void setQuestionData(QuestionsW questionsW) {
        questions = questionsW;
        questionCount = questions.list.size();
        showIntro();
    }


    /**
     * Implemented by the hosting Context. onAnswer receives, in order, the question id, the
     * 1-based number of the answered question, the running total from getSumScores and the points
     * for this answer, whatever the parameter names say; onCommit receives the whole answer sheet.
     */
    public interface PkQuestionListener {
        public void onCommit(CommitW commit);

        /**
         * 对方用户缺失
         */
        public void onOtherMissing();

        /**
         * @param questionId    当前题目ID
         * @param questionCount 当前题号（从1开始）
         */
        public void onAnswer(int questionId, int questionCount, int score, int nowScore, AnswerItemW answerItemW);
    }

}
