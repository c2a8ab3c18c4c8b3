/*
 * Supplies a wheel picker with one row per PlanEntity, using the entity's name as the row text and
 * giving callers the entity behind a selected index.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyvitec.tiku.classes.R;
import com.cyvitec.tiku.core.customview.wheelview.adapter.AbstractWheelTextAdapter1;
import com.cyvitec.tiku.lib.entity.classes.PlanEntity;

import java.util.List;

public class ModifyStudyPlanAdapter extends AbstractWheelTextAdapter1 {

    List<PlanEntity> mList;

    public ModifyStudyPlanAdapter(Context context, List<PlanEntity> list, int currentItem, int currentValue) {
        super(context, R.layout.clas_view_modify_plan, 0, 0, currentItem, currentValue);
        this.mList = list;
        // Tells the wheel base class which TextView inside clas_view_modify_plan receives the text
        // from getItemText.
        setItemTextResource(R.id.tempValue);
    }

    @Override
    public View getItem(int index,View convertView, ViewGroup parent) {
        View result = super.getItem(index,convertView,parent);
        return result;
    }

    @Override
    public CharSequence getItemText(int index) {
        return mList.get(index).name;
    }

    /**
     * Returns the list element itself; like getItemText, it assumes index is within the list.
     */
    public PlanEntity getItem(int index) {
        return mList.get(index);
    }

    @Override
    public int getItemsCount() {
        // A null list counts as zero rows. The list is kept by reference, so later changes to the
        // caller's list change what the wheel shows.
        return null == mList ? 0 : mList.size();
    }
}
