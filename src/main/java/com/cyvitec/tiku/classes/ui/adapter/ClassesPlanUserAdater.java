/*
 * Binds each User in the list to a clas_activity_al_study_item row that shows only the user's
 * avatar. GlideUtils.loadAvatar loads it into circleImageView, with avatar_default as the default
 * drawable, and no other field is read and no click is registered.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.lib.entity.User;

import java.util.ArrayList;

public class ClassesPlanUserAdater extends BaseQuickAdapter<User, BaseViewHolder> {

    public ClassesPlanUserAdater() {
        super(R.layout.clas_activity_al_study_item, new ArrayList<User>());
    }

    @Override
    protected void convert(BaseViewHolder helper, User item, int position) {
        CircleImageView imageView = (CircleImageView) helper.getView(R.id.circleImageView);
        GlideUtils.loadAvatar(mContext, item.onpic, R.drawable.avatar_default, imageView);
    }
}
