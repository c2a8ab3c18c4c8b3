/*
 * Adapter that lists SupportBook items in qkoth_adapter_support_list_item, showing only each
 * item's title. It starts from an empty mutable list that later calls fill.
 */
package com.garrora.qingke.sdkmod.oth.ui.adapter.finder;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;

import java.util.ArrayList;

public class OthFinderSupportBookAdapter extends BaseQuickAdapter<SupportBook, BaseViewHolder> {

    public OthFinderSupportBookAdapter() {
        super(R.layout.qkoth_adapter_support_list_item, new ArrayList<SupportBook>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportBook item, int position) {
        // Only the title field is bound.
        helper.setText(R.id.tvTitle, item.title);
    }
}
