/*
 * Shows one order's detail: the ordered courses, prices, payment way, times, address, status and a
 * contact button. init attaches the presenter and requests the detail for orderid. The presenter
 * answers through orderDetail, which fills each section in turn, or through showErrorView, whose
 * retry repeats the same request. Optional sections are hidden when their data is empty, and the
 * contact button opens the order's flashCustomer target through CyviTecProtocol.
 */
package com.cyvitec.tiku.base.ui.activity.order;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.adapter.order.OrderCourseListAdapter;
import com.cyvitec.tiku.base.ui.contract.order.OrderDetailContract;
import com.cyvitec.tiku.base.ui.presenter.order.OrderDetailPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.common.CommonErrorView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.lib.newentity.order.NewOrderDetailEntity;
import com.cyvitec.tiku.lib.util.PriceUtil;

@Route(path = "/ord/orderdetail")
public class OrderDetailActivity extends BaseQkActivity<OrderDetailPresenter> implements OrderDetailContract.View {
    @BindView(R2.id.tvValidTime)
    TextView tvValidTime;
    @BindView(R2.id.llValidTime)
    LinearLayout llValidTime;
    @BindView(R2.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R2.id.TvCoursePrice)
    TextView TvCoursePrice;
    @BindView(R2.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R2.id.tvCreateTime)
    TextView tvCreateTime;
    @BindView(R2.id.tvOrderId)
    TextView tvOrderId;
    @BindView(R2.id.tvPayWay)
    TextView tvPayWay;
    @BindView(R2.id.llUnionCutPrice)
    LinearLayout llUnionCutPrice;
    @BindView(R2.id.tvUnionCutPrice)
    TextView tvUnionCutPrice;
    @BindView(R2.id.viewUnionLine)
    View viewUnionLine;
    @BindView(R2.id.llPayWay)
    LinearLayout llPayWay;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.llAddress)
    LinearLayout llAddress;
    @BindView(R2.id.mLiveClassTimeStub)
    ViewStub mLiveClassTimeStub;
    @BindView(R2.id.recyclerViewCourses)
    RecyclerView recyclerViewCourses;
    @BindView(R2.id.ivOrderState)
    ImageView ivOrderState;
    @BindView(R2.id.tvOrderState)
    TextView tvOrderState;
    @BindView(R2.id.mErrorView)
    CommonErrorView mErrorView;
    @BindView(R2.id.viewLineAdddress)
    View viewLineAdddress;

    @BindView(R2.id.tvContact)
    ImageView tvContact;
    /**
     * Order to show; the router injector overwrites the empty default with the orderid extra,
     * which may be null.
     */
    @Autowired(name = "orderid", required = true)
    String orderid = "";
    /**
     * Contact target saved by setCustomerState and read by onClick; it is null until an order
     * detail arrives.
     */
    private String customer;
    OrderCourseListAdapter shoppingCourseAdapter;

    @Override
    protected int initContentView() {
        return R.layout.ord_activity_my_order_detail;
    }

    @Override
    public void initInjector() {
        // Builds the injection component from this activity and the application's component; the
        // cast requires the application to be a QkBaseApplication.
        DaggerComActComponent.builder().activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent()).build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    protected void init() {
        // Retry sends the same request for orderid again.
        mErrorView.setRetryClick(() -> {
            presenter.getOrderDetail(orderid);
            return null;
        });
        setOnBack();
        presenter.attachView(this, this);
        setCenterText("订单详情");
        if (tvTitleTitle != null) {
            tvTitleTitle.setTextColor(Color.parseColor("#434D53"));
        }
        presenter.getOrderDetail(orderid);
        findViewById(R.id.order_detail_title).setBackgroundColor(Color.WHITE);
    }

    @Override
    public String getFuncName() {
        return "订单详情";
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void orderDetail(NewOrderDetailEntity newOrderDetailEntity) {
        // A null entity leaves the screen untouched, and no section is reset.
        if (newOrderDetailEntity == null)
            return;
        //课程
        setCoursesRecyleViewData(newOrderDetailEntity);
        // The original price and the paid price are each formatted and then combined with the
        // order's scores for display.
        TvCoursePrice.setText(PriceUtil.mergePrice(PriceUtil.formatPrice(newOrderDetailEntity.tprice), newOrderDetailEntity.scores));
        //实付
        tvPayPrice.setText(PriceUtil.mergePrice(PriceUtil.formatPrice(newOrderDetailEntity.price), newOrderDetailEntity.scores));
        //优惠
        tvCouponPrice.setText("-¥" + PriceUtil.formatPrice(newOrderDetailEntity.cprice));
        tvOrderId.setText(newOrderDetailEntity.ordersn);
        ValidTime(newOrderDetailEntity);
        // ctime is parsed as a long; a null or non-numeric value throws NumberFormatException
        // here, before the payment, address, status, contact and discount sections are set.
        tvCreateTime.setText(DateUtils.getYMDHMS(Long.parseLong(newOrderDetailEntity.ctime)));
        setPayWay(newOrderDetailEntity.pname);
        setAddress(newOrderDetailEntity);
        //订单状态
        setOrderState(newOrderDetailEntity);
        setCustomerState(newOrderDetailEntity);
        setUnionCutState(newOrderDetailEntity);
    }

    private void setUnionCutState(NewOrderDetailEntity newOrderDetailEntity) {
        // Hides the discount row and its divider when the discount is empty or exactly the string
        // 0; a value such as 0.00 would still show, as -¥0.00.
        if (TextUtils.isEmpty(newOrderDetailEntity.discount_price) || "0".equals(newOrderDetailEntity.discount_price)) {
            llUnionCutPrice.setVisibility(View.GONE);
            viewUnionLine.setVisibility(View.GONE);
            return;
        }
        llUnionCutPrice.setVisibility(View.VISIBLE);
        viewUnionLine.setVisibility(View.VISIBLE);
        // Unlike the other amounts, discount_price is shown as received, without formatPrice.
        tvUnionCutPrice.setText("-¥" + newOrderDetailEntity.discount_price);
    }

    /**
     * 课程列表
     */
    private void setCoursesRecyleViewData(NewOrderDetailEntity newOrderDetailEntity) {
        // Each call sets a new layout manager and adapter and adds another decoration that leaves
        // 1 px below each item; decorations from earlier calls stay in place.
        recyclerViewCourses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewCourses.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.bottom = 1;
            }
        });
        shoppingCourseAdapter = new OrderCourseListAdapter();
        // Tapping a course passes its goAction to the tracker and then opens it through
        // CyviTecProtocol with the same extra arguments the contact button uses.
        shoppingCourseAdapter.setOrderCourseAdapterListener(goAction -> {
            SensorsDataAutoTrackHelper.trackTabHost(goAction);
            CyviTecProtocol.protocolGoActivity(OrderDetailActivity.this,goAction,3,"");
        });
        shoppingCourseAdapter.setPin(newOrderDetailEntity.ispin, newOrderDetailEntity.pstate);
        shoppingCourseAdapter.setNewData(newOrderDetailEntity.goods_list);
        recyclerViewCourses.setAdapter(shoppingCourseAdapter);
    }

    @Override
    public void showErrorView() {
        mErrorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showContent() {
        mErrorView.setVisibility(View.GONE);
    }

    /**
     * The validity text and the payment way (setPayWay below) follow the same rule: the row shows
     * only for a non-empty string.
     */
    private void ValidTime(NewOrderDetailEntity newOrderDetailEntity) {
        if (!TextUtils.isEmpty(newOrderDetailEntity.effective)) {
            tvValidTime.setText(newOrderDetailEntity.effective);
            llValidTime.setVisibility(View.VISIBLE);
        } else {
            llValidTime.setVisibility(View.GONE);
        }
    }

    private void setPayWay(String pname) {
        if (!TextUtils.isEmpty(pname)) {
            llPayWay.setVisibility(View.VISIBLE);
            tvPayWay.setText(pname);
        } else {
            llPayWay.setVisibility(View.GONE);
        }
    }

    /**
     * 设置联系方式
     */
    private void setCustomerState(NewOrderDetailEntity newOrderDetailEntity) {
        // The button shows only when flashCustomer is non-empty, and the value is kept for
        // onClick.
        customer = newOrderDetailEntity.flashCustomer;
        if (TextUtils.isEmpty(customer)) {
            tvContact.setVisibility(View.GONE);
        } else {
            tvContact.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置订单状态
     */
    private void setOrderState(NewOrderDetailEntity newOrderDetailEntity) {
        // Only states 1, 2, 3 and 5 are handled; any other value leaves the status text, colour
        // and icon as the layout set them. Only state 1 shows the status icon.
        if (newOrderDetailEntity.state == 1) {
            tvOrderState.setText("支付成功");
            tvOrderState.setTextColor(Color.parseColor("#6ACA68"));
            ivOrderState.setVisibility(View.VISIBLE);
        } else if (newOrderDetailEntity.state == 2) {
            tvOrderState.setText("待支付");
            ivOrderState.setVisibility(View.GONE);
            tvOrderState.setTextColor(Color.parseColor("#FF694C"));
        } else if (newOrderDetailEntity.state == 3) {
            tvOrderState.setText("已取消");
            ivOrderState.setVisibility(View.GONE);
            tvOrderState.setTextColor(Color.parseColor("#434D53"));
        } else if (newOrderDetailEntity.state == 5) {
            tvOrderState.setText("已退款");
            ivOrderState.setVisibility(View.GONE);
            tvOrderState.setTextColor(Color.parseColor("#434D53"));
        }
    }

    private void setAddress(NewOrderDetailEntity newOrderDetailEntity) {
        // Only a null address object hides the row; an address object whose address string is null
        // or empty still shows the row.
        if (newOrderDetailEntity.address == null) {
            llAddress.setVisibility(View.GONE);
            viewLineAdddress.setVisibility(View.GONE);
        } else {
            viewLineAdddress.setVisibility(View.VISIBLE);
            llAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(newOrderDetailEntity.address.address);
        }
    }

    @OnClick({R2.id.tvContact})
    @SensorsDataInstrumented
    public void onClick(View view) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        // Only the contact button is wired to this handler; with no saved customer the tap does
        // nothing beyond the tracking call above.
        if (view.getId() == R.id.tvContact) {
            if(TextUtils.isEmpty(customer))
                return;
            CyviTecProtocol.protocolGoActivity(this, customer, 3,"");
        }
    }
}
