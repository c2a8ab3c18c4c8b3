/*
 * Groups three list wrappers read from one JSON object, classes, news and camps, each holding a
 * total count and a list of items as in the sample above.
 */
package com.cyvitec.tiku.lib.entity.homeclass;

public class HomeClassRes {


    /**
     * classes : {"list":[{"id":"37","gid":"303","cid":"3","name":"2018年下半年军队文职人员招聘【岗位表】","progress":"0","crank":"8","prank":"5388"}],"total":1}
     * news : {"list":[{"uid":"66","uname":"","url":"","content":"从去年10月份开始学习，每天都很努力，真的很辛苦，坚持了11个月，终于考上了，我知道，工作以后要一直学习一直努力才行。 "}]}
     * camps : {"list":[{"id":"303","title":"人气课程","intro":"这里的空间都是处于二边的，到处充满了灰尘，一个个熊孩子还在无视专家作妖","pic":"","onpic":"","type":"12","btime":"1567070598","etime":"1614700800","isfree":"1","isjoin":"0","ispin":"0","pinprice":"0.01","price":"0.00","mprice":"0.01","tag":"","eintro":"","nums":"0","stime":"1567070598","times":"0","cycle":"33","days":"0","url":"","durl":"","bintro":"","betime":"","bnums":"1","gid":"99","gtag":"","gtype":"1","desc":"","progress":"0","grade":"0","crank":"0","tname":"0","prank":"2016","scouponid":"0","isrefund":"1","freeplanids":"220"}],"total":1}
     */

    public TrainingClassEntity classes;
    public TrainingNewsEntity news;
    /**
     * camps holds full TrainingItem entries, so the flag helpers on that class apply to each of
     * them.
     */
    public TrainingListEntity camps;

}
