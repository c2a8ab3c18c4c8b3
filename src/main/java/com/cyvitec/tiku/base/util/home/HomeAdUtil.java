/*
 * Keeps a record of home-ad clicks as a JSON list in the settings preferences and uses it to hide
 * ads already clicked today. add2HasClick reads the list, appends a timestamped entry and writes
 * it back. hasClick parses the same list, takes the last entry for an ad and checks whether its
 * time falls today. filterHomeAdList runs that check for each ad. setIsShowUserVip separately
 * picks the VIP badge state from the user and the splash settings.
 */
package com.cyvitec.tiku.base.util.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.cyvitec.tiku.base.R;
import com.cyvitec.tiku.core.sp.SettingPrefHelper;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.entity.HomeAdState;
import com.cyvitec.tiku.lib.entity.Splash;
import com.cyvitec.tiku.lib.entity.SplashSetSp;
import com.cyvitec.tiku.lib.entity.User;

import java.util.ArrayList;
import java.util.List;

public class HomeAdUtil {

    /**
     * 记录首页广告的点击
     */
    public static void add2HasClick(SettingPrefHelper pref, String adid) {
        // A null pref means the click is not recorded, and the method returns silently.
        if(pref == null) {
            return;
        }
        String stateJson = pref.getHomeAdState();
        // With no stored JSON, recording starts from an empty list; otherwise the stored entries
        // are kept and extended.
        List<HomeAdState> states = new ArrayList<>();
        if(!TextUtils.isEmpty(stateJson)) {
            Gson gson = new GsonBuilder().create();
            states = gson.fromJson(stateJson, new TypeToken<List<HomeAdState>>() {
            }.getType());
        }
        // Entries are appended, not replaced, so an ad clicked twice has two entries, and
        // containAd relies on the last one being the newest.
        states.add(new HomeAdState(adid, System.currentTimeMillis()));
        Gson gson = new GsonBuilder().create();
        pref.setHomeAdState(gson.toJson(states));
    }


    /**
     * A VIP user always gets the enabled badge. A non-VIP user sees a badge only when showvip is
     * 1, and there the ternary resolves to the disabled drawable because isVip is false in that
     * branch. pref, its splash settings and userInfo are used without null checks.
     */
    public static void setIsShowUserVip(SettingPrefHelper pref, ImageView ivVip, User userInfo) {
        SplashSetSp splashSetSp = pref.getSplashSetSp();
        if (userInfo.isVip()) {
            ivVip.setVisibility(View.VISIBLE);
            ivVip.setImageResource(R.drawable.ic_vip_honor_enable);
        } else {
            if (splashSetSp.showvip == 1) {
                ivVip.setVisibility(View.VISIBLE);
                ivVip.setImageResource(userInfo.isVip() ? R.drawable.ic_vip_honor_enable : R.drawable.ic_vip_honor_disable);
            } else {
                ivVip.setVisibility(View.GONE);
            }
        }
    }


    /**
     * True only when the latest stored entry for adid has a click time today. A null pref, no
     * stored JSON or an empty list gives false.
     */
    public static boolean hasClick(SettingPrefHelper pref, String adid) {
        if(pref == null) {
            return false;
        }
        String stateJson = pref.getHomeAdState();
        if(TextUtils.isEmpty(stateJson)) {
            return false;
        }
        Gson gson = new GsonBuilder().create();
        // The whole list is parsed on every call, so filterHomeAdList parses it once per ad.
        List<HomeAdState> states = gson.fromJson(stateJson, new TypeToken<List<HomeAdState>>() {}.getType());

        if(AppUtil.isEmptyColls(states)) {
            return false;
        }
        HomeAdState find = containAd(states, adid);
        if(find != null) {
            return isTodayHasClick(find);
        }
        return false;
    }

    private static boolean isTodayHasClick(HomeAdState state) {
        return DateUtils.isToday(state.clicktime);
    }

    /**
     * Returns the last match. add2HasClick appends, so this is the newest record for the ad.
     */
    private static HomeAdState containAd(List<HomeAdState> states, String adid) {
        HomeAdState found = null;
        for (HomeAdState state: states) {
            if(state != null &&
                    TextUtils.equals(adid, state.adid)) {
                found = state;
            }
        }
        return found;
    }


    /**
     * 过滤掉今天已经点击过的首页广告
     */
    public static List<Splash> filterHomeAdList(SettingPrefHelper pref,  List<Splash> homeads) {
        // Input order is kept. An ad stays in the result when it has no entry or its latest entry
        // is not from today.
        List<Splash> canShowAd = new ArrayList<>();
        for (Splash homead: homeads) {
            if(!hasClick(pref, homead.id)) {
                canShowAd.add(homead);
            }
        }
        return canShowAd;
    }
}
