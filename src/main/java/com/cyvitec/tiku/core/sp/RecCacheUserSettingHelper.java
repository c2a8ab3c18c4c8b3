/*
 * Caches per-user UI state in a private SharedPreferences file, where every key contains the
 * current uid from UserInfoCache, so each user reads a separate set of values. It keeps date
 * stamps that drive once-per-day class dots, long timestamps for game pulls, knowledge cards and
 * coupons, first-time flags that default to true and are set false by their setters, and string
 * lists saved as JSON. Reads and writes go through BaseSettingPreHelper's typed getters and
 * putters. The uid is looked up again on every call, so values written under one uid are not seen
 * after it changes.
 */
package com.cyvitec.tiku.core.sp;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrora.qingke.sdkbas.bse.sp.base.BaseSettingPreHelper;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class RecCacheUserSettingHelper extends BaseSettingPreHelper {
    private static final String FILE_NAME = "cyvitec_record_user";

    public RecCacheUserSettingHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * True when no date is stored for this class and model type, or when the stored string differs
     * from DateUtils.getCurrent(), so the dot returns as soon as that current-date string changes.
     */
    public boolean isShowClassDot(String classId, String modelType) {
        // Key example: uid "7", classId "c1", modelType "m" give "class7_c1_m"; setShowClassDot
        // must build the identical string.
        final String key = "class" + UserInfoCache.getInstance().getCurrUid() + "_" + classId + "_" + modelType;
        final String str = getString(key, "");
        if (TextUtils.isEmpty(str)) {
            return true;
        }

        return !TextUtils.equals(DateUtils.getCurrent(), str);
    }

    public void setShowClassDot(String classId, String modelType) {
        final String key = "class" + UserInfoCache.getInstance().getCurrUid() + "_" + classId + "_" + modelType;
        // Saves the current date string, which hides the dot until getCurrent() returns something
        // different.
        putString(key, DateUtils.getCurrent());
    }

    public long getGamePullTime() {
        // 0 means no pull time has been stored for this user.
        return getLong(UserInfoCache.getInstance().getCurrUid() + "_gamepulltime", 0);
    }

    public void setGamePullTime(long time) {
        putLong(UserInfoCache.getInstance().getCurrUid() + "_gamepulltime", time);
    }

    public String getTaskFrontBuffDay() {
        // Empty string when no day is saved; uid "12" gives the key "12TaskBuff".
        return getString(UserInfoCache.getInstance().getCurrUid() + "TaskBuff", "");
    }

    public void setTaskFrontBuffDay(String day) {
        putString(UserInfoCache.getInstance().getCurrUid() + "TaskBuff", day);
    }

    public long getKlCardUpdateTime(String id) {
        // The uid and id are joined with "-", e.g. uid "7" and id "a" give "7-aklCardUpdate";
        // returns 0 when unset.
        return getLong(UserInfoCache.getInstance().getCurrUid() + "-" + id + "klCardUpdate", 0L);
    }

    public void setKlCardUpdateTime(String id, long time) {
        putLong(UserInfoCache.getInstance().getCurrUid() + "-" + id + "klCardUpdate", time);
    }

    public boolean getHasNewKlCard() {
        // Defaults to true, so a user with nothing stored is treated as having a new card.
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + "hasNewKlCard", true);
    }

    public void setHasNewKlCard(boolean isNew) {
        putBoolean(UserInfoCache.getInstance().getCurrUid() + "hasNewKlCard", isNew);

    }

    public List<String> getSunFlowerData(String searchTag) {
        final String str = getString(UserInfoCache.getInstance().getCurrUid() + searchTag + "sunflower", "");
        // A missing or empty string yields a new empty list, so callers never get null for an
        // absent key.
        if (!TextUtils.isEmpty(str)) {

            // The anonymous TypeToken keeps the List<String> element type that erasure would
            // otherwise lose.
            return new Gson().fromJson(str, new TypeToken<List<String>>() {
            }.getType());
        } else
            return new ArrayList<>();
    }

    public void setTrainingCampRemind(String key, boolean remind) {
        // Key example: uid "7" and key "99" give "7clazzId_99"; getTrainingCampRemind reads it,
        // false when unset.
        putBoolean(UserInfoCache.getInstance().getCurrUid() + "clazzId_" + key, remind);
    }

    public boolean getTrainingCampRemind(String key) {
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + "clazzId_" + key, false);
    }

    public void setSunFlowerData(String searchTag, List<String> ids) {
        String objStr = "";
        // A list that AppUtil.isEmptyColls reports as empty is stored as "", which
        // getSunFlowerData maps back to an empty list without parsing.
        if (!AppUtil.isEmptyColls(ids)) {
            objStr = GsonUtil.GsonString(ids);
        }
        putString(UserInfoCache.getInstance().getCurrUid() + searchTag + "sunflower", objStr);
    }

    public void setBollonData(String searchTag, List<String> data) {
        String objStr = "";
        if (!AppUtil.isEmptyColls(data)) {
            objStr = GsonUtil.GsonString(data);
        }
        // Same pattern as the sunflower list, with the "bollon" suffix after uid and tag.
        putString(UserInfoCache.getInstance().getCurrUid() + searchTag + "bollon", objStr);
    }

    public List<String> getBollonData(String searchTag) {
        final String str = getString(UserInfoCache.getInstance().getCurrUid() + searchTag + "bollon", "");
        if (!TextUtils.isEmpty(str)) {
            // Parses with GsonUtil.GsonToList, matching the GsonUtil.GsonString output written by
            // setBollonData.
            return GsonUtil.GsonToList(str, String.class);
        } else {
            return new ArrayList<>();
        }
    }

    public void setWorldOutlookData(String searchTag) {
        // Only writes false; the getter's default of true means "first time" until this is called
        // for the uid and tag.
        putBoolean(UserInfoCache.getInstance().getCurrUid() + searchTag + "world_outlook", false);
    }

    public boolean getFirstWorldOutlookData(String searchTag) {
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + searchTag + "world_outlook", true);
    }

    public void setFirstMedal(String searchTag) {
        // Only writes false, clearing the true default that getFirstMedal returns for an unset
        // key.
        putBoolean(UserInfoCache.getInstance().getCurrUid() + searchTag + "medal", false);
    }

    public boolean getFirstMedal(String searchTag) {
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + searchTag + "medal", true);
    }

    /**
     * 获取本地最近一次更新优惠券时间
     */
    public long getCouponUpdateTime() {
        // 0 until a local coupon update time is stored for the current uid.
        return getLong(UserInfoCache.getInstance().getCurrUid() + "_data_coupon_update_time", 0);
    }

    /**
     * 设置本地最近一次更新优惠券时间
     */
    public void setCouponUpdateTime(long timestamp) {
        putLong(UserInfoCache.getInstance().getCurrUid() + "_data_coupon_update_time", timestamp);
    }

    /**
     * 获取服务器最近一次更新优惠券时间
     */
    public long getServerCouponUpdateTime() {
        // Kept under a separate key from the local time, also 0 when unset.
        return getLong(UserInfoCache.getInstance().getCurrUid() + "_data_server_coupon_update_time", 0);
    }

    /**
     * 设置服务器最近一次更新优惠券时间
     */
    public void setServerCouponUpdateTime(long timestamp) {
        putLong(UserInfoCache.getInstance().getCurrUid() + "_data_server_coupon_update_time", timestamp);
    }

    public boolean getFirstMatchWin(String searchTag) {
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + searchTag + "match_win", true);
    }

    public void setFirstMatchWin(String searchTag) {
        // Only writes false, ending the "first win" state that getFirstMatchWin reports by
        // default.
        putBoolean(UserInfoCache.getInstance().getCurrUid() + searchTag + "match_win", false);
    }

    public boolean getEndNodeWrongVideo(String videoId) {
        // Key example: uid "7" and video "v2" give "7v2end_node_wrong_video"; false until set.
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + videoId + "end_node_wrong_video", false);
    }

    public void setEndNodeWrongVideo(String videoId, boolean isEnd) {
        putBoolean(UserInfoCache.getInstance().getCurrUid() + videoId + "end_node_wrong_video", isEnd);
    }
}
