/*
 * Supplies a wheel picker with one centred TextView per Area, styled by whether the area's name
 * matches the selected name. setSelectedName stores the name and fires a data-changed event, so
 * the wheel rebuilds its items with the new sizes and colours. getArea maps a wheel index back to
 * its Area.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvitec.tiku.core.customview.wheelview.adapter.AbstractWheelAdapter;
import com.cyvitec.tiku.lib.entity.Area;

import java.util.List;

/**
 * Area names on a wheel: the selected one larger (maxSize sp) and dark, the others minSize sp and
 * grey.
 */
public class AreaWheelAdapter extends AbstractWheelAdapter {
    private final Context context;
    private final List<Area> areas;
    private final int maxSize;
    private final int minSize;
    /**
     * This is null until setSelectedName is called, so no item is highlighted at first. Matching
     * is by name, so two areas with the same name both show as selected.
     */
    private String selectedName;

    public AreaWheelAdapter(Context context, List<Area> areas, int maxSize, int minSize) {
        this.context = context;
        this.areas = areas;
        this.maxSize = maxSize;
        this.minSize = minSize;
    }

    public Area getArea(int index) {
        return areas.get(index);
    }

    public void setSelectedName(String name) {
        selectedName = name;
        notifyDataChangedEvent();
    }

    @Override
    public int getItemsCount() {
        return areas.size();
    }

    @Override
    public View getItem(int index, View convertView, ViewGroup parent) {
        // A new TextView is built on every call, and convertView is never reused.
        TextView text = new TextView(context);
        String name = areas.get(index).name;
        // A null name is never counted as selected, even when selectedName is also null.
        boolean selected = name != null && name.equals(selectedName);
        text.setText(name);
        text.setGravity(Gravity.CENTER);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? maxSize : minSize);
        text.setTextColor(selected ? Color.parseColor("#212121") : Color.parseColor("#9E9E9E"));
        return text;
    }
}
