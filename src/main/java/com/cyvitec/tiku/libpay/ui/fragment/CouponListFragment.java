/*
 * Shows a paged coupon list in one of two modes picked by the "couponTYpe" argument: 1 lists new
 * coupons that can be claimed, anything else lists other coupons that open a usage link. init
 * wires the list, refresh layout and adapter, attaches the presenter and loads page 0; pull-down
 * reloads from 0, load-more passes the current item count as offset, and couponList replaces or
 * appends by that offset. Claim results mark the row received, while refresh and update-time
 * signals are stored in fields and acted on when the fragment next becomes visible.
 */
package com.cyvitec.tiku.libpay.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.lib.newentity.CouponEntity;
import com.cyvitec.tiku.lib.util.rxbus.EvCouponPointCancle;
import com.cyvitec.tiku.lib.util.rxbus.EvCouponRefresh;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.injector.DaggerPayFragmentComponent;
import com.cyvitec.tiku.libpay.ui.adapter.CouponListAdapter;
import com.cyvitec.tiku.libpay.ui.contract.CouponListContract;
import com.cyvitec.tiku.libpay.ui.presenter.CouponListPresenter;

import java.util.List;

import javax.inject.Inject;

/**
 * 优惠券列表
 */
public class CouponListFragment extends BaseQkRyFragment<CouponListPresenter,CouponListAdapter> implements CouponListContract.View, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    public final int type = 1;
    @Inject
    RecCacheUserSettingHelper prefHelper;
    /**
     * Set by refreshCoupon in ordinary mode and cleared by setUserVisibleHint once it has
     * triggered a reload.
     */
    private boolean refresh;
    /**
     * Zero until refreshLastUpdateTime supplies a value; while it is zero, becoming visible saves
     * nothing and posts no event.
     */
    private long lastUpdateTime;

    /**
     * True for the claimable new-coupon mode; decides which presenter load runs, which click
     * branch applies and whether refresh signals are kept.
     */
    private boolean showNewCoupon;

    /**
     * Arguments are read later in bundleData, so the bundle should carry "couponTYpe" as an int.
     */
    public static CouponListFragment newInstance(Bundle bundle) {
        CouponListFragment fragment = new CouponListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component from this fragment's module and the application's component,
        // then fills injected fields such as prefHelper; presenter is used in init, so this must
        // have run first.
        DaggerPayFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication) getActivity().getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.fragment_coupon_list;
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {
        Bundle arg = getArguments();
        if (arg != null) {
            // Example: an argument of 1 selects new coupons; 0, 2 or no key selects the ordinary
            // list.
            showNewCoupon =  arg.getInt("couponTYpe") == 1;
        }
        // A saved state value overrides the argument. A missing key keeps the value from the
        // argument.
        if (savedInstanceState != null) {
            showNewCoupon =  savedInstanceState.getInt("couponTYpe", showNewCoupon ? 1 : 0) == 1;
        }
    }

    @Override
    protected void init() {
        // recyclerView and smartRefreshLayout are used only after these base setup calls.
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        setOnBothRefreshListener();
        // Attaching must come before loadCoupons, since every load goes through the presenter.
        presenter.attachView(this,this);
        // Only the ordinary mode registers the presenter's listener, matching refreshCoupon, which
        // only flags a reload in that mode.
        if(!showNewCoupon) presenter.registListner();
        smartRefreshLayout.setBackgroundColor(Color.parseColor("#F7F8FA"));
        recyclerView.setBackgroundColor(Color.parseColor("#F7F8FA"));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(RecyclerView.VERTICAL,
                ContextCompat.getDrawable(mContext, R.drawable.tr_horizontal_line)));
        // The adapter must exist before EmptyQkLayout takes it and before it is set on the list.
        mAdapter = new CouponListAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setEmptyTipTxt("暂时还没有可用的优惠券哦...");
        emptyQkLayout.setEmptyDrawable(R.drawable.com_empty_coupon);
        emptyQkLayout.setErrorButtonClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                // Retrying after an error reloads from offset 0, like the first load.
                loadCoupons(true, 0);
            }
        });
        recyclerView.setAdapter(mAdapter);
        // First load: offset 0 with the refresh flag true, so couponList replaces whatever the
        // adapter holds.
        loadCoupons(true, 0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Nothing happens when the fragment is hidden; work queued by refreshCoupon waits for the
        // next time it is shown.
        if (isVisibleToUser) {
            if(!showNewCoupon) {
                if (refresh) {
                    // Clearing the flag before loading keeps one refreshCoupon call to one reload.
                    refresh = false;
                    loadCoupons(true, 0);
                }
            }
            // Stores the update time and posts EvCouponPointCancle on each showing while a nonzero
            // time is held, not just the first.
            if (lastUpdateTime != 0) {
                prefHelper.setCouponUpdateTime(lastUpdateTime);
                RxBus.getDefault().post(new EvCouponPointCancle());
            }
        }
    }

    /**
     * Routes to the new-coupon or ordinary load by mode; isRefresh and start pass through
     * unchanged.
     */
    private void loadCoupons(boolean isRefresh, int start) {
        if (showNewCoupon) {
            presenter.getNewCouponList(isRefresh, start);
        } else {
            presenter.getCouponList(isRefresh, start);
        }
    }


    @Override
    public void couponList(int start,List<CouponEntity> list) {

        if(showNewCoupon){
            // Only the new mode sets the adapter's type to 1; the ordinary mode leaves it as it
            // is.
            mAdapter.setNewCouponType(1);
        }
        // Example: load-more with 20 rows shown passes start 20, so those results are appended; a
        // start of 0 replaces the data.
        if (start == 0) {
            mAdapter.setNewData(list);
        } else {
            mAdapter.addData(list);
        }

    }

    @Override
    public void fetchCouponSucess(String couponId) {
        // Scans rows in order and updates only the first whose id matches, redrawing just that
        // row.
        int len = mAdapter.getData().size();
        for (int i = 0; i < len; i++) {
            CouponEntity couponEntity = mAdapter.getData().get(i);
            if (couponId.equals(couponEntity.id)) {
                couponEntity.receive = 1;
                mAdapter.notifyItemChanged(i);
                break;
            }
        }

        // Posted even when no row matched the claimed id.
        RxBus.getDefault().post(new EvCouponRefresh());
    }

    @Override
    public void refreshCoupon() {
        // Only records the request; the reload runs in setUserVisibleHint when the fragment is
        // shown.
        if(!showNewCoupon) refresh = true;
    }

    @Override
    public void refreshLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onPullDown() {
        // Always reloads from offset 0; isRefresh is true only when no rows are shown, e.g. 10
        // shown rows give false.
        loadCoupons(mAdapter.getData().size() == 0, 0);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        int size = mAdapter.getData().size();
        // The offset equals the rows already shown, so the next page starts right after them; with
        // 0 rows this acts like a first load.
        loadCoupons(size == 0, size);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item, for example a position with no data, ends the click silently.
        CouponEntity couponEntity = (CouponEntity) adapter.getItem(position);
        if (couponEntity == null) {
            return;
        }

        //  领取优惠券
        mAdapter.notifyDataSetChanged();
        // New mode with receive 0 claims the coupon; receive 1 only shows a toast. Every other
        // case, including new mode with any other receive value, opens gurl.
        if (showNewCoupon && couponEntity.receive == 0) {
            presenter.fetchCoupon(couponEntity.id);
        } else if (showNewCoupon && couponEntity.receive == 1) {
            showToastMsg("请在我的优惠券中使用");
        } else {
            // An empty or null gurl stops with an error toast instead of opening the protocol.
            if (TextUtils.isEmpty(couponEntity.gurl)) {
                showToastMsg("数据错误！");
                return;
            }
            CyviTecProtocol.protocolGoActivity(getActivity(), couponEntity.gurl, 3, "去使用-优惠券列表");
        }
    }


}
