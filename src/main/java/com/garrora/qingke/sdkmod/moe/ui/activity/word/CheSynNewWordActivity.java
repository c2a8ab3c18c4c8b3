/*
 * Shows the new characters of one course node in a five-column grid, which the presenter loads
 * using nodeId. Tapping a cell opens the detail screen at that position. Study results come back
 * through studyDictId, which marks words as studied and updates the Next button. Next either
 * submits a study record (when isfinish is below 2) and shows a reward fragment once it succeeds,
 * or jumps straight to the interlude page. moeCourseInfo stays null until courseStudyInfo runs.
 * Its rewardDialogIsShow and isfinish fields together decide whether the reward may appear again.
 */
package com.garrora.qingke.sdkmod.moe.ui.activity.word;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkRyActivity;
import com.garrora.qingke.sdkbas.bse.entity.MainLearn;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkbas.bse.entity.StudyRec;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.rxevent.EvClassDayStudyComp;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.GridDividerItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.exo.util.AVPlayerSound;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.event.NodePageEvent;
import com.garrora.qingke.sdklib.sor.event.SectionsPageClickEvent;
import com.garrora.qingke.sdkmod.com.ui.activity.common.ComInterludeCommonActivity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.moe.MoeUrl;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.entity.Dict;
import com.garrora.qingke.sdkmod.moe.entity.MoeCourseInfo;
import com.garrora.qingke.sdkmod.moe.injector.DaggerMoeActivityComponent;
import com.garrora.qingke.sdkmod.moe.ui.adapter.CheSynNewWordAdapter;
import com.garrora.qingke.sdkmod.moe.ui.contract.word.CheSynNewWordContract;
import com.garrora.qingke.sdkmod.moe.ui.presenter.word.CheSynNewWordPresenter;
import com.garrora.qingke.sdkmod.moe.util.EvStudySingleWord;

import java.util.ArrayList;
import java.util.List;

/**
 * des:word list
 */
