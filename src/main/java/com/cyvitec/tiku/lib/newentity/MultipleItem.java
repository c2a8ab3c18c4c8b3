package com.cyvitec.tiku.lib.newentity;

/**
 * A list row of a multi-type adapter: its item type plus the data it shows. Subclasses take their
 * type constants from typeIncrease, so types of different subclasses never collide.
 */
public class MultipleItem implements MultiItemEntity {

    /**
     * The next free item type.
     */
    protected static int typeIncrease = 0;

    private int itemType;
    private Object data;

    public MultipleItem(int itemType, Object data) {
        this.itemType = itemType;
        this.data = data;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    @SuppressWarnings("unchecked")
    public <T> T getData() {
        return (T) data;
    }
}
