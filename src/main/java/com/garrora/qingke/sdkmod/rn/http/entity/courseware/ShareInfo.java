package com.garrora.qingke.sdkmod.rn.http.entity.courseware;

/**
 * RN课后作业数据实体
 */
public class ShareInfo {
    /**
     * Held by WareQueWrap.sinfo; all four fields are plain strings with no defaults.
     */
    public String title;//": "6. view的self},drawSelf(Canvas canvas)方法和onDraw(Canvas canvas)方法的区别是什么？",
    public String icon;
    public String surl;
    public String intro;//": "view的self},drawSelf(Canvas canvas)方法和onDraw(Canvas canvas)方法的区别是什么？"

}
