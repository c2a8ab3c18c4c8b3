/*
 * Flattens a VIP course response into a list of rows for a multi-type list, where each row is one
 * instance of this class and its type field is what getItemType reports. valueOf(VipCourseListRes)
 * starts with a type-105 user row filled from UserInfoCache whenever either list has content. It
 * adds a type-106 banner row when banners exist, then expands each recommend item by its type into
 * title, goods and load-more rows. valueOf(int, VipCourseLoadMoreRes) builds extra goods rows from
 * a later page. The nested classes hold per-row content and are filled by copy methods; a row only
 * has the field matching its type set, and the others stay null.
 */
package com.cyvitec.tiku.lib.entity.home.culture;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;
import com.cyvitec.tiku.lib.entity.mine.VipPinEntity;
import com.cyvitec.tiku.lib.newentity.MultiItemEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class HomeRecomendListPackage implements MultiItemEntity {
    /**
     * 头部
     */
    public BigPicEntry mBigPicEntry;
    /**
     * Read only by getBannerList, which converts these entries into HomeSlide objects.
     */
    public List<HomeCultureListRes.Banner> bannerList; // banner

    /**
     * Set on type-5 goods rows and on every row built by valueOf(int, VipCourseLoadMoreRes).
     */
    public OneLineOne onesEntrie;
    public OneLineTwo twoEntries;
    /**
     * Set on type-7 rows from the item and all its goods.
     */
    public BigChineseItemEntry bigChineseItemEntry;
    /**
     * 小分类UI
     */
    public OneLineOneList oneAllEntrie; // 每行都展示内容的
    public OneLineTwoChild twoEntrieSingle; // 每行有两列的
    /**
     * Set only on type-104 group title rows, which precede the goods of a type-3 or type-5 item
     * whose catename is non-empty.
     */
    public LayoutTitle layoutTitle;
    /**
     * Row type code, set by valueOf and returned from getItemType. Item types 1, 2, 3, 5, 6, 7, 8,
     * 11 and 12 are copied from the response, and 102, 104, 105 and 106 are assigned for
     * load-more, title, user and banner rows.
     */
    public int type;
    public int total;
    public int pSize;
    public int skip;
    /**
     * This field and the string fields up to vip_free_icon are filled directly from one VipGoods
     * on type-3 rows, not through a nested entry.
     */
    public String intro;
    public String title;
    public String onpic;
    public String tag;
    public String gid;
    public String url;
    public String sort;
    public String cateName;
    public String cateid;
    public String pinprice;
    public String vip_free_icon;
    /**
     * Type-8 rows keep the item's nested recommendList here rather than its glist.
     */
    public List<VipCourseListRes.VipRecommendItem> vipAggregateList;
    /**
     * Set only on the type-105 row, which valueOf puts first.
     */
    public CultureVipUserInfo vipInfo;
    /**
     * Type-6 rows keep the whole item, whose glist is known to be non-empty, as one row rather
     * than one row per goods.
     */
    public VipCourseListRes.VipRecommendItem twoPerRowGroup;
    public VipCourseListRes.VipRecommendItem vipRecommendItem;
    /**
     * Type-106 rows share the response's banner list itself rather than a copy.
     */
    public List<VipCourseListRes.VipBanner> vipBanners;
    /**
     * Type-102 rows keep the whole type-5 item whose list is not finished, so everything that item
     * carried stays reachable from the load-more row.
     */
    public VipCourseListRes.VipRecommendItem loadMoreData;
    /**
     * Type-12 rows keep the whole item as it came.
     */
    public VipCourseListRes.VipRecommendItem cornerLittleBanner;

    public String getUrl() {
        return url;
    }

    /**
     * Returns "" for any type not listed. Except for type 6, the field it reads for a type is
     * dereferenced without a null check, so that entry must have been set for the row.
     */
    public String getSensorTitle() {
        switch (type) {
            case 1:
            case 2:
                return mBigPicEntry.title;
            case 3:
            case 7:
                return title;
            case 5:
                return onesEntrie.title;
            case 6:
                if (twoEntrieSingle != null) return twoEntrieSingle.title;
                return twoPerRowGroup != null ? twoPerRowGroup.catename : "";
        }
        return "";
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Always returns a new list, empty when bannerList is null or empty, and null entries are
     * skipped. Each banner's pic is written to both onpic and pic of the slide.
     */
    public List<HomeSlide> getBannerList() {
        List<HomeSlide> homeSlides = new ArrayList<>();
        if (bannerList == null || bannerList.isEmpty()) return homeSlides;
        for (int i = 0; i < bannerList.size(); i++) {
            HomeCultureListRes.Banner banner = bannerList.get(i);
            if (banner != null) {
                HomeSlide homeSlide = new HomeSlide();
                homeSlide.title = banner.title;
                homeSlide.onpic = banner.pic;
                homeSlide.url = banner.url;
                homeSlide.pic = banner.pic;
                homeSlide.id = banner.id;
                homeSlides.add(homeSlide);
            }
        }
        return homeSlides;
    }

    /**
     * Returns null only for a null response, and an empty list when both the banner and recommend
     * lists are null or empty. Otherwise, rows come out in this order: user, banners (if any),
     * then item rows in response order.
     */
    public static List<HomeRecomendListPackage> valueOf(VipCourseListRes res) {
        if (res == null) return null;
        List<HomeRecomendListPackage> list = new ArrayList<>();
        final List<VipCourseListRes.VipBanner> bannerList = res.bannerList;
        final List<VipCourseListRes.VipRecommendItem> recommendList = res.recommendList;
        if (isEmptyOrNull(bannerList) && isEmptyOrNull(recommendList)) return list;
        // vip信息
        HomeRecomendListPackage vipPackage = new HomeRecomendListPackage();
        // These user lookups run outside the per-item try, so a missing cached user or vipInfo
        // throws out of valueOf instead of skipping a row.
        vipPackage.type = 105;
        vipPackage.vipInfo = new CultureVipUserInfo();
        vipPackage.vipInfo.userName = UserInfoCache.getInstance().getUser().uname;
        vipPackage.vipInfo.headerIcon = UserInfoCache.getInstance().getUser().onpic;
        vipPackage.vipInfo.is_vip = UserInfoCache.getInstance().getUser().vipInfo.isVip;
        vipPackage.vipInfo.eTime = UserInfoCache.getInstance().getUser().vipInfo.expireTime;
        list.add(vipPackage);
        // banner
        if (!isEmptyOrNull(res.bannerList)) {
            HomeRecomendListPackage bannerPackage = new HomeRecomendListPackage();
            bannerPackage.type = 106;
            bannerPackage.vipBanners = res.bannerList;
            list.add(bannerPackage);
        }

        // Only this loop is guarded, so the user and banner rows are already in the list before
        // any item is read.
        if (!isEmptyOrNull(recommendList)) {
            HomeRecomendListPackage tmp;
            int size = res.recommendList.size();
            for (int ii = 0; ii < size; ii++) {
                // Each item has its own try: if one item throws (for example a null item or null
                // glist), rows it already added stay, its remaining rows are dropped, and the loop
                // continues with the next item.
                try {
                    VipCourseListRes.VipRecommendItem item = recommendList.get(ii);
                    // Types not listed here, such as 4, 9 or 10, add no row at all.
                    switch (item.type) {
                        case 1:
                            tmp = new HomeRecomendListPackage();
                            tmp.type = item.type;
                            tmp.mBigPicEntry = new BigPicEntry().copy(item);
                            list.add(tmp);
                            // fall through: the block's goods follow its header
                        case 2: {
                            // When entered by falling through from case 1, item.type is still 1,
                            // so the goods rows get type 1 just like the header row above them.
                            int goodsCount = item.glist.size();
                            for (int jj = 0; jj < goodsCount; jj++) {
                                tmp = new HomeRecomendListPackage();
                                tmp.type = item.type;
                                tmp.mBigPicEntry = new BigPicEntry().copy(item.glist.get(jj));
                                list.add(tmp);
                            }
                            break;
                        }
                        case 3: {
                            // The title row comes before the goods only when catename is
                            // non-empty. For example, catename "A" with two goods gives rows 104,
                            // 3, 3.
                            if (!TextUtils.isEmpty(item.catename)) {
                                // 分组标题
                                tmp = new HomeRecomendListPackage();
                                tmp.type = 104;
                                tmp.layoutTitle = new LayoutTitle();
                                tmp.layoutTitle.name = item.catename;
                                tmp.layoutTitle.description = item.description;
                                list.add(tmp);
                            }
                            List<VipCourseListRes.VipGoods> glist = item.glist;
                            int size1 = glist.size();
                            for (int jj = 0; jj < size1; jj++) {
                                VipCourseListRes.VipGoods goods = glist.get(jj);
                                // Null goods are skipped here, so a type-3 item can produce fewer
                                // rows than glist.size().
                                if (goods == null) continue;
                                tmp = new HomeRecomendListPackage();
                                tmp.type = 3;
                                tmp.pinprice = goods.pinprice;
                                tmp.intro = goods.intro;
                                tmp.title = goods.title;
                                tmp.onpic = goods.pic;
                                tmp.gid = goods.gid;
                                tmp.url = goods.url;
                                tmp.vip_free_icon = goods.vip_free_icon;
                                list.add(tmp);
                            }
                            break;
                        }
                        case 5: {
                            if (!TextUtils.isEmpty(item.catename)) {
                                // 分组标题
                                tmp = new HomeRecomendListPackage();
                                tmp.type = 104;
                                tmp.layoutTitle = new LayoutTitle();
                                tmp.layoutTitle.name = item.catename;
                                tmp.layoutTitle.description = item.description;
                                list.add(tmp);
                            }
                            List<VipCourseListRes.VipGoods> glist = item.glist;
                            int size1 = glist.size();
                            for (int jj = 0; jj < size1; jj++) {
                                tmp = new HomeRecomendListPackage();
                                tmp.type = 5;
                                tmp.onesEntrie = new OneLineOne();
                                tmp.onesEntrie.copy(glist.get(jj));
                                list.add(tmp);
                            }
                            // 加载更多
                            if (!item.isListEnd()) {
                                tmp = new HomeRecomendListPackage();
                                tmp.type = 102;
                                tmp.loadMoreData = item;
                                list.add(tmp);
                            }
                            break;
                        }
                        case 6:
                            // A null or empty glist yields no row for the group, and no title row
                            // either.
                            if (!isEmptyOrNull(item.glist)) {
                                tmp = new HomeRecomendListPackage();
                                tmp.type = 6;
                                tmp.twoPerRowGroup = item;
                                list.add(tmp);
                            }
                            break;
                        case 7:
                            if (!isEmptyOrNull(item.glist)) {
                                tmp = new HomeRecomendListPackage();
                                tmp.type = 7;
                                tmp.bigChineseItemEntry = new BigChineseItemEntry();
                                tmp.bigChineseItemEntry.copy(item);
                                list.add(tmp);
                            }
                            break;
                        case 8:
                            // A type-8 item is judged by its nested recommendList, so its glist
                            // does not matter.
                            if (!isEmptyOrNull(item.recommendList)) {
                                tmp = new HomeRecomendListPackage();
                                tmp.type = 8;
                                tmp.vipAggregateList = item.recommendList;
                                list.add(tmp);
                            }
                            break;
                        // Types 11 and 12 always add exactly one row, with no check on the item's
                        // content.
                        case 11:
                            tmp = new HomeRecomendListPackage();
                            tmp.type = item.type;
                            tmp.vipRecommendItem = item;
                            list.add(tmp);
                            break;
                        case 12:
                            tmp = new HomeRecomendListPackage();
                            tmp.type = item.type;
                            tmp.cornerLittleBanner = item;
                            list.add(tmp);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return list;
    }

    /**
     * 商品加载更多返回
     */
    public static List<HomeRecomendListPackage> valueOf(int type, VipCourseLoadMoreRes res) {
        List<HomeRecomendListPackage> list;
        // res and res.goodsList must both be non-null, and an empty goodsList returns an empty
        // list. Every row gets the caller's type, and passing 5 gives rows shaped like the type-5
        // goods rows above because both fill onesEntrie through OneLineOne.copy(VipGoods).
        int size = res.goodsList.size();
        list = new ArrayList<>(size);
        for (int ii = 0; ii < size; ii++) {
            HomeRecomendListPackage pack = new HomeRecomendListPackage();
            pack.type = type;
            pack.onesEntrie = new OneLineOne();
            pack.onesEntrie.copy(res.goodsList.get(ii));
            list.add(pack);
        }
        return list;
    }

    /**
     * Each copy overwrites the listed fields and returns this, so it can be chained right after
     * construction. The item overload maps catename and description to title and intro and does
     * not touch the vip fields.
     */
    public static class BigPicEntry {
        public String title;
        public String intro;
        public String onpic;
        public String tag;
        public String url;
        public String vip_free_icon;
        public String is_vip_free;

        public BigPicEntry copy(HomeCultureRecommendRes.RecommendGoods goods) {
            this.title = goods.title;
            this.intro = goods.intro;
            this.onpic = goods.pic;
            this.tag = goods.tag;
            this.url = goods.url;
            this.is_vip_free = goods.is_vip_free;
            this.vip_free_icon = goods.vip_free_icon;
            return this;
        }

        public BigPicEntry copy(VipCourseListRes.VipGoods goods) {
            this.title = goods.title;
            this.intro = goods.intro;
            this.onpic = goods.pic;
            this.tag = goods.tag;
            this.url = goods.url;
            this.vip_free_icon = goods.vip_free_icon;
            this.is_vip_free = goods.is_vip_free;
            return this;
        }

        public BigPicEntry copy(VipCourseListRes.VipRecommendItem item) {
            this.title = item.catename;
            this.intro = item.description;
            this.onpic = item.pic;
            this.tag = item.tag;
            this.url = item.url;
            return this;
        }
    }

    public static class OneLineOne {
        public String title;
        public String intro;
        public String onpic;
        public String pinprice;
        public String tag;
        public String cateid;
        public String unums;
        public String sort;
        public String gid;
        public String url;
        public String video;
        public String vip_free_icon;
        public String is_vip_free;

        /**
         * Unlike the VipGoods overload below, this one leaves vip_free_icon and is_vip_free as
         * they were.
         */
        public OneLineOne copy(HomeCultureRecommendRes.RecommendGoods goods) {
            this.tag = goods.tag;
            this.url = goods.url;
            this.onpic = goods.pic;
            this.pinprice = goods.pinprice;
            this.title = goods.title;
            this.intro = goods.intro;
            return this;
        }

        public OneLineOne copy(VipCourseListRes.VipGoods goods) {
            this.tag = goods.tag;
            this.url = goods.url;
            this.onpic = goods.pic;
            this.pinprice = goods.pinprice;
            this.title = goods.title;
            this.intro = goods.intro;
            this.vip_free_icon = goods.vip_free_icon;
            this.is_vip_free = goods.is_vip_free;
            return this;
        }
    }

    public static class OneLineOneList {
        public String name;
        public String description;
        public List<OneLineOne> list;

        /**
         * Each call replaces list with a new one built from layout.glist, which must be non-null,
         * and gid and sort are taken per goods.
         */
        public void copy(HomeCultureRecommendRes.RecommendGoodsLayout layout) {
            this.name = layout.name;
            this.description = layout.description;
            list = new ArrayList<>();
            for (HomeCultureRecommendRes.RecommendGoods goods : layout.glist) {
                OneLineOne one = new OneLineOne();
                one.pinprice = goods.pinprice;
                one.title = goods.title;
                one.intro = goods.intro;
                one.sort = goods.sort;
                one.onpic = goods.pic;
                one.tag = goods.tag;
                one.gid = goods.gid;
                one.url = goods.url;
                one.vip_free_icon = goods.vip_free_icon;
                one.is_vip_free = goods.is_vip_free;
                list.add(one);
            }
        }
    }

    public static class OneLineTwo {
        public String name;
        public String description;
        public List<OneLineTwoChild> leftRight;

        public void copy(HomeCultureRecommendRes.RecommendGoodsLayout layout) {
            this.name = layout.name;
            this.description = layout.description;
            leftRight = new ArrayList<>();
            int size = layout.glist.size();
            for (int ii = 0; ii < size; ii++) {
                OneLineTwoChild child = new OneLineTwoChild();
                HomeCultureRecommendRes.RecommendGoods goods = layout.glist.get(ii);
                child.price = goods.pinprice;
                child.title = goods.title;
                child.desc = goods.intro;
                // sort comes from the layout, so every child of one layout gets the same sort
                // value rather than the goods' own.
                child.sort = layout.sort;
                child.gid = goods.gid;
                child.pic = goods.pic;
                child.tag = goods.tag;
                child.url = goods.url;
                child.id = goods.id;
                child.vip_free_icon = goods.vip_free_icon;
                child.is_vip_free = goods.is_vip_free;
                leftRight.add(child);
            }

        }
    }

    public static class OneLineTwoChild {
        public String title;
        public String desc;
        public String price;
        public String pic;
        public String tag;
        public String cateid;
        public String gid;
        public String unums;
        public String sort;
        public String url;
        public String id;
        public String vip_free_icon;
        public String is_vip_free;


        /**
         * This overload sets id but not the vip fields, while the VipGoods overload sets the vip
         * fields but not id.
         */
        public OneLineTwoChild copy(HomeCultureRecommendRes.RecommendGoods goods) {
            this.url = goods.url;
            this.tag = goods.tag;
            this.id = goods.id;
            this.pic = goods.pic;
            this.title = goods.title;
            this.desc = goods.intro;
            this.price = goods.pinprice;
            this.sort = goods.sort;
            this.gid = goods.gid;
            return this;
        }

        public OneLineTwoChild copy(VipCourseListRes.VipGoods goods) {
            this.url = goods.url;
            this.tag = goods.tag;
            this.pic = goods.pic;
            this.title = goods.title;
            this.desc = goods.intro;
            this.price = goods.pinprice;
            this.sort = goods.sort;
            this.gid = goods.gid;
            this.is_vip_free = goods.is_vip_free;
            this.vip_free_icon = goods.vip_free_icon;
            return this;
        }
    }

    public static class BigChineseItemEntry implements Parcelable {
        public String id;
        public String name;
        public String description;
        public String gid;
        public String sort;
        public String url;
        public List<BigChineseEntry> chineseEntries;

        public BigChineseItemEntry() {
        }

        /**
         * gid is taken from the layout's gids field, and each goods becomes an entry of cnums and
         * pic.
         */
        public void copy(HomeCultureRecommendRes.RecommendGoodsLayout layout) {
            this.id = layout.id;
            this.gid = layout.gids;
            this.sort = layout.sort;
            this.name = layout.name;
            this.description = layout.description;
            chineseEntries = new ArrayList<>();
            for (HomeCultureRecommendRes.RecommendGoods goods : layout.glist) {
                BigChineseEntry entry = new BigChineseEntry(goods.cnums, goods.pic);
                chineseEntries.add(entry);
            }
        }

        public void copy(VipCourseListRes.VipRecommendItem item) {
            // cateid is a String, so this resolves to valueOf(Object), and a null cateid becomes
            // the text "null" rather than null.
            this.id = String.valueOf(item.cateid);
            this.sort = item.sort;
            this.url = item.url;
            this.name = item.catename;
            this.description = item.description;
            chineseEntries = new ArrayList<>();
            for (VipCourseListRes.VipGoods goods : item.glist) {
                // VipGoods has no cnums, so number is the empty string and the goods url is set
                // after construction.
                BigChineseEntry entry = new BigChineseEntry("", goods.pic);
                entry.url = goods.url;
                chineseEntries.add(entry);
            }
        }

        /**
         * Reads back only id, name and description, in the same order writeToParcel writes them.
         * gid, sort, url and chineseEntries come back null.
         */
        protected BigChineseItemEntry(Parcel in) {
            id = in.readString();
            name = in.readString();
            description = in.readString();
        }

        public static final Creator<BigChineseItemEntry> CREATOR = new Creator<BigChineseItemEntry>() {
            @Override
            public BigChineseItemEntry createFromParcel(Parcel in) {
                return new BigChineseItemEntry(in);
            }

            @Override
            public BigChineseItemEntry[] newArray(int size) {
                return new BigChineseItemEntry[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(description);
        }
    }

    public static class BigChineseEntry implements Parcelable {
        public String pic;
        public String number;
        public String url;

        /**
         * Package-private, so entries are created from the copy methods in this file; url is set
         * separately when needed.
         */
        BigChineseEntry(String number, String pic) {
            this.number = number;
            this.pic = pic;
        }

        /**
         * Reads pic then number to match writeToParcel, and url is not parceled.
         */
        protected BigChineseEntry(Parcel in) {
            pic = in.readString();
            number = in.readString();
        }

        public static final Creator<BigChineseEntry> CREATOR = new Creator<BigChineseEntry>() {
            @Override
            public BigChineseEntry createFromParcel(Parcel in) {
                return new BigChineseEntry(in);
            }

            @Override
            public BigChineseEntry[] newArray(int size) {
                return new BigChineseEntry[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pic);
            dest.writeString(number);
        }
    }

    public static class LayoutTitle {
        public String name;
        public String url;
        public String description;
        public String endDescription;

        public LayoutTitle() {
        }

        public LayoutTitle(String name, String description) {
            this.name = name;
            this.description = description;
        }
    }


    public static class CultureVipUserInfo {
        public int is_vip;
        public String eTime;
        public String headerIcon;
        public String userName;
        public String url;
        public VipPinEntity vipPin;

        /**
         * True only when vipPin is set and its pining equals "1". TextUtils.equals makes a null
         * pining give false, and valueOf never sets vipPin.
         */
        public boolean isVipPining() {
            if (vipPin == null) return false;
            return TextUtils.equals("1", vipPin.pining);
        }
    }

    /**
     * Takes a raw Collection so it serves banner, item and goods lists alike.
     */
    private static boolean isEmptyOrNull(Collection list) {
        return list == null || list.isEmpty();
    }
}
