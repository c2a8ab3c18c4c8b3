/*
 * Gson-mapped description of one map pop-up dialog: the course packet and user it targets, whether
 * it may show again, its numeric type, and an Extend payload of template id, link, title, teacher
 * and time list.
 */
package com.garrora.qingke.sdkmod.com.ui.entity.dialog;

import com.google.gson.annotations.SerializedName;
import com.garrora.qingke.sdkmod.com.entity.LiveClassTime;
import com.garrora.qingke.sdkmod.com.ui.entity.target.TeacherBean;

import java.util.List;

public class MapDialogBean {

    @SerializedName("packetid")//课程包ID
    public String packetID;
    @SerializedName("userid")//用户ID
    public String userID;
    @SerializedName("isallowrepeat")// 是否允许重复弹出: 0不允许 ，1允许
    public int isAllowRepeat;
    public int type;//弹框类型；1企微分享/2家长引导关注/3老客名片展示/4更新强弹窗/5评价引导弹窗
    public Extend extend;


    public static class Extend {
        public String id;//获取模版id
        public String url;//链接
        public String title;//标题
        public TeacherBean teacher;//老师信息
        public List<LiveClassTime> list;//时间
    }
}
