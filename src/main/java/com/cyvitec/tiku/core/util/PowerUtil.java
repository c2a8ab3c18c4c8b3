/*
 * Reads and updates the current user's points, which are held in UserInfoCache and the local
 * UserDao, and reports coin unlocks to SensorsAPI. The power checks parse the cached user's scores
 * field as an int. The update methods write named fields through UserDao, and only on success call
 * notifyChange for the current uid so observers reload. DAO failures and exceptions are ignored.
 */
package com.cyvitec.tiku.core.util;

import com.cyvitec.tiku.core.util.sensors.SensorsAPI;
import com.cyvitec.tiku.core.util.sys.AppUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.db.DbClient;
import com.cyvitec.tiku.lib.db.base.RequestCallBack;
import com.cyvitec.tiku.lib.db.dao.UserDao;
import com.cyvitec.tiku.lib.entity.SensorsCourseData;
import com.cyvitec.tiku.lib.entity.User;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class PowerUtil {

    public static void updateScores(String scores) {
        Map<String, String> valueMap = new HashMap<>();
        // The given string is written as is, with no parsing.
        valueMap.put("scores", scores);
        DbClient.getDao(UserDao.class).updateUserField(UserInfoCache.getInstance().getCurrUid(), valueMap).setCallback(new RequestCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                UserInfoCache.getInstance().notifyChange(UserInfoCache.getInstance().getCurrUid());
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    public static void updateCredits(String scores, boolean isAdd) {//isAdd 积分累加
        Map<String, String> valueMap = new HashMap<>();
        if (isAdd) {
            // When adding, the parsed amount is added to both cached credits and scredits. For
            // example, credits 100 and scores "20" store "120". The other branch overwrites only
            // credits and leaves scredits alone.
            valueMap.put("credits", String.valueOf(UserInfoCache.getInstance().getUser().credits + AppUtil.string2Int(scores)));
            valueMap.put("scredits", String.valueOf(UserInfoCache.getInstance().getUser().scredits + AppUtil.string2Int(scores)));
        } else {
            valueMap.put("credits", scores);
        }
        DbClient.getDao(UserDao.class).updateUserField(UserInfoCache.getInstance().getCurrUid(), valueMap).setCallback(new RequestCallBack<Void>() {
            @Override
            public void onSuccess(Void result) {
                UserInfoCache.getInstance().notifyChange(UserInfoCache.getInstance().getCurrUid());
            }

            @Override
            public void onFailed(int code) {
            }

            @Override
            public void onException(Throwable exception) {

            }
        });
    }


    //体力值是否能够解锁课程
    public static boolean isEnoughUnLock() {
        // Unlocking a course needs at least 20 power.
        return isEnoughStudy(20);
    }

    //体力值是否足够在考点学习
    //取值可为负值，如 -30，取绝对值后进行判断
    public static boolean isEnoughStudy(int pow) {

        User user = UserInfoCache.getInstance().getUser();
        if (user == null) {
            return false;
        }
        int curPow = AppUtil.string2Int(user.scores);
        // The sign is ignored, so -30 and 30 both need a current value of at least 30.
        int abs = Math.abs(pow);
        return curPow >= abs;
    }

    //体力值展示，不足时显示 0
    public static String getShowPowerText(int pow) {
        User user = UserInfoCache.getInstance().getUser();
        if (user == null) {
            return "0";
        }
        int curPow = AppUtil.string2Int(user.scores);
        // For example, scores 50 and pow 30 give "20", while pow 60 gives a negative result, so
        // "0" is shown.
        int i = curPow - pow;
        if (i >= 0) {
            return String.valueOf(i);
        } else return "0";
    }

    //金币解锁课程上报
    //courseid coin_cost goods_id goods_name course_name
    public static void unlockCourseCoinSensors(String courseId, String goodsId, String categoryId, String coinCost) {
        SensorsCourseData goodData = SensorsAPI.getGoodsData(goodsId, courseId, categoryId);
        // The event is sent only when goods data with a title is found. categoryId is used only
        // for that lookup.
        if (goodData != null && goodData.getTitle() != null) {
            // TreeMap keeps the event properties sorted by key.
            TreeMap<String, String> valueMap = new TreeMap<>();
            valueMap.put("coin_cost", coinCost);
            valueMap.put("course_id", courseId);
            valueMap.put("course_name", goodData.getTitle());
            valueMap.put("goods_id", goodData.getGid());
            valueMap.put("goods_name", goodData.getGtitle());

            String eventId = "unlockCourseCoin";
            SensorsAPI.track(eventId, valueMap);
        }
    }
}
