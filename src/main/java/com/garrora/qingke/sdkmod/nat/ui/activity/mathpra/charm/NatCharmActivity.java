/*
 * Runs a question-correction screen for one node: it loads questions, shows them one at a time
 * with slide animations, judges the user's corrected answers, and submits them. The presenter
 * delivers questions through onGeneratePaperS, which builds one answer entry per question in
 * mCommit and shows the first. The answer view reports each answer through postAnswerInfo, which
 * stores it at answerIndex and then either shows the correction button or judges the answer right
 * away. bState decides which bottom button updateBottom shows. tvNext moves to the next question
 * or, after the last one, submits the summed attempt counts; a successful submit opens the result
 * page and closes this screen.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.charm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.entity.GeneralNodeEntity;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.charm.CourseCharmContract;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.charm.NatCharmPresenter;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/qknat/charm")
public class NatCharmActivity extends BaseQkActivity<NatCharmPresenter> implements CourseCharmContract.View, AnswerLinearLayout.AnswerInfoListener {

    @BindView(2131427608)
    ImageView imgBack;
    @BindView(2131427401)
    AnswerLinearLayout answerContentView;
    @BindView(2131428045)
    RelativeLayout relBottom;
    @BindView(2131428339)
    TextView tvNext;
    @BindView(2131428065)
    RelativeLayout rlContent;
    @BindView(2131428268)
    TextView tvBCommit;
    @BindView(2131428120)
    ScrollView scrollView;
    @BindView(2131428022)
    TextView progressTextView;
    @BindView(2131428023)
    ProgressBar progressBar;
    @BindView(2131428183)
    StatusLayout2 statusLayout;
    /**
     * Key for both loading and submitting. ARouter injection and bundleData both fill it from the
     * same intent extra.
     */
    @Autowired(name = "nodeId", required = true)
    String nodeId;
    /**************************** data **************************/
    private GeneralNodeEntity mPracticeInfoWrap;

    /**
     * Kept parallel to mCommit.list: entry i of each refers to the same question, and answerIndex
     * indexes both.
     */
    private List<Question> questionList;
    private int answerIndex;
    private CommitW mCommit;

    /**
     * The question now on screen. updateUserAnswers judges against it, so it must match
     * answerIndex.
     */
    private Question mCurrentQuestion;

    @Override
    protected int initContentView() {
        return R.layout.qknat_activity_charm;
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void init() {
        // statusLayout switches rlContent between loading, error and content. Retry reloads with
        // the same nodeId.
        statusLayout.bindView(rlContent);
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                finish();
            }
        });
        statusLayout.setOnRetryLisenter(new StatusLayout2.OnRetryLisenter() {
            @Override
            public void onRetry() {
                presenter.getExampleData(nodeId);
            }
        });
        ((NatCharmPresenter) presenter).attachView(this, this);
        presenter.getExampleData(nodeId);
        answerContentView.setAnswerInfoListener(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            nodeId = getIntent().getStringExtra("nodeId");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        // An empty id is not saved, which leaves any existing key untouched.
        if (!TextUtils.isEmpty(nodeId)) {
            bundle.putString("nodeId", nodeId);
        }
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    /**
     * Fades the current question out and slides it one screen width to the left over 500 ms.
     * setQuestion runs only when the animation ends, so the next question is bound while hidden;
     * the null check skips that step if the view field was cleared first.
     */
    private void questionOut() {
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(answerContentView, View.ALPHA, 1, 0);
        objectAnimator.setDuration(500);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(answerContentView, View.TRANSLATION_X, 0, -DensityUtil.getScreenW(mContext));
        animatorX.setDuration(500);

        set.play(objectAnimator).with(animatorX);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (answerContentView != null) {
                    setQuestion();
                }
            }
        });
        set.start();
    }

    /**
     * NEXT shows tvNext, BLANK shows the correction button tvBCommit, and NONE hides the whole
     * bottom bar.
     */
    public enum BOTTOM {
        NEXT,   //下一题
        BLANK,  //订正
        NONE;   //隐藏
    }

    private BOTTOM bState = BOTTOM.NONE;

    /**
     * Slides the question in from the right edge (translation from screen width to 0) while fading
     * it in. updateBottom runs immediately, not at the animation's end, so the bar reflects bState
     * during the slide.
     */
    private void questionIn() {
        answerContentView.setVisibility(View.VISIBLE);
        AnimatorSet set = new AnimatorSet();

        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(answerContentView, View.ALPHA, 0, 1);
        objectAnimator.setDuration(500);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(answerContentView, View.TRANSLATION_X, DensityUtil.getScreenW(mContext), 0);
        animatorX.setDuration(500);

        set.play(objectAnimator).with(animatorX);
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
                    answerContentView.hideAnswerAnlysisView();
                }
            }
        });
        set.start();
        updateBottom();
    }

    /**
     * Reads questionList, so it is only valid after the data has loaded. With 5 questions at
     * answerIndex 4, 4 + 1 >= 5 gives "下一步", whose tap submits; at index 2 it gives "订正下一题".
     */
    private void updateBottom() {
        if (bState == BOTTOM.NONE) {
            relBottom.setVisibility(View.GONE);
        } else if (bState == BOTTOM.NEXT) {
            relBottom.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.VISIBLE);
            tvBCommit.setVisibility(View.GONE);
            tvNext.setClickable(true);
            if ((answerIndex + 1) >= questionList.size()) {
                tvNext.setText("下一步");
            } else {
                tvNext.setText("订正下一题");
            }
        } else if (bState == BOTTOM.BLANK) {
            relBottom.setVisibility(View.VISIBLE);
            tvBCommit.setVisibility(View.VISIBLE);
            tvNext.setVisibility(View.GONE);
            tvBCommit.setClickable(true);
        }
    }

    @OnClick({2131427608, 2131428339, 2131428268, 2131427792})
    public void onViewClicked(View view) {
        final int id = view.getId();
        // Taps within 500 ms of the previous one are dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.tvNext) {
            // tvNext is disabled and bState reset before either path runs, so a repeated tap
            // during the animation or submission does nothing. With 3 questions at index 2 it
            // submits; at index 0 it moves to index 1 and animates out.
            tvNext.setClickable(false);
            bState = BOTTOM.NONE;
            if ((answerIndex + 1) >= questionList.size()) {
                commitAnswers();
            } else {
                answerIndex = answerIndex + 1;
                questionOut();
            }
        } else if (id == R.id.tvBCommit) {
            if (answerContentView != null) {
                updateUserAnswers();
            }
        }
    }

    /**
     * Totals each entry's attempt count into mCommit.times. For example, times of 1, 2 and 0 give
     * 3.
     */
    private void commitAnswers() {
        int times = 0;
        for (int i = 0; i < mCommit.list.size(); i++) {
            AnswerItemW answerItemW = mCommit.list.get(i);
            times = times + answerItemW.times;
        }
        mCommit.times = times;
        presenter.commitAnswer(mCommit);
    }

    private void updateUserAnswers() {
        // Clamps answerIndex to the last entry so the get below cannot go past the list.
        if (answerIndex >= mCommit.list.size()) {
            answerIndex = mCommit.list.size() - 1;
        }

        AnswerItemW mCurAnswerItem = mCommit.list.get(answerIndex);

        //是否是对的
        boolean isOK = QUtils.judgeQuestion(mCurrentQuestion, mCurAnswerItem.answer, mCurAnswerItem.choice);
        if (isOK) {
            MessageToast.showToast("订正成功");
            answerContentView.showAnswerSound(true);
            mCurAnswerItem.isright = "1";
        } else {
            answerContentView.showAnswerSound(false);
            MessageToast.showToast("订正失败");
            mCurAnswerItem.isright = "0";
        }


        answerContentView.hideLasAnswer();
        answerContentView.showAnswerAnalysisView(mCurrentQuestion, mCurAnswerItem);

        bState = BOTTOM.NEXT;
        updateBottom();
    }

    @Override
    protected void onPause() {
        answerContentView.stopQuestionVoice();
        // mPracticeInfoWrap is still null if the screen is paused before the data arrives.
        NodePageEvent.pageOnPause(mPracticeInfoWrap);
        super.onPause();
    }

    @Override
    public void finish() {
        // Closes the keyboard and releases the question audio before the screen goes. This covers
        // the status-layout back button, imgBack and the path after submission.
        if (answerContentView != null) {
            answerContentView.closeSoftKeyBoard();
            answerContentView.releaseQuestionVoice();
        }
        super.finish();
    }

    @Override
    public void onGeneratePaperS(List<Question> questionList, GeneralNodeEntity nodeEntity) {
        // An empty or missing list shows the error state and leaves the previous state untouched.
        if (AppUtil.isEmptyColls(questionList)) {
            showToastMsg("暂无试题");
            statusLayout.showError();
            return;
        }
        statusLayout.showSuccess();
        this.mPracticeInfoWrap = nodeEntity;
        this.questionList = questionList;
        answerIndex = 0;
        bState = BOTTOM.NONE;
        // initAnswers must run before setQuestion, because updateTopProgress divides by
        // mCommit.list.size().
        initAnswers();
        setQuestion();
    }

    /**
     * 初始化作答结果
     */
    private void initAnswers() {
        // Builds one entry per question, in the same order, with the question's answer, type,
        // scores and time. Each entry starts with an empty choice and zero attempts.
        mCommit = new CommitW();
        mCommit.times = 0;
        List<AnswerItemW> answerItems = new ArrayList<>();
        for (int i = 0; i < questionList.size(); i++) {
            AnswerItemW answerItem = new AnswerItemW();
            answerItem.answer = questionList.get(i).answer;
            answerItem.qtype = questionList.get(i).qtype;
            answerItem.choice = "";
            answerItem.times = 0;
            answerItem.scores = questionList.get(i).scores;
            answerItem.qtime = questionList.get(i).qtime;
            answerItems.add(answerItem);
        }
        mCommit.list = answerItems;
    }

    /**
     * 绑定题目内容
     */
    private void setQuestion() {
        // Returns without binding anything once answerIndex has passed the last question.
        if (answerIndex >= questionList.size()) {
            return;
        }
        mCurrentQuestion = questionList.get(answerIndex);
        String lastAnswer = mCurrentQuestion.lastAnswer;
        answerContentView.showAnsTitleView(mCurrentQuestion);
        answerContentView.showAnsOptionView(mCurrentQuestion);
        answerContentView.showLastAnswer(lastAnswer);
        answerContentView.hideAnswerAnlysisView();

        // Question types "3" and "6" hide the not-supported notice; every other type shows it.
        if (TextUtils.equals(mCurrentQuestion.qtype, "3") || TextUtils.equals(mCurrentQuestion.qtype, "6"))
            answerContentView.hideAnswerNotSupportView();
        else
            answerContentView.showAnswerNotSupportView();

        questionIn();
        updateTopProgress();
    }

    private void updateTopProgress() {
        // The float cast avoids integer division. At index 1 of 4 questions, 2 / 4 = 0.5 gives
        // progress 50 and the text "2/4".
        float n = (float) (answerIndex + 1) / mCommit.list.size();
        int pro = (int) (n * 100);
        progressBar.setProgress(pro);
        progressTextView.setText((answerIndex + 1) + "/" + mCommit.list.size());
    }

    @Override
    public void onGeneratePaperF() {
        if (statusLayout != null) {
            statusLayout.showError();
        }
    }

    @Override
    public void onSubmitAnswer(QuestionAnswerResult data, String title, String desc) {
        // Posts the study-complete event, then opens the result page with the node's reward and
        // finish fields and the serialized result. isLastPoint is true when the node has no next
        // data or the next url is empty.
        RxBus.getDefault().post(new EvClassDayStudyComp());
        ARouter.getInstance().build("/qknat/experimentresult")
                .withString("nodeId", nodeId)
                .withInt("lessonIsDraw,", mPracticeInfoWrap.lessonisdraw)
                .withInt("lessonRewardId,", mPracticeInfoWrap.lessonrewardid)
                .withInt("isFinish", mPracticeInfoWrap.isfinish)
                .withInt("rewardId,", mPracticeInfoWrap.rewardid)
                .withString("result", GsonUtil.GsonString(data))
                .withInt("type", 2)
                .withInt("from", 7)
                .withBoolean("isLastPoint", mPracticeInfoWrap.nextdata == null || TextUtils.isEmpty(mPracticeInfoWrap.nextdata.url))
                .navigation(mContext);
        finish();
    }

    @Override
    public void onSubmitAnswerFailed() {

    }

    @Override
    public void showBottomCommit() {

    }

    @Override
    public void postAnswerInfo(CommitW mCommitW, TaskAnswer taskAnswer, int updateBottomState) {
        // Replaces the entry at answerIndex with the first item of the reported commit. A state of
        // 0 shows the correction button; any other value judges the answer at once.
        mCommit.list.set(answerIndex, mCommitW.list.get(0));
        if (updateBottomState == 0) {
            bState = BOTTOM.BLANK;
            updateBottom();
        } else {
            updateUserAnswers();
        }
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        // Returns null until onGeneratePaperS has stored the node entity.
        return mPracticeInfoWrap;
    }

    @Override
    public String getFuncName() {
        return "数学魅力试炼";
    }
}
