/*
 * Shows a tab strip and pager with one course page per subject, and every page gets the same "tab"
 * string from the arguments. init attaches the presenter, reads the current grade and asks the
 * presenter for subjects. The presenter answers through setMineSubject, which builds the tab
 * navigator and then the pages. Grade changes reload the subjects at once while the fragment is
 * visible, or else set isUpdate so that onResume reloads them. Each reload is skipped while no
 * grade is known.
 */
package com.cyvitec.tiku.base.ui.fragment.home.flashcard;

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

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.BackgroundFlipPagerTilteView;
import com.cyvitec.tiku.base.ui.contract.main.MinePagerContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComFragment;
import com.cyvitec.tiku.base.ui.presenter.main.FlashCardPagerPresenter;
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

public class FlashCardPagerFragment extends BaseComFragment<FlashCardPagerPresenter> implements MinePagerContract.View {

    /**
     * Values meant for the "tab" argument; the fragment passes whatever string it gets on to each
     * course page without checking it.
     */
    public static final String TAB_BOUGHT = "1";
    public static final String TAB_STUDY = "2";
    public static final String TAB_TRAIN = "3";
    @BindView(R.id.tabSubject)
    MagicIndicator tabSubject;
    @BindView(R.id.viewpager)
    NoScrollViewPager viewPager;
    /**
     * Set by setMineSubject; index i of this list gives tab title i and pager page i, so the two
     * stay aligned.
     */
    List<MineSubjectEntity> subjectResList;
    List<Fragment> fragmentList;
    @Inject
    GuideOneSettingHelper oneSettingHelper;

    private String tab;
    //更新置换数据
    private boolean isUpdate;
    /**
     * Grade read through initGrade; while it is null, updateGrade, payUpdate and onResume skip the
     * reload.
     */
    private HomeGradeEntity curGradeEntity;

