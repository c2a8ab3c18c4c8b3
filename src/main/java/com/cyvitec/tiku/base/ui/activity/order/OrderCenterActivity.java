/*
 * Shows the user's orders as a five-page ViewPager with a MagicIndicator tab strip above it. init
 * sets the title, attaches the presenter, builds the fixed tab list and passes it to setOrderTab.
 * setOrderTab installs the pager adapter, creates and binds the navigator once, and then selects a
 * page. The tab field, filled by ARouter from the intent extra, decides which page is shown last,
 * overriding the tab whose state is 1.
 */
package com.cyvitec.tiku.base.ui.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.R2;
import com.cyvitec.tiku.base.ui.activity.base.BaseCommonActivity;
import com.cyvitec.tiku.base.ui.adapter.order.OrderCenterPagerAdapter;
import com.cyvitec.tiku.base.ui.contract.order.OrderCenterContract;
import com.cyvitec.tiku.base.ui.presenter.order.OrderCenterPresenter;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeRColumn;
import com.garrora.qingke.sdklib.som.util.Logger;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 功能：我的订单
 */
@Route(path = "/order/list")
public class OrderCenterActivity extends BaseCommonActivity<OrderCenterPresenter> implements OrderCenterContract.View {

    @BindView(R2.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R2.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * Page index to open; injected from the tab intent extra, so it stays 0 (the first tab) when
     * no extra is sent.
     */
    @Autowired
    int tab = 0;
    List<HomeRColumn> mList;

    private CommonNavigator commonNavigator;
    /**
     * Index of the first column whose state is 1, set by setOrderTab; stays -1 if no column has
     * that state.
     */
    private int curTabIndex = -1;

    /**
     * Starts the page without a tab extra, so it opens on the first tab.
     */
    public static void actionLaunch(Context context) {
        Intent intent = new Intent(context, OrderCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.ord_activity_order_center;
    }

    @Override
    public void initInjector() {
        actComponent.inject(this);
    }

    @Override
    protected void bundleData(@Nullable Bundle bundle) {

    }

    @Override
    protected void init() {
        setOnBack();
        setCenterText("我的订单");
        presenter.attachView(this, this);
        if (tvTitleTitle != null) {
            tvTitleTitle.setTextColor(Color.parseColor("#434D53"));
        }

        // Five fixed columns in display order; setOrderTab reads each column's title for its tab
        // and picks the default page from the one whose state is 1.
        mList = new ArrayList<>();
        mList.add(new HomeRColumn("0", "全部", 1));
        mList.add(new HomeRColumn("1", "已支付", 0));
        mList.add(new HomeRColumn("2", "待支付", 0));
        mList.add(new HomeRColumn("3", "已取消", 0));
        mList.add(new HomeRColumn("5", "已退款", 0));

        setOrderTab(mList);
    }

    @Override
    public String getFuncName() {
        return "我的订单";
    }

    /**
     * Ignores the passed name and reports this page under the same title getFuncName returns.
     */
    @Override
    public void pageBrowseStatic(String funcName) {
        super.pageBrowseStatic("我的订单");
    }

    private void setOrderTab(List<HomeRColumn> list) {
        // The adapter is built from mList, not from the list argument; the two are the same object
        // when called from init.
        OrderCenterPagerAdapter adapter = new OrderCenterPagerAdapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(adapter);
        // The navigator, its divider and the pager binding are set up only on the first call;
        // later calls reuse them.
        if (commonNavigator == null) {
            commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setScrollPivotX(0.5f);
            // Adjust mode spreads the tabs across the full width instead of letting them scroll.
            commonNavigator.setAdjustMode(true);
            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // A transparent divider that reports a 10 dp width puts a fixed 10 dp gap between tab
            // titles.
            titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {

                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(mContext, 10);
                }
            });
            // Links pager scrolling and page selection to the indicator so the strip follows
            // swipes.
            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }


        // Only the first call installs an adapter and chooses the default tab.
        if (commonNavigator.getAdapter() == null) {
            final CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // Counts mList at call time, so the tab count follows that list.
                    return mList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {

                    SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                    titleView.setText(mList.get(index).title);
                    titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    titleView.setNormalColor(Color.parseColor("#ABB5BC"));
                    titleView.setSelectedColor(Color.parseColor("#434d53"));
                    // Tapping a title switches the pager to that title's index.
                    titleView.setOnClickListener(view -> mViewPager.setCurrentItem(index));
                    return titleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
                    // MODE_EXACTLY draws the line at the fixed 15 dp width set below rather than
                    // at the title's width.
                    indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                    indicator.setLineHeight(UIUtil.dip2px(context, 3));
                    indicator.setLineWidth(UIUtil.dip2px(context, 15));
                    indicator.setRoundRadius(UIUtil.dip2px(context, 3));
                    indicator.setStartInterpolator(new AccelerateInterpolator());
                    indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
                    indicator.setColors(Color.parseColor("#1db4ff"));
                    return indicator;

                }
            };
            commonNavigator.setAdapter(commonNavigatorAdapter);
            // Selects the first column whose state is 1; with the list from init that is index 0,
            // and the loop stops there.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).state == 1) {
                    curTabIndex = i;
                    Logger.d("--------curTabIndex-----" + curTabIndex);
                    mViewPager.setCurrentItem(i);
                    break;
                }
            }
        }
        // Runs after the default selection and so overrides it: tab = 2 ends on the third page.
        // ViewPager clamps values outside 0 to 4 to the nearest page.
        mViewPager.setCurrentItem(tab);
    }
}
