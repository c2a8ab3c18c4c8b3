/*
 * Shows one unpaged list of deduction, discount or coupon entries for a goods id and lets the user
 * pick one, handing the choice back to the hosting activity. bundleData reads the arguments, init
 * builds the list and asks the presenter for entries, and onGetCutList replaces the whole list and
 * turns load-more off. No title row is added, so adapter positions map straight to entries. Item
 * clicks set selectId, which the adapter uses to mark the choice. The use button compares that
 * choice with oldSelectId to decide whether to return a result.
 */
package com.cyvitec.tiku.libpay.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.lib.newentity.CutInfo;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayFragmentComponent;
import com.cyvitec.tiku.libpay.ui.adapter.NewCutListAdapter;
import com.cyvitec.tiku.libpay.ui.contract.NewCutListContract;
import com.cyvitec.tiku.libpay.ui.presenter.NewCutPresenter;

import java.util.ArrayList;
import java.util.List;

public class NewCutListFragment extends BaseQkRyFragment<NewCutPresenter, NewCutListAdapter> implements NewCutListContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.tvUseCoupon)
    TextView tvUseCoupon;
    /**
     * Id of the chosen entry; an empty string means none.
     */
    private String selectId;
    /**
     * Selection on entry, compared with selectId when the use button is pressed.
     */
    private String oldSelectId;
    private String gid;
    /**
     * Goods price; coupons (type 2) priced above it cannot be chosen.
     */
    private float price;
    /**
     * 0, 1 or 2, matching the titles in getSubTitleInfo; it also sets the adapter mode.
     */
    private int cutType;
    private CutInfo cutInfo;

    public static NewCutListFragment newInstance(Bundle bundle) {
        NewCutListFragment fragment = new NewCutListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector() {
        DaggerPayFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_cut_list_new;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key defaults to an empty string, meaning nothing is chosen.
            selectId = bundle.getString("selectId", "");
            gid = bundle.getString("gid");
            price = bundle.getFloat("price", 0);
            cutType = bundle.getInt("type");
            oldSelectId = selectId;
        }

    }

    @Override
    protected void init() {
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        presenter.attachView(this, this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(mContext, R.drawable.tr_horizontal_line)));
        // The adapter is built with cutType, so bundleData must run before init.
        mAdapter = new NewCutListAdapter(cutType);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setEmptyTipTxt("暂时还没有" + getSubTitleInfo().title);
        emptyQkLayout.setEmptyDrawable(R.drawable.icon_coupon_empty);
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Retry after an error reloads the full list with the clear flag set.
                loadCoupons(true);

            }
        });
        recyclerView.setAdapter(mAdapter);

        // A preset entry, if any, is shown alone through the same callback without a request.
        if (cutInfo != null) {
            List<CutInfo> cutInfoList = new ArrayList<>();
            cutInfoList.add(cutInfo);
            onGetCutList(cutInfoList);
        } else {

            loadCoupons(true);
        }


    }

    private void loadCoupons(boolean isClear) {
        // The whole list comes back in one call; no offset is sent.
        presenter.getCutList(isClear, gid, "");
    }

    @Override
    public void onGetCutList(List<CutInfo> infoList) {
        // Set before the new data so rows bind with the current choice.
        mAdapter.setSelectId(selectId);
        mAdapter.setNewData(infoList);

        // The result is always complete, so load-more and its footer stay off.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setEnableFooterTranslationContent(false);

    }

    /**
     * 标题信息
     */
    private CutInfo getSubTitleInfo() {
        // The title is used only for the empty-view text; other cutType values leave it unset.
        CutInfo cutInfo = new CutInfo();
        if (cutType == 0) {
            cutInfo.title = "可使用抵扣";
        } else if (cutType == 1) {
            cutInfo.title = "可使用折扣";
        } else if (cutType == 2) {
            cutInfo.title = "可用优惠券";
        }
        return cutInfo;
    }

    /**
     * Pull-down does not reload; the list is fetched only in init or on retry.
     */
    @Override
    public void onPullDown() {
    }

    /**
     * Never reached in practice because load-more is switched off in onGetCutList.
     */
    @Override
    public void loadMore() {
    }

    @OnClick(R2.id.tvUseCoupon)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvUseCoupon) {
            // For example, opening with nothing chosen and picking "12" returns RESULT_OK with
            // type and selectId "12"; an unchanged choice just closes the screen without a result.
            if (!oldSelectId.equals(selectId)) {
                Intent intent = new Intent();
                intent.putExtra("type", cutType);
                intent.putExtra("selectId", selectId);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            } else {
                //点击使用优惠券按钮后直接关闭界面
                getActivity().finish();
            }

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only coupons are price-checked: with a goods price of 50, a coupon priced 60 is refused
        // with a toast.
        if (price < ((NewCutListAdapter) mAdapter).getData().get(position).price && cutType == 2) {
            MessageToast.showToast("不可选择，商品价格小于优惠券价格");
        } else {
            // There is no toggle here: clicking the chosen row keeps it, so the choice can be
            // moved but not cleared.
            selectId = ((CutInfo) adapter.getData().get(position)).id;
            mAdapter.setSelectId(selectId);
            // A full refresh redraws both the previously chosen row and the new one.
            mAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
