/*
 * Holds, in one process-wide instance, the configuration loaded by TALUnifiedLoginAuthedManager,
 * the context it launches from, and the fields each analytics report is built from. Callers
 * overwrite loginStyle, action, status, errorCode and userName just before each Utils.dataReport
 * call, so the bean holds the values of the latest event rather than a history. Apart from
 * getInstance and setInstance, which manage the shared reference, every member is a plain getter
 * or setter.
 */
package com.garrora.bean;

import android.content.Context;

import com.garrora.authedsdk.TALUnifiedLoginAuthedManager;

public class TALBean {
    private String accessToken;
    /**
     * Report event name; the callers here write "clicklogin", "verify" and "login".
     */
    private String action;
    private String appId;
    private String appName;
    private String code;
    private String downloadUrl;
    private String errorCode;
    /**
     * Starts at 0 until setImplicitMethod is called.
     */
    private int implicitMethod = 0;
    /**
     * Values written by the callers here are "nnimplicit", "nnexplicit" and "nwexplicit".
     */
    private String loginStyle;
    private boolean loginStatus;
    private String logo;
    private String openId;
    private String password;
    private String otherInstalled;
    private String otherLogined;
    private String packageName;
    /**
     * Set to "0" on the web-login path before its "verify" report.
     */
    private String pyInstalled;
    private String redirectUrl;
    /**
     * Read from the asset config and passed as an intent extra by requestAuthrize.
     */
    private String secret;
    /**
     * AuthActivity writes "success" here, and clears errorCode to null, when a token arrives.
     */
    private String status;
    private String toAppId;
    private String toAppName;
    /**
     * Package that requestAuthrize checks for installation and then targets.
     */
    private String toPackageName;
    /**
     * Set by AuthActivity.onCreate so its token branches can reach implicitAuthSuccess.
     */
    private TALUnifiedLoginAuthedManager talAuthedManager;
    private String userName;
    /**
     * Set by the manager's constructor to the context given to the first getInstance; used to read
     * config assets and to start activities.
     */
    private Context mContext;

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built bean.
     */
    private static volatile TALBean instance = null;

    private TALBean() {

    }

    public static TALBean getInstance() {
        if (null == instance) {
            synchronized (TALBean.class) {
                if (null == instance) {
                    instance = new TALBean();
                }
            }
        }
        return instance;
    }

    /**
     * Replaces the shared reference. TALUnifiedLoginAuthedManager.talBean keeps the bean it
     * captured, so a replacement here is not seen through that field. Passing null makes the next
     * getInstance create an empty bean.
     */
    public static void setInstance(TALBean instance) {
        TALBean.instance = instance;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getAction() {
        return action;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
    }

    public String getCode() {
        return code;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public int getImplicitMethod() {
        return implicitMethod;
    }

    public String getLoginStyle() {
        return loginStyle;
    }

    public String getLogo() {
        return logo;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOtherInstalled() {
        return otherInstalled;
    }

    public String getOtherLogined() {
        return otherLogined;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPassword() {
        return password;
    }

    public String getPyInstalled() {
        return pyInstalled;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public String getSecret() {
        return secret;
    }

    public String getStatus() {
        return status;
    }

    public String getToAppId() {
        return toAppId;
    }

    public String getToAppName() {
        return toAppName;
    }

    public String getToPackageName() {
        return toPackageName;
    }

    public TALUnifiedLoginAuthedManager getTalAuthedManager() {
        return talAuthedManager;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isLoginStatus() {
        return loginStatus;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setImplicitMethod(int implicitMethod) {
        this.implicitMethod = implicitMethod;
    }

    public void setLoginStatus(boolean loginStatus) {
        this.loginStatus = loginStatus;
    }

    public void setLoginStyle(String loginStyle) {
        this.loginStyle = loginStyle;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setOtherInstalled(String otherInstalled) {
        this.otherInstalled = otherInstalled;
    }

    public void setOtherLogined(String otherLogined) {
        this.otherLogined = otherLogined;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPyInstalled(String pyInstalled) {
        this.pyInstalled = pyInstalled;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToAppId(String toAppId) {
        this.toAppId = toAppId;
    }

    public void setToAppName(String toAppName) {
        this.toAppName = toAppName;
    }

    public void setToPackageName(String toPackageName) {
        this.toPackageName = toPackageName;
    }

    public void setTalAuthedManager(TALUnifiedLoginAuthedManager talAuthedManager) {
        this.talAuthedManager = talAuthedManager;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Null until the manager's constructor calls setmContext.
     */
    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        this.mContext = mContext;
    }
}
