/*
 * Wraps a page of TrainingItem entries with a total count and a ctime long, matching the sample's
 * list and total keys; ctime is not in the sample, and a long field left unassigned stays 0.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

import java.util.List;

public class TrainingListEntity {

    /**
     * list : [{"id":"303","title":"人气课程","intro":"这里的空间都是处于二边的，到处充满了灰尘，一个个熊孩子还在无视专家作妖","pic":"","onpic":"","type":"12","btime":"1567070598","etime":"1614700800","isfree":"1","isjoin":"0","ispin":"0","pinprice":"0.01","price":"0.00","mprice":"0.01","tag":"","eintro":"","nums":"0","stime":"1567070598","times":"0","cycle":"33","days":"0","url":"","durl":"","bintro":"","betime":"","bnums":"1","gid":"99","gtag":"","gtype":"1","desc":"","progress":"0","grade":"0","crank":"0","tname":"0","prank":"2016","scouponid":"0","isrefund":"1","freeplanids":"220"}]
     * total : 1
     */

    public int total;
    public long ctime;
    public List<TrainingItem> list;

}
