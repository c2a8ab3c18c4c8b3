/*
 * Provides two null-tolerant view helpers: one sets visibility only when it differs, the other
 * turns off nested scrolling and focus on an inner RecyclerView.
 */
package com.cyvitec.tiku.core.util.com;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 视图工具
 */
public class ViewUtils {

    /**
     * 可见性有变化时才设置，view 为空时忽略
     */
    public static void setViewVisibility(View view, int visibility) {
        if (view != null && view.getVisibility() != visibility) {
            view.setVisibility(visibility);
        }
    }

    /**
     * 嵌套在外层列表中的列表：关闭自身滑动与焦点抢占，由外层处理滑动
     */
    public static void setNestRecycler(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // With nested scrolling off, the inner list no longer dispatches nested scroll events to
        // its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
    }
}
