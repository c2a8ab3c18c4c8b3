/*
 * Builds a popup with one tappable TextView row for each string, stacked in a vertical
 * LinearLayout on a white background. A tap on a row dismisses the popup, then passes the row's
 * index to whatever listener is set at that moment. The two setters return this for chaining, and
 * show places the popup below an anchor view with the given offsets.
 */
package com.cyvitec.tiku.ui.activity.common;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down list of text items under a view; a tap on an item closes it and reports the item's
 * position.
 */
public class ItemPopupMenu extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }

    private OnMenuItemClickListener listener;

    public ItemPopupMenu(Activity activity, List<String> items) {
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        // Converts 12 density-independent pixels to pixels. At density 2.0 this gives 24 px of
        // vertical and 48 px of horizontal padding per row.
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            // An effectively final copy of i for the anonymous listener, so the third row reports
            // 2.
            final int position = i;
            TextView item = new TextView(activity);
            item.setText(items.get(i));
            item.setTextColor(0xFF333333);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back, so the listener runs with the menu already
                    // closed.
                    dismiss();
                    // The field is read at tap time, so a listener set after construction still
                    // gets clicks. With none set, a tap only closes the menu.
                    if (listener != null) {
                        listener.onMenuItemClick(position);
                    }
                }
            });
            // An empty list gives an empty layout, so the popup shows no rows.
            list.addView(item);
        }
        setContentView(list);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Whether a tap outside closes the menu.
     */
    public ItemPopupMenu setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
        return this;
    }

    public ItemPopupMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset);
    }
}
