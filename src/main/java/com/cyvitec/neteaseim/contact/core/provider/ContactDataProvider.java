/*
 * Builds the contact list for a search. For each requested type in turn it reads friends or teams
 * from the IM SDK's local services and wraps each one as an IContact. It keeps a contact only when
 * the query matches it. Friends get their P2P session title from UserInfoHelper and teams their
 * own name. The result follows the order of the types passed in, then the order the SDK returns
 * the contacts.
 */
package com.cyvitec.neteaseim.contact.core.provider;

import android.text.TextUtils;

import com.cyvitec.neteaseim.contact.core.item.AbsContactItem;
import com.cyvitec.neteaseim.contact.core.item.ContactItem;
import com.cyvitec.neteaseim.contact.core.model.IContact;
import com.cyvitec.neteaseim.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * The contacts of the given types (1 friends, 2 teams) from the IM's local store whose name or
 * id holds the query.
 */
public class ContactDataProvider {

    /**
     * Types are read in the order given. Values other than 1 and 2 add nothing, and a repeated
     * type adds its contacts a second time.
     */
    private final int[] itemTypes;

    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    public List<AbsContactItem> provide(String query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type == 1) {
                for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                    add(items, contact(account, UserInfoHelper.getUserTitleName(account, SessionTypeEnum.P2P)), type, query);
                }
            } else if (type == 2) {
                for (Team team : NIMClient.getService(TeamService.class).queryTeamListBlock()) {
                    add(items, contact(team.getId(), team.getName()), type, query);
                }
            }
        }
        return items;
    }

    private static void add(List<AbsContactItem> items, IContact contact, int type, String query) {
        // An empty or null query keeps every contact. Otherwise a case-insensitive substring of
        // either the name or the id is enough; for example, query "Ab" keeps a team named "lab
        // group".
        if (TextUtils.isEmpty(query) || contains(contact.getDisplayName(), query) || contains(contact.getContactId(), query)) {
            items.add(new ContactItem(contact, type));
        }
    }

    private static boolean contains(String text, String query) {
        // A null name or id never matches, so a friend with no name can still match by account.
        return text != null && text.toLowerCase().contains(query.toLowerCase());
    }

    private static IContact contact(final String id, final String name) {
        return new IContact() {
            @Override
            public String getContactId() {
                return id;
            }

            @Override
            public String getDisplayName() {
                return name;
            }
        };
    }
}
