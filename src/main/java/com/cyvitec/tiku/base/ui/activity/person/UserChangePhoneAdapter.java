/*
 * Fills the grid of linked apps on the final stage of the phone change. Each ApplistBean shows its
 * name as text, and its icon is loaded from item.icon through GlideUtils.
 */
package com.cyvitec.tiku.base.ui.activity.person;

import android.widget.ImageView;

import com.garrora.user.fusion.entity.TalAccResp;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;

import java.util.ArrayList;

public class UserChangePhoneAdapter extends BaseQuickAdapter<TalAccResp.AccountSharedInfoResp.ApplistBean, BaseViewHolder> {

    public UserChangePhoneAdapter() {
        // Starts with an empty list; the activity supplies the data later through setNewData.
        super(R.layout.comn_recycle_item_user_change_item, new ArrayList<TalAccResp.AccountSharedInfoResp.ApplistBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TalAccResp.AccountSharedInfoResp.ApplistBean item, int position) {
        helper.setText(R.id.tvShareAppName, item.name);
        ImageView ivShareIcon = helper.getView(R.id.ivShareIcon);

        // Passes the default cover drawable along with the icon URL.
        GlideUtils.loadImageView(mContext, item.icon, ivShareIcon, R.drawable.book_cover_default);
    }
}
