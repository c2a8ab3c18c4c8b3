/*
 * Binds each SecondLevel entry to one tab label. The selected state comes straight from
 * item.isSelected, so callers change the selection by updating the data and rebinding.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.lib.entity.home.culture.HomeCultureMenuTitleRes;

public class HomeCultureSecondTabAdapter
        extends BaseQuickAdapter<HomeCultureMenuTitleRes.SecondLevel, BaseViewHolder> {

    public HomeCultureSecondTabAdapter() {
        super(R.layout.item_home_culture_child_second_tab);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCultureMenuTitleRes.SecondLevel item, int position) {
        helper.setText(R.id.tvCultureSecondTab, item.title)
                .setSelected(R.id.tvCultureSecondTab, item.isSelected);
    }
}
