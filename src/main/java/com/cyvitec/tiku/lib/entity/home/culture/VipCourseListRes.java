/*
 * Holds the response that HomeRecomendListPackage.valueOf turns into rows: a banner list, plus
 * recommend items whose integer type decides which rows each item becomes. Type-8 items nest
 * further items in recommendList, while the other types carry their goods in glist.
 */
package com.cyvitec.tiku.lib.entity.home.culture;

import java.util.List;

public class VipCourseListRes {
    /**
     * banner
     */
    public List<VipBanner> bannerList;
    /**
     * 其他推荐项
     */
    public List<VipRecommendItem> recommendList;

    public static class VipRecommendItem {
        public String cateid;
        public String catename;
        public String description; //描述信息
        public String tag; // 标签信息
        public String icon;
        public int type; // 模块类型
        public String url;

        public String ctime;
        public int total;

        /**
         * 加载分页数据
         */
        public int is_end;
        public int skip;
        public int psize;
        /**
         * 对于不同type，字段不同，比如type=1时，使用pic字段
         */
        public String pic;

        public String sort;
        public List<VipGoods> glist;

        /**
         * type = 8
         */
        public List<VipRecommendItem> recommendList;

        /**
         * Only is_end equal to 1 counts as finished, and any other value makes valueOf add a
         * load-more row after a type-5 item's goods.
         */
        public boolean isListEnd() {
            return is_end == 1;
        }

    }

    public static class VipBanner {
        public String id;
        public String title;
        public String pic;
        public String sort;
        public String url;
        public String appchg; // 跳转页面标示参数
        public String sdate;
        public String edate;
    }

    public static class VipGoods {
        public String title;
        public String pic;
        public String cateid;
        public String gid;
        public String pinprice;
        public String intro; // 简介
        public String tag; // 标签
        public int unums; // 人数
        public String sort;
        public String url;
        public String video;
        public String vip_free_icon; // 角标
        public String is_vip_free;
    }


}
