/*
 * Adapter that lists SupportBook items in the support-list row layout and binds only each title.
 * It starts from an empty mutable list and is used by the support book screen, which replaces its
 * data through setNewData.
 */
package com.garrora.qingke.sdkmod.oth.ui.adapter.finder;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.oth.R;
import com.garrora.qingke.sdkmod.oth.entity.SupportBook;

import java.util.ArrayList;

public class OthSupportBookAdapter extends BaseQuickAdapter<SupportBook, com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder> {

    public OthSupportBookAdapter() {
        super(R.layout.qkoth_activity_support_list_item, new ArrayList<SupportBook>());
    }

    @Override
    protected void convert(BaseViewHolder helper, SupportBook item, int position) {
        // Only the title field is shown; the other SupportBook fields are not bound here.
        helper.setText(R.id.tvTitle, item.title);
    }
}
