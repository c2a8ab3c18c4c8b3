/*
 * Shows the outcome of a submitted unit or test: the score, the time spent and a grid of
 * per-question answer items, with each item opening an analysis page. Intent extras fill the
 * annotated fields, and isLandOrientation is read when the content view is chosen. init attaches
 * the presenter, builds the grid and requests the record by nodeId. The presenter answers through
 * onGetUnitOrTestPaperS or onGetUnitOrTestPaperFail, which switch statusLayout between content and
 * error. A successful response also rebuilds questionIds and choices, which onItemClick later
 * forwards.
 */
package com.garrora.qingke.sdkmod.nat.ui.activity.mathpra.stage;

import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.qingke.sdkasr.nco.entity.AnswerItemW;
import com.garrora.qingke.sdkasr.nco.entity.RecordBean;
import com.garrora.qingke.sdkasr.nco.entity.RewardBean;
import com.garrora.qingke.sdkasr.nco.entity.RewardPageConfig;
import com.garrora.qingke.sdkasr.nco.entity.RewardRes;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbase.wdt.customview.EmptyQkLayout;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout2;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.GridSpaceItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdklib.som.rxbus.RxBus;
import com.garrora.qingke.sdklib.som.sdk.QkSdkNoticeUp;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.date.DateUtils;
import com.garrora.qingke.sdklib.som.util.sys.AppUtil;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdkmod.com.entity.StudyRecordBean;
import com.garrora.qingke.sdkmod.com.rxbus.EvCloseUnitPre;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComStudyRewardCreditsFragment;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.R2;
import com.garrora.qingke.sdkmod.nat.contract.mathpra.stage.CourseUnitOrTestResultContract;
import com.garrora.qingke.sdkmod.nat.inject.DaggerQuestionActivityComponent;
import com.garrora.qingke.sdkmod.nat.presenter.mathpra.stage.NatUnitOrTestResultPresenter;
import com.garrora.qingke.sdkmod.nat.ui.adapter.NatUnitOrTestResultAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：提交答案后进入测试结果页，内有解析，视频入口
 */
@Route(path = "/qknat/unitortestresult")
public class NatUnitOrTestResultActivity extends BaseQkActivity<NatUnitOrTestResultPresenter> implements CourseUnitOrTestResultContract.View, BaseQuickAdapter.OnItemClickListener {

    /**
     * Used to request the record, to retry, and as the key passed to the question page.
     */
    @Autowired(name = "nodeId")
    String nodeId;
    /**
     * Picks the orientation, the layout and the grid column count (5 in landscape, 4 in portrait).
     */
    @Autowired(name = "isLandOrientation")
    boolean isLandOrientation;
    @BindView(R2.id.rvResultView)
    RecyclerView recyclerView;
    @BindView(R2.id.tvConfirm)
    TextView tvConfirm;
    /**
     * Bound to tvUserScore and shows the score as whole-number text.
     */
    @BindView(R2.id.tvUserScore)
    TextView ivSyncResultScore;
    @BindView(R2.id.tvSpendTime)
    TextView tvUseTime;
    @BindView(R2.id.tvTitleBack)
    TextView tvTitleBack;

    @BindView(R2.id.statusLayout)
    StatusLayout2 statusLayout;//布局状态信息

    private EmptyQkLayout emptyQkLayout;
    private NatUnitOrTestResultAdapter mAdapter;
    @Autowired(name = "isShowGuide")
    boolean isShowGuide;//是否展示指导气泡

    @Autowired(name = "code")//学科唯一标识
    String code;

    /**
     * Comma-joined question ids in adapter order, rebuilt on each successful response and empty
     * until then.
     */
    private String questionIds;//所有题目id
    /**
     * Entry i is the answer to the i-th id in questionIds, so both must be rebuilt together.
     */
    private ArrayList<String> choices = new ArrayList<>();//所有题目答案

    @BindView(R2.id.rlQueResultContent)
    View rlQueResultContent;

    private boolean isEnglishUnit;//是否是英语

    @Override
    public String getFuncName() {
        return "学习结果页";
    }

    @Override
    protected int initContentView() {
        if (!isLandOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return R.layout.qkcom_activity_study_common_result_port;
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            return R.layout.qkcom_activity_study_common_result;
        }
    }

    @Override
    public void initInjector() {
        DaggerQuestionActivityComponent.builder().activityModule(new ActivityModule(this))
                .build().inject(this);
    }

