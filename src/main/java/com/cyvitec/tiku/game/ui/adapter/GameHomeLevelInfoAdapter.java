/*
 * Shows a list of plain strings, one per row, each put as is into tv_level_info.
 */
package com.cyvitec.tiku.game.ui.adapter;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.game.R;

import java.util.ArrayList;

public class GameHomeLevelInfoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public GameHomeLevelInfoAdapter() {
        super(R.layout.game_item_level_info, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item, int position) {
        helper.setText(R.id.tv_level_info, item);
    }
}