@Route(path = "/qkmoe/synnewword")
public class CheSynNewWordActivity extends BaseQkRyActivity<CheSynNewWordPresenter, CheSynNewWordAdapter> implements BaseQuickAdapter.OnItemClickListener, CheSynNewWordContract.View, ComStudyRewardCreditsFragment.StudyRewardListener {
    @BindView(R.id.rlWordContent)
    ConstraintLayout rlWordContent;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvTotalWord)
    TextView tvTotalWord;

    /**
     * Filled from the launching Intent by ARouter injection, and also by bundleData when arguments
     * are present.
     */
    @Autowired(name = "nodeId", required = true)
    String nodeId;
    /**
     * Set only in studyDictId; true when no word in the list still has state 0, and onResume then
     * uses it to reopen the reward.
     */
    private boolean isAllWordStudyComp;
    private MoeCourseInfo moeCourseInfo;

    @Override
    protected int initContentView() {
        return R.layout.qkmoe_che_syn_activity_yuwen_newword;
    }

    @Override
    public void initInjector() {
        DaggerMoeActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle arguments) {
        // Null arguments keep whatever nodeId already holds.
        if (arguments != null) {
            nodeId = arguments.getString("nodeId");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Uses the same "nodeId" key that bundleData and the Intent extra use.
        outState.putString("nodeId", nodeId);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        // Next stays hidden until courseStudyInfo calls setBottomState.
        tvNext.setVisibility(View.INVISIBLE);
        // Refresh and load-more are both switched off, so the list is filled only by the single
        // request below.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        mAdapter = new CheSynNewWordAdapter();
        mAdapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        recyclerView.addItemDecoration(new GridDividerItemDecoration(DeviceUtil.dip2px(mContext, 4.0F)));
        recyclerView.setAdapter(mAdapter);
        // The result arrives in courseStudyInfo, or loadDataFail closes the screen.
        presenter.getCourseContentInfo(true, nodeId, MoeUrl.chinese_lectures); //课程内容的信息
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Grid items exist only after courseStudyInfo has set moeCourseInfo, so it is non-null
        // here.
        SectionsPageClickEvent.SectionsPageButtonClick(nodeId, moeCourseInfo.type, "生字卡片");
        // nodeBaseData is built once on the first tap and reused for later taps.
        if (nodeBaseData == null) {
            nodeBaseData = moeCourseInfo.getNewNodeBaseDate();
        }
        // Passes the whole first dict list with the tapped position, so the detail screen can page
        // through every word.
        CheSynNewWordDetailActivity.actionLaunch(this, nodeBaseData, moeCourseInfo.isfinish, nodeId,
                (ArrayList<Dict>) moeCourseInfo.resource.dict.get(0).list, moeCourseInfo.nextdata, position, rewardRes);
    }

    private void setBottomState() {
        if (isShowNextBtn()) {
            tvNext.setSelected(true);
            tvNext.setVisibility(View.VISIBLE);
        } else {
            tvNext.setVisibility(View.GONE);
        }
    }

    /**
     * True when the node is already finished (isfinish == 2) or at least one word has state 1;
     * e.g. states 0,1,0 give true, and all 0 give false.
     */
    private boolean isShowNextBtn() {
        if (moeCourseInfo.isfinish == 2) {
            return true;
        }
        List<Dict> data = mAdapter.getData();
        for (Dict dict : data) {
            if (dict.state == 1) {
                return true;
            }
        }
        return false;
    }

    @OnClick({R.id.tvNext})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        if (view.getId() == R.id.tvNext) {
            AVPlayerSound.getInstance().play(AVPlayerSound.getAssetPathSource("music/sdkbas/yw_syn/yw_syn_normal_btn.wav"));
            SectionsPageClickEvent.SectionsPageButtonClick(nodeId, moeCourseInfo.type, "下一步");
            // Below 2 the node is not yet recorded as finished, so the record is submitted first
            // and subStudyProCompl continues from there.
            if (moeCourseInfo.isfinish < 2) {
                postStudyRec();
            } else {
                goToNextPage();
            }
        }
    }

    private void postStudyRec() {
        MainLearn mainLearn = new MainLearn();
        List<MainLearn> mainLearnList = new ArrayList<>();
        mainLearnList.add(mainLearn);
        // Only one word id is sent, chosen by getAlreadStudyWord.
        mainLearn.dictid = getAlreadStudyWord();

        StudyRec studyRec = new StudyRec();
        studyRec.nodeid = nodeId;
        studyRec.minorlearntype = 3;
        // The record carries a JSON array with one MainLearn, full progress, and the node's
        // current isfinish as laststatus.
        studyRec.minorlearn = GsonUtil.GsonString(mainLearnList);
        studyRec.progress = 100;
        studyRec.laststatus = moeCourseInfo.isfinish;
        presenter.recordSubmitAnswer(true, true, studyRec);
    }

    /**
     * Returns the id of the first word with state 1; otherwise the first word's id; with an empty
     * list, a fixed literal id.
     */
    private String getAlreadStudyWord() {
        List<Dict> data = mAdapter.getData();
        for (Dict dict : data) {
            if (dict.state == 1) {
                return dict.id;
            }
        }
        if (data.size() > 0) {
            return data.get(0).id;
        }
        return "1111";
    }

    private void goToRewardDialog() {
        // Once the reward has been shown, it goes straight to the interlude page and closes this
        // screen.
        if (moeCourseInfo.rewardDialogIsShow) {
            ComInterludeCommonActivity.actionLaunch(mContext, moeCourseInfo.nextdata);
            finish();
        } else {
            realRewardDialog();
        }
    }

    private RewardRes rewardRes;

    /**
     * With no reward data, builds a landscape config with a close button and a single confirm
     * button; otherwise asks getRewareConfig for a study-again button plus the next tip,
     * defaulting to "去跟读". rewardDialogIsShow is set before the fragment goes into rlWordContent,
     * so neither onResume nor goToRewardDialog shows it twice.
     */
    private void realRewardDialog() {
        if (rewardRes == null || rewardRes.isEmpty()) {
            rewardRes = new RewardRes();
            List<RewardPageConfig> pageConfigList = new ArrayList<>();
            RewardPageConfig pageConfigBean1 = new RewardPageConfig();
            pageConfigBean1.buttonText = "确定";
            pageConfigList.add(pageConfigBean1);
            rewardRes.isPortrait = false;
            rewardRes.isShowClose = true;
            rewardRes.pageConfigList = pageConfigList;
        } else {
            String nextTip = "去跟读";
            if (moeCourseInfo != null && moeCourseInfo.nextdata != null && !TextUtils.isEmpty(moeCourseInfo.nextdata.nexttip)) {
                nextTip = moeCourseInfo.nextdata.nexttip;
            }
            rewardRes.getRewareConfig(false, true, "再学一遍", nextTip);
        }
        moeCourseInfo.rewardDialogIsShow = true;
        ComStudyRewardCreditsFragment.addFragmentToActivity(this, R.id.rlWordContent, rewardRes);
    }

    @Override
    public void onBackPressed() {
        // Back goes through onLeftBackListener instead of the default finish.
        onLeftBackListener();
    }

    @Override
    public void loadDataFail() {
        finish();
    }

    @Override
    public void courseStudyInfo(MoeCourseInfo moeCourseInfo) {
        this.moeCourseInfo = moeCourseInfo;
        // Only the first dict group is shown, so resource.dict must hold at least one group.
        mAdapter.setNewData(moeCourseInfo.resource.dict.get(0).list);
        tvTotalWord.setText("本讲共 " + moeCourseInfo.resource.dict.get(0).list.size() + " 个生字");
        setBottomState();
    }

    @Override
    public void studyDictId(EvStudySingleWord evStudyDictObj) {
        if (moeCourseInfo == null) {
            return;
        }
        // wordDetail 1 closes this screen; 2 marks the node finished with the reward already
        // shown, without touching the list.
        if (evStudyDictObj.wordDetail == 1) {
            finish();
            return;
        } else if (evStudyDictObj.wordDetail == 2) {
            moeCourseInfo.rewardDialogIsShow = true;
            moeCourseInfo.isfinish = 2;
            return;
        }
        // Marks the matching word as studied and clears the flag if any word is still 0; e.g.
        // states 1,0 with an event for the second id end as 1,1, and the flag stays true.
        boolean iswordPostisOk = true;
        List<Dict> data = mAdapter.getData();
        // Kept for realRewardDialog, which chooses its layout by whether this is empty.
        rewardRes = evStudyDictObj.rewardRes;
        for (Dict dict : data) {
            if (TextUtils.equals(dict.id, evStudyDictObj.dictId)) {
                dict.state = 1;
            }
            if (dict.state == 0) { //意味着请看全部单词，还没有结束
                iswordPostisOk = false;
            }
        }
        isAllWordStudyComp = iswordPostisOk;
        // The node counts as finished only if the reward has already shown; otherwise onResume
        // opens it.
        if (isAllWordStudyComp && moeCourseInfo.rewardDialogIsShow) {
            moeCourseInfo.isfinish = 2;
        }
        mAdapter.notifyDataSetChanged();
        setBottomState();
    }

    @Override
    public void subStudyProCompl(boolean isSuccess, @Nullable RewardRes rewardRes) {
        // On failure nothing changes, so Next can be pressed again to retry.
        if (!isSuccess) {
            return;
        }
        this.rewardRes = rewardRes;
        // Set before the reward, so a later Next click goes straight to goToNextPage.
        moeCourseInfo.isfinish = 2;
        RxBus.getDefault().post(new EvClassDayStudyComp());
        goToRewardDialog();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    protected void onResume() {
        if (isAllWordStudyComp) {
            // 1再学一遍走此方法。但是此状态下不能再次打开弹窗。2但是学完此页面，处于学习弹窗状态，如果第一个页面放到后台，再回来需要显示此弹窗。
            if (moeCourseInfo != null && !moeCourseInfo.rewardDialogIsShow && moeCourseInfo.isfinish < 2) {
                realRewardDialog();
            }
        }
        NodePageEvent.pageOnResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // moeCourseInfo may still be null here if loading has not finished.
        NodePageEvent.pageOnPause(moeCourseInfo);
    }

    private NodeBaseData nodeBaseData;

    @Override
    public NodeBaseData getNodeBaseData() {
        // Returns the loaded course info itself, not the nodeBaseData field; it is null before
        // courseStudyInfo.
        return moeCourseInfo;
    }

    @Override
    public void onButtonClick(int clickType) {
        // Type 1 moves on and drops the reward data. Other types close the screen only when there
        // was no reward data; otherwise the screen stays open for another round.
        if (clickType == 1) {
            goToNextPage();
            rewardRes = null;
        } else {
            if (rewardRes == null || rewardRes.isEmpty()) {
                rewardRes = null;
                finish();
            }
        }
    }

    private void goToNextPage() {
        // Like goToRewardDialog's shown branch, this needs moeCourseInfo to be loaded.
        ComInterludeCommonActivity.actionLaunch(mContext, moeCourseInfo.nextdata);
        finish();
    }

    @Override
    public String getFuncName() {
        return null;
    }
}
