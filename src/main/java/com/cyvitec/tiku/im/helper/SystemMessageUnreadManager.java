package com.cyvitec.tiku.im.helper;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Collections;
import java.util.List;

/**
 * Unread counts for the badges: friend requests and team join requests (the IM's system
 * messages) and unread team chat messages (its recent contacts).
 */
public class SystemMessageUnreadManager {

    private static final SystemMessageUnreadManager instance = new SystemMessageUnreadManager();

    public static SystemMessageUnreadManager getInstance() {
        return instance;
    }

    public int getNewFriendUnreadCount() {
        return NIMClient.getService(SystemMessageService.class)
                .querySystemMessageUnreadCountByType(Collections.singletonList(SystemMessageType.AddFriend));
    }

    public int getTeamNewApplyUnreadCount() {
        return NIMClient.getService(SystemMessageService.class)
                .querySystemMessageUnreadCountByType(Collections.singletonList(SystemMessageType.ApplyJoinTeam));
    }

    public int getTeamSessionUnReadCount() {
        int count = 0;
        List<RecentContact> contacts = NIMClient.getService(MsgService.class).queryRecentContactsBlock();
        if (contacts != null) {
            for (RecentContact contact : contacts) {
                if (contact.getSessionType() == SessionTypeEnum.Team) {
                    count += contact.getUnreadCount();
                }
            }
        }
        return count;
    }
}
