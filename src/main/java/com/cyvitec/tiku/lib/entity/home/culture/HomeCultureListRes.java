/*
 * Holds a culture home page response with banners, per-category goods and sub-categories, and
 * flattens it into view models. castSecondLevel maps the sub-categories to menu entries. cast
 * produces an ordered row list: at most one banner row, then for each category an optional title
 * row, its goods rows and an optional load-more row. A row's type is its layout value, or 102, 103
 * or 104 for the load-more, banner and title rows.
 */
package com.cyvitec.tiku.lib.entity.home.culture;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class HomeCultureListRes {

    public List<Banner> banner;

    public List<CultureGoods> list;

    public List<SubCategory> subCategory;

    /**
     * Copies only id, tmp and title from each non-null SubCategory. sort is left unset and
     * isSelected stays false. A null or empty subCategory list gives an empty result.
     */
    public List<HomeCultureMenuTitleRes.SecondLevel> castSecondLevel() {

        List<HomeCultureMenuTitleRes.SecondLevel> list = new ArrayList<>();
        if (this.subCategory == null || this.subCategory.isEmpty()) {

            return list;
        }

        int size = this.subCategory.size();

        for (int i = 0; i < size; i++) {

            SubCategory category = this.subCategory.get(i);
            if (category == null) {
                continue;
            }

            HomeCultureMenuTitleRes.SecondLevel level = new HomeCultureMenuTitleRes.SecondLevel();

            level.title = category.title;
            level.tmp = category.tmp;
            level.id = category.id;

            list.add(level);
        }

        return list;
    }

    /**
     * The row order matters to the list that shows it. The banner row comes first, and each
     * category's title row comes before its goods and its load-more row.
     */
    public List<HomeRecomendListPackage> cast() {

        List<HomeRecomendListPackage> list = new ArrayList<>();

        // 添加banner
        if (this.banner != null && !this.banner.isEmpty()) {

            // One type-103 row holds the whole banner list by reference; the list is not copied.
            HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

            hrlp.type = 103;

            hrlp.bannerList = this.banner;

            list.add(hrlp);
        }

        // With a null goods list, the result holds at most the banner row.
        if (this.list == null) {

            return list;
        }

        int size = this.list.size();

        for (int i = 0; i < size; i++) {

            CultureGoods goods = this.list.get(i);
            if (goods == null) {
                continue;
            }

            // 添加分类标题
            if (!TextUtils.isEmpty(goods.cateid) && !TextUtils.isEmpty(goods.catename)) {

                // A title row is added only when both cateid and catename are non-empty, and the
                // extra text passed to it is always an empty string.
                HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

                hrlp.layoutTitle = new HomeRecomendListPackage.LayoutTitle(goods.catename, "");

                hrlp.type = 104;

                hrlp.cateid = goods.cateid;

                list.add(hrlp);
            }

            // A null glist counts as zero goods. The category can then still add a title row and a
            // load-more row.
            int goodsSize = goods.glist == null ? 0 : goods.glist.size();

            for (int j = 0; j < goodsSize; j++) {

                Goods item = goods.glist.get(j);
                if (item == null) {
                    continue;
                }

                // Unlike the more-data page, a goods item with a layout other than 1, 2, 3, 5 or 6
                // adds no row at all.
                if (1 == item.layout || 2 == item.layout) {

                    HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

                    hrlp.tag = item.tag;
                    hrlp.onpic = item.pic;
                    hrlp.title = item.title;
                    hrlp.intro = item.intro;
                    hrlp.type = item.layout;
                    hrlp.cateid = item.cateid;
                    hrlp.vip_free_icon = item.vip_free_icon;

                    list.add(hrlp);

                } else if (3 == item.layout) {

                    // Layout 3 rows keep the category's skip, psize and name so that a later page
                    // request can be built from this row.
                    HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

                    hrlp.url = item.url;
                    hrlp.gid = item.gid;
                    hrlp.type = item.layout;
                    hrlp.title = item.title;
                    hrlp.onpic = item.pic;
                    hrlp.intro = item.intro;
                    hrlp.cateid = item.cateid;
                    hrlp.pinprice = item.pinprice;

                    hrlp.skip = goods.skip;
                    hrlp.pSize = goods.psize;
                    hrlp.cateName = goods.catename;
                    hrlp.vip_free_icon = item.vip_free_icon;

                    list.add(hrlp);

                } else if (5 == item.layout) {

                    // Layout 5 puts the display fields in a fresh OneLineOne and keeps paging data
                    // on the outer row. It is the only branch that copies the category total.
                    HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

                    hrlp.onesEntrie = new HomeRecomendListPackage.OneLineOne();

                    hrlp.onesEntrie.vip_free_icon = item.vip_free_icon;
                    hrlp.onesEntrie.pinprice = item.pinprice;
                    hrlp.onesEntrie.intro = item.intro;
                    hrlp.onesEntrie.title = item.title;
                    hrlp.onesEntrie.onpic = item.pic;
                    hrlp.onesEntrie.tag = item.tag;

                    hrlp.cateName = goods.catename;
                    hrlp.skip = goods.skip;
                    hrlp.pSize = goods.psize;
                    hrlp.total = goods.total;

                    hrlp.cateid = item.cateid;
                    hrlp.type = item.layout;
                    hrlp.url = item.url;
                    hrlp.gid = item.gid;

                    list.add(hrlp);

                } else if (6 == item.layout) {

                    // Layout 6 renames fields as it copies them: intro goes to desc and pinprice
                    // goes to price on the OneLineTwoChild.
                    HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

                    hrlp.type = item.layout;

                    hrlp.twoEntrieSingle = new HomeRecomendListPackage.OneLineTwoChild();

                    hrlp.gid = item.gid;
                    hrlp.url = item.url;
                    hrlp.cateid = item.cateid;

                    hrlp.twoEntrieSingle.id = item.id;
                    hrlp.twoEntrieSingle.tag = item.tag;
                    hrlp.twoEntrieSingle.pic = item.pic;
                    hrlp.twoEntrieSingle.desc = item.intro;
                    hrlp.twoEntrieSingle.title = item.title;
                    hrlp.twoEntrieSingle.price = item.pinprice;

                    hrlp.cateName = goods.catename;
                    hrlp.twoEntrieSingle.vip_free_icon = item.vip_free_icon;
                    hrlp.pSize = goods.psize;
                    hrlp.skip = goods.skip;

                    list.add(hrlp);
                }
            }

            // 添加浏览更多
            if (goods.total > goods.skip + goods.psize) {

                // This test uses skip + psize, not the number of goods received. Example: total
                // 12, skip 0, psize 10 gives 12 > 10, so a type-102 row is added. Total 10 would
                // give no row.
                HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

                hrlp.type = 102;

                hrlp.cateid = goods.cateid;

                hrlp.skip = goods.skip;

                hrlp.pSize = goods.psize;

                list.add(hrlp);
            }
        }

        return list;
    }

    /**
     * Banner, CultureGoods, Goods and SubCategory are non-static inner classes, so each instance
     * is tied to an enclosing HomeCultureListRes.
     */
    public class Banner {

        /** 主键id */
        public String id;

        /** 图片地址 */
        public String pic;

        /** 简介 */
        public String intro;

        /** 标题 */
        public String title;

        /** 跳转链接 */
        public String url;

        /** 商品的id */
        public String qid;

        /** 排序权重 */
        public String sort;

    }

    /**
     * skip, psize and total give the paging state of a single category. cast copies them onto rows
     * and uses them to decide on the load-more row.
     */
    public class CultureGoods {

        /** 分类id */
        public String cateid;

        /** 分类名称 */
        public String catename;

        /** 分类下商品列表 */
        public List<Goods> glist;

        /** 分页，起始条数，默认0从0开始 */
        public int skip;

        /** 每页条数，默认10 */
        public int psize;

        /** 分类下商品总数 */
        public int total;

        /** 分类下模版值 */
        public String tmp;
    }

    /**
     * cast reads only some fields. It uses layout to choose the row shape and copies pic, title,
     * intro, tag, url, gid, cateid, pinprice and vip_free_icon as the layout needs.
     */
    public class Goods {

        /** 商品id */
        public String id;

        /** 商品集合id */
        public String gid;

        /** 商品子分类 id */
        public String cateid;

        /** 标签 */
        public String tag;

        /** 封面图 */
        public String pic;

        /** 详情介绍 */
        public String intro;

        /** 标题 */
        public String title;

        /** 样列视频 */
        public String video;

        /** 年级【0代表全部也支持多个 1,2,3逗号分隔】（第一项有效） */
        public String ages;

        /** 商品页地址 */
        public String url;

        /** 排序值 */
        public String sort;

        /** 是否已购买【0-未购买 1-已购买】 */
        public String isbuy;

        /** 共多少资源 */
        public String cnums;

        /**
         * onpic, ronpic, lonpic and unums are not read by either cast method.
         */
        public String onpic;

        public String ronpic;

        public String lonpic;

        /** 商品价格 */
        public String pinprice;

        /** 布局类型 */
        public int layout;

        public String unums;

        /** VIP免费图标 */
        public String vip_free_icon;

    }

    /**
     * Only id, title and tmp reach SecondLevel; sort is not carried over.
     */
    public class SubCategory {

        public String id;

        /** 排序权重 */
        public String sort;

        public String title;

        public String tmp;

    }

}
