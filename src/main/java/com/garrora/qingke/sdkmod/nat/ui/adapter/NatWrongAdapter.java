/*
 * Pager adapter that creates one NatWrongBookFragment per question position. Each fragment gets
 * only its index, the isCloseAi flag and the shared pager. The page count follows the size of
 * source, and is 0 when source is null. getItemPosition marks every page as changed, so each
 * data-set change rebuilds the pages.
 */
package com.garrora.qingke.sdkmod.nat.ui.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.garrora.qingke.sdkbase.wdt.ConScrollViewPager;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;
import com.garrora.qingke.sdkmod.nat.ui.fragment.mathpra.NatWrongBookFragment;

import java.util.List;

public class NatWrongAdapter extends FragmentStatePagerAdapter {

    /**
     * Only its size is read here.
     */
    private List<Question> source;

    private ConScrollViewPager viewPager;

    private boolean isCloseAi;

    public NatWrongAdapter(FragmentManager fm, ConScrollViewPager viewPager, List<Question> source, boolean isCloseAi) {
        super(fm);
        this.isCloseAi = isCloseAi;
        this.source = source;
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        // Only the position and the flag are passed; the Question object itself is not handed
        // over.
        NatWrongBookFragment deepBookFragment = NatWrongBookFragment.getInstance(position, isCloseAi);
        deepBookFragment.setViewPager(viewPager);
        return deepBookFragment;
    }

    @Override
    public int getCount() {
        return source == null ? 0 : source.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
        // recreates all pages instead of keeping them.
        return POSITION_NONE;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
