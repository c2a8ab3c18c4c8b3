package com.cyvitec.tiku.ui.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.cyvitec.tiku.lib.entity.room.RoomOnlineUser;

/**
 * A column of a study room's members: each one's picture, name and level, and on the right the
 * roomer's mark, the member's answering state or the score of the last answer.
 */
public class OnlineUserAdapter extends TeamRowAdapter<RoomOnlineUser> {

    private String roomerUid;

    public OnlineUserAdapter(Context context) {
        super(context);
    }

    public void addItem(RoomOnlineUser user) {
        data.add(user);
    }

    public String getRoomerUid() {
        return roomerUid;
    }

    public void setRoomerUid(String uid) {
        this.roomerUid = uid;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(TeamRowHolder holder, RoomOnlineUser user, int position) {
        String state;
        if (user.isAnswerComplete) {
            state = "完成 " + user.totalScore + "分";
        } else if (user.isUpdateScore) {
            state = "+" + user.oneScore;
        } else if (user.isStartAnswer) {
            state = "答题中";
        } else {
            state = TextUtils.equals(user.uid, roomerUid) ? "房主" : "";
        }
        holder.bind(user.onpic == null ? "" : user.onpic, user.uname, "Lv." + user.level, state);
    }
}
