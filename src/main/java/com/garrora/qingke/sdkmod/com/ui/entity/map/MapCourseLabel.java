/*
 * Carries the list of MapLabel entries that a course map is grouped under.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import java.util.List;

public class MapCourseLabel {
    public List<MapLabel> labellist;
}
