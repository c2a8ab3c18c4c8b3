/*
 * Stores app settings, server endpoints, per-user UI state and JSON-serialized objects in one
 * private SharedPreferences file, reached through a lazily created singleton. Callers get the
 * object with getInstance and use paired setters and getters that map either to fixed keys or to
 * keys built from a prefix plus the current user id from UserInfoCache, so per-user values follow
 * that id as it changes. setEnvironment takes a server Environment, normalizes its URLs with
 * getHttpUrl, and both caches and stores them; the URL getters fall back to built-in defaults when
 * nothing is stored. Every write goes through the inherited put methods except logout, which
 * removes its key through mEditor and commits.
 */
package com.cyvitec.tiku.core.sp;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.tiku.BuildConfig;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.cyvitec.tiku.core.base.application.QkBaseApplication;
import com.garrora.qingke.sdkbas.bse.sp.base.BaseSettingPreHelper;
import com.cyvitec.tiku.core.util.aes.AesPhoneUtil;
import com.cyvitec.tiku.lib.Config;
import com.cyvitec.tiku.lib.cache.UserInfoCache;
import com.cyvitec.tiku.lib.entity.AppConfig;
import com.cyvitec.tiku.lib.entity.Environment;
import com.cyvitec.tiku.lib.entity.SplashSetSp;
import com.cyvitec.tiku.lib.util.GsonUtil;

/**
 * Wraps the app's private "cyvitec_qk_sp" preferences file. Many getters cache the value in a
 * field and reread storage only while that field is empty (or not positive, for times). So a value
 * written elsewhere under the same key is not seen while a non-empty cached value exists.
 */
public class SettingPrefHelper extends BaseSettingPreHelper {
    public static final String FILE_NAME = "cyvitec_qk_sp";

