/*
 * Shows a course packet as a paged long map: init asks the presenter for the map course info, and
 * each successful load sets the background, the grade and unit switchers, and one
 * ComLongMapFragment per course entry in a ViewPager kept in step with MapTabView. The isSwitchGid
 * flag, true at start and cleared after every successful load, decides whether fragments are
 * rebuilt or only refreshed, and whether the load-end event fires. Dialog info and the bottom
 * buy-course button are fetched as follow-up presenter calls, and their results come back through
 * showDialogLiveInfo and bottomFloatBtn. Flash-card launches can also play a one-time SVGA
 * animation for each unit id.
 */
package com.garrora.qingke.sdkmod.com.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.garrora.qingke.sdkbas.bse.base.activity.BaseQkComActivity;
import com.garrora.qingke.sdkbas.bse.injector.moudle.ActivityModule;
import com.garrora.qingke.sdkbas.bse.util.protocol.StudyCenterProtocol;
import com.garrora.qingke.sdkbase.wdt.customview.StatusLayout;
import com.garrora.qingke.sdkbase.wdt.switchgrade.SwitchGradeGroup;
import com.garrora.qingke.sdkbase.wdt.switchgrade.popup.SwitchGradePopWindow;
import com.garrora.qingke.sdkbase.wdt.switchunit.SwitchUnitGroup;
import com.garrora.qingke.sdkbase.wdt.switchunit.entity.UnitInfo;
import com.garrora.qingke.sdkbase.wdt.switchunit.popup.SelectUnitPopup;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdklib.som.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.garrora.qingke.sdklib.som.util.MessageToast;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUtil;
import com.garrora.qingke.sdklib.sor.event.MapPageEvent;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.R2;
import com.garrora.qingke.sdkmod.com.injector.DaggerMapActivityComponent;
import com.garrora.qingke.sdkmod.com.ui.adapter.MapTabFragemntAdapter;
import com.garrora.qingke.sdkmod.com.ui.contract.ComLongMapContract;
import com.garrora.qingke.sdkmod.com.ui.entity.dialog.MapDialogBean;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapBottomBtn;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapCollectInfo;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapLabel;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapZipWrapEntity;
import com.garrora.qingke.sdkmod.com.ui.fragment.ComLongMapFragment;
import com.garrora.qingke.sdkmod.com.ui.listener.MapFragConActListener;
import com.garrora.qingke.sdkmod.com.ui.presenter.ComLongMapPresenter;
import com.garrora.qingke.sdkmod.com.util.SpHelper;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapContentBg;
import com.garrora.qingke.sdkmod.com.widget.mapmain.MapTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 概述 长图模板
 **/
@Route(path = "/qkcom/longmap")
public class ComLongMapActivity extends BaseQkComActivity<ComLongMapPresenter> implements ComLongMapContract.View, MapFragConActListener {
    @BindView(R2.id.mapContentBg)
    MapContentBg mapContentBg;

    /**
     * Replaced by the packet id returned with each successful load, so after a grade switch it
     * holds the new packet.
     */
    @Autowired(desc = "课程包的id", name = "packetId", required = true)
    public String packetId;

    @Autowired(desc = "模板的code", name = "code")
    public String code;

    @Autowired(desc = "模板的style", name = "style")
    public String style;

    /**
     * Passed to the first load, to retries and to the reload after a live-time update; a grade
     * switch sends an empty lesson id instead.
     */
    @Autowired(desc = "定位", name = "lessonId")
    public String lessonId;

    @BindView(R2.id.viewPager)
    ViewPager viewPager;

    @BindView(R2.id.llStatusContent)
    LinearLayout llStatusContent;

    @BindView(R2.id.llSwitchUnit)
    SwitchUnitGroup llSwitchUnit;

    @BindView(R2.id.llSwitchGrade)
    SwitchGradeGroup llSwitchGrade;

    @BindView(R2.id.mapTabView)
    MapTabView mapTabView;

    @BindView(R2.id.lottieTraining)
    LottieAnimationView lottieTraining;

    @BindView(R2.id.ivBuyCourse)
    ImageView ivBuyCourse;

    @BindView(R2.id.svga_tst_11)
    SVGAImageView unlockSucceedView;

    @BindView(R2.id.mapContent)
    ConstraintLayout mapContent;

    private MapZipWrapEntity mapZipWrapEntity;
    /**
     * Starts true so the first successful load rebuilds all fragments, fires the load-end event
     * and clears the last lesson; getMapCourseInfoSuccess takes the presenter's value and then
     * resets it to false.
     */
    private boolean isSwitchGid = true;
    private MapTabFragemntAdapter fragemntAdapter;
    /**
     * Kept index-aligned with mapZipWrapEntity.courseList and the tabs; pages and unit clicks
     * index into it after a bounds check.
     */
    private List<ComLongMapFragment> fragments = new ArrayList<>();
    /**
     * Stays null until bottomFloatBtn delivers a button; the buy-course click does nothing while
     * it is null.
     */
    private MapBottomBtn buyCourse;//底部购买课程浮标

