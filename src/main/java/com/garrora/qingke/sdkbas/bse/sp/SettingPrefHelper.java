/*
 * Keeps app settings and login state in a private SharedPreferences file, with each value also
 * held in a field. Getters return the field when it is non-empty; otherwise they load the stored
 * value, falling back to a built-in default. Setters write both the field and the store.
 * setEnvironment takes server addresses from an EnvironmentUrl and normalizes them before storing.
 * getApiUrl, getIm and getImHistoryMessage skip the field and storage altogether when
 * ExtraConfig.getEnviron() returns 1 or 2, and the single instance is reached through getInstance.
 */
package com.garrora.qingke.sdkbas.bse.sp;

import android.content.Context;
import android.text.TextUtils;

import com.garrora.qingke.sdkbas.bse.entity.EnvironmentUrl;
import com.garrora.qingke.sdkbas.bse.entity.User;
import com.garrora.qingke.sdkbas.bse.sp.base.BaseSettingPreHelper;
import com.garrora.qingke.sdklib.sfg.ExtraConfig;
import com.garrora.qingke.sdklib.som.ApplicationContextProvider;
import com.garrora.qingke.sdklib.som.util.GsonUtil;
import com.garrora.qingke.sdklib.som.util.string.MD5;
import com.garrora.qingke.sdklib.som.util.sys.DeviceUuidFactory;

/**
 * 描    述：SP缓存
 */

public class SettingPrefHelper extends BaseSettingPreHelper{


    /**
     * Name of the preferences file; changing it leaves every earlier saved value behind in the old
     * file.
     */
    public static final String FILE_NAME = "qk_sdk_setting_sp";

    /**
     * Cached copies of stored values; an empty field counts as not loaded, so the matching getter
     * reads storage on its next call.
     */
    private String apiUrl;
    private String imgUrl;
    private String im;
    private String imHistoryMessage;
    private String domins;
    /** 登录态 */
    public String tal_token;
    private String userId;
    private String deviceUUId;
    private String sensorsUrl;

