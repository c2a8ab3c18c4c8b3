/*
 * Shows comment options as text rows, each with a left icon that reflects the item's isSelected
 * flag. Taps on the text are registered with the holder's child-click handling. The adapter starts
 * with an empty list.
 */
package com.garrora.qingke.sdkmod.nat.ui.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseQuickAdapter;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.BaseViewHolder;
import com.garrora.qingke.sdkmod.nat.R;
import com.garrora.qingke.sdkmod.nat.entity.comment.CourseKPointCommentItem;

import java.util.ArrayList;

public class NatCommentOptionAdapter extends
        BaseQuickAdapter<CourseKPointCommentItem, BaseViewHolder> {

    public NatCommentOptionAdapter() {
        super(R.layout.qknat_item_video_comment, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, CourseKPointCommentItem item, int position) {
        // Registers tv_content with the holder's child-click handling, so selection logic runs
        // outside this adapter.
        helper.addOnClickListener(R.id.tv_content);
        TextView textView = (TextView) helper.getView(R.id.tv_content);
        textView.setText(item.content);
        // The padding is given in pixels, not dp.
        textView.setCompoundDrawablePadding(8);
        Drawable drawableLeft;
        // Rows are recycled, so both branches set an icon on every bind and no earlier row's icon
        // is left behind.
        if (item.isSelected) {
            drawableLeft = helper.itemView.getContext()
                    .getResources().getDrawable(R.drawable.qknat_ic_item_comment_selected);
        } else {
            drawableLeft = helper.itemView.getContext()
                    .getResources().getDrawable(R.drawable.qknat_ic_item_comment_normal);
        }
        // Only the left slot is filled; the other slots are cleared, and the icon keeps its
        // intrinsic size.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
    }
}
