/*
 * Runs a timed set of questions for one node. init asks the presenter for data by nodeId, and
 * onQuestionInfos or exampleDataFail switches the status layout to content or to error. Questions
 * are shown one at a time in answerContentView, which reports each answer through postAnswerInfo
 * into the CommitW built by initAnswers. The next button slides the current question out, advances
 * current and slides the next one in; on the last question it judges every answer and hands the
 * commit to the presenter. A main-thread handler counts elapsed seconds into the title, and a
 * successful commit opens the result route and closes the screen.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.brains;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.util.DensityUtil;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.brains.CourseBrainsContract;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.brains.NatBrainsPresenter;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLayoutWrap;
import com.garrora.qingke.sdkmod.nat.utils.Number2Chinese;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@Route(path = "/qknat/brains")
public class NatBrainsActivity extends BaseQkActivity<NatBrainsPresenter> implements CourseBrainsContract.View,
        AnswerLayoutWrap.PracticeCallBack {

    /**
     * Read from the intent both by the ARouter injector and again in bundleData; init sends it to
     * presenter.getExampleData, and onPostAnswerSuccess forwards it to the result route.
     */
    @Autowired(name = "nodeId" , required = true)
    String  nodeId;

    @BindView(R2.id.tvTitleTitle)
    TextView                  tvTitleTitle;
    @BindView(R2.id.answerContentView)
    AnswerLayoutWrap          answerContentView;
    @BindView(R2.id.tvSolidTotal)
    TextView                  tvSolidTotal;
    @BindView(R2.id.doNext)
    TextView                  doNext;
    @BindView(R2.id.tvSolidTitle)
    TextView                  tvSolidTitle;
    @BindView(R2.id.tvSolidCurrent)
    TextView                  tvSolidCurrent;
    @BindView(R2.id.statusLayout)
    StatusLayout2             statusLayout;
    @BindView(R2.id.rlContent)
    RelativeLayout            rlContent;
    /**
     * Node info from the last load; null until onQuestionInfos, so onPause passes null and
     * getNodeBaseData returns null before that.
     */
    private GeneralNodeEntity mPracticeInfoWrap;
    private List<Question>    questionList;
    /**
     * Zero-based index of the question on screen; reset to 0 by countQuestionData and advanced
     * only by nextQuestion.
     */
    private int               current;

    private int               total;
    private int               correct;
    /**
     * Answers to submit, one AnswerItemW per question in questionList order; rebuilt by
     * initAnswers after each load.
     */
    private CommitW           mCommit;
    /**
     * Guards startCountTime so the runnable is posted once; a second post would start a second
     * chain and count two seconds per second.
     */
    private AtomicBoolean     isStartTime = new AtomicBoolean(false);
    /**
     * Sum of every question's qtime, added up in countQuestionData; updateTime compares userTime
     * against it.
     */
    private int               totalTime   = 0;                       // 总时间
    /**
     * Seconds elapsed, incremented by the runnable on each tick and shown in the title through
     * DateUtils.secondToTime.
     */
    private int               userTime    = 0;
    private boolean           isShow      = false;                   // 是否显示过期时间
    /**
     * 耗时
     */
    private Handler           countTimeHandler;
    /**
     * Ticks once a second by reposting itself; created lazily together with countTimeHandler and
     * cleared with it by destroyTime.
     */
    private Runnable          runnable;
    /**
     * Current slide-in and slide-out animations, kept so a new run can cancel the previous one and
     * finish can stop both.
     */
    AnimatorSet               in;
    AnimatorSet               out;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_brains;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    /**
     * Reads nodeId from the intent again, overwriting whatever the injector set; a missing extra
     * leaves it null.
     */
    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            nodeId = getIntent().getStringExtra("nodeId");
        }
    }

    /**
     * Keeps nodeId in the saved state under the same "nodeId" key the intent uses, skipping null
     * or empty values.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        if (!TextUtils.isEmpty(nodeId)) {
            outState.putString("nodeId", nodeId);
        }
        super.onSaveInstanceState(outState, outPersistentState);
    }

    /**
     * Binds the status layout to rlContent so it can swap between content and error, then attaches
     * this view to the presenter before the first getExampleData; retry repeats that same request
     * with the same nodeId.
     */
    @Override
    protected void init() {
        statusLayout.bindView(rlContent);
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                NatBrainsActivity.this.finish();
            }
        });
        statusLayout.setOnRetryLisenter(new StatusLayout2.OnRetryLisenter() {
            @Override
            public void onRetry() {
                presenter.getExampleData(nodeId);
            }
        });
        answerContentView.setPracticeCallBack(this);
        answerContentView.setCanShake(false);
        setOnBack();
        presenter.attachView(this, this);
        presenter.getExampleData(nodeId);
    }

    /**
     * Called on every tick. isShow latches true the first time userTime reaches totalTime; with
     * questions of 20 and 40 seconds it flips at 60 and is never reset here. The title text
     * changes only if tvTitleRight exists.
     */
    private void updateTime() {
        if (userTime >= totalTime && !isShow) {
            isShow = true;
        }
        if (tvTitleRight != null) {
            tvTitleRight.setText(DateUtils.secondToTime(userTime));
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    /**
     * Builds one blank AnswerItemW per question, copying answer, qtype, scores and qtime and
     * starting with an empty choice and zero times; that empty choice is what onViewClicked treats
     * as unanswered.
     */
    private void initAnswers() {
        mCommit = new CommitW();
        mCommit.times = 0;
        List<AnswerItemW> list = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            AnswerItemW answerItemW = new AnswerItemW();
            answerItemW.answer = questionList.get(i).answer;
            answerItemW.qtype = questionList.get(i).qtype;
            answerItemW.choice = "";
            answerItemW.times = 0;
            answerItemW.scores = questionList.get(i).scores;
            answerItemW.qtime = questionList.get(i).qtime;
            list.add(answerItemW);
        }
        mCommit.list = list;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({ R2.id.doNext, R2.id.iv_question_refresh })
    public void onViewClicked(View view) {
        // Taps within 500 ms of the previous one are dropped, so one quick double tap cannot
        // advance two questions.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (view.getId() == R.id.doNext) {
            // With no commit or an empty answer list, as before data has loaded, the button just
            // closes the screen.
            if (mCommit == null || AppUtil.isEmptyColls(mCommit.list)) {
                finish();
                return;
            }
            // Blocks moving on until the current item has a choice, showing a toast instead.
            if (current < mCommit.list.size()) {
                if (TextUtils.isEmpty(mCommit.list.get(current).choice)) {
                    MessageToast.showToast("啥都没做呢还～～");
                    return;
                }
            }
            // With 3 questions, current 0 and 1 go to the next question and current 2 submits.
            if (current < questionList.size() - 1) {
                showNextQuestion();
            } else {
                // 提交成绩
                submitAnswers();
            }
        }
    }

    /**
     * Stops the timer by removing every pending post and dropping the handler and runnable, so a
     * later startCountTime builds new ones. isShow is latched true even when no timer ran, and a
     * repeated call changes nothing else.
     */
    private void destroyTime() {
        isShow = true;
        if (countTimeHandler != null && runnable != null) {
            isStartTime.set(false);
            countTimeHandler.removeCallbacksAndMessages(null);
            countTimeHandler = null;
            runnable = null;
        }
    }

    /**
     * Reuses the handler and runnable if both exist. The first post has zero delay, so userTime
     * becomes 1 at once and then grows by 1 each second; after 65 ticks the title shows
     * DateUtils.secondToTime(65).
     */
    public void startCountTime() {
        if (countTimeHandler == null || runnable == null) {
            countTimeHandler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    userTime++;
                    countTimeHandler.postDelayed(runnable, 1000);
                    updateTime();
                }
            };
        }
        if (!isStartTime.get()) {
            isStartTime.set(true);
            countTimeHandler.postDelayed(runnable, 0);
        }
    }

    /**
     * Only starts the slide-out; the index moves when that animation ends, in nextQuestion.
     */
    private void showNextQuestion() {
        questionOut();
    }

    /* 下一个题目 */
    private void nextQuestion() {
        // Advances the index and refreshes the counters before asking answerContentView to show
        // the question at the new index and sliding it in.
        current++;
        updateMeta();
        if (answerContentView != null) {
            answerContentView.updateExampleView(current);
            questionIn();
        }
    }

    private void submitAnswers() {
        // The total sent as mCommit.times is the sum of each item's times, not userTime. Each item
        // gets isright "1" or "0" from QuestionUtil.judgeQuestion on its qtype, answer and choice,
        // and the timer is stopped before presenter.commitAnswer.
        int times = 0; // 总耗时
        for (int i = 0; i < mCommit.list.size(); i++) {
            AnswerItemW itemW = mCommit.list.get(i);
            times += itemW.times;
            // 判断答案是否正确
            boolean ret = QuestionUtil.judgeQuestion(itemW.qtype, itemW.answer, itemW.choice);
            if (ret) {
                itemW.isright = "1";
            } else {
                itemW.isright = "0";
            }
        }
        mCommit.times = times;
        destroyTime();
        presenter.commitAnswer(mCommit);
    }

    private void updateMeta() {
        // Shows the one-based position: current 0 of 5 gives "1", "/5" and a title built with
        // Number2Chinese; any exception from the text views is printed and ignored.
        try {
            tvSolidTotal.setText("/" + total);
            tvSolidCurrent.setText(String.valueOf(current + 1));
            tvSolidTitle.setText("第" + Number2Chinese.numberToChinese(current + 1) + "题");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目进出场动画
     */
    private void questionIn() {
        // Made visible first because questionOut leaves the view invisible.
        answerContentView.setVisibility(View.VISIBLE);
        if (in != null) {
            in.cancel();
            in.removeAllListeners();
        }
        in = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(answerContentView, View.ALPHA, 0.0f, 1.0f);
        alpha.setDuration(500);
        // Slides in from one screen width to the right while fading in, both over the same 500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(answerContentView,
                View.TRANSLATION_X,
                DensityUtil.getScreenW(mContext), 0f);
        anim.setDuration(500);
        in.play(alpha).with(anim);
        in.start();
        in.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                Logger.d("Question", "questionAnimIn start");
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d("Question", "questionAnimIn end");
                super.onAnimationEnd(animation);
                if (answerContentView != null) {
                    answerContentView.clearAnimation();
                    answerContentView.setVisibility(View.VISIBLE);
                }
                // On the last question the button label changes, since the next tap submits.
                if (doNext != null) {
                    doNext.setClickable(true);
                    if (current == questionList.size() - 1) {
                        doNext.setText("下一步");
                    }
                }
            }
        });
    }

    private void questionOut() {
        // Cancels a slide-out that is still running before replacing it.
        if (out != null) {
            out.cancel();
            out.removeAllListeners();
        }
        out = new AnimatorSet();
        ObjectAnimator alpha = ObjectAnimator.ofFloat(answerContentView, View.ALPHA, 1.0f, 0.0f);
        alpha.setDuration(500);
        // Moves from its place to one screen width to the left while fading out over 500 ms.
        ObjectAnimator anim = ObjectAnimator.ofFloat(answerContentView,
                View.TRANSLATION_X,
                0F,
                -DensityUtil.getScreenW(mContext));
        anim.setDuration(500);
        out.play(alpha).with(anim);
        out.start();
        out.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                Logger.d("Question", "questionAnimIn start");
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.d("Question", "questionAnimIn end");
                super.onAnimationEnd(animation);
                // The view is hidden at the end of the slide-out, and nextQuestion runs only from
                // here, so the index changes after the old question has left.
                if (answerContentView != null) {
                    answerContentView.clearAnimation();
                    answerContentView.setVisibility(View.INVISIBLE);
                }
                nextQuestion();
            }
        });
    }

    //////////////////////////////////////////////回调方法///////////////////////////////

    @Override
    public void exampleDataFail() {
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    @Override
    public void onQuestionInfos(List<Question> questionList, GeneralNodeEntity general) {
        // questionList must be set before initAnswers and countQuestionData, which both loop over
        // it, and countQuestionData resets current and total before updateMeta shows them.
        statusLayout.showSuccess();
        this.questionList = questionList;
        answerContentView.init(questionList);
        mPracticeInfoWrap = general;
        initAnswers();
        startCountTime();
        countQuestionData();
        updateMeta();
    }

    /**
     * Resets current, correct and userTime, sets total to the question count and adds each
     * question's qtime to totalTime.
     */
    private void countQuestionData() {
        current = 0;
        correct = 0;
        userTime = 0;
        total = questionList.size();
        for (int i = 0; i < questionList.size(); i++) {
            Question question = questionList.get(i);
            totalTime += question.qtime;
        }

    }

    @Override
    public void showBottomCommit() {

    }

    /**
     * Sends mCommit as it stands, without the judging and timer stop that submitAnswers does.
     */
    @Override
    public void noSupportQuestion() {
        Logger.d("debug", "noSupportQuestion");
        presenter.commitAnswer(mCommit);
    }

    @Override
    protected void onPause() {
        super.onPause();
        answerContentView.stopQuestionVoice();
        NodePageEvent.pageOnPause(mPracticeInfoWrap);
    }

    @Override
    protected void onDestroy() {
        destroyTime();
        super.onDestroy();
    }

    @Override
    public void finish() {
        if (answerContentView != null) {
            answerContentView.hideKeyBoard();
            answerContentView.releaseQuestionVoice();
        }
        if (in != null) {
            in.removeAllListeners();
            in.cancel();
        }
        destroyTime();
        if (out != null) {
            out.removeAllListeners();
            out.cancel();
        }
        super.finish();
    }

    @Override
    public void postAnswerInfo(CommitW commitW, TaskAnswer itemBean, int current) {
        Logger.d("debug", "postAnswerInfo");
        mCommit.list.set(this.current, commitW.list.get(0));
    }

    @Override
    public void onPostAnswerSuccess(QuestionAnswerResult result, String commitId, String lessonId) {
        RxBus.getDefault().post(new EvClassDayStudyComp());
        ARouter.getInstance().build("/qknat/experimentresult")
                .withString("nodeId", nodeId)
                .withString("lessonId", lessonId)
                .withInt("lessonIsDraw,", mPracticeInfoWrap.lessonisdraw)
                .withInt("lessonRewardId,", mPracticeInfoWrap.lessonrewardid)
                .withInt("isFinish", mPracticeInfoWrap.isfinish)
                .withInt("rewardId,", mPracticeInfoWrap.rewardid)
                .withInt("type", 1)
                .withInt("from", 7)
                .withString("result", GsonUtil.GsonString(result))
                .withBoolean("isLastPoint", mPracticeInfoWrap.nextdata == null || TextUtils.isEmpty(
                        mPracticeInfoWrap.nextdata.url))
                .navigation(mContext);
        finish();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return mPracticeInfoWrap;
    }

    @Override
    public String getFuncName() {
        return "数学智力";
    }
}
