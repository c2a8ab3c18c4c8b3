/*
 * Pairs a public tab string with a HomeGradeEntity, where the entity is private behind getGrade
 * and setGrade while tab is read directly.
 */
package com.cyvitec.tiku.lib.util.rxbus;

import com.cyvitec.tiku.lib.entity.home.home.newhome.HomeGradeEntity;

public class EvUpdateMineTab {
    public EvUpdateMineTab(String tab,HomeGradeEntity entity) {
        this.grade = entity;
        this.tab = tab;
    }

    public String tab;

    private HomeGradeEntity grade;

    public HomeGradeEntity getGrade() {
        return grade;
    }

    public void setGrade(HomeGradeEntity grade) {
        this.grade = grade;
    }
}