    public SettingPrefHelper() {
        // Both the preferences object and the editor are created once per instance; logout commits
        // through this shared editor rather than a fresh one.
        mSharedPreferences = QkBaseApplication.getContext().getSharedPreferences(
                FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * Volatile pairs with the double-checked locking below so a thread reading outside the lock
     * never sees a partly built instance.
     */
    private static volatile SettingPrefHelper instance;

    public static SettingPrefHelper getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (SettingPrefHelper.class) {
                if (instance == null) {
                    instance = new SettingPrefHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设备ID
     */
    private String deviceUUId;
    /**
     * Cached copies of stored values: an empty string, or a time of zero or less, counts as not
     * loaded, and the matching getter rereads storage.
     */
    private String pushClientId;
    private long postPushTime;
    private String userId;
    private long updateTime;
    /**
     * Assigned only in setEnvironment; imHistoryMessage is derived there from im.
     */
    private String im;
    private String imHistoryMessage;
    private String domins;
    private String apiUrl;
    private String loghits;
    private String sensorsUrl;
    private String h5;
    private String weixin;
    private String imgUrl;
    /**
     * Filled on the first getSplashSetSp call and then returned as is.
     */
    private SplashSetSp splashSetSp;

    public String getDeiveUUid() {
        // Passes null as the default, unlike the other string getters, so an id that was never set
        // comes back as null.
        if (TextUtils.isEmpty(deviceUUId)) {
            deviceUUId = getString("deviceUUId", null);
        }
        return deviceUUId;
    }

    public void setDeviceUUid(String deviceum) {
        this.deviceUUId = deviceum;
        putString("deviceUUId", deviceUUId);
    }


    public long getPreDomainTime() {
        // Not cached; returns -1 when no time was ever saved.
        return getLong("domainTime", -1);
    }

    public void setPreDomainTime(long time) {
        putLong("domainTime", time);
    }

    public String getPushClientId() {
        if (TextUtils.isEmpty(pushClientId)) {
            // Reads mSharedPreferences directly instead of the inherited getString; the default is
            // an empty string.
            pushClientId = mSharedPreferences.getString("push_client_id", "");
        }
        return pushClientId;
    }

    public void setPushClientId(String pushClientId) {
        this.pushClientId = pushClientId;
        putString("push_client_id", this.pushClientId);
    }


    public long getPostPushTime() {
        // A stored value of zero or less is reread on every call; with nothing stored the result
        // is -1.
        if (postPushTime <= 0) {
            postPushTime = mSharedPreferences.getLong("post_push_time", -1);
        }
        return postPushTime;
    }

    public void setPostPushTime(long postPushTime) {
        this.postPushTime = postPushTime;
        putLong("post_push_time", this.postPushTime);
    }


    public String getCurUserId() {
        if (TextUtils.isEmpty(userId)) {
            userId = getString("user_id", "");
        }
        return userId;
    }

    public void setCurUserId(String userId) {
        this.userId = userId;
        putString("user_id", this.userId);
        // Each call also passes the id to SensorsDataAPI login, so storing an id and reporting it
        // to analytics happen together.
        SensorsDataAPI.sharedInstance().login(this.userId);
    }

    public void setIsBookTip(String data, int isRemind) {
        // Only isRemind == 1 stores true; 0, 2 or any other value stores false.
        putBoolean("IsBookTip_" + data, (isRemind == 1) ? true : false);
    }

    public boolean getIsBookTip(String data) {
        // An empty data part returns false without reading storage.
        if (TextUtils.isEmpty(data)) {
            return false;
        }
        return getBoolean("IsBookTip_" + data, false);
    }

    public void setBookTip(String data, String tips) {
        putString("BookTip_" + data, tips);
    }

    public String getBookTip(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        return getString("BookTip_" + data, "");
    }


    public String getPhone() {
        // Storage holds the value produced by setPhone's encryption; with nothing stored, an empty
        // string is what gets passed to decryptPhone.
        String phone = getString("phone", "");
        String decode = AesPhoneUtil.decryptPhone(phone);
        return decode;
    }

    public void setPhone(String phone) {
        // Encrypts before writing, so getPhone must decrypt; a value written under "phone" by any
        // other path would not pair with that decryption.
        String encode = AesPhoneUtil.encryptPhone(phone);
        putString("phone", encode);
    }

    public String getApiUrl() {
        // A non-empty build-time BASE_URL wins over any value saved by setEnvironment; only when
        // it is empty is the cached or stored URL used, with Config.BASE_URL as the default.
        if (!TextUtils.isEmpty(BuildConfig.BASE_URL)) {
            return BuildConfig.BASE_URL;
        }
        if (TextUtils.isEmpty(apiUrl)) {
            apiUrl = getString("api_url", Config.BASE_URL);
        }
        return apiUrl;
    }

    public String getDomins() {
        if (TextUtils.isEmpty(domins)) {
            // With nothing stored, falls back to a built-in comma-separated list of five hosts.
            String storedDomins = getString("domins", "");
            domins = TextUtils.isEmpty(storedDomins) ? "app-one.example,app-two.example,app-three.example,app-four.example,app-five.example" : storedDomins;
        }
        return domins;
    }


    public long getUpdateDialogTime() {
        if (updateTime <= 0) {
            // Same reload rule as getPostPushTime: zero or less rereads storage, and never set
            // gives -1.
            updateTime = mSharedPreferences.getLong("updateTime", -1);
        }
        return updateTime;
    }

    public void setUpdateDialogTime(long updateTime) {
        this.updateTime = updateTime;
        putLong("updateTime", this.updateTime);
    }

    public boolean getPushEnable() {
        return getBoolean("pushEnable", true);
    }

    public void setPushEnable(boolean pushEnable) {
        putBoolean("pushEnable", pushEnable);
    }

    public boolean hasAlertPushDialog() {
        return getBoolean("pushAlert", false);
    }

    public void setHasAlertPushDialog(boolean alert) {
        putBoolean("pushAlert", alert);
    }

    public boolean getGuide() {
        return getBoolean("guide", false);
    }

    public void setGuide(boolean alert) {
        putBoolean("guide", alert);
    }


    public boolean isCanShowUpgrade(String data) {
        return getBoolean(data + "_upgrade", false);
    }

    public void setCanShowUpgrade(String data, boolean can) {
        putBoolean(data + "_upgrade", can);
    }

    public void setUserLevel(String data, int level) {
        putInt(data + "_level", level);
    }

    public int getUserLevel(String data) {
        return getInt(data + "_level", 0);
    }

    public void setLevel(int level) {
        // Raising the level sets the upgrade flag: stored 2 and new 3 sets it true; new 2 or lower
        // leaves the flag as it was. The stored level starts at 0, so any first positive level
        // sets the flag.
        if (level > getUserLevel(UserInfoCache.getInstance().getCurrUid())) {
            setCanShowUpgrade(UserInfoCache.getInstance().getCurrUid(), true);
        }
        // The new level is saved whether it went up, down or stayed the same.
        setUserLevel(UserInfoCache.getInstance().getCurrUid(), level);
    }

    public long getLastOpenNofiyTime() {
        return getLong("last_open_notify_time", 0);
    }

    public void setLastOpenNofiyTime(long time) {
        putLong("last_open_notify_time", time);
    }

    public String getLoghits() {
        if (TextUtils.isEmpty(loghits)) {
            // The default applies only while nothing is stored; setEnvironment replaces it with a
            // normalized URL.
            loghits = getString("loghits", "http://loghits.img-one.example");
        }
        return loghits;
    }


    public String getShareH5() {
        if (TextUtils.isEmpty(h5)) {
            h5 = getString("h5_url", "https://h5.app-one.example/");
        }
        return h5;
    }


    public void setHasCamps(boolean has) {
        putBoolean("has_camps", has);
    }

    public boolean hasCamps() {
        return getBoolean("has_camps", false);
    }


    public String getWeixin() {
        if (TextUtils.isEmpty(weixin)) {
            weixin = getString("weixin", "https://wx.app-one.example/");
        }
        return weixin;
    }


    public String getImgUrl() {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = getString("img_url", "http://cdn2.img-two.example");
        }
        return imgUrl;
    }

    public String getSensorsUrl() {
        if (TextUtils.isEmpty(sensorsUrl)) {
            sensorsUrl = getString("ss_url", "https://sensors.analytics-one.example:8080/sa?project=YOUR_PROJECT");
        }
        return sensorsUrl;
    }

    public void setEnvironment(Environment environment) {
        // The IM address and its history URL change only when the environment supplies a non-empty
        // im.
        if (!TextUtils.isEmpty(environment.im)) {
            im = environment.im;
            putString("im", environment.im);
            if (im.startsWith("wss")) {
                imHistoryMessage = "https" + im.substring(3);
            } else if (im.startsWith("ws")) {
                imHistoryMessage = "https" + im.substring(2);
            }
            if (!TextUtils.isEmpty(imHistoryMessage)) {
                putString("im_history", imHistoryMessage);
            }
        }

        // An empty result leaves both the cached and the stored loghits value unchanged; the URL
        // fields below follow the same rule.
        String log = getHttpUrl(environment.loghits);
        if (!TextUtils.isEmpty(log)) {
            loghits = log;
            putString("loghits", loghits);
        }

        // Unlike the URL fields, domain is written even when empty; an empty cached value makes
        // getDomins reread storage and fall back to its built-in list.
        domins = environment.domain;
        putString("domins", domins);

        String api = getHttpUrl(environment.api);
        if (!TextUtils.isEmpty(api)) {
            apiUrl = api;
            putString("api_url", apiUrl);
        }

        String h5Url = getHttpUrl(environment.h5);
        if (!TextUtils.isEmpty(h5Url)) {
            h5 = h5Url;
            putString("h5_url", h5);
        }
        String weixinUrl = getHttpUrl(environment.weixin);
        if (!TextUtils.isEmpty(weixinUrl)) {
            weixin = weixinUrl;
            putString("weixin", weixin);
        }
        String imgUrl = getHttpUrl(environment.img);
        if (!TextUtils.isEmpty(imgUrl)) {
            this.imgUrl = imgUrl;
            putString("img_url", this.imgUrl);
        }
        // The analytics URL is stored as given, without getHttpUrl normalization.
        String shenceUrl = environment.shence;
        if (!TextUtils.isEmpty(shenceUrl)) {
            sensorsUrl = shenceUrl;
            putString("ss_url", sensorsUrl);
        }

    }

    private String getHttpUrl(String httpUrl) {
        if (!TextUtils.isEmpty(httpUrl)) {
            // The "http" prefix also matches "https", so a URL with either scheme keeps it.
            if (!httpUrl.startsWith("http")) {
                httpUrl = "https://" + httpUrl;
            }
        }
        if (!TextUtils.isEmpty(httpUrl) && !httpUrl.endsWith("/")) {
            httpUrl = httpUrl + "/";
        }
        return httpUrl;
    }


    public void logout() {
        // Clearing the cached field first makes the next getCurUserId reread storage and get "".
        // commit writes synchronously. Per-user keys built from a uid keep their values.
        userId = "";
        mEditor.remove("user_id");
        mEditor.commit();
    }

    public void setSplashCache(String url) {
        putString("splash_ad_url", url);
    }

    public String getSplashCache() {
        return getString("splash_ad_url", "");
    }

    public void setSplashCacheClickUrl(String url) {
        putString("splash_ad_click_url", url);
    }

    public String getSplashCacheClickUrl() {
        return getString("splash_ad_click_url", "");
    }

    public void setSplashTime(int time) {
        putInt("splash_ad_time", time);
    }

    public int getSplashTime() {
        // Defaults to 5 when no time was saved.
        return getInt("splash_ad_time", 5);
    }

    public String geLoginType() {
        return getString("loginType", "");
    }

    public void setLoginType(String type) {
        putString("loginType", type);
    }


    public String getGoodsInfoUrl() {
        return getWeixin() + "app/goods/buy?is_new=1";
    }

    public void setEyeCareTimeBindUser(String time) {
        // The key is built from the current uid at call time, so each user has a separate value;
        // the getter returns "-1" when none was saved.
        putString(UserInfoCache.getInstance().getCurrUid() + "eye_care_cycle_by_user", time);
    }

    public String getEyeCareTimeBindUser() {
        return getString(UserInfoCache.getInstance().getCurrUid() + "eye_care_cycle_by_user", "-1");
    }

    public void setHomeAdState(String time) {
        putString("home_ad_state", time);
    }

    public String getHomeAdState() {
        return getString("home_ad_state", "");
    }
    //客服

    public void setUserCenterCustomer(String response) {
        putString("usercenter_customer", response);
    }

    public String getUserCenterCustomer() {
        return getString("usercenter_customer", "");
    }
    //是否开启实名验证

    public void setParentVerifySwitch(String status) {
        // Only the exact string "1" stores true; null, "0" or any other text stores false.
        putBoolean("parent_verify", TextUtils.equals("1", status));
    }

    public void setServerCurrentTime(Long serverCurrentTime) {
        putLong("server_curtime", serverCurrentTime);
    }

    public Long getServerCurrentTime() {
        return getLong("server_curtime", 0L);
    }

    public boolean getParentVerifySwitch() {
        return getBoolean("parent_verify", false);
    }

    public void setSelectedGrade(String userId, int page, String s) {
        // The key joins the current uid, the given userId and the page, e.g. uid "7", userId "u",
        // page 2 gives "7_u_2_select_grade".
        putString(UserInfoCache.getInstance().getCurrUid() + "_" + userId + "_" + page + "_select_grade", s);
    }

    public String getSelectedGrade(String userId, int page) {
        return getString(UserInfoCache.getInstance().getCurrUid() + "_" + userId + "_" + page + "_select_grade", "");
    }

    public void saveGradeList(String s) {
        putString(SpKey.DATA_GRADE, s);
    }

    public String getGradeList() {
        return getString(SpKey.DATA_GRADE, "");
    }

    public void saveAllGradeList(String s) {
        putString(SpKey.DATA_GRADE_AND_ALL, s);
    }

    public String getAllGradeList() {
        return getString(SpKey.DATA_GRADE_AND_ALL, "");
    }

    public void saveGradeBookList(String s) {
        putString(SpKey.DATA_GRADE_AND_BOOK, s);
    }

    public String getGradeBookList() {
        return getString(SpKey.DATA_GRADE_AND_BOOK, "");
    }

    public void saveHomeClassGrade(String s) {
        // The tab prefix plus "_" plus the current uid gives one entry per user; the other home
        // grade methods build keys the same way.
        putString(SpKey.TAB_HOME_CLASS_GRADE + "_" + UserInfoCache.getInstance().getCurrUid(), s);
    }

    public String getHomeClassGrade() {
        return getString(SpKey.TAB_HOME_CLASS_GRADE + "_" + UserInfoCache.getInstance().getCurrUid(), "");
    }

    public void saveHomeStudyGrade(String s) {
        putString(SpKey.TAB_HOME_STUDY_GRADE + "_" + UserInfoCache.getInstance().getCurrUid(), s);
    }

    public String getHomeStudyGrade() {
        return getString(SpKey.TAB_HOME_STUDY_GRADE + "_" + UserInfoCache.getInstance().getCurrUid(), "");
    }

    public void saveHomeMineGrade(String s) {
        putString(SpKey.TAB_HOME_MINE_GRADE + "_" + UserInfoCache.getInstance().getCurrUid(), s);
    }

    public String getHomeMineGrade() {
        return getString(SpKey.TAB_HOME_MINE_GRADE + "_" + UserInfoCache.getInstance().getCurrUid(), "");
    }


    public void setCrashReport(String crashReport) {
        putString("crash_report", crashReport);
    }

    public String getCrashReport() {
        return getString("crash_report", "");
    }

    public void setUnReadMsgNum(int num) {
        // Negative counts are ignored and nothing is written; zero is stored, which clears the
        // count.
        if (num < 0) {
            return;
        }
        putInt(UserInfoCache.getInstance().getCurrUid() + "_un_read_num", num);
    }

    public int getUnReadMsgNum() {
        return getInt(UserInfoCache.getInstance().getCurrUid() + "_un_read_num", 0);
    }

    public void setPunchCardInterruptTime(long time) {
        putLong(UserInfoCache.getInstance().getCurrUid() + "task_punchcard_interrupttime", time);
    }

    public long getPunchCardInterrtuptLastTime() {
        return getLong(UserInfoCache.getInstance().getCurrUid() + "task_punchcard_interrupttime", -1);
    }

    public boolean isShowTouristMode() {
        // One global flag, not tied to a user id.
        return getBoolean("_tourist", false);
    }

    public void setTouristMode(boolean isTourist) {
        putBoolean("_tourist", isTourist);
    }

    public boolean isNeedGetHomePower() {
        return getBoolean("_is_need_get_home_power", true);
    }

    public void setNeedGetHomePower(boolean isNeed) {
        putBoolean("_is_need_get_home_power", isNeed);
    }

    public void saveHomeSyncGrade(String s) {
        putString(SpKey.TAB_HOME_SYNC_GRADE + "_" + UserInfoCache.getInstance().getCurrUid(), s);
    }

    public String getHomeSyncGrade() {
        return getString(SpKey.TAB_HOME_SYNC_GRADE + "_" + UserInfoCache.getInstance().getCurrUid(), "");
    }

    public boolean getHasClearGameSkinTable() {
        return getBoolean(SpKey.DATA_HAS_CLEAR_GAME_SKIN_TABLE, false);
    }

    public void saveHasClearGameSkinTable() {
        putBoolean(SpKey.DATA_HAS_CLEAR_GAME_SKIN_TABLE, true);
    }

    public boolean isShowCoinStoreAnim() {
        // Kept per user and true until that user's flag is set false.
        return getBoolean("_is_show_coin_store_anim_" + UserInfoCache.getInstance().getCurrUid(), true);
    }


    public void setShowCoinStoreAnim(boolean isShow) {
        putBoolean("_is_show_coin_store_anim_" + UserInfoCache.getInstance().getCurrUid(), isShow);
    }

    public void saveCoinStoreUrl(String url) {
        putString("_coin_store_url_address", url);
    }

    public String getCoinStoreUrl() {
        return getString("_coin_store_url_address", "");
    }
    /**
     * 标记是否已经发送过班级一周计划的推送
     */

    public String isPlanWeeklyRemind() {
        // Returns the stored string, not a boolean; an empty string means nothing was saved.
        return getString("clas_plan_remind", "");
    }

    public void setPlanWeeklyRemind(String week) {
        putString("clas_plan_remind", week);
    }

    /**
     * ----------------------------班级APP----------------------------
     */
    public void saveTeacherTaskMaxCourse(int num) {
        putInt(SpKey.CLASS_TEACHER_TASK_MAX_COURSE_NUM, num);
    }

    public int getTeacherTaskMaxCourse() {
        // The teacher task limits default to 5 courses, 5 classes and 1 classmate when nothing is
        // stored.
        return getInt(SpKey.CLASS_TEACHER_TASK_MAX_COURSE_NUM, 5);
    }

    public void saveTeacherTaskMaxClass(int num) {
        putInt(SpKey.CLASS_TEACHER_TASK_MAX_CLASS_NUM, num);
    }

    public int getTeacherTaskMaxClass() {
        return getInt(SpKey.CLASS_TEACHER_TASK_MAX_CLASS_NUM, 5);
    }

    public void saveTeacherTaskMemberNum(int i) {
        putInt(SpKey.CLASS_TEACHER_TASK_MIN_CLASSMATES, i);
    }

    public int getTeacherTaskMemberNum() {
        return getInt(SpKey.CLASS_TEACHER_TASK_MIN_CLASSMATES, 1);
    }


    public void setIsNetShowAgreement(boolean flag) {
        putBoolean(SpKey.SELECT_LOGIN_USER_AGREEMENT, flag);
    }

    public boolean IsNeedShowAgreement() {
        // Stays true until setIsNetShowAgreement(false) is called.
        return getBoolean(SpKey.SELECT_LOGIN_USER_AGREEMENT, true);
    }

    public void setIsMiniProgramLogin(int status) {
        putInt("wx_login_miniprogram", status);
    }

    public void setAppConfig(AppConfig appConfig) {
        // A null config is skipped, so the previously stored JSON stays.
        if (appConfig == null) {
            return;
        }
        putString("qingke_app_config", GsonUtil.GsonString(appConfig));
    }

    public AppConfig getAppConfig() {
        // Parses the stored JSON on every call with no field cache; returns null when nothing is
        // stored.
        String apJson = getString("qingke_app_config", "");
        if (TextUtils.isEmpty(apJson)) {
            return null;
        }
        AppConfig appConfig = GsonUtil.GsonToBean(apJson, AppConfig.class);
        return appConfig;

    }

    public int getWxLoginProgram() {
        return getInt("wx_login_miniprogram", 0);
    }

    public void setSplashSetEntity(SplashSetSp splashSetSp) {
        // A null argument is ignored. This writes storage only and leaves the splashSetSp field as
        // it is.
        if (splashSetSp == null) {
            return;
        }
        putString("qingke_splash_set_sp", GsonUtil.GsonString(splashSetSp));
    }

    public SplashSetSp getSplashSetSp() {
        // Once loaded, the object is kept and storage is not read again; when storage is empty, a
        // new default SplashSetSp is created and kept the same way.
        if (splashSetSp != null) {
            return splashSetSp;
        }
        String spJson = getString("qingke_splash_set_sp", "");
        if (TextUtils.isEmpty(spJson)) {
            splashSetSp = new SplashSetSp();
        } else {
            splashSetSp = GsonUtil.GsonToBean(spJson, SplashSetSp.class);
        }
        return splashSetSp;
    }

    public boolean getFristInstallOpen() {
        // True until setFirstInstallOpen(false) is stored.
        return getBoolean(SpKey.USER_FIRST_INSTALL_OPEN, true);
    }

    public void setFirstInstallOpen(boolean isFrist) {
        putBoolean(SpKey.USER_FIRST_INSTALL_OPEN, isFrist);
    }

    public boolean getIsCheckRegArgree() {
        return getBoolean("qingke_splash_check_reg_agree", false);
    }

    /**
     * 设置注册协议
     */
    public void setArgreeReg(boolean isArgree) {
        putBoolean("qingke_splash_check_reg_agree", isArgree);
    }

    public String getIsAgreeRule() {
        return getString("is_agree_rule", "");
    }

    public void setIsAgreeRule(String result) {
        putString("is_agree_rule", result);
    }


}
