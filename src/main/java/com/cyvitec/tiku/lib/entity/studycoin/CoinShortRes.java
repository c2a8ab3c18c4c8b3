package com.cyvitec.tiku.lib.entity.studycoin;

import java.util.List;

/**
 * 学币不足弹窗数据
 */
public class CoinShortRes {
    /**
     * 1 and 3 show the buy button, 2 the share button; also selects the coupon text.
     */
    public int type;
    /**
     * Coupon amount, "0" or empty for none.
     */
    public String cutprice;
    /**
     * Page the buy button opens.
     */
    public String burl;
    public String cid;
    public List<CoinShortIntro> intro;
    public List<CoinBarrage> barrage;
    public Goods goods;
    public ShareInfo share;

    public static class Goods {
        public String cid;
    }

    public static class ShareInfo {
        public String title;
        public String intro;
        public String onpic;
        public String url;
    }
}
