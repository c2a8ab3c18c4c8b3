/*
 * Wraps a plain Dialog whose content is a vertical white list of text rows. setItems fills the
 * list and ties each row to the listener, and setStyle chooses where the window sits. show applies
 * that gravity only at that moment, so both setters must run before show. Touching outside closes
 * the menu without calling the listener.
 */
package com.cyvitec.tiku.ui.activity.common.menu;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * A list of choices over the screen: style 1 drops it from the top right, any other style rises it
 * from the bottom. A tapped choice closes the menu and goes to the listener.
 */
public class ActionMenu {

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout list;
    /**
     * Defaults to 0, so a menu with no setStyle call opens at the bottom.
     */
    private int style;

    public ActionMenu(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(0xFFFFFFFF);
        dialog.setContentView(list);
        dialog.setCanceledOnTouchOutside(true);
    }

    public ActionMenu setStyle(int style) {
        this.style = style;
        return this;
    }

    public ActionMenu setItems(List<MenuItem> items, final MenuItemListener listener) {
        // Removes the old rows first, so calling setItems again replaces the list instead of
        // appending to it.
        list.removeAllViews();
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        for (final MenuItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.title);
            row.setTextSize(15);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            // A colour or icon of 0 means none, leaving the default text colour or no icon.
            if (item.colorRes != 0) {
                row.setTextColor(ContextCompat.getColor(context, item.colorRes));
            }
            if (item.icon != 0) {
                row.setCompoundDrawablesWithIntrinsicBounds(item.icon, 0, 0, 0);
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes before the listener runs, and the listener receives the same
                    // item object that was passed in, so its tag comes back unchanged.
                    dismiss();
                    listener.onItemClick(item);
                }
            });
            list.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return this;
    }

    public void show() {
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(style == 1 ? Gravity.TOP | Gravity.END : Gravity.BOTTOM);
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
