/*
 * Holds a single list of MapButtonItem entries as one object.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

import java.util.List;

public class MapTopButtonList {
    public List<MapButtonItem> list;
}
