/*
 * Groups town data of a home response: like and receive flags, a url and qrcode, a GiveSend item
 * in send, land, level and credit figures, and the owner's details in userinfo.
 */
package com.cyvitec.tiku.lib.entity.myhome;

public class GiveObject {
    public String islike;
    public int isreceive;
    public int isnovice;
    public String likes;
    public String url;
    public String qrcode;
    public GiveSend send;
    public int level;
    public int land;
    public int oldland;
    public String prosperity;
    public int used;
    public int credit;
    public int needcredit;
    public int achieve;
    public int nlikes;
    public String centerpic;
    public TownUserInfo userinfo;
    public int rcredit;
}
