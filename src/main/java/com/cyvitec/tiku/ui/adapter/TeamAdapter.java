/*
 * Draws each group row from three sources keyed by group id: the TeamInfo list, a map of recent
 * chats and a map of pending join requests. setSystemMessages redraws the list, but
 * setRecentContacts does not, so new chat data shows only on the next redraw.
 */
package com.cyvitec.tiku.ui.adapter;

import android.content.Context;

import com.cyvitec.tiku.lib.entity.team.TeamInfo;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.Map;

/**
 * The user's groups, each with its chat's latest message and unread count, or a waiting request
 * to join it.
 */
public class TeamAdapter extends TeamRowAdapter<TeamInfo> {

    /**
     * Either map may be null, and bindRow then treats every group as having no entry.
     */
    private Map<String, RecentContact> recentContacts;
    private Map<String, SystemMessage> systemMessages;

    public TeamAdapter(Context context) {
        super(context);
    }

    public Map<String, RecentContact> getRecentContacts() {
        return recentContacts;
    }

    public void setRecentContacts(Map<String, RecentContact> recentContacts) {
        this.recentContacts = recentContacts;
    }

    public void setSystemMessages(Map<String, SystemMessage> systemMessages) {
        this.systemMessages = systemMessages;
        notifyDataSetChanged();
    }

    @Override
    protected void bindRow(TeamRowHolder holder, TeamInfo team, int position) {
        RecentContact recent = recentContacts == null ? null : recentContacts.get(team.id);
        SystemMessage request = systemMessages == null ? null : systemMessages.get(team.id);
        // A chat's latest message replaces the group's introduction whenever a chat exists.
        String info = recent != null ? recent.getContent() : team.intro;
        String state = "";
        // Unread messages take precedence over a request. With 3 unread the state is "3". With 0
        // unread and a pending request it is "新申请".
        if (recent != null && recent.getUnreadCount() > 0) {
            state = String.valueOf(recent.getUnreadCount());
        } else if (request != null) {
            state = "新申请";
        }
        holder.bind(team.icon == null ? "" : team.icon, team.name, info, state);
    }
}
