package com.cyvitec.tiku.ui.activity.wrong;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvitec.tiku.lib.entity.question.QuestionW;
import com.cyvitec.tiku.ui.fragment.ScanQuestionFragment;

import java.util.List;

/**
 * One page a wrong question; each page reads its question from the host by index, so pages
 * added to the list show after notifyDataSetChanged.
 */
public class QuestionPagerAdapter extends FragmentStatePagerAdapter {
    private final List<QuestionW> questions;

    public QuestionPagerAdapter(FragmentManager fm, List<QuestionW> questions) {
        super(fm);
        this.questions = questions;
    }

    @Override
    public Fragment getItem(int position) {
        return ScanQuestionFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return questions.size();
    }
}
