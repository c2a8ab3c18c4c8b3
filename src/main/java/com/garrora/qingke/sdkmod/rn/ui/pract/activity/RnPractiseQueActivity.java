/*
 * Runs a practice question session whose questions are shown by a React Native answer fragment.
 * Startup first launches a resource download; rnResDownComplete then stores the bundle path and
 * asks the presenter for questions, and practiseQue packs them with any earlier answers into a
 * Bundle for the fragment. When the RN page submits answers through defaultRnCallActListener, they
 * are tallied into a SubmitAnswerBean and sent by the presenter. commitSuccess then opens a result
 * page, moves to the next lesson, or shows a reward panel whose buttons retry or move on. A
 * position of -1 sets isParsing to false and makes back show an exit prompt; any other value sets
 * isParsing and lets back leave at once.
 */
package com.garrora.qingke.sdkmod.rn.ui.pract.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkasr.rco.base.RnComAnswerFragment;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListener;
import com.garrora.qingke.sdkasr.rco.base.inter.RnCallActListenerImpl;
import com.garrora.qingke.sdkasr.rco.entity.CourseDown;
import com.garrora.qingke.sdkasr.rco.ui.BaseQkRnActivity;
import com.garrora.qingke.sdkasr.rco.ui.RcoResDownloadActivity;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdklib.dog.ExitTrainingDialog;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.storage.StorageType;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdklib.voc.AilabResultEntity;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.rn.R;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiClassComQue;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiPractise;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.RnAnswerData;
import com.garrora.qingke.sdkmod.rn.http.entity.rn.SubmitAnswerBean;
import com.garrora.qingke.sdkmod.rn.injector.DaggerRnActivityComponent;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.garrora.qingke.sdkmod.rn.ui.pract.contract.RnPractiseQueContract;
import com.garrora.qingke.sdkmod.rn.ui.pract.presenter.RnPractiseQuePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 答题界面
 */
@Route(path = "/qkrn/practise")
public class RnPractiseQueActivity extends BaseQkRnActivity<RnPractiseQuePresenter> implements RnPractiseQueContract.View, ComStudyRewardCreditsFragment.StudyRewardListener {
    private static final String TAG = "RnPractiseQueActivity";

    /**
     * Holds the last loaded practice; commitAnswer and commitSuccess read its isfinish and
     * goToNextStudyLesson its nextdata, so it is null until practiseQue first runs.
     */
    private AiPractise practise;
    /**
     * Saved answer for the current group taken from the practice record; its credits become the
     * flower value passed to the fragment, and it is left unchanged when the record has no
     * answers.
     */
    private AiPractise.RecordBean.AnswerBean recordAnswerBean;

    @Autowired(desc = "课节ID", name = "nodeId",required = true)
    public String nodeId;

    /**
     * Resource type handed to the download screen; it is saved and restored, so it survives
     * recreation.
     */
    public int rnType = 6;

    public String bundlePath;

    /**
     * With -1, isParsing is false and back shows the exit dialog; any other value sets isParsing,
     * becomes the starting index and lets back close at once.
     */
    @Autowired(desc = "负责接口请求参数，2 动画课， 3，ai直播", name = "position")
    public int position = -1;

    @Autowired(desc = "模板code", name = "code")
    public String code;

    /**
     * Overwritten with the group of each loaded practice, and compared by getAnswerBean to pick
     * the saved answer.
     */
    @Autowired(desc = "分组信息", name = "group")
    public String group;

    /**
     * Read only when position is not -1: its sdata, if present, preloads the user answers instead
     * of the record's.
     */
    @Autowired(desc = "提交答题放回结果", name = "result")
    public String result;

    /**
     * Group of the loaded practice as a string; commitAnswer parses it as an int, so a non-numeric
     * group makes Integer.parseInt throw NumberFormatException.
     */
    private String queGroup;

    private AiPractise aiPractise;

    private int totalNum;

    /**
     * Set each time questions are shown; commitAnswer turns the elapsed time into whole seconds.
     */
    private long startAnswerMills;

    /**
     * Last submitted answer summary; showRewardFragment reads its totalcredit and falls back to 0
     * while it is null.
     */
    private SubmitAnswerBean answerBean;

    private ExitTrainingDialog mExitDialog;

