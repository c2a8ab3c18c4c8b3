/*
 * Holds an initialization configuration: agreement titles in two Chinese script variants, login
 * switches, heartbeat settings, per-platform hosts and a client list. Getters fill gaps in
 * different ways. The user agreement, privacy agreement, SIM login and client list getters create
 * a default once and store it. getHb_retry returns a fresh default on each call without storing
 * it, and getHost falls back to a fixed address. The remaining getters return whatever was set,
 * which may be null. Nested classes group related settings and carry their own defaults.
 */
package com.garrora.user.fusion.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TalAccInitEntity {
    /**
     * Empty by default rather than null.
     */
    private String pkg_md5 = "";

    private ServiceStatus service_status;
    private UserAgreementName user_agreement_name;
    private PrivacyAgreementName privacy_agreement_name;

    private ChildrenAgreementName children_agreement_name;

    private List<String> packages = new ArrayList<>();
    private Auth2Login auth2_login = new Auth2Login();
    private SimLoginBean sim_login;

    /**
     * Starts at 300; setHb_interval replaces it with no range check.
     */
    private int hb_interval = 300;//心跳间隔
    private HbRetryBean hb_retry;

    /**
     * Maps a platform key to a list of hosts; getHost reads only the first entry of each list.
     */
    private Map<String, List<String>> host;
    private List<ClientsBean> clients;

    public ServiceStatus getService_status() {
        return service_status;
    }

    public void setService_status(ServiceStatus service_status) {
        this.service_status = service_status;
    }

    /**
     * Creates and stores a default holding the built-in titles when none is set, so this getter
     * never returns null.
     */
    public UserAgreementName getUser_agreement_name() {
        if(user_agreement_name == null){
            user_agreement_name = new UserAgreementName();
        }
        return user_agreement_name;
    }

    public void setUser_agreement_name(UserAgreementName user_agreement_name) {
        this.user_agreement_name = user_agreement_name;
    }

    public PrivacyAgreementName getPrivacy_agreement_name() {
        if(privacy_agreement_name == null){
            privacy_agreement_name = new PrivacyAgreementName();
        }
        return privacy_agreement_name;
    }

    public void setPrivacy_agreement_name(PrivacyAgreementName privacy_agreement_name) {
        this.privacy_agreement_name = privacy_agreement_name;
    }

    /**
     * Unlike the two agreement getters above, this returns null when nothing was set.
     */
    public ChildrenAgreementName getChildren_agreement_name() {
        return children_agreement_name;
    }

    public void setChildren_agreement_name(ChildrenAgreementName children_agreement_name) {
        this.children_agreement_name = children_agreement_name;
    }

    public String getPkg_md5() {
        return pkg_md5;
    }

    public void setPkg_md5(String pkg_md5) {
        this.pkg_md5 = pkg_md5;
    }

    public List<String> getPackages() {
        return packages;
    }

    public void setPackages(List<String> packages) {
        this.packages = packages;
    }

    public Auth2Login getAuth2_login() {
        return auth2_login;
    }

    public void setAuth2_login(Auth2Login auth2_login) {
        this.auth2_login = auth2_login;
    }

    public SimLoginBean getSim_login() {
        if(sim_login == null){
            sim_login = new SimLoginBean();
        }
        return sim_login;
    }

    public void setSim_login(SimLoginBean sim_login) {
        this.sim_login = sim_login;
    }

    /**
     * Three outcomes: a known platform with hosts gives its first host, a known platform with an
     * empty list gives an empty string, and a null map or an unknown platform gives the built-in
     * fallback address.
     */
    public String getHost(String platform) {
        if (host != null && host.get(platform) != null) {
            if (host.get(platform).size() == 0) {
                return "";
            }
            return host.get(platform).get(0);
        }
        return "203.0.113.10";
    }

    public void setHost(Map<String, List<String>> host) {
        this.host = host;
    }

    public int getHb_interval() {
        return hb_interval;
    }

    public void setHb_interval(int hb_interval) {
        this.hb_interval = hb_interval;
    }

    /**
     * Returns a new default object on every call while the field is null, so changes to the
     * returned object are not kept; pass an object to setHb_retry to keep it.
     */
    public HbRetryBean getHb_retry() {
        if (hb_retry == null) {
            return new HbRetryBean();
        }
        return hb_retry;
    }

    public void setHb_retry(HbRetryBean hb_retry) {
        this.hb_retry = hb_retry;
    }

    /**
     * Creates and stores an empty list, so items added to the returned list stay in this entity.
     */
    public List<ClientsBean> getClients() {
        if(clients == null){
            clients = new ArrayList<>();
        }
        return clients;
    }

    public void setClients(List<ClientsBean> clients) {
        this.clients = clients;
    }

    /**
     * Heartbeat retry pair; both values default to 5.
     */
    public static class HbRetryBean {
        private int start = 5;
        private int step = 5;

        public int getStart() {
            return start;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public int getStep() {
            return step;
        }

        public void setStep(int step) {
            this.step = step;
        }
    }

    /**
     * SIM-login settings: three retry values and three int switches, all 1 by default except
     * retryStep at 2, plus two key strings that default to empty.
     */
    public static class SimLoginBean {
        private int retryCount = 1;
        private int retryStep = 2;
        private int retryTimeout = 1;

        private int mobile = 1;
        private int unicom = 1;
        private int telecom = 1;

        private String key = "";
        private String key_v2 = "";

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public int getMobile() {
            return mobile;
        }

        public void setMobile(int mobile) {
            this.mobile = mobile;
        }

        public int getUnicom() {
            return unicom;
        }

        public void setUnicom(int unicom) {
            this.unicom = unicom;
        }

        public int getTelecom() {
            return telecom;
        }

        public void setTelecom(int telecom) {
            this.telecom = telecom;
        }

        public String getKey_v2() {
            return key_v2;
        }

        public void setKey_v2(String key_v2) {
            this.key_v2 = key_v2;
        }

        public int getRetryCount() {
            return retryCount;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public int getRetryStep() {
            return retryStep;
        }

        public void setRetryStep(int retryStep) {
            this.retryStep = retryStep;
        }

        public int getRetryTimeout() {
            return retryTimeout;
        }

        public void setRetryTimeout(int retryTimeout) {
            this.retryTimeout = retryTimeout;
        }
    }

    /**
     * wx_mini defaults to 1 and wx_appid to empty; wx_originid has its own built-in default.
     */
    public static class Auth2Login {
        private int wx_mini = 1;
        private String wx_appid = "";
        private String wx_originid = "WX_ORIGIN_ID_PLACEHOLDER";

        public int getWx_mini() {
            return wx_mini;
        }

        public void setWx_mini(int wx_mini) {
            this.wx_mini = wx_mini;
        }

        public String getWx_appid() {
            return wx_appid;
        }

        public void setWx_appid(String wx_appid) {
            this.wx_appid = wx_appid;
        }

        public String getWx_originid() {
            return wx_originid;
        }

        public void setWx_originid(String wx_originid) {
            this.wx_originid = wx_originid;
        }
    }

    /**
     * Agreement title in two script variants; get picks one from a language tag.
     */
    public static class UserAgreementName {
        /**
         * zh-cn：中文简体 zh-hk：中文繁体
         */
        private String zhCn = "用户协议";
        private String zhHk = "用戶協議";

        public String getZhCn() {
            return zhCn;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }

        public String getZhHk() {
            return zhHk;
        }

        public void setZhHk(String zhHk) {
            this.zhHk = zhHk;
        }

        /**
         * The match ignores case, so zh-HK or ZH-HK gives zhHk, and any other tag, including zh-TW
         * or an empty string, gives zhCn. A null language throws NullPointerException from
         * toLowerCase.
         */
        public String get(String language) {
            if (language.toLowerCase().equals("zh-hk")) {
                return zhHk;
            } else {
                return zhCn;
            }
        }
    }

    public static class PrivacyAgreementName {
        private String zhCn = "隐私政策";
        private String zhHk = "隐私政策";

        public String getZhCn() {
            return zhCn;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }

        public String getZhHk() {
            return zhHk;
        }

        public void setZhHk(String zhHk) {
            this.zhHk = zhHk;
        }

        /**
         * Uses the same selection rule as UserAgreementName.get.
         */
        public String get(String language) {
            if (language.toLowerCase().equals("zh-hk")) {
                return zhHk;
            } else {
                return zhCn;
            }
        }
    }

    public static class ChildrenAgreementName {
        private String zhCn = "儿童个人信息保护规则";
        private String zhHk = "兒童個人信息保護規則";

        public String getZhCn() {
            return zhCn;
        }

        public void setZhCn(String zhCn) {
            this.zhCn = zhCn;
        }

        public String getZhHk() {
            return zhHk;
        }

        public void setZhHk(String zhHk) {
            this.zhHk = zhHk;
        }

        /**
         * Uses the same rule: only a tag that lowercases to zh-hk selects the zhHk title.
         */
        public String get(String language) {
            if (language.toLowerCase().equals("zh-hk")) {
                return zhHk;
            } else {
                return zhCn;
            }
        }
    }

    /**
     * One client entry; the ints are 0 and package_name is null until set.
     */
    public static class ClientsBean {
        private int clientId;
        private int division;
        private int platform;
        private String package_name;

        public int getClientId() {
            return clientId;
        }

        public void setClientId(int clientId) {
            this.clientId = clientId;
        }

        public int getDivision() {
            return division;
        }

        public void setDivision(int division) {
            this.division = division;
        }

        public int getPlatform() {
            return platform;
        }

        public void setPlatform(int platform) {
            this.platform = platform;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }

    /**
     * Per-service int switches, each 0 until set.
     */
    public static class ServiceStatus {
        private int apple_login;
        private int wx_login;
        private int douyin_login;
        private int machine_check;

        public int getApple_login() {
            return apple_login;
        }

        public void setApple_login(int apple_login) {
            this.apple_login = apple_login;
        }

        public int getWx_login() {
            return wx_login;
        }

        public void setWx_login(int wx_login) {
            this.wx_login = wx_login;
        }

        public int getMachine_check() {
            return machine_check;
        }

        public void setMachine_check(int machine_check) {
            this.machine_check = machine_check;
        }

        public int getDouyin_login() {
            return douyin_login;
        }

        public void setDouyin_login(int douyin_login) {
            this.douyin_login = douyin_login;
        }

        /**
         * Lists all four switches in declaration order.
         */
        @Override
        public String toString() {
            return "ServiceStatus{" +
                    "apple_login=" + apple_login +
                    ", wx_login=" + wx_login +
                    ", douyin_login=" + douyin_login +
                    ", machine_check=" + machine_check +
                    '}';
        }
    }
}
