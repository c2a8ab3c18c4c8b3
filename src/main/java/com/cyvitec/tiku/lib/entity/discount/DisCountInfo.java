/*
 * One styled text piece: a value with its color and size.
 */
package com.cyvitec.tiku.lib.entity.discount;

public class DisCountInfo {
    public String   value;
    public String   color;
    public int      size;

    /**
     * This is the only constructor, so every instance gets all three fields at creation and there
     * is no no-arg form.
     */
    public DisCountInfo(String value, String color, int size) {
        this.value = value;
        this.color = color;
        this.size = size;
    }
}
