package com.cyvitec.tiku.base.ui.activity.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.ui.adapter.coupon.CouponPagerAdapter;
import com.cyvitec.tiku.core.base.activity.BaseQkActivity;
import com.cyvitec.tiku.core.common.presenter.CommonePresenter;
import com.cyvitec.tiku.core.sp.RecCacheUserSettingHelper;
import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeRColumn;
import com.cyvitec.tiku.lib.util.rxbus.EvCouponPointCancle;
import com.cyvitec.tiku.lib.util.rxbus.RxBus;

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
 * ClassName:CouponInfoActivity
 * Describe:优惠全列表
 */
@Route(path = "/comn/couponinfo")
public class CouponInfoActivity extends BaseQkActivity<CommonePresenter> {
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.ivDot)
    ImageView ivDpot;

    @BindView(R.id.magicIndicator)
    MagicIndicator magicIndicator;

    private CommonNavigator commonNavigator;
    List<HomeRColumn> mList;

    RecCacheUserSettingHelper recCacheUserSettingHelper;

    public static void actionLaunch(Activity context) {
        Intent intent = new Intent(context, CouponInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_coupon_info;
    }

    private boolean showRedPoint;

    @Override
    protected void init() {
        setOnBack();
        setCenterText("优惠券");
        // tvTitleTitle may be null, so the color is set only when the view exists.
        if (tvTitleTitle != null) {
            tvTitleTitle.setTextColor(Color.parseColor("#434D53"));
        }
        recCacheUserSettingHelper=new RecCacheUserSettingHelper(this);

        // The dot shows only when the server time is newer than the local time and a local time
        // has been stored. For example, server 200 and local 150 shows the dot; local 0 never
        // does.
        if (recCacheUserSettingHelper.getServerCouponUpdateTime() > recCacheUserSettingHelper
                .getCouponUpdateTime() && recCacheUserSettingHelper
                .getCouponUpdateTime() > 0L) {
            showRedPoint = true;
        }

        mList = new ArrayList<>();
        mList.add(new HomeRColumn("0", "我的优惠券", 0, 0));
        mList.add(new HomeRColumn("1", "可领优惠券", 0, 1));
        setOrderTab(mList);

        // This handler runs while the activity's lifecycle binding allows. Only the first event
        // does anything; later ones return early. Rebuilding the titles calls showDot again, which
        // hides the dot.
        RxBus.getDefault().toObserverable(EvCouponPointCancle.class)
                .compose(this.getBindToLifecycle()).subscribe(
                o -> {
                    if (!showRedPoint) {
                        return;
                    }
                    showRedPoint = false;
                    if (commonNavigator != null) {
                        commonNavigator.notifyDataSetChanged();
                    }
                }
        );

    }

    /**
     * This is called from getTitleView, so dot visibility is worked out again each time the titles
     * are rebuilt.
     */
    final void showDot() {
        if (showRedPoint) {
            ivDpot.setVisibility(View.VISIBLE);
        } else {
            ivDpot.setVisibility(View.GONE);
        }
    }

    private void setOrderTab(final List<HomeRColumn> list) {


        final CouponPagerAdapter adapter =
                new CouponPagerAdapter(getSupportFragmentManager(), mList);
        mViewPager.setAdapter(adapter);

        // The navigator, its divider and the pager binding are set up only on the first call;
        // later calls reuse them. The line below sets both the field and a local.
        if (this.commonNavigator == null) {
            CommonNavigator commonNavigator = this.commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setScrollPivotX(0.5f);
            commonNavigator.setAdjustMode(true);

            magicIndicator.setNavigator(commonNavigator);
            LinearLayout titleContainer = commonNavigator.getTitleContainer();
            titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            // SHOW_DIVIDER_MIDDLE puts this transparent 10dp gap only between titles, not at the
            // ends.
            titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
                @Override
                public int getIntrinsicWidth() {
                    return UIUtil.dip2px(mContext, 10);
                }
            });

            ViewPagerHelper.bind(magicIndicator, mViewPager);
        }

        CommonNavigatorAdapter adapter1 = commonNavigator.getAdapter();
        // The tab adapter and the starting page are set only when the navigator has no adapter
        // yet.
        if (adapter1 == null) {
            adapter1 = new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    return mList.size();
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView simplePagerTitleView
                            = new SimplePagerTitleView(context);
                    simplePagerTitleView.setText(mList.get(index).title);
                    simplePagerTitleView.setNormalColor(Color.parseColor("#828D93"));
                    simplePagerTitleView.setSelectedColor(Color.parseColor("#1DB4FF"));
                    showDot();
                    // The selected tab is 18dp and bold; the others are 14dp and regular. This
                    // styling is applied only when titles are rebuilt.
                    if (mViewPager.getCurrentItem() == index) {
                        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        simplePagerTitleView
                                .setTextColor(Color.parseColor("#1DB4FF"));
                        // This must come after showDot. When the last tab is selected, the dot
                        // stays hidden even if showRedPoint is true.
                        if (index==mList.size()-1){
                            ivDpot.setVisibility(View.GONE);
                        }
                        simplePagerTitleView.setTypeface(Typeface.DEFAULT_BOLD, 0);
                    } else {
                        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        simplePagerTitleView.setTextColor(Color.parseColor("#828D93"));
                        simplePagerTitleView.setTypeface(Typeface.DEFAULT, 0);
                    }

                    simplePagerTitleView.setOnClickListener(
                            view -> mViewPager.setCurrentItem(index));

                    return simplePagerTitleView;
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    LinePagerIndicator indicator = new LinePagerIndicator(context);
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
            commonNavigator.setAdapter(adapter1);

            // The last entry with state 1 becomes the starting page. With the two tabs above, that
            // is index 1.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).state == 1) {
                    mViewPager.setCurrentItem(i);
                }
            }
            adapter1.notifyDataSetChanged();
        }
        final CommonNavigatorAdapter finalAdapter = adapter1;
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
                // Rebuilding the titles on every page change keeps the size, weight and dot in
                // step with the selection.
                finalAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);

            }
        });
    }


    @Override
    public String getFuncName() {
        return "优惠券";
    }

    @Override
    public void initInjector() {

    }
}
