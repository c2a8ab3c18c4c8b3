/*
 * Describes one prop owned in a home; as a MultiItemEntity it reports an item type to lists that
 * mix kinds.
 */
package com.cyvitec.tiku.lib.entity.myhome;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

public class MyProp implements MultiItemEntity {
    public int state;
    public long ctime;
    public String name;
    public String onpic;
    public String propid;
    public String quality;
    public String prosperity;
    public int tid;
    public int sort;
    public String id;

    /**
     * Always returns the constant 0, so every prop reports the same item type; the itemType field
     * is not read here.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public int itemType;
}
