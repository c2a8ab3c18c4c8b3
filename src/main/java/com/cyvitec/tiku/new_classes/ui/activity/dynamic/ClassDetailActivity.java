/*
 * Abstract class detail screen. It reads a class id from the launching intent, asks
 * ClassDetailPresenter to load that class, and fills the header through setupHeader. Three tab
 * titles in a MagicIndicator are bound to a ViewPager whose adapter each subclass supplies.
 * Pull-to-refresh is forwarded to the fragment on the current page. That fragment reports back
 * through onRefreshFinish to stop the refresh animation.
 */
package com.cyvitec.tiku.new_classes.ui.activity.dynamic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.base.customview.home.ColorFlipPagerTitleView;
import com.cyvitec.tiku.core.customview.smartrefresh.SmartRefreshLayout;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshLayout;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.statusbar.StatusBarUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassDetailInfoEntity;
import com.cyvitec.tiku.new_classes.R;
import com.cyvitec.tiku.new_classes.R2;
import com.cyvitec.tiku.new_classes.ui.activity.base.BaseClassesActivity;
import com.cyvitec.tiku.new_classes.ui.contract.dynamic.IClassDetailContract;
import com.cyvitec.tiku.new_classes.ui.fragment.dynamic.BaseDynamicFragment;
import com.cyvitec.tiku.new_classes.ui.presenter.dynamic.ClassDetailPresenter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public abstract class ClassDetailActivity extends BaseClassesActivity<ClassDetailPresenter> implements IClassDetailContract.View, BaseDynamicFragment.OnRefreshFinishListener {
    @BindView(R2.id.clas_root_view)
    View rootView;
    @BindView(R2.id.clas_title_root)
    View titleRoot;
    @BindView(R2.id.clas_smartRefreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R2.id.clas_appbar)
    AppBarLayout appBarLayout;
    @BindView(R2.id.clas_back)
    ImageView btnBack;
    @BindView(R2.id.clas_title)
    TextView title;
    @BindView(R2.id.clas_tablayout)
    MagicIndicator magicIndicator;
    @BindView(R2.id.clas_viewPager)
    ViewPager viewPager;

    @BindView(R2.id.clas_class_name)
    TextView className;
    @BindView(R2.id.clas_class_member_count)
    TextView memberCount;
    @BindView(R2.id.clas_class_manage_class)
    TextView btnManagerClass;
    @BindView(R2.id.clas_class_score_analysis)
    TextView btnScoreAnalysis;
    @BindView(R2.id.clas_class_score_analysis1)
    TextView btnScoreAnalysis1;

    @BindView(R2.id.clas_class_card_vertical_divider)
    View verticalDivider;
    @BindView(R2.id.clas_class_card_horizontal_divider)
    View horizontalDivider;

    @BindView(R2.id.clas_floating_action_menu)
    FloatingActionsMenu floatingActionMenu;
    @BindView(R2.id.clas_floating_action_publish)
    FloatingActionButton btnPublish;

    @BindView(R2.id.clas_blur_bg)
    View blurBg;

    /**
     * Package-private because subclasses pass it to their pager adapters. It is null or empty when
     * the intent carries no "classId" extra.
     */
    String classId;

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplies the status bar styling every time focus changes, not only once.
        StatusBarUtil.INSTANCE.initStatusBar(this, true);
    }

    @Override
    protected int initContentView() {
        return R.layout.clas_activity_class_detail;
    }

    @Override
    protected void init() {
        // Must be read before initMagicIndicator, because createPagerAdapter runs there and
        // subclasses hand classId to their adapter.
        classId = getIntent().getStringExtra("classId");
        presenter.attachView(this, this);
        initView();
        initMagicIndicator();
        // A null or empty id skips the network load, but the tabs and pager are still built.
        if (!TextUtils.isEmpty(classId)) {
            loadData();
        }
    }

    /**
     * 将视图进行初始化
     */
    protected void initView() {
        btnBack.setImageResource(R.drawable.icon_back_gray);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.class_detail);

        // Pulling down only delegates to onRefresh. The refresh indicator stops later, when a
        // fragment calls onRefreshFinish.
        refreshLayout.setOnRefreshListener(this::onRefresh);

        btnBack.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            finish();
        });

        memberCount.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // Opens member management for the same classId that is held in this activity.
            ARouter.getInstance().build("/class/teacher/member/manage")
                    .withString("classId", classId)
                    .navigation();
        });
    }

    private void loadData() {
        presenter.loadData(classId);
    }


    @Override
    public void setupHeader(ClassDetailInfoEntity classInfo) {
        // Replaces the back listener set in initView with an identical one. Back still tracks the
        // click and finishes.
        btnBack.setOnClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            finish();
        });
        className.setText(classInfo.name);
        // The member count string is formatted with realnum from the loaded entity. This assumes
        // classInfo is non-null.
        memberCount.setText(getString(R.string.class_member_count, classInfo.realnum));
    }

    @Override
    public void onClassDelete(String classId) {
        // Ignores the event once the activity is finishing or destroyed, so finish is not called
        // again.
        if (!isDestroyed() && !isFinishing()) {
            // TextUtils.equals tolerates nulls. A null incoming id therefore matches only when
            // this screen's classId is also null.
            if (TextUtils.equals(classId, this.classId)) {
                finish();
            }
        }
    }

    @Override
    public void onLoadDataFail() {
        showToastMsg(getString(R.string.load_fail));
    }

    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setScrollPivotX(0.5f);

        magicIndicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A transparent drawable whose only job is its intrinsic width of 10dp. With
        // SHOW_DIVIDER_MIDDLE this puts a 10dp gap between neighbouring tab titles.
        titleContainer.setDividerDrawable(new ColorDrawable(0) {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 10);
            }
        });

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // The order here fixes the tab order and count (three). The subclass adapter's pages
            // must line up with these positions.
            private String[] titles = {getString(R.string.all_dynamic), getString(R.string.study_task), getString(R.string.study_dynamic)};

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorFlipPagerTitleView clipPagerTitleView = new ColorFlipPagerTitleView(context);
                clipPagerTitleView.setText(titles[index]);
                UiUtil.setFonntsFzltyStandard(context, clipPagerTitleView);
                clipPagerTitleView.setSwitchSize(14, 18);
                clipPagerTitleView.setNormalColor(Color.parseColor("#434d53"));
                clipPagerTitleView.setSelectedColor(Color.parseColor("#1DB4FF"));
                // Tapping title index i moves the pager to page i. ViewPagerHelper then syncs the
                // indicator.
                clipPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives a fixed 15dp-wide, 3dp-tall line with 3dp rounded corners,
                // whatever the title's width.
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
        // The adapter is set before binding so ViewPagerHelper observes a pager that already has
        // pages.
        viewPager.setAdapter(createPagerAdapter());
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Subclasses return the page adapter. It must be a FragmentPagerAdapter whose item ids match
     * the page positions, or the tag lookup in onRefresh misses.
     */
    public abstract FragmentPagerAdapter createPagerAdapter();

    @Override
    public void onRefreshFinish(boolean success) {
        // Called by the page fragment once its reload ends. The success flag decides how the
        // refresh header finishes.
        refreshLayout.finishRefresh(success);
    }

    public void onRefresh(RefreshLayout refreshLayout) {
        // destroyed comes from the parent class. The guard keeps fragment lookups off a dead
        // activity.
        if (!destroyed && !isFinishing()) {
            // Rebuilds the tag FragmentPagerAdapter gives the current page. For example, view id
            // 100 on page 1 gives "android:switcher:100:1".
            Fragment f = getSupportFragmentManager().findFragmentByTag(makeFragmentName(viewPager.getId(), viewPager.getCurrentItem()));
            // instanceof also rejects null, so a page that is not yet created or is another
            // fragment type gets no refresh call.
            if (f instanceof BaseDynamicFragment) {
                ((BaseDynamicFragment) f).refresh();
            }
        }
    }

    // FragmentPagerAdapter 为其页面生成的 tag
    private String makeFragmentName(int viewId, long id) {
        // The item id is joined as a long. Positions 0 to 2 give suffixes ":0" to ":2".
        return "android:switcher:" + viewId + ":" + id;
    }

    @Override
    public String getFuncName() {
        // Subclasses inherit this same name unless they override it.
        return "ClassDetailActivity";
    }
}
