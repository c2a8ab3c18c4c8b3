/*
 * Binds each Dict to one text cell showing its name, starting from an empty list.
 */
package com.garrora.qingke.sdkmod.moe.ui.adapter;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.moe.R;
import com.garrora.qingke.sdkmod.moe.entity.Dict;

import java.util.ArrayList;

public class CheSynNewWordAdapter extends BaseQuickAdapter<Dict, BaseViewHolder> {
    public CheSynNewWordAdapter() {
        super(R.layout.qkmoe_che_syn_item_yuwen_new_word, new ArrayList<Dict>());
    }

    @Override
    protected void convert(BaseViewHolder helper, Dict item, int position) {
        helper.setText(R.id.tv_newword, item.name);
        // Selected only when state is exactly 1; any other state clears the selection, which also
        // resets recycled cells.
        helper.getView(R.id.tv_newword).setSelected(item.state == 1);
    }
}
