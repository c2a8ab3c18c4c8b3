/*
 * Runs the VIP membership payment screen: init asks the presenter for the goods detail, and
 * goodDetail fills in the prices, the VIP card and the delivery-address block. The pay button
 * checks the payment channel and the address, then asks the presenter to create an order.
 * getOrderPayInfoSuc starts Alipay through the presenter or sends a WeChat PayReq. A reported
 * success only sets isPaySuc; the next onResume posts refresh and close events, opens the
 * group-buy or order URL and finishes. addressEntity is shared state, filled from the detail
 * response or from MyAddressActivity and read when the order is built.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.customview.bubble.BubbleTextVew;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.newentity.GoodsAddr;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodsDetailRes;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipSaleEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvCloseWeb;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.activity.dialog.PayDialogHelper;
import com.cyvitec.tiku.libpay.ui.contract.PayVipSpecContract;
import com.cyvitec.tiku.libpay.ui.presenter.PayVipSpecPresenter;
import com.cyvitec.tiku.util.SignUtil;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * 描述：VIP专享支付
 */
@Route(path = "/libpay/payvipspec")
public class PayVipSpecActivity extends BaseQkComActivity<PayVipSpecPresenter> implements PayVipSpecContract.View, StatusLayout.OnRetryLisenter {
    @BindView(R.id.ll_status_content)
    LinearLayout llStatusContent;
    @BindView(R.id.sl_content)
    ScrollView slContent;
    @BindView(R.id.clAddressContent)
    ConstraintLayout clAddressContent;
    @BindView(R.id.ivAddressArrow)
    ImageView ivAddressArrow;

    @BindView(R.id.tvAddressTag)
    TextView tvAddressTag;
    @BindView(R.id.tvAddressSee)
    TextView tvAddressSee;
    @BindView(R.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R.id.tvAddressDesc)
    TextView tvAddressDesc;
    @BindView(R.id.rl_has_address)
    RelativeLayout rlHasAddress;

    @BindView(R.id.tvAddressLabel)
    TextView tvAddressLabel;
    @BindView(R.id.tvAddressPlease)
    TextView tvAddressPlease;
    @BindView(R.id.rl_no_address)
    RelativeLayout rlNoAddress;

    @BindView(R.id.rivVipImg)
    RoundedImageView rivVipImg;
    @BindView(R.id.tvVipTitle)
    TextView tvVipTitle;
    @BindView(R.id.tvVipDesc)
    TextView tvVipDesc;
    @BindView(R.id.viewLineVip)
    View viewLineVip;//分割线
    @BindView(R.id.viewLineAddress)
    View viewLineAddress;

    @BindView(R.id.tvPinBubbleView)
    BubbleTextVew tvPinBubbleView;
    @BindView(R.id.tvOriPrice)
    TextView tvOriPrice;

    @BindView(R.id.tvTotalMoney)
    TextView tvTotalMoney;//最终支付价格

    @BindView(R.id.llPayBottom)
    LinearLayout llPayBottom;

    @BindView(R.id.flWechatPay)
    FrameLayout flWechatPay;
    @BindView(R.id.rbWechatPay)
    RadioButton rbWechatPay;
    @BindView(R.id.flAliPay)
    FrameLayout flAliPay;
    @BindView(R.id.rbAliPay)
    RadioButton rbAliPay;

    @Inject
    SettingPrefHelper helper;

    /**
     * WeChat SDK handle created in init with the app id from SignUtil; used for the version check
     * in payVipOrder and for sending the PayReq.
     */
    private IWXAPI api;

    @Autowired(desc = "会员商品id",name = "vip_id")
    String vipId;

    /**
     * Assigned from the order response in getOrderPayInfoSuc and opened by onResume after a
     * successful payment when the group-buy URL does not apply.
     */
    private String orderUrl;//订单的跳转url，支付成功后需要跳转
    /**
     * Selected delivery address. setAddress fills it from the detail response even when that
     * address id is 0 or negative, so later code treats it as a real address only when its id
     * parses to a value above 0.
     */
    private AddressEntity addressEntity = null;

    /**
     * Set by setAddress: true when the response carries an address with id 0 or above, false when
     * the address is missing or its id is negative.
     */
    private boolean isNeedAddress = false;//是否需要收货地址，true则需要，false则不需要
    /**
     * Set by paySuccess and consumed by onResume, which performs the post-payment navigation once
     * and then clears it.
     */
    private boolean isPaySuc = false;
    /**
     * Once true, onResume never repeats the post-payment navigation, even if isPaySuc is set
     * again.
     */
    private boolean isJump = false;

    private VipSaleEntity saleEntity;//会员商品——活动