    @Override
    protected void init() {

        // Set once here and later read by onItemClick to choose the analysis route.
        isEnglishUnit = TextUtils.equals(code, "ND4064005");//是否是英语

        // The presenter is attached before the request below, so its callbacks have a view to
        // reach.
        presenter.attachView(this, this);
        // Posts EvCloseUnitPre on the shared RxBus each time the page initialises.
        RxBus.getDefault().post(new EvCloseUnitPre());

        // Lets showSuccess and showError toggle rlQueResultContent.
        statusLayout.bindView(rlQueResultContent);

        // Runs before the request so that mAdapter exists when the success callback uses it.
        initRecyclerView();
        //接口请求
        presenter.getUnitOrTestPaper(nodeId);

        // Retry repeats the same request with the same nodeId.
        statusLayout.setOnRetryLisenter(new StatusLayout2.OnRetryLisenter() {
            @Override
            public void onRetry() {
                presenter.getUnitOrTestPaper(nodeId);
            }
        });
        statusLayout.setShowBack(true);
        statusLayout.setOnBackLisenter(new StatusLayout2.onBackLisenter() {
            @Override
            public void onBack() {
                finish();
            }
        });
    }

    @Override
    public void pageBrowseStatic(String descrip) {
        super.pageBrowseStatic("sxstudy");
    }

    /**
     * 初始化recyclerview
     */
    private void initRecyclerView() {
        //初始化gridview 横屏5个一排，竖屏4个一排
        recyclerView.setLayoutManager(new GridLayoutManager(this, isLandOrientation ? 5 : 4));
        if (isLandOrientation) {
            // Spacing is given in dp and converted to pixels. Landscape uses 41 and portrait uses
            // 35 for the first spacing, and both use 21 for the second.
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(5,
                    DeviceUtil.dip2px(this, 41), DeviceUtil.dip2px(this, 21), false));
        } else {
            recyclerView.addItemDecoration(new GridSpaceItemDecoration(4,
                    DeviceUtil.dip2px(this, 35), DeviceUtil.dip2px(this, 21), false));
        }

        mAdapter = new NatUnitOrTestResultAdapter();
        recyclerView.setHasFixedSize(true);
        //关联recyclerview  以及 adapter
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setOnItemClickListener(this);

