/*
 * Shows one culture menu's recommendation list in a RecyclerView with pull-to-refresh. The menu
 * entry arrives as a Parcelable argument and is read in bundleData. Its id drives every list
 * request to the presenter, and the results replace the adapter data; without a menu no request is
 * made. Item clicks are dispatched by view type to tracking events and routes. The root view is
 * cached across view recreation, so onDestroyView detaches it from its parent first.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCultureAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureListContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureListPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;
import com.cyvitec.tiku.lib.util.ClickUtil;

import java.util.List;
import java.util.TreeMap;

/**
 * 首页 - 国学模块列表
 */
public class HomeCultureListFragment extends BaseComRyFragment<HomeCultureListPresenter, HomeCultureAdapter>
        implements HomeCultureListContract.View {


    /**
     * onCreateView returns this on every call after the first, so a recreated view keeps the same
     * views and adapter.
     */
    private View mRootView;
    /**
     * Stays null when the arguments carried no menu, and then every request and the page-show
     * event are skipped.
     */
    private HomeCultureMenuTitleRes.TitleMenu mTitleMenu;

    private final BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Rapid repeated taps are dropped before any routing.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }

            Object o = adapter.getData().get(position);
            int itemViewType = adapter.getItemViewType(position);

            // Types 5 and 6 are ignored, and types 7 and 12 are matched before the generic
            // instanceof case, so their items never reach the url route below.
            if (itemViewType == 5
                    || itemViewType == 6) {
                //类型5、6不响应点击

            } else if (itemViewType == 7) {
                HomeRecomendListPackage item = (HomeRecomendListPackage) o;

                // Tracks show type "7" and goods id "无" with the entry's sort and name, then opens
                // the detail route with the entry id.
                sendSensorAdCourseClick(item.bigChineseItemEntry.sort, String.valueOf(7), "无", item.bigChineseItemEntry.name);
                ARouter.getInstance().build("/home/culturedetail")
                        .withString("id", item.bigChineseItemEntry.id)
                        .navigation();

            } else if (itemViewType == 12) {
                HomeRecomendListPackage item = (HomeRecomendListPackage) o;

                // Type 12 opens the corner banner's url through the protocol router, with the same
                // 3 and empty-string arguments as the generic case.
                CyviTecProtocol.protocolGoActivity(getActivity(), item.cornerLittleBanner.url, 3, "");

            } else if (o instanceof HomeRecomendListPackage) {
                HomeRecomendListPackage item = (HomeRecomendListPackage) o;

                //神策--素养营页面，广告课程点击事件发送
                if (mTitleMenu != null && TextUtils.equals("10008", mTitleMenu.id)) {
                    clickSensorSuYangPageAdCourse(item.sort, String.valueOf(item.type), item.gid, item.getSensorTitle());
                }

                String url = item.getUrl();
                // Navigation is skipped when the item has no url or the fragment has no activity.
                if (!TextUtils.isEmpty(url) && getActivity() != null) {
                    CyviTecProtocol.protocolGoActivity(getActivity(), url, 3, "");
                }
            }
        }
    };

    /**
     * The menu is stored as an argument only when its id is non-empty; otherwise the fragment gets
     * no arguments and never requests a list.
     */
    public static BaseComRyFragment getNewInstance(HomeCultureMenuTitleRes.TitleMenu titleMenu) {
        HomeCultureListFragment homeCultureListFragment = new HomeCultureListFragment();

        if (!TextUtils.isEmpty(titleMenu.id)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("menuId", titleMenu);
            homeCultureListFragment.setArguments(bundle);
        }
        return homeCultureListFragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.comn_fragment_home_culture_list;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates through the base class only the first time; every later call returns the same
        // root view.
        if (mRootView == null) {
            mRootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();

        if (bundle != null) {
            // Reads the same "menuId" key that getNewInstance writes.
            mTitleMenu = bundle.getParcelable("menuId");
        }
    }

    @Override
    protected void init() {
        // The presenter is attached first so that the page-show event and the first request have a
        // view to report to.
        presenter.attachView((HomeCultureListContract.View) this, this);

        sendSensorSuYangPageShow();

        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);

        requestRecommendCultureList();
    }

    @Override
    public void initRecycleView(int resId) {
        super.initRecycleView(resId);

        recyclerView.setHasFixedSize(true);

        // The layout manager and the adapter are set only when absent, so running this again on
        // the cached view does not replace them; the click listener is reassigned on every run.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
        }

        if (mAdapter == null) {
            mAdapter = new HomeCultureAdapter(getActivity());
        }
        if (recyclerView.getAdapter() == null) {
            mAdapter.bindToRecyclerView(recyclerView);
        }

        mAdapter.setOnItemClickListener(itemClickListener);

    }

    @Override
    public void initSmartRefresh(int resId) {
        super.initSmartRefresh(resId);

        // Pull-down refresh is enabled here, and setOnPullDownListener sends it to onPullDown.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        setOnPullDownListener();
    }

    @Override
    public void onPullDown() {
        super.onPullDown();

        // A pull reloads the same menu's list after the base handling has run.
        requestRecommendCultureList();
    }

    /**
     * Replaces the whole adapter list with the result rather than appending to it.
     */
    @Override
    public void onCreatedRecommendCultureList(List<HomeRecomendListPackage> list) {
        ((HomeCultureAdapter) mAdapter).setNewData(list);
    }

    @Override
    public void requestRecommendCultureList() {
        // Requests with false and the menu id; with no menu, no request is made.
        if (mTitleMenu != null) {
            presenter.requestRecommendCultureList(false, mTitleMenu.id);
        }
    }

    //****************Sensors**************************//

    //神策---进入素养营页面
    private void sendSensorSuYangPageShow() {
        if (mTitleMenu != null) {
            // Reports the page-show event with the menu's name.
            presenter.sendSensorSuYangPageShow(mTitleMenu.name);
        }
    }


    //神策--素养营页面--广告课程点击
    private void clickSensorSuYangPageAdCourse(String orderNo, String showType, String goodsId, String goodsName) {
        presenter.sendSensorAdCourseClick(orderNo, showType, goodsId, goodsName);
    }

    //神策--素养营栏目页面--大课精选
    public void sendSensorAdCourseClick(String orderNo, String showType, String goodsId, String goodsName) {
        // The TreeMap keeps the four properties in key order, and they are tracked under the event
        // name "suyangPageAdCourseClick".
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("order_no", orderNo);
        treeMap.put("goods_id", goodsId);
        treeMap.put("show_type", showType);
        treeMap.put("goods_name", goodsName);
        SensorsAPI.track("suyangPageAdCourseClick", treeMap);
    }

    //根视图被缓存复用，销毁时先从父布局中移除
    @Override
    public void onDestroyView() {
        // Any exception during the detach is swallowed, so super.onDestroyView still runs.
        try {
            View viewWillRemove = getView();
            if (viewWillRemove != null) {
                if (viewWillRemove.getParent() instanceof ViewGroup) {
                    ((ViewGroup) viewWillRemove.getParent()).removeView(viewWillRemove);
                }
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
    }
}
