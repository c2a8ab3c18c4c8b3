/*
 * Shows the deduction, discount or coupon entries available for an order and lets the user tick at
 * most one, then hands the choice back to the hosting activity. bundleData reads the arguments.
 * init then builds the list and either shows a single entry passed in the arguments or asks the
 * presenter for a page. The presenter answers through onGetCutList, which puts a title row in
 * front of the first page. Item clicks toggle selectId, which the adapter uses to draw the tick,
 * and the use button compares it with the starting oldSelectId to decide whether to return a
 * result.
 */
package com.cyvitec.tiku.libpay.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyvitec.tiku.libpay.ui.adapter.CutListAdapter;
import com.cyvitec.tiku.libpay.ui.contract.CutListContract;
import com.cyvitec.tiku.libpay.ui.presenter.CutPresenter;

import java.util.ArrayList;
import java.util.List;

public class CutListFragment extends BaseQkRyFragment<CutPresenter, CutListAdapter> implements CutListContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R2.id.tvUseCoupon)
    TextView tvUseCoupon;
    /**
     * Id of the ticked entry; an empty string means nothing is ticked.
     */
    private String selectId;
    private CutInfo selectCutInfo;
    /**
     * Selection at the moment the screen opened, kept so the use button can tell whether the user
     * changed anything.
     */
    private String oldSelectId;
    private String gid;
    /**
     * Goods price; for coupons (type 2) an entry whose price is above this cannot be ticked.
     */
    private float price;
    private String isPin = "";//是否是拼团下单
    /**
     * 0, 1 or 2, matching the deduction, discount and coupon titles in getSubTitleInfo; it also
     * picks the adapter mode and is sent with each request.
     */
    private int cutType;
    /**
     * Optional single entry from the arguments; when present it is shown on its own and no request
     * is made.
     */
    private CutInfo cutInfo;

    /**
     * The bundle's keys selectId, gid, price, isPin, type and cutInfo are read later in
     * bundleData.
     */
    public static CutListFragment newInstance(Bundle bundle) {
        CutListFragment fragment = new CutListFragment();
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
        return R.layout.fragment_cut_list;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default empty string makes a missing key mean nothing is ticked.
            selectId = bundle.getString("selectId", "");
            gid = bundle.getString("gid");
            price = bundle.getFloat("price", 0);
            isPin = bundle.getString("isPin");
            cutType = bundle.getInt("type");

            if (bundle.getSerializable("cutInfo") != null) {
                cutInfo = (CutInfo) bundle.getSerializable("cutInfo");
                // A passed entry with use 0 is not applied, so nothing is ticked; otherwise its id
                // overrides any selectId argument.
                if (cutInfo.use == 0) {
                    selectId = "";
                } else {
                    selectId = cutInfo.id;
                }
            }
            // Snapshot taken after the cutInfo override so the use button compares against what
            // was ticked on entry.
            oldSelectId = selectId;
        }

    }

    @Override
    protected void init() {
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        presenter.attachView(this, this);
        smartRefreshLayout.setBackgroundColor(Color.parseColor("#F7F8FA"));
        recyclerView.setBackgroundColor(Color.parseColor("#F7F8FA"));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getDrawable(mContext, R.drawable.tr_horizontal_line)));
        // The adapter needs cutType, so bundleData must have run before init.
        mAdapter = new CutListAdapter(cutType);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        // The empty view borrows the type's title, so its text matches the list header.
        emptyQkLayout.setEmptyTipTxt("暂时还没有" + getSubTitleInfo().title);
        emptyQkLayout.setEmptyDrawable(R.drawable.icon_coupon_empty);
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Retry after an error reloads from offset 0 and asks for the list to be cleared.
                loadCoupons(true, 0);

            }
        });
        recyclerView.setAdapter(mAdapter);

        // The passed entry goes through the same callback as a first page, so it also gets the
        // title row.
        if (cutInfo != null) {
            List<CutInfo> cutInfoList = new ArrayList<>();
            cutInfoList.add(cutInfo);
            onGetCutList(0, cutInfoList);
        } else {
            // Only the discount type registers the refresh listeners before the first load.
            if (cutType == 1) {
                setOnBothRefreshListener();
            }
            loadCoupons(true, 0);
        }


    }

    /**
     * lastCount is the adapter's row count, which includes the title row, so one is subtracted to
     * get the number of real entries already shown; for example 21 rows (title plus 20) give a
     * start of 20, while 0 stays 0.
     */
    private void loadCoupons(boolean isClear, int lastCount) {
        int start = 0;
        if (lastCount > 0) {
            start = lastCount - 1;
        }
        presenter.getCutList(isClear, cutType, gid, start, isPin);
    }

    @Override
    public void onGetCutList(int start, List<CutInfo> infoList) {
        // Set before the data arrives so newly bound rows draw the current tick.
        mAdapter.setSelectId(selectId);

        // Start 0 is the first page: the title row, which has no id, goes in at index 0 and the
        // list replaces everything; later pages are appended.
        if (start == 0) {
            infoList.add(0, getSubTitleInfo());
            mAdapter.setNewData(infoList);
        } else {
            mAdapter.addData(infoList);
        }

        // A batch under 20 is treated as the last one and turns load-more off. On the first page
        // the title row is already counted, so 19 entries plus the title make 20 and leave
        // load-more on.
        if (infoList.size() < 20) {
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableFooterTranslationContent(false);
        } else {
            smartRefreshLayout.setEnableLoadmore(true);
            smartRefreshLayout.setEnableFooterTranslationContent(true);
        }

    }

    /**
     * 标题信息
     */
    private CutInfo getSubTitleInfo() {
        // The row carries only a title; any cutType other than 0, 1 or 2 leaves the title unset.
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

    @Override
    public void onPullDown() {
        // Always restarts from offset 0; the clear flag is true only when the adapter holds no
        // rows.
        loadCoupons(mAdapter.getData().size() == 0, 0);
    }

    @Override
    public void loadMore() {
        // The row count, title included, becomes the next offset inside loadCoupons.
        int size = mAdapter.getData().size();
        loadCoupons(size == 0, size);
    }

    @OnClick(R2.id.tvUseCoupon)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tvUseCoupon) {
            // A result is returned only if the selection changed; for example opening with nothing
            // ticked and picking "12" returns RESULT_OK with type and selectId "12", while an
            // unchanged selection just closes the screen without setting a result.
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
        // Only coupons are price-checked: with a goods price of 50, a coupon priced 60 shows the
        // toast and is not ticked.
        if (price < ((CutListAdapter) mAdapter).getData().get(position).price && cutType == 2) {
            MessageToast.showToast("不可选择，商品价格小于优惠券价格");
        } else {
            String id = ((CutInfo) adapter.getData().get(position)).id;
            // The title row carries no id and cannot be picked.
            if (id == null) {
                return;
            }
            // Clicking the ticked row clears it, and clicking another row moves the tick, so at
            // most one entry is ever selected.
            if (TextUtils.equals(selectId, id)) {
                // 取消勾选
                selectId = "";
                selectCutInfo = null;
            } else {
                // 设置勾选id
                selectId = id;
            }
            // 重新设置勾选
            mAdapter.setSelectId(selectId);
            // A full refresh is needed because both the old and the new ticked rows must be
            // redrawn.
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Child-view clicks are registered but deliberately do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
