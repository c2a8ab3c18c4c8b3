/*
 * Flattens a response's recommendation layouts into a list of HomeRecomendListPackage rows, each
 * tagged with one of the type constants declared here. The caller fills list, one
 * RecommendGoodsLayout per block, then calls cast or AllCast. Neither method changes list; each
 * returns a new list that keeps the layouts' order. cast keeps multi-item blocks as single grouped
 * rows, while AllCast expands BIG_CHINESE blocks into a header row followed by one row per item.
 * The inner classes only hold the parsed fields that both methods read.
 */
package com.cyvitec.tiku.lib.entity.home.culture;

import java.util.ArrayList;
import java.util.List;

public class HomeCultureRecommendRes {

    /**
     * Type codes compared with RecommendGoodsLayout.type. cast handles 1, 2, 3, 5, 6, 7 and 12,
     * and AllCast handles 1, 2, 3, 5, 6 and 7. A layout whose type matches no branch adds nothing
     * to the result.
     */
    public static final int BIG_PIC = 1;
    public static final int BIG_PIC_SKU = 2;
    public static final int TEXT_BIG_PIC = 3;
    public static final int BIG_CHINESE = 7;
    public static final int VIP_AGGREGATION_CLASSIFICATION = 8; //聚合专栏分类
    public static final int VIP_SUB_AGGREGATION_CLASSIFICATION = 9; //聚合专栏细分分类
    public static final int STUDY_RECORD = 10;//学习记录 双列banner
    public static final int LITTLE_BANNER = 11;//双列banner
    public static final int CORNER_LITTLE_BANNER = 12; //角标的双列banner

    /**
     * Besides matching layouts, AllCast also stamps this code on the per-item child rows it
     * creates under a BIG_CHINESE header.
     */
    public static final int ONE_LINE_ONE = 5;
    public static final int ONE_LINE_TWO = 6;
    public static final int LOAD_MORE = 102;
    public static final int TYPE_BANNER = 103;//banner
    public static final int TYPE_COMMON_TITLE = 104;//通用title
    public static final int TYPE_VIP_USER_INFO = 105;//vip course 我的专栏使用的
    public static final int TYPE_VIP_BANNER = 106;//vip course，我的专栏的立即加入vip到期提醒栏

    /**
     * Input blocks, read in order. When this is null or empty, both methods return an empty list
     * rather than null.
     */
    public List<RecommendGoodsLayout> list;



