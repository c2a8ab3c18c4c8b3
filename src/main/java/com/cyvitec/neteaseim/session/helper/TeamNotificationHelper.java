/*
 * Converts NetEase IM messages, team notification attachments, custom attachments and
 * recent-contact entries into one-line Chinese preview strings. Each public entry point except
 * getNotificationP2P stores the team id in the per-thread teamId before building text and resets
 * it to null afterward. getTeamMemberDisplayName and the team-type checks read that value, so the
 * private builders are meant to run only inside such an entry point. buildNotification picks a
 * builder by notification type, and the builders join member names through buildMemberListString.
 * URLRequest parses a URL query into a map whose "act" value selects between custom attachment
 * texts.
 */
package com.cyvitec.neteaseim.session.helper;

import android.text.TextUtils;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.MemberChangeAttachment;
import com.netease.nimlib.sdk.team.model.MuteMemberAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.UpdateTeamAttachment;
import com.cyvitec.neteaseim.cache.TeamDataCache;
import com.cyvitec.neteaseim.session.extension.CompleteInfoAttachment;
import com.cyvitec.neteaseim.session.extension.ImPkAttachment;
import com.cyvitec.neteaseim.session.extension.NoteAttachment;
import com.cyvitec.neteaseim.session.extension.NoteReplyAttachment;
import com.cyvitec.neteaseim.session.extension.TeamInviteAttachment;
import com.cyvitec.neteaseim.session.extension.TeamProfileInfoAttachment;
import com.cyvitec.neteaseim.session.extension.TeamQuestionAttachment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 群通知消息文本提示
 */
public class TeamNotificationHelper {

    /**
     * Team id for the conversion running on the calling thread. A thread-local lets concurrent
     * callers on different threads use different teams without passing the id down. Entry points
     * reset it to null at the end so a later call on the same thread does not see a stale id.
     */
    private static ThreadLocal<String> teamId = new ThreadLocal<>();

    //仅截取url中? 号之后字符串
    private static String TruncateUrlPage(String strURL) {
        String strAllParam = null;
        strURL = strURL.trim().toLowerCase();
        String[] arrSplit = strURL.split("[?]");
        // Only the text between the first and second '?' is kept.
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (arrSplit[1] != null) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        // Null when there is no '?' or nothing follows it. For "a?", split drops the trailing
        // empty string and leaves one element.
        return strAllParam;
    }

