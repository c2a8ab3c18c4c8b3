/*
 * Four string fields; TurnTableRes.list holds a list of these.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class TurnList {
    public String title;
    public String pic;
    public String id;
    public String type;
}
