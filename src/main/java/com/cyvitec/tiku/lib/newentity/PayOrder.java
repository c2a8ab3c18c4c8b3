/*
 * Order summary with a title, serial number, id, body and a price kept as a string.
 */
package com.cyvitec.tiku.lib.newentity;

public class PayOrder {
    public String title;
    public String ordersn;
    public String id;
    public String body;

    public String price;
}
