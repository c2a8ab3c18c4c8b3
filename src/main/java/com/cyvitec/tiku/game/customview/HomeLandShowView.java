/*
 * A compound view that inflates a layout holding a number and an icon into itself, and offers
 * setters for each. The font of the number text is set once, during construction.
 */
package com.cyvitec.tiku.game.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvitec.tiku.core.util.com.UiUtil;
import com.cyvitec.tiku.game.R;

/**
 * des:用于我的小镇展示数量、形象..
 */

public class HomeLandShowView extends RelativeLayout {

    TextView tvShow;
    ImageView ivShow;

    public HomeLandShowView(Context context) {
        this(context, null);
    }

    public HomeLandShowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The one- and two-argument constructors both call this one, so init runs once per instance.
     * tvShow and ivShow stay null until it has run.
     */
    public HomeLandShowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_home_land_show, this);
        tvShow = (TextView) findViewById(R.id.tv_show_number);
        ivShow = (ImageView) findViewById(R.id.iv_icon);
        UiUtil.setFonntsBebasNeue(context, tvShow);
    }

    /**
     * The count is shown as plain decimal text with no grouping, so 1200 shows as "1200".
     */
    public void setShowCount(int count) {
        tvShow.setText(String.valueOf(count));
    }

    public void setShowIcon(int resId) {
        ivShow.setImageResource(resId);
    }
}
