/*
 * Runs the training-plan tab of a class page: a day-by-day ViewPager with a tab strip, a
 * countdown, a progress badge and a StepProgressView of reward steps. The day data and the
 * countdown come from the response of the hosting MyTrainingClassActivity. Progress arrives from
 * outside through setProgressReward, which redraws at most about once per second. Step clicks
 * either open the turntable route or ask the presenter for a gift; a successful gift broadcasts a
 * plan-list refresh and opens the result route. A coupon reported by the presenter is held until
 * the next onResume, where it is shown once as a dialog.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.classes.R2;
import com.cyvitec.tiku.classes.customview.PagerSlidingTabStrip;
import com.cyvitec.tiku.classes.customview.StepProgressView;
import com.cyvitec.tiku.classes.customview.dialog.ClassCreateDialogHelper;
import com.cyvitec.tiku.classes.injector.DaggerClasFragmentComponent;
import com.cyvitec.tiku.classes.ui.activity.MyTrainingClassActivity;
import com.cyvitec.tiku.classes.ui.adapter.TrainingPlanDayAdapter;
import com.cyvitec.tiku.classes.ui.contract.TrainingClassesPlanContract;
import com.cyvitec.tiku.classes.ui.presenter.TrainingClassPlanPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.classes.TrainingTimerView;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.TimeUtil;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.ClassesPlanProgress;
import com.cyvitec.tiku.lib.entity.classes.GetGiftRes;
import com.cyvitec.tiku.lib.entity.classes.ProgressAwardItem;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoResV2;
import com.cyvitec.tiku.lib.newentity.CouponEntity;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshPlanList;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;

public class ClassTraingingPlanFragment extends BaseQkFragment<TrainingClassPlanPresenter>
        implements TrainingClassesPlanContract.View {
    @BindView(R2.id.cl_time_count)
    Group clTimeCount;
    @BindView(R2.id.tv_last_time)
    TextView tvLastTime;
    @BindView(R2.id.iv_plan_complete)
    ImageView ivPlanComplete;
    @BindView(R2.id.step_view)
    StepProgressView stepProgressView;
    @BindView(R2.id.tabStrip)
    PagerSlidingTabStrip tabStrip;
    @BindView(R2.id.viewPager)
    ViewPager viewPager;
    @Inject
    SettingPrefHelper prefHelper;
    @BindView(R2.id.rl_top_bg)
    RelativeLayout rlTopBg;
    @BindView(R2.id.planTimerView)
    TrainingTimerView planTimerView;

    private String classid;
    private ClassesPlanProgress mPlanProgress;
    private TrainingPlanDayAdapter dayAdapter;
    private String id;

    private CouponEntity trainingCoupon;
    /**
     * True from the moment a coupon with an id arrives until the coupon is shown or the fragment
     * is destroyed; onResume checks it.
     */
    private boolean isNeedShowCoupon;

    /**
     * Time in milliseconds of the last redraw in setProgressReward. Because it starts at 0, the
     * first call always draws.
     */
    private long lastUpdateTime;

    /**
     * Flips from false to true only once, so only the first initTab that finds dates moves the
     * pager to today's page. Later calls leave the user's current page alone.
     */
    private AtomicBoolean isTodayLocation = new AtomicBoolean();

    public static ClassTraingingPlanFragment newInstance(String classid) {
        Bundle bundle = new Bundle();
        bundle.putString("classid", classid);
        ClassTraingingPlanFragment fragment = new ClassTraingingPlanFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void initInjector() {
        DaggerClasFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(
                        ((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    public int layoutId() {
        return R.layout.clas_fragment_training_classe_plan;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            classid = bundle.getString("classid");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedShowCoupon) {
            showCouponView();
        }
    }

    @Override
    protected void init() {
        rlTopBg.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_0184FF));
        presenter.attachView(this, this);
        setTabData();
        stepProgressView.setChildClickListener(this::OnChildClick);
    }

    public void setPlanProgress() {
        ivPlanComplete.setVisibility(100 == mPlanProgress.progress ? View.VISIBLE : View.INVISIBLE);
        tvLastTime.setVisibility(100 == mPlanProgress.progress ? View.INVISIBLE : View.VISIBLE);

        // An empty times value hides the text even when progress is below 100, so in that case
        // neither the badge nor the text shows.
        if (!TextUtils.isEmpty(mPlanProgress.times)) {
            tvLastTime.setText(mPlanProgress.times);
        } else {
            tvLastTime.setVisibility(View.INVISIBLE);
        }

    }

    private void setTabData() {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Fixed sizes are converted to pixels for the screen's density: a 5 dp indicator, 13 sp
        // text and a 0 dp underline. At a density of 2, the indicator is 10 px.
        tabStrip.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, displayMetrics));
        tabStrip.setIndicatorColorResource(R.color.color_36b0ff);
        tabStrip.setIndicatorinFollowerTv(true);
        tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, displayMetrics));
        tabStrip.setSelectedTextColorResource(R.color.color_434d53);
        tabStrip.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, displayMetrics));
        tabStrip.setTabBackground(R.drawable.clas_background_tab);
        tabStrip.setShouldExpand(false);
        tabStrip.setTabsScroll(true);
        initTab();
    }

    private void initTab() {
        // If the host is not a MyTrainingClassActivity, its response is null, or the date list is
        // empty, neither the tabs nor the countdown change.
        TrainingClassInfoResV2 goodInfo = null;
        if (getActivity() instanceof MyTrainingClassActivity) {
            goodInfo = ((MyTrainingClassActivity) getActivity()).getmRes();
        }
        if (goodInfo != null) {
            if (!AppUtil.isEmptyColls(goodInfo.date)) {
                // The adapter is created and bound to the strip only once. Later calls pass the
                // existing adapter the new response and date list instead of creating a new one.
                if (dayAdapter == null) {
                    dayAdapter = new TrainingPlanDayAdapter(getChildFragmentManager(),
                            goodInfo.date, goodInfo.today);
                    dayAdapter.setGoodInfo(goodInfo);
                    viewPager.setAdapter(dayAdapter);
                    // Keeps up to seven pages alive on each side of the current one, so nearby day
                    // pages are not recreated on every swipe.
                    viewPager.setOffscreenPageLimit(7);
                    tabStrip.setViewPager(viewPager);
                } else {
                    dayAdapter.setGoodInfo(goodInfo);
                    dayAdapter.notifyDataSetChanged(goodInfo.date);
                }
                // Defaults to the first tab when no date matches today; if several dates match,
                // the last one wins.
                int todayloction = 0;
                if (!AppUtil.isEmptyColls(goodInfo.date)) {
                    Date todayData = TimeUtil.getDateFromString(goodInfo.today, "yyyy-MM-dd");
                    for (int i = 0; i < goodInfo.date.size(); i++) {
                        Date dayData = TimeUtil.getDateFromString(goodInfo.date.get(i), "yyyy-MM-dd");
                        if (dayData != null) {
                            // Each tab label is that day's date turned into seconds and
                            // reformatted as month and day. A date string that fails to parse
                            // leaves its tab label unset here.
                            tabStrip.setDayText(i, DateUtils.getTimeBySecond(dayData.getTime() / 1000, "M.dd"));
                        }
                        if (TimeUtil.isSameDay(todayData, dayData)) {
                            todayloction = i;
                        }
                    }
                    if (isTodayLocation.compareAndSet(false, true)) {
                        viewPager.setCurrentItem(todayloction);
                    }
                }
                setCountDown();
            }
        }

    }


    /**
     * Shows the countdown group only when the response's times field holds a positive whole
     * number. For example, 3600 starts the timer, while 0 or an empty value hides the group. A
     * non-numeric value makes Long.parseLong throw.
     */
    private void setCountDown() {
        if (getActivity() instanceof MyTrainingClassActivity) {
            TrainingClassInfoResV2 mRes = ((MyTrainingClassActivity) getActivity()).getmRes();
            if (mRes != null) {
                String remainPayTime = mRes.times;
                if (!TextUtils.isEmpty(remainPayTime) && Long.parseLong(remainPayTime) > 0) {
                    clTimeCount.setVisibility(View.VISIBLE);
                    planTimerView.setDate(Long.parseLong(remainPayTime));
                } else {
                    clTimeCount.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onGetGiftSucc(GetGiftRes res) {
        RxBus.getDefault().post(new EvRefreshPlanList());
        // Only a result of type 4 updates the stored scores, from the result's scores value. Every
        // success still refreshes the plan list and opens the result page.
        if (res.type == 4) {
            PowerUtil.updateScores(String.valueOf(res.scores));
        }
        ARouter.getInstance().build("/clas/plangiftresult").withSerializable("res", res).navigation();
    }

    @Override
    public void onCardResult(CouponEntity res) {
        // A null coupon, or one without an id, is ignored and leaves any earlier pending coupon in
        // place.
        if (res != null && !TextUtils.isEmpty(res.id)) {
            trainingCoupon = res;
            isNeedShowCoupon = true;
        }
    }

    public void setProgressReward(String id, ClassesPlanProgress planProgress) {
        mPlanProgress = planProgress;
        this.id = id;
        // Both fields are always updated, so later clicks use the newest progress. The views
        // redraw only if more than 1000 ms have passed since the last redraw: a call 600 ms after
        // a redraw is not drawn, while one 1500 ms after is. Nothing here draws a skipped update
        // later.
        long now = System.currentTimeMillis();
        if (now - lastUpdateTime > 1000L) {
            lastUpdateTime = now;
            boolean isCanLottery = planProgress.islottery != 1;
            stepProgressView.setData(mPlanProgress, isCanLottery);
            setPlanProgress();
        }
    }


    public void OnChildClick(int clickType, ProgressAwardItem item) {
        switch (clickType) {
            // Click type 30 needs loaded progress, so it does nothing until setProgressReward has
            // run.
            case 30: {
                if (mPlanProgress == null) {
                    return;
                }
                ARouter.getInstance().build("/clas/turnTable")
                        .withString("planId", String.valueOf(mPlanProgress.planwid))
                        .withString("classid", classid)
                        .withInt("type", 2)
                        .withInt("percent", mPlanProgress.progress)
                        .navigation();
            }
            break;
            case 40: {
                // Click type 40 asks for a gift using the id from the latest setProgressReward
                // call and the clicked item's id; any other click type is ignored.
                presenter.getGift(String.valueOf(id), "" + item.id, "3");
            }
            break;
        }
    }

    private void showCouponView() {
        // Without a coupon the method returns before clearing the flag, so the next onResume tries
        // again.
        if (trainingCoupon == null) {
            return;
        }
        ClassCreateDialogHelper.createTrainingDayDialog(getActivity(),
                trainingCoupon, false, new CreateDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doOkAction() {
                        // The confirm action records a campCoupon event and opens the coupon's
                        // gurl through the app protocol, but only when that link is present;
                        // cancel does nothing.
                        if (!TextUtils.isEmpty(trainingCoupon.gurl)) {
                            SensorsAPI.track("campCoupon");
                            CyviTecProtocol.protocolGoActivity(
                                    getActivity(), trainingCoupon.gurl, 3, "");
                        }
                    }

                    @Override
                    public void doCancelAction() {

                    }
                }).show();
        // The flag is cleared right after show, so the dialog appears once rather than on every
        // later onResume.
        isNeedShowCoupon = false;
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown before the view hierarchy is torn down, so the timer no longer runs
        // against a discarded view.
        if (planTimerView != null) {
            planTimerView.cancelCountDown();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        isNeedShowCoupon = false;
        super.onDestroy();
    }


}
