package com.cyvitec.tiku.lib.entity.message;

import java.io.Serializable;

/**
 * Extra data for one message. Numeric values such as num and data_id stay strings.
 */
public class UserMsgAttach implements Serializable {


    /**
     * name : 测试昵称4
     * icon : http://169.254.166.61:8001/images/upload/20181218/9f853dcafb6f848a73c40b66ca560158.jpeg
     * data_id : 640
     */

    //     	    排行榜    praised      班级ID   classesid       username奖品，num人数  awards   barrage弹幕，
//    战斗力增量   score_increment

    public String name;
    public String icon;
    public String data_id;

    public String propid;
    public String num;


}
