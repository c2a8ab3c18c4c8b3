/*
 * Shows the community page: a paged list of found entries with a header above it. The header holds
 * a total count, a quick-search link and a four-column grid of recommended users. init wraps the
 * content in an empty-state view with retry, builds the list in BOTH mode with a load-more
 * listener, inflates the header and empty view, and loads page 0. The presenter reports back
 * through showFounds, showCount, onRecommendLoaded and onApplySuccess. page, hasMore and
 * noMoreToastShown hold the shared paging state. Refresh and retry reset all three, and onLoadMore
 * stops once page reaches 5.
 */
package com.cyvitec.tiku.ui.fragment;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.cyvitec.tiku.R;
import com.cyvitec.tiku.customview.EmptyStateView;
import com.cyvitec.tiku.customview.recyclerview.adapter.ItemClickListeners;
import com.cyvitec.tiku.customview.recyclerview.listener.OnLoadMoreListener;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerHelper;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerManagerBuilder;
import com.cyvitec.tiku.customview.recyclerview.manager.RecyclerMode;
import com.cyvitec.tiku.lib.account.UserManager;
import com.cyvitec.tiku.lib.entity.found.Found;
import com.cyvitec.tiku.lib.entity.found.FoundEntity;
import com.cyvitec.tiku.lib.entity.found.FoundUser;
import com.cyvitec.tiku.lib.util.LogUtil;
import com.cyvitec.tiku.push.PushRouter;
import com.cyvitec.tiku.ui.adapter.RecommendUserAdapter;
import com.cyvitec.tiku.ui.adapter.FoundAdapter;
import com.cyvitec.tiku.ui.activity.ChallengeHistoryActivity;
import com.cyvitec.tiku.ui.activity.PkActivity;
import com.cyvitec.tiku.ui.activity.pk.callback.PkType;
import com.cyvitec.tiku.ui.view.FoundView;
import com.cyvitec.tiku.ui.view.FriendRequestView;
import com.cyvitec.tiku.ui.view.RecommendView;
import com.cyvitec.tiku.ui.presenter.PlayGroundPresenter;
import com.cyvitec.tiku.util.DensityUtil;
import com.cyvitec.tiku.util.DisplayUtil;
import com.cyvitec.tiku.util.ToastUtil;
import com.cyvitec.tiku.util.EventTracker;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
    社区
 */
public class PlayGroundFragment extends BaseTitleLoadRecyclerFragment implements ItemClickListeners.OnItemClickListener, OnLoadMoreListener, FoundView, FriendRequestView, RecommendView {

    /**
     * Tag passed to LogUtil for this fragment's log lines.
     */
    private static final String TAG = PlayGroundFragment.class.getSimpleName();


    @Inject
    PlayGroundPresenter presenter;

    /**
     * This and the other header widgets are assigned in initHeadView, not by ButterKnife.
     */
    LinearLayout recommendLayout;

    @BindView(R.id.linContent)
    LinearLayout linContent;

    TextView recommendTitle;

    TextView batchButton;

    GridView usersGrid;


    public RecyclerHelper recyclerManager;


    LinearLayout emptyHeadLayout;

    /**
     * Reads the users list below directly, so changes to that list show up after
     * notifyDataSetChanged.
     */
    private RecommendUserAdapter userAdapter;

    View headView = null;

    TextView detailText = null;

    TextView searchText = null;

    /**
     * The same instance is handed to RecommendUserAdapter. It must be changed in place and never
     * reassigned.
     */
    private List<FoundUser> users = new ArrayList<>();

    /**
     * A zero-based page index; the request offset is page * 20.
     */
    private int page = 0;

    /**
     * Set false when a page returns fewer than 20 items or none. After that, onLoadMore stops
     * requesting more.
     */
    private boolean hasMore = true;

    /**
     * True between onResume and onStop.
     */
    private boolean resumed = false;

    /**
     * Keeps the "no more data" toast to one showing until the paging state is reset.
     */
    private boolean noMoreToastShown = false;

    View emptyView = null;

    @Override
    public int getLayoutId() {
        return R.layout.play_ground_fragment;
    }

    @Override
    public void inject() {
        component.inject(this);
    }

