/*
 * Shows the course cart screen and drives its presenter. The screen asks for the cart list,
 * flattens it into one row list of a tip row, grade group rows and goods rows, and shares that
 * list with the adapter. The screen has two modes, kept as an Integer tag on the right title view.
 * In pay mode, checking goods starts a price request, and the stored result feeds the pay button
 * and payment navigation. In delete mode, checked goods are removed through the presenter, and the
 * presenter's callbacks update the shared list and the bottom bar.
 */
package com.cyvitec.tiku.base.ui.activity.shopping;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.customview.span.SuperSubSpan;
import com.cyvitec.tiku.base.customview.swip.SwipeRevealLayout;
import com.cyvitec.tiku.base.customview.swip.SwipeRevealRecyleView;
import com.cyvitec.tiku.base.injector.DaggerComActComponent;
import com.cyvitec.tiku.base.ui.activity.main.MainActivity;
import com.cyvitec.tiku.base.ui.adapter.shopping.ShoppingCourseAdapter;
import com.cyvitec.tiku.base.ui.contract.shopping.ShoppingCartContract;
import com.cyvitec.tiku.base.ui.presenter.shopping.ShoppingCartPresenter;
import com.cyvitec.tiku.core.base.activity.BaseQkComActivity;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.common.protocol.CyviTecProtocol;
import com.cyvitec.tiku.core.customview.StatusLayout;
import com.garrora.qingke.sdkbase.wdt.customview.recyclerview.VerticalSpaceItemDecoration;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.customview.round.RoundTextView;
import com.cyvitec.tiku.core.dialog.LoadingDialog;
import com.cyvitec.tiku.core.injector.moudle.ActivityModule;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingCartComputeInfo;
import com.cyvitec.tiku.lib.newentity.shopping.ShoppingListEntity;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.inject.Inject;

/**
 * Registered with ARouter so other screens can open it by the path "/shopping/cart"; the presenter
 * is typed by the base class and used only after attachView in init.
 */
@Route(path = "/shopping/cart")
public class ShoppingCartActivity extends BaseQkComActivity<ShoppingCartPresenter> implements ShoppingCartContract.View, View.OnClickListener, StatusLayout.OnRetryLisenter {

