/*
 * Builds its view in code: a row of two equal-width tabs over a FrameLayout that takes the
 * remaining height, then shows one child fragment at a time in that frame. Each child fragment is
 * created on its first selection and kept in pages, so switching back reuses the same instance.
 * The frame's id is generated once and saved with the instance state, so a recreated view gets the
 * same id. Every time the view is built, onViewCreated clears the selection and shows the first
 * tab.
 */
package com.cyvitec.tiku.classes.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 班级排行：two tabs over one container, the flower ranking (小红花榜, shown first) and the
 * achievement ranking (成就榜). Both child fragments get the "classid" argument of this one.
 */
public class ClassesRank310Fragment extends Fragment {

    private static final String[] TITLES = {"小红花榜", "成就榜"};

    /**
     * Indexed like TITLES: tabs[i] is the tab showing TITLES[i], and pages[i] is the fragment it
     * opens.
     */
    private final TextView[] tabs = new TextView[TITLES.length];
    private final Fragment[] pages = new Fragment[TITLES.length];
    /**
     * An id of 0 means no id has been assigned yet; onCreateView restores or generates one before
     * the frame is built.
     */
    private int containerId;
    /**
     * -1 means no tab is shown yet, so the first select call always goes through.
     */
    private int selected = -1;

    public static ClassesRank310Fragment newInstance(String classid) {
        Bundle bundle = new Bundle();
        bundle.putString("classid", classid);
        ClassesRank310Fragment fragment = new ClassesRank310Fragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout tabBar = new LinearLayout(getContext());
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        // 44dp converted to pixels for this screen, e.g. 132px at a density of 3.
        int tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        for (int i = 0; i < TITLES.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            // A width of 0 with weight 1 gives each tab an equal share of the bar, so each of the
            // two tabs gets half.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, tabHeight, 1f));
            tabs[i] = tab;
        }
        root.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(getContext());
        // Runs only while no id is held: it first tries the saved id, and generates a new one only
        // if none was saved.
        if (containerId == 0) {
            containerId = savedInstanceState != null ? savedInstanceState.getInt("containerId", 0) : 0;
            if (containerId == 0) containerId = View.generateViewId();
        }
        content.setId(containerId);
        // A height of 0 with weight 1 lets the frame fill all the height left below the tab bar.
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The tabs are new TextViews here, so selected is reset first; if it still held 0,
        // select(0) would return early and leave the new tabs unstyled.
        selected = -1;
        select(0);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("containerId", containerId);
    }

    private void select(int index) {
        // A tap on the tab already shown does nothing.
        if (index == selected) return;
        selected = index;
        // The classid is null when no arguments were set; it is passed to the child as is.
        String classid = getArguments() == null ? null : getArguments().getString("classid");
        // Index 0 builds the flower ranking and every other index builds the achievement ranking.
        if (pages[index] == null) {
            pages[index] = index == 0
                    ? ClassesRankFlowerFragment.newInstance(classid)
                    : ClassesRankAchievementFragment.newInstance(classid);
        }
        // commitAllowingStateLoss lets the swap run even after the state has been saved, at the
        // cost that this change may not be restored later.
        getChildFragmentManager().beginTransaction()
                .replace(containerId, pages[index])
                .commitAllowingStateLoss();
        // The chosen tab gets dark, bold text and the others grey, normal text; invalidate redraws
        // the tab after the paint flag changes.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#212121") : Color.parseColor("#9AA2A6"));
            tabs[i].getPaint().setFakeBoldText(i == index);
            tabs[i].invalidate();
        }
    }
}
