/*
 * A Toolbar that inflates a fixed layout and adds it as a child once, from the three-argument
 * constructor that the shorter ones delegate to.
 */
package com.cyvitec.tiku.base.customview.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.cyvitec.tiku.base.R;

/**
 * 卡片首页-首页toolbar
 */
public class CardHomeToolbar extends Toolbar {
    private View view;

    public CardHomeToolbar(Context context) {
        this(context, null);
    }

    public CardHomeToolbar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardHomeToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        if (view == null) {
            // Inflating with this as parent but without attaching gives the root Toolbar layout
            // params; the null check keeps a repeat call from adding it twice.
            view = LayoutInflater.from(getContext()).inflate(R.layout.view_card_home_toolbar, this, false);
            addView(view);
        }
    }
}
