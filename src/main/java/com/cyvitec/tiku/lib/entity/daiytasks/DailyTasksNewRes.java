/*
 * Daily task page reply that groups a banner list, camp and mission sections, a sign-in block and
 * a goods wrapper. The sign-in data sits in a static nested class with private fields and
 * accessors. The camp and mission sections are inner classes, each holding a total and a list.
 */
package com.cyvitec.tiku.lib.entity.daiytasks;

import com.cyvitec.tiku.lib.entity.home.home.HomeSlide;
import com.cyvitec.tiku.lib.entity.homeclass.TrainingItem;

import java.util.List;

public class DailyTasksNewRes {
    public List<HomeSlide> banner;
    public DTCampsInfo camps;
    public DTMissionInfo mission;
    public String purl;
    public int showprize;
    /**
     * Inside this class, SignInBean resolves to the nested class below, not to the package's
     * top-level SignInBean, which has different fields.
     */
    public SignInBean signin;
    public DailyNewGoodsWrapper goodsListBean;

    public static class SignInBean{
        private int sdays;//连续签到天数
        private String tips;
        private List<DailySignInEntity> weeks;
        private int cdays;
        private int ndays;
        private int nscores;
        private String tipstitle;

        public String getTipstitle() {
            return tipstitle;
        }

        public void setTipstitle(String tipstitle) {
            this.tipstitle = tipstitle;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public int getSdays() {
            return sdays;
        }

        public void setSdays(int sdays) {
            this.sdays = sdays;
        }

        public List<DailySignInEntity> getWeeks() {
            return weeks;
        }

        public void setWeeks(List<DailySignInEntity> weeks) {
            this.weeks = weeks;
        }

        public int getCdays() {
            return cdays;
        }

        public void setCdays(int cdays) {
            this.cdays = cdays;
        }

        public int getNdays() {
            return ndays;
        }

        public void setNdays(int ndays) {
            this.ndays = ndays;
        }

        public int getNscores() {
            return nscores;
        }

        public void setNscores(int nscores) {
            this.nscores = nscores;
        }
    }

    /**
     * This class is not static, so creating one directly needs an enclosing DailyTasksNewRes, as
     * in res.new DTMissionInfo().
     */
    public class DTMissionInfo {
        public int total;
        public List<DTaskBean> list;
        public DTBuff buff;
    }

    /**
     * Also an inner class, with the same enclosing-instance rule as DTMissionInfo.
     */
    public class DTCampsInfo {
        public int total;
        public List<TrainingItem> list;
    }
}
