package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

/**
 * 解析接口新增的VUrl数组
 */
public class VUrl {
     /**
      * Each entry pairs a definition label with its own play URL.
      */
     public String definition;// 清晰度
     public String title;// 视频title
     public String vurl;// 视频播放地址
}
