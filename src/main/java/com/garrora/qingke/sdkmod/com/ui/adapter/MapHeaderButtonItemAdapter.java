/*
 * Shows one header button per MapButtonItem, loading item.icon into the icon view through
 * GlideUtils and putting item.title in the name label.
 */
package com.garrora.qingke.sdkmod.com.ui.adapter;

import android.widget.ImageView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdklib.gid.util.GlideUtils;
import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.map.MapButtonItem;

public class MapHeaderButtonItemAdapter extends BaseQuickAdapter<MapButtonItem, BaseViewHolder> {

    public MapHeaderButtonItemAdapter() {
        super(R.layout.qkcom_activity_map_header_button_item);
    }


    @Override
    protected void convert(BaseViewHolder helper,final MapButtonItem item,int position) {

        // This loadImageView call passes no placeholder drawable, unlike the card adapters that
        // supply one.
        GlideUtils.loadImageView(mContext,item.icon,(ImageView) helper.getView(R.id.ivButtonIcon));
        helper.setText(R.id.tvButtonName,item.title);

    }
}
