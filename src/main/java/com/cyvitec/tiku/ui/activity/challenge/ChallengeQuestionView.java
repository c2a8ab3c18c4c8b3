/*
 * Runs a timed, head-to-head quiz round inside a LinearLayout: it shows an intro animation, the
 * avatars and a 15-minute countdown, then each question in turn, and finally reports the filled
 * answer sheet. Control moves through messageHandler, with what=4 starting the round, 0 showing
 * the question banner, 1 showing the question, 2 recording a choice and 3 advancing.
 * setQuestionData must be called first, because it supplies the questions, the user and the
 * opponent that every later step reads. Each choice updates the shared CommitW and both running
 * scores, and the scores drive the avatars and the progress bar. The host Context receives the
 * results through ChallengeListener.
 */
package com.cyvitec.tiku.ui.activity.challenge;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.cyvitec.tiku.event.message.AnswerMessage;
import com.cyvitec.tiku.customview.AnimAvatarImage;
import com.garrora.qingke.sdklib.lax.customview.text.CustomTextView;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.answer.AnswerItemW;
import com.cyvitec.tiku.lib.entity.answer.CommitW;
import com.cyvitec.tiku.lib.entity.msg.MsgPkSub;
import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.lib.entity.question.QuestionsW;
import com.cyvitec.tiku.lib.entity.question.UserW;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.pk.OptionsController;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class ChallengeQuestionView extends LinearLayout implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private RelativeLayout topLayout;
    private AnimAvatarImage meAvatar;
    private AnimAvatarImage otherAvatar;
    private ProgressBar progressBar;
    private TextView timeText;
    private RelativeLayout tagLayout;
    private TextView tagTitleText;
    private TextView tagScoreText;
    private ScrollView questionScroll;
    private CustomTextView questionText;
    private LinearLayout optionsLayout;
    private TextView cancelView;
    private View animView;
    private RelativeLayout progressLayout;

    private Context context;
    private LayoutInflater inflater;
    private FrameLayout otherLayout;
    private FrameLayout meLayout;

    private Animation transInAnim, scaleHoldAnim, transOutAnim;
    AnimationSet scaleAnimSet = new AnimationSet(true);
    AnimationSet slideAnimSet = new AnimationSet(true);

    private static final String TAG = ChallengeQuestionView.class.getSimpleName();
    private ChallengeListener listener;

    /**
     * Set once the answer sheet has been handed to the listener; submitCommit uses getAndSet on it
     * so a finishing last question and an expiring countdown can't both submit.
     */
    private AtomicBoolean finished = new AtomicBoolean(false);
    private int countdownSeconds = 900;//15分钟，单位为秒
    /**
     * Time in milliseconds when the current question was shown; submitChoice subtracts it to get
     * the seconds spent on one answer.
     */
    private long pickStartTime = 0;
    /**
     * Time in milliseconds when the round began; submitCommit uses it to compute the total seconds
     * for the whole sheet.
     */
    private long roundStartTime = 0;
    /**
     * Zero-based position in questions.list and commit.list; it is shown to the user and sent to
     * the listener as questionIndex + 1.
     */
    private int questionIndex = 0;
    private int questionId;
    private int questionScore;
    private int questionCount = 0;
    int userScore = 0;//本人分数，可以不断变化的
    int opponentScore = 0;//对方分数
    User user;//本人信息
    UserW opponent;//对方信息

    private QuestionsW questions;


    private OptionsController pkPresenter;

    /**
     * Drives the round as a message-based state machine on the looper of the thread that builds
     * the view, so every step below runs on that thread; it is also handed to OptionsController in
     * loadQuestion.
     */
    public Handler messageHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    showTagView();
                    break;
                case 1:
                    pickStartTime = System.currentTimeMillis();
                    showQuestion();
                    break;
                case 2:
                    //选择的选项，以及选择花费的时间
                    AnswerMessage answerMessage = (AnswerMessage) msg.obj;
                    submitChoice(answerMessage.getChoice(), answerMessage.getTime());
                    break;
                case 3:
                    nextQuestion();
                    break;
                case 4:
                    beginRound();
                    break;
            }
        }
    };

    /**
     * Must be implemented by the Context that hosts this view, because initView casts the context
     * to it.
     */
    public interface ChallengeListener {
        public void onAnswer(int qid, int qno, int sum, int scores, AnswerItemW item);

        public void onCommit(CommitW commit);
    }

    public ChallengeQuestionView(Context context) {
        this(context, null);
    }

    public ChallengeQuestionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChallengeQuestionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Inflates the question layout without a parent and then adds it as this view's only child, so
     * all widget lookups go through the inflated tree.
     */
    private void initView(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        // A Context that does not implement ChallengeListener fails here with a ClassCastException
        // when the view is constructed.
        listener = (ChallengeListener) context;


        View view = inflater.inflate(R.layout.view_pk_questions, null);
        rootLayout = (RelativeLayout) view.findViewById(R.id.rlQuestionRoot);
        topLayout = (RelativeLayout) view.findViewById(R.id.linTopView);
        meAvatar = (AnimAvatarImage) view.findViewById(R.id.aaiImageMe);
        otherAvatar = (AnimAvatarImage) view.findViewById(R.id.aaiImageOther);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        timeText = (TextView) view.findViewById(R.id.tvTime);
        tagLayout = (RelativeLayout) view.findViewById(R.id.rlTagView);
        tagTitleText = (TextView) view.findViewById(R.id.tvTagTitle);
        tagScoreText = (TextView) view.findViewById(R.id.tvTagScore);
        questionScroll = (ScrollView) view.findViewById(R.id.scrollQuestion);
        questionText = (CustomTextView) view.findViewById(R.id.tvTiGan);
        optionsLayout = (LinearLayout) view.findViewById(R.id.linOptions);
        cancelView = (TextView) view.findViewById(R.id.tvCancel);
        animView = view.findViewById(R.id.viewAnim);
        progressLayout = (RelativeLayout) view.findViewById(R.id.rlProgressLayout);
        otherLayout = (FrameLayout) view.findViewById(R.id.flOtherLayout);
        meLayout = (FrameLayout) view.findViewById(R.id.flMeLayout);

        cancelView.setOnClickListener(this);
        addView(view);
    }

    /**
     * Reports one answered question to the listener, then builds a matching score update for the
     * user and for the opponent and applies both through setPkData, so both avatars advance
     * together.
     */
    private void sendAnswer(AnswerItemW item, int qid, int index, int sum, int scores) {
        if (listener != null)
            listener.onAnswer(qid, index, sum, scores, item);

        MsgPkSub msgData = new MsgPkSub();
        msgData.uid = user.uid;
        msgData.qid = String.valueOf(qid);
        msgData.qno = String.valueOf(index);
        msgData.sum = String.valueOf(sum);
        msgData.scores = String.valueOf(scores);
        msgData.answer = item;

        MsgPkSub msgOpponent = new MsgPkSub();
        msgOpponent.uid = opponent.uid;
        msgOpponent.qid = String.valueOf(qid);
        msgOpponent.qno = String.valueOf(index);
        // The opponent's answers are already known; the entry with the same question id is found,
        // and it scores its points only when its choice equals its correct answer. If no entry
        // matches, msgOpponent.answer stays null, setPkData throws inside its own try block, and
        // nothing is updated for the opponent.
        for (int i = 0; i < opponent.answer.size(); i++) {
            if (TextUtils.equals(String.valueOf(qid), opponent.answer.get(i).id)) {
                if (TextUtils.equals(opponent.answer.get(i).choice, opponent.answer.get(i).answer)) {
                    msgOpponent.scores = String.valueOf(opponent.answer.get(i).scores);
                } else {
                    msgOpponent.scores = "0";
                }
                msgOpponent.answer = opponent.answer.get(i);
                break;
            }
        }

        setPkData(msgData);
        setPkData(msgOpponent);
    }

    /**
     * Writes the choice into this question's slot of the answer sheet, scores it, reports it
     * through sendAnswer and then lets the options controller show the correct answer.
     */
    private void submitChoice(String responce, long currentTime) {
        AnswerItemW answerItemW = commit.list.get(questionIndex);
        answerItemW.choice = responce;
        // Whole seconds, truncated: a choice made 4.8 s after pickStartTime records 4.
        answerItemW.times = (int) ((currentTime - pickStartTime) / 1000);
        LogUtil.d(TAG, "answerItemW =" + JsonUtil.toJson(answerItemW));

        int scores = 0;
        if (TextUtils.equals(responce, answerItemW.answer))
            scores = questionScore;
        // getSumScores already includes this question because its choice was stored above.
        sendAnswer(answerItemW, questionId, questionIndex + 1, getSumScores(), scores);

        pkPresenter.showAnswer(responce, answerItemW.answer);
    }

    /**
     * Draws the user's share of the combined score: with 30 for the user and 10 for the opponent,
     * max is 40 and progress is 30, so the bar is 75% full. With both at 0, max and progress are
     * both 0.
     */
    private void updateProgress(boolean isMe) {
        progressBar.setMax(userScore + opponentScore);
        if (userScore == 0) {
            progressBar.setProgress(0);
        } else {
            progressBar.setProgress(userScore);
        }
    }

    /**
     * scores arrives as a string and is parsed with Integer.valueOf; a null or non-numeric value
     * throws, and the caller setPkData catches it.
     */
    private void setAvatarValue(boolean isMe, String qno, String scores) {
        AnimatorSet animSet = new AnimatorSet();
        if (isMe) {
            meAvatar.setValue(Integer.valueOf(scores).intValue(), 0, qno, false);
        } else {
            otherAvatar.setValue(Integer.valueOf(scores).intValue(), 0, qno, false);
        }

    }

    /**
     * 开始出现竞赛动画
     */
    private void startRoundAnim() {
        // The answer sheet is rebuilt and the finished flag is cleared before anything is shown,
        // so a new round starts with empty choices and can submit again.
        buildCommit();
        finished.set(false);
        initAnimations();
        animView.setVisibility(View.VISIBLE);
        animView.startAnimation(scaleAnimSet);
        // The 1000 ms delay matches the 1000 ms scale animation, so the round views appear as the
        // intro cover finishes.
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(4), 1000);
    }

    /**
     * 开始做题竞赛
     */
    private void beginRound() {
        setupRoundViews();
        roundStartTime = System.currentTimeMillis();
        startCountdown();
        // The first question banner follows one second after the avatars start fading in.
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(0), 1000);

    }

    /**
     * 开始出现竞赛
     */
    private void setupRoundViews() {
        otherAvatar.setUrl(opponent.onpic);
        meAvatar.setUrl(user.onpic);
        // Both sides start even at 50 of 100 until the first answer makes updateProgress rescale
        // the bar.
        progressBar.setProgress(50);
        progressBar.setMax(100);
        // Matches the 900-second starting value of countdownSeconds.
        timeText.setText("15:00");

        fadeInViews();
    }

    /**
     * Makes the two avatar frames and the progress bar visible and fades all three from
     * transparent to opaque together over 500 ms.
     */
    private void fadeInViews() {
        meLayout.setVisibility(View.VISIBLE);
        otherLayout.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(meLayout, View.ALPHA, 0.0f, 1.0f);
        anim1.setDuration(500);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(otherLayout, View.ALPHA, 0.0f, 1.0f);
        anim2.setDuration(500);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(progressLayout, View.ALPHA, 0.0f, 1.0f);
        anim3.setDuration(500);

        set.play(anim1).with(anim2).with(anim3);
        set.start();

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                meLayout.setVisibility(View.VISIBLE);
                otherLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

            }
        });
    }


    /**
     * 初始化提交
     */
    private void buildCommit() {

        // Builds one AnswerItemW per question, in the same order as questions.list, so
        // questionIndex addresses both lists. Each starts with an empty choice and zero time, and
        // carries the correct answer and the points it can earn.
        commit = new CommitW();

        commit.id = this.questions.info.id;
        commit.times = 0;

        List<AnswerItemW> listItems = new ArrayList<AnswerItemW>();
        for (int i = 0; i < this.questions.list.size(); i++) {
            AnswerItemW item = new AnswerItemW();
            item.id = this.questions.list.get(i).id;
            item.answer = this.questions.list.get(i).answer;
            item.choice = "";
            item.times = 0;
            item.scores = this.questions.list.get(i).scores;
            listItems.add(item);
        }

        commit.list = listItems;
    }

    /**
     * 显示提示栏标题
     */
    private void showTagTitle() {
        questionScroll.setVisibility(View.GONE);
        // Shows the banner as "第N题" with N one-based, e.g. index 2 is shown as 3, next to that
        // question's score.
        tagTitleText.setText("第" + (questionIndex + 1) + "题");
        tagScoreText.setText(String.valueOf(questions.list.get(questionIndex).scores));
    }

    /**
     * Adds the points of every sheet item whose stored choice equals its correct answer, which
     * gives the user's total so far.
     */
    private int getSumScores() {
        int scores=0;
        for (int i=0;i<commit.list.size();i++){
            AnswerItemW item = commit.list.get(i);
            if(TextUtils.equals(item.answer,item.choice)){
                scores+=item.scores;
            }
        }

        return scores;
    }

    /**
     * 显示提示栏,并开始进入进出动画
     */
    private void showTagView() {
        // The banner's slide-in animation is chained by initAnimations into a hold and a
        // slide-out; the question follows one second later through message 1.
        showTagTitle();
        tagLayout.setVisibility(View.VISIBLE);
        questionScroll.setVisibility(View.GONE);
        tagLayout.startAnimation(slideAnimSet);
        messageHandler.sendMessageDelayed(messageHandler.obtainMessage(1), 1000);
    }

    /**
     * 显示问题
     */
    private void loadQuestion() {
        // Parses the question id as an int, so a non-numeric id throws here. The OptionsController
        // is created for the first question only and reused for later ones.
        QuestionW questionW = questions.list.get(questionIndex);
        questionText.setMText(DisplayUtil.formatText(questionW.title));
        questionId = Integer.valueOf(questionW.id);
        questionScore = questionW.scores;
        if (pkPresenter == null) {
            pkPresenter = new OptionsController(context, optionsLayout, questionW, messageHandler);
        }
        pkPresenter.setQuestion(questionW);
        pkPresenter.showOptions();
    }

    private void showQuestion() {
        loadQuestion();
        tagLayout.setVisibility(View.GONE);
        questionScroll.setVisibility(View.VISIBLE);
        LogUtil.d("Question", "showQuestionView " + questionIndex);
        animateQuestionIn();
        LogUtil.d("Question", "showQuestionView " + questionIndex);
    }

    private CommitW commit;

    /**
     * After moving the index forward, either another banner follows in 500 ms while the current
     * question slides out, or the round ends.
     */
    private void nextQuestion() {
        questionIndex++;
        // With 5 questions, answering index 3 makes the index 4, and 4 >= 4 continues; answering
        // index 4 makes it 5, and 4 >= 5 ends the round.
        if (questionCount - 1 >= questionIndex) {
            messageHandler.sendMessageDelayed(messageHandler.obtainMessage(0), 500);
            animateQuestionOut();
        } else {
            animateQuestionOut();
            // The index is pulled back to the last valid position so later reads of questions.list
            // stay in range.
            questionIndex = questionCount - 1;
            pkPresenter.finish();
            submitCommit();
        }
    }

    /**
     * Stamps the total round time on the sheet, hands it to the listener and stops the countdown.
     * The early return makes any later call a no-op until startRoundAnim clears the flag.
     */
    private void submitCommit() {
        if (finished.getAndSet(true))
            return;
        commit.times = (int) ((System.currentTimeMillis() - roundStartTime) / 1000);
        LogUtil.d(TAG, "mCommit =" + JsonUtil.toJson(commit));
        if (listener != null)
            listener.onCommit(commit);

        // The handler and task are set to null so the next startCountdown builds fresh ones, and
        // the seconds are reset to 900 for the next round.
        if (countdownHandler != null && countdownTask != null) {
            finished.set(true);
            countdownSeconds = 900;
            countdownHandler.removeCallbacks(countdownTask);
            countdownHandler = null;
            countdownTask = null;
        }
    }

    /**
     * Chains the banner animations: slide in, then scale and hold, then slide out, and then the
     * banner is hidden. Each step's end listener starts the next.
     */
    private void initAnimations() {
        transInAnim = AnimationUtils.loadAnimation(context, R.anim.pk_trans_in);
        scaleHoldAnim = AnimationUtils.loadAnimation(context, R.anim.pk_scale_hold);
        transOutAnim = AnimationUtils.loadAnimation(context, R.anim.pk_trans_out);
        slideAnimSet.addAnimation(transInAnim);
        transInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tagLayout.clearAnimation();
                tagLayout.startAnimation(scaleHoldAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        scaleHoldAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tagLayout.clearAnimation();
                tagLayout.startAnimation(transOutAnim);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        transOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tagLayout.clearAnimation();
                tagLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Shrinks the cover view vertically from full height to nothing, anchored at the top, over
        // one second, and then hides it.
        ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1f, 1f, 0f, Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        scaleAnim.setDuration(1000);
        scaleAnimSet.addAnimation(scaleAnim);
        scaleAnimSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Brings the question in from the right edge of the screen to its place while it fades in,
     * over 500 ms.
     */
    private void animateQuestionIn() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(questionScroll, View.ALPHA, 0.0f, 1.0f);
        anim1.setDuration(500);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(questionScroll, View.TRANSLATION_X, DisplayUtil.getScreenWidth(context), 0f);
        anim2.setDuration(500);

        set.play(anim1).with(anim2);
        set.start();

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.d("Question", "questionAnimIn end");
                super.onAnimationEnd(animation);
                questionScroll.clearAnimation();
                questionScroll.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.d("Question", "questionAnimIn start");
                super.onAnimationStart(animation);

            }
        });
    }

    /**
     * Moves the question off to the left by one screen width while it fades out, then leaves it
     * invisible so the banner can take its place.
     */
    private void animateQuestionOut() {
        AnimatorSet set = new AnimatorSet();
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(questionScroll, View.ALPHA, 1.0f, 0.0f);
        anim1.setDuration(500);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(questionScroll, View.TRANSLATION_X, 0f, -DisplayUtil.getScreenWidth(context));
        anim2.setDuration(500);

        set.play(anim1).with(anim2);
        set.start();

        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.d("Question", "questionAnimIn end");
                super.onAnimationEnd(animation);
                questionScroll.clearAnimation();
                questionScroll.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.d("Question", "questionAnimIn start");
                super.onAnimationStart(animation);

            }
        });
    }

    private Handler countdownHandler;
    private Runnable countdownTask;

    /**
     * Starts a one-second tick on the main looper. The Handler and Runnable are reused when they
     * already exist, and nothing is posted once the round has finished.
     */
    public void startCountdown() {
        if (countdownHandler == null || countdownTask == null) {
            countdownHandler = new Handler(Looper.getMainLooper());
            countdownTask = new Runnable() {

                @Override
                public void run() {
                    // The first tick runs at once, so the display moves from 15:00 to 14:59 right
                    // away.
                    countdownSeconds--;
                    // When the time runs out, the round is submitted with whatever answers are
                    // stored, unless it has already been submitted.
                    if (countdownSeconds <= 0) {
                        countdownSeconds = 900;
                        if (!finished.get())
                            submitCommit();
                    } else {
                        countdownHandler.postDelayed(countdownTask, 1000);
                        // Formats the time as minutes:seconds with a zero-padded seconds field,
                        // e.g. 605 seconds shows "10:05" and 61 shows "1:01".
                        timeText.setText((countdownSeconds / 60) + ":"
                                + (countdownSeconds % 60 < 10 ? "0" : "") + (countdownSeconds % 60));
                    }
                }
            };
        }

        if (!finished.get()) {
            countdownHandler.postDelayed(countdownTask, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The cancel button only shows a toast; it does not stop the round.
        switch (v.getId()) {
            case R.id.tvCancel:
                ToastUtil.show("答题页面点击了取消");
                break;
        }
    }

    /**
     * Removes the countdown tick and every pending round message so no timer or step runs against
     * views that are no longer attached.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (countdownHandler != null && countdownTask != null)
            countdownHandler.removeCallbacks(countdownTask);
        messageHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Applies one score update: it adds the points to the user's or the opponent's running total
     * only when the answer's choice equals its correct answer, refreshes that side's avatar, and
     * rescales the progress bar. Any exception is printed and ignored.
     */
    public void setPkData(MsgPkSub data) {
        try {
            boolean isMe = false;
            AnswerItemW answer = data.answer;
            // The update is the user's when its uid equals the current user's uid; every other uid
            // counts as the opponent.
            if (TextUtils.equals(data.uid, user.uid)) {//本人状况，比较的时候需要加上本人选择的状态
                if (TextUtils.equals(answer.answer, answer.choice)) {
                    isMe = true;
                    userScore += answer.scores;
                }

                setAvatarValue(true, data.qno, data.scores);
            } else {//对战人的状况
                if (TextUtils.equals(answer.answer, answer.choice)) {
                    opponentScore += answer.scores;
                }
                setAvatarValue(false, data.qno, data.scores);
            }
            updateProgress(isMe);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for a round. The opponent is the entry in questionsW.user whose uid equals the
     * given uid, and if several match, the last one wins. The question count fixes how many
     * questions nextQuestion will step through.
     */
    public void setQuestionData(User user, QuestionsW questionsW, String uid) {
        LogUtil.d("WebSocketService", "PkQuestionview 收到题目数据");
        questions = questionsW;
        questionCount = questionsW.list.size();
        this.user = user;
        for (int i = 0; i < questionsW.user.size(); i++) {
            if (TextUtils.equals(questionsW.user.get(i).uid, uid)) {
                opponent = questionsW.user.get(i);
            }
        }

        // Everything after this point is driven by messageHandler and the animation timings.
        startRoundAnim();
    }
}
