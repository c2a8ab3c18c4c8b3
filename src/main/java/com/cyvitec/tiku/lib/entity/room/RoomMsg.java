/*
 * Contract for a room message: read and write its direction, sender fields (sex, level, name, uid,
 * picture), rid and text. The message type has a getter but no setter here, so code holding only a
 * RoomMsg cannot change it.
 */
package com.cyvitec.tiku.lib.entity.room;

public interface RoomMsg {

    /**
     * 获取消息方向，出或入
     */
    MsgDirectionEnum getDirect();

    /**
     * 获取消息类型
     */
    RoomTypeEnum getMsgType();

    int getSex();

    int getLevel();

    String getUname();

    String getUid();

    String getRid();

    /**
     * 获取消息内容
     */
    String getMsg();

    String getOnpic();

    /**
     * 设置消息方向
     */
    void setDirect(MsgDirectionEnum direct);

    void setSex(int sex);

    void setLevel(int level);

    void setUname(String uname);

    void setUid(String uid);

    void setRid(String rid);

    /**
     * 设置消息内容
     */
    void setMsg(String msg);

    void setOnpic(String onpic);
}
