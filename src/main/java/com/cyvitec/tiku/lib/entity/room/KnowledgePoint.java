/*
 * Title and numeric id of one knowledge point.
 */
package com.cyvitec.tiku.lib.entity.room;

public class KnowledgePoint {

    public String title;
    public int id;
}
