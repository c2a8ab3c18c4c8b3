/*
 * Shows a paged, pull-to-refresh list of exchange records in a full-screen window. init connects
 * the presenter, RecyclerView, adapter, refresh layout and empty/error view, then asks the
 * presenter for the first page. The presenter answers through onCreateExchangeList, which replaces
 * the list when skip is 0 and appends otherwise. Pulling down turns load-more back on and reloads
 * from the start, and scrolling to the end asks for the next page. onAllDetailsLoadComplete turns
 * load-more off until the next pull-down.
 */
package com.cyvitec.tiku.base.ui.activity.flower;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.flower.ExchangeStoreExchangeDetailAdapter;
import com.cyvitec.tiku.base.ui.contract.flower.ExchangeDetailsContract;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStoreDetailPresenter;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.store.SafflowerConsumptionDetailsRes;

/**
 * 兑换记录
 */
public class ExchangeStoreDetailActivity extends BaseCommonRyActivity<ExchangeStoreDetailPresenter, ExchangeStoreExchangeDetailAdapter> implements ExchangeDetailsContract.View {
    @Override
    protected int initContentView() {
        return R.layout.flow_activity_integral_exchange_store;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }


    /**
     * Starts this screen with no extras, which is why bundleData has nothing to read.
     */
    public static void actionLaunch(Activity activity) {
        Intent intent = new Intent(activity, ExchangeStoreDetailActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    protected void init() {
        // The view must be attached before the first request at the end of init, so results have
        // somewhere to arrive.
        presenter.attachView(this, this);
        setOnBack();
        setCenterText(R.string.consumption_details);
        initRecyclerView(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        // The adapter is created before EmptyQkLayout, which wraps both recyclerView and mAdapter.
        mAdapter = new ExchangeStoreExchangeDetailAdapter();
        recyclerView.setAdapter(mAdapter);
        initSmartRefresh(R.id.smartRefreshLayout);
        // The top padding of 25dp is converted to pixels for the device's density.
        smartRefreshLayout.setPadding(0, DeviceUtil.dpToPx(25), 0, 0);
        setOnBothRefreshListener();
        // With this off, a first page shorter than the screen does not set off an immediate
        // load-more.
        smartRefreshLayout.setEnableLoadmoreWhenContentNotFull(false);
        smartRefreshLayout.setBackgroundResource(R.drawable.flower_bg_list_consumption_details);
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        // The retry button on the error view reloads from the first page, the same call a
        // pull-down makes.
        emptyQkLayout.setErrorButtonClickListener(view -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            presenter.requestAbreastOfTheTimes(true);
        });
        emptyQkLayout.showEmpty(R.drawable.take_search_empty, "还没有兑换记录哦～");
        emptyQkLayout.setEmptyDrawable(R.drawable.math_ic_wrong_empty);
        emptyQkLayout.setEmptyTextColor(Color.parseColor("#633005"));
        // Initial request for the first page.
        presenter.requestAbreastOfTheTimes(true);
    }

    @Override
    public void onCreateExchangeList(SafflowerConsumptionDetailsRes safflowerConsumptionRecordsRes) {
        // A skip of 0 marks a first page, so setNewData discards whatever was shown; any other
        // skip adds the new list after the rows already there.
        if (safflowerConsumptionRecordsRes.skip == 0) {
            mAdapter.setNewData(safflowerConsumptionRecordsRes.list);
        } else {
            mAdapter.addData(safflowerConsumptionRecordsRes.list);
        }
    }

    @Override
    protected void setViewBefore() {
        super.setViewBefore();
        // requestWindowFeature only works before the content view is set, so it goes in this
        // pre-layout hook instead of in init.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public String getFuncName() {
        return null;
    }

    @Override
    public void onAllDetailsLoadComplete() {
        // Called when the presenter has no further pages; load-more stays off until onPullDown
        // turns it on again.
        smartRefreshLayout.setEnableLoadmore(false);
    }

    @Override
    public void showEmptyView() {
        super.showEmptyView();
        // A transparent background lets the list's drawable background show behind the empty view.
        emptyQkLayout.setmEmptyViewBg(ContextCompat.getColor(mContext, android.R.color.transparent));
    }

    @Override
    public void showNetErrView() {
        super.showNetErrView();
        emptyQkLayout.setmErrorViewBg(ContextCompat.getColor(mContext, android.R.color.transparent));
    }

    @Override
    public void loadMore() {
        super.loadMore();
        presenter.requestMoreData();
    }

    @Override
    public void onPullDown() {
        super.onPullDown();
        // Load-more is re-enabled because a fresh first page may again be followed by more pages.
        smartRefreshLayout.setEnableLoadmore(true);
        presenter.requestAbreastOfTheTimes(true);
    }
}
