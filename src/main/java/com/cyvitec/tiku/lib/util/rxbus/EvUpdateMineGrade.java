/*
 * Wraps one HomeGradeEntity kept by reference, set first by the constructor and then through
 * setGrade, with getGrade handing back the current object.
 */
package com.cyvitec.tiku.lib.util.rxbus;

import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;

public class EvUpdateMineGrade {
    public EvUpdateMineGrade(HomeGradeEntity homeGradeEntity) {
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
