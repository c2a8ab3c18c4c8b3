/*
 * Daily task reply holding liveness data, a LiveValue list and a Tasks list. Nested interfaces
 * hold int constants whose values match the codes commented on Tasks.visible, Tasks.state and
 * showprize.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

import java.util.List;

public class DailyTasksRes {
    public int liveness;//已获得的活跃值
    public String purl;//查看转换详情页
    public int showprize;//1表示可以显示参与瓜分奖池  1没有参加瓜分，就显示参与，已经参与了领奖就显示 查看瓜分
    public List<LiveValue> livelist;
    public List<Tasks> tasklist;
    public int lnum;

    /**
     * Inner class; its static final int fields are allowed because they are compile-time
     * constants.
     */
    public class LiveValue {
        /* 关闭*/
        public static final int STATE_LOTTERY_RECEIVE_NOT_COMPLETE = 0;
        /*立即领取*/
        public static final int STATE_LOTTERY_RECEIVE_NOT = 1;
        /*已领取*/
        public static final int STATE_LOTTERY_RECEIVE = 2;

        public String id;
        public String type;
        public String num;
        public String propid;
        /*进度多少， 除以浮点数， 来换算*/
        public String progress;
        public int islottery;
    }

    public class Tasks {
        public int total;
        public int progress;
        public String title;
        public String id;
        public int liveness;//价值多少活跃
        public int lnum;
        public String icon;
        public String url;//直接跳到对应的任务指定地方去
        public String button;//去完成等等之类的字段
        public int state;//0 未达成， 1 已达成  2 已领取奖励
        public int visible;//0 全部可见 1 有钱可见  2没钱可见

    }

     /**
      * Interface fields are implicitly public static final, so TaskVisibler.RICH is 1, matching
      * the comment on visible.
      */
     public interface TaskVisibler {
        int ALL = 0;
        int RICH = 1;
        int POOR = 2;
    }

    public interface TaskState {
        int NOT_COMPLETED = 0;
        int COMPLETED = 1;
        int ALREADY_RECEIVED_AWARDED = 2;
    }

    public interface IPrizeShowState {
        int HIDE = 0;
        int SHOW = 1;
    }
}
