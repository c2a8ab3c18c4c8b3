package com.cyvitec.tiku.lib.entity.classes;

/**
 * A prize field of the lucky wheel; id "-1" marks the centre draw button.
 */
public class TurnEntity {
    public String id;
    public String title;
    public String pic;

    public TurnEntity(String id, String title, String pic) {
        this.id = id;
        this.title = title;
        this.pic = pic;
    }
}
