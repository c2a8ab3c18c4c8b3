/*
 * Remembers, per current user id, which tid values were added, so isReviewCourseId can answer for
 * that user. If the current uid is empty, nothing is recorded and every lookup returns false.
 */
package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.UserInfoCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingReviewCourse {

    /**
     * The map is static, so it lasts for the whole process and is shared by all callers. This
     * class never removes entries, and nothing here synchronizes access to the map.
     */
    public static Map<String, List<String>> userTids = new HashMap<>();

    public static void addCourseId(String tid) {
        String uid = UserInfoCache.getInstance().getCurrUid();
        if (!TextUtils.isEmpty(uid)) {
            if (userTids.get(uid) == null) {
                List<String> lids = new ArrayList<>();
                userTids.put(uid, lids);
            }
            // An empty tid still creates the user's empty list above. A duplicate tid is skipped,
            // so each tid is stored only once per user.
            if (!TextUtils.isEmpty(tid) && !userTids.get(uid).contains(tid)) {
                userTids.get(uid).add(tid);
            }
        }
    }

    public static boolean isReviewCourseId(String tid) {
        String uid = UserInfoCache.getInstance().getCurrUid();
        if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(tid)) {
            if (userTids.get(uid) != null) {
                if (userTids.get(uid).contains(tid)) {
                    return true;
                }
            }
        }
        return false;
    }
}