    //实现URL字符串解析为Map
    public static Map<String, String> URLRequest(String URL) {
        // The result is empty rather than null when the URL has no query, so callers can call
        // get() directly.
        Map<String, String> mapRequest = new HashMap<String, String>();
        String[] arrSplit = null;
        String strAllParam = TruncateUrlPage(URL);
        if (strAllParam == null) {
            return mapRequest;
        }
        //每个键值为一组
        arrSplit = strAllParam.split("[&]");
        for (String strSplit : arrSplit) {
            String[] arrSplitEqual = null;
            // Only the first two pieces of a split on '=' are used. "a=1&b&c=2=3" yields a→"1",
            // b→"" and c→"2". A repeated key keeps the last value.
            arrSplitEqual = strSplit.split("[=]");
            //解析出键值
            if (arrSplitEqual.length > 1) {
                //正确解析
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                // Empty segments from "&&" or a trailing '&' split to a single "" and are skipped.
                // "=5" still has two pieces and is stored under the key "".
                if (!arrSplitEqual[0].isEmpty()) {
                    //只有参数没有值，值记为空串
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }
        }
        return mapRequest;
    }

    private static String buildAcceptInviteNotification(String operator,
                                                        MemberChangeAttachment attachment) {
        StringBuilder sb = new StringBuilder();
        // The operator is the member who accepted, and the targets are the members whose
        // invitation was accepted.
        String agree = getTeamMemberDisplayName(operator);
        sb.append(agree);
        sb.append(" 接受了 ");
        String target = buildMemberListString(attachment.getTargets(), null);
        sb.append(target);
        sb.append(" 的入群邀请");
        return sb.toString();
    }

    private static String buildAddTeamManagerNotification(
            MemberChangeAttachment attachment) {
        String members = buildMemberListString(attachment.getTargets(), null);
        String tip = members + " 被任命为管理员";
        return tip;
    }

    private static String buildDismissTeamNotification(String operator) {
        String tip = getTeamMemberDisplayName(operator) + " 解散了群";
        return tip;
    }

    private static String buildInviteMemberNotification(MemberChangeAttachment a,
                                                        String fromAccount) {
        StringBuilder sb = new StringBuilder();
        sb.append("刷刷小助手:");
        // The operator account is removed from the target list so the inviter is not named among
        // the members who joined.
        String srcNames = buildMemberListString(a.getTargets(), fromAccount);
        sb.append(srcNames);
        Team team = TeamDataCache.getInstance().getTeamById(teamId.get());
        // Only a cached team of type Normal gets the discussion-group wording. Any other type, or
        // a team missing from the cache, falls into the group wording.
        if (team != null && team.getType() == TeamTypeEnum.Normal) {
            sb.append(" 加入讨论组");
        } else
            sb.append("已加入小组");

        return sb.toString();
    }

    private static String buildKickMemberNotification(MemberChangeAttachment a) {
        StringBuilder sb = new StringBuilder();
        sb.append("刷刷小助手:");
        // No account is excluded here, so every removed member is named.
        String srcNames = buildMemberListString(a.getTargets(), null);
        sb.append(srcNames);
        Team team = TeamDataCache.getInstance().getTeamById(teamId.get());
        if (team != null && team.getType() == TeamTypeEnum.Normal){
            sb.append(" 已被移出讨论组");
        } else
            sb.append("已退出该小组");
        return sb.toString();
    }

    private static String buildLeaveTeamNotification(String fromAccount) {
        StringBuilder sb = new StringBuilder();
        sb.append("刷刷小助手:");
        // Only the sender is named, because the leaving member is the operator itself.
        sb.append(getTeamMemberDisplayName(fromAccount));
        Team team = TeamDataCache.getInstance().getTeamById(teamId.get());
        if (team != null && team.getType() == TeamTypeEnum.Normal){
            sb.append(" 离开了讨论组");
        } else
            sb.append("已退出该小组");
        return sb.toString();
    }

    private static String buildManagerPassTeamApplyNotification(
            MemberChangeAttachment a) {
        StringBuilder sb = new StringBuilder();
        String target = buildMemberListString(a.getTargets(), null);
        // The approving manager is not named; only the admitted targets are.
        sb.append("刷刷小助手: " + target + "已加入小组");
        return sb.toString();
    }

    private static String buildMemberListString(List<String> accounts,
                                                String myAccount) {
        StringBuilder sb = new StringBuilder();
        // When myAccount is non-empty, that account is skipped. With [a,b,c] and myAccount b, the
        // result is "NameA,NameC".
        for (String account : accounts) {
            if (!TextUtils.isEmpty(myAccount) && myAccount.equals(account)) {
                continue;
            }
            sb.append(getTeamMemberDisplayName(account));
            sb.append(",");
        }
        // Removes the trailing comma. An empty list, or a list whose only entry is skipped,
        // returns "".
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }

    private static String buildMuteTeamNotification(
            MuteMemberAttachment attachment) {
        StringBuilder sb = new StringBuilder();
        String members = buildMemberListString(attachment.getTargets(), null);
        sb.append(members);
        sb.append("被管理员");
        // A single attachment carries one mute flag for all targets, so they are all described as
        // muted or all as unmuted.
        sb.append(attachment.isMute() ? "禁言" : "解除禁言");
        return sb.toString();
    }

    private static String buildNotification(String myAccount,
                                            String operator, NotificationAttachment attachment) {
        String tip = "";
        // Each case casts the attachment to the subtype the SDK pairs with that notification type.
        // A mismatched attachment throws ClassCastException.
        switch (attachment.getType()) {
            case InviteMember:
                tip = buildInviteMemberNotification(
                        (MemberChangeAttachment) attachment, operator);
                break;
            case KickMember:
                tip = buildKickMemberNotification((MemberChangeAttachment) attachment);
                break;
            case LeaveTeam:
                tip = buildLeaveTeamNotification(operator);
                break;
            case DismissTeam:
                tip = buildDismissTeamNotification(operator);
                break;
            case UpdateTeam:
                tip = buildUpdateTeamNotification(myAccount, operator,
                        (UpdateTeamAttachment) attachment);
                break;
            case PassTeamApply:
                tip = buildManagerPassTeamApplyNotification((MemberChangeAttachment) attachment);
                break;
            case TransferOwner:
                tip = buildTransferOwnerNotification(operator,
                        (MemberChangeAttachment) attachment);
                break;
            case AddTeamManager:
                tip = buildAddTeamManagerNotification((MemberChangeAttachment) attachment);
                break;
            case RemoveTeamManager:
                tip = buildRemoveTeamManagerNotification((MemberChangeAttachment) attachment);
                break;
            case AcceptInvite:
                tip = buildAcceptInviteNotification(operator,
                        (MemberChangeAttachment) attachment);
                break;
            case MuteTeamMember:
                tip = buildMuteTeamNotification((MuteMemberAttachment) attachment);
                break;
            default:
                // Notification types not listed above produce the operator name followed by a
                // fixed English placeholder.
                tip = getTeamMemberDisplayName(operator) + ": unknown message";
                break;
        }
        return tip;
    }

    private static String buildRemoveTeamManagerNotification(
            MemberChangeAttachment attachment) {
        String members = buildMemberListString(attachment.getTargets(), null);
        String tip = members + " 被撤销管理员身份";
        return tip;
    }

    private static String buildTransferOwnerNotification(String from,
                                                         MemberChangeAttachment attachment) {
        String owner = getTeamMemberDisplayName(from);
        String newOwner = buildMemberListString(attachment.getTargets(), null);
        // Every target is named as the new owner, joined with commas.
        return owner + " 将群转移给 " + newOwner;
    }

    private static String buildUpdateTeamNotification(String myAccount,
                                                      String from, UpdateTeamAttachment attachment) {
        String groupChange = "刷刷小助手:";
        // Neither myAccount nor the attachment's changed fields are read. Every team update gives
        // the same sentence with only the updater's name.
        groupChange += getTeamMemberDisplayName(from) + "更新了小组信息";
        return groupChange;
    }

    public static String getMsgShowText(IMMessage message) {
        String text = "";
        // Must come before any branch, because each branch resolves display names through teamId.
        teamId.set(message.getSessionId());
        // Team custom messages are handled separately. Custom messages in other session types fall
        // through to the send-tip and content paths.
        boolean teamCustomMsg = (message.getSessionType() == SessionTypeEnum.Team && message.getMsgType() == MsgTypeEnum.custom);
        if (teamCustomMsg) {
            text = getTeamCustomAttachMsgText(message.getFromAccount(), message.getAttachment());
        } else {
            // A non-empty send tip from the message type wins and is shown in brackets. Otherwise
            // team messages with an attachment are treated as notifications, and everything else
            // shows its raw content.
            String sendMessageTip = message.getMsgType().getSendMessageTip();
            if (sendMessageTip.length() > 0) {
                text = "[" + sendMessageTip + "]";
            } else if (message.getSessionType() == SessionTypeEnum.Team && message.getAttachment() != null) {
                // The attachment must be a NotificationAttachment. This nested call sets and then
                // clears teamId itself.
                text += getTeamNotificationText(message, message.getSessionId());
            } else {
                text += message.getContent();
            }
        }
        teamId.set(null);
        return text;
    }

    public static String getNotificationCustomAttachContent(String teamId, String from, MsgAttachment attachment) {
        String logtext = "";
        // The class name qualifies the field because the parameter with the same name hides it.
        TeamNotificationHelper.teamId.set(teamId);
        logtext = getTeamCustomAttachMsgText(from, attachment);
        TeamNotificationHelper.teamId.set(null);

        return logtext;
    }

    /**
     * Reads no display names, so teamId is not needed. Returns null for any attachment type not
     * tested below.
     */
    public static String getNotificationP2P(MsgAttachment attachment) {
        String p2pLog = null;
        if (attachment == null) {
            p2pLog = "自定义消息";
        } else if (attachment instanceof ImPkAttachment) {
            p2pLog = ((ImPkAttachment) attachment).content;
        } else if (attachment instanceof TeamInviteAttachment) {
            p2pLog = ((TeamInviteAttachment) attachment).msg;
        } else if (attachment instanceof NoteAttachment) {
            p2pLog = ((NoteAttachment) attachment).msg;
        }
        return p2pLog;
    }

    private static String getTeamCustomAttachMsgText(String from, MsgAttachment attachment) {
        // A null attachment or an unrecognised type keeps this generic "custom message" text.
        String logText = "自定义消息";
        if (attachment == null) {
            logText = "自定义消息";
        } else {
            StringBuilder contentBuilder = new StringBuilder();
            if (attachment instanceof TeamInviteAttachment) {
                contentBuilder.append(getTeamMemberDisplayName(from) + ":");
                TeamInviteAttachment teamInviteAttachment = (TeamInviteAttachment) attachment;
                // Compares the raw, unparsed url. When it matches, the sender's name appears
                // twice: once as the prefix and once inside the invitation sentence.
                if (TextUtils.equals("grp_shuatiadd", teamInviteAttachment.url)) {
                    contentBuilder.append(getTeamMemberDisplayName(from) + "发起了刷题邀请,快来和Ta一起刷题吧");
                } else {
                    contentBuilder.append(teamInviteAttachment.msg);
                }
                logText = contentBuilder.toString();
            } else if (attachment instanceof NoteAttachment) {
                contentBuilder.append(getTeamMemberDisplayName(from) + ":");
                contentBuilder.append(((NoteAttachment) attachment).msg);
                logText = contentBuilder.toString();
            } else if (attachment instanceof NoteReplyAttachment) {
                NoteReplyAttachment noteReplyAttachment = (NoteReplyAttachment) attachment;
                // URLRequest lowercases the query, so an "act" value in any letter case matches
                // the lowercase constant below.
                Map<String, String> request = URLRequest(noteReplyAttachment.url);
                contentBuilder.append(getTeamMemberDisplayName(from) + ":");
                // A missing "act" key gives null, which TextUtils.equals treats as a mismatch, so
                // the reply's msg is used.
                if(TextUtils.equals(request.get("act"), "grp_notetopic")) {
                    contentBuilder.append(noteReplyAttachment.feed);
                } else {
                    contentBuilder.append(noteReplyAttachment.msg);
                }
                logText = contentBuilder.toString();
            } else if (attachment instanceof CompleteInfoAttachment) {
                CompleteInfoAttachment completeInfoAttachment1 = (CompleteInfoAttachment) attachment;
                // Without a url there is no "act" to inspect, so the sender's name and the message
                // are shown directly.
                if (TextUtils.isEmpty(completeInfoAttachment1.url)) {
                    contentBuilder.append(getTeamMemberDisplayName(from) + ":");
                    contentBuilder.append(completeInfoAttachment1.msg);
                    logText = contentBuilder.toString();
                } else {
                    Map<String, String> request = URLRequest(completeInfoAttachment1.url);
                    // Only act=grp_myinfo is attributed to the assistant prefix, which uses a
                    // full-width colon unlike the other branches. Any other act is attributed to
                    // the sender.
                    if (TextUtils.equals(request.get("act"), "grp_myinfo")) {
                        contentBuilder.append("刷刷小助手：");
                        contentBuilder.append(completeInfoAttachment1.msg);
                        logText = contentBuilder.toString();
                    } else {
                        contentBuilder.append(getTeamMemberDisplayName(from) + ":");
                        contentBuilder.append(completeInfoAttachment1.msg);
                        logText = contentBuilder.toString();
                    }
                }
            } else if (attachment instanceof TeamProfileInfoAttachment) {
                TeamProfileInfoAttachment profileInfoAttachment = (TeamProfileInfoAttachment) attachment;
                contentBuilder.append(getTeamMemberDisplayName(from) + ":");
                contentBuilder.append(profileInfoAttachment.msg);
                logText = contentBuilder.toString();
            } else if (attachment instanceof TeamQuestionAttachment) {
                TeamQuestionAttachment teamQuestionAttachment = (TeamQuestionAttachment) attachment;
                contentBuilder.append(getTeamMemberDisplayName(from) + ":");
                contentBuilder.append(teamQuestionAttachment.msg);
                logText = contentBuilder.toString();
            } else {
                logText = "自定义消息";
            }
        }

        return logText;
    }

    private static String getTeamMemberDisplayName(String account) {
        // The lookup uses the team id stored for the current thread. When called outside an entry
        // point, that id is null.
        return TeamDataCache.getInstance().getDisplayNameWithoutMe(teamId.get(), account);
    }

    public static String getTeamNotificationText(IMMessage message, String sessionId) {
        // The sessionId parameter is ignored. The team id always comes from the message itself.
        return getTeamNotificationText(message.getSessionId(), message.getFromAccount(), (NotificationAttachment) message.getAttachment());
    }

    public static String getTeamNotificationText(String sessionId, String fromAccount, NotificationAttachment attachment) {
        String text = "";
        teamId.set(sessionId);
        // The session id is passed into buildNotification's myAccount parameter. Its only
        // consumer, the update builder, does not read it.
        text = buildNotification(sessionId, fromAccount, attachment);
        teamId.set(null);
        return text;
    }

    public static String getTeamecentLastDesc(RecentContact r) {
        // Set before the custom and notification branches, which resolve names through teamId.
        teamId.set(r.getContactId());
        String fromNick = TeamDataCache.getInstance().getDisplayNameWithoutMe(r.getContactId(), r.getFromAccount());
        // Falls back to the nickname stored in the recent contact when the team cache gives an
        // empty name.
        if (TextUtils.isEmpty(fromNick))
            fromNick = r.getFromNick();
        String desc = "";

        if (r.getMsgType() == MsgTypeEnum.text)
            desc = fromNick + ":" + r.getContent();
        else if (r.getMsgType() == MsgTypeEnum.audio)
            desc = fromNick + ":" + "[语音]";
        else if (r.getMsgType() == MsgTypeEnum.image)
            desc = fromNick + ":" + "[图片]";
        else if (r.getMsgType() == MsgTypeEnum.custom) {
            // The custom builder adds its own sender prefix, so none is added here.
            desc = getTeamCustomAttachMsgText(r.getFromAccount(), r.getAttachment());
        } else if (r.getMsgType() == MsgTypeEnum.tip) {
            List<String> uuids = new ArrayList<>();
            // The tip text is not held in the recent contact. The latest message is fetched by its
            // uuid with a blocking query, and if nothing is returned a placeholder is shown.
            uuids.add(r.getRecentMessageId());
            MsgService service = NIMClient.getService(MsgService.class);
            List<IMMessage> msgList = service.queryMessageListByUuidBlock(uuids);
            if (msgList != null && msgList.size() > 0) {
                desc = "通知提醒:" + msgList.get(0).getContent();
            } else {
                desc = "[通知提醒]";
            }
        } else if (r.getMsgType() == MsgTypeEnum.notification) {
            // This call clears teamId when it returns, which is harmless because no later step
            // here reads it.
            desc = getTeamNotificationText(r.getContactId(), r.getFromAccount(), (NotificationAttachment) r.getAttachment());
        } else {
            desc = "自定义消息";
        }
        teamId.set(null);
        return desc;
    }
}
