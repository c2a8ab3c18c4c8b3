/*
 * Shows the user's courses split by subject, with a tab strip of subject titles above a pager that
 * holds one MineCourseFragment per subject. init asks the presenter for the subject list, and
 * setMineSubject, the presenter's callback, builds the tabs and then the pages from that list. The
 * grade held by the parent HomeMineFragment gates later reloads: a grade change, a payment update
 * or a resume after a hidden grade change re-reads it and requests subjects again only when it is
 * set. The tab value from the arguments is passed unchanged to every page.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.BackgroundFlipPagerTilteView;
import com.cyvitec.tiku.base.ui.contract.main.MinePagerContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComFragment;
import com.cyvitec.tiku.base.ui.presenter.main.MinePagerFragmentPresenter;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.Result;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;
import com.cyvitec.tiku.lib.entity.mine.MineCourseRes;
import com.cyvitec.tiku.lib.entity.mine.MineSubjectEntity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MinePagerFragment extends BaseComFragment<MinePagerFragmentPresenter> implements MinePagerContract.View {

    /**
     * Tab values for newInstance; the chosen one is forwarded to each page's
     * MineCourseFragment.newInstance.
     */
    public static final String TAB_STUDY = "2";
    public static final String TAB_BOUGHT = "1";
    public static final String TAB_TRAIN = "3";


    /**
     * Stores tab under the key "tab", which bundleData reads back through getArguments(), so the
     * fragment has to be created through this factory for the arguments to exist.
     */
    public static MinePagerFragment newInstance(String tab) {
        Bundle bundle = new Bundle();
        bundle.putString("tab", tab);
        MinePagerFragment fragment = new MinePagerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @BindView(R.id.tabSubject)
    MagicIndicator tabSubject;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    private String tab;
    /**
     * Pages in subject order, so page i belongs to subjectResList.get(i); the page listener and
     * the tab click handler both rely on this alignment.
     */
    List<Fragment> fragmentList;
    /**
     * Latest subject list from the presenter; the tab adapter reads it on demand for its count and
     * titles, and the pages are built from it.
     */
    List<MineSubjectEntity> subjectResList;
    /**
     * Set only when the parent is a HomeMineFragment; otherwise it stays null and no grade is ever
     * read.
     */
    private HomeMineFragment homeMineFragment;

    @Override
    public void initInjector() {
        fragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine_pager;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        tab = getArguments().getString("tab");
    }

    @Override
    protected void init() {
        // Attached before the request below, so the presenter has a view to report the subject
        // list to.
        presenter.attachView(this, this);
        if (getParentFragment() instanceof HomeMineFragment) {
            homeMineFragment = (HomeMineFragment) getParentFragment();
        }
        // The grade read here does not gate the first subject request, which is sent even when no
        // grade is known.
        initGrade();
        presenter.getMineSubject();
    }

    /**
     * Builds one page per subject and adds the guide listener; it has to run after initTab,
     * because initTab clears every page change listener and would otherwise remove the one added
     * here.
     */
    private void initViewpager() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < subjectResList.size(); i++) {
            fragmentList.add(MineCourseFragment.newInstance(tab, subjectResList.get(i).id));
        }
        viewPager.setScroll(true);
        // The child fragment manager makes the course pages children of this fragment.
        FmPagerAdapter adapter = new FmPagerAdapter(fragmentList, getChildFragmentManager());
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Asks the newly selected course page to show its guide, whether it was reached by a
            // swipe or by a tab click.
            @Override
            public void onPageSelected(int position) {
                Fragment fragment = fragmentList.get(position);
                if (fragment instanceof MineCourseFragment) {
                    MineCourseFragment courseFragment = (MineCourseFragment) fragment;
                    courseFragment.showGuide();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    /**
     * Rebuilds the subject tab strip on a new navigator and binds it to the pager, so tabs and
     * pages stay in step.
     */
    private void initTab() {
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // A pivot of 0.5 keeps the selected title centred while the strip scrolls.
        commonNavigator.setScrollPivotX(0.5f);
        // On tablets adjust mode spreads the titles across the full width instead of scrolling
        // them.
        commonNavigator.setAdjustMode(DeviceUtil.isTablet(getContext()));
        tabSubject.setNavigator(commonNavigator);
        // Forwards page scroll and selection to the indicator, so the highlighted tab follows
        // swipes. Listeners from an earlier build are dropped first.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(tabSubject, viewPager);

        // The navigator is new on every call, so this branch runs on each rebuild.
        if (commonNavigator.getAdapter() == null) {
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // subjectResList is non-null here, because setMineSubject returns before
                    // initTab when the list is null.
                    return subjectResList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BackgroundFlipPagerTilteView tiltleView = new BackgroundFlipPagerTilteView(context);
                    tiltleView.setText(subjectResList.get(index).title);
                    UiUtil.setFonntsFzltyStandard(context, tiltleView);
                    tiltleView.setNormalColor(Color.parseColor("#797D80"));
                    tiltleView.setSelectedColor(Color.parseColor("#279DFF"));
                    tiltleView.setTextSize(12);
                    tiltleView.setSelectedBackgroundRes(R.drawable.bg_home_mine_subject_tab_selected);
                    tiltleView.setNormalBackgroundRes(R.drawable.bg_home_mine_subject_tab_normal);
                    tiltleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When the page changes, this also fires onPageSelected, so the tapped
                            // subject's page shows its guide.
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return tiltleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // With a height and width of 0 dp the line has no visible size, so the
                    // selection shows only through the title views.
                    indicator.setLineHeight(UIUtil.dip2px(context, 0d));
                    indicator.setLineWidth(UIUtil.dip2px(context, 0d));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3d));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#1db4ff"));
                    return indicator;
                }
            });


            LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // A colorless drawable that is 18 dp wide and drawn only between titles acts as an 18
            // dp gap, with none before the first title or after the last.
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(mContext, 18);
                }
            });
        }
    }


    /**
     * Serves pages from the list it is given; a null or empty list yields 0 pages.
     */
    class FmPagerAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> fragmentList;

        public FmPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            if (fragmentList == null || fragmentList.isEmpty()) {
                return 0;
            }
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }


    /**
     * The list is stored before the checks, so a null result clears subjectResList. Nothing is
     * built once the views are unbound (tabSubject null) or when the list is null. Tabs are built
     * before pages, as initViewpager requires.
     */
    @Override
    public void setMineSubject(List<MineSubjectEntity> subjectResList) {
        this.subjectResList = subjectResList;
        if (tabSubject == null || this.subjectResList == null) return;
        initTab();
        initViewpager();
    }

    /**
     * Set when a grade change arrives while the fragment is hidden, so onResume reloads; only a
     * later updateGrade while visible clears it, so until then every resume reloads.
     */
    private boolean isUpdate;

    @Override
    public void updateGrade(HomeGradeEntity gradeEntity) {
        // The gradeEntity argument is not read; the grade always comes from the parent.
        initGrade();
        if (isVisible()) {
            isUpdate = false;
            if (curGradeEntity == null) return;
            presenter.getMineSubject();
        } else {
            isUpdate = true;
        }
    }

    /**
     * After a payment, subjects reload whether or not the fragment is visible, as long as a grade
     * is known.
     */
    @Override
    public void payUpdate() {
        initGrade();
        if (curGradeEntity == null) return;
        presenter.getMineSubject();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (isUpdate) {
            initGrade();
            if (curGradeEntity == null) return;
            presenter.getMineSubject();
        }
    }

    /**
     * Last grade read from the parent; it stays null until the parent supplies one, and every
     * reload path checks it.
     */
    private HomeGradeEntity curGradeEntity;

    /**
     * Without a HomeMineFragment parent, the previous value is kept.
     */
    private void initGrade() {
        if (homeMineFragment != null)
          curGradeEntity =  homeMineFragment.getCurGradeEntity();
    }


    /**
     * The contract's loading, paging, result and guide callbacks have no effect in this view.
     */
    @Override
    public void noMoreData() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void showNetErrView() {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void refreshComplete() {

    }

    @Override
    public void hasMoreData() {

    }

    @Override
    public void requestEnd(Result<MineCourseRes> result) {

    }

    @Override
    public void showGuide() {

    }


    /**
     * Assigned during initInjector by member injection.
     */
    @Inject
    GuideOneSettingHelper oneSettingHelper;

}
