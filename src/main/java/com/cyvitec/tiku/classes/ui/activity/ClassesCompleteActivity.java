/*
 * Shows a ranking of class members who finished the weekly study plan, or the daily plan of a
 * training camp, depending on the type extra set by actionLaunch. bundleData reads the ids and the
 * type. init wires up the list, the header and the refresh layout, then asks the presenter for the
 * first page. The presenter's results come back through planRank, which fills the list and the
 * own-rank row. Paging passes the current row count as the offset. A classId of "0" shows the
 * empty view instead of loading anything.
 */
package com.cyvitec.tiku.classes.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.injector.DaggerClasActivityComponent;
import com.cyvitec.tiku.classes.ui.adapter.ClassesCompleteAdapter;
import com.cyvitec.tiku.classes.ui.contract.ClassesCompleteContract;
import com.cyvitec.tiku.classes.ui.presenter.ClassesCompletePresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkRyActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankInfo;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankItem;
import com.cyvitec.tiku.lib.entity.classes.PlanRankEntity;

/**
 * @desc 本周or今日学习计划前 - 已完成
 */
public class ClassesCompleteActivity extends BaseQkRyActivity<ClassesCompletePresenter, ClassesCompleteAdapter> implements ClassesCompleteContract.View, BaseQuickAdapter.OnItemClickListener {

    // 本周
    public static final int SOURCE_TYPE_CLASS = 1;
    // 今日：今日学习排行榜（培训营中）
    public static final int SOURCE_TYPE_TRAINING = 2;

    /**
     * Running total of vertical scroll deltas in pixels, changed only in onScrolled; it drives the
     * title fade.
     */
    int mDy;

    @BindView(R.id.tvTitleTitle)
    TextView tvTitleTitle;
    @BindView(R.id.tvStudy)
    TextView tvStudy;
    @BindView(R.id.tvEmptyDesc)
    TextView tvEmptyDesc;
    @BindView(R.id.rlEmptyView)
    RelativeLayout rlEmptyView;
    @BindView(R.id.rlDataView)
    RelativeLayout rlDataView;
    @BindView(R.id.llMyRank)
    LinearLayout llMyRank;

    private ClassesCompleteAdapter mAdapter;

    /**
     * These are found in the inflated header, not in the activity layout, so they stay null until
     * addHeadView runs.
     */
    RelativeLayout rl_class_top;
    RelativeLayout rl_class_header_root;
    private TextView tvResetTime, tvClassInfo;
    /**
     * SOURCE_TYPE_CLASS or SOURCE_TYPE_TRAINING; it picks the header texts in addHeadView and the
     * presenter call that loads every page.
     */
    private int type; //类型
    public static void actionLaunch(Context context,String cid,String gid,String classId,int type){
        Intent intent = new Intent(context,ClassesCompleteActivity.class);
        intent.putExtra("classId",classId);
        intent.putExtra("gid",gid);
        intent.putExtra("cid",cid);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_classes_complete;
    }

    @Override
    public void initInjector() {
        DaggerClasActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        // A missing type extra falls back to the weekly class ranking; missing string extras leave
        // the ids null.
        if(getIntent()!= null){
            classId = getIntent().getStringExtra("classId");
            gid = getIntent().getStringExtra("gid");
            cid = getIntent().getStringExtra("cid");
            type = getIntent().getIntExtra("type",SOURCE_TYPE_CLASS);
        }
    }

    private String classId;
    private String gid;
    private String cid;

    @Override
    protected void init() {
        presenter.attachView(this, this);
        setOnBack();
        tvTitleTitle.setText("已完成学习计划");
        initRecyclerView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // mAdapter must exist before addHeadView attaches the header to it, and the header must be
        // inflated before resetTopSize at the end of init reads rl_class_top.
        mAdapter = new ClassesCompleteAdapter();
        mAdapter.setOnItemClickListener(this);
        addHeadView();
        recyclerView.setAdapter(mAdapter);
        setScorllListener();

        // The pull-down gesture is disabled and the header does not shift the content.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        // Only the literal "0" means no class; a null classId does not equal it and still triggers
        // a request.
        if (TextUtils.equals(classId,"0")){ // 没有班级
            showEmpty();
        } else {
            if(type  == SOURCE_TYPE_TRAINING) {
                // The first argument is true only on this initial load, while pull-down and
                // load-more pass false; offset 0 asks for the first page.
                presenter.getTrainingFinishPlanList(true, classId, 0);
            }
            else
                presenter.getPlanRank(true,gid, classId, 0);
        }
        resetTopSize();
    }

