/*
 * Shows the user's sellable props in a four-column grid and keeps the activity's presenter in step
 * with the rows the user picks. The host must call setPresenter before init, because the adapter
 * is built with that presenter and every click handler, selectAll and clearAll call it. Tapping a
 * row or its sale icon flips the icon's selected state and adds or removes that prop in the
 * presenter, while selectAll and clearAll rewrite isSelected on every prop. setData and addData
 * replace the list, showing an empty message when there are no props and centring a single row.
 */
package com.cyvitec.tiku.base.ui.fragment.flower;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.flower.FlowerStoreSaleAdapter;
import com.cyvitec.tiku.base.ui.fragment.base.BaseComRyFragment;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;

import java.util.ArrayList;
import java.util.List;

public class FlowerSaleFragment extends BaseComRyFragment<ExchangeStorePresenter, FlowerStoreSaleAdapter> {

    /**
     * Props shown in the grid; click positions are checked against its size before it is indexed.
     */
    private List<ExchangeStoreRes.PackagePropInfo> sale;
    int paddingHeight;

    public static FlowerSaleFragment newInstance() {
        return new FlowerSaleFragment();
    }

    /**
     * Presenter of the host activity, separate from this fragment's injected presenter; every
     * selection call goes to it.
     */
    ExchangeStorePresenter activityPresenter;
    public void setPresenter(ExchangeStorePresenter activityPresenter){
        this.activityPresenter = activityPresenter;
    }

    @Override
    public void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_flower_sale;
    }

    @Override
    public void initSmartRefresh(int viewLayoutResId) {
        super.initSmartRefresh(viewLayoutResId);
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableOverScrollBounce(false);
        smartRefreshLayout.setEnableHeaderTranslationContent(false);
        smartRefreshLayout.setEnableOverScrollDrag(false);
    }

    @Override
    public void initRecycleView(int rvId) {
        super.initRecycleView(rvId);
        recyclerView.setHasFixedSize(true);
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(mContext,4));
        }
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        if (recyclerView.getAdapter() == null) {
            mAdapter.bindToRecyclerView(recyclerView);
        }
    }

    @Override
    protected void bundleData(@Nullable Bundle bundensData) {

    }

    @Override
    protected void init() {
        // The adapter must exist before initRecycleView binds it to the list view; an adapter that
        // already exists is reused.
        if (mAdapter == null)
            mAdapter = new FlowerStoreSaleAdapter(activityPresenter);
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        int screenRealHeight = DeviceUtil.getScreenRealHeight(getActivity());
        // Uses the same centring padding as the buy grid: half the screen height minus dpToPx(100)
        // and minus half of dpToPx(130).
        paddingHeight = screenRealHeight/2-DeviceUtil.dpToPx(100)-DeviceUtil.dpToPx(130)/2;

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                if(id == R.id.iv_item_prop_sale){
                    // The icon's current state decides the action: if it is selected the prop is
                    // removed, otherwise it is selected, and then the state is flipped.
                    boolean selected = view.isSelected();
                    // A null sale, or a position past its end, is ignored.
                    if(sale != null&&position<sale.size()){
                        if(selected){
                            activityPresenter.removeGoods(sale.get(position));
                        }else {
                            activityPresenter.selectGoods(sale.get(position));
                        }
                        view.setSelected(!selected);

                        ((FlowerStoreSaleAdapter)mAdapter).notifyDataSetChanged();
                    }
                }
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(sale != null&&position<sale.size()){
                    // A tap anywhere on the row toggles through the same sale icon as a direct tap
                    // on the icon.
                    View viewById = view.findViewById(R.id.iv_item_prop_sale);
                    boolean selected = viewById.isSelected();
                    if(selected){
                        activityPresenter.removeGoods(sale.get(position));
                    }else {
                        activityPresenter.selectGoods(sale.get(position));
                    }
                    viewById.setSelected(!selected);

                    ((FlowerStoreSaleAdapter)mAdapter).notifyDataSetChanged();
                }
            }
        });

        // Shows a list that setData stored before the view existed.
        mAdapter.setNewData(sale);


        emptyQkLayout = new EmptyQkLayout(getContext(), recyclerView, mAdapter);
        // With no props, the empty view shows a message on a transparent background with a fixed
        // text colour, pinned to the top.
        if(AppUtil.isEmptyColls(sale)){
            emptyQkLayout.showEmpty(R.drawable.core_empty_safflower,"还没有可出售的商品哦～");
            emptyQkLayout.setmEmptyViewBg(ContextCompat.getColor(mContext,android.R.color.transparent));
            emptyQkLayout.setEmptyTextColor(Color.parseColor("#A95D35"));
            ((LinearLayout)emptyQkLayout.getEmptyView()).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        }
    }

    public void selectAll() {
        // The presenter's selection is cleared first, so each prop is added once instead of on top
        // of earlier picks.
        activityPresenter.clearSelected();
        for(ExchangeStoreRes.PackagePropInfo info:sale){
            activityPresenter.selectGoods(info);
            info.isSelected = true;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void clearAll() {
        activityPresenter.clearSelected();
        // Only the flags and the presenter's selection are reset; nothing is removed from sale.
        for(ExchangeStoreRes.PackagePropInfo info:sale){
            info.isSelected = false;
        }
        mAdapter.notifyDataSetChanged();
    }

    public void setData(List<ExchangeStoreRes.PackagePropInfo> sale) {
        this.sale = sale;
        // A list set before the view is created is only stored. init shows it later.
        if(recyclerView == null){
            return;
        }
        if (mAdapter == null)
            mAdapter = new FlowerStoreSaleAdapter(activityPresenter);
        // An empty list clears the rows and shows the same empty message as init, skipping the
        // padding step.
        if(AppUtil.isEmptyColls(this.sale)){
            mAdapter.setNewData(sale);
            emptyQkLayout.showEmpty(R.drawable.core_empty_safflower,"还没有可出售的商品哦～");
            emptyQkLayout.setmEmptyViewBg(ContextCompat.getColor(mContext,android.R.color.transparent));
            emptyQkLayout.setEmptyTextColor(Color.parseColor("#A95D35"));
            ((LinearLayout)emptyQkLayout.getEmptyView()).setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            return;
        }
        // For example, 3 props fit in one row of four and get the centring padding, while 5 need
        // two rows and get none.
        if(this.sale.size()<=4){
            recyclerView.setPadding(0,paddingHeight,0,0);
        }
        else{
            recyclerView.setPadding(0,0,0,0);
        }
        mAdapter.setNewData(sale);
    }

    public List<ExchangeStoreRes.PackagePropInfo> getSale() {
        return sale;
    }

    public void addData(ExchangeStoreRes.PackagePropInfo info) {
        // A null or empty list is replaced by a new ArrayList before adding, so an empty list
        // passed in earlier is left unchanged.
        if(sale == null||sale.size() == 0){

            sale = new ArrayList<>();
        }
        sale.add(info);
        // setData re-applies the padding and the rows for the grown list.
        setData(sale);
        mAdapter.notifyDataSetChanged();
    }
}
