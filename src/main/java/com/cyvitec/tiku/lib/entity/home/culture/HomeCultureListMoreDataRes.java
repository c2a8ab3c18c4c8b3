/*
 * Turns one page of recommended goods into display rows for a list. cast walks the page in order
 * and makes each non-null item into a HomeRecomendListPackage whose type is the item's layout
 * value. Some rows also get this page's skip and psize. When the total is larger than the items
 * this page reaches, it appends one type-102 load-more row.
 */
package com.cyvitec.tiku.lib.entity.home.culture;

import java.util.ArrayList;
import java.util.List;

public class HomeCultureListMoreDataRes {

    public List<HomeCultureRecommendRes.RecommendGoods> list;

    public int total;

    public int skip;

    public int psize;

    /**
     * Builds a new list on each call. A null or empty page returns an empty list with no load-more
     * row, which is also what keeps the later get(0) in range.
     */
    public List<HomeRecomendListPackage> cast() {

        List<HomeRecomendListPackage> list = new ArrayList<>();
        if (this.list == null || this.list.isEmpty()) {

            return list;
        }

        int size = this.list.size();

        for (int i = 0; i < size; i++) {

            HomeCultureRecommendRes.RecommendGoods goods = this.list.get(i);
            if (goods == null) {
                continue;
            }

            HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

            hrlp.type = goods.layout;
            hrlp.cateid = this.list.get(i).cateid;

            // Layouts 1 and 2 both wrap the item in a BigPicEntry. A layout outside 1, 2, 3, 5 and
            // 6 still adds a row, but that row carries only type and cateid.
            if (1 == goods.layout) {

                hrlp.mBigPicEntry = new HomeRecomendListPackage.BigPicEntry().copy(goods);

            } else if (2 == goods.layout) {

                hrlp.mBigPicEntry = new HomeRecomendListPackage.BigPicEntry().copy(goods);

            } else if (3 == goods.layout) {

                hrlp.pinprice = goods.pinprice;
                hrlp.intro = goods.intro;
                hrlp.title = goods.title;
                hrlp.onpic = goods.pic;
                hrlp.gid = goods.gid;
                hrlp.url = goods.url;

                // Only layouts 3, 5 and 6 copy this page's paging values onto the row.
                hrlp.pSize = this.psize;
                hrlp.skip = this.skip;
                hrlp.vip_free_icon = goods.vip_free_icon;

            } else if (5 == goods.layout) {

                // Layouts 5 and 6 set vip_free_icon again on the nested entry, right after its
                // copy call.
                hrlp.onesEntrie = new HomeRecomendListPackage.OneLineOne().copy(goods);

                hrlp.onesEntrie.vip_free_icon = goods.vip_free_icon;

                hrlp.gid = goods.gid;
                
                hrlp.url = goods.url;

                hrlp.pSize = this.psize;

                hrlp.skip = this.skip;

            }  else if (6 == goods.layout) {

                hrlp.twoEntrieSingle = new HomeRecomendListPackage.OneLineTwoChild().copy(goods);

                hrlp.twoEntrieSingle.vip_free_icon = goods.vip_free_icon;
                
                hrlp.url = goods.url;

                hrlp.gid = goods.gid;

                hrlp.pSize = this.psize;

                hrlp.skip = this.skip;

            }

            list.add(hrlp);
        }

        // 添加浏览更多
        if (this.total > this.skip + this.list.size()) {

            // Example: total 25, skip 10 and ten items give 25 > 20, so this row is added. It
            // takes the first item's cateid and this page's skip and psize.
            HomeRecomendListPackage hrlp = new HomeRecomendListPackage();

            hrlp.type = 102;

            hrlp.cateid = this.list.get(0).cateid;

            hrlp.pSize = this.psize;

            hrlp.skip = this.skip;

            list.add(hrlp);

        }

        return list;
    }



}
