/*
 * Runs a timed math practice paper for one node. It asks the presenter for the paper by nodeId and
 * builds one answer entry per question. It then shows the questions one at a time with slide
 * animations while a one-second main-thread timer counts elapsed seconds. The answer view reports
 * each answer through postAnswerInfo, which stores it at the current index and reveals the next
 * bar. Tapping that bar either slides to the next question or, on the last one, sums the
 * per-question times and submits through the presenter. Back press pauses the timer behind an exit
 * dialog that can resume, or commit and leave.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.stage.CourseUnitAndTestContract;
import com.garrora.qingke.sdkmod.nat.entity.anim.TranslateInterpolator;
import com.garrora.qingke.sdkmod.nat.entity.stage.SyncMathQuestionEntity;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage.NatUnitAndTestPresenter;
import com.garrora.qingke.sdkmod.nat.ui.dialog.NatUnitStudyExitDialog;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 作用: 数学同步练
 */
@Route(path = "/qknat/mathsyncunitmidterm")
public class NatUnitAndTestActivity extends BaseQkActivity<NatUnitAndTestPresenter> implements CourseUnitAndTestContract.View, AnswerLinearLayout.AnswerInfoListener {

    /**
     * Injected by ARouter from the route's "nodeId" extra; it is passed to the presenter to load
     * the paper and forwarded to the result page.
     */
    @Autowired(name = "nodeId")
    String nodeId;
    /**
     * When false, the result page is opened with isShowGuide set to true.
     */
    @Autowired(name = "isUnit")
    boolean isUnit;
    @BindView(R.id.tvTopTitle) TextView tvTopTitle;
    @BindView(R.id.tvTitleRight)TextView tvTitleRight;
    @BindView(R.id.tvTopCurrent)TextView tvTopCurrent;
    @BindView(R.id.tvTopTotal)TextView tvTopTotal;

    @BindView(R.id.answerContentView) AnswerLinearLayout answerContentView;
    @BindView(R.id.tvNext)TextView tvNext;
    @BindView(R.id.linNext) LinearLayout linNext;

