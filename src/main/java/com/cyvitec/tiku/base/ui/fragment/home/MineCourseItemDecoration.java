/*
 * Gives grid items of one view type gutters for two columns, working out each item's column from
 * how many items of that type come directly before it.
 */
package com.cyvitec.tiku.base.ui.fragment.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MineCourseItemDecoration extends RecyclerView.ItemDecoration {
    private int index = 0;
    private int itemMargin = 0;
    private final int courseType;

    public MineCourseItemDecoration(int itemMargin, int courseType) {
        this.itemMargin = itemMargin;
        this.courseType = courseType;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);
        int itemViewType = parent.getAdapter().getItemViewType(itemPosition);
        if (itemViewType == courseType) {
            index = 0;
            // Counts the items of the same type directly above; for example the third item of a
            // run gets index 2, as does any item with two same-type items before it.
            for (int p = itemPosition - 1; p >= 0 && parent.getAdapter().getItemViewType(p) == courseType; p--) {
                index++;
            }
            //偶数和奇数分别设置左右（偶数为例，右侧只占用左侧一半，奇数则占用右侧一半）边间距
            outRect.left = index % 2 == 0 ? itemMargin : itemMargin / 2;
            outRect.right = index % 2 == 0 ? itemMargin / 2 : itemMargin;
            outRect.top =itemMargin;
            index++;
        } else {
            // Other types get no extra offsets; index is reset, but every call recounts it anyway.
            index = 0;
        }

    }
}
