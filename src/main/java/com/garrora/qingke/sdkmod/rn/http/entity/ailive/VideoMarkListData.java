/*
 * Describes one mark on a video: ids, type and state flags, timings, a question list, vurlright
 * and vurlwrong strings, two rates, a reward and a shown flag. Most fields have a getter and
 * setter that read or write the field directly, and toString prints most fields on one line.
 * Nothing in the class computes or checks a value.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

import com.garrora.qingke.sdkmod.rn.http.entity.rn.AiQuestion;

import java.util.List;

/**
 * 视频标记列表数据
 */
public class VideoMarkListData {

    /**
     * Every field is public, so code may bypass the accessors below, which add no checks anyway.
     */
    public String id;
    public String rawid;
    public int isgate;
    public int type;
    public String title;
    public int isplay;
    public int times;
    public String qid;
    public String qids;
    public String gurl;
    /**
     * Holds AiQuestion entries; setQuestion stores the given list reference, not a copy.
     */
    public List<AiQuestion> question;
    public String bg;
    public int state;
    public int sort;
    public int isdel;
    /**
     * Both rates are floats that default to 0.0, and neither is derived from the other here.
     */
    public float rightrate;
    public float wrongrate;
    public String vurlright;
    public String vurlwrong;
    /**
     * keeptime has no getter or setter, so it is read and written through the public field.
     */
    public String keeptime;
    public String irange;
    public int props;
    public String coursewareid;
    /**
     * Holds the LiveAiMarkReward for this mark; like oldmarkid below, it has no accessor pair.
     */
    public LiveAiMarkReward rewardinfo;
    /**
     * Defaults to false, so a new mark counts as not yet shown until setAlreadShow(true) is called
     * or the field is set.
     */
    public boolean isAlreadShow; // 已显示或已放过的标记
    public String oldmarkid; // 闯关id

    /**
     * Getters from here on return the field as stored, with no null or range handling.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRawid() {
        return rawid;
    }

    public void setRawid(String rawid) {
        this.rawid = rawid;
    }

    /**
     * Int flags such as isgate, isplay and isdel default to 0 when never set.
     */
    public int getIsgate() {
        return isgate;
    }

    public void setIsgate(int isgate) {
        this.isgate = isgate;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getIsplay() {
        return isplay;
    }

    public void setIsplay(int isplay) {
        this.isplay = isplay;
    }

    public int getTimes() {
        return times;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public String getQids() {
        return qids;
    }

    public void setQids(String qids) {
        this.qids = qids;
    }

    public String getGurl() {
        return gurl;
    }

    public void setGurl(String gurl) {
        this.gurl = gurl;
    }

    /**
     * Returns the live list, so changes made through it alter this mark's questions.
     */
    public List<AiQuestion> getQuestion() {
        return question;
    }

    public void setQuestion(List<AiQuestion> question) {
        this.question = question;
    }

    public String getBg() {
        return bg;
    }

    public void setBg(String bg) {
        this.bg = bg;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getIsdel() {
        return isdel;
    }

    public void setIsdel(int isdel) {
        this.isdel = isdel;
    }

    /**
     * Returns the raw float; no rounding or percentage scaling happens here.
     */
    public float getRightrate() {
        return rightrate;
    }

    public void setRightrate(float rightrate) {
        this.rightrate = rightrate;
    }

    public float getWrongrate() {
        return wrongrate;
    }

    public void setWrongrate(float wrongrate) {
        this.wrongrate = wrongrate;
    }

    public String getVurlright() {
        return vurlright;
    }

    public void setVurlright(String vurlright) {
        this.vurlright = vurlright;
    }

    public String getVurlwrong() {
        return vurlwrong;
    }

    public void setVurlwrong(String vurlwrong) {
        this.vurlwrong = vurlwrong;
    }

    public String getIrange() {
        return irange;
    }

    public void setIrange(String irange) {
        this.irange = irange;
    }

    public int getProps() {
        return props;
    }

    public void setProps(int props) {
        this.props = props;
    }

    public String getCoursewareid() {
        return coursewareid;
    }

    public void setCoursewareid(String coursewareid) {
        this.coursewareid = coursewareid;
    }

    /**
     * Bean tools that go by accessor names see this pair as a property called alreadShow, though
     * the field is isAlreadShow.
     */
    public boolean isAlreadShow() {
        return isAlreadShow;
    }

    /**
     * Writes the flag directly; nothing in this class reacts to the change.
     */
    public void setAlreadShow(boolean alreadShow) {
        isAlreadShow = alreadShow;
    }

    @Override
    public String toString() {
        // Floats print inside quotes, e.g. a rightrate of 0.5 gives rightrate='0.5', and null
        // strings or a null question list print as null.
        return "VideoMarkListData{" +
                "id='" + id + '\'' +
                ", rawid='" + rawid + '\'' +
                ", isgate=" + isgate +
                ", type=" + type +
                ", title='" + title + '\'' +
                ", isplay=" + isplay +
                ", times=" + times +
                ", qid='" + qid + '\'' +
                ", qids='" + qids + '\'' +
                ", gurl='" + gurl + '\'' +
                ", question=" + question +
                ", bg='" + bg + '\'' +
                ", state=" + state +
                ", sort=" + sort +
                ", isdel=" + isdel +
                ", rightrate='" + rightrate + '\'' +
                ", wrongrate='" + wrongrate + '\'' +
                ", vurlright='" + vurlright + '\'' +
                ", vurlwrong='" + vurlwrong + '\'' +
                ", keeptime='" + keeptime + '\'' +
                ", irange='" + irange + '\'' +
                ", props=" + props +
                ", coursewareid='" + coursewareid + '\'' +
                ", isAlreadShow=" + isAlreadShow +
                '}';
    }
}
