/*
 * Wraps one int range-mode value set by the constructor and read or changed through a getter and a
 * setter, with no range checked.
 */
package com.cyvitec.tiku.lib.util.rxbus;

public class EvUpdatePlanDate {

    private int select_range_mode;

    public EvUpdatePlanDate(int select_range_mode){
        this.select_range_mode=select_range_mode;
    }

    public int getSelect_range_mode() {
        return select_range_mode;
    }

    public void setSelect_range_mode(int select_range_mode) {
        this.select_range_mode = select_range_mode;
    }
}
