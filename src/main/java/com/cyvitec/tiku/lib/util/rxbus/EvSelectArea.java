/*
 * An event carrying three Area values, one per level; the constructor sets all three unchecked, so
 * any may be null.
 */
package com.cyvitec.tiku.lib.util.rxbus;

import com.cyvitec.tiku.lib.entity.Area;

/**
 * 功能： 选择的省市区
 */
public class EvSelectArea {
    public Area province;
    public Area city;
    public Area district;

    public EvSelectArea(Area province, Area city, Area district) {
        this.province = province;
        this.city = city;
        this.district = district;
    }
}
