/*
 * Shifts every item at an odd adapter position 50dp to the left by giving it a negative left
 * offset, and leaves even positions untouched.
 */
package com.cyvitec.tiku.core.customview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitec.tiku.core.util.sys.DeviceUtil;

public class GridFirstLayoutSpaceDivider extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        //获取itemview在adapter中的位置
        int itemPosition = parent.getChildAdapterPosition(view);
        // Positions 1, 3 and 5 shift, while 0, 2 and 4 do not. A view with no adapter position
        // reports -1, and -1 % 2 is -1 in Java, so that view is left alone.
        if (itemPosition % 2 == 1) {
            outRect.left = -DeviceUtil.dip2px(view.getContext(), 50);
        }
    }
}
