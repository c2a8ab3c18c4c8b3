/*
 * Describes one video entry: an id, two URL strings, a list of VUrl items, two mark lists and an
 * integer duration. Every field is public and also has a getter and setter that read or write it
 * with no checks or copying. toString joins all seven fields into one line.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive;

import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.AiVideoMark;
import com.garrora.qingke.sdkmod.rn.http.entity.aianimation.VUrl;

import java.util.List;

public class AiLiveVideoInfo {
    public String rawid;
    public String ccvurl;
    public List<VUrl> ccvurllist;
    public String alivurl;
    /**
     * Holds VideoMarkListData entries, which carry questions and reward details, while vmark below
     * holds AiVideoMark objects.
     */
    public List<VideoMarkListData> marklist;
    public List<AiVideoMark> vmark;
    public int duration;

    public String getRawid() {
        return rawid;
    }

    public void setRawid(String rawid) {
        this.rawid = rawid;
    }

    public String getCcvurl() {
        return ccvurl;
    }

    public void setCcvurl(String ccvurl) {
        this.ccvurl = ccvurl;
    }

    public List<VUrl> getCcvurllist() {
        return ccvurllist;
    }

    public void setCcvurllist(List<VUrl> ccvurllist) {
        this.ccvurllist = ccvurllist;
    }

    public String getAlivurl() {
        return alivurl;
    }

    public void setAlivurl(String alivurl) {
        this.alivurl = alivurl;
    }

    public List<VideoMarkListData> getMarklist() {
        return marklist;
    }

    /**
     * Stores the given list reference, so later changes the caller makes to that list show here
     * too.
     */
    public void setMarklist(List<VideoMarkListData> marklist) {
        this.marklist = marklist;
    }

    public List<AiVideoMark> getVmark() {
        return vmark;
    }

    public void setVmark(List<AiVideoMark> vmark) {
        this.vmark = vmark;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        // Null fields print as null, and lists print through their elements' toString, e.g.
        // marklist=null or ccvurllist=[...].
        return "AiLiveVideoInfo{" +
                "rawid='" + rawid + '\'' +
                ", ccvurl='" + ccvurl + '\'' +
                ", ccvurllist=" + ccvurllist +
                ", alivurl='" + alivurl + '\'' +
                ", marklist=" + marklist +
                ", vmark=" + vmark +
                ", duration=" + duration +
                '}';
    }
}
