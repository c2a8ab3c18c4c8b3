/*
 * Groups a flat list of areas into a three-level tree held in an AreaWrap. Entries whose pid is
 * "0" become top-level keys, entries whose pid matches a top-level id become their children, and
 * the remaining entries are grouped under those second-level entries by pid. The input list is
 * consumed as it goes: the first two passes remove matched entries, so the third pass scans only
 * what is left.
 */
package com.cyvitec.tiku.base.util;

import com.cyvitec.tiku.lib.entity.Area;
import com.cyvitec.tiku.lib.newentity.AreaWrap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AreaUtils {

    public static AreaWrap getAreaMap(@NotNull List<Area> data) {
        AreaWrap areaWrap = new AreaWrap();
        Map<String, Area> provincemap = new LinkedHashMap<>();
        Map<Area, ArrayList<Area>> cityMap = new LinkedHashMap<>();
        List<Area> citys = new ArrayList<Area>();
        Iterator<Area> iterator2 = data.iterator();
        while (iterator2.hasNext()) {
            Area area = iterator2.next();
            // Top-level entries are recognised by the string "0" in pid. Each one gets an empty
            // child list, so it appears in cityMap even when nothing points to it.
            if ("0".equals(area.pid)) {
                provincemap.put(area.id, area);
                cityMap.put(area, new ArrayList<>());
                citys.add(area);
                // Removing through the iterator avoids a ConcurrentModificationException and keeps
                // top-level entries out of the later passes.
                iterator2.remove();
            }
        }
        Iterator<Area> iterator3 = data.iterator();
        List<Area> districtarr = new ArrayList<Area>();

        while (iterator3.hasNext()) {
            Area area = iterator3.next();
            // The lookup goes by pid against the top-level ids. For example, an entry with pid
            // "10" joins the list of the top-level entry whose id is "10".
            Area provinceid = provincemap.get(area.pid);
            if (provinceid != null) {
                ArrayList<Area> child = cityMap.get(provinceid);
                if (child == null) {
                    child = new ArrayList<>();
                }
                // districtarr collects every second-level entry in input order, and these become
                // the parents searched in the third pass.
                districtarr.add(area);
                child.add(area);
                cityMap.put(provinceid, child);
                iterator3.remove();
            }
        }
        Map<Area, ArrayList<Area>> districtmap = new HashMap<>();
        // Each second-level entry is checked against all the remaining entries, so this pass costs
        // the product of the two list sizes. Entries with no matching parent stay in data and
        // appear in neither map.
        for (Area cityid : districtarr) {
            for (Area district : data) {
                if (district.pid.equals(cityid.id)) {
                    ArrayList<Area> child = districtmap.get(cityid);
                    if (child == null) {
                        child = new ArrayList<>();
                    }
                    child.add(district);
                    districtmap.put(cityid, child);
                }
            }
        }
        areaWrap.cityMap = cityMap;
        areaWrap.districtmap = districtmap;
        return areaWrap;
    }
}