    @Override
    protected int initContentView() {
        return R.layout.qkrn_activity_practise_que_;
    }

    @Override
    public void initInjector() {
        DaggerRnActivityComponent.builder().activityModule(new ActivityModule(this)).build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        super.bundleData(savedInstanceState);
        // Only these four values are restored after recreation; group and result are not restored
        // here.
        if (savedInstanceState != null) {
            nodeId = savedInstanceState.getString("nodeId");
            rnType = savedInstanceState.getInt("rnType");
            position = savedInstanceState.getInt("position");
            code = savedInstanceState.getString("code");
        }

    }

    @Override
    protected void init() {
        // The view is attached first, so presenter callbacks triggered by the later steps have a
        // target.
        presenter.attachView(this, this);
        rnCallActListener = defaultRnCallActListener;
        CourseDown courseDown = new CourseDown();
        courseDown.url = "";
        courseDown.rnType = rnType;
        courseDown.isNeedLand = true;
        courseDown.storageType = StorageType.TYPE_RNTEMP;
        courseDown.pageFrom = this.getClass().getSimpleName();
        // Questions are requested only after rnResDownComplete reports a successful download.
        RcoResDownloadActivity.actionLuanch(mContext, courseDown);

        findViewById(R.id.tvTitleBack).setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            onBackPressed();
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("nodeId", nodeId);
        outState.putInt("rnType", rnType);
        outState.putInt("position", position);
        outState.putString("code", code);

    }

    @Override
    public void rnResDownComplete(boolean bFlag, String bundPath) {
        // A failed download ends the activity, since the fragment is built from bundlePath.
        if (!bFlag) {
            finish();
            return;
        }
        bundlePath = bundPath;
        presenter.getPractiseQue(nodeId, group);
    }

