/*
 * Describes a raw resource by rawid, with a total count, a type code and string entries.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import java.util.List;

public class RawListData {

    /**
     * rawid : 43ec0940b08622fc2fb4e1e5d7e47a17
     * total : 5
     * type : 1
     * list : []
     */

    public String rawid;
    public int total;
    public int type;
    public List<String> list;
}