    /**
     * Chooses a row shape from each layout's type. BIG_PIC_SKU and TEXT_BIG_PIC give one row per
     * item, BIG_PIC and CORNER_LITTLE_BANNER give one row built from the layout's own fields, and
     * BIG_CHINESE, ONE_LINE_ONE and ONE_LINE_TWO give one row that wraps the whole layout. For
     * example, a BIG_PIC_SKU layout with three items, one of them null, followed by a ONE_LINE_TWO
     * layout with four items yields 2 + 1 = 3 rows.
     */
    public List<HomeRecomendListPackage> cast() {
        List<HomeRecomendListPackage> arrayList = new ArrayList<>();

        if (list == null || list.isEmpty()) {
            return arrayList;
        }
        for (RecommendGoodsLayout recommendGoodsLayout : list) {
            // Each item becomes its own row but copies the layout's sort and type, so all rows
            // from one layout share the same sort value.
            if (BIG_PIC_SKU == recommendGoodsLayout.type) {
                final int _size = recommendGoodsLayout.glist.size();
                for (int _i = 0; _i < _size; _i++) {
                    HomeRecomendListPackage one = new HomeRecomendListPackage();
                    final RecommendGoods goods = recommendGoodsLayout.glist.get(_i);
                    // Null items are skipped, so the number of rows can be smaller than glist's
                    // size.
                    if (goods != null) {
                        one.mBigPicEntry = new HomeRecomendListPackage.BigPicEntry();
                        one.sort = recommendGoodsLayout.sort;
                        one.type = recommendGoodsLayout.type;
                        one.gid = goods.gid;
                        one.url = goods.url;
                        one.mBigPicEntry.tag = goods.tag;
                        one.mBigPicEntry.onpic = goods.pic;
                        one.mBigPicEntry.title = goods.title;
                        one.mBigPicEntry.intro = goods.intro;
                        one.mBigPicEntry.is_vip_free = goods.is_vip_free;
                        one.mBigPicEntry.vip_free_icon = goods.vip_free_icon;
                        arrayList.add(one);
                    }
                }
            } else if (BIG_PIC == recommendGoodsLayout.type) {
                // BIG_PIC takes its content from the layout itself and never reads glist. The
                // layout's name becomes the title and its description becomes the intro.
                HomeRecomendListPackage one = new HomeRecomendListPackage();
                one.mBigPicEntry = new HomeRecomendListPackage.BigPicEntry();
                one.mBigPicEntry.onpic = recommendGoodsLayout.pic;
                one.mBigPicEntry.title = recommendGoodsLayout.name;
                one.mBigPicEntry.intro = recommendGoodsLayout.description;
                one.mBigPicEntry.is_vip_free = recommendGoodsLayout.is_vip_free;
                one.mBigPicEntry.vip_free_icon = recommendGoodsLayout.vip_free_icon;

                one.sort = recommendGoodsLayout.sort;
                one.type = recommendGoodsLayout.type;
                one.gid = recommendGoodsLayout.gid;
                one.url = recommendGoodsLayout.url;
                arrayList.add(one);
            } else if (TEXT_BIG_PIC == recommendGoodsLayout.type) {
                // Unlike the picture branches, this one writes the item fields straight onto the
                // row instead of into a nested entry object.
                for (RecommendGoods goods : recommendGoodsLayout.glist) {
                    HomeRecomendListPackage one = new HomeRecomendListPackage();
                    one.pinprice = goods.pinprice;
                    one.intro = goods.intro;
                    one.title = goods.title;
                    one.onpic = goods.pic;
                    one.sort = recommendGoodsLayout.sort;
                    one.gid = goods.gid;
                    one.gid = goods.gid;
                    one.url = goods.url;
                    one.vip_free_icon = goods.vip_free_icon;
                    one.type = recommendGoodsLayout.type;
                    arrayList.add(one);
                }
            } else if (BIG_CHINESE == recommendGoodsLayout.type) {
                // A layout with a null or empty glist adds no row. The same guard appears in the
                // ONE_LINE_ONE and ONE_LINE_TWO branches.
                if (recommendGoodsLayout.glist == null || recommendGoodsLayout.glist.isEmpty()) {
                    continue;
                }
                HomeRecomendListPackage one = new HomeRecomendListPackage();
                one.type = recommendGoodsLayout.type;
                one.url = recommendGoodsLayout.url;
                one.bigChineseItemEntry = new HomeRecomendListPackage.BigChineseItemEntry();
                // The nested entry builds its content from the whole layout through copy, so a
                // single row stands for every item in the block.
                one.bigChineseItemEntry.copy(recommendGoodsLayout);
                arrayList.add(one);
            } else if (ONE_LINE_ONE == recommendGoodsLayout.type) {
                if (recommendGoodsLayout.glist == null || recommendGoodsLayout.glist.isEmpty()) {
                    continue;
                }
                HomeRecomendListPackage one = new HomeRecomendListPackage();
                one.type = recommendGoodsLayout.type;
                one.oneAllEntrie = new HomeRecomendListPackage.OneLineOneList();
                one.oneAllEntrie.copy(recommendGoodsLayout);
                arrayList.add(one);
            } else if (ONE_LINE_TWO == recommendGoodsLayout.type) {
                if (recommendGoodsLayout.glist == null || recommendGoodsLayout.glist.isEmpty()) {
                    continue;
                }
                HomeRecomendListPackage one = new HomeRecomendListPackage();
                one.type = recommendGoodsLayout.type;
                one.twoEntries = new HomeRecomendListPackage.OneLineTwo();
                one.twoEntries.copy(recommendGoodsLayout);
                arrayList.add(one);
            } else if (CORNER_LITTLE_BANNER == recommendGoodsLayout.type) {
                HomeRecomendListPackage one = new HomeRecomendListPackage();

                one.type = recommendGoodsLayout.type;

                // The corner banner reuses VipCourseListRes.VipRecommendItem, with the layout's
                // name stored as catename. This branch does not look at glist, so a layout with no
                // items still adds a row.
                one.cornerLittleBanner = new VipCourseListRes.VipRecommendItem();
                one.cornerLittleBanner.catename = recommendGoodsLayout.name;
                one.cornerLittleBanner.icon = recommendGoodsLayout.icon;
                one.cornerLittleBanner.pic = recommendGoodsLayout.pic;
                one.cornerLittleBanner.url = recommendGoodsLayout.url;

                arrayList.add(one);
            }
        }
        return arrayList;
    }

