/*
 * Shows a class achievement leaderboard. The host activity supplies the class id through
 * ClassesObtainParamListener, and init uses it to ask the presenter for either the training-class
 * ranking or the ordinary class ranking. The presenter answers through rankInfo, which stores the
 * response in mRes, creates or refreshes a single header of top entries, replaces the list rows
 * and fills the pinned panel showing the current user's own rank. Taps on rows, avatars,
 * achievement areas and the own panel all read mRes and open game pages through ARouter. The
 * remind button goes out through presenter.sendRemind, and OnSendRemindSuccess then marks that row
 * as reminded.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.annotation.SuppressLint;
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
import com.cyvitec.tiku.classes.customview.RankingAchievementTopView;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.adapter.ClassesRankAchievementAdapter;
import com.cyvitec.tiku.classes.ui.contract.ClassesObtainParamListener;
import com.cyvitec.tiku.classes.ui.contract.ClassesRankAchievementContract;
import com.cyvitec.tiku.classes.ui.presenter.ClassesAchievementRankPresenter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜-成就排行
 */
public class ClassesRankAchievementFragment extends BaseQkRyFragment<ClassesAchievementRankPresenter, ClassesRankAchievementAdapter> implements ClassesRankAchievementContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set in onAttach by casting the host activity, so init and the remind action depend on the
     * host implementing ClassesObtainParamListener; any other host makes the cast throw
     * ClassCastException.
     */
    private ClassesObtainParamListener obtainParamListener;
    //我自己的排名信息
    @BindView(R.id.ll_my_rank)
    LinearLayout llMyRank;
    @BindView(R.id.rl_rank_achievement_myself)
    RelativeLayout rootItem;
    @BindView(R.id.iv_avatar)
    CircleImageView myAvatar;
    @BindView(R.id.tv_user_name)
    TextView tvMyName;//自己名字
    @BindView(R.id.tv_study_num)
    TextView tvStudyNum;//自己的学习状态
    @BindView(R.id.tv_achieve_num)
    TextView tvAchieveNum;//自己的成就数量
    @BindView(R.id.tv_sort)
    TextView tvSort;//自己的排名
    /**
     * Created on the first rankInfo call and reused on later calls, so repeat loads refresh it
     * instead of adding another header.
     */
    private RankingAchievementTopView topView;

    /**
     * Rows last handed to the adapter; OnSendRemindSuccess looks up the reminded item by position
     * in this list.
     */
    private List<ClassRankingItem> list = new ArrayList<>();

    /**
     * Latest ranking response, null until the first rankInfo; the item click handlers return early
     * while it or its user is null.
     */
    private ClassesRankingRes mRes;

    /**
     * Stores the class id in the arguments under "classid", but init reads the class id from the
     * host listener instead.
     */
    public static ClassesRankAchievementFragment newInstance(String classId) {
        Bundle bundle = new Bundle();
        bundle.putString("classid", classId);
        ClassesRankAchievementFragment fragment = new ClassesRankAchievementFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector() {
        // Casts the application to QkBaseApplication to reach its application component, so it
        // only works inside that application class.
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_classes_rank_achievement;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        Bundle arguments = getArguments();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement the listener fails here with ClassCastException
        // rather than later in init.
        obtainParamListener = ((ClassesObtainParamListener) activity);
    }

    @Override
    protected void init() {
        // Registers this fragment before any request is sent, because results come back only
        // through the View callbacks such as rankInfo.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        // Both pull-to-refresh and load-more are off, so the ranking loads once per init and is
        // never paged.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        mAdapter = new ClassesRankAchievementAdapter();
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // The host type picks the request: inside MyTrainingClassActivity the training ranking is
        // fetched, elsewhere the class ranking is fetched with true and an empty string.
        if(getActivity() instanceof MyTrainingClassActivity){
            presenter.getTrainingRank(obtainParamListener.getClassId());
        }else {
            presenter.getClassesRank(true, "", obtainParamListener.getClassId());
        }

    }

    @Override
    public void rankInfo(ClassesRankingRes mRes) {
        this.mRes = mRes;
        // The adapter flag is set only when there are more than three users and is never cleared
        // here; for example, 5 users set it to true, while 3 leave it unchanged.
        if(this.mRes.users.list.size()>3){
            mAdapter.setIsNeed(true);
        }
        List<ClassRankingItem> list;
        // Cast to the concrete presenter to reach packageTopData, which gives the entries for the
        // header; packageData below gives the rows for the list body.
        list = ((ClassesAchievementRankPresenter) presenter).packageTopData(mRes);
        // A header count of 0 means first load, so the top view is built and added; a count of 1
        // reuses it. Any other count leaves the header untouched.
        if (mAdapter.getHeaderLayoutCount() == 0) {
            topView = new RankingAchievementTopView(mContext);
            topView.setData(list,this.mRes.goods);
            mAdapter.addHeaderView(topView);
        } else if (mAdapter.getHeaderLayoutCount() == 1) {
            if (null != topView) {
                topView.setData(list,this.mRes.goods);
            }
        }
        // The field and the adapter receive the same list instance, which keeps positions in
        // OnSendRemindSuccess aligned with the adapter's rows.
        this.list = ((ClassesAchievementRankPresenter) presenter).packageData(mRes);
        ((ClassesRankAchievementAdapter)mAdapter).setNewData(this.list);
        // When the response has no user, the own-rank panel keeps whatever it showed before.
        setMyselfRank(mRes.user);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void OnSendRemindSuccess(int pos) {
        showToastMsg("提醒成功");
        int headerCount = mAdapter.getHeaderLayoutCount();
        ClassRankingItem item = list.get(pos);
        item.isremind = 1;
        ((ClassesRankAchievementAdapter) mAdapter).setData(pos, item);
    }

    @Override
    public void OnSendRemindFail() {

    }

    /**
     * Writes nothing when user is null or the fragment has no view, so a response that arrives
     * after the view is gone does not touch the bound fields.
     */
    private void setMyselfRank(ClassesRankingUser user) {
        if (user != null) {
            if (getView() != null) {
                llMyRank.setVisibility(View.VISIBLE);
                rootItem.setBackgroundResource(R.drawable.clas_round_rank_myself);
                GlideUtils.loadAvatar(mContext, user.onpic, myAvatar);
                tvMyName.setText(user.uname);
                tvStudyNum.setText(setStudyingText(user.tname));
                // This panel shows the achievement count; the flower ranking shows credits in the
                // same view.
                tvAchieveNum.setText(String.valueOf(user.achieve));
                tvSort.setText(String.valueOf(user.rank));
                // Applies the BebasNeue font to the rank and count views after their text is set.
                UiUtil.setFonntsBebasNeue(mContext, ((TextView) getView().findViewById(R.id.tv_sort)));
                UiUtil.setFonntsBebasNeue(mContext, ((TextView) getView().findViewById(R.id.tv_achieve_num)));
            }
        }
    }

    /**
     * Wired by the generated binding class with debounced listeners. The own panel opens the
     * current user's game page; the achievement count opens the achievement page for mRes.goods.
     */
    @OnClick({R.id.rl_rank_achievement_myself, R.id.ll_my_achieve_num})
    @SuppressLint("InvalidR2Usage")
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        int id = v.getId();
        if (id == R.id.rl_rank_achievement_myself) {
            ARouter.getInstance().build("/game/index")
                    .withString("uid", UserInfoCache.getInstance().getCurrUid())
                    .withString("uname", UserInfoCache.getInstance().getUser().uname)
                    .withString("source","班级成就 包含他人")
                    .withBoolean("isPortrait",true)
                    .navigation();
        } else if (id == R.id.ll_my_achieve_num) {
            // Without goods there are no type, gid or grade to pass, so the tap is ignored.
            if (null == mRes.goods) {
                return;
            }
            ARouter.getInstance().build("/game/achievement")
                    .withString("type", mRes.goods.cid)
                    .withString("gid", mRes.goods.id)
                    .withString("grade", mRes.goods.grade)
                    .withString("achieUid", UserInfoCache.getInstance().getCurrUid())
                    .withString("uname","")
                    .withBoolean("isBottomIn", false)
                    .navigation();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows without an item, or taps before a response with a user has arrived, are ignored;
        // otherwise the tapped user's game page opens.
        ClassRankingItem tempItem = (ClassRankingItem) adapter.getItem(position);
        if (null == tempItem) {
            return;
        }
        if (null == mRes || null == mRes.user) {
            return;
        }
            ARouter.getInstance().build("/game/index")
                    .withString("uid", String.valueOf(tempItem.uid))
                    .withString("uname", tempItem.uname)
                    .withBoolean("isPortrait",true)
                    .withString("source","班级成就 包含他人")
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

        // The child view id chooses the action: remind, avatar (opens the profile) or achievement
        // area (opens that user's achievement page).
        int id = view.getId();
        if (id == R.id.tv_remind_it) {

            if (tempItem.isremind == 1) {
                return;
            }
            // Sends the user id, the host's gid, "2" and the row position; the position comes back
            // in OnSendRemindSuccess.
            presenter.sendRemind("" + tempItem.uid, "" + obtainParamListener.getGid(), "2", position);
        } else if (id == R.id.civAvatar) {
            ARouter.getInstance().build("/game/index")
                    .withString("uid", String.valueOf(tempItem.uid))
                    .withString("uname", tempItem.uname)
                    .withBoolean("isPortrait",true)
                    .withString("source","班级成就 包含他人")
                    .navigation();
        } else if (id == R.id.ll_achieve) {
            // As with the own panel, the achievement page needs mRes.goods and is skipped without
            // it.
            if (null == mRes.goods) {
                return;
            }
            ARouter.getInstance().build("/game/achievement")
                    .withString("type", mRes.goods.cid)
                    .withString("gid", mRes.goods.id)
                    .withString("grade", mRes.goods.grade)
                    .withString("achieUid", String.valueOf(tempItem.uid))
                    .withString("uname", tempItem.uname)
                    .withBoolean("isBottomIn", false)
                    .navigation();
        }
    }

    /**
     * 学习状态文案
     */
    private String setStudyingText(String tname) {
        // An empty or null name gives the not-started text; for example, a tname of "X" gives the
        // studying prefix followed by "X".
        if (TextUtils.isEmpty(tname)) {
            return "还未开始学习";
        } else {
            return "正在学" + tname;
        }
    }


}
