/*
 * Shows a list of plain strings, one per row, by setting each string as the text of tvChatContent
 * in the hot-word item layout, and it keeps no state of its own.
 */
package com.garrora.qingke.sdkmod.rn.ui.ailive.adapter;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.rn.R;

import java.util.List;

public class HotWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {


    public HotWordsAdapter(List<String> data) {
        super(R.layout.qkrn_ailive_hotworld_text_item, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.tvChatContent, item);
    }
}
