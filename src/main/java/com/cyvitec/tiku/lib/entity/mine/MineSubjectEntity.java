/*
 * Holds one subject's id and title, both as strings.
 */
package com.cyvitec.tiku.lib.entity.mine;

public class MineSubjectEntity {

    /**
     * id : 1
     * title : 行测
     */

    public String id;
    public String title;

}
