/*
 * Pages through a list of questions, with one NatTeacherFragment per question. Each fragment
 * receives only its position and asks its host activity for the question at that index. The count
 * follows the list size, and every page is rebuilt whenever the data set changes.
 */
package com.garrora.qingke.sdkmod.nat.teacher;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import com.garrora.qingke.sdkbase.wdt.ConScrollViewPager;
import com.garrora.qingke.sdklib.lax.entity.question.newq.Question;

import java.util.List;

public class NatTeacherAdapter extends FragmentStatePagerAdapter {
    private ConScrollViewPager viewPager;
    private List<Question> source;

    public NatTeacherAdapter(FragmentManager fm, ConScrollViewPager viewPager, List<Question> source) {
        super(fm);
        this.source = source;
        this.viewPager = viewPager;
    }

    @Override
    public Fragment getItem(int position) {
        // The pager reference is set on the instance rather than in the arguments, which is why
        // the fragment checks it for null.
        NatTeacherFragment fragment = NatTeacherFragment.getInstance(position);
        fragment.setViewPager(viewPager);
        return fragment;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return source == null ? 0 : source.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, instead of
        // reusing fragments whose position may now point at a different question.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }
}
