/*
 * Drives a checkout screen for one goods item, from loading the price to handing the order to a
 * payment channel. Startup reads the goods id and purchase flags, then asks the presenter for
 * goods details; goodDetail fills the course block, address block, live-class time grid, discount
 * rows, freight and totals. Each discount row carries a CutInfo tag, and refreshCutIds rebuilds
 * unlock, couponId and interestid from those tags before every order or price request. Paying
 * creates the order through the presenter, and getOrderPayInfoSuc routes it to Alipay, WeChat,
 * zero-price or coin payment. The flags isPaySuc, isJump and isResume delay the jump to the order
 * detail until the screen is in the foreground.
 */
package com.cyvitec.tiku.libpay.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cyvitec.tiku.core.adapter.LiveClassTimeAdapter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.cyvitec.tiku.core.customview.bubble.BubbleTextVew;
import com.cyvitec.tiku.core.customview.recyclerview.GridSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.customview.roundedimageview.RoundedImageView;
import com.cyvitec.tiku.core.dialog.CommonCancelableDialog;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.CollectionUtil;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.com.QUtils;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sensors.util.SensorVerifyUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.ScreenUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.newentity.AddressEntity;
import com.cyvitec.tiku.lib.newentity.CutInfo;
import com.cyvitec.tiku.lib.newentity.Goods;
import com.cyvitec.tiku.lib.newentity.GoodsAddr;
import com.cyvitec.tiku.lib.newentity.PayResult;
import com.cyvitec.tiku.lib.newentity.order.OrderDetailEntity;
import com.cyvitec.tiku.lib.newentity.pay.PayCutParams;
import com.cyvitec.tiku.lib.newentity.shopping.RxOrderCreateEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.PriceUtil;
import com.cyvitec.tiku.lib.util.StringUtils;
import com.cyvitec.tiku.lib.util.rxbus.EvCloseWeb;
import com.cyvitec.tiku.lib.util.rxbus.EvHomeRefresh;
import com.cyvitec.tiku.lib.util.rxbus.EvPaySuccessResult;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;
import com.cyvitec.tiku.libpay.R;
import com.cyvitec.tiku.libpay.R2;
import com.cyvitec.tiku.libpay.injector.DaggerPayActComponent;
import com.cyvitec.tiku.libpay.ui.activity.dialog.PayDialogHelper;
import com.cyvitec.tiku.libpay.ui.contract.PayOnlineContract;
import com.cyvitec.tiku.libpay.ui.presenter.PayOnlinePresenter;
import com.cyvitec.tiku.sdkapp.QkSdkNoticeDown;
import com.cyvitec.tiku.util.SignUtil;

import java.util.Map;
import java.util.TreeMap;

import javax.inject.Inject;

