/*
 * Runs a tabbed screen whose menu comes from the presenter. init sets up the page adapter and
 * status layout, then asks the presenter for the menu list. When the presenter calls
 * onCreateTitleMenu, the same data.menu list feeds both the tab navigator and the page adapter, so
 * tab and page indices line up. The presenter then restores a saved position, and the content is
 * shown. Every page change, whether from a swipe, a tab click or setItemLocalPosition, runs
 * through onPageSelected, which reports the index to the presenter and switches the header between
 * two colour themes. getCurGradeEntity reads the learner's grade from preferences, with fallbacks.
 */
package com.cyvitec.tiku.base.ui.activity.main;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCulturePageAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCultureTabAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureContract;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureActivityPresenter;
import com.cyvitec.tiku.core.customview.DecoratorViewPager;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.GradeBookUtil;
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
 * ARouter opens this activity by the path "/home/culture", as the search button does for
 * "/common/search".
 */
@Route(path = "/home/culture")
public class HomeCultureActivity extends BaseCommonActivity<HomeCultureActivityPresenter> implements HomeCultureContract.View {

    /**
     * The view fields below are filled by HomeCultureActivity_ViewBinding from the layout and set
     * back to null by its unbind.
     */
    @BindView(R2.id.ivCultureVipTopBg)
    AppCompatImageView ivCultureVipTopBg;
    @BindView(R2.id.magicHeaderTab)
    MagicIndicator magicHeaderTab;

    @BindView(R2.id.flStatusContainer)
    LinearLayoutCompat flStatusContainer;
    @BindView(R2.id.vpCulturePageContainer)
    DecoratorViewPager vpCulturePageContainer;
    @BindView(R2.id.ivBack)
    ImageView ivBack;
    @BindView(R2.id.ivSearch)
    ImageView ivSearch;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    /**
     * Filled by initInjector through HomeCultureActivity_MembersInjector; getCurGradeEntity reads
     * grade preferences from it.
     */
    @Inject
    SettingPrefHelper settingPrefHelper;

    /**
     * Created on the first menu delivery and kept afterwards; onPageSelected reads the current
     * menu list from it, so it is null until onCreateTitleMenu has run once.
     */
    private HomeCultureTabAdapter tabAdapter;
    private HomeCulturePageAdapter mPageAdapter;
    /**
     * Built once and bound to the pager, so the tab strip follows swipes and later menu reloads
     * reuse it.
     */
    private CommonNavigator commonNavigator;
    /**
     * Switches flStatusContainer between loading, error, empty and success states around the pager
     * and tab strip.
     */
    private StatusLayout mStatusLayout;

    @Override
    protected int initContentView() {
        return R.layout.common_culture;
    }

    @Override
    public void initInjector() {
        // Must run before init, because init and getCurGradeEntity use the injected presenter and
        // preferences.
        actComponent.inject(this);
    }

    @Override
    protected void init() {

        // Attaching first lets the presenter call back into the view methods below once the
        // request completes.
        presenter.attachView(this, this);
        mPageAdapter = new HomeCulturePageAdapter(getSupportFragmentManager());
        vpCulturePageContainer.setAdapter(mPageAdapter);
        // Registered once here; the listener depends on tabAdapter and commonNavigator, which
        // initTabLayout creates later.
        vpCulturePageContainer.addOnPageChangeListener(onPageChangeListener);
        mStatusLayout = new StatusLayout(mContext, flStatusContainer);
        mStatusLayout.bindView(vpCulturePageContainer);
        mStatusLayout.setTabView(magicHeaderTab);
        // Retry passes true while the first load below passes false; what the flag changes is
        // decided by the presenter.
        mStatusLayout.setOnRetryLisenter(() -> {
            presenter.requestCultureCourseMenuList(true);
        });
        // Loading is shown before the request so the pager stays hidden until showSuccess,
        // showEmpty or showError replaces it.
        mStatusLayout.showLoading();
        presenter.requestCultureCourseMenuList(false);
    }


