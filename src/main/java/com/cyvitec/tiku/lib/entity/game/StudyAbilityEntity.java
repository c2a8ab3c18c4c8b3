/*
 * Holds a uid and a tid string.
 */
package com.cyvitec.tiku.lib.entity.game;

public class StudyAbilityEntity {
    public String uid;
    public String tid;
}
