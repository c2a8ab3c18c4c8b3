/*
 * A category record for an order detail, holding a string id, title and intro plus an integer
 * type.
 */
package com.cyvitec.tiku.lib.newentity.order;

public class OrderDetailCate {
    public String id;
    public String title;
    public String intro;
    public int type;
}
