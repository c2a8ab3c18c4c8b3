/*
 * Abstract base class that holds only a public int itemType field.
 */
package com.cyvitec.tiku.lib.entity;

public abstract class MultiItemEntity {
    public int itemType;
}
