/*
 * Shows another user's profile: a header with avatar, level, school, grade and score, a paged list
 * of that user's feeds, and a bottom action that adds the user as a friend or opens a chat.
 * Startup reads the uid, reads the friend state from the NIM FriendService, builds the empty-state
 * view and the recycler, then asks the presenter for the first page. The presenter reports back
 * through showUserInfo, showFeeds, showEmptyState, showContentState and onFriendDeleted. pageIndex
 * is shared by refresh, load-more and retry, and it decides whether incoming feeds replace the
 * list or are appended to it.
 */
package com.cyvitec.tiku.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.cyvitec.neteaseim.uinfo.UserInfoHelper;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.core.customview.CircleImageView;
import com.cyvitec.tiku.core.customview.DividerItemDecoration;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.RefreshRecyclerView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.Feed;
import com.cyvitec.tiku.lib.entity.User;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.ui.adapter.FeedAdapter;
import com.cyvitec.tiku.ui.activity.common.ItemPopupMenu;
import com.cyvitec.tiku.ui.activity.pk.im.InputValMsgActivity;
import com.cyvitec.tiku.ui.activity.pk.im.P2PMessageActivity;
import com.cyvitec.tiku.ui.view.OtherUserInfoView;
import com.cyvitec.tiku.ui.presenter.OtherUserInfoPresenter;
import com.cyvitec.tiku.util.DensityUtil;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.EventTracker;
import com.cyvitec.tiku.util.ImageLoader;
import com.cyvitec.tiku.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OtherUserInfoActivity
        extends BaseTitleLoadRecyclerActivity
        implements ItemClickListeners.OnItemClickListener, OnLoadMoreListener, OtherUserInfoView {

    @Inject
    OtherUserInfoPresenter presenter;
    @BindView(R.id.flOtherUserContent)
    FrameLayout flOtherUserContent;
    @BindView(R.id.tvAddFirOrMsg)
    TextView tvAddFirOrMsg;
    /**
     * Half-screen placeholder that showContentState inserts as a second header; the field is kept
     * so that showFeeds can remove it once feeds arrive.
     */
    View emptyView;
    private boolean isFriend;
    private String userId;
    private FeedAdapter adapter2;
    private RecyclerHelper dataManager;
    /**
     * Zero-based page counter; every request uses offset pageIndex * 20, so page 2 asks for offset
     * 40.
     */
    private int pageIndex;
    private ItemPopupMenu moreMenu;
    @BindView(R.id.recyclerView)
    RefreshRecyclerView recyclerView;
    @BindView(R.id.inOtherUserInfo)
    RelativeLayout rlCommonTitle;
    /**
     * Starts as an empty string so the tracking calls in onClick get a non-null value even before
     * showUserInfo sets it.
     */
    private String gradeName = "";
    @BindView(R.id.llOtherUserBootom)
    LinearLayout llOtherUserBootom;

    /**
     * 启动其他用户信息页
     */
    public static void start(Context context, String uid) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);

        // The key "uid" must match the key read in initUiAndData and the one saved in
        // onSaveInstanceState.
        intent.putExtra("uid", uid);
        context.startActivity(intent);
    }

    /**
     * 启动其他用户信息页 ForResult
     */
    public static void startForResult(Context context, String uid, int requestCode) {
        Intent intent = new Intent(context, OtherUserInfoActivity.class);

        // Casts without a check, so context must be an Activity or a ClassCastException is thrown.
        intent.putExtra("uid", uid);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 刷新好友状态
     */
    private void refreshFriendState() {
        // Cached because onClick branches on it; onFriendDeleted calls this method again so the
        // cache and the buttons follow a deletion.
        isFriend = NIMClient.getService(FriendService.class).isMyFriend(userId);

        tvAddFirOrMsg.setText(isFriend ? "发消息" : "加好友");

        // Only friends get the forward icon on the title's right view, which onClick uses to open
        // the delete menu; for non-friends the icon is cleared and that click does nothing.
        if (isFriend) {
            Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.common_forward_normal);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvTitleRight.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

            // For friends the title shows the name from the NIM user info, which can differ from
            // data.uname set in showUserInfo.
            tvTitleTitle.setText(UserInfoHelper.getUserTitleName(userId, SessionTypeEnum.P2P));

        } else {
            tvTitleRight.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 0 makes showFeeds replace the list rather than append; the last argument is
        // false here, while the first load and retry pass true.
        pageIndex = 0;

        presenter.loadFeeds(userId, pageIndex * 20, false);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, int postion) {
        Feed feed = (Feed) adapter2.getItem(postion);
        // Opens the feed's url through PushRouter, with "个人主页" passed as the label.
        PushRouter.open(this, feed.url, 3, "个人主页");

    }

    @Override
    public void showUserInfo(User data) {
        // 头部尚未添加时才创建
        if (dataManager.getHeaderCount() < 1) {

            gradeName = DisplayUtil.getGradeName(data.grade);
            EventTracker.onShowOtherUser(mContext, gradeName);
            View headView = LayoutInflater.from(mContext).inflate(R.layout.activity_other_user_info_header, recyclerView, false);

            CircleImageView circleImageView = (CircleImageView) headView.findViewById(R.id.circleImageView);
            TextView tvUserLeve = (TextView) headView.findViewById(R.id.tvUserLeve);
            TextView tvUserSchoolName = (TextView) headView.findViewById(R.id.tvUserSchoolName);
            TextView tvScore = (TextView) headView.findViewById(R.id.tvUserScore);
            ImageLoader.load(mContext, data.onpic, R.drawable.avatar_default, circleImageView);

            // The level number is formatted into the R.string.level pattern.
            tvUserLeve.setText(String.format(getResources().getString(R.string.level), data.level));
            tvUserSchoolName.setText(
                    data.schname + " ( " + DisplayUtil.getGradeName(data.grade) + " ) ");

            tvScore.setText(String.valueOf(data.scores));

            tvTitleTitle.setText(data.uname);

            dataManager.addHeaderView(headView);

            adapter2.setAvatar(data.onpic);
        }

    }

    @Override
    public void showFeeds(List<Feed> items) {
        // Brings back the bottom bar that showEmptyState hides.
        if(llOtherUserBootom.getVisibility() == View.GONE){
            llOtherUserBootom.setVisibility(View.VISIBLE);
        }
        // Drops the half-screen placeholder so it does not sit between the header and the feeds;
        // nulling it lets showContentState inflate a new one later.
        if (emptyView != null) {
            dataManager.removeHeaderView(emptyView);
            emptyView = null;
        }

        // Page 0 (first load, refresh or retry) replaces the data; any later page is appended.
        if (pageIndex == 0) {
            adapter2.setData(items);
        } else {
            adapter2.addData(items);
        }
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request, so after the first load-more the offset is 1 * 20 = 20.
        pageIndex++;

        presenter.loadFeeds(userId, pageIndex * 20, false);
    }

    @Override
    public void showEmptyState() {
        super.showEmptyState();
        // The friend and message bar is hidden while the full empty state is shown.
        llOtherUserBootom.setVisibility(View.GONE);
    }

    @Override
    public void showContentState() {
        if(llOtherUserBootom.getVisibility() == View.GONE){
            llOtherUserBootom.setVisibility(View.VISIBLE);
        }
        // 只有头部时在其下方显示半屏空视图
        if (dataManager.getHeaderCount() == 1) {
            if (emptyView == null) {
                emptyView = LayoutInflater.from(mContext).inflate(R.layout.common_view_empty_screen_half, recyclerView, false);
            }

            dataManager.addHeaderView(emptyView);
        }
    }

    @Override
    public void onFriendDeleted() {
        refreshFriendState();
        // After the friend is removed, the recent-contact entry and the local P2P chat history for
        // this user are also removed.
        NIMClient.getService(MsgService.class).deleteRecentContact2(userId, SessionTypeEnum.P2P);
        NIMClient.getService(MsgService.class).clearChattingHistory(userId, SessionTypeEnum.P2P);

        // RESULT_OK tells a caller that used startForResult that the friendship changed.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public int initContentView() {
        return R.layout.activity_other_user_info;
    }

    @Override
    public void initInjector() {
        mActivityComponent.inject(this);
    }

    @Override
    protected void initUiAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, ContextCompat.getColor(mContext, R.color.blue_31c27c));
        rlCommonTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.blue_31c27c));
        // Attached before any loadFeeds call so that the presenter's callbacks have a view.
        presenter.attachView(this);

        if (getIntent() != null) {
            userId = getIntent().getStringExtra("uid");
        }

        // Falls back to saved state when the intent carries no uid, for example after the activity
        // is recreated.
        if (TextUtils.isEmpty(userId) && savedInstanceState != null) {
            userId = savedInstanceState.getString("uid");
        }

        // Needs userId, so it must come after the lookups above.
        refreshFriendState();
        stateView = new EmptyStateView(mContext, flOtherUserContent, recyclerView);
        stateView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pageIndex = 0;
                // Retry always restarts from the first page.
                presenter.loadFeeds(userId, pageIndex * 20, true);
            }
        });

        loadController = new RecyclerManagerBuilder();

        adapter2 = new FeedAdapter(mContext, R.layout.activity_other_user_info_item1);
        dataManager = loadController.build(adapter2, new LinearLayoutManager(mContext));
        dataManager.addItemDecoration(new DividerItemDecoration(mContext, 1));
        dataManager.setOnItemClickListener((ItemClickListeners.OnItemClickListener) this);
        dataManager.setMode(RecyclerMode.BOTH).setOnLoadMoreListener((OnLoadMoreListener) this).attachTo(recyclerView, mContext);

        // pageIndex is still its default 0 here, so this requests offset 0.
        presenter.loadFeeds(userId, pageIndex * 20, true);

    }

    @OnClick({ R.id.tvTitleRight, R.id.tvAddFirOrMsg, R.id.tvTitleBack })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTitleRight:
                // The menu is built on first use and reused; it has only one entry, so the clicked
                // position is ignored.
                if (isFriend) {
                    if (moreMenu == null) {
                        List<String> moreTitles = new ArrayList<>();
                        moreTitles.add("删除好友");
                        moreMenu = new ItemPopupMenu(this, moreTitles);
                        moreMenu.setCancelable(true).setOnMenuItemClickListener(new ItemPopupMenu.OnMenuItemClickListener() {
                            @Override
                            public void onMenuItemClick(int position) {
                                presenter.deleteFriend(userId);
                            }
                        });
                    }

                    // The popup is anchored to the title's right view with a 12 dp horizontal
                    // offset.
                    moreMenu.show(tvTitleRight, DensityUtil.dp2px(mContext, 12.0F), 0);
                }
                break;
            case R.id.tvAddFirOrMsg:
                if (isFriend) {

                    EventTracker.onClickSendMessage(mContext, gradeName);
                    P2PMessageActivity.startWithMessage(mContext, userId, null);
                    // The profile is closed once the chat screen has been opened.
                    finish();
                } else {
                    EventTracker.onClickAddFriend(mContext, gradeName);
                    User user = UserManager.getInstance().getUser();
                    // Compares userId with the uid of the signed-in account so that users cannot
                    // send a friend request to themselves.
                    if (!TextUtils.isEmpty(userId) && user != null && userId.equals(user.uid)) {
                        showToastMsg("自己不可以加好友");
                    } else {

                        InputValMsgActivity.start(mContext, userId);
                    }


                }
                break;
            case R.id.tvTitleBack:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Detaches the presenter so that late callbacks do not reach a destroyed activity.
        presenter.detachView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Stores the uid so that the fallback in initUiAndData can restore it.
        outState.putString("uid", userId);
        super.onSaveInstanceState(outState);
    }
}
