/*
 * Wraps one HomeGradeEntity passed to the constructor and stored by reference, replaceable through
 * setGrade, with getGrade returning that same object.
 */
package com.cyvitec.tiku.lib.util.rxbus;

import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;

public class EvUpdateHomeGrade {
    public EvUpdateHomeGrade(HomeGradeEntity homeGradeEntity) {
        grade = homeGradeEntity;
    }

    private HomeGradeEntity grade;

    public HomeGradeEntity getGrade() {
        return grade;
    }

    public void setGrade(HomeGradeEntity grade) {
        this.grade = grade;
    }
}
