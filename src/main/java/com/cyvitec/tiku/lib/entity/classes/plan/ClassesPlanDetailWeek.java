/*
 * One plan week holding counts, an awards summary and its list of days. Equality, hashing and
 * ordering all use weekly alone.
 */
package com.cyvitec.tiku.lib.entity.classes.plan;

import java.util.List;
import java.util.Objects;

public class ClassesPlanDetailWeek implements Comparable<ClassesPlanDetailWeek> {
    public int weekly, tasknum,progress;
    public ClassesPlanDetailOtherawards otherawards;
    public List<ClassesPlanDetailDayTask> list;

    /**
     * Two weeks with the same weekly are equal even if their day lists differ, so a HashSet keeps
     * only the first one added.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClassesPlanDetailWeek that = (ClassesPlanDetailWeek) o;
        return weekly == that.weekly;
    }

    @Override
    public int hashCode() {

        return Objects.hash(weekly);
    }

    @Override
    public int compareTo(ClassesPlanDetailWeek o) {
        // Sorts ascending by weekly: weekly 3 against 5 returns -2, so week 3 comes first. This
        // ordering agrees with equals.
        return weekly - o.weekly;
    }
}