    @Override
    protected int initContentView() {
        return R.layout.qkcom_activity_long_map;
    }

    @Override
    public void initInjector() {
        DaggerMapActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build()
                .inject(this);
    }

    /**
     * Set only when the "is_pd_qk_card" extra equals "1"; null, "" or "0" leave it false.
     */
    private boolean isFlashCard = false;

    @Override
    protected void init() {
        // Attached before any other presenter call, because the load at the end of init reports
        // back through this view.
        presenter.attachView(this, this);
        String isPDQKCard = getIntent().getStringExtra("is_pd_qk_card");
        if (!TextUtils.isEmpty(isPDQKCard) && "1".equals(isPDQKCard))
            isFlashCard = true;
        if (isFlashCard) {
            // Told to the presenter before the first load is requested.
            presenter.setFlashCard();
        }
        setOnBack();
        mapTabView.setMapTabClickListener(mapTabClickListener);
        fragemntAdapter = new MapTabFragemntAdapter(getSupportFragmentManager());
        viewPager.addOnPageChangeListener(fragmentPageChangeListener);
        viewPager.setAdapter(fragemntAdapter);
        statusLayout = new StatusLayout(mContext, llStatusContent);
        // The retry repeats the first request with the same packet, lesson and flags.
        statusLayout.setOnRetryLisenter(() -> {
            presenter.getMapCourseInfo(packetId, lessonId, true, true, false);
        });
        presenter.getMapCourseInfo(packetId, lessonId, true, true, false);
    }

    @Override
    public void getMapCourseInfoSuccess(MapZipWrapEntity mapZipWrapEntity, boolean
            isSwitchGid, boolean needRefresh) {
        // Taken from the response so every later request, including dialog and button fetches
        // below, uses the packet actually shown.
        this.packetId = mapZipWrapEntity.mapCourseInfo.id;
        this.mapZipWrapEntity = mapZipWrapEntity;
        this.isSwitchGid = isSwitchGid;
        lottieTraining.setVisibility(View.GONE);
        findViewById(R.id.llRightContent).setVisibility(View.VISIBLE);
        // The load-end event and clearing of the last lesson happen only when the presenter
        // reports a switch, or on the first load through the field's initial true.
        if (isSwitchGid){
            MapPageEvent.mapLoadEndEvent(mapZipWrapEntity.mapCourseInfo);
            presenter.clearLastLesson();
        }
        mapContentBg.setContentBg(mapZipWrapEntity.mapCourseInfo.cid, mapZipWrapEntity.mapCourseInfo.businesstype);//设置背景图
        llSwitchGrade.initSwitchGradePop(switchGradeSelectedListener, packetId, mapZipWrapEntity.getTopCoursePackList());//初始化切换年级
        // Starts with unit 0 selected; fragments can later push their own list and selection
        // through setActivityRightUnitList.
        llSwitchUnit.initUnitList(unitSwitchListener, mapZipWrapEntity.getRightUnitInfos(),0);//初始化切换单元
        // Must follow the field assignments above, since it reads this.mapZipWrapEntity and
        // this.isSwitchGid.
        initOrUpdateViewPagerAndTab();//初始化或刷新图
        if (needRefresh || isSwitchGid) {
            //获取弹窗信息、底部浮标
            presenter.getMapDialogInfos(packetId);
            presenter.getMapButtomBtn(packetId);
        }
        // Reset after use so the next load only refreshes the existing fragments unless the course
        // count changes or the presenter reports a switch again.
        this.isSwitchGid = false;
        showSvgaView();
    }

