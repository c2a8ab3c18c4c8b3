/*
 * Holds a plan's id, rank, class id and progress, all as strings.
 */
package com.cyvitec.tiku.lib.entity.mine;

public class MinePlanEntity {

    /**
     * id : 1
     * rank : 1
     * classeid : 58
     * progress : 4
     */

    public String id;
    public String rank;
    public String classeid;
    public String progress;

}
