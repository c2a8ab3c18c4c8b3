/*
 * Shows a study plan as a horizontal pager of daily task pages that stays in step with a week
 * calendar strip, alongside weekly progress, a weekly treasure reward, a team gift and a team
 * invite list. init works out the current time and asks the presenter for the plan.
 * onClassesPlanDetail then rebuilds the calendar delegate, merges the returned weeks, picks the
 * selected day, fills the header and wires the team list. As the user swipes into the first or
 * last loaded week, the next or previous week is requested and merged through onPlanWeek. The day
 * list, week lists, markers, currentWeek, dayIndex and curL are shared by all these paths. A
 * preferences map keyed by plan, user and week makes each weekly reminder dialog show at most
 * once.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.customview.calendar.Calendar;
import com.cyvitec.tiku.classes.customview.calendar.CalendarUtil;
import com.cyvitec.tiku.classes.customview.calendar.CalendarView;
import com.cyvitec.tiku.classes.customview.calendar.CalendarViewDelegate;
import com.cyvitec.tiku.classes.customview.calendar.WeekViewPager;
import com.cyvitec.tiku.classes.customview.dialog.ClasCancelPlanCanfirmDialog;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesCoursePlanListActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesGetDayAwardActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesMakeStudyPlanActivity;
import com.cyvitec.tiku.classes.ui.activity.plan.ClassesPlanOtherawardsActivity;
import com.cyvitec.tiku.classes.ui.adapter.ClasPlanRecycAdapter;
import com.cyvitec.tiku.classes.ui.adapter.ClassesPlanInviteAdapter;
import com.cyvitec.tiku.classes.ui.contract.ClassesObtainParamListener;
import com.cyvitec.tiku.classes.ui.contract.ClassesStudyPlanContract;
import com.cyvitec.tiku.classes.ui.presenter.ClassesStudyPlanPresenter;
import com.cyvitec.tiku.classes.util.classbgcolor.NotifyColorChangeSubject;
import com.cyvitec.tiku.classes.util.classbgcolor.ObServable;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.classes.CustomRotateAnim;
import com.cyvitec.tiku.core.customview.dialog.ClassPlanRemindAwardsDialog;
import com.cyvitec.tiku.core.customview.progress.RoundedHProgressBar;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.smartrefresh.util.DensityUtil;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.anim.ExampleAnimUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.classes.CheckStudyPlanRes;
import com.cyvitec.tiku.lib.entity.classes.ClassesTeamItem;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailDayTask;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailTask;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetailWeek;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanDetialRes;
import com.cyvitec.tiku.lib.entity.classes.plan.ClassesPlanOtherawards;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList;
import com.cyvitec.tiku.lib.util.rxbus.EvStudyPlan;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * <pre>
 *     desc   : 学习计划
 * </pre>
 */
