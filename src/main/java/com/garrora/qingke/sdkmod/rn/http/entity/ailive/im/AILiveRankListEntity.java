/*
 * Wraps a list of ranking rows; each nested AILiveRankEntity carries one user's picture, id, name,
 * rank, count, title and title id.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import java.util.List;

public class AILiveRankListEntity {
    public List<AILiveRankEntity> list;

    public static class AILiveRankEntity {
        public String onpic;
        public String uid;
        public String uname;
        public int rank;
        public int nums;
        public String title;
        public int titleid;
    }
}
