/*
 * Hosts the culture section of the home screen: a tab strip above a view pager whose pages follow
 * a title-menu list loaded by the presenter. init attaches the presenter, wires up the pager and a
 * status layout, shows loading and asks for the menu. When onCreateTitleMenu receives the menu,
 * the tabs and the pages are filled from that one list and the status layout switches to the
 * content. Selecting a page, by swiping or by clicking a tab, notifies the presenter and recolors
 * the tab titles, the indicator and the search icon, depending on whether the selected menu's id
 * is "10009". The search icon opens the search route and records a tracking event.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Group;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCulturePageAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCultureTabAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCulturePresenter;
import com.cyvitec.tiku.core.customview.DecoratorViewPager;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.GradeBookUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.GradeCourse;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;

import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 首页 -- 国学
 */
public class HomeCultureFragment extends BaseComFragment<HomeCulturePresenter> implements HomeCultureContract.View {

    /**
     * The view fields below are set when the view binding is created and nulled again by its
     * unbind, so they are usable only between those two points.
     */
    @BindView(R2.id.magicHeaderTab)
    MagicIndicator magicHeaderTab;
    @BindView(R2.id.flStatusContainer)
    LinearLayoutCompat flStatusContainer;
    @BindView(R2.id.flContentContainer)
    Group flContentContainer;
    @BindView(R2.id.vpCulturePageContainer)
    DecoratorViewPager vpCulturePageContainer;
    @BindView(R2.id.ivCultureEnterSearchCourse)
    AppCompatImageView ivCultureEnterSearchCourse;

    /**
     * Set by the members injector during initInjector; getCurGradeEntiy reads the stored grade
     * settings through it.
     */
    @Inject
    SettingPrefHelper settingPrefHelper;

    /**
     * The navigator and the tab adapter are created on the first menu delivery and reused on every
     * later one.
     */
    private CommonNavigator commonNavigator;
    private HomeCultureTabAdapter tabAdapter;
    /**
     * Switches between the loading, empty, error and content states; the content it shows or hides
     * is the flContentContainer group.
     */
    private StatusLayout mStatusLayout;
    private HomeCulturePageAdapter mPageAdapter;

