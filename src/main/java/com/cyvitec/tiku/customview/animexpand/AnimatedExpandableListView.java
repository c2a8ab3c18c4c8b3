/*
 * Adds expand and collapse calls that start a fade of the whole list from 40% opacity to full over
 * DURATION ms, then expand or collapse the group at once. The rows themselves are not animated one
 * by one.
 */
package com.cyvitec.tiku.customview.animexpand;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.widget.ExpandableListView;

/**
 * An expandable list whose groups open and close with a short fade of the list.
 */
public class AnimatedExpandableListView extends ExpandableListView {
    /**
     * In milliseconds.
     */
    private static final int DURATION = 200;

    public AnimatedExpandableListView(Context context) {
        super(context);
    }

    public AnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void fade() {
        AlphaAnimation animation = new AlphaAnimation(0.4f, 1f);
        animation.setDuration(DURATION);
        startAnimation(animation);
    }

    public boolean expandGroupWithAnimation(int groupPos) {
        fade();
        // Returns expandGroup's own result, which is false for a group already expanded; the fade
        // runs in either case.
        return expandGroup(groupPos);
    }

    public boolean collapseGroupWithAnimation(int groupPos) {
        fade();
        return collapseGroup(groupPos);
    }
}
