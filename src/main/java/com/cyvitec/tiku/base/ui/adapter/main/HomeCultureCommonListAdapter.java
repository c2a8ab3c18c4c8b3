/*
 * Binds a culture list page with the same controller as the home feed but a different set of
 * layouts. One-line and two-row items use their own layouts, and there are extra banner (103),
 * section title (104) and more (102) types. Type 102 has a layout but falls to the default case,
 * so nothing is bound for it. In a grid, two-row items take one span and all others take two.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseMultiItemQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.culture.HomeRecomendListPackage;

import java.util.ArrayList;

public class HomeCultureCommonListAdapter extends BaseMultiItemQuickAdapter<HomeRecomendListPackage, BaseViewHolder> {
    /**
     * Shared binding logic for each item type; a new controller is built per adapter from the
     * given context.
     */
    private final HomeCultureAdapterController mAdapterController;

    public HomeCultureCommonListAdapter(Context context) {
        super(new ArrayList<>());
        //切换图文
        addItemType(1, R.layout.item_home_culture_big_pic);
        addItemType(2, R.layout.item_home_culture_big_pic);
        addItemType(3, R.layout.item_home_culture_video);
        //一行横向列表
        addItemType(5, R.layout.item_culture_common_one);
        //两行横向列表
        addItemType(6, R.layout.item_culture_child_row_two);
        //更多
        addItemType(102, R.layout.item_culture_common_more_data);
        addItemType(103, R.layout.item_home_cutlure_banner);
        addItemType(104, R.layout.item_culture_vip_common_title);
        addItemType(12, R.layout.item_home_culture_corner_radius_pic);

        mAdapterController = new HomeCultureAdapterController(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeRecomendListPackage item, int pos) {
        if (item == null) {
            return;
        }
        // Types 5 and 6 use the controller's Common variants, which receive the whole package
        // rather than a sub-entry. Types 103 and 104 fill the top banner and section title.
        switch (helper.getItemViewType()) {
            case 1://大图
            case 2://大图 +底部文字
                mAdapterController.updateBigPicUi(helper, item.mBigPicEntry, pos);
                break;
            case 5:// 一行
                mAdapterController.updateCommonRowOneUi(helper, item, pos);
                break;
            case 6://两行
                mAdapterController.updateCommonRowTwoUi(helper, item, pos);
                break;
            case 3://右边图片，左边文字
                mAdapterController.updateTextAndPicUi(helper, item, pos);
                break;
            case 103:
                mAdapterController.updateTopBannerUI(helper, item, pos);
                break;
            case 104:
                mAdapterController.updateCommonTitleUI(helper, item, pos);
                break;
            case 12:
                mAdapterController.updateCornerPicBanner(helper, item, pos);
                break;
            default:
                break;
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return (getItemViewType(position) == 6)
                            ? 1 : 2;
                }
            });
        }
    }

}
