package com.garrora.qingke.sdkmod.rn.ui.training.entry;

import android.text.TextUtils;

import com.garrora.qingke.sdkbase.wdt.customview.recycleviewadapter.entity.MultiItemEntity;

public class TrainingChallengeBossEntity implements MultiItemEntity {
    public String oid;
    public String id;
    public String level;//	等级：中级，初级,中级
    public int lstate;//通关状态：0:普通 1vip 2已通关普通 3优秀 4完美
    public int lock;//是否锁定：0锁定，1解锁
    public String bigpic;//boss 大图片
    public String smallpic;//boss 小图片
    public String graypic;//boss 置灰图片(未开启，lock=0)
    public String name;//boss名称
    public int ticket;//解锁冲关BOSS需要的道具券数量
    public String bjokevideo;//boss 胜利动画视频ID
    public String bfaildvideo;//boss 失败动画视频ID
    public String ufaildvideo;//用户 失败动画视频ID
    public String audio;//音频ID（旁白）
    public int credit;//闯关需要的积分
    public int join;//-1：带锁；0：vip；1:已通关普通
    public String successzip;//格式：8
    public String faildzip;//格式：8
    public boolean lightAnimation;

    /**
     * Private with accessors, unlike the other fields. Its value codes differ from join and
     * lstate.
     */
    private int interstate;//1:已通关普通2:即将通关-1:带锁0:vip

    /**
     * The argument is stored as id, so the constructor only sets the id.
     */
    public TrainingChallengeBossEntity(String module) {
        this.id = module;
    }

    public int getInterstate() {
        return interstate;
    }

    public void setInterstate(int interstate) {
        this.interstate = interstate;
    }

    /**
     * Item type is 1 when id is non-empty, else 0. An entity built with a null or empty argument
     * is always type 0.
     */
    @Override
    public int getItemType() {
        return !TextUtils.isEmpty(id) ?1:0;
    }
}
