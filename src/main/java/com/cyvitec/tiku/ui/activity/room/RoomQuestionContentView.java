/*
 * Drives the quiz screen through one main-thread Handler state machine. setQuestionData starts it;
 * BEGIN builds the player avatars and starts the countdown; SHOW_TAG plays a "question N" banner
 * and binds the question; SHOW_QUESTION slides the question in. COMMIT_ANSWER and SHOW_NEXT arrive
 * through the same mHandler, which is also given to OptionsController. An answer records its time
 * and choice and is reported to the listener, and SHOW_NEXT moves on or submits the whole sheet. A
 * separate one-second countdown locks the options and submits when the time runs out. The
 * mCurrentIndex, mCommit and timing fields are shared across these steps.
 */
package com.cyvitec.tiku.ui.activity.room;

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
import com.cyvitec.tiku.lib.entity.room.ChatRoomQuestionMessage;
import com.cyvitec.tiku.lib.util.JsonUtil;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.ui.activity.pk.OptionsController;
import com.cyvitec.tiku.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class RoomQuestionContentView {
    private static final String TAG = RoomQuestionActivity.TAG + "-" + RoomQuestionContentView.class.getSimpleName();
    /**
     * These are the message codes handled by mHandler; the same object goes to OptionsController,
     * which can post to it.
     */
    public static final int SHOW_TAG = 0;
    public static final int SHOW_QUESTION = 1;
    public static final int COMMIT_ANSWER = 2;
    public static final int SHOW_NEXT = 3;
    public static final int BEGIN = 4;
    /**
     * The number of avatars placed in the first row before the rest move to the second.
     */
    private static final int MAX = 5;
    Context mContext;
    View view;
    @BindView(R.id.tvTagTitle)
    TextView tvTagTitle;
    @BindView(R.id.tvTagScore)
    TextView tvTagScore;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTiGan)
    CustomTextView tvTiGan;
    @BindView(R.id.linOptions)
    LinearLayout linOptions;
    @BindView(R.id.scrollQuestion)
    ScrollView scrollQuestion;
    @BindView(R.id.rlTagView)
    RelativeLayout rlTagView;
    @BindView(R.id.llLineOne)
    LinearLayout llLineOne;
    @BindView(R.id.llLineSecond)
    LinearLayout llLineSecond;

    Unbinder unbinder;

    private QuestionsW mQuestions;
    private CommitW mCommit;
    private int scores;
    private int qid;
    private RoomQuestionSubmitListener listener;
    private OptionsController optionsView;


    private List<ViewHolder> views = new ArrayList<>();
    /**
     * Guards the countdown: ticks are started and the timeout submit runs only while this is
     * false.
     */
    private AtomicBoolean isBeginQuestion = new AtomicBoolean(false);
    private Handler countTimeHandler;
    /**
     * Remaining seconds, set from minutes * 60 and decremented once per tick.
     */
    private int countTime = 0;
    private Runnable runnable;
    /**
     * startTime marks when the current question appeared, for per-question time, and beginQuestion
     * marks quiz start, for total time.
     */
    private long startTime = 0;
    private long beginQuestion = 0;
    private int mCurrentIndex = 0;
    private int mTotalSize = 0;
    AnimationSet animationSet = new AnimationSet(true);
    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that builds this view. That is the main thread when the activity constructs it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHOW_TAG:
                    showTagView();
                    break;
                case SHOW_QUESTION:
                    startTime = System.currentTimeMillis();
                    showQuestionView();
                    break;
                case COMMIT_ANSWER:
                    AnswerMessage answerMessage = (AnswerMessage) msg.obj;
                    updateAnswers(answerMessage.getChoice(), answerMessage.getTime());
                    break;
                case SHOW_NEXT:
                    showNext();
                    break;
                case BEGIN:
                    begin();
                    break;
                default:
                    break;

            }

        }

    };

    /**
     * Runs once per question set: avatars first, then the quiz clock and countdown, then the first
     * banner.
     */
    private void begin() {
        setTopUserView();
        beginQuestion = System.currentTimeMillis();//pk开始的时刻
        startCountTime();
        mHandler.sendMessage(mHandler.obtainMessage(SHOW_TAG));
    }

    /**
     * The context must implement RoomQuestionSubmitListener or the cast throws ClassCastException.
     */
    public RoomQuestionContentView(Context context, View rootView) {
        mContext = context;
        view = rootView;
        unbinder = ButterKnife.bind(this, view);
        listener = (RoomQuestionSubmitListener) context;
    }

    AnimationSet tagAnimSet = new AnimationSet(true);
    private Animation tagAnimIn;
    private Animation tagAnimHold;
    private Animation tagAnimOut;

    /**
     * Adds scores for the items where the choice equals the correct answer. Example: items worth
     * 10, 10 and 20 with the first and third correct give 30. Unanswered items keep an empty
     * choice and count only if the answer is also empty.
     */
    private int getSumScores() {
        int sum = 0;
        for (int i = 0; i < mCommit.list.size(); i++) {
            AnswerItemW itemW = mCommit.list.get(i);
            if (TextUtils.equals(itemW.answer, itemW.choice)) {
                sum += itemW.scores;
            }
        }
        return sum;
    }

    /**
     * Chains the banner animations: in, then hold, then out, each started from the previous one's
     * end callback. After "out" the banner is hidden. Only "in" is in tagAnimSet, and the others
     * are started directly.
     */
    private void initAnim() {
        tagAnimIn = AnimationUtils.loadAnimation(mContext, R.anim.pk_trans_in);
        tagAnimHold = AnimationUtils.loadAnimation(mContext, R.anim.pk_scale_hold);
        tagAnimOut = AnimationUtils.loadAnimation(mContext, R.anim.pk_trans_out);
        tagAnimSet.addAnimation(tagAnimIn);
        tagAnimIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlTagView.clearAnimation();
                rlTagView.startAnimation(tagAnimHold);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tagAnimHold.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rlTagView.clearAnimation();
                rlTagView.startAnimation(tagAnimOut);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tagAnimOut.setAnimationListener(new Animation.AnimationListener() {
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

    /**
     * Builds one empty answer item per question, in the same order, so mCurrentIndex indexes both
     * lists. The correct answer and score are copied in for later scoring.
     */
    private void initAnswers() {
        mCommit = new CommitW();
        mCommit.id = mQuestions.info.id;
        mCommit.times = 0;
        List<AnswerItemW> list = new ArrayList<AnswerItemW>();
        for (int i = 0; i < mQuestions.list.size(); i++) {
            AnswerItemW item = new AnswerItemW();
            item.id = mQuestions.list.get(i).id;
            item.answer = mQuestions.list.get(i).answer;
            item.choice = "";
            item.times = 0;
            item.scores = mQuestions.list.get(i).scores;
            list.add(item);
        }
        mCommit.list = list;
    }

    AnimatorSet in = new AnimatorSet();
    AnimatorSet out = new AnimatorSet();

    /**
     * Fades in and slides from one screen width to the right over 500 ms. The listeners are
     * replaced after start(), so they catch only the end callback of this run.
     */
    private void questionIn() {
        ObjectAnimator alphaObjectAnim = ObjectAnimator.ofFloat(scrollQuestion, View.ALPHA, 0f, 1f);
        alphaObjectAnim.setDuration(500);
        ObjectAnimator animTranslate = ObjectAnimator.ofFloat(scrollQuestion, View.TRANSLATION_X, DisplayUtil.getScreenWidth(mContext), 0f);
        animTranslate.setDuration(500);
        in.play(alphaObjectAnim).with(animTranslate);
        in.start();
        in.removeAllListeners();
        in.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LogUtil.d("Question", "questionAnimIn end");
                super.onAnimationEnd(animation);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                LogUtil.d("Question", "questionAnimIn start");
                super.onAnimationStart(animation);
            }
        });
    }

    /**
     * Mirror of questionIn: fades out and slides one screen width to the left over 500 ms.
     */
    private void questionOut() {
        ObjectAnimator alphaObjectAnim = ObjectAnimator.ofFloat(scrollQuestion, View.ALPHA, 1f, 0f);
        alphaObjectAnim.setDuration(500);
        ObjectAnimator animTranslate = ObjectAnimator.ofFloat(scrollQuestion, View.TRANSLATION_X, 0, -DisplayUtil.getScreenWidth(mContext));
        animTranslate.setDuration(500);
        out.play(alphaObjectAnim).with(animTranslate);
        out.start();
        out.removeAllListeners();
        out.addListener(new AnimatorListenerAdapter() {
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

    /**
     * The question id must parse as an int, or Integer.valueOf throws NumberFormatException. A
     * single OptionsController is created and then rebound to each question.
     */
    private void setQuestionView() {
        QuestionW questionW = mQuestions.list.get(mCurrentIndex);
        tvTiGan.setMText(DisplayUtil.formatText(questionW.title));
        qid = Integer.valueOf(questionW.id);
        scores = questionW.scores;


        if (optionsView == null) {
            optionsView = new OptionsController(mContext, linOptions, questionW, mHandler);
        }
        optionsView.bindQuestion(questionW);
        optionsView.refresh();
    }

    /**
     * Banner text uses the 1-based question number, so index 0 shows question 1.
     */
    private void setTagView() {
        scrollQuestion.setVisibility(View.GONE);
        tvTagTitle.setText("第" + (mCurrentIndex + 1) + "题");
        tvTagScore.setText(String.valueOf(mQuestions.list.get(mCurrentIndex).scores));

    }

    class ViewHolder {
        AnimAvatarImage aaiImg;
        String uid;
    }

    /**
     * Users at indexes 0 to 4 go in the first row and later ones in the second. Each holder keeps
     * the uid so setPk can find the right avatar.
     */
    private void setTopUserView() {
        llLineOne.removeAllViews();
        llLineSecond.removeAllViews();
        for (int i = 0; i < mQuestions.user.size(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_room_question_top, null);
            ViewHolder holder = new ViewHolder();
            holder.aaiImg = (AnimAvatarImage) view.findViewById(R.id.aaiImage);
            holder.uid = mQuestions.user.get(i).uid;
            holder.aaiImg.setUrl(mQuestions.user.get(i).onpic);
            holder.aaiImg.setScoreVisible(true);
            views.add(holder);
            if (i < MAX) {
                llLineOne.addView(view);
            } else {
                llLineSecond.addView(view);
            }
        }

    }


    /**
     * Example with 3 questions: from index 1 the index becomes 2, which is at most 2, so the next
     * banner follows in 500 ms while the current question slides out. From index 2 it becomes 3,
     * so it is clamped back to 2, the options are locked and the sheet is submitted.
     */
    private void showNext() {
        mCurrentIndex++;
        if (mCurrentIndex <= (mTotalSize - 1)) {
            mHandler.sendMessageDelayed(mHandler.obtainMessage(SHOW_TAG), 500);
            questionOut();
        } else {
            mCurrentIndex = mTotalSize - 1;
            optionsView.lock();
            submitAllAnswers();
        }

    }

    private void showQuestionView() {
        rlTagView.setVisibility(View.GONE);
        scrollQuestion.setVisibility(View.VISIBLE);
        questionIn();
    }

    /**
     * Timeline: the banner animates in while the options are bound out of sight, and after 1000 ms
     * SHOW_QUESTION reveals them.
     */
    private void showTagView() {
        setTagView();
        rlTagView.setVisibility(View.VISIBLE);
        scrollQuestion.setVisibility(View.GONE);
        rlTagView.startAnimation(tagAnimSet);
        setQuestionView();
        mHandler.sendMessageDelayed(mHandler.obtainMessage(SHOW_QUESTION), 1000);
    }

    /**
     * Total time is whole seconds since begin(), truncated, so 95,800 ms gives 95. The countdown
     * is then stopped and cleared, so a later startCountTime builds a new one.
     */
    private void submitAllAnswers() {
        mCommit.times = (int) ((System.currentTimeMillis() - beginQuestion) / 1000);
        LogUtil.d(TAG, "mCommit =" + JsonUtil.toJson(mCommit));
        if (listener != null) {
            listener.submitAll(mCommit);
        }

        if (countTimeHandler != null && runnable != null) {
            isBeginQuestion.set(false);
            countTimeHandler.removeCallbacks(runnable);
            countTimeHandler = null;
            runnable = null;
        }
    }


    private void submitItemAnswer(AnswerItemW itemW, int qid, int qno, int sum, int score) {
        if (listener != null) {
            listener.submitItem(qid, qno, sum, score, itemW);
        }

    }

    /**
     * Time is measured from when the question was shown. For example, shown at 10,000 ms and
     * answered at 16,500 ms gives 6 seconds. The running total counts the choice just stored, and
     * score is this question's value only when the choice is correct.
     */
    private void updateAnswers(String answer, long time) {
        AnswerItemW itemW = mCommit.list.get(mCurrentIndex);
        itemW.choice = answer;
        itemW.times = (int) ((time - startTime) / 1000);
        LogUtil.d(TAG, "answerItemW =" + JsonUtil.toJson(itemW));
        int score = TextUtils.equals(answer, itemW.answer) ? scores : 0;
        submitItemAnswer(itemW, qid, mCurrentIndex + 1, getSumScores(), score);
        optionsView.showAnswer(answer, itemW.answer);
    }

    /**
     * Answers must be initialised before BEGIN is handled, because answering and submitting read
     * mCommit.
     */
    private void updateView() {
        initAnswers();
        initAnim();
        mHandler.sendMessage(mHandler.obtainMessage(BEGIN));
    }

    /**
     * Pending handler work is cleared before the views are unbound, so no queued step touches
     * unbound widgets. The animator sets lose their listeners before being cancelled and ended.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (countTimeHandler != null && runnable != null) {
            countTimeHandler.removeCallbacks(runnable);
            countTimeHandler.removeCallbacksAndMessages(null);
        }
        unbinder.unbind();
        tagAnimSet.cancel();
        in.removeAllListeners();
        in.cancel();
        in.end();
        out.removeAllListeners();
        out.cancel();
        out.end();
    }


    /**
     * Implemented by the hosting activity: submitItem is called once per answered question and
     * submitAll once with the whole sheet.
     */
    public interface RoomQuestionSubmitListener {
        void submitItem(int qid, int qno, int sum, int scores, AnswerItemW answerItemW);

        void submitAll(CommitW commit);
    }

    /**
     * Updates every avatar whose uid matches the sender with its score, total and question number.
     * Messages from unknown uids change nothing.
     */
    public void setPk(ChatRoomQuestionMessage chatRoomQuestionMessage) {
        if (views.size() > 0) {
            for (int i = 0; i < views.size(); i++) {
                ViewHolder holder = views.get(i);
                if (TextUtils.equals(chatRoomQuestionMessage.getUid(), holder.uid)) {
                    holder.aaiImg.setValue(chatRoomQuestionMessage.scores, chatRoomQuestionMessage.sum, chatRoomQuestionMessage.qno);
                }
            }
        }
    }

    /**
     * The time limit is converted to seconds, for example 5 minutes to 300, before the sequence
     * starts.
     */
    public void setQuestionData(QuestionsW questions, int minutes) {
        LogUtil.d("WebSocketService", "PkQuestionview 收到题目数据");
        mQuestions = questions;
        mTotalSize = questions.list.size();
        countTime = minutes * 60;
        updateView();
    }

    /**
     * The runnable is built only when none exists, so repeated calls reuse it. It is posted
     * immediately only while isBeginQuestion is false.
     */
    public void startCountTime() {
        if (countTimeHandler == null || runnable == null) {
            countTimeHandler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    countTime--;
                    LogUtil.d("COUNT_TIME", "count_time " + countTime);
                    // At zero, pending banner, reveal and next steps are dropped, so no new
                    // question appears after time is up.
                    if (countTime <= 0) {
                        /**
                         * 时间结束
                         */
                        tvTime.setText(mContext.getString(R.string.room_answer_time, 0, 0));
                        mHandler.removeMessages(SHOW_TAG);
                        mHandler.removeMessages(SHOW_QUESTION);
                        mHandler.removeMessages(SHOW_NEXT);
                        if (optionsView != null) {
                            optionsView.lock();
                        }
                        if (!isBeginQuestion.get()) {
                            submitAllAnswers();
                        }
                    } else {
                        // The next tick is scheduled before the text is updated. Example: 299
                        // seconds shows 4 minutes and 59 seconds.
                        countTimeHandler.postDelayed(runnable, 1000);
                        tvTime.setText(mContext.getString(R.string.room_answer_time, countTime / 60, countTime % 60));
                        LogUtil.d("COUNT_TEXT", "count_text " + tvTime.getText().toString());

                    }
                }
            };
        }
        if (!isBeginQuestion.get()) {
            countTimeHandler.postDelayed(runnable, 0);
        }


    }

    /**
     * Shows the stored remaining seconds without changing them or touching the timer.
     */
    public void updateTime() {
        tvTime.setText(mContext.getString(R.string.room_answer_time, countTime / 60, countTime % 60));
    }
}
