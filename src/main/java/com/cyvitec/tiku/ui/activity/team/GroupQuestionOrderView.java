/*
 * Holds the group-question waiting panel: the owner's entry and the other joined users, shown in
 * one 10-column grid with the owner always first. Views are bound in the constructor, so the root
 * view must already contain the layout. Call setOwnerUid before addUser or show, because both
 * compare uids against ownerUid to route a user into selfItem or otherUsers and to decide whether
 * Start is visible. Every change to the user lists ends in refreshList, which rebuilds
 * displayList, the list the adapter was given. Taps on Cancel and Start are passed to the
 * DismissCallback.
 */
package com.cyvitec.tiku.ui.activity.team;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.InnerGridView;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.lib.entity.team.msg.GroupAdd;
import com.cyvitec.tiku.lib.entity.team.msg.GroupDel;
import com.cyvitec.tiku.ui.adapter.GroupUserAdapter;
import com.cyvitec.tiku.ui.view.DismissCallback;
import com.cyvitec.tiku.util.DisplayUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupQuestionOrderView implements View.OnClickListener {
    private static final String logTag = GroupQuestionActivity.TAG + "-" + GroupQuestionOrderView.class.getSimpleName();

    public String questionId;
    public String ownerUid;
    @BindView(R.id.flGroupQuestionLayout)
    FrameLayout flGroupQuestionLayout;
    @BindView(R.id.tvQuestionTitle)
    TextView tvQuestionTitle;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvStart)
    TextView tvStart;
    @BindView(R.id.gridEnterUser)
    InnerGridView gridEnterUser;
    private GroupUserAdapter adapter;
    /**
     * Width of one grid cell in pixels, computed once in initViews.
     */
    private int columnWidth;

    private GroupAdd selfItem = null; //群主自己

    private List<GroupAdd> otherUsers = new ArrayList<>(); //其他加入的人
    private List<GroupAdd> displayList = new ArrayList<>(); //要显示的
    Context context;
    View rootView;
    private DismissCallback listener;
    Unbinder unbinder;

    public GroupQuestionOrderView(Context context, View rootView, DismissCallback listener) {
        this.context = context;
        this.rootView = rootView;
        this.listener = listener;
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
    }

    private void initViews() {
        adapter = new GroupUserAdapter(context, displayList);
        gridEnterUser.setAdapter(adapter);

        // Screen width minus 16dp padding on each side, split into 10 columns with integer
        // division. For example, 1080px at density 3 gives (1080 - 48*2)/10 = 98.
        columnWidth = (DisplayUtil.getScreenWidth(context) - DisplayUtil.dp2px(context, 16.0F) * 2) / 10;

        gridEnterUser.setNumColumns(10);
        gridEnterUser.setColumnWidth(columnWidth);

        tvStart.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
    }

    private void updateStartVisibility() {
        // Only the owner may start, so Start is shown only when the logged-in user's uid equals
        // ownerUid. INVISIBLE keeps its space, so the bar layout does not shift.
        if(TextUtils.equals(UserManager.getInstance().getUser().uid, ownerUid)) {
            tvStart.setVisibility(View.VISIBLE);
        } else {
            tvStart.setVisibility(View.INVISIBLE);
        }
    }

    public String getQuestionId() {
        return questionId;
    }

    public void addUser(GroupAdd groupAdd) {
        // A user whose uid matches the owner replaces selfItem. Anyone else is appended with no
        // duplicate check, so adding the same uid twice shows it twice.
        if(TextUtils.equals(groupAdd.uid, ownerUid)) {
            selfItem = groupAdd;
        } else {
            otherUsers.add(groupAdd);
        }
        refreshList();
    }

    public void removeUser(GroupDel groupDel) {
        // When muid still equals the current owner, only the leaving user is removed. Entries with
        // a null or empty uid are skipped, and only the first uid match is taken out. If nothing
        // matches, the list is unchanged.
        if(TextUtils.equals(ownerUid, groupDel.muid)) {
            Iterator<GroupAdd> iterator = otherUsers.iterator();
            while(iterator.hasNext()) {
                GroupAdd item = iterator.next();
                if(item != null && !TextUtils.isEmpty(item.uid) && TextUtils.equals(groupDel.uid, item.uid)) {
                    iterator.remove();
                    break;
                }
            }
        } else {
            // the owner changed: the new owner moves out of the other users
            setOwnerUid(groupDel.muid);
            // Finds the new owner among the other users and promotes it to selfItem. If muid is
            // not in otherUsers, selfItem keeps its previous value.
            Iterator<GroupAdd> iterator = otherUsers.iterator();
            while(iterator.hasNext()) {
                GroupAdd item = iterator.next();
                if(item != null && !TextUtils.isEmpty(item.uid) && TextUtils.equals(groupDel.muid, item.uid)) {
                    selfItem = item;
                    iterator.remove();
                    break;
                }
            }

            // Ownership changed, so Start must be re-evaluated for the local user.
            updateStartVisibility();
        }

        refreshList();
    }

    public void setOwnerUid(String ownerUid) {
        this.ownerUid = ownerUid;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isLayoutVisible() {
        return flGroupQuestionLayout.getVisibility() == View.VISIBLE;
    }

    public int getUserCount() {
        // Reports the adapter's count. After refreshList this is the owner entry plus the other
        // users.
        return adapter.getCount();
    }

    public void show(String title) {
        flGroupQuestionLayout.setVisibility(View.VISIBLE);
        tvQuestionTitle.setText(title);
        updateStartVisibility();
    }

    /**
     * Comma-joins the other users' uids, leaving out the owner. For example, uids a and b give
     * "a,b", and an empty list gives "".
     */
    public String joinOtherUids() {
        StringBuilder otherUids = new StringBuilder();

        for(int i = 0; i < otherUsers.size(); i++) {
            otherUids.append(otherUsers.get(i).uid);
            if(i != otherUsers.size() - 1) {
                otherUids.append(",");
            }
        }

        return otherUids.toString();
    }

    public void updateTitle(String title) {
        // A null or empty title leaves the current text unchanged.
        if(!TextUtils.isEmpty(title)) {
            tvQuestionTitle.setText(title);
        }
    }

    /**
     * Keeps selfItem and does not notify the adapter, so the grid only changes on the next
     * refreshList.
     */
    public void clearUsers() {
        displayList.clear();
        otherUsers.clear();
    }

    /**
     * Resets everything, including selfItem, so the next refreshList rebuilds the owner entry from
     * the logged-in user. The adapter is not notified here.
     */
    public void hide() {
        flGroupQuestionLayout.setVisibility(View.GONE);
        displayList.clear();
        otherUsers.clear();
        selfItem = null;
        tvQuestionTitle.setText("");
    }

    public void refreshList() {
        displayList.clear();
        // With no owner entry yet, a placeholder is built from the logged-in user's uid, sex,
        // onpic and level, so the grid always has a first cell.
        if(selfItem == null) {
            selfItem = new GroupAdd();
            User user = UserManager.getInstance().getUser();
            selfItem.uid = user.uid;
            selfItem.sex = user.sex;
            selfItem.onpic = user.onpic;
            selfItem.level = user.level;
        }

        displayList.add(selfItem);
        displayList.addAll(otherUsers);

        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // Matches by view identity, since the same listener is set on both buttons in initViews.
        if(view == tvCancel) {
            if(listener != null) {
                listener.onOrderCancelled();
            }
        } else if(view == tvStart) {
            if(listener != null) {
                listener.onStartQuestions();
            }
        }
    }
}
