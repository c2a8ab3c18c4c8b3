/*
 * Checkout screen for a list of cart items. On start it asks the presenter to prepare an order for
 * the cart JSON in skuids, then fills the course list, shipping-address bar, discount rows, coupon
 * row and totals from the reply. Pressing pay checks the payment method, the WeChat version, the
 * address and the live-class times, optionally behind a parent-verify dialog, then sends a goods
 * JSON list to the presenter to create the order. The order reply either passes an order string to
 * the presenter for Alipay or sends a WeChat PayReq. A reported payment success is held in
 * isPaySuc until the activity is resumed, then opens the order detail page and finishes.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.dialog.CommonCancelableDialog;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.order.OrderDetailEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderCreateInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.OrderPrepareInfoEntity;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartComputeInfo;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.cyvitec.tiku.lib.util.PriceUtil;
import com.cyvitec.tiku.lib.util.StringUtils;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.activity.dialog.PayDialogHelper;
import com.cyvitec.tiku.libpay.ui.adapter.NewPayCourseInfoAdapter;
import com.cyvitec.tiku.libpay.ui.contract.NewPayOnlineContract;
import com.cyvitec.tiku.libpay.ui.presenter.NewPayOnlinePresenter;
import com.cyvitec.tiku.sdkapp.QkSdkNoticeDown;
import com.cyvitec.tiku.util.SignUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 支付界面
 */
