/*
 * Helpers that prepare property values for Sensors Analytics tracking. verify turns a property map
 * into a JSONObject after replacing empty values with a placeholder, getUserProfile assembles
 * profile properties from the cached user, and the other static methods map codes and user state
 * to labels. Each user-based method reads UserInfoCache at call time. showErrorDialog shows a
 * message on the current activity.
 */
package com.cyvitec.tiku.core.util.sensors.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.cyvitec.tiku.core.util.MyActivityManager;
import com.cyvitec.tiku.core.util.date.DateUtils;
import com.cyvitec.tiku.core.util.req.RequestHeaderUtil;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.mine.VipInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能说明: 神策工具类<br>
 */
public class SensorVerifyUtil {

    public static final String ACTIVITY_TYPE_PUNCH = "10";
    public static final String ACTIVITY_TYPE_PUNCH_STUDY_END = "20";
    public static final String ACTIVITY_TYPE_STUDY_END= "30";

    /**
     * 验证属性
     *
     * @param eventName 事件名称
     * @param mapParam  属性集合
     */
    @Nullable
    public static JSONObject verify(String eventName, Map<String, String> mapParam) {

        final StringBuilder sbFail = new StringBuilder();

        //校验空

        for (Map.Entry<String, String> entry : mapParam.entrySet()) {
            // Overwrites empty or null values in the caller's own map; for standard maps,
            // replacing the value of an existing key during iteration is not a structural change.
            if (TextUtils.isEmpty(entry.getValue())) {
                mapParam.put(entry.getKey(), "无");
            }
        }
        int i = sbFail.length();

        if (i != 0) {
            return null;
        }
        // getJSONObject yields null when a put throws JSONException, which is why verify is
        // Nullable.
        return getJSONObject(mapParam);
    }

    //校验属性个数
    private static boolean checkLength(int maxLength, Map<String, String> mapParam) {
        if (mapParam.size() > maxLength) {
            return false;
        } else {
            return true;
        }
    }

    //属性为空
    private static void hasNull(String event, Map<String, String> mapParam) {
        final String value = mapParam.get(event);
    }

    /**
     * 获取user_profile
     */
    public static JSONObject getUserProfile() {

        JSONObject userProfiles = new JSONObject();

        try {
            // Any exception while filling the object is swallowed, so the caller gets the
            // properties put before the failure and none after.
            final User user = UserInfoCache.getInstance().getUser();
            // Numeric fields are joined to an empty string to become text; such text is never
            // empty, so replaceEmpty only changes the String fields.
            userProfiles.put("level", replaceEmpty("" + user.level));
            userProfiles.put("scores", replaceEmpty(user.scores));
            userProfiles.put("schname", replaceEmpty(user.schname));
            userProfiles.put("credits", replaceEmpty("" + user.credits));
            userProfiles.put("uid", replaceEmpty(user.uid));
            userProfiles.put("sex", replaceEmpty("" + user.sex));
            userProfiles.put("city", replaceEmpty(user.subcity));
            userProfiles.put("grade", replaceEmpty(user.grade));
            userProfiles.put("registerDate", replaceEmpty(DateUtils.getCurrentDay(user.ctime)));
            userProfiles.put("registerChannel", replaceEmpty(user.appchg));
            // The channel comes from app metadata under the UMENG_CHANNEL key, not from the user
            // record.
            userProfiles.put("livelyChannel", replaceEmpty(RequestHeaderUtil.getAppMetaData(QkBaseApplication.getContext(), "UMENG_CHANNEL")));
            userProfiles.put("registerWay", replaceEmpty(user.regtype));
            userProfiles.put("phone", replaceEmpty(user.phone));
            // ispay 0 is a free user and any other value a paying one; getIsPositivePricePay gives
            // the finer four-way split.
            userProfiles.put("ispay", user.ispay == 0 ? "免费用户" : "付费用户");
            userProfiles.put("isPositivePricePay", getIsPositivePricePay(user.ispay));
            userProfiles.put("isTourist", getIsVisitorUser());
            // Gives vipType when isVip is 1, otherwise the isVip value itself, and the placeholder
            // when there is no vip info. Example: isVip 0 gives "0"; isVip 1 with vipType 2 gives
            // "2".
            userProfiles.put("member_type", replaceEmpty(getMemberType(user)));
        } catch (Exception e) {
        }
        return userProfiles;
    }

   private static String replaceEmpty(String value) {
        String returnValue;
        // TextUtils.isEmpty treats null and the empty string alike, and both give the placeholder.
        if (TextUtils.isEmpty(value)) {
            returnValue = "无";
        } else {
            returnValue = value;
        }
        return returnValue;
    }

    private static String getMemberType(User user) {
        final VipInfo vipInfo = user.vipInfo;
        if (vipInfo != null) {
            if (vipInfo.isVip == 1) {
                return String.valueOf(vipInfo.vipType);
            } else {
                return String.valueOf(vipInfo.isVip);
            }
        }
        return null;
    }

