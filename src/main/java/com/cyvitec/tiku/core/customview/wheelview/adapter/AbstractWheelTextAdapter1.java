/*
 * Builds one text row per item and gives it the selected or normal size and colour. The row is
 * either a centred TextView made in code or an inflated layout whose TextView is found by id.
 * Inside a WheelView the selected row is the wheel's current item. Elsewhere it is the row whose
 * text equals selectedValue, or the row at currentIndex when no value is set. Subclasses supply
 * getItemsCount and getItemText.
 */
package com.cyvitec.tiku.core.customview.wheelview.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitec.tiku.core.customview.wheelview.WheelView;

/**
 * 文字滚轮适配器：选中的那一项（在滚轮上即滚轮当前项）用大字号和选中色，其余用小字号和普通色
 */
public abstract class AbstractWheelTextAdapter1 extends AbstractWheelAdapter {

    /** 不使用布局资源，直接生成 TextView */
    public static final int NO_RESOURCE = 0;

    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    private static final int DEFAULT_SELECTED_COLOR = 0xFF212121;

    protected final Context context;
    protected final LayoutInflater inflater;
    protected int itemResourceId;
    protected int itemTextResourceId;

    /**
     * Position-based selection, used only outside a WheelView and while selectedValue is null.
     */
    private int currentIndex;
    private final int maxsize;
    private final int minsize;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int selectedColor = DEFAULT_SELECTED_COLOR;
    /**
     * Text-based selection outside a WheelView; overrides currentIndex when set.
     */
    private String selectedValue;

    /**
     * @param maxsize 选中项字号（sp）
     * @param minsize 其余项字号（sp）
     */
    protected AbstractWheelTextAdapter1(Context context, int itemResource, int itemTextResource,
                                        int currentIndex, int maxsize, int minsize) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.itemResourceId = itemResource;
        this.itemTextResourceId = itemTextResource;
        this.currentIndex = currentIndex;
        this.maxsize = maxsize;
        this.minsize = minsize;
    }

    /**
     * 第 index 项显示的文字
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * 项布局中显示文字的 TextView 的 id
     */
    public void setItemTextResource(int itemTextResourceId) {
        this.itemTextResourceId = itemTextResourceId;
    }

    /**
     * Read in getItem, so new colours show only after the wheel's next rebuild; nothing is
     * notified here.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    /**
     * 文字等于 value 的项显示为选中样式
     */
    public void setSelectedValue(String value) {
        // Notifying makes every registered wheel rebuild now, although inside a WheelView the
        // styling follows the current item, not this value.
        this.selectedValue = value;
        notifyDataChangedEvent();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // Out-of-range indexes give null, which WheelView replaces with a blank View.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        if (convertView == null) {
            convertView = createView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        // If no TextView is found, the row is returned unstyled.
        if (textView != null) {
            CharSequence text = getItemText(index);
            textView.setText(text == null ? "" : text);
            // 在滚轮上，选中项就是滚轮当前所在的一行，即 getCurrentItem 给出的那一项
            boolean selected = parent instanceof WheelView
                    ? index == ((WheelView) parent).getCurrentItem()
                    : selectedValue != null ? TextUtils.equals(selectedValue, text) : index == currentIndex;
            // Sizes are in sp, so they follow the user's font scale.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? maxsize : minsize);
            textView.setTextColor(selected ? selectedColor : textColor);
        }
        return convertView;
    }

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = createView(itemResourceId, parent);
        }
        TextView textView = getTextView(convertView, itemTextResourceId);
        if (textView != null) {
            // Clears text left from a reused row so that filler rows show nothing.
            textView.setText("");
        }
        return convertView;
    }

    private View createView(int resource, ViewGroup parent) {
        // This TextView's black colour is replaced by textColor or selectedColor once getItem
        // styles it.
        if (resource == NO_RESOURCE) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(Color.BLACK);
            return textView;
        }
        // Not attached here; WheelView adds the row itself with its own LayoutParams.
        return inflater.inflate(resource, parent, false);
    }

    private static TextView getTextView(View view, int textResource) {
        // With NO_RESOURCE the row itself must be the TextView. Otherwise the id is looked up
        // inside the row, and a miss or a non-TextView gives null.
        if (textResource == NO_RESOURCE && view instanceof TextView) {
            return (TextView) view;
        }
        View textView = textResource != NO_RESOURCE ? view.findViewById(textResource) : null;
        return textView instanceof TextView ? (TextView) textView : null;
    }
}
