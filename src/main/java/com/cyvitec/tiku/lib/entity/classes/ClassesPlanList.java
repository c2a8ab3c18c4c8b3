/*
 * One plan list row with id, name, integer progress and preview state.
 */
package com.cyvitec.tiku.lib.entity.classes;

public class ClassesPlanList {

    public String id;

    public String name;

    public int progress;

    /**
     * 预览状态     1 可预览  0 预览完成
     */
    public int state;
}