public class ClassesStudyPlanFragment extends BaseQkFragment<ClassesStudyPlanPresenter> implements ClassesStudyPlanContract.View, ObServable, BaseQuickAdapter.OnItemClickListener {
    /**
     * Injected in initInjector; provides the stored server time and the JSON map of weeks whose
     * reminder dialog has already been shown.
     */
    @Inject
    SettingPrefHelper prefHelper;
    @BindView(R.id.ll_top_banner_color)
    LinearLayout llTopBannerColor;
    @BindView(R.id.ll_top_banner_color2)
    LinearLayout llTopBannerColor2;
    @BindView(R.id.iv_treasure)
    ImageView iv_treasure;
    @BindView(R.id.tv_treasure)
    TextView tv_treasure;
    @BindView(R.id.tv_progress_num)
    TextView tv_progress_num;
    @BindView(R.id.ry_plan)
    RecyclerView rv_plan;
    @BindView(R.id.weekviewpager)
    WeekViewPager weekViewPager;
    @BindView(R.id.tv_week_total)
    TextView tv_week_total;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_complete_total)
    TextView tv_complete_total;
    @BindView(R.id.pb_main)
    RoundedHProgressBar pb_main;
    @BindView(R.id.tv_comp_into)
    TextView tvCompInto;
    @BindView(R.id.tv_invite_num)
    TextView tvInviteNum;
    @BindView(R.id.ry_invite_list)
    RecyclerView ryInviteList;
    @BindView(R.id.team_gift_name)
    TextView tvTeamGiftName;
    @BindView(R.id.iv_team_gift)
    ImageView ivTEamGiftImg;
    @BindView(R.id.scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.fl_empty)
    FrameLayout fl_empty;
    /**
     * Set in onAttach by casting the host activity; every gid, class id, server cid and grade used
     * here comes from it.
     */
    private ClassesObtainParamListener obtainParamListener;
    /**
     * Holds the same mDaylists instance given at construction, so clearing or refilling that list
     * changes what the pager shows.
     */
    private ClasPlanRecycAdapter planRecycAdapter;
    private List<ClassesTeamItem> invitelist = new ArrayList<>();
    /**
     * Latest plan detail; stays null until the first callback, and onClassesPlanDetail stores it
     * even when it is null.
     */
    private ClassesPlanDetialRes mRes;
    /**
     * Flat list of all loaded days in week order, preceded by filler days when the plan starts
     * after today; dayIndex and jumpNum are positions in this list.
     */
    private List<ClassesPlanDetailDayTask> mDaylists = new ArrayList<>();
    /**
     * Weeks merged so far, without duplicates by equals, and re-sorted after each merge.
     */
    private List<ClassesPlanDetailWeek> mWeeks = new ArrayList<>();

    /**
     * Sorted week numbers of mWeeks; reaching index 0 or the last index means the user is in the
     * earliest or latest loaded week, which triggers loading a neighbour.
     */
    private List<Integer> mWeeklys = new ArrayList<>();

    /**
     * Calendar markers keyed by Calendar.toString(), so adding a marker for an existing day
     * replaces the old one.
     */
    private HashMap<String, Calendar> mSchemeDatas = new HashMap<>();
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Recreated by each initCalendar call; it holds the selected date, the allowed date range and
     * the isVpPlanScrolled flag that the pager and the strip both read.
     */
    private CalendarViewDelegate mDelegate;
    private int weekDay,weekIndex;
    private ClassesPlanInviteAdapter inviteAdapter;
    /**
     * Parses and formats the day strings, which must be in yyyy-MM-dd form; it uses the default
     * locale and time zone, so parsed dates fall at local midnight.
     */
    private SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Position of the selected day in mDaylists; -1 means no day is chosen yet, and setDayTask
     * then selects today.
     */
    private int dayIndex=-1;
    /**
     * True when the plan's first day lies after curL, in which case makeWeekData puts getFaceData
     * filler days ahead of the plan's days.
     */
    private boolean isAfterToday=false;
    private String planId;
    /**
     * Set together with jumpNum when a previous week is requested; once that week has been
     * prepended, makeWeekData scrolls to jumpNum and clears the flag.
     */
    private boolean isUpdate=false;
    /**
     * Week number whose progress and treasure are shown; 0 means none, and it is taken from
     * info.weekly only while it is still 0.
     */
    private int currentWeek;
    private int jumpNum=0;
    private int totalWeek;
    /**
     * Current time in milliseconds, taken from the stored server time, otherwise the device clock,
     * and overwritten by the response's curtime.
     */
    private Long curL=0L;
    /**
     * Last delayed runnable posted by startBoxAnim, kept so that stopBoxAnim can cancel it before
     * it fires.
     */
    private Runnable boxAnimRunnable;

    /**
     * Note that the uid parameter is stored under the key "cid".
     */
    public static ClassesStudyPlanFragment newInstance(String uid,String classId,String gid) {
        Bundle args = new Bundle();
        args.putString("gid",gid);
        args.putString("cid",uid);
        args.putString("classid", classId);
        ClassesStudyPlanFragment fragment = new ClassesStudyPlanFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
    }

    @Override
    public void initInjector() {
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) (getActivity().getApplication())).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.clas_fragment_classes_studyplan;
    }

    /**
     * The host activity must implement ClassesObtainParamListener, or the cast throws
     * ClassCastException before init runs.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        obtainParamListener = (ClassesObtainParamListener) activity;
    }

    /**
     * The order matters. The presenter is attached first, the color observer is registered and
     * notified at once with the class cid so the banners get colored, curL is set, the pager is
     * built, and then the plan detail is requested.
     */
    @Override
    protected void init() {
        presenter.attachView(this, this);
        NotifyColorChangeSubject.getInstance().registerObServable(this);
        NotifyColorChangeSubject.getInstance().notifyChanged(obtainParamListener.getCid());
       // The stored server time is in seconds, and 0 means none has been saved.
       if (prefHelper.getServerCurrentTime()!=0){
           curL= prefHelper.getServerCurrentTime() * 1000;
       }else {
           curL=System.currentTimeMillis();
       }
        mLinearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false);
        // Snapping makes each swipe settle on exactly one day page, which is what lets the scroll
        // listener treat the first completely visible position as the selected day.
        PagerSnapHelper snapHelper=new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_plan);
        planRecycAdapter = new ClasPlanRecycAdapter(getActivity(), mDaylists,obtainParamListener.getClassId(),obtainParamListener.getServerCid());
        // Sends the award request with type "1" and the day number, then opens the award screen
        // without waiting for the reply; on success onGetAwards updates the markers.
        planRecycAdapter.setOnClickGetAwardListener(new ClasPlanRecycAdapter.OnClickGetAwardListener() {
            @Override
            public void getAward(ClassesPlanDetailDayTask awardsItem, BaseViewHolder holder) {
                presenter.getAwards(obtainParamListener.getGid(),"1",String.valueOf(awardsItem.days),awardsItem);
                ClassesGetDayAwardActivity.actionLaunch(getActivity(),awardsItem.awards);
            }
        });
        rv_plan.setLayoutManager(mLinearLayoutManager);
        rv_plan.setAdapter(planRecycAdapter);
        if (presenter!=null){
            presenter.getClassesPlanDetail(obtainParamListener.getGid());
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.tv_comp_into,R.id.ll_team_gift,R.id.tv_invite_num,R.id.iv_treasure,R.id.tv_add_plan})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_comp_into) {
                // Shows a 143 x 85 dp popup, shifted 90 dp left under tvCompInto, that offers the
                // change-plan and cancel-plan actions.
                LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                View contentView = mLayoutInflater.inflate(R.layout.clas_fragment_popup_plan, null);
                final PopupWindow popupWindow = new PopupWindow(contentView,
                        DeviceUtil.dip2px(mContext, 143), DeviceUtil.dip2px(mContext, 85));
                //设置透明背景，点击外部可关闭弹窗
                popupWindow.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                // Together with the transparent background drawable set just above, this lets a
                // touch outside the popup dismiss it.
                popupWindow.setOutsideTouchable(true);
                popupWindow.showAsDropDown(tvCompInto, DeviceUtil.dip2px(mContext, -90), 1);
                contentView.findViewById(R.id.tv_change_plan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Needs mRes to be loaded and info.id to be numeric, because
                        // Integer.valueOf throws otherwise; the plan list opens in its UPDATE
                        // mode.
                        ClassesCoursePlanListActivity.Companion.actionLaunch(getActivity(), Integer.valueOf(mRes.info.id), ClassesCoursePlanListActivity.Companion.getUPDATE(),
                                obtainParamListener.getServerCid(),obtainParamListener.getGrade(),obtainParamListener.getGid());
                        popupWindow.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_cancel_plan).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The first listener is the dialog's do-nothing choice; only the second
                        // one cancels the plan, and its result arrives in onCancelPlan.
                        ClasCancelPlanCanfirmDialog.createCancelPlanDialog(getActivity(), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (null != mRes && null != mRes.info) {
                                    presenter.cancelPlan(mRes.info.id);
                                }
                            }
                        }).show();
                        popupWindow.dismiss();
                    }
                });
        } else if (id == R.id.ll_team_gift) {
                // The team gift is requested with type "3" only after four checks pass in turn: a
                // group is loaded, every member is done, receive equals 1, and the awards are not
                // already claimed (state 1).
                if (mRes == null || mRes.group == null) {
                    return;
                }
                if (!AppUtil.isTeamAllDone(mRes.group.list)) {
                    showToastMsg("只有小队所有人完成才能领取哦");
                    return;
                }
                if (mRes.group.receive != 1) {
                    showToastMsg("奖励不可领取");
                    return;
                }
                if (mRes.group.awards != null && mRes.group.awards.state == 1) {
                    showToastMsg("奖励已领取");
                    return;
                }
                presenter.getGift(obtainParamListener.getGid(), "3", "0");
        } else if (id == R.id.tv_invite_num) {
                Logger.d("class_plan"+obtainParamListener.getGid());
                ARouter.getInstance().build("/clas/teambeinvited").withString("gid",obtainParamListener.getGid()).navigation();
        } else if (id == R.id.iv_treasure) {
                // Looks for the loaded week equal to currentWeek. State 1 means already claimed, 3
                // means the week is not finished, 2 opens the reward screen with that week's gift
                // list, and 4 means it is not yet time; any other state, or no matching week, does
                // nothing.
                ArrayList<ClassesPlanOtherawards> gifts=new ArrayList<>();
                  for (ClassesPlanDetailWeek week:mWeeks){
                      if (week.weekly==currentWeek){
                          // setWeekinfo keeps this icon visible only when otherawards is non-null
                          // and its state is not 0.
                          if ( week.otherawards.state==1){
                              showToastMsg("已经领取过");
                              return;
                          }
                          if (week.otherawards.state==3){
                              showToastMsg("完成本周任务，才能领取奖励");
                              return;
                          }
                          if (week.otherawards.state==2){
                              gifts.addAll(week.otherawards.list);
                              ClassesPlanOtherawardsActivity.Companion.actionLaunch(getActivity(), 2,currentWeek,obtainParamListener.getGid(),obtainParamListener.getGrade(),obtainParamListener.getServerCid(),gifts);
                              return;
                          }
                          if (week.otherawards.state==4){
                              showToastMsg("未到奖励领取时间，不可领取");
                              return;
                          }
                          return;
                      }

                  }
        } else if (id == R.id.tv_add_plan) {
                // The empty plan id and the "4" are passed through as they are.
                ClassesMakeStudyPlanActivity.Companion.actionLaunch(getActivity(),obtainParamListener.getGid(),"",obtainParamListener.getServerCid(),obtainParamListener.getGrade(),"4");
        }
    }

    @Override
    public void onChangeParams(String uid, String gid, String grade) {
    }

    /**
     * A null result or a null info shows the empty view. Otherwise initCalendar has to run before
     * setDayTask and before the width calculation, because both read the new mDelegate.
     */
    @Override
    public void onClassesPlanDetail(ClassesPlanDetialRes mRes) {
        this.mRes = mRes;
        if (mRes == null || mRes.info==null) {
            fl_empty.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            return;
        }
        mRes.info.gid = obtainParamListener.getGid();
        fl_empty.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        planId = mRes.info.id;
        initCalendar(mRes);
        // A value kept from an earlier load wins here; clearData sets it back to 0 so that the
        // next load uses info.weekly.
        if (currentWeek == 0) {
            currentWeek = mRes.info.weekly;
        }
        planRecycAdapter.setInfo(this.mRes.info);

        // Each day cell is one seventh of the screen width left after padding on both sides. For
        // example, a 1080 px screen with 30 px padding gives (1080 - 60) / 7 = 145 px, using
        // integer division.
        int itemCol=7;
        int width=(DensityUtil.getScreenW(mContext)-mDelegate.getmCalendarPadding()*2)/itemCol;
        planRecycAdapter.setPadLeft(mDelegate.getmCalendarPadding());
        planRecycAdapter.setItemWidth(width);
        setDayTask(mRes.week);
        bindHead(mRes);
        // The invite list is replaced only when the group has members; otherwise the previous
        // invitelist is shown again.
        if (mRes.group != null && !AppUtil.isEmptyColls(mRes.group.list)) {
            invitelist = presenter.getInviteList(mRes.group.list);
        }
        // A new layout manager and adapter are attached on every detail callback, so no adapter
        // state carries over between loads.
        ryInviteList.setLayoutManager(new LinearLayoutManager(this.mContext, LinearLayoutManager.HORIZONTAL, false));
        inviteAdapter = new ClassesPlanInviteAdapter();
        ryInviteList.setAdapter(inviteAdapter);
        inviteAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int i) {
                // A tap on the avatar does nothing when the item's type is 1; otherwise it opens
                // the invite screen and records the teamOrganize event. A tap on remind does
                // nothing when the type is 0; otherwise it sends a reminder with the item's
                // position, which OnSendRemindSuccess later uses to index invitelist.
                ClassesTeamItem classesTeamItem= (ClassesTeamItem) adapter.getItem(i);
                int viewId = view.getId();
                if (viewId == R.id.iv_invite_avatar) {
                        if (classesTeamItem.type==1){
                            return;
                        }
                        ARouter.getInstance().build("/clas/teaminviteclassmate").withString("gid",obtainParamListener.getGid()).withString("classid", obtainParamListener.getClassId()).navigation();
                        TreeMap<String, String> map = new TreeMap();
                        map.put("source", "班级");
                        SensorsAPI.track("teamOrganize", map);
                } else if (viewId == R.id.tv_remind_it) {
                        if (classesTeamItem.type==0){
                            return;
                        }
                        presenter.sendRemind(classesTeamItem.uid+"",obtainParamListener.getGid()+"","6",i);
                }
            }
        });
        inviteAdapter.setNewData(invitelist);
        // The invite count shows only when at least one classmate has sent an invite, and it is
        // hidden otherwise.
        if (mRes.group != null && mRes.group.inusers > 0) {
            tvInviteNum.setVisibility(View.VISIBLE);
            tvInviteNum.setText("有" + mRes.group.inusers + "位同学邀请你");
        } else {
            tvInviteNum.setVisibility(View.GONE);
        }
        // The gift animates while everyone is done and the gift is not yet claimed; otherwise the
        // animation stops, and a claimed gift (state 1) shows the opened image.
        if (mRes.group != null && mRes.group.awards != null) {
            if (AppUtil.isTeamAllDone(this.mRes.group.list) && this.mRes.group.awards.state!=1) {
                presenter.startAnim(ivTEamGiftImg);
            } else {
                presenter.stopAnim(ivTEamGiftImg);
                if (this.mRes.group.awards.state==1){
                    ivTEamGiftImg.setImageResource(R.drawable.clas_plan_spec_gift_opend);
                }
            }
        }
    }

    /**
     * A neighbour week requested while swiping has arrived and is merged into the day list.
     */
    @Override
    public void onPlanWeek(List<ClassesPlanDetailWeek> redata) {
        makeWeekData(redata);
    }

    @Override
    public void onCheckStudyPlanInfo(CheckStudyPlanRes res) {
    }

    /**
     * Builds a new delegate, starts it from the response's curtime in seconds when present (also
     * updating curL), and sets the selected day, the allowed date range and the day pager's scroll
     * listener.
     */
    private void initCalendar(final ClassesPlanDetialRes mRes) {
        mDelegate = new CalendarViewDelegate(mContext);
        if (mRes.curtime!=0){
            mDelegate.init(mRes.curtime*1000);
            curL=mRes.curtime*1000;
        }else {
            mDelegate.init(curL);
        }
        mDelegate.mInnerListener = new CalendarView.OnInnerDateSelectedListener() {
            @Override
            public void onWeekDateSelected(Calendar calendar, boolean isClick) {
                String date=calendar.getDateString();
                if (mDelegate.isVpPlanScrolled){
                    return;
                }
                for (int i=0;i<mDaylists.size();i++){
                    if (mDaylists.get(i).date.equals(date)){
                        mLinearLayoutManager.scrollToPosition(i);
                        dayIndex=i;
                        ClassesPlanDetailDayTask dayTask=mDaylists.get(i);
                        if (currentWeek!=dayTask.weekly){
                            currentWeek=dayTask.weekly;
                            // For example, with weeks 3 and 4 loaded and totalWeek 10, entering
                            // week 4 requests week 5, and entering week 3 requests week 2.
                            if (mWeeklys.indexOf(currentWeek)==mWeeklys.size()-1&&currentWeek<totalWeek){
                                presenter.getClassesPlanDetailWeek(obtainParamListener.getGid(),String.valueOf(currentWeek+1));
                            }
                            if (mWeeklys.indexOf(currentWeek)==0&&currentWeek>1){
                                presenter.getClassesPlanDetailWeek(obtainParamListener.getGid(),String.valueOf(currentWeek-1));
                                isUpdate=true;
                                if (mDelegate.isVpPlanScrolled){
                                    // When week currentWeek-1 is prepended, seven days are put in
                                    // front of the current ones. If the first loaded week starts
                                    // at position 0, 7 is that week's first day after the shift
                                    // and 13 is its last day.
                                    jumpNum=13;
                                    mDelegate.isVpPlanScrolled=false;
                                }else {
                                    jumpNum=7;
                                }
                            }
                            setWeekinfo();
                        }
                        break;
                    }
                }
            }

            @Override
            public void onMonthDateSelected(Calendar calendar, boolean isClick) {

            }
        };
        // Each day cell in the week strip is 83 dp tall.
        mDelegate.setCalendarItemHeight(DensityUtil.dp2px(83));
        // On a reload the day chosen before is kept; its date string is split into year, month and
        // day, so it must be in yyyy-MM-dd form.
        if (dayIndex!=-1){
            String[] dates = mDaylists.get(dayIndex).date.split("-");
            Calendar calendar=new Calendar();
            calendar.setYear(Integer.valueOf(dates[0]));
            calendar.setMonth(Integer.valueOf(dates[1]));
            calendar.setDay(Integer.valueOf(dates[2]));
            calendar.setCurrentDay(true);
            mDelegate.mSelectedCalendar=calendar;
        }else {
            mDelegate.mSelectedCalendar=mDelegate.createCurrentDate();
        }
        // The date range is set only when rstime is present and not 0. rstime and etime are in
        // seconds, and totalWeek counts the weeks between them.
        if (mRes.info.rstime!=null&&mRes.info.rstime!=0){
             totalWeek=CalendarUtil.getLongTimeDisWeek(mRes.info.rstime*1000,mRes.info.etime*1000);
            Date minDate = new Date(mRes.info.rstime * 1000);
            Date maxDate = new Date(mRes.info.etime * 1000);
            mDelegate.createCurrentDate();
            //设置值
            if (curL!=0) {
                planRecycAdapter.setToday(curL);
            }
            planRecycAdapter.setStime(mRes.info.stime*1000);
            Date today1 = null;
            try {
                // The first day of the first returned week decides whether the plan has started.
                // If parsing fails, today1 stays null and the range starts at rstime.
                String date=mRes.week.get(0).list.get(0).date;
               today1 =sdf.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // When the plan starts after now, the range starts today instead of at rstime, so the
            // strip can show the current week ahead of the plan; makeWeekData then adds filler
            // days for that gap.
            if (today1!=null&&curL<today1.getTime()){
                isAfterToday=true;
                mDelegate.mSelectedCalendar=mDelegate.createCurrentDate();
                mDelegate.setMinYear(mDelegate.mSelectedCalendar.getYear());
                mDelegate.setMinYearMonth(mDelegate.mSelectedCalendar.getMonth());
                mDelegate.setMinYearDay(mDelegate.mSelectedCalendar.getDay());
            } else {
                isAfterToday=false;
                mDelegate.setMinYear(CalendarUtil.getYear(minDate));
                mDelegate.setMinYearMonth(CalendarUtil.getYearMonth(minDate));
                mDelegate.setMinYearDay(CalendarUtil.getYearDay(minDate));
            }
            mDelegate.setMaxYear(CalendarUtil.getYear(maxDate));
            mDelegate.setMaxYearMonth(CalendarUtil.getYearMonth(maxDate));
            mDelegate.setMaxYearDay(CalendarUtil.getYearDay(maxDate));
        }


        // With no day chosen yet, the strip is moved to today.
        weekViewPager.setup(mDelegate,2);
        if (dayIndex==-1) {
            weekViewPager.updateSelected(mDelegate.createCurrentDate(), false);
        }
            // setOnScrollListener replaces the single listener, so calling initCalendar on every
            // reload does not stack listeners.
            rv_plan.setOnScrollListener(new RecyclerView.OnScrollListener() {
                // Set by onScrolled: true when the last dx was positive, meaning the user moved
                // toward later days.
                boolean isSlidingToleft = false;
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Acts only when scrolling stops on a day page that differs from dayIndex; -1
                    // means no page is completely visible.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int firstItemPosition = mLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        if (firstItemPosition==dayIndex||firstItemPosition==-1){
                            return;
                        }
                            dayIndex=firstItemPosition;
                            ClassesPlanDetailDayTask dayTask=mDaylists.get(firstItemPosition);
                            try {
                                Date curDate=sdf.parse(dayTask.date);
                                int dayofweek=CalendarUtil.getDayofweek(curDate);
                                // Moving back onto a day for which getDayofweek returns 0 sets the
                                // flag, so the strip's own selection callback is skipped.
                                // getFaceData treats that day as the last of its week, since it
                                // steps back six days from it.
                                if (!isSlidingToleft&&dayofweek==0){
                                    mDelegate.isVpPlanScrolled=true;
                                }else {
                                    mDelegate.isVpPlanScrolled=false;
                                }
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            String[] dates = dayTask.date.split("-");
                            Calendar calendar=new Calendar();
                            calendar.setYear(Integer.valueOf(dates[0]));
                            calendar.setMonth(Integer.valueOf(dates[1]));
                            calendar.setDay(Integer.valueOf(dates[2]));
                            calendar.setCurrentDay(true);
                            Logger.d("weekViewPager  onPageSelected calendar="+calendar);
                            // Moves the week strip to the day now shown in the pager.
                            weekViewPager.updateSelected(calendar, false);
                            // The week-change handling here matches the strip listener in
                            // onWeekDateSelected, so both ways of moving load the same neighbours.
                            if (currentWeek!=dayTask.weekly){
                                currentWeek=dayTask.weekly;
                                if (mWeeklys.indexOf(currentWeek)==mWeeklys.size()-1&&currentWeek<totalWeek){
                                    presenter.getClassesPlanDetailWeek(obtainParamListener.getGid(),String.valueOf(currentWeek+1));
                                }
                                if (mWeeklys.indexOf(currentWeek)==0&&currentWeek>1){
                                    presenter.getClassesPlanDetailWeek(obtainParamListener.getGid(),String.valueOf(currentWeek-1));
                                    isUpdate=true;
                                    if (mDelegate.isVpPlanScrolled){
                                        jumpNum=13;
                                        mDelegate.isVpPlanScrolled=false;
                                    }else {
                                        jumpNum=7;
                                    }
                                }
                                setWeekinfo();
                            }
                            // Redraws all pages after the selection changes.
                            planRecycAdapter.notifyDataSetChanged();
                        }
                    }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    if (dx>0){
                        isSlidingToleft=true;
                    }else {
                        isSlidingToleft=false;
                    }
                }
            });

    }

    /**
     * Merges the weeks, selects a day (today when dayIndex is -1, else the kept position) and then
     * may show one reminder dialog. On the day for which getDayofweek returns 1 it checks the
     * previous week; on other days it checks the current week.
     */
    private void setDayTask(List<ClassesPlanDetailWeek> redata) {
        makeWeekData(redata);
        if (dayIndex == -1) {
            // Builds year-month-day with a two-digit month and day. March 5, 2024 gives
            // "2024-03-05", and the first day whose date string contains it is selected.
            String date=mDelegate.mSelectedCalendar.getYear()+"-"+(mDelegate.mSelectedCalendar.getMonth()<10?"0":"")+mDelegate.mSelectedCalendar.getMonth()+"-";
            if (mDelegate.mSelectedCalendar.getDay()<10){
                date+="0"+mDelegate.mSelectedCalendar.getDay();
            }else {
                date+=mDelegate.mSelectedCalendar.getDay()+"";
            }
            // The match uses contains rather than equals, and the first matching day is chosen.
            for (int i = 0; i < mDaylists.size(); i++) {
                if (mDaylists.get(i).date.contains(date)) {
                    mLinearLayoutManager.scrollToPosition(i);
                    dayIndex=i;
                    break;
                }
            }
        } else {
            // A kept dayIndex is reused: the pager scrolls back to it and the strip is moved to
            // its date.
            String[] dates = mDaylists.get(dayIndex).date.split("-");
            Calendar calendar=new Calendar();
            calendar.setYear(Integer.valueOf(dates[0]));
            calendar.setMonth(Integer.valueOf(dates[1]));
            calendar.setDay(Integer.valueOf(dates[2]));
            calendar.setCurrentDay(true);
            mLinearLayoutManager.scrollToPosition(dayIndex);
            weekViewPager.updateSelected(calendar, false);
        }
        // A weekly value of 0 skips all reminder logic.
        if (mRes.info.weekly==0){
            return;
        }
        if (CalendarUtil.getDayofweek(new Date(curL))==1){
            // The previous week is reminded only when it exists (currentWeek above 1), has not
            // been reminded before, and is below 100 percent.
            if (currentWeek>1&&!isFirstCourseMakePlan(mRes.info.id,String.valueOf( currentWeek-1))){
                for (ClassesPlanDetailWeek week:mWeeks){
                    if (week.weekly==currentWeek-1){
                        if ( week.progress<100){
                            outOfPlan(week,false);
                        }
                        break;
                    }
                }
            }

        }else {
            if (!isFirstCourseMakePlan(mRes.info.id,String.valueOf( currentWeek))){
                for (ClassesPlanDetailWeek week:mWeeks){
                    if (week.weekly==currentWeek) {
                        if (week.progress<100){
                            String dayStr="";
                            Date minDate=null;
                            try {
                                // Walks backward to find the last day of the week that has tasks;
                                // that day's local midnight is the reference time.
                                for (int i=week.list.size()-1;i>=0;i--){
                                    if (week.list.get(i).tasklist!=null&&week.list.get(i).tasklist.size()>0){
                                        dayStr=week.list.get(i).date;
                                        minDate=sdf.parse(dayStr);
                                        break;
                                    }
                                }

                                // The dialog shows only once more than 86,400,000 ms have passed
                                // since that midnight. For example, 36 hours later shows it and 20
                                // hours later does not.
                                if (minDate!=null&&curL-minDate.getTime()>24*60*60*1000){
                                    outOfPlan(week,true);
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }
                }
            }

        }

    }


    /**
     * Skips days before the plan start time (stime in seconds). It shows a dialog for the first
     * remaining day that has state 0 and at least one task, then records the week as reminded: the
     * previous week when isCur is false, the current one otherwise. At most one dialog appears.
     */
    private void outOfPlan(ClassesPlanDetailWeek week,boolean isCur){
        ClassesPlanDetailDayTask dayitem=null;
        for (ClassesPlanDetailDayTask day:week.list){
            try {
                Date curDate=sdf.parse(day.date);
                if (mRes.info.stime*1000>curDate.getTime()){
                    continue;
                }
                if (day.state==0&&day.tasklist!=null&&day.tasklist.size()>0){
                    dayitem=day;
                    ClassPlanRemindAwardsDialog dialog=new ClassPlanRemindAwardsDialog(mContext);
                    dialog.initData(dayitem,isCur,curL);
                    dialog.show();
                    if (!isCur){
                        saveMakePlan(mRes.info.id,String.valueOf( currentWeek-1));
                    }else {
                        saveMakePlan(mRes.info.id,String.valueOf( currentWeek));
                    }
                    break;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Works like outOfPlan but does not skip days before the plan start.
     */
    private void inPlan(ClassesPlanDetailWeek week,boolean isCur){
        ClassesPlanDetailDayTask dayitem=null;
        for (ClassesPlanDetailDayTask day:week.list){
            if (day.state==0&&day.tasklist!=null&&day.tasklist.size()>0){
                dayitem=day;
                ClassPlanRemindAwardsDialog dialog=new ClassPlanRemindAwardsDialog(mContext);
                dialog.initData(dayitem,isCur,curL);
                dialog.show();
                if (!isCur){
                    saveMakePlan(mRes.info.id,String.valueOf( currentWeek-1));
                }else {
                    saveMakePlan(mRes.info.id,String.valueOf( currentWeek));
                }
                break;
            }
        }
    }
    /**
     * Adds the key planId_uid_week with an empty value to the stored JSON map and writes the map
     * back. For example, plan "12", user "34" and week "5" give "12_34_5"; a missing map starts
     * empty.
     */
    private void saveMakePlan(String planId,String week){
        String planStr=prefHelper.isPlanWeeklyRemind();
        Map<String,String> planMap= GsonUtil.gsonToMap(planStr);
        if (planMap==null){
            planMap=new HashMap<>();
        }
        String key=planId+"_"+UserInfoCache.getInstance().getCurrUid()+"_"+week;
        planMap.put(key,"");
        prefHelper.setPlanWeeklyRemind(GsonUtil.GsonString(planMap));
    }

    /**
     * Returns true when the planId_uid_week key is already stored, meaning the reminder for that
     * week was shown; it returns false when there is no stored map.
     */
    public boolean isFirstCourseMakePlan(String planId,String week){
        String planStr=prefHelper.isPlanWeeklyRemind();
        Map<String,String> planMap= GsonUtil.gsonToMap(planStr);
        if (planMap==null){
            return false;
        }
        String key=planId+"_"+UserInfoCache.getInstance().getCurrUid()+"_"+week;
        return planMap.containsKey(key);
    }

    /**
     * Null or empty input returns without refreshing anything. Weeks not already present, by
     * equals, are added along with their numbers. When any were added, both lists are sorted and
     * the day list and markers are rebuilt from scratch; otherwise the existing markers are pushed
     * to the strip again.
     */
    private void makeWeekData(List<ClassesPlanDetailWeek> redata) {
        if (redata == null || redata.size() == 0) {
            return;
        }
        boolean isNead = false;
        for (int i = 0; i < redata.size(); i++) {
            if (!mWeeks.contains(redata.get(i))) {
                mWeeks.add(redata.get(i));
                mWeeklys.add(redata.get(i).weekly);
                isNead = true;
            }
        }
        if (isNead) {
            Collections.sort(mWeeks);
            Collections.sort(mWeeklys);
            mDaylists.clear();
            mSchemeDatas.clear();
            // Filler days have to be added before the plan's days so that they sit at the front of
            // mDaylists.
            if (isAfterToday){
                getFaceData();
            }
            for (int i = 0; i < mWeeks.size(); i++) {
                for (ClassesPlanDetailDayTask day : mWeeks.get(i).list) {
                    // Each day is stamped with its week number here, and the pager's week-change
                    // logic reads it back.
                    day.weekly = mWeeks.get(i).weekly;
                    // Only days that have an award or tasks get a calendar marker.
                    if (day.awards != null || (day.tasklist != null && day.tasklist.size() > 0)) {
                        try {
                            Calendar calendar = new Calendar();
                            Date date = sdf.parse(day.date);
                            calendar.setYear(CalendarUtil.getYear(date));
                            calendar.setMonth(CalendarUtil.getYearMonth(date));
                            calendar.setDay(CalendarUtil.getYearDay(date));
                            calendar.setScheme(day.date);
                            if (day.awards != null) {
                                calendar.setHasAward(true);
                                if (day.awardstate == 1) {
                                    calendar.setReceiveAward(true);
                                } else {
                                    calendar.setReceiveAward(false);
                                }
                            }
                            if (day.tasklist != null && day.tasklist.size() > 0) {
                                calendar.setHasTask(true);
                                // Adds 1 for each finished task and subtracts 1 for each
                                // unfinished one, so x equals the task count only when every task
                                // is done. For example, 3 tasks with 2 done give x = 1, which is
                                // not 3.
                                int x = 0;
                                for (ClassesPlanDetailTask taskitem : day.tasklist) {
                                    if (taskitem.state == 1) {
                                        x++;
                                    } else {
                                        x--;
                                    }
                                }
                                if (x == day.tasklist.size()) {
                                    calendar.setTaskCompleted(true);
                                } else {
                                    calendar.setTaskCompleted(false);
                                }
                            }
                            mSchemeDatas.put(calendar.toString(), calendar);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                mDaylists.addAll(mWeeks.get(i).list);
            }
            // The adapter receives the same list instance it already holds.
            planRecycAdapter.setNewData(mDaylists);
            // Keeps the user on the same day after a previous week was prepended; see jumpNum.
            if (isUpdate) {
                mLinearLayoutManager.scrollToPosition(jumpNum);
                isUpdate=false;
            }
            weekViewPager.addSchemeDate(mSchemeDatas);
        }else {
            weekViewPager.addSchemeDate(mSchemeDatas);
        }
    }



    /**
     * 计划尚未开始时，补齐从本周起到计划首日之前的空白日期
     */
    private void getFaceData() {
        // The day of week of curL decides how far back the current week began, and whole days up
        // to the first plan day decide how many filler days are needed.
        mDelegate.createCurrentDate();
        //获取当前是星期几
        int mCurrentDayOfWeek = CalendarUtil.getDayofweek(new Date(curL));

        Date today=null;
        try {
             today=sdf.parse(mRes.week.get(0).list.get(0).date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Whole days from now to the first plan day's midnight; integer division truncates any
        // partial day.
        long xx=(today.getTime()-curL)/(24*60*60*1000);
        Long firstDay;
        int addDayNum;
        // Day 0 is treated as the sixth day after the week's start, so the week began six days
        // earlier. Any other day d began d - 1 days earlier. Both keep curL's time of day.
        if (mCurrentDayOfWeek==0){
            firstDay=curL-(24*60*60*6)*1000;
            addDayNum= (int) (xx+6);
        }else {
            firstDay=curL-((mCurrentDayOfWeek-1)*(24*60*60*1000));
            addDayNum= (int) (xx+mCurrentDayOfWeek-1);
        }
        // For example, if curL is at midnight on a day with getDayofweek 3 and the plan starts
        // four days later, then xx is 4 and six filler days run from two days before today up to
        // the day before the plan. A count of 0 or less adds none.
        if (addDayNum>0){
            for (int i = 0; i < addDayNum; i++) {
                ClassesPlanDetailDayTask day=new  ClassesPlanDetailDayTask();
                Date date = new Date(firstDay+ i * 24L * 60 * 60 * 1000);
                    day.date=sdf.format(date);
                    // Filler days carry week 0 and no tasks, so the week-change code and the
                    // markers treat them as outside the plan.
                    day.weekly=0;
                    day.istoday=0;
                    mDaylists.add(day);
            }
        }
    }


    /**
     * Loads the teacher image with a placeholder, shows weeks studied (dweek) out of the total
     * (tweek), and refreshes the week panel.
     */
    private void bindHead(ClassesPlanDetialRes mRes) {

        GlideUtils.loadImageViewLoding(mContext, mRes.info.tpic, iv_head, R.drawable.clas_dyna_teacher_head, R.drawable.clas_dyna_teacher_head);
        tv_complete_total.setText("已累计学" + mRes.info.dweek + "周 / 共" + mRes.info.tweek + "周");
        setWeekinfo();

    }

    /**
     * Stops any running box animation first, so switching weeks never leaves the old wobble
     * running. With no currentWeek it shows zeros and hides the treasure. If no loaded week
     * matches currentWeek, the views keep their previous values.
     */
    private void setWeekinfo() {
        stopBoxAnim(iv_treasure);
        UiUtil.setFonntsBebasNeue(mContext, tv_progress_num);
        if (currentWeek == 0) {
            tv_progress_num.setText("0%");
            pb_main.setProgress(0);
            tv_week_total.setText("本周共0讲课程");
            iv_treasure.setVisibility(View.GONE);
            tv_treasure.setVisibility(View.GONE);
            return;
        }
        for (ClassesPlanDetailWeek week : mWeeks) {
            if (week.weekly == currentWeek) {
                tv_progress_num.setText(week.progress + "%");
                pb_main.setProgress(week.progress );
                tv_week_total.setText("本周共" + week.tasknum + "讲课程");
                if (week.otherawards == null) {
                    iv_treasure.setVisibility(View.GONE);
                    tv_treasure.setVisibility(View.GONE);
                    return;
                }
                if (week.otherawards.state==0){
                    iv_treasure.setVisibility(View.GONE);
                    tv_treasure.setVisibility(View.GONE);
                }else {
                    iv_treasure.setVisibility(View.VISIBLE);
                    tv_treasure.setVisibility(View.VISIBLE);

                    // Style 1 uses the small box images and any other style the big ones. In both,
                    // state 1 is the opened box, state 2 the closed box with wobbling, and other
                    // states the closed box without it.
                    if (week.otherawards.style==1){
                        if (week.otherawards.state == 1) {
                            iv_treasure.setImageResource(R.drawable.clas_fragment_plan_treasure_open);
                        } else if (week.otherawards.state == 2) {
                            iv_treasure.setImageResource(R.drawable.clas_fragment_plan_treasure);
                            startBoxAnim(iv_treasure);
                        }else {
                            iv_treasure.setImageResource(R.drawable.clas_fragment_plan_treasure);
                        }
                    }else {
                        if (week.otherawards.state == 1) {
                            iv_treasure.setImageResource(R.drawable.clas_fragment_plan_treasure_big_open);
                        } else if (week.otherawards.state == 2) {
                            iv_treasure.setImageResource(R.drawable.clas_fragment_plan_treasure_big);
                            startBoxAnim(iv_treasure);
                        }else {
                            iv_treasure.setImageResource(R.drawable.clas_fragment_plan_treasure_big );
                        }

                    }

                }
            }
        }
    }


    /**
     * After 300 ms, starts an endlessly repeating one-second linear rotation; the runnable is kept
     * so that stopBoxAnim can cancel a start that has not happened yet.
     */
    public void startBoxAnim(final ImageView ivTreasureBottom) {
        ivTreasureBottom.postDelayed(boxAnimRunnable = new Runnable() {
            @Override
            public void run() {
                if (ivTreasureBottom == null) {
                    return;
                }
                CustomRotateAnim customRotateAnim = CustomRotateAnim.getCustomRotateAnim();
                customRotateAnim.setDuration(1000);
                customRotateAnim.setRepeatCount(Animation.INFINITE);
                customRotateAnim.setInterpolator(new LinearInterpolator());
                ivTreasureBottom.startAnimation(customRotateAnim);
            }
        }, 300);
    }

    /**
     * Removes the pending start and clears a running animation; both are needed because the
     * animation repeats forever.
     */
    public void stopBoxAnim(ImageView ivTreasureBottom) {
        if (ivTreasureBottom == null) {
            return;
        }
        ivTreasureBottom.removeCallbacks(boxAnimRunnable);
        ivTreasureBottom.clearAnimation();
    }

    /**
     * Tells other screens to refresh the plan list, updates the points total when the gift type is
     * 4, shows the opened gift, copies onpic into pic for the result screen and stops the gift
     * animation.
     */
    @Override
    public void onGetGiftSucc(GetGiftRes pic) {
        RxBus.getDefault().post(new EvRefreshPlanList());
        if (pic.type == 4) {
            PowerUtil.updateScores(String.valueOf(pic.scores));
        }

        ivTEamGiftImg.setImageResource(R.drawable.clas_plan_spec_gift_opend);
        pic.pic=pic.onpic;
        ARouter.getInstance().build("/clas/plangiftresult").withSerializable("res", pic).navigation();
        presenter.stopAnim(ivTEamGiftImg);
    }

    /**
     * The position i came from the remind tap and indexes invitelist, the list given to
     * inviteAdapter; the changed item is passed as a payload to refresh that row.
     */
    @Override
    public void OnSendRemindSuccess(int i) {
        ClassesTeamItem item=invitelist.get(i);
        item.isremind=1;
        inviteAdapter.notifyItemChanged(i,item);
    }

    @Override
    public void OnSendRemindFail() {

    }

    /**
     * Broadcasts the plan change, resets local state, records the analytics event and reloads; a
     * plan with no info then shows the empty view.
     */
    @Override
    public void onCancelPlan() {
        RxBus.getDefault().post(new EvStudyPlan());
        clearData();
        SensorsAPI.track("Cancellation_plan");
        presenter.getClassesPlanDetail(obtainParamListener.getGid());
    }

    /**
     * Marks the first loaded day with the same date as claimed. It then rebuilds that day's
     * marker, with the same task-completion count as makeWeekData, and puts it under the same key
     * so it replaces the old one before the strip is updated.
     */
    @Override
    public void onGetAwards(ClassesPlanDetailDayTask awardsItem) {
        SensorsAPI.track("class_Receive_awards");
        for (ClassesPlanDetailDayTask day:mDaylists){
            if (day.date.equals(awardsItem.date)){
                day.awardstate=1;
                break;
            }
        }
        try {
            Calendar calendar = new Calendar();
            Date date = sdf.parse(awardsItem.date);
            calendar.setYear(CalendarUtil.getYear(date));
            calendar.setMonth(CalendarUtil.getYearMonth(date));
            calendar.setDay(CalendarUtil.getYearDay(date));
            calendar.setScheme(awardsItem.date);
            calendar.setReceiveAward(true);
            calendar.setHasAward(true);
            if (awardsItem.tasklist != null && awardsItem.tasklist.size() > 0) {
                calendar.setHasTask(true);
                int x = 0;
                for (ClassesPlanDetailTask taskitem : awardsItem.tasklist) {
                    if (taskitem.state == 1) {
                        x++;
                    } else {
                        x--;
                    }
                }
                if (x == awardsItem.tasklist.size()) {
                    calendar.setTaskCompleted(true);
                } else {
                    calendar.setTaskCompleted(false);
                }
            }
            mSchemeDatas.put(calendar.toString(), calendar);
            weekViewPager.addSchemeDate(mSchemeDatas);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resets state so the next detail load starts over: dayIndex -1 selects today, currentWeek 0
     * takes info.weekly, and the strip goes back to page 0.
     */
    @Override
    public void clearData() {
        mDaylists.clear();
        mSchemeDatas.clear();
        mWeeks.clear();
        dayIndex=-1;
        mWeeklys.clear();
        currentWeek=0;
        if (weekViewPager!=null){
            weekViewPager.setCurrentItem(0);
        }

    }

    /**
     * position is a week number, not a list index. The matching week is marked claimed, its icon
     * switches to the opened image for its style, and the wobble stops.
     */
    @Override
    public void updateWeek(int position) {
        for (ClassesPlanDetailWeek week : mWeeks) {
            if (week.weekly == position) {
                week.otherawards.state=1;
                iv_treasure.setVisibility(View.VISIBLE);
                tv_treasure.setVisibility(View.VISIBLE);
                if (week.otherawards.style==1){
                    iv_treasure.setImageResource(R.drawable.clas_fragment_plan_treasure_open);
                }else {
                    iv_treasure.setImageResource(R.drawable.clas_fragment_plan_treasure_big_open);
                }
                stopBoxAnim(iv_treasure);
            }
        }
    }

    /**
     * Removes the observer registered in init so the color subject stops calling back into a
     * destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        NotifyColorChangeSubject.getInstance().deleteObServable(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    ObjectAnimator ligthRationAnim, starMiddleAlpha;
    AnimatorSet circleAnim;

    /**
     * Starts an 8-second rotation on the light image and 1-second animations on the star and the
     * two circles; the circle animation starts 500 ms late. The animators are kept in the fields
     * above.
     */
    private void starAlphaAnim(ImageView ivDynamicBgLight, ImageView ivDynamicBgStar, ImageView ivDynamicBgCircleLarge, ImageView ivDynamicBgCircleSmall) {
        ligthRationAnim = ExampleAnimUtil.lightRatation(ivDynamicBgLight, 8000);
        ligthRationAnim.start();
        starMiddleAlpha = ExampleAnimUtil.starMiddle(ivDynamicBgStar, 1000);
        circleAnim = ExampleAnimUtil.starLargeSmall(ivDynamicBgCircleLarge, ivDynamicBgCircleSmall, 1000);
        circleAnim.setStartDelay(500);
        circleAnim.start();
        starMiddleAlpha.start();
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }



    /**
     * Paints both banner rows in the color for the given key, and any key not listed gets the same
     * default color as "2002".
     */
    @Override
    public void onBgChanged(String colorKey) {
        if ("2002".equals(colorKey)) {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
            llTopBannerColor2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
        } else if ("2".equals(colorKey)) {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1DB4FE));
            llTopBannerColor2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_1DB4FE));
        } else if ("3".equals(colorKey)) {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7B52FF));
            llTopBannerColor2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_7B52FF));
        } else if ("1".equals(colorKey) || "1001".equals(colorKey)) {
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_58cbcf));
            llTopBannerColor2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_58cbcf));
        } else { //默认
            llTopBannerColor.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
            llTopBannerColor2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
        }
    }
}
