/*
 * Teacher's class management screen with two pages of TeacherJoinClassListFragment: created
 * classes first, joined classes second, shown in a pager driven by a two-title tab indicator. The
 * selected page sets type, which decides whether the add button opens class creation or class
 * joining. Each list reports that it is empty through an EvCreateNewClass or EvJoinNewClass event
 * on RxBus. Their type values are OR-ed into emptyType. onClassListEmptyListener then either shows
 * a shared empty layout once both lists have reported, or moves the pager to the page that still
 * has content. init() subscribes to both events before initViewPager creates the fragments.
 */
package com.cyvitec.tiku.new_classes.ui.activity.teacher;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvCreateNewClass;
import com.cyvitec.tiku.lib.util.rxbus.new_class.EvJoinNewClass;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesActivity;
import com.cyvitec.tiku.new_classes.ui.activity.student.StudentJoinClassActivity;
import com.cyvitec.tiku.new_classes.ui.adapter.teacher.ClassChooseCourseFmPageAdapter;
import com.cyvitec.tiku.new_classes.ui.customview.FlipPagerTitleView;
import com.cyvitec.tiku.new_classes.ui.fragment.teacher.TeacherJoinClassListFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 老师中的班级管理页面
 */
@Route(path = "/class/teacher/class/list")
public class TeacherClassListActivity extends BaseClassesActivity {

    /**
     * Tab labels in page order. The array length sets the number of tabs, and title i maps to
     * pager item i.
     */
    String[] titles = new String[]{"创建的班级", "我加入的班级"};
    @BindView(R.id.magicTablayout)
    MagicIndicator magicTablayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;
    @BindView(R.id.tvAddClass)
    RoundTextView tvAddClass;
    private CommonNavigator commonNavigator;
    private List<Fragment> fragmentList = new ArrayList<>();
    private ClassChooseCourseFmPageAdapter adapter;
    @BindView(R.id.llClassListEmptyLayout)
    LinearLayoutCompat llClassListEmptyLayout;

    @BindView(R.id.gEmptyDelegate)
    Group gEmptyDelegate;

