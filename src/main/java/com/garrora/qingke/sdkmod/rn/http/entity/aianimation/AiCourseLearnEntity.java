/*
 * Session result split into video progress, answer statistics and classmate ranking.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 结束学习
 */

public class AiCourseLearnEntity {
  public VideoRecord video;
  /**
   * Gson fills minorlearn from the JSON key answer, so this Java name differs from the key in the
   * data.
   */
  @SerializedName("answer")
  public MinorlearnBean minorlearn;
  public RankingEntity ranking;

  /**
   * The nested classes do not override toString here, so they print as class name and hash code.
   */
  @Override
  public String toString() {
    return "AiCourseLearnEntity{" +
        "video=" + video +
        ", minorlearn=" + minorlearn +
        ", ranking=" + ranking +
        '}';
  }

  public static class MinorlearnBean {
    public int fnums;
    public int ftime;
    public int sqnums;
    public int sqtime;
    public int inums;
    public int stotal;
    public int credits;
    public int mistaken;//错题数
    public String redpoint;//知识点

    public  int times;  //花了多少时间。
    public  int ustate;  // 1 右上角 |  | 2 左侧 | 3 右侧主界面PK
    public List<AiClassComQue> sdata;
    public List<AiClassComQue> edata;
    public int srnums;// 答题通过数  答对题
    public  String  wpic; //答错题的时候的图片，包含题。
  }

  public static class VideoRecord {
    public int rawid;                //视频进度索引
    public int isfinish;
    public int times;
    /**
     * Example: times 120 with inctime 30 gives a total of 150.
     */
    public int inctime;             //增加的时间。总时间 = times + inctime
    public long stime;               //开始时间戳
    public long etime;               //结束时间戳
  }

  public static class RankingEntity {
    public List<RobotUser> classmates;
  }

}
