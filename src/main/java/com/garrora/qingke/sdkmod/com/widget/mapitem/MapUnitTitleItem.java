/*
 * Unit title row in the map list. setData shows the title and subtitle and tags the view with the
 * item. It collapses the row to zero height when the title is empty and restores the saved height
 * when a later item has a title.
 */
package com.garrora.qingke.sdkmod.com.widget.mapitem;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.entity.SynYwListItem;
import com.garrora.qingke.sdkmod.com.widget.mapitem.listener.IMapItemView;

/**
 * 单元标题
 */
public class MapUnitTitleItem extends LinearLayout implements IMapItemView<SynYwListItem> {
    private TextView tvTitle;
    private TextView tvDesc;
    /**
     * True while the row's height is forced to 0.
     */
    private boolean collapsed;
    /**
     * Layout height from before the collapse, restored on the next bind that has a title.
     */
    private int expandedHeight;

    public MapUnitTitleItem(Context context) {
        super(context);
    }

    public MapUnitTitleItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapUnitTitleItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tvTitle = findViewById(R.id.tvTitle);
        tvDesc = findViewById(R.id.tvDesc);
    }

    @Override
    public void setData(SynYwListItem item) {
        tvTitle.setText(item.title);
        tvDesc.setText(item.stitle);
        setTag(item);

        //当内容为空的时候，隐藏当前item
        if(TextUtils.isEmpty(item.title)){
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            // Saves the height only on the first collapse, so repeated empty binds keep it instead
            // of saving 0. Example: a height of 120 becomes 0 and 120 is saved; a second empty
            // bind keeps 120; a titled bind sets 120 back.
            if (!collapsed) {
                expandedHeight = layoutParams.height;
                collapsed = true;
            }
            layoutParams.height = 0;
            setLayoutParams(layoutParams);
        } else if (collapsed) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = expandedHeight;
            collapsed = false;
            setLayoutParams(layoutParams);
        }
    }
}
