/*
 * Card data whose string getters turn null fields into empty text, or "0" for the claim time, and
 * whose natural order puts claimed cards first. The comparison reads the ispos codes "100" and
 * "200", then cutime or sort. Sorting a list of these cards needs a sort value that parses as an
 * int on every card, or the comparison throws NumberFormatException.
 */
package com.cyvitec.tiku.lib.entity.sku.klcard;

import android.text.TextUtils;

/**
 * 卡片基本信息
 */
public class KlCardInfo implements Comparable<KlCardInfo> {
    public String id;
    public String typeid;
    public String name;
    public String title;
    public String onpic;
    public String content;
    public String sort;
    public String ispos;
    public String state;
    public String cutime;
    public String groupId;
    public boolean isNewCard = false;
    public String getId(){
        if (id==null){
            return "";
        }else {
            return id;
        }
    }
    public String getTypeid(){
        if (typeid==null){
            return "";
        }else {
            return typeid;
        }
    }
    public String getName(){
        if (name==null){
            return "";
        }else {
            return name;
        }
    }
    public String getTitle(){
        if (title==null){
            return "";
        }else {
            return title;
        }
    }
    public String getOnpic(){
        if (onpic==null){
            return "";
        }else {
            return onpic;
        }
    }
    public String getContent(){
        if (content ==null){
            return "";
        }else {
            return content;
        }
    }
    public String getSort(){
        if (sort ==null){
            return "";
        }else {
            return sort;
        }
    }
    public String getIspos(){
        if (ispos ==null){
            return "";
        }else {
            return ispos;
        }
    }
    public String getState(){
        if (state ==null){
            return "";
        }else {
            return state;
        }
    }
    /**
     * Returns "0" rather than empty text so that Long.parseLong in compareTo gets a number when no
     * claim time is set.
     */
    public String getCutime() {
        if (cutime == null) {
            return "0";
        } else {
            return cutime;
        }
    }

    public String getGroupId() {
        if (null == groupId) {
            return "";
        }
        return groupId;
    }

    /**
     * True only when ispos is exactly "200"; a null value or any other code counts as not claimed.
     */
    public boolean isGet() {
        return TextUtils.equals(ispos, "200");
    }

    /**
     * 排序，根据是否已领取、领取时间等进行排序
     */
    @Override
    public int compareTo(KlCardInfo o) {
        // Both sort values are parsed before any branch, so even a claimed-versus-unclaimed
        // comparison throws NumberFormatException if either sort is null or not numeric.
        int tempInt = Integer.parseInt(sort);
        int otempInt = Integer.parseInt(o.sort);
        // 已领取的排在前面
        if (TextUtils.equals(ispos, "100") && TextUtils.equals(o.ispos, "200")) {
            return 1;
        } else if (TextUtils.equals(ispos, "200") && TextUtils.equals(o.ispos, "100")) {
            return -1;
        } else if (TextUtils.equals(o.ispos, "200") && TextUtils.equals(ispos, "200")) {
            // 都已领取按领取时间降序
            if (Long.parseLong(getCutime()) > Long.parseLong(o.getCutime())) {
                return -1;
            } else if (Long.parseLong(getCutime()) < Long.parseLong(o.getCutime())) {
                return 1;
            } else {
                return 0;
            }
        } else {
            // 其它情况按排序号升序
            if (tempInt > otempInt) {
                return 1;
            } else if (otempInt > tempInt) {
                return -1;
            } else {
                return 0;
            }
        }
    }
}