    /**
     * The injector assigns getStringExtra directly, so this default "0" is replaced, with null if
     * the "is_pin" extra is absent. The value is passed unchanged to the presenter, which decides
     * group-buy mode.
     */
    @Autowired(desc = "是否拼团购买，0不拼团,>1拼团",name = "is_pin")
    String isPin = "0";//0不拼团,1拼团

    @Autowired(desc = "拼团买会员 跳转rul，只有拼团时候才会传",name = "pin_url")
    String pinTurnUrl;

    @Override
    protected int initContentView() {
        return R.layout.pay_activity_vip_spec;
    }

    @Override
    public void initInjector() {
        // Builds the payment component from an ActivityModule for this activity and the
        // application-wide component, then injects this activity, which supplies the helper field
        // used in payVipOrder.
        DaggerPayActComponent
                .builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on return from the external payment app. Only the first resume after a
        // reported success navigates: it picks pinTurnUrl when the presenter treats isPin as group
        // buying and the URL is non-empty, otherwise orderUrl.
        if (!isJump && isPaySuc) {
            RxBus.getDefault().post(new EvRefreshForBuyVip());
            RxBus.getDefault().post(new EvCloseWeb());//关闭webview
            //支付成功后，拼团购买跳转拼团页面，否则跳转订单url
            CyviTecProtocol.protocolGoActivity(PayVipSpecActivity.this, presenter.isVipPinBuy(isPin) && !TextUtils.isEmpty(pinTurnUrl) ? pinTurnUrl : orderUrl, 3, "");
            finish();
            isPaySuc = false;
            isJump = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void init() {
        setCenterText("支付");
        setOnBack();

        presenter.attachView(this, this);
        api = WXAPIFactory.createWXAPI(this, SignUtil.getWeixinAppId());

        statusLayout = new StatusLayout(mContext, llStatusContent);
        statusLayout.bindView(slContent);
        statusLayout.setOnRetryLisenter(this);

        // The pay bar stays hidden but keeps its layout space until goodDetail receives the goods
        // detail.
        llPayBottom.setVisibility(View.INVISIBLE);

        rbWechatPay.setChecked(true);
        //默认选择微信

        //获取支付页面详情内容
        presenter.getVipGoodsDetail(vipId, isPin);
    }


    @Override
    public void onRetry() {
        presenter.getVipGoodsDetail(vipId, isPin);
    }

    @Override
    public void goodDetail(VipGoodsDetailRes entity) {
        // Reveals the pay bar hidden in init. Prices go through QUtils.formatPrice; only the
        // original price gets the "¥" prefix here.
        llPayBottom.setVisibility(View.VISIBLE);

        //选择地址
        setAddress(entity);

        //拼团购买时显示提示
        setPinTipsShow();

        tvOriPrice.setText("¥" + QUtils.formatPrice(entity.m_price));
        tvTotalMoney.setText(QUtils.formatPrice(entity.price));

        if (entity.vip != null) {
            viewLineVip.setVisibility(View.VISIBLE);
            tvVipTitle.setText(entity.vip.name);
            tvVipDesc.setText(entity.vip.description);
            GlideUtils.loadImageView(mContext, entity.vip.pic, rivVipImg, R.drawable.book_cover_default);
        } else {
            viewLineVip.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.flWechatPay, R.id.flAliPay, R.id.clAddressContent, R.id.tvPay})
    public void OnViewClick(View view) {
        // When ClickUtil.isFastDoubleClick reports a rapid repeat, the tap is dropped, so one tap
        // cannot start two orders or two address screens.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.flWechatPay) {
            rbWechatPay.setChecked(true);
            rbAliPay.setChecked(false);
        } else if (viewId == R.id.flAliPay) {
            rbWechatPay.setChecked(false);
            rbAliPay.setChecked(true);
        } else if (viewId == R.id.clAddressContent) {
            // Opens the address picker with request code 100, which onActivityResult matches. It
            // passes the current address id, or "" when none is set.
            MyAddressActivity.actionLaunch(PayVipSpecActivity.this, addressEntity != null ? addressEntity.id : "", 100);
        } else if (viewId == R.id.tvPay) {
            payVipOrder();
        }
    }

    /**
     * Validates in order: a channel is chosen ("1" Alipay, "2" WeChat), the installed WeChat
     * reports a support level not below the fixed threshold, and a real address exists when one is
     * required. The order is then created, behind the parent-verification dialog if that setting
     * is on.
     */
    private void payVipOrder() {
        String payWay = null;
        if (rbAliPay.isChecked()) {
            payWay = "1";
        } else if (rbWechatPay.isChecked()) {
            payWay = "2";
        }

        if (TextUtils.isEmpty(payWay)) {
            showToastMsg("请选择支付方式");
            return;
        }

        if (TextUtils.equals(payWay, "2")) {
            if (api.getWXAppSupportAPI() < 570425345) {
                showToastMsg("请升级您的微信，您的微信暂不支持支付");
                return;
            }
        }

        if (isNeedAddress) {
            // For example, a detail response with addr.id 0 leaves addressEntity.id as "0", which
            // AppUtil.string2Int turns into 0. Payment stops here until the user picks an address.
            if (addressEntity == null || AppUtil.string2Int(addressEntity.id) <= 0) {
                showToastMsg("这个订单有实物礼品，请先填写收货地址哦");
                return;
            }
        }

        if (helper.getParentVerifySwitch()) {
            // The listener is an anonymous class, so it needs an effectively final copy of payWay.
            final String finalPayWay = payWay;
            PayDialogHelper.createPayParentVerifyDialog(mContext, new PayDialogHelper.ParentVerifyListener() {
                @Override
                public void doOkAction() {
                    generateOrderPay(finalPayWay);
                }
            }).show();
        } else {
            generateOrderPay(payWay);
        }
    }

    private void generateOrderPay(String payWay) {
        // The address id and description are sent only for an address whose id parses above 0;
        // otherwise both are empty strings. The activity id is empty unless saleEntity holds a
        // non-empty id.
        String addressDesc = addressEntity != null && AppUtil.string2Int(addressEntity.id) > 0 ? addressEntity.subcity + addressEntity.addr : "";
        String addressId = addressEntity != null && AppUtil.string2Int(addressEntity.id) > 0 ? addressEntity.id : "";
        String activityId = saleEntity != null && !TextUtils.isEmpty(saleEntity.id) ? saleEntity.id : "";
        presenter.orderVipPay(addressId, addressDesc, vipId, activityId, isPin, String.valueOf(payWay));
    }

    @Override
    public void getOrderPayInfoSuc(PayResult payResult, String payWay) {
        // orderUrl is stored before the channel branch, so onResume can use it for either channel.
        // If payWay and the matching alipay or wxpay object disagree, nothing is launched.
        orderUrl = payResult.url;

        if (TextUtils.equals("1", payWay) && payResult.alipay != null) {
            if (TextUtils.isEmpty(payResult.alipay.orderStr)) {
                showToastMsg("生成支付宝订单失败");
                return;
            }
            presenter.generateAlipayOrder(PayVipSpecActivity.this, payResult.alipay.orderStr);

        } else if (TextUtils.equals("2", payWay) && payResult.wxpay != null) {
            // The WeChat branch continues only when the server's return_code is exactly "SUCCESS".
            if (!TextUtils.equals(payResult.wxpay.return_code, "SUCCESS")) {
                showToastMsg("生成微信订单失败");
                return;
            }

            // The app is registered with WeChat before sendReq. The PayReq fields are copied from
            // the server's prepay response, with the fixed package value "Sign=WXPay" and the
            // order id as the transaction tag.
            api.registerApp(SignUtil.getWeixinAppId());

            PayReq req = new PayReq();
            req.appId = payResult.wxpay.appid;
            req.partnerId = payResult.wxpay.mch_id;
            req.prepayId = payResult.wxpay.prepay_id;
            req.nonceStr = payResult.wxpay.nonce_str;
            req.timeStamp = payResult.wxpay.timestamp;
            req.sign = payResult.wxpay.sign;
            req.packageValue = "Sign=WXPay";
            req.transaction = payResult.order_id;
            api.sendReq(req);
        }
    }

    @Override
    public void paySuccess() {
        // Only records the success; navigation waits for onResume, which runs when this screen is
        // visible again.
        isPaySuc = true;
    }

    @Override
    public void aliPayGenerateSuccess(Map<String, String> resultMap) {
        // A null result map is ignored silently, with no toast and no event.
        if (resultMap == null) {
            return;
        }

        String resultStatus = null;
        // Scans the keys for "resultStatus". Only the value "9000" counts as success; any other
        // value, or a missing key, posts EvPaySuccessResult(1, 0) and shows the failure toast.
        for (String key : resultMap.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = resultMap.get(key);
            }
        }

        if (TextUtils.equals("9000", resultStatus)) {
            showToastMsg("支付成功");
            RxBus.getDefault().post(new EvPaySuccessResult(1, 1));
        } else {
            RxBus.getDefault().post(new EvPaySuccessResult(1, 0));
            showToastMsg("支付失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 matches the address picker launch in OnViewClick. A null Intent is ignored for
        // every result code.
        if (requestCode == 100) {//选择地址
            if (data == null) {
                return;
            }
            // RESULT_OK takes the chosen address from the "address" extra and shows it. Result
            // code 0 with "selectAddIsDel" true clears the address and shows the empty prompt
            // instead.
            if (resultCode == RESULT_OK) {
                addressEntity = (AddressEntity) data.getSerializableExtra("address");
                setAddressViewShowOrNot(true, true);
            } else if (resultCode == 0 && data.getBooleanExtra("selectAddIsDel", false)) {
                addressEntity = null;
                setAddressViewShowOrNot(true, false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the hardware back button to the same confirmation dialog as the toolbar back
        // button.
        onLeftBackListener();
    }

    @Override
    protected void onLeftBackListener() {
        // The dialog's OK button tracks "1" and keeps the user on the page; cancel tracks "0" and
        // finishes; close does nothing.
        PayDialogHelper.createVipPayBackDialog(mContext, new PayDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                sensorPopuClick("1");
            }

            @Override
            public void doCancelAction() {
                sensorPopuClick("0");
                finish();
            }

            @Override
            public void doClose() {

            }
        }).show();
    }

    @Override
    public String getFuncName() {
        return "会员支付页";
    }

    /**
     * 设置地址view显示数据
     *
     * @param entity
     */
    private void setAddress(@NonNull VipGoodsDetailRes entity) {
        // addr.id picks the layout: 0 means an address is required but none is set (empty prompt),
        // above 0 shows that address, and below 0 or a null addr hides the block and requires no
        // address.
        if (entity.addr != null) {
            convertGoodsAddressToEntity(entity.addr);

            if (entity.addr.id == 0) {
                isNeedAddress = true;
                setAddressViewShowOrNot(true, false);
            } else if (entity.addr.id > 0) {
                isNeedAddress = true;
                setAddressViewShowOrNot(true, true);
            } else {//<0，不需要地址
                isNeedAddress = false;
                setAddressViewShowOrNot(false, false);
            }
        } else {
            isNeedAddress = false;
            setAddressViewShowOrNot(false, false);
        }
    }

    private void convertGoodsAddressToEntity(GoodsAddr goodsAddr) {
        if (goodsAddr == null) {
            return;
        }
        // Always replaces addressEntity with a new object; the numeric id is stored as a string,
        // so 0 or a negative value is kept too.
        addressEntity = new AddressEntity();
        addressEntity.id = String.valueOf(goodsAddr.id);
        addressEntity.ismo = goodsAddr.ismo;
        addressEntity.name = goodsAddr.name;
        addressEntity.phone = goodsAddr.phone;
        addressEntity.subcity = goodsAddr.subcity;
        addressEntity.addr = goodsAddr.addr;
    }

    //拼团购买时显示提示
    private void setPinTipsShow() {
        tvPinBubbleView.setVisibility(presenter.isVipPinBuy(isPin) ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示或隐藏地址区域
     *
     * @param isShow     是否显示地址区域
     * @param hasAddress 是否已有地址
     */
    private void setAddressViewShowOrNot(boolean isShow, boolean hasAddress) {
        // The divider follows the address block. Inner rows and text are updated only when the
        // block is shown.
        clAddressContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        viewLineAddress.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            rlNoAddress.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
            rlHasAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);

            updateShowHasAddress(hasAddress);
        }
    }

    /**
     * 是否有地址，更新页面
     *
     * @param isHasAddress
     */
    private void updateShowHasAddress(boolean isHasAddress) {
        // The true branch reads addressEntity, so callers must set it first. The default tag shows
        // only when ismo is "1", and becomes INVISIBLE otherwise so the row keeps its width.
        if (isHasAddress) {
            tvAddressTag.setText((tvAddressTag.getText().toString()));
            tvAddressSee.setText(addressEntity.name);
            tvAddressPhone.setText(addressEntity.phone);
            tvAddressDesc.setText(addressEntity.subcity + addressEntity.addr);

            tvAddressTag.setVisibility(TextUtils.equals(addressEntity.ismo, "1") ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvAddressLabel.setText("收货地址");
            tvAddressPlease.setText("为便于您接收实物礼品,请填写准确收货地址哦");
        }
    }

    /**
     * Sends a "PopupClick" analytics event with the fixed source "PayPage" and the click type from
     * the back dialog, "1" for OK and "0" for cancel.
     */
    private void sensorPopuClick(String popClickType) {
        TreeMap<String, String> properties = new TreeMap<>();
        properties.put("click_source_page", "PayPage");
        properties.put("click_type", popClickType);
        SensorsAPI.track("PopupClick", properties);
    }

}
