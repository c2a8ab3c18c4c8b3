/*
 * Runs an English question set in two modes chosen by solutionIndex: answering (-1), where the
 * learner picks one option per question and then submits, and review, where stored answers are
 * shown beside the correct ones. init asks the presenter for the questions, and
 * onEnglishQuestionsS picks the starting index, grades and pads the answer list held in mCommit,
 * then draws the question through updateQuestion. Option clicks fill in the current AnswerItemW.
 * The next button saves each finished answer to the database and submits the list after the last
 * question. subAnswerSuccess then shows a reward fragment whose two buttons either restart the set
 * or open the results page.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.engpra;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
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
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.nco.entity.eng.EnglishQuestionEntity;
import com.garrora.qingke.sdkasr.nco.widget.engpra.EngAnswerListener;
import com.garrora.qingke.sdkasr.nco.widget.engpra.EngQueContentView;
import com.garrora.qingke.sdkasr.nco.widget.engpra.EngQueContentWrap;
import com.garrora.qingke.sdkasr.nco.widget.engpra.EngQueTitleBgView;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.base.db.CommonDbFactory;
import com.garrora.qingke.sdkbas.bse.base.db.dao.guide.OneGuideDao;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.sp.SettingPrefHelper;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.lax.QUtils;
import com.garrora.qingke.sdklib.lax.customview.blank.latex.LaTexTextView;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdklib.lax.scilab.core.AjLatexMath;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.contract.engpra.EngQueContract;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.engpra.NatEngQuePresenter;
import com.garrora.qingke.sdkmod.nat.utils.QuestionUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/qknat/engque")
public class NatEngQueActivity extends BaseQkActivity<NatEngQuePresenter> implements EngQueContract.View, EngAnswerListener,
        ComStudyRewardCreditsFragment.StudyRewardListener{

    //答案列表
    private List<AnswerItemW> questionAnswerData;

    @Autowired(name = "nodeId")
    String nodeId;
    @Autowired(name = "code")
    String code;
    //查看解析默认为-1 否则是当前题的位置
    @Autowired(name = "solutionIndex")
    int solutionIndex = -1;

    /**
     * Zero-based position in questionEntity.qlist. It also indexes mCommit.list and
     * questionAnswerData, so all three must stay the same length for a given question.
     */
    private int currentIndex = 0;
    private int totalQuestionSize = 0;

    private EnglishQuestionEntity questionEntity;
    /**
     * Holds one AnswerItemW per question once initAnswers has run, plus the summed answer time
     * that is sent on submit.
     */
    private CommitW mCommit;

    /**
     * Set by questionViewVis when a question is drawn; optionClickListener measures the answer
     * time from it.
     */
    private long startTime = 0;

    @Override
    protected int initContentView() {
        return R.layout.qknat_eng_que_activity;
    }


    @BindView(R2.id.tvProgress)
    TextView tvProgress;
    @BindView(R2.id.tvNextQue)
    TextView tvNextQue;

    @BindView(R2.id.pb_question_num)
    ProgressBar pbQuestionNum;

    @BindView(R2.id.rl_bottom_view)
    RelativeLayout rlBottomView;
    @BindView(R2.id.tv_answer_content)
    LaTexTextView tvAnswerContent;
    @BindView(R2.id.tvPreQue)
    TextView tvPreQue;

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }


    /**
     * Restores the three values that onSaveInstanceState writes, so a recreated activity reloads
     * the same unit in the same mode.
     */
    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        if (bundle != null){
            nodeId = bundle.getString("nodeId");
            code = bundle.getString("code");
            solutionIndex = bundle.getInt("solutionIndex");
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("nodeId" , nodeId);
        outState.putString("code" , code);
        outState.putInt("solutionIndex" , solutionIndex);

    }

    @Override
    protected void init() {
        setOnBack();
        AjLatexMath.init(ApplicationContextProvider.getApplicationContext());
        presenter.attachView(this, this);
        // The content view is detached again in onPause when the activity is finishing.
        getLifecycle().addObserver(engQueContentView);
        rlBottomView.setVisibility(View.INVISIBLE);
        // Reads whether the one-time guide was already completed; showQueGuide checks this flag
        // and engQueGuideCom sets it.
        OneGuideDao oneGuideDao = CommonDbFactory.getInstance().getDao(OneGuideDao.class);
        engQueGuideIsShow = oneGuideDao.isShowOneGuideByKey("course_question_unit_test");
        presenter.getEnglishQuestions(nodeId, code);
    }

    @Override
    protected void setViewBefore(Bundle savedInstanceState) {
        DeviceUtil.hideNavigationBarAndFull(getWindow());
    }

    @Override
    protected void onLeftBackListener() {
        onBackPressed();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            DeviceUtil.hideNavigationBarAndFull(getWindow());
        }
    }

    /**
     * An empty or missing qlist ends the activity at once, so later code can assume at least one
     * question.
     */
    @Override
    public void onEnglishQuestionsS(EnglishQuestionEntity model, List<AnswerItemW> answerList) {
        if (model.qlist == null || model.qlist.size() <= 0) {
            finish();
            return;
        }

        rlBottomView.setVisibility(View.VISIBLE);


        questionEntity = model;

        // Recorded answers from the unit's record feed the review-mode answer line and the
        // per-question answer passed to the content view.
        if (questionEntity.unitInfoWrap.record != null && questionEntity.unitInfoWrap.record.answer != null
                && questionEntity.unitInfoWrap.record.answer.sdata != null){
            questionAnswerData = questionEntity.unitInfoWrap.record.answer.sdata;
        }
        totalQuestionSize = questionEntity.qlist.size();
        // In answering mode, play resumes after the answers already saved: with 10 questions and 3
        // saved answers, currentIndex becomes 3. With all 10 saved, it is clamped to 9 and
        // solutionIndex becomes 0, which switches the screen into review mode.
        if (solutionIndex == -1){
            currentIndex = answerList.size() > 0 ?
                    answerList.size() : 0;
            if (currentIndex >= questionEntity.qlist.size()) {
                currentIndex = questionEntity.qlist.size() - 1;
                solutionIndex = 0;
            }
        }else {
            currentIndex = solutionIndex;
        }

        // Grading runs before padding, so only the answers loaded here are graded; the blank items
        // initAnswers appends are graded later by optionClickListener.
        checkAnswerIsRight(answerList);
        initAnswers(answerList);

        updateQuestion();
    }

    /**
     * In answering mode the next button is shown and nothing else changes. In review mode the
     * previous button hides on the first question, and the next button hides on the last one
     * unless recorded answer data covers that index, in which case it reads 完成 and a tap finishes
     * the activity.
     */
    private void updateSoluationView(){
        if (solutionIndex == -1){
            tvNextQue.setVisibility(View.VISIBLE);
            tvNextQue.setText("下一题");
            return;
        }

        if (currentIndex == 0){
            tvPreQue.setVisibility(View.INVISIBLE);
        }else {
            tvPreQue.setVisibility(View.VISIBLE);
        }

        if (currentIndex + 1 == totalQuestionSize){
            tvNextQue.setVisibility(View.INVISIBLE);
        }else {
            tvNextQue.setVisibility(View.VISIBLE);
            tvNextQue.setText("下一题");
        }

        if (questionAnswerData != null && currentIndex < questionAnswerData.size()) {
            AnswerItemW answerItemW = questionAnswerData.get(currentIndex);
            // Type "6" answers go through setLinketext; other types use plain setText.
            if (TextUtils.equals("6", answerItemW.qtype)) {
                tvAnswerContent.setLinketext("正确答案: " + QUtils.getAnswerString(answerItemW.answer) + "; 你的答案：" + QUtils.getAnswerString(answerItemW.choice));
            } else {
                tvAnswerContent.setText("正确答案: " + QUtils.getAnswerString(answerItemW.answer) + "; 你的答案：" + QUtils.getAnswerString(answerItemW.choice));
            }
            if (currentIndex + 1 == totalQuestionSize){
                if (solutionIndex != -1){
                    tvNextQue.setVisibility(View.VISIBLE);
                    tvNextQue.setText("完成");
                }

            }
        }
    }

    /**
     * An item counts as right only when choice equals answer exactly as strings. Credits come from
     * the question type and are assigned only to right answers.
     */
    private void checkAnswerIsRight(List<AnswerItemW> answerList) {
        if (AppUtil.isEmptyColls(answerList)) return;
        for (AnswerItemW item : answerList) {
            item.isright = String.valueOf(0);
            // 判断正误
            if (TextUtils.equals(item.choice, item.answer)) {
                item.isright = String.valueOf(1);     //是否正确
                item.credits = QuestionUtil.getQuestionCredits(item.qtype);
            }
        }

    }

    /**
     * Reuses mCommit across restarts, clearing its old list and resetting the summed time to 0.
     */
    private void initAnswers(List<AnswerItemW> answerList) {
        if (mCommit == null) {
            mCommit = new CommitW();
        } else if (mCommit.list != null) {
            mCommit.list.clear();
        }
        mCommit.times = 0;

        // Appends a blank item for each question after the saved ones. With 3 saved answers and 10
        // questions, items 3 to 9 are added with an empty choice and zero time. The caller's list
        // is mutated and becomes mCommit.list.
        for (int i = answerList.size(); i < questionEntity.qlist.size(); i++) {
            Question item = questionEntity.qlist.get(i);
            AnswerItemW answerItem = new AnswerItemW();
            answerItem.qid = item.id;
            answerItem.qtype = item.qtype;
            answerItem.answer = item.answer;
            answerItem.choice = "";
            answerItem.times = 0;
            answerItem.scores = item.scores;
            answerItem.qtime = item.qtime;
            answerList.add(answerItem);
        }

        mCommit.list = answerList;
    }

    @BindView(R2.id.engQueTitleBgView)
    EngQueTitleBgView engQueTitleBgView;

    @BindView(R2.id.engQueContentWrap)
    EngQueContentWrap engQueContentWrap;

    @BindView(R2.id.engQueContentView)
    EngQueContentView engQueContentView;

    /**
     * Redraws the title, progress, backgrounds and content for currentIndex, restarts the answer
     * timer, refreshes the navigation buttons and may show the guide. An index past the question
     * list leaves the screen unchanged.
     */
    private void updateQuestion() {
        if (currentIndex >= questionEntity.qlist.size()) {
            return;
        }
        Question item = questionEntity.qlist.get(currentIndex);

        updateTopQuestionTitle(item);

        engQueTitleBgView.setTitleBg(item);
        engQueContentWrap.setContentBg(item);

        AnswerItemW answerItemW = null;
        // Only review mode passes a recorded answer to the content view; answering mode passes
        // null.
        if (solutionIndex >= 0 && questionAnswerData != null && currentIndex < questionAnswerData.size()){
            answerItemW = questionAnswerData.get(currentIndex);
        }
        engQueContentView.setCurQue(item, answerItemW);

        questionViewVis();

        updateSoluationView();

        showQueGuide();
    }

    private void updateTopQuestionTitle(Question item) {
        tvTitleTitle.setText(item.qtext);
        // Progress is shown one-based: index 0 of 10 reads 1/10.
        tvProgress.setText((currentIndex + 1) + "/" + totalQuestionSize);
        pbQuestionNum.setProgress(currentIndex + 1);
        pbQuestionNum.setMax(totalQuestionSize);
    }


    @Override
    public void onEnglishQuestionsF(String error) {
        MessageToast.showToast(error);
        finish();
    }

    /**
     * Clears the locally saved answers, since the submit succeeded. The score counts items whose
     * choice equals the answer.
     */
    @Override
    public void subAnswerSuccess(RewardRes data) {
        presenter.deleteUserAnswer(nodeId);
        QkSdkNoticeUp.requestUserChange();
        RxBus.getDefault().post(new EvClassDayStudyComp());
        float scores = 0;
        for (AnswerItemW item : mCommit.list){
            if (item.answer.equals(item.choice)){
                scores += 1;
            }
        }

        showRewardFragment(data, scores);
    }

    private void showRewardFragment(RewardRes data, float scores){
        if (data == null){
            data = new RewardRes();
        }
        data.isPortrait = false;
        data.isShowClose = true;
        // The right rate is the percentage rounded to a whole number: 7 of 10 gives "70", and 2 of
        // 3 gives 66.67, formatted as "67". The time is the total seconds summed in nextQueAnswer.
        data.rightRate = new DecimalFormat("#").format(scores / mCommit.list.size() * 100);
        data.time = String.valueOf(mCommit.times);
        List<RewardPageConfig> configLists = new ArrayList<>();
        RewardPageConfig configButton1 = new RewardPageConfig();
        configButton1.buttonText = "再练一次";
        configButton1.buttonTextColor = RewardPageConfig.whiteColor;
        configButton1.buttonBgColor = RewardPageConfig.yellowColor;
        RewardPageConfig configButton2 = new RewardPageConfig();
        configButton2.buttonText = "查看解析";
        configButton2.buttonTextColor = RewardPageConfig.whiteColor;
        configButton2.buttonBgColor = RewardPageConfig.blueColor;
        // Button order matters: onButtonClick treats position 0 as practice again and position 1
        // as view analysis.
        configLists.add(configButton1);
        configLists.add(configButton2);
        data.pageConfigList = configLists;
        ComStudyRewardCreditsFragment.addFragmentToActivity(NatEngQueActivity.this, R.id.flRewardLayout, data);
    }

    @OnClick({R2.id.tvNextQue, R2.id.tvPreQue})
    public void onViewClicked(View view) {
        // Fast repeated taps are dropped, so one tap cannot advance or submit twice.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.tvNextQue) {
            if (solutionIndex == -1){
                nextQueAnswer();
            }else {
                // In review mode the next button finishes the activity on the last question and
                // otherwise moves forward.
                if (currentIndex == totalQuestionSize -1){
                    finish();
                }else {
                    nextQueSeeParse();
                }
            }
        } else if (id == R.id.tvPreQue) {
            // Previous is clamped at the first question. The content view is destroyed before it
            // is redrawn with the earlier question.
            --currentIndex;
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            if (engQueContentView != null) {
                engQueContentView.destory();
            }
            updateQuestion();
        }
    }

    private void nextQueSeeParse() {
        ++currentIndex;
        if (currentIndex >= totalQuestionSize) {
            currentIndex = totalQuestionSize - 1;
        }
        updateQuestion();
    }

    /**
     * The learner cannot advance while the current item's choice is still empty.
     */
    private void nextQueAnswer() {
        // 检查题目是否完成
        if (currentIndex < mCommit.list.size()
                && TextUtils.isEmpty(mCommit.list.get(currentIndex).choice)) {
            showToastMsg("你还没有做题");
            return;
        }

        // Moving past the last question submits. With 10 questions, a tap at index 9 makes the
        // index 10, which is clamped back to 9. Every item's time is then added to mCommit.times,
        // and the whole list is posted.
        ++currentIndex;
        if (currentIndex >= totalQuestionSize) {
            currentIndex = totalQuestionSize - 1;
            for (int i =0; i < mCommit.list.size(); ++i){
                AnswerItemW item = mCommit.list.get(i);
                mCommit.times += item.times;
            }
            // 提交结果
            presenter.postSubmitEngQue(mCommit, nodeId, code);
        } else {
            if (currentIndex < mCommit.list.size()){
                // The index was already advanced, so currentIndex - 1 is the answer just finished;
                // it is saved locally before the next question is drawn. The last answer is not
                // saved this way; it goes out only in the submit.
                AnswerItemW item = mCommit.list.get(currentIndex - 1);
                presenter.saveDbAnswer(nodeId, item);
                updateQuestion();
            }
        }
    }

    public void questionViewVis(){
        startTime = System.currentTimeMillis();
    }

    /**
     * Records the selected option for currentIndex, clamped to the last list item. The time is the
     * gap from startTime to clickTime rounded up to whole seconds: 2300 ms gives 2.3 and is stored
     * as 3. Only the latest click's time is kept.
     */
    @Override
    public void optionClickListener(String qid, long clickTime, String currentSelected) {
        AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_record_btn.mp3"));

        if (currentIndex >= mCommit.list.size()) {
            currentIndex = mCommit.list.size() - 1;
        }
        AnswerItemW item = mCommit.list.get(currentIndex);
        item.choice = currentSelected;
        double seconds = Double.parseDouble((clickTime - startTime) / 1000.0f + "");
        item.times = (int) Math.ceil(seconds);
        item.qnum = currentIndex;
        // Grading repeats checkAnswerIsRight's exact string match, so a changed choice regrades
        // the item.
        item.isright = String.valueOf(0);
        // 判断正误
        if (TextUtils.equals(item.choice, item.answer)) {
            item.isright = String.valueOf(1);     //是否正确
            item.credits = QuestionUtil.getQuestionCredits(item.qtype);
        }
        tvNextQue.setVisibility(View.VISIBLE);
        // On the last question in answering mode, the next button becomes the submit button.
        if (solutionIndex == -1 && currentIndex == totalQuestionSize - 1){
            tvNextQue.setText("提交");
        }

    }

    @Override
    public String getImgUrlDomain() {
        return SettingPrefHelper.getInstance().getImgUrl();
    }

    /**
     * True once the guide was completed, either earlier (loaded in init) or in this session
     * through engQueGuideCom.
     */
    private boolean engQueGuideIsShow;

    @Override
    public void engQueGuideCom() {
        engQueGuideIsShow = true;
        // Persists the guide key so later launches read it in init and skip the guide.
        OneGuideDao oneGuideDao = CommonDbFactory.getInstance().getDao(OneGuideDao.class);
        oneGuideDao.insertOneGuideKey("course_question_unit_test");
    }

    @Override
    protected void onPause() {
        // Cleanup of the content view is limited to the finishing case, so an ordinary pause keeps
        // the current question's view and its lifecycle observer.
        if (isFinishing()) {
            if (engQueContentView != null) {
                engQueContentView.destory();
            }
            getLifecycle().removeObserver(engQueContentView);
        }
        super.onPause();
        AVPlayerSound.getInstance().stop();
        if (questionEntity != null && questionEntity.unitInfoWrap != null) {
            NodePageEvent.pageOnPause(questionEntity.unitInfoWrap);
        }
    }

    /**
     * The guide appears only in answering mode and only while it has not been completed.
     */
    public void showQueGuide(){
        if (!engQueGuideIsShow && solutionIndex < 0){
            if (engQueContentView != null) {
                engQueContentView.showQueGuide();
            }
        }
    }

    @Override
    public void close() {
        finish();
    }

    /**
     * Position 0 restarts from the first question with a fresh list that initAnswers fills with
     * blanks. Position 1 opens the results page for this node and code in non-answering mode, then
     * finishes.
     */
    @Override
    public void onButtonClick(int position) {
        if (position == 0){
            currentIndex = 0;
            List<AnswerItemW> answerItemWs = new ArrayList<AnswerItemW>();
            initAnswers(answerItemWs);
            updateQuestion();
        }else if (position == 1){
            ARouter.getInstance().build("/qknat/unitortestresult")
                    .withString("nodeId", nodeId)
                    .withString("code", code)
                    .withBoolean("isAnswering", false)
                    .withBoolean("isLandOrientation", true)
                    .withBoolean("isShowGuide", false)
                    .navigation(mContext);
            finish();
        }
    }

    private ExitTrainingDialog mExitDialog;

    @Override
    public void onBackPressed() {
        // Before the questions load, or when unitInfoWrap.isfinish is 2, back exits directly.
        // Otherwise a confirm dialog is shown first.
        if (questionEntity == null || questionEntity.unitInfoWrap.isfinish == 2){
            super.onBackPressed();
            return;
        }

        // The first listener ends the activity and the second only closes the dialog.
        mExitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NatEngQueActivity.this.finish();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mExitDialog.dismiss();
            }
        });
        mExitDialog.setContent("完成练习可获得小红花奖励哦~");
        mExitDialog.setPositiveButton("继续练习");
        mExitDialog.setNegativeButton("退出");

        mExitDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }


    /**
     * Returns the unit info, or null before the questions have loaded.
     */
    @Override
    public NodeBaseData getNodeBaseData() {
        return questionEntity == null ? null :
                (questionEntity.unitInfoWrap == null ? null : questionEntity.unitInfoWrap);
    }

    @Override
    public String getFuncName() {
        return "EngQueActivity";
    }
}
