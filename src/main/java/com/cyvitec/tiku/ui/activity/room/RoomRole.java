package com.cyvitec.tiku.ui.activity.room;

/**
 * Role of a user in a study room. IDLE marks one who left.
 */
public enum RoomRole {
    Roomer,     //房主
    Answer,     //答题进行中用户
    Viewer,     //旁观者
    IDLE        //离开
}
