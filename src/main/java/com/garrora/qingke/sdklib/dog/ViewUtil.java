/*
 * Static helpers that set a view to gone, visible or invisible, calling setVisibility only when
 * the state actually differs; the varargs forms apply the single-view rule to each argument in
 * order.
 */
package com.garrora.qingke.sdklib.dog;

import android.view.View;

/**
 * view 工具类
 */

public class ViewUtil {

    public static void goneView(View view) {
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public static void showView(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void invisibleView(View view) {
        if (view.getVisibility() != View.INVISIBLE) {
            view.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Every view must be non-null, and an empty argument list does nothing.
     */
    public static void goneViews(View...views) {
        for (View view: views) {
            goneView(view);
        }
    }

    public static void showViews(View...views) {
        for (View view: views) {
            showView(view);
        }
    }
}
