/*
 * Empty row in the map list that implements IMapItemView but shows no data. setData only stores
 * the bound item as the view's tag, so code reading tags gets the item here as it does from the
 * other map item views.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.IMapItemView;

public class MapUnitNullItem extends LinearLayout implements IMapItemView<SynYwListItem> {

    public MapUnitNullItem(Context context) {
        super(context);
    }

    public MapUnitNullItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapUnitNullItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void setData(SynYwListItem item) {
        setTag(item);
    }

}
