/*
 * Builds the tab strip for a MagicIndicator CommonNavigator from a list of TitleMenu entries. A
 * menu named vip, in any letter case, becomes an image tab that grows when selected or entered and
 * shrinks when deselected or left. Every other menu becomes a text tab. Clicks on either kind go
 * to the registered TabClickListener along with the menu and index, and getIndicator draws a short
 * rounded line under the current tab.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.base.customview.home.CultureColorFlipPagerTitleView;
import com.cyvitec.tiku.core.util.anim.AnimatorCreator;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class HomeCultureTabAdapter extends CommonNavigatorAdapter {

    private TabClickListener mTabClickListener;
    /**
     * The adapter's own list. notifyDataChanged refills it in place and get() returns it directly,
     * so this field always holds the same object.
     */
    private List<HomeCultureMenuTitleRes.TitleMenu> mMenu = new ArrayList<>();

    @Override
    public int getCount() {
        return mMenu.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {

        CommonPagerTitleView vipTitleView;

        // 索引超出当前数据范围时直接返回空标题
        CultureColorFlipPagerTitleView colorFlipPagerTitleView
                = new CultureColorFlipPagerTitleView(context);

        if (getCount() <= index) return colorFlipPagerTitleView;

        final HomeCultureMenuTitleRes.TitleMenu menu = mMenu.get(index);

        // equalsIgnoreCase matches "vip", "VIP" and other casings. The vip tab shows a drawable
        // instead of the menu name.
        if ("vip".equalsIgnoreCase(menu.name)) {

            vipTitleView = new CommonPagerTitleView(context);

            final AppCompatImageView titleImage = new AppCompatImageView(context);

            titleImage.setPadding(UIUtil.dip2px(context, 8), 0, UIUtil.dip2px(context, 8), 0);
            vipTitleView.setContentView(titleImage);

            titleImage.setImageResource(R.drawable.common_culture_vip_top_tab_bg);

            vipTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                @Override
                public void onSelected(int index, int totalCount) {

                    // Each callback reads the current menu at the given index rather than the
                    // captured one, so the animation only runs while that slot still holds a vip
                    // menu.
                    if ("vip".equalsIgnoreCase(mMenu.get(index).name)) {
                        // The parent is the CommonPagerTitleView that setContentView attached the
                        // image to, so the whole tab is scaled. The image's selected state is
                        // switched at the same time.
                        AnimatorCreator.cultureTabEnlarge((ViewGroup) titleImage.getParent(), null).start();
                        titleImage.setSelected(true);
                    }

                }

                @Override
                public void onDeselected(int index, int totalCount) {

                    if ("vip".equalsIgnoreCase(mMenu.get(index).name)) {
                        AnimatorCreator.cultureTabNarrow((ViewGroup) titleImage.getParent(), null).start();
                        titleImage.setSelected(false);
                    }


                }

                @Override
                public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    if ("vip".equalsIgnoreCase(mMenu.get(index).name)) {
                        AnimatorCreator.cultureTabNarrow((ViewGroup) titleImage.getParent(), null).start();
                        titleImage.setSelected(false);
                    }

                }

                @Override
                public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    if ("vip".equalsIgnoreCase(mMenu.get(index).name)) {
                        AnimatorCreator.cultureTabEnlarge((ViewGroup) titleImage.getParent(), null).start();
                        titleImage.setSelected(true);
                    }
                }
            });

            vipTitleView.setOnClickListener(view -> {
                // The list may have shrunk since this view was built, so an index past the end is
                // ignored. The listener receives the menu captured when the view was made.
                if (getCount() <= index) return;
                if (mTabClickListener != null) mTabClickListener.onTabClickListener(menu, index);
            });

            return vipTitleView;
        }

        colorFlipPagerTitleView.setText(menu.name);
        colorFlipPagerTitleView.setSwitchSize(14, 16);  // 切换时字体由小变大
        colorFlipPagerTitleView.setOnClickListener(view -> {
            if (getCount() <= index) return;
            if (mTabClickListener != null) mTabClickListener.onTabClickListener(menu, index);
        });

        return colorFlipPagerTitleView;

    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY draws the line at the fixed 15dp width set below, not at the tab's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        indicator.setYOffset(UIUtil.dip2px(context, 1));

        indicator.setLineHeight(UIUtil.dip2px(context, 3));

        indicator.setColors(Color.parseColor("#1DB4FF"));

        indicator.setLineWidth(UIUtil.dip2px(context, 15));

        indicator.setRoundRadius(UIUtil.dip2px(context, 3));
        // The line's start and end edges use separate interpolators, accelerating and
        // decelerating, as it moves between tabs.
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        return indicator;
    }


    public void notifyDataChanged(List<HomeCultureMenuTitleRes.TitleMenu> mMenu) {
        // Clearing first means a null argument leaves the strip with no tabs. The this. prefix is
        // needed because the parameter hides the field.
        this.mMenu.clear();
        if (mMenu != null) {
            this.mMenu.addAll(mMenu);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes made through it skip notifyDataChanged.
     */
    public List<HomeCultureMenuTitleRes.TitleMenu> get() {
        return mMenu;
    }

    public interface TabClickListener {
        void onTabClickListener(HomeCultureMenuTitleRes.TitleMenu menu, int position);
    }

    public void setTabClickListener(TabClickListener listener) {
        mTabClickListener = listener;
    }
}
