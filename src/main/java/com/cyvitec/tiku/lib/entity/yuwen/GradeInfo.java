package com.cyvitec.tiku.lib.entity.yuwen;

/**
 * A row of the grade or class picker popups; state 1 marks the current one.
 */
public class GradeInfo {
    public String id;
    /**
     * Text of the row.
     */
    public String name;
    /**
     * Short name shown in the title once chosen.
     */
    public String subName;
    public int state;

    public GradeInfo(String id, String name, String subName, int state) {
        this.id = id;
        this.name = name;
        this.subName = subName;
        this.state = state;
    }
}
