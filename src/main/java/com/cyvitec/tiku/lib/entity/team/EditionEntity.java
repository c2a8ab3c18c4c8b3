package com.cyvitec.tiku.lib.entity.team;

import java.util.List;

/**
 * List of Edition entries together with an int field named set.
 */
public class EditionEntity {
    public List<Edition> edition;
    public int set;
}
