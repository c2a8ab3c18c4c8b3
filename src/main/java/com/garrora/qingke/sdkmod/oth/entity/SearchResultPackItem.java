/*
 * Adapts SearchResultItem to a sectioned, multi-type list. Each row is either a header built from
 * a title, or a content row carrying an item and a view type that the adapter reads through
 * getItemType.
 */
package com.garrora.qingke.sdkmod.oth.entity;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.SectionMultiEntity;

public class SearchResultPackItem extends SectionMultiEntity<SearchResultItem> implements MultiItemEntity {

    public SearchResultPackItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * View types matching the prep, review and practice lists. Header rows keep itemType at 0,
     * because their constructor never sets it.
     */
    public static final int PREPARED_ITEM = 1;
    public static final int REVIEW_ITEM = 2;
    public static final int PRACTICE_ITEM = 3;

    private int itemType;

    public SearchResultPackItem(int itemType,SearchResultItem searchResultItem) {
        super(searchResultItem);
        t = searchResultItem;
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
