/*
 * LinearLayout that, once inflated, finds its app bar and view pager children by id and then runs
 * an initialization hook.
 */
package com.garrora.qingke.sdkmod.com.widget.mapmain;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.NestedScrollingParentHelper;
import androidx.viewpager.widget.ViewPager;

import com.garrora.qingke.sdkmod.com.R;
import com.garrora.qingke.sdkmod.com.ui.adapter.MapTabFragemntAdapter;

public class MapContentScrollParent extends LinearLayout {
    public MapContentScrollParent(Context context) {
        super(context);
    }

    public MapContentScrollParent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapContentScrollParent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int scrollTotalDistanceY;
    private int mTopViewHeight;
    private NestedScrollingParentHelper mNestedScrollingParentHelper;
    LinearLayout appBarLayout;
    View target;
    ViewPager viewPager;
    private MapTabFragemntAdapter mapTabFragemntAdapter;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Looked up in onFinishInflate because XML children exist only after inflation; either
        // field stays null if its id is missing.
        appBarLayout = findViewById(R.id.appBarLayout);
        viewPager = findViewById(R.id.viewPager);
        initHelper();
    }

    private void initHelper() {

    }

}
