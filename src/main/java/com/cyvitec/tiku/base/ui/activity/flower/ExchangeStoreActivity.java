/*
 * Runs the flower store screen: a two-page pager with a buy fragment and a sale fragment, a header
 * showing the flower count and a footer countdown. Each onStart asks the presenter for store data,
 * and onCreateExchangeStorePrize spreads the response over the header, footer and buy list. It
 * fills the sale list only on the first response after a reset. Buying goes from
 * showExchangePropDialog to presenter.exchangePropAction and comes back in
 * onCreatedPropExchangeResult; selling goes from showSalePropDialog to presenter.salePropAction
 * and comes back in onCreatedPropSaleResult. Both results call refreshList, which clears selection
 * state and requests the data again.
 */
package com.cyvitec.tiku.base.ui.activity.flower;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonRyActivity;
import com.cyvitec.tiku.base.ui.adapter.flower.ExchangeStorePropAdapter;
import com.cyvitec.tiku.base.ui.contract.flower.ExchangeStoreContract;
import com.cyvitec.tiku.base.ui.fragment.flower.FlowerBuyFragment;
import com.cyvitec.tiku.base.ui.fragment.flower.FlowerSaleFragment;
import com.cyvitec.tiku.base.ui.presenter.flower.ExchangeStorePresenter;
import com.cyvitec.tiku.core.customview.NoScrollViewPager;
import com.cyvitec.tiku.core.dialog.CreateDialogHelper;
import com.cyvitec.tiku.core.dialog.ExchangePropDialog;
import com.cyvitec.tiku.core.dialog.ExchangeSalePropDialog;
import com.cyvitec.tiku.core.dialog.ExchangeSuccessDialog;
import com.cyvitec.tiku.core.util.MessageToast;
import com.cyvitec.tiku.core.util.PowerUtil;
import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.core.util.com.ViewUtils;
import com.cyvitec.tiku.core.util.router.RouterNavigation;
import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.store.ExchangePropResult;
import com.cyvitec.tiku.lib.entity.store.ExchangeStoreRes;
import com.cyvitec.tiku.lib.entity.store.ExchangeSucessRes;
import com.cyvitec.tiku.lib.util.ClickUtil;
import com.cyvitec.tiku.lib.util.rxbus.EvFlowerOp;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * ARouter opens this activity for the "/common/store" path, and its injector fills isLandscape
 * from the intent.
 */
@Route(path = "/common/store")
public class ExchangeStoreActivity extends BaseCommonRyActivity<ExchangeStorePresenter, ExchangeStorePropAdapter> implements ExchangeStoreContract.View {
    ///////////////////////////////////////////////////////////
    // 属性
    ///////////////////////////////////////////////////////////


    private TextView headerSafflowerNumber;
    /**
     * Its background switches between the buy and sale drawables in MyPageChangeListener.
     */
    private LinearLayout llBuyOrSale;

    /**
     * Shows the countdown text formatted in onFooterDateUpdate.
     */
    private TextView storeFooterCountDown;

    //0买入  1卖出
    private List<Fragment> fragmentList;


    /**
     * Same instance as fragmentList entry 0; onCreateExchangeStorePrize casts entries 0 and 1 back
     * to the buy and sale fragment types.
     */
    private FlowerBuyFragment buyFragment;

    /**
     * Filled by ExchangeStoreActivity_ViewBinding and null until that binding runs; initViewpager
     * and every page check depend on it.
     */
    @BindView(R.id.viewpager)
    NoScrollViewPager viewpager;
    private FlowerSaleFragment saleFragment;

    /**
     * The most recent buy dialog; onCreatedPropExchangeResult reads its shown item to report the
     * purchase and then dismisses it.
     */
    private ExchangePropDialog mExchangeDialog;
    /**
     * Default true, used when the intent has no extra; read only in finish.
     */
    @Autowired(desc = "来源", name = "isLandscape")
    boolean isLandscape = true;