@Route(path = "/libpay/newpayonline")
public class NewPayOnlineActivity extends BaseQkComActivity<NewPayOnlinePresenter>
        implements NewPayOnlineContract.View, StatusLayout.OnRetryLisenter {

    @BindView(R2.id.SlContent) NestedScrollView SlContent;
    @BindView(R2.id.flStatusContent) FrameLayout flStatusContent;
    @BindView(R2.id.fl_address_content) FrameLayout flAddressContent;
    @BindView(R2.id.relNoAddress) RelativeLayout relNoAddress;
    @BindView(R2.id.relHasAddress) RelativeLayout relHasAddress;
    @BindView(R2.id.rbWechatPay) RadioButton rbWechatPay;
    @BindView(R2.id.rbAliPay) RadioButton rbAliPay;
    @BindView(R2.id.llMoneyDetail) LinearLayout llMoneyDetail;
    @BindView(R2.id.llPayTrafficCost) View llPayTrafficCost;
    @BindView(R2.id.tvTrafficCost) TextView tvTrafficCost;
    @BindView(R2.id.liveClassTimeStub) ViewStub mLiveClassTimeStub;
    @BindView(R2.id.llReduceContent) LinearLayout llReduceContent;
    @BindView(R2.id.payContainer) View payContainer;
    @BindView(R2.id.llVoucher) LinearLayout llVoucher;
    @BindView(R2.id.llPayBottom) LinearLayout llPayBottom;
    @BindView(R2.id.tvCourseMoney) TextView tvCourseMoney;
    //购物车id列表
    @Autowired(name = "cartid") String skuids;
    /**
     * Last order-prepare reply, set by onOrderPrepare; getOrderPrice overwrites its price fields.
     * The pay handler and the voucher row read it, so they rely on a prepare reply having arrived.
     */
    OrderPrepareInfoEntity mGoods;
    @BindView(R2.id.tvVoucherTitle) TextView tvVoucherTitle;
    /**
     * WeChat API handle created in init, used for the version check on pay and to register and
     * send the PayReq.
     */
    private IWXAPI api;
    /**
     * Coupon id sent with order creation, taken from setCouponInfo or from the coupon picker
     * result in requestPrice; it stays null until one of them sets it.
     */
    private String couponId;
    /**
     * Order id from the last order-create reply, passed as "orderid" to the order detail route
     * after payment.
     */
    private String orderId;
    /**
     * Comma-joined goods ids built in onOrderPrepare and handed to the coupon picker.
     */
    String gids = "";
    @BindView(R2.id.tvUserName) TextView tvUserName;
    @BindView(R2.id.tvUserTel) TextView tvUserTel;
    @BindView(R2.id.tvAddressDesc) TextView tvAddressDesc;
    @BindView(R2.id.tvAddressLabel) TextView tvAddressLabel;//收货地址
    @BindView(R2.id.tvAddress) TextView tvAddress;// 为便于您接收实物礼品,请填写准确收货地址哦
    @BindView(R2.id.tvTotalMoney) TextView tvTotalMoney;
    @BindView(R2.id.recyclerViewCourse) RecyclerView recyclerViewCourse;
    /**
     * Updated from the picker result and by refreshView for coupon rows, then passed back to the
     * picker as its current selection.
     */
    String mSelectId="";//记录当前选中的优惠券或者多科优惠的id

    /**
     * Set only by setAddress when the prepare reply has isaddr == 1; while true, pay is blocked
     * until addressEntity has a positive id.
     */
    private boolean isNeedAddress = false;
    /**
     * Current shipping address, from the prepare reply or the address picker; null means none is
     * chosen.
     */
    private AddressEntity addressEntity = null;
    @Inject SettingPrefHelper helper;
    /**
     * isPaySuc marks a success not yet acted on, isJump records that the order detail page was
     * already opened, and isResume is true between onResume and onPause; paySuccess and onResume
     * use these so the redirect runs only while resumed.
     */
    private boolean isPaySuc = false;
    private boolean isJump = false;
    private boolean isResume = false;


    @Override
    public int initContentView() {
        return R.layout.activity_new_pay_online;
    }


    @Override
    public void initInjector() {
        // Builds the Dagger component on top of the application component so @Inject fields such
        // as helper are filled.
        DaggerPayActComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void init() {
        setCenterText("支付");
        setOnBack();
        presenter.attachView(this, this);
        // INVISIBLE keeps the bar's layout space; onOrderPrepare makes it visible once data
        // arrives.
        llPayBottom.setVisibility(View.INVISIBLE);
        // The status layout wraps the scroll content, and its retry action calls onRetry.
        statusLayout = new StatusLayout(mContext, flStatusContent);
        statusLayout.bindView(SlContent);
        statusLayout.setOnRetryLisenter(this);
        // WeChat is preselected, so getPayWay returns "2" unless the user switches.
        rbWechatPay.setChecked(true);
        api = WXAPIFactory.createWXAPI(this, SignUtil.getWeixinAppId());
        //加载数据
        presenter.orderPrepare(skuids);
    }


    protected void onLeftBackListener() {
            // Leaving goes through a confirm dialog. Each of its three buttons is tracked through
            // sensorBackDialog, and only the confirm button finishes the activity.
            PayDialogHelper.createPayBackDialog(mContext, new PayDialogHelper.OnDialogActionListener() {
                @Override
                public void doCancelAction() {
                    NewPayOnlineActivity.this.sensorBackDialog("继续支付");
                }

                @Override
                public void doOkAction() {
                    NewPayOnlineActivity.this.sensorBackDialog("确认返回");

                    NewPayOnlineActivity.this.finish();
                }

                @Override
                public void doClose() {
                    NewPayOnlineActivity.this.sensorBackDialog("关闭");
                }
            }).show();
    }

    public void onBackPressed() {
        // super is not called, so the system back key also shows the dialog instead of closing
        // directly.
        onLeftBackListener();
    }

    private String getPayWay() {
        // Maps the radio buttons to the payway code sent with the order: "1" for Alipay, "2" for
        // WeChat, "0" when neither is checked. Alipay wins if both are checked.
        String payWay = "0";
        if (rbAliPay.isChecked()) {
            payWay = "1";
        } else if (rbWechatPay.isChecked()) {
            payWay = "2";
        }
        return payWay;
    }

    @OnClick({R2.id.tvPay, R2.id.flWechatPay, R2.id.flAliPay, R2.id.fl_address_content})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Handles pay, the two payment rows and the address bar. The payment rows check one radio
        // and uncheck the other by hand, keeping exactly one checked.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int id = view.getId();
        if (id == R.id.tvPay) {
            // Taps that ClickUtil reports as a fast double click return at once, so one burst of
            // taps cannot start two orders.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            //确认支付埋点
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("platform", "Android");
            SensorsAPI.track("ConfirmPaymentClick", treeMap);
            //支付过程略微有些复杂 需要判断收货地址 微信支持
            //步骤1 验证环节
            String payWay = getPayWay();
            // Checks run in this order: payment method, WeChat version, address, live-class time,
            // then optional parent verification. The first failure shows a message and stops.
            if (TextUtils.equals(payWay, "0")) {
                showToastMsg("请选择支付方式");
                return;
            }
            // WeChat pay requires the installed WeChat to report a supported API level of at least
            // this constant; otherwise a toast is shown instead.
            if (TextUtils.equals(payWay, "2") && api.getWXAppSupportAPI() < 0x22000001) {
                showToastMsg("请升级您的微信，您的微信暂不支持支付");
                return;
            }

            if (isNeedAddress) {
                // An address whose id parses to 0 or less counts as missing, for example the
                // entity built from a prepare reply with addr.id 0.
                if (addressEntity == null || AppUtil.string2Int(addressEntity.id) <= 0) {
                    showToastMsg("请选择收货地址");
                    return;
                }
            }

            //判定直播课有没有选择直播时间
            for (OrderPrepareInfoEntity.GoodsListBean bean : mGoods.goods_list) {
                // A goods item with a non-empty ailive list must have an interzone chosen before
                // paying.
                if (bean.ailive != null && bean.ailive.size() > 0) {
                    if (TextUtils.isEmpty(bean.interzone)) {
                        MessageToast.showBigToast(getString(R.string.pay_live_class_not_select_time), 38, 28, R.drawable.bg_toast_big_cc000000);
                        return;
                    }
                }
            }

            // When the parent-verify setting is on, order creation waits for the dialog's confirm
            // callback; otherwise it runs at once.
            if(helper.getParentVerifySwitch()){
                PayDialogHelper.createPayParentVerifyDialog(mContext, () -> {
                    generateOrderPay();
                }).show();
            }else {
                generateOrderPay();
            }
        } else if (id == R.id.flWechatPay) {
            rbWechatPay.setChecked(true);
            rbAliPay.setChecked(false);
        } else if (id == R.id.flAliPay) {
            rbWechatPay.setChecked(false);
            rbAliPay.setChecked(true);
        } else if (id == R.id.fl_address_content) {
            //收货地址
            MyAddressActivity.actionLaunch(this, addressEntity == null ? "" : addressEntity.id, 100);
        }
    }

    /**
     * 生成订单 再生成支付链接 然后调用sdk等完成支付
     */
    private void generateOrderPay() {
        // Address text and id are sent only when the current address has a positive id; otherwise
        // both are sent as empty strings.
        String addressDetailDesc = "";
        if (addressEntity != null && AppUtil.string2Int(addressEntity.id) > 0) {
            addressDetailDesc = addressEntity.subcity + addressEntity.addr;
        }

        String addressId = "";
        if (addressEntity != null && AppUtil.string2Int(addressEntity.id) > 0) {
            addressId = addressEntity.id;
        }

        // Builds one map per goods item and serializes the list to JSON, e.g.
        // [{"cartid":"5","goodsid":"12","interzone":"0","skuid":"7"}]. TreeMap keeps the keys in
        // sorted order.
        List<Map<String, String>> mList = new ArrayList<>();
        for (OrderPrepareInfoEntity.GoodsListBean bean : mGoods.goods_list) {
            Map<String, String> map = new TreeMap<>();
            map.put("goodsid", bean.goodsid + "");
            map.put("skuid", bean.skuid + "");
            map.put("cartid", bean.cartid + "");
            // An empty interzone is replaced by "0" in both the bean and the request.
            if(TextUtils.isEmpty(bean.interzone)){
                bean.interzone = "0";
            }
            map.put("interzone", bean.interzone+"");
            mList.add(map);
        }
        String payWay = getPayWay();
        // payWay is read from the radio buttons again at this point, after any parent-verify
        // dialog has closed.
        presenter.orderCreate(GsonUtil.GsonString(mList), couponId, addressId, addressDetailDesc, payWay);

    }

    @Override
    public void onRetry() {
        // Reruns the same prepare request as init.
        presenter.orderPrepare(skuids);
    }

    private void  setPayLayout(){
        // Hides the payment-method container when the parsed total is 0 or less, so "0.00" hides
        // it and "9.9" shows it. It runs only from onOrderPrepare, so a later price reply leaves
        // the visibility unchanged.
        if (mGoods == null) {
            return;
        }
        float price = StringUtils.safeParseFloat(mGoods.price);
        if (price > 0) {
            payContainer.setVisibility(View.VISIBLE);
        } else {
            payContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置整个地址bar是否显示 如果显示判断是否有地址 否则隐藏
     * @param isNeedShowAddress 是否需要显示收货地址bar
     * @param hasAddress 是否已经有了收货地址
     */
    private void setAddressViewShowOrNot(boolean isNeedShowAddress, boolean hasAddress) {
        // 需要显示地址管理的话需要根据有没有地址显示 有的话显示已有地址 否则显示让添加地址的样式
        if (isNeedShowAddress) {
            // Exactly one of the two inner rows is visible, chosen by hasAddress.
            flAddressContent.setVisibility(View.VISIBLE);
            relNoAddress.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
            relHasAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
            updateShowHasAddress(hasAddress);
        } else { // 全部显示不显示
            flAddressContent.setVisibility(View.GONE);
            relNoAddress.setVisibility(View.GONE);
            relHasAddress.setVisibility(View.GONE);
        }
    }


    /**
     * 更新显示地址信息到界面的具体哪个字段哪个view
     */
    private void updateShowHasAddress(boolean hasAddress) {
        // With hasAddress true, addressEntity must already be set, as the callers do by assigning
        // it first. Only the name, phone and addr fields are shown.
        if (hasAddress) {
            tvUserName.setText(addressEntity.name);
            tvUserTel.setText(addressEntity.phone);
            tvAddressDesc.setText(addressEntity.addr);
        } else {
            tvAddressLabel.setText("收货地址");
            tvAddress.setText("为便于您接收实物礼品,请填写准确收货地址哦");
        }
    }

    //*********************************************************************订单生成相关

    /**
     * 订单生成 获取到订单信息之后 开始针对不同的支付渠道请求不同的接口
     *
     * @param info 订单信息汇总
     */
    @Override
    public void getOrderPayInfoSuc(OrderCreateInfoEntity info, String payway) {
        // orderId is stored before the channel branch so the success redirect can open this
        // order's detail page.
        orderId = info.order_id + "";
        // payway "1" with an alipay block needs a non-empty orderStr, which is handed to the
        // presenter's Alipay call. payway "2" with a wxpay block needs return_code "SUCCESS".
        if ("1".equals(payway) && info.alipay != null) {
            if (TextUtils.isEmpty(info.alipay.orderStr)) {
                showToastMsg("生成支付宝订单失败");
                return;
            }
            //支付宝调用sdk 完成支付
            presenter.generateAlipayOrder(this, info.alipay.orderStr);
        } else if ("2".equals(payway) && info.wxpay != null) {
            //发起微信支付
            if (!TextUtils.equals(info.wxpay.return_code, "SUCCESS")) {
                showToastMsg("生成微信订单失败");
                return;
            }
            // Registration uses the locally configured app id. Every PayReq field except
            // packageValue and transaction comes from the server's wxpay block.
            api.registerApp(SignUtil.getWeixinAppId());
            PayReq req = new PayReq();
            //appid保持一致
            req.appId = info.wxpay.appid;
            //商户ID
            req.partnerId = info.wxpay.mch_id;
            //预支付订单
            req.prepayId = info.wxpay.prepay_id;
            //随机字符串
            req.nonceStr = info.wxpay.nonce_str;
            //时间戳
            req.timeStamp = info.wxpay.timestamp;
            //签名
            req.sign = info.wxpay.sign;
            //扩展字段 固定值Sign=WXPay
            req.packageValue = "Sign=WXPay";
            // transaction carries the order id, and WeChat returns it in its response to this
            // request.
            req.transaction = info.order_id + "";
            api.sendReq(req);
        } else if (TextUtils.equals(getPayWay(),"10")) {
            if (info.order == null || TextUtils.isEmpty(info.order.ordersn)) {
                showToastMsg("获取支付信息失败");
            }
        }
        else if(TextUtils.equals(getPayWay(),"15")){
            if(info.order==null||TextUtils.isEmpty(info.order.ordersn)){
                showToastMsg("获取支付信息失败");
                return;
            }
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    public String getFuncName() {
        return "线上支付";
    }






    /**
     * 弹出提示框时候的埋点
     */
    private void sensorBackDialog(String textStr){
        // Tracks buyDetainmenAlertClick with the platform and the tapped dialog button's label as
        // click_type.
        TreeMap<String, String> treeMap = new TreeMap<>();
        treeMap.put("platform", "Android");
        treeMap.put("click_type", textStr);
        SensorsAPI.track("buyDetainmenAlertClick",treeMap);

    }



    /**
     * 支付成功回调
     */
    @Override
    public void paySuccess() {
        // notifyPayStateChange runs first whatever the activity state is. The redirect happens now
        // only when the activity is resumed; otherwise it is left to onResume through isPaySuc.
        QkSdkNoticeDown.notifyPayStateChange();
        isPaySuc = true;
        if (isResume) {
            isJump = true;
            //刷新对应课程以及我的tab刷新
            RxBus.getDefault().post(new EvHomeRefresh(false));
            onPayMoneySuccess();
        }
    }


    private void onPayMoneySuccess(){
        //刷新对应课程以及我的tab刷新
        RxBus.getDefault().post(new EvHomeRefresh(false));
        // Opens the order detail route for orderId, clears isPaySuc and sets isJump so onResume
        // does not redirect again, then finishes.
        ARouter.getInstance().build("/ord/orderdetail").withString("orderid", orderId).navigation();
        isPaySuc = false;
        isJump = true;
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResume = true;

        // Completes a success that arrived while paused. It runs once, when isPaySuc is set and no
        // redirect has happened yet.
        if (!isJump && isPaySuc) {
            onPayMoneySuccess();
            isPaySuc = false;
            isJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing isResume makes paySuccess defer its redirect.
        isResume = false;
    }

    /**
     * 阿里支付结果回调
     */
    @Override
    public void aliPayGenerateSuccess(Map<String, String> orderResult) {
        // A null result map is ignored with no toast and no event.
        if (orderResult == null) {
            return;
        }
        String resultStatus = null;
        for (String key : orderResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = orderResult.get(key);
            }
        }
        // resultStatus is taken from the map's "resultStatus" key. Only "9000" counts as success;
        // any other value, or a missing key, is treated as failure.
        if (TextUtils.equals("9000", resultStatus)) {
            showToastMsg("支付成功");
            //刷新对应课程以及我的tab刷新
            RxBus.getDefault().post(new EvPaySuccessResult(1, 1));
        } else {
            // Failure posts the same event with 0 as its second argument, where success posts 1.
            // This method does not call paySuccess itself.
            RxBus.getDefault().post(new EvPaySuccessResult(1, 0));
            showToastMsg("支付失败");
        }
    }


    @SuppressWarnings("ConstantConditions")
    @Override
    public void onOrderCreate(OrderCreateInfoEntity orderEntity) {

    }



    @Override
    public void goodDetail(Goods goods) {

    }


    @Override
    public void getPriceError() {

    }


    @Override
    public void orderDetailCallback(OrderDetailEntity orderDetailEntity) {
        // When ispin is positive and purl is non-empty, purl opens in the web view route. In every
        // case the activity then finishes.
        if (orderDetailEntity.ispin > 0 && !TextUtils.isEmpty(orderDetailEntity.purl)) {
            ARouter.getInstance().build("/comn/webview")
                    .withString("url", QUtils.getWebViewUrl(orderDetailEntity.purl))
                    .navigation();
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 is the address picker opened from the address bar; request 110 is the coupon
        // picker opened from the voucher row. A null data intent is ignored for both.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            // RESULT_OK replaces the address with the picked one. A cancel matters only when the
            // picker reports that the selected address was deleted, which clears it and shows the
            // add-address row.
            if (resultCode == Activity.RESULT_OK) {
                addressEntity = (AddressEntity) data.getSerializableExtra("address");
                setAddressViewShowOrNot(true, true);
            } else if (resultCode == Activity.RESULT_CANCELED) {
                boolean isDelete = data.getBooleanExtra("selectAddIsDel", false);
                if (isDelete) {
                    //选中的地址已被删除
                    addressEntity = null;
                    setAddressViewShowOrNot(true, false);
                }
            }
        } else if (requestCode == 110) {
            if (data == null) {
                return;
            }
            int type = data.getIntExtra("type", 0);
            // The picked id becomes couponId inside requestPrice and is also kept as mSelectId,
            // and it triggers a fresh price request.
            String selectId = data.getStringExtra("selectId");
            //更新优惠券信息
            requestPrice(selectId, type);
            mSelectId = selectId;
        }
    }

    /**
     * @param selectId 优惠券id 或者 多科优惠id
     */
    private void requestPrice(String selectId, int type) {
        // Without the cart JSON there are no sku ids to price, so nothing is requested and
        // couponId is left unchanged.
        if (TextUtils.isEmpty(skuids)) {
            return;
        }
        // couponId is set before the request, so an order created before the price reply already
        // uses the picked id.
        couponId = selectId;
        List<HashMap> skuidsMap = GsonUtil.GsonToList(skuids, HashMap.class);
        // skuids is parsed as a JSON array of objects whose skuid values are comma-joined with the
        // trailing comma cut, e.g. [{"skuid":"7"},{"skuid":"9"}] gives "7,9," and then "7,9".
        String ids = "";
        for (HashMap map : skuidsMap) {
            ids += (String) map.get("skuid") + ",";
        }
        String skuId;
        if (!TextUtils.isEmpty(ids) && ids.length() > 2) {
            skuId = ids.substring(0, ids.length() - 1);
        } else {
            skuId = ids;
        }
        presenter.getPrice(skuId, couponId);
    }

    private void initRecyleView(List<OrderPrepareInfoEntity.GoodsListBean> mGoods) {
        // Sets up a vertical list over the goods with a NewPayCourseInfoAdapter and adds a
        // bottom-spacing decoration.
        recyclerViewCourse.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerViewCourse.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // 16dp is converted to pixels on each call and applied only as the bottom offset,
                // so items get no top or side gap.
                int dip2px = DeviceUtil.dip2px(view.getContext(), 16);
                //下方间距为16dp
                outRect.bottom= dip2px;
            }
        });
        NewPayCourseInfoAdapter adapter = new NewPayCourseInfoAdapter(mGoods);
        recyclerViewCourse.setAdapter(adapter);
    }

    /**
     * 收到订单预备信息之后 更新UI
     *
     * @param mGoods 订单预备信息
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onOrderPrepare(OrderPrepareInfoEntity mGoods) {
        // A null reply is ignored and the pay bar stays invisible.
        if (mGoods == null) {
            return;
        }
        // Each goodsid is appended to gids with a comma and the last comma is cut, e.g. goods 12
        // and 15 give "12,15".
        if (mGoods.goods_list != null) {
            for (OrderPrepareInfoEntity.GoodsListBean data : mGoods.goods_list) {
                gids += data.goodsid + ",";
            }
            if (!TextUtils.isEmpty(gids) && gids.length() > 2) {
                gids = gids.substring(0, gids.length() - 1);
            }
        }
        // Stored before the helper calls below, because setPayLayout and the voucher row's click
        // listener read this field.
        this.mGoods = mGoods;
        llPayBottom.setVisibility(View.VISIBLE);
        if (mGoods.goods_list != null && mGoods.goods_list.size() > 0) {
            initRecyleView(mGoods.goods_list);
        }
        setAddress(mGoods);
        // details supplies two entries, multiple and coupon, drawn as discount rows. Without
        // details, neither the rows nor the voucher row are updated.
        if (mGoods.details != null) {
            setMoneyDetail(mGoods.details.multiple, mGoods.details.coupon);
            setCouponInfo(mGoods.details.coupon);
        }

        setPayLayout();

        // The course amount shows the formatted o_price, while the total shows price unformatted
        // with a "¥ " prefix.
        tvCourseMoney.setText(PriceUtil.mergePriceAndCoins(PriceUtil.formatPrice(mGoods.o_price),-1));
        setTotalMoney(mGoods.price);
    }

    private void setTotalMoney(String priceStr) {
        tvTotalMoney.setText("¥ "+priceStr);

    }

    @Override
    public void hasJoinBefore(String goodsIds) {
        // Called with goods ids. Confirming opens them through CyviTecProtocol.protocolGoActivity
        // with 3 and the tag "PayOnlineActivity", as in the three dialogs that follow.
        new CommonCancelableDialog.Builder()
                .with(this)
                .showTitle(false)
                .showCloseBtn(false)
                .message(getString(R.string.purchase_limitation))
                .cancelText(getString(R.string.pickerview_cancel))
                .conformText(getString(R.string.go_and_see))
                .conformClickListener(v -> {
                    CyviTecProtocol.protocolGoActivity(this, goodsIds, 3, "PayOnlineActivity");
                })
                .build()
                .show();
    }

    @Override
    public void tooLate(String goodsIds) {
        // Same dialog as hasJoinBefore except for the overdue-limit message.
        new CommonCancelableDialog.Builder()
                .with(this)
                .showTitle(false)
                .showCloseBtn(false)
                .message(getString(R.string.limitation_product_overdue))
                .cancelText(getString(R.string.pickerview_cancel))
                .conformText(getString(R.string.go_and_see))
                .conformClickListener(v -> {
                    CyviTecProtocol.protocolGoActivity(this, goodsIds, 3, "PayOnlineActivity");
                })
                .build()
                .show();
    }

    @Override
    public void onSoldOutInActivity(String goodsids) {
        // Same pattern, except the close button setting is left at the builder default.
        new CommonCancelableDialog.Builder()
                .with(this)
                .showTitle(false)
                .message(getString(R.string.limitation_product_sold_out))
                .cancelText(getString(R.string.pickerview_cancel))
                .conformText(getString(R.string.go_and_see))
                .conformClickListener(v -> {
                    CyviTecProtocol.protocolGoActivity(this, goodsids, 3, "PayOnlineActivity");
                }).build().show();
    }

    /**
     * 活动外售卖一空就有这个提示
     */
    @Override
    public void onSoldOutOutActivity(String goodsIds) {
        // The only one of these dialogs with a title; with its cancel and close buttons hidden,
        // confirm is its sole action.
        new CommonCancelableDialog.Builder()
                .with(this)
                .showTitle(true)
                .showCloseBtn(false)
                .showCancelBtn(false)
                .title(getString(R.string.sell_out_title))
                .message(getString(R.string.sell_out_msg))
                .conformText(getString(R.string.go_and_see))
                .conformClickListener(v -> {
                    CyviTecProtocol.protocolGoActivity(this, goodsIds, 3, "PayOnlineActivity");
                }).build().show();

    }

    /**
     * 刷新 课程信息 更新底部价格与优惠券
     */
    @Override
    public void getOrderPrice(ShoppingCartComputeInfo orderPrepareInfoEntity) {
        // Applies a price reply after a coupon pick. It redraws the discount rows and the voucher
        // row, then copies the four price fields into mGoods so the picker reads the new o_price.
        // mGoods must be set, and setPayLayout is not rerun.
        setMoneyDetail(orderPrepareInfoEntity.details.multiple, orderPrepareInfoEntity.details.coupon);
        setCouponInfo(orderPrepareInfoEntity.details.coupon);
        mGoods.price = orderPrepareInfoEntity.price;
        mGoods.m_price = orderPrepareInfoEntity.m_price;
        mGoods.o_price = orderPrepareInfoEntity.o_price;
        mGoods.r_price = orderPrepareInfoEntity.r_price;
        setTotalMoney(mGoods.price);
    }

    // ----默认收货地址相关操作

    /**
     * 处理默认收货地址并显示
     *
     * @param mGoods 订单详情
     */
    private void setAddress(@NonNull OrderPrepareInfoEntity mGoods) {
        // 先转换对象
        if (mGoods != null && mGoods.addr != null) {
            // Any addr in the reply becomes addressEntity even when isaddr is not 1, so an address
            // with a positive id is sent with the order even while the bar is hidden.
            convertGoodsAddressToEntity(mGoods.addr);
        }
        // 直接显示地址管理 判断有没有地址 有就显示地址管理 否则显示添加地址
        if (mGoods.isaddr == 1) { // 显示
            // 有地址或者没地址
            if (mGoods.addr == null || AppUtil.string2Int(mGoods.addr.id) == 0) {
                // isaddr 1 makes the address required. A missing addr or id 0 shows the
                // add-address row, a positive id shows the filled row, and a negative id also
                // falls back to the add-address row.
                isNeedAddress = true;
                setAddressViewShowOrNot(true, false);
            } else if (AppUtil.string2Int(mGoods.addr.id) > 0) {
                isNeedAddress = true;
                setAddressViewShowOrNot(true, true);
            } else {
                isNeedAddress = true;
                setAddressViewShowOrNot(true, false);
            }
        } else { // 隐藏
            setAddressViewShowOrNot(false, false);
        }
    }

    private void convertGoodsAddressToEntity(OrderPrepareInfoEntity.AddrBean addr) {
        if (addr == null) {
            return;
        }
        // Replaces any previous entity, copying id as text plus ismo, name, phone and addr;
        // subcity is not set.
        addressEntity = new AddressEntity();
        addressEntity.id = String.valueOf(addr.id);
        addressEntity.ismo = addr.ismo;
        addressEntity.name = addr.name;
        addressEntity.phone = addr.phone;
        addressEntity.addr = addr.addr;
    }

    /**
     * 设置不同种类的活动的cutview到界面
     */
    private void setMoneyDetail(OrderPrepareInfoEntity.DetailsBean.CouponBean... detail) {
        // Old rows are cleared first, so each prepare or price reply redraws from scratch. Entries
        // with id 0 are skipped, so multiple with id 0 and coupon with id 8 give a single row.
        llReduceContent.removeAllViews();//删除所有子view

        if (detail == null) {
            return;
        }

        for (OrderPrepareInfoEntity.DetailsBean.CouponBean data : detail) {
            if (data.id != 0) {
                View childView = getCutView(data);
                if (childView != null) {
                    llReduceContent.addView(childView);
                }
            }
        }
    }

    private void setCouponInfo(OrderPrepareInfoEntity.DetailsBean.CouponBean coupon) {
        // The voucher row shows only for a coupon with a non-zero id and use == 1, and that
        // coupon's id becomes couponId. Tapping the row opens the picker with request code 110,
        // mSelectId, gids and o_price parsed as a float.
        if (coupon.id != 0&&coupon.use==1) {
            //设置优惠券
            couponId = coupon.id+"";
            llVoucher.setVisibility(View.VISIBLE);
            tvVoucherTitle.setText(coupon.title);
            llVoucher.setOnClickListener(v->{
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                //前往 优惠券以及多科优惠选择界面
                NewCutListActivity.actionLaunch(this,110,2,mSelectId,gids,Float.valueOf(mGoods.o_price),"0");
            });

        } else {
            llVoucher.setVisibility(View.GONE);
        }
    }

    private View getCutView(OrderPrepareInfoEntity.DetailsBean.CouponBean coupon) {
        if (coupon != null) {
            // Inflated against llReduceContent for its layout params but not attached;
            // setMoneyDetail adds it.
            View childView = LayoutInflater.from(mContext).inflate(
                    R.layout.view_new_pay_money_detail_item, llReduceContent, false);
            refreshView(childView, coupon);
            return childView;
        }
        return null;
    }

    private void refreshView(View childView, OrderPrepareInfoEntity.DetailsBean.CouponBean coupon) {
        // The coupon is stored as the row's tag. Type -1 is labelled as a multi-course discount;
        // any other type is labelled as a coupon and also overwrites mSelectId with its id.
        childView.setTag(coupon);
        TextView tvMoneyLeft = childView.findViewById(R.id.tvMoneyLeft);
        TextView tvMoneyValue = childView.findViewById(R.id.tvMoneyValue);

        if (coupon.type == -1) {
            tvMoneyLeft.setText("多科优惠");
        }else {
            tvMoneyLeft.setText("优惠券");
            mSelectId=coupon.id+"";
        }
        // The value is "-" plus price, so a price of "20" shows "-20".
        tvMoneyValue.setText("-" + coupon.price);
    }

}
