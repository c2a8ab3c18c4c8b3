/*
 * Stores one-time guide and consent flags as booleans in a private SharedPreferences file, through
 * the getBoolean and putBoolean helpers of BaseSettingPreHelper. Protocol consent, the mine-page
 * guide and the first-login gift use fixed keys shared by all users; praise, class-delete and
 * versioned guide flags put the current uid from UserInfoCache in front of the key so each user
 * has separate values. Every flag reads false until written.
 */
package com.cyvitec.tiku.core.sp;

import android.content.Context;

import com.garrora.qingke.sdkbas.bse.sp.base.BaseSettingPreHelper;
import com.cyvitec.tiku.lib.cache.UserInfoCache;

/**
 * 第一次引导配置信息类
 */
public class GuideOneSettingHelper extends BaseSettingPreHelper {
    private static final String FILE_NAME = "cyvitec_guide_one";

    /**
     * Private preferences file "cyvitec_guide_one". The editor is created once and kept in
     * mEditor.
     */
    public GuideOneSettingHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * 是否同意协议
     */
    public boolean isArggreProtocl() {
        return getBoolean("isArggreProtocl", false);
    }

    public void setArggreProtocl(boolean isArggreProtocl) {
        putBoolean("isArggreProtocl", isArggreProtocl);
    }


    /**
     * 首次进入"我的"引导
     */
    public boolean isShowMineGuide() {
        return getBoolean("isShowMineGuide", false);
    }

    /**
     * 设置已经看过了"我的"引导
     */
    public void setIsShowMineGuide() {
        // Only ever writes true; nothing in this class sets the flag back to false.
        putBoolean("isShowMineGuide", true);
    }

    /**
     * Key example: uid "42" and type 3 give "42_370_guide_3".
     */
    public boolean get370Guide(int type) {
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + "_370_guide_" + type, false);
    }

    public boolean isTaskPraiseFlag(final String taskId) {
        // Key example: uid "42" and task "t9" give "42_is_praise_t9"; the uid is fetched on each
        // call.
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + "_is_praise_" + taskId, false);
    }

    public void setTaskPraiseFlag(final String taskId) {
        putBoolean(UserInfoCache.getInstance().getCurrUid() + "_is_praise_" + taskId, true);
    }

    public boolean isClassDelete(final String classId) {
        // Key example: uid "42" and class "c1" give "42_is_class_delete_c1".
        return getBoolean(UserInfoCache.getInstance().getCurrUid() + "_is_class_delete_" + classId, false);
    }

    public void setClassDelete(final String classId) {
        putBoolean(UserInfoCache.getInstance().getCurrUid() + "_is_class_delete_" + classId, true);
    }

    public boolean isFirstLoginGiftDone() {
        // Not prefixed with a uid, so once set it holds for every user on this device.
        return getBoolean("first_login_gift", false);
    }

    public void setFirstLoginGiftDone() {
        putBoolean("first_login_gift", true);
    }
}
