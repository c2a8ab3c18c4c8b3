/*
 * Describes an online user in a list (id, name, picture, rank, credit, intelligence). It tells a
 * multi-type adapter how to draw the row: type 0 for the user whose id matches the cached current
 * uid, and type 1 for everyone else. clone gives a shallow field copy. toString prints every
 * field.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;
import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;

/**
 *智能训练营的在线用户
 */
public class RobotUser implements Cloneable, MultiItemEntity {

    public String uid;
    public String uname;
    public String onpic;
    public int rank;
    public int credit;
    public int intelligence;

    @Override
    public Object clone() {
        RobotUser o = null;
        try {
            // super.clone copies fields shallowly, which is harmless here because String and int
            // are immutable. Since the class implements Cloneable, the catch is not reached in
            // practice, but if it were, null would be returned.
            o = (RobotUser) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    @Override
    public int getItemType() {
        // TextUtils.equals counts two nulls as equal. So a user with a null uid gets type 0 when
        // the cached current uid is also null.
        if (TextUtils.equals(uid, UserInfoCache.getInstance().getCurrUid())) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public String toString() {
        return "RobotUser{" +
                "uid='" + uid + '\'' +
                ", uname='" + uname + '\'' +
                ", onpic='" + onpic + '\'' +
                ", rank=" + rank +
                ", credit=" + credit +
                ", intelligence=" + intelligence +
                '}';
    }
}