    @BindView(R2.id.tvTitleBack)
    TextView tvTitleBack;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.tvTitleRight)
    TextView tvTitleRight;

    @BindView(R2.id.rl_common_title)
    View rlCommonTitle;

    @BindView(R2.id.frameLayout_center)
    FrameLayout frameLayoutCenter;

    @BindView(R2.id.recycler_view_courses)
    SwipeRevealRecyleView recyclerViewCourses;

    @BindView(R2.id.shop_buttom_layout)
    View shopButtomLayout;

    @BindView(R2.id.root_check)
    CheckBox rootCheck;

    @BindView(R2.id.fl_check_box)
    View flCheckBox;

    @BindView(R2.id.round_tv_delete)
    TextView tvDelete;

    @BindView(R2.id.root_price)
    TextView rootPrice;// 全部勾选总价格

    @BindView(R2.id.root_rprice)
    TextView rootRprice;// 优惠减免价格

    @BindView(R2.id.round_tv_pay)
    RoundTextView tvPay;

    @BindView(R2.id.ll_price_layout)
    LinearLayout llPriceLayout;

    @BindView(R2.id.cl_empty_layout)
    ConstraintLayout clEmptyLayout;
    @BindView(R2.id.tv_go_check_course)
    TextView tvGoCheckCourse;

    @BindView(R2.id.ll_coupon_buttom_layout)
    LinearLayout llCouponButtomLayout;

    @BindView(R2.id.tv_coupon_buttom_hint)
    TextView tvCouponButtomHint;

    @Inject
    SettingPrefHelper settingPrefHelper;

    /**
     * Remembers whether the last price result offered a usable coupon, so leaving delete mode can
     * show the coupon bar again; delete mode always hides it.
     */
    boolean couponShow = false;

    /**
     * The names follow the right title label, not the mode: STATE_EDIT is the normal pay mode,
     * whose button reads 编辑, and STATE_COMPLETE is the delete mode, whose button reads 完成.
     */
    private static final int STATE_EDIT = 1; // 编辑状态
    private static final int STATE_COMPLETE = 2;// 完成状态

    /**
     * Created on the first showLoadingDialogTransparent call and reused after that.
     */
    LoadingDialog transLoadingDialog;

    /**
     * Maps each goods deleted by swipe to its open row, so onDeleteCourses can close that row once
     * the presenter reports the deletion; it is cleared there.
     */
    HashMap<ShoppingListEntity.ListBean.GoodsBean, SwipeRevealLayout> reomveHashMap = new HashMap<>();

    /**
     * Both are recomputed by setRootCheckState: totalCourse counts every goods row (itemType 0),
     * vaildCourse only goods with isbuy 0 and state 1; the select-all box refuses to check when
     * its mode's count is zero.
     */
    int totalCourse = 0;
    int vaildCourse = 0;

    /**
     * Holds one tip row (itemType 2), then for each grade a group row (itemType 1) followed by its
     * goods (itemType 0); the adapter is built on this same list, so changes show after
     * notifyDataSetChanged.
     */
    ArrayList<ShoppingListEntity.ListBean.GoodsBean> datas;

    ShoppingCourseAdapter shoppingCourseAdapter;

    /**
     * Checked goods of the last successful price request, grouped under comma-joined string keys;
     * null when nothing is checked; used to skip repeat requests, to restore checks on error and
     * to build the pay payload.
     */
    Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> requestComputePriceMap = null;

    {
        // Set in the initializer so the list exists before init and the presenter callbacks touch
        // it.
        datas = new ArrayList<>();
    }


    @Override
    protected int initContentView() {
        return R.layout.shopping_activity_cart;
    }

    @Override
    public void initInjector() {
        // Injects settingPrefHelper from the application component; the cast means the application
        // must be a QkBaseApplication.
        DaggerComActComponent.builder()
                .activityModule(new ActivityModule(this))
                .applicationComponent(((QkBaseApplication) getApplication()).getmApplicationComponent())
                .build().inject(this);
    }

    @Override
    protected void init() {
        // Attached first because every later step here calls the presenter.
        presenter.attachView(this, this);
        tvTitleBack.setOnClickListener(this);
        tvTitle.setText("选课单");
        tvTitle.setTextColor(Color.parseColor("#303233"));
        tvTitleRight.setOnClickListener(this);
        tvTitleRight.setTextColor(Color.parseColor("#797D80"));

        flCheckBox.setOnClickListener(this);
        rlCommonTitle.setBackgroundResource(R.color.white);
        tvDelete.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        // Sets the tag that getTitleRightState reads; without it, every mode check would see 0 and
        // match neither mode.
        initTitleRight(STATE_EDIT);

        UiUtil.setFonntsBebasNeue(this, rootPrice);

        // Runs while datas is still empty, before the list has loaded.
        computePrice();

        // StatusLayout wraps the center frame and is bound to the bottom bar; its retry calls
        // onRetry.
        statusLayout = new StatusLayout(mContext, frameLayoutCenter);
        statusLayout.bindView(shopButtomLayout);
        statusLayout.setOnRetryLisenter(this);

        // The result arrives later through onGetShoppingList.
        presenter.getShoppingList();

    }

    /**
     * Stores the mode in the view tag and sets the label; other values still set the tag but leave
     * the text unchanged.
     */
    private void initTitleRight(int state) {
        tvTitleRight.setTag(state);
        if (state == STATE_EDIT) {
            tvTitleRight.setText("编辑");
        } else if (state == STATE_COMPLETE) {
            tvTitleRight.setText("完成");
        }
    }

    /**
     * Returns 0 when the tag is missing or not an Integer, so checks against both modes fail.
     */
    private int getTitleRightState() {
        Object tag = tvTitleRight.getTag();
        if (tag != null && tag instanceof Integer) {
            int reuslt = (int) tag;
            return reuslt;
        }
        return 0;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        // Repeated clicks that ClickUtil reports as a fast double click are dropped.
        if (ClickUtil.isFastDoubleClick(300)) {
            return;
        }
        int vId = v.getId();
        if (vId == R.id.tvTitleBack) {// 返回
            finish();
        } else if (vId == R.id.tvTitleRight) {
            // The mode cannot change until onGetShoppingList has built the adapter, so an empty
            // cart never enters delete mode.
            if (shoppingCourseAdapter == null) return;
            // Entering delete mode shows the delete button and hides the price as INVISIBLE, which
            // keeps its space, and also hides the coupon bar.
            if (getTitleRightState() == STATE_EDIT) {
                initTitleRight(STATE_COMPLETE);
                tvDelete.setVisibility(View.VISIBLE);
                llPriceLayout.setVisibility(View.INVISIBLE);
                setDeleteText();
                shoppingCourseAdapter.setEditMode(true);
                llCouponButtomLayout.setVisibility(View.GONE);
            } else if (getTitleRightState() == STATE_COMPLETE) {
                // Leaving delete mode recomputes the price, because checks may have changed while
                // computePrice was skipped.
                initTitleRight(STATE_EDIT);
                tvDelete.setVisibility(View.GONE);
                llPriceLayout.setVisibility(View.VISIBLE);
                shoppingCourseAdapter.setEditMode(false);
                computePrice();
                if (couponShow) llCouponButtomLayout.setVisibility(View.VISIBLE);
            }

            // Each mode counts a different set of goods, so the select-all box must be re-derived
            // after the switch.
            setRootCheckState();
        } else if (vId == R.id.fl_check_box) {
            boolean currentCheck = !rootCheck.isChecked();
            // Delete mode needs at least one goods row and pay mode at least one valid goods;
            // otherwise the box is forced off and nothing changes.
            if (getTitleRightState() == STATE_COMPLETE) {
                if (totalCourse == 0) {
                    rootCheck.setChecked(false);
                    return;
                }
            } else {
                if (vaildCourse == 0) {
                    rootCheck.setChecked(false);
                    return;
                }
            }
            rootCheck.setChecked(currentCheck);

            // Delete mode sets every row, tip and group rows included; pay mode sets only group
            // rows with a valid child and goods with state 1 and isbuy 0, so bought or invalid
            // goods keep their check.
            for (ShoppingListEntity.ListBean.GoodsBean data : datas) {
                if (getTitleRightState() == STATE_COMPLETE) {
                    data.itemChecked = currentCheck;
                } else {
                    if (data.itemType == 1) {
                        if (!data.allChildExpire) {
                            data.itemChecked = currentCheck;
                        }
                    } else if (data.itemType == 0
                            && data.state==1 && data.isbuy==0) {
                        data.itemChecked = currentCheck;
                    }
                }
            }

            shoppingCourseAdapter.notifyDataSetChanged();

            // setDeleteText does nothing in pay mode, and the price is recomputed only in pay
            // mode.
            setDeleteText();
            if (getTitleRightState() == STATE_EDIT) {
                computePrice();
            }
        } else if (vId == R.id.round_tv_delete) {
            deleteCourseList();
        } else if (vId == R.id.round_tv_pay) {

            // The analytics event is sent on every pay click, even when nothing is checked.
            TreeMap<String, String> map = new TreeMap<>();
            map.put("platform", "Android");
            SensorsAPI.track("ToPayClick", map);

            // Null means nothing is checked or no price result has been stored yet.
            if (requestComputePriceMap == null) {
                return;
            }

            // Each entry holds the goods' skuid and cart id as strings; the list is sent as a JSON
            // string under "cartid", for example two goods give a two-element JSON array.
            List<HashMap<String, String>> itemList = new ArrayList<>();

            for(String key : requestComputePriceMap.keySet()){
                List<ShoppingListEntity.ListBean.GoodsBean> goodslist = requestComputePriceMap.get(key);
                for (ShoppingListEntity.ListBean.GoodsBean bean : goodslist) {
                    HashMap<String, String> itemHash = new HashMap<>();
                    itemHash.put("skuid", bean.skuid + "");
                    itemHash.put("cartid", bean.id + "");

                    itemList.add(itemHash);
                }
                // itemList 作为参数传给支付页面
                ARouter.getInstance().build("/libpay/newpayonline")
                        .withString("cartid", GsonUtil.GsonString(itemList)).navigation();
            }
        } else if (vId == R.id.tv_go_check_course) {
            MainActivity.actionLaunch(this, 107);
        }

    }

    /**
     * Counts only checked goods rows: with 3 checked the button reads 删除所选(3) on red; with none it
     * shows the plain text on grey.
     */
    private void setDeleteText() {
        if (tvDelete.getVisibility() != View.VISIBLE) return;
        int deleteCount = getCheckCount();
        if (deleteCount == 0) {
            tvDelete.setText("删除所选");
            tvDelete.setBackgroundColor(Color.parseColor("#EAEBEB"));
        } else {
            tvDelete.setText("删除所选(" + deleteCount + ")");
            tvDelete.setBackgroundColor(Color.parseColor("#FD3D30"));

        }
    }

    private int getCheckCount() {
        int result = 0;
        for (ShoppingListEntity.ListBean.GoodsBean shoppingCartData : datas) {
            // Group and tip rows are skipped even when checked, so the count matches goods rows
            // only.
            if (shoppingCartData.itemType==0
                    && shoppingCartData.itemChecked) result++;
        }
        return result;
    }

    /**
     * Uses a vertical list with a 6 dp gap between rows and a 42 dp bottom offset; the adapter is
     * built over the shared datas list.
     */
    private void initCoursesRecyleView() {

        recyclerViewCourses.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerViewCourses.addItemDecoration(new VerticalSpaceItemDecoration(DeviceUtil.dip2px(this, 6))
                .setBottomOffset(DeviceUtil.dip2px(this, 42)));
        shoppingCourseAdapter = new ShoppingCourseAdapter(datas);
        shoppingCourseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        shoppingCourseAdapter.setSwipeSwitchListener(new ShoppingCourseAdapter.SwipeSwitchListener() {
            @Override
            public void onItemSwipeSwitch(BaseViewHolder helper, Object item, int position, boolean open) {
                // Passes the swiped row's holder and its open state to the recycler view.
                recyclerViewCourses.setInterupt(helper, open);
            }

            @Override
            public void onItemCheck() {
                // After the adapter toggles a check, this refreshes the select-all box and delete
                // text, and the price in pay mode only.
                setRootCheckState();
                setDeleteText();
                if (getTitleRightState() != STATE_COMPLETE) computePrice();
            }

            @Override
            public void onDelete(SwipeRevealLayout itemView, ShoppingListEntity.ListBean.GoodsBean shoppingCartData) {
                // Remembered before the request so the row can be closed once deletion is
                // confirmed.
                reomveHashMap.put(shoppingCartData, itemView);
                deleteCourse(shoppingCartData);
            }

            @Override
            public void onGoCourseDetail(String momoid) {
                // Empty ids are ignored; the id is passed on with 3 and an empty string as given.
                if(!TextUtils.isEmpty(momoid))
                    CyviTecProtocol.protocolGoActivity(ShoppingCartActivity.this,momoid,3,"");
            }

        });

        recyclerViewCourses.setAdapter(shoppingCourseAdapter);
    }

    /**
     * Example: goods A is checked and valid, goods B is unchecked and bought (isbuy 1), giving
     * totalCourse 2 and vaildCourse 1; delete mode leaves the box off because B is unchecked,
     * while pay mode turns it on because A, the only valid goods, is checked.
     */
    private void setRootCheckState() {
        totalCourse = 0;
        vaildCourse = 0;
        boolean rootCheckTotal = true;
        boolean rootCheckVaild = true;
        for (ShoppingListEntity.ListBean.GoodsBean goodsBean : datas) {
            if (goodsBean.itemType == 0) {
                totalCourse++;
                if (!goodsBean.itemChecked) rootCheckTotal = false;
                if ( goodsBean.isbuy == 0 && goodsBean.state==1) {
                    vaildCourse++;
                    if (!goodsBean.itemChecked) rootCheckVaild = false;
                }
            }
        }

        // A tag of 0 matches neither branch and leaves the box as it was.
        if (getTitleRightState() == STATE_COMPLETE) {
            rootCheck.setChecked(totalCourse != 0 && rootCheckTotal);
        }

        if (getTitleRightState() == STATE_EDIT) {
            rootCheck.setChecked(vaildCourse != 0 && rootCheckVaild);
        }
    }

    @Override
    public void onGetShoppingList(ShoppingListEntity shoppingListEntity) {
        // Null or empty results show the empty layout and leave datas and the adapter as they
        // were.
        if(shoppingListEntity == null || shoppingListEntity.list == null || shoppingListEntity.list.size()==0){
            showEmptyLayout();
            return;
        }

        // Cleared so a retry does not append a second copy.
        datas.clear();

        // A synthetic row built from discount_tip, always placed first.
        ShoppingListEntity.ListBean.GoodsBean bean = new ShoppingListEntity.ListBean.GoodsBean();
        bean.itemType = 2;
        bean.itemTitle= shoppingListEntity.discount_tip.title;
        bean.itemDesc= shoppingListEntity.discount_tip.intro;

        datas.add(bean);

        for(ShoppingListEntity.ListBean listBean : shoppingListEntity.list){
            ShoppingListEntity.ListBean.GoodsBean parentBean = new ShoppingListEntity.ListBean.GoodsBean();
            parentBean.itemType = 1;
            parentBean.itemTitle = listBean.grade_title;
            parentBean.itemGrade = listBean.grade;
            // childrens is the same list object as listBean.goods, so later removals from
            // childrens change that list too.
            parentBean.childrens = listBean.goods;
            for(ShoppingListEntity.ListBean.GoodsBean goodsBean : listBean.goods) {
                 goodsBean.parent = parentBean;
                 // A group is marked not all-expired as soon as one child is purchasable (state 1,
                 // isbuy 0); select-all in pay mode skips groups without one.
                 if(goodsBean.state == 1&& goodsBean.isbuy == 0) parentBean.allChildExpire = false;
            }
            datas.add(parentBean);
            // The goods objects go in directly, each carrying its parent link, which deletion and
            // error handling use.
            datas.addAll(listBean.goods);
        }

        initCoursesRecyleView();

        computePrice();
        setRootCheckState();
    }

    private void showEmptyLayout(){
        clEmptyLayout.setVisibility(View.VISIBLE);
        tvGoCheckCourse.setOnClickListener(this);
        frameLayoutCenter.setVisibility(View.GONE);
        shopButtomLayout.setVisibility(View.GONE);
        tvTitleRight.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteCourses(ArrayList<ShoppingListEntity.ListBean.GoodsBean> deleteList) {
        if (reomveHashMap.size() > 0) {
            for (Map.Entry<ShoppingListEntity.ListBean.GoodsBean, SwipeRevealLayout> entry : reomveHashMap.entrySet()) {
                // Closes every row that was swiped open for a single delete.
                entry.getValue().close(false);
            }
        }

        // Each deleted goods leaves its parent's children, and a parent left with no children is
        // removed too: a group with A and B keeps its row after A goes and loses it after B goes.
        ArrayList<ShoppingListEntity.ListBean.GoodsBean> removeParents = new ArrayList<>();
        for(ShoppingListEntity.ListBean.GoodsBean bean: deleteList){
            if(bean.parent != null) {
                bean.parent.childrens.remove(bean);
                if(bean.parent.childrens.size() == 0) removeParents.add(bean.parent);
            }
        }

        reomveHashMap.clear();
        // removeAll matches rows through GoodsBean.equals.
        datas.removeAll(deleteList);
        datas.removeAll(removeParents);

        shoppingCourseAdapter.notifyDataSetChanged();

        // Delete mode skips the price, as it does elsewhere.
        if (getTitleRightState() == STATE_EDIT) computePrice();

        setDeleteText();
        // A list holding only the tip row also counts as an empty cart.
        if(datas.size() == 0){
            showEmptyLayout();
        }
        else if(datas.size() ==1 && datas.get(0).itemType ==2){
            showEmptyLayout();
        }


    }

    @Override
    public void onComputeCoursesPrice(ShoppingCartComputeInfo cartComputeInfo,Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> mapData) {
        // A null result is ignored and keeps the previous stored map and display.
        if (cartComputeInfo == null) return;

        // Stored first, so a pay click uses the goods this price was computed for.
        requestComputePriceMap = mapData;

        // A null price is shown as 0.00.
        setTextView(rootPrice, cartComputeInfo.price == null ? "0.00" : cartComputeInfo.price);
        setCutPrice(cartComputeInfo);
        if (cartComputeInfo.details == null || cartComputeInfo.details.coupon == null) {
            couponShow = false;
            llCouponButtomLayout.setVisibility(View.GONE);
            return;
        }

        // The bar shows only for a coupon with a non-zero id and use equal to 0.
        if (cartComputeInfo.details.coupon.id == 0 ||
                cartComputeInfo.details.coupon.use != 0) {
            couponShow = false;
            llCouponButtomLayout.setVisibility(View.GONE);
            return;
        }
        couponShow = true;
        // In delete mode the bar stays hidden but couponShow is true, so leaving delete mode shows
        // it again.
        if(getTitleRightState() == STATE_COMPLETE){
            llCouponButtomLayout.setVisibility(View.GONE);
        }else{
            llCouponButtomLayout.setVisibility(View.VISIBLE);
        }

        // With a coupon price of 50 the hint reads 您有1张50元优惠券可用.
        tvCouponButtomHint.setText("您有1张" + cartComputeInfo.details.coupon.price + "元优惠券可用");
    }

    /**
     * Empty r_price hides the line, a value that parses to zero such as "0.00" hides it, and an
     * unparsable value is shown as given.
     */
    private void setCutPrice(ShoppingCartComputeInfo cartComputeInfo) {
        if (TextUtils.isEmpty(cartComputeInfo.r_price)) {
            rootRprice.setVisibility(View.GONE);
        } else {
            try {
                double price = Double.parseDouble(cartComputeInfo.r_price);
                if (price == 0.00) {
                    rootRprice.setVisibility(View.GONE);
                } else {
                    rootRprice.setVisibility(View.VISIBLE);
                    rootRprice.setText("优惠减:¥" + cartComputeInfo.r_price);
                }

            } catch (Exception e) {
                rootRprice.setVisibility(View.VISIBLE);
                rootRprice.setText("优惠减:¥" + cartComputeInfo.r_price);
            }
        }
    }

    @Override
    public void onComputeCoursesPriceError(Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> mapRequestData) {

        // Rolls checks back to the last successful request: goods only in the failed request are
        // unchecked, goods only in the stored set are checked again, and shared goods keep their
        // state. Example: stored [A,B] and request [B,C] give shared {B}, so C is unchecked, A is
        // rechecked and B stays as it is.
        for (Map.Entry<String,List<ShoppingListEntity.ListBean.GoodsBean>> req : mapRequestData.entrySet()) {
            List<ShoppingListEntity.ListBean.GoodsBean> reqGoodslist = req.getValue();
            // With no earlier success there is nothing to restore, and checks stay as the user set
            // them.
            if(requestComputePriceMap != null){
                Set<ShoppingListEntity.ListBean.GoodsBean> totalGoods = new HashSet<>();
                Set<ShoppingListEntity.ListBean.GoodsBean> sameGoods = new HashSet<>();
                for(Map.Entry<String, List<ShoppingListEntity.ListBean.GoodsBean>> value : requestComputePriceMap.entrySet()){
                    List<ShoppingListEntity.ListBean.GoodsBean> verifiedGoodsList = value.getValue(); // 已经校验过的数据
                    totalGoods.clear(); totalGoods.addAll(verifiedGoodsList); totalGoods.addAll(reqGoodslist);
                    sameGoods.clear(); sameGoods.addAll(verifiedGoodsList); sameGoods.retainAll(reqGoodslist);
                    // reqGoodslist is the request's own list, so it is changed in place here and
                    // then refilled.
                    reqGoodslist.removeAll(sameGoods);
                    for(ShoppingListEntity.ListBean.GoodsBean goodsBean : reqGoodslist) goodsBean.itemChecked = false;

                    reqGoodslist.clear(); reqGoodslist.addAll(verifiedGoodsList); reqGoodslist.removeAll(sameGoods);
                    for(ShoppingListEntity.ListBean.GoodsBean goodsBean : reqGoodslist) goodsBean.itemChecked = true;

                    // Each affected parent is checked unless one of its children is unchecked, not
                    // bought and state 1.
                    for(ShoppingListEntity.ListBean.GoodsBean goodsBean : totalGoods){
                        if(goodsBean.parent != null){
                            boolean check = true;
                            for(ShoppingListEntity.ListBean.GoodsBean child : goodsBean.parent.childrens){
                                if(!child.itemChecked && child.isbuy == 0 && child.state==1) check = false;
                            }
                            goodsBean.parent.itemChecked = check;
                        }
                    }
                }
            }

        }

        shoppingCourseAdapter.notifyDataSetChanged();
        setRootCheckState();

        // With a stored map, the button count is the number of comma-separated parts of a key, so
        // a key "a,b,c" shows 去支付(3).
        if(requestComputePriceMap == null) {
            tvPay.setText("去支付");
            tvPay.setBackgroundColor(Color.parseColor("#EAEBEB"));
        }else{


            for(String key : requestComputePriceMap.keySet()){
                String keys[] = key.split(",");
                tvPay.setText("去支付(" + keys.length + ")");
                tvPay.setBackgroundColor(Color.parseColor("#FF6A00"));
            }
        }

    }


    @Override
    public void showLoadingDialogTransparent() {
        // Skips showing when the activity is finishing.
        if (transLoadingDialog == null)
            transLoadingDialog = new LoadingDialog(this);
        if (!isFinishing())
            transLoadingDialog.showDialog(R.style.loading_dialog_transparent);

    }

    @Override
    public void hideLoadingDialogTransparent() {

        // Does nothing if the dialog was never created.
        if (transLoadingDialog != null) {
            transLoadingDialog.dismissDialog();

        }

    }

    private void deleteCourseList() {
        // The presenter picks the rows to delete from datas; the result returns through
        // onDeleteCourses.
        presenter.deleteCourses(presenter.getDeleteCourseList(datas));
    }

    private void deleteCourse(ShoppingListEntity.ListBean.GoodsBean shoppingCartData) {
        // A swipe delete sends a one-element list down the same presenter path.
        ArrayList<ShoppingListEntity.ListBean.GoodsBean> single = new ArrayList<>();
        single.add(shoppingCartData);
        presenter.deleteCourses(single);

    }

    private void computePrice() {
        // The presenter groups the checked goods; a null result resets the pay button, price, cut
        // price and coupon bar.
        Map<String, List<ShoppingListEntity.ListBean.GoodsBean>> goodsBeanMaps = presenter.getCheckCourseList(datas);
        if (goodsBeanMaps == null) { // 没有课程被勾选
            requestComputePriceMap = null;
            tvPay.setText("去支付");
            tvPay.setBackgroundColor(Color.parseColor("#EAEBEB"));
            setTextView(rootPrice, "0.00");
            couponShow = false;
            rootRprice.setVisibility(View.GONE);
            llCouponButtomLayout.setVisibility(View.GONE);
            return;
        }

        // No request is made when every new key is already in the stored map, so the shown price
        // stays from the last result.
        if(requestComputePriceMap != null && requestComputePriceMap.keySet().containsAll(goodsBeanMaps.keySet())) {
            Logger.i("request goods is sample");
            return;
        }

        // For each key the button shows the count of comma parts and a request is sent; with
        // several keys, the last key's count stays on the button. Results come through
        // onComputeCoursesPrice or onComputeCoursesPriceError.
        for(String key : goodsBeanMaps.keySet()){
            String keys[] = key.split(",");
            tvPay.setText("去支付(" + keys.length + ")");
            tvPay.setBackgroundColor(Color.parseColor("#FF6A00"));
            presenter.computeCoursesPrice("-1",key,goodsBeanMaps);
        }
    }

    /**
     * A price "12.50" becomes "¥12.50", with only the first character, the ¥, styled.
     */
    public void setTextView(TextView textView,String price){

        String content = "¥"+price;

        SpannableString ss = new SpannableString(content);

        //缩小¥符号的相对字号并上标
        RelativeSizeSpan absSizeSpan = new RelativeSizeSpan(0.7f);
        ss.setSpan(absSizeSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new SuperSubSpan(), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    @Override
    public void onRetry() {
        // Reloads through the same presenter call as init.
        presenter.getShoppingList();
    }

    @Override
    public String getFuncName() {
        return "购物车";
    }

}
