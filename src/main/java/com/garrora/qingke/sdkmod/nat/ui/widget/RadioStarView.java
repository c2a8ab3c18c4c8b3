/*
 * Shows a row of star icons, each with one of three states, and redraws their backgrounds from
 * those states. Construction inflates a container layout and keeps its inner LinearLayout as root.
 * createStartView must be called before updateStarView, because it fills root with size stars in
 * state N and builds the holder list that updates index into. The order flag set there decides
 * whether index 0 maps to the first star or the last.
 */
package com.garrora.qingke.sdkmod.nat.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.garrora.qingke.sdkbase.wdt.customview.smartrefresh.util.DensityUtil;
import com.garrora.qingke.sdkmod.nat.R;

import java.util.ArrayList;
import java.util.List;

public class RadioStarView extends LinearLayout {

    private Context mContext;
    private LayoutInflater mLayoutInflater = null;
    private LinearLayout root;

    private boolean order = true;

    private int size = 0;

    /**
     * One holder per star, in the same order as root's children; it is cleared and rebuilt on each
     * createStartView call.
     */
    private List<Holder> views = new ArrayList<>();

    public RadioStarView(Context context) {
        super(context);
        mContext = context;
        initViews(context);
    }

    public RadioStarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initViews(context);
    }

    public RadioStarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initViews(context);
    }

    private void initViews(Context context) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = mLayoutInflater.inflate(R.layout.qknat_view_radio, null);

        root = (LinearLayout) view.findViewById(R.id.radio_start);


        addView(view);
    }

    /**
     * Stores size and order and rebuilds every star, so any states set earlier are lost.
     */
    public void createStartView(int size, boolean order) {
        this.size = size;
        this.order = order;
        initStarView();
    }

    private void initStarView() {
        // Clearing both root and views keeps the holder list and the shown children in step when
        // this runs again.
        root.removeAllViews();
        views.clear();

        for (int i = 0; i < size; i++) {
            Holder holder = new Holder();
            View view = mLayoutInflater.inflate(R.layout.qknat_view_radio_star, null);
            holder.star = (ImageView) view.findViewById(R.id.imgStar);
            holder.state = State.N;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.dip2px(20f), DensityUtil.dip2px(20f));
            holder.star.setLayoutParams(params);
            holder.star.setBackgroundResource(R.drawable.qknat_star_n);
            views.add(holder);
            root.addView(view);
        }
    }

    public enum State {
        R, W, N
    }

    /**
     * With order false the index counts from the end: for size 4, index 0 changes the star at
     * position 3. An index at or past size changes nothing, but the redraw still runs.
     */
    public void updateStarView(int index, State state) {
        if (index < size) {
            if (order) {
                views.get(index).state = state;
            } else {
                views.get(size - 1 - index).state = state;
            }
        }
        refreshView();
    }

    /**
     * Re-applies the 20dp size and the drawable for every holder's state, walking the whole list
     * rather than just the changed star.
     */
    private void refreshView() {
        for (int i = 0; i < views.size(); i++) {
            Holder holder = views.get(i);
            LinearLayout.LayoutParams params = new LayoutParams(DensityUtil.dip2px(20f), DensityUtil.dip2px(20f));
            holder.star.setLayoutParams(params);
            if (holder.state == State.N) {
                holder.star.setBackgroundResource(R.drawable.qknat_star_n);
            } else if (holder.state == State.R) {
                holder.star.setBackgroundResource(R.drawable.qknat_math_star_r);
            } else if (holder.state == State.W) {
                holder.star.setBackgroundResource(R.drawable.qknat_star_w);
            }
        }
    }

    class Holder {
        ImageView star;
        State state;
    }
}
