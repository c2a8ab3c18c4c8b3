package com.garrora.qingke.sdkbase.wdt.exend;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical list of item views added with addItem. A tap on an item reports the item view and its
 * index (the order in which it was added) to the OnItemClickListener.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;

    public ExpandableLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void addItem(final View view) {
        final int position = getChildCount();
        addView(view);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Back to the state after creation: no items and no listener.
     */
    public void reset() {
        removeAllViews();
        mOnItemClickListener = null;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
