/*
 * Feeds a session list view from the IM SDK. queryRecentContacts loads the current recent contacts
 * once, while registerObservers(true) subscribes five observers that push later changes: new or
 * updated contacts, message status, deleted contacts, friend changes and the system message unread
 * count. Both the query and the contact observer keep only one-to-one sessions. Every callback
 * checks the view first, so events that arrive after detachView are dropped.
 */
package com.cyvitec.tiku.ui.presenter;

import com.cyvitec.tiku.ui.view.SessionListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The one-to-one sessions from the IM's recent contacts, kept current while the observers are
 * registered.
 */
public class SessionListPresenter {

    /**
     * Set by attachView and cleared by detachView; every callback below tests it before use.
     */
    private SessionListView view;

    /**
     * Keeps only P2P entries; a null list is sent to the view as an empty list rather than
     * skipped.
     */
    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            if (view != null) {
                List<RecentContact> p2p = new ArrayList<>();
                if (recentContacts != null) {
                    for (RecentContact recent : recentContacts) {
                        if (recent.getSessionType() == SessionTypeEnum.P2P) {
                            p2p.add(recent);
                        }
                    }
                }
                view.onRecentContactsAdded(p2p);
            }
        }
    };

    /**
     * Passes each message whose status changed straight to the view.
     */
    private final Observer<IMMessage> statusObserver = new Observer<IMMessage>() {
        @Override
        public void onEvent(IMMessage message) {
            if (view != null) {
                view.onMessageStatusChanged(message);
            }
        }
    };

    /**
     * Tells the view to remove a contact deleted on the SDK's side.
     */
    private final Observer<RecentContact> deleteObserver = new Observer<RecentContact>() {
        @Override
        public void onEvent(RecentContact recentContact) {
            if (view != null) {
                view.removeContact(recentContact);
            }
        }
    };

    /**
     * The content of the notification is ignored; any friend change makes the view refresh its
     * contacts.
     */
    private final Observer<FriendChangedNotify> friendObserver = new Observer<FriendChangedNotify>() {
        @Override
        public void onEvent(FriendChangedNotify notify) {
            if (view != null) {
                view.refreshContacts();
            }
        }
    };

    /**
     * The unread system message count is shown as the new friend badge.
     */
    private final Observer<Integer> unreadObserver = new Observer<Integer>() {
        @Override
        public void onEvent(Integer count) {
            if (view != null) {
                view.updateNewFriendBadge(count);
            }
        }
    };

    @Inject
    public SessionListPresenter() {
    }

    /**
     * Callbacks reach the view only while it is attached.
     */
    public void attachView(SessionListView view) {
        this.view = view;
    }

    public void detachView() {
        view = null;
    }

    /**
     * Only the one-to-one sessions are listed.
     */
    public void queryRecentContacts() {
        // The result code and exception are not checked; a null list is treated like an empty one,
        // so the view always receives a list.
        NIMClient.getService(MsgService.class).queryRecentContacts()
                .setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
                    @Override
                    public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                        if (view == null) {
                            return;
                        }
                        List<RecentContact> p2p = new ArrayList<>();
                        if (recents != null) {
                            for (RecentContact recent : recents) {
                                if (recent.getSessionType() == SessionTypeEnum.P2P) {
                                    p2p.add(recent);
                                }
                            }
                        }
                        view.onContactsLoaded(p2p);
                    }
                });
    }

    /**
     * Pass true to subscribe and false to unsubscribe. Because the observers are final fields,
     * unsubscribing hands the SDK the very instances that were subscribed; new anonymous observers
     * here could not be removed.
     */
    public void registerObservers(boolean register) {
        // Three of the five subscriptions go through MsgServiceObserve; friend changes and the
        // unread count use their own observer services.
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeRecentContact(recentContactObserver, register);
        service.observeMsgStatus(statusObserver, register);
        service.observeRecentContactDeleted(deleteObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendObserver, register);
        NIMClient.getService(SystemMessageObserver.class).observeUnreadCountChange(unreadObserver, register);
    }
}
