package com.cyvitec.tiku.lib.newentity;

/**
 * Implementations here return 0 for a title row and 1 for an entity row.
 */
public interface MultiItemEntity {
    /**
     * Return the item type
     */
    int getItemType();
}
