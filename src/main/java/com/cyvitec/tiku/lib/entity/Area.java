package com.cyvitec.tiku.lib.entity;

/**
 * @description: 地区
 */
public class Area{
    /**
     * id : 110000
     * name : 北京市
     * pid : 0
     */

    public String id;
    /**
     * ids are strings, e.g. "110000"; the top-level sample carries pid "0".
     */
    public String name;
    public String pid;

}