        // The empty view's button sends the request again only when nodeId is non-empty.
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);//添加空布局管理器
        emptyQkLayout.setEmptyButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(nodeId))
                    presenter.getUnitOrTestPaper(nodeId);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Logger.d("MathSyncUnitOrTestResultActivity", "去解析");

        // Quick repeat taps are dropped so that only one analysis page opens.
        if (ClickUtil.isFastDoubleClick()) return;
        //直接点击解析器
        if (isEnglishUnit){
            ARouter.getInstance().build("/qknat/engque")
                    .withString("nodeId", nodeId)
                    .withString("code", code)
                    .withInt("solutionIndex", position)//Index分析从哪道题开始显示
                    .navigation(mContext);
        } else {
            if ("ND4054012".equals(code)){
                ARouter.getInstance().build("/qknat/engque")
                        .withString("nodeId", nodeId)
                        .withString("code", code)
                        .withInt("solutionIndex", position)//Index分析从哪道题开始显示
                        .navigation(mContext);
            }else {
                //错题解析
                ARouter.getInstance().build("/qknat/wronganalysis")
                        .withString("questionIds", questionIds)
                        .withStringArrayList("choices", choices)
                        .withBoolean("isShowVideo", true)
                        .withInt("position", position)
                        .navigation(mContext);
            }

        }

    }

    @OnClick({R2.id.tvConfirm, R2.id.tvTitleBack})
    public void onViewClicked(View view) {
        int id = view.getId();
        // A second filter with a 500 threshold sits on top of the debouncing listeners from the
        // view binding, and both buttons close the page.
        if (ClickUtil.isFastDoubleClick(500)) {
            return;
        }
        if (id == R.id.tvConfirm) {
            finish();
        } else if (id == R.id.tvTitleBack) {
            finish();
        }
    }


    /**
     * 刷新header
     *
     * @param recordBean
     */
    private void updateHeaderView(RecordBean recordBean) {
        // The cast to int drops any fractional part, so a score of 87.9 shows as "87".
        ivSyncResultScore.setText(String.valueOf(((int) recordBean.answer.scores)));
        // Values above the int range skip the cast, which would otherwise wrap around, and show a
        // fixed text instead.
        if (recordBean.answer.times > Integer.MAX_VALUE)
            tvUseTime.setText("用时：3分36秒");
        else
            tvUseTime.setText("用时：" + DateUtils.formatSecondToTime((int) recordBean.answer.times));
    }

    //接口请求
    @Override
    public void onGetUnitOrTestPaperS(StudyRecordBean studyRecordBean) {
        // Each level is null-checked. An empty sdata list counts as failure and shows a toast and
        // the error state.
        if (studyRecordBean != null && studyRecordBean.record != null && studyRecordBean.record.answer != null && !AppUtil.isEmptyColls(studyRecordBean.record.answer.sdata)) {
            statusLayout.showSuccess();
            // The data goes into the adapter first, because refreshQuestionIds reads it back
            // through getData.
            mAdapter.setNewData(studyRecordBean.record.answer.sdata);
            refreshQuestionIds(mAdapter.getData());
            updateHeaderView(studyRecordBean.record);

            //加分气泡展示
            showCreditFragment();
        } else {
            MessageToast.showToast("答题记录为空");
            statusLayout.showError();
        }
    }

    /**
     * 金币加分气泡展示
     */
    private void showCreditFragment() {
        // isAnswering and credits come from the extras, so the reward only appears when the caller
        // passed isAnswering=true.
        if (isAnswering) {//答题过程中才展示加分气泡，答题结果页返回不展示加分气泡
            QkSdkNoticeUp.requestUserChange();
            //气泡展示
            RewardRes reward = new RewardRes();
            reward.reward = new RewardBean();
            reward.reward.credits = credits;
            // The bubble is shown in portrait even when the page itself is in landscape.
            reward.isPortrait = true;//竖屏展示
            reward.isShowClose = true;//添加关闭按钮

            //关闭气泡后更改按钮文案或者色值
            List<RewardPageConfig> configList = new ArrayList<>();
            RewardPageConfig rewardPageConfig = new RewardPageConfig();
            rewardPageConfig.buttonText = "确定";
            rewardPageConfig.buttonTextColor = RewardPageConfig.whiteColor;
            rewardPageConfig.buttonBgColor = RewardPageConfig.blueColor;
            // The single config sets the button text and colours the bubble uses after it is
            // closed.
            configList.add(rewardPageConfig);
            reward.pageConfigList = configList;
            // The fragment is placed inside the rlQueResultContent container.
            ComStudyRewardCreditsFragment.addFragmentToActivity(NatUnitOrTestResultActivity.this, R.id.rlQueResultContent, reward);
        }

    }

    /**
     * 刷新题目 ids 答案
     * @param sdata
     */
    private void refreshQuestionIds(List<AnswerItemW> sdata) {
        // Clearing first means an empty response leaves questionIds as "" and choices empty, not
        // stale values.
        choices.clear();
        questionIds = "";
        if (AppUtil.isEmptyColls(sdata)) return;
        // The first id seeds the builder so that commas only go between items. For example, qids
        // q1, q2, q3 give "q1,q2,q3" and choices [c1, c2, c3].
        StringBuilder builder = new StringBuilder(sdata.get(0).qid);
        choices.add(sdata.get(0).choice);//第一道题答案
        for (int i = 1; i < sdata.size(); i++) {
            builder.append(",").append(sdata.get(i).qid);
            choices.add(sdata.get(i).choice);
        }
        questionIds = builder.toString();
    }

    /**
     * 接口请求失败
     */
    @Override
    public void onGetUnitOrTestPaperFail() {
        // The error state offers retry through the listener set in init.
        statusLayout.showError();
    }

    @Override
    public void closePage() {
        // Contract callback that ends the activity.
        finish();
    }


    /**
     * 是否展示指导气泡
     */
    private void checkGuide() {
        if (isShowGuide) {

        }
    }

    /**
     * Credits shown in the reward bubble; 0 when the extra is absent.
     */
    @Autowired(name = "credits")//答题加分学分数
    int credits;

    /**
     * Gates showCreditFragment; false when the extra is absent.
     */
    @Autowired(name = "isAnswering")//是否答题过程中进入结果页，只有此时展示加分学分气泡
    boolean isAnswering;

}
