/*
 * Builds the discovery screen: a pull-to-refresh two-column grid of video lists under one header,
 * which holds a row of tool entries and a paged banner of camp cards. init wires up the list, the
 * empty layout and the header views, then asks the presenter for data. The presenter answers
 * through onFinderInfo, which fills the grid, rebuilds the tool row and rebuilds the banner, in
 * that order. While at least two camps exist, a handler re-posts message 200 every 5000 ms to
 * advance the banner, and each page change moves the selected dot. onDestroyView removes the
 * pending message and unregisters the presenter's user observer.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.FinderAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.TrainingCampBannarAdapter;
import com.cyvitec.tiku.base.ui.contract.main.FinderContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.FinderFragmentPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.DecoratorViewPager;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.sp.GuideOneSettingHelper;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.finder.FinderAd;
import com.cyvitec.tiku.lib.entity.finder.FinderCamp;
import com.cyvitec.tiku.lib.entity.finder.FinderRes;
import com.cyvitec.tiku.lib.entity.finder.FinderVideoList;
import com.cyvitec.tiku.lib.util.ClickUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 发现
 */
public class FinderFragment extends BaseComRyFragment<FinderFragmentPresenter, FinderAdapter> implements FinderContract.View,View.OnClickListener, BaseQuickAdapter.OnItemChildClickListener, ViewPager.OnPageChangeListener {

    /**
     * Filled by FinderFragment_MembersInjector when initInjector runs.
     */
    @Inject
    GuideOneSettingHelper settingHelper;

    /**
     * Shown in place of the banner when there are no camps, and hidden whenever the banner is
     * visible.
     */
    RelativeLayout rlTitle;
    /**
     * Created in init, before the first data can arrive, because setBannar calls removeMessages on
     * it.
     */
    private MyHandler myHandler;

    /**
     * Inflated once in initHeader and attached to the adapter at most once by addHeader.
     */
    View headerView;
    LinearLayout llAdLayout;
    LinearLayout llDot;
    DecoratorViewPager mViewPager;
    TrainingCampBannarAdapter mBannerAdapter;
    /**
     * The same list instance is cleared and refilled on every setBannar and handed to the banner
     * adapter.
     */
    List<Fragment> mBannerList;
    RelativeLayout rlBanner;
    View lineAdBottom;
    /**
     * Camp count from the last setBannar call, or 0 for a null list; it drives the wrap-around in
     * MyHandler and the modulo in onPageSelected.
     */
    int bannerSize;
    /**
     * Creates the fragment with an empty argument Bundle, so bundleData has nothing to read.
     */
    public static FinderFragment newInstance() {

        Bundle args = new Bundle();

        FinderFragment fragment = new FinderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        // Fills the @Inject fields from the fragment component; it must run before anything reads
        // settingHelper.
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_finder;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    protected void init() {
        // The view must be attached before getFinderInfo is called at the end of init, because
        // results are delivered back to this view.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);

        // Only pull-to-refresh is enabled, and it reloads the whole screen through onPullDown;
        // there is no paging.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableFooterTranslationContent(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        setOnPullDownListener();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        mAdapter = new FinderAdapter();
        // Asks the adapter to keep the header shown alongside the empty view, but not the footer.
        mAdapter.setHeaderFooterEmpty(true, false);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
        // Both calls need recyclerView and mAdapter to exist: the empty layout is built around
        // them, and the header is inflated against the list.
        initEmptyLayout();
        initHeader();

        myHandler = new MyHandler(this);

        // Matched by registerUserObserver(false) in onDestroyView. The first load passes true, the
        // error retry also passes true, and pull-down passes false.
        presenter.registerUserObserver(true);
        presenter.getFinderInfo(true);
    }

    private void initHeader() {
        // The header is inflated with the list as its parent so it gets the right layout params,
        // but it is not attached here; addHeader does that later.
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.view_finder_header1, recyclerView, false);
        llAdLayout = (LinearLayout) headerView.findViewById(R.id.ll_ad_layout);
        lineAdBottom = headerView.findViewById(R.id.line_ad_bottom);

        rlBanner = (RelativeLayout) headerView.findViewById(R.id.rl_banner);
        mViewPager = (DecoratorViewPager) headerView.findViewById(R.id.mViewPager);
        // Keeps up to three banner pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        llDot = (LinearLayout) headerView.findViewById(R.id.ll_dot);
        rlTitle = (RelativeLayout) headerView.findViewById(R.id.rl_title);
    }

    /**
     * Running this more than once is harmless: once a header exists it returns, so each refresh
     * through onFinderInfo does not stack another header.
     */
    private void addHeader() {
        if (mAdapter == null) {
            return;
        }
        if (mAdapter.getHeaderLayoutCount() >= 1) {
            return;
        }
        mAdapter.addHeaderView(headerView);
    }

    // ----------------------------------------------------------------------------
    // header数据
    // ----------------------------------------------------------------------------

    private static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued delayed message does not keep the fragment alive.
         */
        private final WeakReference<FinderFragment> layout;

