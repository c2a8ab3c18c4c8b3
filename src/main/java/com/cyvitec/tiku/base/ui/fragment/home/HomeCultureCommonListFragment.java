/*
 * Shows one top-level culture menu as a two-column grid of content packages, with an optional
 * horizontal row of second-level tabs kept in step with the grid in both directions. The menu
 * comes in through the fragment arguments. init wires the status layout, both lists and pull-down
 * refresh, then asks the presenter for the list. The presenter answers through the contract
 * callbacks, which fill the grid, expand a type-102 row in place, or supply the tabs. Tapping a
 * tab scrolls the grid to that tab's first package, and scrolling the grid selects the tab whose
 * id equals the first visible package's cateid; selection lives in the SecondLevel isSelected
 * flags.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCultureCommonListAdapter;
import com.cyvitec.tiku.base.ui.adapter.main.HomeCultureSecondTabAdapter;
import com.cyvitec.tiku.base.ui.contract.main.HomeCultureCommonListContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.HomeCultureCommonListPresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.customview.recyclerview.GridCultureItemDecoration;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.HorizontalSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.List;

/**
 * The presenter, mAdapter, recyclerView and smartRefreshLayout used below are inherited from the
 * base class rather than declared here.
 */
public class HomeCultureCommonListFragment extends BaseComRyFragment<HomeCultureCommonListPresenter, HomeCultureCommonListAdapter>
        implements HomeCultureCommonListContract.View {

    /**
     * Created in init over flCultureStatusContainer; the show* callbacks switch it between
     * loading, empty, error and success.
     */
    private StatusLayout mStatusLayout;
    /**
     * Assigned by the generated view binding from the inflated layout, so it is usable by the time
     * init runs.
     */
    @BindView(R2.id.rvSecondLvTab)
    RecyclerView rvSecondLvTab;
    /**
     * Created only once, so a repeated init keeps the same tab adapter and its data.
     */
    private HomeCultureSecondTabAdapter mSecondTabAdapter;
    @BindView(R2.id.flCultureStatusContainer)
    FrameLayout flCultureStatusContainer;
    @BindView(R2.id.ivSecondTabBottomShadow)
    ImageView ivSecondTabBottomShadow;

    /**
     * Read from the arguments in bundleData; stays null when the factory got a menu with an empty
     * id, and then requestCultureList sends nothing.
     */
    private HomeCultureMenuTitleRes.TitleMenu mTitleMenu;
    /**
     * Cached inflated view, returned again by onCreateView instead of inflating a new one.
     */
    private View mRootView;

    /**
     * Arguments are attached only when the menu id is non-empty; the "menuId" key must match the
     * one read in bundleData.
     */
    public static BaseComRyFragment getNewInstance(HomeCultureMenuTitleRes.TitleMenu catId) {
        HomeCultureCommonListFragment fragment = new HomeCultureCommonListFragment();
        if (!TextUtils.isEmpty(catId.id)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("menuId", catId);
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.comn_fragment_home_culture_list;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mTitleMenu = arguments.getParcelable("menuId");
        }
    }

    @Override
    protected void init() {
        // The view is attached before anything else because the page-show report and the first
        // request below both go through the presenter.
        presenter.attachView(this, this);
        sendSensorSuYangPageShow();
        mStatusLayout = new StatusLayout(mContext, flCultureStatusContainer);
        mStatusLayout.bindView(smartRefreshLayout);
        // Retrying from the status layout reloads with isRefresh set to true, unlike the first
        // load and pull-down.
        mStatusLayout.setOnRetryLisenter(() -> requestCultureList(true));

        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);

        // Both guards keep one tab adapter and one 20dp spacing decoration if init runs again on
        // the cached views.
        if (mSecondTabAdapter == null) {
            mSecondTabAdapter = new HomeCultureSecondTabAdapter();
            rvSecondLvTab.setAdapter(mSecondTabAdapter);
            rvSecondLvTab.setHasFixedSize(true);
        }
        mSecondTabAdapter.setOnItemClickListener(onSecondTabClickListener);

        if (rvSecondLvTab.getItemDecorationCount() < 1) {
            rvSecondLvTab.addItemDecoration(new HorizontalSpaceItemDecoration(DeviceUtil.dip2px(mContext, 20f))
                    .containFirst().containLast());
        }

        // Only the grid is requested here; the tab row is filled later when onCreatedSecondTabData
        // arrives.
        requestCultureList(false);
    }

    @Override
    public void requestCultureList(boolean isRefresh) {
        if (mTitleMenu != null) {
            presenter.requestCultureList(isRefresh, mTitleMenu.id);
        }
    }

    /**
     * Clears the first selected tab, selects clickPosition, and redraws both rows only when they
     * differ. Example: tab 1 selected, click 3 → 1 cleared, 3 set, rows 1 and 3 notified.
     */
    private void updateSecondTabUIStatus(int clickPosition) {
        List<HomeCultureMenuTitleRes.SecondLevel> secondLevelList = mSecondTabAdapter.getData();
        final int listSize = secondLevelList.size();
        // An out-of-range position, including any position on an empty list, leaves the selection
        // unchanged.
        if (clickPosition < 0 || clickPosition >= listSize) {
            return;
        }
        int orgPosition = -1;
        for (int i = 0; i < listSize; i++) {
            if (secondLevelList.get(i).isSelected) {
                orgPosition = i;
                secondLevelList.get(i).setSelected(false);
                // Stops at the first selected entry, so at most one tab is expected to carry the
                // flag.
                break;
            }
        }
        secondLevelList.get(clickPosition).setSelected(true);
        if (orgPosition != clickPosition) {
            mSecondTabAdapter.notifyItemChanged(orgPosition);
            mSecondTabAdapter.notifyItemChanged(clickPosition);
        }
        // Scrolls even when the selection did not change, so the chosen tab is brought into view.
        rvSecondLvTab.smoothScrollToPosition(clickPosition);
    }

    private void initSecondTab() {
        // The tab row is shown only when the menu has sub-levels, and the first tab starts
        // selected.
        if (mTitleMenu != null && !AppUtil.isEmptyColls(mTitleMenu.sub)) {
            mSecondTabAdapter.setNewData(mTitleMenu.sub);
            ViewUtils.setViewVisibility(rvSecondLvTab, View.VISIBLE);
            updateSecondTabUIStatus(0);
        } else {
            ViewUtils.setViewVisibility(rvSecondLvTab, View.GONE);
        }
    }

    @Override
    public void initRecycleView(int viewId) {
        super.initRecycleView(viewId);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getLayoutManager() == null) {
            // Two columns, vertical; a layout manager already set on a reused view is kept.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.VERTICAL, false));
        }
        if (recyclerView.getItemDecorationCount() < 1) {
            // One dimension resource, rounded to whole pixels, is used for both spacing arguments
            // of the grid decoration.
            int dp_16 = Math.round(getResources().getDimension(R.dimen.item_culture_shadow_outside_left_right_padding_bew));
            recyclerView.addItemDecoration(new GridCultureItemDecoration(2, dp_16, dp_16));
        }
        // A listener is added on every call; onDestroyView clears them so they do not pile up on
        // the reused list.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }
                // When scrolling stops, the tab matching the first visible package is selected; if
                // none is newly selected, reaching the bottom selects the last tab.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) { // 停止滚动
                    int firstVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    final HomeCultureCommonListAdapter adapter = (HomeCultureCommonListAdapter) recyclerView.getAdapter();
                    // Guards the data lookup against positions past the list, and -1 when nothing
                    // is laid out.
                    if (adapter != null && firstVisiblePosition < adapter.getData().size()) {
                        if (firstVisiblePosition == -1) {
                            return;
                        }
                        HomeRecomendListPackage homeRecomendListPackage = adapter.getData().get(firstVisiblePosition);
                        if (!AppUtil.isEmptyColls(mTitleMenu.sub)) {
                            int size = mTitleMenu.sub.size();
                            for (int i = 0; i < size; i++) {
                                HomeCultureMenuTitleRes.SecondLevel secondLevel = mTitleMenu.sub.get(i);
                                boolean isOrgSelected = secondLevel.isSelected;
                                // Already-selected tabs are skipped, so a match on the current tab
                                // does not return. Example: tabs A, B, C with A selected and the
                                // first visible package in A; when the last item is on screen, the
                                // code below switches to C.
                                if (!isOrgSelected && TextUtils.equals(secondLevel.id, homeRecomendListPackage.cateid)) {
                                    // 切换二级tab选中状态
                                    updateSecondTabUIStatus(i);
                                    return;
                                }
                            }
                            // 判断当前最后一个 正在展示的item
                            int lastVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
                            // This lets the last tab become selected even when its section never
                            // reaches the top of the grid.
                            if (lastVisiblePosition != -1
                                    && lastVisiblePosition == adapter.getItemCount() - 1) {
                                boolean isLastSelected = mTitleMenu.sub.get(mTitleMenu.sub.size() - 1).isSelected;
                                // 最后一个二级tab是否已选中
                                if (!isLastSelected) {
                                    updateSecondTabUIStatus(mTitleMenu.sub.size() - 1);
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // While the finger drags, the same matching runs on every scroll step so the tab
                // follows live; the bottom-of-list rule runs only on idle.
                if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_DRAGGING) { // 正在拖动
                    if (recyclerView.getLayoutManager() == null) {
                        return;
                    }
                    int firstVisiblePosition = ((GridLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (firstVisiblePosition == -1) {
                        return;
                    }
                    HomeRecomendListPackage homeRecomendListPackage = ((HomeCultureCommonListAdapter) recyclerView.getAdapter()).getData().get(firstVisiblePosition);
                    if (!AppUtil.isEmptyColls(mTitleMenu.sub)) {
                        int size = mTitleMenu.sub.size();
                        for (int i = 0; i < size; i++) {
                            HomeCultureMenuTitleRes.SecondLevel secondLevel = mTitleMenu.sub.get(i);
                            boolean isOrgSelected = secondLevel.isSelected;
                            if (!isOrgSelected && TextUtils.equals(secondLevel.id, homeRecomendListPackage.cateid)) {
                                // 切换二级tab选中状态
                                updateSecondTabUIStatus(i);
                                return;
                            }
                        }
                    }
                }
                // The tab row's bottom shadow is hidden only when item 0 is laid out with its top
                // at y 0, meaning the grid sits at its very top.
                if (rvSecondLvTab.getVisibility() == View.VISIBLE) {
                    if (recyclerView.getLayoutManager() == null) {
                        return;
                    }
                    GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    View targetChildView = layoutManager.findViewByPosition(0);
                    // Once item 0 has scrolled away its view is not found and the method returns,
                    // leaving the shadow as last set.
                    if (targetChildView == null) {
                        return;
                    }
                    float firstChildY = targetChildView.getY();
                    if (firstVisiblePosition == 0 && firstChildY == 0) {
                        ViewUtils.setViewVisibility(ivSecondTabBottomShadow, View.GONE);
                    } else {
                        ViewUtils.setViewVisibility(ivSecondTabBottomShadow, View.VISIBLE);
                    }
                }
            }
        });
        // The adapter outlives the view and is bound only when the list has no adapter yet.
        if (mAdapter == null) {
            mAdapter = new HomeCultureCommonListAdapter(mContext);
        }
        if (recyclerView.getAdapter() == null) {
            mAdapter.bindToRecyclerView(recyclerView);
        }
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Object entityObj = baseQuickAdapter.getData().get(i);
                // A type-102 row asks for more of its category, starting after what it already
                // holds. Example: skip 0, pSize 6 → offset 6.
                if (baseQuickAdapter.getItemViewType(i) == 102) {
                    if (entityObj instanceof HomeRecomendListPackage) {
                        presenter.getMoreData(mTitleMenu.id, ((HomeRecomendListPackage) entityObj).cateid,
                                ((HomeRecomendListPackage) entityObj).skip + ((HomeRecomendListPackage) entityObj).pSize);
                    }
                } else if (baseQuickAdapter.getItemViewType(i) != 104) {
                    if (entityObj instanceof HomeRecomendListPackage) {
                        String protocol = ((HomeRecomendListPackage) entityObj).getUrl();
                        if (!TextUtils.isEmpty(protocol) && getActivity() != null) {
                            CyviTecProtocol.protocolGoActivity(getActivity(), protocol, 3, "");
                        }
                        // 神策埋点
                        clickSensorSuYangPagePay(mTitleMenu.name, UiUtil.getSafeString(((HomeRecomendListPackage) entityObj).cateName, "无").toString(),
                                ((HomeRecomendListPackage) entityObj).gid, ((HomeRecomendListPackage) entityObj).getSensorTitle());
                    }
                }
            }
        });
    }

    @Override
    public void initSmartRefresh(int viewId) {
        super.initSmartRefresh(viewId);
        // Pull-down is enabled with the header pushing the content down; setOnPullDownListener
        // routes the gesture to onPullDown.
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        setOnPullDownListener();
    }

    /**
     * Returns the index of the first package in the tab's category, or 0 when none matches, so the
     * grid then scrolls to the top.
     */
    private int searchAnchorPoint(HomeCultureMenuTitleRes.SecondLevel secondLevel) {
        List<HomeRecomendListPackage> data = mAdapter.getData();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            if (TextUtils.equals(data.get(i).cateid, secondLevel.id)) {
                return i;
            }
        }
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A cached view has been detached from its old parent in onDestroyView, so it can be
        // returned here again.
        if (mRootView == null) {
            mRootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public void onPullDown() {
        // Pull-down reloads with isRefresh false before the base class finishes its own handling.
        requestCultureList(false);
        super.onPullDown();
    }

    private void localListAnchorPoint(int anchorPoint) {
        GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        // The negative offset places the target item's top 20dp above the list's top edge.
        gridLayoutManager.scrollToPositionWithOffset(anchorPoint, DeviceUtil.dip2px(mContext, -20f));
    }

    private BaseQuickAdapter.OnItemClickListener onSecondTabClickListener = (adapter, view, position) -> {
        updateSecondTabUIStatus(position);
        // The grid jumps to the first package whose cateid equals the tapped tab's id.
        localListAnchorPoint(searchAnchorPoint((HomeCultureMenuTitleRes.SecondLevel) adapter.getData().get(position)));

        // 神策埋点
        presenter.sendSensorSuYangPageSecClassClick(mTitleMenu.sub.get(position).title, mTitleMenu.name);
    };

    @Override
    public void onCreatedCultureCourseList(List<HomeRecomendListPackage> result) {
        // Replaces every row, including any expanded type-102 rows, and shows the list.
        mAdapter.setNewData(result);
        mStatusLayout.showSuccess();
    }

    @Override
    public void onCreatedCultureMoreList(List<HomeRecomendListPackage> result) {
        // Replaces one type-102 row with the fetched items. That row is the first with an empty
        // cateid, or with the cateid of the last result item.
        List<HomeRecomendListPackage> orgList = mAdapter.getData();
        int startInsertPosition = -1;
        int orgSize = orgList.size();
        for (int i = 0; i < orgSize; i++) {
            if (result.size() == 0) break;
            // Example: rows [p0, p1, more(A), p3] and result [a1, a2] of category A → position 2;
            // rows become [p0, p1, a1, a2, p3].
            if (102 == orgList.get(i).type
                    && (TextUtils.isEmpty(orgList.get(i).cateid) || TextUtils.equals(orgList.get(i).cateid, result.get(result.size() - 1).cateid))) {
                startInsertPosition = i;
                orgList.remove(i);
                break;
            }
        }
        // An empty result or no matching row leaves the list untouched.
        if (startInsertPosition == -1) return;

        for (int i = 0; i < result.size(); i++) {
            // The adapter's own list is edited directly, so the change must be announced with the
            // notify calls below.
            mAdapter.getData().add(i + startInsertPosition, result.get(i));
        }
        // RecyclerView throws if notified while it is computing a layout, so the notifications are
        // then posted to run after it.
        if (recyclerView.isComputingLayout()) {
            final int insertPosition = startInsertPosition;
            recyclerView.post(() -> {
                mAdapter.notifyItemRemoved(insertPosition);
                mAdapter.notifyItemRangeInserted(insertPosition, result.size());
            });
        } else {
            mAdapter.notifyItemRemoved(startInsertPosition);
            mAdapter.notifyItemRangeInserted(startInsertPosition, result.size());
        }
    }

    @Override
    public void showEmptyView() {
        // Each status call updates both the base class and the local status layout.
        super.showEmptyView();
        mStatusLayout.showEmpty();
    }

    @Override
    public void showNetErrView() {
        super.showNetErrView();
        mStatusLayout.showError();
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        mStatusLayout.showLoading();
    }

    @Override
    public void onCreatedSecondTabData(List<HomeCultureMenuTitleRes.SecondLevel> result) {
        // The tabs replace the menu's sub-levels, which the scroll matching and tab-click
        // reporting also read.
        mTitleMenu.sub = result;
        initSecondTab();
    }

    @Override
    public void onDestroyView() {
        // Scroll listeners are dropped here because initRecycleView adds a new one each time.
        recyclerView.clearOnScrollListeners();
        try {
            // 将缓存的根视图从原父容器中移除
            View info = getView();
            if (info != null && info.getParent() instanceof ViewGroup) {
                ((ViewGroup) info.getParent()).removeView(info);
            }
        } catch (Exception e) {
        }
        super.onDestroyView();
    }


    // 神策埋点
    private void sendSensorSuYangPageShow() { // 素养页浏览
        // The page view is reported only when a menu was passed in.
        if (mTitleMenu != null) {
            presenter.sendSensorSuYangPageShow(mTitleMenu.name);
        }
    }

    private void clickSensorSuYangPagePay(String firstClass, String secondClass, String contentName, String contentClass) {
        presenter.sendSensorSuYangPagePayClick(firstClass, secondClass, contentName, contentClass);
    }
}