    //是直接上下硬展开的 没有layout 全展开
    public List<HomeRecomendListPackage> AllCast() {
        List<HomeRecomendListPackage> arrayList = new ArrayList<>();

        if (list == null || list.isEmpty()) {
            return arrayList;
        }
        for (RecommendGoodsLayout recommendGoodsLayout : list) {
            // Here null items are not skipped, unlike in cast's BIG_PIC_SKU branch.
            if (BIG_PIC == recommendGoodsLayout.type || BIG_PIC_SKU == recommendGoodsLayout.type) {
                final int _size = recommendGoodsLayout.glist.size();
                for (int _i = 0; _i < _size; _i++) {
                    HomeRecomendListPackage one = new HomeRecomendListPackage();
                    final RecommendGoods goods = recommendGoodsLayout.glist.get(_i);
                    one.mBigPicEntry = new HomeRecomendListPackage.BigPicEntry();
                    one.mBigPicEntry.title = goods.title;
                    one.mBigPicEntry.onpic = goods.pic;
                    one.mBigPicEntry.intro = goods.intro;
                    one.mBigPicEntry.vip_free_icon = goods.vip_free_icon;
                    one.mBigPicEntry.is_vip_free = goods.is_vip_free;
                    one.mBigPicEntry.tag = goods.tag;
                    one.url = goods.url;
                    one.type = recommendGoodsLayout.type;
                    arrayList.add(one);
                }

            } else if (TEXT_BIG_PIC == recommendGoodsLayout.type) {
                // This branch copies fewer fields than cast does: sort, gid and vip_free_icon are
                // left unset.
                for (RecommendGoods goods : recommendGoodsLayout.glist) {
                    HomeRecomendListPackage one = new HomeRecomendListPackage();
                    one.pinprice = goods.pinprice;
                    one.onpic = goods.pic;
                    one.intro = goods.intro;
                    one.title = goods.title;
                    one.url = goods.url;
                    one.type = recommendGoodsLayout.type;
                    arrayList.add(one);
                }
            } else if (BIG_CHINESE == recommendGoodsLayout.type) {
                if (recommendGoodsLayout.glist == null || recommendGoodsLayout.glist.isEmpty()) {
                    continue;
                }

                //聚合分类
                HomeRecomendListPackage one = new HomeRecomendListPackage();
                one.type = recommendGoodsLayout.type;
                one.url = recommendGoodsLayout.url;
                one.bigChineseItemEntry = new HomeRecomendListPackage.BigChineseItemEntry();
                one.bigChineseItemEntry.copy(recommendGoodsLayout);

                arrayList.add(one);

                // The child rows come right after their header, in the same order as glist.
                final int _size = recommendGoodsLayout.glist.size();
                for (int _i = 0; _i < _size; _i++) {
                    RecommendGoods goods = recommendGoodsLayout.glist.get(_i);
                    HomeRecomendListPackage oneChild = new HomeRecomendListPackage();
                    // The child's data lives in onesEntrie, a single OneLineOne. A ONE_LINE_ONE
                    // layout row below keeps its data in oneAllEntrie instead, so the same type
                    // code covers two shapes that differ by which field is set.
                    oneChild.type = ONE_LINE_ONE;
                    oneChild.onesEntrie = new HomeRecomendListPackage.OneLineOne();
                    oneChild.onesEntrie.vip_free_icon = goods.vip_free_icon;
                    oneChild.onesEntrie.is_vip_free = goods.is_vip_free;
                    oneChild.onesEntrie.pinprice = goods.pinprice;
                    oneChild.onesEntrie.intro = goods.intro;
                    oneChild.onesEntrie.title = goods.title;
                    oneChild.onesEntrie.onpic = goods.pic;
                    oneChild.onesEntrie.url = goods.url;
                    oneChild.onesEntrie.tag = goods.tag;
                    oneChild.onesEntrie.gid = goods.gid;
                    arrayList.add(oneChild);
                }
            } else if (ONE_LINE_ONE == recommendGoodsLayout.type) {
                if (recommendGoodsLayout.glist == null || recommendGoodsLayout.glist.isEmpty()) {
                    continue;
                }

                // The ONE_LINE_ONE and ONE_LINE_TWO branches are the same as in cast: one grouped
                // row per non-empty layout.
                HomeRecomendListPackage one = new HomeRecomendListPackage();
                one.type = recommendGoodsLayout.type;
                one.oneAllEntrie = new HomeRecomendListPackage.OneLineOneList();
                one.oneAllEntrie.copy(recommendGoodsLayout);
                arrayList.add(one);

            } else if (ONE_LINE_TWO == recommendGoodsLayout.type) {
                if (recommendGoodsLayout.glist == null || recommendGoodsLayout.glist.isEmpty()) {
                    continue;
                }

                HomeRecomendListPackage one = new HomeRecomendListPackage();
                one.type = recommendGoodsLayout.type;
                one.twoEntries = new HomeRecomendListPackage.OneLineTwo();
                one.twoEntries.copy(recommendGoodsLayout);
                arrayList.add(one);
            }
        }
        return arrayList;
    }


