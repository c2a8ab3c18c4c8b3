/*
 * Binds the culture home feed. Each package's item type selects a layout and the matching update
 * method of a shared HomeCultureAdapterController, which receives the view holder, the data for
 * that type and the position. Types 1 and 2 share the big-picture layout and the same update, and
 * types without a case bind nothing.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.ArrayList;

public class HomeCultureAdapter extends BaseMultiItemQuickAdapter<HomeRecomendListPackage, BaseViewHolder> {
    /**
     * Holds the binding logic for each type and is also notified when rows are recycled.
     */
    private final HomeCultureAdapterController controller;

    public HomeCultureAdapter(Context context) {
        super(new ArrayList<>());
        //切换图文
        addItemType(1, R.layout.item_home_culture_big_pic);
        addItemType(2, R.layout.item_home_culture_big_pic);
        addItemType(3, R.layout.item_home_culture_video);
        //一行横向列表
        addItemType(5, R.layout.item_home_culture_common_child_list);
        //两行横向列表
        addItemType(6, R.layout.item_home_culture_common_child_list);
        //大中文横向列表
        addItemType(7, R.layout.item_home_culture_child_list);
        addItemType(12, R.layout.item_home_culture_corner_radius_pic);
        controller = new HomeCultureAdapterController(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecomendListPackage item, int pos) {
        if (item == null) {
            return;
        }
        // Types 1 and 2 pass mBigPicEntry, and types 5, 6 and 7 pass the one-line, two-row and
        // big-Chinese sub-entries. Types 3 and 12 pass the whole package.
        final int type = helper.getItemViewType();
        switch (type) {
            case 1://大图
            case 2://大图 +底部文字
                controller.updateBigPicUi(helper, item.mBigPicEntry, pos);
                break;
            case 5:// 一行
                controller.updateOneLineUi(helper, item.oneAllEntrie, pos);
                break;
            case 6://两行
                controller.updateRowTwoUi(helper, item.twoEntries, pos);
                break;
            case 7://右侧大中文
                controller.updateBigChinese(helper, item.bigChineseItemEntry, pos);
                break;
            case 3://右边图片，左边文字
                controller.updateTextAndPicUi(helper, item, pos);
                break;
            case 12:
                controller.updateCornerPicBanner(helper, item, pos);
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        controller.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }
}
