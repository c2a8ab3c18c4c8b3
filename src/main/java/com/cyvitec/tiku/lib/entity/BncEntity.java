/*
 * Pairs a picture string with a list of BncDetail entries.
 */
package com.cyvitec.tiku.lib.entity;

import java.util.List;

public class BncEntity {
    public String pic;//头部分享图片
    public List<BncDetail> list;//数据list
}
