/*
 * Shows a paged list of the user's orders, filtered by a status code, and splits each order into
 * one row per goods item. newInstance stores the status in the arguments, bundleData reads it
 * back, and init sets up the presenter, list, refresh layout and empty view before it asks the
 * presenter for the first page. Results come back through the contract callback orderList, which
 * passes them to dataRecon to replace or append the adapter data, then turns off load-more once
 * the reported total is reached. Tapping a row opens the order detail page; tapping a child view
 * opens the product, refund, pay, learn or group-buy link.
 */
package com.cyvitec.tiku.base.ui.fragment.order;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComFragmentComponent;
import com.cyvitec.tiku.base.ui.adapter.order.OrderListAdapter;
import com.cyvitec.tiku.base.ui.contract.order.OrderListContract;
import com.cyvitec.tiku.base.ui.presenter.order.OrderListFragmentPresenter;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.base.fragment.BaseQkRyFragment;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.EmptyQkLayout;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.dialog.CommonCancelableDialog;
import com.cyvitec.tiku.core.injector.moudle.FragmentModule;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.newentity.order.OrderListEntity;
import com.cyvitec.tiku.lib.newentity.order.OrderListResultEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * recyclerView, smartRefreshLayout, mAdapter, emptyQkLayout, presenter and mContext are not
 * declared here, so they are inherited state, filled in by the init steps below.
 */
