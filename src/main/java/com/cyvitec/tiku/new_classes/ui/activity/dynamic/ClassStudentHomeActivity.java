/*
 * Drives the student's class home screen: a collapsing header with a greeting and the student's
 * name, shortcut buttons, and a two-tab pager of dynamic fragments inside a pull-to-refresh
 * layout. init attaches the presenter, wires the listeners, builds the tab indicator and pager,
 * fills the header, then asks the presenter for new-task and disbanded-class status. The presenter
 * answers through the View callbacks below. A pull-to-refresh is forwarded to the visible page's
 * fragment, which reports back through onRefreshFinish to end the animation. Choosing a class in
 * the wheel dialog pushes the new class id into the pager adapter and into every live dynamic
 * fragment, then refreshes them.
 */
package com.cyvitec.tiku.new_classes.ui.activity.dynamic;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.appbar.AppBarLayout;
import com.cyvitec.tiku.base.customview.home.ColorFlipPagerTitleView;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.header.cyvitec.CyviTecRefreshHeader;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.statusbar.StatusBarUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.garrora.qingke.sdklib.som.util.Logger;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.R2;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.dynamic.StudentHomePageAdapter;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassStudentHomeContract;
import com.cyvitec.tiku.new_classes.ui.dialog.SingleWheelDialog;
import com.cyvitec.tiku.new_classes.ui.dialog.StudentTipDialog;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.BaseDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassStudentHomePresenter;

import java.util.Date;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

