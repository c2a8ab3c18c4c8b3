/*
 * Item for a multi-type list: getItemType returns the stored kind, and each constructor fills at
 * most one payload, either dTaskBean or goodsEntity. For example, new TaskMultiEntity(bean, TASK)
 * sets dTaskBean and leaves goodsEntity null.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

public class TaskMultiEntity implements MultiItemEntity {
    public static final int TASK = 1;
    public static final int TASK_FOOTER = 2;
    public static final int GOODS = 3;
    public static final int GOODS_HEADER = 4;

    public int itemType;

    public TaskMultiEntity(DTaskBean dTaskBean, int itemType) {
        this.dTaskBean = dTaskBean;
        this.itemType = itemType;
    }

    /**
     * Leaves both payloads null. No constructor checks that itemType matches the payload it
     * receives.
     */
    public TaskMultiEntity(int itemType) {
        this.itemType = itemType;
    }

    public DTaskBean dTaskBean;

    public TaskMultiEntity(DailyNewGoodsEntity goodsEntity, int itemType) {
        this.goodsEntity = goodsEntity;
        this.itemType = itemType;
    }

    public DailyNewGoodsEntity goodsEntity;

    @Override
    public int getItemType() {
        return itemType;
    }
}