public class OrderListFragment extends BaseQkRyFragment<OrderListFragmentPresenter, OrderListAdapter> implements OrderListContract.View,
        BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Filled by OrderListFragment_ViewBinding and cleared again by its unbind.
     */
    @BindView(R2.id.llStatusContent)
    LinearLayout llStatusContent;

    //状态标记:0表示全部订单.1表示已完成订单，2表示待付款订单，3表示已取消订单，5表示退款退货
    private String orderStatus;

    /**
     * 新建Fragment的实例
     * @param orderStatus 全部订单：0，已完成订单：1，待付款订单：2，已取消订单：3,退款退货：5
     */
    public static OrderListFragment newInstance(String orderStatus) {
        // The key "id" must match the key that bundleData reads.
        Bundle args = new Bundle();
        args.putString("id", orderStatus);
        OrderListFragment fragment = new OrderListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initInjector() {
        // The cast needs the fragment to be attached and its Application to be a
        // QkBaseApplication; otherwise it throws.
        DaggerComFragmentComponent.builder()
                .fragmentModule(new FragmentModule(this))
                .applicationComponent(((QkBaseApplication)getActivity().getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    public int layoutId() {
        return R.layout.ord_fragment_my_order;
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Reads getArguments() rather than the bundle parameter, so orderStatus keeps its value
        // only if the fragment was created through newInstance.
        if (getArguments() != null) {
            orderStatus = getArguments().getString("id");
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void init() {
        presenter.attachView(this, this);
        // initRecycleView has to run before initEmptyLayout, because that is where mAdapter is
        // created, and EmptyQkLayout is given that adapter.
        initRecycleView(R.id.recyclerView);
        initSmartRefresh(R.id.smartRefreshLayout);
        initEmptyLayout();
        // Asks for the first page with offset 0, the same call the error-retry button makes.
        presenter.getOrderList(orderStatus, true, 0);
    }

    @Override
    public void initRecycleView(int mRecycleViewId) {
        super.initRecycleView(mRecycleViewId);
        recyclerView.setHasFixedSize(true);
        // Because clipping is off, the 10dp bottom padding lets the last card scroll clear of the
        // bottom edge, while rows still draw into the padding as they scroll.
        recyclerView.setClipToPadding(false);
        recyclerView.setPadding(0, 0, 0, DeviceUtil.dip2px(mContext, 10));
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
        mAdapter = new OrderListAdapter();
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnItemChildClickListener(this);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void initSmartRefresh(int mSmartRefreshId) {
        super.initSmartRefresh(mSmartRefreshId);
        setOnBothRefreshListener();
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadmore(true);
        smartRefreshLayout.setEnableHeaderTranslationContent(true);
        smartRefreshLayout.setEnableFooterTranslationContent(true);
    }

    private void initEmptyLayout() {
        // When the fragment is detached, emptyQkLayout is not created; showEmptyView handles that
        // by checking for null.
        if (getContext() == null) {
            return;
        }
        emptyQkLayout = new EmptyQkLayout(mContext, recyclerView, mAdapter);
        emptyQkLayout.setErrorButtonClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The error button reloads from offset 0.
            presenter.getOrderList(orderStatus, true, 0);
        });
        emptyQkLayout.setEmptyButtonClickListener(v -> {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            // The empty-state button leaves the order list and opens the home study page through
            // the app's protocol link.
            CyviTecProtocol.protocolGoActivity(getActivity(),"qingke://?act=home_study",3,"");
        });
        emptyQkLayout.setEmptyLayoutId(R.layout.ord_view_myorder_list_empty);
    }

    @Override
    public void orderList(int nActionType, int total, List<OrderListEntity> orderEntityList) {
        // The list is updated first, so the size check below sees the new rows. For example, with
        // total 5 and 5 shown, load-more and the footer translation are switched off.
        dataRecon(nActionType,orderEntityList);
        // getSize counts distinct orders, not item rows, so it compares with total, which counts
        // orders.
        if(total <= mAdapter.getSize()) {
            smartRefreshLayout.setEnableLoadmore(false);
            smartRefreshLayout.setEnableFooterTranslationContent(false);
        }
    }

    /**
     * Turns each order into one row per goods item, and puts the row's position into type: 1 for a
     * lone item, 2 for the first, 3 for a middle one and 4 for the last. For example, three goods
     * give types 2, 3, 4; two give 2, 4; an empty goods_list adds no row. When nActionType is 0
     * the adapter data is replaced; any other value appends the rows.
     */
    public void dataRecon(int nActionType, List<OrderListEntity> orderEntityList) {
        List<OrderListResultEntity> result = new ArrayList<>();
        for (OrderListEntity entity : orderEntityList) {
            for (int i = 0 ; i<entity.goods_list.size() ; i++) {
                OrderListResultEntity resultEntity = new OrderListResultEntity();
                if (entity.goods_list.size() == 1) {
                    resultEntity.type = 1;
                }
                if (entity.goods_list.size() > 1 && i == 0) { // 表示此条目为多条时并且为第一条
                    resultEntity.type = 2;
                }
                if (entity.goods_list.size() > 1 && i != 0 && i != entity.goods_list.size() - 1) { //多条中间的条目
                    resultEntity.type = 3;
                }
                if (entity.goods_list.size() > 1 && i == entity.goods_list.size() - 1) { //多条最后的1条目
                    resultEntity.type = 4;
                }

                // Fields at the order level are copied into every row of that order, so each row
                // can open the detail page, refund or pay on its own.
                resultEntity.id = entity.id;
                resultEntity.eurl = entity.eurl;
                resultEntity.uid = entity.uid;
                resultEntity.ordersn = entity.ordersn;
                resultEntity.price = entity.price;
                resultEntity.ispin = entity.ispin;
                resultEntity.state = entity.state;
                // itemState holds the state of this goods item, and state holds the state of the
                // whole order.
                resultEntity.itemState = entity.goods_list.get(i).state;
                resultEntity.ctime = entity.ctime;
                resultEntity.nState = entity.nState;
                resultEntity.isRefund = entity.isRefund;
                resultEntity.goodClass = entity.goodClass;
                resultEntity.scores = entity.scores;
                resultEntity.isbuy = entity.isbuy;
                resultEntity.btype = entity.btype;
                resultEntity.url = entity.url;
                resultEntity.pstate = entity.pstate;
                resultEntity.purl = entity.purl;

                //具体商品信息
                resultEntity.detail_url = entity.goods_list.get(i).detail_url;
                resultEntity.goodsid = entity.goods_list.get(i).goodsid;
                // The goods url is stored as learnUrl so it stays apart from the order-level url,
                // which doNext uses for payment.
                resultEntity.learnUrl = entity.goods_list.get(i).url;
                resultEntity.title = entity.goods_list.get(i).title;
                resultEntity.intro = entity.goods_list.get(i).intro;
                resultEntity.cid = entity.goods_list.get(i).cid;
                resultEntity.cateid = entity.goods_list.get(i).cateid;
                resultEntity.onpic = entity.goods_list.get(i).onpic;
                resultEntity.teacher = entity.goods_list.get(i).teacher;

                result.add(resultEntity);
            }
        }
        //刷新
        if (nActionType == 0) {
            mAdapter.setNewData(result);
        }
        //加载更多
        else {
            mAdapter.addData(result);
        }

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转到订单详情页面
        OrderListResultEntity orderEntity = (OrderListResultEntity) adapter.getItem(position);
        // All rows of one order carry the same id, so tapping any of them opens the same detail
        // page.
        if (orderEntity == null || TextUtils.isEmpty(orderEntity.id)) {
            return;
        }
        ARouter.getInstance().build("/ord/orderdetail").withString("orderid",orderEntity.id).navigation();
    }

    @Override
    public void applyRefundSuccess(int isRefund) {
        if (getContext() == null) {
            return;
        }
        // For 1 (success) or 2 (under review), the dialog has only a confirm button, and the list
        // reloads only after the user presses it. Any other value reloads at once.
        if (isRefund ==1 || isRefund == 2 ) {
            String message =isRefund == 1 ? getString(R.string.refund_success) :  getString(
                    R.string.refund_review);
            new CommonCancelableDialog.Builder()
                    .with(getContext())
                    .showCloseBtn(false)
                    .showTitle(false)
                    .showCancelBtn(false)
                    .message(message)
                    .conformText(getString(R.string.sure))
                    .conformClickListener(v -> {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        presenter.getOrderList(orderStatus, true, 0);
                    }).build()
                    .show();
        } else {
           presenter.getOrderList(orderStatus, true, 0);
        }

    }

    @Override
    public void applyRefundFailed() {
        // A failure shows a toast and leaves the list as it is.
        showToastMsg(getString(R.string.apply_refund_fail));
    }

    @Override
    public void onPullDown() {
        // The second argument is true only when the list is empty.
        presenter.getOrderList(orderStatus, mAdapter.getSize() == 0, 0);
    }

    @Override
    public void loadMore() {
        int size = mAdapter.getSize();
        // The offset is the count of orders shown, not of their item rows.
        presenter.getOrderList(orderStatus, size == 0, size);
    }

    @Override
    public void showEmptyView() {
        if (emptyQkLayout != null) {
            int drawable = R.drawable.core_icon_empty_all_order;
            // Status "4", and any other code not listed, keeps the all-orders icon set just above.
            switch (orderStatus) {
                case "0": // 全部订单
                    drawable = R.drawable.core_icon_empty_all_order;
                    break;
                case "1":// 已完成
                    drawable = R.drawable.core_icon_empty_all_pay_order;
                    break;
                case "2":// 待付款
                    drawable = R.drawable.core_icon_empty_wait_pay_order;
                    break;
                case "3":// 已取消
                    drawable = R.drawable.core_icon_empty_all_cancle_order;
                    break;
                case "5":// 退款/退货
                    drawable = R.drawable.core_icon_empty_all_exit_order;
                    break;
                default:
                    break;
            }
            emptyQkLayout.setEmptyDrawable(drawable);
        }
        super.showEmptyView();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from mAdapter rather than the adapter argument; both are the same adapter, the one
        // wired up in initRecycleView.
        OrderListResultEntity entity = mAdapter.getItem(position);
        if (entity == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.riv_order_icon) { //小图片
            if (!TextUtils.isEmpty(entity.detail_url)) {
                CyviTecProtocol.protocolGoActivity(getActivity(),entity.detail_url,3,"");
            }
        } else if (id == R.id.refund || id == R.id.all_refund) {
            //退款
            if (!TextUtils.isEmpty(entity.eurl)) {
                CyviTecProtocol.protocolGoActivity(getActivity(),entity.eurl,3,"");
            }
        } else if (id == R.id.next) { // 去付款或者去学习
            // The button's visible text decides the action, and the cast expects this view to be a
            // TextView.
            doNext(((TextView)view).getText().toString().trim(),entity);
        } else if (id == R.id.rtv_all_next) { // 去付款或者去学习
            doNext(((TextView)view).getText().toString().trim(),entity);
        } else if (id == R.id.tv_pin) {
            //去拼单
            doPin(entity);
        }
        
    }

    /**
     * When purl is empty nothing happens, including the tracking event. Otherwise it opens purl
     * and then sends the group-buy click event with the platform and this row's goods id and name.
     */
    public void doPin(OrderListResultEntity entity) {
        if (!TextUtils.isEmpty(entity.purl)) {
            CyviTecProtocol.protocolGoActivity(getActivity(),entity.purl,3,"");

            TreeMap<String, String> sensorsMap =
                    new TreeMap<>();
            sensorsMap.put("platform",
                    "Android");
            sensorsMap.put("goods_id",
                    entity.goodsid);
            sensorsMap.put("goods_name",
                    entity.title);
            // 订单拼团点击
            SensorsAPI.track(
                    "orderOnAssembleClick",
                    sensorsMap);
        }
    }

    public void doNext(String text, OrderListResultEntity entity) {
        // The trimmed text must exactly match "去付款" (go pay), which opens the order url, or "去学习"
        // (go study), which opens the row's learnUrl. Any other label does nothing, so changing
        // the button strings disables these actions.
        switch(text) {
            case "去付款":
                //去付款
                if (!TextUtils.isEmpty(entity.url)) {
                    CyviTecProtocol.protocolGoActivity(getActivity(),entity.url,3,"");
                }
                break;
            case "去学习":
               //去学习
                if (!TextUtils.isEmpty(entity.learnUrl)) {
                    CyviTecProtocol.protocolGoActivity(getActivity(),entity.learnUrl,3,"");
                }
                break;
            default:
                break;

        }
    }

}
