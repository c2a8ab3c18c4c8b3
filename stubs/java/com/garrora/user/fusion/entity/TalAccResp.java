package com.garrora.user.fusion.entity;

import java.util.List;

/**
 * Stand-in for the account sign-in SDK's response bodies, read from the "data" object of the
 * account service's answer.
 */
public class TalAccResp {

    public static class StringResp {
        public long modify_time;
    }

    /**
     * A sign-in answer. code is the one-time code the app's server exchanges for its own login;
     * notice, when it has a msg, is shown to the user first (another device was signed out).
     */
    public static class TokenResp {
        public String code;
        public String tal_id;
        public String tal_token;
        public Notice notice;
        public int login_ad;
        public int dispatch_type;
        public String title;
        public String content;
        public String btnContent;
        public int color;
        public int radius;

        public static class Notice {
            public int code;
            public String msg;
        }
    }

    public static class CheckPhoneResp {
        public String tag;
    }

    public static class AccountSharedInfoResp {
        public String message;
        public int shouldRemind;
        public List<ApplistBean> applist;

        public static class ApplistBean {
            public String name;
            public String icon;
        }
    }
}
