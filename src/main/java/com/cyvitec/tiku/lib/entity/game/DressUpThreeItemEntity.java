/*
 * Holds three DressUpItemEntity references; any that is never assigned stays null.
 */
package com.cyvitec.tiku.lib.entity.game;

public class DressUpThreeItemEntity {
    public DressUpItemEntity obj1;
    public DressUpItemEntity obj2;
    public DressUpItemEntity obj3;
}
