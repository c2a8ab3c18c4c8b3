/*
 * Hosts a series of practice questions taken from the host's checkpoint detail, showing one
 * question at a time and posting each answer through the presenter. The host activity supplies
 * data in onAttach and init through QuestionCheckOutListener, and later receives progress,
 * keyboard, finish and reward callbacks through it. answerIndex and answerStatus together decide
 * which question is shown and what the bottom buttons say. The right button's label text then acts
 * as the state that onClick dispatches on, so updateBottomBtnStatus must run after any change to
 * answerStatus. Answers go out through postAnswerInfo, and the presenter reports back through
 * postAnswerSuccess or postAnswerFail.
 */
package com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.AnswerBean;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.CommitW;
import com.garrora.qingke.sdkasr.nco.entity.CourseSubmitInfo;
import com.garrora.qingke.sdkasr.nco.entity.QuestionAnswerResult;
import com.garrora.qingke.sdkbas.bse.base.fragment.BaseQkFragment;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.FragmentModule;
import com.garrora.qingke.sdklib.lax.entity.TaskAnswer;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.ScreenUtil;
import com.garrora.qingke.sdkmod.com.util.StudyToastGroup;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.knowledge.CourseCheckPointFormalContract;
import com.garrora.qingke.sdkmod.nat.entity.CheckpointDetail;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionFragmentComponent;
import com.garrora.qingke.sdkmod.nat.listener.QuestionCheckOutListener;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.knowledge.NatCheckOutFormalFragPresenter;
import com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.knowledge.NatCheckPointActivity;
import com.garrora.qingke.sdkmod.nat.ui.widget.AnswerLinearLayout;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NatCheckPointFormalFragment extends BaseQkFragment<NatCheckOutFormalFragPresenter> implements AnswerLinearLayout.AnswerInfoListener,CourseCheckPointFormalContract.View,AnswerLinearLayout.KeyboardListener {

    /**
     * Values for answerStatus. Each one maps to a label for tvFormalAgain in
     * updateBottomBtnStatus, except ANSWER_ING, which hides both buttons.
     */
    public static final int ANSWER_ALL_END = -1;   //全部答完
    public static final int ANSWER_ING = 0;        //正在做题
    public static final int ANSWER_NEXT = 1;       //答对了下一题
    public static final int ANSWER_CORRECT = 2;    //答对了,全部完成
    public static final int ANSWER_ALREADY_COMPLETE = 3;   //已经完成
    public static final int ANSWER_WRONG = 4;  //做错了试试再来一题

    private int answerIndex;                        //当前做第几题
    private int answerStatus;                       //默认未做题时为0,当前作答完成,但是仍有下一题为1,作答正确,完成后为2
    @BindView(R.id.answerContentView)
    AnswerLinearLayout answerContentView;
    @BindView(R.id.tvSwitchExample)
    TextView tvSwitchExample;
    @BindView(R.id.tvFormalAgain)
    TextView tvFormalAgain;

    private CheckpointDetail exampleDetail;
    private String type;
    private CourseSubmitInfo mCourseSubmitInfo;
    private QuestionAnswerResult answerResult; //最新的作答结果

    /**
     * Holds only answers whose qid matches a question in officialDatas, ordered like
     * officialDatas. postAnswerSuccess appends to exampleDetail.user.sdata, not to this list, so
     * it only changes when initAnswerIndex runs again.
     */
    private List<AnswerItemW> userAnswerDatas; //用户已作答的答案,按题目顺序排列
    /**
     * The same list object as exampleDetail.rquestion, so removeUnReadQuestion also changes the
     * count that updateProgress reads.
     */
    private List<Question> officialDatas;


    private QuestionCheckOutListener mQuestionCheckOutListener;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    public static NatCheckPointFormalFragment getInstance() {
        return new NatCheckPointFormalFragment();
    }


    /**
     * Only a host that implements QuestionCheckOutListener gets callbacks. Otherwise the listener
     * stays null and init returns before showing anything.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof QuestionCheckOutListener)
            mQuestionCheckOutListener = (QuestionCheckOutListener) context;
    }

    @Override
    public void initInjector() {
        DaggerQuestionFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.qknat_fragment_checkpoint_formal;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
    }

    @Override
    protected void init() {
        // The view is attached before any data check, so presenter callbacks work even when init
        // returns early.
        presenter.attachView(this, this);
        if (mQuestionCheckOutListener != null) {
            this.exampleDetail = mQuestionCheckOutListener.getExampleDetail();
            this.type = mQuestionCheckOutListener.getUnitType();
            this.mCourseSubmitInfo = mQuestionCheckOutListener.getCourseSubmitInfo();
            presenter.setCourseSubmitInfo(mCourseSubmitInfo);
        }
        // Without question data or submit info, nothing is shown and answerIndex and answerStatus
        // keep their default of 0.
        if (exampleDetail == null || exampleDetail.rquestion == null || mCourseSubmitInfo == null) {
            return;
        }
        this.officialDatas = exampleDetail.rquestion;
        initAnswerIndex();
        updateExampleView();
        updateBottomBtnStatus();
        updateProgress();
    }

    /**
     * 初始化这次是做第几道题
     */
    private void initAnswerIndex() {
        // Picks the start question from earlier answers. With 3 questions and 1 answer: index 1,
        // ANSWER_ING. With 3 questions and 3 answers: index 0, ANSWER_ALREADY_COMPLETE, so the
        // user can review them. With 1 question and 1 answer: ANSWER_ALL_END. If there are more
        // answers than questions, neither branch matches and both fields keep their previous
        // values.
        if (exampleDetail.user != null && !AppUtil.isEmptyColls(exampleDetail.user.sdata))
            userAnswerDatas = getUserAnswerDatas(exampleDetail.user.sdata);
        if (AppUtil.isEmptyColls(userAnswerDatas)) {
            answerIndex = 0;                    //没做过题i为0
            answerStatus = ANSWER_ING;          //当前进度为正在做题
        } else {
            //全部题目都已作答,从第一题开始查看
            if (userAnswerDatas.size() == officialDatas.size()) {
                answerIndex = 0;
                if (userAnswerDatas.size() == 1)
                    answerStatus = ANSWER_ALL_END;
                else
                    answerStatus = ANSWER_ALREADY_COMPLETE;
            } else if (userAnswerDatas.size() < officialDatas.size()) {//没做完 做到第几题
                answerIndex = userAnswerDatas.size();
                answerStatus = ANSWER_ING;
            }
        }
    }

    /**
     * 重新初始化题目索引并刷新界面
     */
    public void initQuestionIndex() {
        initAnswerIndex();
        updateExampleView();
        updateBottomBtnStatus();
    }


    /**
     * 将这个示例,范例题的作答记录按照题目顺序排列,并赋值给userAnswerDatas
     * @param answerDatas
     */
    private List<AnswerItemW> getUserAnswerDatas(List<AnswerItemW> answerDatas) {
        if (AppUtil.isEmptyColls(answerDatas)) {
            return null;
        }
        userAnswerDatas = new ArrayList<>();
        for (Question officialData : officialDatas)
            for (AnswerItemW answerData : answerDatas)
                if (answerData.qid.equals(officialData.id))
                    userAnswerDatas.add(answerData);
        return userAnswerDatas;
    }

    /**
     * 显示范例
     */
    private void updateExampleView() {
        // An index past the last question leaves the current view as it is.
        if (answerIndex  > (officialDatas.size() - 1)) return;
        answerContentView.setAutoPostBlankQuestion(false);
        answerContentView.setAnswerInfoListener(this);
        answerContentView.setKeyboardListener(this);
        Question rquestion = officialDatas.get(answerIndex);
        //不是选择题
        if (!TextUtils.equals(rquestion.qtype, "3") && !TextUtils.equals(rquestion.qtype, "6")
                && !currQuestionIsAnser()) {
            answerContentView.showAnsTitleView(rquestion);
            answerContentView.showAnswerNotSupportView();
            answerStatus = ANSWER_ALL_END;
            updateBottomBtnStatus();
            return;
        }
        AnswerItemW answerItem = null;
        //已作答过这题时取出用户的作答结果用于显示
        if ((answerStatus == ANSWER_ALL_END || answerStatus == ANSWER_CORRECT || answerStatus == ANSWER_NEXT || answerStatus == ANSWER_WRONG || answerStatus == ANSWER_ALREADY_COMPLETE) && !AppUtil.isEmptyColls(userAnswerDatas) && answerIndex < userAnswerDatas.size()) {
            answerItem = userAnswerDatas.get(answerIndex);
        }

        answerContentView.showAnsTitleView(rquestion);
        answerContentView.showAnsOptionView(rquestion);
        if (answerItem != null) {
            answerContentView.showAnswerAnalysisView(rquestion, answerItem);
        } else if (answerStatus == ANSWER_ING) {
            answerContentView.hideAnswerAnlysisView();
        }
    }


    /**
     * 当前这题是否已经作答过
     *
     * @return
     */
    public boolean currQuestionIsAnser() {
        return userAnswerDatas != null && answerIndex <= userAnswerDatas.size() - 1;
    }

    /**
     * 根据当前作答状态改变按钮样式
     */
    private void updateBottomBtnStatus() {
        // ANSWER_ALREADY_COMPLETE is in neither branch, so button visibility stays as the layout
        // or the previous state left it.
        if (answerStatus == ANSWER_ALL_END || answerStatus == ANSWER_NEXT || answerStatus == ANSWER_CORRECT || answerStatus == ANSWER_WRONG) {
            setBottomBtnIsShow(true, true);
        } else if (answerStatus == ANSWER_ING) {
            setBottomBtnIsShow(false, false);
        }
        // Once the checkpoint has videos, the left button reads "回看视频". onClick compares against
        // this exact text to choose backExamplePage(1) over 2.
        if (!AppUtil.isEmptyColls(exampleDetail.videoInfos)) {
            tvSwitchExample.setText("回看视频");
        }
        // The text set here is what onClick later matches, so these literals must stay identical
        // to the ones there.
        if (answerStatus == ANSWER_ALREADY_COMPLETE) {
            tvFormalAgain.setText("查看下一道");
        } else if (answerStatus == ANSWER_CORRECT) {
            tvFormalAgain.setText("完成");
        } else if (answerStatus == ANSWER_NEXT) {
            tvFormalAgain.setText("下一道");
        } else if (answerStatus == ANSWER_ALL_END) {
            tvFormalAgain.setText("完成");
        } else if (answerStatus == ANSWER_WRONG) {
            tvFormalAgain.setText("再练一题");
        }
        changeRightButton();
    }

    /**
     * 设置是否显示底部按钮
     *
     * @param switchExample
     * @param again
     */
    private void setBottomBtnIsShow(boolean switchExample, boolean again) {
        tvSwitchExample.setVisibility(switchExample ? View.VISIBLE : View.GONE);
        tvFormalAgain.setVisibility(again ? View.VISIBLE : View.GONE);
    }

    @SensorsDataInstrumented
    @OnClick({R.id.tvSwitchExample, R.id.tvFormalAgain})
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        switch (v.getId()) {
            case R.id.tvSwitchExample:
                if (mQuestionCheckOutListener != null) {
                    if (TextUtils.equals(tvSwitchExample.getText().toString(), "回看视频")) {
                        mQuestionCheckOutListener.backExamplePage(1);
                    } else {
                        mQuestionCheckOutListener.backExamplePage(2);
                    }
                }
                break;
            case R.id.tvFormalAgain:
                String tvFormalAgainText = tvFormalAgain.getText().toString();
                if (TextUtils.equals("下一道", tvFormalAgainText)) {
                    answerIndex++;
                    answerStatus = ANSWER_ING;
                    updateExampleView();
                    updateBottomBtnStatus();
                } else if (TextUtils.equals("查看下一道", tvFormalAgainText)) {
                    answerIndex++;
                    if (userAnswerDatas != null && answerIndex >= userAnswerDatas.size() - 1) {
                        answerStatus = ANSWER_ALL_END;
                    }
                    updateExampleView();
                    updateBottomBtnStatus();
                } else if (TextUtils.equals("提交", tvFormalAgainText)) {
                    commitBlankAnswer();
                } else if (TextUtils.equals("完成", tvFormalAgainText)) {
                    processComplete();
                } else if (TextUtils.equals("再练一题", tvFormalAgainText)) {
                    answerIndex++;
                    answerStatus = ANSWER_ING;
                    updateExampleView();
                    updateBottomBtnStatus();
                }
                // Runs after every right-button action, so the host's progress follows
                // answerIndex.
                updateProgress();
                break;
        }
    }


    /**
     * 提交填空题答案
     */
    private void commitBlankAnswer() {
        Map<String, String> answerMap = answerContentView.getMapBlankAnswers();
        answerMap = QuestionUtil.sortMapByKey(answerMap);
        StringBuilder answerBuilder = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = answerMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            Logger.d("LIUQIANG", entry.getKey() + " " + entry.getValue());
            answerBuilder.append(entry.getValue());
            answerBuilder.append(";");
        }
        TaskAnswer answer = new TaskAnswer();
        answer.setAnswer(answerBuilder.toString());
        answer.setTime(System.currentTimeMillis());
        if (answerIndex > (officialDatas.size() - 1))
            return;
        Question rquestion = officialDatas.get(answerIndex);
        CommitW commitW =
                answerContentView.initCommitAnswer(answer, rquestion);
        postAnswerInfo(commitW, answer, 0);
    }

    @Override
    public void showBottomCommit() {
        setBottomBtnIsShow(false, true);
        tvFormalAgain.setText("提交");
        changeRightButton();
    }

    /**
     * 动态修改边距
     */
    private void changeRightButton() {
        if (tvFormalAgain == null || TextUtils.isEmpty(tvFormalAgain.getText().toString()))
            return;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvFormalAgain.getLayoutParams();
        if (TextUtils.equals(tvFormalAgain.getText().toString(), "提交")) {
            lp.leftMargin = ScreenUtil.dip2px(mContext, 50);
            lp.rightMargin = ScreenUtil.dip2px(mContext, 50);
        } else {
            lp.leftMargin = ScreenUtil.dip2px(mContext, 10);
            lp.rightMargin = ScreenUtil.dip2px(mContext, 20);
        }
        tvFormalAgain.setLayoutParams(lp);
    }

    @Override
    public void postAnswerInfo(CommitW commit, TaskAnswer answer, int currTime) {
        Question rquestion = null;
        if (answerIndex < officialDatas.size()) {
            rquestion = officialDatas.get(answerIndex);
            commit.id = rquestion.id;
        }

        if (rquestion == null)
            return;
        boolean bAnswerCorrect = false;
        if (TextUtils.equals(rquestion.qtype, "3") || TextUtils.equals(rquestion.qtype, "6")) {
            bAnswerCorrect = TextUtils.equals(commit.list.get(0).isright, "1");
            answerContentView.showAnswerAnalysisView(rquestion, commit.list.get(0));
        }
        // Posting to the ScrollView queues the scroll behind the layout pass, so it reaches the
        // newly shown analysis. The null check covers views unbound before the task runs.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                if (scrollView != null) {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        });
        // 100 is sent for the last question, or for a correct answer when the unit type is
        // "ND4014002". Otherwise 0 is sent.
        int percentCompleted = 0;
        if ((answerIndex) == officialDatas.size() - 1)
            percentCompleted = 100;
        if (TextUtils.equals(type, "ND4014002") && bAnswerCorrect) {
            percentCompleted = 100;
        }
        presenter.postAnswerInfo(commit, bAnswerCorrect, percentCompleted);
    }

    @Override
    public void postAnswerFail() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void postAnswerSuccess(List<AnswerItemW> listAnswers, QuestionAnswerResult answerResult, boolean rBAnswerCorrect) {
        // The host is told the node is finished on a correct answer or on the last question. Here
        // the listener is used without a null check.
        if (rBAnswerCorrect || answerIndex == officialDatas.size() - 1) {
            mQuestionCheckOutListener.nodeFinish();
        }

        this.answerResult = answerResult;
        if (exampleDetail.user == null)
            exampleDetail.user = new AnswerBean();
        if (exampleDetail.user.sdata == null)
            exampleDetail.user.sdata = new ArrayList<>();
        // Only the first returned answer is stored, so a later initAnswerIndex sees this question
        // as answered.
        exampleDetail.user.sdata.add(listAnswers.get(0));
        updateAnswerStatus(rBAnswerCorrect);
        // Earned credits trigger a user-data refresh and a toast showing the credit count.
        if (answerResult != null && answerResult.credits > 0) {
            QkSdkNoticeUp.requestUserChange();
            StudyToastGroup.getToastInstance().showQuestionAddExpResult(String.valueOf(answerResult.credits));
        }
        answerContentView.showAnswerSound(rBAnswerCorrect);
        this.updateProgress();
        updateBottomBtnStatus();
    }

    /**
     * ANSWER_ALL_END never changes here. The last question ends the set. A correct answer either
     * ends the set (type "ND4014002", which also trims the question list) or moves on to
     * ANSWER_NEXT. A wrong answer gives ANSWER_WRONG.
     */
    private void updateAnswerStatus(boolean answerCorrect) {
        if (answerStatus == ANSWER_ALL_END) {
            return;
        }
        //做完最后一道题
        if ((answerIndex) == officialDatas.size() - 1) {
            answerStatus = ANSWER_ALL_END;
        } else {
            if (answerCorrect) {  //做对了，ND4014002类型直接结束，否则提示继续下一道题
                if (TextUtils.equals(type, "ND4014002")) {
                    answerStatus = ANSWER_ALL_END;
                    removeUnReadQuestion(exampleDetail.user.sdata, officialDatas);
                } else
                    answerStatus = ANSWER_NEXT;
            } else {
                answerStatus = ANSWER_WRONG;
            }
        }
    }

    /**
     * Rebuilds origin in place so it holds only answered questions, in answer order, with the
     * first match for each answer. Because origin is officialDatas, which is
     * exampleDetail.rquestion, the shown list and the progress total both shrink.
     */
    private void removeUnReadQuestion(List<AnswerItemW> user, List<Question> origin) {
        if (AppUtil.isEmptyColls(user))
            return;
        List<Question> temp = new ArrayList<>();
        for (AnswerItemW answerItemData : user)
            for (Question questionData : origin)
                if (TextUtils.equals(answerItemData.qid, questionData.id)) {
                    temp.add(questionData);
                    break;
                }
        origin.clear();
        origin.addAll(temp);
    }


    /**
     * Reports a 1-based position across both question lists, with tquestion counted before
     * rquestion. With 2 tquestion entries, 3 rquestion entries and answerIndex 1, it reports 4 of
     * 5.
     */
    public void updateProgress() {
        if (mQuestionCheckOutListener == null || exampleDetail == null)
            return;
        int process = answerIndex;
        int tCount = 0;
        if (exampleDetail.tquestion != null) {
            process += exampleDetail.tquestion.size();
            tCount += exampleDetail.tquestion.size();
        }
        if (exampleDetail.rquestion != null) {
            tCount += exampleDetail.rquestion.size();
        }
        mQuestionCheckOutListener.setExampleProcess(process+1, tCount, true);
    }



    private void processComplete() {
        // Asks the host for a reward only while the index is valid and the fragment is attached.
        if (answerIndex  > (officialDatas.size() - 1)) return;
        if (getActivity() == null) {
            return;
        }
        mQuestionCheckOutListener.checkReward();
    }

    public void hideKeyboard() {
        answerContentView.closeSoftKeyBoard();
    }

    @Override
    public void onPause() {
        super.onPause();
        answerContentView.stopQuestionVoice();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            answerContentView.stopQuestionVoice();
        }
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        if (getActivity() instanceof NatCheckPointActivity) {
            NatCheckPointActivity checkPointActivity = (NatCheckPointActivity) getActivity();
            return checkPointActivity.presenter != null ? checkPointActivity.presenter.getPracticeInfoWrap() : null;
        }
        return null;
    }

    @Override
    public void onDestroyView() {
        // The toasts, keyboard and question voice are released before super.onDestroyView, while
        // answerContentView is still bound.
        StudyToastGroup.getToastInstance().destroy();
        if (answerContentView != null) {
            answerContentView.closeSoftKeyBoard();
            answerContentView.releaseQuestionVoice();
        }
        super.onDestroyView();
    }


    @Override
    public void keyboardShow() {
        if (mQuestionCheckOutListener != null) {
            mQuestionCheckOutListener.onKeyboardStatusChange(true);
        }
    }

    @Override
    public void keyboardHide() {
        if (mQuestionCheckOutListener != null) {
            mQuestionCheckOutListener.onKeyboardStatusChange(false);
        }
    }
}