    /**
     * Reattaches the header if the manager has none, then requests 20 items at offset page * 20;
     * for example, page 2 asks for offset 40.
     */
    private void loadFriends(boolean showLoading) {
        attachHeadView();
        presenter.loadFounds(page * 20, 20, showLoading);
    }

    /**
     * 请求添加好友
     */
    private void sendFriendRequest(String accid, int position) {
        String greeting = "我是" + UserManager.getInstance().getUser().uname;
        LogUtil.log(TAG, "发送请求");

        NIMClient.getService(FriendService.class)
                .addFriend(new AddFriendData(accid, VerifyType.VERIFY_REQUEST, greeting));

    }

    private void showRecommend(List<FoundUser> users) {

        // A null or empty result is ignored, so the previous recommendations and title stay on
        // screen.
        if (users == null || users.size() == 0) return;
        recommendTitle.setText("为您推荐好友");
        // Clearing and refilling keeps the list instance that userAdapter holds.
        this.users.clear();
        this.users.addAll(users);
        userAdapter.notifyDataSetChanged();

    }

    public static PlayGroundFragment newInstance() {

        return new PlayGroundFragment();
    }


    /**
     * The header is inflated and its listeners are set only once per fragment instance.
     */
    private void initHeadView() {
        if (headView == null) {
            headView = LayoutInflater.from(context).inflate(R.layout.view_ground_head, recyclerView, false);
            detailText = (TextView) headView.findViewById(R.id.tvDetail);
            searchText = (TextView) headView.findViewById(R.id.tvSearch);
            searchText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    EventTracker.trackQuickSearch(context, "快速寻找");
                    PkActivity.start(context, "-1", "", 0, PkType.TYPE_NORMAL);
                }
            });
            recommendLayout = (LinearLayout) headView.findViewById(R.id.linRecommendUsers);
            recommendTitle = (TextView) headView.findViewById(R.id.tvRecommendTitle);
            batchButton = (TextView) headView.findViewById(R.id.tvBatch);
            usersGrid = (GridView) headView.findViewById(R.id.gridUsers);

            userAdapter = new RecommendUserAdapter(context, users, this);
            usersGrid.setAdapter(userAdapter);
            int padding = 10;
            // Column width is the screen width minus 10dp of padding on each side, split four
            // ways. At 1080 px and density 3, that gives 1080 - 60 = 1020 and then 255 px per
            // column.
            int gridWidth = DisplayUtil.getScreenWidth(getActivity()) - DensityUtil.dp2px(getActivity(), padding) * 2;
            int itemWidth = gridWidth / 4;
            usersGrid.setNumColumns(4);
            usersGrid.setColumnWidth(itemWidth);
            usersGrid.setAdapter(userAdapter);
            userAdapter.notifyDataSetChanged();

            batchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changeRecommendBatch();
                }
            });
        }
    }

    /**
     * 换一批
     */
    private void changeRecommendBatch() {
        // Requests a new set of recommended users with loading shown. The result comes back
        // through onRecommendLoaded.
        LogUtil.log(TAG, "换一批");
        presenter.loadRecommendUsers(true);

    }

    private void attachHeadView() {
        // Adds the header only when the manager has none, so repeated loadFriends calls do not
        // duplicate it.
        if (recyclerManager.getHeaderCount() <= 0) {
            recyclerManager.addHeaderView(headView);
        }
    }


    private void initEmptyView() {
        // Inflated once. It is added as a header when page 0 comes back empty and removed once
        // page 0 has items.
        if (emptyView == null) {
            emptyView = LayoutInflater.from(context).inflate(R.layout.view_empty_dynamic, recyclerView, false);
            emptyHeadLayout = (LinearLayout) emptyView.findViewById(R.id.linHeadEmpty);
        }

    }

    private void showEmptyView2() {
        recyclerManager.addHeaderView(emptyView);
    }

    @Override
    public void onRefresh() {
        // Resets paging so the reload starts again from offset 0 and the toast can show again.
        page = 0;
        hasMore = true;
        noMoreToastShown = false;
        loadFriends(false);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        presenter.attachView(this);
        // The inherited stateLayout wraps linContent and the list. Its retry button resets paging
        // and reloads with the indicator shown.
        stateLayout = new EmptyStateView(context, linContent, recyclerView);

        stateLayout.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 0;
                hasMore = true;
                noMoreToastShown = false;
                loadFriends(true);
            }
        });

        recyclerHelper = new RecyclerManagerBuilder();
        adapter = new FoundAdapter(context, this);
        recyclerManager = recyclerHelper.build(adapter, new LinearLayoutManager(context));
        recyclerManager.setOnItemClickListener(this);
        // BOTH mode with a load-more listener sends scroll-to-bottom events to onLoadMore.
        recyclerManager.setMode(RecyclerMode.BOTH).setOnLoadMoreListener(this).attachTo(recyclerView, context);
        // Both views must exist before loadFriends. It attaches headView, and showFounds may add
        // emptyView.
        initHeadView();
        initEmptyView();
        loadFriends(true);
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder viewHolder, int itemPosition) {
        // The tracker gets a 1-based position, so itemPosition 0 is recorded as "1". The entry's
        // url is then opened through PushRouter.
        Found found = (Found) adapter.getItem(itemPosition);
        EventTracker.trackFoundItemClick(context, String.valueOf(itemPosition + 1));
        PushRouter.open(getActivity(), found.url, 3, "发现");
    }

    @Override
    public void onFoundClick(Found found, int position) {
        EventTracker.trackFoundItemClick(context, String.valueOf(position + 1));
        PushRouter.open(getActivity(), found.url, 3, "发现");
    }

    @Override
    public void showFounds(FoundEntity foundEntity) {

        // Page 0 replaces the list contents; later pages append to them.
        if (page == 0) {
            if (foundEntity.list != null && foundEntity.list.size() > 0) {

                recyclerManager.removeHeaderView(emptyView);

                // A short page marks the end; for example, 12 items sets hasMore to false.
                if (foundEntity.list.size() < 20) {
                    hasMore = false;
                }
                adapter.setData(foundEntity.list);
            } else {
                // An empty first page clears the list, stops paging and shows the empty view as a
                // header.
                hasMore = false;
                adapter.clear();
                adapter.notifyDataSetChanged();

                showEmptyView2();
            }
        } else {

            if (foundEntity.list != null && foundEntity.list.size() > 0) {

                if (foundEntity.list.size() < 20) {
                    hasMore = false;
                }
                adapter.addData(foundEntity.list);

            } else {

                // An empty later page only stops paging and leaves the loaded items in place.
                hasMore = false;

            }

        }
        adapter.notifyDataSetChanged();


    }

    @Override
    public void showCount(String total) {
        // Inserts the total into the found_num format string.
        detailText.setText(String.format(getResources().getString(R.string.found_num), total));
    }

    @Override
    public void onApplySuccess(String accid, int position) {
        // Marks the user at that grid position as applied and redraws the grid. It then sends the
        // NIM friend request and shows a toast.
        userAdapter.getUser(position).isApply = true;
        userAdapter.notifyDataSetChanged();
        sendFriendRequest(accid, position);
        showToastMsg("请求发送成功，耐心等待哦");
    }

    @Override
    public void onChallengeClick(String pkId, String uid, int itemPosition) {
        EventTracker.trackFoundChallenge(context, DisplayUtil.getGradeName(UserManager.getInstance().getUser().grade));
        // Marks the entry done and redraws it before opening that challenge's history screen.
        Found found = (Found) adapter.getItem(itemPosition);
        found.isdone = 1;
        adapter.notifyDataSetChanged();
        ChallengeHistoryActivity.start(context, pkId, uid, "发现");
    }

    @Override
    public void onRecommendLoaded(List<FoundUser> users) {
        showRecommend(users);
    }


    @Override
    public void onLoadMore() {
        // page is raised before the limit check. After page 4 has loaded, the next call makes it
        // 5, which fails page < 5, so at most five pages (100 items) load. Both stop paths show
        // the toast once and call finishRefresh to end the load-more state.
        if (hasMore) {
            page += 1;
            if (page < 5) {
                loadFriends(false);
            } else {
                if (!noMoreToastShown) {
                    ToastUtil.show("没有更多数据了");
                    noMoreToastShown = true;
                }
                finishRefresh();
            }
        } else {
            if (!noMoreToastShown) {
                ToastUtil.show("没有更多数据了");
                noMoreToastShown = true;
            }
            finishRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }
}
