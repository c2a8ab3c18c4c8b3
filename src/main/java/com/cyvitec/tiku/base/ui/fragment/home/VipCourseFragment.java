/*
 * Shows the VIP course list in a pull-to-refresh RecyclerView and routes taps on its rows to
 * protocol links. init attaches the presenter, builds the list and refresh views, then asks the
 * presenter for the list; the presenter answers through onCreateVipCourseList or
 * onCreateVipCourseListEmpty, and a filled list then triggers a group purchase state request whose
 * result patches row 0. Taps on a load more row (type 102) or a group's more button (type 6)
 * request more data, and oneLineClickPosition carries over which of the two was used until
 * onUpdateVipCourseMoreData or onUpdateVipCourseMoreDataFail resets it to 0.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.main.HomeCultureActivity;
import com.cyvitec.tiku.base.ui.adapter.main.VipCourseListAdapter;
import com.cyvitec.tiku.base.ui.contract.main.VipCourseContract;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.main.VipCoursePresenter;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.smartrefresh.api.RefreshHeader;
import com.cyvitec.tiku.core.customview.smartrefresh.listener.SimpleMultiPurposeListener;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseListRes;
import com.cyvitec.tiku.lib.entity.home.culture.VipCourseLoadMoreRes;
import com.cyvitec.tiku.lib.entity.mine.VipPinRes;
import com.cyvitec.tiku.lib.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class VipCourseFragment extends BaseComRyFragment<VipCoursePresenter, VipCourseListAdapter> implements VipCourseContract.View {
    private View mRootView;
    /**
     * Position of the clicked load more row; 0 means the pending more-data request came from a
     * group button or none is pending.
     */
    private int oneLineClickPosition;

    public static BaseComRyFragment getInstance(HomeCultureMenuTitleRes.TitleMenu titleMenu) {
        VipCourseFragment vipCourseFragment = new VipCourseFragment();
        return vipCourseFragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(mRootView == null) {
            // inflate only once and reuse the root view afterwards
            mRootView = super.onCreateView(inflater, container, savedInstanceState);
        }
        return mRootView;
    }

    @Override
    public int layoutId() {
        return R.layout.common_fragment_vip_course;
    }

    @Override
    protected void init() {
        // The view must be attached, and the adapter created by initRecycleView, before
        // createVipCourseList runs, because the list result is handed to mAdapter.
        presenter.attachView(this, this);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        createVipCourseList(false);
    }

    @Override
    public void onPullDown() {
        // A pull down reloads the whole list as a first load (isLoadMore false) before the base
        // class handles the gesture.
        createVipCourseList(false);
        super.onPullDown();
    }

    @Override
    public void initRecycleView(int recycleViewId) {
        super.initRecycleView(recycleViewId);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The null checks keep a layout manager or adapter the recycler view already has, with its
        // data, instead of replacing them.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        }
        if (recyclerView.getAdapter() == null) {
            mAdapter = new VipCourseListAdapter(mContext);
            recyclerView.setAdapter(mAdapter);
        }
        // The listeners are set on every call, so the newest ones replace any set earlier.
        mAdapter.setOnItemClickListener((adapter, view, position) -> onItemCLick(adapter, view, position));
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
    }

    private void onItemCLick(BaseQuickAdapter<HomeRecomendListPackage, BaseViewHolder> adapter, View view, int position) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        FragmentActivity activity = getActivity();
        if(activity == null) {
            return;
        }
        HomeRecomendListPackage item = adapter.getData().get(position);
        if(item == null) {
            return;
        }

        // open the target page depending on the item view type
        switch (adapter.getItemViewType(position)) {
            // Types 1 and 2 both open the big picture entry's link; each other type reads its link
            // from its own field of the row.
            case 1:
            case 2:
                CyviTecProtocol.protocolGoActivity(activity, item.mBigPicEntry.url, 3, "");
                break;
            case 3:
                CyviTecProtocol.protocolGoActivity(activity, item.url, 3, "");
                break;
            case 12:
                CyviTecProtocol.protocolGoActivity(activity, item.cornerLittleBanner.url, 3, "");
                break;
            case 11:
                CyviTecProtocol.protocolGoActivity(activity, item.vipRecommendItem.url, 3, "");
                break;
            case 5:
                CyviTecProtocol.protocolGoActivity(activity, item.onesEntrie.url, 3, "");
                break;
            case 6:
                CyviTecProtocol.protocolGoActivity(activity, item.twoEntrieSingle.url, 3, "");
                break;
            case 102:		// load more row
                // The row's position is saved so onUpdateVipCourseMoreData can splice the new rows
                // in where this row stands; skip and psize are sent as strings.
                oneLineClickPosition = position;
                VipCourseListRes.VipRecommendItem vipRecommendItem = item.loadMoreData;
                presenter.loadVipCourseMoreData(vipRecommendItem.cateid, String.valueOf(vipRecommendItem.skip), String.valueOf(vipRecommendItem.psize));
                break;
        }
    }

    /**
     * Handles clicks on child views of course items.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        // item can be null; only the type 105 branch reads it, and it checks for null first.
        HomeRecomendListPackage item = mAdapter.getItem(position);
        switch (adapter.getItemViewType(position)) {
            case 6:
                if(viewId == R.id.tvCultureDescPrice){		// load more of this group
                    // Group loads clear oneLineClickPosition, so the result goes through
                    // updateVipMoreData even after a failed load more row request.
                    oneLineClickPosition = 0;
                    HomeRecomendListPackage recommendListPackage = (HomeRecomendListPackage) adapter.getData().get(position);
                    VipCourseListRes.VipRecommendItem recommendItem = recommendListPackage.twoPerRowGroup;
                    presenter.loadVipCourseMoreData(recommendItem.cateid, String.valueOf(recommendItem.skip), String.valueOf(recommendItem.psize));
                }
                break;
            case 105:
                if (viewId == R.id.tvOpeningVipAction) {
                    // A VIP user opens vipForward and is counted as a VIP center click and then
                    // also as a card click below.
                    if(UserInfoCache.getInstance().isVip()) {
                        CyviTecProtocol.protocolGoActivity(getActivity(), UserInfoCache.getInstance().getUser().vipInfo.vipForward, 3, "");
                        presenter.sensorsVipCenterClick("VipCoursePage");
                    } else{
                        // a running group purchase takes the user to its page
                        if(null != item && 105 == item.type && null != item.vipInfo && item.vipInfo.isVipPining()){
                            CyviTecProtocol.protocolGoActivity(getActivity(), item.vipInfo.vipPin.url, 3, "");
                            return;
                        } else {
                            CyviTecProtocol.protocolGoActivity(getActivity(), UserInfoCache.getInstance().getUser().vipInfo.notVipForward, 3, "");
                        }
                    }
                    presenter.sensorsVipCardClick("VipCoursePage");
                } else if (viewId == R.id.tvKTState && !UserInfoCache.getInstance().isVip()) {
                    CyviTecProtocol.protocolGoActivity(getActivity(), UserInfoCache.getInstance().getUser().vipInfo.notVipForward, 3, "");
                }
                break;
        }
    }

    /**
     * init smartRefreshLayout
     * @param smartRefreshId smartRefreshLayoutResId
     */
    @Override
    public void initSmartRefresh(int smartRefreshId) {
        super.initSmartRefresh(smartRefreshId);
        setOnPullDownListener();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        // While the header is pulled or released, the pull percent is passed to the host activity
        // to scale its VIP top background, but only when that activity is a HomeCultureActivity.
        smartRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderPulling(header, percent, offset, headerHeight, extendHeight);
                if(getActivity() == null){
                    return;
                }
                // scale the vip top background while pulling the header
                if(getActivity() instanceof HomeCultureActivity){
                    ((HomeCultureActivity)getActivity()).setVipTopBgScale(percent);
                }
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                super.onHeaderReleasing(header, percent, offset, headerHeight, extendHeight);
                if(getActivity() == null){
                    return;
                }
                // scale the vip top background while the header is released
                if(getActivity() instanceof HomeCultureActivity){
                    ((HomeCultureActivity)getActivity()).setVipTopBgScale(percent);
                }
            }
        });
    }

    /**
     * vipCourse
     */
    @Override
    public void createVipCourseList(boolean isLoadMore) {
        presenter.createVipCourseList(isLoadMore);
    }

    /**
     * vipCourse - load more result
     */
    @Override
    public void onUpdateVipCourseMoreData(VipCourseLoadMoreRes moreRes) {
        // Example: 10 rows, load more row at index 7, response with 4 rows and is_end 0. The row
        // is removed (9 rows left), the 4 new rows plus the same row object with updated skip and
        // psize are inserted at index 7, leaving the new rows at 7 to 10 and the load more row at
        // 11.
        if(oneLineClickPosition != 0) {		// a load more row was clicked
            List<HomeRecomendListPackage> data = mAdapter.getData();
            HomeRecomendListPackage recommendListPackage = data.get(oneLineClickPosition);
            if(recommendListPackage.type == 102) {
                data.remove(recommendListPackage);
            }

            // The list returned here must accept add, because the load more row is appended to it.
            List<HomeRecomendListPackage> recommendListPackages = HomeRecomendListPackage.valueOf(5, moreRes);

            // When is_end is not 0 the removed row is not added back, so the list loses its load
            // more row.
            if(moreRes.is_end == 0){		// more data left: keep the load more row at the end
                recommendListPackage.type = 102;
                recommendListPackage.loadMoreData.psize = moreRes.psize;
                recommendListPackage.loadMoreData.is_end = moreRes.is_end;
                recommendListPackage.loadMoreData.skip = moreRes.skip;
                recommendListPackages.add(recommendListPackage);
            }

            // Covers a clicked row that was last: after its removal the index equals the list
            // size, and addAll at that index would be out of range for some lists, so the rows are
            // appended.
            if(oneLineClickPosition >= data.size()){
                data.addAll(recommendListPackages);
            } else {
                data.addAll(oneLineClickPosition, recommendListPackages);
            }
            // Reset so a later group result is not taken for a load more row result.
            oneLineClickPosition = 0;
            mAdapter.notifyDataSetChanged();
        } else {
            // Group results are merged by the adapter itself rather than spliced in here.
            mAdapter.updateVipMoreData(moreRes);
            oneLineClickPosition = 0;
        }
    }

    @Override
    public void onUpdateVipCourseMoreDataFail(String cateId) {
        // A failed load more row request only clears the saved position; only type 6 groups are
        // marked below.
        oneLineClickPosition = 0;
        List<HomeRecomendListPackage> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            HomeRecomendListPackage recommendListPackage = data.get(i);
            if(recommendListPackage != null && recommendListPackage.type == 6) {
                // Only the first type 6 row whose group cateid matches is marked; TextUtils.equals
                // also treats two null ids as equal.
                if(TextUtils.equals(cateId, recommendListPackage.twoPerRowGroup.cateid)){
                    recommendListPackage.twoPerRowGroup.is_end = 1;	// mark the group as ended
                    // Only that one row is redrawn, so its more button can show the ended state.
                    mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        }
    }

    @Override
    public void onGetVipPinData(VipPinRes res) {
        // group purchase info only matters for non-vip users
        if(UserInfoCache.getInstance().isVip()){
            return;
        }
        if(null != res.pintuan && res.pintuan.isVipPining()){
            if(null == mAdapter){
                return;
            }
            // the vip card is expected as the first item
            HomeRecomendListPackage item = mAdapter.getItem(0);
            // Row 0 is changed only if it is the VIP card (type 105), but it is redrawn in either
            // case, with the item as payload.
            if(105 == item.type){
                item.vipInfo.vipPin = res.pintuan;
            }
            mAdapter.notifyItemChanged(0, item);
        }
    }

    /**
     * get vipCourseList finish
     * @param list vipCourseList
     */
    @Override
    public void onCreateVipCourseList(List<HomeRecomendListPackage> list) {
        mAdapter.setNewData(list);
        // The group purchase state is requested only after the new list is set, so its answer
        // patches row 0 of that list.
        presenter.getVipPinState();
    }

    /** Empty result: clear the list. */
    @Override
    public void onCreateVipCourseListEmpty() {
        // An empty list is set instead of null, so later getData calls still return a list.
        mAdapter.setNewData(new ArrayList<>());
    }
}
