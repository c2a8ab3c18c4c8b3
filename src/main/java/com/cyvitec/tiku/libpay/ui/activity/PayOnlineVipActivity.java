/*
 * Drives a VIP membership purchase screen. init asks the presenter for the plan list; VipGoodList
 * picks a default plan and requests its detail; goodDetail fills in prices, discount, gifts,
 * rights and the shipping-address block. Tapping pay runs the checks in payVipOrder (agreement,
 * pay method, WeChat version, address, optional parent verification) before generateOrderPay asks
 * the presenter for an order, and getOrderPayInfoSuc hands that order to Alipay or WeChat Pay. The
 * fields selectVipGood, saleEntity, addressEntity and isNeedAddress carry state between these
 * steps. After paySuccess sets isPaySuc, the next onResume broadcasts refresh events, opens the
 * order URL and closes the screen.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.garrora.qingke.sdklib.lax.customview.blank.keyboard.widget.MyScrollView;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.newentity.GoodsAddr;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGiftItem;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodItem;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipGoodsDetailRes;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipListEntity;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipRight;
import com.cyvitec.tiku.lib.newentity.pay.vip.VipSaleEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvCloseWeb;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.EvRefreshForBuyVip;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.customview.PayMemberDaysView;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.activity.dialog.PayDialogHelper;
import com.cyvitec.tiku.libpay.ui.adapter.PayOnlineVipRightAdapter;
import com.cyvitec.tiku.libpay.ui.contract.PayOnlineVipContract;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlineVipPresenter;
import com.cyvitec.tiku.util.SignUtil;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * desc   : 在线支付VIP
 */
