/*
 * Holds one video mark's rate, time and title.
 */
package com.garrora.qingke.sdkmod.rn.http.entity.aianimation;

public class VideoMark {
    public float rate;//当前位置-总位置(rate/100)
    public int time;//id = u[用户id]i[章ID]n[节ID]r[动画类型]和当前时间time（秒），
    public String title;//标签标题
}
