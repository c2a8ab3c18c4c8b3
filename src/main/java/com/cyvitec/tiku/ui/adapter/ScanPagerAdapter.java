package com.cyvitec.tiku.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvitec.tiku.ui.fragment.ScanQuestionFragment;

/**
 * One page per question of a finished PK; each page asks its host for its question by index.
 */
public class ScanPagerAdapter extends FragmentStatePagerAdapter {
    private final int count;

    public ScanPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return ScanQuestionFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return count;
    }
}