@Route(path = "/libpay/payonline")
public class PayOnlineActivity extends BaseQkComActivity<PayOnlinePresenter>
        implements PayOnlineContract.View, StatusLayout.OnRetryLisenter {

    /**
     * "课程信息"控件集合
     */
    @BindView(R2.id.SlContent)
    ScrollView SlContent;
    /**
     * Shown only when isPin parses to 2, which the isPin field comment lists as joining a group;
     * see setPinTipsShow.
     */
    @BindView(R2.id.tvPinBubbleView)
    BubbleTextVew tvPinBubbleView;
    @BindView(R2.id.tvCourse)
    TextView tvCourse;
    @BindView(R2.id.rivCourse)
    RoundedImageView rivCourse;
    @BindView(R2.id.tvCourseGrade)
    TextView tvCourseGrade;
    @BindView(R2.id.tvCourseTitle)
    TextView tvCourseTitle;
    @BindView(R2.id.tvCourseDesc)
    TextView tvCourseDesc;
    @BindView(R2.id.llOpenCourse)
    LinearLayout llOpenCourse;
    @BindView(R2.id.tvGive)
    TextView tvGive;
    @BindView(R2.id.llCourseContent)
    LinearLayout llCourseContent;

    /**
     * "交易信息"控件集合
     */
    @BindView(R2.id.llMoneyDetail)
    LinearLayout llMoneyDetail;
    @BindView(R2.id.llReduceContent)
    LinearLayout llReduceContent;
    @BindView(R2.id.tvCourseMoney)
    TextView tvCourseMoney;
    /**
     * Inflated lazily in setupLiveClassTimeLayout, and only for goods with a non-empty live class
     * time list, so it may never be inflated.
     */
    @BindView(R2.id.card_view)
    ViewStub mLiveClassTimeStub;
    @BindView(R2.id.tvMarketMoney)
    TextView tvMarketMoney;
    @BindView(R2.id.tvTrafficCost)
    TextView tvTrafficCost;
    /**
     * Freight row; setTrafficCost hides it when the goods has no freight string.
     */
    @BindView(R2.id.view_line_traffic_cost)
    View llPayTrafficCost;

    /**
     * "支付方式"控件集合
     */
    @BindView(R2.id.rbWechatPay)
    RadioButton rbWechatPay;
    /**
     * The flWechatPay and flAliPay click branches keep these two buttons mutually exclusive by
     * setting both; init checks WeChat by default.
     */
    @BindView(R2.id.rbAliPay)
    RadioButton rbAliPay;

    /**
     * 下面"实付款和支付按钮"控件集合
     */
    @BindView(R2.id.llPayBottom)
    LinearLayout llPayBottom;
    /**
     * goodDetail fills this with price and scores merged for the coin store, and with a "¥ "
     * prefix otherwise; getOrderPrice later overwrites it with the merged form whatever the
     * entrance.
     */
    @BindView(R2.id.tvTotalMoney)
    TextView tvTotalMoney;

    /**
     * "地址选择内容"控件集合
     */
    @BindView(R2.id.fl_address_content)
    FrameLayout flAddressContent;
    @BindView(R2.id.viewAddressLine)
    View viewAddressLine;
    @BindView(R2.id.rel_no_address)
    RelativeLayout relNoAddress;
    @BindView(R2.id.tvAddressLabel)
    TextView tvAddressLabel;
    @BindView(R2.id.tvAddress)
    TextView tvAddress;
    @BindView(R2.id.rel_has_address)
    RelativeLayout relHasAddress;
    @BindView(R2.id.tvUserName)
    TextView tvUserName;
    @BindView(R2.id.tvUserTel)
    TextView tvUserTel;
    @BindView(R2.id.tvAddressTag)
    RoundTextView tvAddressTag;
    @BindView(R2.id.tvAddressDesc)
    TextView tvAddressDesc;
    @BindView(R2.id.fl_status_content)
    FrameLayout flStatusContent;
    @BindView(R2.id.rel_course_desc)
    ConstraintLayout relCourseDesc;
    /**
     * Payment method chooser; setPayLayout shows it only when the goods price parses above zero.
     */
    @BindView(R2.id.payContainer)
    View payContainer;

    /**
     * Created in init with the WeChat app id from SignUtil; used for the client version check in
     * onClick and for sending the PayReq.
     */
    private IWXAPI api;
    /**
     * Snapshot of the unlock, couponid and interestid values taken in requestPrice before a
     * change, so getPriceError can roll back to them.
     */
    private PayCutParams payCutParams;

    /**
     * 商品id
     */
    private String goodId;
    /**
     * orderID
     */
    private String orderId;
    /**
     * 解锁
     */
    private int unlock;
    /**
     * 优惠券id
     */
    private String couponId;
    /**
     * 辅导班id
     */
    private String interestid;
    /**
     * 绑定数据
     */
    private String bids;
    /**
     * 是否拼团，0为单独购买，1为开团 ，2为参团
     */
    private String isPin = "";
    /**
     * 入口来源
     */
    private String entrance;
    /**
     * Set only in setAddress, and only to true, when the goods address id is zero or positive;
     * when true, paying is blocked until a real address is chosen.
     */
    private boolean isNeedAddress = false;
    /**
     * Filled from the goods address, replaced by the address picker result, and cleared when the
     * picked address was deleted. Its id string counts as a real address only when
     * AppUtil.string2Int gives more than zero.
     */
    private AddressEntity addressEntity = null;
    /**
     * Starts as "", but bundleData overwrites it with whatever the intent or bundle holds, which
     * can be null; it is passed unchanged to orderPay.
     */
    private String srcid = "";
    private Goods mGoods;
    /**
     * 学币解锁的原始抵扣金额，刷新价格时价格为0则用它回填
     */
    private float lockPricke;
    /**
     * Payment success handshake: isPaySuc marks a success not yet acted on, isJump is set once
     * onPayMoneySuccess has run, and isResume tracks whether the activity is between onResume and
     * onPause.
     */
    private boolean isPaySuc = false;
    private boolean isJump = false;
    private boolean isResume = false;

    private String skuId;
    /**
     * 是否是积分商品(帐户积分)
     */
    private boolean useScores;
    /**
     * 专题活动ID
     */
    private String activityId;

    @Inject
    SettingPrefHelper helper;
    /**
     * Created when the time stub is first inflated; while it is null, getLiveIdWhenIsLiveClass
     * returns null.
     */
    private LiveClassTimeAdapter mLiveClassAdapter;
    private View mLiveClassTimeLayout;

    @Override
    public int initContentView() {
        return R.layout.activity_pay_online;
    }

    @Override
    public void initInjector() {
        // Builds the Dagger component from the activity module and the application component, then
        // injects @Inject fields such as helper into this activity.
        DaggerPayActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {
        // Intent extras are read first; the saved bundle, keyed exactly as in onSaveInstanceState,
        // is only used when the intent gave no goods id.
        Intent intent = getIntent();
        if (intent != null) {
            goodId = intent.getStringExtra("goodId");
            isPin = intent.getStringExtra("isPin");
            entrance = intent.getStringExtra("entrance");
            skuId = intent.getStringExtra("sku_id");
            useScores = intent.getBooleanExtra("use_scores", false);
            activityId = intent.getStringExtra("special_activity_id");
            srcid = intent.getStringExtra("srcid");
        }
        if (bundle != null && TextUtils.isEmpty(goodId)) {
            goodId = bundle.getString("goodId");
            isPin = bundle.getString("isPin");
            entrance = bundle.getString("entrance");
            skuId = bundle.getString("sku_id");
            useScores = bundle.getBoolean("use_scores", false);
            activityId = bundle.getString("special_activity_id");
            srcid = bundle.getString("srcid");
        }

        // Only isPin is normalised from null to "", so setPinTipsShow and the presenter calls get
        // a string; entrance, skuId and the rest may stay null.
        if (isPin == null) {
            isPin = "";
        }

    }

    @Override
    protected void init() {
        setCenterText("支付");
        setOnBack();
        presenter.attachView(this, this);
        // INVISIBLE keeps the bar's space in the layout; goodDetail makes it visible only after
        // goods details arrive that are not null.
        llPayBottom.setVisibility(View.INVISIBLE);

        // StatusLayout wraps the scroll view inside flStatusContent and reports retry taps to
        // onRetry, which repeats the detail request below.
        statusLayout = new StatusLayout(mContext, flStatusContent);
        statusLayout.bindView(SlContent);
        statusLayout.setOnRetryLisenter(this);

        rbWechatPay.setChecked(true);
        payCutParams = new PayCutParams();
        api = WXAPIFactory.createWXAPI(this, SignUtil.getWeixinAppId());
        // The third argument is true only for the "coinStore" entrance; onRetry repeats this call
        // with the same arguments.
        presenter.getGoodsDetail(goodId, isPin, TextUtils.equals(entrance, "coinStore"), useScores, activityId, skuId);
    }

    @Override
    protected void onLeftBackListener() {
        // Only the confirm button finishes the activity; continue and close just leave the dialog.
        // Each of the three choices is tracked with its own click_type.
        PayDialogHelper.createPayBackDialog(mContext, new PayDialogHelper.OnDialogActionListener() {
            @Override
            public void doCancelAction() {
                sensorBackDialog("继续支付");
            }

            @Override
            public void doOkAction() {
                sensorBackDialog("确认返回");
                finish();
            }

            @Override
            public void doClose() {
                sensorBackDialog("关闭");
            }
        }).show();
    }

    /**
     * The hardware back key goes through the same confirmation dialog instead of finishing
     * directly.
     */
    @Override
    public void onBackPressed() {
        onLeftBackListener();
    }

    /**
     * The zero-price checks come before the radio buttons, so free goods ignore the selected
     * method. Examples: price "0" with scores 50 gives "15"; price "0" with scores 0 gives "10";
     * price "9.9" with Alipay checked gives "1"; "0" comes back only when the price is non-zero
     * and neither button is checked. mGoods must already be set.
     */
    private String getPayWay() {
        String payWay = "0";
        if (StringUtils.safeParseFloat(mGoods.price) == 0 && mGoods.scores > 0) {
            payWay = "15";
        } else if (StringUtils.safeParseFloat(mGoods.price) == 0) {
            payWay = "10";
        } else if (rbAliPay.isChecked()) {
            payWay = "1";
        } else if (rbWechatPay.isChecked()) {
            payWay = "2";
        }
        return payWay;
    }

    @SensorsDataInstrumented
    @OnClick({R2.id.tvPay, R2.id.flWechatPay, R2.id.flAliPay, R2.id.fl_address_content, R2.id.rel_course_desc})
    public void onClick(View view) {
        // Reports the click to the Sensors Data SDK before the view id is dispatched.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        int i = view.getId();
        if (i == R.id.tvPay) {
            // Guards against rapid repeated taps creating more than one order.
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            final String finalPayWay = getPayWay();
            if (TextUtils.equals(finalPayWay, "0")) {
                showToastMsg("请选择支付方式");
                return;
            }

            // The WeChat client API level is compared with the SDK constant only for way "2";
            // other methods skip this check.
            if (TextUtils.equals(finalPayWay, "2") && api.getWXAppSupportAPI() < 0x22000001) {
                showToastMsg("请升级您的微信，您的微信暂不支持支付");
                return;
            }

            // Goods with an address slot require an address whose id parses above zero. An entity
            // built from a goods address with id 0 is rejected here too.
            if (isNeedAddress) {
                if (addressEntity == null || AppUtil.string2Int(addressEntity.id) <= 0) {
                    showToastMsg("请选择收货地址");
                    return;
                }
            }

            // Live-class goods need a start time picked in the grid adapter before an order can be
            // created.
            if (isLiveClass() && getLiveIdWhenIsLiveClass() == null) {
                MessageToast.showBigToast(getString(R.string.pay_live_class_not_select_time), 38, 28, R.drawable.bg_toast_big_cc000000);
                return;
            }

            // 商品支付点击
            if (TextUtils.equals(entrance, "coinStore")) {
                TreeMap<String, String> maps = new TreeMap<>();
                maps.put("platform", "Android");
                maps.put("goods_id", goodId);
                SensorsAPI.track("MallOrderPayClick", maps);
            }


            // When the parent verification switch is on, the order is created only from the
            // dialog's OK action; closing the dialog creates nothing.
            if (helper.getParentVerifySwitch()) {
                PayDialogHelper.createPayParentVerifyDialog(mContext, new PayDialogHelper.ParentVerifyListener() {
                    @Override
                    public void doOkAction() {
                        generateOrderPay(finalPayWay, useScores);
                    }
                }).show();
            } else {
                generateOrderPay(finalPayWay, useScores);
            }
        } else if (i == R.id.flWechatPay) {
            rbWechatPay.setChecked(true);
            rbAliPay.setChecked(false);
        } else if (i == R.id.flAliPay) {
            rbWechatPay.setChecked(false);
            rbAliPay.setChecked(true);
        } else if (i == R.id.fl_address_content) { //点击地址区域跳转地址选择
            // Request code 100 is handled in onActivityResult case 100; the current address id, or
            // "", is passed so the picker can mark it.
            MyAddressActivity.actionLaunch(this, addressEntity != null ? addressEntity.id : "", 100);
        } else if (i == R.id.rel_course_desc) {
            // Opens the goods url through the protocol helper; nothing happens before goods load
            // or when the url is empty.
            if (mGoods != null && !TextUtils.isEmpty(mGoods.url)) {
                CyviTecProtocol.protocolGoActivity(this, mGoods.url, 3, "");
            }
        }
    }

    /**
     * Address text and id are sent only for a real address (id above zero); otherwise both are "".
     * refreshCutIds runs first so the ids match the discount rows now on screen, not values left
     * over from a failed price request. The "buySucceed" event is tracked as soon as the request
     * is issued, before any result comes back.
     */
    private void generateOrderPay(String payWay, boolean useScore) {
        String addressCompany = "";
        if (addressEntity != null && AppUtil.string2Int(addressEntity.id) > 0) {
            addressCompany = addressEntity.subcity + addressEntity.addr;
        }

        String addrid = "";
        if (addressEntity != null && AppUtil.string2Int(addressEntity.id) > 0) {
            addrid = addressEntity.id;
        }
        refreshCutIds();
        presenter.orderPay(goodId, addrid, addressCompany, unlock, couponId,
                interestid, bids, isPin, payWay, getLiveIdWhenIsLiveClass(), TextUtils.equals(entrance, "coinStore"), useScore, activityId, skuId, srcid);

        sensorDataPayOrderEvent("buySucceed");
    }

    /**
     * Called by StatusLayout's retry; repeats the same detail request as init.
     */
    @Override
    public void onRetry() {
        presenter.getGoodsDetail(goodId, isPin, TextUtils.equals(entrance, "coinStore"), useScores, activityId, skuId);
    }

    @Override
    public void goodDetail(Goods goodDetail) {
        // A null result is stored and the method returns, leaving the bottom bar invisible and the
        // screen unfilled.
        mGoods = goodDetail;
        if (mGoods == null) {
            return;
        }

        llPayBottom.setVisibility(View.VISIBLE);
        // Order matters: setAddress decides isNeedAddress, setupLiveClassTimeLayout creates the
        // adapter that onClick reads, and setMoneyDetail builds the tagged rows that refreshCutIds
        // scans.
        setCourseData();
        setPinTipsShow();
        setAddress(mGoods);
        setupLiveClassTimeLayout();
        setMoneyDetail(mGoods.details);
        setTrafficCost();
        setPayLayout();

        // The course row shows the o_price merged with scores; the market price below is struck
        // through.
        tvCourseMoney.setText(PriceUtil.mergePriceAndCoins(PriceUtil.formatPrice(mGoods.o_price), mGoods.scores));
        if (TextUtils.equals(entrance, "coinStore")) {
            tvTotalMoney.setText(PriceUtil.mergePriceAndCoins(PriceUtil.formatPrice(mGoods.price), mGoods.scores));
        } else {
            tvTotalMoney.setText("¥ " + PriceUtil.formatPrice(mGoods.price));
        }

        tvMarketMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvMarketMoney.setText("¥ " + PriceUtil.formatPrice(mGoods.m_price));

        // 商品支付页面显示时
        if (TextUtils.equals(entrance, "coinStore")) {
            // Sell way for tracking. Examples: scores 100 with price 9.9 gives "0"; scores 100
            // with price 0 gives "2"; scores 0 gives "1".
            String sell_way = "1";
            if (mGoods.scores > 0 && StringUtils.safeParseFloat(mGoods.price) > 0) {
                sell_way = "0";
            } else if (mGoods.scores > 0) {
                sell_way = "2";
            }
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("platform", "Android");
            maps.put("goods_id", goodId);
            maps.put("goods_sell_way", sell_way);
            SensorsAPI.track("MallCreateOrderShow", maps);
        }
    }


    /**
     * 运费
     */
    private void setTrafficCost() {
        // Examples: an empty freight string hides the row, "0" shows the free freight string, and
        // "12.5" shows "¥ " followed by the formatted price.
        if (mGoods == null) {
            return;
        }
        if (TextUtils.isEmpty(mGoods.freight)) {
            llPayTrafficCost.setVisibility(View.GONE);
        } else {
            llPayTrafficCost.setVisibility(View.VISIBLE);
            if (StringUtils.safeParseFloat(mGoods.freight) > 0) {
                tvTrafficCost.setText("¥ " + PriceUtil.formatPrice(mGoods.freight));
            } else {
                tvTrafficCost.setText(R.string.free_freight);
            }
        }
    }

    /**
     * 设置支付布局显示
     */
    private void setPayLayout() {
        if (mGoods == null) {
            return;
        }
        // 有金额，正常支付，显示支付方式选择
        if (StringUtils.safeParseFloat(mGoods.price) > 0) {
            payContainer.setVisibility(View.VISIBLE);
        } else {
            // 无金额，则隐藏支付方式选择
            payContainer.setVisibility(View.GONE);
        }
    }

    /**
     * A ViewStub can be inflated only once, so the first call inflates it and builds a two-column
     * grid with 18dp spacing. Later calls only hand the new list to the existing adapter, and an
     * empty list hides the inflated layout.
     */
    private void setupLiveClassTimeLayout() {
        if (mGoods == null || CollectionUtil.isEmpty(mGoods.liveClassTimeList)) {
            if (mLiveClassTimeLayout != null) {
                mLiveClassTimeLayout.setVisibility(View.GONE);
            }
            return;
        }

        if (mLiveClassTimeLayout == null) {
            mLiveClassTimeLayout = mLiveClassTimeStub.inflate();
            RecyclerView rvTimeSelectLayout = mLiveClassTimeLayout.findViewById(R.id.live_class_begin_time_selector);
            rvTimeSelectLayout.setLayoutManager(new GridLayoutManager(this, 2));
            rvTimeSelectLayout.addItemDecoration(new GridSpaceItemDecoration(2, ScreenUtil.dip2px(this, 18), ScreenUtil.dip2px(this, 18), false));
            mLiveClassAdapter = new LiveClassTimeAdapter(this.mGoods.liveClassTimeList);
            rvTimeSelectLayout.setAdapter(mLiveClassAdapter);
        } else {
            mLiveClassAdapter.setData(this.mGoods.liveClassTimeList);
        }
    }

    private void setPinTipsShow() {
        // AppUtil.string2Int turns the isPin string into a number; only 2 shows the bubble.
        int pin = AppUtil.string2Int(isPin);
        tvPinBubbleView.setVisibility(pin == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the goods block: cover image with a default placeholder, title (hidden when empty),
     * category title, intro and the bound textbook. Each comma-separated label adds one 28dp row
     * to llCourseContent; for example, "A,B" adds rows titled A and B.
     */
    private void setCourseData() {
        tvCourse.setText("商品详情");
        GlideUtils.loadImageView(mContext, mGoods.onpic, rivCourse, R.drawable.book_cover_default);
        tvCourseGrade.setText(mGoods.title);
        // title 为空则隐藏
        tvCourseGrade.setVisibility(TextUtils.isEmpty(mGoods.title) ? View.GONE : View.VISIBLE);

        tvCourseTitle.setText(mGoods.cate != null && !TextUtils.isEmpty(mGoods.cate.title) ? mGoods.cate.title : "");
        tvCourseDesc.setText(mGoods.intro);

        // 绑定数据存在则展开绑定数据的布局，否则，隐藏
        if (mGoods.textbook != null && !TextUtils.isEmpty(mGoods.textbook.id)) {
            llOpenCourse.setVisibility(View.VISIBLE);
            tvGive.setText(mGoods.textbook.name);
            bids = mGoods.textbook.id;
        } else {
            llOpenCourse.setVisibility(View.GONE);
            bids = "";
        }

        if (!TextUtils.isEmpty(mGoods.label)) {
            String[] labels = mGoods.label.split(",");
            for (int i = 0; i < labels.length; i++) {
                View view = LayoutInflater.from(PayOnlineActivity.this).inflate(R.layout.pay_layout_pay_online_goods_gift, null);
                TextView tvGiftTitle = (TextView) view.findViewById(R.id.tvTitle);
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(this, 28)));
                tvGiftTitle.setText(labels[i]);
                llCourseContent.addView(view);
            }
        }
    }

    /**
     * Three cases: no address or a negative id hides the block and needs no address; id 0 shows
     * the empty prompt and requires an address; a positive id shows the filled address and
     * requires it. The conversion runs before the check, so even id 0 leaves an entity with id
     * "0".
     */
    private void setAddress(@NonNull Goods goods) {
        if (goods.addr == null) {
            setAddressViewShowOrNot(false, false);
            return;
        }

        convertGoodsAddressToEntity(goods.addr);
        if (goods.addr.id == 0) {
            isNeedAddress = true;
            setAddressViewShowOrNot(true, false);
        } else if (goods.addr.id > 0) {
            isNeedAddress = true;
            setAddressViewShowOrNot(true, true);
        } else {
            setAddressViewShowOrNot(false, false);
        }
    }

    /**
     * 是否是直播课
     *
     * @return true为直播课
     */
    private boolean isLiveClass() {
        // A goods item counts as a live class exactly when its time list is non-empty; the same
        // test decides whether the stub is inflated.
        return mGoods != null && !CollectionUtil.isEmpty(mGoods.liveClassTimeList);
    }

    /**
     * Returns null when goods are not loaded, when the time grid was never built, or when nothing
     * is selected; onClick treats null as no time chosen.
     */
    private String getLiveIdWhenIsLiveClass() {
        if (mGoods == null || mLiveClassAdapter == null) {
            return null;
        }

        Goods.LiveClassTime selectTime = mLiveClassAdapter.getSelectTime();
        if (selectTime == null) {
            return null;
        }

        return selectTime.id;
    }

    private void convertGoodsAddressToEntity(GoodsAddr goodAddr) {
        if (goodAddr == null) {
            return;
        }
        // The numeric id becomes a String here, which is why later checks parse it back with
        // AppUtil.string2Int.
        addressEntity = new AddressEntity();
        addressEntity.id = String.valueOf(goodAddr.id);
        addressEntity.ismo = goodAddr.ismo;
        addressEntity.name = goodAddr.name;
        addressEntity.phone = goodAddr.phone;
        addressEntity.subcity = goodAddr.subcity;
        addressEntity.addr = goodAddr.addr;
    }

    /**
     * dataExist controls the whole block and its divider; hasAddress picks between the
     * filled-address layout and the empty prompt.
     */
    private void setAddressViewShowOrNot(boolean dataExist, boolean hasAddress) {
        flAddressContent.setVisibility(dataExist ? View.VISIBLE : View.GONE);
        viewAddressLine.setVisibility(dataExist ? View.VISIBLE : View.GONE);

        if (dataExist) {
            relNoAddress.setVisibility(hasAddress ? View.GONE : View.VISIBLE);
            relHasAddress.setVisibility(hasAddress ? View.VISIBLE : View.GONE);
            updateShowHasAddress(hasAddress);
        } else {
            relNoAddress.setVisibility(View.GONE);
            relHasAddress.setVisibility(View.GONE);
        }
    }

    /**
     * hasAddress true requires a non-null addressEntity. The default tag shows when ismo equals
     * "1"; otherwise it is INVISIBLE, which keeps its space.
     */
    private void updateShowHasAddress(boolean hasAddress) {
        if (hasAddress) {
            tvUserName.setText(addressEntity.name);
            tvUserTel.setText(addressEntity.phone);
            tvAddressDesc.setText(addressEntity.subcity + addressEntity.addr);
            tvAddressTag.setVisibility(TextUtils.equals(addressEntity.ismo, "1") ? View.VISIBLE : View.INVISIBLE);
        } else {
            tvAddressLabel.setText("收货地址");
            tvAddress.setText("为便于您接收实物礼品,请填写准确收货地址哦");
        }
    }

    /**
     * 优惠信息
     */
    private void setMoneyDetail(Goods.CouponInfo couponinfo) {
        // Rebuilds the discount rows from scratch in a fixed order: unlock, discount, coupon.
        // Types are set here as 1 for interest and 2 for coupon, and unlock gets id "1", while
        // unlock's type is left as received; refreshView and refreshCutIds treat a type 0 tag as
        // the unlock row. getCutView skips null entries and entries with total 0. With no coupon
        // info, the section is hidden.
        llReduceContent.removeAllViews();
        if (couponinfo == null) {
            llMoneyDetail.setVisibility(View.GONE);
            return;
        }


        if (couponinfo.unlock != null) {
            couponinfo.unlock.id = "1";
            // Keeps the original unlock deduction so refreshReduceContent can backfill a later
            // zero price.
            lockPricke = couponinfo.unlock.price;
        }
        View viewLock = getCutView(couponinfo.unlock);
        if (viewLock != null) {
            llReduceContent.addView(viewLock);
        }

        if (couponinfo.interest != null) {
            couponinfo.interest.type = 1;
        }
        View viewIntent = getCutView(couponinfo.interest);
        if (viewIntent != null) {
            llReduceContent.addView(viewIntent);
        }
        if (couponinfo.coupon != null) {
            couponinfo.coupon.type = 2;
        }
        View viewCoupon = getCutView(couponinfo.coupon);
        if (viewCoupon != null) {
            llReduceContent.addView(viewCoupon);
        }

    }

    /**
     * 优惠信息
     */
    private void refreshReduceContent(Goods.CouponInfo couponinfo) {

        // Updates the existing rows in place by matching each row's tag type with the entry in the
        // new info; no row is added or removed. Example: lockPricke is 5.0 and the new unlock
        // price is 0, so the unlock row keeps showing "-5.0".
        if (couponinfo == null) {
            llReduceContent.removeAllViews();
        }
        for (int i = 0; i < llReduceContent.getChildCount(); i++) {
            CutInfo cutInfo = (CutInfo) llReduceContent.getChildAt(i).getTag();
            if (couponinfo.unlock != null && cutInfo.type == 0) {
                couponinfo.unlock.id = "1";
                if (couponinfo.unlock.price == 0) {
                    couponinfo.unlock.price = lockPricke;
                }
                refreshView(llReduceContent.getChildAt(i), couponinfo.unlock);
            } else if (couponinfo.interest != null && cutInfo.type == 1) {
                couponinfo.interest.type = 1;
                refreshView(llReduceContent.getChildAt(i), couponinfo.interest);
            } else if (couponinfo.coupon != null && cutInfo.type == 2) {
                couponinfo.coupon.type = 2;
                refreshView(llReduceContent.getChildAt(i), couponinfo.coupon);
            }
        }


    }

    /**
     * Inflates with llReduceContent as parent but without attaching, so the row gets that
     * container's layout params and the caller decides whether to add it.
     */
    private View getCutView(final CutInfo entity) {
        if (entity == null || entity.total == 0) {
            return null;
        }

        View views = LayoutInflater.from(mContext).inflate(R.layout.view_pay_money_detail_item, llReduceContent, false);
        refreshView(views, entity);
        return views;
    }

    /**
     * The tag must be set on every row, because refreshCutIds and refreshReduceContent read it
     * back. Type 0 is the unlock row, 1 the discount, and anything else is shown as a coupon. With
     * use 0, the amount is replaced by a prompt and the description is hidden. A tap opens the cut
     * list with request code 110, handled in onActivityResult.
     */
    private void refreshView(View views, final CutInfo entity) {
        views.setTag(entity);
        TextView tvMoneyType = views.findViewById(R.id.tvMoneyType);
        TextView tvMoneyLeft = views.findViewById(R.id.tvMoneyLeft);
        final TextView tvDes = views.findViewById(R.id.tvDes);
        TextView tvMoneyValue = views.findViewById(R.id.tvMoneyValue);
        String value;
        if (entity.type == 0) {
            tvMoneyType.setText("抵扣");
            tvMoneyLeft.setText("学币解锁");
            value = "您有一个抵扣";
        } else if (entity.type == 1) {
            tvMoneyType.setText("折");
            tvMoneyLeft.setText("折扣");
            value = "您有可用折扣";
        } else {
            tvMoneyType.setText("券");
            tvMoneyLeft.setText("优惠券");
            value = "您有可用优惠券";
        }

        // Set first as "-" plus the price, then replaced by the prompt text when the entry is
        // unused.
        tvMoneyValue.setText("-" + entity.price);
        if (entity.use == 0) {
            tvMoneyValue.setText(value);
            tvDes.setVisibility(View.GONE);
        } else {
            tvDes.setText(entity.title);
            tvDes.setVisibility(View.VISIBLE);
        }

        views.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (entity.type == 0) {
                    CutListActivity.actionLaunch(PayOnlineActivity.this, 110, entity);
                } else {
                    // Non-unlock rows pass the type, id, goods id, o_price parsed as a Float, and
                    // isPin instead of the whole entity.
                    CutListActivity.actionLaunch(PayOnlineActivity.this, 110, entity.type, entity.id, goodId, Float.valueOf(mGoods.o_price), isPin);
                }
            }
        });

    }

    /**
     * Keeps the order id for the later order detail request. Ways "1" and "2" come back from the
     * presenter; the zero-price and coin branches instead recompute getPayWay from the current
     * goods. Alipay hands orderStr to the presenter, whose result arrives in
     * aliPayGenerateSuccess. WeChat needs a return_code of "SUCCESS".
     */
    @Override
    public void getOrderPayInfoSuc(PayResult body, String normalPayWay) {
        orderId = body.order_id;
        if ("1".equals(normalPayWay) && body.alipay != null) {
            if (!TextUtils.isEmpty(body.alipay.orderStr)) {
                presenter.generateAlipayOrder(this, body.alipay.orderStr);
            } else {
                showToastMsg("生成支付宝订单失败");
            }
        } else if ("2".equals(normalPayWay) && body.wxpay != null) {
            if (TextUtils.equals(body.wxpay.return_code, "SUCCESS")) {
                //调用微信支付
                api.registerApp(SignUtil.getWeixinAppId());
                PayReq payRequest = new PayReq();
                payRequest.appId = body.wxpay.appid;
                payRequest.partnerId = body.wxpay.mch_id;
                payRequest.prepayId = body.wxpay.prepay_id;
                payRequest.nonceStr = body.wxpay.nonce_str;
                payRequest.timeStamp = body.wxpay.timestamp;
                payRequest.sign = body.wxpay.sign;
                payRequest.packageValue = "Sign=WXPay";
                payRequest.transaction = body.order_id;
                api.sendReq(payRequest);
            } else {
                showToastMsg("生成微信订单失败");
            }
        } else if (TextUtils.equals(getPayWay(), "10")) {
            if (body.order == null || TextUtils.isEmpty(body.order.ordersn)) {
                showToastMsg("获取支付信息失败");
                return;
            }
            // Zero-price orders are settled by order serial number; the presenter then calls
            // onZeroPaySuccess or onZeroPayFail.
            presenter.orderZeroPay(body.order.ordersn);
        } else if (TextUtils.equals(getPayWay(), "15")) {
            if (body.order == null || TextUtils.isEmpty(body.order.ordersn)) {
                showToastMsg("获取支付信息失败");
                return;
            }
            // Coin-only goods (price 0 with scores) are paid with the account's coins, again by
            // order serial number.
            presenter.coinPay(body.order.ordersn);
        }
    }

    /**
     * Called after requestPrice: the discount rows are refreshed in place and four price fields
     * are copied into mGoods, so later tracking and orders see the new amounts.
     */
    @Override
    public void getOrderPrice(Goods body) {
        refreshReduceContent(body.details);
        mGoods.price = body.price;
        mGoods.m_price = body.m_price;
        mGoods.o_price = body.o_price;
        mGoods.r_price = body.r_price;
        tvTotalMoney.setText(PriceUtil.mergePriceAndCoins(mGoods.price, mGoods.scores));
    }

    /**
     * Restores the three discount ids saved in requestPrice, undoing the change that the failed
     * price request tried.
     */
    @Override
    public void getPriceError() {
        unlock = payCutParams.unlock;
        couponId = payCutParams.couponid;
        interestid = payCutParams.interestid;
    }

    /**
     * Saves the same keys that bundleData reads back, so a recreated activity can reload the same
     * goods.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("goodId", goodId);
        outState.putString("entrance", entrance);
        outState.putString("sku_id", skuId);
        outState.putString("special_activity_id", activityId);
        outState.putString("isPin", isPin);
        outState.putString("srcid", srcid);
        outState.putBoolean("use_scores", useScores);
    }

    /**
     * goods_name joins each label plus "-", then the category title, then the title. Example:
     * labels "A,B", category "Math", title "X" give "A-B-MathX". payment_way is "支付宝" only when
     * Alipay is checked and "微信" in every other case. The actual amount is the price with two
     * decimals.
     */
    private void sensorDataPayOrderEvent(String eventName) {
        //进行神策的打点统计的参数设置
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(mGoods.label)) {
            String[] labels = mGoods.label.split(",");
            for (int i = 0; i < labels.length; i++) {
                stringBuilder.append(labels[i]).append("-");
            }
        }
        (stringBuilder.append(mGoods.cate != null ? mGoods.cate.title : ""))
                .append(mGoods.title);
        String payment_way = rbAliPay.isChecked() ? "支付宝" : "微信";
        float actual_payment_amount = Float.valueOf(mGoods.price);
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("goods_id", goodId);
        maps.put("goods_name", stringBuilder.toString());
        maps.put("goods_grade", mGoods.grade);
        maps.put("goods_subject", SensorVerifyUtil.getSubject(mGoods.cid));
        maps.put("course_original_price", mGoods.m_price);
        maps.put("course_current_price", mGoods.o_price);
        // The presenter derives the coupon type from the three discount ids current at the time of
        // tracking.
        maps.put("coupon_type", presenter.getCutType(unlock, interestid, couponId));
        maps.put("coupon_amount", mGoods.r_price);
        maps.put("payment_way", payment_way);
        maps.put("payment_entrance", entrance);
        maps.put("actual_payment_amount", String.format("%.2f", actual_payment_amount));

        SensorsAPI.track(eventName, maps);
    }

    /**
     * Records which button of the back dialog was pressed.
     */
    private void sensorBackDialog(String clickType) {
        TreeMap<String, String> maps = new TreeMap<>();
        maps.put("platform", "Android");
        maps.put("click_type", clickType);
        SensorsAPI.track("buyDetainmenAlertClick", maps);
    }

    /**
     * Acts at once only while resumed; otherwise isPaySuc stays set and onResume runs the success
     * flow. The order list refresh is posted in both cases.
     */
    @Override
    public void paySuccess() {
        QkSdkNoticeDown.notifyPayStateChange();

        isPaySuc = true;
        if (isResume) {
            isJump = true;
            onPayMoneySuccess();
        }
        // 刷新我的订单列表
        RxBus.getDefault().post(new RxOrderCreateEntity());
    }

    @Override
    protected void onResume() {
        // Catches a success that arrived while paused. Because no shown code sets isJump back to
        // false, this path runs at most once per activity instance.
        super.onResume();
        isResume = true;
        if (!isJump && isPaySuc) {
            onPayMoneySuccess();
            isPaySuc = false;
            isJump = true;
        }
    }

    /**
     * Tracks "payOrder", asks the home page to refresh, closes the web page unless the entrance is
     * coin store, then loads the order detail; orderDetailCallback navigates away and finishes.
     */
    private void onPayMoneySuccess() {
        sensorDataPayOrderEvent("payOrder");
        RxBus.getDefault().post(new EvHomeRefresh(false));
        if (!TextUtils.equals(entrance, "coinStore")) {
            RxBus.getDefault().post(new EvCloseWeb());
        }

        presenter.getOrderDetail(orderId, true);
        isPaySuc = false;
        isJump = true;
    }

    @Override
    protected void onPause() {
        // Clearing isResume makes paySuccess defer its navigation until the next onResume.
        super.onPause();
        isResume = false;
    }

    /**
     * Scans the result map for the "resultStatus" key; a missing key leaves the status null, which
     * goes to the failure branch. Both outcomes post an EvPaySuccessResult with first value 1 and
     * second value 1 or 0.
     */
    @Override
    public void aliPayGenerateSuccess(Map<String, String> result) {
        if (result == null) {
            return;
        }
        String resultStatus = null;
        for (String key : result.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = result.get(key);
            }
        }
        /**
         * 判断resultStatus 为9000则代表支付成功，具体状态码代表含义可参考接口文档
         */
        if (TextUtils.equals("9000", resultStatus)) {
            showToastMsg("支付成功");
            RxBus.getDefault().post(new EvPaySuccessResult(1, 1));
        } else {
            RxBus.getDefault().post(new EvPaySuccessResult(1, 0));
            showToastMsg("支付失败");
        }
    }

    /**
     * Group-buy orders with a purl open that page in the web view route; all others open the order
     * detail route with the order id and entrance. The payment screen finishes either way.
     */
    @Override
    public void orderDetailCallback(OrderDetailEntity result) {
        if (result.ispin > 0 && !TextUtils.isEmpty(result.purl)) {
            ARouter.getInstance().build("/comn/webview")
                    .withString("url", QUtils.getWebViewUrl(result.purl))
                    .navigation();
        } else {
            ARouter.getInstance().build("/ord/orderdetail")
                    .withString("orderid", orderId)
                    .withString("entrance", entrance)
                    .navigation();
        }

        if (TextUtils.equals(entrance, "coinStore")) {
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("platform", "Android");
            maps.put("goods_id", goodId);
            maps.put("grade", UserInfoCache.getInstance().getUser().grade);
            // user_type is "0" for a VIP user and "1" otherwise.
            maps.put("user_type", UserInfoCache.getInstance().isVip() ? "0" : "1");
            SensorsAPI.track("MallPayOrderShow", maps);
        }
        finish();
    }


    /**
     * Unlike onPayMoneySuccess, the web close event here is posted only for the coin store
     * entrance, and the detail is requested with false.
     */
    @Override
    public void onZeroPaySuccess() {
        presenter.getOrderDetail(orderId, false);
        if (TextUtils.equals(entrance, "coinStore")) {
            RxBus.getDefault().post(new EvCloseWeb());
        }

        // 刷新我的订单列表
        RxBus.getDefault().post(new RxOrderCreateEntity());
    }

    /**
     * Reports the zero-price failure as an EvPaySuccessResult with values 3 and 0; the screen
     * stays open.
     */
    @Override
    public void onZeroPayFail() {
        RxBus.getDefault().post(new EvPaySuccessResult(3, 0));
    }

    /**
     * Purchase-limit dialog: confirm opens targetId through the protocol helper, tagged with this
     * activity's name as the source; nothing is tracked.
     */
    @Override
    public void hasJoinBefore(final String targetId) {
        PayOnlineActivity mActivity = this;
        CommonCancelableDialog cancelableDialog = new CommonCancelableDialog.Builder()
                .with(PayOnlineActivity.this)
                .showTitle(false)
                .showCloseBtn(false)
                .message(getString(R.string.purchase_limitation))
                .cancelText(getString(R.string.pickerview_cancel))
                .conformText(getString(R.string.go_and_see))
                .conformClickListener(view -> {
                    CyviTecProtocol.protocolGoActivity(mActivity, targetId, 3, "PayOnlineActivity");
                }).build();
        cancelableDialog.show();
    }

    /**
     * Same dialog shape as hasJoinBefore, but with the offer-expired message.
     */
    @Override
    public void tooLate(final String targetId) {
        PayOnlineActivity mActivity = this;
        CommonCancelableDialog cancelableDialog = new CommonCancelableDialog.Builder()
                .with(this)
                .showTitle(false)
                .showCloseBtn(false)
                .message(getString(R.string.limitation_product_overdue))
                .cancelText(getString(R.string.pickerview_cancel))
                .conformText(getString(R.string.go_and_see))
                .conformClickListener(view -> {
                    CyviTecProtocol.protocolGoActivity(mActivity, targetId, 3, "PayOnlineActivity");
                }).build();
        cancelableDialog.show();
    }

    /**
     * 显示限量活动的商品已经售完的提示：
     */
    @Override
    public void onSoldOutInActivity(final String targetId) {
        // This dialog does not call showCloseBtn(false), so the builder's default applies, and
        // coin store users also get a stock alert event.
        PayOnlineActivity mActivity = this;
        CommonCancelableDialog cancelableDialog = new CommonCancelableDialog.Builder()
                .with(this)
                .showTitle(false)
                .message(getString(R.string.limitation_product_sold_out))
                .cancelText(getString(R.string.pickerview_cancel))
                .conformText(getString(R.string.go_and_see))
                .conformClickListener(view -> {
                    CyviTecProtocol.protocolGoActivity(mActivity, targetId, 3, "PayOnlineActivity");
                }).build();
        cancelableDialog.show();

        //显示商品已经售完提示
        if (TextUtils.equals(entrance, "coinStore")) {
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("platform", "Android");
            maps.put("goods_id", goodId);
            SensorsAPI.track("MallRepertoryAlertShow", maps);
        }
    }

    /**
     * Sold-out dialog with a title and only the confirm button, which opens targetId.
     */
    @Override
    public void onSoldOutOutActivity(final String targetId) {
        PayOnlineActivity mActivity = this;
        CommonCancelableDialog cancelableDialog = new CommonCancelableDialog.Builder()
                .with(this)
                .showTitle(true)
                .showCloseBtn(false)
                .showCancelBtn(false)
                .title(getString(R.string.sell_out_title))
                .message(getString(R.string.sell_out_msg))
                .conformText(getString(R.string.go_and_see))
                .conformClickListener(view -> {
                    CyviTecProtocol.protocolGoActivity(mActivity, targetId, 3, "PayOnlineActivity");
                }).build();
        cancelableDialog.show();

        //显示商品已经售完提示
        if (TextUtils.equals(entrance, "coinStore")) {
            TreeMap<String, String> maps = new TreeMap<>();
            maps.put("platform", "Android");
            maps.put("goods_id", goodId);
            SensorsAPI.track("MallRepertoryAlertShow", maps);
        }
    }

    /**
     * With a positive payPrice, the dialog offers to pay in cash: confirm re-creates the order
     * with useScore false. Otherwise it only offers to view other goods. Each branch tracks its
     * own show, confirm and cancel events, for coin store only. Both branches assign the dialog,
     * which is shown at the end.
     */
    @Override
    public void coinNotEnough(final String targetId) {
        CommonCancelableDialog cancelableDialog;
        if (mGoods != null && StringUtils.safeParseFloat(mGoods.payPrice) > 0) {
            String message;
            if (StringUtils.safeParseFloat(mGoods.freight) > 0) {
                // Example: payPrice "20" with freight "6" uses the message that includes freight
                // with both amounts; freight "0" or empty uses the price-only message.
                message = getString(R.string.coin_not_enough_with_traffic_msg, PriceUtil.formatPrice(mGoods.payPrice), PriceUtil.formatPrice(mGoods.freight));
            } else {
                message = getString(R.string.coin_not_enough_msg, PriceUtil.formatPrice(mGoods.payPrice));
            }

            CommonCancelableDialog.Builder builder = new CommonCancelableDialog.Builder()
                    .with(this)
                    .showTitle(true)
                    .showCloseBtn(false)
                    .title(getString(R.string.coin_not_enough_title))
                    .message(message)
                    .cancelText(getString(R.string.pickerview_cancel))
                    .conformText(getString(R.string.go_buy))
                    .cancelClickListener(v -> {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        if (TextUtils.equals(entrance, "coinStore")) {
                            TreeMap<String, String> maps = new TreeMap<>();
                            maps.put("platform", "Android");
                            maps.put("goods_id", goodId);
                            SensorsAPI.track("MallCoinAlertNotBuyClick", maps);
                        }

                    })
                    .conformClickListener(v -> {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);

                        generateOrderPay(PayOnlineActivity.this.getPayWay(), false);

                        if (TextUtils.equals(entrance, "coinStore")) {
                            TreeMap<String, String> maps = new TreeMap<>();
                            maps.put("platform", "Android");
                            maps.put("goods_id", goodId);
                            SensorsAPI.track("MallCoinAlertPayClick", maps);
                        }
                    });
            cancelableDialog = builder.build();

            if (TextUtils.equals(entrance, "coinStore")) {
                TreeMap<String, String> maps = new TreeMap<>();
                maps.put("platform", "Android");
                maps.put("goods_id", goodId);
                SensorsAPI.track("MallCoinAlertShow", maps);
            }
        } else {
            PayOnlineActivity mActivity = this;
            CommonCancelableDialog.Builder builder = new CommonCancelableDialog.Builder()
                    .with(this)
                    .showTitle(true)
                    .showCloseBtn(false)
                    .title(getString(R.string.coin_not_enough_title))
                    .message(getString(R.string.coin_not_enough_see_other_msg))
                    .cancelText(getString(R.string.pickerview_cancel))
                    .conformText(getString(R.string.go_and_see))
                    .conformClickListener(view -> {
                        CyviTecProtocol.protocolGoActivity(mActivity, targetId, 3, "PayOnlineActivity");

                        if (TextUtils.equals(entrance, "coinStore")) {
                            TreeMap<String, String> maps = new TreeMap<>();
                            maps.put("platform", "Android");
                            maps.put("goods_id", goodId);
                            SensorsAPI.track("MallCoinRMBAlertViewClick", maps);
                        }
                    })
                    .cancelClickListener(v -> {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        if (TextUtils.equals(entrance, "coinStore")) {
                            TreeMap<String, String> maps = new TreeMap<>();
                            maps.put("platform", "Android");
                            maps.put("goods_id", goodId);
                            SensorsAPI.track("MallCoinRMBAlertCancelClick", maps);
                        }
                    });
            cancelableDialog = builder.build();

            if (TextUtils.equals(entrance, "coinStore")) {
                TreeMap<String, String> maps = new TreeMap<>();
                maps.put("platform", "Android");
                maps.put("goods_id", goodId);
                SensorsAPI.track("MallCoinRMBAlertShow", maps);
            }
        }

        cancelableDialog.show();
    }

    /**
     * Code 100 comes from the address picker and 110 from the cut list. A null data intent is
     * ignored for both codes, so a picker closed without a result leaves the address as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                if (data == null) {
                    return;
                }
                // A confirmed pick replaces the address and shows the filled layout; a cancel only
                // clears it when the picker reports the selected address was deleted.
                if (resultCode == RESULT_OK) {
                    Object address = data.getSerializableExtra("address");
                    addressEntity = (AddressEntity) address;
                    setAddressViewShowOrNot(true, true);
                } else if (resultCode == RESULT_CANCELED) {
                    boolean isDelete = data.getBooleanExtra("selectAddIsDel", false);
                    if (isDelete) {
                        addressEntity = null;
                        setAddressViewShowOrNot(true, false);
                    }
                }
                break;
            case 110:
                if (data == null) {
                    return;
                }
                // A missing type extra defaults to 0, which requestPrice treats as the unlock
                // toggle.
                int type = data.getIntExtra("type", 0);
                String selectId = data.getStringExtra("selectId");
                requestPrice(selectId, type);
                break;
        }
    }

    /**
     * 刷新价格
     *
     * @param selectId 解锁、优惠券或者辅导班id
     * @param type     , int 0 解锁 1 辅导班 2 优惠券
     */
    private void requestPrice(String selectId, int type) {
        // Saves the current ids for rollback, syncs them from the rows, then applies the change.
        // Type 0 toggles unlock between 0 and 1 and ignores selectId; types 1 and 2 replace the
        // discount or coupon id. kind is 1, 2 or 3 to match. Example: the unlock row has use 1 and
        // the picker returns type 0, so unlock becomes 0 with kind 1.
        int kind = 1;
        payCutParams.unlock = unlock;
        payCutParams.interestid = interestid;
        payCutParams.couponid = couponId;
        refreshCutIds();

        if (type == 0) {
            kind = 1;
            if (unlock == 0) {
                unlock = 1;
            } else {
                unlock = 0;
            }
        } else if (type == 1) {
            interestid = selectId;
            kind = 2;
        } else if (type == 2) {
            couponId = selectId;
            kind = 3;
        }
        presenter.getPrice(goodId, isPin, String.valueOf(unlock), couponId, interestid, kind);

    }

    /**
     * Resets all three ids, then fills them from the row tags; unlock takes the unlock row's use
     * value. With duplicate types, the later row wins. With no rows, the request goes out with
     * empty ids and unlock 0.
     */
    private void refreshCutIds() {
        interestid = "";
        couponId = "";
        unlock = 0;
        for (int i = 0; i < llReduceContent.getChildCount(); i++) {
            CutInfo cutInfo = (CutInfo) llReduceContent.getChildAt(i).getTag();
            if (cutInfo.type == 0) {
                unlock = cutInfo.use;
            } else if (cutInfo.type == 1) {
                interestid = cutInfo.id;
            } else if (cutInfo.type == 2) {
                couponId = cutInfo.id;
            }
        }
    }

    /**
     * Function name this screen gives its base activity.
     */
    @Override
    public String getFuncName() {
        return "线上支付";
    }

}
