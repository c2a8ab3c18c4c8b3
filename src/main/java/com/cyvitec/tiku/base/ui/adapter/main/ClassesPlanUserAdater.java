/*
 * Shows a row of user avatars: the adapter starts with an empty list, and each bound row loads the
 * user's onpic into its circular image view through GlideUtils.
 */
package com.cyvitec.tiku.base.ui.adapter.main;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.User;

import java.util.ArrayList;

public class ClassesPlanUserAdater extends BaseQuickAdapter<User, BaseViewHolder> {

    public ClassesPlanUserAdater() {
        super(R.layout.adapter_al_study_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, User item, int position) {
        CircleImageView imageView = helper.getView(R.id.circleImageView);
        // avatar_default is passed as the fallback drawable for the avatar.
        GlideUtils.loadAvatar(mContext, item.onpic, R.drawable.avatar_default, imageView);
    }
}
