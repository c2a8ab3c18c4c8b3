package com.cyvitec.tiku.lib.entity.message;

import java.util.List;

public class UserMsgEntity {

    /**
     * id : 179
     * title : 测试
     * url :
     * uid : 640
     * msg : 测试弹幕test123
     * icon : [{"name":"测试昵称4","icon":"http://169.254.166.61:8001/images/upload/20181218/9f853dcafb6f848a73c40b66ca560158.jpeg","data_id":"640"}]
     * ctime : 1557109736
     * state : 1
     */
    //      消息类型以首字母区分
//    本地-0，系统消息-1，点赞-2，排行榜-3，弹幕-4，讨论-5，判卷-6，作业-7
    public String id;
    public String title;
    public String url;
    public String uid;
    public String msg;
    public List<UserMsgAttach> attach;
    /**
     * Ten digits, as in the sample 1557109736, so the value reads as seconds. Multiply by 1000 for
     * Java time APIs.
     */
    public long ctime;
    public int state;
    //      用户头像消息icon
    public String icon;
    /**
     * Per the note above, the first letter of this string tells the message kind.
     */
    public String type;


}
