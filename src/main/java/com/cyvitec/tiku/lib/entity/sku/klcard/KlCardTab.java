package com.cyvitec.tiku.lib.entity.sku.klcard;

/**
 * Counts are held as strings and must be parsed before any arithmetic.
 */
public class KlCardTab{
    //title
    public String name;
    //标签id
    public String id;
    //卡片总数
    public String total;
    //拥有卡片数量
    public String possess;
}
