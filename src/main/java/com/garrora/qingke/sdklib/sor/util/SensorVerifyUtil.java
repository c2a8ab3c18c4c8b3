/*
 * Prepares Sensors analytics event payloads and translates internal codes into readable labels.
 * verify fills blank values in the caller's map with a placeholder and copies the map into a
 * JSONObject through getJSONObject. The label helpers map activity, subject, question and payment
 * codes to fixed strings and fall back to "", the input, or a catch-all label. showErrorDialog
 * shows a message over whichever activity MyActivityManager reports as current.
 */
package com.garrora.qingke.sdklib.sor.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.garrora.qingke.sdkbas.bse.common.MyActivityManager;
import com.garrora.qingke.sdklib.sfg.ExtraConfig;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorVerifyUtil {
    /**
     * Activity type codes that getPunchActivityType matches against.
     */
    public static final String ACTIVITY_TYPE_PUNCH = "10";
    public static final String ACTIVITY_TYPE_PUNCH_STUDY_END = "20";
    public static final String ACTIVITY_TYPE_STUDY_END = "30";

    /**
     * Passes when the entry count is at most maxLength, so 3 entries with a limit of 5 give true.
     */
    private static boolean checkLength(int maxLength, Map<String, String> param) {
        int pass = param.size();
        return pass <= maxLength;
    }

    private static void hasNull(String key, Map<String, String> param) {
        String value = param.get(key);
    }

    /**
     * Modifies the caller's map in place before building the JSON. A null result comes from
     * getJSONObject failing.
     */
    @Nullable
    public static JSONObject verify(String eventName, Map<String, String> map) {
        StringBuilder error = new StringBuilder();
        // empty values are replaced with a placeholder
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // TextUtils.isEmpty covers both null and "", so {grade: ""} becomes {grade:
            // placeholder}. Replacing the value of an existing key is not a structural change, so
            // the loop continues.
            if (TextUtils.isEmpty(entry.getValue())) {
                map.put(entry.getKey(), "无");
            }
        }
        if (error.length() > 0 && ExtraConfig.isSensorIsDebug()) {
            error.insert(0, eventName + "事件，空值参数：\n");
            SensorVerifyUtil.showErrorDialog(error.toString());
            return null;
        }

        return getJSONObject(map);
    }

    /**
     * 获取用户属性
     */
    public static JSONObject getUserProfile() {
        // Each call returns a new object with no properties.
        JSONObject object = new JSONObject();

        return object;
    }

    /**
     * Applies the same null-or-empty rule that verify applies to map values.
     */
    private static String replaceEmpty(String value) {
        return TextUtils.isEmpty(value) ? "无" : value;
    }

    /**
     * TextUtils.equals accepts null, so a null or unknown type yields "" rather than an exception;
     * "20" gives the second label.
     */
    public static String getPunchActivityType(String type) {
        String result = "";
        if (TextUtils.equals(ACTIVITY_TYPE_PUNCH, type)) {
            result = "打卡活动";
        } else if (TextUtils.equals(ACTIVITY_TYPE_PUNCH_STUDY_END, type)) {
            result = "学完打卡";
        } else if (TextUtils.equals(ACTIVITY_TYPE_STUDY_END, type)) {
            result = "学完活动";
        }
        return result;
    }


    /**
     * Several codes share a label: "1" and "1001" map to one label, and "2", "2001" and "2002" to
     * another. Any other code comes back unchanged, so "7" stays "7". Null gives the placeholder.
     */
    public static String getSubject(String cid) {
        if (cid == null) {
            return "无";
        }
        switch (cid) {
            case "1":
                cid = "语文";
                break;
            case "2":
                cid = "数学";
                break;
            case "3":
                cid = "英语";
                break;
            case "1001":
                cid = "语文";
                break;
            case "2001":
                cid = "数学";
                break;
            case "2002":
                cid = "数学";
                break;
            case "13":
                cid = "素养课";
                break;
            default:
                break;
        }
        return cid;
    }

    /**
     * Only "3" and "6" have their own labels. A null type throws NullPointerException, because
     * switching on a String calls its hashCode.
     */
    public static String getQuestionType(String type) {
        String result = "";
        switch (type) {
            case "3":
                result = "单选";
                break;
            case "6":
                result = "填空";
                break;
            default:
                result = "其他";
                break;
        }
        return result;
    }

    /**
     * Returns a constant label whatever the user's state.
     */
    public static String getIsPay() {
        return "付费用户";
    }

    public static String getIsVisitorUser() {
        return "否";
    }

    /**
     * Codes 0 to 3 have labels; any other int yields "".
     */
    private static String getIsPositivePricePay(int positivePricePay) {
        String result = "";
        switch (positivePricePay) {
            case 0:
                result = "免费用户";
                break;
            case 1:
                result = "专题课付费用户";
                break;
            case 2:
                result = "正价课付费用户";
                break;
            case 3:
                result = "正价+专题课付费用户";
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * The first JSONException, such as one from a null key, discards the whole object and returns
     * null rather than a partial result.
     */
    private static JSONObject getJSONObject(Map<String, String> map) {
        JSONObject object = new JSONObject();
        try {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                object.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
            object = null;
        }
        return object;
    }

    public static void showErrorDialog(String errorMsg) {
        // With no current activity, nothing is shown.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        if (activity == null) return;
        new AlertDialog.Builder(activity)
                .setTitle("神策插码")
                .setMessage(errorMsg)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(DialogInterface dialog, int which) {
                        // Reports the click to the Sensors SDK's auto-tracking before the dialog
                        // is closed.
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
