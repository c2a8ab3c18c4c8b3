/*
 * Wraps a ranking list of users whose fields are all strings.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

import java.util.List;

public class LiveAnswerUserList {

    /**
     * Here LiveAnswerUser names the nested class below, not the same-named top-level class in this
     * package.
     */
    public List<LiveAnswerUser> rank;

    public static class LiveAnswerUser {
        public String onpic; // 头像
        public String uname; // 昵称
        public String uid;
        public String rank; // 排名
        public String credit; // 积分
    }
}
