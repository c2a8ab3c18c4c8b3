/*
 * Shows exchangeable props in a four-column grid hosted by ExchangeStoreActivity. The list arrives
 * through setData, which may run before or after init. Before init it is only stored and
 * initAdapter shows it; after init it is shown at once, and centred when it fits in one row. A tap
 * hands the prop to the activity's exchange dialog, and updatePropItem shows a finished exchange
 * on the matching row.
 */
package com.cyvitec.tiku.base.ui.fragment.flower;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.flower.ExchangeStoreActivity;
import com.cyvitec.tiku.base.ui.adapter.flower.FlowerStoreBuyAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

import java.util.List;

public class FlowerBuyFragment
        extends BaseComRyFragment<ExchangeStorePresenter,FlowerStoreBuyAdapter> {

    public List<ExchangeStoreRes.ExchangePropInfo> list;

    /**
     * Top padding used to centre a single row vertically; it is computed in init.
     */
    int paddingHeight;

    public static FlowerBuyFragment newInstance() {
        FlowerBuyFragment fragment = new FlowerBuyFragment();
        return fragment;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_flower_buy;
    }


    @Override
    public void initRecycleView(int rvId) {
        super.initRecycleView(rvId);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getLayoutManager() == null) {
            // A layout manager already present is kept; a four-column grid is set only when there
            // is none.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        }
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        initAdapter();

        // The empty view is created after initAdapter, so it wraps the adapter built there.
        emptyQkLayout = new EmptyQkLayout(getContext(), recyclerView, mAdapter);
        emptyQkLayout.setEmptyDrawable(R.drawable.core_empty_safflower);
    }

    private void initAdapter() {
        mAdapter = new FlowerStoreBuyAdapter(R.layout.flow_item_safflower_store_item_goods);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // Requires the host activity to be an ExchangeStoreActivity; otherwise the cast
                // throws.
                final ExchangeStoreRes.ExchangePropInfo info = (ExchangeStoreRes.ExchangePropInfo) adapter.getData().get(position);
                ((ExchangeStoreActivity)getActivity()).showExchangePropDialog(info);
            }
        });
        if (recyclerView.getAdapter() == null) {
            mAdapter.bindToRecyclerView(recyclerView);
        }
        // Shows whatever list an earlier setData call stored, if any.
        mAdapter.setNewData(list);
    }

    @Override
    public void initSmartRefresh(int viewLayoutResId) {
        super.initSmartRefresh(viewLayoutResId);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundensData) {

    }


    @Override
    protected void init() {
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);

        int screenRealHeight = DeviceUtil.getScreenRealHeight(getActivity());
        // For example, if getScreenRealHeight returns 2000 and dpToPx returns 300 and 390,
        // paddingHeight is 1000 - 300 - 195 = 505.
        paddingHeight = screenRealHeight/2-DeviceUtil.dpToPx(100)-DeviceUtil.dpToPx(130)/2;
    }

    public void setData(List<ExchangeStoreRes.ExchangePropInfo> list) {
        this.list = list;
        // Before init the list is only kept, and initAdapter shows it later.
        if (mAdapter == null)
            return;
        mAdapter.setNewData(list);
        // Four or fewer props fill one grid row, so they get the centring padding; more rows reset
        // the padding to 0.
        if(this.list.size()<=4){
            recyclerView.setPadding(0,paddingHeight,0,0);
        }
        else{
            recyclerView.setPadding(0,0,0,0);
        }
    }

    public void updatePropItem(ExchangeStoreRes.ExchangePropInfo info) {
        // The position comes from the adapter's list via indexOf, so the prop must be in that
        // list; -1 leaves everything unchanged.
        int position = mAdapter.getData().indexOf(info);
        if(position!=-1){
            // cenums drops by one, and for tid 99, 100 or 101 isown becomes 1, before the row is
            // redrawn with info as the payload.
            info.cenums--;
            if(info.tid == 99||info.tid == 101){
                info.isown = 1;
            }else if(info.tid == 100){
                info.isown = 1;
            }
            mAdapter.notifyItemChanged(position,info);
        }
    }

}
