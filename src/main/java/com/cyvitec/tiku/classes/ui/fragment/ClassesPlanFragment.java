/*
 * Shows a class study plan and the actions around it. The host activity supplies the ids through
 * ClassesObtainParamListener, set in onAttach before init uses it. onStart asks the presenter to
 * check whether a plan may be made, and the answer is kept in mCheckRes. When the presenter
 * delivers the plan through onClassesPlan, the fragment either shows the empty layout or fills the
 * team, progress, completed-users and plan-list sections. Click handlers then read the stored mRes
 * and mCheckRes to launch screens or call the presenter, whose results come back through the On/on
 * callbacks. The banner colour follows NotifyColorChangeSubject from init until onDestroyView.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.customview.StepProgressView;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.activity.ClassesCompleteActivity;
import com.cyvitec.tiku.classes.ui.activity.MyClassesActivity;
import com.cyvitec.tiku.classes.ui.activity.StudyPlanActivity;
import com.cyvitec.tiku.classes.ui.adapter.ClassesPlanAdapter;
import com.cyvitec.tiku.classes.ui.adapter.ClassesPlanInviteAdapter;
import com.cyvitec.tiku.classes.ui.adapter.ClassesPlanUserAdater;
import com.cyvitec.tiku.classes.ui.contract.ClassesObtainParamListener;
import com.cyvitec.tiku.classes.ui.contract.ClassesPlanContract;
import com.cyvitec.tiku.classes.ui.presenter.ClassesPlanPresenter;
import com.cyvitec.tiku.classes.util.classbgcolor.NotifyColorChangeSubject;
import com.cyvitec.tiku.classes.util.classbgcolor.ObServable;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.customview.divider.DividerItemStudyTargetDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanGoods;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanList;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesTeamItem;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.ProgressAwardItem;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

//班级计划查看
public class ClassesPlanFragment extends BaseQkFragment<ClassesPlanPresenter> implements
        ClassesPlanContract.View, BaseQuickAdapter.OnItemChildClickListener,
        StepProgressView.OnChidClickListener, ObServable {
    /**
     * Cast from the host in onAttach. The cid, gid and classid used for requests and navigation
     * are read from here on every use; apart from the log line in init, the arguments bundle is
     * not read.
     */
    private ClassesObtainParamListener obtainParamListener;
    @BindView(R2.id.rl_invite_classmate)
    RelativeLayout rlInviteClassmate;
    @BindView(R2.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R2.id.iv_team_gift_img)
    ImageView ivTEamGiftImg;
    @BindView(R2.id.tv_team_gift_name)
    TextView tvTeamGiftName;
    @BindView(R2.id.rc_plan)
    RecyclerView rcvPlan;
    @BindView(R2.id.rl_study_progress)
    RelativeLayout rlStudyProgress;
    @BindView(R2.id.step_progress_view)
    StepProgressView stepProgressView;
    @BindView(R2.id.tv_study_num)
    TextView tvStudyNum;
    @BindView(R2.id.ll_user_list)
    LinearLayout llUserList;
    @BindView(R2.id.iv_plan_complete)
    ImageView ivPlanComplete;//查看计划
    @BindView(R2.id.tvLastTime)
    TextView tvLastTime;
    @BindView(R2.id.tvCompleteTotal)
    TextView tvCompleteTotal;
    @BindView(R2.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R2.id.ry_user_list)
    RecyclerView ryUserList;
    @BindView(R2.id.ry_invite_list)
    RecyclerView ryInviteList;
    @BindView(R2.id.ll_empty_layout)
    LinearLayout llEmptyLayout;
    @BindView(R2.id.tv_comp_into)
    TextView tvCompInto;
    @BindView(R2.id.ll_top_banner_color)
    LinearLayout llTopBannerColor;
    @BindView(R2.id.scroll_view)
    NestedScrollView scrollView;


    private ClassesPlanInviteAdapter inviteAdapter;
    /**
     * Starts as an empty list, so setNewData in onClassesPlan gets a list even when the group has
     * no members. OnSendRemindSuccess indexes this list with the adapter position, so its order
     * must match what the invite adapter shows.
     */
    private List<ClassesTeamItem> invitelist = new ArrayList<>();
    /**
     * Taken from users.total of the last response that had users. onClick uses it to block opening
     * the completion list while it is zero or less.
     */
    private int studyNum;
    /**
     * Today's progress value from the last response that had progress; it is passed on to the
     * turntable screen.
     */
    private int percent;
    /**
     * Null until checkStudyPlanInfo answers. The auto-launch and the plan buttons return early
     * while it is null.
     */
    private CheckStudyPlanRes mCheckRes;
    /**
     * Last plan response, which may itself be null. The onClassesPlan parameter of the same name
     * shadows it.
     */
    private ClassesPlanRes mRes;

    @Override
    protected void init() {
        // Attaches first so that presenter callbacks have this view to call.
        presenter.attachView(this, this);
        Logger.d("class_plan", "init :gid==>" + getArguments().getString("gid"));
        stepProgressView.setChildClickListener(this);
        // Registers before notifying, so the notify call on the next line already reaches
        // onBgChanged with the host's cid.
        NotifyColorChangeSubject.getInstance().registerObServable(this);
        NotifyColorChangeSubject.getInstance().notifyChanged(obtainParamListener.getCid());
    }

    /**
     * The three ids go into the arguments bundle.
     */
    public static ClassesPlanFragment newInstance(String cid, String classid, String gid) {
        Bundle bundle = new Bundle();
        bundle.putString("gid", gid);
        bundle.putString("cid", cid);
        bundle.putString("classid", classid);
        ClassesPlanFragment fragment = new ClassesPlanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector() {
        // Fills the presenter field. The activity's Application must be a QkBaseApplication, or
        // the cast fails.
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_classes_plan;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // ClassesObtainParamListener.
        this.obtainParamListener = (ClassesObtainParamListener) activity;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onStart() {
        super.onStart();
        if (null != presenter) {
            // Runs again on every start, so mCheckRes is refreshed after returning from the plan
            // screens.
            presenter.checkStudyPlanInfo(obtainParamListener.getGid());
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onClassesPlan(final ClassesPlanRes mRes) {
        // Stored before the branch, so a null response also makes later clicks return early.
        this.mRes = mRes;
        if (null == mRes || null == mRes.info) {//是否制定计划
            llEmptyLayout.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            // If the check result has not arrived yet, the auto-launch is skipped.
            // onCheckStudyPlanInfo only stores the result and does not retry it.
            if (null == mCheckRes) return;
            //是否可以制定计划,并且没过期自动弹出
            if (mCheckRes.expire != 1 && mCheckRes.status == 1
                    && getActivity() instanceof MyClassesActivity
                    && ((MyClassesActivity) getActivity()).getIsAutoPop()) {
                // Opens plan creation (type 1) on its own only when the plan is not expired,
                // status is 1 and the MyClassesActivity host allows auto popping.
                StudyPlanActivity.actionLaunch(getActivity(), 1, obtainParamListener.getCid(),
                        obtainParamListener.getClassId(), obtainParamListener.getGid(), "0");
            }
        } else {
            llEmptyLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);

            // info is known non-null in this branch. The label follows the same planid rule that
            // picks type 1 or 2 in onClick.
            if (null != mRes.info && !TextUtils.isEmpty(mRes.info.planid)) {//是否有计划
                tvCompInto.setText("更改计划");
            } else {//没有计划
                tvCompInto.setText("制定计划");
            }

            //是否被邀请组小队
            if (null != mRes.group && !TextUtils.equals(mRes.group.planwid, "0")) {
                // Shown only when a group exists and its planwid is not the string "0".
                rlInviteClassmate.setVisibility(View.VISIBLE);
            } else {
                rlInviteClassmate.setVisibility(View.GONE);
            }

            if (null != mRes.progress && !TextUtils.equals(mRes.progress.planwid, "0")) {//是否有进度
                // Uses the same rule as the team section, applied to progress.planwid.
                rlStudyProgress.setVisibility(View.VISIBLE);
            } else {
                rlStudyProgress.setVisibility(View.GONE);
            }

            // For example, a total of 5 gives "本周完成5讲课时学习".
            tvCompleteTotal.setText("本周完成" + mRes.total + "讲课时学习");//显示讲数

            if (null != mRes.users) {
                //统计班级今日完成任务的人数
                studyNum = null != mRes.users ? mRes.users.total : 0;
                // The inner null check repeats the outer one, so studyNum here is always
                // users.total.
                tvStudyNum.setText(studyNum + "人完成任务");
                if (studyNum > 0) {
                    llUserList.setVisibility(View.VISIBLE);
                } else {
                    llUserList.setVisibility(View.GONE);
                }
                // The layout manager, divider and adapter are set again on each response.
                ryUserList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                //设置分割线
                ryUserList.addItemDecoration(
                        new DividerItemStudyTargetDecoration(LinearLayoutManager.HORIZONTAL,
                                ContextCompat.getDrawable(mContext, R.drawable.clas_chat_online_user_line)));
                // The list goes straight to the adapter. The row is hidden when the total is 0,
                // even if the list has entries.
                ClassesPlanUserAdater adater = new ClassesPlanUserAdater();
                ryUserList.setAdapter(adater);
                adater.setNewData(mRes.users.list);
            }


            // When the group is missing or has no members, invitelist keeps its previous contents.
            if (null != mRes.group && !AppUtil.isEmptyColls(mRes.group.list)) {
                //统计成员
                invitelist = presenter.getInviteList(mRes.group.list);
            }
            //邀请同学
            ryInviteList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            // A new adapter is made per response, so inviteAdapter always refers to the adapter
            // currently shown.
            inviteAdapter = new ClassesPlanInviteAdapter();
            ryInviteList.setAdapter(inviteAdapter);

            //点击事件
            inviteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    ClassesTeamItem item = (ClassesTeamItem) adapter.getItem(position);// item数据
                    final int viewId = view.getId();
                    if (viewId == R.id.iv_invite_avatar) {// 邀请同学头像
                        // Avatar taps on items with type 1 do nothing. Other types open the
                        // team-invite screen and send a teamOrganize analytics event with source
                        // 班级.
                        if (item.type == 1)
                            return;
                        ARouter.getInstance().build("/clas/teaminviteclassmate")
                                .withString("gid", obtainParamListener.getGid())//计划Gid
                                .withString("classid", obtainParamListener.getClassId())//班级id
                                .navigation();

                        TreeMap<String, String> map = new TreeMap<>();
                        map.put("source", "班级");
                        SensorsAPI.track("teamOrganize",map);
                    } else if (viewId == R.id.tv_remind_it) {// 未完成 提醒TA
                        // Only items whose type is not 0 send a reminder. The position is passed
                        // along so OnSendRemindSuccess can update that same row.
                        if (item.type != 0) {
                            //发送提醒
                            presenter.sendRemind(item.uid + "", item.gid + "", "6", position);
                        } else {
                            return;
                        }
                    }
                }
            });
            //添加组员
            inviteAdapter.setNewData(invitelist);

            //设置是否显示被邀请的数量
            if (null != mRes.group && mRes.group.inusers > 0) {
                tvInviteNum.setVisibility(View.VISIBLE);
                tvInviteNum.setText("有" + mRes.group.inusers + "位同学邀请你");
            } else {
                tvInviteNum.setVisibility(View.GONE);
            }

            if (null != mRes.group && null != mRes.group.awards) {
                //全部成员完成且未领取时才开始动画
                if (AppUtil.isTeamAllDone(this.mRes.group.list) && mRes.group.awards.state != 1) {
                    presenter.startAnim(ivTEamGiftImg);
                } else {
                    presenter.stopAnim(ivTEamGiftImg);
                    if (mRes.group.awards.state == 1) {
                        ivTEamGiftImg.setImageResource(R.drawable.clas_plan_spec_gift_opend);
                    }
                }
            }

            // Stays false when info is missing. Otherwise it is true for any islottery other than
            // 1. It is handed to the step view together with the progress.
            boolean isNotLottery = false;
            if (null != mRes.info) {
                tvEndTime.setText("截止时间: " + mRes.info.enddate);
                isNotLottery = mRes.info.islottery == 1 ? false : true;
            }
            //当日进度
            if (null != mRes.progress) {
                percent = mRes.progress.progress;
                // Only exactly 100 shows the complete icon and hides the remaining time. Any other
                // value, such as 99, does the opposite.
                ivPlanComplete.setVisibility(100 == mRes.progress.progress ? View.VISIBLE : View.INVISIBLE);
                tvLastTime.setVisibility(100 == mRes.progress.progress ? View.INVISIBLE : View.VISIBLE);
                tvLastTime.setText(mRes.progress.times);
                stepProgressView.setData(mRes.progress, isNotLottery);
            }

            LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rcvPlan.setLayoutManager(manager);
            rcvPlan.setHasFixedSize(true);
            rcvPlan.requestDisallowInterceptTouchEvent(true);
            ClassesPlanAdapter adapter = new ClassesPlanAdapter();
            rcvPlan.setAdapter(adapter);
            adapter.setNewData(mRes.list);

            //高度
            ViewGroup.LayoutParams layoutParams = rcvPlan.getLayoutParams();
            // With fewer than 3 items the list wraps its content. From 3 items on it is capped at
            // 210dp, so 5 items scroll inside that height.
            if (AppUtil.isEmptyColls(mRes.list) || mRes.list.size() < 3) {
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            } else {
                layoutParams.height = DeviceUtil.dip2px(mContext, 210);
            }
            rcvPlan.setLayoutParams(layoutParams);
            //点击事件
            adapter.setOnItemChildClickListener(this);
        }
    }


    @Override
    public void onCheckStudyPlanInfo(CheckStudyPlanRes mData) {
        // Only stores the result; nothing is redrawn here.
        this.mCheckRes = mData;
    }

    @Override
    public void OnSendRemindSuccess(int position) {
        // Marks the reminded member with isremind 1 and refreshes only that row, passing the item
        // as payload.
        ClassesTeamItem item = invitelist.get(position);
        item.isremind = 1;
        inviteAdapter.notifyItemChanged(position, item);
    }


    @Override
    public void OnSendRemindFail() {
    }

    @Override
    public void onGetGiftSucc(GetGiftRes res) {
        // Posts EvRefreshPlanList so that subscribers reload the plan. For type 4, the scores in
        // the response are pushed to PowerUtil.
        RxBus.getDefault().post(new EvRefreshPlanList());
        if (res.type == 4) {//领取金币的时候更新一下积分
            PowerUtil.updateScores(String.valueOf(res.scores));
        }
        ARouter.getInstance().build("/clas/plangiftresult")
                .withSerializable("res", res)
                .navigation();
        // Stops the gift animation after the result screen is opened.
        presenter.stopAnim(ivTEamGiftImg);
    }

    @SuppressLint("InvalidR2Usage")
    @OnClick({R2.id.tvStudyNum, R2.id.tv_add_plan, R2.id.tv_comp_into, R2.id.tv_invite_num, R2.id.ll_team_gift})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Reports the click to analytics before handling it.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tvStudyNum) { //点击班级完成人数
            // Blocks opening the completion list while the count from the last response is 0 or
            // less.
            if (studyNum <= 0) {
                showToastMsg("还没有用户完成,赶紧学习吧！");
                return;
            }
            ClassesCompleteActivity.actionLaunch(getActivity(), obtainParamListener.getCid(),
                    obtainParamListener.getGid(), obtainParamListener.getClassId(), 1);

        } else if (id == R.id.tv_add_plan /*添加制定计划*/) {

            // Both a check with expire 1 and a check with status 1 open creation with type 1. Any
            // other check shows the server's msg.
            if (mRes == null || mCheckRes == null) return;
            int isBuy = null == mRes.info ? 0 : mRes.info.isbuy;
            if (mCheckRes.expire == 1) {//过期了, 可添加
                StudyPlanActivity.actionLaunch(getActivity(), 1, obtainParamListener.getCid(),
                        obtainParamListener.getClassId(), obtainParamListener.getGid(), "0");
            } else if (mCheckRes.status == 1) {//可添加
                StudyPlanActivity.actionLaunch(getActivity(), 1, obtainParamListener.getCid(),
                        obtainParamListener.getClassId(), obtainParamListener.getGid(), "0");
            } else {
                showToastMsg(mCheckRes.msg);
            }

        } else if (id == R.id.tv_comp_into/*更改或制定计划*/) {
            if (null == mRes || null == mCheckRes) return;
            // Opens type 1 (create) by default, or type 2 when the plan already has a planid.
            if (mCheckRes.status == 1) {//能制定计划
                int type = 1;
                if (null != mRes.info && !TextUtils.isEmpty(mRes.info.planid))
                    type = 2;
                StudyPlanActivity.actionLaunch(getActivity(), type, obtainParamListener.getCid(),
                        obtainParamListener.getClassId(), obtainParamListener.getGid(), "0");
            } else {//不能修改
                showToastMsg(mCheckRes.msg);
            }
        } else if (id == R.id.tv_invite_num/*查看被邀请同学列表*/) {
            // Logs the gid and opens the invited-by list for that gid.
            Logger.d("class_plan" + obtainParamListener.getGid());
            ARouter.getInstance().build("/clas/teambeinvited")//设置GId
                    .withString("gid", obtainParamListener.getGid())
                    .navigation();

        } else if (id == R.id.ll_team_gift /*小队礼物*/) {
            // Claiming checks, in order: all members done, then receive equal to 1, then an awards
            // state not equal to 1. Each failure shows its own toast.
            if (null == mRes || null == mRes.group) return;

            //检查组员是否完成,未完成的话,领取不了礼物
            if (!AppUtil.isTeamAllDone(mRes.group.list)) {
                showToastMsg("只有小队所有人完成才能领取哦");
                return;
            }

            if (mRes.group.receive != 1) {
                showToastMsg("奖励不可领取");
                return;
            }
            // The claim uses the plan info id, the groupid of the first group member and the
            // source "2". Its success returns in onGetGiftSucc.
            if (null != mRes.group.awards && mRes.group.awards.state == 1) {
                showToastMsg("奖励已领取");
            } else {
                //领取奖励
                presenter.getGift(mRes.info.id, mRes.group.list.get(0).groupid + "", "2");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores rapid repeat taps. It also ignores positions outside mRes.list and rows whose
        // state is 1.
        if (ClickUtil.isFastDoubleClick()) return;
        if (AppUtil.isEmptyColls(mRes.list) || AppUtil.isIllegalIndex(mRes.list, position))
            return;

        ClassesPlanList list = mRes.list.get(position);
        if (null == list) return;
        if (list.state == 1 /*未开始*/) return;
        // Both goods and info are needed, because every route below passes the info gid and some
        // pass the goods grade.
        if (mRes.goods == null || mRes.info == null) return;
        ClassesPlanGoods goods = mRes.goods;
        if (AppUtil.isEmptyColls(mRes.list) || AppUtil.isIllegalIndex(mRes.list, position))
            return;

        // The route depends on goods.cid. "3" opens the self-edit map, "2" and "2001" open a math
        // map, and "1" and "1001" open the sync list. Any other cid does nothing. Each route
        // passes the tapped row's id as planId.
        if (TextUtils.equals(goods.cid, "3")) {

            ARouter.getInstance().build("/eng/selfeditmap")
                    .withString("gid", mRes.info.gid)
                    .withString("planId", mRes.list.get(position).id)
                    .navigation();

        } else if (TextUtils.equals(goods.cid, "2")
                || TextUtils.equals(goods.cid, "2001")) {

            // A goods type of 1 opens the base map with book 0. Any other type opens the sync map.
            if (goods.type == 1) {//常规课程
                ARouter.getInstance().build("/math/mathbasemap")
                        .withString("grade", goods.grade)
                        .withString("gid", mRes.info.gid)
                        .withInt("book", 0)
                        .withString("planId", mRes.list.get(position).id)
                        .navigation();
            } else {//同步课程
                ARouter.getInstance().build("/math/mathsyncmap")
                        .withString("gid", mRes.info.gid)
                        .withString("grade", goods.grade)
                        .withString("planId", mRes.list.get(position).id)
                        .navigation();
            }

        } else if (TextUtils.equals(goods.cid, "1")
                || TextUtils.equals(goods.cid, "1001")) {

            ARouter.getInstance().build("/che/synlist")
                    .withString("gid", mRes.info.gid)
                    .withString("grade", goods.grade)
                    .withString("planId", mRes.list.get(position).id)
                    .navigation();
        }

    }


    @Override
    public void onDestroy() {
        // Lets the step view release its resources before the fragment is destroyed.
        if (null != stepProgressView) stepProgressView.onDestory();
        super.onDestroy();
    }

    @Override
    public void OnChildClick(int type, ProgressAwardItem mItem) {
        // The step view reports a type. 30 opens the turntable with the plan id, classid and
        // stored percent. 40 claims a progress reward with planwid, the item id and source "3".
        if (type == 30) {//转盘
            if (mRes == null || mRes.info == null) return;

            ARouter.getInstance().build("/clas/turnTable")
                    .withString("planId", mRes.info.id)
                    .withString("classid", obtainParamListener.getClassId())
                    .withInt("type", 2)
                    .withInt("percent", percent)
                    .navigation();

        } else if (type == 40) {
            //领取进度奖励
            presenter.getGift(mRes.progress.planwid + "", mItem.id + "", "3");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in init, so colour notifications stop once the views are
        // gone.
        NotifyColorChangeSubject.getInstance().deleteObServable(this);

    }

    @Override
    public void onChangeParams(String cid, String grade, String classid) {
    }

    @Override
    public void onBgChanged(String bgKey) {
        // Maps the key to a banner colour. "1" and "1001" share a colour. Any unlisted key gets
        // the same colour as "2002".
        if ("2002".equals(bgKey)) {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
        } else if ("2".equals(bgKey)) {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1DB4FE));
        } else if ("3".equals(bgKey)) {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7B52FF));
        } else if ("1".equals(bgKey) || "1001".equals(bgKey)) {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_58cbcf));
        } else {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
        }
    }

}
