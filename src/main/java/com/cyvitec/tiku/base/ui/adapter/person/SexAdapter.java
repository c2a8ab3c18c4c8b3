/*
 * Feeds a wheel picker with plain strings from a list the caller passes in, using the same item
 * layout and text view as the area picker. The list is kept by reference, so its contents at call
 * time decide what the wheel shows.
 */
package com.cyvitec.tiku.base.ui.adapter.person;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.customview.wheelview.adapter.AbstractWheelTextAdapter1;

import java.util.List;

public class SexAdapter extends AbstractWheelTextAdapter1 {
    List<String> mList;
    public SexAdapter(Context context, List<String> list, int currentItem, int maxsize) {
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
        return mList.get(index);
    }

    /**
     * No bounds check here, unlike the area picker: an index at or past the list size throws.
     */
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemsCount() {
        return mList.size();
    }
}