    @Override
    public void initInjector() {
        fragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.comn_fragment_home_culture;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void init() {

        // The view is attached before any request so that presenter callbacks have a target.
        presenter.attachView((HomeCultureContract.View) this, this);

        mPageAdapter = new HomeCulturePageAdapter(getChildFragmentManager());
        vpCulturePageContainer.setAdapter(mPageAdapter);
        // The listener is a field set at construction, so it is already non-null here.
        vpCulturePageContainer.addOnPageChangeListener(onPageChangeListener);

        mStatusLayout = new StatusLayout(mContext, flStatusContainer);
        mStatusLayout.bindView(flContentContainer);
        // A retry asks for the menu again with true, while the first load below passes false.
        mStatusLayout.setOnRetryLisenter(() -> presenter.requestCultureCourseMenuList(true));

        // Loading stays visible until onCreateTitleMenu calls showSuccess, or until showEmptyView
        // or showNetErrView replace it.
        mStatusLayout.showLoading();
        presenter.requestCultureCourseMenuList(false);
    }

    /**
     * Creates the fragment with no arguments; all of its data comes from the presenter.
     */
    public static HomeCultureFragment newInstance() {
        HomeCultureFragment commonFragment = new HomeCultureFragment();

        return commonFragment;
    }

    @Override
    public void hasMoreData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void showEmptyView() {
        mStatusLayout.showEmpty();
    }

    @Override
    public void onCreateTitleMenu(HomeCultureMenuTitleRes homeCultureMenuTitleRes) {
        // Tabs and pages get the same menu list, so tab index i and page index i refer to the same
        // menu entry.
        initTabLayout(homeCultureMenuTitleRes.menu);

        mPageAdapter.notifyDataSetChanged(homeCultureMenuTitleRes.menu);
        // This runs after the pager has its pages, so any position picked for the menu can be
        // selected; setItemLocalPosition is the view method that jumps to a page by index.
        presenter.localTitleMenuPosition(homeCultureMenuTitleRes);

        mStatusLayout.showSuccess();
    }

    @Override
    public void setItemLocalPosition(int position) {
        // Moving to a different page fires onPageSelected, which recolors the tabs.
        vpCulturePageContainer.setCurrentItem(position);
    }

    /**
     * 页码切换监听
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        // Only page selection is handled; the scroll callbacks are left empty.
        @Override
        public void onPageSelected(int position) {
            //更新首页-国学动态类别的position
            presenter.updateTabSelectedId(position);

            // The menu list is read back from the tab adapter, so position indexes the same
            // entries that are shown as tabs.
            List<HomeCultureMenuTitleRes.TitleMenu> titlemenu = tabAdapter.get();
            //字色适配
            if ("10009".equalsIgnoreCase(titlemenu.get(position).id)) {//选中ID为10009的栏目
                // For the "10009" menu every title gets "#434D53", the selected one included, and
                // the indicator line takes the same color.
                for (int i = 0; i < titlemenu.size(); i++) {
                    IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
                    if (pagerTitleView instanceof TextView) {
                        ((TextView) pagerTitleView).setTextColor(Color.parseColor("#434D53"));
                    }
                }
                // The cast expects the navigator's indicator to be a LinePagerIndicator; any other
                // type throws ClassCastException.
                LinePagerIndicator linePagerIndicator = (LinePagerIndicator) commonNavigator.getPagerIndicator();
                linePagerIndicator.setColors(Color.parseColor("#434D53"));

                // This branch loads the VIP search drawable into the search icon, and the other
                // branch loads the plain one.
                GlideUtils.loadImageView(mContext, "", ivCultureEnterSearchCourse, R.drawable.common_search_culture_vip_icon);
            } else {//其他栏目
                // For any other menu the selected title gets "#1DB4FF" and the rest get "#434D53";
                // for example, with four tabs and position 2, titles 0, 1 and 3 take "#434D53".
                for (int i = 0; i < titlemenu.size(); i++) {
                    IPagerTitleView pagerTitleView = commonNavigator.getPagerTitleView(i);
                    if (pagerTitleView instanceof TextView) {
                        if (i == position) {
                            ((TextView) pagerTitleView).setTextColor(Color.parseColor("#1DB4FF"));
                        } else {
                            ((TextView) pagerTitleView).setTextColor(Color.parseColor("#434D53"));
                        }
                        // The indicator turns "#1DB4FF" only when at least one title view is a
                        // TextView.
                        LinePagerIndicator linePagerIndicator = (LinePagerIndicator) commonNavigator.getPagerIndicator();
                        linePagerIndicator.setColors(Color.parseColor("#1DB4FF"));
                    }
                }

                GlideUtils.loadImageView(mContext, "", ivCultureEnterSearchCourse, R.drawable.common_search_culture_icon);

            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

    };

    /**
     * 初始化TabLayout
     */
    private void initTabLayout(List<HomeCultureMenuTitleRes.TitleMenu> menus) {
        // The navigator is created and bound to the pager only once; ViewPagerHelper.bind passes
        // pager scroll and selection to the indicator, so the tab strip follows swipes.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(mContext);
            // With adjust mode off, tabs keep their own widths and the strip scrolls instead of
            // splitting its width equally.
            commonNavigator.setAdjustMode(false);
            magicHeaderTab.setNavigator(commonNavigator);
            ViewPagerHelper.bind(magicHeaderTab, vpCulturePageContainer);
        }

        if (tabAdapter == null) {
            tabAdapter = new HomeCultureTabAdapter();
            // A tab click with a null menu is ignored; otherwise the pager moves to that index,
            // which then fires onPageSelected.
            tabAdapter.setTabClickListener((titleMenu, position) -> {
                if (titleMenu == null) {
                    return;

                }

                setItemLocalPosition(position);        //切换到点击的页
            });
        }

        // The adapter is attached once, and later menu lists reach the navigator through
        // notifyDataChanged.
        if (commonNavigator.getAdapter() == null) {
            commonNavigator.setAdapter(tabAdapter);
        }

        tabAdapter.notifyDataChanged(menus);
    }

    @OnClick({R2.id.ivCultureEnterSearchCourse})
    public void onViewClick(View view) {
        int id = view.getId();

        // This compares against R.id while the binding annotation uses R2.id; both refer to the
        // same view.
        if (id == R.id.ivCultureEnterSearchCourse) {
            // Opens the search route with the fragment's context, then records the search-click
            // event through the presenter.
            ARouter.getInstance().build("/common/search").navigation(mContext);
            presenter.sensorsSearchPageClick();
        }
    }

    /**
     * 获取当前年级
     */
    HomeGradeEntity getCurGradeEntiy() {
        // The grade is chosen in this order: the stored study grade as it is; else the stored sync
        // grade's id with book "1"; else grade "1" with book "1". The result is never null.
        HomeGradeEntity curGradeEntity = GradeBookUtil.getHomeStudyGrade(settingPrefHelper);

        if (curGradeEntity == null) {
            GradeCourse curGrader = GradeBookUtil.getHomeSyncGrade(settingPrefHelper);

            if (curGrader != null) {
                curGradeEntity = new HomeGradeEntity();
                curGradeEntity.book = "1";
                curGradeEntity.grade = curGrader.id;
            } else {
                curGradeEntity = new HomeGradeEntity();
                curGradeEntity.book = "1";
                curGradeEntity.grade = "1";
            }
        }

        return curGradeEntity;
    }

    //****************Loading View**************************//

    @Override
    public void showNetErrView() {
        // Errors and loading both go through the status layout, which also offers the retry set up
        // in init.
        mStatusLayout.showError();
    }

    @Override
    public void showLoadingView() {
        mStatusLayout.showLoading();
    }

}
