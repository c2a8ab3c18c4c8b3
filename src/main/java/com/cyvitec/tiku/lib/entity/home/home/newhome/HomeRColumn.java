/*
 * Column entry with id, title, an int state and couponType. equals counts two columns as equal
 * when their ids match and ignores the other fields, so list lookups such as contains or indexOf
 * match by id alone.
 */
package com.cyvitec.tiku.lib.entity.home.home.newhome;

import android.text.TextUtils;

import io.reactivex.annotations.Nullable;

public class HomeRColumn {
    public String id;
    public String title;
    public int state; // 0 普通课 1 直播课 3 首赠优惠券
    public int couponType;

    public HomeRColumn() {
    }

    /**
     * couponType stays 0 with this constructor.
     */
    public HomeRColumn(String id, String title, int state) {
        this.id = id;
        this.title = title;
        this.state = state;
    }

    public HomeRColumn(String id, String title, int state, int couponType) {
        this.id = id;
        this.title = title;
        this.state = state;
        this.couponType = couponType;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == null || !(obj instanceof HomeRColumn))
            return false;
        // TextUtils.equals also counts two null ids as equal.
        boolean b = TextUtils.equals(id, ((HomeRColumn) obj).id);
        return b;
    }
}