    public static String isVip() {
        // 0 :非vip 1 :vip
        String isVip = "非vip";
        final VipInfo vipInfo = UserInfoCache.getInstance().getUser().vipInfo;
        if (vipInfo != null) {
            // Only isVip equal to 1 counts as vip; missing vip info or any other value keeps the
            // non-vip label.
            if (vipInfo.isVip == 1) {
                isVip = "vip";
            }
        }
        return isVip;
    }

    public static String getPunchActivityType(String activityType) {
        // TextUtils.equals accepts null, so a null or unknown type returns the empty string.
        if (TextUtils.equals(ACTIVITY_TYPE_PUNCH, activityType)) {
            return "打卡活动";
        } else if (TextUtils.equals(ACTIVITY_TYPE_PUNCH_STUDY_END, activityType)) {
            return "学完打卡";
        }else if(TextUtils.equals(ACTIVITY_TYPE_STUDY_END, activityType)){
            return "学完活动";
        }
        return "";

    }


    public static String getSubject(String ccid) {
        // This check is needed because switching on a null String throws NullPointerException.
        if (ccid == null) {
            return "无";
        }

        // Several codes share one label, for example 2, 2001 and 2002; an unlisted code is
        // returned unchanged, so 7 stays 7.
        switch (ccid) {
            case "1":
            case "1001":
                ccid = "语文";
                break;
            case "2":
            case "2001":
            case "2002":
                ccid = "数学";
                break;
            case "3":
                ccid = "英语";
                break;
            case "13":
                ccid = "素养课";
                break;
            default:
                break;
        }
        return ccid;
    }


    public static String getQuestionType(String qqtype) {
        String str = "其他";
        // There is no null check here, so a null qqtype throws NullPointerException at the switch;
        // codes other than 3 and 6 give the other label.
        switch (qqtype) {
            case "3":
                str = "单选";
                break;
            case "6":
                str = "填空";
                break;
            default:
        }

        return str;

    }

    public static String getIsPay() {
        return UserInfoCache.getInstance().getUser().ispay == 0 ? "免费用户" : "付费用户";

    }

    public static String getNewUser() {
        return UserInfoCache.getInstance().getNewUser() ? "是" : "否";
    }


    private static JSONObject getJSONObject(Map<String, String> mapParam) {
        JSONObject jsonObject = new JSONObject();
        try {
            // A JSONException from any put discards the whole object and returns null, not a
            // partial result.
            for (Map.Entry<String, String> entry : mapParam.entrySet()) {
                jsonObject.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            jsonObject = null;
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static void showErrorDialog(String message) {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        // Nothing is shown without a current activity, because the dialog needs an activity
        // context.
        if (activity == null) {
            return;
        }
       new AlertDialog.Builder(activity).setTitle("神策插码").setMessage(message).setPositiveButton("确定", new DialogInterface.OnClickListener() {
           @Override
           @SensorsDataInstrumented
           public void onClick(DialogInterface dialog, int which) {
               // Reports the click to the tracking SDK before dismissing the dialog.
               SensorsDataAutoTrackHelper.trackDialog(dialog, which);
               dialog.dismiss();
           }
       }).show();
    }

    public static String getIsVisitorUser() {
        // An empty current uid means a visitor; when a uid exists, the tourist flag in
        // UserInfoCache still decides between visitor and logged-in user.
        if (TextUtils.isEmpty(UserInfoCache.getInstance().getCurrUid())) {
            return "游客";
        } else {
            if (UserInfoCache.isTouristUser()) {
                return "游客";
            }
            return "登陆用户";
        }

    }

    public static String getVisitChannel() {
        return "手机";
    }


    public static String getUserId() {
        // Falls back to the unknown label when uid is null or empty; the cached user is read
        // twice.
        if (TextUtils.isEmpty(UserInfoCache.getInstance().getUser().uid)) {
            return "未知";
        }
        return UserInfoCache.getInstance().getUser().uid;
    }

    public static String getUserGradeName() {
        if (TextUtils.isEmpty(UserInfoCache.getInstance().getUser().getGradeName())) {
            return "未知";
        }
        return UserInfoCache.getInstance().getUser().getGradeName();
    }

    private static String getIsPositivePricePay(int ispay) {
        String str = "";
        // Codes 0 to 3 map to labels; any other value returns the empty string, which
        // getUserProfile stores as is because it does not pass through replaceEmpty.
        switch (ispay) {
            case 0:
                str = "免费用户";
                break;
            case 1:
                str = "专题课付费用户";
                break;
            case 2:
                str = "正价课付费用户";
                break;
            case 3:
                str = "正价+专题课付费用户";
                break;
            default:
        }

        return str;
    }
}
