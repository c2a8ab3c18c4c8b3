/*
 * Builds a row of star images and keeps the stars lit up to the last one tapped. setViewData
 * creates the stars and stores the two image resources. Each star's listener keeps its own index,
 * lights the stars through selectStar and then tells the optional listener.
 */
package com.garrora.qingke.sdkmod.nat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of stars for rating. Tapping a star lights it and every star before it and reports its
 * index (0 for the first star).
 */
public class MultiStarCommentGroup extends LinearLayout {

    public interface OnMultiStarClickListener {
        void onClick(int position);
    }

    private OnMultiStarClickListener mListener;
    private int mSelectedRes;
    private int mNormalRes;

    public MultiStarCommentGroup(Context context) {
        this(context, null);
    }

    public MultiStarCommentGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setOnMultiStarClickListener(OnMultiStarClickListener listener) {
        this.mListener = listener;
    }

    /**
     * Builds num stars of the given size in pixels, margin pixels apart, all unlit.
     */
    public void setViewData(int num, int selectedRes, int normalRes, int width, int height, int margin) {
        // Kept for selectStar, which repaints every star on each tap.
        this.mSelectedRes = selectedRes;
        this.mNormalRes = normalRes;
        // Rebuilding drops the old stars, so all stars start unlit again.
        removeAllViews();
        for (int i = 0; i < num; i++) {
            final int position = i;
            ImageView star = new ImageView(getContext());
            star.setImageResource(normalRes);
            LayoutParams params = new LayoutParams(width, height);
            // The margin goes only between stars: 3 stars 40 px wide with margin 8 take 136 px.
            if (i > 0) {
                params.leftMargin = margin;
            }
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stars are lit before the listener hears the index.
                    selectStar(position);
                    if (mListener != null) {
                        mListener.onClick(position);
                    }
                }
            });
            addView(star, params);
        }
    }

    private void selectStar(int position) {
        // Tapping index 2 of 5 lights stars 0 to 2 and unlights stars 3 and 4.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i <= position ? mSelectedRes : mNormalRes);
        }
    }
}