        private MyHandler(FinderFragment mFragment) {
            layout = new WeakReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (layout.get() == null) {
                return;
            }

            FinderFragment mFragment = layout.get();
            if (mFragment == null) {
                return;
            }

            // Advances the banner one page and wraps to the start. For example, with bannerSize 3,
            // page 1 goes to 2 and page 2 goes back to 0.
            if (msg.what == 200) {//轮播
                DecoratorViewPager vp = mFragment.mViewPager;
                if (vp == null) {
                    return;
                }
                int registerSize = vp.getCurrentItem();
                if (registerSize >= mFragment.bannerSize - 1) {
                    mFragment.mViewPager.setCurrentItem(0);
                } else {
                    mFragment.mViewPager.setCurrentItem(registerSize + 1);
                }

                // Re-posts itself, so the banner keeps advancing every 5000 ms until setBannar or
                // onDestroyView removes message 200.
                mFragment.myHandler.sendEmptyMessageDelayed(200, 5000);
            }
        }
    }

    private void setBannar(List<FinderCamp> campsBanners) {
        // Set first, even on the empty path, so onPageSelected and the handler see 0 when there
        // are no camps.
        bannerSize = campsBanners == null ? 0 : campsBanners.size();
        if (!AppUtil.isEmptyColls(campsBanners)) {
            if (mBannerList == null) {
                mBannerList = new ArrayList<>();
            }
            mBannerList.clear();
            // Builds one TrainingCampFragment page per camp, replacing the previous set.
            for (FinderCamp bean : campsBanners) {
                Fragment fragment = TrainingCampFragment.newInstance(bean);
                mBannerList.add(fragment);
            }
            rlBanner.setVisibility(View.VISIBLE);
            rlTitle.setVisibility(View.GONE);
            // The adapter and the page listener are created only once; later calls just swap the
            // data, so the listener is never registered twice.
            if (mBannerAdapter == null) {
                mBannerAdapter = new TrainingCampBannarAdapter(getChildFragmentManager(), mBannerList);
                mViewPager.setAdapter(mBannerAdapter);
                mViewPager.addOnPageChangeListener(this);
            }
            mBannerAdapter.setData(mBannerList);

            setDotLayout(campsBanners);
            // Every refresh resets to the first page and the first dot.
            mViewPager.setCurrentItem(0);
            selectDot(0);

            // Any pending advance is cleared before deciding whether to start a new one, so
            // repeated refreshes do not queue extra advances. With a single camp the banner stays
            // still.
            myHandler.removeMessages(200);
            if (campsBanners.size() < 2) {
                return;
            }
            myHandler.sendEmptyMessageDelayed(200, 5000);
        } else {
            // With no camps the banner area is hidden and the plain title is shown instead.
            rlBanner.setVisibility(View.GONE);
            rlTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws one 6dp dot per camp, with an 8dp left gap before every dot except the first. No dots
     * are drawn for zero or one camp.
     */
    private void setDotLayout(List<FinderCamp> campsBanners) {
        if (llDot == null || getContext() == null) {
            return;
        }
        // Old dots are cleared first, so a refresh down to one camp leaves the row empty.
        llDot.removeAllViews();
        if (AppUtil.isEmptyColls(campsBanners) || campsBanners.size() <= 1) {
            return;
        }

        if (AppUtil.isEmptyColls(campsBanners)) {
            return;
        }
        for (int i = 0; i < campsBanners.size(); i++) {
            View view = new View(getContext());
            view.setBackgroundResource(R.drawable.selector_home_ad_dot);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DeviceUtil.dip2px(getContext(), 6),
                    DeviceUtil.dip2px(getContext(), 6));
            if (i == 0) {
                params.setMargins(0, 0, 0, 0);
            } else {
                params.setMargins(DeviceUtil.dip2px(getContext(), 8), 0, 0, 0);
            }
            view.setLayoutParams(params);
            llDot.addView(view);
        }

    }

    /**
     * Marks the dot at index as selected and all others as not. An index past the last dot is
     * ignored, for example when a single camp drew no dots.
     */
    private void selectDot(int index) {
        if (llDot == null) {
            return;
        }
        int count = llDot.getChildCount();
        if (index >= count) {
            return;
        }
        for (int i = 0; i < count; i++) {
            View view = llDot.getChildAt(i);
            view.setSelected(i == index);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Guards the modulo below against dividing by zero.
        if (bannerSize == 0) {
            return;
        }
        // Keeps the dot index inside 0..bannerSize-1. Since the pager has exactly bannerSize
        // pages, this normally equals the position.
        selectDot(position % bannerSize);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // ----------------------------------------------------------------------------
    // 缺省面
    // ----------------------------------------------------------------------------

    /**
     * 初始化EmptyLayout
     */
    private void initEmptyLayout() {
        // Skipped when the fragment is not attached to a context.
        if (getContext() == null) return;
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The error button retries with the same flag as the first load in init.
                presenter.getFinderInfo(true);
            }
        });
        emptyQkLayout.setEmptyLayoutId(R.layout.common_view_empty);
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        if (presenter != null) {
            // A pull-down reload passes false, unlike the first load and the retry.
            presenter.getFinderInfo(false);
        }
    }

    // ----------------------------------------------------------------------------
    // onFinderInfo
    // ----------------------------------------------------------------------------

    /**
     * 获取发现数据
     *
     * @param result
     */
    @Override
    public void onFinderInfo(FinderRes result) {
        // The header is attached before the null check, so it appears after the first response
        // even if that response carries no data.
        addHeader();
        if (result == null) return;

        // The presenter reshapes the raw video list into the items the grid adapter shows.
        List<FinderVideoList> videoLists = ((FinderFragmentPresenter) presenter).packageData(result.videolist);
        if (AppUtil.isEmptyColls(videoLists)) {
            // For an empty result, the adapter's empty view is turned off, so only the header
            // stays visible.
            mAdapter.isUseEmpty(false);
        }
        mAdapter.setNewData(videoLists);

        // The tool row is rebuilt before the banner; both read from the same result.
        setHeader(result.adlist);
        setBannar(result.campslist);
    }

    @Override
    public void onFinderError() {

    }

    /**
     * 小广告
     *
     * @param adlistbean
     */

    private void setHeader(List<FinderAd> adlistbean) {

        // Rebuilds the tool row inside the header from the ad list.
        setAdLayout(llAdLayout, adlistbean);
    }

    /**
     *  顶部stu模块
     *
     * @param llLayout
     */
    private void setAdLayout(LinearLayout llLayout, List<FinderAd> adlistbean) {
        // The row is cleared and rebuilt on every call: first one fixed entry with a local icon,
        // then one entry per non-null ad.
        llLayout.removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_finder_ad,
                llLayout, false);
        TextView tvAdTitle = (TextView) view.findViewById(R.id.tv_ad_title);
        ImageView ivAdPic = (ImageView) view.findViewById(R.id.iv_ad_pic);
        // The fixed first entry is added even when the ad list is empty, and its click routes to a
        // fixed ARouter path.
        tvAdTitle.setText("拍照搜课");
        ivAdPic.setImageResource(R.drawable.ic_take_picture_search);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //拍照搜课
                ARouter.getInstance().build("/qkoth/takepicsearch").navigation();
            }
        });
        llLayout.addView(view);

        if (AppUtil.isEmptyColls(adlistbean)) {
            return;
        }

        for (int i = 0; i < adlistbean.size(); i++) {
            final FinderAd finderAd = adlistbean.get(i);
            // Null ads are skipped, so a list of three with one null produces two entries after
            // the fixed one.
            if (finderAd == null) continue;
            View view1 = LayoutInflater.from(mContext).inflate(R.layout.view_finder_ad,
                    llLayout, false);
            TextView tvAdTitle1 = (TextView) view1.findViewById(R.id.tv_ad_title);
            ImageView ivAdPic1 = (ImageView) view1.findViewById(R.id.iv_ad_pic);
            tvAdTitle1.setText(finderAd.name);
            // The icon is loaded by URL, with the book cover drawable as the fallback image.
            GlideUtils.loadImageView(mContext, finderAd.icon, ivAdPic1, R.drawable.book_cover_default);
            view1.setTag(finderAd);
            view1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the ad's url through the protocol handler, then records the ad name
                    // under the "clicked_item" key for the toolbar tracking event.
                    CyviTecProtocol.protocolGoActivity(getActivity(), finderAd.url, 3, "");
                    TreeMap<String, String> params = new TreeMap<>();
                    params.put("clicked_item", finderAd.name);
                    SensorsAPI.track("faxian_toolbar", params);
                }
            });
            llLayout.addView(view1);
        }
    }

    // ----------------------------------------------------------------------------
    // 点击事件
    // ----------------------------------------------------------------------------

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are dropped.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        v.getId();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is looked up first, so taps on positions with no item are ignored before the
        // throttle check.
        final FinderVideoList videoList = (FinderVideoList) adapter.getItem(position);
        if (videoList == null) return;
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        // Tapping the video cell records the title and opens the video detail route; tapping
        // "more" opens the column route with the same id and an empty catId.
        if (viewId == R.id.ll_video) {
            TreeMap<String, String> params = new TreeMap<>();
            params.put("clicked_item", videoList.title);
            SensorsAPI.track("faxian_video", params);
            ARouter.getInstance().build("/find/videodetail").withString("videoid", videoList.id).navigation(mContext);
        } else if (viewId == R.id.tv_more) {
            ARouter.getInstance().build("/find/videocolumn").withString("id", videoList.id).withString("catId", "").navigation(mContext);
        }
    }

    /**
     * ===============================================================
     * 生命周期
     * ===============================================================
     */

    @Override
    public void onDestroyView() {
        // Message 200 is removed before super.onDestroyView so the banner does not keep advancing
        // on a destroyed view.
        presenter.registerUserObserver(false);
        if (myHandler != null) {
            myHandler.removeMessages(200);
        }
        super.onDestroyView();
    }

}
