/*
 * Shows the signed-in user's one-to-one conversations and keeps that list current from presenter
 * callbacks. Startup attaches the view, builds the list and adapter, asks the presenter for recent
 * contacts and registers its observers; onDestroy undoes the registration. Loads, additions,
 * removals and status changes all edit the single recentContacts list and then go through
 * refreshList. refreshList re-sorts the list, notifies the adapter and toggles the empty
 * background. A session id passed in the intent opens that chat straight away, both on first start
 * and on a later onNewIntent.
 */
package com.cyvitec.tiku.ui.activity.pk.im;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.cyvitec.neteaseim.common.ui.recyclerview.SwipeRecyclerView;
import com.cyvitec.neteaseim.common.ui.recyclerview.listener.SimpleClickListener;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.im.helper.SystemMessageUnreadManager;
import com.cyvitec.tiku.im.recent.RecentContactsCallback;
import com.cyvitec.tiku.ui.adapter.RecentContactAdapter;
import com.cyvitec.tiku.ui.activity.BaseActivity;
import com.cyvitec.tiku.ui.view.SessionListView;
import com.cyvitec.tiku.ui.presenter.SessionListPresenter;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class SessionListActivity extends BaseActivity implements SessionListView {

    @Inject
    SessionListPresenter presenter;
    @BindView(R.id.rlCommonTitle)
    RelativeLayout rlCommonTitle;
    @BindView(R.id.viewUnReadMsg)
    View viewUnReadMsg;
    @BindView(R.id.recycler_view)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.emptyBg)
    View emptyBg;
    @BindView(R.id.message_list_empty_hint)
    TextView emptyHint;
    private RecentContactAdapter adapter;
    private List<RecentContact> recentContacts;
    /**
     * Keeps the empty background hidden until the first load has arrived, so an empty list during
     * loading does not look like "no conversations".
     */
    private boolean hasLoaded = false; // 最近联系人是否已加载完毕
    private RecentContactsCallback contactsCallback;
    /**
     * Only a plain tap does anything; it hands the tapped contact to contactsCallback, which opens
     * the chat.
     */
    private SimpleClickListener<RecentContactAdapter> itemClickListener = new SimpleClickListener<RecentContactAdapter>() {
        @Override
        public void onItemClick(RecentContactAdapter adapter, View view, int position) {
            if (contactsCallback != null) {
                RecentContact item = adapter.getItem(position);
                contactsCallback.onItemClick(item);
            }
        }

        @Override
        public void onItemLongClick(RecentContactAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildClick(RecentContactAdapter adapter, View view, int position) {
        }

        @Override
        public void onItemChildLongClick(RecentContactAdapter adapter, View view, int position) {
        }
    };

    /**
     * Linear scan over the list in its current order; returns -1 when no contact's latest message
     * has that id, including when the list is empty.
     */
    private int findIndexByMessageId(String messageId) {
        for (int i = 0; i < recentContacts.size(); i++) {
            if (TextUtils.equals(recentContacts.get(i).getRecentMessageId(), messageId)) {
                return i;
            }
        }

        return -1;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, SessionListActivity.class);
        context.startActivity(intent);
    }

    /**
     * 启动会话列表，并打开指定会话
     */
    public static void startWithSession(Context context, String sessionId) {
        // The "sessionId" extra is the key that openSessionFromIntent reads back.
        Intent intent = new Intent(context, SessionListActivity.class);
        intent.putExtra("sessionId", sessionId);
        context.startActivity(intent);
    }

    /**
     * The flag is ignored: every call sorts first and then refreshes, so the sort always takes
     * effect before the adapter is notified.
     */
    private void refreshList(boolean isNeedRefreshAdapter) {
        // update recent list
        sortContacts(recentContacts);

        updateEmptyState();
    }

    @Override
    public int initContentView() {
        return R.layout.activity_session_list;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle state) {
        // Must run before the presenter calls below, because it attaches the view and creates
        // recentContacts and the adapter that the presenter's callbacks write to.
        initView();

        presenter.queryRecentContacts();
        // Paired with registerObservers(false) in onDestroy.
        presenter.registerObservers(true);

        openSessionFromIntent();
        updateNewFriendBadge(SystemMessageUnreadManager.getInstance().getNewFriendUnreadCount());

    }

    private void initView() {
        presenter.attachView(this);

        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        tvTitleTitle.setText("好友消息");
        tvTitleRight.setText("我的好友");
        tvTitleRight.setTextColor(Color.WHITE);
        tvTitleRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimension(R.dimen.sp_14));

        // 会话列表
        recentContacts = new ArrayList<>();
        // The list is created before the adapter, which receives it; all later edits go to
        // recentContacts and are followed by a notify in updateEmptyState.
        adapter = new RecentContactAdapter(recyclerView, recentContacts);
        // Creates contactsCallback first; otherwise setCallback would get null.
        initCallback();
        adapter.setCallback(contactsCallback);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addOnItemTouchListener(itemClickListener);
    }

    /**
     * Does nothing when there is no intent or the extra is null or empty.
     */
    private void openSessionFromIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String sessionId = intent.getStringExtra("sessionId");
            if (!TextUtils.isEmpty(sessionId)) {
                P2PMessageActivity.startWithMessage(mContext,sessionId,null);
            }
        }
    }

    /**
     * Replaces the contents in place, so the list instance given to the adapter stays the same.
     */
    private void setContacts(List<RecentContact> contacts) {
        recentContacts.clear();
        recentContacts.addAll(contacts);
        refreshList(true);
    }

    /**
     * Builds the callback only once, however often this is called.
     */
    private void initCallback() {
        if (contactsCallback == null) {
            contactsCallback = new RecentContactsCallback() {

                @Override
                public void onRecentContactsLoaded() {
                    // 最近联系人列表加载完毕
                }

                @Override
                public void onUnreadCountChange(int unreadCount) {

                }

                @Override
                public void onItemClick(RecentContact recent) {
                    // 打开与该联系人的会话窗口
                    P2PMessageActivity.startWithMessage(mContext, recent.getContactId(), null);
                }

                @Override
                public String getDigestOfAttachment(MsgAttachment attachment) {
                    // 设置自定义消息的摘要消息，展示在最近联系人列表的消息缩略栏上
                    return null;
                }

                @Override
                public String getDigestOfTipMsg(RecentContact recent) {
                    // 设置最近联系人的消息为草稿时，可以主动面向用户，定制该草稿的文字内容
                    return null;
                }

                // Asks the message service to delete the recent contact and clear its chat
                // history, removes the row from the adapter, and then posts a re-sort and
                // empty-state check to the UI thread.
                @Override
                public void deleteClick(RecentContact contact,int position) {
                    NIMClient.getService(MsgService.class).deleteRecentContact(contact);
                    NIMClient.getService(MsgService.class).clearChattingHistory(contact.getContactId(), contact.getSessionType());
                    adapter.remove(position);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshList(true);
                        }
                    });
                }
            };
        }
    }

    /**
     * Only P2P entries are merged. An existing entry with the same contactId is removed and the
     * new one appended, so there is at most one entry per contact, and the sort then moves it into
     * place. For example, [A t=5, B t=3] plus a new B at t=9 becomes [A, B9], which sorts to [B9,
     * A].
     */
    private void mergeContacts(List<RecentContact> messages) {
        for (RecentContact r : messages) {
            if (r.getSessionType() == SessionTypeEnum.P2P) {
                int index = -1;
                for (int i = 0; i < recentContacts.size(); i++) {
                    if (r.getContactId().equals(recentContacts.get(i).getContactId())) {
                        index = i;
                        break;
                    }
                }

                if (index >= 0) {
                    recentContacts.remove(index);
                }

                recentContacts.add(r);
            }
        }
        refreshList(true);
    }

    /**
     * Notifies the whole adapter. The background shows only when the list is empty and loading has
     * finished.
     */
    private void updateEmptyState() {
        adapter.notifyDataSetChanged();

        boolean show = recentContacts.isEmpty() && hasLoaded;
        emptyBg.setVisibility(show ? View.VISIBLE : View.GONE);

        emptyHint.setHint("还没有会话，在我的好友找个人聊聊吧！");
    }

    // 标签最低位为 1 的会话排在前面，其余按时间倒序
    private static Comparator<RecentContact> sortComparator = new Comparator<RecentContact>() {
        @Override
        public int compare(RecentContact o1, RecentContact o2) {
            // Only the lowest tag bit counts, so each value is 0 or 1 and the weight is -1, 0 or
            // 1. For tags 3 and 2 the weight is 1-0=1, which returns -1 and puts o1 first. When
            // the bits are equal, times 10 and 20 give -10, which returns 1 and puts the newer o2
            // first.
            long time = o1.getTag() & 0x0000000000000001;
            long time2 = o2.getTag() & 0x0000000000000001;
            long weight = time - time2;
            if (weight != 0) {
                return weight <= 0 ? 1 : -1;
            } else {
                long time3 = o1.getTime() - o2.getTime();
                return time3 == 0 ? 0 : (time3 <= 0 ? 1 : -1);
            }
        }
    };

    /**
     * An empty list returns early; Collections.sort is stable, so entries that compare equal keep
     * their order.
     */
    private void sortContacts(List<RecentContact> contacts) {
        if (contacts.size() == 0) {
            return;
        }
        Collections.sort(contacts, sortComparator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the observers that initUiAndData registered and detaches the view, so the
        // presenter no longer calls into this finished activity.
        presenter.registerObservers(false);
        presenter.detachView();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because openSessionFromIntent reads getIntent; without it, the old
        // extras would be read again.
        setIntent(intent);
        openSessionFromIntent();
    }

    @Override
    public void onPause() {
        super.onPause();
        // 设置当前没有打开的聊天界面，以便收到消息提醒
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.P2P);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // While the screen is visible, the chatting account is set to the literal "all" for P2P;
        // onPause replaces it with MSG_CHATTING_ACCOUNT_NONE.
        NIMClient.getService(MsgService.class).setChattingAccount("all", SessionTypeEnum.P2P);
    }

    @Override
    public void refreshContacts() {
        // Re-sorts and redraws the current contents without changing them.
        refreshList(false);
    }

    @Override
    public void updateNewFriendBadge(int count) {
        // Guards against the binding having already cleared this field.
        if (viewUnReadMsg != null) {
            viewUnReadMsg.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMessageStatusChanged(IMMessage message) {
        // Matches the message uuid against each contact's latest message id, updates only that
        // row's status, and then redraws that row alone.
        int index = findIndexByMessageId(message.getUuid());
        if (index >= 0 && index < recentContacts.size()) {
            RecentContact item = recentContacts.get(index);
            item.setMsgStatus(message.getStatus());
            refreshItem(index);
        }
    }

    @Override
    public void removeContact(RecentContact contact) {
        // A null contact clears the whole list; otherwise the match needs both the contact id and
        // the session type.
        if (contact != null) {
            for (RecentContact item : recentContacts) {
                if (TextUtils.equals(item.getContactId(), contact.getContactId()) && item.getSessionType() == contact.getSessionType()) {
                    recentContacts.remove(item);
                    refreshList(true);
                    // Breaks right after remove, because continuing the for-each over a list just
                    // changed would throw ConcurrentModificationException.
                    break;
                }
            }
        } else {
            recentContacts.clear();
            refreshList(true);
        }
    }

    @Override
    public void onContactsLoaded(List<RecentContact> recentContacts) {
        hasLoaded = true;
        setContacts(recentContacts);
    }

    /**
     * Posts the single-row notification to the UI thread, because callers may be running on
     * another thread.
     */
    protected void refreshItem(final int position) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyItemChanged(position);
            }
        });
    }

    @Override
    public void onRecentContactsAdded(List<RecentContact> result) {
        mergeContacts(result);
    }

    @OnClick({R.id.tvTitleBack, R.id.rlTitleRight})
    public void onClick(View view) {
        // The two ids match the views bound in the generated binding; any other id is ignored.
        switch (view.getId()) {
            case R.id.tvTitleBack:
                finish();
                break;
            case R.id.rlTitleRight:
                MyFriendActivity.start(mContext);
                break;
        }
    }
}
