/*
 * Adapter for search hits: the title comes from hTitle run through
 * DividedWordProcessor.highLightWord, and intro, bought badge, VIP tag and cover image come from
 * the other SearchClassResult fields.
 */
package com.cyvitec.tiku.search.ui.adapter;

import android.widget.ImageView;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.search.SearchClassResult;
import com.cyvitec.tiku.search.util.DividedWordProcessor;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchClassResult, BaseViewHolder> {

    public SearchResultAdapter(int layoutResId, List<SearchClassResult> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, SearchClassResult item, int position) {
        helper.setText(R.id.search_class_name, DividedWordProcessor.highLightWord(item.hTitle));

        helper.setText(R.id.search_class_desc, item.intro);
        // The bought badge shows only for buy equal to 1.
        helper.setVisible(R.id.search_bought, item.buy == 1);
        // A bought item never shows the VIP tag, even if isVipFree is 1: the tag needs isVipFree 1
        // and buy 0.
        helper.setVisible(R.id.search_vip_tag, (item.isVipFree == 1) && (item.buy == 0));

        GlideUtils.loadImageView(helper.itemView.getContext(),
                item.imgUrl, helper.getView(R.id.search_class_img), R.drawable.book_cover_default);
    }
}
