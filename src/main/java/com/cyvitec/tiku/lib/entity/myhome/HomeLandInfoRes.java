package com.cyvitec.tiku.lib.entity.myhome;

/**
 * Holds a home's level data: the current level with its credit breakdown, the next level, and user
 * info. CurrentLevel extends Level, so both share the land, credit, magic, onpic and level fields.
 */
public class HomeLandInfoRes {
    public static class CurrentLevel extends Level {
        public String desc;
        public int oncecredit;
        public int nowcredit;
        public int precredit;
        public int stepcredit;

        public int preprosperity;
    }

    public CurrentLevel current;

    public static class Level {
        public int land;
        public int credit;
        public int magic;
        public String onpic;
        public int level;
    }

    public Level next;

    public static class Info {
        /**
         * Stays -1 when no credit value is set, so it can be told apart from a real 0.
         */
        public int credit = -1;
        public int uid;
        public int upgrade;
        public int magic;
    }

    public Info user;
}
