/*
 * Describes a purchasable item decoded from JSON: prices kept as strings, a category, an address,
 * a textbook, a set of coupons and, for live classes, a schedule. SerializedName annotations map
 * keys such as pay_price and ailive to Java names. The few methods only read fields and build text
 * for display.
 */
package com.cyvitec.tiku.lib.newentity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Goods {

	public String gid;// 商品id
	public String m_price;// 题库包价格
	public String title;// 题库包名字
	public String intro;// 题库包描述
	// 不同的老师在 它获取的分润不同
	public String price;// 分润金额
	// 商品的原价
	public String o_price;// 原先价钱
	// 老师分润金额
	public String r_price;
	public Cate cate;
	public String cid;
	public GoodsAddr addr;// 地址
	public String grade;// 年级
	public String label;// 标签
	public String onpic;// 订单图片
	public String url;//h5链接
	public int tongbu;

    @SerializedName("pay_price")
    public String payPrice; //促销后价格
    public GoodsBook textbook; //课本信息

	/**
	 * Returns false when textbook is absent and true only if is_free is exactly "1";
	 * TextUtils.equals also accepts null.
	 */
	public boolean isTextBookFree() {
	    return textbook != null && TextUtils.equals(textbook.is_free, "1");
    }

	@SerializedName("ailive")
	public List<LiveClassTime> liveClassTimeList; //直播课程时间，只是直播课使用
	public static class LiveClassTime {
	    @SerializedName("id")
	    public String id;

	    @SerializedName("starttime")
	    public long startTime;

	    @SerializedName("endtime")
	    public long endTime;

	    @SerializedName("sdate")
	    public String startDate;

	    @SerializedName("edate")
	    public String endDate;

	    @SerializedName("week")
	    public String week;

	    @SerializedName("timeinterval")
	    public String timeInterval;

        /**
         * Puts the week and the interval on two lines: for example, week 周三 and interval
         * 19:00-20:00 give 周三\n19:00-20:00. A missing field prints as null.
         */
        @Override
        public String toString() {
            return week + "\n" + timeInterval;
        }

        public String getDateRange() {
            return startDate + "-" + endDate;
        }

        public String getTimeRange() {
            return timeInterval;
        }
    }

	/**
	 * CouponInfo and Cate are non-static inner classes, so creating one from Java code needs an
	 * enclosing Goods instance.
	 */
	public class CouponInfo {
        public CutInfo coupon;// 优惠券
        public CutInfo interest; //利息券
        public CutInfo unlock; //解锁券
    }
	public CouponInfo details;

	public int scores;//秀金币,
	public String freight;//运费说明

	public class Cate {
		public String id;//"1",
		public String type;//"2",
		public String title;//"期末考试复习班",
		public String intro;//"",
		public String grade;//"",
		public String cid;//"tk00001002",
		public String icon;//""
	}
}
