/*
 * Pairs a MapBean with a MapTopButtonList so both pass along as one value.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.map;

public class MapZipResult {
    public MapBean mapBean;
    public MapTopButtonList mapTopButtonList;
}
