package com.cyvitec.neteaseim.uinfo;

import android.text.TextUtils;

import com.cyvitec.neteaseim.NimUIKit;
import com.cyvitec.neteaseim.cache.TeamDataCache;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * Names for session titles.
 */
public class UserInfoHelper {

    /**
     * A one-to-one session is titled with the other user's name ("我的电脑" for the user's own
     * account), a team session with the team's name; the id stands in when no name is known.
     */
    public static String getUserTitleName(String id, SessionTypeEnum sessionType) {
        if (sessionType == SessionTypeEnum.P2P) {
            if (TextUtils.equals(id, NimUIKit.getAccount())) {
                return "我的电脑";
            }
            NimUserInfo user = NIMClient.getService(UserService.class).getUserInfo(id);
            return user != null && !TextUtils.isEmpty(user.getName()) ? user.getName() : id;
        } else if (sessionType == SessionTypeEnum.Team) {
            Team team = TeamDataCache.getInstance().getTeamById(id);
            return team != null && !TextUtils.isEmpty(team.getName()) ? team.getName() : id;
        }
        return id;
    }
}
