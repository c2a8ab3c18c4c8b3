/*
 * Binds class member entries to list rows, each showing the member's name, an avatar loaded
 * through GlideUtils with a default drawable, a teacher tag and an optional shadow strip. The
 * adapter starts with an empty list.
 */
package com.cyvitec.tiku.new_classes.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseQuickAdapter;
import com.cyvitec.tiku.core.customview.recycleviewadapter.BaseViewHolder;
import com.cyvitec.tiku.core.util.glide.GlideUtils;
import com.cyvitec.tiku.core.util.sys.DeviceUtil;
import com.cyvitec.tiku.lib.entity.newclasses.teacher.ClassMemberEntity;
import com.cyvitec.tiku.new_classes.R;

import java.util.ArrayList;

public class ClassMemberAdapter extends BaseQuickAdapter<ClassMemberEntity, BaseViewHolder> {

    public ClassMemberAdapter() {
        super(R.layout.clas_adapter_class_member_item, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassMemberEntity item, int position) {
        // A null entry returns early and leaves the row's views as they were.
        if (item == null) {
            return;
        }
        View shadow = helper.getView(R.id.ivShadow);
        // The height is set in both branches because rows are reused. Without the reset, a row
        // that once showed the 10dp shadow would keep that height after hiding it.
        if (item.isShowShadow) {
            shadow.setVisibility(View.VISIBLE);
            setLayoutParams(shadow, 10);
        } else {
            shadow.setVisibility(View.GONE);
            setLayoutParams(shadow, 0);
        }
        // The tag shows only for type "1" or "2". TextUtils.equals treats a null type as unequal,
        // so a null type hides the tag.
        helper.setVisible(R.id.tvTeacherTag, TextUtils.equals("1", item.type) || TextUtils.equals("2", item.type));
        helper.setText(R.id.tvMemberName, item.name);
        GlideUtils.loadImageView(mContext, item.onpic, (ImageView) helper.getView(R.id.rivAvatar), R.drawable.avatar_default);
    }

    /**
     * Converts dp to pixels for the context's density. The cast requires the view's parent to be a
     * LinearLayout, or it throws ClassCastException.
     */
    private void setLayoutParams(View v, int dp) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) v.getLayoutParams();
        layoutParams.height = DeviceUtil.dip2px(mContext, dp);
        v.setLayoutParams(layoutParams);
    }
}