    @Override
    public void practiseQue(AiPractise aiPractise) {
        practise = aiPractise;
        queGroup = aiPractise.group;
        group = aiPractise.group;
        // list must be non-null; its size is stored as totalNum.
        totalNum = aiPractise.list.size();
        this.aiPractise = aiPractise;
        startAnswerMills = System.currentTimeMillis();
        // On a retry the previous fragment is removed and nulled, so a fresh one is added below
        // with the new questions.
        if (rnComAnswerFragment != null) {
            RnComAnswerFragment.removeFragmentToActivity(this);
            rnComAnswerFragment = null;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("ftype", 4);
        bundle.putString("tquestion", GsonUtil.GsonString(aiPractise.list));
        // When position is set and result has answers, those answers preload the fragment;
        // otherwise the saved record for the current group is used, and a missing record yields an
        // empty string.
        if (!TextUtils.isEmpty(result) && position != -1) {
            AiPractise.RecordBean.AnswerBean answerBean = GsonUtil.GsonToBean(result, AiPractise.RecordBean.AnswerBean.class);
            if (answerBean != null && !CollectionUtil.isEmpty(answerBean.sdata)) {
                bundle.putString("userrdata", GsonUtil.GsonString(answerBean.sdata));
            }
        } else {
            bundle.putString("userrdata", getRnStringUserAnswerData(aiPractise.record));
        }
        // recordAnswerBean is only refreshed in the record branch, so in the result branch flower
        // is 0 unless an earlier load set it.
        bundle.putInt("flower", recordAnswerBean == null ?  0 : recordAnswerBean.credits);
        // Clamps the -1 default to 0, so that case starts at the first question.
        bundle.putInt("nowIndex", Math.max(position, 0));
        // The fragment gets 38 for this one template code and 26 for every other code, including
        // null.
        if (TextUtils.equals(code, "ND4044022")) {
            bundle.putInt("code", 38);
        } else {
            bundle.putInt("code", 26);
        }
        if (position == -1) {
            bundle.putBoolean("isParsing", false);
        } else {
            bundle.putBoolean("isParsing", true);
        }
        bundle.putString("packid", aiPractise.packetid);
        bundle.putString("lessionid", aiPractise.lessonid);
        bundle.putString("nodeid", aiPractise.nodeid);
        if (rnComAnswerFragment == null) {
            rnComAnswerFragment = RnComAnswerFragment.addFragmentToActivity(RnPractiseQueActivity.this, R.id.llRnParentContent, "DTRNAIManager", bundlePath);
        }
        rnComAnswerFragment.setRnParam(bundle);
        rnComAnswerFragment.showRnContent();
    }

    @Override
    public void getPractiseQueFail() {
        finish();
    }

    @Override
    public void commitSuccess(AiPractise.RecordBean.AnswerBean answerBean) {
        // Posts the study-complete event and requests a user refresh before choosing where to go
        // next.
        RxBus.getDefault().post(new EvClassDayStudyComp());
        QkSdkNoticeUp.requestUserChange();
        // For this template, a practice whose isfinish is 2 goes straight to the next lesson;
        // otherwise the reward panel is shown and onButtonClick handles the choice. Any other
        // template opens the result page with the returned answer and closes this screen.
        if ("ND4044022".equals(code)) {
            if (practise != null && practise.isfinish == 2) {
                goToNextStudyLesson();
            } else {
                showRewardFragment();
            }
        } else {
            ARouter.getInstance().build("/qkrn/practiseresult").withString("nodeId", nodeId)
                    .withInt("rnType", rnType)
                    .withString("group",group)
                    .withString("code",code)
                    .withString("result", GsonUtil.GsonString(answerBean))
                    .navigation(mContext);
            finish();
        }
    }

    /**
     * 展示奖励信息弹框
     */
    private void showRewardFragment() {
        // credits shows totalcredit of the last submission, which holds the full sum even when
        // credits was set to 0; the retry button is added before the picture-book button.
        RewardRes rewardRes = new RewardRes();
        rewardRes.isPortrait = false;
        rewardRes.isShowClose = true;
        rewardRes.credits = answerBean != null ? answerBean.totalcredit : 0;
        List<RewardPageConfig> list = new ArrayList<>();
        RewardPageConfig rewardPageConfig1 = new RewardPageConfig();
        rewardPageConfig1.buttonText = "再练一次";
        rewardPageConfig1.buttonTextColor = RewardPageConfig.whiteColor;
        rewardPageConfig1.buttonBgColor = RewardPageConfig.yellowColor;

        RewardPageConfig rewardPageConfig2 = new RewardPageConfig();
        rewardPageConfig2.buttonText = "绘本阅读";
        rewardPageConfig2.buttonTextColor = RewardPageConfig.whiteColor;
        rewardPageConfig2.buttonBgColor = RewardPageConfig.blueColor;
        list.add(rewardPageConfig1);
        list.add(rewardPageConfig2);
        rewardRes.pageConfigList = list;
        ComStudyRewardCreditsFragment.addFragmentToActivity(RnPractiseQueActivity.this, R.id.flRewardLayout, rewardRes);
    }

    /**
     * rn 原生直接交互 回调
     */
    RnCallActListener defaultRnCallActListener = new RnCallActListenerImpl() {
        // Receives the RN answers as a JSON array of RnAnswerData; a null or empty list only shows
        // a toast, and nothing is submitted.
        @Override
        public void commitAnswer(String answer) {
            //提交处理答题数据信息
            Logger.e(TAG, " answer " + answer);
            List<RnAnswerData> answerData = GsonUtil.GsonToList(answer, RnAnswerData.class);
            if (answerData == null || answerData.size() == 0) {
                showToastMsg("你还没有做答哦");
            } else {
                // fnums counts entries with isvoice 1, srnums counts entries with isright 1 and
                // scoresC sums only their scores, while creditTotal sums the credits of every
                // entry. Example: entries scoring 10 (right), 5 (right) and 8 (wrong) give srnums
                // 2 and scores 15.
                int fnums = 0;
                int srnums = 0;
                List<AiClassComQue> sdata = new ArrayList<>();
                int scoresC = 0;
                int creditTotal = 0;
                for (RnAnswerData answerData1 : answerData) {
                    if (answerData1 != null && answerData1.isvoice == 1) {
                        fnums++;
                    }
                    if (answerData1 != null && answerData1.isright == 1) {
                        srnums++;
                        scoresC = scoresC + answerData1.scores;
                    }
                    creditTotal += answerData1 != null ? answerData1.credits : 0;
                    if (answerData1 != null) {
                        sdata.add(AiClassComQue.getLiveAnswerData(answerData1));
                    }
                }
                // stotal and sqnums use the raw list size, so null entries count there even though
                // the tallies skip them.
                answerBean = new SubmitAnswerBean();
                answerBean.group = Integer.parseInt(queGroup);
                answerBean.fnums = fnums;
                answerBean.stotal = answerData.size();
                answerBean.sqnums = answerData.size();
                answerBean.srnums = srnums;
                // Integer division drops the remainder, so 65500 ms becomes 65 seconds; abs keeps
                // the value non-negative if the clock moved back.
                answerBean.times = Math.abs(System.currentTimeMillis() - startAnswerMills) / 1000;
                answerBean.scores = scoresC;
                // A practice of this template with isfinish 2 earns no new credits, but
                // totalcredit still carries the full sum for the reward panel.
                if (practise != null && practise.isfinish == 2 && TextUtils.equals(code, "ND4044022")) {
                    answerBean.credits = 0;
                } else {
                    answerBean.credits = creditTotal;
                }
                answerBean.totalcredit = creditTotal;
                answerBean.sdata = sdata;
                presenter.commitPractise(nodeId, "100", new Gson().toJson(answerBean), code);
            }
        }

        @Override
        public void ailabEvaluationResult(AilabResultEntity ailabResultEntity, String groupId) {
            super.ailabEvaluationResult(ailabResultEntity, groupId);
            // Forwards the evaluation result to the RN page after the superclass's default
            // handling.
            rnComAnswerFragment.nativeCallRnMethod("recordResult", 1, GsonUtil.GsonString(ailabResultEntity.getRnEvalResult()));
        }
    };

    @Override
    public String getFuncName() {
        return null;
    }

    public String getBundlePath() {
        return bundlePath;
    }

    //增加答题数据 恢复
    public String getRnStringUserAnswerData(AiPractise.RecordBean record) {
        // Returns an empty string when there is no record or no answer for the current group;
        // otherwise returns the JSON of that answer's sdata.
        if (record == null || record.answer == null || record.answer.isEmpty()) {
            return "";
        }
        // Side effect: the match is kept for the flower value in practiseQue.
        recordAnswerBean = getAnswerBean(record);
        if (recordAnswerBean == null) {
            return "";
        }
        return GsonUtil.GsonString(recordAnswerBean.sdata);
    }

    private AiPractise.RecordBean.AnswerBean getAnswerBean(AiPractise.RecordBean record) {
        AiPractise.RecordBean.AnswerBean bean = null;
        // Scans every answer and keeps the last one whose group equals group: with groups "1",
        // "2", "1" and group "1", the third entry is returned.
        for (int i = 0; i < record.answer.size(); i++) {
            AiPractise.RecordBean.AnswerBean b = record.answer.get(i);
            if (b != null && TextUtils.equals(b.group, group)) {
                bean = b;
            }
        }
        return bean;
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void onButtonClick(int section) {
        // Reloads questions for the same group; practiseQue then replaces the fragment and resets
        // the timer.
        if (section == 0) {
            // 再练一次
            presenter.getPractiseQue(nodeId, queGroup);
        } else if (section == 1) {
            //实际 下节课
            goToNextStudyLesson();
        }
    }

    private void goToNextStudyLesson() {
        // The next lesson opens only if nextdata exists, but the screen closes either way.
        if (practise != null && practise.nextdata != null) {
            ComInterludeCommonActivity.actionLaunch(mContext, practise.nextdata);
        }
        finish();
    }

    @Override
    public NodeBaseData getNodeBaseData() {
        // Null until the first load.
        return aiPractise;
    }

    @Override
    protected void onResume() {
        super.onResume();
        NodePageEvent.pageOnResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Receives null if the pause happens before questions load.
        NodePageEvent.pageOnPause(aiPractise);
    }

    @Override
    public void onBackPressed() {
        // With a position set, back leaves immediately; otherwise a dialog appears whose first
        // handler finishes the activity and whose second only dismisses it.
        if (position != -1) {
            super.onBackPressed();
            return;
        }
        // The dialog is kept in a field so the second listener can dismiss it; each back press
        // creates a new one.
        mExitDialog = ExitTrainingDialog.createTrainingDialogExitDialog(this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                finish();
            }
        }, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                mExitDialog.dismiss();
            }
        });

        mExitDialog.setContent("完成练习可获得小红花奖励哦~");
        mExitDialog.setPositiveButton("继续练习");
        mExitDialog.setNegativeButton("退出");
        mExitDialog.show();
    }
}
