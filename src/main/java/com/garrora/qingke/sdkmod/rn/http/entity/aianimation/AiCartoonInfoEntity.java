/*
 * Data holder extending NodeBaseData that carries one lesson's state: credits, reward and medal
 * IDs, the study record, question totals, classmates, next-node data, resources and finish flags.
 * Most fields are private and have only getters; classmates is the only field with a setter. A few
 * reward fields are public and are accessed directly.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkmod.rn.http.entity.courseware.WareResourceWarp;

import java.util.List;

public class AiCartoonInfoEntity extends NodeBaseData {

    private int credit;
    private int lessonrewardid; //宝箱id
    private String bgpic;
    /**
     * Holds the video, answer and ranking parts of a finished study session.
     */
    private AiCourseLearnEntity record;
    private int rewardid;  //小课发宝箱的id
    private int medalid;  //勋章id
    private int total;
    private int srnums;  //答对题目的总数。
    private int scredits;
    private List<RobotUser> classmates;
    private String iscomment;
    private NextData nextdata;
    private WareResourceWarp resource;
    /**
     * isfinish and isnodefinish are int flags; the getters return the raw numbers, so callers
     * compare the values themselves.
     */
    private int isfinish;
    private int isnodefinish;
    private int vtime;  //当前视频播放的到哪里了
    private String  bgm;
    private String   interlude;
    /**
     * These four fields are public and accessed directly, unlike the getter-only private fields
     * above.
     */
    public int iscanreceive ;
    public int  lessonrewardprogress;  //章节宝箱进度
    public int lessonisdraw;    //是不是领取了
    public  int  packetpower;

    public int getLessonrewardid() {
        return lessonrewardid;
    }

    public int getCredit() {
        return credit;
    }

    public int getRewardid() {
        return rewardid;
    }

    public String getBgpic() {
        return bgpic;
    }

    public AiCourseLearnEntity getRecord() {
        return record;
    }
    public int getMedalid() {
        return medalid;
    }

    public int getTotal() {
        return total;
    }

    public int getSrnums() {
        return srnums;
    }

    public int getScredits() {
        return scredits;
    }

    public List<RobotUser> getClassmates() {
        return classmates;
    }

    /**
     * Stores the given list reference as is; later changes to that list are visible through
     * getClassmates.
     */
    public void setClassmates(List<RobotUser> classmates) {
        this.classmates = classmates;
    }

    public String getIscomment() {
        return iscomment;
    }

    public NextData getNextdata() {
        return nextdata;
    }

    public WareResourceWarp getResource() {
        return resource;
    }

    public int getIsfinish() {
        return isfinish;
    }

    public int getIsnodefinish() {
        return isnodefinish;
    }
}