    private void setScorllListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // tvTitleTitle becomes null once the view bindings are cleared, so late scroll
                // callbacks are ignored.
                if (tvTitleTitle == null) return;
                mDy += dy;
                // The title fades linearly over the first 80 dp of scroll: at 20 dp alpha is (80 -
                // 20) / 80 = 0.75, from 80 dp onward it is 0, and at 0 dp or less it is 1.
                int px2dip = DeviceUtil.px2dip(ClassesCompleteActivity.this, mDy);
                float alpha;
                if (px2dip >= 80) {
                    alpha = 0;
                } else if (px2dip <= 0) {
                    alpha = 1;
                } else {
                    alpha = (80 - px2dip) / 80f;
                }
                if (alpha > 0) tvTitleTitle.setAlpha(alpha);
                else tvTitleTitle.setAlpha(0);

            }
        });
    }

    private void addHeadView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.clas_header_plan_rank, null);
        rl_class_top = headerView.findViewById(R.id.rl_class_top);
        rl_class_header_root = headerView.findViewById(R.id.rl_class_header_root);
        tvResetTime = headerView.findViewById(R.id.tv_reset_time);
        tvClassInfo = headerView.findViewById(R.id.tv_class_info);
        // The training type shows the daily plan with a reset at 24:00 each day; any other type
        // shows the weekly plan with a reset on Sunday at 24:00.
        if(type == SOURCE_TYPE_TRAINING){
            tvClassInfo.setText("今日学习计划");
            tvResetTime.setText("每天24:00重置");
        } else {
            tvClassInfo.setText("本周学习计划");
            tvResetTime.setText("每周日24:00重置");
        }
        mAdapter.addHeaderView(headerView);
    }

    private void resetTopSize() {
        RelativeLayout.LayoutParams rl_class_topLayoutParams = (RelativeLayout.LayoutParams) rl_class_top.getLayoutParams();
        rl_class_topLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The banner keeps a 596:1125 height-to-width ratio using integer division, e.g. a 1080 px
        // wide screen gives 1080 * 596 / 1125 = 572 px; the header root below is that height plus
        // 25 dp.
        rl_class_topLayoutParams.height = DeviceUtil.getScreenW(this) * 596 / 1125;
        rl_class_top.setLayoutParams(rl_class_topLayoutParams);
        LinearLayout.LayoutParams rl_class_header_rootLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                rl_class_topLayoutParams.height + DeviceUtil.dip2px(this, 25));
        rl_class_header_root.setLayoutParams(rl_class_header_rootLayoutParams);
    }

    /**
     * tvStudy just closes the screen. The own-rank row opens the "/game/index" route for the
     * cached user and does nothing when no user is cached. Any other id also finishes the
     * activity.
     */
    @OnClick({R.id.tvStudy, R.id.rl_item_content_root_self})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.tvStudy) {//去学习
            finish();
        } else if (id == R.id.rl_item_content_root_self) {

            if (UserInfoCache.getInstance().getUser() == null) return;
            ARouter.getInstance()
                    .build("/game/index")
                    .withString("uid", UserInfoCache.getInstance().getUser().uid)
                    .withString("uname", UserInfoCache.getInstance().getUser().uname)
                    .withString("source", "已完成学习计划")
                    .withBoolean("isPortrait", true)
                    .navigation();
        } else {
            finish();
        }
    }

    @Override
    public void planRank(int type, PlanRankEntity planRankEntity) {
        // This type parameter shadows the type field and gives the page kind: 0 replaces the list
        // and any other value appends to it. A null entity leaves both the list and the own-rank
        // row unchanged.
        if (planRankEntity == null) return;

        setMyselfRank(planRankEntity.info);

        if (type == 0) mAdapter.setNewData(planRankEntity.list);
        else mAdapter.addData(planRankEntity.list);

        // Load-more is turned off once the adapter holds at least total rows, e.g. with total 25,
        // 20 rows shown keeps it on and a next page of 5 turns it off; this class never turns it
        // back on.
        if (planRankEntity.total <= mAdapter.getData().size()) {
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableFooterTranslationContent(false);
        }
    }

    /**
     * The own-rank row is filled only when a user is cached and the activity is not finishing.
     * State 1 reads as completed and any other value as not completed, and the row, info and state
     * are then passed to presenter.setSort.
     */
    private void setMyselfRank(ClassesRankInfo classesRankInfo) {
        User user = UserInfoCache.getInstance().getUser();
        if (user == null || isFinishing()) return;

        llMyRank.setVisibility(View.VISIBLE);
        RelativeLayout rlItemContentRootSelf = findViewById(R.id.rl_item_content_root_self);
        rlItemContentRootSelf.setBackgroundResource(R.drawable.clas_round_rank_myself);
        CircleImageView civAvatarSelf = findViewById(R.id.civAvatar_self);
        GlideUtils.loadAvatar(mContext, user.onpic, civAvatarSelf);
        TextView tvUserNameSelf = findViewById(R.id.tv_user_name_self);
        tvUserNameSelf.setText(user.uname);
        TextView tvStudyNumSelf = findViewById(R.id.tv_study_num_self);
        tvStudyNumSelf.setText(classesRankInfo.state == 1 ? "已完成" : "未完成");
        presenter.setSort(llMyRank, classesRankInfo, classesRankInfo.state);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void showEmpty() {
        // Swaps the data area for the empty prompt; the center title is set through the base
        // activity.
        rlDataView.setVisibility(View.GONE);
        rlEmptyView.setVisibility(View.VISIBLE);
        tvEmptyDesc.setText("班级里还没有人学习，\n快去争做第一名吧！");
        this.setCenterText("班级");
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        if(type == SOURCE_TYPE_TRAINING)
            presenter.getTrainingFinishPlanList(false,classId,0);
        else
            presenter.getPlanRank(false,gid, classId, 0);
    }

    @Override
    public void loadMore() {
        // The number of rows already loaded is the offset of the next page, e.g. with 20 rows
        // shown the request starts from 20.
        int size = mAdapter.getData().size();
        if(type == SOURCE_TYPE_TRAINING)
            presenter.getTrainingFinishPlanList(false,classId,size);
        else
            presenter.getPlanRank(false,gid, classId, size);
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops it from updating mDy and the title alpha after destruction.
        if (recyclerView != null) {
            recyclerView.clearOnScrollListeners();
        }
        super.onDestroy();
    }

    @Override
    public String getFuncName() {
        return "YwClassRankActivity";
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item at the tapped position is ignored; otherwise the same game route as the
        // own-rank row opens for the tapped member, using the item's uid and uname.
        ClassesRankItem item = (ClassesRankItem) adapter.getItem(position);
        if (item == null) return;

        ARouter.getInstance()
                .build("/game/index")
                .withString("uid", item.uid)
                .withString("uname", item.uname)
                .withBoolean("isPortrait", true)
                .withString("source", "已完成学习计划")
                .navigation();
    }
}
