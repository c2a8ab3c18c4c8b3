/*
 * Supplies a wheel picker with Area entries from a list the caller passes in, showing each entry's
 * name in the tempValue text view of the item layout. The list is kept by reference, so its
 * current size and contents decide both the item count and the text shown.
 */
package com.cyvitec.tiku.base.ui.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.wheelview.adapter.AbstractWheelTextAdapter1;
import com.cyvitec.tiku.lib.entity.Area;

import java.util.List;

public class AreaAdapter extends AbstractWheelTextAdapter1 {
    List<Area> mList;

    public AreaAdapter(Context context, List<Area> list, int currentItem, int maxsize) {
        super(context, R.layout.user_area_item_layout, 0, 0,
                currentItem, maxsize);
        this.mList = list;
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        View view = super.getItem(index, cachedView, parent);
        return view;
    }

    @Override
    public CharSequence getItemText(int index) {
        return mList.get(index).name;
    }

    /**
     * Returns null instead of throwing when position is at or past the end, e.g. position 5 on a
     * 5-item list; a negative position still reaches List.get.
     */
    public Area getItem(int position) {
        if (getItemsCount() <= position) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }
}