@Deprecated
@Route(path = "/libpay/payonlinevip")
public class PayOnlineVipActivity extends BaseQkComActivity<PayOnlineVipPresenter>
        implements PayOnlineVipContract.View, PayMemberDaysView.OnItemClickListener, StatusLayout.OnRetryLisenter {

    /**
     * ButterKnife-bound views, keyed by R2 ids because plain R ids are not constants inside a
     * library module.
     */
    @BindView(R2.id.ivTitleBack)
    ImageView ivTitleBack;
    @BindView(R2.id.ivUserAvatar)
    CircleImageView ivUserAvatar;
    @BindView(R2.id.tvUserNick)
    TextView tvUserNick;
    @BindView(R2.id.ivVipTag)
    ImageView ivVipTag;
    @BindView(R2.id.tvVipText)
    TextView tvVipText;
    @BindView(R2.id.llStatusContent)
    LinearLayout llStatusContent;
    @BindView(R2.id.slContent)
    MyScrollView slContent;
    @BindView(R2.id.payMemberView)
    PayMemberDaysView payMemberView;
    @BindView(R2.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R2.id.tvOriPrice)
    TextView tvOriPrice;
    @BindView(R2.id.tvReduceLine)
    TextView tvReduceLine;
    @BindView(R2.id.tvReduceMoney)
    TextView tvReduceMoney;
    @BindView(R2.id.llVipGift)
    LinearLayout llVipGift;
    @BindView(R2.id.rcvRightView)
    RecyclerView rcvRightView;
    @BindView(R2.id.flAliPay)
    FrameLayout flAliPay;
    @BindView(R2.id.rbAliPay)
    RadioButton rbAliPay;
    @BindView(R2.id.flWechatPay)
    FrameLayout flWechatPay;
    @BindView(R2.id.rbWechatPay)
    RadioButton rbWechatPay;
    @BindView(R2.id.cbIsAgree)
    CheckBox cbIsAgree;
    @BindView(R2.id.llPayBottom)
    LinearLayout llPayBottom;
    @BindView(R2.id.clAddressContent)
    ConstraintLayout clAddressContent;
    @BindView(R2.id.tvVipGiftLine)
    TextView tvVipGiftLine;
    @BindView(R2.id.ivAddressArrow)
    ImageView ivAddressArrow;
    @BindView(R2.id.rlHasAddress)
    RelativeLayout rlHasAddress;
    @BindView(R2.id.rlNoAddress)
    RelativeLayout rlNoAddress;
    @BindView(R2.id.tvAddressTag)
    TextView tvAddressTag;
    @BindView(R2.id.tvAddressSee)
    TextView tvAddressSee;
    @BindView(R2.id.tvAddressPhone)
    TextView tvAddressPhone;
    @BindView(R2.id.tvAddressDesc)
    TextView tvAddressDesc;
    @BindView(R2.id.tvAddressLabel)
    TextView tvAddressLabel;
    @BindView(R2.id.tvAddressPlease)
    TextView tvAddressPlease;
    @BindView(R2.id.llRightLayout)
    LinearLayout llRightLayout;
    @BindView(R2.id.rlTitleLayout)
    RelativeLayout rlTitleLayout;

    /**
     * Filled by PayOnlineVipActivity_MembersInjector during initInjector; payVipOrder reads its
     * parent-verify switch to decide whether a verification dialog must approve the order first.
     */
    @Inject
    SettingPrefHelper helper;

    /**
     * Created on the first non-empty rights list in addVipRight and reused when later plan changes
     * bring new data.
     */
    private PayOnlineVipRightAdapter rightAdapter;
    /**
     * Created in init. payVipOrder uses it to check the installed WeChat's supported API level,
     * and getOrderPayInfoSuc sends the pay request through it.
     */
    private IWXAPI api;

    /**
     * Set from each order response in getOrderPayInfoSuc and opened by onResume once a payment has
     * been marked successful.
     */
    private String orderUrl;
    /**
     * Current shipping address. It is filled from the goods detail by convertGoodsAddressToEntity,
     * replaced or cleared by the address picker result, and counts as a real address only when its
     * id parses above zero.
     */
    private AddressEntity addressEntity = null;
    // 是否需要收货地址，订单含实物礼品时必须填写地址
    private boolean isNeedAddress = false;
    private VipGoodsDetailRes vipGoods;         // 会员商品详细情况
    private VipGoodItem selectVipGood;          // 当前选中的会员商品  从包月天数选择中获取
    /**
     * Null when the detail has no active discount; otherwise its id becomes the couponId sent with
     * the order.
     */
    private VipSaleEntity saleEntity;           // 减价信息
    /**
     * isPaySuc and isJump together make the success hand-off in onResume run at most once: after
     * it runs, isJump stays true and later resumes skip it.
     */
    private boolean isPaySuc = false;            // 是否支付成功
    private boolean isJump = false;
    /**
     * Pin flag sent with the default detail request and with every order; OnItemClick sends the
     * tapped item's own pinstate for its detail request instead.
     */
    private String isPin = "0";

    @Override
    protected int initContentView() {
        return R.layout.pay_activity_online_vip;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component on top of the application component and injects this
        // activity, which sets helper; payVipOrder depends on helper being set.
        DaggerPayActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPaySuc is only set by paySuccess, so an ordinary resume does nothing. After a success,
        // this posts refresh and close-web events, opens orderUrl and finishes the activity.
        if (!isJump) {
            if (isPaySuc) {
                RxBus.getDefault().post(new EvRefreshForBuyVip());
                RxBus.getDefault().post(new EvCloseWeb());
                CyviTecProtocol.protocolGoActivity(this, orderUrl, 3, "");
                finish();
                isPaySuc = false;
                isJump = true;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void init() {
        // Attaches the view before any presenter call, so that callbacks such as VipGoodList,
        // goodDetail and the order results have a target.
        presenter.attachView(this, this);
        api = WXAPIFactory.createWXAPI(this, SignUtil.getWeixinAppId());
        // The status layout wraps the scroll content, and its retry action reaches onRetry, which
        // reloads the plan list.
        statusLayout = new StatusLayout(mContext, llStatusContent);
        statusLayout.bindView(slContent);
        statusLayout.setOnRetryLisenter(this);
        // INVISIBLE keeps the pay bar's space but takes no taps until goodDetail shows it, so no
        // order can start before a plan's detail has arrived.
        llPayBottom.setVisibility(View.INVISIBLE);
        // WeChat Pay is preselected; OnViewClick keeps the two radio buttons mutually exclusive by
        // setting both explicitly.
        rbWechatPay.setChecked(true);
        presenter.getVipGoodsList();
        payMemberView.setItemClickListener(this);
        presenter.setScollListener(mContext, slContent, rlTitleLayout, ivTitleBack);
    }

    @Override
    public void VipGoodList(VipListEntity vipGoods) {
        // The header shows the cached user's avatar, nickname and VIP state, while the plan list
        // itself goes to payMemberView.
        GlideUtils.loadAvatar(PayOnlineVipActivity.this, UserInfoCache.getInstance().getUser().onpic,
                R.drawable.avatar_default, ivUserAvatar);
        tvUserNick.setText(UserInfoCache.getInstance().getUser().uname);
        boolean isVip = UserInfoCache.getInstance().isVip();
        ivVipTag.setImageDrawable(ContextCompat.getDrawable(mContext, isVip ? R.drawable.pay_vip_buy_is_have_tag : R.drawable.pay_vip_buy_not_have_tag));
        tvVipText.setText(isVip ? "已开通" : "未开通");
        payMemberView.setData(vipGoods.vlist);
        // 设置默认选中
        selectVipGood = vipGoods.vlist.get(presenter.getDefaultSelectPos(vipGoods.vlist));
        // The presenter chooses the default index. If the chosen plan has no id, no detail is
        // requested and the pay bar stays hidden.
        if (selectVipGood == null || TextUtils.isEmpty(selectVipGood.id)) return;
        presenter.getVipGoodsDetail(selectVipGood.id, isPin);
    }

    @Override
    public void OnItemClick(int pos, VipGoodItem item) {
        // selectVipGood is replaced at once, so an order started now uses this plan's id. A detail
        // request follows only when both id and pinstate are non-empty.
        if (item == null) return;
        // 这里需要通知外面更新，此时是支付选择
        selectVipGood = item;
        if (TextUtils.isEmpty(selectVipGood.id) || TextUtils.isEmpty(selectVipGood.pinstate)) return;
        // 点击了新的补充信息
        presenter.getVipGoodsDetail(selectVipGood.id, selectVipGood.pinstate);
    }

    @Override
    public void onRetry() {
        presenter.getVipGoodsList();
    }

    @Override
    public void goodDetail(VipGoodsDetailRes goods) {
        vipGoods = goods;
        // Redraws the plan selection state now that this plan's detail has arrived.
        if (payMemberView != null) payMemberView.refreshSelectState();
        // From here on the pay button can be tapped.
        llPayBottom.setVisibility(View.VISIBLE);
        addGiftLayout(goods);
        UiUtil.setFonntsBebasNeue(mContext, tvPayPrice);
        // 设置地址
        setAddress(goods);
        // 更新价格
        tvOriPrice.setText("活动价¥" + QUtils.formatPrice(goods.m_price));
        // The large figure is goods.price; the smaller label shows m_price as the activity price.
        tvPayPrice.setText(QUtils.formatPrice(goods.price));
        // A discount is shown only when details and details.discount exist and discount.use equals
        // "1". Otherwise saleEntity is cleared, so a coupon from a previously viewed plan is not
        // sent with this order.
        if ((goods.details == null || goods.details.discount == null)
                || !TextUtils.equals(goods.details.discount.use, "1")) {  //  判断是否有优惠活动
            // 没有优惠
            saleEntity = null;
            tvReduceLine.setVisibility(View.GONE);
            tvReduceMoney.setVisibility(View.GONE);
        } else {
            saleEntity = goods.details.discount;
            tvReduceLine.setVisibility(View.VISIBLE);
            tvReduceMoney.setVisibility(View.VISIBLE);
            tvReduceMoney.setText(saleEntity.title + " -" + QUtils.formatPrice(saleEntity.price));
        }
        // The rights list comes from the presenter, not from the goods detail passed in.
        addVipRight(presenter.getVipRightList());
    }

    @Override
    public String getFuncName() {
        return "会员支付页";
    }

    @OnClick({R2.id.flWechatPay, R2.id.flAliPay, R2.id.clAddressContent, R2.id.llPayVip, R2.id.tvVipAgreement, R2.id.ivTitleBack, R2.id.ivTitleBackGray})
    public void OnViewClick(View view) {
        // Taps that ClickUtil counts as a fast double click are dropped for every bound view,
        // including the pay button.
        if (ClickUtil.isFastDoubleClick()) return;
        int i = view.getId();
        if (i == R.id.ivTitleBack || i == R.id.ivTitleBackGray) {
            onLeftBackListener();
        } else if (i == R.id.flWechatPay) {
            rbWechatPay.setChecked(true);
            rbAliPay.setChecked(false);
        } else if (i == R.id.flAliPay) {
            rbWechatPay.setChecked(false);
            rbAliPay.setChecked(true);
        } else if (i == R.id.clAddressContent) {
            // Opens the address picker with the current address id (empty when there is none)
            // under request code 100; onActivityResult handles the result.
            MyAddressActivity.actionLaunch(PayOnlineVipActivity.this, addressEntity != null ? addressEntity.id : "", 100);
        } else if (i == R.id.llPayVip) {
            payVipOrder();
        } else if (i == R.id.tvVipAgreement) {
            CyviTecProtocol.protocolGoActivity(PayOnlineVipActivity.this, "https://wx.vipservice.example/app/vip/agreement", 3, "");
        }
    }

    // 发起会员购买
    private void payVipOrder() {
        // 1.判断是否同意协议
        if (!cbIsAgree.isChecked()) {
            showToastMsg("请先勾选同意《会员服务协议》");
            return;
        }
        // 2.判断是否选中支付方式
        String payWay = null;
        // Alipay maps to "1" and WeChat Pay to "2". These codes travel through generateOrderPay to
        // the presenter, and getOrderPayInfoSuc branches on the same values.
        if (rbAliPay.isChecked()) {
            payWay = "1";
        } else if (rbWechatPay.isChecked()) {
            payWay = "2";
        }
        // Reached only if neither radio button is checked, since a checked Alipay or WeChat button
        // always sets a code.
        if (TextUtils.isEmpty(payWay)) {
            showToastMsg("请选择支付方式");
            return;
        }
        // 3.判断是否支持微信支付
        if (TextUtils.equals(payWay, "2")) {
            // Refuses the order when the installed WeChat reports a supported API level below this
            // fixed minimum.
            if (api.getWXAppSupportAPI() < 570425345) {
                showToastMsg("请升级您的微信，您的微信暂不支持支付");
                return;
            }
        }
        // 4.判断是否需要地址
        if (isNeedAddress) {
            // 这里需要地址，地址就必须存在
            if (addressEntity == null || AppUtil.string2Int(addressEntity.id) <= 0) {
                // An address counts only when its id parses to a positive number. An entity copied
                // from a goods address with id 0 therefore fails this check.
                showToastMsg("这个订单有实物礼品，请先填写收货地址哦");
                return;
            }
        }
        // 5.开启家长校验
        if (helper.getParentVerifySwitch()) {
            // Copied into a final local so the anonymous listener can capture it.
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

    // 生成订单
    private void generateOrderPay(String payWay) {
        // Address fields are sent only for an address whose id parses above zero; otherwise both
        // are empty. The address text joins subcity and addr with no separator.
        String address = (addressEntity != null && AppUtil.string2Int(addressEntity.id) > 0) ? (addressEntity.subcity + addressEntity.addr) : "";
        String addressId = (addressEntity != null && AppUtil.string2Int(addressEntity.id) > 0) ? addressEntity.id : "";
        // A missing coupon or plan id is sent as an empty string.
        String couponId = (saleEntity == null || TextUtils.isEmpty(saleEntity.id)) ? "" : saleEntity.id;
        String goodId = (selectVipGood == null || TextUtils.isEmpty(selectVipGood.id)) ? "" : selectVipGood.id;
        // The pay-method code goes to the presenter with the order, and getOrderPayInfoSuc
        // receives a payWay alongside the result.
        presenter.orderVipPay(addressId, address, goodId, couponId, isPin, String.valueOf(payWay));
    }

    /*订单支付接口成功*/
    @Override
    public void getOrderPayInfoSuc(PayResult results, String payWay) {
        // orderUrl is stored before any branching, so it is kept even when this response starts no
        // payment.
        orderUrl = results.url;
        // Code "1" needs an alipay block with a non-empty orderStr, which the presenter turns into
        // an Alipay payment. A code whose matching block is missing does nothing.
        if (TextUtils.equals("1", payWay) && results.alipay != null) {
            // 支付宝
            if (TextUtils.isEmpty(results.alipay.orderStr)) {
                showToastMsg("生成支付宝订单失败");
                return;
            }
            presenter.generateAlipayOrder(PayOnlineVipActivity.this, results.alipay.orderStr);
        } else if (TextUtils.equals("2", payWay) && results.wxpay != null) {
            // 判断微信返回值是成功状态才进行支付
            if (TextUtils.equals(results.wxpay.return_code, "SUCCESS")) {
                // 微信支付订单生成成功
                api.registerApp(SignUtil.getWeixinAppId());
                // The PayReq is filled from the server's wxpay fields. packageValue is the fixed
                // value the WeChat SDK expects for app payments, and transaction carries the order
                // id.
                PayReq req = new PayReq();
                req.appId = results.wxpay.appid;
                req.partnerId = results.wxpay.mch_id;
                req.prepayId = results.wxpay.prepay_id;
                req.nonceStr = results.wxpay.nonce_str;
                req.timeStamp = results.wxpay.timestamp;
                req.sign = results.wxpay.sign;
                req.packageValue = "Sign=WXPay";
                req.transaction = results.order_id;
                // The WeChat result does not come back here; this class only learns of success
                // when paySuccess is called.
                api.sendReq(req);
            } else {
                //微信返回订单状态错误
                showToastMsg("生成微信订单失败");
            }
        }
    }

    @Override
    public void paySuccess() {
        // Only marks success. The hand-off waits for the next onResume, so it runs once this
        // activity is back in front.
        isPaySuc = true;
    }

    // 支付宝生成订单成功
    @Override
    public void aliPayGenerateSuccess(Map<String, String> result) {
        // Scans the Alipay result map for the resultStatus key; if the key is missing, the status
        // stays null and counts as a failure.
        if (result == null) return;
        String resultStatus = null;
        for (String key : result.keySet()) {       // 获取支付状态
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = result.get(key);
            }
        }
        // Only "9000" counts as success. Both branches post EvPaySuccessResult with 1 as the first
        // argument and 1 or 0 as the outcome.
        if (TextUtils.equals("9000", resultStatus)) {
            // resultStatus = 9000 订单支付成功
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
        // Request code 100 matches the address-picker launch in OnViewClick. A null Intent is
        // ignored for every result code.
        if (requestCode == 100) {
            // 选择了地址回调
            if (data == null) return;
            if (resultCode == RESULT_OK) {
                // RESULT_OK replaces the address with the picked one and shows it; the cast
                // expects the "address" extra to hold an AddressEntity.
                addressEntity = (AddressEntity) data.getSerializableExtra("address");
                setAddressViewShowOrNot(true, true);
            } else if (resultCode == RESULT_CANCELED) {
                // On cancel, the address is cleared only if the picker reports that the selected
                // address was deleted. isNeedAddress keeps its value, so payVipOrder will then ask
                // for an address again.
                boolean selectAddIsDel = data.getBooleanExtra("selectAddIsDel", false);
                if (selectAddIsDel) {
                    // 说明地址已经被删除，页面重置默认地址
                    addressEntity = null;
                    setAddressViewShowOrNot(true, false);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key and both title back buttons lead to the same confirmation dialog.
        onLeftBackListener();
    }

    @Override
    protected void onLeftBackListener() {
        // In the leave dialog, cancel records click type "0" and closes the page, OK records "1"
        // and stays, and closing does nothing.
        PayDialogHelper.createVipPayBackDialog(mContext, new PayDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
                sensorPopuClick("0");
                finish();
            }

            @Override
            public void doOkAction() {
                sensorPopuClick("1");
            }

            @Override
            public void doClose() {

            }
        }).show();
    }

    // 添加会员权益
    private void addVipRight(List<VipRight> list) {
        // Hides the whole rights section when AppUtil reports the list as empty.
        if (AppUtil.isEmptyColls(list)) {
            llRightLayout.setVisibility(View.GONE);
            return;
        }
        llRightLayout.setVisibility(View.VISIBLE);
        // The four-column grid and its adapter are set up once; later calls only replace the data.
        if (rightAdapter == null) {
            rcvRightView.setLayoutManager(new GridLayoutManager(mContext, 4));
            rightAdapter = new PayOnlineVipRightAdapter();
            rcvRightView.setAdapter(rightAdapter);
        }
        rightAdapter.setNewData(list);
    }

    // 添加赠送
    private void addGiftLayout(VipGoodsDetailRes mGoods) {
        // The gift block and its divider line are hidden together when alist has no gifts.
        if (AppUtil.isEmptyColls(mGoods.alist)) {
            llVipGift.setVisibility(View.GONE);
            tvVipGiftLine.setVisibility(View.GONE);
            return;
        }
        // Old gift rows are removed first because goodDetail runs again on every plan change.
        if (llVipGift.getChildCount() > 0) {
            llVipGift.removeAllViews();
        }
        llVipGift.setVisibility(View.VISIBLE);
        tvVipGiftLine.setVisibility(View.VISIBLE);
        int maxSize = mGoods.alist.size();
        // At most five gifts are shown; for example, seven gifts produce rows for indices 0 to 4
        // only.
        if (mGoods.alist.size() > 5) maxSize = 5;
        for (int i = 0; i < maxSize; i++) {
            VipGiftItem giftItem = mGoods.alist.get(i);
            // A null entry ends the method, leaving only the rows added before it.
            if (giftItem == null) return;
            // Inflated without a parent, so addView gives each row the LinearLayout's default
            // layout params.
            View giftView = LayoutInflater.from(this).inflate(R.layout.pay_view_item_vip_gift, null);
            TextView tv = giftView.findViewById(R.id.tvSubGiftText);
            tv.setText(giftItem.remark);
            llVipGift.addView(giftView);
        }
    }

    // 设置地址
    private void setAddress(@NonNull VipGoodsDetailRes goods) {
        // 1. 收货地址
        if (goods.addr == null) {
            // 不存在收货地址
            isNeedAddress = false;
            // No addr block means no address is needed, so the section is hidden; addressEntity
            // keeps whatever it held before.
            setAddressViewShowOrNot(false, false);
            return;
        }
        // Copies the goods address into addressEntity before the id checks, replacing any address
        // picked earlier; the entity's id becomes the string form of goods.addr.id.
        convertGoodsAddressToEntity(goods.addr);
        // 2. 收货地址ID
        if (goods.addr.id == 0) {
            // 需要地址，但地址为空，需要填写地址
            isNeedAddress = true;
            // Id 0 means an address is required but none is on file. The entity holds id "0",
            // which payVipOrder and generateOrderPay treat as missing.
            setAddressViewShowOrNot(true, false);
        } else if (goods.addr.id > 0) {
            // 需要地址，且地址已存在
            isNeedAddress = true;
            setAddressViewShowOrNot(true, true);
        } else {
            // 不需要地址
            isNeedAddress = false;
            // A negative id means this plan needs no address.
            setAddressViewShowOrNot(false, false);
        }
    }

    // 将商品中的地址转换为地址实体
    private void convertGoodsAddressToEntity(GoodsAddr goodsAddr) {
        if (goodsAddr == null) return;
        addressEntity = new AddressEntity();
        addressEntity.id = String.valueOf(goodsAddr.id);
        addressEntity.ismo = goodsAddr.ismo;
        addressEntity.name = goodsAddr.name;
        addressEntity.phone = goodsAddr.phone;
        addressEntity.subcity = goodsAddr.subcity;
        addressEntity.addr = goodsAddr.addr;
    }

    /**
     * 地址展示控制
     *
     * @param isShow  说明是否需要展示地址，如果不需要就隐藏这个View
     * @param hasAddr 说明是否存在地址，如果存在，就展示地址，如果不存在，就展示暂无地址
     */
    private void setAddressViewShowOrNot(boolean isShow, boolean hasAddr) {
        // isShow controls the whole block. hasAddr picks between the filled row and the empty row,
        // and only matters when isShow is true.
        clAddressContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) {
            rlNoAddress.setVisibility(hasAddr ? View.GONE : View.VISIBLE);
            rlHasAddress.setVisibility(hasAddr ? View.VISIBLE : View.GONE);
            // 设置显示文本
            updateShowHasAddress(hasAddr);
        }
    }

    // 更新地址显示
    private void updateShowHasAddress(boolean isHasAddr) {
        if (isHasAddr) {
            tvAddressTag.setText(tvAddressTag.getText().toString());
            // Reads addressEntity directly, so the filled row is only requested after the entity
            // has been set.
            tvAddressSee.setText(addressEntity.name);
            tvAddressPhone.setText(addressEntity.phone);
            tvAddressDesc.setText(addressEntity.subcity + addressEntity.addr);
            // The tag shows when ismo equals "1"; otherwise it is INVISIBLE rather than GONE, so
            // the row keeps its layout.
            tvAddressTag.setVisibility(TextUtils.equals(addressEntity.ismo, "1") ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvAddressLabel.setText("收货地址");
            tvAddressPlease.setText("为便于您接收实物礼品,请填写准确收货地址哦");
        }
    }

    // 神策统计
    private void sensorPopuClick(String clickType) {
        // Sends a PopupClick analytics event from PayPage with the given click type; TreeMap keeps
        // the keys in sorted order.
        TreeMap<String, String> map = new TreeMap<>();
        map.put("click_source_page", "PayPage");
        map.put("click_type", clickType);
        SensorsAPI.track("PopupClick", map);
    }

}
