/*
 * Serializable next-card data; iscutscenes is a String, not a boolean.
 */
package com.garrora.qingke.sdkasr.nco.entity;

import java.io.Serializable;

public class NextData implements Serializable {
    public String title;//卡片名称
    public String url;//跳转的h5地址
    public String nexttip;//推荐语
    public String iscutscenes;//是否插入视频
}
