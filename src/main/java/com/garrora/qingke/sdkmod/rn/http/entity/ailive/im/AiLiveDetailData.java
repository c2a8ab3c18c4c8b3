/*
 * Detail data for a live or recorded lesson. It extends NodeBaseData with room, resource,
 * timeline, arena and result fields. Each field has a getter and setter pair except record and
 * chatnotice, which are reached only as public fields. The accessors do not check values, so they
 * and direct field access reach the same value.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.ailive.im;

import com.garrora.qingke.sdkasr.nco.entity.NextData;
import com.garrora.qingke.sdkbas.bse.entity.NodeBaseData;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.AiLiveDetailRecord;
import com.garrora.qingke.sdkmod.rn.http.entity.ailive.AiLiveInfoResource;

/**
 * 直播和点播
 */
public class AiLiveDetailData extends NodeBaseData {
    public String classesid;
    public AiLiveInfoResource resource;
    public String roomid;
    public int isfinish;  //0：未完成，1：已完成
    public NextData nextdata;
    public AILiveTimeAxis timeaxis;  //返回时间轴
    /**
     * record has no accessor, unlike its neighbours, so code that only uses getters cannot reach
     * it.
     */
    public AiLiveDetailRecord record;
    /**
     * Holds the arena at load time, with its answer list, in the same shape as AILiveArenaEntity.
     */
    public AILiveArenaEntity arena;
    public int donerate;
    public int credits;
    public int vtime;
    /**
     * chatnotice also has no accessor pair and is read or written directly.
     */
    public String chatnotice;
    public int state;

    /**
     * Each getter and setter only returns or stores its field, with no null or range checks.
     */
    public String getClassesid() {
        return classesid;
    }

    public void setClassesid(String classesid) {
        this.classesid = classesid;
    }

    public AiLiveInfoResource getResource() {
        return resource;
    }

    public void setResource(AiLiveInfoResource resource) {
        this.resource = resource;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public int getIsfinish() {
        return isfinish;
    }

    public void setIsfinish(int isfinish) {
        this.isfinish = isfinish;
    }

    public NextData getNextdata() {
        return nextdata;
    }

    public void setNextdata(NextData nextdata) {
        this.nextdata = nextdata;
    }

    public AILiveTimeAxis getTimeaxis() {
        return timeaxis;
    }

    public void setTimeaxis(AILiveTimeAxis timeaxis) {
        this.timeaxis = timeaxis;
    }

    public AILiveArenaEntity getArena() {
        return arena;
    }

    public void setArena(AILiveArenaEntity arena) {
        this.arena = arena;
    }

    public int getDonerate() {
        return donerate;
    }

    public void setDonerate(int donerate) {
        this.donerate = donerate;
    }

    public int getCredits() {
        return credits;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public int getVtime() {
        return vtime;
    }

    public void setVtime(int vtime) {
        this.vtime = vtime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
