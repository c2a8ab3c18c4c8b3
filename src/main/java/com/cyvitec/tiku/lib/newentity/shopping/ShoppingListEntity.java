package com.cyvitec.tiku.lib.newentity.shopping;

import java.util.List;

public class ShoppingListEntity {

  /**
   * discount_tip : {"title":"优惠:<小满今日活动送折扣！>","intro":"今日小满，440元，连报3人【满赠】;再拉新人440元【满赠】"}
   * list : [{"grade":7,"grade_title":"初中","goods":[{"goodsid":148,"packetid":21,"id":212,"skuid":1104,"title":"初中一年级数学寒假班","intro":"包括同步、年级基础和思维拓展巩固全科目","discount_tags":[],"price":"100.00","mprice":"99.00","isbuy":1,"edition":0,"edition_title":"人教版","cateid":51,"pack_tags":[{"name":"第一期","nums":"1680","type":1}],"label":["课内关联","课外提升"]}]}]
   */

  public DiscountTipBean discount_tip;
  public List<ListBean> list;

  public static class DiscountTipBean {
    /**
     * title : 优惠:<小满今日活动送折扣！>
     * intro : 今日小满，440元，连报3人【满赠】;再拉新人440元【满赠】
     */

    public String title;
    public String intro;
  }

  public static class ListBean {
    /**
     * grade : 7
     * grade_title : 初中
     * goods : [{"goodsid":148,"packetid":21,"id":212,"skuid":1104,"title":"初中一年级数学寒假班","intro":"包括同步、年级基础和思维拓展巩固全科目","discount_tags":[],"price":"100.00","mprice":"99.00","isbuy":1,"edition":0,"edition_title":"人教版","cateid":51,"pack_tags":[{"name":"第一期","nums":"1680","type":1}],"label":["课内关联","课外提升"]}]
     */

    public int grade;
    public String grade_title;
    public List<GoodsBean> goods;

    public static class GoodsBean {
      /**
       * goodsid : 148
       * packetid : 21
       * id : 212
       * skuid : 1104
       * title : 初中一年级数学寒假班
       * discount_tags : []
       * price : 100.00
       * mprice : 99.00
       * isbuy : 1
       * edition : 0
       * edition_title : 人教版
       * cateid : 51
       * pack_tags : [{"name":"第一期","nums":"1680","type":1}]
       * label : ["课内关联","课外提升"]
       */


      public int itemType = 0;
      public int itemGrade = -1;
      public boolean itemChecked = false;
      public boolean allChildExpire = true;

      public int goodsid;
      /**
       * packetid is a String. The samples send both 21 and an empty string, and both read without
       * error.
       */
      public String packetid;
      public int id;
      public int skuid;
      public String title;
      public String price;
      public String mprice;
      public int isbuy;
      public int edition;
      public String edition_title;
      public int cateid;
      public List<String> discount_tags;
      public List<PackTagsBean> pack_tags;
      public List<String> label;

      /**
       * state : 0
       * itemDesc :
       * url :
       * itemTitle : 语文拓展68元包周
       */

      public int state;
      public String url;

      /**
       * goodsid : 591
       * packetid :
       * id : 625
       * skuid : 3098
       * title : 小学一年级数学秋季直播课+假期2期直播课
       * discount_tags : ["第一期: ¥ 2999.00"]
       * price : 2999.00
       * mprice : 2999.00
       * isbuy : 1
       * edition : 0
       * edition_title : 人教版
       * cateid : 14
       * pack_tags : []
       * label : []
       * childrens : [{"itemDesc":"","id":624,"skuid":3099,"title":"小学一年级数学秋季直播课+假期2期直播课_补充课","cateid":15,"url":""}]
       */

      public GoodsBean parent;
      /**
       * Children use the same GoodsBean shape. The sample child carries only itemDesc, id, skuid,
       * title, cateid and url, so its other fields keep their defaults.
       */
      public List<GoodsBean> childrens;

      /**
       * name : 第一期
       * nums : 1680
       * type : 1
       */

      public static class PackTagsBean {
        public String name;
        public String nums;
        public int type;
      }

      /**
       * itemDesc :
       * id : 624
       * skuid : 3099
       * title : 小学一年级数学秋季直播课+假期2期直播课_补充课
       * cateid : 15
       * url :
       */

      public String itemDesc;
      public String itemTitle;
    }
  }
}
