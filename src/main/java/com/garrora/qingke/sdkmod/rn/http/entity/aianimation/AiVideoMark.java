package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class AiVideoMark {

    /**
     * id : 246
     * qid : 5e687c67658dd65c597bdd0f
     * title : 练习4
     * time : 48
     * isplay : 0
     * type : 2
     * rate : 100
     */

    public int duration;// 视频播放总时间
    public String id;
    public String qid;
    public String title;
    public int time;
    public int isplay;
    public int type;
    public int rate;
    public String gurl;
    /**
     * gurl and isAlreadShow have no key in the sample above. isAlreadShow stays false until set.
     */
    public boolean isAlreadShow;
}
