package com.alibaba.sdk.android.httpdns;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the HTTPDNS settings of one account, registered by Builder.buildFor and read when
 * that account's service is made.
 */
public class InitConfig {

    private static final Map<String, InitConfig> CONFIGS = new HashMap<>();

    /**
     * The HTTPS choice is kept but changes nothing here, since the stub resolves hosts through the
     * system resolver instead of querying the HTTPDNS server.
     */
    private final boolean enableHttps;
    private final boolean enableCacheIp;
    private final boolean enableExpiredIp;

    private InitConfig(Builder builder) {
        enableHttps = builder.enableHttps;
        enableCacheIp = builder.enableCacheIp;
        enableExpiredIp = builder.enableExpiredIp;
    }

    static synchronized InitConfig getConfig(String accountId) {
        InitConfig config = CONFIGS.get(accountId);
        return config == null ? new Builder().build() : config;
    }

    public boolean isEnableHttps() {
        return enableHttps;
    }

    public boolean isEnableCacheIp() {
        return enableCacheIp;
    }

    public boolean isEnableExpiredIp() {
        return enableExpiredIp;
    }

    public static class Builder {
        private boolean enableHttps;
        private boolean enableCacheIp;
        private boolean enableExpiredIp;

        public Builder setEnableHttps(boolean enableHttps) {
            this.enableHttps = enableHttps;
            return this;
        }

        public Builder setEnableCacheIp(boolean enableCacheIp) {
            this.enableCacheIp = enableCacheIp;
            return this;
        }

        public Builder setEnableExpiredIp(boolean enableExpiredIp) {
            this.enableExpiredIp = enableExpiredIp;
            return this;
        }

        InitConfig build() {
            return new InitConfig(this);
        }

        public InitConfig buildFor(String accountId) {
            InitConfig config = build();
            synchronized (InitConfig.class) {
                CONFIGS.put(accountId, config);
            }
            return config;
        }
    }
}