@Route(path = "/class/dynamic/studentHome")
public class ClassStudentHomeActivity extends BaseClassesActivity<ClassStudentHomePresenter>
        implements IClassStudentHomeContract.View,
        BaseDynamicFragment.OnRefreshFinishListener, SingleWheelDialog.OnSelectedCallback {

    /**
     * Background view that grows as the refresh header is pulled down; see onLayoutOffset.
     */
    @BindView(R2.id.clas_student_home_bg)
    View placeHolder;

    @BindView(R2.id.clas_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.clas_refresh_header)
    CyviTecRefreshHeader refreshHeader;

    @BindView(R2.id.clas_appbar)
    AppBarLayout appBarLayout;
    @BindView(R2.id.clas_back)
    ImageView btnBack;
    @BindView(R2.id.clas_title_divider)
    View titleDivider;

    @BindView(R2.id.clas_tablayout)
    MagicIndicator magicIndicator;
    /**
     * Opens the class picker. After a selection its text holds the chosen class name, and that
     * text is handed to the picker as the current choice.
     */
    @BindView(R2.id.clas_change_grade)
    TextView btnChangeClass;
    @BindView(R2.id.clas_viewPager)
    ViewPager viewPager;

    @BindView(R2.id.clas_student_home_hello)
    TextView tvHello;

    @BindView(R2.id.clas_student_home_name)
    TextView tvStudentName;

    @BindView(R2.id.clas_student_home_setting)
    ImageView btnSetting;
    @BindView(R2.id.clas_student_home_study_task)
    TextView btnStudyTask;
    /**
     * Dot marking new study tasks; it is shown or hidden only through setFlagPointVisible.
     */
    @BindView(R2.id.clas_student_home_msg_notice)
    View msgFlag;
    @BindView(R2.id.clas_student_my_class)
    TextView btnMyClass;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus change, gained or lost, so the status bar setup is applied again
        // each time the window regains focus.
        StatusBarUtil.INSTANCE.initStatusBar(this, true);
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_student_home;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void init() {
        // The view must be attached before any presenter request below, since results come back
        // through this activity's View callbacks.
        presenter.attachView(this, this);
        initView();
        initMagicIndicator();
        setupHeader();

        // The result arrives in onGetNewTask, which toggles the task dot.
        presenter.getNewTask();

        checkOutClassIsDel();
    }

    /**
     * Views of the empty state shown when the student has joined no class; they are configured in
     * onStudentNoClass.
     */
    @BindView(R.id.tvEmptyDesc1)
    AppCompatTextView tvEmptyDesc1;
    @BindView(R.id.tvEmptyDesc2)
    AppCompatTextView tvEmptyDesc2;
    @BindView(R.id.tvClassListJoinClassAction)
    RoundTextView tvClassListJoinClassAction;
    @BindView(R.id.llClassListEmptyLayout)
    LinearLayoutCompat llClassListEmptyLayout;

    private void initView() {
        SensorsAPI.track("StudentClassHomePageLoading");
        refreshHeader.setOnLayoutOffsetListener(this::onLayoutOffset);
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);
        refreshLayout.setOnRefreshListener(this::onRefresh);
        titleDivider.setVisibility(View.GONE);
        // Keeps up to two pages on each side alive, so with two tabs both fragments stay created
        // and updateClassId reaches both.
        viewPager.setOffscreenPageLimit(2);

        btnBack.setOnClickListener(V -> {
            finish();
        });
        btnMyClass.setOnClickListener(V -> {
            // Clicks inside the double-click window are dropped, so the route is not opened twice.
            if (ClickUtil.isFastDoubleClick()) return;
            ARouter.getInstance().build("/class/student/myClass")
                    .navigation(ClassStudentHomeActivity.this);
            SensorsAPI.track("StudentMyClassClick");
        });
        btnStudyTask.setOnClickListener(V -> {
            if (ClickUtil.isFastDoubleClick()) return;
            ARouter.getInstance().build("/class/student/studyTaskList")
                    .navigation(ClassStudentHomeActivity.this);
            // Opening the task list clears the new-task dot locally, without waiting for the
            // presenter.
            setFlagPointVisible(false);
            SensorsAPI.track("StudentTaskClick");
        });
        btnSetting.setOnClickListener(V -> {
            if (ClickUtil.isFastDoubleClick()) return;
            ARouter.getInstance().build("/comn/profilesetting")
                    .navigation(ClassStudentHomeActivity.this);
            SensorsAPI.track("StudentInformationClick");
        });

        btnChangeClass.setOnClickListener(V -> {
            if (ClickUtil.isFastDoubleClick()) return;
            // The list comes back in onGetClassListSuccess or onGetClassListFail.
            presenter.getClassList();
        });
    }

    //检查该学生是否有未下线的班级
    private void checkOutClassIsDel() {
        presenter.checkOutClassIsDel();
    }

    private void setupHeader() {
        Date date = new Date();
        String currentTime;
        // Hour of day in the device's local time zone, from 0 to 23.
        int hour = date.getHours();
        // Hours 6-8 and 9-12 use two different morning strings and 13-18 uses the afternoon
        // string. Every other hour, including 0-5 and 19-23, falls to evening. For example, hour 5
        // gives evening and hour 9 gives the second morning string.
        if(hour > 5 && hour <= 8){
            currentTime = getString(R.string.good_morning);
        }else if(hour > 8 && hour <= 12){
            currentTime = getString(R.string.good_morning1);
        }else if(hour > 12 && hour <=18){
            currentTime = getString(R.string.good_afternoon);
        }else {
            currentTime = getString(R.string.good_evening);
        }
        tvHello.setText(currentTime);
        // The cached user is dereferenced directly, so a user must already be cached when this
        // screen opens.
        tvStudentName.setText(UserInfoCache.getInstance().getUser().uname + "同学");
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // A transparent divider with an intrinsic width of 10dp puts that gap between adjacent tab
        // titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 10);
            }
        });
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            // The order of these titles must match the pager's page order, because clicking a
            // title selects the page at the same index.
            String[] titles = {getString(R.string.all_dynamic), getString(R.string.study_task)};

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView simplePagerTitleView = new ColorFlipPagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                UiUtil.setFonntsFzltyStandard(context, simplePagerTitleView);
                simplePagerTitleView.setSwitchSize(14, 18);

                simplePagerTitleView.setNormalColor(Color.parseColor("#434d53"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1DB4FF"));
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 15dp line under the selected title instead of a line
                // sized to the text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 3));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                indicator.setColors(Color.parseColor("#1db4ff"));
                return indicator;
            }
        });
        // Forwards pager scroll and selection events to the indicator, so the line and title
        // colors follow swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);

        // Initial adapter; onStudentHasClass later replaces it with a fresh instance.
        StudentHomePageAdapter pageAdapter = new StudentHomePageAdapter(getSupportFragmentManager(), null, this);
        viewPager.setAdapter(pageAdapter);
    }

    public void onLayoutOffset(float offset, int duration, boolean isDragging) {
        // Returns early once the bindings are cleared, since unbind sets placeHolder to null.
        if (placeHolder == null) return;
        // The scale factor is offset plus 1. For example, offset 0.2 scales the background to 1.2,
        // and offset 0 restores normal size.
        float p = 1 + offset;
        placeHolder.setScaleX(p);
        placeHolder.setScaleY(p);
    }

    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // verticalOffset is 0 when the app bar is fully expanded and reaches minus the scroll
        // range when fully collapsed. With a range of 300, only -300 shows the gray back icon; any
        // other offset shows the white one.
        if (Math.abs(verticalOffset) == totalScrollRange) {
            btnBack.setImageResource(R.drawable.icon_back_gray);
        } else {
            btnBack.setImageResource(R.drawable.clas_back_white);
        }
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        // Ignores refresh requests once the activity is finishing or destroyed.
        if (destroyed || isFinishing()) return;
        // Looks up the visible page by the tag from makeFragmentName. If nothing is found, or the
        // fragment is not a BaseDynamicFragment, there is nothing to refresh.
        Fragment f = getSupportFragmentManager().findFragmentByTag(
                makeFragmentName(viewPager.getId(), viewPager.getCurrentItem()));
        if (f instanceof BaseDynamicFragment) {
            ((BaseDynamicFragment) f).refresh();
        }
    }

    @Override
    public void onRefreshFinish(boolean success) {
        // Called by the page fragments when their reload ends; success decides how the header
        // finishes.
        refreshLayout.finishRefresh(success);
    }

    private String makeFragmentName(int viewId, long id) {
        // Builds tags of the form android:switcher:<viewId>:<id>, the form FragmentPagerAdapter
        // uses when item ids equal positions. Lookups therefore succeed only if the pager adapter
        // tags its fragments that way. For example, pager id 42 and page 1 give
        // android:switcher:42:1.
        return "android:switcher:" + viewId + ":" + id;
    }

    private void updateClassId(String classId) {
        // The adapter is updated first so that fragments it creates later get the new id; the loop
        // then covers fragments that already exist.
        updateAdapterClassId(classId);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        // Every BaseDynamicFragment held by the manager is updated and refreshed, whichever page
        // it belongs to.
        for (Fragment f : fragments) {
            if (f instanceof BaseDynamicFragment) {
                BaseDynamicFragment dy = (BaseDynamicFragment) f;
                updateFragmentClassId(dy, classId);
                dy.refresh();
            }
        }
    }

    private void updateAdapterClassId(String classId) {
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter instanceof StudentHomePageAdapter) {
            ((StudentHomePageAdapter) pagerAdapter).updateClassId(classId);
        }
    }

    private void updateFragmentClassId(Fragment fragment, String classId) {
        if (null == fragment) {
            Logger.d("wng", "fragment is null");
            return;
        }
        // Existing arguments are reused so their other keys survive; only classId is overwritten.
        Bundle bundle = fragment.getArguments();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("classId", classId);
        fragment.setArguments(bundle);
    }

    @Override
    public void onGetClassListSuccess(List<String> list) {
        // No dialog opens when AppUtil.isEmptyColls reports the list as empty.
        if (!AppUtil.isEmptyColls(list)) {
            // The button's current text goes to the dialog along with the list, and the selection
            // comes back through onSelected.
            SingleWheelDialog singleWheelDialog = new SingleWheelDialog(this, list,
                    btnChangeClass.getText().toString(), this);
            singleWheelDialog.show();
        }
    }

    @Override
    public void onGetClassListFail(String msg) {
        showToastMsg(msg);
    }

    @Override
    public void onGetNewTask(boolean isNew) {
        setFlagPointVisible(isNew);
    }

    @Override
    public void onSelected(int index) {
        // index is the position chosen in the dialog; the presenter maps it to a class id and name
        // from the list it fetched.
        String classId = presenter.getClassIdByIndex(index);
        updateClassId(classId);
        btnChangeClass.setText(presenter.getClassNameByIndex(index));
    }

    @Override
    public void onStudentNoClass() {
        // Shows the empty layout with only the join action left; the separator and the
        // create-class action are hidden.
        ViewUtils.setViewVisibility(llClassListEmptyLayout, View.VISIBLE);
        View v = llClassListEmptyLayout.findViewById(R.id.tvClassListEmptyFlagOr);
        ViewUtils.setViewVisibility(v, View.GONE);
        v = llClassListEmptyLayout.findViewById(R.id.tvClassListCreateClassAction);
        ViewUtils.setViewVisibility(v, View.GONE);

        tvEmptyDesc1.setText("你还没有加入到任何班级中");
        tvEmptyDesc2.setText("点击按钮加入一个新班级吧");

        //点击按钮：【加入班级】
        tvClassListJoinClassAction.setOnClickListener(this::joinClassAction);
    }

    @Override
    public void onStudentHasClass() {
        ViewUtils.setViewVisibility(llClassListEmptyLayout, View.GONE);
        // A fresh adapter replaces the one set in initMagicIndicator, so the pager repopulates its
        // pages.
        StudentHomePageAdapter pageAdapter = new StudentHomePageAdapter(getSupportFragmentManager(), null, this);
        viewPager.setAdapter(pageAdapter);
        // Resets the picker label to the generic text, so no class name is offered as the current
        // choice.
        btnChangeClass.setText("切换班级");
    }

    private void setFlagPointVisible(boolean isVisible) {
        // Uses GONE rather than INVISIBLE, so the hidden dot takes no layout space.
        msgFlag.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public String getFuncName() {
        return "ClassStudentHomeActivity";
    }


    private void joinClassAction(View v) {
        StudentJoinClassActivity.start(this, 1);
    }

    /*班级下线通知*/

    @Override
    public void onHasClassDelete(String className) {
        // Shows a tip naming the disbanded class; nothing else happens here.
        StudentTipDialog studentTipDialog = new StudentTipDialog(mContext);
        studentTipDialog.setTitle("温馨提示");
        studentTipDialog.setDesc("你所加入的【" + className + "】，已解散");
        studentTipDialog.show();
    }

}