    /**
     * Shared by the six views wired in initHeader; it picks its branch by the clicked view's id.
     */
    private final View.OnClickListener headerViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A rapid repeat click is dropped before any branch runs, so one double tap cannot
            // open two popups or toggle twice.
            if (ClickUtil.isFastDoubleClick(500)) return;
            int id = v.getId();
            if (id == R.id.tv_store_header_safflower_number) {
                View inflate = LayoutInflater.from(mContext).inflate(R.layout.flow_pop_safflower_explain, null, false);
                PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, true);
                popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                View fisetView = findViewById(R.id.ll_first_ad);
                // Measuring with UNSPECIFIED specs gives the popup content its natural width
                // before it is shown, which the offset on the next line needs.
                inflate.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // Shifts the popup left by half its measured width, then right by pxToDp(110); for
                // example, a width of 300 gives -150 plus that value.
                int xoff = -(inflate.getMeasuredWidth() / 2) + DeviceUtil.pxToDp(110);
                popupWindow.showAsDropDown(fisetView, xoff, 0, Gravity.LEFT);
            } else if (id == R.id.fl_header_consumption_details) {
                ExchangeStoreDetailActivity.actionLaunch(ExchangeStoreActivity.this);
            } else if (id == R.id.iv_flower_buy) {
                // Passing false switches pages without the scroll animation.
                viewpager.setCurrentItem(0, false);
            } else if (id == R.id.iv_flower_sale) {
                viewpager.setCurrentItem(1, false);
            } else if (id == R.id.tv_sale) {
                showSalePropDialog();
            } else if (id == R.id.tv_select_all) {
                // isSelectAll holds the state before this tap: true clears, false selects all;
                // then it flips, and the label follows the new value.
                if (isSelectAll) {
                    saleFragment.clearAll();
                } else {
                    saleFragment.selectAll();
                }
                isSelectAll = !isSelectAll;
                ((TextView) findViewById(R.id.tv_select_all)).setText(isSelectAll ? "取消" : "全选");
            }
        }
    };
    /**
     * Kept in a field so the sale listener can dismiss the dialog it belongs to.
     */
    private ExchangeSalePropDialog salePropDialog;
    /**
     * Null before the first store response or when a response has no info; the footer and the
     * local credit check both depend on it.
     */
    private ExchangeStoreRes.MineExchangeInfo mHeaderFooterInfo; //UI数据


    /**
     * Mirrors the select-all label; refreshList resets it to false together with the label.
     */
    boolean isSelectAll;

    /**
     * Opens the sale confirmation for the items the presenter returns as selected.
     */
    public void showSalePropDialog() {
        ArrayList<ExchangeStoreRes.PackagePropInfo> selectGoods = presenter.getSelectGoods();
        // With nothing selected, a toast is shown and no dialog opens.
        if (selectGoods.size() <= 0) {
            MessageToast.showToast("请先选择要出售的商品");
            return;
        }
        Fragment prev = getSupportFragmentManager().
                findFragmentByTag("ExchangeSalePropDialog");
        // A visible fragment under the same tag means the dialog is already showing, so a second
        // one is not stacked on it.
        if (prev != null && prev.isAdded() && prev.isVisible())
            return;

        salePropDialog = CreateDialogHelper.createExchangeSaleDialog(selectGoods, new ExchangeSalePropDialog.OnExchangeSaleListener() {
            @Override
            public void onExchangeSaleAction(String search, int shopId) {
                // Starts the sale with the search text and shop id from the dialog; the outcome
                // comes back through onCreatedPropSaleResult.
                presenter.salePropAction(true, search, shopId);
                salePropDialog.dismiss();
            }
        });
        salePropDialog.show(getSupportFragmentManager(), "ExchangeSalePropDialog");
    }

    /**
     * 第一次进来包裹走出售 全选那里需要特殊处理
     */
    boolean isFirst = true;


    @Override
    protected int initContentView() {
        return R.layout.flow_activity_safflower_store;
    }


    // 初始化Presenter层的依赖关系
    @Override
    public void initInjector() {
        // The presenter must be injected here before init and onStart call it.
        actComponent.inject(this);
    }

    /**
     * Builds the pages in fixed order, buy at index 0 and sale at index 1; MyPageChangeListener
     * and onCreateExchangeStorePrize rely on those positions.
     */
    private void initViewpager() {
        fragmentList = new ArrayList<>();
        buyFragment = FlowerBuyFragment.newInstance();
        saleFragment = FlowerSaleFragment.newInstance();
        // The sale fragment gets the same presenter this activity uses for its requests.
        saleFragment.setPresenter(presenter);
        fragmentList.add(buyFragment);
        fragmentList.add(saleFragment);
        FlowerFragmentAdapter adapter = new FlowerFragmentAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new MyPageChangeListener());
    }

    /**
     * Opens the buy confirmation for one store item after two local checks.
     */
    public void showExchangePropDialog(final ExchangeStoreRes.ExchangePropInfo propInfo) {
        // tid 100 with isown 1 shows a notice dialog instead of the buy dialog.
        boolean flag = (propInfo.tid == 100) && (propInfo.isown == 1);
        if (flag) {
            //通知
            CreateDialogHelper.createExchangeNoticeDialog(this).show();
            return;
        }
        // For tid 99 or 101, cenums below 1 stops here; for example, cenums 0 shows a toast and no
        // dialog opens.
        if ((propInfo.tid == 99) || (propInfo.tid == 101)) {
            if (propInfo.cenums < 1) {
                MessageToast.showToast("已购买", 1);
                return;
            }
        }
        Fragment prev = getSupportFragmentManager().
                findFragmentByTag("ExchangePropDialog");
        if (prev != null && prev.isAdded() && prev.isVisible())
            return;
        mExchangeDialog = CreateDialogHelper.createExchangePromptDialog(propInfo, new ExchangePropDialog.OnExchangeListener() {
            @Override
            public void onExchangeAction(final ExchangeStoreRes.ExchangePropInfo result) {
                // A null result dismisses the dialog if it is still added, and nothing is bought.
                if (null == result) {
                    if (null != mExchangeDialog && mExchangeDialog.isAdded()) {
                        mExchangeDialog.dismiss();
                    }
                    return;
                }
                // The same stock check runs again on confirmation, this time also dismissing the
                // dialog.
                if (propInfo.tid == 99 || propInfo.tid == 101) {
                    if (propInfo.cenums < 1) {
                        MessageToast.showToast("已购买", 1);
                        if (null != mExchangeDialog && mExchangeDialog.isAdded()) {
                            mExchangeDialog.dismiss();
                        }
                        return;
                    }
                }
                // Checked locally only when a store response has provided mHeaderFooterInfo.
                if (null != mHeaderFooterInfo && result.credits > mHeaderFooterInfo.credits) {
                    // Reached when the item costs more than the flowers held, for example 50
                    // against 30; an equal or lower cost goes to presenter.exchangePropAction
                    // instead.
                    if (null != mExchangeDialog && mExchangeDialog.isAdded()) {
                        mExchangeDialog.dismiss();
                    }
                    MessageToast.showToast("小红花不足, 无法兑换", 1);
                } else {
                    // The dialog stays open here; onCreatedPropExchangeResult reads its item and
                    // dismisses it once the result arrives.
                    presenter.exchangePropAction(true, result.id);
                }
            }
        });
        mExchangeDialog.show(getSupportFragmentManager(), "ExchangePropDialog");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back to this screen reloads the header and lists.
        presenter.requestExchangeStoreProp(true);
    }

    @Override
    protected void init() {
        //注册回退键
        setOnBack();
        presenter.attachView(this, this);
        storeFooterCountDown = (TextView) findViewById(R.id.tv_exchange_store_footer_count_down);
        llBuyOrSale = (LinearLayout) findViewById(R.id.ll_buy_sale);
        initViewpager();
        initHeader();

        // initViewpager must run first, so the pager has an adapter when its first page is
        // selected.
        viewpager.setCurrentItem(0);
    }


    private void initHeader() {
        headerSafflowerNumber = findViewById(R.id.tv_store_header_safflower_number);
        UiUtil.setFonntsBebasNeue(mContext, headerSafflowerNumber);
        findViewById(R.id.tv_store_header_safflower_number).setOnClickListener(headerViewClickListener);
        findViewById(R.id.fl_header_consumption_details).setOnClickListener(headerViewClickListener);
        //买入卖出点击
        findViewById(R.id.iv_flower_buy).setOnClickListener(headerViewClickListener);
        findViewById(R.id.iv_flower_sale).setOnClickListener(headerViewClickListener);
        findViewById(R.id.tv_sale).setOnClickListener(headerViewClickListener);
        findViewById(R.id.tv_select_all).setOnClickListener(headerViewClickListener);

    }


    /**
     * Parses the count into credits, shows it in the header and passes it to PowerUtil; a string
     * that is not an int makes Integer.valueOf throw NumberFormatException.
     */
    private void adjustHeaderFlower(String flower) {

        credits = Integer.valueOf(flower);
        headerSafflowerNumber.setText(flower);
        PowerUtil.updateCredits(flower, false);
    }

    /**
     * Last flower count parsed by adjustHeaderFlower.
     */
    int credits;

    @Override
    protected void setViewBefore() {
        super.setViewBefore();
        // A window feature takes effect only if requested before content is added to the window;
        // the fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void bundleData(@Nullable Bundle savedInstanceState) {

    }


    @Override
    public void onCreateExchangeStorePrize(ExchangeStoreRes result) {
        // A null info hides the footer and skips the header update, but the buy list is still
        // filled below.
        mHeaderFooterInfo = result.info;
        if (null != mHeaderFooterInfo) {
            adjustHeaderFlower(String.valueOf(result.info.credits));
            //默认显示时间
            if (mHeaderFooterInfo.timer >= 0) {
                presenter.calculationFooterCountDown(mHeaderFooterInfo.timer);
//                显示
                if (viewpager.getCurrentItem() == 0) {
                    ViewUtils.setViewVisibility(findViewById(R.id.inc_time_foot_view), View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(findViewById(R.id.inc_time_foot_view), View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility(findViewById(R.id.inc_time_foot_view), View.GONE);
            }
        } else {
            ViewUtils.setViewVisibility(findViewById(R.id.inc_time_foot_view), View.GONE);
        }

        ((FlowerBuyFragment) (fragmentList.get(0))).setData(result.list);

        // The sale list is replaced only on the first response after creation or refreshList, so
        // the reload from a plain restart leaves it as it is.
        if (isFirst) {
            isFirst = false;
            ((FlowerSaleFragment) fragmentList.get(1)).setData(result.sale);
            // The sale buttons appear only on the sale page, and updateSaleButton then decides by
            // the sale list.
            if (viewpager.getCurrentItem() == 1) {
                updateSaleButton();
            } else {
                saleGroup.setVisibility(View.GONE);
            }

        }


    }

    private void updateSaleButton() {
        // Hides the bottom sale buttons when the sale fragment's list is empty, shows them
        // otherwise.
        if (AppUtil.isEmptyColls(saleFragment.getSale())) {
            saleGroup.setVisibility(View.GONE);
        } else {
            saleGroup.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAllPropLoadComplete() {
    }

    @Override
    public void onCreatedPropExchangeResult(ExchangePropResult result) {
        // A null result means no purchase, and nothing changes.
        if (null == result) return;
        // This buy path posts false on RxBus, while the sale path posts true.
        RxBus.getDefault().post(new EvFlowerOp(false));
        MessageToast.showToast("购买成功", 0);
        //更新小红花
        adjustHeaderFlower(result.rcredit);
        refreshList();
        // Item details come from the open buy dialog; without them the page shows a toast and
        // closes.
        if (null != mExchangeDialog && null != mExchangeDialog.getShowData()) {
            final ExchangeStoreRes.ExchangePropInfo showData = mExchangeDialog.getShowData();
            // 购买商品成功进行神策统计
            TreeMap<String, String> props = new TreeMap<>();
            props.put("flower_goods_name", showData.name);
            props.put("flower_goods_id", String.valueOf(showData.id));
            props.put("flower_goods_price", String.valueOf(showData.credits));
            SensorsAPI.track("goodsExchangeSuccess", props);
            //购买成功后更新UI
            buyFragment.updatePropItem(showData);
            // Copies the bought item into the success dialog's data; type takes tid, which picks
            // the action when the dialog completes.
            final ExchangeSucessRes res = new ExchangeSucessRes();
            res.type = showData.tid;
            res.title = showData.name;
            res.pic = showData.onpic;
            res.quality = showData.quality;
            res.prosperity = showData.prosperity;
            res.subType = showData.type;
            Fragment prev = getSupportFragmentManager().
                    findFragmentByTag("ExchangeSuccessDialog");
            // An already visible success dialog is not stacked again.
            if (prev != null && prev.isAdded() && prev.isVisible())
                return;
            CreateDialogHelper.createExchangeSuccessDialog(res,
                    new ExchangeSuccessDialog.OnExchangeSuccessListener() {
                        @Override
                        public void onCompleteClick() {
                            // tid 101 opens dress-up with the item's type; every other type heads
                            // to the game index screen.
                            if (res.type == 101) {
                                RouterNavigation.goGameDressUp(res.subType);
                            } else {
                                // The game index screen is launched only when it is not already
                                // running.
                                boolean activityExist = AppUtil.isActivityExist(getApplication(), "GameIndexActivity");
                                if (!activityExist) {
                                    ARouter.getInstance().build("/game/index")
                                            .withString("uid", UserInfoCache.getInstance().getCurrUid())
                                            .withString("uname", UserInfoCache.getInstance().getUser().uname)
                                            .withString("source", "小红花商城")
                                            .withBoolean("isPortrait", false)
                                            .navigation();
                                }
                                // 新打开游戏首页时，O_MR1 及以上保留当前页
                                if (!activityExist && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                                    return;
                                }
                                // Reached when the game screen already existed, or when it was
                                // just opened on a version below O_MR1.
                                finish();
                            }
                        }
                    }).show(getSupportFragmentManager(), "ExchangeSuccessDialog");
            //关闭弹窗
            mExchangeDialog.dismissAllowingStateLoss();
        } else {
            MessageToast.showToast("数据异常，请重新打开页面！");
            finish();
        }
    }


    @Override
    public void onFooterDateUpdate(int hours, int minutes, int seconds) {
        // Fills the footer string resource with the three parts in order, for example 1, 5, 9 as
        // hours, minutes, seconds.
        storeFooterCountDown.setText(getString(R.string.exchange_store_bottom_prompt, hours, minutes, seconds));
    }


    @Override
    public String getFuncName() {
        return "小红花商城";
    }


    @Override
    public void onCreatedPropSaleResult(ExchangePropResult result) {
        // A null result changes nothing; otherwise the sale is posted as true on RxBus, a toast
        // shows and the data reloads.
        if (result == null) {
            return;
        }
        RxBus.getDefault().post(new EvFlowerOp(true));
        MessageToast.showToast("出售成功", 0);

        refreshList();
    }

    private void refreshList() {
        // isFirst set to true makes the next response replace the sale list, and select-all
        // returns to its unselected state and label.
        isFirst = true;
        isSelectAll = false;
        ((TextView) findViewById(R.id.tv_select_all)).setText("全选");
        presenter.clearSelected();
        presenter.requestExchangeStoreProp(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //点击返回键判断是否是横屏模式
    @Override
    public void finish() {
        // Every finish call passes here, including those from the success dialog and the error
        // path; with isLandscape false the orientation turns portrait before closing, and on O_MR1
        // or later a route also opens.
        if (!isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                ARouter.getInstance().build("/game/landconvertportrait").navigation();
            }
        }
        super.finish();
    }

    /**
     * 买入卖出
     */
    class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Buy page: sale buttons hidden, footer shown only with info and a timer of 0 or more,
            // buy background set.
            if (position == 0) {
                saleGroup.setVisibility(View.GONE);
                if (mHeaderFooterInfo != null && mHeaderFooterInfo.timer >= 0) {
                    ViewUtils.setViewVisibility(findViewById(R.id.inc_time_foot_view), View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility(findViewById(R.id.inc_time_foot_view), View.GONE);
                }
                llBuyOrSale.setBackgroundResource(R.drawable.bg_flower_store_buy);
            } else {
                // Sale page: footer hidden, sale buttons follow the sale list, sale background
                // set.
                ViewUtils.setViewVisibility(findViewById(R.id.inc_time_foot_view), View.GONE);
                updateSaleButton();
                llBuyOrSale.setBackgroundResource(R.drawable.bg_flower_store_sale);
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Bottom sale buttons, bound by ExchangeStoreActivity_ViewBinding.
     */
    @BindView(R.id.ll_bottom_button)
    ViewGroup saleGroup;

    /**
     * Serves fragments from fragmentList by position; FragmentPagerAdapter calls getItem only for
     * positions whose fragment is not yet in the FragmentManager.
     */
    class FlowerFragmentAdapter extends FragmentPagerAdapter {

        public FlowerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            // Returns 0 until initViewpager creates the list.
            return fragmentList == null ? 0 : fragmentList.size();
        }
    }
}
