package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.garrora.qingke.sdkasr.nco.entity.MinorLearnInfo;
import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkasr.nco.entity.RawListData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;

import java.util.List;

/**
 * The training challenge node: the boss to beat, its settings, the question ids in resource.qid,
 * the user's learn record and the node that follows.
 */
public class AiCompetitionEntity extends NodeBaseData {

    private BossBean boss;
    public ConfigBean config;
    public ResourceBean resource;
    public MinorLearnInfo learn;
    public NextData nextdata;

    public BossBean getBoss() {
        return boss;
    }

    public static class BossBean {
        private String name;
        private String smallpic;
        /**
         * Seconds the boss takes to answer.
         */
        private int atime;
        /**
         * Sound played when the boss loses.
         */
        private String bfaildvideo;
        /**
         * Sound played when the user loses.
         */
        private String ufaildvideo;

        public String getName() {
            return name;
        }

        public String getSmallpic() {
            return smallpic;
        }

        public int getAtime() {
            return atime;
        }

        public String getBfaildvideo() {
            return bfaildvideo;
        }

        public String getUfaildvideo() {
            return ufaildvideo;
        }
    }

    public static class ConfigBean {
        private String bgVideo;
        /**
         * Number of right answers the boss gets.
         */
        private int right;
        private int credit;

        public String getBgVideo() {
            return bgVideo;
        }

        public int getRight() {
            return right;
        }

        public int getCredit() {
            return credit;
        }
    }

    public static class ResourceBean {
        public List<RawListData> qid;
    }
}