    /**
     * One block from the response. type selects the conversion branch, and glist holds the block's
     * items. BIG_PIC and CORNER_LITTLE_BANNER rows read the block-level picture, name and url
     * fields directly.
     */
    public class RecommendGoodsLayout {
        public List<RecommendGoods> glist;
        public String id;
        public String name;
        public String icon;
        public String description;
        public String tag;
        public String gid;
        public String url;
        public String is_vip_free;
        public String vip_free_icon;
        public String gids;
        /**
         * Compared against the constants at the top of the outer class; any other value causes the
         * layout to be dropped.
         */
        public int type;
        public String pic;
        public String state;
        /**
         * Copied as-is onto the per-item and BIG_PIC rows in cast; AllCast does not set it.
         */
        public String sort;
        public String ctime;
        public String utime;


    }

    /**
     * One item inside a layout's glist. The conversions copy its text, picture, price, tag and VIP
     * fields into the row or nested entry chosen by the enclosing layout's type.
     */
    public class RecommendGoods {
        public String pinprice;
        public String id;
        public String isbuy;
        public String cateid;
        public String intro;
        public String video;
        public String pic;
        public String gid;
        public String cnums;
        public String ages;
        public String title;
        public String tag;
        public String unums;
        public String url;
        /**
         * An item-level code that neither cast nor AllCast reads; only the enclosing layout's type
         * decides how the item is converted.
         */
        public int layout;
        public String sort;

        public String is_vip_free;
        public String vip_free_icon;
    }


}