    /**
     * Private, so the holder's instance is the only one; mEditor is created once here and reused
     * later, for example by logout.
     */
    private SettingPrefHelper(Context context) {
        mSharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        mEditor = mSharedPreferences.edit();
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is built
     * lazily and once, from the application context rather than any Activity.
     */
    private static class SettingPreHolder {
        private static SettingPrefHelper holder = new SettingPrefHelper(ApplicationContextProvider.getApplicationContext());
    }

    public static SettingPrefHelper getInstance() {
        return SettingPreHolder.holder;
    }


    /**
     * Empty fields of the environment clear nothing and leave the old stored value in place,
     * except the domain, which is written on every call.
     */
    public void setEnvironment(EnvironmentUrl environment) {
        /**
         * WebSocket 地址
         */
        if (!TextUtils.isEmpty(environment.im)) {
            im = environment.im;
            putString("im", environment.im);
            if (im.startsWith("wss")) {
                imHistoryMessage = "https" + im.substring("wss".length());
            } else if (im.startsWith("ws")) {
                imHistoryMessage = "https" + im.substring("ws".length());
            }
            if (!TextUtils.isEmpty(imHistoryMessage)) {
                putString("im_history", imHistoryMessage);
            }
        }

        /**
         * 域名地址
         */
        domins = environment.domain;
        putString("domins", domins);

        /**
         * http 请求地址
         */
        String api_url = getHttpUrl(environment.api);
        if (!TextUtils.isEmpty(api_url)) {
            apiUrl = api_url;
            putString("api_url", apiUrl);
        }

        /**
         * 图片 地址
         */
        String img_url = getHttpUrl(environment.img);
        if (!TextUtils.isEmpty(img_url)) {
            imgUrl = img_url;
            putString("img_url", imgUrl);
        }

        /**
         * 神策数据 地址
         */
        String ss_url = environment.shence;
        if (!TextUtils.isEmpty(ss_url)) {
            sensorsUrl = ss_url;
            putString("ss_url", sensorsUrl);
        }

    }

    public String getSensorsUrl() {
        if (TextUtils.isEmpty(sensorsUrl)) {
            // The built-in default is used only while nothing has been stored under ss_url.
            sensorsUrl = getString("ss_url", "https://sensors.analytics.example:8080/sa?project=demoproject");
        }
        return sensorsUrl;
    }

    public String getDomins() {
        // An empty stored domain list counts as missing, so the built-in comma-separated list is
        // returned instead; setEnvironment can store an empty domain.
        if (TextUtils.isEmpty(domins)) {
            String storedDomins = getString("domins", "");
            domins = TextUtils.isEmpty(storedDomins) ? "appdomain.example,appdomain-cn.example,domain-b.example,domain-c.example,domain-d.example" : storedDomins;
        }
        return domins;
    }

    public String getDeiveUUid() {
        // Three sources are tried in order: memory, then storage, then a fresh id. The fresh id is
        // the MD5 of the device UUID and is saved, so later calls return that same value.
        if (TextUtils.isEmpty(deviceUUId)) {
            deviceUUId = getString("deviceUUId", null);
        }

        if (TextUtils.isEmpty(deviceUUId)) {
            String uuid = DeviceUuidFactory.getUUID(ApplicationContextProvider.getApplicationContext());
            String md5UUid = MD5.getStringMD5(uuid);
            setDeviceUUid(md5UUid);
        }

        return deviceUUId;
    }

    private void setDeviceUUid(String uuid) {
        deviceUUId = uuid;
        putString("deviceUUId", uuid);
    }

    public String getCurUserId() {
        // Returns an empty string, not null, when no user has been set.
        if (TextUtils.isEmpty(userId)) {
            userId = getString("user_id", "");
        }
        return userId;
    }

    public void setCurUserId(String userId) {
        this.userId = userId;
        putString("user_id", userId);
    }


    public String getApiUrl() {
        // Environment values 1 and 2 return fixed addresses and ignore anything stored or set by
        // setEnvironment; any other value uses the cached or stored address, or the default.
        if (ExtraConfig.getEnviron() == 1) {
            return "https://bmapi.appdomain.example/studys/";
        } else if (ExtraConfig.getEnviron() == 2) {
            return "https://fapi.appdomain.example/studys/";
        }

        if (TextUtils.isEmpty(apiUrl)) {
            apiUrl = getString("api_url", "https://kapi.appdomain.example/studys/");
        }

        return apiUrl;
    }

    public String getIm() {
        // Same environment override as getApiUrl, checked before the cached value.
        if (ExtraConfig.getEnviron() == 1) {
            return "wss://bapi.domain-d.example:8443/im";
        }else if (ExtraConfig.getEnviron() == 2) {
            return "wss://preapi.appdomain.example/im";
        }

        if (TextUtils.isEmpty(im)) {
            im = getString("im", "wss://api.appdomain.example/im");
        }

        return im;
    }

    public String getImHistoryMessage() {

        // Same override again; outside it, the value comes from what setEnvironment derived from
        // the im address.
        if (ExtraConfig.getEnviron() == 1) {
            return "https://bapi.domain-d.example:8443/im";
        }else if (ExtraConfig.getEnviron() == 2) {
            return "https://preapi.appdomain.example/im";
        }

        if (TextUtils.isEmpty(imHistoryMessage)) {
            imHistoryMessage = getString("im_history", "https://api.appdomain.example/im");
        }

        return imHistoryMessage;
    }

    public String getImgUrl() {
        if (TextUtils.isEmpty(imgUrl)) {
            imgUrl = getString("img_url", "https://cdn2.imgcdn.example");
        }

        return imgUrl;
    }

    private String getHttpUrl(String url) {
        if (!TextUtils.isEmpty(url) && !url.startsWith("http")) {
            url = "https://" + url;
        }

        if (!TextUtils.isEmpty(url) && !url.endsWith("/")) {
            url = url + "/";
        }

        return url;
    }

    /**
     * 退出账号
     */
    public void logout() {
        // Clears the in-memory id and token, then removes the stored token, user id and user info.
        // commit writes synchronously.
        this.userId = "";
        // Device id, server addresses, stored times and red flow config are left in place; only
        // login state goes.
        this.tal_token = "";
        mEditor.remove("user_tal_token");
        mEditor.remove("user_id");
        mEditor.remove("userInfo");
        mEditor.commit();
    }

    public long getPreDomainTime() {
        // -1 means no time has been saved yet.
        return getLong("domainTime", -1l);
    }

    public void setPreDomainTime(long domainTime) {
        putLong("domainTime", domainTime);
    }

    public long getRedFlowTime() {
        // Returns -1 until setRedFlowTime stores a value; that setter's parameter is named
        // domainTime but writes the redFlowTime key.
        return getLong("redFlowTime", -1l);
    }

    public void setRedFlowTime(long domainTime) {
        putLong("redFlowTime", domainTime);
    }

    public String getRedFlowConfig() {
        // Returns an empty string when no config is stored.
        return getString("red_flow_config", "");
    }

    public void setRedFlowConfig(String redFlowConfig) {
        putString("red_flow_config", redFlowConfig);
    }

    /**
     * 获取当前登录用户的Token
     */
    public String getCurrTalToken() {

        // Returns an empty string when no token is stored. tal_token is public, so a value
        // assigned to it directly elsewhere is returned here without reading storage.
        if (TextUtils.isEmpty(tal_token)) {
            tal_token = getString("user_tal_token", "");
        }
        return tal_token;
    }

    /**
     * 暂时用户缓存登录Token
     * @param currTalToken
     */
    public void setCurrTalToken(String currTalToken) {
        // An empty token is ignored, so this cannot clear login state; logout does that.
        if (TextUtils.isEmpty(currTalToken)) return;
        this.tal_token = currTalToken;
        putString("user_tal_token", currTalToken);
    }

    public void setUserInfo(String userInfo) {
        if (TextUtils.isEmpty(userInfo)) return;
        // getUserInfo reads the string just stored, so the put must come first; the parsed uid
        // then becomes the current user id.
        putString("userInfo", userInfo);
        setCurUserId(getUserInfo().uid);
    }

    public User getUserInfo() {
        String user = getString("userInfo", "");
        User userInfo = null;
        // Never returns null: when nothing is stored, or parsing yields null, a new User is
        // returned instead.
        if (!TextUtils.isEmpty(user))userInfo = GsonUtil.GsonToBean(user, User.class);
        if (userInfo == null) userInfo = new User();

        return userInfo;
    }

}
