/*
 * A LinearLayout subclass that adds no behaviour of its own. Every constructor only forwards to
 * the matching LinearLayout constructor, so it serves as a named container type in layouts.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

public class NodeListContent extends LinearLayout {
    public NodeListContent(Context context) {
        super(context);
    }

    public NodeListContent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NodeListContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NodeListContent(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
