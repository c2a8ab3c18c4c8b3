package com.garrora.qingke.sdkasr.nco.entity;

import java.util.List;

public class MarkInfo {

    /**
     * id : 3681855
     * type : 1
     * bg :
     * gurl : http://www.baidu.com
     * times : 2
     * title : 关于课程服务协议
     * qids :
     * qid :
     * answer :
     * option : [{"content":"[1,2]","title":"B"}]
     * isplay : 0
     * state : 0
     * ctime : 1501549440000
     * utime : 1501972284000
     * rawid : 43ec0940b08622fc2fb4e1e5d7e47a17
     * idel : 0
     */

    public String id;
    public int type;
    public String bg;
    public String gurl;
    public int times;
    public String title;
    public String qids;
    public String qid;
    public String answer;
    public int isplay;
    public int state;
    /**
     * These are long because sample values such as 1501549440000 exceed the int maximum of
     * 2147483647.
     */
    public long ctime;
    public long utime;
    public String rawid;
    public int idel;
    /**
     * Each option's content is a string holding array text like [1,2], not a parsed list.
     */
    public List<VOption> option;
    public static class VOption {
        /**
         * content : [1,2]
         * title : B
         */
        public String content;
        public String title;
    }
}