    /**
     * Stores param1 under "tab", the key bundleData reads back, so this is the way to create the
     * fragment.
     */
    public static FlashCardPagerFragment newInstance(String param1) {
        Bundle args = new Bundle();
        args.putString("tab", param1);
        FlashCardPagerFragment fragment = new FlashCardPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void initInjector() {
        fragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_mine_pager;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Reads getArguments rather than the bundle parameter, so a fragment made without
        // newInstance has no arguments and this line throws NullPointerException.
        tab = this.getArguments().getString("tab");
    }

    @Override
    protected void init() {
        // The presenter is attached before getMineSubject so its reply has a view to reach
        // setMineSubject on.
        presenter.attachView(this, this);
        initGrade();
        presenter.getMineSubject();
    }

    /**
     * Each call builds a fresh list and adapter, replacing earlier pages; for example, three
     * subjects give three FlashCardCourseFragment pages at positions 0 to 2, each with that
     * subject's id.
     */
    private void initViewpager() {
        fragmentList = new ArrayList<>();
        for (int i = 0; i < subjectResList.size(); i++) {
            fragmentList.add(FlashCardCourseFragment.newInstance(tab, subjectResList.get(i).id));
        }
        viewPager.setScroll(true);
        FmPagerAdapter adapter = new FmPagerAdapter(fragmentList, getChildFragmentManager());
        viewPager.setAdapter(adapter);

        // Added after initTab has cleared the pager's listeners, so this listener survives; when a
        // page becomes selected, that course page is asked to show its guide.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                Fragment fragment = fragmentList.get(position);
                if (fragment instanceof FlashCardCourseFragment) {
                    ((FlashCardCourseFragment) fragment).showGuide();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    //初始化导航
    private void initTab() {

        // Adjust mode, which fits all titles into the strip's width instead of scrolling, is
        // turned on only for tablets; pivot 0.5 keeps the selected title centred while scrolling.
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdjustMode(DeviceUtil.isTablet(getContext()));
        tabSubject.setNavigator(commonNavigator);
        // Forwards pager scrolling and selection to the tab strip. Listeners from an earlier build
        // are dropped first.
        viewPager.clearOnPageChangeListeners();
        ViewPagerHelper.bind(tabSubject, viewPager);
        if (commonNavigator.getAdapter() == null) {
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Reads the field when asked, so the count follows whichever subject list
                    // setMineSubject stored last.
                    return subjectResList.size();
                }


                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    BackgroundFlipPagerTilteView simplePagerTitleView = new BackgroundFlipPagerTilteView(context);
                    // The title comes from the subject at the same index that the click below
                    // selects in the pager, keeping tab i and page i matched.
                    simplePagerTitleView.setText(subjectResList.get(index).title);
                    UiUtil.setFonntsFzltyStandard(context, simplePagerTitleView);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#797D80"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#279DFF"));
                    simplePagerTitleView.setTextSize(12);
                    simplePagerTitleView.setSelectedBackgroundRes(R.drawable.bg_home_mine_subject_tab_selected);
                    simplePagerTitleView.setNormalBackgroundRes(R.drawable.bg_home_mine_subject_tab_normal);

                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View view) {
                            // Reports the click to the analytics helper before switching the page.
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            viewPager.setCurrentItem(index);
                        }
                    });
                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    // With MODE_EXACTLY and a height and width of 0 dp, the line indicator takes
                    // no space, so the selected tab shows only through the background and colour
                    // swap above.
                    indicator.setLineHeight(UIUtil.dip2px(context, 0));

                    indicator.setLineWidth(UIUtil.dip2px(context, 0));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#1db4ff"));
                    return indicator;
                }
            });
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            // A default ColorDrawable is transparent, so these dividers act as 18 dp gaps between
            // titles; the overridden intrinsic width is what gives them that size.
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            titleContainer.setDividerDrawable(new ColorDrawable() {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(mContext, 18);
                }
            });
        }
    }


    /**
     * State pager adapter that hands out the fragments already built in initViewpager instead of
     * creating them per position.
     */
    class FmPagerAdapter extends FragmentStatePagerAdapter {

        private List<Fragment> fragmentList;

        public FmPagerAdapter(List<Fragment> fragmentList, FragmentManager fm) {
            super(fm);
            this.fragmentList = fragmentList;
        }

        @Override
        public int getCount() {
            // A null or empty list gives zero pages rather than an exception.
            return fragmentList != null && !fragmentList.isEmpty() ? fragmentList.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }
    }



    /**
     * These contract callbacks are left empty, so loading, errors, empty results and paging change
     * nothing on this screen.
     */
    @Override
    public void showLoadingView() {

    }

    @Override
    public void showNetErrView() {

    }

    @Override
    public void showEmptyView() {

    }

    @Override
    public void requestEnd(Result<MineCourseRes> mineCourseResResult) {

    }

    @Override
    public void setMineSubject(List<MineSubjectEntity> subjectResList) {
        // The list is stored before the guard, but the tabs and pages are built only once the
        // views are bound and the list is non-null. initTab must run before initViewpager, because
        // it clears all page listeners and would remove the guide listener.
        this.subjectResList = subjectResList;
        if (tabSubject == null || subjectResList == null) {
            return;
        }
        initTab();
        initViewpager();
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
    public void showGuide() {

    }

    private FlashCardFragment flashCardFragment;

    @Override
    public void updateGrade(HomeGradeEntity homeGradeEntity) {
        // The passed entity is not used; the grade is read again through initGrade. If the
        // fragment is hidden, the reload is left to onResume through isUpdate.
        initGrade();
        if (isVisible()) {
            isUpdate = false;
            if (curGradeEntity == null) {
                return;
            }
            presenter.getMineSubject();
        } else {
            isUpdate = true;
        }
    }


    @Override
    public void payUpdate() {
        initGrade();
        if (curGradeEntity == null) {
            return;
        }
        presenter.getMineSubject();
    }

    @Override
    public void onResume() {
        super.onResume();
        // isUpdate is cleared only in updateGrade's visible branch, so each resume reloads while
        // it remains true.
        if (isUpdate) {

            initGrade();
            if (curGradeEntity == null) {
                return;
            }
            presenter.getMineSubject();
        }
    }


    /**
     * When flashCardFragment is null, curGradeEntity keeps its earlier value, which starts as
     * null.
     */
    private void initGrade() {
        if (flashCardFragment != null) {
            curGradeEntity = flashCardFragment.getCurGradeEntity();
        }
    }


}
