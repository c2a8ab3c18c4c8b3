/*
 * Card album data: share details, total and owned counts, the tab list and every card in the
 * album.
 */
package com.cyvitec.tiku.lib.entity.sku.klcard;

import java.util.List;

/**
 * 卡册信息
 */
public class KlCardsBookInfo {
    public String targeturl;
    public String title;
    public String intro;
    public String shareonpic;
    public String shareurl;
    //卡片总数
    public String nums;
    //拥有卡片数量
    public String possess;
    //图鉴跳转地址
    public String url;
    //标签栏
    public List<KlCardTab> tlist;
    //具体每张卡片的对象信息
    public List<KlCardInfo> clist;



}
