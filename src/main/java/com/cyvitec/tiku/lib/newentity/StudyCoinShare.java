/*
 * Share card data: picture, jnum, title, user name and QR code, all strings.
 */
package com.cyvitec.tiku.lib.newentity;

public class StudyCoinShare {

    public String onpic;
    public String jnum;
    public String title;
    public String uname;
    public String qrcode;
}