    /**
     * tab 点击  viewpager 切换
     */
    private void initTabLayout(List<HomeCultureMenuTitleRes.TitleMenu> data) {

        //tab 滑动条
        if (commonNavigator == null) {
            // Only the first call builds the navigator and binds it to the pager, so repeated menu
            // loads do not stack bindings.
            commonNavigator = new CommonNavigator(mContext);
            // With adjust mode off, titles keep their own width and the strip can scroll, instead
            // of sharing the width evenly.
            commonNavigator.setAdjustMode(false);
            magicHeaderTab.setNavigator(commonNavigator);
            // Forwards pager scroll and selection events to the indicator so the underline tracks
            // swipes.
            ViewPagerHelper.bind(magicHeaderTab, vpCulturePageContainer);
        }


        if (tabAdapter == null) {
            tabAdapter = new HomeCultureTabAdapter();
            // A tab click only moves the pager; the colouring and the presenter update then happen
            // in onPageSelected. A null menu is ignored.
            tabAdapter.setTabClickListener((menu, position) -> {
                if (menu == null) return;
                setItemLocalPosition(position);
            });
        }
        // The adapter is set on the navigator once; later calls only push new data through
        // notifyDataChanged.
        if (commonNavigator.getAdapter() == null) {
            commonNavigator.setAdapter(tabAdapter);
        }

        // Replaces the tab titles with this list; onPageSelected indexes this same list by page
        // position.
        tabAdapter.notifyDataChanged(data);
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The presenter gets the new index before any styling, whatever theme the page uses.
            presenter.updateTabSelectedId(position);
            // Position indexes the tab list, which is valid because onCreateTitleMenu gives the
            // pager and the tabs the same list.
            List<HomeCultureMenuTitleRes.TitleMenu> data = tabAdapter.get();
            // A selected menu whose id equals "10009", ignoring case, switches the whole header to
            // the alternate theme: every title and the indicator take one colour, the top
            // background appears, and the alternate back and search icons and title colour are
            // used.
            if ("10009".equalsIgnoreCase(data.get(position).id)) {
                for (int i = 0; i < data.size(); i++) {
                    IPagerTitleView titleView = commonNavigator.getPagerTitleView(i);
                    if (titleView instanceof TextView) {
                        ((TextView) titleView).setTextColor(Color.parseColor("#A14E0B"));
                    }
                }
                ((LinePagerIndicator) (commonNavigator.getPagerIndicator())).setColors(Color.parseColor("#A14E0B"));
                ivCultureVipTopBg.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.drawable.iv_home_back);
                tvTitle.setTextColor(getResources().getColor(R.color.color_a14e0b));
                ivSearch.setImageResource(R.drawable.iv_home_search);
            } else {
                // Otherwise only the selected title gets the highlight colour and the rest get the
                // second colour. The indicator is reset to the highlight colour once for each
                // TextView title, always to the same value.
                for (int i = 0; i < data.size(); i++) {
                    IPagerTitleView titleView = commonNavigator.getPagerTitleView(i);
                    if (titleView instanceof TextView) {
                        if (i == position) {
                            ((TextView) titleView).setTextColor(Color.parseColor("#1DB4FF"));
                        } else {
                            ((TextView) titleView).setTextColor(Color.parseColor("#434D53"));
                        }
                        ((LinePagerIndicator) (commonNavigator.getPagerIndicator())).setColors(Color.parseColor("#1DB4FF"));
                    }
                }
                // Hiding the background and restoring the dark icons undoes every change made by
                // the themed branch, so leaving that tab restores the normal header.
                ivCultureVipTopBg.setVisibility(View.GONE);
                ivBack.setImageResource(R.drawable.iv_home_back_black);
                tvTitle.setTextColor(getResources().getColor(R.color.color_303233));
                ivSearch.setImageResource(R.drawable.iv_home_search_black);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Adds scale to a base of 1.2 on both axes, e.g. 0.1 gives 1.3 and 0 gives 1.2. The null check
     * covers calls made after unbind has cleared the view.
     */
    public void setVipTopBgScale(float scale) {
        if (ivCultureVipTopBg != null) {
            ivCultureVipTopBg.setScaleX(1.2f + scale);
            ivCultureVipTopBg.setScaleY(1.2f + scale);
        }
    }

    /**
     * Handles both header icons; the binding routes clicks here, and the ids are compared against
     * R ids.
     */
    @OnClick({R2.id.ivSearch, R2.id.ivBack})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.ivSearch) {
            ARouter.getInstance()
                    .build("/common/search")
                    .navigation(mContext);
            // The search page is opened first, then the presenter records the click.
            presenter.sensorsSearchPageClick();
        } else if (id == R.id.ivBack) {
            finish();
        }
    }

    /**
     * 获取学习年级册次
     *
     * @return HomeGradeEntity
     */
    public HomeGradeEntity getCurGradeEntity() {
        // Falls back in order: the stored study grade; else a new entity with the sync grade's id
        // and book "1"; else grade "1" and book "1". The method therefore never returns null.
        HomeGradeEntity curGradeEntity = GradeBookUtil.getHomeStudyGrade(settingPrefHelper);
        if (curGradeEntity == null) {
            GradeCourse grade = GradeBookUtil.getHomeSyncGrade(settingPrefHelper);
            if (grade != null) {
                curGradeEntity = new HomeGradeEntity();
                curGradeEntity.book = "1";
                curGradeEntity.grade = grade.id;
            } else {
                curGradeEntity = new HomeGradeEntity();
                curGradeEntity.book = "1";
                curGradeEntity.grade = "1";
            }
        }

        return curGradeEntity;
    }

    /**
     * The same data.menu list goes to the tabs and the pages so indices match, and the saved
     * position is applied before the content is shown.
     */
    @Override
    public void onCreateTitleMenu(HomeCultureMenuTitleRes data) {
        //初始化tab
        initTabLayout(data.menu);
        //设置tab对应的页面
        mPageAdapter.notifyDataSetChanged(data.menu);
        //定位到学习 本地纪录的position
        presenter.localTitleMenuPosition(data);
        mStatusLayout.showSuccess();


    }

    @Override
    public void setItemLocalPosition(int position) {
        // Shared by tab clicks and the presenter's position restore; both reach onPageSelected
        // through the pager listener.
        vpCulturePageContainer.setCurrentItem(position);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void showEmptyView() {
        mStatusLayout.showEmpty();
    }

    @Override
    public void showNetErrView() {
        mStatusLayout.showError();
    }

    @Override
    public void showLoadingView() {
        mStatusLayout.showLoading();
    }

    /**
     * These paging callbacks are left empty because this screen loads its menu in one request.
     */
    @Override
    public void hasMoreData() {

    }

    @Override
    public void noMoreData() {

    }

    @Override
    public void refreshComplete() {

    }
}