    private void showSvgaView() {
        boolean isShow = checkShowSvga();
        if (!isShow) return;
        // Sized to two thirds of the shorter screen side, for example 1080 x 2340 gives 1080 and
        // then a 720 x 720 view.
        int minSize = getMinSize();
        minSize = minSize * 2 / 3;
        unlockSucceedView.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(minSize, minSize);
        unlockSucceedView.setLayoutParams(layoutParams);
        // Clones the current constraints, pins all four sides of the animation view to the parent
        // so it sits centred, then applies the set back to mapContent.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(mapContent);
        constraintSet.connect(R.id.svga_tst_11, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT);
        constraintSet.connect(R.id.svga_tst_11, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.svga_tst_11, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT);
        constraintSet.connect(R.id.svga_tst_11, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        constraintSet.applyTo(mapContent);
        // Plays once; the callback hides the view when it finishes.
        unlockSucceedView.setLoops(1);
        unlockSucceedView.startAnimation();
        unlockSucceedView.setCallback(new SVGACallback() {
            @Override
            public void onPause() { }

            @Override
            public void onFinished() {
                if (unlockSucceedView != null) {
                    unlockSucceedView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onRepeat() {

            }

            @Override
            public void onStep(int i, double v) {

            }
        });
    }

    private int getMinSize() {
        int w = DeviceUtil.getScreenW(this);
        int h = DeviceUtil.getScreenH(this);
        return Math.min(h, w);
    }

    /**
     * 判断是否显示svga动画
     * @return true: 当前未展示; false: 已展示过
     */
    private boolean checkShowSvga() {
        // Initialised before the set lookups below, on every check.
        SpHelper.INSTANCE.initSP(this);
        String uId = getIntent().getStringExtra("UNIT_ID");
        if (uId == null){
            uId = "";
        }
        // Only flash-card launches with a non-empty UNIT_ID can show it: the first time a unit id
        // is seen it is added to "SCAN_CARD_SET" and true is returned, and every later check for
        // that id returns false. Since this runs after every successful load, the animation can
        // only play on the first load for that unit.
        if (isFlashCard && !TextUtils.isEmpty(uId)) {
            boolean isExist = SpHelper.INSTANCE.containsKeyValue("SCAN_CARD_SET", uId);
            if (isExist) {
                return false;
            }
            SpHelper.INSTANCE.addSetValue("SCAN_CARD_SET", uId);
            return true;
        }
        return false;
    }

    @Override
    public void showDialogLiveInfo(MapDialogBean mapDialogBean) {
        // Type 2 opens the live time selector and type 3 the live reminder; any other type is
        // ignored.
        if (mapDialogBean.type == 2) {
            presenter.showDialogLiveTimeSelector(mContext, mapDialogBean);
        } else if (mapDialogBean.type == 3) {
            presenter.showDialogLiveRemind(mContext, mapDialogBean);
        }
    }

    @Override
    public void updateLiveConfig() {
        MessageToast.showToast("直播课时间已更新");
        presenter.showOtherDialog();
        // Reloads the map so it shows the updated live time.
        presenter.getMapCourseInfo(packetId, lessonId, false, false, false);
    }

    /**
     * 切换年级
     */
    private SwitchGradePopWindow.SwitchGradeSelectedListener switchGradeSelectedListener = item -> {
        Logger.d("------------切换年级，id: " + item.id);
        // Loads the chosen grade's packet with an empty lesson id; the response then replaces
        // packetId.
        presenter.getMapCourseInfo(item.id, "", false, true, false);
    };

    /**
     * 切换单元
     */
    private SelectUnitPopup.OnGradeClickLister unitSwitchListener = (position, unitInfo) -> {
        int currentItem = viewPager.getCurrentItem();
        // Scrolls only the fragment of the current page to the chosen unit; the bounds check
        // covers an empty fragment list.
        if (fragments != null && currentItem < fragments.size()){
            fragments.get(currentItem).locationUnitPosition(position);
        }
    };

    @OnClick(value = {R2.id.llSwitchUnit, R2.id.llSwitchGrade, R2.id.lottieTraining, R2.id.ivFloatLocation, R2.id.ivBuyCourse})
    public void onViewClicked(View view) {
        // Fast repeated clicks are dropped before any branch runs.
        if (ClickUtil.isFastDoubleClick()) return;
        int id = view.getId();
        if (id == R.id.llSwitchUnit) {//切换单元
            // The unit popup does not open when the list is null or has exactly one unit.
            if (llSwitchUnit.getUnitList() == null || llSwitchUnit.getUnitList().size() == 1) {
                return;
            }
            llSwitchUnit.showSwitchPopWindow(140f);
        } else if (id == R.id.llSwitchGrade) {//切换年级
            // The grade popup opens only when there is more than one grade.
            if (llSwitchGrade.getGradeListCount() <= 1) return;
            llSwitchGrade.showSwitchPopWindow(packetId, true);
        } else if (id == R.id.lottieTraining) {//进入课前训练
            try {
                // The jump url is read from the view's tag; a missing or empty tag does nothing,
                // and a non-String tag throws ClassCastException, which is caught and printed.
                String training_jump_url = (String) view.getTag();
                if (TextUtils.isEmpty(training_jump_url)){
                    return;
                }
                StudyCenterProtocol.protocolGoActivity(mContext, training_jump_url, 0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.ivFloatLocation) {//定位到最后学习课程的位置
            int currentItem = viewPager.getCurrentItem();
            // Guards against a page index beyond the built fragments, such as before the first
            // load.
            if (currentItem < fragments.size()) {
                fragments.get(currentItem).locationLastStudyCourse();
            }
        } else if (id == R.id.ivBuyCourse) {//跳转购买课程界面
            if (buyCourse != null){
                StudyCenterProtocol.protocolGoActivity(mContext, buyCourse.url, 0);
            }
        }
    }

    MapTabView.MapTabClickListener mapTabClickListener = new MapTabView.MapTabClickListener() {
        @Override
        public void mapTabClick(int position) {
            viewPager.setCurrentItem(position);
        }
    };

    private void initOrUpdateViewPagerAndTab() {
        // An empty course list returns early and leaves the previous fragments, tabs and page
        // untouched.
        if (mapZipWrapEntity.courseList.size() <= 0) {
            return;//列表为空
        }
        boolean updateFragements = false;
        // Fragments are rebuilt on a switch or when the count differs, for example 3 fragments and
        // 4 courses; with 3 and 3 each existing fragment only gets new data.
        if (isSwitchGid || fragments.size() != mapZipWrapEntity.courseList.size()) {
            updateFragements = true;
            fragments.clear();//清空原有数据，fragement重新初始化
        }
        //更新地图标签数据
        List<MapLabel> labels = new ArrayList<>();
        for (int i = 0; i < mapZipWrapEntity.courseList.size(); i++) {
            MapCollectInfo collectInfo = mapZipWrapEntity.courseList.get(i);
            if (collectInfo.mapLabel != null) {
                labels.add(collectInfo.mapLabel);
            }
            if (updateFragements) {
                // A missing UNIT_ID extra is passed on as an empty string.
                String uId = getIntent().getStringExtra("UNIT_ID");
                uId = uId == null ? "" : uId;
                fragments.add(ComLongMapFragment.getInstance(i, 0, mapZipWrapEntity.mapCourseInfo, collectInfo, isFlashCard, uId));//初始化Fragement
            } else {
                fragments.get(i).updateFragmentData(i, 0, mapZipWrapEntity.mapCourseInfo, collectInfo);//仅仅刷新fragement数据
            }
            // Runs for every course entry in order, each time with that entry's top buttons.
            presenter.setFilterTraing(lottieTraining, collectInfo.topButtonList);//课前训练
        }
        // The tab bar is hidden when there is only one course.
        mapTabView.setVisibility(mapZipWrapEntity.courseList.size() <= 1 ? View.GONE : View.VISIBLE);
        // The flag tells the adapter whether the list was replaced or only refreshed.
        fragemntAdapter.setFragments(fragments, updateFragements);//通知刷新
        // The tab is reset here as well, because onPageSelected fires only when the page index
        // actually changes.
        viewPager.setCurrentItem(mapZipWrapEntity.viewpagerIndex);
        mapTabView.setMapLabels(labels);
        mapTabView.resetSelectTab(mapZipWrapEntity.viewpagerIndex);
    }

    ViewPager.OnPageChangeListener fragmentPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Keeps the tab highlight in step with the page and tells the newly shown fragment it
            // was selected.
            if (fragments != null && position < fragments.size()) {
                mapTabView.resetSelectTab(position);
                fragments.get(position).tabSelectedSwitch();
            }
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void bottomFloatBtn(@Nullable MapBottomBtn buyCourse) {
        this.buyCourse = buyCourse;
        // A null button hides the icon and leaves the buy-course click with nothing to open.
        if (this.buyCourse == null) {
            ivBuyCourse.setVisibility(View.GONE);
            return;
        }
        ivBuyCourse.setVisibility(View.VISIBLE);
        GlideUtils.loadImageView(mContext, this.buyCourse.icon, ivBuyCourse);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    protected void onDestroy() {
        // Page listeners and the training animation are released before super.onDestroy runs.
        if (viewPager != null) {
            viewPager.clearOnPageChangeListeners();
        }
        //取消播放和移除动画
        if (lottieTraining != null) {
            lottieTraining.removeAllAnimatorListeners();
            lottieTraining.cancelAnimation();
        }

        super.onDestroy();
    }

    @Override
    public int getCurSelectedPage() {
        // Lets fragments compare their own index with the page currently shown.
        return viewPager.getCurrentItem();
    }

    @Override
    public void setCurLastLesson(String courseId, String lessonId) {
        // Passes a fragment's last-lesson choice to the presenter.
        presenter.setCurLastLesson(courseId, lessonId);
    }

    @Override
    public void setActivityRightUnitList(int selectedPosition, List<UnitInfo> unitList) {
        // Fragments replace the unit list and its selected position, keeping the same click
        // listener.
        llSwitchUnit.initUnitList(unitSwitchListener,unitList,selectedPosition);
    }

    @Override
    public void setRightUnitTitle(int position) {
        // Moves the unit highlight without rebuilding the list.
        llSwitchUnit.setCurSelectedIndex(position);
    }

}