    /**
     * Question on screen, taken from mathQuestionEntity.list at currentIndex.
     */
    private Question mCurrentQuestion = null;
    private SyncMathQuestionEntity mathQuestionEntity;
    /**
     * Zero-based position into both mathQuestionEntity.list and mCommit.list, which keep the same
     * order.
     */
    private int currentIndex = 0;
    private int totalQuestionSize = 0;
    /**
     * Time limit in seconds, set from ptimes minutes; it is only compared against countTime to set
     * isShowTimeOut.
     */
    private int totalTime = 0;
    /**
     * Payload sent on submit; its list has one AnswerItemW per question, in question order.
     */
    private CommitW mCommit;
    /**
     * Guards startCountTime so only one runnable chain is posted; destroyTime clears it.
     */
    private AtomicBoolean isStartTime = new AtomicBoolean(false);
    /**
     * Set once an exit commit has been sent from the dialog; after that, back press closes
     * directly.
     */
    private boolean isExitCommited;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_unit_test;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        answerContentView.setAnswerInfoListener(this);
        answerContentView.setCanShake(false);
        // The result arrives in onGetUnitOrTestPaperS or onGetUnitOrTestPaperFail.
        presenter.getUnitOrTestPaper(nodeId);
    }


    private NatUnitStudyExitDialog mExitDialog;

    @Override
    public void pageBrowseStatic(String pagePath) {
        // Ignores the given path and always reports "sxstudy".
        super.pageBrowseStatic("sxstudy");
    }

    @OnClick({R.id.tvTitleBack, R.id.iv_question_refresh, R.id.tvNext})
    public void onViewClicked(View view) {
        // Drops a click that ClickUtil reports as following the previous one within 500 ms, on top
        // of the binding's own debouncing listener.
        if (ClickUtil.isFastDoubleClick(500)){
            return;
        }
        // Clicks from iv_question_refresh reach here but match neither branch.
        int viewId = view.getId();
        if (viewId == R.id.tvTitleBack) {
            onBackPressed();
        } else if (viewId == R.id.tvNext) {
            // Stays disabled until the next question finishes sliding in or updateBottomState
            // runs, so a second tap cannot advance twice; on the last question it stays disabled
            // while the answers are submitted.
            tvNext.setClickable(false);
            showNextQuestion();
        }
    }
    private Handler countTimeHandler;
    private Runnable runnable;

    /**
     * Elapsed seconds, incremented by the timer runnable and shown in tvTitleRight.
     */
    private int countTime = 0;
    /**
     * Set when countTime passes totalTime or when the timer is destroyed.
     */
    private boolean isShowTimeOut = false;

    @Override
    public void onGetUnitOrTestPaperS(SyncMathQuestionEntity entity) {
        // A null entity or an empty question list closes the page before any state is built.
        if (entity == null) {
            finish();
            return;
        }

        if (AppUtil.isEmptyColls(entity.list)){
            finish();
            return;
        }

        mathQuestionEntity = entity;
        tvTitleTitle.setText(mathQuestionEntity.title);
        // Order matters: initAnswers must create mCommit before updateQuestion, which may prefill
        // a choice in it. countQuestionTimes must set totalQuestionSize before updateBottomState
        // compares against it.
        initAnswers();
        countQuestionTimes();
        updateQuestion();
        updateTopQuestionTitle();
        updateCountTime();
        startCountTime();
    }


    /**
     * True while the exit dialog is up; the timer runnable then neither counts nor reposts itself,
     * so the chain stops.
     */
    private boolean dialogShow;

    @Override
    public void onBackPressed() {
        if (isExitCommited){
            super.onBackPressed();
            return;
        }

        // Stops question audio before the dialog covers the page.
        answerContentView.stopQuestionVoice();
        dialogShow = true;
        mExitDialog = new NatUnitStudyExitDialog(this);
        mExitDialog.addConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExitDialog.dismiss();

                dialogShow = false;

                // Restarts the stopped timer chain; removeCallbacks runs first so a still-pending
                // post cannot form a second chain.
                if (countTimeHandler!=null&&runnable!=null) {
                    countTimeHandler.removeCallbacks(runnable);
                    countTimeHandler.postDelayed(runnable, 0);
                }
            }
        });
        mExitDialog.addCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mExitDialog.dismiss();
                // With no submission info from the presenter there is nothing to commit, so the
                // page just closes; otherwise exitCommitCompl finishes it when the commit returns.
                if (presenter.courseSubmitInfo == null) {
                    finish();
                } else {
                    presenter.exitCommitAnswer(presenter.courseSubmitInfo);
                    // Makes a later back press skip the dialog while the commit is in flight.
                    isExitCommited = true;
                }

            }
        });
        mExitDialog.show();

    }

    @Override
    public void onGetUnitOrTestPaperFail() {
        finish();
    }

    @Override
    public void onPostAnswerSuccess(QuestionAnswerResult data) {
        // Notifies subscribers that this study item is done, then opens the result page with the
        // earned credits, or 0 when the result is null.
        RxBus.getDefault().post(new EvClassDayStudyComp());
        showToastMsg("答案提交成功");
        ARouter.getInstance().build("/qknat/unitortestresult")
                .withString("nodeId", nodeId)
                .withBoolean("isLandOrientation",false)
                .withBoolean("isAnswering", true)
                .withInt("credits", data !=null ?data.credits:0)
                .withBoolean("isShowGuide", !isUnit)
                .navigation(mContext);

        finish();
    }

    @Override
    public void onPostAnswerFailed() {
        finish();
    }

    @Override
    public void exitCommitCompl(boolean success) {
        // Closes the page whatever the commit outcome.
        finish();
    }

    @Override
    public void postAnswerInfo(CommitW postAnswerInfo, TaskAnswer answer, int index) {
        // Replaces the entry at currentIndex, not at index, with the first item of the reported
        // commit, so that list must not be empty; the next bar is then shown.
        mCommit.list.set(currentIndex,postAnswerInfo.list.get(0));
        updateBottomState();
    }

    private void updateBottomState(){
        if (linNext!=null) {
            tvNext.setClickable(true);
            // Only a bar that was hidden slides in; a repeated answer on the same question just
            // keeps it visible.
            boolean wasVisible = linNext.getVisibility() == View.VISIBLE;
            linNext.setVisibility(View.VISIBLE);

            Logger.e("test","anim");

            // Cancels any slide-in still running so the bar is not left mid-animation.
            if (linNext.getAnimation() != null) {
                linNext.clearAnimation();
            }
            if (!wasVisible) {
                Animation animation = AnimationUtils.loadAnimation(this, R.anim.qknat_enter_from_bottom);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (linNext != null)
                            linNext.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                animation.setInterpolator(new TranslateInterpolator(0.8f));
                linNext.startAnimation(animation);
            }

            // On the last question the button reads "提交", and showNextQuestion then submits
            // instead of advancing.
            if (currentIndex == totalQuestionSize - 1) tvNext.setText("提交");

        }
    }

    /**
     * Seeds each entry from its question with an empty choice and times 1; entries later replaced
     * by postAnswerInfo carry whatever the answer view reports.
     */
    private void initAnswers() {
        mCommit = new CommitW();
        mCommit.times = 0;
        List<AnswerItemW> list = new ArrayList<>();
        for (Question question : mathQuestionEntity.list) {
            AnswerItemW itemW = new AnswerItemW();
            itemW.qid = question.id;
            itemW.qtype = question.qtype;
            itemW.answer = question.answer;
            itemW.scores = question.scores;
            itemW.qtime = question.qtime;
            itemW.choice = "";
            itemW.times = 1;
            list.add(itemW);
        }
        mCommit.list = list;
    }

    private void countQuestionTimes() {
        currentIndex = 0;
        totalQuestionSize = mathQuestionEntity.list.size();
        // For example, ptimes 20 gives a limit of 1200 seconds, so isShowTimeOut turns true once
        // countTime reaches 1201.
        totalTime = mathQuestionEntity.ptimes * 60;
    }

    /**
     * 更新头部的当前题数
     */
    private void updateTopQuestionTitle() {
        try {
            // Shows a 1-based number: index 0 of a 5-question paper shows "第1题", "1" and "/5".
            tvTopTitle.setText("第" + (currentIndex + 1) + "题");
            tvTopCurrent.setText(String.valueOf(currentIndex + 1));
            tvTopTotal.setText("/" + totalQuestionSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示当前题
     */
    private void updateQuestion() {
        // Keeps a past-the-end index from being read.
        if (currentIndex < mathQuestionEntity.list.size()) {
            updateTopQuestionTitle();
            mCurrentQuestion = mathQuestionEntity.list.get(currentIndex);
            answerContentView.showAnsTitleView(mCurrentQuestion);
            answerContentView.showAnsOptionView(mCurrentQuestion);

            // Only qtype "3" and "6" can be answered here. Any other type shows the not-supported
            // view, copies the correct answer in as the choice and brings up the next bar at once,
            // so the user can move on.
            if (!TextUtils.equals(mCurrentQuestion.qtype, "3") && !TextUtils.equals(mCurrentQuestion.qtype, "6")) {
                answerContentView.showAnswerNotSupportView();
                mCommit.list.get(currentIndex).choice = mCurrentQuestion.answer;
                updateBottomState();
            } else {
                answerContentView.hideAnswerNotSupportView();
            }
            questionIn();
        }
    }

    private void questionIn() {
        answerContentView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();
        // Fades in and slides from one screen width to the right back to 0, both over 500 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(answerContentView, View.ALPHA, 0.0f, 1.0f);
        animator.setDuration(500);
        ObjectAnimator translation = ObjectAnimator.ofFloat(answerContentView, View.TRANSLATION_X, QUtils.getScreenW(mContext),
                0);
        translation.setDuration(500);
        set.play(animator).with(translation);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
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
                // Re-enables the next button that onViewClicked disabled.
                if (tvNext!=null)tvNext.setClickable(true);
            }
        });
    }

    private void questionOut() {
        AnimatorSet set = new AnimatorSet();
        // Mirrors questionIn: fades out and slides one screen width to the left.
        ObjectAnimator animator = ObjectAnimator.ofFloat(answerContentView, View.ALPHA, 1f, 0.0f);
        animator.setDuration(500);
        ObjectAnimator translation = ObjectAnimator.ofFloat(answerContentView, View.TRANSLATION_X, 0,
                -QUtils.getScreenW(mContext));
        translation.setDuration(500);
        set.play(animator).with(translation);
        set.start();
        set.addListener(new AnimatorListenerAdapter() {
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
                    // Hidden but still laid out, so the layout does not jump before the next
                    // question slides in.
                    answerContentView.setVisibility(View.INVISIBLE);
                }
                // Advancing only after the exit animation keeps the old question visible until it
                // has left the screen.
                nextQuestion();
            }
        });
    }

    private void showNextQuestion() {
        // For example, with 5 questions, indexes 0 to 3 advance and index 4 submits.
        if (currentIndex < totalQuestionSize - 1) {
            questionOut();
        } else {
            //提交答案
            int totalTime = 0;
            // The total is the sum of per-entry times; with 5 entries still at their seeded 1 this
            // gives 5. The local totalTime shadows the time-limit field.
            for (int i = 0; i < mCommit.list.size(); i++) {
                totalTime += mCommit.list.get(i).times;
            }
            mCommit.times = totalTime;
            // Stops the timer before submitting; the outcome arrives in onPostAnswerSuccess or
            // onPostAnswerFailed.
            destroyTime();
            presenter.commitAnswer(mCommit, 100);
        }
    }

    // 显示下题
    private void nextQuestion() {
        currentIndex++;
        // The question is shown only when AppUtil.isIllegalIndex accepts the new index.
        if (!AppUtil.isIllegalIndex(mathQuestionEntity.list, currentIndex)){
            // Collapses the next bar so updateBottomState slides it in again for the new question.
            linNext.setVisibility(View.GONE);
            updateQuestion();
        }
    }


    /**
     * 显示当前的用时
     */
    private void updateCountTime() {
        // Formats countTime through DateUtils.secondToTime.
        if (tvTitleRight!=null)
        tvTitleRight.setText(DateUtils.secondToTime(countTime));
    }

    /**
     * 开始计时
     */
    private void startCountTime() {
        // Builds the handler and runnable lazily, and again after destroyTime has nulled them.
        if (countTimeHandler == null ||runnable == null) {
            countTimeHandler = new Handler(Looper.getMainLooper());
            runnable = new Runnable() {
                @Override
                public void run() {
                    if (!dialogShow) {
                        countTime++;
                        // Each run reposts itself one second later, forming the counting chain;
                        // updateCountTime runs even when paused so the display stays current.
                        countTimeHandler.postDelayed(runnable, 1000);
                        if (countTime > totalTime&&!isShowTimeOut) {
                           isShowTimeOut = true;
                        }
                    }

                    updateCountTime();
                }
            };
        }
        if (!isStartTime.get()) {
            isStartTime.set(true);
            // The first tick runs at once.
            countTimeHandler.postDelayed(runnable, 0);
        }
    }

    /**
     * 关闭计时
     */
    private void destroyTime() {
        // Also sets the timeout flag. A repeat call after the handler is nulled changes nothing
        // else, which lets finish and onDestroy both call it.
        isShowTimeOut = true;
        if (countTimeHandler != null && runnable != null) {
            isStartTime.set(false);
            countTimeHandler.removeCallbacks(runnable);
            countTimeHandler = null;
            runnable = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }


    @Override
    protected void onPause() {
        // Stops audio before the page goes to the background.
        answerContentView.stopQuestionVoice();
        super.onPause();
        // Reports the pause with the presenter's exam data.
        NodePageEvent.pageOnPause(presenter.getStudyExamBean());
    }

    @Override
    protected void onDestroy() {
        destroyTime();
        super.onDestroy();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        return presenter.getStudyExamBean();
    }

    @Override
    public void finish() {
        // Tears down the timer, audio, keyboard and any exit dialog on every finish path,
        // including load failures and the result navigation.
        destroyTime();
        answerContentView.releaseQuestionVoice();
        if (answerContentView != null) {
            answerContentView.closeSoftKeyBoard();
        }
        if (mExitDialog != null) {
            mExitDialog.dismiss();
        }
        super.finish();
    }

    @Override
    public void showBottomCommit() {

    }

    @Override
    public String getFuncName() {
        // Label returned to the base class.
        return "单元/期中/期末";
    }
}
