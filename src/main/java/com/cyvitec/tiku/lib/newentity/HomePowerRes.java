package com.cyvitec.tiku.lib.newentity;

import java.io.Serializable;
import java.util.List;

/**
 *
 * @description 作为我的金币 和 金币首页的点赞底下的内容
 */
public class HomePowerRes implements Serializable{

    /**
     * uid : fecb811cc3fe5118e9d2f42fb16109e3
     * scores : 113477
     */

    public String uid;
    /**
     * Arrives as a string; parse it before summing or comparing with maxscores.
     */
    public String scores;

    /**
     * is_show : 1
     * title : useless
     * intro : useless
     */

    public String is_show;      //是否显示广告框
    public String title;
    public String intro;
    /**
     * May be null when the response has no operators.
     */
    public List<HomeOperator> operators;

    public LoginCoupon coupon;

    public int maxscores;
}
