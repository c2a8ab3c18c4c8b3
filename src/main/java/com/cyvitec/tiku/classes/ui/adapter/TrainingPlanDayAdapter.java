/*
 * Serves one TrainingDayFragment page per date string, titled "今天" when the date equals today and
 * otherwise by its weekday. Because getItemPosition returns POSITION_NONE,
 * notifyDataSetChanged(List) makes the pager rebuild every page. FragmentPagerAdapter finds an
 * existing fragment by the date-based getItemId, and instantiateItem then gives that new or reused
 * fragment the current position, date and class info. setGoodInfo does not notify, so class info
 * only reaches pages created or rebuilt after it is called.
 */
package com.cyvitec.tiku.classes.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.cyvitec.tiku.classes.ui.fragment.TrainingDayFragment;
import com.cyvitec.tiku.core.util.TimeUtil;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.classes.training.TrainingClassInfoResV2;

import java.util.Date;
import java.util.List;

public class TrainingPlanDayAdapter extends FragmentPagerAdapter {
    private List<String> list;
    private String today;

    private TrainingClassInfoResV2 classInfo;

    public TrainingPlanDayAdapter(FragmentManager fm, List<String> list, String today) {
        super(fm);
        this.list = list;
        this.today = today;
    }

    public void setGoodInfo(TrainingClassInfoResV2 classInfo) {
        this.classInfo = classInfo;
    }

    @Override
    public String getPageTitle(int position) {
        return getTitle(list.get(position));
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment exists yet for the item id; a
        // reused fragment gets fresh values in instantiateItem instead.
        return TrainingDayFragment.newInstance(position, list.get(position), classInfo);
    }

    @Override
    public long getItemId(int position) {
        // A null date falls back to its position as the id.
        if (AppUtil.isEmptyColls(list) || list.get(position) == null) {
            return position;
        } else {
            // Keying the id on the date string lets a date that moves to another position keep its
            // existing fragment.
            return list.get(position).hashCode();
        }
    }

    public void notifyDataSetChanged(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reports every page as changed, so each notify tears down and re-instantiates all visible
        // pages.
        return POSITION_NONE;
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        TrainingDayFragment fragment = (TrainingDayFragment) super.instantiateItem(container, position);
        // The cast holds because getItem only ever creates TrainingDayFragment instances.
        fragment.updateArguments(position, list.get(position), classInfo);
        return fragment;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    /**
     * Both strings are parsed with the same yyyy-MM-dd pattern, so the day comparison works on
     * dates rather than on raw text.
     */
    private String getTitle(String day) {
        Date dayDate = TimeUtil.getDateFromString(day, "yyyy-MM-dd");
        Date todayDate = TimeUtil.getDateFromString(today, "yyyy-MM-dd");
        if (TimeUtil.isSameDay(dayDate, todayDate)) {
            return "今天";
        } else {
            return TimeUtil.getWeekByDate(dayDate);
        }
    }
}