    private StatusLayout emptyLayout;
    /**
     * Holds 1 while the created-classes page is selected and 2 for the joined page. It starts at 1
     * to match page 0, and onViewClick reads it.
     */
    private int type = 1;

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_teacher_class_list;
    }

    @Override
    protected void init() {
        setOnBack();
        setCenterText("班级管理");
        initEmptyLayout();
        initViewPager();
        initTab();
    }

    /**
     * Value 1 comes from the created list and value 2 from the joined list. emptyType equals 3
     * only once both have reported.
     */
    private final static int allEmptyType = 0b011;
    /**
     * Collects the reported types by OR. It is reset to 0 only after the shared empty state has
     * been shown.
     */
    private int emptyType;

    @SuppressLint("CheckResult")
    private void initEmptyLayout() {
        RxBus.getDefault().toObserverable(EvCreateNewClass.class)
                .compose(getBindToLifecycle())
                .subscribe(ev -> {
                    // Events that arrive while the activity is finishing or destroyed are ignored,
                    // so the views are not touched. Errors reach an empty handler and have no
                    // effect.
                    if (isFinishing() || isDestroyed()) return;
                    onClassListEmptyListener(((EvCreateNewClass) ev).type);
                }, throwable -> {
                });
        RxBus.getDefault().toObserverable(EvJoinNewClass.class)
                .compose(getBindToLifecycle())
                .subscribe(ev -> {
                    if (isFinishing() || isDestroyed()) return;
                    onClassListEmptyListener(((EvJoinNewClass) ev).type);
                }, throwable -> {
                });
        // onClassListEmptyListener later calls showEmpty or showSuccess on this StatusLayout.
        emptyLayout = new StatusLayout(mContext, llClassListEmptyLayout);
        emptyLayout.bindView(gEmptyDelegate);
    }

    private void initViewPager() {
        // Page 0 gets argument 1 and page 1 gets argument 2, the same values that type takes for
        // those pages.
        fragmentList.add(TeacherJoinClassListFragment.newInstance(1));
        fragmentList.add(TeacherJoinClassListFragment.newInstance(2));
        adapter = new ClassChooseCourseFmPageAdapter(fragmentList, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps type and the button label in step with the visible page, so a tap on
                // tvAddClass acts on the list being shown.
                if (position == 0) {
                    //创建的班级
                    type = 1;
                    tvAddClass.setText("+ 创建班级");
                } else {
                    //我加入的班级
                    type = 2;
                    tvAddClass.setText("+ 加入新班级");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //第一个页面
        viewPager.setCurrentItem(0);
    }

    /**
     * 初始化Tab
     */
    private void initTab() {
        // Both null checks mean a repeated call reuses the existing navigator and adapter instead
        // of building them again.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(mContext);
            // A pivot of 0.5 keeps the selected title near the horizontal centre when the title
            // strip scrolls.
            commonNavigator.setScrollPivotX(0.5f);
            //平板上使用自适应模式
            commonNavigator.setAdjustMode(DeviceUtil.isTablet(mContext));
            magicTablayout.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // The divider is transparent, shown only between titles, and reports an intrinsic
            // width of 10dp. This spaces the tabs 10dp apart without drawing anything.
            titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(mContext, 10);
                }
            });
            // Links the indicator to the pager, so swipes and programmatic page changes move the
            // tab highlight.
            ViewPagerHelper.bind(magicTablayout, viewPager);
        }
        if (commonNavigator.getAdapter() == null) {
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return titles.length;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int i) {
                    FlipPagerTitleView colorTitleView = new FlipPagerTitleView(context);
                    colorTitleView.setText(titles[i]);
                    UiUtil.setFonntsFzltyStandard(context, colorTitleView);
                    //设置字体大小
                    colorTitleView.setSwitchSize(14, 18);
                    colorTitleView.setNormalColor(Color.parseColor("#434d53"));
                    colorTitleView.setSelectedColor(Color.parseColor("#1DB4FF"));
                    // Tapping title i selects page i. The page change fires onPageSelected, which
                    // updates type and the button label.
                    colorTitleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                    return colorTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 15dp width set below, rather than
                    // at the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    //绘制高度
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    //绘制宽度
                    indicator.setLineWidth(UIUtil.dip2px(context, 15));
                    //绘制圆角
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#1db4ff"));
                    return indicator;
                }
            });
        }
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void initInjector() {

    }

    @OnClick({R.id.tvAddClass})
    public void onViewClick(View view) {
        // Rapid repeat taps are dropped before any navigation starts or any tracking event is
        // sent.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        if (view.getId() == R.id.tvAddClass) {
            // Type 1 opens class creation with the "teacher" argument. Type 2 records the join
            // click and opens the join screen with argument 3.
            if (type == 1) {
                //创建的班级
                ClassNewActivity.start(this, "teacher");
                SensorsAPI.track("CreateClassButtonClick");
            } else if (type == 2) {
                SensorsAPI.track("JoinClassButtonClick");
                StudentJoinClassActivity.start(this, 3);
            }
        }
    }

    /**
     * @param type 0 默认 1创建的班级 2我加入的班级
     */
    private void onClassListEmptyListener(int type) {
        // OR-merging makes order and repeats irrelevant. Reports of 1 then 2, or 2 then 1, both
        // give 3 and the empty state. A repeated 1 leaves the value at 1.
        emptyType |= type;
        // Both lists are empty. This branch shows the empty state, fills its two description texts
        // and wires its join and create buttons to the same screens the add button opens. It then
        // clears emptyType so that later reports start over.
        if (allEmptyType == emptyType) {
            emptyLayout.showEmpty();
            ViewUtils.setViewVisibility(llClassListEmptyLayout, View.VISIBLE);
            //移除最后一个子View
            llClassListEmptyLayout.removeViewAt(llClassListEmptyLayout.getChildCount() - 1);
            AppCompatTextView tvEmptyDesc1 = llClassListEmptyLayout.findViewById(R.id.tvEmptyDesc1);
            tvEmptyDesc1.setText("你还没有在任何一个班级中哦");
            AppCompatTextView tvEmptyDesc2 = llClassListEmptyLayout.findViewById(R.id.tvEmptyDesc2);
            tvEmptyDesc2.setText("点击按钮创建或加入一个班级吧");
            llClassListEmptyLayout.findViewById(R.id.tvClassListJoinClassAction).setOnClickListener(this::onJoinClassListener);
            llClassListEmptyLayout.findViewById(R.id.tvClassListCreateClassAction).setOnClickListener(this::onCreateClassListener);
            clearEmptyType();
        } else if (1 == emptyType) {
            //创建的班级
            viewPager.setCurrentItem(1, false);
            emptyLayout.showSuccess();
            ViewUtils.setViewVisibility(llClassListEmptyLayout, View.GONE);
        } else {
            viewPager.setCurrentItem(0, false);
            emptyLayout.showSuccess();
            ViewUtils.setViewVisibility(llClassListEmptyLayout, View.GONE);
        }
    }

    private void onJoinClassListener(View view) {
        StudentJoinClassActivity.start(this, 3);
    }

    private void onCreateClassListener(View view) {
        ClassNewActivity.start(this, "teacher");
    }


    /**
     * Resets emptyType to 0 so the next pair of reports is judged from scratch.
     */
    public void clearEmptyType() {
        emptyType = 0;
    }
}
