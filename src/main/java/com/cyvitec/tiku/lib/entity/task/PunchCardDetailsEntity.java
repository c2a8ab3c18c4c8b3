package com.cyvitec.tiku.lib.entity.task;

import java.util.List;

/**
 * 打卡详情: the banner, the streak summary and the days of the current punch cycle.
 */
public class PunchCardDetailsEntity {
    public InfoBean info;
    public MiscBean misc;
    public List<PunchBean> punch;

    public static class InfoBean {
        /**
         * Banner and share background image.
         */
        public String onpic;
    }

    public static class MiscBean {
        /**
         * Days punched in a row.
         */
        public String pdays;
        /**
         * "1" when the streak was broken.
         */
        public String isbreak;
        /**
         * QR code image for the share picture.
         */
        public String qrcode;
    }

    public static class PunchBean {
        /**
         * yyyy-MM-dd
         */
        public String date;
        /**
         * "1" when punched.
         */
        public String state;
        /**
         * "1" for today.
         */
        public String istoday;
        /**
         * Coins the day gives.
         */
        public String scores;
    }
}
