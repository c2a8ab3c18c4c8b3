/*
 * Holds two maps, cityMap and districtmap, each mapping an Area to a list of Areas.
 */
package com.cyvitec.tiku.lib.newentity;

import com.cyvitec.tiku.lib.entity.Area;

import java.util.ArrayList;
import java.util.Map;

/**
 * Describe:地址信息
 */
public class AreaWrap {
    public Map<Area, ArrayList<Area>> cityMap;
    public Map<Area, ArrayList<Area>> districtmap;
}
