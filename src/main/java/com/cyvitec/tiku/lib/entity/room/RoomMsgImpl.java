package com.cyvitec.tiku.lib.entity.room;

/**
 * Mutable bean behind RoomMsg. Each getter returns the value its setter last stored, and every
 * field is null or 0 until set. ChatRoomMessageAll and ChatRoomQuestionMessage extend it, and
 * RoomSet extends it through ChatRoomMessageAll, so they all share this state.
 */
public class RoomMsgImpl implements RoomMsg {

    /**
     * Null until setDirect is called. An int code can be turned into a value for this field with
     * MsgDirectionEnum.directionOfValue.
     */
    private MsgDirectionEnum direct;
    /**
     * RoomTypeEnum has only the constant text, so this field holds either text or null.
     */
    private RoomTypeEnum msgType;
    /**
     * Stored as given with no range check, as are level and every other field.
     */
    private int sex;
    private int level;
    private String uname;
    private String uid;
    private String rid;
    private String msg;
    private String onpic;


    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public RoomTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public int getSex() {
        return sex;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public String getUname() {
        return uname;
    }

    @Override
    public String getUid() {
        return uid;
    }

    @Override
    public String getRid() {
        return rid;
    }

    @Override
    public String getMsg() {
        return msg;
    }

    @Override
    public String getOnpic() {
        return onpic;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Public but not declared in RoomMsg. This is the only way to fill msgType, so callers need
     * the concrete class or a subclass.
     */
    public void setMsgType(RoomTypeEnum type) {
        this.msgType = type;
    }

    @Override
    public void setUname(String uname) {
        this.uname = uname;
    }

    @Override
    public void setUid(String uid) {
        this.uid = uid;
    }

    @Override
    public void setRid(String rid) {
        this.rid = rid;
    }

    @Override
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public void setOnpic(String onpic) {
        this.onpic = onpic;
    }

}
