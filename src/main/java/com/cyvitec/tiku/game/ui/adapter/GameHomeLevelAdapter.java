/*
 * Shows one row per GameLevelInfo with four text columns: level, totalexp, upmagic and
 * territories, copied straight from the item. Rows alternate shading by position. In each row,
 * columns one and three share one color and columns two and four share the other.
 */
package com.cyvitec.tiku.game.ui.adapter;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.game.R;
import com.cyvitec.tiku.lib.entity.game.GameLevelInfo;

import java.util.ArrayList;

public class GameHomeLevelAdapter extends BaseQuickAdapter<GameLevelInfo, BaseViewHolder> {

    public GameHomeLevelAdapter() {
        super(R.layout.game_item_home_level, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GameLevelInfo item, int position) {
        helper.setText(R.id.tv_home_level, item.level);
        helper.setText(R.id.tv_home_level_exp, item.totalexp);
        helper.setText(R.id.tv_home_level_magic, item.upmagic);
        helper.setText(R.id.tv_home_level_ter, item.territories);
        // Position 0 is even, so the first row gets the F7 pair and, for example, position 3 gets
        // the FF pair. Both branches set all four backgrounds so recycled rows lose their old
        // shade.
        if (position % 2 != 0) {
            helper.setBackgroundRes(R.id.tv_home_level, R.color.game_color_FFEEB3);
            helper.setBackgroundRes(R.id.tv_home_level_exp, R.color.game_color_FFF3CA);
            helper.setBackgroundRes(R.id.tv_home_level_magic, R.color.game_color_FFEEB3);
            helper.setBackgroundRes(R.id.tv_home_level_ter, R.color.game_color_FFF3CA);
        } else {
            helper.setBackgroundRes(R.id.tv_home_level, R.color.game_color_F7E5A9);
            helper.setBackgroundRes(R.id.tv_home_level_exp, R.color.game_color_F7E9BD);
            helper.setBackgroundRes(R.id.tv_home_level_magic, R.color.game_color_F7E5A9);
            helper.setBackgroundRes(R.id.tv_home_level_ter, R.color.game_color_F7E9BD);
        }
    }
}
