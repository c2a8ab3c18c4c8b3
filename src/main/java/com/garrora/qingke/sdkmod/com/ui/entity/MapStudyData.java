/*
 * Holds a parsed list of SynYwListItem entries, with no behaviour of its own.
 */
package com.garrora.qingke.sdkmod.com.ui.entity;

import java.util.List;

/**
 * 用于解析数据
 */

public class MapStudyData {
    public List<SynYwListItem> synYwListItemList;
}
