/*
 * Shows a class flower leaderboard that works like the achievement one. The host activity supplies
 * the class id and gid through ClassesObtainParamListener, and init requests the training or class
 * ranking according to the host type. rankInfo keeps the response in mRes, refreshes a single
 * header of top entries, replaces the rows and fills the own-rank panel with the user's credits
 * and rank. Row taps and avatar taps open a user's game page through ARouter. The remind button
 * calls presenter.sendRemind, and its success callback marks the row as reminded.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.customview.RankingFlowerTopView;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.adapter.ClassesRankFlowerAdapter;
import com.cyvitec.tiku.classes.ui.contract.ClassesObtainParamListener;
import com.cyvitec.tiku.classes.ui.contract.ClassesRankFlowerContract;
import com.cyvitec.tiku.classes.ui.presenter.ClassesFlowerRankPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.classes.ClassRankingItem;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankingRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesRankingUser;
import com.cyvitec.tiku.lib.entity.rank.ClassRankItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜-鲜花排行
 */
public class ClassesRankFlowerFragment extends BaseQkRyFragment<ClassesFlowerRankPresenter, ClassesRankFlowerAdapter> implements ClassesRankFlowerContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Assigned in onAttach from the host activity; supplies the class id for loading and the gid
     * for reminders.
     */
    private ClassesObtainParamListener obtainParamListener;
    //我自己的排名信息
    @BindView(R.id.ll_my_rank)
    LinearLayout llMyRank;
    @BindView(R.id.rl_classes_rank_flower_myself)
    RelativeLayout rootItem;

    @BindView(R.id.iv_avatar)
    CircleImageView myAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvMyName;//自己名字
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;//自己的学习状态
    @BindView(R.id.tv_achieve_num)
    TextView tvAchieveNum;//自己多少小红花
    @BindView(R.id.tv_sort)
    TextView tvSort;//自己的排名

    /**
     * Built on the first rankInfo call and updated in place afterwards.
     */
    private RankingFlowerTopView topView;

    /**
     * Same instance the adapter receives in rankInfo, so reminder positions index both alike.
     */
    private List<ClassRankingItem> list = new ArrayList<>();

    /**
     * Null until the first response; the click handlers check it before acting.
     */
    private ClassesRankingRes mRes;

    /**
     * Puts the class id in the arguments under "classid"; loading itself takes the id from the
     * host listener.
     */
    public static ClassesRankFlowerFragment newInstance(String classid) {
        Bundle bundle = new Bundle();
        bundle.putString("classid", classid);
        ClassesRankFlowerFragment fragment = new ClassesRankFlowerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector() {
        // Needs the application to be a QkBaseApplication for the component lookup.
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_classes_rank_flower;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        obtainParamListener = ((ClassesObtainParamListener) activity);
    }

    @Override
    protected void init() {
        // Registered first because the ranking result is delivered back through rankInfo.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        // Refresh and load-more are both disabled, so data is fetched only once in init.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        mAdapter = new ClassesRankFlowerAdapter();
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Training-class hosts get the training ranking; any other host gets the class ranking
        // with true and an empty string.
        if(getActivity() instanceof MyTrainingClassActivity){
            presenter.getTrainingRank(obtainParamListener.getClassId());
        }else {
            presenter.getClassesRank(true, "", obtainParamListener.getClassId());
        }

    }

    @Override
    public void rankInfo(ClassesRankingRes mRes) {
        this.mRes = mRes;
        List<ClassRankingItem> list;
        // More than three users turn the adapter flag on; it is never turned off here.
        if(this.mRes.users.list.size()>3){
            mAdapter.setIsNeed(true);
        }
        list = ((ClassesFlowerRankPresenter) presenter).packageTopData(mRes);
        // Header count 0 adds the new top view, and 1 updates the existing one, so repeated calls
        // keep exactly one header.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            topView = new RankingFlowerTopView(mContext);
            topView.setData(list, this.mRes.goods);
            mAdapter.addHeaderView(topView);
        } else if (mAdapter.getHeaderLayoutCount() == 1) {
            if (null != topView) {
                topView.setData(list, this.mRes.goods);
            }
        }
        this.list = ((ClassesFlowerRankPresenter) presenter).packageData(mRes);
        ((ClassesRankFlowerAdapter) mAdapter).setNewData(this.list);
        // A missing user leaves the own-rank panel unchanged.
        setMyselfRank(mRes.user);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void OnSendRemindSuccess(int pos) {
        showToastMsg("提醒成功");
        ClassRankingItem item = list.get(pos);
        item.isremind = 1;
        ((ClassesRankFlowerAdapter) mAdapter).setData(pos, item);
    }

    @Override
    public void OnSendRemindFail() {

    }

    private void setMyselfRank(ClassesRankingUser user) {
        if (user != null) {
            // Skipped when there is no view, so late responses do not write to unbound views.
            if (getView() != null) {
                llMyRank.setVisibility(View.VISIBLE);
                rootItem.setBackgroundResource(R.drawable.clas_round_rank_myself);
                GlideUtils.loadAvatar(mContext, user.onpic, myAvatar);
                tvMyName.setText(user.uname);
                tvStudyNum.setText(setStudyingText(user.tname));
                // The count view shows the user's credits here rather than an achievement count.
                tvAchieveNum.setText(String.valueOf(user.credits));
                tvSort.setText(String.valueOf(user.rank));
                UiUtil.setFonntsBebasNeue(mContext, ((TextView) getView().findViewById(R.id.tv_sort)));
                UiUtil.setFonntsBebasNeue(mContext, ((TextView) getView().findViewById(R.id.tv_achieve_num)));
            }
        }
    }

    @OnClick({R.id.rl_classes_rank_flower_myself})
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // The own-rank panel opens the current user's game page, tagged with the flower source
        // string.
        if (v.getId() == R.id.rl_classes_rank_flower_myself) {
            ARouter.getInstance().build("/game/index")
                    .withString("uid", UserInfoCache.getInstance().getCurrUid())
                    .withString("uname", UserInfoCache.getInstance().getUser().uname)
                    .withString("source","班级小红花 包含他人")
                    .withBoolean("isPortrait",true)
                    .navigation();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClassRankItem tempItem = (ClassRankItem) adapter.getItem(position);
        if (null == tempItem) {
            return;
        }
        // Taps before a response with a user has arrived are ignored.
        if (null == mRes || null == mRes.user) {
            return;
        }
            ARouter.getInstance().build("/game/index")
                    .withString("uid", tempItem.uid)
                    .withString("uname", tempItem.uname)
                    .withString("source","班级小红花 包含他人")
                    .withBoolean("isPortrait",true)
                    .navigation();
    }

    @Override
    public void onChangeParams(String gid, String type, String classid) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ClassRankingItem tempItem = (ClassRankingItem) adapter.getItem(position);
        if (null == tempItem) {
            return;
        }
        if (null == mRes || null == mRes.user) {
            return;
        }

        int id = view.getId();
        // Remind is skipped for rows already reminded; otherwise it sends uid, gid, "2" and the
        // position that OnSendRemindSuccess receives back.
        if (id == R.id.tv_remind_it) {
            if (tempItem.isremind == 1) {
                return;
            }
            presenter.sendRemind("" + tempItem.uid, "" + obtainParamListener.getGid(), "2", position);
        } else if (id == R.id.civAvatar) {
            ARouter.getInstance().build("/game/index")
                    .withString("uid", String.valueOf(tempItem.uid))
                    .withString("uname", tempItem.uname)
                    .withString("source","班级小红花 包含他人")
                    .withBoolean("isPortrait",true)
                    .navigation();
        }
    }

    /**
     * 学习状态文案
     */
    private String setStudyingText(String tname) {
        // Null or empty tname gives the not-started text; otherwise the studying prefix is joined
        // with tname.
        if (TextUtils.isEmpty(tname)) {
            return "还未开始学习";
        } else {
            return "正在学" + tname;
        }
    }
}
