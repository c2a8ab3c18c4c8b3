package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.neteaseim.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's friends (IM accounts) to invite into a group of a course (request code 102) or to
 * share with (103, 104). A friend already in the group, or in a group of the course, may not be
 * chosen; the chosen ones are kept by account.
 */
public class FriendSelectAdapter extends TeamRowAdapter<String> {

    private final int requestCode;
    private final String courseName;
    private final Map<String, String> selectedMap = new HashMap<>();
    private List<String> existingIds = new ArrayList<>();

    public FriendSelectAdapter(int requestCode, String courseName, Context context) {
        super(context);
        this.requestCode = requestCode;
        this.courseName = courseName;
    }

    public Map<String, String> getSelectedMap() {
        return selectedMap;
    }

    public List<String> getExistingIds() {
        return existingIds;
    }

    public void setExistingIds(List<String> ids) {
        existingIds = ids == null ? new ArrayList<String>() : new ArrayList<>(ids);
    }

    /**
     * Adds the friends found in a group of the course to those who may not be chosen.
     */
    public void updateExistingIds(List<String> ids) {
        for (String id : ids) {
            if (!existingIds.contains(id)) {
                existingIds.add(id);
            }
        }
    }

    @Override
    protected void bindRow(TeamRowHolder holder, String account, int position) {
        String state;
        if (existingIds.contains(account)) {
            state = requestCode == 102 ? "已在" + (courseName == null ? "" : courseName) + "小组" : "已选";
        } else {
            state = selectedMap.containsKey(account) ? "已选" : "未选";
        }
        holder.bind("", UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P), null, state);
    }
}
